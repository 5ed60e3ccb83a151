/*
 * Holds one application record in a mutable, Serializable object with twelve private fields, each
 * with its own getter and setter and no checks. Some fields are ids and some are display text such
 * as names and phone. Nothing here keeps an id and its matching name in step; callers fill both.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

public class Pioneers_Apply implements Serializable{
	private int pa_Id;//申请案id
	private int pa_GroupId;//申请群id
	private String pa_GroupName;//申请群
	private int pa_UserId;//申请人id
	private int pa_AuditId;//申请审核人id
	/**
	 * The setter assigns without this because its parameter uR_Name differs from the field only in
	 * the case of its first letter.
	 */
	private String UR_Name;//申请人名字
	private String pa_AuditRealName;//审核人名字
	private String pa_Role;//申请人权限
	/**
	 * Stored as a String while pa_GroupId is an int, so comparing the two needs a conversion by
	 * the caller.
	 */
	private String pa_ParentId;//父群id
	private String pa_Date;//日期
	/**
	 * An int with no range check; any value the setter gets is kept.
	 */
	private int pa_Status;//状态
	/**
	 * Follows bean naming as getUcPhone and setUcPhone, and stays null until set.
	 */
	private String ucPhone;//申请人电话
	
	
	
	public String getUcPhone() {
		return ucPhone;
	}
	public void setUcPhone(String ucPhone) {
		this.ucPhone = ucPhone;
	}
	public int getPa_Id() {
		return pa_Id;
	}
	public void setPa_Id(int pa_Id) {
		this.pa_Id = pa_Id;
	}
	public int getPa_GroupId() {
		return pa_GroupId;
	}
	public void setPa_GroupId(int pa_GroupId) {
		this.pa_GroupId = pa_GroupId;
	}
	public String getPa_GroupName() {
		return pa_GroupName;
	}
	public void setPa_GroupName(String pa_GroupName) {
		this.pa_GroupName = pa_GroupName;
	}
	public int getPa_UserId() {
		return pa_UserId;
	}
	public void setPa_UserId(int pa_UserId) {
		this.pa_UserId = pa_UserId;
	}
	public int getPa_AuditId() {
		return pa_AuditId;
	}
	public void setPa_AuditId(int pa_AuditId) {
		this.pa_AuditId = pa_AuditId;
	}
	public String getPa_Date() {
		return pa_Date;
	}
	public void setPa_Date(String pa_Date) {
		this.pa_Date = pa_Date;
	}
	public int getPa_Status() {
		return pa_Status;
	}
	public void setPa_Status(int pa_Status) {
		this.pa_Status = pa_Status;
	}
	public String getUR_Name() {
		return UR_Name;
	}
	public void setUR_Name(String uR_Name) {
		UR_Name = uR_Name;
	}
	public String getPa_Role() {
		return pa_Role;
	}
	public void setPa_Role(String pa_Role) {
		this.pa_Role = pa_Role;
	}
	public String getPa_AuditRealName() {
		return pa_AuditRealName;
	}
	public void setPa_AuditRealName(String pa_AuditRealName) {
		this.pa_AuditRealName = pa_AuditRealName;
	}
	public String getPa_ParentId() {
		return pa_ParentId;
	}
	public void setPa_ParentId(String pa_ParentId) {
		this.pa_ParentId = pa_ParentId;
	}
	
}
