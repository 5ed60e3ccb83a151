/*
 * Holds one training record entirely as strings with getters, setters and a toString, and no
 * logic. The times and the two count-like fields, renshuxianzhi and yibaominrenshu, are stored as
 * given, so nothing here parses or compares them. The fixed serialVersionUID of 1 keeps older
 * serialized copies readable after fields change, as long as that value itself is left alone.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 * @Description:TODO(培训活动对象)<br>
 */
public class PeixunBean implements Serializable{
	/**
	 * @Fields serialVersionUID TODO(序列化)
	 */
	private static final long serialVersionUID = 1L;
	private String peixunid;
	private String title;
	private String jubanzuzhi;
	private String content;
	private String didian;
	private String begintime;
	private String endtime;
	private String renshuxianzhi;
	private String yibaominrenshu;
	private String type;
	/**
	 * avatarurl is declared after its accessors, which Java allows; it is still serialized and is
	 * printed last by toString.
	 */
	public String getAvatarurl() {
		return avatarurl;
	}
	public void setAvatarurl(String avatarurl) {
		this.avatarurl = avatarurl;
	}
	private String avatarurl;
	public String getPeixunid() {
		return peixunid;
	}
	public void setPeixunid(String peixunid) {
		this.peixunid = peixunid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getJubanzuzhi() {
		return jubanzuzhi;
	}
	public void setJubanzuzhi(String jubanzuzhi) {
		this.jubanzuzhi = jubanzuzhi;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getDidian() {
		return didian;
	}
	public void setDidian(String didian) {
		this.didian = didian;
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
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	/**
	 * Concatenation turns any unset field into the text null, and a new field appears here only if
	 * it is added by hand.
	 */
	@Override
	public String toString() {
		return "PeixunBean [peixunid=" + peixunid + ", title=" + title
				+ ", jubanzuzhi=" + jubanzuzhi + ", content=" + content
				+ ", didian=" + didian + ", begintime=" + begintime
				+ ", endtime=" + endtime + ", renshuxianzhi=" + renshuxianzhi
				+ ", yibaominrenshu=" + yibaominrenshu + ", type=" + type
				+ ", avatarurl=" + avatarurl + "]";
	}
	
	
}
