/*
 * Shows a read-only detail page for a Focus_News entry passed in the launching intent, and lets a
 * logged-in user whose role passes a check open a management dialog for that entry. Each dialog
 * option sends one form POST through the shared Volley queue. The one exception is adding to the
 * focus list, which first downloads and re-encodes the entry's photo on a background thread. Every
 * request callback dismisses the shared dialog field, and a response of "0" closes the screen.
 */
package com.dorsatro.tapp.ui.lianxi.qnsh;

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
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.Focus_News;
import com.dorsatro.tapp.util.BitmapUtil;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.ImageLoader;
import com.dorsatro.tapp.util.Md5Util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class LXQNSHFaBuDetailActivity extends Activity {
	/**
	 * Set to this activity in onCreate and used as the Context for the dialog builder, toasts and
	 * bitmap decoding in the callbacks below.
	 */
	private Context context;
	private ImageView ivAvatar;
	private TextView tvName, tvContent;
	private Focus_News bean;
	private RequestQueue queue;
	/**
	 * Holds the most recently created management dialog; each network callback dismisses whatever
	 * this field points to when the response arrives.
	 */
	private AlertDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxqnshfa_bu_detail);
		// The launching intent must carry a serializable Focus_News under "bean"; initIntentData
		// and every request body read from it.
		bean = (Focus_News) getIntent().getSerializableExtra("bean");
		queue = Volley.newRequestQueue(this);
		context = this;
		// Header setup runs before initView, and initIntentData runs last because it needs both
		// the bean and the views that initView finds.
		initheadView();
		initView();
		initIntentData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing here keeps a still-open management dialog from outliving its activity window.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (queue != null) {
			// Stops the queue's dispatchers so requests still waiting in it are not sent after the
			// screen is gone.
			queue.stop();
		}
	}

	private void initIntentData() {
		tvName.setText(bean.getFnTitle());
		tvContent.setText(bean.getFnContent1());
		// The display URL goes through Md5Util.NewUrl, while add_news_to_jiaodian opens the raw
		// getFnPhoto1 value.
		ImageLoader.loadImage(Md5Util.NewUrl(bean.getFnPhoto1()), ivAvatar);

	}

	private void initView() {
		tvName = (TextView) findViewById(R.id.tv_lxqnsh_fabu_detail_name);
		tvContent = (TextView) findViewById(R.id.tv_lxqnsh_fabu_detail_content);
		ivAvatar = (ImageView) findViewById(R.id.iv_lxqnsh_fabu_detail_avatar);
	}

	private void initheadView() {
		View headview = findViewById(R.id.ic_lxqnsh_fabu_detail_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_gzzuzhi_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_gzzuzhi_item_title);
		tvTitle.setText("打折详情");
		ImageView ivSearch = (ImageView) headview
				.findViewById(R.id.iv_headview_gzzuzhi_item_search);
		ivSearch.setVisibility(View.INVISIBLE);
		ivSearch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_gzzuzhi_item_queren);
		// The manage button is hidden in three cases: the screen was opened from a banner, no user
		// id is set, or the role check fails. The last check runs only for a logged-in user.
		if ("isFromBanner".equals(getIntent().getStringExtra("isFromBanner"))) {// 从banner传递过来的
			tvRight.setVisibility(View.INVISIBLE);
		}
		if (TextUtils.isEmpty(CommonEntity.user.getId())) {
			tvRight.setVisibility(View.INVISIBLE);
		} else {
			// The role string must parse as an int, or parseInt throws NumberFormatException while
			// the screen is being built.
			boolean getrole = DataTool.GetRole(
					Integer.parseInt(CommonEntity.user.getRole()), 2);
			if (!getrole) {
				tvRight.setVisibility(View.INVISIBLE);
			}
		}
		// Text and listener are set even when the button is hidden, so only its visibility changes
		// between the cases above.
		tvRight.setText("管理");
		tvRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 判断登录
				if (TextUtils.isEmpty(CommonEntity.user.getId())) {
					Toast.makeText(context, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
				} else {
					// 弹出dialog
					showAddDialog();
				}
			}
		});
	}

	private void showAddDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Each call replaces the field, so callbacks from an earlier dialog's request dismiss the
		// newest one.
		dialog = builder.create();
		dialog.show();// 调用show方法后才可以获取window对象
		final Window win = dialog.getWindow();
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
		view.findViewById(R.id.view_fw_newsdetail_delete);
		View v = view.findViewById(R.id.view_fw_newsdetail_addjiaodian);
		// When opened from the focus list, the add-to-focus option and its divider v are removed
		// with GONE, so they leave no gap.
		if ("isFrom_Jiaodian".equals(getIntent().getStringExtra(
				"isFrom_Jiaodian"))) { // 如果是从新闻焦点那边点击过来的
			 tvAdd_Jiaodian.setVisibility(View.GONE);
			 v.setVisibility(View.GONE);
		}
		// Replacing the window content shows the inflated custom layout in place of the builder's
		// empty body.
		win.setContentView(view);
		tvAdd_Top.setOnClickListener(new OnClickListener() { // 置顶

					@Override
					public void onClick(View v) {
						// 查询服务器
						add_Activity_to_top();

					}
				});
		tvAdd_Jiaodian.setOnClickListener(new OnClickListener() { // 添加打折到焦点

					@Override
					public void onClick(View v) {
						add_news_to_jiaodian();

					}
				});
		tvAdd_banner.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 添加打折到banner
				add_news_to_banner();
			}
		});
		tvDel_News.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				//删除打折
				delete_news();
			}
		});

	}

	private void delete_news() {
		String url = "http://203.0.113.10:8081/javaServser/service/deleteFocusNew";
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						dialog.dismiss();
						Log.i("TAG", "删除焦点新闻--response=" + response);
						// Only "999" and "0" are handled; any other reply just closes the dialog
						// with no message.
						if ("999".equals(response)) {
							Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
						} else if ("0".equals(response)) {
							Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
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
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", bean.getFnId() + "");
				Log.i("TAG", "删除焦点新闻--params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	private void add_news_to_banner() {
		// Same protocol as delete_news: the entry id is posted, "999" means failure and "0" means
		// success and closes the screen.
		String url = "http://203.0.113.10:8081/javaServser/service/bannerFocusNew";
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						dialog.dismiss();
						Log.i("TAG", "添加到banner--response=" + response);
						if("999".equals(response)){
							Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
						} else if("0".equals(response)){
							Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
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
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", bean.getFnId() + "");
				Log.i("TAG", "添加到banner--params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * Building the base64 photo needs network I/O, so it runs in an AsyncTask and the upload
	 * starts only from onPostExecute on the main thread.
	 */
	private void add_news_to_jiaodian() {
		// 先将图片转换为base64字符串
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				String s = null;
				try {
					URL u = new URL(bean.getFnPhoto1());
					HttpURLConnection connection = (HttpURLConnection) u
							.openConnection();
					connection.setRequestMethod("GET");
					connection.setDoInput(true);
					connection.connect();
					InputStream is = connection.getInputStream();
					// The bitmap is decoded through BitmapUtil.compress with ivAvatar passed in.
					// If it returns null, the compress call below throws and the catch leaves s
					// null.
					Bitmap bm = BitmapUtil.compress(context, is, ivAvatar);
					is.close();
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Re-encoding as JPEG at quality 40 keeps the posted string small.
					// Base64.DEFAULT inserts line breaks into the output.
					bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
					s = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Any exception along the way yields null, which onPostExecute reports as a
				// network error without sending a request.
				return s;
			}

			protected void onPostExecute(String result) {
				if (TextUtils.isEmpty(result)) {
					Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT)
							.show();
				} else {
					initCreateNews(result);
				}
			};
		}.execute();
	}

	/**
	 * Creates a new entry from this one's title, content and encoded photo, posted with type "3"
	 * and top "1" under the current user's id.
	 */
	private void initCreateNews(final String result) {
		
		// 发新闻／焦点
		String url = "http://203.0.113.10:8081/javaServser/service/publishFocusNew";
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						dialog.dismiss();
						Log.i("TAG", "发布新闻response=" + response);
						if ("999".equals(response)) {
							Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
						} else if("0".equals(response)){
							Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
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
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// These values are read only when Volley builds the body, so a change to bean or
				// the user before then changes what is sent.
				params.put("content", bean.getFnContent1());
				params.put("photo", result);
				params.put("title", bean.getFnTitle());
				params.put("type", "3");
				params.put("userid", CommonEntity.user.getId());
				params.put("top", "1");
				Log.i("TAG", "发布新闻params=" + params);
				return params;
			}
		};
		queue.add(request);

	}

	private void add_Activity_to_top() {
		// Unlike the other requests, any reply other than "0" shows the network error toast here,
		// not only "999".
		String url = "http://203.0.113.10:8081/javaServser/service/topFocusNew";
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						dialog.dismiss();
						Log.i("TAG", "置顶response=" + response);
						if ("0".equals(response)) {
							Toast.makeText(context, "置顶成功", Toast.LENGTH_SHORT).show();
							finish();
						} else {
							Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
						Log.i("TAG", "置顶error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", bean.getFnId() + "");
				Log.i("TAG", "置顶params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

}
