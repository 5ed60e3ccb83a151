/*
 * Lets the user fill in a product form, optionally attach a picture from the gallery or the
 * camera, and post the result to a server. onCreate creates the Volley queue and wait dialog, then
 * wires up the header, the form and the picture chooser. The submit handler checks each field,
 * joins the fields into the shared content string, and posts it with the current user's id.
 * Picture results come back through onActivityResult, which updates avatarString and the preview
 * that the next submission uses. The queue is stopped when the activity is destroyed.
 */
package com.dorsatro.tapp.ui.fuwu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.dorsatro.tapp.util.WaitDialog;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class FWCYDSFabuActivity extends Activity {

	private EditText etName;
	private EditText etMiaoshu;
	private EditText etLeixing;
	private EditText etUserfanwei;
	private EditText etPhone;
	private EditText etPeople;
	private ImageView ivAvatar;
	private Button btnOk;
	private View headview;

	/**
	 * Defaults to a single space, so if no gallery picture is chosen the seventh slot of content
	 * holds " ".
	 */
	String avatarString = " ";
	/**
	 * Written by the submit handler just before the request is queued, and read later when Volley
	 * calls getParams, so it always holds the latest submission.
	 */
	private String content;
	private RequestQueue queue;
	private WaitDialog dialog;
	/**
	 * Holds the camera thumbnail so it can be recycled before a gallery picture replaces it.
	 */
	private Bitmap bmp;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwcydsfabu);
		queue = Volley.newRequestQueue(this);
		dialog = new WaitDialog(this);

		// Kept so the anonymous listeners can show toasts and build dialogs, since inside them
		// `this` is the listener.
		context = this;
		initheadView();
		initView();
		// Must run after initView, because it attaches a listener to ivAvatar, which initView
		// assigns.
		initAvatar();
	}

	private void initView() {

		etName = (EditText) findViewById(R.id.et_fwcy_ds_fabu_name);
		etMiaoshu = (EditText) findViewById(R.id.et_fwcy_ds_fabu_miaoshu);
		etLeixing = (EditText) findViewById(R.id.et_fwcy_ds_fabu_leixing);
		etUserfanwei = (EditText) findViewById(R.id.et_fwcy_ds_fabu_yongtu);
		etPhone = (EditText) findViewById(R.id.et_fwcy_ds_fabu_phone);
		etPeople = (EditText) findViewById(R.id.et_fwcy_ds_fabu_people);

		ivAvatar = (ImageView) findViewById(R.id.iv_fwcy_ds_fabu__avatar);

		btnOk = (Button) findViewById(R.id.btn_fwcy_ds_fabu_ok);
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Fields are checked in a fixed order and the first empty one stops submission
				// with its own toast; the description is checked last even though it comes fourth
				// in content.
				if (TextUtils.isEmpty(etName.getText())) {
					Toast.makeText(context, "产品名称不能为空", Toast.LENGTH_SHORT)
							.show();
					return;
				} else if (TextUtils.isEmpty(etLeixing.getText())) {
					Toast.makeText(context, "产品类型不能为空", Toast.LENGTH_SHORT)
							.show();
					return;
				} else if (TextUtils.isEmpty(etUserfanwei.getText())) {
					Toast.makeText(context, "用户范围不能为空", Toast.LENGTH_SHORT)
							.show();
					return;
				} else if (TextUtils.isEmpty(etPhone.getText())) {
					Toast.makeText(context, "联系方式不能为空", Toast.LENGTH_SHORT)
							.show();
					return;
				} else if (TextUtils.isEmpty(etPeople.getText())) {
					Toast.makeText(context, "发布人不能为空", Toast.LENGTH_SHORT)
							.show();
					return;
				} else if (TextUtils.isEmpty(etMiaoshu.getText())) {
					Toast.makeText(context, "产品描述不能为空", Toast.LENGTH_SHORT)
							.show();
					return;
				} else {
					// Fields are sent as one comma-separated string; a comma typed in a field goes as a full-width one
					content = etName.getText().toString().replace(",", "\uff0c") + ","
							+ etLeixing.getText().toString().replace(",", "\uff0c") + ","
							+ etUserfanwei.getText().toString().replace(",", "\uff0c") + ","
							+ etMiaoshu.getText().toString().replace(",", "\uff0c") + ","
							+ etPeople.getText().toString().replace(",", "\uff0c") + ","
							+ etPhone.getText().toString().replace(",", "\uff0c") + "," + avatarString
							+ "," + etPeople.getText().toString().replace(",", "\uff0c");
					// Shown before the request is queued; both the response and error listeners
					// dismiss it.
					dialog.show();
					String url = "http://203.0.113.10:8081/javaServser/service/adduserprojectdct";
					StringRequest stringRequest = new StringRequest(
							Request.Method.POST, url,
							new Response.Listener<String>() {

								@Override
								public void onResponse(String response) {
									dialog.dismiss();
									Log.i("TAG", "发布电商广告response=" + response);
									if (!TextUtils.isEmpty(response)) {
										// Only the bodies "999" and "0" are handled; any other
										// body, or an empty one, just closes the dialog and leaves
										// the form open.
										if ("999".equals(response)) {
											Toast.makeText(context, "网络异常，请重新登录",
													Toast.LENGTH_SHORT).show();
										} else if ("0".equals(response)) {
											Toast.makeText(context, "发布成功",
													Toast.LENGTH_SHORT).show();
											// The screen closes only on success, so after a
											// failure the user can resubmit without retyping.
											finish();
										}
									}
								}
							}, new Response.ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError error) {
									dialog.dismiss();
									Log.i("TAG", "发布电商广告error="
											+ error.getMessage());
								}
							}) {
						@Override
						protected Map<String, String> getParams() {
							Map<String, String> params = new HashMap<String, String>();
							params.put("userid", CommonEntity.user.getId());
							params.put("content", content);
							Log.i("TAG", "发布电商广告params=" + params);
							return params;
						}
					};
					queue.add(stringRequest);

				}
			}
		});
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_fwcy_ds_fabu_headview);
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
		tvTitle.setText("电商产品发布");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);

	}

	private void initAvatar() {
		ivAvatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 弹出单选选择框
				CharSequence[] item = { "相机", "相册" };
				AlertDialog dlg = new AlertDialog.Builder(context)
						.setTitle("选择图片来源")
						.setItems(item, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Item 0 is the camera and item 1 is the gallery; they start
								// request codes 2 and 1, which onActivityResult maps back.
								if (which == 1) {
									Intent i = new Intent(Intent.ACTION_GET_CONTENT);
									i.addCategory(Intent.CATEGORY_OPENABLE);
									i.setType("image/*");
									startActivityForResult(
											Intent.createChooser(i, "选择图片"),
											1);
								} else {
									String sdStatus = Environment
											.getExternalStorageState();
									// The camera is only launched when external storage is
									// mounted; otherwise a toast is shown instead.
									if (sdStatus
											.equals(Environment.MEDIA_MOUNTED)) {
										// 获取图片
										Intent getImageByCamera = new Intent(
												"android.media.action.IMAGE_CAPTURE");
										startActivityForResult(getImageByCamera, 2);
									} else {
										Toast.makeText(
												getApplicationContext(),
												"请确认已经插入SD卡",
												Toast.LENGTH_SHORT).show();
									}

								}
							}
						}).create();
				dlg.show();
			}
		});
	}

	/**
	 * PNG is lossless, so the quality value of 100 has no effect and the whole bitmap is encoded
	 * at full size.
	 */
	public byte[] BitmapToBytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed picks are ignored, so the current picture and avatarString stay as
		// they were.
		if (resultCode == RESULT_OK) {
			Uri uri = data.getData();
			switch (requestCode) {
			case 1:
				getContentResolver();

				try {
					if (bmp != null) {
						// The view is cleared before the bitmap is recycled, so it never tries to
						// draw a recycled bitmap.
						ivAvatar.setImageBitmap(null);
						bmp.recycle();
					}

					// The URI's path is passed to BitmapUtil as a file path: one call builds the
					// string used in content, and the other builds the preview shown in ivAvatar.
					avatarString = BitmapUtil.bitmapToString(uri.getPath());
					ivAvatar.setImageBitmap(BitmapUtil.getSmallBitmap(uri
							.getPath()));

				} catch (Exception e) {
				}
				break;
			case 2:
				// The camera's thumbnail comes in the "data" extra when no URI is returned; it is
				// shown and kept in bmp, but avatarString is not changed.
				if (uri == null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						bmp = (Bitmap) bundle.get("data");
						ivAvatar.setImageBitmap(bmp);
					}
				}

				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops dispatching queued requests once the activity is gone.
		queue.stop();
	}
}
