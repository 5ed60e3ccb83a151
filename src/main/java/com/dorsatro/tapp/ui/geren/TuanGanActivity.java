/*
 * A read-only screen that shows one kind of membership record for the logged-in user. initView
 * binds the text views and immediately POSTs the user's id with type "2" to the query endpoint.
 * The reply is a comma-separated string. When it splits into exactly nine parts, those parts fill
 * the views; any other count shows a toast asking the user to apply first. Errors are only logged,
 * and the activity's queue is stopped in onDestroy.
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

public class TuanGanActivity extends Activity {
	private View headview;
	private TextView tvName,tvMinzu,tvGender,tvJiguan,tvMoblephone,tvWorkphone,tvBirthday,tvZuzhi,tvBumen;
	private RequestQueue queue;
	private Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tuan_gan);
		context=this;
		// Must exist before initView runs, because initView adds the query request straight away.
		queue= Volley.newRequestQueue(this);  
		initheadView();
		initView();
	}
	private void initView() {
		tvName=(TextView) findViewById(R.id.tv_geren_tuangan_name);
		tvMinzu=(TextView) findViewById(R.id.tv_geren_tuangan_minzu);
		tvGender=(TextView) findViewById(R.id.tv_geren_tuangan_gender);
		tvJiguan=(TextView) findViewById(R.id.tv_geren_tuangan_jiguan);
		tvMoblephone=(TextView) findViewById(R.id.tv_geren_tuangan_dianhua);
		tvWorkphone=(TextView) findViewById(R.id.tv_geren_tuangan_bangong);
		tvBirthday=(TextView) findViewById(R.id.tv_geren_tuangan_birth);
		tvZuzhi=(TextView) findViewById(R.id.tv_geren_tuangan_zuzhi);
		tvBumen=(TextView) findViewById(R.id.tv_geren_tuangan_bumen);
    	String quertTYuanUrl="http://203.0.113.10:8081/javaServser/userinfo/queryleag";
    	StringRequest strTYuan=new StringRequest(Request.Method.POST, quertTYuanUrl,
    			new Response.Listener<String>()
    			{
    				public void onResponse(String response)
    				{
    					Log.i("TAG", "团干response="+response);
    					// 返回的各项信息以逗号分隔
    					String[] res=response.split(",");
    					// Java's split drops trailing empty strings. A reply such as
    					// "A,B,0,C,D,E,F,G,H" gives nine parts, but a reply whose last value is
    					// empty gives fewer and falls through to the toast. A value that itself
    					// contains a comma also changes the count.
    					if(res.length==9){
    						tvName.setText(res[0]);
        					tvMinzu.setText(res[1]);
        					// Only the exact string "0" picks the first label; every other value,
        					// including an empty one, shows the second.
        					if ("0".equals(res[2])) {
								tvGender.setText("男");
							}else {
								tvGender.setText("女");
							}
        					tvJiguan.setText(res[3]);
        					tvMoblephone.setText(res[4]);
        					tvBirthday.setText(res[5]);
        					// The parts are read by fixed position, so the server's field order
        					// must match these indexes.
        					tvZuzhi.setText(res[7]);
        					tvBumen.setText(res[8]);
    					}else {
    						// Covers both a missing record and any reply that does not split into
    						// exactly nine parts.
    						Toast.makeText(context, "你还未申请团干，请先申请团干", Toast.LENGTH_SHORT).show();
						}
    				}
    			},
    			new Response.ErrorListener()
    			{
    				public void onErrorResponse(VolleyError error)
    				{
    					// Failures are only logged; the views keep their layout defaults and no
    					// message is shown.
    					Log.i("TAG", "团干error="+error);
    				}
    			}
    			){
		    		//添加请求参数
		    		@Override
		    		protected Map<String, String> getParams() {
		    			Map<String, String> maps=new HashMap<String, String>();
		    			// CommonEntity.user must already be set, because getId is called on it
		    			// when the body is built.
		    			maps.put("id", CommonEntity.user.getId());
		    			// The member screen posts "1" to the same URL, so this value decides which
		    			// record the server returns.
		    			maps.put("type", "2");
		    			Log.i("TAG", "团干params="+maps);
		    			return maps;
		    		}
	    		};
    	queue.add(strTYuan);
	}
	private void initheadView() {
		headview=findViewById(R.id.ic_geren_tgan_headview);
		ImageView left=(ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();// 返回键
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("团干");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guards the stop call so it runs only when the queue was created.
		if (queue != null) {
			queue.stop();
		}
	}
}
