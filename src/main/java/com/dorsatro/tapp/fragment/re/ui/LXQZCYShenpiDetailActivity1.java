/*
 * Shows one circle join request: it reads the circle id, user id and an "sp" flag from the
 * launching intent, POSTs the two ids to the server, and fills the circle and member views from a
 * two-record reply. When "sp" is "0", a yes/no button row is shown, and each button POSTs the same
 * ids to an audit endpoint with a different res value. All three requests go through one Volley
 * queue, which is created in onCreate and stopped in onDestroy.
 */
package com.dorsatro.tapp.fragment.re.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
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
import com.dorsatro.tapp.util.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/** 
 * 成员审批详情
 */

public class LXQZCYShenpiDetailActivity1 extends Activity {

	private View headview;
	private Intent intent;
	private ImageView ivAvatar;
	private TextView tvName , tvTime , tvSum , tvMiaoshu , tvFaqiren , tvFaqizuzhi; // 圈子信息
	private TextView tvRealname , tvMinzu , tvJiguan , tvShenfenzheng , tvBirth;    // 成员信息
	private Button btnYes , btnNo;
	private RequestQueue queue;
	/**
	 * The circle id comes from the "ciid" extra and the user id from "userid". Loading sends them
	 * as ciId/userid, and auditing sends them as ucCircleId/ucUserId.
	 */
	private String ucCircleId = "";
	private String userid = "";
	private Context context;
	private LinearLayout layoutBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxqzcyshenpi_detail1);
		
		// The queue and context are assigned before the init calls because the request callbacks
		// and getParams read these fields.
		queue = Volley.newRequestQueue(this);
		context = this;
		
		intent = getIntent();
		ucCircleId = intent.getStringExtra("ciid");
		userid = intent.getStringExtra("userid");
		
		// initView reads the intent field, so it runs after the extras are read. Volley delivers
		// initData's reply in a later main-thread callback, after the views are bound.
		initheadView();
		
		initView();
		
		initData();
	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}

	/**
	 * Loads the circle and member details in one POST. The reply holds two comma-separated records
	 * joined by '@'.
	 */
	private void initData() {
		
		String url = "http://203.0.113.10:8081/javaServser/connection/querygroupanduser";
		StringRequest req = new StringRequest(Method.POST, url, new Listener<String>() {

			@Override
			public void onResponse(String response) {

				// The "999" check compares the whole reply and shows a retry toast. Any other
				// reply that fails the field-count guard is dropped without a message.
				String[] res = response.split("@");
				Log.i("TAG", "审批圈子成员resposne");
				if("999".equals(response)){
					Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
				}else if(res.length > 1 && res[0].split(",").length > 8 && res[1].split(",").length > 4){
					initTest0(res[0]);
					initTest1(res[1]);
				}
				
			}
		},new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "审批圈子成员resposne=" + error.getMessage());
				Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}
		){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("ciId", ucCircleId);
				params.put("userid", userid);
				Log.i("TAG", "审批圈子成员params="+params);
				
				return params;
			}
		};
		
		queue.add(req);
	}

	/**
	 * Fills views by field position: 1 goes to tvName, 2 to tvMiaoshu, 4 to tvSum, 5 to tvTime, 6
	 * to tvFaqiren and 8 to tvFaqizuzhi. Field 7 goes to ImageLoader for the avatar, and fields 0
	 * and 3 are not shown.
	 */
	private void initTest0(String s) {
		String[] re = s.split(",");
		tvName.setText(re[1]);
		tvTime.setText(re[5]);
		tvSum.setText(re[4]);
		tvMiaoshu.setText(re[2]);
		tvFaqiren.setText(re[6]);
		tvFaqizuzhi.setText(re[8]);
		ImageLoader.loadImage(re[7], ivAvatar);
		
	}
	
	/**
	 * Member fields 0 to 4 go in order to tvRealname, tvMinzu, tvJiguan, tvShenfenzheng and
	 * tvBirth, and extra fields are ignored.
	 */
	private void initTest1(String s) {
		String[] re = s.split(",");
		tvRealname.setText(re[0]);
		tvMinzu.setText(re[1]);
		tvJiguan.setText(re[2]);
		tvShenfenzheng.setText(re[3]);
		tvBirth.setText(re[4]);
	}

	/**
	 * The left header icon finishes the activity. The right text is INVISIBLE, so it keeps its
	 * space but shows nothing.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_lx_quanzi_cyshenpi_detail_headview1);
		
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("成员审批详情");	
		
		TextView tvRight = (TextView)  headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		
		layoutBtn = (LinearLayout) findViewById(R.id.layout_lx_quanzi_cyshenpi_detail_btn1);
		// Only an "sp" value of "0" shows the button row. Any other value hides it with GONE, so
		// it takes no space.
		if(intent.getStringExtra("sp").equals("0")){
			layoutBtn.setVisibility(View.VISIBLE);
		}else{
			layoutBtn.setVisibility(View.GONE);
		}
		
		
		ivAvatar = (ImageView) findViewById(R.id.iv_lx_quanzi_cyshenpi_detail_avatar1);
		tvName = (TextView) findViewById(R.id.tv_lx_quanzi_cyshenpi_detail_name1);
		tvTime = (TextView) findViewById(R.id.tv_lx_quanzi_cyshenpi_detail_time1);
		tvSum = (TextView) findViewById(R.id.tv_lx_quanzi_cyshenpi_detail_sum1);
		tvMiaoshu = (TextView) findViewById(R.id.tv_lx_quanzi_cyshenpi_detail_miaoshu1);
		tvFaqiren = (TextView) findViewById(R.id.tv_lx_quanzi_cyshenpi_detail_faqiren1);
		tvFaqizuzhi = (TextView) findViewById(R.id.tv_lx_quanzi_cyshenpi_detail_faqizuzhi1);
		
		tvRealname = (TextView) findViewById(R.id.tv_lx_quanzi_cyshenpi_detail_realname1);
		tvMinzu = (TextView) findViewById(R.id.tv_lx_quanzi_cyshenpi_detail_minzu1);
		tvJiguan = (TextView) findViewById(R.id.tv_lx_quanzi_cyshenpi_detail_jiguan1);
		tvShenfenzheng = (TextView) findViewById(R.id.tv_lx_quanzi_cyshenpi_detail_shenfenzheng1);
		tvBirth = (TextView) findViewById(R.id.tv_lx_quanzi_cyshenpi_detail_birth1);
	
		btnYes = (Button) findViewById(R.id.btn_lx_quanzi_cyshenpi_detail_yes1);
		btnNo = (Button) findViewById(R.id.btn_lx_quanzi_cyshenpi_detail_no1);
		
		// The yes button sends res "1". A reply of "0" shows a success toast and finishes the
		// screen, "999" shows a network-error toast, and any other reply does nothing.
		btnYes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String url = "http://203.0.113.10:8081/javaServser/connection/auditjoinCircle";
				StringRequest req = new StringRequest(Method.POST, url, new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "审批圈子成员resposne=" + response);
						if(response.equals("0")){
							Toast.makeText(context, "审批成功", Toast.LENGTH_SHORT).show();
							finish();
						}else if("999".equals(response)){
							Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
						}
						
					}
				},new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "审批圈子成员resposne=" + error.getMessage());
						Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				}
				){
					@Override
					protected Map<String, String> getParams() {
						Map<String, String> params = new HashMap<String, String>();
						params.put("ucCircleId", ucCircleId);
						params.put("ucUserId", userid);
						params.put("res", "1");
						Log.i("TAG", "审批圈子成员params="+params);
						
						return params;
					}
				};
				
				queue.add(req);
			}
		});
		
		// This is the same request as the yes button except that res is "2". On a "0" reply it
		// shows the same success toast and also closes the screen.
		btnNo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				String url = "http://203.0.113.10:8081/javaServser/connection/auditjoinCircle";
				StringRequest req = new StringRequest(Method.POST, url, new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "审批圈子成员resposne=" + response);
						if(response.equals("0")){
							Toast.makeText(context, "审批成功", Toast.LENGTH_SHORT).show();
							finish();
						}else if("999".equals(response)){
							Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
						}
						
					}
				},new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "审批圈子成员resposne=" + error.getMessage());
						Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				}
				){
					@Override
					protected Map<String, String> getParams() {
						Map<String, String> params = new HashMap<String, String>();
						params.put("ucCircleId", ucCircleId);
						params.put("ucUserId", userid);
						params.put("res", "2");
						Log.i("TAG", "审批圈子params="+params);
						
						return params;
					}
				};
				
				queue.add(req);
				
			}
		});
		
	}

}
