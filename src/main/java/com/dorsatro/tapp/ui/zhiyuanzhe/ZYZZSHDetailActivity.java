/*
 * Shows the details of one pending group request and lets the reviewer approve or reject it.
 * onCreate reads three intent extras (zzsh, shzzid, shuserid) and creates one Volley queue that
 * every request shares. It then wires the views, and initData posts the two ids to fetch a reply
 * that fills the group and applicant text views. Both buttons post the same ids to one audit
 * endpoint with a different res code, and a "0" reply closes the screen. The queue is stopped in
 * onDestroy.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;

import java.util.HashMap;
import java.util.Map;

public class ZYZZSHDetailActivity extends Activity{
	private Context context;
	private View headview;
	private LinearLayout layoutBtn, layoutYijian;
	private TextView tvZZname, tvZZType, tvZZFuzeren, tvZZMiaoshu, tvRealname, tvMinzu, tvJiguan, tvShenfenzheng, tvBirth;
	private Button btnYes, btnNo;
	private EditText etYijian;
	private RequestQueue queue;
	/**
	 * These empty defaults are replaced in onCreate by the intent extras of the same names. Every
	 * getParams below reads shzzid and shuserid when Volley sends the request.
	 */
	private String zzsh = "";
	private Intent intent;
	private String shzzid = "", shuserid = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_zyzzshdetail);
		intent = getIntent();
		zzsh = intent.getStringExtra("zzsh");
		shzzid = intent.getStringExtra("shzzid");
		shuserid = intent.getStringExtra("shuserid");
		// The queue must exist before initView and initData run, because the click handlers and
		// initData add their requests to it.
		queue = Volley.newRequestQueue(this);
		context = this;
		// initView must run before initData, because initView assigns the text views that
		// initData's response callback writes into.
		initheadView();
		initView();
		
		initData();
	}
	private void initheadView(){
		headview = findViewById(R.id.ic_zyzzsh_detail);
		TextView tvtitle = (TextView)headview.findViewById(R.id.tv_headview_geren_item_title);
		tvtitle.setText("组织审批");
		ImageView ivLeft = (ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The back arrow only closes the screen and sends nothing to the server.
				ZYZZSHDetailActivity.this.finish();
			}
		});
		TextView tvRight = (TextView)headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE hides the right-hand header text but keeps its space, so the title layout does
		// not shift.
		tvRight.setVisibility(View.INVISIBLE);
	}
	private void initView(){
		layoutBtn = (LinearLayout)findViewById(R.id.layout_zyzzsh_detail_btn);
		layoutYijian = (LinearLayout)findViewById(R.id.layout_zyzzsh_detail_yijian);
		etYijian = (EditText)findViewById(R.id.et_zyzzsh_detail_yijian);
		tvZZname = (TextView)findViewById(R.id.tv_zyzzsh_detail_name);
		tvZZType = (TextView)findViewById(R.id.tv_zyzzsh_detail_leibie);
		tvZZFuzeren = (TextView)findViewById(R.id.tv_zyzzsh_detail_fuzeren);
		tvZZMiaoshu = (TextView)findViewById(R.id.tv_zyzzsh_detail_miaoshu);
		tvRealname = (TextView)findViewById(R.id.tv_zyzzsh_detail_realname);
		tvMinzu = (TextView)findViewById(R.id.tv_zyzzsh_detail_minzu);
		tvJiguan = (TextView)findViewById(R.id.tv_zyzzsh_detail_jiguan);
		tvShenfenzheng = (TextView)findViewById(R.id.tv_zyzzsh_detail_shenfenzheng);
		tvBirth = (TextView)findViewById(R.id.tv_zyzzsh_detail_birth);
		btnYes = (Button)findViewById(R.id.btn_zyzzsh_detail_yes);
		btnYes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url = "http://203.0.113.10:8081/javaServser/volunteer/auditVolunteerGroupInfo";
				
				StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "审批同意response="+response);
						// Only an exact "0" counts as success. Any other reply except "999" is
						// logged and ignored, so the screen stays open and the reviewer can press
						// again.
						if (response.equals("0")) {
							Toast.makeText(getApplicationContext(), "审批成功", Toast.LENGTH_SHORT).show();
							// Only the approve path broadcasts this action, so a registered
							// receiver can refresh its list. The reject path below finishes
							// without broadcasting.
							Intent intent = new Intent("com.refreshShehuizuzhi");
							ZYZZSHDetailActivity.this.sendBroadcast(intent);
							ZYZZSHDetailActivity.this.finish();
						} else if ("999".equals(response)) {
							Toast.makeText(getApplicationContext(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "审批同意error="+error.getMessage());
					}
				}){
					// res "0" approves the application
					protected Map<String, String> getParams() {
						// The params go in the POST form body and are identical to the reject
						// request's params except for res.
						Map<String, String> map = new HashMap<String, String>();
						map.put("groupid", shzzid);
						map.put("userid", shuserid);
						map.put("res", "0");
						Log.i("TAG", "审批同意params="+map);
						return map;
					}
				};
				queue.add(request);
			}
		});
		btnNo = (Button)findViewById(R.id.btn_zyzzsh_detail_no);
		btnNo.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url = "http://203.0.113.10:8081/javaServser/volunteer/auditVolunteerGroupInfo";
				StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "审批不同意response="+response);
						String[] split = response.split("@");
						if (response.equals("0")) {
							Toast.makeText(getApplicationContext(), "审批成功", Toast.LENGTH_SHORT).show();
							ZYZZSHDetailActivity.this.finish();
						} else if ("999".equals(response)) {
							Toast.makeText(getApplicationContext(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "审批不同意error="+error.getMessage());
					}
				}){
					// res "2" rejects the application
					protected Map<String, String> getParams() {
						Map<String, String> map = new HashMap<String, String>();
						map.put("groupid", shzzid);
						map.put("userid", shuserid);
						map.put("res", "2");
						Log.i("TAG", "审批不同意params="+map);
						return map;
					}
				};
				queue.add(request);
			}
		});
		// With "yi" the opinion area and both buttons are gone, so the screen is read-only. Any
		// other value leaves them visible and usable.
		if (zzsh.equals("yi")) {
			layoutYijian.setVisibility(View.GONE);
			layoutBtn.setVisibility(View.GONE);
		}
	}
	private void initData(){
		String url = "http://203.0.113.10:8081/javaServser/volunteer/queryauditVolunteeruserjoinGroup";
		StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("TAG", "志愿组织审核response");
				// group fields and applicant fields are separated by "@"
				String[] split = response.split("@");
				// An empty reply is caught here before the split result is used. Splitting ""
				// would give one empty element and fall through silently.
				if (TextUtils.isEmpty(response)) {
					Toast.makeText(getApplicationContext(), "没有更多内容", Toast.LENGTH_SHORT).show();
				} else {
					// Two "@" parts are needed. For example, "7,N,T,D,F@A,B,C,0,E" splits into a
					// group part and an applicant part. String.split drops trailing empty strings,
					// so "abc@" gives one part. A one-part reply that is not "999" shows nothing.
					if (split.length > 1) {
						initRes0(split[0]);
						initRes1(split[1]);
					} else if ("999".equals(response)) {
						Toast.makeText(getApplicationContext(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "志愿组织审核error="+error.getMessage());
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("groupid", shzzid);
				map.put("userid", shuserid);
				map.put("type", "1");
				Log.i("TAG", "志愿活动详情params="+map);
				return map;
			}
		};
		queue.add(request);
	}
	private void initRes0(String res0){
		// The group part is read by position. In "7,N,T,D,F", index 0 is skipped, N goes to the
		// name and T to the type. Index 4 (F) goes to tvZZFuzeren and index 3 (D) goes to the
		// description, so the setter order differs from the index order.
		String[] re = res0.split(",");
		tvZZname.setText(re[1]);
		tvZZType.setText(re[2]);
		tvZZFuzeren.setText(re[4]);
		tvZZMiaoshu.setText(re[3]);
	}
	private void initRes1(String res1){
		// The applicant part is read from index 0 to index 4 in setter order.
		String[] re = res1.split(",");
		tvRealname.setText(re[0]);
		tvMinzu.setText(re[1]);
		tvJiguan.setText(re[2]);
		// A "0" in the fourth field is shown as blank. For "A,B,C,0,E", tvShenfenzheng is empty
		// and tvBirth shows "E". Any other value is shown as it is.
		if (re[3].equals("0")) {
			tvShenfenzheng.setText("");
		} else {
			tvShenfenzheng.setText(re[3]);
		}
		tvBirth.setText(re[4]);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the shared queue halts its dispatchers, so requests still queued when the
		// activity is destroyed are not processed afterwards.
		queue.stop();
	}
}
