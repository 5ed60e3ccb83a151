/*
 * Holds one activity record in a mutable, Serializable object with a fixed serialization id and
 * fourteen private fields, each with a getter and setter. Setters assign without this, relying on
 * parameter names that differ from the field only in the case of the first letter. No field is
 * checked against another.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 * 城乡活动
 *
 */
public class TownAndCountry_Activity implements Serializable{
	
	/**
	 * Java serialization compares this number when reading a stream. Keeping it at 1L lets streams
	 * written before a compatible field change still load, while changing it makes older streams
	 * fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	private int TACA_Id;//活动id
	private String TACA_Title;//活动标题
	private String TACA_Photo;//活动图片
	private String TACA_Content;//活动内容
	private String TACA_Location;//活动地址
	/**
	 * Start and end are separate Strings; the class never checks that the end comes after the
	 * start.
	 */
	private String TACA_StartDate;//活动开始时间
	private String TACA_EndDate;//活动结束时间
	private String TACA_CreateDate;//活动创建时间
	/**
	 * The flag and the delete date below are set independently, so either can be set without the
	 * other.
	 */
	private int TACA_IsDelete;//活动是否删除
	private String TACA_DeleteDate;//活动删除时间
	private int TACA_UserId;//活动创建者
	private int TACA_AuditId;//活动审核人
	private int TACA_Status;//活动申请结果
	
	/**
	 * Display text set separately from TACA_UserId; nothing ties the name to that id.
	 */
	private String TACA_Name;//活动创建者名字
	
	public String getTACA_Name() {
		return TACA_Name;
	}
	public void setTACA_Name(String tACA_Name) {
		TACA_Name = tACA_Name;
	}
	public int getTACA_Id() {
		return TACA_Id;
	}
	public void setTACA_Id(int tACA_Id) {
		TACA_Id = tACA_Id;
	}
	public String getTACA_Title() {
		return TACA_Title;
	}
	public void setTACA_Title(String tACA_Title) {
		TACA_Title = tACA_Title;
	}
	public String getTACA_Photo() {
		return TACA_Photo;
	}
	public void setTACA_Photo(String tACA_Photo) {
		TACA_Photo = tACA_Photo;
	}
	public String getTACA_Content() {
		return TACA_Content;
	}
	public void setTACA_Content(String tACA_Content) {
		TACA_Content = tACA_Content;
	}
	public String getTACA_Location() {
		return TACA_Location;
	}
	public void setTACA_Location(String tACA_Location) {
		TACA_Location = tACA_Location;
	}
	public String getTACA_StartDate() {
		return TACA_StartDate;
	}
	public void setTACA_StartDate(String tACA_StartDate) {
		TACA_StartDate = tACA_StartDate;
	}
	public String getTACA_EndDate() {
		return TACA_EndDate;
	}
	public void setTACA_EndDate(String tACA_EndDate) {
		TACA_EndDate = tACA_EndDate;
	}
	public String getTACA_CreateDate() {
		return TACA_CreateDate;
	}
	public void setTACA_CreateDate(String tACA_CreateDate) {
		TACA_CreateDate = tACA_CreateDate;
	}
	public int getTACA_IsDelete() {
		return TACA_IsDelete;
	}
	public void setTACA_IsDelete(int tACA_IsDelete) {
		TACA_IsDelete = tACA_IsDelete;
	}
	public String getTACA_DeleteDate() {
		return TACA_DeleteDate;
	}
	public void setTACA_DeleteDate(String tACA_DeleteDate) {
		TACA_DeleteDate = tACA_DeleteDate;
	}
	public int getTACA_UserId() {
		return TACA_UserId;
	}
	public void setTACA_UserId(int tACA_UserId) {
		TACA_UserId = tACA_UserId;
	}
	public int getTACA_AuditId() {
		return TACA_AuditId;
	}
	public void setTACA_AuditId(int tACA_AuditId) {
		TACA_AuditId = tACA_AuditId;
	}
	public int getTACA_Status() {
		return TACA_Status;
	}
	public void setTACA_Status(int tACA_Status) {
		TACA_Status = tACA_Status;
	}
}
