/*
 * Serializable holder for a notice, keeping every field as a string with no parsing or checks in
 * any accessor.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 * 公告
 */
public class GongGaoBean implements Serializable {
	/**
	 * An explicit version id keeps serialized copies readable for as long as this value is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String gonggaoid;
	private String title;
	private String name;
	/**
	 * Stored as text exactly as set. Nothing here parses or formats it.
	 */
	private String time;
	private String content;
	private String gongshifanwei;

	public void setGonggaoid(String gonggaoid) {
		this.gonggaoid = gonggaoid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getGongshifanwei() {
		return gongshifanwei;
	}

	public void setGongshifanwei(String gongshifanwei) {
		this.gongshifanwei = gongshifanwei;
	}
}
