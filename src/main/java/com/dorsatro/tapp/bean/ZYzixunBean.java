/*
 * Returns a title string and an int img through getters, and img reads 0 unless assigned.
 */
package com.dorsatro.tapp.bean;

/**
 * 志愿资讯
 */
public class ZYzixunBean {

	private String title;
	private int img;

	public String getTitle() {
		return title;
	}

	public int getImg() {
		return img;
	}
}
