/*
 * A "manage" menu screen: it sets up a header bar, looks up its rows and makes each row open
 * another activity, in some cases with a string extra that picks that screen's mode. An "approval"
 * header row expands or collapses a sub-list whose two entries open the same approval list with
 * different modes. The row container is made invisible when the current user's parsed role does
 * not pass a role check. The request queue created in onCreate is stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.lianxi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.ui.lianxi3.LXHDSPListActivity;
import com.dorsatro.tapp.ui.lianxi3.LXWDQZActivity;
import com.dorsatro.tapp.ui.lianxi.hd.LXHDListActivity;
import com.dorsatro.tapp.ui.lianxi.qz.LXQZListActivity;
import com.dorsatro.tapp.util.DataTool;

public class LianXiMyActivity extends Activity {

	private View headview;
	
	private LinearLayout layoutWoDeHDQuanZi,layoutWoCanJiaDeHD,layoutWoFaBuDeHD,layoutFaBuHD;
	private LinearLayout layoutHDShenPi,layoutHDShenPiList,layoutLayout;
	
	private TextView tvYi,tvWei;
	
	private ImageView ivHDShenPi;
	
	/**
	 * Starts true, so the first tap on the approval header shows the list. The flag, the sub-list
	 * visibility and the arrow icon are always changed together on each tap.
	 */
	private boolean hdShenPiCollapsed = true;

	private RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lian_xi_my);
		queue = Volley.newRequestQueue(this);
		initheadView();
		// initView must run before initListener, because initListener dereferences the row fields
		// that initView assigns. Swapping the two calls would throw a NullPointerException.
		initView();
		initListener();
	}

	@Override
	protected void onDestroy() {
		// Guards against the queue never having been assigned if creation stopped before reaching
		// that line.
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}
	
	private void initView() {
		layoutWoDeHDQuanZi = (LinearLayout) findViewById(R.id.layout_lxmy_wodehuodongquanzi);
		layoutWoCanJiaDeHD = (LinearLayout) findViewById(R.id.layout_lxmy_wocanjiadehuodong);
		layoutWoFaBuDeHD = (LinearLayout) findViewById(R.id.layout_lxmy_wofabudehuodong);
		layoutFaBuHD = (LinearLayout) findViewById(R.id.layout_lxmy_createhuodong);
		layoutHDShenPi = (LinearLayout) findViewById(R.id.layout_lianximy_huodongshenpi);
		layoutHDShenPiList = (LinearLayout) findViewById(R.id.layout_lianximy_huodongshenpi_list);
		layoutLayout = (LinearLayout)findViewById(R.id.layout_lxmy_layout);
		
		tvYi = (TextView) findViewById(R.id.tv_lianximy_huodongshenpi_list_yi);
		tvWei = (TextView) findViewById(R.id.tv_lianximy_huodongshenpi_list_wei);
		
		ivHDShenPi = (ImageView) findViewById(R.id.iv_lianximy_huodongshenpi);
		layoutHDShenPi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Each tap flips the state: collapsed shows the list with the down arrow, and
				// expanded hides it with GONE so it takes no space, showing the right arrow.
				if (hdShenPiCollapsed) {
					layoutHDShenPiList.setVisibility(View.VISIBLE);
					ivHDShenPi.setImageResource(R.drawable.down22);
					hdShenPiCollapsed = false;
				}else {
					layoutHDShenPiList.setVisibility(View.GONE);
					ivHDShenPi.setImageResource(R.drawable.right22);
					hdShenPiCollapsed = true;
				}
			}
		});
		// Both approval entries launch the same list activity; only the "sp" extra ("wei" here,
		// "yi" below) tells it which set to show.
		tvWei.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(LianXiMyActivity.this, LXHDSPListActivity.class);
				intent.putExtra("sp", "wei");
				startActivity(intent);
			}
		});
		tvYi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(LianXiMyActivity.this, LXHDSPListActivity.class);
				intent.putExtra("sp", "yi");
				startActivity(intent);
			}
		});
		
		// CommonEntity.user must already be set and its role must be a decimal string, or parseInt
		// throws. INVISIBLE hides the rows but keeps their space in the layout.
		if (!DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()), 2)) {
			layoutLayout.setVisibility(View.INVISIBLE);
		}
	}
	private void initListener(){
		layoutWoDeHDQuanZi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
                Intent intent = new Intent(LianXiMyActivity.this, LXQZListActivity.class);
                startActivity(intent);
			}
		});
		// Both activity rows open the same list screen; the "type" extra ("jia" or "fa") selects
		// which list it loads.
		layoutWoCanJiaDeHD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
                Intent intent = new Intent(LianXiMyActivity.this, LXHDListActivity.class);
                intent.putExtra("type", "jia");
                startActivity(intent);
			}
		});
		layoutWoFaBuDeHD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
                Intent intent = new Intent(LianXiMyActivity.this, LXHDListActivity.class);
                intent.putExtra("type", "fa");
                startActivity(intent);
			}
		});
		layoutFaBuHD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
                Intent intent = new Intent(LianXiMyActivity.this, LXWDQZActivity.class);
                startActivity(intent);
			}
		});
	}
	/**
	 * The header uses shared item ids: the left icon closes this screen, the title is set and the
	 * right text is hidden but still takes space.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_lxmy_headview);
        ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
        tvTitle.setText("管理");
        TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
        tvRight.setVisibility(View.INVISIBLE);
	}

}
