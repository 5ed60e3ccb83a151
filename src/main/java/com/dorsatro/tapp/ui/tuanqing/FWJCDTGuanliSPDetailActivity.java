/*
 * Shows one group application passed in as the "bean" extra and, unless "sp" is "yi", lets the
 * user approve or reject it. `onCreate` finds the views in `initView` before `initData` fills them
 * from the bean. Both decisions POST to the same `dealGroup` endpoint with the application id, a
 * status of 1 or 0, and the handler's id and username. A reply of "0" shows a success toast and
 * closes the screen, which returns to the list, whose `onResume` fetches again. `onDestroy` stops
 * this screen's Volley queue.
 */
package com.dorsatro.tapp.ui.tuanqing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.Group_Apply;
import com.dorsatro.tapp.util.Md5Util;
import com.dorsatro.tapp.util.SPUtil;

import java.util.HashMap;
import java.util.Map;

//审批详情画面
public class FWJCDTGuanliSPDetailActivity extends Activity{
	private View headview;
	private TextView tvName,tvDanwei,tvFuzeren,tvPhone,tvXinxi;
	private ImageView iv;
	private Button btnY,btnN;
	private LinearLayout layoutBtn;
	/**
	 * Supplies the stored username sent as `dealusername` with each decision.
	 */
	private SPUtil sputil;
		
	private Context context;
	private RequestQueue queue;//请求队列
	private String sp="";//管理申批画面区分
	private Group_Apply bean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjcdtguanli_spdetail);
		queue = Volley.newRequestQueue(this);
		context=this;
		sputil=new SPUtil(this);
		sp=getIntent().getStringExtra("sp");
		// The intent must carry a `Group_Apply` under "bean". `initData` and both request builders
		// dereference it without a null check.
		bean=(Group_Apply) getIntent().getSerializableExtra("bean");
		initheadView();
		initView();		
		// Must run after `initView`, because it writes into the text and image views found there.
		initData();
	}
	
	private void initData() {
		tvName.setText(bean.getGa_GroupName());
		tvDanwei.setText(bean.getGa_Unit());
		tvFuzeren.setText(bean.getGa_Amongster());
		tvPhone.setText(bean.getGa_Connection());
		tvXinxi.setText(bean.getGa_Instruction());
		// `endsWith` is called on the literal "1", so this passes for a `Ga_Photo` of "1" and also
		// for an empty value. In either case the image view is removed from the layout.
		if("1".endsWith(bean.getGa_Photo())){
			iv.setVisibility(View.GONE);
		}else{
			// Otherwise Glide loads from the URL that `Md5Util.NewUrl` builds from `Ga_Photo`. The
			// empty drawable shows both while loading and when loading fails.
			Glide.with(context)
			.load(Md5Util.NewUrl(bean.getGa_Photo()))
			.placeholder(R.drawable.empty)
			.error(R.drawable.empty)
			.into(iv);
		}
	}
	
	/**
	 *  基层动态管理审批画面title
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fw_jcdt_guanli_sp_detail_headview);
		//返回按钮
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				FWJCDTGuanliSPDetailActivity.this.finish();
			}
		});
		//标题
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("审批详情");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * 初始化画面控件
	 */
	private void initView() {
		tvName=(TextView)findViewById(R.id.tv_fw_jcdt_guanli_sp_detail_name);
		tvDanwei=(TextView)findViewById(R.id.tv_fw_jcdt_guanli_sp_detail_danwei);
		tvFuzeren=(TextView)findViewById(R.id.tv_fw_jcdt_guanli_sp_detail_fuzeren);
		tvPhone=(TextView)findViewById(R.id.tv_fw_jcdt_guanli_sp_detail_phone);
		tvXinxi=(TextView)findViewById(R.id.tv_fw_jcdt_guanli_sp_detail_xinxi);
		iv=(ImageView)findViewById(R.id.iv_fw_jcdt_guanli_sp_detail_img);
		btnY=(Button)findViewById(R.id.btn_fw_jcdt_guanli_sp_detail_yes);
		btnN=(Button)findViewById(R.id.btn_fw_jcdt_guanli_sp_detail_no);
		layoutBtn=(LinearLayout)findViewById(R.id.layout_fw_jcdt_guanli_sp_detail_btn);
		
		// Decided applications get no buttons. Any other "sp" value, including null, shows approve
		// and reject.
		if ("yi".equals(sp)) {
			layoutBtn.setVisibility(View.GONE);
		}else {
			layoutBtn.setVisibility(View.VISIBLE);
		}
		
		//同意
		btnY.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				initYes();
			}
		});
		//拒绝
		btnN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initNo();
			}
		});
	}
	
	//同意
	private void initYes() {
		String url="http://203.0.113.10:8081/javaServser/group/dealGroup";
		StringRequest request=new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "创建基层团组织审批Yes-response="+response);
						//网络异常
						if ("999".equals(response)) {
							Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
						}else {							
							// Only "0" counts as success. Any other reply is ignored silently, and
							// the user can tap again.
							if ("0".equals(response)) {
								//审批成功
								Toast.makeText(context, "审批成功", Toast.LENGTH_SHORT).show();
								// Closing the screen returns to the list, whose `onResume`
								// re-queries, so the handled application moves out of the pending
								// list.
								FWJCDTGuanliSPDetailActivity.this.finish();
							}
						}
					}
				},
              new Response.ErrorListener() {					
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "创建基层团组织审批Yes-error="+error.getMessage());
					} }){
				//设置请求参数
				protected Map<String, String> getParams() {
					// The request body is built lazily when Volley sends it. It reads `bean`,
					// `CommonEntity.user` and `SPUtil` at that moment, and the id is turned into a
					// string by concatenation.
					Map<String, String> params = new HashMap<String, String>();
					//申请id
					 params.put("applyid", bean.getGa_Id()+"");
					//状态(0拒绝，1同意)
					 params.put("status", "1");
					 //处理人id
					 params.put("dealuserid", CommonEntity.user.getId());
					 //处理人
					 params.put("dealusername", sputil.getUsername());
					 Log.i("TAG", "创建基层团组织审批Yes-params="+params);
				        return params;
				}
		};
		//把请求添加到请求队列
		queue.add(request);
	}
	
	//拒绝
	private void initNo() {
		// Identical to `initYes` except that the status sent is "0", meaning rejection.
		String url="http://203.0.113.10:8081/javaServser/group/dealGroup";
		StringRequest request=new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "创建基层团组织审批No-response="+response);
						//网络异常
						if ("999".equals(response)) {
							Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
						}else {							
							if ("0".equals(response)) {
								//审批成功
								Toast.makeText(context, "审批成功", Toast.LENGTH_SHORT).show();
								FWJCDTGuanliSPDetailActivity.this.finish();
							}
						}
					}
				},
              new Response.ErrorListener() {					
					@Override
					public void onErrorResponse(VolleyError error) {
						// Transport errors are only logged, with no message to the user, and the
						// screen stays open.
						Log.i("TAG", "创建基层团组织审批No-error="+error.getMessage());
					} }){
				//设置请求参数
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					//申请id
					 params.put("applyid", bean.getGa_Id()+"");
					//状态(0拒绝，1同意)
					 params.put("status", "0");
					 //处理人id
					 params.put("dealuserid", CommonEntity.user.getId());
					 //处理人
					 params.put("dealusername", sputil.getUsername());
					 Log.i("TAG", "创建基层团组织审批No-params="+params);
				        return params;
				}
		};
		//把请求添加到请求队列
		queue.add(request);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers so requests still waiting in this screen's queue are not
		// processed after the activity is gone.
		queue.stop();
	}
}
