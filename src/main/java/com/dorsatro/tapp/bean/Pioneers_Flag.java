/*
 * Holds one flag record in a mutable, Serializable object with five private fields and plain
 * getters and setters that do no checking.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

public class Pioneers_Flag implements Serializable {
	private int pf_Id;//旗帜id
	private String pf_Flag;//旗帜
	/**
	 * A String, so no date format is checked or parsed.
	 */
	private String pf_Date;//旗帜日期
	private int pf_PeopleId;//旗帜人id
	private int pf_IsDelete;//旗帜是否删除
	
	public int getPf_Id() {
		return pf_Id;
	}
	public void setPf_Id(int pf_Id) {
		this.pf_Id = pf_Id;
	}
	public String getPf_Flag() {
		return pf_Flag;
	}
	public void setPf_Flag(String pf_Flag) {
		this.pf_Flag = pf_Flag;
	}
	public String getPf_Date() {
		return pf_Date;
	}
	public void setPf_Date(String pf_Date) {
		this.pf_Date = pf_Date;
	}
	public int getPf_PeopleId() {
		return pf_PeopleId;
	}
	public void setPf_PeopleId(int pf_PeopleId) {
		this.pf_PeopleId = pf_PeopleId;
	}
	public int getPf_IsDelete() {
		return pf_IsDelete;
	}
	public void setPf_IsDelete(int pf_IsDelete) {
		this.pf_IsDelete = pf_IsDelete;
	}
}
