/*
 * Lets the user write a comment on a circle activity, with an optional picture, and post it.
 * Tapping the image view offers camera or gallery, and the chosen picture comes back through
 * onActivityResult. That method stores the picture as a string in avatarString and shows a scaled
 * preview. The submit button runs initOK, which requires text and posts the activity id, user id,
 * text and picture in one form request, closing the screen when the server accepts it.
 * avatarString is shared by the picker path and the request body, so the last picture chosen
 * before submitting is the one sent.
 */
package com.dorsatro.tapp.ui.lianxi3;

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

import com.android.volley.DefaultRetryPolicy;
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

/**
 * 圈子活動--活動評論界面
 * 
 */
public class LXQZHDTalkPLActivity extends Activity {

	private View headview;
	private EditText et;
	private ImageView iv;
	private Button btn;
	/**
	 * Camera shots go to temp1.jpg directly in the external storage root; cameraMethod and the
	 * camera branch of onActivityResult both build that path from this directory.
	 */
	private static String saveDir = Environment.getExternalStorageDirectory()
			+ "";
	/**
	 * Request code for the gallery pick. The camera uses request code 2, which cameraMethod gets
	 * as its argument and onActivityResult matches in case 2.
	 */
	private static final int REQUEST_PICK_IMAGE = 1;
	/**
	 * Empty means no picture, in which case initOK sends "0" in the photo field.
	 */
	private String avatarString = "";
	private Context context;
	private String activityid="";
	private RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxqzhdtalk_pl);
		queue = Volley.newRequestQueue(this);
		context=this;
		activityid=getIntent().getStringExtra("activityid");
		
		initheadView();
		initView();
	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick leaves the earlier picture and preview unchanged.
		if(resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_PICK_IMAGE:
				if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data!= null) {
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					// A URI that BitmapUtil cannot turn into a file path is ignored, and any
					// earlier picture is kept.
					if (picturePath == null) {
						break;
					}

					avatarString = BitmapUtil.bitmapToString(picturePath);
					iv.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));			
				}
				break;
			case 2://拍照
				File headImg = new File(saveDir, "temp1.jpg");
				// cameraMethod recreates this file before every capture, so the image read here is
				// the latest capture and not an older photo.
				if(headImg != null && headImg.exists()) {
					avatarString = BitmapUtil.bitmapToString(headImg.getPath());
					iv.setImageBitmap(BitmapUtil.getSmallBitmap(headImg.getPath()));
				} 
				break;
			default:
				break;
			}			
		}
	}

	private void initView() {
		et = (EditText) findViewById(R.id.et_lxqzhdtalkpl_et);
		iv = (ImageView) findViewById(R.id.iv_lxqzhdtalk_img);
		btn = (Button) findViewById(R.id.btn_lxqzhdtalkpl_ok);
		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				initOK();
			}
		});
		iv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				final CharSequence[] items = {"相机", "相册"};

				AlertDialog dlg = new AlertDialog.Builder(context)
						.setTitle("选择图片来源")
						.setItems(items, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {
								// Index 0 is the first item, the camera; any other index opens the
								// gallery.
								if (item == 0) {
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
		});
	}
	
	/**
	 * The argument serves as both the request code and the choice of output file; only 2 picks a
	 * file.
	 */
	private void cameraMethod(int path) {//相機
		File outDir = new File(saveDir);
		if (!outDir.exists()) {
			outDir.mkdir();
		}

		File outFile = null;
		if(path == 2){
			outFile = new File(saveDir, "temp1.jpg");
		}
		// Deleting and recreating the file before the camera starts means each capture begins from
		// an empty file.
		outFile.delete();
		if (!outFile.exists()) {
			try {
				outFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the camera app writes the full-size photo to this file instead of
		// returning it in the result intent, which is why onActivityResult reads the file rather
		// than data.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outFile));
		startActivityForResult(intent, path);
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_lxqzhdtalkpl_headview);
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
		tvTitle.setText("活动评论");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initOK() {
		// Only the text is required; a comment with a picture but no text is rejected here with a
		// toast.
		if (TextUtils.isEmpty(et.getText())) {
			Toast.makeText(context, "请填写内容", Toast.LENGTH_SHORT).show();
		} else {
			String url ="http://203.0.113.10:8081/javaServser/connection/publishMainActivityComment";
			StringRequest req =new StringRequest(Method.POST, url, new Listener<String>() {

				@Override
				public void onResponse(String response) {
					Log.i("TAG", "联系圈子发表评论response"+response);
					// An empty body and "0" both count as success and close the screen; "999"
					// shows a retry-later toast; any other body is only logged and the screen
					// stays open.
					if("0".equals(response)||TextUtils.isEmpty(response)){
						Toast.makeText(context, "发表成功", Toast.LENGTH_SHORT).show();
						finish();
					}else if("999".equals(response)){
						Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
					}
				}
			}, new ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					Log.i("TAG", "联系圈子发表评论error="+error.getMessage());
				}
			}){
				
				protected Map<String, String> getParams(){
					
					Map<String, String> params =new HashMap<String, String>();
					params.put("activityid", activityid);
					// CommonEntity.user must be set, because its id is read when the body is
					// built.
					params.put("userid", CommonEntity.user.getId());
					params.put("content", et.getText().toString());
					if(TextUtils.isEmpty(avatarString)){
						params.put("photo", "0");
					}else{
						params.put("photo", avatarString);
					}
					
					Log.i("TAG", "联系圈子发表评论params="+params);
					
					return params;
				};
			};
			
			
			queue.add(req);
			
			// The policy sets a 500000 ms timeout with 0 retries, so a slow upload with a large
			// picture is waited on and never resent.
			req.setRetryPolicy(new DefaultRetryPolicy(500000, 
					0, 
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			
			
		}
	}
	
}
