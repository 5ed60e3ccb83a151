/*
 * Holds one activity record as plain fields with getters and setters and no logic of its own. Tag
 * data is carried twice, as the ha_FlagIds string and as the flags list of
 * HopeProject_ActivityFlag objects, and nothing here keeps the two in step, so whoever fills one
 * must fill the other. The class implements Serializable without a declared serialVersionUID, so
 * the JVM derives one from the class shape, and adding or removing a field stops older serialized
 * copies from being read.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;
import java.util.List;

//爱心事务内容
public class HopeProject_Activity implements Serializable {
	
	private int  				ha_Id ;				//活动编号
	private int  				ha_UserId ;			//用户Id
	private String  			ha_Title ;			//活动主题
	private String  			ha_Address ;		//活动地点
	private String  			ha_Content ;		//活动内容
	/**
	 * Start and end dates are plain strings; nothing here parses them or checks that the end comes
	 * after the start.
	 */
	private String  			ha_StartDate ;		//开始时间
	private String  			ha_EndDate ;		//结束时间
	private String  			ha_Photo ;			//附件可以有多个图片
	private String				ha_FlagIds ;		//标签ID
	private List<HopeProject_ActivityFlag> flags ;	
	
	public List<HopeProject_ActivityFlag> getFlags() {
		return flags;
	}
	public void setFlags(List<HopeProject_ActivityFlag> flags) {
		this.flags = flags;
	}				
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
	public String getHa_Title() {
		return ha_Title;
	}
	public void setHa_Title(String ha_Title) {
		this.ha_Title = ha_Title;
	}
	public String getHa_Address() {
		return ha_Address;
	}
	public void setHa_Address(String ha_Address) {
		this.ha_Address = ha_Address;
	}
	public String getHa_Content() {
		return ha_Content;
	}
	public void setHa_Content(String ha_Content) {
		this.ha_Content = ha_Content;
	}
	public String getHa_StartDate() {
		return ha_StartDate;
	}
	public void setHa_StartDate(String ha_StartDate) {
		this.ha_StartDate = ha_StartDate;
	}
	public String getHa_EndDate() {
		return ha_EndDate;
	}
	public void setHa_EndDate(String ha_EndDate) {
		this.ha_EndDate = ha_EndDate;
	}
	public String getHa_Photo() {
		return ha_Photo;
	}
	public void setHa_Photo(String ha_Photo) {
		this.ha_Photo = ha_Photo;
	}
	public String getHa_FlagIds() {
		return ha_FlagIds;
	}
	public void setHa_FlagIds(String ha_FlagIds) {
		this.ha_FlagIds = ha_FlagIds;
	}
	
			
}
