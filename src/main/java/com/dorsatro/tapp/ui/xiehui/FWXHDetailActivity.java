/*
 * Shows one association, passed in as the Serializable extra "bean", with its name, description
 * and photo. It also offers a management dialog when a user is logged in. onCreate reads the bean,
 * creates the request queue, initialises ShareSDK and registers the IWXAPI handle, then builds the
 * header and the views and fills them. The dialog hides four of its five actions and leaves only
 * sharing visible. Each server action is a POST whose reply "0" means success and closes the
 * screen. The focus-news action first downloads the photo in the background and re-encodes it as
 * Base64 before posting. The dialog field is shared: request callbacks dismiss it, and onDestroy
 * dismisses it if it is still showing.
 */
package com.dorsatro.tapp.ui.xiehui;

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

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.Association_Group;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.util.BitmapUtil;
import com.dorsatro.tapp.util.Md5Util;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("deprecation")
public class FWXHDetailActivity extends Activity {
	
	/**
	 * Created in onCreate and stopped in onDestroy.
	 */
	private RequestQueue queue;
	private TextView tvName;
	private TextView tvContent;
	private ImageView ivAvatar;
	private IWXAPI api;
	// IWXAPI 是第三方app和微信通信的openapi接口
	private Context context;
	/**
	 * Required: initIntentData dereferences it at once, and every request and the share text read
	 * from it.
	 */
	private Association_Group bean;
	/**
	 * Replaced by each showAddDialog call; request callbacks dismiss whatever dialog this field
	 * holds when the reply arrives.
	 */
	private AlertDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwxhdetail);
		bean = (Association_Group) getIntent().getSerializableExtra("bean");
		queue = Volley.newRequestQueue(this);
		context = this;
		ShareSDK.initSDK(this);
		// The same id string is used both to create the handle and to register the app.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		api.registerApp("YOUR_WECHAT_APP_ID");
		
		// initView must run before initIntentData, which writes into the views it finds.
		initheadView();
		initView();
		initIntentData();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		queue.stop();
		// Null until the management dialog is first opened; a dialog that is still showing is
		// dismissed so that its window does not outlive the activity.
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
		}
	}

	private void initIntentData() {
		tvName.setText(bean.getAg_Name());
		tvContent.setText(bean.getAg_Instruction());
		// The address comes from Md5Util.NewUrl applied to the photo field; the empty drawable
		// shows while the image loads and if loading fails.
		Glide.with(this).load(Md5Util.NewUrl(bean.getAg_Photo())).placeholder(R.drawable.empty).error(R.drawable.empty).into(ivAvatar);
	}

	private void initView() {
		tvName = (TextView) findViewById(R.id.tv_fwxh_detail_name);
		tvContent = (TextView) findViewById(R.id.tv_fwxh_detail_content);
		ivAvatar = (ImageView) findViewById(R.id.iv_fwxh_detail_avatar);
	}

	private void initheadView() {
		View headview = findViewById(R.id.ic_fwxh_detail_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_gzzuzhi_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView titlep = (TextView) headview.findViewById(R.id.tv_headview_gzzuzhi_item_title);
		titlep.setText("协会详情");
		
		ImageView ivSearch = (ImageView) headview.findViewById(R.id.iv_headview_gzzuzhi_item_search);
		ivSearch.setVisibility(View.INVISIBLE);
		ivSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_gzzuzhi_item_queren);
		tvRight.setVisibility(View.INVISIBLE);
		// The INVISIBLE set just above is overridden here, so the "manage" button is visible only
		// when the current user id is non-empty.
		if (TextUtils.isEmpty(CommonEntity.user.getId())) {
			tvRight.setVisibility(View.INVISIBLE);
		} else {
			tvRight.setVisibility(View.VISIBLE);
		}
		tvRight.setText("管理");
		tvRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showAddDialog();
			}
		});
	}
	
	private void showAddDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The content view is set on the window after show(), because the dialog installs its own
		// layout on first show and would replace one set earlier.
		dialog = builder.create();
		dialog.show();
		Window win = dialog.getWindow();
		
		View view = getLayoutInflater().inflate(R.layout.layout_dialog_fwnewsdetail_guanli, null);
		
		TextView tvAdd_Top = (TextView) view.findViewById(R.id.tv_fw_newsdetail_addtop);
		TextView tvAdd_Jiaodian = (TextView) view.findViewById(R.id.tv_fw_newsdetail_addjiaodian);
		TextView tvAdd_banner = (TextView) view.findViewById(R.id.tv_fw_newsdetail_addbanner);
		TextView tvDel_News = (TextView) view.findViewById(R.id.tv_fw_newsdetail_delete);
		TextView tvFen_Xiang = (TextView) view.findViewById(R.id.tv_fw_newsdetail_fenxiang);
		
		// Only the share entry stays visible; the hidden entries keep their listeners, so making a
		// view visible again is enough to enable its action.
		tvAdd_Top.setVisibility(View.GONE);
		tvAdd_Jiaodian.setVisibility(View.GONE);
		tvDel_News.setVisibility(View.GONE);
		tvAdd_banner.setVisibility(View.GONE);
		
		win.setContentView(view); // 设置dialog布局
		
		tvFen_Xiang.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Dismissing first keeps the dialog from sitting over the share panel.
				dialog.dismiss();
				showShare();
			}
		});
		
		tvAdd_Top.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				add_Activity_to_top();
			}
		});
		
		tvAdd_Jiaodian.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				add_news_to_jiaodian();
			}
		});
		
		tvAdd_banner.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				add_news_to_banner();
			}
		});
		
		tvDel_News.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				delete_news();
			}
		});
		
	}

	private void delete_news() {
		// Sends only the association id; "999" shows an error, "0" closes the screen, and any
		// other reply just closes the dialog silently.
		String url = "http://203.0.113.10:8081/javaServser/service/deleteFocusNew";
		StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {
			@Override
			public void onResponse(String response) {
				// These callbacks can only start from the dialog's entries, so the dialog field is
				// already set when they run.
				dialog.dismiss();
				Log.i("TAG", "删除焦点新闻--response="+response);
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
				Log.i("TAG", "删除焦点新闻--error="+error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", bean.getAg_Id() + "");
				Log.i("TAG", "删除焦点新闻--params="+params);
				return params;
			}
		};
		queue.add(request);
	}

	private void add_news_to_banner() {
		// Follows the same id-only request and reply handling as delete_news, against a different
		// endpoint.
		String url = "http://203.0.113.10:8081/javaServser/service/bannerFocusNew";
		StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {
			@Override
			public void onResponse(String response) {
				dialog.dismiss();
				Log.i("TAG", "添加到banner--response="+response);
				if ("999".equals(response)) {
					Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
				} else if ("0".equals(response)) {
					Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		},
		new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dialog.dismiss();
				Log.i("TAG", "添加到banner--error="+error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", bean.getAg_Id()+"");
				Log.i("TAG", "添加到banner--params="+params);
				return params;
			}
		};
		queue.add(request);
	}

	private void add_news_to_jiaodian() {

		// The download runs on a background thread, and onPostExecute runs on the UI thread, where
		// the publish request is queued.
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				String s = null;
				try {
					URL u = new URL(Md5Util.NewUrl(bean.getAg_Photo()));
					HttpURLConnection connection = (HttpURLConnection) u.openConnection();
					connection.setRequestMethod("GET");
					connection.setDoInput(true);
					connection.connect();
					InputStream is = connection.getInputStream();
					// The image is decoded from the HTTP stream by BitmapUtil.compress, which also
					// receives ivAvatar.
					Bitmap bm = BitmapUtil.compress(context, is, ivAvatar);
					is.close();
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// The image is re-encoded as JPEG at quality 40 and then as Base64. For
					// example, 3000 JPEG bytes become 4000 characters, plus the line breaks that
					// Base64.DEFAULT inserts.
					bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
					byte[] byteArray = baos.toByteArray();
					s = Base64.encodeToString(byteArray, Base64.DEFAULT);
				} catch (Exception e) {
					e.printStackTrace();
					s = null;
				}
				return s;
			}

			@Override
			protected void onPostExecute(String result) {
				// isEmpty is also true for null, so the failure path from doInBackground lands
				// here.
				if (TextUtils.isEmpty(result)) {
					Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
				} else {
					initCreateNews(result);
				}
			};

		}.execute();

	}

	/**
	 * Republishes the association as a news item: its name becomes the title, its description the
	 * content, and the downloaded image the photo. The fixed values "3" and "1" are sent as type
	 * and top.
	 */
	private void initCreateNews(final String avatarString) {
		String url = "http://203.0.113.10:8081/javaServser/service/publishFocusNew";
		StringRequest request = new StringRequest(Method.POST, url,new Listener<String>() {
			@Override
			public void onResponse(String response) {
				dialog.dismiss();
				Log.i("TAG", "发布新闻response=" + response);
				if ("999".equals(response)) {
					Toast.makeText(context, "网络异常，请稍后重试",Toast.LENGTH_SHORT).show();
				} else if ("0".equals(response)) {
					Toast.makeText(context, "添加成功",Toast.LENGTH_SHORT).show();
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
				params.put("content", bean.getAg_Instruction());
				params.put("photo", avatarString);
				params.put("title", bean.getAg_Name());
				params.put("type", "3");
				// The user id comes from the shared CommonEntity.user, which the "manage" button's
				// visibility check already required to be non-empty.
				params.put("userid", CommonEntity.user.getId());
				params.put("top", "1");
				Log.i("TAG", "发布新闻params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * 置顶
	 * */
	private void add_Activity_to_top() {
		String url = "http://203.0.113.10:8081/javaServser/service/topFocusNew";
		StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {
			@Override
			public void onResponse(String response) {
				dialog.dismiss();
				Log.i("TAG", "置顶response="+response);
				// Unlike the other handlers, any reply other than "0", including "999", shows the
				// error message.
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
				Log.i("TAG", "置顶error="+error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", ""+bean.getAg_Id());
				Log.i("TAG", "置顶params="+params);
				return params;
			}
		};
		queue.add(request);
	}
	
	private void showShare() {
		// The title uses the association name, the image uses the same photo address as the detail
		// view, and a fixed store link serves as the title, page and site URL.
		OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		
		// title标题，微信、QQ和QQ空间等平台使用
		oks.setTitle(bean.getAg_Name() + "");
		// titleUrl QQ和QQ空间跳转链接
		oks.setTitleUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dorsatro.tapp");
		// text是分享文本，所有平台都需要这个字段
		oks.setText("共青团西安资讯分享，快来围观吧~");
		
		// 网络图片
		oks.setImageUrl(Md5Util.NewUrl(bean.getAg_Photo()));

		// url在微信、微博，Facebook等平台中使用
		oks.setUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dorsatro.tapp");
		
		// comment是我对这条分享的评论，仅在人人网和QZone使用
		oks.setComment(" ");
		// site是分享此内容的网站名称，仅在QZone使用
		oks.setSite(" ");
		// siteUrl是分享此内容的网站地址，仅在QZone使用
		oks.setSiteUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.dorsatro.tapp");
		
		// 启动分享GUI
		oks.show(this);
	}

}
