/*
 * Holds one counselor record in a mutable, Serializable object with seven private fields, each
 * with a plain getter and setter. Ints read 0 and Strings read null until their setters are
 * called. No value is checked or derived.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

public class Pioneers_Counselor implements Serializable {
	
	private int pc_Id;//辅导人id
	private int pc_UserId;//辅导人用户id
	private int pc_GroupId;//辅导人组id
	/**
	 * A whole-number int; nothing stops zero or a negative value.
	 */
	private int pc_WrokTime;//工作年限
	private String pc_Glamour;//教学风格
	/**
	 * Free text; no set of allowed values is enforced here.
	 */
	private String pc_Roie;//老师角色
	private int pc_IsDelete;//辅导人是否删除
	
	public int getPc_Id() {
		return pc_Id;
	}
	public void setPc_Id(int pc_Id) {
		this.pc_Id = pc_Id;
	}
	public int getPc_UserId() {
		return pc_UserId;
	}
	public void setPc_UserId(int pc_UserId) {
		this.pc_UserId = pc_UserId;
	}
	public int getPc_GroupId() {
		return pc_GroupId;
	}
	public void setPc_GroupId(int pc_GroupId) {
		this.pc_GroupId = pc_GroupId;
	}
	public int getPc_WrokTime() {
		return pc_WrokTime;
	}
	public void setPc_WrokTime(int pc_WrokTime) {
		this.pc_WrokTime = pc_WrokTime;
	}
	public String getPc_Glamour() {
		return pc_Glamour;
	}
	public void setPc_Glamour(String pc_Glamour) {
		this.pc_Glamour = pc_Glamour;
	}
	public String getPc_Roie() {
		return pc_Roie;
	}
	public void setPc_Roie(String pc_Roie) {
		this.pc_Roie = pc_Roie;
	}
	public int getPc_IsDelete() {
		return pc_IsDelete;
	}
	public void setPc_IsDelete(int pc_IsDelete) {
		this.pc_IsDelete = pc_IsDelete;
	}
}
