/*
 * A read-only screen that shows the user's member record. initView binds the views and at once
 * POSTs the current user's id with type "1" to the same query endpoint that the cadre screen uses
 * with type "2". The comma-separated reply fills the views only if it splits into exactly eight
 * parts; otherwise a toast asks the user to apply first. Network errors are only logged. The
 * Volley queue belongs to this activity and is stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.geren;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;

import java.util.HashMap;
import java.util.Map;

public class TuanYuanActivity extends Activity {
	private View headview;
	private TextView tvName,tvMinzu,tvGender,tvJiguan,tvPhone,tvBirthday,tvZuzhi;
	private RequestQueue queue;
	private Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuan_yuan);
		context=this;
		// Created before initView, which queues the request as soon as the views are bound.
		queue= Volley.newRequestQueue(this);  
		initheadView();
		initView();
	}
	private void initView() {
		tvName=(TextView) findViewById(R.id.tv_geren_tuanyuan_name);
		tvMinzu=(TextView) findViewById(R.id.tv_geren_tuanyuan_minzu);
		tvGender=(TextView) findViewById(R.id.tv_geren_tuanyuan_gender);
		tvJiguan=(TextView) findViewById(R.id.tv_geren_tuanyuan_jiguan);
		tvPhone=(TextView) findViewById(R.id.tv_geren_tuanyuan_phone);
		tvBirthday=(TextView) findViewById(R.id.tv_geren_tuanyuan_birth);
		tvZuzhi=(TextView) findViewById(R.id.tv_geren_tuanyuan_zuzhi);
    	// The same endpoint as the cadre screen; only the "type" parameter differs.
    	String quertTYuanUrl="http://203.0.113.10:8081/javaServser/userinfo/queryleag";
    	StringRequest strTYuan=new StringRequest(Request.Method.POST, quertTYuanUrl,
    			new Response.Listener<String>()
    			{
    				public void onResponse(String response)
    				{
    					Log.i("TAG", "团员response="+response);
    					// 返回的各项信息以逗号分隔
    					String[] res=response.split(",");
    					// Split drops trailing empty strings, so "A,B,1,C,D,E,F,G" gives eight
    					// parts and fills the views, while a reply ending in an empty value has
    					// fewer parts and reaches the toast.
    					if(res.length==8){
    						tvName.setText(res[0]);
        					tvMinzu.setText(res[1]);
        					// The exact string "0" selects the first label; any other value
        					// selects the second.
        					if ("0".equals(res[2])) {
								tvGender.setText("男");
							}else {
								tvGender.setText("女");
							}
        					tvJiguan.setText(res[3]);
        					tvPhone.setText(res[4]);
        					tvBirthday.setText(res[5]);
        					// Parts are taken by fixed index, so the server must keep this field
        					// order.
        					tvZuzhi.setText(res[7]);
    					}else {
    						// Shown for any part count other than eight, which includes an empty
    						// reply.
    						Toast.makeText(context, "你还未申请团员，请先申请团员", Toast.LENGTH_SHORT).show();
						}
    				}
    			},
    			new Response.ErrorListener()
    			{
    				public void onErrorResponse(VolleyError error)
    				{
    					// Only logged: on failure the user sees no message and the views stay
    					// unfilled.
    					Log.i("TAG", "团员error="+error);
    				}
    			}
    			){
		    		//添加请求参数
		    		@Override
		    		protected Map<String, String> getParams() {
		    			Map<String, String> maps=new HashMap<String, String>();
		    			// getId is called on CommonEntity.user directly, so a logged-in user must
		    			// be stored there first.
		    			maps.put("id", CommonEntity.user.getId());
		    			maps.put("type", "1");
		    			Log.i("TAG", "团员params="+maps);
		    			return maps;
		    		}
	    		};
    	queue.add(strTYuan);
	}
	private void initheadView() {
		headview=findViewById(R.id.ic_geren_tyuan_headview);
		ImageView left=(ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();// 返回键
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("团员");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check makes stop run only when onCreate got as far as creating the queue.
		if (queue != null) {
			queue.stop();
		}
	}
}
