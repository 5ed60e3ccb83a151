/*
 * Publishes a new activity in a group. The user fills in text fields, picks type, fee and group
 * from spinners, sets start and end times through a picker dialog, and chooses a picture from the
 * camera or the gallery. onActivityResult stores the picture as a string from BitmapUtil. On
 * submit, onClick checks the inputs in a fixed order, encodes the type and fee as indices 0 to 3,
 * joins the fields into one comma-separated content string and posts it. A success reply closes
 * the screen and broadcasts a refresh action chosen by the type.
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
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.fragment.re.adapter.SuozhuQZAdapter1;
import com.dorsatro.tapp.fragment.re.bean.LXQZBean1;
import com.dorsatro.tapp.util.BitmapUtil;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.DateTimePickDialogUtil;
import com.dorsatro.tapp.util.SPUtil;
import com.dorsatro.tapp.util.WaitDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class LXHDFabuActivity1 extends Activity implements OnClickListener {
	/**
	 * Indices of the chosen lx and fy labels, set in onClick. leixing is read again in the success
	 * callback to pick the broadcast action.
	 */
	private int leixing,feiyong;
	private View headview;
	/**
	 * Each label's position is the code sent to the server, and onClick compares against these
	 * exact strings.
	 */
	private String[] lx = {"体育","户外","休闲娱乐","其他"};
	private String[] fy = {"我请客","AA","男AA","女AA"};
	private Spinner spLeixing,spFeiyong,spQuanzi;
	private TextView tvStime,tvEtime;
	private Context context;
	private RequestQueue queue;
	private EditText etName,etDidian,etMiaoshu;
	private ImageView ivAvatar;
	private static final int REQUEST_PICK_IMAGE = 1;
	/**
	 * Static, computed when the class loads: the external storage root, where the camera writes
	 * temp1.jpg.
	 */
	private static String saveDir = Environment.getExternalStorageDirectory() + "";
	/**
	 * Stays empty until a picture is chosen, and onClick refuses to submit while it is empty.
	 */
	private String avatarString = "";
	private Button btn;
	/**
	 * Built in onClick and read later by getParams when Volley sends the request.
	 */
	private String content;
	private SPUtil sputil;
	private WaitDialog dialog;
	private SuozhuQZAdapter1 qzAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxhdfabu1);
		queue = Volley.newRequestQueue(this);
		dialog = new WaitDialog(this);
		context = this;
		sputil = new SPUtil(this);
		initheadView();
		initView();
		initAvatar();
		initSuoshuQZ();
	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}
	private void initSuoshuQZ() {
		// The group spinner shows DataTool.qzList1. getParams casts the selected item to
		// LXQZBean1, and onClick blocks publishing when this list is empty.
		qzAdapter = new SuozhuQZAdapter1(this, DataTool.qzList1);
		spQuanzi.setAdapter(qzAdapter);
	}
	private void initView() {
		etName = (EditText) findViewById(R.id.et_lxhd_fabu_name1);
		etDidian = (EditText) findViewById(R.id.et_lxhd_fabu_didian1);
		etMiaoshu = (EditText) findViewById(R.id.et_lxhd_fabu_huodongmiaoshu1);
		ivAvatar = (ImageView) findViewById(R.id.iv_lxhd_fabu_avatar1);
		spLeixing = (Spinner) findViewById(R.id.sp_lxhd_fabu_leixing1);
		spFeiyong = (Spinner) findViewById(R.id.sp_lxhd_fabu_feiyong1);
		spQuanzi = (Spinner) findViewById(R.id.sp_lxhd_fabu_quanzi1);
		ArrayAdapter<String> adapter1  = new ArrayAdapter<String>(this, 
				android.R.layout.simple_spinner_dropdown_item, lx);
		spLeixing.setAdapter(adapter1);
		ArrayAdapter<String> adapter2  = new ArrayAdapter<String>(this, 
				android.R.layout.simple_spinner_dropdown_item, fy);
		spFeiyong.setAdapter(adapter2);
		tvStime = (TextView) findViewById(R.id.tv_lxhd_fabu_stime1);
		tvEtime = (TextView) findViewById(R.id.tv_lxhd_fabu_etime1);
		// Each tap creates a new picker that writes the chosen value into this text view. Until
		// then the view holds a placeholder prompt, which onClick treats as unset.
		tvStime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						LXHDFabuActivity1.this, "");
				dateTimePicKDialog.dateTimePicKDialog(tvStime);
			}
		});
		tvEtime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						LXHDFabuActivity1.this, "");
				dateTimePicKDialog.dateTimePicKDialog(tvEtime);
			}
		});
		btn = (Button) findViewById(R.id.btn_lxhd_fabu1);
		btn.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// The checks run in this order: name, group list, start, end, place, description, picture.
		// The first one that fails shows a toast and nothing is sent.
		if(TextUtils.isEmpty(etName.getText())){
			Toast.makeText(context, "请填写活动名称", Toast.LENGTH_SHORT).show();
		}else {
			if(DataTool.qzList1.size()==0){
				Toast.makeText(context, "你还未创建过圈子，不能发布活动", Toast.LENGTH_SHORT).show();
			}else{
				if(TextUtils.isEmpty(tvStime.getText()) || tvStime.getText().toString().equals("点击设置开始时间")){
					Toast.makeText(context, "请选择活动开始时间", Toast.LENGTH_SHORT).show();
				}else{
					if(TextUtils.isEmpty(tvEtime.getText()) || tvEtime.getText().toString().equals("点击设置结束时间")){
						Toast.makeText(context, "请选择活动结束时间", Toast.LENGTH_SHORT).show();
					}else {
						if(TextUtils.isEmpty(etDidian.getText())){
							Toast.makeText(context, "请填写活动地点", Toast.LENGTH_SHORT).show();
						}else{
							if(TextUtils.isEmpty(etMiaoshu.getText())){
								Toast.makeText(context, "请填写活动描述", Toast.LENGTH_SHORT).show();
							}else {
								if(TextUtils.isEmpty(avatarString)){
									Toast.makeText(context, "请添加活动图片", Toast.LENGTH_SHORT).show();
								}else{
									// For example, "休闲娱乐" sits at position 2 of lx, so leixing
									// becomes 2.
									if(spLeixing.getSelectedItem().toString().equals("体育")){
										leixing = 0;
									}
									if(spLeixing.getSelectedItem().toString().equals("户外")){
										leixing = 1;
									}
									if(spLeixing.getSelectedItem().toString().equals("休闲娱乐")){
										leixing = 2;
									}
									if(spLeixing.getSelectedItem().toString().equals("其他")){
										leixing = 3;
									}

									if(spFeiyong.getSelectedItem().toString().equals("我请客")){
										feiyong = 0;
									}
									if(spFeiyong.getSelectedItem().toString().equals("AA")){
										feiyong = 1;
									}
									if(spFeiyong.getSelectedItem().toString().equals("男AA")){
										feiyong = 2;
									}
									if(spFeiyong.getSelectedItem().toString().equals("女AA")){
										feiyong = 3;
									}

									// ASCII commas separate the fields in content, so user text
									// gets full-width commas instead. For example, a name "a,b"
									// becomes "a，b" and the field count stays at seven.
									String miaoshu = etMiaoshu.getText().toString();
									if(miaoshu.contains(",")){
										miaoshu = miaoshu.replace(",", "，");
									}
									String name = etName.getText().toString();
									if(name.contains(",")){
										name = name.replace(",", "，");
									}
									String didian = etDidian.getText().toString();
									if(didian.contains(",")){
										didian = didian.replace(",", "，");
									}
									// The field order is name, type, start, end, description,
									// place, fee. For example:
									// "Hike,1,<start>,<end>,desc,place,0".
									content = name+","+leixing+","+tvStime.getText().toString()+","+tvEtime.getText().toString()+","+
											miaoshu+","+didian+","+feiyong;
									// The dialog is dismissed in both the success and the error
									// listener.
									dialog.show();
									String url = "http://203.0.113.10:8081/javaServser/connection/addconnectionactivity";
									StringRequest request = new StringRequest(Request.Method.POST, url,
											new Response.Listener<String>() {
												@Override
												public void onResponse(String response) {
													dialog.dismiss();
													Log.i("TAG", "发布活动response=" + response);
													// "999" asks the user to log in again and "0" means
													// success. An empty or any other reply only
													// dismisses the dialog.
													if(!TextUtils.isEmpty(response)){
														if("999".equals(response)){
															Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
														}else if("0".equals(response)){
															//成功
															Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
															String action = "";
															// The action is "com.refreshHongdong" followed by
															// the type index, so only receivers for that
															// activity type are told to reload.
															switch (leixing) {
															case 0:
																action = "com.refreshHongdong0";
																break;
															case 1:
																action = "com.refreshHongdong1";
																break;
															case 2:
																action = "com.refreshHongdong2";
																break;
															case 3:
																action = "com.refreshHongdong3";
																break;
															}
															finish();
															Intent intent = new Intent(action);
															sendBroadcast(intent);
														}
													}	
												}
											}, new Response.ErrorListener() {
												@Override
												public void onErrorResponse(VolleyError error) {
													dialog.dismiss();
													Log.i("TAG", "发布活动error=" + error.getMessage());
												}
											}) {
										// Runs when the request is sent. It reads the user id from
										// CommonEntity.user, the username from SPUtil, and the
										// group id and name from the current spinner selection.
										protected Map<String, String> getParams() {
											Map<String, String> params = new HashMap<>();
											params.put("userid", CommonEntity.user.getId());
											params.put("username", sputil.getUsername());
											params.put("content", content);
											params.put("photo", avatarString);
											LXQZBean1 qzbean = (LXQZBean1) spQuanzi.getSelectedItem();
											params.put("groupid", qzbean.getId());
											params.put("groupname",qzbean.getName());
											Log.i("TAG", "发布活动params=" + params);
											return params;
										}
									};
									queue.add(request);
									// Timeout of 500000 ms, zero retries, backoff multiplier 1.0.
									request.setRetryPolicy(new DefaultRetryPolicy(500000, 0, 1.0f));
								}
							}
						}
					}
				}
			}
		}
	}
	private void initAvatar() {
		ivAvatar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 弹出相册和相机选择框
				final CharSequence[] items = { "相机", "相册" };
				AlertDialog dlg = new AlertDialog.Builder(context)
						.setTitle("选择图片来源")
						.setItems(items, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog, int which) {
								// Item 0 is the camera and item 1 is the gallery.
								if (which == 0) {
									// 2 is both the file selector in cameraMethod and the request
									// code that onActivityResult handles as a camera shot.
									cameraMethod(2);
								} else {
									Intent i = new Intent(
											Intent.ACTION_PICK,
											MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									startActivityForResult(i,
											REQUEST_PICK_IMAGE);
								}
							}
						}).create();
				dlg.show();
			}
		});
	}
	/**
	 * Creates the save directory if needed, then deletes and recreates temp1.jpg so the camera
	 * writes a fresh file, passing its file Uri through EXTRA_OUTPUT. If the file cannot be
	 * created, the camera is not launched.
	 */
	private void cameraMethod(int path) {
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
		// 跳转到调用系统相机
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, path); 
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled result keeps the previous picture and its string.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_PICK_IMAGE:
				if (requestCode == REQUEST_PICK_IMAGE
						&& resultCode == RESULT_OK && null != data) {
					// Resolves the gallery's content Uri to a file path. A null path leaves the
					// picture unchanged.
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					if (picturePath == null) {
						break;
					}
					// avatarString receives the upload string, while the image view gets a smaller
					// bitmap that is only for display.
					avatarString = BitmapUtil
							.bitmapToString(picturePath);
					ivAvatar.setImageBitmap(BitmapUtil
							.getSmallBitmap(picturePath));
				}
				break;
			case 2:// 拍照
				// The camera wrote to temp1.jpg because of EXTRA_OUTPUT, so the file is read from
				// there and data is not used.
				File file = new File(saveDir, "temp1.jpg");
				if (file != null && file.exists()) {
					avatarString = BitmapUtil.bitmapToString(file
							.getPath());
					ivAvatar.setImageBitmap(BitmapUtil
							.getSmallBitmap(file.getPath()));
				}
				break;
			}
		}
	}
	private void initheadView() {
		headview = findViewById(R.id.ic_lxhd_fabu_headview1);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("发布新活动");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}
}
