/*
 * Lets a user create a new circle: the screen collects a name, a category from a spinner, a
 * description and an image, then posts them to the server in one request. The image comes either
 * from the camera, which writes to a fixed temp file, or from the gallery; onActivityResult turns
 * the chosen file into an encoded string held in avatarString and shows a thumbnail. onClick
 * checks the inputs, joins name, category code and description into one comma-separated content
 * string, and sends it with the user id, username and image through the Volley queue. A reply of
 * "0" closes the screen; other replies only dismiss the wait dialog.
 */
package com.dorsatro.tapp.fragment.re.ui;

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
import com.dorsatro.tapp.util.BitmapUtil;
import com.dorsatro.tapp.util.SPUtil;
import com.dorsatro.tapp.util.WaitDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LXQZFabuActivity1 extends Activity implements View.OnClickListener{
	
	private View headview;
	private Spinner spLeixing;
	private Button btn;
	private EditText etName,etMiaoshu;
	private ImageView ivAvatar;
	
	/**
	 * Encoded image from BitmapUtil.bitmapToString; stays empty until a picture is chosen, and
	 * onClick refuses to submit while it is empty.
	 */
	private String avatarString="";
	
	/**
	 * Category code sent to the server; set only in onClick from the spinner label, not from the
	 * spinner position.
	 */
	private int leixing;
	private String content;
	
	private RequestQueue queue;
	private WaitDialog dialog;
	
	/**
	 * Root of external storage; the camera's temp1.jpg is written here and read back in
	 * onActivityResult.
	 */
	private static String saveDir = Environment.getExternalStorageDirectory() +"";
	/**
	 * The camera uses request code 2, so the two sources stay distinguishable in onActivityResult.
	 */
	private static final int PICK_IMAGE_REQUEST_CODE = 1;
	
	private String[] categories = {"体育","户外","游戏","娱乐","生活","其他"};
	private Context context;
	private SPUtil sputil;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lxqzfabu1);
        queue=Volley.newRequestQueue(this);
        dialog=new WaitDialog(this);
        context=this;
        sputil=new SPUtil(this);
		initheadView();
		initView();
		initAvatar();
    }

    @Override
    protected void onDestroy() {
        // Stops the queue so pending requests do not call back into a finished activity.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    private void initheadView() {
		headview=findViewById(R.id.ic_lxqz_fabu_headview1);
        ImageView ivLeft=(ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 finish(); 
			}
		});
        TextView tvTitle=(TextView)headview.findViewById(R.id.tv_headview_geren_item_title);
        tvTitle.setText("创建新圈子");
        TextView tvRight=(TextView)headview.findViewById(R.id.tv_headview_geren_item_right);
        tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		etName=(EditText)findViewById(R.id.et_lxqz_fabu_name1);
		etMiaoshu=(EditText)findViewById(R.id.et_lxqz_fabu_huodongmiaoshu1);
		ivAvatar=(ImageView)findViewById(R.id.iv_lxqz_fabu_avatar1);
		spLeixing=(Spinner)findViewById(R.id.sp_lxqz_fabu_leixing1);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_spinner_dropdown_item, categories);
		spLeixing.setAdapter(adapter);
		btn=(Button)findViewById(R.id.btn_lxqz_fabu1);
		btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Checks run in order name, image, description, and only the first failing one is
		// reported.
		if(TextUtils.isEmpty(etName.getText())){
			Toast.makeText(context, "圈子名称不能为空", Toast.LENGTH_SHORT).show();
		}else if (TextUtils.isEmpty(avatarString)) {
			Toast.makeText(context, "请添加活动图片", Toast.LENGTH_SHORT).show();
		}else if (TextUtils.isEmpty(etMiaoshu.getText())) {
			Toast.makeText(context, "圈子描述不能为空", Toast.LENGTH_SHORT).show();
		}else {
			// Maps the label to a code that differs from its spinner index, e.g. "户外" is second in
			// the spinner but yields 3.
			if(spLeixing.getSelectedItem().toString().equals("体育")){
				leixing=0;
			}
			if(spLeixing.getSelectedItem().toString().equals("游戏")){
				leixing=1;
			}
			if(spLeixing.getSelectedItem().toString().equals("生活")){
				leixing=2;
			}
			if(spLeixing.getSelectedItem().toString().equals("户外")){
				leixing=3;
			}
			if(spLeixing.getSelectedItem().toString().equals("娱乐")){
				leixing=4;
			}
			if(spLeixing.getSelectedItem().toString().equals("其他")){
				leixing=5;
			}
			String name=null;
			// Commas are the field separator in content, so ASCII commas are swapped for
			// full-width ones to keep exactly three fields.
			if(etName.getText().toString().contains(",")){
				name=etName.getText().toString().replace(",", "，");
			}else {
				name=etName.getText().toString();
			}
			String description=null;
			if(etMiaoshu.getText().toString().contains(",")){
				description=etMiaoshu.getText().toString().replace(",", "，");
			}else {
				description=etMiaoshu.getText().toString();
			}
			// E.g. name "a,b", category "户外" and description "x" give "a，b,3,x".
			content=name+","+leixing+","+description;
			
			// Both the success and the error listener dismiss this dialog.
			dialog.show();
			String url="http://203.0.113.10:8081/javaServser/connection/addconnectiongroup";
			StringRequest request=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

				@Override
				public void onResponse(String response) {
					dialog.dismiss();
					Log.i("TAG", "发布圈子response="+response);
					// Only "0" counts as success; an empty reply or "999" leaves the user on the
					// form.
					if(TextUtils.isEmpty(response)){
						
					}else if("999".equals(response)){
						
					}else if("0".equals(response)){
						Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
						finish();
					}
					
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					dialog.dismiss();
					Log.i("TAG", "发布圈子error="+error.getMessage());
				}
			}){
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params=new HashMap<String, String>();
					params.put("userid", CommonEntity.user.getId());
					params.put("username", sputil.getUsername());
					params.put("content", content);
					params.put("photo", avatarString);
					Log.i("TAG", "发布圈子params="+params);
					return params;
				}
			};
			queue.add(request);
		}
	}
	private void initAvatar(){
		ivAvatar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				CharSequence[] items = { "相机","相册" };
				new AlertDialog.Builder(context)
				.setTitle("选择图片来源")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						// Index 0 is the first item, the camera; any other choice opens the
						// gallery picker.
						if (which == 0) {
							cameraMethod(2);
						} else {
							Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE); 
						} 
					}
				}).create().show();
			}
		});
	}
	/**
	 * The argument serves both as the request code and as the selector for the temp file; only 2
	 * names a file.
	 */
	private void cameraMethod(int path) {

		File vDirPath = new File(saveDir);
		if (!vDirPath.exists()) {
			vDirPath.mkdir();
		}
		File file = null;
		if (path == 2) {
			file = new File(saveDir, "temp1"+".jpg");
		}

		// The old photo is deleted and an empty file created, so the camera writes into a fresh
		// file at the same URI.
		file.delete();

		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
		Intent cameraIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT the photo goes to the file, so the result for code 2 is read from disk
		// rather than from the returned intent.
		cameraIntent.putExtra(
				android.provider.MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(file));

		startActivityForResult(cameraIntent, path);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or capture keeps the earlier image and avatarString.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PICK_IMAGE_REQUEST_CODE:
				if (requestCode == PICK_IMAGE_REQUEST_CODE
						&& resultCode == RESULT_OK && null != data) {
					// Resolves the gallery URI to a file path; if it cannot be resolved, nothing
					// changes.
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					if (picturePath == null) {
						break;
					}
					
					avatarString=BitmapUtil.bitmapToString(picturePath);
					ivAvatar.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
				}
				break;
			case 2:
				// Rebuilds the same path cameraMethod used, since the camera result carries no
				// path.
				File photoFile = new File(saveDir, "temp1"+".jpg");

				if (photoFile != null && photoFile.exists()) {
					avatarString=BitmapUtil.bitmapToString(photoFile.getPath());
					ivAvatar.setImageBitmap(BitmapUtil.getSmallBitmap(photoFile.getPath()));
				}
				break;
			default:
				break;
			}
		}
	}
	

}
