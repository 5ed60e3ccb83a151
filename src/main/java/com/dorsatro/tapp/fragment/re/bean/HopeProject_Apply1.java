/*
 * Holds one sign-up entry: who applied (name, phone, user id and an embedded user profile), for
 * which activity (id and name), an extra content text, an inviter id and an integer status. All
 * accessors read or write their field without checks. The nested profile is Serializable too, so
 * the whole record serializes together.
 */
package com.dorsatro.tapp.fragment.re.bean;

import java.io.Serializable;

/**
 * Sign-up record for an activity.
 */
public class HopeProject_Apply1 implements Serializable {
	private String ha_ActivityName;
	public String getHa_ActivityName() {
		return ha_ActivityName;
	}
	public void setHa_ActivityName(String ha_ActivityName) {
		this.ha_ActivityName = ha_ActivityName;
	}
	private String ha_Name;
	public String getHa_Name() {
		return ha_Name;
	}
	public void setHa_Name(String ha_Name) {
		this.ha_Name = ha_Name;
	}
	private String ha_Phone;
	public String getHa_Phone() {
		return ha_Phone;
	}
	public void setHa_Phone(String ha_Phone) {
		this.ha_Phone = ha_Phone;
	}
	/**
	 * Embedded profile of the applicant; it stays null until its setter is called.
	 */
	private UserBasicInfoTable1 userbasicinfotable;
	public UserBasicInfoTable1 getUserbasicinfotable() {
		return userbasicinfotable;
	}
	public void setUserbasicinfotable1(UserBasicInfoTable1 userbasicinfotable) {
		this.userbasicinfotable = userbasicinfotable;
	}
	private int ha_Id;//报名主键
	private int ha_UserId;//用户id
	/**
	 * Unlike the other ids this one is a String, so an absent inviter reads as null rather than 0.
	 */
	private String ha_JoinId;//邀请人id
	private String ha_Join_Content;//报名内容
	private int ha_ActivityId;//活动id
	/**
	 * Plain int with no range checks; an unset status reads as 0.
	 */
	private int ha_Status;//状态
	public int getHa_Id() {
		return ha_Id;
	}
	public void setHa_Id(int ha_Id) {
		this.ha_Id = ha_Id;
	}
	public int getHa_UserId() {
		return ha_UserId;
	}
	public void setHa_UserId(int ha_UserId) {
		this.ha_UserId = ha_UserId;
	}
	public String getHa_JoinId() {
		return ha_JoinId;
	}
	public void setHa_JoinId(String ha_JoinId) {
		this.ha_JoinId = ha_JoinId;
	}
	public String getHa_Join_Content() {
		return ha_Join_Content;
	}
	public void setHa_Join_Content(String ha_Join_Content) {
		this.ha_Join_Content = ha_Join_Content;
	}
	public int getHa_ActivityId() {
		return ha_ActivityId;
	}
	public void setHa_ActivityId(int ha_ActivityId) {
		this.ha_ActivityId = ha_ActivityId;
	}
	public int getHa_Status() {
		return ha_Status;
	}
	public void setHa_Status(int ha_Status) {
		this.ha_Status = ha_Status;
	}
}
