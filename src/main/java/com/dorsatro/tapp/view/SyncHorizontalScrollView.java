/*
 * Horizontal scroller for a tab title bar that shows or hides left and right arrow images
 * depending on the scroll position. setSomeParam must be called first with the content view, both
 * arrows, an activity and the visible width; until then showAndHideArrow does nothing. Every
 * scroll change reruns the check.
 */
package com.dorsatro.tapp.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 页卡标题栏：滚动时按位置显示或隐藏左右箭头
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {
	private View view;
	private ImageView leftImage;
	private ImageView rightImage;
	private int windowWitdh = 0;
	private Activity mContext;

	public SyncHorizontalScrollView(Context context) {
		super(context);
	}

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * @param view 标题栏内容，滚动时据其宽度判断箭头
	 */
	public void setSomeParam(View view, ImageView leftImage, ImageView rightImage, Activity context, int windowWitdh) {
		this.mContext = context;
		this.view = view;
		this.leftImage = leftImage;
		this.rightImage = rightImage;
		this.windowWitdh = windowWitdh;
	}

	/**
	 * 内容比屏幕宽时：在最左端只显示右箭头，在最右端只显示左箭头，中间两个都显示
	 */
	public void showAndHideArrow() {
		// mContext serves as the "configured" marker, because setSomeParam sets all the references
		// together.
		if (mContext == null) {
			return;
		}
		// Content no wider than windowWitdh cannot scroll, so both arrows are hidden.
		if (view.getWidth() <= windowWitdh) {
			leftImage.setVisibility(View.GONE);
			rightImage.setVisibility(View.GONE);
		} else if (getScrollX() == 0) {
			leftImage.setVisibility(View.GONE);
			rightImage.setVisibility(View.VISIBLE);
		} else if (view.getWidth() - windowWitdh == getScrollX()) {
			leftImage.setVisibility(View.VISIBLE);
			rightImage.setVisibility(View.GONE);
		} else {
			leftImage.setVisibility(View.VISIBLE);
			rightImage.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Runs after the superclass call, so getScrollX already holds the new position.
		showAndHideArrow();
	}
}
