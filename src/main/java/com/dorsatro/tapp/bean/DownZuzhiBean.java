/*
 * Plain holder for an organization entry: an int img plus zuzhiid, name and jianjie strings, all
 * set and read through accessors.
 */
package com.dorsatro.tapp.bean;

/**
 * 下级组织
 */
public class DownZuzhiBean {
	/**
	 * An int that reads 0 until setImg is called.
	 */
	private int img;
	private String zuzhiid;
	private String name;
	private String jianjie;

	public int getImg() {
		return img;
	}

	public void setImg(int img) {
		this.img = img;
	}

	public String getZuzhiid() {
		return zuzhiid;
	}

	public void setZuzhiid(String zuzhiid) {
		this.zuzhiid = zuzhiid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getJianjie() {
		return jianjie;
	}

	public void setJianjie(String jianjie) {
		this.jianjie = jianjie;
	}
}
