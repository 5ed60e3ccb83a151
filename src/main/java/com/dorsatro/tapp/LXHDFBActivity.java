/*
 * Publishes an event from a form with a name, address, head count, content, three date-times and a
 * picture. The date-times are filled in by DateTimePickDialogUtil. The picture comes from the
 * camera or the gallery, and BitmapUtil encodes it into avatarString. The header's publish button
 * runs initFabu, which checks the fields in order and then posts them with the user id and the
 * "type" extra from the launching intent. For the picture, a tap on the image opens a source
 * dialog. The camera writes temp1.jpg under external storage with request code 2, or the gallery
 * returns a URI with code 1, and onActivityResult encodes the image and shows a preview. A reply
 * of "0" closes the screen with a success toast.
 */
package com.dorsatro.tapp;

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

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.util.BitmapUtil;
import com.dorsatro.tapp.util.DateTimePickDialogUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 联系网发布活动
 */
public class LXHDFBActivity extends Activity {
	
	private View headview;
	private Context context;
	private TextView tvStime,tvEtime,tvZtime;
	private EditText etMingcheng,etDidian,etRenshu,etContent;
	private ImageView ivAvatar;
	private RequestQueue queue;
	/**
	 * A single space means no picture has been chosen. initFabu rejects both this value and an
	 * empty string.
	 */
	private String avatarString=" ";
	/**
	 * This is taken from the launching intent and sent as the "type" parameter without change.
	 */
	private String type="";
	
