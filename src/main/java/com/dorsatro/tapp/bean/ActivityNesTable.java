/*
 * Serializable data holder for one activity record: fifteen private fields, each with a plain
 * getter and setter, and no validation or derived values. Dates are kept as strings exactly as
 * set, so any parsing or ordering is left to callers. The id, group id, type and head count are
 * ints that read as 0 when never set.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 * @param AName
 *            : 活动名称
 * @param APhoto
 *            : 图片
 * @param AUnit
 *            : 主办单位
 * @param AContent
 *            : 活动概要
 * @param AStartDate
 *            : 开始时间
 * @param AEndDate
 *            : 结束时间
 * @param ARecruitEndDate
 *            : 招募截至时间
 * @param AAddress
 *            : 活动地址
 * @param AlinkUser
 *            : 联系人姓名
 * @param AlinkTel
 *            : 联系人号码
 * @param AReleaseDate
 *            : 发布时间
 * @param renNumber
 *            :当前人员数目
 * 
 */
public class ActivityNesTable implements Serializable {
	/**
	 * Primitive int, so an object that was never given an id reports 0 rather than null.
	 */
	private int anId;
	private String anName;
	private String anPhoto;
	private String anUnit;
	private String anContent;
	/**
	 * The start, end, recruitment-end and release dates are plain strings, and nothing here checks
	 * their format or that end follows start. Comparing them as strings orders them correctly only
	 * if every value uses one fixed-width format.
	 */
	private String anStartDate;
	private String anEndDate;
	private String anRecruitEndDate;
	private String anAddress;
	private String anlinkUser;
	private String anlinkTel;
	private String anReleaseDate;
	private int anGroupId;
	private int anType;
	/**
	 * The head count is stored as given; no setter enforces a range, so a negative value is kept
	 * as-is.
	 */
	private int renNumber;

	public int getAnId() {
		return anId;
	}

	public void setAnId(int anId) {
		this.anId = anId;
	}

	public String getAnName() {
		return anName;
	}

	public void setAnName(String anName) {
		this.anName = anName;
	}

	public String getAnPhoto() {
		return anPhoto;
	}

	public void setAnPhoto(String anPhoto) {
		this.anPhoto = anPhoto;
	}

	public String getAnUnit() {
		return anUnit;
	}

	public void setAnUnit(String anUnit) {
		this.anUnit = anUnit;
	}

	public String getAnContent() {
		return anContent;
	}

	public void setAnContent(String anContent) {
		this.anContent = anContent;
	}

	public String getAnStartDate() {
		return anStartDate;
	}

	public void setAnStartDate(String anStartDate) {
		this.anStartDate = anStartDate;
	}

	public String getAnEndDate() {
		return anEndDate;
	}

	public void setAnEndDate(String anEndDate) {
		this.anEndDate = anEndDate;
	}

	public String getAnRecruitEndDate() {
		return anRecruitEndDate;
	}

	public void setAnRecruitEndDate(String anRecruitEndDate) {
		this.anRecruitEndDate = anRecruitEndDate;
	}

	public String getAnAddress() {
		return anAddress;
	}

	public void setAnAddress(String anAddress) {
		this.anAddress = anAddress;
	}

	public String getAnlinkUser() {
		return anlinkUser;
	}

	public void setAnlinkUser(String anlinkUser) {
		this.anlinkUser = anlinkUser;
	}

	public String getAnlinkTel() {
		return anlinkTel;
	}

	public void setAnlinkTel(String anlinkTel) {
		this.anlinkTel = anlinkTel;
	}

	public String getAnReleaseDate() {
		return anReleaseDate;
	}

	public void setAnReleaseDate(String anReleaseDate) {
		this.anReleaseDate = anReleaseDate;
	}

	public int getRenNumber() {
		return renNumber;
	}

	public void setRenNumber(int renNumber) {
		this.renNumber = renNumber;
	}

	public int getAnGroupId() {
		return anGroupId;
	}

	public void setAnGroupId(int anGroupId) {
		this.anGroupId = anGroupId;
	}

	public int getAnType() {
		return anType;
	}

	public void setAnType(int anType) {
		this.anType = anType;
	}

}
