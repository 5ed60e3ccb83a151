/*
 * Lets a user compose a news item with a title, up to three text parts, up to three photos and a
 * department, then posts it as form parameters with Volley. Each photo slot opens a
 * camera-or-gallery dialog that starts another activity with its own request code.
 * onActivityResult turns the chosen image into a string with BitmapUtil, keeps it in that slot's
 * field and shows a scaled-down preview. The publish button reads these fields and the text boxes,
 * checks the required ones and sends one POST; a "0" reply closes the screen.
 */
package com.dorsatro.tapp.ui.tuanqing;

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

public class FWCXFaBuActivity extends Activity {
	private View headview;
	private Context context;
	private RequestQueue queue;
	private EditText etName, etContent1, etContent2,etContent3,etBumen;
	private ImageView ivAvatar1,ivAvatar2,ivAvatar3;
	/**
	 * avatarString1 starts as null while slots 2 and 3 start as "", so only the first photo is
	 * required by the publish check; an unset second or third photo is still sent, as an empty
	 * parameter.
	 */
	private String avatarString1, avatarString2 = "", avatarString3 = "",content2="",content3="";
	private Button btnOk;
	/* 拍照和相册选择 */
	private static String saveDir1 = Environment.getExternalStorageDirectory()+ "";
	private static String saveDir2 = Environment.getExternalStorageDirectory()+ "";
	private static String saveDir3 = Environment.getExternalStorageDirectory()+ "";
	/**
	 * Each slot uses an odd code for gallery picks and the next even code for the camera: slot 1
	 * uses 1/2, slot 2 uses 3/4 and slot 3 uses 5/6. The camera codes are passed as literals to
	 * the cameraMethod calls and matched in onActivityResult's switch.
	 */
	private static final int PICK_REQUEST_1 = 1;
	private static final int PICK_REQUEST_2 = 3;
	private static final int PICK_REQUEST_3 = 5;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwcxfa_bu);
		// The queue is stopped in onDestroy.
		queue = Volley.newRequestQueue(this);
		context = this;
		initheadView();
		// initView has to run before initAvatar and initCreateNews, because both set listeners on
		// the views it looks up.
		initView();
		initAvatar();
		initCreateNews();
	}
	// 发布新闻
	private void initCreateNews() {
		btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The optional second and third contents are copied into fields before validation.
				// A cleared box sets its field back to "".
				if(!TextUtils.isEmpty(etContent2.getText())){
					content2 = etContent2.getText().toString();
				} else {
					content2 = "";
				}
				if(!TextUtils.isEmpty(etContent3.getText())){
					content3 = etContent3.getText().toString();
				} else {
					content3 = "";
				}
				// The checks run in this order and only the first failing one shows a toast:
				// title, first content, first photo, then department. The request is sent only
				// when all four pass.
				if (TextUtils.isEmpty(etName.getText())) {
					Toast.makeText(context, "请填写新闻标题", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(etContent1.getText())) {
					Toast.makeText(context, "请填写新闻内容", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(avatarString1)) {
					Toast.makeText(context, "请上传新闻图片", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(etBumen.getText())) {
					Toast.makeText(context, "请填写部门", Toast.LENGTH_SHORT).show();
				} else {
					String url = "http://203.0.113.10:8081/javaServser/service/publishFocusNew";
					StringRequest stringRequest = new StringRequest(Method.POST,
							url, new Listener<String>() {

								@Override
								public void onResponse(String response) {
									Log.i("TAG", "城乡工作发布新闻response="
											+ response);
									// Only "999" and "0" are handled; any other body is just
									// logged above and the screen stays open.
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
									// Failures are only logged, so the user sees no message and
									// can press the button again.
									Log.i("TAG", "城乡工作发布新闻error="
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
							// "type" is the same "35" that FWCXGuanliActivity passes to its
							// publish screen.
							params.put("type", "35");
							// CommonEntity.user must be set before publishing, since getId is
							// called on it here.
							params.put("userid", CommonEntity.user.getId());
							params.put("top", "1");
							params.put("isactivity", "0");
							params.put("sector", etBumen.getText().toString());
							Log.i("TAG", "城乡工作发布新闻params=" + params);
							return params;
						}
					};
					queue.add(stringRequest);
				}
			}
		});
	}
	/* 拍照 */
	private void cameraMethod1(int path) {
		File dir = new File(saveDir1);
		if (!dir.exists()) {
			// mkdir creates only the last directory level.
			dir.mkdir();
		}
		File file = null;
		if (path == 2) {
			file = new File(saveDir1, "temp1.jpg");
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

		Intent m_Intent = new Intent("android.media.action.IMAGE_CAPTURE");
		m_Intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		// The result comes back to onActivityResult under this same code.
		startActivityForResult(m_Intent, path);
	}
	/**
	 * Same steps as cameraMethod1, for slot 2, using temp2.jpg in saveDir2; it is called with code
	 * 4.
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
		file.delete();
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}

		Intent m_Intent = new Intent("android.media.action.IMAGE_CAPTURE");
		m_Intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(m_Intent, path);
	}
	/**
	 * Same steps as cameraMethod1, for slot 3, using temp3.jpg in saveDir3; it is called with code
	 * 6.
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
		file.delete();
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}

		Intent m_Intent = new Intent("android.media.action.IMAGE_CAPTURE");
		m_Intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(m_Intent, path);
	}
	
	/* 选择图片来源 */
	private void initAvatar() {
		ivAvatar1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CharSequence[] items = { "相机", "相册" };
				AlertDialog dlg = new AlertDialog.Builder(context)
						.setTitle("选择图片来源")
						.setItems(items, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// 这里item是根据选择的方式,
								// 在items数组里面定义了两种方式,
								// 拍照的下标为0所以为0
								if (which == 0) {
									cameraMethod1(2);
								} else {
									// 这里是调用系统的内容选择器,
									Intent galleryIntent = new Intent(
											Intent.ACTION_PICK,
											MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									startActivityForResult(galleryIntent,PICK_REQUEST_1);
								}
							}
						}).create();
				dlg.show();
			}
		});
		ivAvatar2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CharSequence[] items = { "相机", "相册" };
				AlertDialog dlg = new AlertDialog.Builder(context)
						.setTitle("选择图片来源")
						.setItems(items, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// 这里item是根据选择的方式,
								// 在items数组里面定义了两种方式,
								// 拍照的下标为0所以为0
								if (which == 0) {
									cameraMethod2(4);
								} else {
									// 这里是调用系统的内容选择器,
									Intent galleryIntent = new Intent(
											Intent.ACTION_PICK,
											MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									startActivityForResult(galleryIntent,PICK_REQUEST_2);
								}
							}
						}).create();
				dlg.show();
			}
		});
		ivAvatar3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CharSequence[] items = { "相机", "相册" };
				AlertDialog dlg = new AlertDialog.Builder(context)
						.setTitle("选择图片来源")
						.setItems(items, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// 这里item是根据选择的方式,
								// 在items数组里面定义了两种方式,
								// 拍照的下标为0所以为0
								if (which == 0) {
									cameraMethod3(6);
								} else {
									// 这里是调用系统的内容选择器,
									Intent galleryIntent = new Intent(
											Intent.ACTION_PICK,
											MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									startActivityForResult(galleryIntent,PICK_REQUEST_3);
								}
							}
						}).create();
				dlg.show();
			}
		});
	}
	/* 获得图片 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case 1:
			if (requestCode == PICK_REQUEST_1 && resultCode == RESULT_OK && null != data) {  
			        // The gallery URI is resolved to a file path (getRealFilePath reads the MediaStore
			        // DATA column), because BitmapUtil takes a path.
			        String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
			        if (TextUtils.isEmpty(picturePath)) {
			        	// If the URI cannot be resolved to a path, the slot is left unchanged.
			        	break;
			        }
			        avatarString1=BitmapUtil.bitmapToString(picturePath);
			        ivAvatar1.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
			}
			break;
		case 2:
			// The picture is read from the file that cameraMethod1 passed as EXTRA_OUTPUT, not
			// from data.
			File file1 = new File(saveDir1, "temp1.jpg");

			if (file1 != null && file1.exists()) {
				avatarString1 = BitmapUtil.bitmapToString(file1.getPath());
				ivAvatar1
						.setImageBitmap(BitmapUtil.getSmallBitmap(file1.getPath()));
			}
			break;
		case 3:
			if (requestCode == PICK_REQUEST_2 && resultCode == RESULT_OK && null != data) {  
		        String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
		        if (TextUtils.isEmpty(picturePath)) {
		        	break;
		        }
		        avatarString2=BitmapUtil.bitmapToString(picturePath);
		        ivAvatar2.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
			}
			break;
		case 4:
			// Same as case 2, for slot 2's temp2.jpg.
			File file2 = new File(saveDir2, "temp2.jpg");
			if (file2 != null && file2.exists()) {
				avatarString2 = BitmapUtil.bitmapToString(file2.getPath());
				ivAvatar2
						.setImageBitmap(BitmapUtil.getSmallBitmap(file2.getPath()));
			}
			break;
		case 5:
			if (requestCode == PICK_REQUEST_3 && resultCode == RESULT_OK && null != data) {  
		        String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
		        if (TextUtils.isEmpty(picturePath)) {
		        	break;
		        }
		        avatarString3=BitmapUtil.bitmapToString(picturePath);
		        ivAvatar3.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
			}
			break;
		case 6:
			// Same as case 2, for slot 3's temp3.jpg.
			File file3 = new File(saveDir3, "temp3.jpg");
			if (file3 != null && file3.exists()) {
				avatarString3 = BitmapUtil.bitmapToString(file3.getPath());
				ivAvatar3
						.setImageBitmap(BitmapUtil.getSmallBitmap(file3.getPath()));
			}
			break;

		}

	}
	/**
	 * The views are looked up once here and kept in fields that the click listeners and
	 * onActivityResult use later.
	 */
	private void initView() {
		etName = (EditText) findViewById(R.id.et_fwcxfabu_name);
		btnOk = (Button) findViewById(R.id.btn_fwcxfabu_ok);
		etContent1 = (EditText) findViewById(R.id.et_fwcxfabu_content1);
		ivAvatar1 = (ImageView) findViewById(R.id.iv_fwcxfabu_avatar1);
		etContent2 = (EditText) findViewById(R.id.et_fwcxfabu_content2);
		ivAvatar2 = (ImageView) findViewById(R.id.iv_fwcxfabu_avatar2);
		etContent3 = (EditText) findViewById(R.id.et_fwcxfabu_content3);
		ivAvatar3 = (ImageView) findViewById(R.id.iv_fwcxfabu_avatar3);
		etBumen = (EditText) findViewById(R.id.et_fwcxfabu_bumen);
	}

	/**
	 * Sets up the shared header layout: the left icon closes the screen, the title is set, and the
	 * right-side text is hidden with INVISIBLE, so it still keeps its space.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fwcxfabu_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("发布城乡工作");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the request queue that onCreate created.
		queue.stop();
	}
}
