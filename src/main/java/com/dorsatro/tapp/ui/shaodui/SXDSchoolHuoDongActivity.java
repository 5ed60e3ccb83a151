/*
 * Publishes a new activity with a title, content, flag and picture. initView fills the spinner
 * from the flag names in DataTool.listFlag. The picture comes either from the camera, which writes
 * a fixed temp1.jpg under external storage, or from the gallery. onActivityResult turns the chosen
 * file into the string held in avatarString and a thumbnail in ivAvatar. addSchoolActivity checks
 * the three inputs and then posts them, and getParams maps the selected flag name back to its id
 * by scanning DataTool.listFlag.
 */
package com.dorsatro.tapp.ui.shaodui;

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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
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
import com.dorsatro.tapp.bean.Pioneers_Flag;
import com.dorsatro.tapp.util.BitmapUtil;
import com.dorsatro.tapp.util.DataTool;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SXDSchoolHuoDongActivity extends Activity {

	private Context context;
	private RequestQueue queue;
	private View headview;
	
	private Button btnOk;
	private EditText etTitle, etContent;
	private Spinner sp;
	private ImageView ivAvatar;
	/**
	 * Holds the picture as encoded by BitmapUtil.bitmapToString. It stays unset until a picture is
	 * chosen, and addSchoolActivity refuses to send while it is empty.
	 */
	private String avatarString;
	/**
	 * Resolved once when the class loads. cameraMethod and the camera branch of onActivityResult
	 * both build the temp file path from this directory.
	 */
	private static String saveDir = Environment.getExternalStorageDirectory() + "";
	/**
	 * Gallery request code. The camera uses 2, so onActivityResult can tell the two results apart.
	 */
	private static final int PICK_IMAGE_REQUEST = 1;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sxdschool_huo_dong);
		context = this;
		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_sxdschool_huodong_headview);
		((TextView)headview.findViewById(R.id.tv_headview_geren_item_title)).setText("发布新活动");
		((TextView)headview.findViewById(R.id.tv_headview_geren_item_right)).setVisibility(View.INVISIBLE);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void initView() {
		etTitle = (EditText) findViewById(R.id.et_sxdschool_huodong_title);
		etContent = (EditText) findViewById(R.id.et_sxdschool_huodong_content);ivAvatar = (ImageView) findViewById(R.id.iv_sxdschool_huodong_img);
		btnOk = (Button) findViewById(R.id.btn_sxdschool_huodong_ok);
		sp = (Spinner) findViewById(R.id.sp_sxdschool_huodong_biaoqian);
		List<String> splist = new ArrayList<String>();
		// Spinner entries keep the order of DataTool.listFlag, and getParams later matches the
		// selected text against the same list.
		for (Pioneers_Flag pioneers_Flag : DataTool.listFlag) {
			splist.add(pioneers_Flag.getPf_Flag());
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				R.layout.spinner_item_gray_text, splist);
		sp.setAdapter(adapter);
		
		initAvatar();
		
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				addSchoolActivity();
			}
		});
	}

	protected void addSchoolActivity() {
		// Checks run in the order title, content, picture; the first failure shows its toast and
		// nothing is sent.
		if(TextUtils.isEmpty(etTitle.getText())) {
			Toast.makeText(context, "请输入活动名称", Toast.LENGTH_SHORT).show();
		} else if(TextUtils.isEmpty(etContent.getText())) {
			Toast.makeText(context, "请输入活动内容", Toast.LENGTH_SHORT).show();
		} else if(TextUtils.isEmpty(avatarString)) {
			Toast.makeText(context, "请添加活动图片", Toast.LENGTH_SHORT).show();
		} else {
			String url = "http://203.0.113.10:8081/javaServser/service/publishActivity";
			StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					Log.i("TAG", "共青团发布活动response=" + response);
					// Only "0" closes the screen. "999" and any other body leave it open with no
					// message.
					if ("0".equals(response)) {
						finish();
					} else if ("999".equals(response)) {
					} else {
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					Log.i("TAG", "共青团发布活动flag-error=" + error.getMessage());
				}
			}) {
				protected java.util.Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					// The group is always DataTool.sd_groupid here; no intent extra chooses it.
					params.put("groupid", DataTool.sd_groupid);
					String flagId = "";
					// Scans every flag and keeps the last one whose name equals the selected text,
					// so with duplicate names the later id wins. If no name matches, flagId is
					// sent as an empty string.
					for (Pioneers_Flag pioneers_Flag : DataTool.listFlag) {
						if (pioneers_Flag.getPf_Flag().equals(sp.getSelectedItem().toString())) {
							flagId = pioneers_Flag.getPf_Id() + "";
						}
					}
					params.put("title", etTitle.getText().toString());
					params.put("flagId", flagId);
					params.put("content", etContent.getText().toString());
					params.put("photo", avatarString);
					params.put("userid", CommonEntity.user.getId());
					Log.i("TAG", "共青团发布活动params=" + params);
					return params;
				};
			};
			queue.add(request);
		}
	}
	
	// 调用系统相机作为类onActivityResult注册参数
	private void cameraMethod(int path) {
		File dir = new File(saveDir);
		if (!dir.exists()) {
			dir.mkdir();
		}
		File file = null;
		// 相机
		if (path == 2) {
			// Only request code 2, the camera, names a file. onActivityResult rebuilds the same
			// name to find the photo.
			file = new File(saveDir, "temp1.jpg");
		}
		// Deleting and then recreating leaves an empty file, so a photo from an earlier attempt
		// does not remain at this path.
		file.delete();

		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				// If the file cannot be created, the camera is not opened.
				return;
			}
		}
		// 创建Intent，用于打开手机照相机
		final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT tells the camera app to write the full image to this file, which
		// onActivityResult then reads by path.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, path);
	}

	/* ------------------------------------下面是头像的方法---------------------------------------- */

	private void initAvatar() {
		// 点击图片
		ivAvatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CharSequence[] items = { "相机", "相册"};
	            new AlertDialog.Builder(context).setTitle("选择图片来源").setItems(items, new DialogInterface.OnClickListener() {
	                    @Override
	                    public void onClick(DialogInterface dialog, int which) {
	        				// Item 0 is the camera and item 1 the gallery, matching the order of
	        				// items.
	        				if(which == 0){
	        					cameraMethod(2);
	        				}else{
	        					Intent i = new Intent(
	        							Intent.ACTION_PICK,
	        							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	        					startActivityForResult(i, PICK_IMAGE_REQUEST);
	        				}
	                    }
	                }).create().show();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed result skips the switch, leaving avatarString and the preview
		// unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case PICK_IMAGE_REQUEST:

				if (requestCode == PICK_IMAGE_REQUEST &&resultCode == RESULT_OK
						&& null != data) {
					// BitmapUtil.getRealFilePath turns the returned content URI into a file path;
					// a null path ends this case with nothing changed.
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					if (picturePath == null) {
						break;
					}
					
					// 设置头像的string
					avatarString = BitmapUtil.bitmapToString(picturePath);
					// 设置头像的图像
					ivAvatar.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
				}
				break;
			case 2:
				// 调用相机
				File file = new File(saveDir, "temp1.jpg");
				if (file != null) {
					if (file.exists()) {
						// 设置头像的string
						avatarString = BitmapUtil.bitmapToString(file.getPath());
						// 设置头像的图像
						ivAvatar.setImageBitmap(BitmapUtil.getSmallBitmap(file.getPath()));
					}
				}

				break;

			default:
				break;
			}
		}
	}
}
