/*
 * Serializable holder for one charity help request: title, name, phone and content strings, each
 * with a getter and setter.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 * 公益求助
 */
public class geng_Help implements Serializable {

	/**
	 * No serialVersionUID is declared, so Java derives one from the class shape, and any change to
	 * the fields alters it.
	 */
	private String gh_Title;
	private String gh_Name;
	private String gh_Phone;
	private String gh_Content;

	public String getGh_Title() {
		return gh_Title;
	}

	public void setGh_Title(String gh_Title) {
		this.gh_Title = gh_Title;
	}

	public String getGh_Name() {
		return gh_Name;
	}

	public void setGh_Name(String gh_Name) {
		this.gh_Name = gh_Name;
	}

	public String getGh_Phone() {
		return gh_Phone;
	}

	public void setGh_Phone(String gh_Phone) {
		this.gh_Phone = gh_Phone;
	}

	public String getGh_Content() {
		return gh_Content;
	}

	public void setGh_Content(String gh_Content) {
		this.gh_Content = gh_Content;
	}
}
