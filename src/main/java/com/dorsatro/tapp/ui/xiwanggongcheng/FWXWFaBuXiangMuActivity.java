/*
 * Collects a title, up to three content texts, a department and up to three images, then posts
 * them as a form to the server. Each image view opens a dialog that offers the camera or the
 * gallery. Camera captures go to a fixed temp file and return with request code 2, 4 or 6, while
 * gallery picks return with 1, 3 or 5. onActivityResult encodes the chosen image into
 * avatarString1–3 with BitmapUtil and shows a small preview. The OK button checks the required
 * fields and queues a Volley POST whose getParams reads the fields when the request is sent.
 * onCreate must call initView before initAvatar and initCreateNews, because both attach listeners
 * to the views it looks up.
 */
package com.dorsatro.tapp.ui.xiwanggongcheng;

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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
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

public class FWXWFaBuXiangMuActivity extends Activity {
	private View headview;
	private ImageView ivAvatar1;
	private ImageView ivAvatar2;
	private ImageView ivAvatar3;

	private EditText etName;
	private EditText etContent1;
	private EditText etContent2;
	private EditText etContent3;

	private Button btnOk;

	private RequestQueue queue;
	/**
	 * Starts as null, while the second and third slots start as "", so an unused optional slot is
	 * sent as an empty photo2 or photo3. TextUtils.isEmpty treats null as empty, so the photo1
	 * check still blocks submission until an image is chosen.
	 */
	private String avatarString1;
	private String avatarString2 = "";
	private String avatarString3 = "";
	/**
	 * Filled from the optional fields on each OK tap, so getParams sends the values captured at
	 * the tap rather than reading those fields again.
	 */
	private String content2 = "";
	private String content3 = "";
	private EditText etBumen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwxwfa_bu_xiang_mu);
		queue = Volley.newRequestQueue(this);
		// Kept so the anonymous dialog and toast listeners can reach the Activity.
		context = this;
		initheadView();

		initView();
		initAvatar();
		initCreateNews();

	}

	/**
	 * All three directories resolve to the external storage root, so the image slots are kept
	 * apart only by the file names temp1.jpg, temp2.jpg and temp3.jpg.
	 */
	private static String saveDir1 = Environment.getExternalStorageDirectory()
			+ "";
	private static String saveDir2 = Environment.getExternalStorageDirectory()
			+ "";
	private static String saveDir3 = Environment.getExternalStorageDirectory()
			+ "";
	/**
	 * Gallery picks use the odd codes 1, 3 and 5, and camera captures use the literals 2, 4 and 6
	 * passed to cameraMethod1–3, so onActivityResult can tell all six sources apart.
	 */
	private static final int REQUEST_PICK_AVATAR1 = 1;// 相册
	private static final int REQUEST_PICK_AVATAR2 = 3;// 相册
	private static final int REQUEST_PICK_AVATAR3 = 5;// 相册
	private Context context;

	/**
	 * Makes sure the directory exists, replaces temp1.jpg with a new empty file, and asks the
	 * camera app to write the photo there through EXTRA_OUTPUT. Only path 2 is mapped to a file.
	 */
	private void cameraMethod1(int path) {
		File dir = new File(saveDir1);

		if (!dir.exists()) {
			dir.mkdir();
		}

		File file = null;
		switch (path) {
		case 2:
			file = new File(saveDir1, "temp1.jpg");
			break;
		}

		// Deleting first means the capture starts from a fresh file instead of one that still
		// holds an earlier photo.
		file.delete();

		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				// If the file cannot be created, the camera is not launched at all.
				return;
			}
		}

		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));

		// The request code equals path, so the result comes back under case 2 in onActivityResult.
		startActivityForResult(intent, path);
	}

	/**
	 * Same steps as cameraMethod1, for slot 2 with temp2.jpg and request code 4.
	 */
	private void cameraMethod2(int path) {
		File dir = new File(saveDir2);

		if (!dir.exists()) {
			dir.mkdir();
		}

		File file = null;
		switch (path) {
		case 4:
			file = new File(saveDir2, "temp2.jpg");
			break;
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
	 * Same steps as cameraMethod1, for slot 3 with temp3.jpg and request code 6.
	 */
	private void cameraMethod3(int path) {
		File dir = new File(saveDir3);

		if (!dir.exists()) {
			dir.mkdir();
		}

		File file = null;
		switch (path) {
		case 6:
			file = new File(saveDir3, "temp3.jpg");
			break;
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
				CharSequence[] items = { "相机", "相册" };
				new AlertDialog.Builder(context)
						.setTitle("选择图片来源")
						.setItems(items, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// which is the index of the tapped item: 0 is the first entry
								// (camera), and any other index opens the ACTION_PICK gallery
								// chooser.
								if (which == 0) {
									cameraMethod1(2);
								} else {
									Intent i = new Intent(
											Intent.ACTION_PICK,
											android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									startActivityForResult(i,
											REQUEST_PICK_AVATAR1);
								}
							}
						}).create().show();
			}
		});
		ivAvatar2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CharSequence[] items = { "相机", "相册" };
				new AlertDialog.Builder(context)
						.setTitle("选择图片来源")
						.setItems(items, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (which == 0) {
									cameraMethod2(4);
								} else {
									Intent i = new Intent(
											Intent.ACTION_PICK,
											android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									startActivityForResult(i,
											REQUEST_PICK_AVATAR2);
								}
							}
						}).create().show();
			}
		});
		ivAvatar3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				CharSequence[] items = { "相机", "相册" };
				new AlertDialog.Builder(context)
						.setTitle("选择图片来源")
						.setItems(items, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (which == 0) {
									cameraMethod3(6);
								} else {
									Intent i = new Intent(
											Intent.ACTION_PICK,
											android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									startActivityForResult(i,
											REQUEST_PICK_AVATAR3);
								}
							}
						}).create().show();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that are not OK are ignored, so a cancelled capture or pick keeps the image and
		// string the slot already had.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 2:
				// For camera results the image is read back from the known temp path rather than
				// from data.
				File file = new File(saveDir1, "temp1.jpg");
				if (file != null && file.exists()) {
					// The encoded string is what is later sent as photo1, and the small bitmap is
					// only the on-screen preview.
					avatarString1 = BitmapUtil.bitmapToString(file.getPath());
					ivAvatar1.setImageBitmap(BitmapUtil.getSmallBitmap(file
							.getPath()));
				}
				break;

			case REQUEST_PICK_AVATAR1:
				// The null check on data guards the data.getData() call below.
				if (requestCode == REQUEST_PICK_AVATAR1 && resultCode == RESULT_OK
						&& null != data) {
					// Turns the picked content Uri into a file path. If that yields null, the slot
					// is left unchanged.
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					if (picturePath == null) {
						break;
					}

					avatarString1 = BitmapUtil.bitmapToString(picturePath);
					ivAvatar1.setImageBitmap(BitmapUtil
							.getSmallBitmap(picturePath));

				}
				break;

			case 4:
				File file1 = new File(saveDir2, "temp2.jpg");
				if (file1 != null && file1.exists()) {
					avatarString2 = BitmapUtil.bitmapToString(file1.getPath());
					ivAvatar2.setImageBitmap(BitmapUtil.getSmallBitmap(file1
							.getPath()));
				}
				break;
			case REQUEST_PICK_AVATAR2:
				if (requestCode == REQUEST_PICK_AVATAR2 && resultCode == RESULT_OK
						&& null != data) {
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					if (picturePath == null) {
						break;
					}

					avatarString2 = BitmapUtil.bitmapToString(picturePath);
					ivAvatar2.setImageBitmap(BitmapUtil
							.getSmallBitmap(picturePath));

				}
				break;

			case 6:
				File file2 = new File(saveDir3, "temp3.jpg");
				if (file2 != null && file2.exists()) {
					avatarString3 = BitmapUtil.bitmapToString(file2.getPath());
					ivAvatar3.setImageBitmap(BitmapUtil.getSmallBitmap(file2
							.getPath()));
				}
				break;
			case REQUEST_PICK_AVATAR3:
				if (requestCode == REQUEST_PICK_AVATAR3 && resultCode == RESULT_OK
						&& null != data) {
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					if (picturePath == null) {
						break;
					}

					avatarString3 = BitmapUtil.bitmapToString(picturePath);
					ivAvatar3.setImageBitmap(BitmapUtil
							.getSmallBitmap(picturePath));

				}
				break;
			default:
				break;
			}

		}
	}

	private void initView() {
		etName = (EditText) findViewById(R.id.et_fwxiwangfabuxiangmu_name);
		btnOk = (Button) findViewById(R.id.btn_fwxiwangfabuxiangmu_ok);
		etContent1 = (EditText) findViewById(R.id.et_fwxiwangfabuxiangmu_content1);
		ivAvatar1 = (ImageView) findViewById(R.id.iv_fwxiwangfabuxiangmu_avatar1);
		etContent2 = (EditText) findViewById(R.id.et_fwxiwangfabuxiangmu_content2);
		ivAvatar2 = (ImageView) findViewById(R.id.iv_fwxiwangfabuxiangmu_avatar2);
		etContent3 = (EditText) findViewById(R.id.et_fwxiwangfabuxiangmu_content3);
		ivAvatar3 = (ImageView) findViewById(R.id.iv_fwxiwangfabuxiangmu_avatar3);
		etBumen = (EditText) findViewById(R.id.et_fwxiwangfabuxiangmu_bumen);
	}

	/**
	 * Checks run in the order title, content1, photo1, department. Only the first missing one
	 * shows a toast, and no request is sent.
	 */
	private void initCreateNews() {
		btnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The optional texts default to "" so getParams never puts a null into the form.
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
				if (TextUtils.isEmpty(etName.getText())) {
					Toast.makeText(context, "请填写标题", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(etContent1.getText())) {
					Toast.makeText(context, "请填写内容", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(avatarString1)) {
					Toast.makeText(context, "请上传图片", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(etBumen.getText())) {
					Toast.makeText(context, "请填写部门", Toast.LENGTH_SHORT).show();
				} else {
					String url = "http://203.0.113.10:8081/javaServser"
							+ "/service/publishFocusNew";

					StringRequest request = new StringRequest(Request.Method.POST,
							url, new Response.Listener<String>() {

								@Override
								public void onResponse(String response) {
									Log.i("TAG", "希望工程发布项目response="
											+ response);
									// Only the bodies "999" and "0" get a reaction. On "0" a toast
									// is shown and the screen closes. Any other body is only
									// logged.
									if ("999".equals(response)) {
										Toast.makeText(context, "网络异常，请重新登录",
												Toast.LENGTH_SHORT).show();
									} else if ("0".equals(response)) {
										Toast.makeText(context, "发布成功",
												Toast.LENGTH_SHORT).show();
										finish();
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									Log.i("TAG", "希望工程发布项目error="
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
							// type, top and isactivity are fixed strings, and userid comes from
							// the shared CommonEntity.user.
							params.put("type", "7");
							params.put("userid", CommonEntity.user.getId());
							params.put("top", "1");
							params.put("isactivity", "0");
							params.put("sector", etBumen.getText().toString());
							Log.i("TAG", "希望工程发布项目params=" + params);
							return params;
						}
					};
					queue.add(request);
				}
			}
		});
	}

	/**
	 * Sets up the shared header: the left arrow closes the screen, the title is set and the
	 * right-hand text is hidden.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fwxiwangfabuxiangmu_headview);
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
		tvTitle.setText("发布项目");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers so pending requests are no longer processed after the
		// screen is destroyed.
		queue.stop();
	}
}
