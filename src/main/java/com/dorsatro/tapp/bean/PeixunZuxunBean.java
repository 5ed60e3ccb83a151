/*
 * Holds one inquiry record as six string fields with getters, setters and a toString, and no
 * logic; the time is a string stored as given.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 * @Description:TODO(组织培训的咨询Bean)<br>
 */
public class PeixunZuxunBean implements Serializable{
	/**
	 * @Fields serialVersionUID TODO(序列化)
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The fixed serialVersionUID above keeps older serialized copies readable after fields are
	 * added or removed; changing that value makes them fail with InvalidClassException.
	 */
	private String peixunzixunid;
	private String title;
	private String time;
	private String content;
	private String bianji;
	private String fabuzuzhi;
	public String getPeixunzixunid() {
		return peixunzixunid;
	}
	public void setPeixunzixunid(String peixunzixunid) {
		this.peixunzixunid = peixunzixunid;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getBianji() {
		return bianji;
	}
	public void setBianji(String bianji) {
		this.bianji = bianji;
	}
	public String getFabuzuzhi() {
		return fabuzuzhi;
	}
	public void setFabuzuzhi(String fabuzuzhi) {
		this.fabuzuzhi = fabuzuzhi;
	}
	/**
	 * Prints all six fields in declaration order, with unset ones shown as null.
	 */
	@Override
	public String toString() {
		return "PeixunZuxunBean [peixunzixunid=" + peixunzixunid + ", title="
				+ title + ", time=" + time + ", content=" + content
				+ ", bianji=" + bianji + ", fabuzuzhi=" + fabuzuzhi + "]";
	}
	

}
