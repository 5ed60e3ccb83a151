/*
 * Row model for a selectable list: a boolean checked flag, several string fields and a separate
 * strChecked string.
 */
package com.dorsatro.tapp.bean;

/**
 * 文件发送的组织或人员
 */
public class WenJianScBean {
	/**
	 * Defaults to false. Nothing ties it to strChecked, so updating one leaves the other as it
	 * was.
	 */
	private boolean checked;
	private String zuzhiid;
	private String name;
	private String number;
	private String role;
	/**
	 * Starts as the empty string rather than null, so getStrChecked returns non-null until
	 * setStrChecked is given null.
	 */
	private String strChecked = "";

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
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

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getStrChecked() {
		return strChecked;
	}

	public void setStrChecked(String strChecked) {
		this.strChecked = strChecked;
	}
}
