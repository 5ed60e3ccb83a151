/*
 * Holds one notification record in a mutable, Serializable object with eight private fields and
 * plain getters and setters that store values as given. The group is carried both as an id and as
 * a name.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

public class Pioneers_Notify implements Serializable {
	private int pn_Id;//通知id
	private int pn_GroupId;//群id
	private int pn_CounselorId;//管理员id
	private String pn_Title;//通知标题
	/**
	 * A String, so no date parsing or ordering happens in this class.
	 */
	private String pn_Date;//通知时间
	private String pn_Content;//通知内容
	private int pn_IsDelete;//通知是否删除
	/**
	 * Set apart from pn_GroupId; the class does not keep the name matching the id.
	 */
	private String pn_GroupName;//群名称
	
	
	public String getPn_GroupName() {
		return pn_GroupName;
	}
	public void setPn_GroupName(String pn_GroupName) {
		this.pn_GroupName = pn_GroupName;
	}
	public int getPn_Id() {
		return pn_Id;
	}
	public void setPn_Id(int pn_Id) {
		this.pn_Id = pn_Id;
	}
	public int getPn_GroupId() {
		return pn_GroupId;
	}
	public void setPn_GroupId(int pn_GroupId) {
		this.pn_GroupId = pn_GroupId;
	}
	public int getPn_CounselorId() {
		return pn_CounselorId;
	}
	public void setPn_CounselorId(int pn_CounselorId) {
		this.pn_CounselorId = pn_CounselorId;
	}
	public String getPn_Date() {
		return pn_Date;
	}
	public void setPn_Date(String pn_Date) {
		this.pn_Date = pn_Date;
	}
	public String getPn_Content() {
		return pn_Content;
	}
	public void setPn_Content(String pn_Content) {
		this.pn_Content = pn_Content;
	}
	public int getPn_IsDelete() {
		return pn_IsDelete;
	}
	public void setPn_IsDelete(int pn_IsDelete) {
		this.pn_IsDelete = pn_IsDelete;
	}
	public String getPn_Title() {
		return pn_Title;
	}
	public void setPn_Title(String pn_Title) {
		this.pn_Title = pn_Title;
	}
	
}
