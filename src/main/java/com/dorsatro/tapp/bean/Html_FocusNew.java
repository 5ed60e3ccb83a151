/*
 * Holds one followed-update entry as flat fields with getters and setters, added on top of
 * whatever Focus_News supplies. The @SuppressWarnings("serial") only silences the compiler warning
 * about the missing serialVersionUID. The JVM still derives one from the class shape, so changing
 * fields stops older serialized copies from being read.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

//关注更新
@SuppressWarnings("serial")
public class Html_FocusNew extends Focus_News implements Serializable {
	private int 	hf_Id ;			//ID
	private String 	hf_Title ;		//标题
	private String 	hf_Content ;	//描述
	private String 	hf_Photo ;		//头像
	/**
	 * The int flags and ids here are 0 when never set, and the setters accept any int, so a caller
	 * cannot tell an unset value from an explicit 0.
	 */
	private int		hf_Type ;		//类型
	private int		hf_IsDelete ;	//是否删除
	private int		hf_UserId ;		//用户id
	private String  hf_Date ;		//时间
	private int     hf_IsTop ;		//关注类型
	private int     hf_IsActivity ;	//是否活动
	/**
	 * hf_ActivityId and hf_IsActivity are set independently; nothing ties a nonzero activity id to
	 * the activity flag.
	 */
	private int		hf_ActivityId ;	//活动ID
	private String  hf_Sector ;		//所在版块
	
	
	public int getHf_Id() {
		return hf_Id;
	}
	public void setHf_Id(int hf_Id) {
		this.hf_Id = hf_Id;
	}
	public String getHf_Title() {
		return hf_Title;
	}
	public void setHf_Title(String hf_Title) {
		this.hf_Title = hf_Title;
	}
	public String getHf_Content() {
		return hf_Content;
	}
	public void setHf_Content(String hf_Content) {
		this.hf_Content = hf_Content;
	}
	public String getHf_Photo() {
		return hf_Photo;
	}
	public void setHf_Photo(String hf_Photo) {
		this.hf_Photo = hf_Photo;
	}
	public int getHf_Type() {
		return hf_Type;
	}
	public void setHf_Type(int hf_Type) {
		this.hf_Type = hf_Type;
	}
	public int getHf_IsDelete() {
		return hf_IsDelete;
	}
	public void setHf_IsDelete(int hf_IsDelete) {
		this.hf_IsDelete = hf_IsDelete;
	}
	public int getHf_UserId() {
		return hf_UserId;
	}
	public void setHf_UserId(int hf_UserId) {
		this.hf_UserId = hf_UserId;
	}
	public String getHf_Date() {
		return hf_Date;
	}
	public void setHf_Date(String hf_Date) {
		this.hf_Date = hf_Date;
	}
	public int getHf_IsTop() {
		return hf_IsTop;
	}
	public void setHf_IsTop(int hf_IsTop) {
		this.hf_IsTop = hf_IsTop;
	}
	public int getHf_IsActivity() {
		return hf_IsActivity;
	}
	public void setHf_IsActivity(int hf_IsActivity) {
		this.hf_IsActivity = hf_IsActivity;
	}
	public int getHf_ActivityId() {
		return hf_ActivityId;
	}
	public void setHf_ActivityId(int hf_ActivityId) {
		this.hf_ActivityId = hf_ActivityId;
	}
	public String getHf_Sector() {
		return hf_Sector;
	}
	public void setHf_Sector(String hf_Sector) {
		this.hf_Sector = hf_Sector;
	}
	
	
	
}
