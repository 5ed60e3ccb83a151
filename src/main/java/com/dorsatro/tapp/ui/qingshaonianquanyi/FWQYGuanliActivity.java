/*
 * Shows a management menu with a header and two text entries, each opening HuodongFaBuActivity
 * with a different "type" extra. The back arrow closes the screen, and the header's right-hand
 * item is hidden.
 */
package com.dorsatro.tapp.ui.qingshaonianquanyi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.fragment.fuwu2.HuodongFaBuActivity;

/**
 * 青少年权益管理
 *
 */
public class FWQYGuanliActivity extends Activity {

	/**
	 * Created in onCreate and stopped in onDestroy; no request is added to it in this class.
	 */
	private RequestQueue queue;
    private TextView tvYuqing;
    private TextView tv12355;
    private View headview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwqyguanli);
		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		queue.stop();
	}
	
	/**
	 * The header uses the geren layout ids, unlike the detail screen's header; the title text is
	 * set here and the right item is made invisible.
	 */
	private void initheadView() {
	    headview = findViewById(R.id.ic_fwqyguanli_headview);
        ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
        tvTitle.setText("青少年权益管理");
        TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
        tvRight.setVisibility(View.INVISIBLE);
	}

    private void initView() {
        tvYuqing = (TextView) findViewById(R.id.tv_fwqyguanli_yuqing);
        tv12355 = (TextView) findViewById(R.id.tv_fwqyguanli_12355);
        // The 12355 entry opens the publish screen with type "11".
        tv12355.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(FWQYGuanliActivity.this,HuodongFaBuActivity
                    .class);
                intent.putExtra("type", "11");
                startActivity(intent);
            }
        });
        // The yuqing entry opens the same publish screen with type "10", so that screen tells the
        // two apart only by this extra.
        tvYuqing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(FWQYGuanliActivity.this,HuodongFaBuActivity
                    .class);
                intent.putExtra("type", "10");
                startActivity(intent);
            }
        });
        
    }

}
