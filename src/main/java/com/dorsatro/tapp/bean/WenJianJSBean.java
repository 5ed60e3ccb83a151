/*
 * Wraps a single name string with a getter and setter.
 */
package com.dorsatro.tapp.bean;

/**
 * 接收的文件
 */
public class WenJianJSBean {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
