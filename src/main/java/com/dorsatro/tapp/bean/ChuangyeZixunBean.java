/*
 * Serializable record of ten string fields, each with a plain getter and setter, plus a toString
 * that prints every field for debugging. serialVersionUID is pinned at 1, so the serialized form
 * keeps the same version id when fields change.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

public class ChuangyeZixunBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The id is a String, unlike the int ids of several other beans in this package, so equality
	 * checks need equals rather than ==. An unset id is null.
	 */
	private String chuangyeid;
	private String title;
	private String fabuzuzhi;
	private String content;
	private String jubandidian;
	private String begintime;
	private String endtime;
	private String renshuxianzhi;
	private String yibaominrenshu;
	private String keyibaomin;

	public String getChuangyeid() {
		return chuangyeid;
	}

	public void setChuangyeid(String chuangyeid) {
		this.chuangyeid = chuangyeid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFabuzuzhi() {
		return fabuzuzhi;
	}

	public void setFabuzuzhi(String fabuzuzhi) {
		this.fabuzuzhi = fabuzuzhi;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getJubandidian() {
		return jubandidian;
	}

	public void setJubandidian(String jubandidian) {
		this.jubandidian = jubandidian;
	}

	public String getBegintime() {
		return begintime;
	}

	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getRenshuxianzhi() {
		return renshuxianzhi;
	}

	public void setRenshuxianzhi(String renshuxianzhi) {
		this.renshuxianzhi = renshuxianzhi;
	}

	public String getYibaominrenshu() {
		return yibaominrenshu;
	}

	public void setYibaominrenshu(String yibaominrenshu) {
		this.yibaominrenshu = yibaominrenshu;
	}

	public String getKeyibaomin() {
		return keyibaomin;
	}

	public void setKeyibaomin(String keyibaomin) {
		this.keyibaomin = keyibaomin;
	}

	@Override
	public String toString() {
		// String concatenation prints an unset field as the text null instead of throwing. Content
		// is included in full, so long content makes the result equally long.
		return "ChuangyeZixunBean [chuangyeid=" + chuangyeid + ", title="
				+ title + ", fabuzuzhi=" + fabuzuzhi + ", content=" + content
				+ ", jubandidian=" + jubandidian + ", begintime=" + begintime
				+ ", endtime=" + endtime + ", renshuxianzhi=" + renshuxianzhi
				+ ", yibaominrenshu=" + yibaominrenshu + ", keyibaomin="
				+ keyibaomin + "]";
	}

}
