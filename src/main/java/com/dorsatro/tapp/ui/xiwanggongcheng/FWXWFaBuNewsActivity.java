/*
 * Lets the user write a news item with a title, up to three text blocks, up to three pictures and
 * a department, then posts it to a server with Volley. Tapping any of the three image views opens
 * a camera-or-gallery dialog. The result comes back through onActivityResult, keyed by request
 * code, where BitmapUtil turns the image into a string kept in avatarString1..3 and a small bitmap
 * shown as a thumbnail. The submit button checks the required fields, copies the optional texts
 * into content2 and content3, and queues a POST whose form fields getParams builds from those
 * fields and the edit texts. onCreate must look up the views before listeners are attached, and
 * onDestroy stops the queue.
 */
package com.dorsatro.tapp.ui.xiwanggongcheng;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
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

public class FWXWFaBuNewsActivity extends Activity {


	/**
	 * Holds the activity itself, so the anonymous listeners can build dialogs and toasts, where
	 * "this" would mean the listener.
	 */
	private Context context;
	private View headview;
	private EditText etName, etContent1, etContent2, etContent3, etBumen;
	private Button btnOk;
	private RequestQueue queue;
	private ImageView ivAvatar1, ivAvatar2, ivAvatar3;
	/**
	 * Gallery request codes are 1, 3 and 5, and each slot's camera code is one more (2, 4, 6), so
	 * all six codes stay distinct in onActivityResult.
	 */
	private static final int REQUEST_PICK_AVATAR1 = 1;// 相册选图标记
	private static final int REQUEST_PICK_AVATAR2 = 3;// 相册选图标记
	private static final int REQUEST_PICK_AVATAR3 = 5;// 相册选图标记
	/**
	 * All three directories resolve to the same external storage root; the photos stay apart only
	 * because they use the file names temp1.jpg, temp2.jpg and temp3.jpg.
	 */
	private static String saveDir1 = Environment.getExternalStorageDirectory() + "";// 保存到SD卡根目录
	private static String saveDir2 = Environment.getExternalStorageDirectory() + "";// 保存到SD卡根目录
	private static String saveDir3 = Environment.getExternalStorageDirectory() + "";// 保存到SD卡根目录
	/**
	 * avatarString1 starts null and must be set before submitting; slots two and three start empty
	 * so they can be sent as they are when no picture was chosen.
	 */
	private String avatarString1;
	private String avatarString2 = "";
	private String avatarString3 = "";
	/**
	 * Filled in the submit click and read later by getParams.
	 */
	private String content2 = "";
	private String content3 = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwxwfa_bu_news);

		queue = Volley.newRequestQueue(FWXWFaBuNewsActivity.this);
		context = FWXWFaBuNewsActivity.this;
		// initView must run before initAvatar and initCreateNews, because those attach listeners
		// to the views it looks up.
		initheadView();
		initView();
		initAvatar();
		initCreateNews();
	}

	/**
	 * Prepares slot one's fixed camera output file and starts the camera with request code path;
	 * only path 2, which the slot-one dialog passes, selects temp1.jpg. The file is deleted and
	 * recreated empty so an old photo cannot pass for the new result, and if creating it fails the
	 * camera is not started.
	 */
	private void cameraMethod1(int path) {
		File dir = new File(saveDir1);
		if (!dir.exists()) {
			dir.mkdir();
		}
		File file = null;
		if (path == 2) {
			file = new File(saveDir1, "temp1.jpg");
		}
		file.delete();// 删除文件
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
		Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 启动摄像组件
		// The camera writes the full picture to this file, so onActivityResult reads the file
		// instead of the returned Intent.
		mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));// 指定图片输出地址
		startActivityForResult(mIntent, path);// 以请求码path激活相机
	}

	/**
	 * Works like cameraMethod1 for slot two, where path 4 selects temp2.jpg.
	 */
	private void cameraMethod2(int path) {
		File dir = new File(saveDir2);
		if (!dir.exists()) {
			dir.mkdir();
		}
		File file = null;
		if (path == 4) {
			file = new File(saveDir2, "temp2.jpg");
		}
		file.delete();// 删除文件
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
		Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 启动摄像组件
		mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));// 指定图片输出地址
		startActivityForResult(mIntent, path);// 以请求码path激活相机
	}

	/**
	 * Works like cameraMethod1 for slot three, where path 6 selects temp3.jpg.
	 */
	private void cameraMethod3(int path) {
		File dir = new File(saveDir3);
		if (!dir.exists()) {
			dir.mkdir();
		}
		File file = null;
		if (path == 6) {
			file = new File(saveDir3, "temp3.jpg");
		}
		file.delete();// 删除文件
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
		Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 启动摄像组件
		mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));// 指定图片输出地址
		startActivityForResult(mIntent, path);// 以请求码path激活相机
	}

	/**
	 * Gives each image view the same two-item dialog: index 0 (the first item) starts the camera,
	 * and any other index opens the gallery.
	 */
	private void initAvatar() {
		ivAvatar1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CharSequence[] items = { "相机", "相册" };
				new AlertDialog.Builder(context).setTitle("选择图片来源")// 对话框标题
						.setItems(items, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (which == 0) {// 相机
									// REQUEST_PICK_AVATAR1 + 1 = 2, the only code cameraMethod1
									// accepts.
									cameraMethod1(REQUEST_PICK_AVATAR1 + 1);
								} else {// 相册
									Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									// 激活系统图库，选择一张图片
									startActivityForResult(intent, REQUEST_PICK_AVATAR1);// 请求码
								}
							}
						}).create().show();
			}
		});

		ivAvatar2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CharSequence[] items = { "相机", "相册" };
				new AlertDialog.Builder(context).setTitle("选择图片来源")// 对话框标题
						.setItems(items, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (which == 0) {// 相机
									// 3 + 1 = 4, the code cameraMethod2 expects.
									cameraMethod2(REQUEST_PICK_AVATAR2 + 1);
								} else {// 相册
									Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									// 激活系统图库，选择一张图片
									startActivityForResult(intent, REQUEST_PICK_AVATAR2);// 请求码
								}
							}
						}).create().show();
			}
		});
		ivAvatar3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CharSequence[] items = { "相机", "相册" };
				new AlertDialog.Builder(context).setTitle("选择图片来源")// 对话框标题
						.setItems(items, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								if (which == 0) {// 相机
									// 5 + 1 = 6, the code cameraMethod3 expects.
									cameraMethod3(REQUEST_PICK_AVATAR3 + 1);
								} else {// 相册
									Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									// 激活系统图库，选择一张图片
									startActivityForResult(intent, REQUEST_PICK_AVATAR3);// 请求码
								}
							}
						}).create().show();
			}
		});
	}

	/**
	 * Only RESULT_OK is handled, so a cancelled pick or photo leaves that slot's earlier picture
	 * and string unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_PICK_AVATAR1:
				if (requestCode == REQUEST_PICK_AVATAR1 && resultCode == Activity.RESULT_OK && null != data) {
					// The gallery returns a content Uri, which BitmapUtil resolves to a file path;
					// a null path leaves the slot unchanged.
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					if (picturePath == null) {
						break;
					}
					// The string form is what gets uploaded, and a smaller bitmap is decoded
					// separately just for display.
					String str = BitmapUtil.bitmapToString(picturePath);
					avatarString1 = str;
					Bitmap bitmap = BitmapUtil.getSmallBitmap(picturePath);
					ivAvatar1.setImageBitmap(bitmap);
				}

				break;

			// The picture is read back from the same fixed file that cameraMethod1 prepared; if
			// that file no longer exists, nothing changes.
			case REQUEST_PICK_AVATAR1 + 1:// 相机返回
				File mfile = new File(saveDir1, "temp1.jpg");
				// 保存的文件路径
				String mCurrentPhotoPath = mfile.getPath();
				if (mfile != null && mfile.exists()) {
					String str = BitmapUtil.bitmapToString(mCurrentPhotoPath);
					avatarString1 = str;
					Bitmap bitmap = BitmapUtil.getSmallBitmap(mCurrentPhotoPath);
					ivAvatar1.setImageBitmap(bitmap);
				}

				break;
			case REQUEST_PICK_AVATAR2:
				if (requestCode == REQUEST_PICK_AVATAR2 && resultCode == Activity.RESULT_OK && null != data) {
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					if (picturePath == null) {
						break;
					}
					String str = BitmapUtil.bitmapToString(picturePath);
					avatarString2 = str;
					Bitmap bitmap = BitmapUtil.getSmallBitmap(picturePath);
					ivAvatar2.setImageBitmap(bitmap);
				}

				break;

			// Slot two's camera result, read back from temp2.jpg.
			case REQUEST_PICK_AVATAR2 + 1:// 相机返回
				File mfile2 = new File(saveDir2, "temp2.jpg");
				// 保存的文件路径
				String mCurrentPhotoPath2 = mfile2.getPath();
				if (mfile2 != null && mfile2.exists()) {
					String str = BitmapUtil.bitmapToString(mCurrentPhotoPath2);
					avatarString2 = str;
					Bitmap bitmap = BitmapUtil.getSmallBitmap(mCurrentPhotoPath2);
					ivAvatar2.setImageBitmap(bitmap);
				}

				break;
			case REQUEST_PICK_AVATAR3:
				if (requestCode == REQUEST_PICK_AVATAR3 && resultCode == Activity.RESULT_OK && null != data) {
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					if (picturePath == null) {
						break;
					}
					String str = BitmapUtil.bitmapToString(picturePath);
					avatarString3 = str;
					Bitmap bitmap = BitmapUtil.getSmallBitmap(picturePath);
					ivAvatar3.setImageBitmap(bitmap);
				}

				break;

			// Slot three's camera result, read back from temp3.jpg.
			case REQUEST_PICK_AVATAR3 + 1:// 相机返回
				File mfile3 = new File(saveDir3, "temp3.jpg");
				// 保存的文件路径
				String mCurrentPhotoPath3 = mfile3.getPath();
				if (mfile3 != null && mfile3.exists()) {
					String str = BitmapUtil.bitmapToString(mCurrentPhotoPath3);
					avatarString3 = str;
					Bitmap bitmap = BitmapUtil.getSmallBitmap(mCurrentPhotoPath3);
					ivAvatar3.setImageBitmap(bitmap);
				}

				break;
			default:
				break;
			}
		}
	}

	/**
	 * Looks up the input fields and image views that the later init steps and the submit handler
	 * use.
	 */
	private void initView() {
		etName = (EditText) findViewById(R.id.et_fwxiwangfabunews_name);
		btnOk = (Button) findViewById(R.id.btn_fwxiwangfabunews_ok);

		etContent1 = (EditText) findViewById(R.id.et_fwxiwangfabunews_content1);
		ivAvatar1 = (ImageView) findViewById(R.id.iv_fwxiwangfabunews_avatar1);
		etContent2 = (EditText) findViewById(R.id.et_fwxiwangfabunews_content2);
		ivAvatar2 = (ImageView) findViewById(R.id.iv_fwxiwangfabunews_avatar2);
		etContent3 = (EditText) findViewById(R.id.et_fwxiwangfabunews_content3);
		ivAvatar3 = (ImageView) findViewById(R.id.iv_fwxiwangfabunews_avatar3);
		etBumen = (EditText) findViewById(R.id.et_fwxiwangfabunews_bumen);

	}

	private void initCreateNews() {

		btnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The optional texts are captured at click time, so getParams sends the current
				// text or an empty string.
				if (!TextUtils.isEmpty(etContent2.getText())) {
					content2 = etContent2.getText().toString();
				} else {
					content2 = "";
				}
				if (!TextUtils.isEmpty(etContent3.getText())) {
					content3 = etContent3.getText().toString();
				} else {
					content3 = "";
				}
				// The required checks run in the order title, first content, first picture,
				// department; the first one that is missing shows a toast and returns before any
				// request is queued.
				if (TextUtils.isEmpty(etName.getText())) {
					Toast.makeText(context, "请填写新闻标题", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(etContent1.getText())) {
					Toast.makeText(context, "请填写新闻内容", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(avatarString1)) {
					Toast.makeText(context, "请上传新闻图片", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(etBumen.getText())) {
					Toast.makeText(context, "请填写部门", Toast.LENGTH_SHORT).show();
					return;
				}
				String url = "http://203.0.113.10:8081/javaServser/service/publishFocusNew";
				StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "希望工程发布新闻response=" + response);
						// A body of "999" shows a network-error toast, and "0" shows a success
						// toast and closes the screen; any other body is only logged, and request
						// failures are only logged too.
						if ("999".equals(response)) {
							Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
						} else if ("0".equals(response)) {
							Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
							finish();
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "希望工程发布新闻error=" + error.getMessage());
					}
				}) {

					// Volley calls this when it builds the POST body, so the title, first content
					// and department are read at that moment, while the optional texts come from
					// the fields set on click. type, top and isactivity are fixed values, and
					// userid comes from the shared CommonEntity.user, which must be set before
					// submitting.
					@Override
					protected Map<String, String> getParams() throws AuthFailureError {
						Map<String, String> map = new HashMap<String, String>();
						map.put("content1", etContent1.getText().toString());
						map.put("content2", content2);
						map.put("content3", content3);
						map.put("photo1", avatarString1);
						map.put("photo2", avatarString2);
						map.put("photo3", avatarString3);
						map.put("title", etName.getText().toString());
						map.put("type", "6");
						map.put("userid", CommonEntity.user.getId());
						map.put("top", "1");
						map.put("isactivity", "0");
						map.put("sector", etBumen.getText().toString());

						Log.i("TAG", "希望工程发布新闻params=" + map);
						return map;
					}
				};
				queue.add(stringRequest);
			}
		});

	}

	/**
	 * Sets up the header: the left icon closes the screen, the title is set, and the right text is
	 * hidden with INVISIBLE, so it still keeps its space in the layout.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fwxiwangfabunews_headview);
		ImageView iv = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		iv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tv = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tv.setText("发布新闻");
		TextView tvright = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvright.setVisibility(View.INVISIBLE);
	}

	/**
	 * Stops the request queue from dispatching further work once the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		queue.stop();
	}
}
