/*
 * Holds one group record in a mutable, Serializable object with seven private fields, each with
 * its own getter and setter and no checks. A group refers to another through an int parent id.
 * toString prints most fields for logging.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

public class Pioneers_Group implements Serializable {
	private int pg_Id;//群id
	/**
	 * Only an int link; nothing here checks that it names an existing group or differs from pg_Id.
	 */
	private int pg_ParentId;//父群id
	private String pg_BuildDate;//成群日期
	private String pg_Name;//群名称
	private String pg_Instruction;//群描述
	private int pg_IsDelete;//群删除与否
	private String pg_Photo;//群图片
	
	
	public String getPg_Photo() {
		return pg_Photo;
	}
	public void setPg_Photo(String pg_Photo) {
		this.pg_Photo = pg_Photo;
	}
	public int getPg_Id() {
		return pg_Id;
	}
	public void setPg_Id(int pg_Id) {
		this.pg_Id = pg_Id;
	}
	
	public int getPg_ParentId() {
		return pg_ParentId;
	}
	public void setPg_ParentId(int pg_ParentId) {
		this.pg_ParentId = pg_ParentId;
	}
	public String getPg_BuildDate() {
		return pg_BuildDate;
	}
	public void setPg_BuildDate(String pg_BuildDate) {
		this.pg_BuildDate = pg_BuildDate;
	}
	public String getPg_Name() {
		return pg_Name;
	}
	public void setPg_Name(String pg_Name) {
		this.pg_Name = pg_Name;
	}
	public String getPg_Instruction() {
		return pg_Instruction;
	}
	public void setPg_Instruction(String pg_Instruction) {
		this.pg_Instruction = pg_Instruction;
	}
	public int getPg_IsDelete() {
		return pg_IsDelete;
	}
	public void setPg_IsDelete(int pg_IsDelete) {
		this.pg_IsDelete = pg_IsDelete;
	}
	/**
	 * Lists six fields but leaves out pg_Photo, so two groups that differ only in photo print the
	 * same text.
	 */
	@Override
	public String toString() {
		return "Pioneers_Group [pg_Id=" + pg_Id + ", pg_ParentId=" + pg_ParentId + ", pg_BuildDate="
				+ pg_BuildDate + ", pg_Name=" + pg_Name + ", pg_Instruction=" + pg_Instruction + ", pg_IsDelete="
				+ pg_IsDelete + "]";
	}
}
