/*
 * Serializable bean for one reply: user name, UI_Logo, content, creation date as text, an int
 * delete flag and an int cc_AtId. It is the element type of Circle_MainComment's reply list and,
 * unlike that class, holds no nested list.
 */
package com.dorsatro.tapp.bean.lianxi;

import java.io.Serializable;

public class Circle_MinComment implements Serializable {
	/**
	 * These accessors sit above the field declarations, which Java allows because fields resolve
	 * regardless of their order in the class.
	 */
	public String getUI_Logo() {
		return UI_Logo;
	}

	public void setUI_Logo(String uI_Logo) {
		UI_Logo = uI_Logo;
	}

	private String UI_Logo;
	private String aa_UserName;
	private int cc_Id;
	private int cc_UserId;
	private String cc_Content;
	private String cc_CreateDate;
	private int cc_IsDelete;
	private int cc_AtId;

	public String getAa_UserName() {
		return aa_UserName;
	}

	public void setAa_UserName(String aa_UserName) {
		this.aa_UserName = aa_UserName;
	}

	public int getCc_Id() {
		return cc_Id;
	}

	public void setCc_Id(int cc_Id) {
		this.cc_Id = cc_Id;
	}

	public int getCc_UserId() {
		return cc_UserId;
	}

	public void setCc_UserId(int cc_UserId) {
		this.cc_UserId = cc_UserId;
	}

	public String getCc_Content() {
		return cc_Content;
	}

	public void setCc_Content(String cc_Content) {
		this.cc_Content = cc_Content;
	}

	public String getCc_CreateDate() {
		return cc_CreateDate;
	}

	public void setCc_CreateDate(String cc_CreateDate) {
		this.cc_CreateDate = cc_CreateDate;
	}

	public int getCc_IsDelete() {
		return cc_IsDelete;
	}

	public void setCc_IsDelete(int cc_IsDelete) {
		this.cc_IsDelete = cc_IsDelete;
	}

	public int getCc_AtId() {
		return cc_AtId;
	}

	public void setCc_AtId(int cc_AtId) {
		this.cc_AtId = cc_AtId;
	}

}
