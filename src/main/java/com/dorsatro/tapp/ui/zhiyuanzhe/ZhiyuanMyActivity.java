/*
 * Builds a volunteer's personal management screen. It wires a header, entries that open other
 * screens, and four collapsible sections, each tracked by a boolean flag paired with an arrow
 * icon. On creation it sends two Volley POST requests that refill the shared organization lists in
 * DataTool; the publish-activity entry later reads the first list or asks the server for one to
 * pass on. A scan entry starts a QR scanner, and a returned text of the form id-word sends a
 * sign-in or sign-out request. Every request goes through one queue owned by this activity and
 * stopped in onDestroy.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.GongYiQiuZhuListActivity;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.MyZuzhiBean;
import com.dorsatro.tapp.bean.MyZuzhiBean2;
import com.dorsatro.tapp.code.MipcaActivityCapture;
import com.dorsatro.tapp.util.DataTool;

import java.util.HashMap;
import java.util.Map;

/***
 * 志愿者个人管理页面
 */
public class ZhiyuanMyActivity extends Activity {
	
	/**
	 * Set in onCreate to this activity; used for the toasts shown from listeners and from Volley
	 * callbacks.
	 */
	private Context context;
	/**
	 * Expand flags for the create-organization, organization-approval, activity-approval and
	 * honor-points sections. True means collapsed, so the first tap expands a section; each tap
	 * flips the flag.
	 */
	private boolean b3=true,b4=true,b7=true,b8=true;
	
