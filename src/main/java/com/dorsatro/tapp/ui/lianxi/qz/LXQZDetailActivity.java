/*
 * Shows one circle, passed in as the Serializable "bean" extra, with its text, logo and like
 * count, and lets the user like it, sign in to its activity and post comments. Every server call
 * is a form POST queued on the single Volley queue, with parameters built from bean and the
 * current user. onCreate wires the header and views, fills in data, then asks for the announcement
 * and for the sign-in and like status; onResume asks for both again. The fields zan, zanNum and
 * pinglunImg carry state between click handlers, request callbacks and onActivityResult. A like
 * changes the counter at once and undoZan reverses it if the server does not store it.
 */
package com.dorsatro.tapp.ui.lianxi.qz;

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
import android.widget.ListAdapter;
import android.widget.ListView;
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
import com.dorsatro.tapp.adapter.LXQZPingLunAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.lianxi.Circle;
import com.dorsatro.tapp.bean.lianxi.Circle_All;
import com.dorsatro.tapp.bean.lianxi.Circle_MainComment;
import com.dorsatro.tapp.code.MipcaActivityCapture;
import com.dorsatro.tapp.util.BitmapUtil;
import com.dorsatro.tapp.util.Md5Util;
import com.dorsatro.tapp.util.WaitDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系圈子详情界面
 *
 */
public class LXQZDetailActivity extends Activity {

	/**
	 * Included header layout; initheadView looks up its title, back and manage controls inside it.
	 */
	private View headview;// 头布局
	private ListView lv;

	private TextView tvGonggao;// 公告
	private TextView tvContent;// 内容
	private TextView tvZan;// 赞总数
	private ImageView ivFenXiang;// 分享
	private ImageView ivQianDao;//签到
	private ImageView ivZan;// 赞
	private ImageView ivFaBiao;// 发表
	private ImageView ivLogo;// 圈子logo

	/**
	 * Set once in onCreate and read by every getParams for the circle id and activity id, so the
	 * launching intent must carry it or onCreate fails at the next line.
	 */
	private Circle bean;// 圈子实体类

	private RequestQueue queue;
	private Context context;
	/**
	 * "0" means not liked and "1" liked, as last reported by IsQianDao; the click handler, initZan
	 * and undoZan handle any value other than "0" as liked.
	 */
	private String zan = "";// 是否点赞
	/**
	 * String form of the picked picture from BitmapUtil.bitmapToString; initFaBiao clears it each
	 * time the dialog opens, and initOK sends "0" as the photo while it is empty.
	 */
	private String pinglunImg = "";// 评论图片

	/**
	 * Root of external storage, read once when the class loads; cameraMethod creates temp1.jpg
	 * here.
	 */
	private static String saveDir = Environment.getExternalStorageDirectory()
			+ "";
	/**
	 * Gallery request code; the QR scan uses 123 and the camera uses 2, all handled by
	 * onActivityResult.
	 */
	private final static int REQUEST_PICK_IMAGE = 1;

	private LXQZPingLunAdapter adapter;
	private List<Circle_MainComment> list;

	private AlertDialog dialog;
	private EditText dialogEt;
	private ImageView dialogImg;
	private Button dialogBtn;
	private ImageView dialogBack;

	// 进度条蒙板
	private WaitDialog waitdialog;
	/**
	 * waitdialog covers the first load; waitdialog2 covers a like request. IsQianDao's callbacks
	 * close both, and undoZan also closes the second.
	 */
	private WaitDialog waitdialog2;

