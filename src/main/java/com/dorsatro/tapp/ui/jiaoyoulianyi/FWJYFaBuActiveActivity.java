/*
 * Lets the user publish a social activity, prefilling their real-name details from the server
 * before they fill the form. onCreate builds the Volley queue and stores the context first,
 * because initReal sends a request right away and the listeners use that context. The picture
 * comes from the camera or the gallery, and onActivityResult encodes it into avatarString for FaBu
 * to send. Ethnicity is picked on SetMinzuActivity and returned through onActivityResult with
 * request code 200. FaBu validates the form and posts it, closing the screen on success, and
 * onDestroy stops the queue.
 */
package com.dorsatro.tapp.ui.jiaoyoulianyi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.ui.geren.SetMinzuActivity;
import com.dorsatro.tapp.util.BitmapUtil;
import com.dorsatro.tapp.util.DateTimePickDialogUtil;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class FWJYFaBuActiveActivity extends Activity {

	private View headview;
	private EditText etName;// 活动名称
	private EditText etDidian;// 活动地点
	private EditText etMiaoshu;// 活动描述
	private TextView tvStime;// 开始时间
	private TextView tvEtime;// 结束时间
	private Button btn;
	private ImageView ivAvatar;// 活动图片
	private RequestQueue queue;
	/**
	 * Encoded image from BitmapUtil.bitmapToString, set by either the camera or the gallery
	 * result; while it is still empty, FaBu refuses to publish.
	 */
	private String avatarString = "";
	/**
	 * External storage root; cameraMethod writes temp1.jpg here and onActivityResult reads back
	 * the same name under request code 2.
	 */
	private static String saveDir = Environment.getExternalStorageDirectory()
			+ "";
	/**
	 * Gallery request code; the camera uses 2 and the ethnicity screen uses 200, and these must
	 * stay distinct for the switch in onActivityResult.
	 */
	private static final int REQUEST_PICK_IMAGE = 1;
	private EditText etRealname;// 真实姓名
	private TextView tvMinzu;// 民族
	private EditText etJiguan;// 籍贯
	private EditText etShenfenzheng;// 身份证
	private TextView tvBirth;// 出生
	private Context context;
	/**
	 * Seeded with today's date each time the birth picker opens; the month is zero-based, as
	 * Calendar returns it.
	 */
	private int year;
	private int month;
	private int day;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjyfa_bu_active);

		queue = Volley.newRequestQueue(this);
		context = this;
		initheadView();
		initView();
		initReal();
	}

	/**
	 * Posts the user id and fills the form from a comma-separated reply of at least 7 fields:
	 * index 0 name, 2 ethnicity, 3 native place, 5 birth date and 6 ID number, with "0" meaning an
	 * empty field; indexes 1 and 4 are ignored. For example, "Li,x,Han,Hubei,x,1990-1-2,0" fills
	 * the name, ethnicity, native place and birth date, and clears the ID field.
	 */
	private void initReal() {
		String url = "http://203.0.113.1:8081/javaServser/volunteer/queryrealuserinfo";
		StringRequest req = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						String[] res = response.split(",");
						Log.i("TAG", "我要报名resposne");
						// "999" is tested against the whole reply before the field count; any
						// other reply with fewer than 7 fields changes nothing on screen.
						if ("999".equals(response)) {
							Toast.makeText(context, "网络异常，请稍后重试",
									Toast.LENGTH_SHORT).show();
						} else if (res.length >= 7) {
							if ("0".equals(res[0])) {
								etRealname.setText("");
							} else {
								etRealname.setText(res[0]);
							}
							if ("0".equals(res[2])) {
								tvMinzu.setText("");
							} else {
								tvMinzu.setText(res[2]);
							}
							if ("0".equals(res[3])) {
								etJiguan.setText("");
							} else {
								etJiguan.setText(res[3]);
							}
							if ("0".equals(res[6])) {
								etShenfenzheng.setText("");
							} else {
								etShenfenzheng.setText(res[6]);
							}
							if ("0".equals(res[5])) {
								tvBirth.setText("");
							} else {
								tvBirth.setText(res[5]);
							}
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "我要报名resposne=" + error.getMessage());
					}
				}) {
			// Volley calls this when it sends the request, so CommonEntity.user is read at that
			// moment, not when the request is built.
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "创建组织params=" + params);
				return params;
			};
		};
		queue.add(req);
	}

	private void initView() {
		etName = (EditText) findViewById(R.id.et_fuwu_jiaoyou_name);
		etDidian = (EditText) findViewById(R.id.et_fuwu_jiaoyou_didian);
		etMiaoshu = (EditText) findViewById(R.id.et_fuwu_jiaoyou_huodongmiaoshu);
		tvStime = (TextView) findViewById(R.id.tv_fuwu_jiaoyou_stime);
		tvEtime = (TextView) findViewById(R.id.tv_fuwu_jiaoyou_etime);
		btn = (Button) findViewById(R.id.btn_fuwu_jiaoyou_fabu);
		ivAvatar = (ImageView) findViewById(R.id.iv_fuwu_jiaoyou_avatar);
		tvStime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap builds a new picker bound to tvStime, which receives the chosen value;
				// FaBu also treats the unchanged placeholder text as unset.
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						FWJYFaBuActiveActivity.this, "");
				dateTimePicKDialog.dateTimePicKDialog(tvStime);
			}
		});
		tvEtime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						FWJYFaBuActiveActivity.this, "");
				dateTimePicKDialog.dateTimePicKDialog(tvEtime);
			}
		});
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				FaBu();
			}
		});
		ivAvatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final CharSequence[] items = { "相机", "相册" };
				AlertDialog dlg = new AlertDialog.Builder(context)
						.setTitle("选择图片来源").setItems(items, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Index 0 is the first item, "相机" (camera), which uses request
								// code 2; any other index opens the gallery.
								if (which == 0)// 拍摄图片
									cameraMethod(2);
								else // 本地相册
								{
									Intent i = new Intent(Intent.ACTION_PICK,
											android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									startActivityForResult(i,
											REQUEST_PICK_IMAGE);
								}
							}
						}).create();
				dlg.show();
			}
		});
		etRealname = (EditText) findViewById(R.id.et_fuwu_jiaoyou_realname);
		tvMinzu = (TextView) findViewById(R.id.tv_fuwu_jiaoyou_minzu);
		tvMinzu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getApplicationContext(),
						SetMinzuActivity.class);
				// The chosen ethnicity comes back in onActivityResult as the "minzu" extra under
				// code 200.
				startActivityForResult(intent, 200);
			}
		});
		etJiguan = (EditText) findViewById(R.id.et_fuwu_jiaoyou_jiguan);
		etShenfenzheng = (EditText) findViewById(R.id.et_fuwu_jiaoyou_shenfenzheng);
		tvBirth = (TextView) findViewById(R.id.tv_fuwu_jiaoyou_birth);
		tvBirth.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Resetting these fields to today on each tap means the picker opens on the
				// current date, not on the last chosen birth date.
				Calendar c = Calendar.getInstance();
				year = c.get(Calendar.YEAR);
				month = c.get(Calendar.MONTH);
				day = c.get(Calendar.DAY_OF_MONTH);
				new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// monthOfYear is zero-based, so 1 is added, and nothing is zero-padded:
						// monthOfYear 0 and dayOfMonth 7 produce "-1-7" after the year.
						String s = new StringBuilder().append(year).append("-")
								.append(monthOfYear + 1).append("-")
								.append(dayOfMonth).toString();
						tvBirth.setText(s);
					}
				}, year, month, day).show();
			}
		});
	}

	/**
	 * Checks the fields in a fixed order and shows a toast for only the first one that fails; the
	 * request is built and queued only when every check passes.
	 */
	private void FaBu() {
		if (TextUtils.isEmpty(etName.getText())) {
			Toast.makeText(context, "请填写活动名称", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(tvStime.getText())
				|| tvStime.getText().toString().equals("点击设置开始时间")) {
			Toast.makeText(context, "请选择活动开始时间", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(tvEtime.getText())
				|| tvEtime.getText().toString().equals("点击设置结束时间")) {
			Toast.makeText(context, "请选择活动结束时间", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(etDidian.getText())) {
			Toast.makeText(context, "请填写活动地点", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(etMiaoshu.getText())) {
			Toast.makeText(context, "请填写活动描述", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(avatarString)) {
			Toast.makeText(context, "请添加活动图片", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(etRealname.getText())) {
			Toast.makeText(context, "姓名不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(tvMinzu.getText())) {
			Toast.makeText(context, "民族不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(etJiguan.getText())) {
			Toast.makeText(context, "籍贯不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(etShenfenzheng.getText())) {
			Toast.makeText(context, "身份证不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(tvBirth.getText())) {
			Toast.makeText(context, "出生日期不能为空", Toast.LENGTH_SHORT).show();
		} else {
			String url = "http://203.0.113.1:8081/javaServser/TownAndCountry/publishActivity";
			StringRequest request = new StringRequest(Request.Method.POST, url,
					new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							Log.i("TAG", "交友联谊发布活动response=" + response);
							// Only "999" and "0" have a reaction; on "0" the screen closes, and
							// any other non-empty reply is only logged.
							if (!TextUtils.isEmpty(response)) {
								if ("999".equals(response)) {
									Toast.makeText(context, "网络异常，请重新登录",
											Toast.LENGTH_SHORT).show();
								} else if ("0".equals(response)) {
									Toast.makeText(context, "发布成功",
											Toast.LENGTH_SHORT).show();
									finish();
								}
							}

						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							Log.i("TAG",
									"交友联谊发布活动error=" + error.getMessage());
						}
					}) {
				// Built at send time from the current field text, with the encoded picture sent as
				// "photo".
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					params.put("userid", CommonEntity.user.getId());
					params.put("title", etName.getText().toString());
					params.put("photo", avatarString);
					params.put("content", etMiaoshu.getText().toString());
					params.put("location", etDidian.getText().toString());
					params.put("startdate", tvStime.getText().toString());
					params.put("enddate", tvEtime.getText().toString());
					params.put("name", etRealname.getText().toString());
					Log.i("TAG", "交友联谊发布活动params=" + params);
					return params;
				};
			};
			queue.add(request);
		}
	}

	/**
	 * Sets up the shared header: the left icon closes the screen, and the right text is made
	 * INVISIBLE, so it still keeps its space in the layout.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fwjyfabuactive_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("发布活动");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	/**
	 * path is both the file selector and the request code; the capture target is
	 * saveDir/temp1.jpg, which onActivityResult reads back under code 2.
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

		// Deleting and recreating the file means a capture left over from an earlier run is not
		// read as the new photo; if creation throws, the camera is never launched.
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
		// With EXTRA_OUTPUT set, the camera writes the photo to the file, so the result intent's
		// data is not read in case 2.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, path);

	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any result other than RESULT_OK is ignored, so a cancelled pick keeps the previous
		// picture and avatarString.
		if (resultCode == RESULT_OK) {
			File pic = null;

			switch (requestCode) {

			case (REQUEST_PICK_IMAGE):// 从相册选取
			{
				// Repeats the outer checks and adds a null test on data, since the picked image's
				// Uri comes from the result intent.
				if (requestCode == REQUEST_PICK_IMAGE
						&& resultCode == Activity.RESULT_OK && null != data) {
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					// If the Uri cannot be resolved to a file path, the case exits and the earlier
					// image is left unchanged.
					if (picturePath == null) {
						break;
					}
					// The full image is encoded for upload, while only a reduced bitmap is used
					// for the on-screen preview.
					avatarString = BitmapUtil.bitmapToString(picturePath);

					ivAvatar.setImageBitmap(BitmapUtil
							.getSmallBitmap(picturePath));
				}
				break;
			}

			case (2): {
				// The camera's output is found by the same fixed path that cameraMethod passed as
				// EXTRA_OUTPUT.
				pic = new File(saveDir, "temp1.jpg");
				if (pic != null && pic.exists()) {
					avatarString = BitmapUtil
							.bitmapToString(pic.getPath());
					ivAvatar.setImageBitmap(BitmapUtil.getSmallBitmap(pic
							.getPath()));
				}
				break;
			}

			case 200:// 民族设置页面返回
				tvMinzu.setText(data.getStringExtra("minzu"));
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatch threads, so nothing still queued is sent after the screen is
		// gone.
		queue.stop();
	}
}
