/*
 * Lets a user compose a news item or an activity post with a title, up to three text sections, up
 * to three images and a department, then sends it to a server as a Volley POST. onCreate binds the
 * views and wires the header, the three image slots and the submit button. Each image slot opens a
 * camera-or-gallery dialog whose request code comes back to onActivityResult, which turns the
 * chosen image into a string through BitmapUtil and stores it in that slot's field and preview.
 * The submit handler reads those stored strings and the form fields when it builds the request, so
 * images have to be chosen before submitting.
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
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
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

public class FWCreateNewsActivity extends Activity {
	private Context context;
	
	private RequestQueue queue;
	
	private RadioButton rbNews;
	private RadioButton rbActive;
	private EditText etName;
	private EditText etContent1;
	private EditText etContent2;
	private EditText etContent3;
	private ImageView ivAvatar1;
	private ImageView ivAvatar2;
	private ImageView ivAvatar3;
	private Button btnOk;
	private EditText etBumen;
	
	/**
	 * Each submit click refreshes content2 and content3 from the optional fields, using an empty
	 * string when a field is blank, so the request never carries text left over from an earlier
	 * click.
	 */
	private String content2 = "";
	private String content3 = "";
	/**
	 * Slot 1 is required: the submit check rejects it while it is unset or empty, which
	 * TextUtils.isEmpty treats alike. Slots 2 and 3 are optional and are sent as empty strings
	 * when no image was picked.
	 */
	private String avatarString1;	
	private String avatarString2 = "";
	private String avatarString3 = "";
	/**
	 * Set just before the request is built, from whichever type radio button is checked.
	 */
	private String isactivity = "";
	/**
	 * Gallery request codes are the odd numbers 1, 3 and 5, while camera launches use the even
	 * codes 2, 4 and 6 passed to cameraMethod1..3. This lets onActivityResult tell all six cases
	 * apart by requestCode alone.
	 */
	private static final int requestPickAvatar1 = 1;
	private static final int requestPickAvatar2 = 3;
	private static final int requestPickAvatar3 = 5;
	/**
	 * All three slots save camera shots in the external storage root and differ only by file name:
	 * temp1.jpg, temp2.jpg and temp3.jpg.
	 */
	private static String saveDir1 = "" + Environment.getExternalStorageDirectory();	
	private static String saveDir2 = "" + Environment.getExternalStorageDirectory();	
	private static String saveDir3 = "" + Environment.getExternalStorageDirectory();	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwcreate_news);
		// onDestroy stops this queue, the one that every submit click adds to.
		queue = Volley.newRequestQueue(this);
		context = this;
		initheadView();
		initView();
		// initView must run before initAvatar and initCreateNews, because those attach listeners
		// to view fields that initView assigns.
		initAvatar();
		initCreateNews();
	}

	private void initCreateNews() {
		btnOk.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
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
				// The checks run in order, and the first failure shows a toast and sends nothing.
				// For example, with a title and first content filled but no slot 1 image, the
				// image toast appears and the department field is not checked.
				if (TextUtils.isEmpty(etName.getText())) {
					Toast.makeText(context, "请填写新闻标题", Toast.LENGTH_SHORT).show();
				}else if (TextUtils.isEmpty(etContent1.getText())) {
					Toast.makeText(context, "请填写新闻内容", Toast.LENGTH_SHORT).show();
				}else if (TextUtils.isEmpty(avatarString1)) {
					Toast.makeText(context, "请上传新闻图片", Toast.LENGTH_SHORT).show();
				}else if (TextUtils.isEmpty(etBumen.getText())) {
					Toast.makeText(context, "请填写部门", Toast.LENGTH_SHORT).show();
				}else {
					// rbActive is never read: any state other than rbNews checked yields "1".
					if (rbNews.isChecked()) {
						isactivity = "0";
					}else {
						isactivity = "1";
					}
					String url = "http://203.0.113.10:8081/javaServser/service/publishFocusNew";
					StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

						@Override
						public void onResponse(String response) {
							Log.i("TAG", "发布新闻response=" + response);
							// Only the replies "999" and "0" produce feedback, and only "0" closes
							// the screen. Any other body is just logged, and the form stays open.
							// The error listener below also only logs.
							if ("999".equals(response)) {
								Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
							}else if ("0".equals(response)) {
								Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
								finish();
							}
							
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							Log.i("TAG", "发布新闻error=" + error.getMessage());
							
						}
					}){
						@Override
						protected Map<String, String> getParams() {
							Map<String, String> params = new HashMap<String, String>();
							params.put("content1", etContent1.getText().toString());
							params.put("content2", content2);
							params.put("content3", content3);
							params.put("photo1", avatarString1);
							params.put("photo2", avatarString2);
							params.put("photo3", avatarString3);
							params.put("title", etName.getText().toString());
							// The type comes from the launching Intent's "type" extra. The user id
							// comes from CommonEntity.user, which must hold a user before
							// submitting.
							params.put("type", getIntent().getStringExtra("type"));
							params.put("userid", CommonEntity.user.getId());
							params.put("top", "1");
							params.put("isactivity", isactivity); //0新闻   1活动
							params.put("sector", etBumen.getText().toString());
							Log.i("TAG", "发布新闻params=" + params);
							return params;
						}
					};
					queue.add(request);
				}
			}
		});
		
	}

	private void initView() {
		rbNews = (RadioButton) findViewById(R.id.rb_fw_createnews_leixing_news);
		rbActive = (RadioButton) findViewById(R.id.rb_fw_createnews_leixing_active);
		etName = (EditText) findViewById(R.id.et_fw_createnews_name);
		etContent1 = (EditText) findViewById(R.id.et_fw_createnews_content1);
		etContent2 = (EditText) findViewById(R.id.et_fw_createnews_content2);
		etContent3 = (EditText) findViewById(R.id.et_fw_createnews_content3);
		ivAvatar1 = (ImageView) findViewById(R.id.iv_fw_createnews_avatar1);
		ivAvatar2 = (ImageView) findViewById(R.id.iv_fw_createnews_avatar2);
		ivAvatar3 = (ImageView) findViewById(R.id.iv_fw_createnews_avatar3);
		btnOk = (Button) findViewById(R.id.btn_fw_createnews_ok);
		etBumen = (EditText) findViewById(R.id.et_fw_createnews_bumen);
		
	}

	/**
	 * Sets up the header: the left arrow finishes the screen and the title text is set. The search
	 * icon and the right-hand text are hidden, and the search listener does nothing.
	 */
	private void initheadView() {
		View headview = findViewById(R.id.ic_fw_createnews_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_gzzuzhi_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_gzzuzhi_item_title);
		tvTitle.setText("发布新闻");
		ImageView searchBut = (ImageView) headview.findViewById(R.id.iv_headview_gzzuzhi_item_search);
		searchBut.setVisibility(View.INVISIBLE);
		searchBut.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_gzzuzhi_item_queren);
		tvRight.setVisibility(View.INVISIBLE);
	}
	/* 拍照获取图片 */
	private void cameraMethod1(int path) {
		// Ensures the directory exists, then deletes and recreates temp1.jpg so the camera writes
		// a fresh file through EXTRA_OUTPUT. Slot 1's dialog always passes 2, the only value that
		// selects the file, and case 2 of onActivityResult reads the file back from the same path.
		File dir = new File(saveDir1);
		if (!dir.exists()) {
			dir.mkdir();
		}
		File f = null;
		if (path == 2) { // 拍摄照片
			f = new File(saveDir1, "temp1.jpg");
		}
		f.delete();
		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				// If the file cannot be created, the camera is not launched and slot 1 keeps its
				// current image.
				return;
			}
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
		startActivityForResult(intent, path);
	}
	/* 拍照获取图片 */
	private void cameraMethod2(int path) {
		// Same flow as cameraMethod1 for slot 2, using temp2.jpg and request code 4, which case 4
		// reads back.
		File dir = new File(saveDir2);
		if (!dir.exists()) {
			dir.mkdir();
		}
		File f = null;
		if (path == 4) { // 拍摄照片
			f = new File(saveDir2, "temp2.jpg");
		}
		f.delete();
		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
		startActivityForResult(intent, path);
	}
	/* 拍照获取图片 */
	private void cameraMethod3(int path) {
		// Same flow for slot 3, using temp3.jpg and request code 6, which case 6 reads back.
		File dir = new File(saveDir3);
		if (!dir.exists()) {
			dir.mkdir();
		}
		File f = null;
		if (path == 6) { // 拍摄照片
			f = new File(saveDir3, "temp3.jpg");
		}
		f.delete();
		if (!f.exists()) {
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
		startActivityForResult(intent, path);
	}
	private void initAvatar() {
		ivAvatar1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Item index 0 is the camera choice; any other index opens the system image picker
				// on external media with the slot's odd request code.
				final CharSequence[] items = { "相机", "相册" };
				AlertDialog dlg = new AlertDialog.Builder(context)
						.setTitle("选择图片来源")
						.setItems(items, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								if (which == 0) {
									cameraMethod1(2);
								} else {
									Intent i = new Intent(
											Intent.ACTION_PICK,
											MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									startActivityForResult(i, requestPickAvatar1);
								}
							}
						}).create();
				dlg.show();
			}
		});
		
		ivAvatar2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					final CharSequence[] items = { "相机", "相册" };
					AlertDialog dlg = new AlertDialog.Builder(context)
							.setTitle("选择图片来源")
							.setItems(items, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									if (which == 0) {
										cameraMethod2(4);
									} else {
										Intent i = new Intent(
												Intent.ACTION_PICK,
												MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
										startActivityForResult(i, requestPickAvatar2);
									}
								}
							}).create();
					dlg.show();
				}
			});
		
		ivAvatar3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final CharSequence[] items = { "相机", "相册" };
				AlertDialog dlg = new AlertDialog.Builder(context)
						.setTitle("选择图片来源")
						.setItems(items, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								if (which == 0) {
									cameraMethod3(6);
								} else {
									Intent i = new Intent(
											Intent.ACTION_PICK,
											MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									startActivityForResult(i, requestPickAvatar3);
								}
							}
						}).create();
				dlg.show();
			}
		});
	
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results return here, so the slot keeps its previous preview and
		// string.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		// Gallery cases resolve the returned content Uri to a file path with
		// BitmapUtil.getRealFilePath. If no path results, the slot is left unchanged. Otherwise
		// the full image string is stored for upload and a reduced bitmap is shown as the preview.
		case 1: if (requestCode == requestPickAvatar1 && resultCode == RESULT_OK && null != data) { 
				// 获取图片路径 
				String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
				if (picturePath == null) {
					break;
				}
				avatarString1 = BitmapUtil.bitmapToString(picturePath);
				ivAvatar1.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
			} 
			break;
		// Camera cases ignore data because the photo went to the fixed file. They rebuild the same
		// path from saveDir1 and the name. Trace: slot 2, camera → cameraMethod2(4) → temp2.jpg →
		// case 4 → avatarString2.
		case 2: File f = new File(saveDir1, "temp1.jpg");// 照相 
		   		if (f != null && f.exists()) {
					avatarString1 = BitmapUtil.bitmapToString(f.getPath());
					ivAvatar1.setImageBitmap(BitmapUtil.getSmallBitmap(f.getPath()));
				}
			break;
		case 3: if (requestCode == requestPickAvatar2 && resultCode == RESULT_OK && null != data) { 
					// 获取图片路径 
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					if (picturePath == null) {
						break;
					}
					avatarString2 = BitmapUtil.bitmapToString(picturePath);
					ivAvatar2.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
				} 
				break;
		case 4: File f2 = new File(saveDir2, "temp2.jpg");// 照相 
		   		if (f2 != null && f2.exists()) {
					avatarString2 = BitmapUtil.bitmapToString(f2.getPath());
					ivAvatar2.setImageBitmap(BitmapUtil.getSmallBitmap(f2.getPath()));
				}
				break;
		case 5: if (requestCode == requestPickAvatar3 && resultCode == RESULT_OK && null != data) { 
					// 获取图片路径 
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					if (picturePath == null) {
						break;
					}
					avatarString3 = BitmapUtil.bitmapToString(picturePath);
					ivAvatar3.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
				} 
				break;
		case 6: File f3 = new File(saveDir3, "temp3.jpg");// 照相 
		   		if (f3 != null && f3.exists()) {
					avatarString3 = BitmapUtil.bitmapToString(f3.getPath());
					ivAvatar3.setImageBitmap(BitmapUtil.getSmallBitmap(f3.getPath()));
				}
				break;
		default:
				break;
		}
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers once the screen is destroyed, so requests still waiting in
		// it are no longer processed.
		queue.stop();
	}
}
