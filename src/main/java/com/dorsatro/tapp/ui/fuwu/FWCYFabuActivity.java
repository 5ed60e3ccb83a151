/*
 * Lets a user publish either a personal project or an e-commerce ad from two forms that share one
 * screen and one chosen picture. Radio buttons swap which inflated form sits in the frame. Each
 * form's OK button checks its fields in order, joins them into one comma-separated content string,
 * and posts it with the user id through a Volley queue, showing a wait dialog until the reply
 * arrives. Tapping either picture view opens a camera-or-gallery chooser. onActivityResult encodes
 * the result into avatarString, which both forms send.
 */
package com.dorsatro.tapp.ui.fuwu;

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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.util.BitmapUtil;
import com.dorsatro.tapp.util.WaitDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FWCYFabuActivity extends Activity {

	private View headview;
	private Context context;
	private WaitDialog dialog;
	private FrameLayout framelayout;
	private LinearLayout gerenlayout, dianshanglayout;
	private EditText etName, etLeixing, etYongtu, etPhone, etPeople, etMiaoshu;
	private ImageView ivAvatar;
	private RequestQueue queue;
	private Button btnOk;
	private RadioButton rbGR, rbDS;
	private EditText etName1, etLeixing1, etUserfanwei1, etPhone1, etPeople1, etMiaoshu1;
	private ImageView ivAvatar1;
	private String avatarString = " "; // selected picture encoded as a string
	private String content; // comma-separated fields of a personal project

	private String content1; // comma-separated fields of an e-commerce ad
	private Button btnOk1;
	/**
	 * Request code for the gallery. It equals 1, the value matched by case 1 in onActivityResult,
	 * while the camera uses 2.
	 */
	private static final int REQUEST_GALLERY = 0x1;
	/**
	 * Root of external storage, evaluated once when the class loads. The camera writes temp1.jpg
	 * here and onActivityResult reads it back.
	 */
	private static String saveDir = Environment.getExternalStorageDirectory()
			+ "";

	/**
	 * The calls run in a fixed order. initView inflates both form layouts, the two form
	 * initialisers then look up views inside them, and initAvatar needs ivAvatar and ivAvatar1
	 * already found. The queue is created first so button clicks can enqueue requests, and
	 * onDestroy stops it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwcyfabu);
		queue = Volley.newRequestQueue(this);
		dialog = new WaitDialog(this);
		context = this;
		initheadView();
		initView();
		initFabuGerenxiangmu();
		initFabuDianshangad();
		initAvatar();
	}

	private void initView() {
		rbGR = (RadioButton) findViewById(R.id.rb_fwcy_fabu_gerenxiangmu);
		rbDS = (RadioButton) findViewById(R.id.rb_fwcy_fabu_dianshangad);
		framelayout = (FrameLayout) findViewById(R.id.fl_fwcy_fabu);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Both layouts are inflated with attachToRoot false and held in fields, so each form keeps
		// its typed text when the radio buttons swap it out and back in.
		gerenlayout = (LinearLayout) inflater.inflate(
				R.layout.layout_gerenxiangmu_fabu, framelayout, false);
		dianshanglayout = (LinearLayout) inflater.inflate(
				R.layout.layout_dianshangad_fabu, framelayout, false);
		// The personal project form is the one shown first.
		framelayout.addView(gerenlayout);
		rbGR.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the frame first keeps exactly one form in it; adding a view that still
				// has a parent would throw.
				framelayout.removeAllViews();
				framelayout.addView(gerenlayout);

			}
		});
		rbDS.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				framelayout.removeAllViews();
				framelayout.addView(dianshanglayout);
			}
		});
	}

	/**
	 * Personal project form: name, type, purpose, description, publisher,
	 * phone and picture.
	 */
	private void initFabuGerenxiangmu() {
		etName = (EditText) gerenlayout.findViewById(R.id.et_fwcy_gr_fabu_name);
		etMiaoshu = (EditText) gerenlayout
				.findViewById(R.id.et_fwcy_gr_fabu_miaoshu);
		etLeixing = (EditText) gerenlayout
				.findViewById(R.id.et_fwcy_gr_fabu_leixing);
		etYongtu = (EditText) gerenlayout
				.findViewById(R.id.et_fwcy_gr_fabu_yongtu);
		etPhone = (EditText) gerenlayout
				.findViewById(R.id.et_fwcy_gr_fabu_phone);
		etPeople = (EditText) gerenlayout
				.findViewById(R.id.et_fwcy_gr_fabu_people);
		ivAvatar = (ImageView) gerenlayout
				.findViewById(R.id.iv_fwcy_gr_fabu_avatar);
		btnOk = (Button) gerenlayout.findViewById(R.id.btn_fwcy_gr_fabu_ok);
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Fields are checked in the order name, type, purpose, phone, publisher,
				// description. Only the first empty one gets a toast, and nothing is sent.
				if (TextUtils.isEmpty(etName.getText())) {
					Toast.makeText(context, "\u9879\u76ee\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(etLeixing.getText())) {
					Toast.makeText(context, "\u9879\u76ee\u7c7b\u578b\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(etYongtu.getText())) {
					Toast.makeText(context, "\u9879\u76ee\u7528\u9014\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(etPhone.getText())) {
					Toast.makeText(context, "\u8054\u7cfb\u65b9\u5f0f\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(etPeople.getText())) {
					Toast.makeText(context, "\u53d1\u5e03\u4eba\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(etMiaoshu.getText())) {
					Toast.makeText(context, "\u9879\u76ee\u63cf\u8ff0\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT)
							.show();
				}

				else {
					// Field order in content is name, type, purpose, description, publisher,
					// phone, picture string, then publisher again. User text passes through
					// replaceComma so commas only separate fields; the picture string is added
					// unchanged. Example: name "A,B" and type "T" start content with A, the
					// substitute character, B, then ",T".
					content = replaceComma(etName.getText().toString()) + ","
							+ replaceComma(etLeixing.getText().toString()) + ","
							+ replaceComma(etYongtu.getText().toString()) + ","
							+ replaceComma(etMiaoshu.getText().toString()) + ","
							+ replaceComma(etPeople.getText().toString()) + ","
							+ replaceComma(etPhone.getText().toString()) + ","
							+ avatarString + ","
							+ replaceComma(etPeople.getText().toString());
					// The dialog is shown before enqueueing and dismissed in both the success and
					// the error listener.
					dialog.show();
					String url = "http://203.0.113.23:8081/javaServser/service/adduserproject";
					StringRequest request = new StringRequest(Method.POST, url,
							new Response.Listener<String>() {

								@Override
								public void onResponse(String response) {
									dialog.dismiss();
									Log.i("TAG", "\u53d1\u5e03\u4e2a\u4eba\u9879\u76eeresponse=" + response);
									// An empty reply only dismisses the dialog. "999" shows one
									// toast and keeps the screen open, while "0" and any other
									// non-empty reply show the same toast and close the activity.
									if (!TextUtils.isEmpty(response)) {
										if ("999".equals(response)) {
											Toast.makeText(context, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55",
													Toast.LENGTH_SHORT).show();
										} else if ("0".equals(response)) {
											Toast.makeText(context, "\u53d1\u5e03\u6210\u529f",
													Toast.LENGTH_SHORT).show();
											finish();
										}

										else {
											Toast.makeText(context, "\u53d1\u5e03\u6210\u529f",
													Toast.LENGTH_SHORT).show();
											finish();
										}
									}
								}
							}, new Response.ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError error) {
									dialog.dismiss();
									Log.i("TAG",
											"\u53d1\u5e03\u4e2a\u4eba\u9879\u76eeerror=" + error.getMessage());
								}
							}) {
						@Override
						protected Map<String, String> getParams() {
							Map<String, String> params = new HashMap<String, String>();
							params.put("userid", CommonEntity.user.getId());
							params.put("content", content);
							Log.i("TAG", "\u53d1\u5e03\u4e2a\u4eba\u9879\u76eeparams=" + params);
							return params;
						}
					};
					queue.add(request);
				}
			}
		});

	}

	/**
	 * E-commerce ad form: name, type, user range, description, publisher,
	 * phone and picture.
	 */
	private void initFabuDianshangad() {
		etName1 = (EditText) dianshanglayout
				.findViewById(R.id.et_fwcy_ds_fabu_name);
		etMiaoshu1 = (EditText) dianshanglayout
				.findViewById(R.id.et_fwcy_ds_fabu_miaoshu);
		etLeixing1 = (EditText) dianshanglayout
				.findViewById(R.id.et_fwcy_ds_fabu_leixing);
		etUserfanwei1 = (EditText) dianshanglayout
				.findViewById(R.id.et_fwcy_ds_fabu_yongtu);
		etPhone1 = (EditText) dianshanglayout
				.findViewById(R.id.et_fwcy_ds_fabu_phone);
		etPeople1 = (EditText) dianshanglayout
				.findViewById(R.id.et_fwcy_ds_fabu_people);
		ivAvatar1 = (ImageView) dianshanglayout
				.findViewById(R.id.iv_fwcy_ds_fabu__avatar);
		btnOk1 = (Button) dianshanglayout.findViewById(R.id.btn_fwcy_ds_fabu_ok);
		btnOk1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same check as the personal form, in the order name, type, user range, phone,
				// publisher, description.
				if (TextUtils.isEmpty(etName1.getText())) {
					Toast.makeText(context, "\u4ea7\u54c1\u540d\u79f0\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(etLeixing1.getText())) {
					Toast.makeText(context, "\u4ea7\u54c1\u7c7b\u578b\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(etUserfanwei1.getText())) {
					Toast.makeText(context, "\u7528\u6237\u8303\u56f4\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(etPhone1.getText())) {
					Toast.makeText(context, "\u8054\u7cfb\u65b9\u5f0f\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(etPeople1.getText())) {
					Toast.makeText(context, "\u53d1\u5e03\u4eba\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(etMiaoshu1.getText())) {
					Toast.makeText(context, "\u4ea7\u54c1\u63cf\u8ff0\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT)
							.show();
				}

				else {
					// Same layout as the personal content: name, type, user range, description,
					// publisher, phone, picture string, then publisher again.
					content1 = replaceComma(etName1.getText().toString()) + ","
							+ replaceComma(etLeixing1.getText().toString()) + ","
							+ replaceComma(etUserfanwei1.getText().toString())
							+ "," + replaceComma(etMiaoshu1.getText().toString()) + ","
							+ replaceComma(etPeople1.getText().toString()) + ","
							+ replaceComma(etPhone1.getText().toString()) + ","
							+ avatarString + ","
							+ replaceComma(etPeople1.getText().toString());
					dialog.show();
					String url = "http://203.0.113.23:8081/javaServser/service/adduserprojectdct";
					StringRequest request = new StringRequest(Method.POST, url,
							new Response.Listener<String>() {

								@Override
								public void onResponse(String response) {
									dialog.dismiss();
									Log.i("TAG", "\u53d1\u5e03\u7535\u5546\u5e7f\u544aresponse=" + response);
									// Here only "0" closes the activity. "999" shows a toast, and
									// any other non-empty reply leaves the form open with no
									// message.
									if (!TextUtils.isEmpty(response)) {
										if ("999".equals(response)) {
											Toast.makeText(context, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55",
													Toast.LENGTH_SHORT).show();
										} else if ("0".equals(response)) {
											Toast.makeText(context, "\u53d1\u5e03\u6210\u529f",
													Toast.LENGTH_SHORT).show();
											finish();
										}
									}
								}
							}, new Response.ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError error) {
									dialog.dismiss();
									Log.i("TAG",
											"\u53d1\u5e03\u7535\u5546\u5e7f\u544aerror=" + error.getMessage());
								}
							}) {
						@Override
						protected Map<String, String> getParams() {
							Map<String, String> params = new HashMap<String, String>();
							params.put("userid", CommonEntity.user.getId());
							params.put("content", content1);
							Log.i("TAG", "\u53d1\u5e03\u7535\u5546\u5e7f\u544aparams=" + params);
							return params;
						}
					};
					queue.add(request);
				}
			}
		});
	}

	/**
	 * The back arrow finishes the activity. The right-hand text is made INVISIBLE, so it is hidden
	 * but still takes its space in the header.
	 */
	private void initheadView() {
		headview = this.findViewById(R.id.ic_fwcy_fabu_headview);
		ImageView ivLeft = ((ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left));
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title))
				.setText("\u53d1\u5e03\u521b\u4e1a\u4fe1\u606f");
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_right))
				.setVisibility(View.INVISIBLE);
	}

	/**
	 * Both picture views open the same chooser, and the result updates both previews, so the two
	 * forms always carry the same picture.
	 */
	private void initAvatar() {
		ivAvatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getPic();
			}
		});

		ivAvatar1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getPic();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results leave avatarString and both previews unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// picture picked from the gallery
				if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
					// If no file path can be resolved from the returned URI, the break keeps the
					// previous picture.
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					if (picturePath == null) {
						break;
					}
					
					// avatarString gets the encoded picture from the full path, while the previews
					// show a reduced bitmap.
					avatarString = BitmapUtil.bitmapToString(picturePath);
					ivAvatar.setImageBitmap(BitmapUtil
							.getSmallBitmap(picturePath));
					ivAvatar1.setImageBitmap(BitmapUtil
							.getSmallBitmap(picturePath));
				}
				break;
			case 2:
				// picture taken with the camera
				File temp = new File(saveDir, "temp1.jpg");
				if (null != temp && temp.exists()) {
					avatarString = BitmapUtil.bitmapToString(temp.getPath());
					ivAvatar.setImageBitmap(BitmapUtil.getSmallBitmap(temp
							.getPath()));
					ivAvatar1.setImageBitmap(BitmapUtil.getSmallBitmap(temp
							.getPath()));
				}
				break;

			}
			
		}
	}

	/**
	 * Opens the camera and sets the file the photo is saved to.
	 */
	private void cameraMethod(int path) {
		// Creates saveDir if it is missing, then deletes and recreates temp1.jpg so the camera
		// writes into a fresh file. If creating the file fails, the stack trace is printed and the
		// camera is not started.
		File dir = new File(saveDir);
		if (!dir.exists()) {
			dir.mkdir();
		}
		File file = null;
		if (path == 2) {
			file = new File(saveDir, "temp1.jpg");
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
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		// The path argument doubles as the request code, so 2 lands in case 2 of onActivityResult.
		startActivityForResult(intent, path);
	}

	/**
	 * Lets the user choose between camera and gallery for the picture.
	 */
	private void getPic() {
		String[] getPics = { "\u76f8\u673a", "\u76f8\u518c" };
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle("\u9009\u62e9\u56fe\u7247\u6765\u6e90").setItems(getPics,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// which is the index of the tapped item. 0, the first item, starts
								// the camera; any other index opens the gallery picker with
								// request code 1.
								if (which == 0) {
									cameraMethod(2);
								} else {
									Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									startActivityForResult(intent,
											REQUEST_GALLERY);
								}
							}
						});
		builder.create().show();
	}
	/**
	 * Returns str with every ASCII comma replaced by a substitute character, so a user value
	 * cannot add separators to content. A string without commas is returned as it is. str must be
	 * non-null, since contains is called on it.
	 */
	private String replaceComma(String str) {
		if (str.contains(",")) {
			return str.replace(",", "\uff0c");
		} else {
			return str;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers together with the screen, so no queued request is
		// processed after it is destroyed.
		queue.stop();
	}
}
