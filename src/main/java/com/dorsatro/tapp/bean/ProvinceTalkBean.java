/*
 * Holds one title string, set and read through its accessors.
 */
package com.dorsatro.tapp.bean;

/**
 * 省级讲话
 */
public class ProvinceTalkBean {
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
