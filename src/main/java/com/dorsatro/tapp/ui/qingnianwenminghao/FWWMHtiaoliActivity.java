/*
 * Loads the regulations text from the server once when the screen opens and shows it in a single
 * TextView, with a header that has a working back button and a hidden right button. A reply of
 * "999" shows a network-error toast, and "0" says nothing has been written yet and hides the text.
 * Any other body is parsed as JSON into Civilition_ManagementOrd and its content is displayed. The
 * Volley queue is stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.qingnianwenminghao;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.Civilition_ManagementOrd;

import java.util.HashMap;
import java.util.Map;

/**
 * 青年文明号条例
 * 
 */
public class FWWMHtiaoliActivity extends Activity {
    
	private View headview;
	private RequestQueue queue;
	private TextView tv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwwmhtiaoli);
		queue=Volley.newRequestQueue(this);
		initheadView();
		// initView must run before initData so tv is assigned before the response handler uses it.
		initView();
		initData();
	}
	
	private void initheadView() {
		headview=findViewById(R.id.ic_fwwmh_tiaoli_headview);
		ImageView ivLeft=(ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView titleName=(TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		titleName.setText("青年文明管理条例");
		TextView tvRight=(TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}
	
	private void  initView() {
		tv=(TextView) findViewById(R.id.tv_fwwmh_tiaoli);
	}
	
	private void initData(){
		 String url="http://203.0.113.23:8081/javaServser/TownAndCountry/queryManagementOrd";
		  StringRequest rq=new StringRequest(Request.Method.POST, url,
				   new Response.Listener<String>() {
				    @Override
				    public void onResponse(String response) {
				    	Log.i("TAG", "青年文明号条例--response="+response);
				    	if("999".equals(response)){
				    		Toast.makeText(FWWMHtiaoliActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
				    	}else if("0".equals(response)){
				    		Toast.makeText(FWWMHtiaoliActivity.this, "还没有编辑条例", Toast.LENGTH_SHORT).show();
				    		tv.setVisibility(View.INVISIBLE);
				    	}else{
				    		// Any body other than the two codes is treated as JSON for this bean.
				    		Civilition_ManagementOrd bean=JSON.parseObject(response, Civilition_ManagementOrd.class);
				    		String s=bean.getCm_Content();
				    		tv.setText(s);
				    	}
				    }
				   }, new Response.ErrorListener() {
				    @Override
				    public void onErrorResponse(VolleyError error) {
				    	// Errors are only logged, so the text view keeps its layout default.
				    	Log.i("TAG", "青年文明号条例--error="+error.getMessage());
				    	
				    }
				   }){
				   @Override
				    protected Map<String, String> getParams() {
				    // The request is a POST with no form fields.
				    Map<String, String> params = new HashMap<String, String>();
				    Log.i("TAG", "青年文明号条例--params="+params);
				    return params;
				   }
				  };
				  queue.add(rq);
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue so requests still waiting are not processed after the screen closes.
		queue.stop();
	}
}
