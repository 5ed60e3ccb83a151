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

	public void setTitle(String title) {
		this.title = title;
	}

	public int getImg() {
		return img;
	}

	public void setImg(int img) {
		this.img = img;
	}
}
