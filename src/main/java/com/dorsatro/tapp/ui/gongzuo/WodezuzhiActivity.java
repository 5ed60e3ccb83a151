/*
 * Shows the user's organization name and eight buttons, each of which opens another screen.
 * onCreate loads the layout, sets up the header, then looks up and wires the body views. The
 * activity itself handles all button taps in onClick, which picks the target by view id. The
 * announcement, approval and organization-management buttons first check the role in the shared
 * CommonEntity.user and show a toast instead when the role is not allowed.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.util.DataTool;

public class WodezuzhiActivity extends Activity implements OnClickListener{
	
	private View headview;
	
	private TextView tvName;
	
	// 公告
	private Button btnGonggao;
	// 签到
	private Button btnQiandao;
	// 审批
	private Button btnShenpi;
	// 文件
	private Button btnWenjian;
	// 组织管理
	private Button btnGuanli;
	// 日志
	private Button btnRizhi;
	// 工作证
	private Button btnGongzuozheng;
	// 工作管理
	private Button btnGzGuanli;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initheadView and initView run, because both look up their
		// views in it.
		setContentView(R.layout.activity_wodezuzhi);
		initheadView();
		initView();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_wodezuzhi_headview);
		// Header children are looked up under headview, so these ids only need to be unique within
		// the included header.
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WodezuzhiActivity.this.finish();
			}
		});
		TextView textTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		textTitle.setText("我的组织");
		TextView textRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE hides the right-hand text but keeps its space, so the title stays where the
		// layout puts it.
		textRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		tvName = (TextView) findViewById(R.id.tv_wodezuzhi_name);
		
		btnGonggao = (Button) findViewById(R.id.btn_wodezuzhi_gonggao);
		btnGonggao.setOnClickListener(this);
		btnQiandao = (Button) findViewById(R.id.btn_wodezuzhi_qiandao);
		btnQiandao.setOnClickListener(this);
		btnShenpi = (Button) findViewById(R.id.btn_wodezuzhi_shenpi);
		btnShenpi.setOnClickListener(this);
		btnWenjian = (Button) findViewById(R.id.btn_wodezuzhi_wenjian);
		btnWenjian.setOnClickListener(this);
		btnGuanli = (Button) findViewById(R.id.btn_wodezuzhi_zzguanli);
		btnGuanli.setOnClickListener(this);
		btnRizhi = (Button) findViewById(R.id.btn_wodezuzhi_rizhi);
		btnRizhi.setOnClickListener(this);
		
		btnGongzuozheng = (Button) findViewById(R.id.btn_wodezuzhi_gongzuozheng);
		btnGongzuozheng.setOnClickListener(this);
		btnGzGuanli = (Button) findViewById(R.id.btn_wodezuzhi_gongzuoguanli);
		btnGzGuanli.setOnClickListener(this);
		
		// The name is read from DataTool once, when the activity is created, so later changes to
		// that field do not update it here.
		tvName.setText(DataTool.suochuzuzhi);
		// 组织名称 → 工作组织（总部为2级页面）
		tvName.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Group id "4" opens GZzuzhiActivity2 and any other value opens GZzuzhiActivity;
				// the check runs on each tap against the current user.
				startActivity(new Intent(WodezuzhiActivity.this, CommonEntity.user.getGroupid().equals("4") ? GZzuzhiActivity2.class : GZzuzhiActivity.class));
			}
		});
	}
	
	

	@Override
	public void onClick(View v) {
		// Only the eight buttons registered in initView send taps here; any other id falls to
		// default and does nothing.
		switch (v.getId()) {
		// 公告
		case R.id.btn_wodezuzhi_gonggao:
			// Only roles "0" and "1" may open announcements; any other role gets the no-permission
			// toast.
			if (CommonEntity.user.getRole().equals("0") ||CommonEntity.user.getRole().equals("1")) {
				startActivity(new Intent(WodezuzhiActivity.this,GongGaoActivity.class));
			}else {
				Toast.makeText(this, "您没有权限", Toast.LENGTH_SHORT).show();
			}	
			break;
		// 签到
		case R.id.btn_wodezuzhi_qiandao:
			startActivity(new Intent(WodezuzhiActivity.this,QianDaoActivity.class));
			break;
		// 审批
		case R.id.btn_wodezuzhi_shenpi:
			// This check is the reverse of the others: every role except "3" may open approvals.
			if (CommonEntity.user.getRole().equals("3")) {
				Toast.makeText(this, "您没有权限", Toast.LENGTH_SHORT).show();
			}else {
				startActivity(new Intent(WodezuzhiActivity.this,ShenpiActivity.class));
			}
			
			break;
		// 文件
		case R.id.btn_wodezuzhi_wenjian:
			startActivity(new Intent(WodezuzhiActivity.this,WenJianActivity.class));
			break;
		// 组织管理
		case R.id.btn_wodezuzhi_zzguanli:
			// This uses the same role "0" or "1" rule as announcements.
			if (CommonEntity.user.getRole().equals("0") ||CommonEntity.user.getRole().equals("1")) {
				startActivity(new Intent(WodezuzhiActivity.this,ZZGuanliActivity.class));
			}else {
				Toast.makeText(this, "您没有权限", Toast.LENGTH_SHORT).show();
			}
			
			break;
		// 日志
		case R.id.btn_wodezuzhi_rizhi:
			startActivity(new Intent(WodezuzhiActivity.this,RiZhiActivity.class));
			break;
		// 工作证
		case R.id.btn_wodezuzhi_gongzuozheng:
			startActivity(new Intent(WodezuzhiActivity.this,GongZuoZhengActivity.class));
			break;
		// 工作管理
		case R.id.btn_wodezuzhi_gongzuoguanli:
			startActivity(new Intent(WodezuzhiActivity.this,GZGuanliActivity.class));
			break;
		default:
			break;
		}
		
	}

}
