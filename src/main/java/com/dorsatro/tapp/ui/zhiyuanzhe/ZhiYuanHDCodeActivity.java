/*
 * Shows a QR code for an id and can save it as an image. The "mingcheng" extra is both the header
 * title and the mode switch: the sign-in title string gives content "<huodongid>-start", and any
 * other value gives "<huodongid>-end". For example, huodongid "42" with the sign-in title encodes
 * "42-start" at size 300. The save button writes the bitmap held in bm as a JPEG under codeimg on
 * external storage and asks the media scanner to index it.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.util.EnCoding;
import com.google.zxing.WriterException;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

public class ZhiYuanHDCodeActivity extends Activity{
	private View headview;
	/**
	 * Assigned before initheadView, which reads the title from it.
	 */
	private Intent intent;
	private ImageView iv;
	private Button btn;
	/**
	 * Set once in onCreate and read by the save handler; it stays null if encoding threw.
	 */
	private Bitmap bm;
	private String sss = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_zhi_yuan_hdcode);
		intent = getIntent();
		initheadView();
		// Must run before the QR step below, which draws into iv.
		initView();
		// QR content is the activity id with a start (sign-in) or end suffix
		if (intent.getStringExtra("mingcheng").equals("签到二维码")) {
			try {
				sss = intent.getStringExtra("huodongid")+"-start";
				bm = EnCoding.createQRCode(sss, 300);
			} catch (WriterException e) {
				e.printStackTrace();
			}
			// If createQRCode threw, bm is still null here, so the image view is simply left
			// without a bitmap.
			iv.setImageBitmap(bm);
		} else {
			try {
				sss = intent.getStringExtra("huodongid")+"-end";
				bm = EnCoding.createQRCode(sss, 300);
			} catch (WriterException e) {
				e.printStackTrace();
			}
			iv.setImageBitmap(bm);
		}
	}
	private void initheadView(){
		headview = findViewById(R.id.ic_zhiyuanhd_code_headview);
		ImageView ivLeft = (ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ZhiYuanHDCodeActivity.this.finish();
			}
		});
		TextView tvTitle = (TextView)headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText(intent.getStringExtra("mingcheng"));
		TextView tvRight = (TextView)headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}
	private void initView(){
		iv = (ImageView)findViewById(R.id.iv_zhiyuanhd_code);
		btn = (Button)findViewById(R.id.btn_zhiyuanhd_code_save);
		btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String picDir = Environment.getExternalStorageDirectory().getAbsolutePath()+"/codeimg/";
				// The folder is created before the mount check, and any failure of mkdirs is
				// ignored.
				new File(picDir).mkdirs();
				if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					Toast.makeText(ZhiYuanHDCodeActivity.this, "sd卡不可用", Toast.LENGTH_SHORT).show();
				} else{
					Random ran = new Random();
					// nextInt(Integer.MAX_VALUE) gives a name from 0 to 2147483646, for example
					// "123456.jpg"; a repeated number would overwrite the earlier file.
					String fileName = String.valueOf(ran.nextInt(Integer.MAX_VALUE));
					try {
						File file = new File(picDir + fileName+".jpg");
						FileOutputStream fos = new FileOutputStream(file);
						// Quality 100 is the highest JPEG setting; the stream is flushed and
						// closed before the scan request.
						bm.compress(CompressFormat.JPEG, 100, fos);
						fos.flush();
						fos.close();
						Uri uri = Uri.fromFile(file);
						// let the media scanner add the image to the gallery
						ZhiYuanHDCodeActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
						Toast.makeText(ZhiYuanHDCodeActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
					} catch (Exception e) {
						// Any write error is only printed, so the success toast is not shown and
						// the user gets no error message.
						e.printStackTrace();
					}
				}
			}
		});
	}
}
