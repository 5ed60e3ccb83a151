/*
 * Opens the camera onto a SurfaceView once the surface exists and passes every preview frame to a
 * single QRCodeReader. On the first frame that decodes, it finishes with RESULT_OK and the text in
 * the returned Bundle. surfaceDestroyed and onPause both end the camera's life through
 * closeCamera. closeCamera does nothing on a second call because it clears the field.
 */
package com.dorsatro.tapp.code;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsatro.tapp.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

/**
 * 扫描二维码：打开相机预览，逐帧用zxing解码，解出后把文字放在结果的"result"里返回。
 */
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback,
		Camera.PreviewCallback {

	private Camera camera;
	private SurfaceView surfaceView;
	/**
	 * One reader is reused for every frame, so the finally block resets it after each decode
	 * attempt, whether the attempt succeeded or not.
	 */
	private final QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capture);
		View headview = findViewById(R.id.ic_capture_headview);
		((ImageView) headview.findViewById(R.id.iv_headview_geren_item_left))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		((TextView) headview.findViewById(R.id.tv_headview_geren_item_title)).setText("扫一扫");
		headview.findViewById(R.id.tv_headview_geren_item_right).setVisibility(View.INVISIBLE);
		surfaceView = (SurfaceView) findViewById(R.id.sv_capture_preview);
		// The camera is opened in surfaceCreated, not here, because setPreviewDisplay needs a
		// holder whose surface already exists.
		surfaceView.getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			// Turns the shown preview 90 degrees for portrait display. The byte array passed to
			// onPreviewFrame is not rotated and stays in sensor orientation.
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			Toast.makeText(this, "相机打开失败", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		closeCamera();
	}

	@Override
	protected void onPause() {
		super.onPause();
		closeCamera();
	}

	private void closeCamera() {
		if (camera != null) {
			// The frame callback is cleared before stopping and releasing, so no more frames reach
			// onPreviewFrame after release.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The whole frame is the crop area: left and top are 0, width and height are the full
		// preview size, and false means no horizontal flip. PlanarYUVLuminanceSource reads only
		// the first width*height bytes, the luminance plane of the default NV21 preview format.
		Camera.Size size = camera.getParameters().getPreviewSize();
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width,
				size.height, 0, 0, size.width, size.height, false);
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("result", result.getText());
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		} catch (ReaderException e) {
			// 这一帧没有二维码，等下一帧
		} finally {
			reader.reset();
		}
	}
}
