/*
 * Pairs a title string with an int avatar value.
 */
package com.dorsatro.tapp.bean;

/**
 * 办公格子
 */
public class GridBean {
	private String title;
	/**
	 * Reads 0 until setAvatar is called.
	 */
	private int avatar;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getAvatar() {
		return avatar;
	}

	public void setAvatar(int avatar) {
		this.avatar = avatar;
	}
}
