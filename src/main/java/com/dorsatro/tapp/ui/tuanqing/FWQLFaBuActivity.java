/*
 * Builds a form that publishes a news item with a title, a department, up to three text blocks and
 * up to three pictures, then posts it to a server with Volley. Tapping any of the three image
 * views offers camera or gallery. The camera path writes into a fixed temp file on external
 * storage, and the gallery path returns a content Uri. onActivityResult maps each request code
 * back to its slot, turns the picture into a string through BitmapUtil and shows a preview. The
 * avatarString and content2/content3 fields are shared state that the submit request's getParams
 * reads later, so pictures must be chosen before submitting.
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

public class FWQLFaBuActivity extends Activity {
	// 设置切换的请求
	private static final int PICK_AVATAR1_REQUEST = 1;
	/**
	 * Gallery request codes are odd (1, 3, 5) and the camera ones passed to cameraMethodN are even
	 * (2, 4, 6), so onActivityResult can tell all six apart in one switch.
	 */
	private static final int PICK_AVATAR2_REQUEST = 3;
	private static final int PICK_AVATAR3_REQUEST = 5;
	// 设置相机存放的路径
	private static String saveDir1 = Environment
			.getExternalStorageDirectory() + "";
	/**
	 * All three directories resolve to the same external storage root, so the camera slots are
	 * kept apart only by the file names temp1.jpg, temp2.jpg and temp3.jpg.
	 */
	private static String saveDir2 =Environment
			.getExternalStorageDirectory() + "";
	private static String saveDir3 = Environment
			.getExternalStorageDirectory() + "";

	/**
	 * Starts null and is the only picture the submit checks, so publishing is blocked until slot 1
	 * has an image; slots 2 and 3 start as "" so they can be sent empty.
	 */
	private String avatarString1;
	private String avatarString2 = "";
	private String avatarString3 = "";
	private Button btnOk;
	private ImageView ivAvatar1;
	private ImageView ivAvatar2;
	private ImageView ivAvatar3;
	/**
	 * Kept so the anonymous listeners can build dialogs and toasts without referring to the outer
	 * activity.
	 */
	private Context context;
	private EditText etContent1;
	private EditText etContent2;
	private EditText etContent3;
	/**
	 * Created in onCreate and stopped in onDestroy; the submit request is added to it.
	 */
	private RequestQueue queue;
	private EditText etName;
	private EditText etBumen;
	private View headview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwqlfa_bu);
		queue=Volley.newRequestQueue(this);
		context=this;
		initheadView();
		// initView must run before initAvatar and initCreateNews, which attach listeners to the
		// views it looks up; in the other order those fields would still be null.
		initView();
		initAvatar();
		initCreateNews();

	}

	/**
	 * 调用相机拍照，照片存为 temp1.jpg
	 */

	private void cameraMethod1(int path) {

		// path doubles as the request code: the slot-1 dialog passes 2, which selects temp1.jpg
		// here and later routes the result to case 2 of onActivityResult.
		File file = null;
		File dir = new File(saveDir1);
		if (!dir.exists()) {
			dir.mkdir();// 首次的运行程序的时候会创建一个文件夹
		}
		if (path == 2) {
			file = new File(saveDir1, "temp1.jpg");
		}

		// Deleting and recreating the file gives the camera an empty target, so no earlier shot
		// remains under that name.
		file.delete(); // 删除文件
		if (!file.exists()) {// 文件不存在 创建文件
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				// If the file cannot be created, the camera is not launched, and the slot keeps
				// its previous picture.
				return;
			}
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 隐式意图
		// EXTRA_OUTPUT makes the camera app write the full photo to this file instead of returning
		// it in the result Intent, which is why onActivityResult reads the file rather than data.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));// 需要的数据
		startActivityForResult(intent, path);// 把路径开启
	}

	/**
	 * Same steps as cameraMethod1 for slot 2: path 4 selects temp2.jpg and comes back as request
	 * code 4.
	 */
	private void cameraMethod2(int path) {
		File file = null;
		File dir = new File(saveDir2);
		if (!dir.exists()) {
			dir.mkdir();// 首次的运行程序的时候会创建一个文件夹
		}
		if (path == 4) {
			file = new File(saveDir2, "temp2.jpg");
		}
		file.delete(); // 删除文件
		if (!file.exists()) {// 文件不存在 创建文件
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 隐式意图
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));// 需要的数据
		startActivityForResult(intent, path);// 把路径开启
	}

	/**
	 * Same steps for slot 3: path 6 selects temp3.jpg and comes back as request code 6.
	 */
	private void cameraMethod3(int path) {

		File file = null;
		File dir = new File(saveDir3);
		if (!dir.exists()) {
			dir.mkdir();// 首次的运行程序的时候会创建一个文件夹
		}
		if (path == 6) {
			file = new File(saveDir3, "temp3.jpg");
		}
		file.delete(); // 删除文件
		if (!file.exists()) {// 文件不存在 创建文件
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 隐式意图
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));// 需要的数据
		startActivityForResult(intent, path);// 把路径开启
	}

	/**
	 * Each image view gets its own dialog; item index 0 launches the camera and any other index
	 * opens the gallery picker, each with a request code unique to that slot.
	 */
	private void initAvatar() {

		ivAvatar1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 下拉选项
				final CharSequence[] items = { "相机", "相册" };
				// 对话框
				AlertDialog dlg = new AlertDialog.Builder(context)
						.setTitle("选择图片来源").setItems(items, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// 这里item是根据选择的方式
								if (which == 0) {
									// 相机
									cameraMethod1(2);
								} else {
									// 相册
									Intent i = new Intent(
											Intent.ACTION_PICK,
											MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									// The picker returns the chosen image's Uri in the result
									// data, handled under PICK_AVATAR1_REQUEST.
									startActivityForResult(i, PICK_AVATAR1_REQUEST);

								}

							}
						}).create();
				dlg.show();
			}
		});
		ivAvatar2
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 下拉选项
						final CharSequence[] items = { "相机", "相册" };
						// 对话框
						AlertDialog dlg = new AlertDialog.Builder(context)
								.setTitle("选择图片来源").setItems(items, new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// 这里item是根据选择的方式
										if (which == 0) {
											// 相机
											cameraMethod2(4);
										} else {
											// 相册
											Intent i = new Intent(
													Intent.ACTION_PICK,
													MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
											startActivityForResult(i, PICK_AVATAR2_REQUEST);

										}

									}
								}).create();
						dlg.show();
					}
				});
		ivAvatar3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 下拉选项
				final CharSequence[] items = { "相机", "相册" };
				// 对话框
				AlertDialog dlg = new AlertDialog.Builder(context)
						.setTitle("选择图片来源").setItems(items, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// 这里item是根据选择的方式
								if (which == 0) {
									// 相机
									cameraMethod3(6);
								} else {
									// 相册
									Intent i = new Intent(
											Intent.ACTION_PICK,
											MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									startActivityForResult(i, PICK_AVATAR3_REQUEST);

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
		// Cancelled or failed results are ignored, leaving the slot's previous string and preview
		// untouched.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PICK_AVATAR1_REQUEST:
				if (requestCode == PICK_AVATAR1_REQUEST
						&& resultCode == RESULT_OK && data != null) {
					// The path from getRealFilePath feeds both the encoding and the preview; when
					// it is null the slot keeps its previous value.
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					if (picturePath != null) {
						// This string is what getParams later sends as photo1; the getSmallBitmap
						// result only feeds the preview.
						avatarString1 = BitmapUtil.bitmapToString(picturePath);
						ivAvatar1.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
					}
				}
				break;
			case 2:// 相机

				// The result Intent is not used here; the photo is read back from the fixed file
				// that cameraMethod1 handed to EXTRA_OUTPUT.
				File file = new File(saveDir1, "temp1.jpg");
				if (file != null && file.exists()) {
					// 利用头像工具 进行转码
					avatarString1 = BitmapUtil.bitmapToString(file.getPath());
					// 设置图片
					ivAvatar1.setImageBitmap(BitmapUtil.getSmallBitmap(file.getPath()));
				}
				break;
			case PICK_AVATAR2_REQUEST:
				if (requestCode == PICK_AVATAR2_REQUEST
						&& resultCode == RESULT_OK && data != null) {
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					if (picturePath != null) {
						avatarString2 = BitmapUtil.bitmapToString(picturePath);
						ivAvatar2.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
					}
				}
				break;
			case 4:// 相机

				// Slot 2 camera result, read from temp2.jpg as written by cameraMethod2.
				File file2 = new File(saveDir2, "temp2.jpg");
				if (file2 != null && file2.exists()) {
					// 利用头像工具 进行转码
					avatarString2 = BitmapUtil.bitmapToString(file2.getPath());
					// 设置图片
					ivAvatar2.setImageBitmap(BitmapUtil.getSmallBitmap(file2.getPath()));
				}
				break;
			case PICK_AVATAR3_REQUEST:
				if (requestCode == PICK_AVATAR3_REQUEST
						&& resultCode == RESULT_OK && data != null) {
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					if (picturePath != null) {
						avatarString3 = BitmapUtil.bitmapToString(picturePath);
						ivAvatar3.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
					}
				}
				break;
			case 6:// 相机

				// Slot 3 camera result, read from temp3.jpg as written by cameraMethod3.
				File file3 = new File(saveDir3, "temp3.jpg");
				if (file3 != null && file3.exists()) {
					// 利用头像工具 进行转码
					avatarString3 = BitmapUtil.bitmapToString(file3.getPath());
					// 设置图片
					ivAvatar3.setImageBitmap(BitmapUtil.getSmallBitmap(file3.getPath()));
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Set from their fields on each submit; an empty field gives "".
	 */
	private String content2 = "";
	private String content3 = "";

	private void initView() {
		etName = (EditText) findViewById(R.id.et_fwqlfabu_name);
		btnOk = (Button) findViewById(R.id.btn_fwqlfabu_ok);

		etContent1 = (EditText) findViewById(R.id.et_fwqlfabu_content1);
		ivAvatar1 = (ImageView) findViewById(R.id.iv_fwqlfabu_avatar1);

		etContent2 = (EditText) findViewById(R.id.et_fwqlfabu_content2);
		ivAvatar2 = (ImageView) findViewById(R.id.iv_fwqlfabu_avatar2);

		etContent3 = (EditText) findViewById(R.id.et_fwqlfabu_content3);
		ivAvatar3 = (ImageView) findViewById(R.id.iv_fwqlfabu_avatar3);

		etBumen = (EditText) findViewById(R.id.et_fwqlfabu_bumen);

	}

	private void initCreateNews() {
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Optional text blocks; an empty field sets content2 or content3 back to "".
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
				// Checks run in this order and only the first failing one is reported by a toast;
				// nothing is sent until the title, first block, first picture and department are
				// all filled.
				if (TextUtils.isEmpty(etName.getText())) {
					Toast.makeText(context, "请填写新闻标题", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(etContent1.getText())) {
					Toast.makeText(context, "请填写新闻内容", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(avatarString1)) {
					Toast.makeText(context, "请上传新闻图片", Toast.LENGTH_SHORT).show();
				}  else if (TextUtils.isEmpty(etBumen.getText())) {
					Toast.makeText(context, "请填写部门", Toast.LENGTH_SHORT).show();
				} else {
					String url = "http://203.0.113.10:8081/javaServser/service/publishFocusNew";

					// Volley calls getParams when it builds the POST body, so the fields are read
					// at send time, not when this request object is created.
					StringRequest request = new StringRequest(Request.Method.POST, url,
							new Response.Listener<String>() {

								@Override
								public void onResponse(String response) {
									
									Log.i("TAG", "青联发布新闻response=" + response);
									// The reply is plain text: "999" shows an error toast, "0"
									// shows success and closes the screen, and any other text is
									// only logged.
									if ("999".equals(response)) {
										Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
									} else if ("0".equals(response)) {
										Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
										finish();
									}

								}
							}, new Response.ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError error) {
									// Network failures are only logged, so the user sees no toast
									// and the form stays open for another try.
									Log.i("TAG", "青联发布新闻error=" + error.getMessage());
								}
							}) {

						@Override
						protected Map<String, String> getParams() {
							Map<String, String> params = new HashMap<String, String>();

							params.put("content1", etContent1.getText()
									.toString());
							params.put("content2", content2);
							params.put("content3", content3);
							// photo2 and photo3 go out as "" when their slots were never filled,
							// while photo1 is non-empty because of the validation above.
							params.put("photo1", avatarString1);
							params.put("photo2", avatarString2);
							params.put("photo3", avatarString3);
							params.put("title", etName.getText().toString());
							// type, top and isactivity are fixed for this screen; only the text
							// fields, sector and photos come from the user.
							params.put("type", "34");
							// CommonEntity.user must already be set, since getId is called on it
							// for every submit.
							params.put("userid", CommonEntity.user.getId());
							params.put("top", "1");
							params.put("isactivity", "0");
							params.put("sector", etBumen.getText().toString());
							
							Log.i("TAG", "青联发布新闻params=" + params);
							return params;
						}
					};
					// add returns at once; Volley delivers the reply or error to the listeners
					// above on the main thread.
					queue.add(request);

				}

			}
		});
	}

	/**
	 * The back arrow closes the screen, the title is set, and the right-hand text is hidden.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fwqlfabu_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title))
				.setText("发布青联工作");
		TextView tvRight = ((TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right));
		tvRight.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the dispatch threads that newRequestQueue started so they do not outlive the
		// activity.
		queue.stop();
	}
}
