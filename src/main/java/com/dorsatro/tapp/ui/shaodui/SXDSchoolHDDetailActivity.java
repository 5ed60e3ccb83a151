/*
 * Shows one activity record passed in the intent under "bean", and lets a user with the right role
 * re-post it to a province or district group. onCreate binds the header and views, fills them from
 * the bean, then starts a background download that turns the bean's photo into a Base64 JPEG kept
 * in avatarString. The header's right button opens a menu dialog, which leads to a province or a
 * district dialog. Each option there checks the roles and group ids in
 * DataTool.pioneers_Counselor_List and then sends a Volley POST. That POST reads pioneers_Activity
 * and avatarString when it is sent.
 */
package com.dorsatro.tapp.ui.shaodui;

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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.Pioneers_Activity;
import com.dorsatro.tapp.bean.Pioneers_Counselor;
import com.dorsatro.tapp.util.BitmapUtil;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.Md5Util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class SXDSchoolHDDetailActivity extends Activity {

	private Context context;
	/**
	 * Created in onCreate and stopped in onDestroy; every publish request goes through it.
	 */
	private RequestQueue queue;

	private View headview;
	private TextView tvRight;

	/**
	 * Set once by initIntentData. The photo download and the POST parameters both read it
	 * afterwards.
	 */
	private Pioneers_Activity pioneers_Activity;
	private ImageView ivAvatar;
	private TextView tvName;
	private TextView tvDate;
	private TextView tvContent;

	/**
	 * The dialogs are kept in fields so their own click listeners can dismiss them. Each show
	 * method builds a new dialog and overwrites the field.
	 */
	private AlertDialog dialog1;
	private AlertDialog dialog2;
	private AlertDialog dialog3;
	/**
	 * Stays null until the background download succeeds; getParams sends an empty string in that
	 * case.
	 */
	private String avatarString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sxdschool_hddetail);
		context = this;
		queue = Volley.newRequestQueue(this);
		// The order matters: initView must run before initIntentData, which writes into the views,
		// and initIntentData must run before getAvatarString, which reads the bean's photo URL and
		// ivAvatar.
		initheadView();
		initView();
		initIntentData();
		getAvatarString();
	}

	private void initIntentData() {
		// The cast assumes the caller put a Pioneers_Activity under "bean"; the lines below
		// dereference it directly.
		pioneers_Activity = (Pioneers_Activity) getIntent().getSerializableExtra("bean");

		// Glide runs only for a non-empty photo value containing "http"; otherwise the image view
		// keeps whatever the layout gives it. The URL passes through Md5Util.NewUrl only for
		// display.
		if (!TextUtils.isEmpty(pioneers_Activity.getPa_Photo()) && pioneers_Activity.getPa_Photo().contains("http")) {
			Glide.with(context)
					.load(Md5Util.NewUrl(pioneers_Activity.getPa_Photo()))
					.placeholder(R.drawable.empty)
					.error(R.drawable.empty)
					.into(ivAvatar);
		}

		tvName.setText(pioneers_Activity.getPa_Title());
		tvDate.setText(pioneers_Activity.getPa_Date());
		tvContent.setText(pioneers_Activity.getPa_Content());
	}

	private void initView() {
		ivAvatar = (ImageView) findViewById(R.id.iv_sxdschool_hd_detail_img);
		tvName = (TextView) findViewById(R.id.tv_sxdschool_hd_detail_name);
		tvDate = (TextView) findViewById(R.id.tv_sxdschool_hd_detail_date);
		tvContent = (TextView) findViewById(R.id.tv_sxdschool_hd_detail_content);
	}

	private void initheadView() {
		// 初始化标题
		headview = findViewById(R.id.ic_sxd_school_hd_detail_headview);
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title)).setText("详情");
		// 返回
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// 右侧
		tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// The add button is hidden when the screen was opened with isFrom "isFromProvince", or
		// when no user id is logged in.
		if ("isFromProvince".equals(getIntent().getStringExtra("isFrom")) || TextUtils.isEmpty(CommonEntity.user.getId())) {
			tvRight.setVisibility(View.INVISIBLE);
		} else {
			tvRight.setText("添加");
		}
		tvRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showdialog();
			}
		});
	}

	private void showdialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// show() runs before the window content is replaced because AlertDialog installs its own
		// layout on first show; setting the content afterwards overrides it.
		dialog1 = builder.create();
		dialog1.show();
		Window win = dialog1.getWindow();
		View view = getLayoutInflater().inflate(R.layout.popup_fwsd_schoolactivitydetail_guanli, null);
		win.setContentView(view);
		TextView tvAddToProvince = (TextView) view.findViewById(R.id.tv_popup_sxdschool_hd_detail_addtoprovince);
		TextView tvAddToQuxian = (TextView) view.findViewById(R.id.tv_popup_sxdschool_hd_detail_addtoquxian);
		TextView tvDismiss = (TextView) view.findViewById(R.id.tv_popup_sxdschool_hd_detail_dismiss);
		tvAddToProvince.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog1.dismiss();
				showProvinceDialog();
			}
		});
		tvAddToQuxian.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog1.dismiss();
				// Opening from a district list ("isFromQuxian") blocks the district path with a
				// toast instead of the dialog.
				if (!"isFromQuxian".equals(getIntent().getStringExtra("isFrom"))) {
					showQuxianDialog();
				} else {
					Toast.makeText(context, "已经在区县中，请不要重复添加", Toast.LENGTH_SHORT).show();
				}
			}
		});
		tvDismiss.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog1.dismiss();
			}
		});
	}

	/**
	 * Each of the four options posts to DataTool.sd_province_groupid and differs only in its
	 * flagId, "9" to "12". On a failed role check the dialog stays open and only a toast appears.
	 */
	private void showProvinceDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		dialog2 = builder.create();
		dialog2.show();
		Window win = dialog2.getWindow();
		View view = getLayoutInflater().inflate(R.layout.dialog_layoutfwsd_addactivity_toprovinceorquxain, null);
		win.setContentView(view);
		TextView tvAddTo1 = (TextView) view.findViewById(R.id.tv_dialog_sxdschool_hd_detail_addto1);
		TextView tvAddTo2 = (TextView) view.findViewById(R.id.tv_dialog_sxdschool_hd_detail_addto2);
		TextView tvAddTo3 = (TextView) view.findViewById(R.id.tv_dialog_sxdschool_hd_detail_addto3);
		TextView tvAddTo4 = (TextView) view.findViewById(R.id.tv_dialog_sxdschool_hd_detail_addto4);
		TextView tvDismiss = (TextView) view.findViewById(R.id.tv_dialog_sxdschool_hd_detail_dismiss);
		tvAddTo1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (hasProvinceRole()) {
					dialog2.dismiss();
					add_Activity_To_Province_or_Quxian(DataTool.sd_province_groupid, "9");
				} else {
					Toast.makeText(context, "您没有此权限", Toast.LENGTH_SHORT).show();
				}
			}
		});
		tvAddTo2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (hasProvinceRole()) {
					dialog2.dismiss();
					add_Activity_To_Province_or_Quxian(DataTool.sd_province_groupid, "10");
				} else {
					Toast.makeText(context, "您没有此权限", Toast.LENGTH_SHORT).show();
				}
			}
		});
		tvAddTo3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (hasProvinceRole()) {
					dialog2.dismiss();
					add_Activity_To_Province_or_Quxian(DataTool.sd_province_groupid, "11");
				} else {
					Toast.makeText(context, "您没有此权限", Toast.LENGTH_SHORT).show();
				}
			}
		});
		tvAddTo4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (hasProvinceRole()) {
					dialog2.dismiss();
					add_Activity_To_Province_or_Quxian(DataTool.sd_province_groupid, "12");
				} else {
					Toast.makeText(context, "您没有此权限", Toast.LENGTH_SHORT).show();
				}
			}
		});
		tvDismiss.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog2.dismiss();
			}
		});
	}

	/**
	 * Reuses the province dialog layout but applies two checks in order: hasQuxianRole first, then
	 * hasThisQuxianGroupid. The options post to DataTool.sd_quxain_groupid with flagIds "13" to
	 * "16".
	 */
	private void showQuxianDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		dialog3 = builder.create();
		dialog3.show();
		Window win = dialog3.getWindow();
		View view = getLayoutInflater().inflate(R.layout.dialog_layoutfwsd_addactivity_toprovinceorquxain, null);
		win.setContentView(view);
		TextView tvAddTo1 = (TextView) view.findViewById(R.id.tv_dialog_sxdschool_hd_detail_addto1);
		TextView tvAddTo2 = (TextView) view.findViewById(R.id.tv_dialog_sxdschool_hd_detail_addto2);
		TextView tvAddTo3 = (TextView) view.findViewById(R.id.tv_dialog_sxdschool_hd_detail_addto3);
		TextView tvAddTo4 = (TextView) view.findViewById(R.id.tv_dialog_sxdschool_hd_detail_addto4);
		TextView tvDismiss = (TextView) view.findViewById(R.id.tv_dialog_sxdschool_hd_detail_dismiss);
		tvAddTo1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (hasQuxianRole()) {
					if (hasThisQuxianGroupid()) {
						dialog3.dismiss();
						add_Activity_To_Province_or_Quxian(DataTool.sd_quxain_groupid, "13");
					} else {
						Toast.makeText(context, "您不是该区/县的管理员，不能执行此操作", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context, "您没有此权限", Toast.LENGTH_SHORT).show();
				}
			}
		});
		tvAddTo2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (hasQuxianRole()) {
					if (hasThisQuxianGroupid()) {
						dialog3.dismiss();
						add_Activity_To_Province_or_Quxian(DataTool.sd_quxain_groupid, "14");
					} else {
						Toast.makeText(context, "您不是该区/县的管理员，不能执行此操作", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context, "您没有此权限", Toast.LENGTH_SHORT).show();
				}
			}
		});
		tvAddTo3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (hasQuxianRole()) {
					if (hasThisQuxianGroupid()) {
						dialog3.dismiss();
						add_Activity_To_Province_or_Quxian(DataTool.sd_quxain_groupid, "15");
					} else {
						Toast.makeText(context, "您不是该区/县的管理员，不能执行此操作", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context, "您没有此权限", Toast.LENGTH_SHORT).show();
				}
			}
		});
		tvAddTo4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (hasQuxianRole()) {
					if (hasThisQuxianGroupid()) {
						dialog3.dismiss();
						add_Activity_To_Province_or_Quxian(DataTool.sd_quxain_groupid, "16");
					} else {
						Toast.makeText(context, "您不是该区/县的管理员，不能执行此操作", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context, "您没有此权限", Toast.LENGTH_SHORT).show();
				}
			}
		});
		tvDismiss.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog3.dismiss();
			}
		});
	}

	// 少队发布活动添加到省或者区县
	private void add_Activity_To_Province_or_Quxian(final String groupid, final String flagId) {
		String url = "http://203.0.113.10:8081/javaServser/service/publishActivity";
		// The server's reply body is compared as a plain string, not parsed.
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("TAG", "少队发布活动（添加）response=" + response);
				// Only "0" gives the user feedback; every other reply, and any network error, is
				// only logged.
				if ("0".equals(response)) {
					Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
				} else if ("999".equals(response)) {
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "少队发布活动（添加）flag-error=" + error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("groupid", groupid);
				params.put("title", pioneers_Activity.getPa_Title());
				params.put("flagId", flagId);
				params.put("content", pioneers_Activity.getPa_Content());
				params.put("photo", avatarString == null ? "" : avatarString);
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "少队发布活动（添加）params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	// 下载活动图片，压缩后转为Base64字符串
	private void getAvatarString() {
		// The task keeps its result only in the avatarString field and has no completion callback.
		// Nothing waits for it, and the add buttons work before it ends.
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... arg0) {
				try {
					// This downloads the raw getPa_Photo value, not the Md5Util.NewUrl form that
					// Glide displays.
					URL u = new URL(pioneers_Activity.getPa_Photo());
					HttpURLConnection connection = (HttpURLConnection) u.openConnection();
					connection.setRequestMethod("GET");
					connection.setDoInput(true);
					connection.connect();
					InputStream is = connection.getInputStream();
					Bitmap bm = BitmapUtil.compress(context, is, ivAvatar);
					is.close();
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// The bitmap from BitmapUtil.compress is re-encoded as JPEG at quality 40
					// before Base64 encoding.
					bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
					byte[] b = baos.toByteArray();
					// Flag 0 is Base64.DEFAULT, which wraps the output with line breaks.
					avatarString = Base64.encodeToString(b, 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

		}.execute();
	}

	// 判断是否有省级权限
	public boolean hasProvinceRole() {
		// 获取当前登录用户联系人的所有角色
		StringBuilder sb_Role = new StringBuilder();
		// Joins the roles of every counselor entry into one string. For example, entries "C" and
		// "B" give "CB", which contains "B", so the result is true. An empty list gives "" and
		// false.
		for (Pioneers_Counselor pioneers_Counselor : DataTool.pioneers_Counselor_List) {
			sb_Role.append(pioneers_Counselor.getPc_Roie());
		}
		return sb_Role.toString().contains("A") || sb_Role.toString().contains("B");
	}

	// 判断是否有县级权限
	public boolean hasQuxianRole() {
		// 获取当前登录用户联系人的所有角色
		StringBuilder sb_Role = new StringBuilder();
		for (Pioneers_Counselor pioneers_Counselor : DataTool.pioneers_Counselor_List) {
			sb_Role.append(pioneers_Counselor.getPc_Roie());
		}
		// Same joining as hasProvinceRole, but a district role is granted by "A" or "C" anywhere
		// in the joined string.
		return sb_Role.toString().contains("A") || sb_Role.toString().contains("C");
	}

	// 判断是否是该区县的管理员
	public boolean hasThisQuxianGroupid() {
		// 获取当前登录用户联系人的所有组id
		StringBuilder sb_Groupid = new StringBuilder();
		for (Pioneers_Counselor pioneers_Counselor : DataTool.pioneers_Counselor_List) {
			// Each group id is followed by "#", and one more "#" is put in front below, so only
			// whole ids match. Ids "12" and "3" give "#12#3#": a search for "2" looks for "#2#"
			// and fails, where a plain contains("2") would match "12".
			sb_Groupid.append(pioneers_Counselor.getPc_GroupId() + "#");
		}
		return ("#" + sb_Groupid.toString()).contains("#" + DataTool.sd_quxain_groupid + "#");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the dispatcher threads of the queue created in onCreate when the screen is
		// destroyed.
		queue.stop();
	}
}
