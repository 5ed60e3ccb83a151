/*
 * Builds the grassroots-update management menu. It sets up a header with a back button and a fixed
 * title, then shows the permission section only when `DataTool.GetRole` accepts the user's role
 * with 2. Tapping the approval entry expands or collapses its sub-panel and swaps the arrow icon
 * to match. The other entries open the publish screen, the application screen, or
 * `FWJCDTGuanliSPActivity`, which gets an "sp" extra of "wei" for pending items or "yi" for
 * decided ones.
 */
package com.dorsatro.tapp.ui.tuanqing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.util.DataTool;

// 服务基层动态管理画面
public class FWJCDTGuanliActivity extends Activity{
	private View headview;
	private TextView tvFB,tvSP,tvSQ,tvYi,tvWei;
	private LinearLayout layoutLevel,layoutShenpi;
	/**
	 * Mirrors whether `layoutShenpi` is shown. It starts false, so the first tap on `tvSP` expands
	 * the panel.
	 */
	private boolean shenpiExpanded=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjcdtguanli);	
		// The header must be wired before `initView`, though the two touch separate views.
		initheadView();
		initView();
	}
		
	/**
	 * 标题
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fw_jcdt_guanli_headview);
		//返回按钮
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				FWJCDTGuanliActivity.this.finish();
			}
		});
		//标题
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("基层动态管理");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// `INVISIBLE` rather than `GONE`, so the unused right slot still takes up its space in the
		// header.
		tvRight.setVisibility(View.INVISIBLE);
	}
	
	private void initView() {
		tvFB=(TextView)findViewById(R.id.tv_fw_jcdt_guanli_fabu);
		tvSP=(TextView)findViewById(R.id.tv_fw_jcdt_guanli_shenpi);
		tvSQ=(TextView)findViewById(R.id.tv_fw_jcdt_guanli_shenqing);
		
		tvYi=(TextView)findViewById(R.id.tv_fw_jcdt_guanli_yi);
		tvWei=(TextView)findViewById(R.id.tv_fw_jcdt_guanli_wei);
		//基层动态管理权限设置
		layoutLevel=(LinearLayout)findViewById(R.id.layout_fw_jcdt_guanli_level);
		layoutShenpi=(LinearLayout)findViewById(R.id.layout_fw_jcdt_guanli_shenpi);
		
		// `CommonEntity.user` must already be set, and its role must be a decimal string.
		// Otherwise `Integer.parseInt` throws `NumberFormatException` and the screen fails to
		// open.
		if (DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()), 2)) {
			layoutLevel.setVisibility(View.VISIBLE);
		}else {
			layoutLevel.setVisibility(View.GONE);
		}
		tvSP.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Each tap flips the panel, the arrow drawable and the flag together, so the three
				// stay in step.
				if (shenpiExpanded) {
					layoutShenpi.setVisibility(View.GONE);
					// In `setCompoundDrawablesWithIntrinsicBounds`, argument order is left, top,
					// right, bottom, and 0 means no drawable. Only the right-hand arrow changes.
					tvSP.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right22, 0);
					shenpiExpanded=false;
				}else {
					layoutShenpi.setVisibility(View.VISIBLE);
					tvSP.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down22, 0);
					shenpiExpanded=true;
				}
			}
		});
		
		//发布
		tvFB.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(FWJCDTGuanliActivity.this,FWJCDTFaBuActivity.class);
				startActivity(intent);
			}
		});
		//申请
		tvSQ.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(FWJCDTGuanliActivity.this,FWJCDTGuanliSQActivity.class);
				startActivity(intent);
			}
		});
		//未审批
		tvWei.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(FWJCDTGuanliActivity.this,FWJCDTGuanliSPActivity.class);
				// "wei" selects the pending branch in the list screen.
				intent.putExtra("sp", "wei");
				startActivity(intent);
			}
		});
		//已审批
		tvYi.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(FWJCDTGuanliActivity.this,FWJCDTGuanliSPActivity.class);
				// The list screen treats any value other than "wei" as the decided list.
				intent.putExtra("sp", "yi");
				startActivity(intent);
			}
		});
	}
	
}
