/*
 * Holds one activity tag as a mutable id, name and content, each read and written directly; it is
 * Serializable so it can travel inside HopeProject_Activity1's flags list.
 */
package com.dorsatro.tapp.fragment.re.bean;

import java.io.Serializable;

public class HopeProject_ActivityFlag1 implements Serializable {
	/**活动标签**/
	private int hf_Id;//标签主键
	private String hf_Name;//标签名称
	private String hf_Content;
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
