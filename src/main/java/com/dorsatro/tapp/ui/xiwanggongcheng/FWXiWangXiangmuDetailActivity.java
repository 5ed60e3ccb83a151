/*
 * Shows one Focus_News item passed in the intent extra "bean": a title, up to three text blocks
 * and three images, where blocks 2 and 3 are hidden when their value is empty or "0". The header's
 * "管理" action opens a dialog offering pin, add to focus news, add to banner and delete. Each of
 * these posts a Volley form request, and a "0" reply toasts and finishes the activity. Adding to
 * focus news first downloads photo 1 on a background thread, re-encodes it as JPEG and Base64
 * before posting all the content. The shared dialog field is created by showAddDialog and
 * dismissed by every request callback, so those requests are only started from inside that dialog.
 */
package com.dorsatro.tapp.ui.xiwanggongcheng;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.Focus_News;
import com.dorsatro.tapp.util.BitmapUtil;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.Md5Util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 *  服务西望  西望项目详情
 *
 */
public class FWXiWangXiangmuDetailActivity extends Activity {
	private TextView tvName;// 名称
	private TextView tvContent1;// 内容1
	private ImageView ivAvatar1;// 图片1
	private TextView tvContent2;// 内容2
	private ImageView ivAvatar2;// 图片2
	private TextView tvContent3;// 内容3
	private ImageView ivAvatar3;// 图片3
	private String content1 = "";// 内容1
	private String content2 = "";// 内容2
	private String content3 = "";// 内容3
	/**
	 * Stay "" when the matching photo is empty or "0", so initCreateNews then posts an empty
	 * photo2 or photo3.
	 */
	private String avatarString2 = "";// 图片2地址
	private String avatarString3 = "";// 图片3地址
	/**
	 * Rebuilt on each showAddDialog call; every request's success and error listener dismisses it,
	 * and onDestroy dismisses it if still showing.
	 */
	private AlertDialog dialog;
	private Context context;
	/**
	 * One Volley queue per activity instance, stopped in onDestroy.
	 */
	private RequestQueue queue;
	/**
	 * Every later method dereferences this, so the launching intent must carry a Focus_News under
	 * "bean".
	 */
	private Focus_News bean;// 数据
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwxi_wang_xiangmu_detail);
		bean = (Focus_News) getIntent().getSerializableExtra("bean");
		queue = Volley.newRequestQueue(this);
		context = this;
		// Order matters: the header and view fields must be bound before initIntentData writes
		// into them.
		initheadView();
		initView();
		initIntentData();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatchers. Dismissing a showing dialog here avoids
		// leaking its window when the activity goes away.
		queue.stop();
		if (dialog!=null&&dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	/**
	 *  解析数据
	 */
	private void initIntentData() {
		tvName.setText(bean.getFnTitle());
		tvContent1.setText(bean.getFnContent1());
		content1 = bean.getFnContent1();
		// "0" is treated like an empty value: the view is gone, its text is cleared and content2
		// stays "". initCreateNews later reads the empty TextView text to send "" for this block.
		if (TextUtils.isEmpty(bean.getFnContent2())||"0".equals(bean.getFnContent2())) {
			tvContent2.setText("");
			tvContent2.setVisibility(View.GONE);
		}else {
			tvContent2.setText(bean.getFnContent2());
			content2 = bean.getFnContent2();
		}
		if (TextUtils.isEmpty(bean.getFnContent3())||"0".equals(bean.getFnContent3())) {
			tvContent3.setText("");
			tvContent3.setVisibility(View.GONE);
		}else {
			tvContent3.setText(bean.getFnContent3());
			content3 = bean.getFnContent3();
		}
		// Photo 1 is loaded with no empty check. The empty drawable serves both while loading and
		// on failure.
		Glide.with(this)
		.load(Md5Util.NewUrl(bean.getFnPhoto1()))
		.placeholder(R.drawable.empty)
		.error(R.drawable.empty)
		.into(ivAvatar1);
		// A hidden photo leaves avatarString2 as "", which is what gets posted as photo2.
		if (TextUtils.isEmpty(bean.getFnPhoto2())||"0".equals(bean.getFnPhoto2())) {
			ivAvatar2.setVisibility(View.GONE);
		}else {
			avatarString2 = bean.getFnPhoto2();
			Glide.with(this)
			.load(Md5Util.NewUrl(bean.getFnPhoto2()))
			.placeholder(R.drawable.empty)
			.error(R.drawable.empty)
			.into(ivAvatar2);}
		if (TextUtils.isEmpty(bean.getFnPhoto3())||"0".equals(bean.getFnPhoto3())) {
			ivAvatar3.setVisibility(View.GONE);
		}else {
			avatarString3 = bean.getFnPhoto3();
			Glide.with(this)
			.load(Md5Util.NewUrl(bean.getFnPhoto3()))
			.placeholder(R.drawable.empty)
			.error(R.drawable.empty)
			.into(ivAvatar3);
		}
	}
	/**
	 *  初始化控件
	 */
	private void initView() {
		tvName = (TextView) findViewById(R.id.tv_fwxiwangxiangmu_detail_name);
		tvContent1 = (TextView) findViewById(R.id.tv_fwxiwangxiangmu_detail_content1);
		ivAvatar1 = (ImageView) findViewById(R.id.iv_fwxiwangxiangmu_detail_avatar1);
		tvContent2 = (TextView) findViewById(R.id.tv_fwxiwangxiangmu_detail_content2);
		ivAvatar2 = (ImageView) findViewById(R.id.iv_fwxiwangxiangmu_detail_avatar2);
		tvContent3 = (TextView) findViewById(R.id.tv_fwxiwangxiangmu_detail_content3);
		ivAvatar3 = (ImageView) findViewById(R.id.iv_fwxiwangxiangmu_detail_avatar3);
	}
	/**
	 *  加载头部视图
	 */
	private void initheadView() {
		// The header is an included layout, so its controls are looked up inside headview rather
		// than the activity root.
		View headview = findViewById(R.id.ic_fwxiwangxiangmu_detail_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_gzzuzhi_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_gzzuzhi_item_title);
		tvTitle.setText("项目详情");
		ImageView ivSearch = (ImageView) headview
				.findViewById(R.id.iv_headview_gzzuzhi_item_search);
		ivSearch.setVisibility(View.INVISIBLE);
		// The search icon is kept invisible and its listener does nothing.
		ivSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_gzzuzhi_item_queren);
		// 首页活动界面跳转的时候不会传递这个值，防止Npe异常，先判断是否为空字符串
		if ("isFromBanner".equals(getIntent().getStringExtra("isFromBanner"))) {
			tvRight.setVisibility(View.INVISIBLE);
		}
		// These checks only ever hide the button and never set it visible again, so any one of
		// them wins. For example, a logged-in user who passes the role check but came from the
		// banner still sees no button.
		if (TextUtils.isEmpty(CommonEntity.user.getId())) {
			tvRight.setVisibility(View.INVISIBLE);
		} else {
			// The stored role string is parsed to an int and checked by DataTool.GetRole against
			// 2. The button stays visible only when that returns true.
			if (!DataTool.GetRole(
					Integer.parseInt(CommonEntity.user.getRole()), 2)) {
				tvRight.setVisibility(View.INVISIBLE);
			} 
		}
		tvRight.setText("管理");
		tvRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 显示管理对话框
				if (TextUtils.isEmpty(CommonEntity.user.getId())) {
					Toast.makeText(context, "你还未登录，请先登录",
							Toast.LENGTH_SHORT).show();
				} else {
					showAddDialog();
				}
			}
		});
	}
	/**
	 *  增删改dialog
	 */
	private void showAddDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The dialog is shown before its window's content is replaced. The custom layout is
		// therefore set on a window that already exists.
		dialog = builder.create();
		dialog.show();
		Window win = dialog.getWindow();
		View view = getLayoutInflater().inflate(
				R.layout.layout_dialog_fwnewsdetail_guanli, null);
		TextView tvAdd_Top = (TextView) view
				.findViewById(R.id.tv_fw_newsdetail_addtop);
		TextView tvAdd_Jiaodian = (TextView) view
				.findViewById(R.id.tv_fw_newsdetail_addjiaodian);
		TextView tvAdd_banner = (TextView) view
				.findViewById(R.id.tv_fw_newsdetail_addbanner);
		TextView tvDel_News = (TextView) view
				.findViewById(R.id.tv_fw_newsdetail_delete);
		View vTandJ = view.findViewById(R.id.view_fw_newsdetail_delete);
		View vJandB = view.findViewById(R.id.view_fw_newsdetail_addjiaodian);
		if ("isFrom_Jiaodian".equals(getIntent().getStringExtra(
				"isFrom_Jiaodian"))) {
			// 如果是从焦点新闻过来的则不需要添加到焦点焦点新闻
			tvAdd_Jiaodian.setVisibility(View.GONE);
			// The divider beside the hidden item is removed with it, so no stray separator
			// remains.
			vJandB.setVisibility(View.GONE);
		} 
		// The listeners below bind to views inside this inflated layout, so each click acts on the
		// same dialog instance that the callbacks later dismiss.
		win.setContentView(view);
		// 置顶操作，
		tvAdd_Top.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				add_Activity_to_top();
			}
		});
		// 增加新闻到焦点新闻
		tvAdd_Jiaodian.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				add_news_to_jiaodian();
			}
		});
		// 增加新闻到轮播
		tvAdd_banner.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				add_news_to_banner();
			}
		});
		// 删除新闻
		tvDel_News.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				delete_news();
			}
		});
	}
	/**
	 *  删除新闻
	 */
	private void delete_news() {
		String url = "http://203.0.113.10:8081/javaServser/service/deleteFocusNew";
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						// The dialog closes on any reply. Only "0" finishes the activity, only
						// "999" shows the retry toast, and any other value closes the dialog
						// silently.
						dialog.dismiss();
						Log.i("TAG", "删除焦点新闻--response=" + response);
						if ("999".equals(response)) {
							Toast.makeText(context, "网络异常，请稍后重试",
									Toast.LENGTH_SHORT).show();
						} else if ("0".equals(response)) {
							Toast.makeText(context, "删除成功",
									Toast.LENGTH_SHORT).show();
							finish();
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
						Log.i("TAG", "删除焦点新闻--error=" + error.getMessage());
					}
				}) {
			// Volley calls this when building the form body. Appending "" turns the id into a
			// string, so a null id would be sent as "null".
			protected java.util.Map<String, String> getParams()
					throws com.android.volley.AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", bean.getFnId() + "");
				Log.i("TAG", "删除焦点新闻--params=" + params);
				return params;
			};
		};
		queue.add(request);
	}
	/**
	 *  增加新闻到轮播
	 */
	private void add_news_to_banner() {
		// Same request shape and reply handling as delete_news; only the endpoint and log text
		// differ.
		String url = "http://203.0.113.10:8081/javaServser/service/bannerFocusNew";
		StringRequest request = new StringRequest(Method.POST, url,
			new Listener<String>() {
				@Override
				public void onResponse(String response) {
					dialog.dismiss();
					Log.i("TAG", "添加到banner--response=" + response);
					if ("999".equals(response)) {
						Toast.makeText(context, "网络异常，请稍后重试",
								Toast.LENGTH_SHORT).show();
					} else if ("0".equals(response)) {
						Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT)
								.show();
						finish();
					}
				}
			}, new ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					dialog.dismiss();
					Log.i("TAG", "添加到banner--error=" + error.getMessage());
				}
			}) {
			protected java.util.Map<String, String> getParams()
					throws com.android.volley.AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", bean.getFnId() + "");
				Log.i("TAG", "添加到banner--params=" + params);
				return params;
			};
		};
		queue.add(request);
	}
	/**
	 *  增加新闻到焦点信息
	 */
	private void add_news_to_jiaodian() {
		// 将第一张图片编码
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				// Stays null if any step throws, including a failed download or decode.
				// onPostExecute then shows the retry toast.
				String s = null;
				try {
					URL u = new URL(Md5Util.NewUrl(bean.getFnPhoto1()));
					HttpURLConnection connection = (HttpURLConnection) u.openConnection();
					// 设置请求方法为GET
					connection.setRequestMethod("GET");
					// 允许读取
					connection.setDoInput(true);
					// 请求服务器
					connection.connect();
					// 拿到输入流，准备下载图片
					InputStream is = connection.getInputStream();
					// The stream is turned into a Bitmap by BitmapUtil.compress, which receives
					// ivAvatar1 as well as the stream.
					Bitmap bm = BitmapUtil.compress(context,is, ivAvatar1);
					is.close();
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Quality 40 of 100 shrinks the upload before encoding. Base64 then grows it
					// by 4/3, and DEFAULT wraps lines at 76 characters. For example, 30,000 JPEG
					// bytes become 40,000 characters plus about 527 line breaks.
					bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
					byte[] bytes = baos.toByteArray();
					s = Base64.encodeToString(bytes, Base64.DEFAULT);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return s;
			}
			@Override
			protected void onPostExecute(String result) {
				// On failure the management dialog is not dismissed here, so it stays open for
				// another try.
				if (TextUtils.isEmpty(result)) {
					Toast.makeText(context, "网络异常，请稍后重试",
							Toast.LENGTH_SHORT).show();
				} else {
					//第一张图片编码完成后发布焦点新闻
					initCreateNews(result);
				}
			};
		}.execute();
	}
	/**
	 *  加入焦点信息
	 * 
	 * @param avatarString1 第一张图片的Base64编码
	 */
	private void initCreateNews(final String avatarString1) {
		// Receives photo 1 already Base64-encoded from add_news_to_jiaodian. It is only started
		// after that background task succeeds.
		String url = "http://203.0.113.10:8081/javaServser/service/publishFocusNew";
		StringRequest request = new StringRequest(Method.POST, url,
			new Listener<String>() {
				@Override
				public void onResponse(String response) {
					dialog.dismiss();
					Log.i("TAG", "发布新闻response=" + response);
					if ("999".equals(response)) {
						Toast.makeText(context, "网络异常，请稍后重试",
								Toast.LENGTH_SHORT).show();
					} else if ("0".equals(response)) {
						Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT)
								.show();
						finish();
					}
				}
			}, new ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					dialog.dismiss();
					Log.i("TAG", "发布新闻error=" + error.getMessage());
				}
			}) {
		protected java.util.Map<String, String> getParams()
					throws com.android.volley.AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("content1", bean.getFnContent1());
				// Content 2 is sent only when its TextView kept text. Because initIntentData
				// cleared the view for empty or "0" values, a "0" is posted as "".
				if (TextUtils.isEmpty(tvContent2.getText())) {
					params.put("content2", "");
				} else {
					params.put("content2", bean.getFnContent2());
				}
				if (TextUtils.isEmpty(tvContent3.getText())) {
					params.put("content3", "");
				} else {
					params.put("content3", bean.getFnContent3());
				}
				// Photo 1 is sent as encoded image data, while photo2 and photo3 are the bean's
				// stored values or "".
				params.put("photo1", avatarString1);
				params.put("photo2", avatarString2);
				params.put("photo3", avatarString3);
				params.put("title", bean.getFnTitle());
				params.put("type", "3");
				// Reads the logged-in user's id from the shared CommonEntity, which the manage
				// button's click handler checked before opening the dialog.
				params.put("userid", CommonEntity.user.getId());
				//是否置顶
				params.put("top", "1");
				Log.i("TAG", "发布新闻params=" + params);
				return params;
			};
		};
		queue.add(request);
	}
	/**
	 *  置顶操作
	 */
	private void add_Activity_to_top() {
		String url = "http://203.0.113.10:8081/javaServser/service/topFocusNew";
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {
					@Override
					public void onResponse(String response) {
						dialog.dismiss();
						Log.i("TAG", "置顶response=" + response);
						// Unlike the other requests, any reply other than "0", not just "999",
						// shows the retry toast.
						if ("0".equals(response)) {
							Toast.makeText(context, "置顶成功", Toast.LENGTH_SHORT)
									.show();
							finish();
						} else {
							Toast.makeText(context, "网络异常，请稍后重试",
									Toast.LENGTH_SHORT).show();
						}
					}
				}, new ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
						Log.i("TAG", "置顶error=" + error.getMessage());
					}
				}) {
			protected java.util.Map<String, String> getParams()
					throws com.android.volley.AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				// Pinning identifies the item only by its id, as delete and banner do.
				params.put("id", bean.getFnId() + "");
				Log.i("TAG", "置顶params=" + params);
				return params;
			};
		};
		queue.add(request);
	}
}
