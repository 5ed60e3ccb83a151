/*
 * Runs a form screen for creating an association: the user enters a name and a description and
 * picks an image from the camera or the gallery, then submits them as one POST request. onCreate
 * builds the request queue, wires the header, finds the views and then attaches the image and
 * submit listeners. The picked image is turned into a string by BitmapUtil.bitmapToString and kept
 * in avatarString, and a reduced bitmap is shown as a preview. Submitting checks all three inputs
 * first, and a "0" reply closes the screen.
 */
package com.dorsatro.tapp.ui.xiehui;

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

public class FWXHChuangjianActivity extends Activity {

	private View headview;
	private RequestQueue queue;
	private EditText etName;
	private EditText etContent;
	private ImageView ivAvatar;
	private Button btnOk;
	/**
	 * Null until an image result arrives, and replaced by each later pick; submit refuses to send
	 * while it is empty.
	 */
	private String avatarString;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwxhchuangjian);
		// Owned by this activity and stopped in onDestroy.
		queue = Volley.newRequestQueue(this);
		this.context = this;
		// initView must run before initAvatar and initCreateNews, because those attach listeners
		// to ivAvatar and btnOk, which are null until found.
		initheadView();
		initView();
		initAvatar();
		initCreateNews();
	}

	private void initAvatar() {
		ivAvatar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CharSequence[] items = { "相机", "相册" };
				AlertDialog dlg = new AlertDialog.Builder(context)
				.setTitle("选择图片来源").setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Index 0 is the first item (camera); any other choice opens the gallery
						// picker under REQUEST_PICK_IMAGE.
						if (which == 0) {
							cameraMethod(TO_CAMERA);
						} else {
							Intent i = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(i, REQUEST_PICK_IMAGE);
						}
					}
				}).create();
				dlg.show();
			}
		});
	}

	/**
	 * The two request codes (2 and 1) are distinct, so onActivityResult can tell a camera result
	 * from a gallery result.
	 */
	private static final int TO_CAMERA = 2;
	private static final int REQUEST_PICK_IMAGE = 0x0001;
	/**
	 * Evaluated once, when the class loads, as the external storage root path in string form.
	 */
	private static String saveDir = Environment.getExternalStorageDirectory() + "";

	/**
	 * The request code also selects the target file, so only TO_CAMERA (2) maps to temp1.jpg. The
	 * camera app is asked to write the full photo to that file through EXTRA_OUTPUT, and
	 * onActivityResult reads it back from the same path.
	 */
	private void cameraMethod(int i) {
		File dir = new File(saveDir);
		if (!dir.exists()) {
			dir.mkdir();
		}
		File file = null;
		if (i == 2) {
			file = new File(saveDir, "temp1.jpg");
		}
		// Deleting and recreating the file keeps an earlier photo from being taken as the new one;
		// if creation fails, the camera is not launched.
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
		startActivityForResult(intent, i);
	}

	private void initView() {
		etName = (EditText) findViewById(R.id.et_fw_xiehui_chuangjian_name);
		etContent = (EditText) findViewById(R.id.et_fw_xiehui_chuangjian_content);
		ivAvatar = (ImageView) findViewById(R.id.iv_fw_xiehui_chuangjian_avatar);
		btnOk = (Button) findViewById(R.id.btn_fw_xiehui_chuangjian_ok);
	}

	private void initCreateNews() {
		btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Checks run in the order name, description, image; only the first missing one is
				// reported and no request is sent.
				if (TextUtils.isEmpty(etName.getText())) {
					Toast.makeText(context, "请填写名称", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(etContent.getText())) {
					Toast.makeText(context, "请填写简介", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(avatarString)) {
					Toast.makeText(context, "请上传图片", Toast.LENGTH_SHORT).show();
				} else {
					String url = "http://203.0.113.10:8081/javaServser/TownAndCountry/publishAssociationGroup";
					StringRequest request = new StringRequest(Method.POST, url,new Listener<String>() {
						@Override
						public void onResponse(String response) {
							Log.i("TAG", "创建协会response=" + response);
							// The reply is a plain string: "999" shows an error and "0" closes the
							// screen; any other reply gives no feedback and leaves the form open.
							if ("999".equals(response)) {
								Toast.makeText(context, "网络异常，请重新登录",Toast.LENGTH_SHORT).show();
							} else if ("0".equals(response)) {
								Toast.makeText(context, "发布成功",Toast.LENGTH_SHORT).show();
								finish();
							}
						}
					}, new ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Failures are only logged, so the user sees nothing and can tap
							// again.
							Log.i("TAG", "创建协会error=" + error.getMessage());
						}
					}) {
						@Override
						protected Map<String, String> getParams() {
							Map<String, String> params = new HashMap<String, String>();
							params.put("content", etContent.getText().toString());
							params.put("photo", avatarString);
							params.put("groupname", etName.getText().toString());
							params.put("userid", CommonEntity.user.getId());
							Log.i("TAG", "创建协会params=" + params);
							return params;
						}
					};
					queue.add(request);
				}
			}
		});

	}

	private void initheadView() {
		headview = findViewById(R.id.ic_fwxiehui_chuangjian_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView titlep = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		titlep.setText("创建协会");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE hides the right slot but keeps its space in the header layout.
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			case REQUEST_PICK_IMAGE:
				// Repeats the outer checks and adds the null-data guard, since a pick result
				// without data has no image URI.
				if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					if (picturePath != null) {
						// The stored string and the preview come from the same path; an unresolved
						// path leaves both unchanged.
						avatarString = BitmapUtil.bitmapToString(picturePath);
						Bitmap smallBitmap = BitmapUtil.getSmallBitmap(picturePath);
						ivAvatar.setImageBitmap(smallBitmap);
					}

				}
				break;
			case TO_CAMERA:
				// A camera result carries no image data, so the file written at cameraMethod's
				// fixed path is read back, provided it still exists.
				File file1 = new File(saveDir, "temp1.jpg");
				if (file1 != null && file1.exists()) {
					avatarString = BitmapUtil.bitmapToString(file1.getPath());
					Bitmap smallBitmap = BitmapUtil.getSmallBitmap(file1.getPath());
					ivAvatar.setImageBitmap(smallBitmap);
				}
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue so that no request is dispatched after the screen is gone.
		queue.stop();
	}
}
