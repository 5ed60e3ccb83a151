/*
 * Plain holder for one record with two int ids, a content string and a modification-date string,
 * each with a getter and setter. Unlike most beans here it does not implement Serializable, so it
 * cannot be passed where a Serializable is required.
 */
package com.dorsatro.tapp.bean;

/**
 * 文明督导
 * 
 */
public class Civilition_ManagementOrd {
	private int cm_Id;
	private int cm_UserId;
	private String cm_Content;
	private String cm_ModifyDate;

	public int getCm_Id() {
		return cm_Id;
	}

	public void setCm_Id(int cm_Id) {
		this.cm_Id = cm_Id;
	}

	public int getCm_UserId() {
		return cm_UserId;
	}

	public void setCm_UserId(int cm_UserId) {
		this.cm_UserId = cm_UserId;
	}

	public String getCm_Content() {
		return cm_Content;
	}

	public void setCm_Content(String cm_Content) {
		this.cm_Content = cm_Content;
	}

	public String getCm_ModifyDate() {
		return cm_ModifyDate;
	}

	public void setCm_ModifyDate(String cm_ModifyDate) {
		this.cm_ModifyDate = cm_ModifyDate;
	}

}
