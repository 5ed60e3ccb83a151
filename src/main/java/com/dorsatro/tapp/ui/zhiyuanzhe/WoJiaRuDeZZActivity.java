/*
 * Shows the organizations the current user has joined: it POSTs the user's id to the
 * volunteer-info endpoint, splits the plain-text reply into records and lists the name of each
 * record whose type field is "1". onCreate runs initheadView and initView before initData because
 * the response callback sets the adapter on lv. Parsing fills two parallel lists, beans in list
 * and their names in list1, so row i of the ListView matches list.get(i).
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.ZYGLBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 我加入的组织
 */
public class WoJiaRuDeZZActivity extends Activity {

	private View headview;
	private ListView lv;
	/**
	 * Beans kept from the last reply, in the same order as the names in list1.
	 */
	private ArrayList<ZYGLBean> list;
	private RequestQueue queue;
	private Context context;
	private ArrayAdapter<String> adapter;
	private ArrayList<String> list1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wo_jia_ru_de_zz);
		//获取volley请求队列
		queue = Volley.newRequestQueue(this);
		context =this;
		initheadView();
		initView();
		initData();
	}
	
	private void initData() {
		// Both lists are recreated here, so each call starts empty before records are appended.
		list = new ArrayList<>();
		list1 = new ArrayList<>();
		String url ="http://203.0.113.1:8081/javaServser/volunteer/queryVolunteerInfo";
		StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("TAG", "志愿组织管理response="+response);
				// Splitting happens before the empty check, and a reply made only of semicolons
				// yields zero pieces, so it falls to the else branch, where only "999" produces a
				// message.
				String[] res = response.split(";");
				if(TextUtils.isEmpty(response)){
					Toast.makeText(getApplicationContext(), "没有更多内容", Toast.LENGTH_SHORT).show();
				}else{
					// "999" is the server's error marker, and any other non-empty reply is read as
					// records; for example "7,Park,1,2;8,Choir,0,1" calls initTest twice and lists
					// only "Park".
					if(res.length>0 && !"999".equals(response)){
						for (int i1 = 0; i1 < res.length; i1++) {
							initTest(res[i1]);
						}
						// The adapter is built once, after every record has been parsed, and wraps
						// list1.
						adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, list1);
						lv.setAdapter(adapter);
					}else {
						if("999".equals(response)){
							Toast.makeText(getApplicationContext(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
						}
					}
				}
				
				
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "志愿组织管理error="+error.getMessage());
			}
		}){
			protected java.util.Map<String,String> getParams(){
				Map<String, String> params = new HashMap<String,String>();
				// CommonEntity.user must already be set, since its id is read when Volley builds
				// the request body.
				params.put("userid",CommonEntity.user.getId());
				Log.i("TAG", "志愿活动详情params="+params);
				return params;
			};
		};
		queue.add(request);
	}
	
	/**
	 * Each record is id,name,type,index and only type "1" is kept, so a record needs at least
	 * three fields to be tested and four once its type is "1".
	 */
	private void initTest(String res) {
		String[] re = res.split(",");
		ZYGLBean bean = new ZYGLBean();
		if(re[2].equals("1")){
			bean.setId(re[0]);
			bean.setName(re[1]);
			bean.setType(re[2]);
			bean.setIndex(re[3]);
			list.add(bean);
			list1.add(re[1]);
		}
		
	}

	/**
	 * The back arrow closes the screen and the right-hand header text is hidden, leaving only the
	 * title.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_wojiarudezz_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("我加入的组织");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		lv = (ListView)findViewById(R.id.lv_wojiarudezz);
		
	}

}
