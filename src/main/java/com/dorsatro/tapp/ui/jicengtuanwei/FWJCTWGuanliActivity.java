/*
 * Shows the grassroots league committee management screen. onCreate inflates the layout, creates a
 * Volley request queue and sets up the shared header: the left icon closes the screen, the title
 * is set and the right text is hidden. onDestroy stops the queue.
 */
package com.dorsatro.tapp.ui.jicengtuanwei;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;

/**
 * 服务基层团委管理
 */
public class FWJCTWGuanliActivity extends Activity {
    private RequestQueue queue;
    private View headview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fwjctwguanli);
        // The queue is created here and stopped in onDestroy, but this class never adds a request
        // to it.
        queue = Volley.newRequestQueue(this);
        initheadView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        queue.stop();
    }

    private void initheadView() {
        headview = findViewById(R.id.ic_fwjctw_guanli_headview);
        // The header is an included layout, so its children are looked up inside headview rather
        // than on the activity.
        ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FWJCTWGuanliActivity.this.finish();
            }
        });
        TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
        tvTitle.setText("基层团委管理");
        TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
        // INVISIBLE keeps the view's space in the layout, so the title does not shift position.
        tvRight.setVisibility(View.INVISIBLE);
    }
}
