/*
 * Lets the user enter a counselor's name and introduction, pick a photo from the camera or the
 * gallery, and post all three to a server with Volley. onCreate creates the request queue, sets up
 * the header, looks up the views and then attaches the click listeners. The photo choice comes
 * back through onActivityResult, which stores the encoded image in avatarString and shows a
 * thumbnail. The submit button sends nothing until the name, the introduction and that string are
 * all set, and the queue is stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.shaodui;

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
 * 
 *************************************************** * @file FWSDGLFuDaoYuanActivity.java

 * @description 优秀辅导员

 *************************************************** */
public class FWSDGLFuDaoYuanActivity extends Activity {
	private View headview;
	private ImageView ivAvatar;
	/**
	 * Request code for a gallery pick. The camera uses request code 2, so onActivityResult tells
	 * the two sources apart by these values.
	 */
	private static final int GALLERY_REQUEST_CODE = 1; // 相册选图标记
	/**
	 * Folder the camera capture is written to, built from the external storage root when the class
	 * loads.
	 */
	private static String saveDir = Environment.getExternalStorageDirectory()
			+ ""; // 保存路径
	/**
	 * Encoded photo from BitmapUtil.bitmapToString, set only in onActivityResult; while it is
	 * empty the submit button shows a toast instead of posting.
	 */
	private String avatarString;
	private EditText etName;
	private EditText etContent;
	private Button btnOk;
	private RequestQueue queue;
	private Context context;;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwsdglfu_dao_yuan);
		queue = Volley.newRequestQueue(this);
		context = this;
		initheadView();
		// initView must run before initAvatar and initCreateNews, because those attach listeners
		// to the ivAvatar and btnOk it looks up.
		initView();
		initAvatar();
		initCreateNews();
	}

	/**
	 * 辅导员头像
	 */
	private void initAvatar() {
		ivAvatar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final CharSequence[] items = { "相机", "相册" };
				AlertDialog dlg = new AlertDialog.Builder(context)
						.setTitle("选择图片来源")
						.setItems(items, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Item 0 opens the camera with request code 2 and item 1 opens the
								// gallery picker with GALLERY_REQUEST_CODE; both answers arrive in
								// onActivityResult.
								if (which == 0) {
									// 直接调用系统的照相机
									cameraMethod(2);
								} else {
									// 从相册里面取照片
									Intent intent = new Intent(
											Intent.ACTION_PICK,
											MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									startActivityForResult(
											intent,
											GALLERY_REQUEST_CODE);
								}
							}
						}).create();
				dlg.show();
			}
		});
	}

	/**
	 * Prepares saveDir/temp1.jpg as the camera output and starts the capture with path as its
	 * request code; path 2 is the value that names this file and matches case 2 in
	 * onActivityResult.
	 */
	private void cameraMethod(int path) {
		File dir = new File(saveDir);
		File file;
		if (!dir.exists()) { // 判断文件目录是否存在
			dir.mkdir();
		}
		file = null;

		if (path == 2) {
			File file1 = new File(saveDir, "temp1.jpg");
			file = file1;
		}
		// Deleting and recreating the file removes an earlier capture, so the file read after the
		// result holds only the new picture; if creating it fails, the camera is not started.
		file.delete();
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
		Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
		// The camera writes the full image into this file instead of returning it in the result
		// intent, so onActivityResult reads it back by the same path.
		i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(i, path);

	}

	private void initView() {
		etName = (EditText) findViewById(R.id.et_fwsd_fudaoyuan_name);
		etContent = (EditText) findViewById(R.id.et_fwsd_fudaoyuan_content);
		ivAvatar = (ImageView) findViewById(R.id.iv_fwsd_fudaoyuan_avatar);

		btnOk = (Button) findViewById(R.id.btn_fwsd_fudaoyuan_ok);
	}

	/**
	 * 发布辅导员
	 */
	private void initCreateNews() {
		btnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Checks run in the order name, introduction, photo, and only the first missing
				// field is reported.
				if (TextUtils.isEmpty(etName.getText())) {
					Toast.makeText(context, "请填导员姓名", Toast.LENGTH_SHORT).show();
				}
				else if (TextUtils.isEmpty(etContent.getText())) {
					Toast.makeText(context, "请填写导员简介", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(avatarString)) {
					Toast.makeText(context, "请上传图片", Toast.LENGTH_SHORT).show();
				} else {
					// 拼接URL和Params
					String url = "http://203.0.113.1:8081/javaServser/service/publishGoodTeacher";
					StringRequest request = new StringRequest(Method.POST, url,
							new Listener<String>() {
								@Override
								public void onResponse(String response) {
									Log.i("TAG", "发布优秀导员response=" + response);
									// Only the bodies "999" and "0" produce a toast; on "0" the
									// screen also closes. Any other body is only logged and the
									// screen stays open.
									if ("999".equals(response)) {
										Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT)
												.show();
									} else if ("0".equals(response)) {
										Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT)
												.show();
										finish();
									}

								}
							}, new ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									// Failures are only logged, so the user sees no message and
									// can press the button again.
									Log.i("TAG", "发布优秀导员error="
											+ error.getMessage());

								}
							}) {
						// 参数
						@Override
						protected Map<String, String> getParams() {
							Map<String, String> params = new HashMap<String, String>();
							params.put("content", etContent.getText()
									.toString());
							params.put("photo", avatarString);
							params.put("name", etName.getText().toString());
							params.put("puserid", CommonEntity.user.getId());
							params.put("pioneer_or_gqt", "pioneer");
							Log.i("TAG", "发布优秀导员params=" + params);
							return params;

						}
					};
					queue.add(request);
				}
			}
		});
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_fwsd_fudaoyuan_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("发布优秀辅导员");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves avatarString and the thumbnail unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2:
				// Reads back the file that cameraMethod(2) told the camera to write.
				File file = new File(saveDir, "temp1.jpg");
				if (file != null) {
					if (file.exists()) {
						avatarString = BitmapUtil.bitmapToString(file.getPath());
						ivAvatar.setImageBitmap(BitmapUtil.getSmallBitmap(file
								.getPath()));
					}
				}
				break;

			case GALLERY_REQUEST_CODE:
				if (requestCode == GALLERY_REQUEST_CODE) {
					if (resultCode == RESULT_OK && data != null) {
						// Turns the picked content URI into a file path; if no path is found, the
						// pick is ignored.
						String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
						if (picturePath == null) {
							break;
						}
						avatarString = BitmapUtil.bitmapToString(picturePath);
						ivAvatar.setImageBitmap(BitmapUtil
								.getSmallBitmap(picturePath));
					}
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		queue.stop();
	}
}
