/*
 * Screen for publishing an item with a title, up to three text blocks, up to three images and a
 * department. onCreate turns the "which" extra into a header title and a numeric type code. Each
 * image slot offers camera or gallery. Gallery requests use odd codes 1, 3 and 5, and camera
 * requests use the next even code. onActivityResult maps each code back to its slot, keeps a
 * string form of the image for upload and shows a thumbnail. The submit button checks the required
 * fields one at a time, then posts everything as form parameters through a Volley queue that is
 * stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.ottff;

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
import android.widget.Button;
import android.widget.EditText;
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
import com.dorsatro.tapp.util.BitmapUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 发布信息（标题、内容、图片、部门）
 * 
 */
public class FWOTTFFFaBuActivity extends Activity {
	private Button btnOk;
	private ImageView ivAvatar1, ivAvatar2, ivAvatar3;
	private RequestQueue queue;
	private View headview;
	private EditText etName, etContent1, etContent2, etContent3, etBumen;
	private Context context;
	/**
	 * avatarString1 starts null, but the submit check treats null as empty, so slot 1's image is
	 * required. Slots 2 and 3 default to "" and are optional.
	 */
	private String avatarString1, avatarString2 = "", avatarString3 = "";
	// 相机、本地图片来源
	private final static int XCa1 = 1;// 相册
	private final static int XCa2 = 3;
	private final static int XCa3 = 5;
	/**
	 * Each directory is the external storage root turned into a String by concatenating it with
	 * "". It is evaluated once, when the class loads.
	 */
	private static String saveDir1 = Environment.getExternalStorageDirectory()
			+ "";
	private static String saveDir2 = Environment.getExternalStorageDirectory()
			+ "";
	private static String saveDir3 = Environment.getExternalStorageDirectory()
			+ "";
	/**
	 * These start as "" and are filled from etContent2 and etContent3 only when those fields hold
	 * text at submit time.
	 */
	private String content2 = "", content3 = "";
	/**
	 * Holds the raw extra at first and is then replaced by the heading shown in the header. An
	 * unmatched extra is shown as it stands.
	 */
	private String which = "";
	/**
	 * Sent as the "type" parameter. It stays "" when the extra matches none of the three keys.
	 */
	private String type = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwottfffa_bu);
		queue = Volley.newRequestQueue(this);
		context = this;
		which = getIntent().getStringExtra("which");
		// The checks are independent ifs, but once which is rewritten to a heading no later key
		// can match, so at most one branch runs. For example, "fudao" gives type "15".
		if ("xuetang".equals(which)) {
			which = "发布父母学堂信息";
			type = "14";
		}
		if ("fudao".equals(which)) {
			which = "发布心理辅导信息";
			type = "15";
		}
		if ("qingchun".equals(which)) {
			which = "发布青春驿站新闻";
			type = "11";
		}

		// initheadView reads the mapped which, so it must follow the mapping. initAvatar attaches
		// listeners to views found in initView, so it must follow that.
		initheadView();
		initView();
		initAvatar();
		initCreateNews();
	}

	/**
	 * Only called with path 2 (XCa1 + 1), which selects temp1.jpg in saveDir1. dir.mkdir creates a
	 * single directory level. The old file is deleted and an empty one created so the camera,
	 * given it as EXTRA_OUTPUT, writes this shot there. If createNewFile fails, the camera is not
	 * launched.
	 */
	private void cameraMethod1(int path) {
		File dir = new File(saveDir1);
		if (!dir.exists())
			dir.mkdir();
		File file = null;
		if (path == 2) {
			file = new File(saveDir1, "temp" + 1 + ".jpg");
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
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		// Using path as the request code routes the result to case XCa1 + 1 in onActivityResult.
		startActivityForResult(intent, path);
	}

	/**
	 * Same flow as cameraMethod1 for slot 2: path 4 (XCa2 + 1) and temp2.jpg in saveDir2.
	 */
	private void cameraMethod2(int path) {
		File dir = new File(saveDir2);
		if (!dir.exists())
			dir.mkdir();
		File file = null;
		if (path == 4) {
			file = new File(saveDir2, "temp" + 2 + ".jpg");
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
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, path);
	}

	/**
	 * Same flow as cameraMethod1 for slot 3: path 6 (XCa3 + 1) and temp3.jpg in saveDir3.
	 */
	private void cameraMethod3(int path) {
		File dir = new File(saveDir3);
		if (!dir.exists())
			dir.mkdir();
		File file = null;
		if (path == 6) {
			file = new File(saveDir3, "temp" + 3 + ".jpg");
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
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, path);
	}

	private void initAvatar() {
		ivAvatar1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Index 0 of this list is the camera and index 1 the gallery. The dialog
				// callback's which parameter is this index, and it shadows the which field.
				CharSequence[] item = { "相机", "相册" };
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("选择图片来源").setItems(item,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (which == 0) {
									// XCa1 + 1 is 2, the camera code for slot 1.
									cameraMethod1(XCa1 + 1);
								} else {
									Intent i = new Intent(
											Intent.ACTION_PICK,
											android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									// 开启一个带有返回值的活动，请求码为 XCa1
									startActivityForResult(i, XCa1);
								}
							}
						}).create().show();
			}
		});
		ivAvatar2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CharSequence[] item = { "相机", "相册" };
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("选择图片来源").setItems(item,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (which == 0) {
									cameraMethod2(XCa2 + 1);
								} else {
									Intent i = new Intent(
											Intent.ACTION_PICK,
											android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									// 开启一个带有返回值的活动，请求码为 XCa2
									startActivityForResult(i, XCa2);
								}
							}
						}).create().show();
			}
		});
		ivAvatar3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CharSequence[] item = { "相机", "相册" };
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("选择图片来源").setItems(item,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (which == 0) {
									cameraMethod3(XCa3 + 1);
								} else {
									Intent i = new Intent(
											Intent.ACTION_PICK,
											android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									// 开启一个带有返回值的活动，请求码为 XCa3
									startActivityForResult(i, XCa3);
								}
							}
						}).create().show();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 只有返回结果是 OK 时才处理
		if (resultCode == RESULT_OK) {
			// 根据请求码（相册或相机）设置对应的图片
			switch (requestCode) {
			case XCa1:
				// A gallery result with no data, or whose Uri BitmapUtil cannot resolve to a path,
				// changes nothing.
				if (requestCode == XCa1 && resultCode == RESULT_OK && null != data) {
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					if (picturePath == null) {
						break;
					}
					// The full picture is converted to the string that is uploaded. The ImageView
					// gets only the smaller bitmap from getSmallBitmap.
					avatarString1 = BitmapUtil.bitmapToString(picturePath);

					ivAvatar1.setImageBitmap(BitmapUtil
							.getSmallBitmap(picturePath));
				}
				break;
			// The camera result ignores data, because the image was written to the fixed temp file
			// passed as EXTRA_OUTPUT. It is used only if that file exists.
			case XCa1 + 1:
				File file = new File(saveDir1, "temp" + 1 + ".jpg");
				if (file != null && file.exists()) {
					avatarString1 = BitmapUtil.bitmapToString(file.getPath());
					ivAvatar1.setImageBitmap(BitmapUtil.getSmallBitmap(file
							.getPath()));
				}
				break;
			case XCa2:
				if (requestCode == XCa2 && resultCode == RESULT_OK && null != data) {
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					if (picturePath == null) {
						break;
					}
					avatarString2 = BitmapUtil.bitmapToString(picturePath);

					ivAvatar2.setImageBitmap(BitmapUtil
							.getSmallBitmap(picturePath));
				}
				break;
			case XCa2 + 1:
				File file2 = new File(saveDir2, "temp" + 2 + ".jpg");
				if (file2 != null && file2.exists()) {
					avatarString2 = BitmapUtil.bitmapToString(file2.getPath());
					ivAvatar2.setImageBitmap(BitmapUtil.getSmallBitmap(file2
							.getPath()));
				}
				break;
			case XCa3:
				if (requestCode == XCa3 && resultCode == RESULT_OK && null != data) {
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					if (picturePath == null) {
						break;
					}
					avatarString3 = BitmapUtil.bitmapToString(picturePath);

					ivAvatar3.setImageBitmap(BitmapUtil
							.getSmallBitmap(picturePath));
				}
				break;
			case XCa3 + 1:
				File file3 = new File(saveDir3, "temp" + 3 + ".jpg");
				if (file3 != null && file3.exists()) {
					avatarString3 = BitmapUtil.bitmapToString(file3.getPath());
					ivAvatar3.setImageBitmap(BitmapUtil.getSmallBitmap(file3
							.getPath()));
				}
				break;
			}
		}
	}

	private void initView() {
		etName = (EditText) findViewById(R.id.et_fwottfffabu_name);
		btnOk = (Button) findViewById(R.id.btn_fwottfffabu_ok);
		etContent1 = (EditText) findViewById(R.id.et_fwottfffabu_content1);
		ivAvatar1 = (ImageView) findViewById(R.id.iv_fwottfffabu_avatar1);
		etContent2 = (EditText) findViewById(R.id.et_fwottfffabu_content2);
		ivAvatar2 = (ImageView) findViewById(R.id.iv_fwottfffabu_avatar2);
		etContent3 = (EditText) findViewById(R.id.et_fwottfffabu_content3);
		ivAvatar3 = (ImageView) findViewById(R.id.iv_fwottfffabu_avatar3);
		etBumen = (EditText) findViewById(R.id.et_fwottfffabu_bumen);
	}

	private void initCreateNews() {
		btnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The fields are checked in the order title, first text, first image, then
				// department, so only the first missing one is reported.
				if (!TextUtils.isEmpty(etContent2.getText()))
					content2 = etContent2.getText().toString();
				if (!TextUtils.isEmpty(etContent3.getText()))
					content3 = etContent3.getText().toString();
				if (TextUtils.isEmpty(etName.getText())) {
					Toast.makeText(context, "请填写标题", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(etContent1.getText())) {
					Toast.makeText(context, "请填写内容", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(avatarString1)) {
					Toast.makeText(context, "请上传图片", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(etBumen.getText())) {
					Toast.makeText(context, "请填写部门", Toast.LENGTH_SHORT).show();
				} else {

					String url = "http://203.0.113.10:8081/javaServser/service/publishFocusNew";
					// Volley calls getParams when it builds the request body and sends the map as
					// form parameters.
					StringRequest request = new StringRequest(Method.POST, url,
							new Listener<String>() {

								@Override
								public void onResponse(String response) {
									Log.i("TAG", "12355发布新闻response="
											+ response);
									// Only "999" and "0" get a response. Any other body is just
									// logged, and the screen stays open so the user can retry.
									if ("999".equals(response)) {
										Toast.makeText(context, "网络异常，请重新登录",
												Toast.LENGTH_SHORT).show();
									} else if ("0".equals(response)) {
										Toast.makeText(context, "发布成功",
												Toast.LENGTH_SHORT).show();
										finish();
									}
								}
							}, new ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError error) {
									// Network or HTTP errors are only logged, and the user sees no
									// message.
									Log.i("TAG",
											"12355发布新闻error="
													+ error.getMessage());
								}
							}) {
						@Override
						protected Map<String, String> getParams() {
							Map<String, String> params = new HashMap<String, String>();
							params.put("content1", etContent1.getText()
									.toString());
							params.put("content2", content2);
							params.put("content3", content3);
							params.put("photo1", avatarString1);
							params.put("photo2", avatarString2);
							params.put("photo3", avatarString3);
							params.put("title", etName.getText().toString());
							params.put("type", type);
							params.put("userid", CommonEntity.user.getId());
							params.put("top", "1");
							params.put("isactivity", "0");
							params.put("sector", etBumen.getText().toString());
							Log.i("TAG", "12355发布新闻params=" + params);
							return params;
						}
					};
					// The request runs asynchronously. The button stays enabled while it is in
					// flight, so each tap that passes the checks queues another post.
					queue.add(request);
				}

			}
		});
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_fwottfffabu_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				FWOTTFFFaBuActivity.this.finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		// which here is the heading produced in onCreate.
		tvTitle.setText(which);
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers so queued requests are not sent after the screen is gone.
		queue.stop();
	}
}
