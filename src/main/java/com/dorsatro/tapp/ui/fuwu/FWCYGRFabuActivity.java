/*
 * Runs a screen for publishing a personal project: six text fields, an optional picture, and a
 * submit button that posts to a server. The submit handler checks the fields in order, packs them
 * with the picture into one comma-separated string, and sends it with the user id through a Volley
 * queue. The picture is chosen from a dialog that starts the gallery or the camera for a result.
 * onActivityResult stores the decoded picture in a shared field, which submit reads later.
 */
package com.dorsatro.tapp.ui.fuwu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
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
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.util.WaitDialog;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @Description 发布个人项目
 */
public class FWCYGRFabuActivity extends Activity {

	private View headview;
	private EditText etName, etLeixing, etYongtu, etPeople, etPhone, etMiaoshu;
	private Button btnOk;
	private RequestQueue queue;
	private Context context;

	private ImageView ivAvatar;
	/**
	 * Last picked picture, set in onActivityResult and read on submit; null means no picture, so
	 * an empty field is sent.
	 */
	private Bitmap bmp;
	private WaitDialog dialog;
	/**
	 * Filled in the click handler just before the request is queued, and read later when Volley
	 * calls getParams, so it must be set before queue.add.
	 */
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwcygrfabu);
		queue = Volley.newRequestQueue(this);
		dialog = new WaitDialog(this);
		context = this;
		initheadView();
		initView();
		initAvatar();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_fwcy_gr_fabu_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("发布个人项目");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// The right header slot is hidden but still takes its space, so the title keeps its place.
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		etName = (EditText) findViewById(R.id.et_fwcy_gr_fabu_name);
		etMiaoshu = (EditText) findViewById(R.id.et_fwcy_gr_fabu_miaoshu);
		etLeixing = (EditText) findViewById(R.id.et_fwcy_gr_fabu_leixing);
		etYongtu = (EditText) findViewById(R.id.et_fwcy_gr_fabu_yongtu);
		etPhone = (EditText) findViewById(R.id.et_fwcy_gr_fabu_phone);
		etPeople = (EditText) findViewById(R.id.et_fwcy_gr_fabu_people);
		ivAvatar = (ImageView) findViewById(R.id.iv_fwcy_gr_fabu_avatar);

		btnOk = (Button) findViewById(R.id.btn_fwcy_gr_fabu_ok);
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Fields are checked in this order and only the first empty one is reported, so
				// the user fixes them one toast at a time.
				if (TextUtils.isEmpty(etName.getText())) {
					Toast.makeText(context, "项目名称不能为空", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(etLeixing.getText())) {
					Toast.makeText(context, "项目类型不能为空", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(etYongtu.getText())) {
					Toast.makeText(context, "项目用途不能为空", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(etPhone.getText())) {
					Toast.makeText(context, "联系方式不能为空", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(etPeople.getText())) {
					Toast.makeText(context, "发布人不能为空", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(etMiaoshu.getText())) {
					Toast.makeText(context, "项目描述不能为空", Toast.LENGTH_SHORT)
							.show();
				} else {
					// Base64 output has no commas, so the picture can sit inside the comma-joined
					// string; with no picture the string has two commas in a row at that place.
					String avatarString = "";
					if (bmp != null) {
						byte[] buffer = BitmapToBytes(bmp);
						avatarString = Base64.encodeToString(buffer,
								Base64.DEFAULT);
					}
					// Commas typed by the user become full-width commas so they cannot split a
					// field; for example "a,b" is sent as "a，b". Order is name, type, use,
					// description, publisher, phone, picture, real name.
					content = etName.getText().toString().replace(",", "\uff0c") + ","
							+ etLeixing.getText().toString().replace(",", "\uff0c") + ","
							+ etYongtu.getText().toString().replace(",", "\uff0c") + ","
							+ etMiaoshu.getText().toString().replace(",", "\uff0c") + ","
							+ etPeople.getText().toString().replace(",", "\uff0c") + ","
							+ etPhone.getText().toString().replace(",", "\uff0c") + "," + avatarString
							+ "," + CommonEntity.user.getRealname();

					dialog.show();
					String url = "http://203.0.113.1:8081/javaServser/service/adduserproject";
					StringRequest request = new StringRequest(Method.POST, url,
							new Response.Listener<String>() {

								@Override
								public void onResponse(String response) {
									dialog.dismiss();
									Log.i("TAG", "发布个人项目response=" + response);
									// "999" only shows a re-login message and keeps the screen
									// open; any other non-empty reply counts as success and closes
									// it. An empty reply only closes the wait dialog.
									if (!TextUtils.isEmpty(response)) {
										// 如果现在出现999的问题，就是登录异常了，需要重新登录
										if ("999".equals(response)) {
											Toast.makeText(context, "网络异常，请重新登录",
													Toast.LENGTH_SHORT).show();
										} else if ("0".equals(response)) {
											Toast.makeText(context, "发布成功",
													Toast.LENGTH_SHORT).show();
											finish();
										} else {
											Toast.makeText(context, "发布成功",
													Toast.LENGTH_SHORT).show();
											finish();
										}
									}
								}
							}, new Response.ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError error) {
									// 请求失败时调用
									dialog.dismiss();
									Log.i("TAG",
											"发布个人项目error="
													+ error.getMessage());
								}
							}) {

						@Override
						protected Map<String, String> getParams() {
							Map<String, String> params = new HashMap<String, String>();
							params.put("userid", CommonEntity.user.getId());
							params.put("content", content);
							Log.i("TAG", "发布个人项目params=" + params);
							return params;
						}
					};
					queue.add(request);
				}

			}
		});
	}

	private void initAvatar() {
		ivAvatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// The list index picks the source: 0 is camera and 1 is gallery, matching the
				// checks below.
				CharSequence[] items = { "相机", "相册" };
				AlertDialog dlg = new AlertDialog.Builder(
						FWCYGRFabuActivity.this)
						.setTitle("选择图片来源")
						.setItems(items, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {
								// 这里item是根据选择的方式而定的
								if (item == 1) {
									Intent getImage = new Intent(
											Intent.ACTION_GET_CONTENT);
									getImage.addCategory(Intent.CATEGORY_OPENABLE);
									getImage.setType("image/*");
									// Request code 1 tells onActivityResult to read the picture
									// from a content Uri.
									startActivityForResult(
											Intent.createChooser(getImage, "选择图片"),
											1);
								} else {
									// 判断SD是否被允许
									if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
										// 启动系统相机
										Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
										// Request code 2 tells onActivityResult to look for a
										// picture in the result extras.
										startActivityForResult(getImageByCamera, 2);
									} else {
										Toast.makeText(getApplicationContext(),"请确认已经插入SD卡",Toast.LENGTH_SHORT).show();
									}
								}
							}
						}).create();
				dlg.show();
			}
		});
	}
	
	

	public byte[] BitmapToBytes(Bitmap bm) {
		ByteArrayOutputStream baos=new ByteArrayOutputStream();     
		// PNG is lossless, so the quality of 100 has no effect and the bytes may be larger than
		// the picture on screen.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);

		return baos.toByteArray();
	}

	
	/**
	 * 处理图片，获取1-相册，2-相机
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled picks change nothing, so an earlier picture stays.
		if (resultCode == RESULT_OK) {
			Uri uri = data.getData();
			switch (requestCode) {
			case 1:
				// data中的Uri就是用户在相册中选择的图片
				// 通过ContentResolver读取该Uri对应的图片数据
				ContentResolver cr = this.getContentResolver();
				try {

					// The old bitmap is recycled before it is replaced, to free its pixel memory
					// before the new decode.
					if (bmp != null) {
						bmp.recycle();
						bmp = null;
					}
					bmp = BitmapFactory.decodeStream(cr.openInputStream(uri));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				// If the stream could not be opened, bmp is null here and the image view is
				// cleared.
				ivAvatar.setImageBitmap(bmp);
				break;
			case 2:
				// The camera result is used only when no Uri comes back, in which case the picture
				// is the small bitmap under the "data" extra.
				if (uri == null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						Bitmap photo = (Bitmap) bundle.get("data");
						ivAvatar.setImageBitmap(photo);
						bmp = photo;
					}
				}

				break;
			
			}

		}
	}

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue built in onCreate so its threads end with the screen.
		queue.stop();
	}
}
