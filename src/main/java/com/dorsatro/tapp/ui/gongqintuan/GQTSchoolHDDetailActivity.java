/*
 * Shows one activity record passed in the launching Intent and lets the user post it to a province
 * or district group on the server. onCreate sets up the header and views, reads the "bean" extra
 * into gQT_Activity, and starts a background download that turns the record's photo into a Base64
 * JPEG string kept in avatarString. The header's right button opens a chooser dialog, which leads
 * to a province or a district dialog. Each option there checks the roles and group ids in
 * DataTool.gQT_Counselor_List before sending a POST through the shared Volley queue. That POST
 * reads gQT_Activity and avatarString when Volley builds its parameters, so the photo goes along
 * only if the download has finished by then.
 */
package com.dorsatro.tapp.ui.gongqintuan;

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

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.GQT_Activity;
import com.dorsatro.tapp.bean.GQT_Counselor;
import com.dorsatro.tapp.util.BitmapUtil;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class GQTSchoolHDDetailActivity extends Activity {
	private Context context;
	private RequestQueue queue;

	private ImageView ivAvatar;
	private TextView tvName,tvDate,tvContent;
	private TextView tvRight;
	/**
	 * Set once by initIntentData and read later by both the photo download and the upload request.
	 */
	private GQT_Activity gQT_Activity;
	/**
	 * Each field is replaced with a new dialog every time its show method runs, and the click
	 * handlers dismiss whichever dialog is stored at that moment.
	 */
	private AlertDialog dialog1, dialog2, dialog3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gqtschool_hddetail);
		context = this;
		queue = Volley.newRequestQueue(this);

		initheadView();
		// initView must run before initIntentData, because initIntentData writes into the text
		// views it finds.
		initView();
		initIntentData();
		// Runs after initIntentData because the download reads the photo address from
		// gQT_Activity.
		getAvatarString();
	}

	private void initIntentData() {
		gQT_Activity=(GQT_Activity) getIntent().getSerializableExtra("bean");
		// The image is loaded only when the photo string is non-empty and contains "http";
		// otherwise the ImageView keeps whatever the layout gives it.
		if(!TextUtils.isEmpty(gQT_Activity.getGa_Photo())&&gQT_Activity.getGa_Photo().contains("http")){
			ImageLoader.loadImage(gQT_Activity.getGa_Photo(), ivAvatar);
		}
		tvName.setText(gQT_Activity.getGa_Title());
		tvDate.setText(gQT_Activity.getGa_Date());
		tvContent.setText(gQT_Activity.getGa_Content());
	}

	private void initView() {
		ivAvatar=(ImageView) findViewById(R.id.iv_gqtschool_hd_detail_img);
		tvName=(TextView) findViewById(R.id.tv_gqtschool_hd_detail_name);
		tvDate=(TextView) findViewById(R.id.tv_gqtschool_hd_detail_date);
		tvContent=(TextView) findViewById(R.id.tv_gqtschool_hd_detail_content);
	}

	private void initheadView() {
		View headview = findViewById(R.id.ic_gqt_school_hd_detail_headview);

		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("详情");

		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// When the caller marks the launch as "isFromProvince", the right button is hidden with
		// INVISIBLE, which keeps its space in the header; otherwise it gets its add label.
		if("isFromProvince".equals(getIntent().getStringExtra("isFrom"))){
			tvRight.setVisibility(View.INVISIBLE);
		}else{
			tvRight.setText("添加");
		}
		tvRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showdialog();
			}
		});
	}

	private void showdialog() {
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
				context);
		// show() runs before the window content is replaced because AlertDialog installs its own
		// content when it is first shown, and setting the layout afterwards keeps it from being
		// overwritten.
		dialog1 = builder.create();
		dialog1.show();
		Window win = dialog1.getWindow();
		View view = getLayoutInflater().inflate(
				R.layout.popup_fwsd_schoolactivitydetail_guanli, null);
		win.setContentView(view);

		TextView tvAddToProvince = (TextView) view
				.findViewById(R.id.tv_popup_sxdschool_hd_detail_addtoprovince);
		TextView tvAddToQuxian = (TextView) view
				.findViewById(R.id.tv_popup_sxdschool_hd_detail_addtoquxian);
		TextView tvDismiss = (TextView) view
				.findViewById(R.id.tv_popup_sxdschool_hd_detail_dismiss);

		tvAddToProvince.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog1.dismiss();
				showProvinceDialog();
			}
		});

		tvAddToQuxian.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog1.dismiss();
				// Only the district path refuses a launch marked "isFromQuxian" and shows a toast
				// instead; the province path has no matching check.
				if("isFromQuxian".equals(getIntent().getStringExtra("isFrom"))){
					Toast.makeText(context, "已经在区县中，请不要重复添加", Toast.LENGTH_SHORT).show();
				}else{
					showQuxianDialog();
				}
				
			}
		});

		tvDismiss.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog1.dismiss();
			}
		});

	}

	/**
	 * Province choices: each of the four options sends the province group id with its own flag,
	 * "9" through "12", and all four require hasProvinceRole.
	 */
	private void showProvinceDialog() {
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
				context);
		dialog2 = builder.create();
		dialog2.show();
		Window win = dialog2.getWindow();
		View view = getLayoutInflater().inflate(
				R.layout.dialog_layoutfwsd_addactivity_toprovinceorquxain,
				null);
		win.setContentView(view);

		TextView tvAddTo1 = (TextView) view
				.findViewById(R.id.tv_dialog_sxdschool_hd_detail_addto1);
		TextView tvAddTo2 = (TextView) view
				.findViewById(R.id.tv_dialog_sxdschool_hd_detail_addto2);
		TextView tvAddTo3 = (TextView) view
				.findViewById(R.id.tv_dialog_sxdschool_hd_detail_addto3);
		TextView tvAddTo4 = (TextView) view
				.findViewById(R.id.tv_dialog_sxdschool_hd_detail_addto4);
		TextView tvDismiss = (TextView) view
				.findViewById(R.id.tv_dialog_sxdschool_hd_detail_dismiss);

		tvAddTo1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without the role the dialog stays open and only a toast is shown, so the user
				// can still pick another option or dismiss.
				if (hasProvinceRole()) {
					dialog2.dismiss();
					add_Activity_To_Province_or_Quxian(DataTool.gqt_province_groupid,"9");
				} else {
					Toast.makeText(context, "您没有此权限", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		tvAddTo2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (hasProvinceRole()) {
					dialog2.dismiss();
					add_Activity_To_Province_or_Quxian(DataTool.gqt_province_groupid,"10");
				} else {
					Toast.makeText(context, "您没有此权限", Toast.LENGTH_SHORT)
							.show();
				}

			}
		});

		tvAddTo3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (hasProvinceRole()) {
					dialog2.dismiss();
					add_Activity_To_Province_or_Quxian(DataTool.gqt_province_groupid,"11");
				} else {
					Toast.makeText(context, "您没有此权限", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		tvAddTo4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (hasProvinceRole()) {
					dialog2.dismiss();
					add_Activity_To_Province_or_Quxian(DataTool.gqt_province_groupid,"12");
				} else {
					Toast.makeText(context, "您没有此权限", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		tvDismiss.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog2.dismiss();
			}
		});

	}

	/**
	 * Reuses the province dialog's layout, but its options send the district group id with flags
	 * "13" through "16". They need both hasQuxianRole and hasThisQuxianGroupid.
	 */
	private void showQuxianDialog() {
		android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
				context);
		dialog3 = builder.create();
		dialog3.show();
		Window win = dialog3.getWindow();
		View view = getLayoutInflater().inflate(
				R.layout.dialog_layoutfwsd_addactivity_toprovinceorquxain,
				null);
		win.setContentView(view);

		TextView tvAddTo1 = (TextView) view
				.findViewById(R.id.tv_dialog_sxdschool_hd_detail_addto1);
		TextView tvAddTo2 = (TextView) view
				.findViewById(R.id.tv_dialog_sxdschool_hd_detail_addto2);
		TextView tvAddTo3 = (TextView) view
				.findViewById(R.id.tv_dialog_sxdschool_hd_detail_addto3);
		TextView tvAddTo4 = (TextView) view
				.findViewById(R.id.tv_dialog_sxdschool_hd_detail_addto4);
		TextView tvDismiss = (TextView) view
				.findViewById(R.id.tv_dialog_sxdschool_hd_detail_dismiss);

		tvAddTo1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (hasQuxianRole()) {
					// The group check comes after the role check, so a user who has the role but
					// is not in this district's group gets the second, different message.
					if (hasThisQuxianGroupid()) {
						dialog3.dismiss();
						add_Activity_To_Province_or_Quxian(DataTool.gqt_quxain_groupid,"13");
					} else {
						Toast.makeText(context, "您不是该区/县的管理员，不能执行此操作",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context, "您没有此权限", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		tvAddTo2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (hasQuxianRole()) {
					if (hasThisQuxianGroupid()) {
						dialog3.dismiss();
						add_Activity_To_Province_or_Quxian(DataTool.gqt_quxain_groupid,"14");
					} else {
						Toast.makeText(context, "您不是该区/县的管理员，不能执行此操作",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context, "您没有此权限", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		tvAddTo3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (hasQuxianRole()) {
					if (hasThisQuxianGroupid()) {
						dialog3.dismiss();
						add_Activity_To_Province_or_Quxian(DataTool.gqt_quxain_groupid,"15");
					} else {
						Toast.makeText(context, "您不是该区/县的管理员，不能执行此操作",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context, "您没有此权限", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		tvAddTo4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (hasQuxianRole()) {
					if (hasThisQuxianGroupid()) {
						dialog3.dismiss();
						add_Activity_To_Province_or_Quxian(DataTool.gqt_quxain_groupid,"16");
					} else {
						Toast.makeText(context, "您不是该区/县的管理员，不能执行此操作",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context, "您没有此权限", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		tvDismiss.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog3.dismiss();
			}
		});

	}

	/**
	 * Posts the record's title, content and photo with the chosen group and flag, plus the current
	 * user's id. Only the exact reply "0" produces a success toast; any other body and all network
	 * errors are just logged.
	 */
	private void add_Activity_To_Province_or_Quxian(final String groupid,final String flagId) {
		String url = "http://203.0.113.23:8081/javaServser/service/publishActivity2";
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "共青团发布活动（添加）response=" + response);
						if ("0".equals(response)) {
							Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT)
									.show();
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "共青团发布活动（添加）flag-error="+ error.getMessage());
					}
				}) {
			// Volley calls this when it sends the request, so the values are read at send time
			// rather than when the request is queued. A null avatarString becomes an empty string,
			// so the photo field is never null.
			protected java.util.Map<String, String> getParams()
					throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("groupid", groupid);
				params.put("title", gQT_Activity.getGa_Title());
				params.put("flagId", flagId);
				params.put("content", gQT_Activity.getGa_Content());
				params.put("photo", avatarString == null ? "" : avatarString);
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "共青团发布活动（添加）params=" + params );
				return params;
			};
		};
		queue.add(request);
	}
	
	
	/**
	 * Written on the AsyncTask's background thread and read by getParams on Volley's thread. It
	 * stays null until a download succeeds.
	 */
	private String avatarString;
	/**
	 * Fetches the photo with a plain GET and passes the stream and ivAvatar to
	 * BitmapUtil.compress. It then re-encodes the resulting bitmap as JPEG and stores it as Base64
	 * text for the upload.
	 */
	private void getAvatarString() {
		new AsyncTask<Void, Void, Void>() {
			protected Void doInBackground(Void... params) {
				try {
					// An empty or malformed photo address throws here. The catch then leaves
					// avatarString null, and the upload sends an empty photo field.
					URL aURL = new URL(gQT_Activity.getGa_Photo());
					HttpURLConnection conn = (HttpURLConnection) aURL.openConnection();
					conn.setRequestMethod("GET");
					conn.setDoInput(true);
					conn.connect();
					InputStream is = conn.getInputStream();
					Bitmap bm = BitmapUtil.compress(context, is, ivAvatar);
					is.close();
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Quality 40 on the 0–100 scale trades image quality for a smaller upload
					// body.
					bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
					byte[] b = baos.toByteArray();
					// Base64.DEFAULT wraps its output with line breaks, so the string sent as
					// "photo" contains newlines.
					avatarString = Base64.encodeToString(b, Base64.DEFAULT);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			};
		}.execute();	
	}
	
	
	
	/**
	 * Joins every counselor's role text into one string and looks for "A" or "B" anywhere in it.
	 * For example, roles "C" and "B" give "CB", which returns true. An empty list gives "" and
	 * returns false. A null role appends the text "null", which contains neither letter.
	 */
	public boolean hasProvinceRole() {
		StringBuilder sb_Role = new StringBuilder();
		for (GQT_Counselor gQT_Counselor : DataTool.gQT_Counselor_List) {
			sb_Role.append(gQT_Counselor.getGc_Roie());
		}
		if (sb_Role.toString().contains("A") || sb_Role.toString().contains("B")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same joining as hasProvinceRole but looks for "A" or "C", so a role containing "A" passes
	 * both checks.
	 */
	public boolean hasQuxianRole() {
		StringBuilder sb_Role = new StringBuilder();
		for (GQT_Counselor gQT_Counselor : DataTool.gQT_Counselor_List) {
			sb_Role.append(gQT_Counselor.getGc_Roie());
		}
		if (sb_Role.toString().contains("A") || sb_Role.toString().contains("C")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Builds "g1#g2#" and prefixes "#", so searching for "#id#" matches whole ids only. For
	 * example, ids "12" and "3" give "#12#3#": target "2" is not found, while target "3" is.
	 */
	public boolean hasThisQuxianGroupid() {
		StringBuilder sb_Groupid = new StringBuilder();
		for (GQT_Counselor gQT_Counselor : DataTool.gQT_Counselor_List) {
			sb_Groupid.append(gQT_Counselor.getGc_GroupId()).append("#");
		}
		if (("#" + sb_Groupid).contains("#" + DataTool.gqt_quxain_groupid + "#")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Stops the Volley queue created in onCreate so its dispatcher threads end with the screen.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		queue.stop();
	}
}
