/*
 * Holds one activity record in a mutable object, with nine private fields whose getters and
 * setters store and return values unchanged. It implements Serializable, so instances can pass
 * through Java object serialization. Ints default to 0 and Strings to null until set.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

public class Pioneers_Activity implements Serializable {
	private int pa_Id;//活动id
	private int pa_FlagId;//活动旗帜id
	private int pa_GroupId;//活动的群id
	private int pa_CounselorId;//活动发布人
	private String pa_Title;//活动标题
	/**
	 * Kept as a String, so no date parsing or checking happens here; any text the setter receives
	 * comes back as is.
	 */
	private String pa_Date;//活动时间
	private String pa_Content;//活动内容
	private String pa_Photo;//活动图片
	/**
	 * An int flag rather than a boolean, with no limit on which values it accepts.
	 */
	private int pa_IsDelete;//活动逻辑删除
	
	public String getPa_Title() {
		return pa_Title;
	}
	public void setPa_Title(String pa_Title) {
		this.pa_Title = pa_Title;
	}
	public int getPa_Id() {
		return pa_Id;
	}
	public void setPa_Id(int pa_Id) {
		this.pa_Id = pa_Id;
	}
	public int getPa_FlagId() {
		return pa_FlagId;
	}
	public void setPa_FlagId(int pa_FlagId) {
		this.pa_FlagId = pa_FlagId;
	}
	public int getPa_GroupId() {
		return pa_GroupId;
	}
	public void setPa_GroupId(int pa_GroupId) {
		this.pa_GroupId = pa_GroupId;
	}
	
	public int getPa_CounselorId() {
		return pa_CounselorId;
	}
	public void setPa_CounselorId(int pa_CounselorId) {
		this.pa_CounselorId = pa_CounselorId;
	}
	public String getPa_Date() {
		return pa_Date;
	}
	public void setPa_Date(String pa_Date) {
		this.pa_Date = pa_Date;
	}
	public String getPa_Content() {
		return pa_Content;
	}
	public void setPa_Content(String pa_Content) {
		this.pa_Content = pa_Content;
	}
	public String getPa_Photo() {
		return pa_Photo;
	}
	public void setPa_Photo(String pa_Photo) {
		this.pa_Photo = pa_Photo;
	}
	public int getPa_IsDelete() {
		return pa_IsDelete;
	}
	public void setPa_IsDelete(int pa_IsDelete) {
		this.pa_IsDelete = pa_IsDelete;
	}
}
