/*
 * Shows the current user's volunteer points and activity count. It picks a display name, hides the
 * result layout, then POSTs the user id to the ranking endpoint and fills the texts from the JSON
 * reply. initView must run before the layout is hidden in onCreate and before initData, because
 * both use the views and the name it sets. The request queue created in onCreate is stopped in
 * onDestroy.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.ZhiYuanPaiMingBean;
import com.dorsatro.tapp.util.SPUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的积分的detail界面
 */
public class WodejifenActivity extends Activity {

	private View headview;
	private RequestQueue queue;
	private Context context;
	private LinearLayout layout;
	private TextView tvname;
	private SPUtil sputil;
	private TextView tvFenshu;
	private TextView tvCishu;
	/**
	 * Display name chosen once in initView and reused in the points text when the reply arrives.
	 */
	private String name;
	private int cishu;
	private int fen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wodejifen);
		//获取volley请求队列
		queue = Volley.newRequestQueue(this);
		context = this;
		sputil = new SPUtil(this);
		initheadView();
		initView();
		//设置加载不出来数据的时候不显示该布局的控制
		layout.setVisibility(View.GONE);
		initData();
		
	}
	private void initData() {
		String url = "http://203.0.113.1:8081/javaServser/volunteer/Myrank";
		StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("TAG", "我的积分response="+response);
				// "999" is ignored and leaves the layout hidden, while "0" means the user has no
				// activity record.
				if("999".equals(response)){
				}else if("0".equals(response)){
					layout.setVisibility(View.GONE);
					Toast.makeText(context, "您尚未参与过志愿者活动", Toast.LENGTH_LONG).show();
				}else{
					// Any other reply is parsed as JSON, with vgNumber giving the count and vgYear
					// the points; for example vgYear 35, vgNumber 4 and name A show "A的总积分为35分"
					// and "共参与志愿活动4次".
					layout.setVisibility(View.VISIBLE);
					//解析response
					ZhiYuanPaiMingBean bean = JSON.parseObject(response,ZhiYuanPaiMingBean.class );
					//获得参与活动的次数以及积分
					cishu = bean.getVgNumber();
					fen = bean.getVgYear();
					tvFenshu.setText((name)+"的总积分为"+fen+"分");
					tvCishu.setText("共参与志愿活动"+cishu+"次");
				}
				
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "我的积分error="+error.getMessage());
			}
		}){
			protected java.util.Map<String,String> getParams(){
				Map<String, String> params = new HashMap<String,String>();
				// Reads CommonEntity.user, which must be set before this screen starts; initView
				// reads it too.
				params.put("userid",CommonEntity.user.getId());
				Log.i("TAG", "我的积分params="+params);
				return params;
			};
		};
		queue.add(request);
		
	}
	private void initView() {
		tvname = (TextView) findViewById(R.id.tv_wodejifen_name);
		tvFenshu = (TextView) findViewById(R.id.tv_wodejifen_fenshu);
		tvCishu = (TextView) findViewById(R.id.tv_wodejifen_cishu);
		layout = (LinearLayout)findViewById(R.id.layout_wodejifen);
		//依次取真实名字、昵称，都没有时用保存的用户名
		if(!TextUtils.isEmpty(CommonEntity.user.getRealname()) && !"0".equals(CommonEntity.user.getRealname())){
			name = CommonEntity.user.getRealname();
		}else if(!TextUtils.isEmpty(CommonEntity.user.getNickName()) && !"0".equals(CommonEntity.user.getNickName())){
			name = CommonEntity.user.getNickName();
		}else{
			name = sputil.getUsername();
		}
		//设置头是谁的积分
		tvname.setText((name)+"的积分");
	}
	private void initheadView() {
		headview = findViewById(R.id.ic_wodejifenactvity_headview);
		ImageView ivLeft = (ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		TextView tvTitle = (TextView)headview.findViewById(R.id.tv_headview_geren_item_title);
		TextView tvRight = (TextView)headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
		tvTitle.setText("我的积分");
		ivLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatcher threads, so no further requests are processed
		// after the screen closes.
		queue.stop();
	}
}
