/*
 * Shows the discussion page for one circle activity. The activity arrives in the "bean" extra and
 * the role in the "s" extra, and together they decide which controls appear. Volley POST requests
 * then fill in the notice, the comment list, the like state, the sign-in state and whether a quiz
 * exists. onCreate finds all views before it queues any request, because the success handlers of
 * those first requests write straight into the views. Likes change the count first and are undone
 * by revertZan if the server refuses, while initAll re-reads the stored like flag.
 */
package com.dorsatro.tapp.ui.lianxi3;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dorsatro.tapp.ActiveDaTiActivity;
import com.dorsatro.tapp.ActiveDaTiPMActivity;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.LXQZPingLunAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.lianxi.Activity_All;
import com.dorsatro.tapp.bean.lianxi.Circle_Activity;
import com.dorsatro.tapp.bean.lianxi.Circle_ActivityMainComment;
import com.dorsatro.tapp.code.MipcaActivityCapture;
import com.dorsatro.tapp.ui.lianxi.qz.LXQZPingLunDetailActivity;
import com.dorsatro.tapp.util.BitmapUtil;
import com.dorsatro.tapp.util.Md5Util;
import com.dorsatro.tapp.util.WaitDialog;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LXQZHDTalkActivity extends Activity {
	/**
	 * Activity being viewed, read from the intent in onCreate. Every request uses its id, so it
	 * must be set before any init or click handler runs.
	 */
	private Circle_Activity bean;
	/**
	 * Last parsed queryActivityAll reply. It is replaced on each successful initAll response.
	 */
	private Activity_All activity_all;
	private RequestQueue queue;
	private Context context;
	/**
	 * waitdialog covers the initAll load and is also closed by initSign's reply. waitdialog2
	 * covers a like request and is closed by the next initAll reply or by revertZan.
	 */
	private WaitDialog waitdialog,waitdialog2;

	private View headview;
	private Button dialogBtn;
	private ImageView dialogImg,ivQianDao,ivZan,ivFenXiang,ivFaBiao,ivLogo;
	private ImageView dialogBack;
	private EditText dialogEt;
	private AlertDialog dialog;

	private ListView lv;
	private List<Circle_ActivityMainComment> list;
	private LinearLayout layoutZan_Fenxiang;
	/**
	 * "0" when the user has not liked the activity and "1" when they have, as set by initAll from
	 * getIsFun. The like button and initZan read it to choose the direction. Only the initAll
	 * reply changes it, not initZan itself.
	 */
	private String zan="";
	/**
	 * Encoded image chosen for a new comment. Empty means no image, which initOK sends as photo
	 * "0".
	 */
	private String pinglunImg="";
	/**
	 * Like count shown in tvZan. It is seeded from getCa_Number in initData and moved by one on
	 * each tap, or moved back by revertZan.
	 */
	private int zanNum=0;

	private TextView tvDaTi,tvPaiming,tvCy,tvContent,tvGonggao,tvZan;
	private LXQZPingLunAdapter adapter;
	/**
	 * Replaced by the "s" extra in onCreate. Only the value "s" keeps the posting, sign-in and
	 * like/share controls and allows the manage entry.
	 */
	private String role="a";
	private IWXAPI api;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxqzhdtalk);
		waitdialog=new WaitDialog(this);
		waitdialog2=new WaitDialog(this);
		queue=Volley.newRequestQueue(this);
		context=this;
		// Both extras are read before the init calls below, because those calls depend on bean and
		// role.
		bean=(Circle_Activity) getIntent().getSerializableExtra("bean");
		role=getIntent().getStringExtra("s");
		
		//微信分享
		ShareSDK.initSDK(this);
		api=WXAPIFactory.createWXAPI(LXQZHDTalkActivity.this, "YOUR_WECHAT_APP_ID",true);
		// 将该app注册到微信
		boolean a=api.registerApp("YOUR_WECHAT_APP_ID");

		// The registration result is only logged; sharing itself goes through OnekeyShare in
		// showShare.
		Log.i("TAG", "a="+a);

		// initView must find the views before initData and the response handlers write into them.
		// initAll runs here and again from onResume, so first entry queues two full loads.
		initheadView();
		initView();
		initDati();
		initData();
		initAll();
		initSign();
		Log.i("TAG", "s=========="+role);
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue ends its dispatchers, so queued requests are not sent after the page
		// is gone.
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}

	/**
	 * Asks whether the activity has a quiz. Only the reply "1" makes the quiz and ranking entries
	 * visible; "999", "0", empty or any other reply leaves them as the layout set them.
	 */
	private void initDati() {
		String url="http://203.0.113.10:8081/javaServser/connection/isHaveSheet";
		StringRequest req=new StringRequest(Request.Method.POST, url, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("TAG","圈子活动讨论查询签到response"+response);
				if("999".equals(response)){
				}else if(!TextUtils.isEmpty(response)&&!"0".equals(response)){
					if("1".equals(response)){
						tvDaTi.setVisibility(View.VISIBLE);
						tvPaiming.setVisibility(View.VISIBLE);
					}
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "圈子活动讨论查询签到error="+error.getMessage());
			}
		}
		){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params=new HashMap<>();
				params.put("activityid", bean.getCa_Id()+"");

				Log.i("TAG", "圈子活动讨论查询签到params="+params);
				return params;
			}
		};
		queue.add(req);
	}
	//签到
	private void initSign() {
		// Reads the user's sign-in state and closes waitdialog. The reply is split on ";" and only
		// a first field of "1" marks the button as signed and disables it. For example, "1;x"
		// locks the button and "0;x" leaves it tappable.
		String url="http://203.0.113.10:8081/javaServser/connection/isSign";
		StringRequest req=new StringRequest(Request.Method.POST, url, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				waitdialog.dismiss();
				Log.i("TAG","圈子活动讨论查询签到response"+response);
				if("999".equals(response)){
				}else if(!TextUtils.isEmpty(response)){

					String[] split = response.split(";");
					String state=split[0]+"";
					if("1".equals(state)){
						ivQianDao.setImageResource(R.drawable.qiandao_ok);
						ivQianDao.setEnabled(false);
					}
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "圈子活动讨论查询签到error="+error.getMessage());
			}
		}
				){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params=new HashMap<>();
				params.put("userid", CommonEntity.user.getId());
				params.put("activityid", bean.getCa_Id()+"");

				Log.i("TAG", "圈子活动讨论查询签到params="+params);
				return params;
			}
		};
		queue.add(req);
	}

	/**
	 * Loads the like flag, notice and comments. Only a reply that is neither "999", "0" nor empty
	 * is parsed with fastjson into Activity_All.
	 */
	private void initAll() {
		waitdialog.show();
		String url="http://203.0.113.10:8081/javaServser/connection/queryActivityAll";
		StringRequest req=new StringRequest(Request.Method.POST, url, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				// Both dialogs are closed here because this reply also ends the wait that initZan
				// started after a successful like.
				waitdialog2.dismiss();
				waitdialog.dismiss();
				Log.i("TAG","圈子活动讨论查询response"+response);
				if("999".equals(response)){
				}else{
					if(!TextUtils.isEmpty(response)&&!"0".equals(response)){
						activity_all=JSON.parseObject(response, Activity_All.class);
						// getIsFun is compared as text, so any value other than 0 counts as liked.
						if("0".equals(activity_all.getIsFun()+"")){
							zan="0";
							ivZan.setImageResource(R.drawable.quanzi_zan_0);
						}else{
							zan="1";
							ivZan.setImageResource(R.drawable.quanzi_zan_1);
						}
						if(activity_all.getNotify()!=null){
							tvGonggao.setText(activity_all.getNotify().getAn_Content());
						}
						// A new adapter is built on each reload that has comments. An empty
						// comment list leaves the previous adapter and height in place, so
						// setListViewHeightBasedOnChildren is only reached with at least one row.
						if(activity_all.getmComments().size()>=1){
							list=activity_all.getmComments();
							adapter=new LXQZPingLunAdapter(context, list);
							lv.setAdapter(adapter);
							setListViewHeightBasedOnChildren(lv);
						}
					}
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "圈子活动讨论查询error="+error.getMessage());
			}
		}
				){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params=new HashMap<>();
				params.put("userid", CommonEntity.user.getId());
				params.put("activityid", bean.getCa_Id()+"");

				Log.i("TAG", "圈子活动讨论查询params="+params);
				return params;
			}
		};
		queue.add(req);
	}

	/**
	 * Back closes the page. The right-hand "manage" text opens LXQZHDTalkGLActivity with the same
	 * bean.
	 */
	private void initheadView(){
		headview=findViewById(R.id.ic_lxqzhdtalk_headview);
		ImageView ivLeft=(ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle=(TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("活动讨论");

		TextView tvRight=(TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("管理");
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(context, LXQZHDTalkGLActivity.class);
				intent.putExtra("bean", bean);
				startActivity(intent);
			}
		});
		// Manage shows only when role is "s" and the logged-in user's id equals the owner id,
		// compared as strings. Otherwise it is INVISIBLE, which still keeps its space in the
		// header.
		if("s".equals(role)&&CommonEntity.user.getId().equals(bean.getCa_UserId()+"")){
			tvRight.setVisibility(View.VISIBLE);
		}else{
			tvRight.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Fills the fixed parts of the page from bean. It must follow initView because it writes into
	 * tvContent, ivLogo and tvZan.
	 */
	private void initData(){
		tvContent.setText(bean.getCa_Content());
		Glide.with(context).load(Md5Util.NewUrl(bean.getCa_Photo())).placeholder(R.drawable.empty).error(R.drawable.empty).into(ivLogo);
		zanNum=bean.getCa_Number();
		tvZan.setText(zanNum+"");
	}

	@Override
	protected void onResume() {
		super.onResume();
		initAll();
	}

	@Override
	protected void onStop() {
		// Both wait dialogs are closed when the page leaves the screen, so neither stays open over
		// the next activity.
		super.onStop();
		waitdialog2.dismiss();
		waitdialog.dismiss();
		Log.i("TAG", "onStop onStop onStop");
	}

	//	微信分享
	private void showShare() {
		// Builds a OnekeyShare panel from the activity title and photo, using a fixed app link and
		// invite text. Comment and site are set to a single space.
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setTitle(bean.getCa_Title());
		oks.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dorsatro.tapp");
		oks.setText("示例组织发布新活动了，快来参与吧~");
		oks.setImageUrl(Md5Util.NewUrl(bean.getCa_Photo()));				//微信图片分享

		oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dorsatro.tapp"); 	// url仅在微信（包括好友和朋友圈）中使用
		oks.setComment(" ");
		oks.setSite(" ");
		oks.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dorsatro.tapp");
		// 启动分享GUI
		oks.show(this);
	}

	/**
	 * Looks up every view and wires the clicks that open the quiz, ranking, member list, posting
	 * page, QR scan and share panel.
	 */
	private void initView() {
		tvDaTi=(TextView) findViewById(R.id.tv_lxqzhdtalk_dati);
		tvDaTi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(context, ActiveDaTiActivity.class);
				intent.putExtra("bean", bean);
				startActivity(intent);
			}
		});
		tvPaiming=(TextView) findViewById(R.id.tv_lxqzhdtalk_paiming);
		tvPaiming.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(context, ActiveDaTiPMActivity.class);
				intent.putExtra("bean", bean);
				startActivity(intent);
			}
		});
		tvCy=(TextView) findViewById(R.id.tv_lxqzhdtalk_cy);
		tvCy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(context, LXQZHDCYListActivity.class);
				intent.putExtra("activityid", bean.getCa_Id()+"");
				startActivity(intent);
			}
		});

		layoutZan_Fenxiang=(LinearLayout) findViewById(R.id.layout_lxqz_detail_layout_zan_fenxiang);

		lv=(ListView) findViewById(R.id.lv_lxqz_detail_lv);
		lv.setFocusable(false);
		// Opens the comment detail for the tapped row and passes the role along. The adapter
		// exists only after initAll has loaded comments, so rows can only be tapped after that.
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
									long arg3) {
				Intent intent=new Intent(context, LXQZPingLunDetailActivity.class);
				intent.putExtra("bean", adapter.getItem(arg2));
				intent.putExtra("s", role);
				startActivity(intent);
			}
		});
		tvContent=(TextView) findViewById(R.id.tv_lxqz_detail_shuoming);
		tvGonggao=(TextView) findViewById(R.id.tv_lxqz_detail_gonggao);
		tvZan=(TextView) findViewById(R.id.tv_lxqz_detail_zan);


		ivQianDao=(ImageView) findViewById(R.id.iv_lxqz_detail_qiandao);
		ivZan=(ImageView) findViewById(R.id.iv_lxqz_detail_zan);
		ivFenXiang=(ImageView) findViewById(R.id.iv_lxqz_detail_fenxiang);
		ivFenXiang.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showShare();
			}
		});
		ivFaBiao=(ImageView) findViewById(R.id.iv_lxqz_detail_fabiao);
		ivLogo=(ImageView) findViewById(R.id.iv_lxqz_detail_logo);

		// Changes the count before the request is sent. With zanNum 5 and zan "0", a tap shows 6
		// and initZan sends type "1"; if the server refuses, revertZan shows 5 again.
		ivZan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if("0".equals(zan)){
					tvZan.setText((++zanNum)+"");
				}else{
					tvZan.setText((--zanNum)+"");
				}

				initZan();
			}
		});

		ivFaBiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(context, LXQZHDTalkPLActivity.class);
				intent.putExtra("activityid", bean.getCa_Id()+"");
				startActivity(intent);
			}
		});
		// Sign-in starts a QR scan under request code 123, and onActivityResult checks the scanned
		// text.
		ivQianDao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(context, MipcaActivityCapture.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, 123);
			}
		});

		// Viewers whose role is not "s" cannot post, sign in, like or share.
		if(!"s".equals(role)){
			ivFaBiao.setVisibility(View.GONE);
			ivQianDao.setVisibility(View.GONE);
			layoutZan_Fenxiang.setVisibility(View.GONE);
		}
		// An activity of type 0 has no sign-in, whatever the role.
		if("0".equals(bean.getCa_Type()+"")){
			ivQianDao.setVisibility(View.GONE);
		}
	}

	/**
	 * Sends the sign-in after a matching scan. A reply of "0" or empty counts as success and locks
	 * the button. "999", "-1", "-2", "3" and "-4" each show their own message, and any other reply
	 * shows nothing.
	 */
	private void initQianDao() {
		String url="http://203.0.113.10:8081/javaServser/connection/signCircleActivity";
		StringRequest req=new StringRequest(Request.Method.POST, url, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("TAG","联系圈子签到response"+response);
				if(!"0".equals(response)&&!TextUtils.isEmpty(response)){
					if("999".equals(response)){
						Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
					}else if("-1".equals(response)){
						Toast.makeText(context, "对不起，您尚未报名该活动", Toast.LENGTH_SHORT).show();
					}else if("-2".equals(response)){
						Toast.makeText(context, "对不起，您尚未成功报名该活动", Toast.LENGTH_SHORT).show();
					}else if("3".equals(response)){
						Toast.makeText(context, "对不起，活动已经结束", Toast.LENGTH_SHORT).show();
					}else if("-4".equals(response)){
						Toast.makeText(context, "您经成功签到，请勿重复签到", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(context, "签到成功", Toast.LENGTH_SHORT).show();
					ivQianDao.setImageResource(R.drawable.qiandao_ok);
					ivQianDao.setEnabled(false);
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "联系查询签到error="+error.getMessage());
			}
		}
				){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params=new HashMap<>();
				params.put("activityid", bean.getCa_Id()+"");
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "联系圈子查询签到params="+params);
				return params;
			}
		};
		queue.add(req);
	}

	/**
	 * Builds the comment dialog. An empty AlertDialog is shown first, so the custom layout set on
	 * its window afterwards replaces the alert's own content.
	 */
	private void initFaBiao() {
		AlertDialog.Builder builder=new Builder(context);
		dialog=builder.create();
		dialog.show();
		dialog.setCancelable(false);
		Window win=dialog.getWindow();
		View view=getLayoutInflater().inflate(R.layout.layout_quanzi_pinglun_dailog, null);
		dialogEt=(EditText) view.findViewById(R.id.et_quanzi_pinglun_dialog_content);
		dialogImg=(ImageView) view.findViewById(R.id.iv_quanzi_pinglun_dialog_img);
		dialogBtn=(Button) view.findViewById(R.id.btn_quanzi_pinglun_dialog_ok);
		dialogBack=(ImageView) view.findViewById(R.id.iv_quanzi_pinglun_dialog_back);

		win.setContentView(view);
		// Clearing these flags lets the EditText inside the dialog take focus and raise the
		// keyboard.
		win.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		dialogBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		dialogImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Index 0 is the camera, handled by cameraMethod. Any other choice opens the
				// gallery picker under REQUEST_PICK_IMAGE.
				CharSequence[] items={"相机","相册"};
				new AlertDialog.Builder(context)
						.setTitle("选择图片来源")
						.setItems(items, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								if(which==0){
									cameraMethod(IMAGE_CODE);
								}else{
									Intent i=new Intent("android.intent.action.PICK",Media.EXTERNAL_CONTENT_URI);
									startActivityForResult(i, REQUEST_PICK_IMAGE);
								}
							}
						}).create().show();
			}
		});
		dialogBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				initOK();
			}
		});
	}

	/**
	 * Posts the comment only when text was entered. A reply of "0" or empty counts as success and
	 * calls initAll to show the new comment. The dialog is closed on every reply and on error.
	 */
	private void initOK() {
		if(TextUtils.isEmpty(dialogEt.getText())){
			Toast.makeText(context, "请填写内容", Toast.LENGTH_SHORT).show();
		}else{
			String url="http://203.0.113.10:8081/javaServser/connection/publishMainActivityComment";
			StringRequest req=new StringRequest(Request.Method.POST, url, new Listener<String>() {

				@Override
				public void onResponse(String response) {
					dialog.dismiss();
					Log.i("TAG","联系圈子发表评论response"+response);
					if(!"0".equals(response)&&!TextUtils.isEmpty(response)){
						if("999".equals(response)){
							Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(context, "发表成功", Toast.LENGTH_SHORT).show();
						initAll();
					}

				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					dialog.dismiss();
					Log.i("TAG", "联系圈子发表评论error="+error.getMessage());
				}
			}
					){
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params=new HashMap<>();
					params.put("activityid", bean.getCa_Id()+"");
					params.put("userid", CommonEntity.user.getId());
					params.put("content", dialogEt.getText().toString());
					if(TextUtils.isEmpty(pinglunImg)){
						params.put("photo","0");
					}else{
						params.put("photo",pinglunImg);
					}
					Log.i("TAG", "联系圈子发表评论params="+params);
					return params;
				}
			};
			queue.add(req);
			// Sets a 500000 ms timeout with zero retries, so a slow upload is neither cut off
			// early nor posted twice.
			req.setRetryPolicy(new DefaultRetryPolicy(500000, 0, 1.0f));
		}
	}

	/**
	 * Undoes the tap made in the like click handler. zan still holds the old value, so "0" means
	 * the tap added one and one is taken off here.
	 */
	private void revertZan() {
		waitdialog2.dismiss();
		if("0".equals(zan)){
			tvZan.setText((--zanNum)+"");
		}else{
			tvZan.setText((++zanNum)+"");
		}
	}

	/**
	 * Sends "type" "1" to like or "-1" to unlike, chosen from zan when getParams runs. Only "0" or
	 * an empty reply is success: it swaps the icon and calls initAll to reload zan. Any other
	 * reply or an error calls revertZan.
	 */
	private void initZan() {
		waitdialog2.show();
		String url="http://203.0.113.10:8081/javaServser/connection/FunCircleActivity";
		StringRequest req=new StringRequest(Request.Method.POST, url, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("TAG","联系圈子赞response"+response);
				if("0".equals(response)||TextUtils.isEmpty(response)){
					if("0".equals(zan)){
						Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
						ivZan.setImageResource(R.drawable.quanzi_zan_1);
					}else{
						Toast.makeText(context, "取消点赞", Toast.LENGTH_SHORT).show();
						ivZan.setImageResource(R.drawable.quanzi_zan_0);
					}
					initAll();
				}else{
					revertZan();
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "联系圈子赞error="+error.getMessage());
				revertZan();
			}
		}
				){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params=new HashMap<>();
				params.put("activityid", bean.getCa_Id()+"");
				params.put("userid", CommonEntity.user.getId());
				if("0".equals(zan)){
					params.put("type","1");
				}else{
					params.put("type","-1");
				}
				Log.i("TAG", "联系圈子赞params="+params);
				return params;
			}
		};
		queue.add(req);
	}

	/**
	 * Fixes the list height to the sum of its rows. This lets every row show without the list
	 * scrolling on its own.
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {   
		// 获取ListView对应的Adapter   
		ListAdapter listAdapter = listView.getAdapter();   
		if (listAdapter == null) {   
			return;   
		}   

		int totalHeight = 0;   
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目   
			View listItem = listAdapter.getView(i, null, listView);   
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural size.
			listItem.measure(0, 0); // 计算子项View 的宽高   
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度   
		}   

		ViewGroup.LayoutParams params = listView.getLayoutParams();   
		// Adds one divider between each pair of rows. For example, 3 rows of 100 px with a 2 px
		// divider give 300 + 2 × 2 = 304.
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));   
		// listView.getDividerHeight()获取子项间分隔符占用的高度   
		// params.height最后得到整个ListView完整显示需要的高度   
		listView.setLayoutParams(params);   
	}   

	/**
	 * Request codes for the gallery and camera. They are kept apart from the scan code 123 so each
	 * result reaches the right branch below.
	 */
	private static final int REQUEST_PICK_IMAGE = 1;
	private static final int IMAGE_CODE = 2;
	/**
	 * Folder where cameraMethod puts the temporary photo file.
	 */
	private static String saveDir = Environment.getExternalStorageDirectory() + "";
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_PICK_IMAGE:
				if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK
						&& data != null) {
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					// A null path from getRealFilePath leaves any earlier chosen image in place.
					if (picturePath == null) {
						break;
					}

					// The encoded string is kept for initOK, while a scaled-down bitmap is shown
					// as the preview.
					pinglunImg=BitmapUtil.bitmapToString(picturePath);
					dialogImg.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
				}
				break;

			case IMAGE_CODE:
				break;
			// The scanner returns its text in the "result" extra. Empty text shows an error, and
			// only text equal to the MD5 of the activity id sends initQianDao, so a code for
			// another activity does nothing.
			case 123:
				if (resultCode == Activity.RESULT_OK) {
					Bundle bundle = data.getExtras();
					if(bundle.getString("result").isEmpty()){
						Toast.makeText(context, "二维码错误", Toast.LENGTH_SHORT).show();
					}else{
						String result=bundle.getString("result");
						if(result.equals(Md5Util.getMd5(bean.getCa_Id()+ ""))){
							initQianDao();
						}
					}
				}
				break;
			default:
				break;

		}

	}

	/**
	 * Prepares an empty temp1.jpg under saveDir and asks the camera to write its photo there
	 * through EXTRA_OUTPUT. The file is deleted and recreated first so an older shot is not kept.
	 * If creating it fails, the camera is not started.
	 */
	private void cameraMethod(int path) {
		File dirFile = new File(saveDir);
		if (!dirFile.exists()) {
			dirFile.mkdir();
		}

		File file = null;
		if (path == IMAGE_CODE) {
			file = new File(saveDir, "temp1" + ".jpg");
		}

		file.delete();

		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}

		Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(i, path);
	}
}
