/*
 * Serializable record of six string fields with plain getters and setters and a toString for
 * debugging; serialVersionUID is fixed at 1.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 * 服务资讯
 * 
 */
public class FuwuZixunBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * All values, including the id and time, are strings kept exactly as set. Nothing parses or
	 * validates them, and an unset field is null.
	 */
	private String fuwuzixunid;
	private String title;
	private String time;
	private String content;
	private String bianji;
	private String fabuzuzhi;

	public String getFuwuzixunid() {
		return fuwuzixunid;
	}

	public void setFuwuzixunid(String fuwuzixunid) {
		this.fuwuzixunid = fuwuzixunid;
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

	@Override
	public String toString() {
		// Prints every field, with content in full and null fields shown as the text null.
		return "FuwuZixunBean [fuwuzixunid=" + fuwuzixunid + ", title="
				+ title + ", time=" + time + ", content=" + content
				+ ", bianji=" + bianji + ", fabuzuzhi=" + fabuzuzhi + "]";
	}

}
