/*
 * Holds one tag as an id, a name and a description with getters and setters; it is Serializable so
 * it can travel inside the flags list of HopeProject_Activity.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

//爱心事工标签
public class HopeProject_ActivityFlag implements Serializable {
	
	private int 	hf_Id ;				//标签编号
	private String	hf_Name ;			//标签名称
	private String  hf_Content ;		//标签描述


	public int getHf_Id() {
		return hf_Id;
	}


	public void setHf_Id(int hf_Id) {
		this.hf_Id = hf_Id;
	}


	public String getHf_Name() {
		return hf_Name;
	}


	public void setHf_Name(String hf_Name) {
		this.hf_Name = hf_Name;
	}


	public String getHf_Content() {
		return hf_Content;
	}


	public void setHf_Content(String hf_Content) {
		this.hf_Content = hf_Content;
	}

		
	
}
