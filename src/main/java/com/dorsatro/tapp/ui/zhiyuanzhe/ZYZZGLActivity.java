/*
 * Shows and edits one volunteer group: its editable details, its member list and links to two
 * review lists. onCreate reads the "zzid" extra and runs initView before initheadview and
 * initData, because the handlers those two install use the EditTexts and ListView that initView
 * looks up. initData posts groupid and type (from the "index" extra) and splits the reply at "@"
 * into a details record for initRes0 and a member list for initRes1. The header's save button
 * posts the current field contents back. Tapping a member opens a member screen with the id that
 * listid holds at that row's index.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.util.ListViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ZYZZGLActivity extends Activity {

	private View headview;
	private EditText tvName,tvType,tvFuzeren,tvMiaoshu;
	private ImageView iv;
	private TextView tvSHyi,tvSHwei;
	private LinearLayout layout,layoutXX,layoutCY,layoutSH,layoutFezeren;
	private Context context;
	/**
	 * True while the review section is hidden; each tap on layoutSH flips it and swaps the arrow
	 * icon.
	 */
	private boolean shenheCollapsed = true;
	private ListView lv;
	private Intent intent;
	/**
	 * Member ids filled by initRes1 alongside listname, so listid.get(i) belongs to the name shown
	 * in row i.
	 */
	private ArrayList<String> listid;
	private ArrayList<String> listname;
	/**
	 * Group id from the "zzid" extra, passed on to both review screens.
	 */
	private String zzid = "";
	private String zztype = "";
	private RequestQueue queue ;
	private ArrayAdapter<String> adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zyzzgl);
		queue = Volley.newRequestQueue(this);
		context = this;
		intent = getIntent();
		zzid = intent.getStringExtra("zzid");
		
		// Views must be looked up first, since the save handler and response handlers read and
		// write the EditTexts and the ListView.
		initView();
		initheadview();
		
		initData();
	}

	private void initData() {
		// New lists for each load, so members from an earlier reply are never appended a second
		// time.
		listid = new ArrayList<String>();
		listname = new ArrayList<String>();
		String url = "http://203.0.113.1:8081/javaServser/volunteer/queryVolunteergroupInfoanduserinfo";
		StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("TAG", "志愿组织管理response="+response);
				// group info and member list are separated by '@'
				String[] res = response.split("@");
				// An empty reply only shows a no-content notice and leaves the fields as they are.
				if (TextUtils.isEmpty(response)) {
					Toast.makeText(getApplicationContext(), "没有更多内容", Toast.LENGTH_SHORT).show();
				}else 
					if(res.length==2){
					initRes0(res[0]);
					initRes1(res[1]);
					adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, listname);
					lv.setAdapter(adapter);
					// ListViewUtil is given the list and its adapter once the member rows are set.
					ListViewUtil.setListViewHeightBasedOnChildren(lv,adapter);
				}else if("999".equals(response)){
					Toast.makeText(getApplicationContext(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
				}
				
			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "志愿组织管理error="+error.getMessage());
			}
		}){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				// Both the groupid and type values are read from the intent at send time.
				params.put("groupid", intent.getStringExtra("zzid"));
				params.put("type", intent.getStringExtra("index"));
				Log.i("TAG", "志愿活动详情params="+params);
				return params;
			}
		};
		queue.add(request);
		
	}

	/**
	 * Fields by index: 0 goes to zztype, 1 name, 2 type, 3 description, and an optional 4 leader.
	 * With only four fields, or a fifth that is blank after trimming (e.g. "t,N,C,D, "), the
	 * leader row is hidden instead of filled.
	 */
	private void initRes0(String s) {
		String[] re = s.split(",");
		zztype = re[0];
		tvName.setText(re[1]);
		tvType.setText(re[2]);
		tvMiaoshu.setText(re[3]);
		if (re.length < 5 || re[4].trim().isEmpty()) {
			layoutFezeren.setVisibility(View.GONE);
		}else{
			tvFuzeren.setText(re[4]);
		}
		
		
	}

	private void initRes1(String s) {
		// Member list of the form "id,name;id,name"; each entry adds its first two fields to
		// listid and listname at the same index.
		String[] re = s.split(";");
		for (String s1 : re) {
			String[] sss = s1.split(",");
			listid.add(sss[0]);
			listname.add(sss[1]);
		}
	}

	private void initheadview() {
		headview = findViewById(R.id.ic_zyzzgl);
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText(intent.getStringExtra("zzname"));
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("保存");
		// Saving sends whatever the four EditTexts hold at the moment of the tap, including the
		// leader field even when its row is hidden; a reply of "0" shows success.
		tvRight.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url = "http://203.0.113.1:8081/javaServser/volunteer/updateVolunteergroupInfo";
				StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "志愿组织管理response="+response);
						if (TextUtils.isEmpty(response)) {
							Toast.makeText(getApplicationContext(), "没有更多内容", Toast.LENGTH_SHORT).show();
						}else if(response.equals("0")){
							Toast.makeText(getApplicationContext(), "保存成功", Toast.LENGTH_LONG).show();
						}else if("999".equals(response)){
							Toast.makeText(getApplicationContext(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
						}
						
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "志愿组织管理error="+error.getMessage());
					}
				}){
					@Override
					protected Map<String, String> getParams() throws AuthFailureError {
						Map<String, String> params = new HashMap<String, String>();
						// groupid and type repeat the values initData sent, so the update targets
						// the group that was loaded.
						params.put("groupid", intent.getStringExtra("zzid"));
						params.put("groupname", tvName.getText().toString());
						params.put("grouptype", tvType.getText().toString());
						params.put("groupcontent", tvMiaoshu.getText().toString());
						params.put("groupleader", tvFuzeren.getText().toString());
						params.put("type", intent.getStringExtra("index"));
						Log.i("TAG", "志愿活动详情params="+params);
						return params;
					}
				};
				queue.add(request);
			}
		});
	}

	private void initView() {
		iv = (ImageView) findViewById(R.id.iv_zyzzgl_v);
		layout = (LinearLayout) findViewById(R.id.layout_zyzzgl_shenhe);
		layoutXX = (LinearLayout) findViewById(R.id.layout_zyzzgl_xx);
		layoutFezeren = (LinearLayout) findViewById(R.id.layout_zyzzgl_fuzeren);
		layoutCY = (LinearLayout) findViewById(R.id.layout_zyzzgl_cy);
		layoutSH = (LinearLayout) findViewById(R.id.layout_zyzzgl_sh);
		layoutSH.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Expands the review section when it is collapsed and collapses it otherwise,
				// keeping the flag and icon in step with its visibility.
				if (shenheCollapsed) {
					layout.setVisibility(View.VISIBLE);
					iv.setImageResource(R.drawable.down22);
					shenheCollapsed = false;
				}else{
					layout.setVisibility(View.GONE);
					iv.setImageResource(R.drawable.right22);
					shenheCollapsed= true;
				}
			}
		});
		tvSHwei = (TextView) findViewById(R.id.tv_zyzzgl_sh_wei);
		tvSHwei.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),ZYZZGLSHActivity.class);
				// The "sh" extra chooses which review list opens: "wei" here and "yi" from the
				// other label.
				intent.putExtra("sh", "wei");
				intent.putExtra("groupid", zzid);
				startActivity(intent);
			}
		});
		tvSHyi = (TextView) findViewById(R.id.tv_zyzzgl_sh_yi);
		tvSHyi.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),ZYZZGLSHActivity.class);
				intent.putExtra("sh", "yi");
				intent.putExtra("groupid", zzid);
				startActivity(intent);				
			}
		});
		
		tvName= (EditText) findViewById(R.id.tv_zyzzgl_name);
		tvType= (EditText) findViewById(R.id.tv_zyzzgl_leibie);
		tvFuzeren= (EditText) findViewById(R.id.tv_zyzzgl_fuzeren);
		tvMiaoshu= (EditText) findViewById(R.id.tv_zyzzgl_miaoshu);
		lv = (ListView) findViewById(R.id.lv_zyzzgl_cy);
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ZYZZGLActivity.this,ZYZZGLCYActivity.class);
				// position maps into listid because listname, which backs the adapter, was filled
				// in the same order.
				intent.putExtra("userid", listid.get(position));
				startActivity(intent);
			}
		});
	}
}
