/*
 * Collects profile details: avatar, nickname, signature, gender, birthday and interests. On Next
 * it joins the text fields into one comma-separated string in DataTool.data, sets the nickname on
 * CommonEntity.user and opens YinSiActivity with the avatar string as an extra. The avatar comes
 * from the camera (request 2, a temp file on external storage) or the gallery (request 1), and
 * interests come from InterestActivity (request 3). All three results are handled in
 * onActivityResult. The static instance field points at the most recently created activity.
 */
package com.dorsatro.tapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.ui.geren.YinSiActivity;
import com.dorsatro.tapp.util.BitmapUtil;
import com.dorsatro.tapp.util.DataTool;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

public class DataActivity extends Activity {
	/**
	 * Request code for the gallery; the camera uses 2 and interest selection uses 3.
	 */
	private static final int pickImageRequest = 1;
	public static DataActivity instance = null;
	private Context context;
	private View headview;//标题栏
	private ImageView ivAvatar;//头像
	private EditText etNickName,etQianMing;//昵称、签名
	private TextView tvBirth,tvInterest;//生日、兴趣
	private RadioGroup rgGender;//性别
	private Button btnNext;//下一步按钮
	private ProgressDialog dialog;
	/**
	 * Stays empty until a picture is loaded and is passed to the next screen unchanged.
	 */
	private String avatarString="";
	private String qianmin;
	private String nickname;
	private String interest;
	private String birthday;
	/**
	 * Any checked button other than rb_data_nan sets "1".
	 */
	private String gender="0";//0 男 1 女
	/**
	 * Holds today's date at the moment the birthday picker opens, used as its starting date.
	 */
	private int year,month,day;
	// 保存文件的路径
	private static String saveDir = "" + Environment.getExternalStorageDirectory();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data);
		context = this;
		dialog = new ProgressDialog(this);
		dialog.setMessage("加载中...");	
		dialog.setCanceledOnTouchOutside(false);
		instance  = this;
		initheadView();
		initView();
		initAvatar();
	}

	//初始化控件，填写个人信息后点击下一步按钮
	private void initView() {
		btnNext=(Button) findViewById(R.id.btn_data_next);
		ivAvatar=(ImageView) findViewById(R.id.iv_data_avatar);
		etNickName=(EditText) findViewById(R.id.et_data_nickname);
		etQianMing=(EditText) findViewById(R.id.et_data_qianming);
		tvBirth=(TextView) findViewById(R.id.tv_data_birth);
		tvInterest=(TextView) findViewById(R.id.tv_data_interest);
		tvInterest.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent =new Intent (DataActivity.this,InterestActivity.class);
				startActivityForResult(intent, 3);
			}
		});
		rgGender=(RadioGroup) findViewById(R.id.rg_data_gender);

		//生日选择
		tvBirth.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final Calendar c = Calendar.getInstance(); 
				year = c.get(Calendar.YEAR); //获取当前年份 
			 	// Calendar months are zero-based, which matches what DatePickerDialog expects.
			 	month = c.get(Calendar.MONTH);//获取当前月份 
			 	day = c.get(Calendar.DAY_OF_MONTH);//获取当前月份的日期号码 
			 	DatePickerDialog dialog =new DatePickerDialog(context, new OnDateSetListener() {
					
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear,
							int dayOfMonth) {
						// monthOfYear is zero-based, so the picker's month index 2 and day 7 give
						// a string ending in "-3-7", with no zero padding.
						String s=new StringBuilder().append(year).append("-").append(monthOfYear+1).append("-").append(dayOfMonth).toString();
						tvBirth.setText(s);
						
					}
				}, year, month, day);
			 	dialog.show();
			}
		});
		//性别选择
		rgGender.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == R.id.rb_data_nan){
					gender = "0";
				}else{
					gender = "1";
				}
			}
		});
		//下一步，进入隐私条款界面
		btnNext.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				
				// Empty fields and the untouched placeholder texts are each sent as "0".
				birthday = tvBirth.getText().toString().length() == 0?"0":tvBirth.getText().toString();
				if (birthday.equals("点击选择日期")) {
					birthday="0";
				}
				qianmin = etQianMing.getText().toString().length() == 0?"0":etQianMing.getText().toString();
				nickname = etNickName.getText().toString().length() ==0?"0":etNickName.getText().toString();
				interest = tvInterest.getText().toString().length() ==0?"0":tvInterest.getText().toString();
				if (interest.equals("点击选择兴趣")) {
					interest="0";
				}
				//拼接字符串，用逗号隔开
				DataTool.data=qianmin+","+nickname+","+gender+","+birthday+","+interest;
				Intent intent =new Intent(context, YinSiActivity.class);
				intent.putExtra("avatar", avatarString);
				// Set before the next screen starts, so it already holds the "0"-substituted
				// nickname.
				CommonEntity.user.setNickName(nickname);
				startActivity(intent);
			}
		});
	}

	//标题栏
	private void initheadView() {
		headview=findViewById(R.id.ic_data_headview);
		ImageView ivLeft=(ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle=(TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("完善资料");
		TextView tvRight=(TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}
	

	// 访问系统相机
	private void cameraMethod(int path) {
		File dir = new File(saveDir);
		if (!dir.exists()) {// 目录不存在就创建
			// mkdir creates only the last directory level, not missing parents.
			dir.mkdir();
		}
		File file = null;
		// The source dialog calls this with 2, which names temp1.jpg.
		if (path == 2) {
			file = new File(saveDir, "temp1.jpg");// 图片命名
		}
		// Deleting and recreating the file gives the camera an empty target; if creation throws,
		// the method returns without launching the camera.
		file.delete();
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// EXTRA_OUTPUT makes the camera save the full image to this file instead of returning it
		// in the result intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, path);
	}
	//选择图片来源 只能从相机或者相册中选择上传头像
	private void initAvatar() {
		ivAvatar.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final CharSequence[] items = { "相机", "相册"};
				AlertDialog dlg = new AlertDialog.Builder(context).setTitle("选择图片来源").setItems(items, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {
								if (item == 0) {
									// 访问系统相机
									cameraMethod(2);
								} else {
									// 访问系统相册
									Intent i = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									startActivityForResult(i, pickImageRequest);
								}
							}
						}).create();
				dlg.show();				
			}
		});
	}
	//回调 获取图片并显示缩小后的图片
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for every request code.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case pickImageRequest:
				if (requestCode == pickImageRequest && resultCode == Activity.RESULT_OK && null != data) {
					// The gallery URI is resolved to a file path; a null path leaves the avatar
					// unchanged.
					String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
					if (picturePath == null) {
						break;
					}
					// The string form comes from the full image, while the preview uses the
					// reduced bitmap.
					avatarString=BitmapUtil.bitmapToString(picturePath);
					ivAvatar.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
				}
				break;
			case 2:
				// Reads the fixed temp path rather than the result intent, because the camera
				// wrote there.
				File file = new File(saveDir, "temp1.jpg");
				if (file != null && file.exists()) {
					avatarString=BitmapUtil.bitmapToString(file.getPath());
					ivAvatar.setImageBitmap(BitmapUtil.getSmallBitmap(file.getPath()));
				}
				break;
			case 3://兴趣选择返回
				// InterestActivity returns its text under the "Interest" key.
				tvInterest.setText(data.getStringExtra("Interest"));
				break;
			default:
				break;
			}
		}
	}
}
