/*
 * Serializable holder for one personal startup project: an int ppId plus eight strings for the
 * project name, type, use, description, contact, photo, publish time and publisher. Each field has
 * a getter and setter and nothing is validated. serialVersionUID is fixed at 1, so an instance
 * written into a Bundle or Intent extra stays readable while the field list is unchanged.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 * 创业-个人项目
 */
public class service_startbusiness_personalprojecttable implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * ppId is a primitive int, so a record whose id was never set reads 0, the same as a real id
	 * of 0.
	 */
	private int ppId;
	private String ppProjectName;// 项目名称
	private String ppProjectType;// 项目类型
	private String ppProjectUse;// 项目用途
	private String ppDescription;// 项目描述
	private String ppResearcerPhone;// 联系方式
	private String ppPhoto;// 图片
	/**
	 * The publish time is kept as text, so sorting or comparing dates needs parsing first.
	 */
	private String ppDate;// 发布时间
	/**
	 * CreateUserName drops the pp prefix and starts with a capital letter; its accessors keep that
	 * spelling: getCreateUserName and setCreateUserName.
	 */
	private String CreateUserName;// 发布人

	public int getPpId() {
		return ppId;
	}

	public void setPpId(int ppId) {
		this.ppId = ppId;
	}

	public String getPpProjectName() {
		return ppProjectName;
	}

	public void setPpProjectName(String ppProjectName) {
		this.ppProjectName = ppProjectName;
	}

	public String getPpProjectType() {
		return ppProjectType;
	}

	public void setPpProjectType(String ppProjectType) {
		this.ppProjectType = ppProjectType;
	}

	public String getPpProjectUse() {
		return ppProjectUse;
	}

	public void setPpProjectUse(String ppProjectUse) {
		this.ppProjectUse = ppProjectUse;
	}

	public String getPpDescription() {
		return ppDescription;
	}

	public void setPpDescription(String ppDescription) {
		this.ppDescription = ppDescription;
	}

	public String getPpResearcerPhone() {
		return ppResearcerPhone;
	}

	public void setPpResearcerPhone(String ppResearcerPhone) {
		this.ppResearcerPhone = ppResearcerPhone;
	}

	public String getPpPhoto() {
		return ppPhoto;
	}

	public void setPpPhoto(String ppPhoto) {
		this.ppPhoto = ppPhoto;
	}

	public String getPpDate() {
		return ppDate;
	}

	public void setPpDate(String ppDate) {
		this.ppDate = ppDate;
	}

	public String getCreateUserName() {
		return CreateUserName;
	}

	public void setCreateUserName(String CreateUserName) {
		this.CreateUserName = CreateUserName;
	}
}
