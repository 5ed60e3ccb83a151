/*
 * Collects an activity's name, place, description, sign-in mode, three date-times and one image,
 * then posts them to a server for the circle named in the intent extras. onCreate reads circleid
 * and circlename, then wires the header, the form and the image picker. The image comes back
 * through onActivityResult from the camera or the gallery and is kept as a string in avatarString.
 * onClick checks the fields in order before sending a Volley POST, whose getParams reformats the
 * three picked times. A success reply closes the screen.
 */
package com.dorsatro.tapp.ui.lianxi.hd;

import android.app.Activity;
import android.app.AlertDialog;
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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.util.BitmapUtil;
import com.dorsatro.tapp.util.DateTimePickDialogUtil;
import com.dorsatro.tapp.util.WaitDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 联系活动发布
 * 
 */
public class LXHDFabuActivity extends Activity implements OnClickListener {

	private View headview;
	private Context context;

	private EditText etName, etDidian, etMiaoshu;
	private ImageView ivAvatar;
	private TextView tvStime, tvEtime, tvBaomingTime;
	private Spinner spQiandao;
	/**
	 * The spinner's position is what gets sent, not this text: index 0 or 1 is stored in qdtext.
	 */
	private String[] signInOptions = { "不签到", "二维码签到" };
	/**
	 * Empty until the spinner reports a selection; sent as the "type" parameter.
	 */
	private String qdtext = "";
	private Button btn;
	/**
	 * Holds the image in the string form BitmapUtil produces; while it is empty, submission is
	 * blocked.
	 */
	private String avatarString = "";
	private WaitDialog dialog;
	private RequestQueue queue;
	private String circleid = "";
	private String circlename = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxhdfabu);

		// Each screen gets its own queue, which onDestroy stops.
		queue = Volley.newRequestQueue(this);
		dialog = new WaitDialog(this);
		context = this;

		// Both extras are forwarded unchanged as the circleid and circlename request parameters.
		circleid = this.getIntent().getStringExtra("circleid");
		circlename = this.getIntent().getStringExtra("circlename");

		initheadView();
		initView();
		// initAvatar uses ivAvatar, so initView must run before it.
		initAvatar();
	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}

	private void initView() {
		etName = (EditText) findViewById(R.id.et_lxhd_fabu_name);
		etDidian = (EditText) findViewById(R.id.et_lxhd_fabu_didian);
		etMiaoshu = (EditText) findViewById(R.id.et_lxhd_fabu_huodongmiaoshu);
		ivAvatar = (ImageView) findViewById(R.id.iv_lxhd_fabu_avatar);
		spQiandao = (Spinner) findViewById(R.id.sp_lxhd_fabu_qiandao);
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, signInOptions);
		spQiandao.setAdapter(adapter2);
		spQiandao.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The position is turned into text, so "0" means no sign-in and "1" means QR-code
				// sign-in.
				qdtext = arg2 + "";
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		tvStime = (TextView) findViewById(R.id.tv_lxhd_fabu_stime);
		tvEtime = (TextView) findViewById(R.id.tv_lxhd_fabu_etime);
		tvBaomingTime = (TextView) findViewById(R.id.tv_lxhd_fabu_baomingtime);

		tvStime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each time field opens a fresh picker that writes its result back into the tapped
				// TextView, and getParams later parses that text.
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						LXHDFabuActivity.this, "");
				dateTimePicKDialog.dateTimePicKDialog(tvStime);

			}
		});

		tvEtime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						LXHDFabuActivity.this, "");
				dateTimePicKDialog.dateTimePicKDialog(tvEtime);
			}
		});

		tvBaomingTime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						LXHDFabuActivity.this, "");
				dateTimePicKDialog.dateTimePicKDialog(tvBaomingTime);
			}
		});

		btn = (Button) findViewById(R.id.btn_lxhd_fabu);
		btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		// Checks run top to bottom and stop at the first failure, so each tap shows at most one
		// toast.
		if (TextUtils.isEmpty(etName.getText())) {
			Toast.makeText(context, "请填写活动名称", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(tvStime.getText())
				|| tvStime.getText().toString().equals("点击设置开始时间")) {
			Toast.makeText(context, "请选择活动开始时间", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(tvEtime.getText())
				|| tvEtime.getText().toString().equals("点击设置结束时间")) {
			Toast.makeText(context, "请选择活动结束时间", Toast.LENGTH_SHORT).show();
		} else if (!tvBaomingTime.getText().toString().contains("年")) {
			Toast.makeText(context, "请选择报名截止时间", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(etDidian.getText())) {
			Toast.makeText(context, "请填写活动地点", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(etMiaoshu.getText())) {
			Toast.makeText(context, "请填写活动描述", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(avatarString)) {
			Toast.makeText(context, "请添加活动图片", Toast.LENGTH_SHORT).show();
		} else {
			// Both the response listener and the error listener dismiss this dialog.
			dialog.show();
			String url = "http://203.0.113.1:8081/javaServser/connection/publishCircleActivity";
			StringRequest request = new StringRequest(Method.POST, url,
					new Listener<String>() {

						@Override
						public void onResponse(String response) {
							dialog.dismiss();
							Log.i("TAG", "联系网发布活动response=" + response);

							// Only "0" and "999" are acted on; any other body, empty included,
							// just ends the wait dialog and leaves the form open for another try.
							if (!TextUtils.isEmpty(response)) {
								if ("999".equals(response)) {
									Toast.makeText(context, "网络异常，请重新登录",
											Toast.LENGTH_SHORT).show();
								} else if ("0".equals(response)) {
									finish();
									Toast.makeText(context, "发布成功",
											Toast.LENGTH_SHORT).show();
								}
							}

						}
					}, new ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							// Failures are only logged, so the user sees the dialog close with no
							// message.
							dialog.dismiss();
							Log.i("TAG",
									"联系网发布活动error=" + error.getMessage());
						}
					}) {

				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					// "yyyy年MM月dd日 HH:mm" is sent as "MM/dd/yyyy HH:mm:00", as LXHDFBActivity does
					String dateStime = tvStime.getText().toString();
					// Splitting on 年 gives the year and the rest, the rest split on 月 gives the
					// month, and splitting again on 日 gives the day and the time part; these are
					// joined as month/day/year followed by the time part and ":00". The text must
					// contain all three characters, or the index access throws.
					String[] tmp1 = dateStime.split("年");
					String[] tmp2 = tmp1[1]
							.split("月");
					String[] tmp3 = tmp2[1]
							.split("日");
					dateStime = tmp2[0] + "/" + tmp3[0] + "/" + tmp1[0] + " " + tmp3[1] + ":00";

					String dateEtime = tvEtime.getText().toString();
					String[] tmp4 = dateEtime.split("年");
					String[] tmp5 = tmp4[1]
							.split("月");
					String[] tmp6 = tmp5[1]
							.split("日");
					dateEtime = tmp5[0] + "/" + tmp6[0] + "/" + tmp4[0] + " " + tmp6[1] + ":00";

					String dateBmtime = tvBaomingTime.getText().toString();
					String[] tmp7 = dateBmtime.split("年");
					String[] tmp8 = tmp7[1]
							.split("月");
					String[] tmp9 = tmp8[1]
							.split("日");
					dateBmtime = tmp8[0] + "/" + tmp9[0] + "/" + tmp7[0] + " " + tmp9[1] + ":00";

					// Needs CommonEntity.user to be set before submission, since its id is read
					// here.
					params.put("userid", CommonEntity.user.getId());
					params.put("circleid", circleid);
					params.put("title", etName.getText().toString());
					params.put("content", etMiaoshu.getText().toString());
					params.put("photo", avatarString);
					params.put("type", qdtext);
					params.put("address", etDidian.getText().toString());
					params.put("startdate", dateStime);
					params.put("enddate", dateEtime);
					params.put("signdate", dateBmtime);
					params.put("circlename", circlename);

					Log.i("TAG", "联系网发布活动params=" + params);
					return params;
				}
			};
			queue.add(request);

			// Sets a timeout of 500000 ms with 0 retries, so a slow upload carrying the image
			// string is never resent.
			request.setRetryPolicy(new DefaultRetryPolicy(500000,
					0,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		}
	}

	private void initAvatar() {
		ivAvatar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				final CharSequence[] items = { "相机", "相册" };
				new AlertDialog.Builder(context)
						.setTitle("选择图片来源")
						.setItems(items, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Item 0 opens the camera; any other item opens the gallery picker
								// with request code pickImageRequestCode.
								if (which == 0) {
									cameraMethod(2);
								} else {
									Intent i = new Intent(
											Intent.ACTION_PICK,
											android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									startActivityForResult(i,
											pickImageRequestCode);
								}
							}

						}).create().show();
			}
		});
	}

	/**
	 * The root of external storage; cameraMethod and onActivityResult both use temp1.jpg here.
	 */
	private static String saveDir = Environment.getExternalStorageDirectory()
			+ "";

	/**
	 * The argument also serves as the request code, and onActivityResult case 2 reads back the
	 * same temp1.jpg.
	 */
	private void cameraMethod(int path) {
		File dir = new File(saveDir);
		if (!dir.exists()) {
			dir.mkdir();
		}

		File file = null;
		if (path == 2) {
			file = new File(saveDir, "temp1.jpg");
		}
		// Deleting the previous file first means the later result reads only this capture's image.
		file.delete();

		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT makes the camera write the full image to this file instead of returning it
		// in the result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, path);
	}

	private static final int pickImageRequestCode = 0x1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or capture leaves avatarString and the preview unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case pickImageRequestCode:
				if (requestCode == pickImageRequestCode && resultCode == RESULT_OK
						&& data != null) {
					// If no file path can be resolved, the previously chosen image stays in place.
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					if (picturePath == null) {
						break;
					}

					avatarString = BitmapUtil.bitmapToString(picturePath);
					// The full image is encoded for upload, while only a reduced bitmap is shown.
					ivAvatar.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
				}
				break;
			case 2:
				File file = new File(saveDir, "temp1.jpg");

				if (file != null && file.exists()) {
					// Encodes the captured photo the same way as a gallery pick, replacing any
					// earlier choice.
					avatarString = BitmapUtil.bitmapToString(file.getPath());
					ivAvatar.setImageBitmap(BitmapUtil.getSmallBitmap(file.getPath()));
				}
			}
		}
	}

	/**
	 * The header's left icon closes the screen without sending, and the right-hand text is hidden.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_lxhd_fabu_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title))
				.setText("发布新活动");
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_right))
				.setVisibility(View.INVISIBLE);
	}
}
