/*
 * Collects a title, body text and one picture, then posts them to a server as a form. onCreate
 * builds a Volley queue and wires the header back arrow, the picture view and the submit button.
 * Tapping the picture opens a chooser: the camera writes to a fixed file under external storage,
 * while the gallery returns a content URI. onActivityResult turns either result into a string kept
 * in avatarString and shows a small preview. initOK checks the fields and sends the request,
 * finishing the activity only when the server replies "0"; onDestroy stops the queue.
 */
package com.dorsatro.tapp.active;

import android.annotation.SuppressLint;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.util.BitmapUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PublishActiveActivity extends Activity {
	private EditText etName, etContent;
	private ImageView ivAvatar;
	private Button btn;
	/**
	 * Encoded picture from BitmapUtil.bitmapToString; while null or empty, initOK refuses to send,
	 * and each successful pick replaces it.
	 */
	private String avatarString;
	/**
	 * Gallery request code; the camera uses 2, so onActivityResult can tell the two sources apart.
	 */
	private final static int REQUEST_PICK_IMAGE = 1;
	/**
	 * The camera file temp1.jpg sits directly in this directory and is looked up again by the same
	 * path when the result arrives.
	 */
	private static String saveDir = Environment.getExternalStorageDirectory()
			+ "";
	private RequestQueue queue;
	private Context context;
	private View headview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_active);
		// Created once per activity; initOK adds its requests here and onDestroy stops it.
		queue = Volley.newRequestQueue(this);
		context = this;
		initheadView();
		initView();
	}

	@SuppressLint("NewApi")
	private void initheadView() {
		headview = findViewById(R.id.ic_publish_active_headview);

		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title))
				.setText("发布活动");
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_right))
				.setVisibility(View.INVISIBLE);

		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);

		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void initView() {
		etName = (EditText) findViewById(R.id.et_publish_active_name);
		etContent = (EditText) findViewById(R.id.et_publish_active_content);
		ivAvatar = (ImageView) findViewById(R.id.iv_publish_active_avatar);
		ivAvatar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				initAvatar();
			}
		});
		btn = (Button) findViewById(R.id.btn_publish_ok);
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				initOK();
			}
		});

	}

	private void initAvatar() {
		// Index 0 means camera and any other index means gallery, so this order must match the
		// check on which below.
		final CharSequence[] items = { "相机", "相册" };
		AlertDialog dlg = new AlertDialog.Builder(context)
				.setTitle("选择图片来源")
				.setItems(items, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							cameraMethod(2);
						} else {
							Intent i = new Intent(Intent.ACTION_PICK,
									android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(i, REQUEST_PICK_IMAGE);
						}

					}
				}).create();

		dlg.show();
	}

	/**
	 * The argument is both the request code and the selector of the target file name.
	 */
	private void cameraMethod(int path) {
		File file = null;
		File savedir = new File(saveDir);
		if (!savedir.exists()) {
			savedir.mkdir();
		}

		if (path == 2) {
			file = new File(saveDir, "temp1.jpg");
		}

		// Removes a photo left by an earlier capture, so the file is recreated empty before the
		// camera writes into it.
		file.delete();

		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
		// 跳转到相机Activity
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera writes the full image to this file, which is why case 2
		// reads the file rather than the returned Intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, path);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled pick or capture leaves the previous picture and preview as they were.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case REQUEST_PICK_IMAGE:
			if (requestCode == REQUEST_PICK_IMAGE
					&& resultCode == Activity.RESULT_OK && null != data) {
				// Turns the content URI into a file path; when no path can be found, the earlier
				// picture is kept.
				String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
				if (picturePath == null) {
					break;
				}

				// The full image is encoded for upload, while only a reduced bitmap is shown on
				// screen.
				avatarString = BitmapUtil.bitmapToString(picturePath);
				ivAvatar.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));

			}
			break;

		case 2:

			// Rebuilt from the same directory and name that cameraMethod used.
			File file = new File(saveDir, "temp1.jpg");

			if (file != null && file.exists()) {
				avatarString = BitmapUtil.bitmapToString(file.getPath());
				ivAvatar.setImageBitmap(BitmapUtil.getSmallBitmap(file
						.getPath()));
			}
			break;

		}

	}

	private void initOK() {
		// Checked in order title, content, picture; only the first missing one gets a toast, and
		// nothing is sent until all three are present.
		if (TextUtils.isEmpty(etName.getText())) {
			Toast.makeText(context, "请填写标题", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(etContent.getText())) {
			Toast.makeText(context, "请填写内容", Toast.LENGTH_SHORT).show();

		} else if (TextUtils.isEmpty(avatarString)) {
			Toast.makeText(context, "请上传图片", Toast.LENGTH_SHORT).show();

		} else {
			String url = "http://203.0.113.10:8081/javaServser/TownAndCountry/publishDmysticActivity";
			StringRequest req = new StringRequest(Method.POST, url,
					new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							Log.i("TAG", "服务发布活动response" + response);
							// Success is a body of exactly "0"; any other reply shows an error
							// toast and keeps the form open for another try.
							if ("0".equals(response)) {
								Toast.makeText(context, "发布成功",
										Toast.LENGTH_SHORT).show();
								finish();
							} else {
								Toast.makeText(context, "网络异常，请稍后重试",
										Toast.LENGTH_SHORT).show();
							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							// Transport failures are only logged, with no message to the user.
							Log.i("TAG", "服务发布活动error=" + error.getMessage());
						}
					}) {
				// Volley calls this when it builds the body, so the field values are read at send
				// time; the activity key is sent empty.
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					params.put("activity", "");
					params.put("title", etName.getText().toString());
					params.put("content", etContent.getText().toString());
					params.put("photo", avatarString);

					Log.i("TAG", "服务发布活动params=" + params);
					Log.i("TAG", "photo==" + avatarString);
					return params;
				}
			};
			queue.add(req);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Halts the queue's dispatch threads created in onCreate.
		queue.stop();
	}
}
