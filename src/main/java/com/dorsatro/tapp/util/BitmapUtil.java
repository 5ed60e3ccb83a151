/*
 * Shrinks images for display and upload. getSmallBitmap decodes a file at reduced resolution using
 * calculateInSampleSize. bitmapToString takes that bitmap, compresses it to JPEG at quality 40 and
 * Base64-encodes the bytes. compress scales a decoded stream down to an ImageView's width, and
 * getRealFilePath turns a file or content Uri into a filesystem path.
 */
package com.dorsatro.tapp.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;

/**
 * 图片压缩，转为上传用的Base64字符串
 */
public class BitmapUtil {

	/**
	 * 按宽高计算缩放比例
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
			int heightRatio = Math.round((float) options.outHeight / (float) reqHeight);
			int widthRatio = Math.round((float) options.outWidth / (float) reqWidth);
			// Takes the smaller of the two rounded ratios, so the decoded image stays at least
			// about the requested size in one dimension. For example a 3000x4000 image gives a
			// width ratio of round(6.25)=6 and a height ratio of 5, so the result is 5.
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		// The clamp covers a ratio that rounds to 0. For example a 100-wide, 900-high image has a
		// height ratio of 1 and a width ratio of round(0.21)=0, so the minimum 0 becomes 1.
		return inSampleSize < 1 ? 1 : inSampleSize;
	}

	/**
	 * 读取缩小后的图片（不超过480x800）
	 */
	public static Bitmap getSmallBitmap(String filePath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions into options and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		options.inSampleSize = calculateInSampleSize(options, 480, 800);
		// This must be reset so the second pass decodes pixels. The decoder may round inSampleSize
		// down to a power of two.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	/**
	 * 把图片压缩后转为Base64字符串
	 */
	public static String bitmapToString(String filePath) {
		Bitmap bm = getSmallBitmap(filePath);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
		return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
	}

	/**
	 * 从输入流读取图片，按ImageView的大小缩小
	 */
	public static Bitmap compress(Context context, InputStream is, ImageView iv) {
		Bitmap bm = BitmapFactory.decodeStream(is);
		// Falls back to the screen width when the view has not been laid out yet and its width is
		// 0.
		int w = iv.getWidth() > 0 ? iv.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
		if (bm.getWidth() <= w) {
			return bm;
		}
		// Integer math keeps the aspect ratio. For example 2000x1500 scaled to w=1080 gets height
		// 1500*1080/2000=810.
		return Bitmap.createScaledBitmap(bm, w, bm.getHeight() * w / bm.getWidth(), true);
	}

	/**
	 * 由uri获取文件的真实路径
	 * 
	 * @param context
	 * @param uri
	 * @return
	 */
	public static String getRealFilePath(final Context context, final Uri uri) {
		if (null == uri)
			return null;
		final String scheme = uri.getScheme();
		String data = null;
		// A Uri without a scheme is treated as a plain path.
		if (scheme == null)
			data = uri.getPath();
		else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			data = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			// Only the MediaStore DATA column is requested. The result stays null when the
			// provider returns no cursor, no row or no such column.
			Cursor cursor = context.getContentResolver().query(uri,
					new String[] { MediaStore.Images.ImageColumns.DATA }, null,
					null, null);
			if (null != cursor) {
				if (cursor.moveToFirst()) {
					int index = cursor
							.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
					if (index > -1) {
						data = cursor.getString(index);
					}
				}
				cursor.close();
			}
		}
		return data;
	}
}
