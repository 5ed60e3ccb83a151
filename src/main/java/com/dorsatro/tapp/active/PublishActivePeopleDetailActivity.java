/*
 * Shows one member of an activity. onCreate reads the "my_or_cy" flag and the serialized
 * HopeProject_Apply bean, then builds the header and views. It starts a POST for the member's user
 * profile and fills name, phone and note straight from the bean. The registration section is
 * visible only when the flag is "my". The profile reply is split on "#", and its first segment is
 * split on ","; only a segment of exactly seven fields updates the avatar, nickname and gender.
 */
package com.dorsatro.tapp.active;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.HopeProject_Apply;
import com.dorsatro.tapp.util.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class PublishActivePeopleDetailActivity extends Activity {
	private View headview;
	private TextView tvName, tvLianxi, tvBeizhu,tvNickName,tvGender;
	private Button btnAdd,btnFaxiaoxi;
	private HopeProject_Apply bean;
	private RequestQueue queue;
	private Context context;
	private ImageView ivAvatar;
	private String my_or_cy = "";
	private LinearLayout layoutBaoMin,layoutXinxi;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_active_people_detail);
		queue = Volley.newRequestQueue(this);
		context = this;
		my_or_cy = getIntent().getStringExtra("my_or_cy");
		bean = (HopeProject_Apply) getIntent().getSerializableExtra("bean");
		initheadView();
		initView();
		// initView has to run first, because both initCha's callback and initData write into the
		// views it looks up. initData fills the bean fields at once, while the profile fields
		// arrive later.
		initCha();
		initData();
	}

	private void initCha() {
		String url = "http://203.0.113.10:8081/javaServser/userinfo/queryuser";
		StringRequest request = new StringRequest(Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "个人信息resposne="+response);
						// An empty reply is ignored and "999" only shows a toast. Every other
						// reply is parsed.
						if (!TextUtils.isEmpty(response)) {
							if ("999".equals(response)) {
								Toast.makeText(context, "网络异常，请稍后重试",
										Toast.LENGTH_LONG).show();

							} else {
								// For a reply such as "u,n,x,0,y,z,w#more", res[0] is
								// "u,n,x,0,y,z,w". A reply without "#" comes back whole as res[0].
								String[] res = response.split("#");
								Log.i("TAG", "res.length="+res.length);
									initTest0(res[0]);
								

							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "个人信息error="+error.getMessage());
					}
				}) {
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Appending "" turns whatever getHa_UserId returns into its string form for the
				// form field.
				params.put("id", bean.getHa_UserId() + "");
				Log.i("TAG", "个人信息params="+params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initTest0(String str0) {
		String re[] = str0.split(",");
		// String.split drops trailing empty fields, so a segment that ends in an empty value is
		// skipped and the views keep their layout defaults. For example, "u,n,x,0,y,z," yields six
		// fields.
		if (re.length == 7) {
			// re[0] is handed to ImageLoader as the avatar image address. Fields re[2], re[4],
			// re[5] and re[6] are not read here.
			ImageLoader.loadImage(re[0], ivAvatar);
			
			// 昵称
			if ("0".equals(re[1])) {
				tvNickName.setText("");
			} else {
				tvNickName.setText(re[1]);

			}
			// 性别
			if (re[3].equals("0") || re[3].equals("")) {
				tvGender.setText("男");
			} else {
				tvGender.setText("女");
			}
		}

	}

	private void initData() {
		tvName.setText(bean.getHa_Name());
		tvLianxi.setText(bean.getHa_Phone());
		tvBeizhu.setText(bean.getHa_Join_Content());
	}

	@SuppressLint("NewApi")
	private void initheadView() {
		headview = findViewById(R.id.ic_publish_active_people_detail_headview);
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title))
				.setText("活动成员详情");
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		((TextView) headview.findViewById(R.id.tv_headview_geren_item_right))
				.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		tvName = (TextView) findViewById(R.id.tv_publish_active_people_detail_name);
		tvLianxi = (TextView) findViewById(R.id.tv_publish_active_people_detail_lianxi);
		tvBeizhu = (TextView) findViewById(R.id.tv_publish_active_people_detail_beizhu);
		btnAdd = (Button) findViewById(R.id.btn_publish_active_peopel_detail_addfriends_add);
		btnFaxiaoxi = (Button) findViewById(R.id.btn_publish_active_peopel_detail_addfriends_faxiaoxi);
		
		tvNickName = (TextView) findViewById(R.id.tv_publish_active_peopel_detail_addfriends_nickname);
		tvGender = (TextView) findViewById(R.id.tv_publish_active_peopel_detail_addfriends_gender);
		ivAvatar = (ImageView) findViewById(R.id.iv_publish_active_peopel_detail_addfriends_avatar);
		
		layoutBaoMin = (LinearLayout) findViewById(R.id.layout_publish_active_people_detail_baomingxinxi);
		layoutXinxi = (LinearLayout) findViewById(R.id.layout_publish_active_peopel_detail_addfriends_xinxi);
		// Only "my" shows the registration section, and the list screen sends it when the viewer's
		// id matches. "cy" or a missing extra hides the section.
		if ("my".equals(my_or_cy)) {
			layoutBaoMin.setVisibility(View.VISIBLE);
		} else {
			layoutBaoMin.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue created in onCreate when the screen is destroyed.
		queue.stop();
	}
}
