/*
 * Shows a contacts screen whose header and four rows open other activities, and shows or hides a
 * dot image based on a server reply for the current user. onCreate creates one Volley queue and
 * binds the header and rows. onResume posts the request each time the screen comes back, and the
 * response handler alone toggles ivDot. The queue is stopped in onDestroy.
 */
package com.dorsatro.tapp.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;

import java.util.HashMap;
import java.util.Map;

public class ContactsActivity extends Activity{
	/**
	 * Created once in onCreate and shared by every initData call; stopped in onDestroy.
	 */
	private RequestQueue queue;
	private View headview;
	private Context context;
	private LinearLayout layoutTongzhi;
	private LinearLayout layoutZhiyuan;
	private LinearLayout layoutQuanzi;
	private LinearLayout layoutHaoyou;
	/**
	 * Bound in initView and changed only by the response handler in initData.
	 */
	private ImageView ivDot;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contacts);
		context=this;
		queue = Volley.newRequestQueue(this);
		initheadView();
		// initView runs in onCreate, before the first onResume, so ivDot is bound before any
		// response to initData can arrive.
		initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, not only the first, so the dot is refreshed each
		// time the screen is shown.
		initData();
	}

	@Override
	protected void onDestroy() {
		queue.stop();
		super.onDestroy();
	}
	
	/**
	 * Posts the user id and reads the plain-text body. "999" shows a toast and leaves the dot as
	 * it was. An empty body, "[]" or "0" hides the dot. Any other body, for example a JSON array
	 * with one entry, makes it visible.
	 */
	private void initData() {
		String url="http://203.0.113.1:8081/javaServser/userinfo/accessfriend";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "通知resposne="+response);
				if("999".equals(response)){
					Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
				}else if("[]".equals(response)||"0".equals(response)||TextUtils.isEmpty(response)){
					ivDot.setVisibility(View.GONE);
				}else{
					ivDot.setVisibility(View.VISIBLE);
				}
			}
		},new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Transport failures are only logged, so the dot keeps whatever state it had
				// before.
				Log.i("TAG", "通知error="+error.getMessage());
			}
		}){
			// Volley calls getParams when it builds the POST body, so the id is read at send time;
			// CommonEntity.user must be non-null by then, or getId throws.
			protected Map<String, String> getParams() {
				Map<String,String> params=new HashMap<String,String>();
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "通知params="+params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initView() {
		ivDot=(ImageView) findViewById(R.id.iv_contact_dot);
		layoutTongzhi = (LinearLayout) findViewById(R.id.layout_contact_tonggzhi);
		layoutTongzhi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ContactsActivity.this,TongzhiActivity.class));
			}
		});
		layoutZhiyuan = (LinearLayout) findViewById(R.id.layout_contact_zhiyuanzuzhi);
		layoutZhiyuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
		   		startActivity(new Intent(ContactsActivity.this,ZhiyuanActivity.class));
			}
		});
		layoutQuanzi = (LinearLayout) findViewById(R.id.layout_contact_quanzi);
		layoutQuanzi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ContactsActivity.this,QuanziActivity.class));
			}
		});
		layoutHaoyou = (LinearLayout) findViewById(R.id.layout_contact_haoyou);
		layoutHaoyou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ContactsActivity.this,HaoyouActivity.class));
			}
		});
	}

	/**
	 * Back finishes the screen, and the add image opens AddfriendsActivity. The search and sao
	 * images are set INVISIBLE rather than GONE, so they keep their space and the title does not
	 * shift.
	 */
	private void initheadView() {
		headview=findViewById(R.id.ic_geren_contacts_headview);
		ImageView ivLeft=(ImageView) headview.findViewById(R.id.iv_headview_contacts_back);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle=(TextView) headview.findViewById(R.id.tv_headview_contacts_title);
		tvTitle.setText("通讯录");
		ImageView ivSearch=(ImageView) headview.findViewById(R.id.iv_headview_contacts_search);
		ImageView ivSao=(ImageView) headview.findViewById(R.id.iv_headview_contacts_sao);
		ivSearch.setVisibility(View.INVISIBLE);
		ivSao.setVisibility(View.INVISIBLE);
		ImageView ivJia=(ImageView) headview.findViewById(R.id.iv_headview_contacts_jia);
		ivJia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(ContactsActivity.this,AddfriendsActivity.class);
				startActivity(intent);
			}
		});
	}
}
