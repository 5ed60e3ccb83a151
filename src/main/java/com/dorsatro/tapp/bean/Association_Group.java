/*
 * Serializable holder for one group record, with seven private fields and a plain getter and
 * setter for each; nothing is validated or derived. The explicit serialVersionUID of 1 keeps the
 * serialized version fixed, so adding or removing fields does not by itself make older serialized
 * instances fail to load.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 * 协会小组
 * 
 */
public class Association_Group implements Serializable {
	// ag_Id;协会id
	private int ag_Id;
	// ag_Name;协会名称
	private String ag_Name;
	// ag_Instruction;协会概要
	private String ag_Instruction;
	// ag_Photo;协会头像
	private String ag_Photo;
	// ag_CreateDate;//创建日期
	private String ag_CreateDate;
	// ag_ModifyDate;//修改日期
	private String ag_ModifyDate;
	// ag_IsDelete;//是否删除
	private int ag_IsDelete;
	private static final long serialVersionUID = 1L;

	public int getAg_Id() {
		return ag_Id;
	}

	public void setAg_Id(int ag_Id) {
		this.ag_Id = ag_Id;
	}

	public String getAg_Name() {
		return ag_Name;
	}

	public void setAg_Name(String ag_Name) {
		this.ag_Name = ag_Name;
	}

	public String getAg_Instruction() {
		return ag_Instruction;
	}

	public void setAg_Instruction(String ag_Instruction) {
		this.ag_Instruction = ag_Instruction;
	}

	public String getAg_Photo() {
		return ag_Photo;
	}

	public void setAg_Photo(String ag_Photo) {
		this.ag_Photo = ag_Photo;
	}

	public String getAg_CreateDate() {
		return ag_CreateDate;
	}

	public void setAg_CreateDate(String ag_CreateDate) {
		this.ag_CreateDate = ag_CreateDate;
	}

	public String getAg_ModifyDate() {
		return ag_ModifyDate;
	}

	public void setAg_ModifyDate(String ag_ModifyDate) {
		this.ag_ModifyDate = ag_ModifyDate;
	}

	public int getAg_IsDelete() {
		return ag_IsDelete;
	}

	/**
	 * Kept as an int rather than a boolean, so the setter accepts any integer and a new object
	 * starts at 0.
	 */
	public void setAg_IsDelete(int ag_IsDelete) {
		this.ag_IsDelete = ag_IsDelete;
	}

}
