/*
 * Serializable record of nine private fields, five ints and four strings, each with a plain getter
 * and setter and no checks. No serialVersionUID is declared, so the JVM derives one from the class
 * structure. Changing the class's fields or methods usually stops older serialized copies from
 * loading.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 * GQT活动
 * 
 */
public class GQT_Activity implements Serializable {
	private int ga_Id;
	/**
	 * The flag, group and counselor ids are ints that default to 0, so an unset reference reads as
	 * 0 rather than null.
	 */
	private int ga_FlagId;
	private int ga_GroupId;
	private int ga_CounselorId;
	private String ga_Date;
	private String ga_Content;
	private String ga_Photo;
	private int ga_IsDelete;
	private String ga_Title;

	public int getGa_Id() {
		return ga_Id;
	}

	public void setGa_Id(int ga_Id) {
		this.ga_Id = ga_Id;
	}

	public int getGa_FlagId() {
		return ga_FlagId;
	}

	public void setGa_FlagId(int ga_FlagId) {
		this.ga_FlagId = ga_FlagId;
	}

	public int getGa_GroupId() {
		return ga_GroupId;
	}

	public void setGa_GroupId(int ga_GroupId) {
		this.ga_GroupId = ga_GroupId;
	}

	public int getGa_CounselorId() {
		return ga_CounselorId;
	}

	public void setGa_CounselorId(int ga_CounselorId) {
		this.ga_CounselorId = ga_CounselorId;
	}

	public String getGa_Date() {
		return ga_Date;
	}

	public void setGa_Date(String ga_Date) {
		this.ga_Date = ga_Date;
	}

	public String getGa_Content() {
		return ga_Content;
	}

	public void setGa_Content(String ga_Content) {
		this.ga_Content = ga_Content;
	}

	public String getGa_Photo() {
		return ga_Photo;
	}

	public void setGa_Photo(String ga_Photo) {
		this.ga_Photo = ga_Photo;
	}

	public int getGa_IsDelete() {
		return ga_IsDelete;
	}

	public void setGa_IsDelete(int ga_IsDelete) {
		this.ga_IsDelete = ga_IsDelete;
	}

	public String getGa_Title() {
		return ga_Title;
	}

	public void setGa_Title(String ga_Title) {
		this.ga_Title = ga_Title;
	}
}
