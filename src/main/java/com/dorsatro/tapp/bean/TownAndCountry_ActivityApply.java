/*
 * Holds one application to an activity in a mutable object with nine private fields and plain
 * getters and setters. Unlike the activity record, it does not implement Serializable, so Java
 * object serialization of an instance fails with NotSerializableException. Setters assign without
 * this because each parameter differs from its field only in the case of its first letter.
 */
package com.dorsatro.tapp.bean;

/**
 * 城乡活动申请
 *
 */
public class TownAndCountry_ActivityApply {

	private int TACAA_Id;//申请记录id
	
	/**
	 * Links by int id only; nothing here checks that the activity exists.
	 */
	private int TACAA_ActivityId;//申请的活动id
	private int TACAA_UserId;//申请者的用户ID
	private int TACAA_AuditId;// 申请活动的审查者的用户ID
	private String TACAA_Advance;// 活动申请的缘由
	/**
	 * Both dates are Strings; no order between creation and audit is enforced.
	 */
	private String TACAA_CreateDate;//申请开始时间
	private String TACAA_AuditDate;// 申请审核的时间
	/**
	 * An int with no range check.
	 */
	private int TACAA_Status;// 申请审核的结果
	
	/**
	 * Set separately from TACAA_UserId, so the name and the id are not kept in step.
	 */
	private String TACAA_Name;//申请人用户名
	public String getTACAA_Name() {
		return TACAA_Name;
	}
	public void setTACAA_Name(String tACAA_Name) {
		TACAA_Name = tACAA_Name;
	}
	public int getTACAA_Id() {
		return TACAA_Id;
	}
	public void setTACAA_Id(int tACAA_Id) {
		TACAA_Id = tACAA_Id;
	}
	public int getTACAA_ActivityId() {
		return TACAA_ActivityId;
	}
	public void setTACAA_ActivityId(int tACAA_ActivityId) {
		TACAA_ActivityId = tACAA_ActivityId;
	}
	public int getTACAA_UserId() {
		return TACAA_UserId;
	}
	public void setTACAA_UserId(int tACAA_UserId) {
		TACAA_UserId = tACAA_UserId;
	}
	public int getTACAA_AuditId() {
		return TACAA_AuditId;
	}
	public void setTACAA_AuditId(int tACAA_AuditId) {
		TACAA_AuditId = tACAA_AuditId;
	}
	public String getTACAA_Advance() {
		return TACAA_Advance;
	}
	public void setTACAA_Advance(String tACAA_Advance) {
		TACAA_Advance = tACAA_Advance;
	}
	public String getTACAA_CreateDate() {
		return TACAA_CreateDate;
	}
	public void setTACAA_CreateDate(String tACAA_CreateDate) {
		TACAA_CreateDate = tACAA_CreateDate;
	}
	public String getTACAA_AuditDate() {
		return TACAA_AuditDate;
	}
	public void setTACAA_AuditDate(String tACAA_AuditDate) {
		TACAA_AuditDate = tACAA_AuditDate;
	}
	public int getTACAA_Status() {
		return TACAA_Status;
	}
	public void setTACAA_Status(int tACAA_Status) {
		TACAA_Status = tACAA_Status;
	}
}