	private Circle_All gonggao;// 公告
	/**
	 * Seeded from bean.getCa_Number() in onCreate and changed locally on each like click before
	 * the server answers.
	 */
	private int zanNum = 0;//当前点赞人数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxqzdetail);
		waitdialog = new WaitDialog(this);
		waitdialog2 = new WaitDialog(this);
		// Closed only by IsQianDao's response or error callback, so the first screen stays covered
		// until the status request returns.
		waitdialog.show();
		queue = Volley.newRequestQueue(this);
		context = this;
		// bean must be read before initheadView and initData, which read its title, content and
		// photo. initView must run before initData and before any status response, because those
		// set the views it looks up.
		bean = (Circle) getIntent().getSerializableExtra("bean");
		zanNum = bean.getCa_Number();
		initheadView();
		initView();
		initData();
		initGongGao();
		IsQianDao();
	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			// Stops the queue's dispatchers so no further queued request is sent for this screen.
			queue.stop();
		}
		super.onDestroy();
	}
	
	/**
	 * Posts userid, circleid and activityid and expects "sign;like". For "0;1" the sign-in icon
	 * shows qiandao_no and stays clickable, zan becomes "1" and the liked icon shows. Both wait
	 * dialogs close first, which is also how a successful like ends its spinner.
	 */
	private void IsQianDao() {
		/**
		 * 联系圈子查询签到
		 */
		String url = "http://203.0.113.1:8081/javaServser/connection/isSign";
		// 创建StringRequest请求
		StringRequest req = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						waitdialog.dismiss();
						waitdialog2.dismiss();
						Log.i("TAG", "联系圈子查询签到response" + response);
						String[] s = response.split(";");
						// A "999" body leaves both icons and zan as they were.
						if ("999".equals(response)) {// 网络异常
							
						}else{
							if("0".equals(s[0])){//未签到
								ivQianDao.setImageResource(R.drawable.qiandao_no);
							}else{//已签到
								ivQianDao.setImageResource(R.drawable.qiandao_ok);
								// Disabled so the scan cannot be started again once signed in.
								ivQianDao.setEnabled(false);
							}
							if("0".equals(s[1])){//未点赞
								zan = "0";
								ivZan.setImageResource(R.drawable.quanzi_zan_0);
							}else{//已点赞
								zan = "1";
								ivZan.setImageResource(R.drawable.quanzi_zan_1);
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						waitdialog.dismiss();
						waitdialog2.dismiss();
						Log.i("TAG", "联系圈子查询签到error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", CommonEntity.user.getId());//用户id
				params.put("circleid", bean.getCa_Id() + "");//圈子id
				params.put("activityid", bean.getCa_ActivityId() + "");//活动id
				Log.i("TAG", "联系圈子查询签到params=" + params);
				return params;
			}
		};
		queue.add(req);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also follows onCreate, so at first start both requests go out twice; on return
		// from other screens they refresh the status.
		initGongGao();
		IsQianDao();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		tvContent.setText(bean.getCa_Content());
		Glide.with(this).load(bean.getCa_Photo()).placeholder(R.drawable.empty)
				.error(R.drawable.empty).into(ivLogo);
		tvZan.setText(zanNum + "");
		
	}

	/**
	 * 查询公告
	 */
	private void initGongGao() {
		/**
		 * 联系圈子查询公告
		 */
		String url = "http://203.0.113.1:8081/javaServser/connection/queryCircleNotify";
		// 创建StringRequest请求
		StringRequest req = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "联系圈子查询公告response" + response);
						// Every branch leaves the screen unchanged; only the log records the body.
						if ("0".equals(response) || TextUtils.isEmpty(response)) {// 无公告
							
						} else if ("999".equals(response)) {// 网络异常
							
						} else {// 然后是可以显示的成功的结果
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "联系圈子查询公告error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// This request names the key "circleId", while the other requests use "circleid".
				params.put("circleId", bean.getCa_Id() + "");
				Log.i("TAG", "联系圈子查询公告params=" + params);
				return params;
			}
		};
		queue.add(req);

	}

	/**
	 * 初始化头布局
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_lxqz_detail_headview);
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText(bean.getCa_Title());
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("管理");
		tvRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LXQZDetailActivity.this,
						LXQZGuanLiActivity.class);
				// The management screen gets the same circle object through its "bean" extra.
				intent.putExtra("bean", bean);
				startActivity(intent);
			}
		});
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		lv = (ListView) findViewById(R.id.lv_lxqz_detail_lv);
		lv.setFocusable(false);
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(LXQZDetailActivity.this, LXQZPingLunDetailActivity.class);
				// The detail screen gets the tapped comment and the activity id as a string.
				intent.putExtra("bean", adapter.getItem(position));
				intent.putExtra("activityid", bean.getCa_ActivityId()+"");
				startActivity(intent);
			}
		});
		tvContent = (TextView) findViewById(R.id.tv_lxqz_detail_shuoming);
		tvGonggao = (TextView) findViewById(R.id.tv_lxqz_detail_gonggao);
		tvZan = (TextView) findViewById(R.id.tv_lxqz_detail_zan);
		ivQianDao = (ImageView) findViewById(R.id.iv_lxqz_detail_qiandao);
		ivZan = (ImageView) findViewById(R.id.iv_lxqz_detail_zan);
		ivFenXiang = (ImageView) findViewById(R.id.iv_lxqz_detail_fenxiang);
		ivFaBiao = (ImageView) findViewById(R.id.iv_lxqz_detail_fabiao);
		ivLogo = (ImageView) findViewById(R.id.iv_lxqz_detail_logo);
		// The counter changes before the request is sent. With zanNum 5 and zan "0" the text shows
		// 6 and initZan sends type "1"; if that fails, undoZan brings it back to 5. zan itself is
		// not flipped here; it changes when IsQianDao runs after a success.
		ivZan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("0".equals(zan)) {
					tvZan.setText(String.valueOf(++zanNum) + "");
				} else {
					tvZan.setText(String.valueOf(--zanNum) + "");
				}
				initZan();
			}
		});
		// Before the comment dialog opens, the server is asked whether this user applied to the
		// activity. Only "1" opens it, "0" or an empty body shows a refusal toast, and "999" does
		// nothing.
		ivFaBiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				/**
				 * 查询是否加入该活动
				 */
				String url = "http://203.0.113.1:8081/javaServser/connection/IsApplySuccess";
				StringRequest req = new StringRequest(Request.Method.POST, url,
						new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {
								Log.i("TAG", "查询是否参加该活动response" + response);
								if ("0".equals(response) || TextUtils.isEmpty(response)) {
									Toast.makeText(context, "对不起，您未参加该活动", Toast.LENGTH_SHORT).show();		
								} else if ("999".equals(response)) {// 网络异常
							
								} else if("1".equals(response)){// 然后是可以显示的成功的结果
									initFaBiao();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								Log.i("TAG", "查询是否参加该活动error=" + error.getMessage());
							}
						}) {
					@Override
					protected Map<String, String> getParams() {
						Map<String, String> params = new HashMap<String, String>();
						params.put("userid", CommonEntity.user.getId());
						params.put("activityid", bean.getCa_ActivityId()+"");
						Log.i("TAG", "查询是否参加该活动params=" + params);
						return params;
					}
				};
				queue.add(req);

			}
		});
		ivQianDao.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(LXQZDetailActivity.this,
						MipcaActivityCapture.class);
				// The scanner's answer returns under request code 123 and is checked against the
				// activity id in onActivityResult.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, 123);
			}
		});

	}
	
	/**
	 * 签到
	 */
	private void initQianDao() {
		/**
		 * 联系圈子签到
		 */
		String url = "http://203.0.113.1:8081/javaServser/connection/signCircleActivity";
		// 创建StringRequest请求
		StringRequest req = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "联系圈子签到response" + response);
						// An empty body or "0" counts as signed in: the icon switches and is
						// disabled. The other listed codes only show a toast, and a body matching
						// none of them changes nothing.
						if ("0".equals(response) || TextUtils.isEmpty(response)){
							// 然后是可以显示的成功的结果
							Toast.makeText(context, "签到成功", Toast.LENGTH_SHORT).show();
							ivQianDao.setImageResource(R.drawable.qiandao_ok);
							ivQianDao.setEnabled(false);
						
						}else if("999".equals(response)){// 网络异常
							Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
							
						}else if("-1".equals(response)){//未报名
							Toast.makeText(context, "对不起，您尚未报名该活动", Toast.LENGTH_SHORT).show();
							
						}else if("-2".equals(response)){//报名但未通过
							Toast.makeText(context, "对不起，您尚未成功报名该活动", Toast.LENGTH_SHORT).show();
							
						}else if("3".equals(response)){//活动结束
							Toast.makeText(context, "对不起，活动已经结束", Toast.LENGTH_SHORT).show();
							
						}else if("-4".equals(response)){//已签到
							Toast.makeText(context, "您经成功签到，请勿重复签到", Toast.LENGTH_SHORT).show();
							
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "联系查询签到error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("activityid", bean.getCa_ActivityId() + "");//活动id
				params.put("userid", CommonEntity.user.getId());//用户id
				Log.i("TAG", "联系圈子查询签到params=" + params); 
				return params;
			}
		};
		queue.add(req);

	}

	/**
	 * 发表评论
	 */
	private void initFaBiao() {
		// Cleared so that a picture chosen in an earlier dialog is not sent with this comment.
		pinglunImg = "";
		AlertDialog.Builder builder = new Builder(context);
		dialog = builder.create();
		dialog.show();
		// The dialog cannot be cancelled from outside, so the back icon or a server response is
		// the way it closes.
		dialog.setCancelable(false);
		Window win = dialog.getWindow();
		View view = getLayoutInflater().inflate(
				R.layout.layout_quanzi_pinglun_dailog, null);
		dialogEt = (EditText) view
				.findViewById(R.id.et_quanzi_pinglun_dialog_content);
		dialogImg = (ImageView) view
				.findViewById(R.id.iv_quanzi_pinglun_dialog_img);
		dialogBtn = (Button) view
				.findViewById(R.id.btn_quanzi_pinglun_dialog_ok);
		dialogBack = (ImageView) view
				.findViewById(R.id.iv_quanzi_pinglun_dialog_back);
		// The dialog is shown first and its window content replaced afterwards.
		win.setContentView(view);
		// Clearing these flags lets the EditText take focus and the keyboard appear. Without them
		// the dialog window, which had no text field of its own, keeps the input method away.
		win.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		dialogBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialogImg.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final CharSequence[] items = { "相机", "相册" };
				new AlertDialog.Builder(context)
						.setTitle("选择图片来源")
						.setItems(items,
								new android.content.DialogInterface.OnClickListener() {

									public void onClick(DialogInterface dialog,
											int which) {
										// Item 0 starts the camera, using 2 as both file choice
										// and request code; the other item opens the gallery
										// picker.
										if (which == 0) {
											cameraMethod(2);
										} else {
											Intent i = new Intent(
													Intent.ACTION_PICK,
													android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
											startActivityForResult(i,
													REQUEST_PICK_IMAGE);
										}
									}
								}).create().show();

			}
		});
		dialogBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				initOK();
			}
		});
	}

	/**
	 * 发表
	 */
	private void initOK() {
		// With no text entered, only a toast appears and nothing is sent.
		if (TextUtils.isEmpty(dialogEt.getText())) {
			Toast.makeText(context, "请填写内容", Toast.LENGTH_SHORT).show();
		} else {
			/**
			 * 联系圈子发表评论
			 */
			String url = "http://203.0.113.1:8081/javaServser/connection/publishMainCircleComment";
			// 创建StringRequest请求
			StringRequest req = new StringRequest(Request.Method.POST, url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							// The dialog closes on any response, including codes not listed below.
							dialog.dismiss();
							Log.i("TAG", "联系圈子发表评论response" + response);
							if ("0".equals(response)
									|| TextUtils.isEmpty(response)) {// 已发表
								Toast.makeText(context, "发表成功",
										Toast.LENGTH_SHORT).show();
								// After a successful post the announcement request runs again.
								initGongGao();
							} else if ("999".equals(response)) {// 网络异常
								Toast.makeText(context, "网络异常，请稍后再试",
										Toast.LENGTH_SHORT).show();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							dialog.dismiss();
							Log.i("TAG", "联系圈子发表评论error=" + error.getMessage());
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					params.put("circleid", bean.getCa_Id() + "");
					params.put("userid", CommonEntity.user.getId());
					params.put("content", dialogEt.getText().toString());
					// "0" marks a comment without a picture.
					if (TextUtils.isEmpty(pinglunImg)) {
						params.put("photo", "0");
					} else {
						params.put("photo", pinglunImg);
					}
					Log.i("TAG", "联系圈子发表评论params=" + params);
					return params;
				}
			};
			queue.add(req);
		}

	}


	/**
	 * 赞
	 */
	private void initZan() {
		// waitdialog2 is shown here; IsQianDao closes it after a success and undoZan closes it
		// after a failure.
		waitdialog2.show();
		/**
		 * 联系圈子赞
		 */
		String url = "http://203.0.113.1:8081/javaServser/connection/FunCircleActivity";
		StringRequest req = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "联系圈子赞response" + response);
						if ("0".equals(response) || TextUtils.isEmpty(response)) {// 已赞
							if ("0".equals(zan)) {
								Toast.makeText(context, "点赞成功",
										Toast.LENGTH_SHORT).show();
								ivZan.setImageResource(R.drawable.quanzi_zan_1);
							} else {
								Toast.makeText(context, "取消点赞",
										Toast.LENGTH_SHORT).show();
								ivZan.setImageResource(R.drawable.quanzi_zan_0);
							}
							// Re-reading the status is what sets zan to the new state, so the next
							// click sends the opposite type.
							IsQianDao();
						} else if ("999".equals(response)) {// 网络异常
							undoZan();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						undoZan();
						Log.i("TAG", "联系圈子赞error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("circleid", bean.getCa_Id() + "");
				params.put("userid", CommonEntity.user.getId());
				// zan still holds the state from before the click, so "0" asks to like (type "1")
				// and anything else asks to unlike (type "-1").
				if ("0".equals(zan)) {
					params.put("type", "1");
				} else {
					params.put("type", "-1");
				}
				Log.i("TAG", "联系圈子赞params=" + params);
				return params;
			}
		};
		queue.add(req);
	}

	/** The like was not stored: the wait dialog closes and the count shown goes back. */
	private void undoZan() {
		waitdialog2.dismiss();
		// Uses the same unchanged zan as the click handler. Unliking moved 5 to 4, so with zan "1"
		// this adds one and shows 5 again.
		if ("0".equals(zan)) {
			zanNum--;
		} else {
			zanNum++;
		}
		tvZan.setText(zanNum + "");
	}

	/**
	 * 固定listview不滚动的方法
	 * 
	 * @param listView
	 */
	public void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		int len = listAdapter.getCount();
		// Each row comes from the adapter and is measured with zero specs, that is unspecified, to
		// get its natural height.
		for (int i = 0; i < len; i++) {// listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Rows plus one divider between each pair. Three rows of 100 px with a 2 px divider give
		// 300 + 2 × 2 = 304.
		params.height = totalHeight
				+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case REQUEST_PICK_IMAGE:
			// Only a successful pick with data is read. An unresolved path leaves pinglunImg and
			// the preview as they were.
			if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK
					&& null != data) {
				String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
				if (picturePath == null) {
					break;
				}
				// The string form is kept for initOK, while the preview gets a scaled-down bitmap.
				pinglunImg = BitmapUtil.bitmapToString(picturePath);
				dialogImg.setImageBitmap(BitmapUtil
						.getSmallBitmap(picturePath));
			}
			break;
		case 123:
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				// data and its extras are read without a null check, so a RESULT_OK return must
				// carry a "result" string.
				if (bundle.getString("result").isEmpty()) {
					Toast.makeText(context, "二维码错误", Toast.LENGTH_SHORT).show();
				} else {
					String s = bundle.getString("result");
					// A scan counts only if its text equals the MD5 of the activity id; any other
					// text is ignored without a message.
					if (s.equals(Md5Util.getMd5(bean.getCa_ActivityId()+""))) {
						initQianDao();
					}
				
				}

			}
			break;
		default:
			break;
		}
	}

	private void cameraMethod(int path) {
		// The directory is created if missing, then any old temp1.jpg is deleted and an empty one
		// made. Its file URI goes in EXTRA_OUTPUT so the camera writes the full picture there.
		File dir = new File(saveDir);
		File file = null;
		if (!dir.exists()) {
			dir.mkdir();
		}
		if (path == 2) {
			file = new File(saveDir, "temp1.jpg");
		}

		file.delete();
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				// If the file cannot be created, the camera is not launched.
				return;
			}
		}
		Intent it = new Intent("android.media.action.IMAGE_CAPTURE");
		it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		// path also serves as the request code, so the camera result returns with code 2.
		startActivityForResult(it, path);
	}
}
