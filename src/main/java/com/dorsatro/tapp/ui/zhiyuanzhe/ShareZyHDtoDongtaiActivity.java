/*
 * Lets a volunteer share an activity to a feed: it shows the avatar and name passed in the
 * launching Intent, lets the user attach up to three photos, and posts them with optional text to
 * a server. Tapping a photo slot stores its number in photoType, then a dialog sends the user to
 * the camera or the gallery. onActivityResult finds the returned image file, and getAvatarString
 * encodes it into that slot's string field and shows a thumbnail. The header's right button builds
 * a Volley POST whose params read the three strings, the text and the Intent extras at send time,
 * and a "0" reply closes the screen.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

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
import com.dorsatro.tapp.util.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * 志愿者-分享活动到动态
 */
public class ShareZyHDtoDongtaiActivity extends Activity {

	/**
	 * Gallery request code; the camera uses the literal 2, which cameraMethod and onActivityResult
	 * both hardcode, so the two codes must stay different.
	 */
	private static final int REQUEST_PICK_IMAGE = 1;// 相册

	/**
	 * The camera writes temp1.jpg in this directory, and both cameraMethod and onActivityResult
	 * build that path from this value.
	 */
	private static String saveDir = "" + Environment.getExternalStorageDirectory();

	private Context context;

	private View headview;
	private ImageView ivAvatar;
	private TextView tvName;
	private EditText etContext;

	// 三张照片要传到服务器
	private ImageView ivPhoto1;
	private ImageView ivPhoto2;
	private ImageView ivPhoto3;
	/**
	 * "0" marks a slot with no photo chosen and is sent as-is in the photo1 to photo3 params.
	 */
	private String avatarString1 = "0";
	private String avatarString2 = "0";
	private String avatarString3 = "0";
	/**
	 * Slot number (1 to 3) that the next returned image fills; it is set before the dialog opens
	 * and read when the result arrives.
	 */
	private int photoType = 1;

	private RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_zy_hdto_dongtai);
		queue = Volley.newRequestQueue(this);
		context = this;
		initheadView();
		// initPhoto must run after initView, because the photo ImageView fields are null until
		// initView assigns them.
		initView();
		initPhoto();
	}

	private void initView() {
		ivAvatar = (ImageView) findViewById(R.id.iv_sharezyhdtodongtai_avatar);
		ivPhoto1 = (ImageView) findViewById(R.id.iv_sharezyhdtodongtai_photo1);
		ivPhoto2 = (ImageView) findViewById(R.id.iv_sharezyhdtodongtai_photo2);
		ivPhoto3 = (ImageView) findViewById(R.id.iv_sharezyhdtodongtai_photo3);
		tvName = (TextView)findViewById(R.id.tv_sharezyhdtodongtai_name);
		etContext = (EditText)findViewById(R.id.et_sharezyhdtodongtai_context);
		// With no "avatarurl" extra, the default logo drawable is shown instead of loading an
		// image.
		if(TextUtils.isEmpty(getIntent().getStringExtra("avatarurl"))){
			ivAvatar.setImageResource(R.drawable.zhiyuanlogo);
		}else {
			ImageLoader.loadImage(getIntent().getStringExtra("avatarurl"),ivAvatar);
		}
		tvName.setText(getIntent().getStringExtra("name"));
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_sharezyhdtodongtai_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("分享到动态");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("分享");
		tvRight.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				String url = "http://203.0.113.10:8081/javaServser/friend/sharedynamic";
				StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "分享志愿活动response="+response);
						// The reply body is compared as a plain string: "999" shows a re-login
						// message, "0" means success, and any other reply is only logged.
						if("999".equals(response)){
							Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
						}else if("0".equals(response)){
							Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
							finish();
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Network failures are only logged; the user sees no message and the
						// screen stays open.
						Log.i("TAG", "分享志愿活动error="+error.getMessage());
					}
				}){
					@Override
					protected java.util.Map<String, String> getParams() {
						java.util.Map<String, String> params = new HashMap<String, String>();
						params.put("userid", CommonEntity.user.getId());
						params.put("activityid",getIntent().getStringExtra("activityid"));
						params.put("activitytype",getIntent().getStringExtra("activitytype"));
						params.put("photo1", avatarString1);
						params.put("photo2", avatarString2);
						params.put("photo3", avatarString3);
						String content ;
						// Empty text is sent as "0", the same placeholder used for a missing
						// photo.
						if(TextUtils.isEmpty(etContext.getText())){
							content = "0";
						}else {
							content = etContext.getText().toString();
						}
						params.put("content",content);
						
						Log.i("TAG", "分享志愿活动params="+params);
						return params;
					};
				};
				queue.add(request);
			}
		});
	}

	private void initPhoto() {
		ivPhoto1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				photoType = 1;
				toCameraOrAlbum();
			}
		});
		ivPhoto2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				photoType = 2;
				toCameraOrAlbum();
			}
		});
		ivPhoto3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				photoType = 3;
				toCameraOrAlbum();
			}
		});
	}

	private void toCameraOrAlbum() {
		final CharSequence[] items = { "相机", "相册" };
		AlertDialog dlg = new AlertDialog.Builder(context).setTitle("选择图片来源").setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which是选中项在items数组中的索引
				if (which == 0) {// 如果选择相机
					// Request code 2 selects the temp1.jpg file in cameraMethod and matches case 2
					// in onActivityResult.
					cameraMethod(2);
				} else {// 如果选择相册
					Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(i, REQUEST_PICK_IMAGE);
				}
			}
		}).create();
		dlg.show();
	}

	/**
	 * 去相机
	 * 
	 * @param resultCode
	 */
	private void cameraMethod(int resultCode) {
		File dir = new File(saveDir);
		if (!dir.exists()) {
			dir.mkdir();
		}
		File file = null;
		if (resultCode == 2) {
			file = new File(saveDir, "temp1.jpg");
		}
		// Deleting and recreating the file gives the camera a fresh empty file, so the image left
		// by an earlier capture is not kept.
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
		// With EXTRA_OUTPUT, the camera writes the full image to this file instead of returning it
		// in the result Intent, so the camera case reads the file from disk.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, resultCode);
	}

	/**
	 * 处理相机或相册返回的照片,转化头像字符串
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			File file;
			switch (requestCode) {
			case REQUEST_PICK_IMAGE:// 相册
				// The gallery result needs data, because the picked image's Uri comes from it; if
				// BitmapUtil cannot resolve a path, the result is ignored.
				if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && null != data) {
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					if (picturePath != null) {
						getAvatarString(picturePath);
					}
				}
				break;
			case 2:// 相机
				// Rebuilt from the same directory and file name that cameraMethod gave the camera.
				file = new File(saveDir, "temp1.jpg");
				if (file != null && file.exists()) {
					getAvatarString(file.getPath());
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 把图片转成字符串，并把缩略图显示到当前选择的照片位置
	 */
	private void getAvatarString(String picturePath) {
		// For example, tapping ivPhoto2 sets photoType to 2, so the chosen image is encoded into
		// avatarString2 and shown in ivPhoto2. Picking again for the same slot overwrites it, and
		// any value outside 1 to 3 changes nothing.
		switch (photoType) {
		case 1:
			avatarString1 = BitmapUtil.bitmapToString(picturePath);
			ivPhoto1.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
			break;
		case 2:
			avatarString2 = BitmapUtil.bitmapToString(picturePath);
			ivPhoto2.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
			break;
		case 3:
			avatarString3 = BitmapUtil.bitmapToString(picturePath);
			ivPhoto3.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the dispatcher threads of the queue created in onCreate.
		queue.stop();
	}
}
