/*
 * Holder for one volunteer's ranking row: two name strings and four int counters, each with a
 * getter and setter that keep the UI_ field spelling, such as setUI_Name.
 */
package com.dorsatro.tapp.bean;

/**
 * 志愿者积分排名
 */
public class ZhiYuanPaiMingBean {

	private String UI_Name;
	private String UI_NickName;
	/**
	 * The four counters are primitive ints, so a row that was never filled in reads 0 rather than
	 * null.
	 */
	private int vgNumber;
	private int vgWeek;
	private int vgMonth;
	private int vgYear;

	public String getUI_Name() {
		return UI_Name;
	}

	public void setUI_Name(String UI_Name) {
		this.UI_Name = UI_Name;
	}

	public String getUI_NickName() {
		return UI_NickName;
	}

	public void setUI_NickName(String UI_NickName) {
		this.UI_NickName = UI_NickName;
	}

	public int getVgNumber() {
		return vgNumber;
	}

	public void setVgNumber(int vgNumber) {
		this.vgNumber = vgNumber;
	}

	public int getVgWeek() {
		return vgWeek;
	}

	public void setVgWeek(int vgWeek) {
		this.vgWeek = vgWeek;
	}

	public int getVgMonth() {
		return vgMonth;
	}

	public void setVgMonth(int vgMonth) {
		this.vgMonth = vgMonth;
	}

	public int getVgYear() {
		return vgYear;
	}

	public void setVgYear(int vgYear) {
		this.vgYear = vgYear;
	}
}
