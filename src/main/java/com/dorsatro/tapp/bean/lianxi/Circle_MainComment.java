/*
 * Serializable bean for one top-level comment: user name and UI_Logo, content, photo string,
 * creation date as text, owning activity id, an int delete flag, an int cc_Number, and a nested
 * list of Circle_MinComment replies. Every accessor only reads or writes its field, so nothing is
 * validated or derived here.
 */
package com.dorsatro.tapp.bean.lianxi;

import java.io.Serializable;
import java.util.List;

public class Circle_MainComment implements Serializable {
	private String UI_Logo;
	private String aa_UserName;
	private int cc_Id;
	private int cc_UserId;
	private String cc_Content;
	private String cc_Photo;
	/**
	 * Kept as a String, so no date parsing or ordering happens in this class.
	 */
	private String cc_CreateDate;
	private int cc_ActivityId;
	private int cc_IsDelete;
	private int cc_Number;
	/**
	 * This field is package-private while the others are private, so code in this package can
	 * reach the reply list directly. Java serialization of this object also needs the List
	 * implementation stored here to be serializable, as ArrayList is.
	 */
	List<Circle_MinComment> comment;

	public int getCc_Number() {
		return cc_Number;
	}

	public void setCc_Number(int cc_Number) {
		this.cc_Number = cc_Number;
	}

	public List<Circle_MinComment> getComment() {
		return comment;
	}

	public void setComment(List<Circle_MinComment> comment) {
		this.comment = comment;
	}

	public String getUI_Logo() {
		return UI_Logo;
	}

	public void setUI_Logo(String uI_Logo) {
		UI_Logo = uI_Logo;
	}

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

	public String getCc_Photo() {
		return cc_Photo;
	}

	public void setCc_Photo(String cc_Photo) {
		this.cc_Photo = cc_Photo;
	}

	public String getCc_CreateDate() {
		return cc_CreateDate;
	}

	public void setCc_CreateDate(String cc_CreateDate) {
		this.cc_CreateDate = cc_CreateDate;
	}

	public int getCc_ActivityId() {
		return cc_ActivityId;
	}

	public void setCc_ActivityId(int cc_ActivityId) {
		this.cc_ActivityId = cc_ActivityId;
	}

	public int getCc_IsDelete() {
		return cc_IsDelete;
	}

	public void setCc_IsDelete(int cc_IsDelete) {
		this.cc_IsDelete = cc_IsDelete;
	}

}
