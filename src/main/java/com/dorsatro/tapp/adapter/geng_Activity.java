/*
 * Plain serializable data holder with three int fields and eight String fields. Each field has a
 * matching getter and setter that do no validation or conversion.
 */
package com.dorsatro.tapp.adapter;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding, removing or retyping a field changes it, and instances serialized before the change then
 * fail to deserialize.
 */
public class geng_Activity implements Serializable{

	private int ga_Id;
	private int ga_UserId;
	private int ga_Type;
	private String ga_Title;
	private String ga_Photo;
	private String ga_Content;
	/**
	 * ga_StartData, ga_JoinData and ga_EndData are held as raw Strings, so nothing here parses,
	 * orders or checks them.
	 */
	private String ga_StartData;
	private String ga_JoinData;
	private String ga_EndData;
	/**
	 * ga_Number is a String, not an int like the id fields, so it is stored exactly as given.
	 */
	private String ga_Number;
	private String ga_Address;
	public String getGa_Address() {
		return ga_Address;
	}
	public void setGa_Address(String ga_Address) {
		this.ga_Address = ga_Address;
	}
	public int getGa_Id() {
		return ga_Id;
	}
	public void setGa_Id(int ga_Id) {
		this.ga_Id = ga_Id;
	}
	public int getGa_UserId() {
		return ga_UserId;
	}
	public void setGa_UserId(int ga_UserId) {
		this.ga_UserId = ga_UserId;
	}
	public int getGa_Type() {
		return ga_Type;
	}
	public void setGa_Type(int ga_Type) {
		this.ga_Type = ga_Type;
	}
	public String getGa_Title() {
		return ga_Title;
	}
	public void setGa_Title(String ga_Title) {
		this.ga_Title = ga_Title;
	}
	public String getGa_Photo() {
		return ga_Photo;
	}
	public void setGa_Photo(String ga_Photo) {
		this.ga_Photo = ga_Photo;
	}
	public String getGa_Content() {
		return ga_Content;
	}
	public void setGa_Content(String ga_Content) {
		this.ga_Content = ga_Content;
	}
	public String getGa_StartData() {
		return ga_StartData;
	}
	public void setGa_StartData(String ga_StartData) {
		this.ga_StartData = ga_StartData;
	}
	public String getGa_JoinData() {
		return ga_JoinData;
	}
	public void setGa_JoinData(String ga_JoinData) {
		this.ga_JoinData = ga_JoinData;
	}
	public String getGa_EndData() {
		return ga_EndData;
	}
	public void setGa_EndData(String ga_EndData) {
		this.ga_EndData = ga_EndData;
	}
	public String getGa_Number() {
		return ga_Number;
	}
	public void setGa_Number(String ga_Number) {
		this.ga_Number = ga_Number;
	}

}
