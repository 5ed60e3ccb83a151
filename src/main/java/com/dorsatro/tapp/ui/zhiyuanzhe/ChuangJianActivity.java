/*
 * Collects the details of a volunteer activity and sends them to the server as one form POST. The
 * user fills in text fields, sets three date-times through picker dialogs, chooses an organisation
 * from a spinner backed by DataTool.zzList, and can attach a picture from the camera or the
 * gallery. Picture results arrive in onActivityResult and are kept in avatarString until
 * publishing. On publish, the inputs are checked in a fixed order, then a Volley request joins
 * them into one comma-separated content string. The queue is created in onCreate and stopped in
 * onDestroy.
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
import com.dorsatro.tapp.adapter.MyCreatedZZAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.MyZuzhiBean;
import com.dorsatro.tapp.util.BitmapUtil;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.DateTimePickDialogUtil;
import com.dorsatro.tapp.util.WaitDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ChuangJianActivity extends Activity {
	private RequestQueue queue;
	private View headview;
	private Spinner spZuzhi;
	private TextView tvStime,tvEtime,tvZtime;
	private EditText etName,etDanWei,etContent,etDizhi,etPhone,etRenshu,etLianxiren;
	private String Name, Id;
	private Button btnFabu;
	private Context context;
	private ImageView ivAvatar;
	/**
	 * Until a picture is chosen, this single space fills the picture slot of the content string.
	 */
	private String avatarString = " ";
	/**
	 * Root of external storage; the camera writes temp1.jpg here, and the camera branch of
	 * onActivityResult reads that same file back.
	 */
	private static String saveDir = Environment.getExternalStorageDirectory()
			+ "";
	/**
	 * Shown when the request is queued and dismissed in both the success and the error listener,
	 * so it closes whatever the outcome.
	 */
	private WaitDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chuang_jian);
		context=ChuangJianActivity.this;
		dialog=new WaitDialog(ChuangJianActivity.this);
		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_zhiyuan_chuangjian_headview);
		TextView tv = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tv.setText("发布志愿活动");
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvRight=(TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// The right-hand header text is hidden and its click handler does nothing.
		tvRight.setVisibility(View.INVISIBLE);
		tvRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
	}

	private void initView() {
		spZuzhi = (Spinner) findViewById(R.id.sp_zhiyuan_chuangjian_suoshuzuzhi);
		// The spinner entries come from the shared static DataTool.zzList; getParams casts the
		// selected entry to MyZuzhiBean and reads its id, so the list must hold at least one such
		// entry when publishing.
		MyCreatedZZAdapter adapter=new MyCreatedZZAdapter(context, DataTool.zzList);
		spZuzhi.setAdapter(adapter);
		
		tvStime=(TextView) findViewById(R.id.tv_zhiyuan_chuangjian_stime);
		tvStime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each click builds a new picker that writes the chosen date-time into this
				// TextView; getParams later splits that text on 年, 月 and 日.
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						ChuangJianActivity.this, "");
				dateTimePicKDialog.dateTimePicKDialog(tvStime);
			}
		});
		
		tvEtime=(TextView) findViewById(R.id.tv_zhiyuan_chuangjian_etime);
		tvEtime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						ChuangJianActivity.this, "");
				dateTimePicKDialog.dateTimePicKDialog(tvEtime);
			}
		});
		
		tvZtime=(TextView) findViewById(R.id.tv_zhiyuan_chuangjian_ztime);
		tvZtime.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						ChuangJianActivity.this, "");
				dateTimePicKDialog.dateTimePicKDialog(tvZtime);
			}
		});
		
		etName=(EditText) findViewById(R.id.et_zhiyuan_chuangjian_minchen);
		etContent=(EditText) findViewById(R.id.et_zhiyuan_chuangjian_content);
		etDizhi=(EditText) findViewById(R.id.et_zhiyuan_chuangjian_dizhi);
		etPhone=(EditText) findViewById(R.id.et_zhiyuan_chuangjian_phone);
		etRenshu=(EditText) findViewById(R.id.et_zhiyuan_chuangjian_renshu);
		etLianxiren=(EditText) findViewById(R.id.et_zhiyuan_chuangjian_lianxiren);
		etDanWei=(EditText) findViewById(R.id.tv_zhiyuan_chuangjian_danwie);
		
		initAvatar();
		
		btnFabu=(Button) findViewById(R.id.btn_zhiyuan_chuangjian_fabu);
		btnFabu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The checks run in this order and stop at the first failure, which shows a toast
				// and sends nothing. The time fields are rejected while they are empty or still
				// show their prompt text. The unit field is rejected only while it shows its
				// prompt text.
				if(TextUtils.isEmpty(etName.getText()))
					Toast.makeText(ChuangJianActivity.this, "请输入名称", Toast.LENGTH_SHORT).show();
				else if(TextUtils.isEmpty(etContent.getText()))
					Toast.makeText(ChuangJianActivity.this, "请输入内容", Toast.LENGTH_SHORT).show();
				else if(TextUtils.isEmpty(etDizhi.getText()))
					Toast.makeText(ChuangJianActivity.this, "请输入地址", Toast.LENGTH_SHORT).show();
				else if(TextUtils.isEmpty(etRenshu.getText()))
					Toast.makeText(ChuangJianActivity.this, "请输入人数", Toast.LENGTH_SHORT).show();
				else if(TextUtils.isEmpty(etLianxiren.getText()))
					Toast.makeText(ChuangJianActivity.this, "请输入联系人", Toast.LENGTH_SHORT).show();
				else if(TextUtils.isEmpty(etPhone.getText()))
					Toast.makeText(ChuangJianActivity.this, "请输入联系电话", Toast.LENGTH_SHORT).show();
				else if(tvStime.getText().toString().equals("")||tvStime.getText().toString().equals("点击选择开始时间"))
					Toast.makeText(ChuangJianActivity.this, "请选择开始时间", Toast.LENGTH_SHORT).show();
				else if(tvEtime.getText().toString().equals("")||tvEtime.getText().toString().equals("点击选择结束时间"))
					Toast.makeText(ChuangJianActivity.this, "请选择结束时间", Toast.LENGTH_SHORT).show();
				else if(tvZtime.getText().toString().equals("")||tvZtime.getText().toString().equals("点击选择报名截止时间"))
					Toast.makeText(ChuangJianActivity.this, "请选择报名截止时间", Toast.LENGTH_SHORT).show();
				else if(etDanWei.getText().toString().equals("点击选择"))
					Toast.makeText(ChuangJianActivity.this,"请选择发布单位", Toast.LENGTH_SHORT).show();
				else{
					dialog.show();
					String url = "http://203.0.113.10:8081/javaServser//volunteer/addvolunteeractity";
					StringRequest request = new StringRequest(Request.Method.POST, url,
							new Response.Listener<String>() {

								@Override
								public void onResponse(String response) {
									dialog.dismiss();
									Log.i("TAG", "志愿发布活动response=" + response);
									// "0" means success: toast, close the screen and broadcast the
									// refresh action. "999" shows a busy message. Any other body
									// is only logged, and the screen stays open.
									if ("0".equals(response)) {
										Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
										finish();
										Intent intent=new Intent("com.refreshZhiyuanHuodongFragment");
										sendBroadcast(intent);
									} else if("999".equals(response)){
										Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
									}
								}
							}, new Response.ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError error) {
									dialog.dismiss();
									// Network errors are only logged; apart from the dialog
									// closing, the user sees nothing.
									Log.i("TAG", "志愿发布活动error=" + error);
								}
							}) {

						@Override
						protected Map<String, String> getParams() {
							Map<String, String> params = new HashMap<String, String>();
							//content  String[0] 名称，String[1]单位，String[2]地址，String[3]内容，String[4]
							// 开始时间，String[5]结束时间，String[6]截止报名时间，String[7] 活动图片，String[8] 发布者id，String[9]参与名额为空也是逗号 String[10] 联系人 String[11] 联系电话
							String s1[]=tvStime.getText().toString().split("年");
							String s2[]=s1[1].split("月");
							String s3[]=s2[1].split("日");
							String form1=s2[0]+"/"+s3[0]+"/"+s1[0]+" "+s3[1]+":00";
							
							// The end time is converted in the same way as the start time.
							String s4[]=tvEtime.getText().toString().split("年");
							String s5[]=s4[1].split("月");
							String s6[]=s5[1].split("日");
							String form2=s5[0]+"/"+s6[0]+"/"+s4[0]+" "+s6[1]+":00";
							
							// The registration deadline is converted in the same way as the start
							// time.
							String s7[]=tvZtime.getText().toString().split("年");
							String s8[]=s7[1].split("月");
							String s9[]=s8[1].split("日");
							String form3=s8[0]+"/"+s9[0]+"/"+s7[0]+" "+s9[1]+":00";
							
							// Twelve fields, in the order given in the comment above. User-typed
							// text goes through field() so that it cannot add separators. The
							// times, avatarString and the user id are inserted unchanged.
							String content=field(etName.getText())+","+field(etDanWei.getText())+","+field(etDizhi.getText())+","+field(etContent.getText())+","+form1+","+form2+","+form3+","+avatarString+","+CommonEntity.user.getId()+","+field(etRenshu.getText())+","+field(etLianxiren.getText())+","+field(etPhone.getText());
							params.put("content",content );
							MyZuzhiBean zuzhi=(MyZuzhiBean) spZuzhi.getSelectedItem();
							// The group id comes from the spinner selection, not from the Id
							// stored by onActivityResult.
							params.put("groupid", zuzhi.getVgId());//所选组织的id
							params.put("type", "0");
							Log.i("TAG", "志愿发布活动params=" + params);
							return params;
						}
					};
					queue.add(request);
				}
			
				
			}
		});
	}

	private void initAvatar() {
		ivAvatar = (ImageView) findViewById(R.id.iv_zhiyuan_chuangjian_avatar);
		ivAvatar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final CharSequence[] items = { "相机", "相册" };
				AlertDialog dlg = new AlertDialog.Builder(
						ChuangJianActivity.this).setTitle("选择图片来源")
						.setItems(items, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {
								// Item 0 (camera) uses request code 2 through cameraMethod. Any
								// other item opens the gallery with PICK_IMAGE_REQUEST.
								if (item == 0) {
									cameraMethod(2);
								} else {
									Intent i = new Intent(
											Intent.ACTION_PICK,
											android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									startActivityForResult(i, PICK_IMAGE_REQUEST);
								}
							}
						}).create();
				dlg.show();
			}
		});
	}

	// 拍照路径记录
	private void cameraMethod(int path) {
		// The target directory is created only when it is missing; mkdir does not create missing
		// parent directories.
		File dir = new File(saveDir);
		if (!dir.exists()) {
			dir.mkdir();
		}
		File file = null;
		// Only path 2 is mapped to a file, and 2 is the only value passed in by this class.
		if (path == 2)
			file = new File(saveDir, "temp1.jpg");
		// Any old capture is deleted and an empty file is created, so the camera writes into a
		// fresh temp1.jpg.
		file.delete();
		if (!file.exists())
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// The "output" extra asks the camera app to save the full image to this file URI. The
		// request code equals path, which sends the result to case 2.
		intent.putExtra("output", Uri.fromFile(file));
		startActivityForResult(intent, path);
	}

	// 用户输入中的半角逗号替换为全角逗号，避免与字段分隔符混淆
	private static String field(CharSequence s) {
		// For example, "a,b" becomes "a，b", so a comma typed by the user cannot shift the
		// positions of the fields after it.
		return s.toString().replace(",", "，");
	}

	/**
	 * Gallery request code; it differs from 2 (camera) and 10 (organisation), which
	 * onActivityResult also handles.
	 */
	private static final int PICK_IMAGE_REQUEST = 1;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			
			switch (requestCode) {
			// The name extra fills the unit field, which clears its "点击选择" prompt for the publish
			// check. Name and Id are stored as well.
			case 10:// 返回时，显示组织
				Name = data.getStringExtra("name");
				etDanWei.setText(data.getStringExtra("name"));
				Id = data.getStringExtra("id");
				break;
			case PICK_IMAGE_REQUEST:
				if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK
						&& null != data) {
					// BitmapUtil resolves the gallery URI to a file path. A null path leaves the
					// previous picture and avatarString unchanged.
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					if (picturePath != null) {
						// The picture is encoded to a string for upload, and a scaled-down bitmap
						// is shown in the preview.
						avatarString = BitmapUtil
								.bitmapToString(picturePath);
						ivAvatar.setImageBitmap(BitmapUtil
								.getSmallBitmap(picturePath));
					}
				}
				break;
			case 2:
				// The camera wrote its output to the file prepared by cameraMethod, so the same
				// path is read back here.
				File files = new File(saveDir, "temp1.jpg");
				if (files != null && files.exists()) {
					avatarString = BitmapUtil.bitmapToString(files.getPath());
					ivAvatar.setImageBitmap(BitmapUtil.getSmallBitmap(files
							.getPath()));
				}
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatchers, so no queued request runs after the screen is
		// destroyed.
		queue.stop();
	}
}
