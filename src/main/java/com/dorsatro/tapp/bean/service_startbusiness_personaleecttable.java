/*
 * Serializable holder for one e-commerce advertisement: an int peId plus eight strings for the
 * product, its users, description, contact, photo, publish time and publisher. Each field has a
 * getter and setter and nothing is validated. serialVersionUID is fixed at 1, so an instance
 * written into a Bundle or Intent extra stays readable while the field list is unchanged.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 * 创业-电商广告
 */
public class service_startbusiness_personaleecttable implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * peId is a primitive int, so a record whose id was never set reads 0, the same as a real id
	 * of 0.
	 */
	private int peId;
	private String peProductName;// 产品名称
	private String peProductType;// 产品类型
	private String peProductUser;// 用户范围
	private String peDescription;// 产品描述
	private String peResearcerPhone;// 联系方式
	private String pePhoto;// 图片
	/**
	 * The publish time is kept as text, so sorting or comparing dates needs parsing first.
	 */
	private String peDate;// 发布时间
	/**
	 * CreateUserName drops the pe prefix and starts with a capital letter; its accessors keep that
	 * spelling: getCreateUserName and setCreateUserName.
	 */
	private String CreateUserName;// 发布人

	public int getPeId() {
		return peId;
	}

	public void setPeId(int peId) {
		this.peId = peId;
	}

	public String getPeProductName() {
		return peProductName;
	}

	public void setPeProductName(String peProductName) {
		this.peProductName = peProductName;
	}

	public String getPeProductType() {
		return peProductType;
	}

	public void setPeProductType(String peProductType) {
		this.peProductType = peProductType;
	}

	public String getPeProductUser() {
		return peProductUser;
	}

	public void setPeProductUser(String peProductUser) {
		this.peProductUser = peProductUser;
	}

	public String getPeDescription() {
		return peDescription;
	}

	public void setPeDescription(String peDescription) {
		this.peDescription = peDescription;
	}

	public String getPeResearcerPhone() {
		return peResearcerPhone;
	}

	public void setPeResearcerPhone(String peResearcerPhone) {
		this.peResearcerPhone = peResearcerPhone;
	}

	public String getPePhoto() {
		return pePhoto;
	}

	public void setPePhoto(String pePhoto) {
		this.pePhoto = pePhoto;
	}

	public String getPeDate() {
		return peDate;
	}

	public void setPeDate(String peDate) {
		this.peDate = peDate;
	}

	public String getCreateUserName() {
		return CreateUserName;
	}

	public void setCreateUserName(String CreateUserName) {
		this.CreateUserName = CreateUserName;
	}
}
