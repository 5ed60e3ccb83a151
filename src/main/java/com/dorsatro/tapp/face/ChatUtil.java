/*
 * Turns emoticon codes inside chat text into inline 40 by 40 images, and deletes them from an edit
 * box as whole units. A code is the literal [emo]ue followed by three lowercase letters or digits,
 * ten characters in all. The part after [emo] is looked up as a drawable name in the app package
 * through MyApp.context, which must be set before any method here runs. The static emos list holds
 * the 63 codes ue000 to ue062 in order.
 */
package com.dorsatro.tapp.face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.dorsatro.tapp.MyApp;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChatUtil {

	/**
	 * Shared mutable list, filled once by the static block when the class loads.
	 */
	public static List<Emo> emos = new ArrayList<Emo>();
	
	static{
		emos.add(new Emo("[emo]ue000"));
		emos.add(new Emo("[emo]ue001"));
		emos.add(new Emo("[emo]ue002"));
		emos.add(new Emo("[emo]ue003"));
		emos.add(new Emo("[emo]ue004"));
		emos.add(new Emo("[emo]ue005"));
		emos.add(new Emo("[emo]ue006"));
		emos.add(new Emo("[emo]ue007"));
		emos.add(new Emo("[emo]ue008"));
		emos.add(new Emo("[emo]ue009"));
		emos.add(new Emo("[emo]ue010"));
		emos.add(new Emo("[emo]ue011"));
		emos.add(new Emo("[emo]ue012"));
		emos.add(new Emo("[emo]ue013"));
		emos.add(new Emo("[emo]ue014"));
		emos.add(new Emo("[emo]ue015"));
		emos.add(new Emo("[emo]ue016"));
		emos.add(new Emo("[emo]ue017"));
		emos.add(new Emo("[emo]ue018"));
		emos.add(new Emo("[emo]ue019"));
		emos.add(new Emo("[emo]ue020"));
		emos.add(new Emo("[emo]ue021"));
		emos.add(new Emo("[emo]ue022"));
		emos.add(new Emo("[emo]ue023"));
		emos.add(new Emo("[emo]ue024"));
		emos.add(new Emo("[emo]ue025"));
		emos.add(new Emo("[emo]ue026"));
		emos.add(new Emo("[emo]ue027"));
		emos.add(new Emo("[emo]ue028"));
		emos.add(new Emo("[emo]ue029"));
		emos.add(new Emo("[emo]ue030"));
		emos.add(new Emo("[emo]ue031"));
		emos.add(new Emo("[emo]ue032"));
		emos.add(new Emo("[emo]ue033"));
		emos.add(new Emo("[emo]ue034"));
		emos.add(new Emo("[emo]ue035"));
		emos.add(new Emo("[emo]ue036"));
		emos.add(new Emo("[emo]ue037"));
		emos.add(new Emo("[emo]ue038"));
		emos.add(new Emo("[emo]ue039"));
		emos.add(new Emo("[emo]ue040"));
		emos.add(new Emo("[emo]ue041"));
		emos.add(new Emo("[emo]ue042"));
		emos.add(new Emo("[emo]ue043"));
		emos.add(new Emo("[emo]ue044"));
		emos.add(new Emo("[emo]ue045"));
		emos.add(new Emo("[emo]ue046"));
		emos.add(new Emo("[emo]ue047"));
		emos.add(new Emo("[emo]ue048"));
		emos.add(new Emo("[emo]ue049"));
		emos.add(new Emo("[emo]ue050"));
		emos.add(new Emo("[emo]ue051"));
		emos.add(new Emo("[emo]ue052"));
		emos.add(new Emo("[emo]ue053"));
		emos.add(new Emo("[emo]ue054"));
		emos.add(new Emo("[emo]ue055"));
		emos.add(new Emo("[emo]ue056"));
		emos.add(new Emo("[emo]ue057"));
		emos.add(new Emo("[emo]ue058"));
		emos.add(new Emo("[emo]ue059"));
		emos.add(new Emo("[emo]ue060"));
		emos.add(new Emo("[emo]ue061"));
		emos.add(new Emo("[emo]ue062"));
	}
	//通过对string正则表达式的验证获取对应的id替换到text里获得显示
	public static SpannableString getSpannableString(String string) {
		// Spans are attached to a copy of the input, so the result keeps every original character
		// and only changes how matched ranges are drawn.
		SpannableString ss = new SpannableString(string);
		// regex:根据正则表达式去匹配所有对应的内容
		Pattern pattern = Pattern.compile("\\[emo\\]ue[a-z0-9]{3}");
		Matcher matcher = pattern.matcher(string);
		while (matcher.find()) {
			// 获取到与正则表达式匹配的开始位置
			int startIndex = matcher.start();
			// 获取到与正则表达式匹配的结束位置
			int endIndex = matcher.end();
			String res = matcher.group();
			// substring(5) drops the five-character [emo] prefix, so [emo]ue007 looks up the
			// drawable ue007. getIdentifier returns 0 for an unknown name, and that match is then
			// left as plain text.
			int mipmapId = MyApp.context.getResources().
					getIdentifier(res.substring(5), "drawable", MyApp.context.getPackageName());
			if (mipmapId == 0) {
				continue;
			}
			ImageSpan imageSpan = new ImageSpan(MyApp.context,
					getSmallBitmapFromResId(mipmapId));
			// EXCLUSIVE_EXCLUSIVE keeps the image from spreading to text typed right before or
			// after the code.
			ss.setSpan(imageSpan, startIndex, endIndex,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return ss;
	}
	/**
	 * Decodes the resource at full size, then scales width and height by separate factors to
	 * exactly 40 by 40 pixels, so the aspect ratio is not kept. An 80 by 120 image gets factors
	 * 0.5 and about 0.333.
	 */
	private static Bitmap getSmallBitmapFromResId(int resId) {
		Bitmap bitmap = BitmapFactory.decodeResource(MyApp.context.getResources(), resId);
		int heigh = bitmap.getHeight();
		int width = bitmap.getWidth();
		int newWidth = 40;
		int newHeight = 40;
		float scaleHeigh = (float)newHeight / heigh;
		float scaleWidth = (float)newWidth /width;
		
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeigh);
		//getBitmap
		return Bitmap.createBitmap(bitmap, 0, 0, width, heigh, matrix, true);
	}
	// 将editText中的emo删除，一次性删除10个字符
	public static void deleteEmoOrText(EditText etContent) {
        // Only the selection start is used; the characters just before it decide whether one code
        // or one character goes.
        int start = etContent.getSelectionStart(); // 开始点
		// At position 0 there is nothing before the cursor, so nothing is deleted.
		if (start > 0) {
			String str = etContent.getText().toString();
			if (!TextUtils.isEmpty(str)) {
			    	String text = str.substring(0, start);
				Pattern pattern = Pattern.compile("\\[emo\\]ue[a-z0-9]{3}");
				// The ten characters ending at the cursor must match the whole code pattern. With
				// hello[emo]ue003 and the cursor at 15, all ten code characters are deleted; with
				// the cursor at 12, the slice llo[emo]ue fails, so one character is removed.
				if (text.length() >= 10
						&&  pattern.matcher(text.substring(start-10,start)).matches()) {
					etContent.getEditableText().delete(start - 10, start);
				} else {
					etContent.getEditableText().delete(start - 1, start);
				}
			}
		}

	}
}
