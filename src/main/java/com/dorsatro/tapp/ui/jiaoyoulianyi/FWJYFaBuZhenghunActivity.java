/*
 * Builds a form for publishing a personal matchmaking post and sends it to the server through
 * Volley. onCreate creates the request queue and wait dialog, wires the header and form views,
 * then prefills etRealname, tvMinzu, etJiguan and tvBirth from a user-info query. Camera, gallery,
 * SetMinzuActivity and file-picker results return through onActivityResult, which stores them in
 * avatarString, tvMinzu, and mFilePath with tvVideo. The publish button validates the form and
 * posts it as form parameters, while a separate button uploads the chosen video as a multipart
 * request. All requests share one queue, which onDestroy stops.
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

import com.android.internal.http.multipart.FilePart;
import com.android.internal.http.multipart.Part;
import com.android.internal.http.multipart.StringPart;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.MultipartRequest;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.ui.geren.SetMinzuActivity;
import com.dorsatro.tapp.util.BitmapUtil;
import com.dorsatro.tapp.util.WaitDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FWJYFaBuZhenghunActivity extends Activity {

	private View headview;
	private EditText etRealname, etGender, etShengao, etTizhong, etJiguan,
			etAge, etPhone, etYaoqiu, etJianjie;
	private TextView tvMinzu, tvBirth, tvVideo;
	private ImageView ivImg, ivVideo;
	/**
	 * year, month and day are reset to today each time tvBirth is clicked and passed to
	 * DatePickerDialog as its initial selection; month stays zero-based, as Calendar returns it.
	 */
	private int year;
	private int month;
	private int day;
	private Button btn, btnV;
	/**
	 * One queue, created in onCreate, carries the info query, the publish POST and the video
	 * upload; onDestroy stops it.
	 */
	private RequestQueue queue;
	private Context context;
	/**
	 * Shown only around the video upload and dismissed in both of its listeners.
	 */
	private WaitDialog dialog;
	/**
	 * Holds the BitmapUtil.bitmapToString result after a gallery pick or camera shot; while it is
	 * empty, initFabu sends photo as "0".
	 */
	private String avatarString = "";
	/**
	 * Holds the decoded data string of the picked video and is set together with tvVideo, so
	 * btnV's empty-text check keeps initVideo from running before it has a value.
	 */
	private String mFilePath;
	private File filev;// 视频文件
	/**
	 * Request code 1 is for the gallery pick; the other request codes are literals: 2 for the
	 * camera, 200 for SetMinzuActivity and 800 for the video picker.
	 */
	private static final int REQUEST_PICK_IMAGE = 1;
	/**
	 * External storage root as a string; cameraMethod writes temp1.jpg here and onActivityResult
	 * case 2 reads the same path back, so both must keep the same directory and name.
	 */
	private static String saveDir = Environment.getExternalStorageDirectory()
			+ "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjyfa_bu_zhenghun);
		context = this;
		queue = Volley.newRequestQueue(this);
		dialog = new WaitDialog(context);

		// initView must run before initReal, because initReal's response listener writes into the
		// views that initView looks up.
		initheadView();
		initView();
		initReal();
	}

	/**
	 * 查询用户实名认证信息
	 */
	private void initReal() {
		String url = "http://203.0.113.1:8081/javaServser/volunteer/queryrealuserinfo";
		StringRequest req = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						// The reply is comma-separated: index 0 fills etRealname, 2 tvMinzu, 3
						// etJiguan and 5 tvBirth, and a literal "0" in any of these blanks the
						// field; e.g. "Li,a,b,c,d,1990-3-5,e" has seven fields and fills all four.
						String[] res = response.split(",");
						Log.i("TAG", "交友联谊发布征婚resposne");
						if (res.length >= 7) {
							if ("0".equals(res[0])) {
								etRealname.setText("");
							} else {
								etRealname.setText(res[0]);
							}
							if ("0".equals(res[2])) {
								tvMinzu.setText("");//民族
							} else {
								tvMinzu.setText(res[2]);
							}
							if ("0".equals(res[3])) {
								etJiguan.setText("");//籍贯
							} else {
								etJiguan.setText(res[3]);
							}
							"0".equals(res[6]);
							if ("0".equals(res[5])) {
								tvBirth.setText("");//出生日期
							} else {
								tvBirth.setText(res[5]);
							}

						} else if ("999".equals(response)) {
							Toast.makeText(FWJYFaBuZhenghunActivity.this, "网络异常，请稍后重试",
									Toast.LENGTH_SHORT).show();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Failures are only logged, so the fields stay blank and the user fills
						// them by hand.
						Log.i("TAG", "交友联谊发布征婚resposne=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "交友联谊发布征婚params=" + params);
				return params;
			}
		};
		queue.add(req);
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		etRealname = (EditText) findViewById(R.id.et_fwjy_fabu_zhenghun_realname);//姓名
		etGender = (EditText) findViewById(R.id.et_fwjy_fabu_zhenghun_gender);//性别
		etShengao = (EditText) findViewById(R.id.et_fwjy_fabu_zhenghun_shengao);//你的身高
		etTizhong = (EditText) findViewById(R.id.et_fwjy_fabu_zhenghun_tizhong);//你的体重
		etJiguan = (EditText) findViewById(R.id.et_fwjy_fabu_zhenghun_jiguan);//籍贯
		etAge = (EditText) findViewById(R.id.et_fwjy_fabu_zhenghun_age);//年龄
		etPhone = (EditText) findViewById(R.id.et_fwjy_fabu_zhenghun_phone);//联系方式
		etJianjie = (EditText) findViewById(R.id.et_fwjy_fabu_zhenghun_gerenjianjie);//个人简介
		etYaoqiu = (EditText) findViewById(R.id.et_fwjy_fabu_zhenghun_yaoqiu);//征婚要求

		tvMinzu = (TextView) findViewById(R.id.tv_fwjy_fabu_zhenghun_minzu);//民族
		tvMinzu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getApplicationContext(),
						SetMinzuActivity.class);
				// Request code 200; onActivityResult copies the returned "minzu" extra into
				// tvMinzu.
				startActivityForResult(intent, 200);
			}
		});
		tvBirth = (TextView) findViewById(R.id.tv_fwjy_fabu_zhenghun_birth);//出生日期
		tvBirth.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Calendar c = Calendar.getInstance();
				year = c.get(Calendar.YEAR);
				month = c.get(Calendar.MONTH);
				day = c.get(Calendar.DAY_OF_MONTH);
				new DatePickerDialog(FWJYFaBuZhenghunActivity.this,
						new DatePickerDialog.OnDateSetListener() {

							@Override
							public void onDateSet(DatePicker view, int year,
									int monthOfYear, int dayOfMonth) {
								// monthOfYear is zero-based, so picking 5 March 1990 gives
								// monthOfYear 2 and the text "1990-3-5"; parts are not
								// zero-padded.
								String s = year + "-" + (monthOfYear + 1)
										+ "-" + dayOfMonth;
								tvBirth.setText(s);
							}
						}, year, month, day).show();
			}
		});
		tvVideo = (TextView) findViewById(R.id.tv_fwjy_fabu_zhenghun_video);
		ivImg = (ImageView) findViewById(R.id.iv_fwjy_fabu_zhenghun_img);
		ivImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				CharSequence[] items = { "相机", "相册" };
				AlertDialog imageDialog = new AlertDialog.Builder(context)
						.setTitle("选择图片来源").setItems(items,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// Item 0 opens the camera via cameraMethod(2), whose
										// result arrives as request code 2; item 1 opens the
										// gallery with REQUEST_PICK_IMAGE.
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
								}).create();

				imageDialog.show();
			}
		});

		ivVideo = (ImageView) findViewById(R.id.iv_fwjy_fabu_zhenghun_video);
		ivVideo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_GET_CONTENT);
				// Accepts any openable content of any MIME type; the chosen URI comes back as
				// request code 800.
				intent.setType("*/*");
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				startActivityForResult(intent, 800);
			}

		});

		btn = (Button) findViewById(R.id.btn_fwjy_fabu_zhenghun);
		btnV = (Button) findViewById(R.id.btn_fwjy_fabu_zhenghun_video);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				initFabu();

			}
		});
		btnV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// An empty tvVideo means no video was picked; since tvVideo and mFilePath are set
				// together, a non-empty text ensures the path exists.
				if (TextUtils.isEmpty(tvVideo.getText().toString())) {
					Toast.makeText(context, "您尚未选择视频文件", Toast.LENGTH_SHORT).show();
				} else {
					initVideo();
				}
			}
		});
	}

	/**
	 * 初始化headview
	 */
	private void initheadView() {
		// The header include gets a fixed title, a left icon that closes the activity and a hidden
		// right label.
		headview = findViewById(R.id.ic_fwjy_fabu_zhenghun_headview);
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title))
				.setText("发布征婚信息");
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	/**
	 * 打开相机拍照 注：直接获取的拍摄的图片比较大，再读出来时最好压缩一下
	 */
	private void cameraMethod(int path) {
		/*
		 * 调用系统相机（android.media.action.IMAGE_CAPTURE），
		 * 拍摄的照片直接保存到传入的Uri里面
		 */
		File dir = new File(saveDir);
		if (!dir.exists()) {
			// mkdir creates only the last folder, not missing parents.
			dir.mkdir(); // create folder if it does not exist.
		}
		Uri imageUri = null;
		String file = saveDir;
		File mFile = null;
		// Only path 2 chooses a file name, and the same value is used as the request code, so the
		// result reaches case 2 in onActivityResult.
		if (path == 2) {
			mFile = new File(file, "temp1.jpg");
		}

		// Deleting first drops any earlier capture; the empty file is then recreated for the
		// camera to write into, and if creation fails the camera is not launched.
		mFile.delete();
		if (!mFile.exists()) {
			try {
				mFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}

		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		imageUri = Uri.fromFile(mFile);
		// With EXTRA_OUTPUT the camera writes the full image to this file, so case 2 reopens
		// saveDir/temp1.jpg rather than reading the result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
		startActivityForResult(intent, path);
	}

	/**
	 * 上传视频
	 */
	private void initVideo() {
		if (mFilePath.contains("content")) {
			String strxx = BitmapUtil.getRealFilePath(context,
					Uri.parse(mFilePath));
			if (strxx == null) {
				Toast.makeText(context, "无法读取视频文件", Toast.LENGTH_SHORT).show();
				return;
			}
			filev = new File(strxx);
		} else if (mFilePath.contains("file:///")) {
			String strxx = mFilePath.substring(6, mFilePath.length());
			filev = new File(strxx);
		} else {
			filev = new File(mFilePath);
		}
		// The dialog is shown before the request is built and both listeners dismiss it.
		dialog.show();
		List<Part> partList = new ArrayList<Part>();

		partList.add(new StringPart("userid", CommonEntity.user.getId()));
		// If the file cannot be opened, the mp4 part is left out and the request still goes out
		// with userid only.
		try {
			partList.add(new FilePart("mp4", filev));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		String url = "http://203.0.113.1:8081/javaServser/show/uploadFile.do";
		MultipartRequest profileUpdateRequest = new MultipartRequest(url,
				partList.toArray(new Part[partList.size()]),
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						dialog.dismiss();
						Log.i("TAG", "上传视频response+++" + response);
						// Only a body of exactly "0" counts as success; any other body shows the
						// network-error toast.
						if ("0".equals(response)) {
							Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						dialog.dismiss();
						Log.e("MultipartRequest", error.getMessage(), error);
						Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
					}
				});
		queue.add(profileUpdateRequest);
		// Each attempt gets an 18000 ms timeout, with Volley's default retry count and backoff.
		profileUpdateRequest.setRetryPolicy(new DefaultRetryPolicy(18000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

	}

	/**
	 * 发布征婚信息
	 */
	private void initFabu() {
		// Checks all eleven fields in order and stops at the first empty one with its own toast;
		// the request is built only when every field has text.
		if (TextUtils.isEmpty(etRealname.getText())) {
			Toast.makeText(context, "姓名不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(tvMinzu.getText())) {
			Toast.makeText(context, "民族不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(etJiguan.getText())) {
			Toast.makeText(context, "籍贯不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(tvBirth.getText())) {
			Toast.makeText(context, "出生日期不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(etGender.getText())) {
			Toast.makeText(context, "性别不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(etShengao.getText())) {
			Toast.makeText(context, "身高不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(etAge.getText())) {
			Toast.makeText(context, "年龄不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(etTizhong.getText())) {
			Toast.makeText(context, "体重不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(etPhone.getText())) {
			Toast.makeText(context, "联系方式不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(etJianjie.getText())) {
			Toast.makeText(context, "个人简介不能为空", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(etYaoqiu.getText())) {
			Toast.makeText(context, "征婚要求不能为空", Toast.LENGTH_SHORT).show();
		} else {
			String url = "http://203.0.113.1:8081/javaServser/TownAndCountry/publishMarryInfo";
			StringRequest request = new StringRequest(Request.Method.POST, url,
					new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							Log.i("TAG", "交友联谊发布征婚response=" + response);
							// An empty body and any code other than "999", "0" or "1" produce no
							// message.
							if (TextUtils.isEmpty(response)) {
							} else {
								if ("999".equals(response)) {
									Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT)
											.show();
								} else if ("0".equals(response)) {
									Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
									// The screen closes only on success, so after "999" or "1" the
									// form stays open for another try.
									finish();
								} else if ("1".equals(response)) {
									Toast.makeText(context, "对不起，您已经发过征婚信息啦", Toast.LENGTH_SHORT)
											.show();
								}

							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							Log.i("TAG", "交友联谊发布征婚error="
									+ error.getMessage());

						}
					}) {

				@Override
				protected Map<String, String> getParams() {
					// Sends userid, higer, weight, age, other, require, photo and phone; the other
					// checked fields are not included in this request.
					Map<String, String> params = new HashMap<String, String>();
					
					params.put("userid", CommonEntity.user.getId());
					params.put("higer", etShengao.getText().toString());
					params.put("weight", etTizhong.getText().toString());
					params.put("age", etAge.getText().toString());
					params.put("other", etJianjie.getText().toString());
					params.put("require", etYaoqiu.getText().toString());
					if (TextUtils.isEmpty(avatarString)) {
						params.put("photo", "0");
					} else {
						params.put("photo", avatarString);
					}
					params.put("phone", etPhone.getText().toString());
					Log.i("TAG", "交友联谊发布征婚params=" + params);
					return params;
				}
			};
			queue.add(request);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every branch runs only on RESULT_OK, so a cancelled picker leaves the form unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {

			case REQUEST_PICK_IMAGE:
				if (requestCode == REQUEST_PICK_IMAGE
						&& resultCode == RESULT_OK
						&& null != data) {
					// A URI that BitmapUtil cannot resolve to a path leaves the current image and
					// avatarString untouched.
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					if (picturePath == null) {
						break;
					}
					// The encoded string keeps the image returned by bitmapToString for upload,
					// while getSmallBitmap supplies the scaled copy shown in ivImg.
					avatarString = BitmapUtil.bitmapToString(picturePath);
					ivImg.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
				}

				break;

			case 2: {
				File mFile = null;
				if (requestCode == 2) {
					// The path is rebuilt from saveDir and "temp1.jpg" and must match what
					// cameraMethod created.
					mFile = new File(saveDir, "temp1.jpg");
					if (mFile != null && mFile.exists()) {
						avatarString = BitmapUtil.bitmapToString(mFile.getPath());
						ivImg.setImageBitmap(BitmapUtil.getSmallBitmap(mFile
								.getPath()));
					}
				}
				break;
			}
			case 200:
				// The extra key "minzu" must match the one SetMinzuActivity puts in its result.
				tvMinzu.setText(data.getStringExtra("minzu"));
				break;
			case 800:
				// Uri.decode turns percent-escapes back into characters; the extension computed
				// below is only logged.
				mFilePath = Uri.decode(data.getDataString());
				String name = mFilePath.substring(mFilePath.lastIndexOf(".") + 1,
						mFilePath.length());
				Log.i("TAG", "File++++" + mFilePath);
				Log.i("TAG", "name++++" + name);
				// The displayed path also serves as the flag that btnV checks before uploading.
				tvVideo.setText(mFilePath);
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the dispatcher threads of the queue created in onCreate.
		queue.stop();
	}
}