	/**
	 * Created in onCreate and used for every request this screen sends.
	 */
	private RequestQueue mQueue;
	private TextView tvZZSp,tvHDSP;
	private LinearLayout layoutCJZZ,layoutZZSP,layoutHDSP,layoutRYJF;
	private TextView tvWGLZZ,tvWCJHD,tvWJRZZ,tvWFBHD,tvCJZZ,
					 tvRYJF,tvStopHD;
	private TextView tvFBHD,tvRY,tvJF,tvSao,tvGongyi;
	private TextView tvCJGF,tvCJSH,tvZZW,tvZZY,tvHDW,tvHDY;
	/**
	 * Arrow icons paired with the b3, b4, b7 and b8 flags; each shows down22 while its section is
	 * expanded and right22 while it is collapsed.
	 */
	private ImageView iv3,iv4,iv7,iv8; 
	/**
	 * Approval blocks that initView hides when the role check fails.
	 */
	private RelativeLayout layoutHDs,layoutZZs;
	private View headview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before initheadView and initView look up their views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhiyuan_my);
		mQueue = Volley.newRequestQueue(this);
		context=ZhiyuanMyActivity.this;
		initheadView();
		initView();
		
		// Type "0" fills DataTool.zzList and type "1" fills DataTool.zzList2. The two requests run
		// independently, so either response may arrive first.
		initMyZZ("0");
		initMyZZ("1");
		// The boolean from this role check is not used here. Like every role lookup in this class,
		// it parses the role string as an int, so a non-numeric role throws NumberFormatException.
		DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()), 1);
	}
	private void initheadView() {
		headview = findViewById(R.id.ic_zhiyuanmy_headview);
		ImageView IvLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		IvLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();//点击返回键  关闭当前页面
			}
		});
		TextView teText=(TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		teText.setText("管理");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE hides the right-hand header text but keeps its space in the header layout,
		// unlike GONE.
		tvRight.setVisibility(View.INVISIBLE);
	}
	private void initView() {
		tvGongyi = (TextView) findViewById(R.id.tv_zhiyuanmy_gongyiqiuzhu);
		tvGongyi.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(ZhiyuanMyActivity.this,GongYiQiuZhuListActivity.class);
				startActivity(intent);
			}
		});
		iv3 = (ImageView) findViewById(R.id.iv_zhiyuanmy_3);
		iv4 = (ImageView) findViewById(R.id.iv_zhiyuanmy_4);
		iv7 = (ImageView) findViewById(R.id.iv_zhiyuanmy_7);
		iv8 = (ImageView) findViewById(R.id.iv_zhiyuanmy_8);
		layoutHDs = (RelativeLayout) findViewById(R.id.layout_zhiyuanmy_huodongshenpi_1);
		layoutZZs = (RelativeLayout) findViewById(R.id.layout_zhiyuanmy_zuzhishenpi_1);
		tvStopHD = (TextView) findViewById(R.id.tv_zhiyuanmy_stophuodong);
		tvStopHD.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ZhiyuanMyActivity.this,ZYStopHDActivity.class));
			}
		});
		// Users who fail the role check with argument 1 lose both approval blocks and the
		// stop-activity entry. Everything else on the screen stays available to them.
		if (!DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()), 1)) {
			layoutHDs.setVisibility(View.GONE);
			layoutZZs.setVisibility(View.GONE);
			tvStopHD.setVisibility(View.GONE);
		}
		layoutCJZZ = (LinearLayout) findViewById(R.id.layout_zhiyuanmy_chuangjianzuzhi);
		layoutZZSP = (LinearLayout) findViewById(R.id.layout_zhiyuanmy_zuzhishenpi);
		layoutHDSP = (LinearLayout) findViewById(R.id.layout_zhiyuanmy_huodongshenpi);
		layoutRYJF = (LinearLayout) findViewById(R.id.layout_zhiyuanmy_rongyujifen);
		tvWGLZZ = (TextView) findViewById(R.id.tv_zhiyuanmy_woguanlidezuzhi);
		tvWGLZZ.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),WoGuanLiDeZZActivity.class));
			}
		});
		tvWJRZZ = (TextView) findViewById(R.id.tv_zhiyuanmy_wojiarudezuzhi);
		tvWJRZZ.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),WoJiaRuDeZZActivity.class));
			}
		});
		tvCJZZ = (TextView) findViewById(R.id.tv_zhiyuanmy_chuangjianzuzhi);
		tvCJZZ.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggle pattern shared by the four collapsible sections: show the section, point
				// the arrow down, and clear the flag; the next tap reverses all three.
				if(b3){
					layoutCJZZ.setVisibility(View.VISIBLE);
					iv3.setImageResource(R.drawable.down22);
					b3=false;
				}else{
					layoutCJZZ.setVisibility(View.GONE);
					iv3.setImageResource(R.drawable.right22);
					b3=true;
				}
				
			}
		});
		tvZZSp = (TextView) findViewById(R.id.tv_zhiyuanmy_zuzhishenpi);
		tvZZSp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(b4){
					layoutZZSP.setVisibility(View.VISIBLE);
					iv4.setImageResource(R.drawable.down22);
					b4=false;
				}else{
					layoutZZSP.setVisibility(View.GONE);
					iv4.setImageResource(R.drawable.right22);
					b4=true;
				}
			}
		});
		tvWFBHD = (TextView) findViewById(R.id.tv_zhiyuanmy_wofabudehuodong);
		tvWFBHD.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),WoFaBuDeHDActivity.class));
			}
		});
		tvWCJHD = (TextView) findViewById(R.id.tv_zhiyuanmy_wocanjiadehuodong);
		tvWCJHD.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),WoCanJiaDeHDActivity.class));
			}
		});
		tvHDSP=(TextView)findViewById(R.id.tv_zhiyuanmy_huodongshenpi);
		tvHDSP.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				if(b7){
					layoutHDSP.setVisibility(View.VISIBLE);
					iv7.setImageResource(R.drawable.down22);
					b7=false;
				}else{
					layoutHDSP.setVisibility(View.GONE);
					iv7.setImageResource(R.drawable.right22);
					b7=true;
				}
			}
		});
		tvFBHD=(TextView)findViewById(R.id.tv_zhiyuanmy_fabuhuodong);
		tvFBHD.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View arg0) {
				// The same role check decides how publishing works. Users who pass go to
				// ChuangJianActivity only if they already have organizations. Others ask the
				// server what they may publish.
				if (DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()), 1)) { //对组织和活动管理
					// zzList holds whatever the type "0" response in initMyZZ last stored. Before
					// that response arrives, this check sees the list's earlier contents.
					if (DataTool.zzList.size()==0) {
						Toast.makeText(context, "你还未创建过志愿组织，不能发布志愿活动", Toast.LENGTH_SHORT).show();
					}else {
						startActivity(new Intent(ZhiyuanMyActivity.this,ChuangJianActivity.class));
					}
					
				}else {//普通志愿者
					String url = "http://203.0.113.10:8081/javaServser/volunteer/queryaddActivity";
					StringRequest addActivity=new StringRequest(Request.Method.POST, url, new Listener<String>() {
						@Override
						public void onResponse(String response) {
							Log.i("TAG", "发布活动response="+response);
							// Server replies are read as plain text. An empty reply means no
							// permission, "999" asks the user to log in again, and any other text
							// is handed raw to ChuangJianActivity2 under the "list" extra.
							if (TextUtils.isEmpty(response)) {						
								Toast.makeText(context, "没有权限", Toast.LENGTH_SHORT).show();
							} else if (!"999".equals(response)) {
								Intent intent=new Intent(ZhiyuanMyActivity.this,ChuangJianActivity2.class);
								intent.putExtra("list", response);
								startActivity(intent);
							}else{
								// Only "999" can reach this branch, so the toast always shows
								// here.
								if ("999".equals(response)) {
									Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
								}
							}
						}
					},new ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                        	// Failures are only logged, so the user sees no feedback when the
                        	// request itself fails.
                        	Log.i("TAG", "发布活动error="+volleyError.getMessage());
						}
                    }){
						@Override
						protected Map<String, String> getParams(){
							// Volley calls getParams when it builds the POST body, so the user id
							// is read at send time, not at click time.
							Map<String, String> map=new HashMap<String, String>();
							map.put("userid", CommonEntity.user.getId());
							Log.i("TAG", "发布活动params="+map);
							return map;
						}
					};
					mQueue.add(addActivity);
				}
			}
		});
		tvRYJF=(TextView) findViewById(R.id.tv_zhiyuanmy_rongyujifen);
		tvRYJF.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(b8){
					layoutRYJF.setVisibility(View.VISIBLE);
					iv8.setImageResource(R.drawable.down22);
					b8=false;
				}else{
					layoutRYJF.setVisibility(View.GONE);
					iv8.setImageResource(R.drawable.right22);
					b8=true;
				}
			}
		});
		
		tvCJGF=(TextView) findViewById(R.id.tv_zhiyuanmy_chuangjianzuzhi_guanfang);
		tvCJGF.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),ChuangJianZZActivity2.class));
			}
		});
		tvCJSH=(TextView) findViewById(R.id.tv_zhiyuanmy_chuangjianzuzhi_shehui);
		tvCJSH.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(),ChuangJianZZActivity.class));
			}
		});
		tvZZW=(TextView) findViewById(R.id.tv_zhiyuanmy_zuzhishenpi_wei);
		tvZZW.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getApplicationContext(),ZYZZSHActivity.class);
				intent.putExtra("zzsh", "wei");//属于未审核
				startActivity(intent);
			}
		});
		tvZZY=(TextView) findViewById(R.id.tv_zhiyuanmy_zuzhishenpi_yi);
		tvZZY.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getApplicationContext(),ZYZZSHActivity.class);
				intent.putExtra("zzsh", "yi");
				startActivity(intent);
			}
		});
		tvHDW=(TextView) findViewById(R.id.tv_zhiyuanmy_huodongshenpi_wei);
		tvHDW.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(ZhiyuanMyActivity.this,ZYHDShenpiActivity.class);
				intent.putExtra("sp", "0");
				startActivity(intent);
			}
		});
		tvHDY=(TextView) findViewById(R.id.tv_zhiyuanmy_huodongshenpi_yi);
		tvHDY.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(ZhiyuanMyActivity.this,ZYHDShenpiActivity.class);
				intent.putExtra("sp", "1");
				startActivity(intent);
			}
		});
		
		tvRY=(TextView) findViewById(R.id.tv_zhiyuanmy_woderongyu);
		tvRY.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getApplicationContext(),MyZhiyuanrongyuActivity.class));
			}
		});
		tvJF=(TextView) findViewById(R.id.tv_zhiyuanmy_wodejifen);
		tvJF.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getApplicationContext(),WodejifenActivity.class));
			}
		});
		tvSao=(TextView) findViewById(R.id.tv_zhiyuanmy_saoyisao);
		tvSao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();      
				intent.setClass(ZhiyuanMyActivity.this, MipcaActivityCapture.class);      
				// FLAG_ACTIVITY_CLEAR_TOP means that if a scanner instance is already in the task,
				// the activities above it are cleared instead of a new one being stacked.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Request code 123 is the only case handled in onActivityResult.
				startActivityForResult(intent, 123);      
			}
		});
	}
	
    /**
     * 接收二维码消息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) 
        {
            case 123:
                if (resultCode == RESULT_OK) 
                {
                    // Expects the scanner to return its text under the "result" extra.
                    Bundle bundle = data.getExtras();
                    if(bundle.getString("result").isEmpty()){
						Toast.makeText(context, "二维码错误", Toast.LENGTH_SHORT).show();
                    }else{
                    	if(bundle.getString("result").contains("-")){
                    		// The text must split into exactly two parts. For example, "42-start"
                    		// gives id "42" and word "start". "1-2-3" gives three parts and is
                    		// rejected. "42-" gives one part, because split drops trailing empty
                    		// strings.
                    		String[] array=bundle.getString("result").split("-");
                        	//签到
                    		if (array.length==2) {
								initQiaoDao(array[0],array[1]);
							}else {
								Toast.makeText(context, "二维码错误", Toast.LENGTH_SHORT).show();
							}
                    	}else {
							Toast.makeText(context, "二维码错误", Toast.LENGTH_SHORT).show();
						}
                    }
                    
                }
                break;
        }
    }
	/**
	 * Sends one sign request for activity id. When t is exactly "start" the type is "0" (sign in);
	 * any other word gives type "1" (sign out).
	 */
	private void initQiaoDao(final String id,final String t) {
		String url = "http://203.0.113.10:8081/javaServser/volunteer/activitySign";
		StringRequest start=new StringRequest(Request.Method.POST, url, new Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "扫码签到response="+response);
				// Maps the server's result codes to messages: "0" means success, and "-1" to "-7"
				// mean not registered, not approved, sign-in timeout, already signed in, not yet
				// signed in, already signed out, and sign-out timeout. Any other reply shows
				// nothing.
				if ("0".equals(response)) {
					Toast.makeText(context, "签到成功", Toast.LENGTH_SHORT).show();
				}else if ("-1".equals(response)) {
					Toast.makeText(context, "对不起，您没有报名该活动", Toast.LENGTH_SHORT).show();
				}else if ("-2".equals(response)) {
					Toast.makeText(context, "对不起，您报名未通过审批", Toast.LENGTH_SHORT).show();
				}else if ("-3".equals(response)) {
					Toast.makeText(context, "对不起，签到超时", Toast.LENGTH_SHORT).show();
				}else if ("-4".equals(response)) {
					Toast.makeText(context, "已经签到，请勿重复签到", Toast.LENGTH_SHORT).show();
				}else if ("-5".equals(response)) {
					Toast.makeText(context, "对不起，请先签到", Toast.LENGTH_SHORT).show();
				}else if ("-6".equals(response)) {
					Toast.makeText(context, "已经签退，请勿重复签退", Toast.LENGTH_SHORT).show();
				}else if ("-7".equals(response)) {
					Toast.makeText(context, "对不起，签退超时", Toast.LENGTH_SHORT).show();
				}
			}
		},new ErrorListener() {
	         @Override
	         public void onErrorResponse(VolleyError volleyError) {
	         	Log.i("TAG", "扫码签到error="+volleyError.getMessage());
			}
	     }){
			@Override
			protected Map<String, String> getParams(){
				// Parameters are built when Volley sends the request, using the id and word
				// captured from the scan.
				Map<String, String> map=new HashMap<String, String>();
				map.put("userid", CommonEntity.user.getId());
				map.put("activityid", id);
				String type="";
				// Case-sensitive, so "Start" is sent as type "1".
				if (t.equals("start")) {
					type="0";
				}else {
					type="1";
				}
				map.put("type", type);
				Log.i("TAG", "扫码签到params="+map);
				return map;
			}
		};
		mQueue.add(start);
	}
	/**
	 * Fetches the user's volunteer organizations of the given type and stores the parsed list in
	 * the DataTool list for that type. Nothing is returned to the caller, and results only show
	 * through DataTool.
	 */
	private void initMyZZ(final String type) {
		String url = "http://203.0.113.10:8081/javaServser/volunteer/querymyvolunteerGroup";
		StringRequest list=new StringRequest(Request.Method.POST, url, new Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "我创建的志愿组织response="+response);
				// An empty reply shows a no-more-content toast and leaves both lists unchanged.
				if (TextUtils.isEmpty(response)) {						
					Toast.makeText(getApplicationContext(), "没有更多内容", Toast.LENGTH_SHORT).show();
				} else{
					if ("999".equals(response)) {
						Toast.makeText(getApplicationContext(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
					}else if (!"0".equals(response)) {
						// Only "0" selects zzList; any other type value writes zzList2.
						if ("0".equals(type)) {
							// The old list object is emptied first, then the field is replaced
							// with the newly parsed list of MyZuzhiBean items.
							DataTool.zzList.clear();
							DataTool.zzList=JSON.parseArray(response,MyZuzhiBean.class);
							Log.i("TAG", "zz="+DataTool.zzList);
						} else {
							// Same replace step for the second list, parsed as MyZuzhiBean2 items.
							DataTool.zzList2.clear();
							DataTool.zzList2=JSON.parseArray(response,MyZuzhiBean2.class);
							Log.i("TAG", "zz="+DataTool.zzList2);
						}
						
					}
				}
			}
		},new ErrorListener() {
	         @Override
	         public void onErrorResponse(VolleyError volleyError) {
	         	// Errors are only logged, so DataTool keeps its previous contents.
	         	Log.i("TAG", "我创建的志愿组织error="+volleyError.getMessage());
			}
	     }){
			@Override
			protected Map<String, String> getParams(){
				Map<String, String> map=new HashMap<String, String>();
				// Sends the current user's id together with the type captured when initMyZZ was
				// called.
				map.put("userid", CommonEntity.user.getId());
				map.put("type", type);
				Log.i("TAG", "我创建的志愿组织params="+map);
				return map;
			}
		};		
		mQueue.add(list);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the dispatchers of the queue created in onCreate; each instance of this activity
		// owns its own queue.
		mQueue.stop();
	}
}
