/*
 * Shows a QR code for the circle activity passed in the "bean" extra. The code is built by
 * EnCoding.createQRCode from the Md5Util.getMd5 result of the activity id. The image is computed
 * once in onCreate, after the views are bound. A save button writes the bitmap as a JPEG into a
 * codeimg folder on external storage and asks the media scanner to index the file.
 */
package com.dorsatro.tapp.ui.lianxi.hd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.lianxi.Circle_Activity;
import com.dorsatro.tapp.util.EnCoding;
import com.dorsatro.tapp.util.Md5Util;
import com.google.zxing.WriterException;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

/**
 *  二维码界面
 */
public class LXHDCodeActivity extends Activity {

	private View headview;
	private ImageView iv;
	private String code = "";
	private Button btn;
	private Bitmap bm;
	private Circle_Activity bean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxhdcode);
		
		bean = (Circle_Activity) getIntent().getSerializableExtra("bean");
		
		// The id is turned into a string before hashing, so the encoded content depends only on
		// the activity id.
		code = Md5Util.getMd5(bean.getCa_Id()+"");
		
		initheadView();
		
		initView();
		
		Log.i("TAG", "Code="+code);
		try {
			// If encoding throws WriterException, the trace is printed and bm stays null, so the
			// next line leaves the image view empty.
			bm = EnCoding.createQRCode(code, 300);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		iv.setImageBitmap(bm);
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_lxhd_code_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LXHDCodeActivity.this.finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("活动二维码");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		iv = (ImageView) findViewById(R.id.iv_lxhd_code_img);
		btn = (Button) findViewById(R.id.btn_lxhd_code_save);
		
		// The button is hidden here, so the save handler below runs only if something makes the
		// button visible again.
		btn.setVisibility(View.GONE);
		btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String sdpath = Environment.getExternalStorageDirectory().getAbsolutePath();
				String dir = sdpath + "/codeimg/";
				// Saving continues only when external storage is mounted; otherwise a toast is
				// shown and nothing is written.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				} else {
					Toast.makeText(LXHDCodeActivity.this, "sd卡不可用", Toast.LENGTH_SHORT).show();
					return;
				}
				
				// nextInt(Integer.MAX_VALUE) yields a value from 0 to 2147483646, so the file gets
				// a random numeric name such as 123456.jpg.
				int y = new Random().nextInt(Integer.MAX_VALUE);
				String fileName = String.valueOf(y);
				
				FileOutputStream fos;
				try {
					File file = new File(dir + fileName + ".jpg");
					
					fos = new FileOutputStream(file);
					// Quality 100 is the highest JPEG setting. Flush and close finish the file
					// before the scanner broadcast points at it.
					bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.flush();
					fos.close();
					
					// 把文件插入到系统图库
					Uri uri = Uri.fromFile(file);

					sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
					Toast.makeText(LXHDCodeActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