	/**
	 * Request code for a gallery pick. The camera uses 2, which is passed through cameraMethod's
	 * argument.
	 */
	private static final int PICK_IMAGE_REQUEST = 1;
	/**
	 * Set once, when the class loads. cameraMethod and onActivityResult both build temp1.jpg from
	 * this directory, so they agree on its path.
	 */
	private static String saveDir = Environment.getExternalStorageDirectory()+"";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxhdfb);
		type = getIntent().getStringExtra("type");
		queue = Volley.newRequestQueue(this);
		context = this;
		initheadView();
		initView();
	}
	private void initView() {
		etMingcheng = (EditText) findViewById(R.id.et_lxhdfb_minchen);
		etDidian = (EditText) findViewById(R.id.et_lxhdfb_dizhi);
		etRenshu = (EditText) findViewById(R.id.et_lxhdfb_renshu);
		etContent = (EditText) findViewById(R.id.et_lxhdfb_content);
		ivAvatar = (ImageView) findViewById(R.id.iv_lxhdfb_avatar);
		tvStime = (TextView) findViewById(R.id.tv_lxhdfb_stime);
		tvEtime = (TextView) findViewById(R.id.tv_lxhdfb_etime);
		tvZtime = (TextView) findViewById(R.id.tv_lxhdfb_ztime);
		ivAvatar.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				CharSequence[] items = { "相机", "相册" };
				new AlertDialog.Builder(LXHDFBActivity.this)
				    .setTitle("选择图片来源")
				    .setItems(items, new DialogInterface.OnClickListener() {
		
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							// The 2 both selects the temp1.jpg file and serves as the request code
							// that case 2 in onActivityResult matches.
							cameraMethod(2);
						} else {
							Intent pickIntent = new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							startActivityForResult(pickIntent, PICK_IMAGE_REQUEST);
						}
					}}).create().show();
			}
		});
		tvStime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap makes a new picker that writes the chosen time into this TextView as
				// text. initFabu later checks that text and getParams parses it.
				DateTimePickDialogUtil dateTimePicKDialog=new DateTimePickDialogUtil(LXHDFBActivity.this,"");  
	            dateTimePicKDialog.dateTimePicKDialog(tvStime);
			}
		});
		tvEtime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil dateTimePicKDialog=new DateTimePickDialogUtil(LXHDFBActivity.this,"");  
	            dateTimePicKDialog.dateTimePicKDialog(tvEtime);
			}
		});
		tvZtime.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil dateTimePicKDialog=new DateTimePickDialogUtil(LXHDFBActivity.this,"");  
	            dateTimePicKDialog.dateTimePicKDialog(tvZtime);
			}
		});
	}
	
	/**
	 * 相机方法
	 */
	private void cameraMethod(int path) {
		// Makes sure the directory exists, then deletes any earlier temp1.jpg and creates an empty
		// file. The camera then writes into a fresh file at a known path. If the file can't be
		// created, the method returns without starting the camera.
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
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// With EXTRA_OUTPUT set, the camera saves the full image to this file. onActivityResult
		// reads it back from the same path rather than from the result Intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, path);
	}
	
	private void initheadView() {
		headview = findViewById(R.id.ic_lxhdfb_headview);
		TextView title = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		title.setText("发布活动");
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			public void onClick(android.view.View v) {
				finish();
			}
		});
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("发布");
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				initFabu();
			}
		});
	}
	
	/**
	 * Checks in order: name, content, address, head count, start time, end time, sign-up deadline,
	 * then picture. The first failure shows a toast and stops. A time counts as unset when its
	 * text is empty or still shows its prompt.
	 */
	private void initFabu() {
		if(TextUtils.isEmpty(etMingcheng.getText())){
			Toast.makeText(context, "请输入名称", Toast.LENGTH_SHORT).show();
		}else{
			if(TextUtils.isEmpty(etContent.getText())){
				Toast.makeText(context, "请输入内容", Toast.LENGTH_SHORT).show();
			}else{
				if(TextUtils.isEmpty(etDidian.getText())){
					Toast.makeText(context, "请输入地址", Toast.LENGTH_SHORT).show();
				}else{
					if(TextUtils.isEmpty(etRenshu.getText())){
						Toast.makeText(context, "请输入人数", Toast.LENGTH_SHORT).show();
					}else{
						if(tvStime.getText().toString().equals("") || tvStime.getText().toString().equals("点击选择开始时间")){
							Toast.makeText(context, "请选择开始时间", Toast.LENGTH_SHORT).show();
						}else{
							if(tvEtime.getText().toString().equals("") || tvEtime.getText().toString().equals("点击选择结束时间")){
								Toast.makeText(context, "请选择结束时间", Toast.LENGTH_SHORT).show();
							}else{
								if(tvZtime.getText().toString().equals("") || tvZtime.getText().toString().equals("点击选择报名截止时间")){
									Toast.makeText(context, "请选择报名截止时间", Toast.LENGTH_SHORT).show();
								}else{
									if(avatarString.equals(" ") || TextUtils.isEmpty(avatarString)){
										Toast.makeText(context, "请上传图片", Toast.LENGTH_SHORT).show();
									}else{
										String url = "http://203.0.113.10:8081/javaServser//group/publishGengActivity";
										StringRequest request = new StringRequest(Request.Method.POST, url,
												new Response.Listener<String>() {
											@Override
											public void onResponse(String response) {
												Log.i("TAG", "联系网发布活动response="+response);
												// A body of "0" shows a success toast and closes.
												// "999" shows the retry toast. Any other body shows
												// nothing, and network errors are only logged.
												if("0".equals(response)){
													Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
													finish();
												}else{
													if("999".equals(response)){
														Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
													}
												}
											}
										}, new Response.ErrorListener() {
											@Override
											public void onErrorResponse(VolleyError error) {
												Log.i("TAG", "联系网发布活动error="+error);
											}
										}) {
											@Override
											protected Map<String, String> getParams() {
												Map<String, String> params = new HashMap<String, String>();
												// Turns picker text of the form Y年M月D日 followed by a
												// time into M/D/Y, the time and ":00". Splitting on
												// 年 gives [Y, "M月D日…"], then 月 gives [M, "D日…"],
												// then 日 gives [D, the rest]. The text must contain
												// 年, 月 and 日 for every index to exist. The rest
												// keeps any leading space, which separates the date
												// from the time.
												String[] data1 = tvStime.getText().toString().split("年");
												String[] data2 = data1[1].split("月");
												String[] data3 = data2[1].split("日");
												String d1 = data2[0]+"/"+data3[0]+"/"+data1[0]+" "+data3[1]+":00";
												
												String[] data4 = tvEtime.getText().toString().split("年");
												String[] data5 = data4[1].split("月");
												String[] data6 = data5[1].split("日");
												String d2 = data5[0]+"/"+data6[0]+"/"+data4[0]+" "+data6[1]+":00";
												
												String[] data7 = tvZtime.getText().toString().split("年");
												String[] data8 = data7[1].split("月");
												String[] data9 = data8[1].split("日");
												String d3 = data8[0]+"/"+data9[0]+"/"+data7[0]+" "+data9[1]+":00";
												
												params.put("userid", CommonEntity.user.getId());
												params.put("title", etMingcheng.getText().toString());
												params.put("content", etContent.getText().toString());
												// The photo is sent as the BitmapUtil string of the
												// picked or captured image.
												params.put("photo", avatarString);
												params.put("startdata", d1);
												params.put("enddata", d2);
												params.put("joindata", d3);
												params.put("type", type);
												params.put("address", etDidian.getText().toString());
												params.put("number", etRenshu.getText().toString());
												Log.i("TAG", "联系网发布活动params="+params);
												return params;
											}
										};
										queue.add(request);
									}
								}
							}
						}
					}
				}
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that aren't RESULT_OK, such as a cancel, leave avatarString and the preview
		// unchanged.
		if(resultCode==Activity.RESULT_OK){
			switch (requestCode) {
			case PICK_IMAGE_REQUEST:
				if (requestCode == PICK_IMAGE_REQUEST && resultCode == 
				    Activity.RESULT_OK && data != null) {
					// The gallery returns a content URI, which is resolved here to a file path. If
					// no path is found, the earlier picture is kept.
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					if (picturePath == null) {
						break;
					}
					// The encoded string is what gets posted, while the preview shows a reduced
					// bitmap of the same file.
					avatarString = BitmapUtil.bitmapToString(picturePath);
					ivAvatar.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
				}
				break;
			case 2:
				// Reads back the file that cameraMethod created at the same path, since the camera
				// result carries no path.
				File picture = new File(saveDir, "temp1.jpg");
				if(picture!=null && picture.exists()){
					avatarString = BitmapUtil.bitmapToString(picture.getPath());
					ivAvatar.setImageBitmap(BitmapUtil.getSmallBitmap(picture.getPath()));
				}
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue created in onCreate once the screen is destroyed.
		queue.stop();
	}
}
