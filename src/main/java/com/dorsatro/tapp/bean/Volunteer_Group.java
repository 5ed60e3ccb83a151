/*
 * Holds vgName, vgDescription and createDate as strings, each with a getter and setter and no
 * checks.
 */
package com.dorsatro.tapp.bean;

/**
 * 志愿组织（认证查询）
 */
public class Volunteer_Group {

	private String vgName;
	private String vgDescription;
	/**
	 * Kept as text in whatever form it was set. Nothing here parses it.
	 */
	private String createDate;

	public String getVgName() {
		return vgName;
	}

	public void setVgName(String vgName) {
		this.vgName = vgName;
	}

	public String getVgDescription() {
		return vgDescription;
	}

	public void setVgDescription(String vgDescription) {
		this.vgDescription = vgDescription;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
