/*
 * Plain bean for one grade row: an id, a user id, an int grade and a user name. Unlike the nearby
 * comment beans it does not implement Serializable.
 */
package com.dorsatro.tapp.bean.lianxi;

public class Circle_Grade {
	private String aa_UserName;
	private int cg_Id ;
	private int cg_UserId;
	private int cg_Grade;
	
	public String getAa_UserName() {
		return aa_UserName;
	}
	public void setAa_UserName(String aa_UserName) {
		this.aa_UserName = aa_UserName;
	}
	public int getCg_Id() {
		return cg_Id;
	}
	public void setCg_Id(int cg_Id) {
		this.cg_Id = cg_Id;
	}
	public int getCg_UserId() {
		return cg_UserId;
	}
	public void setCg_UserId(int cg_UserId) {
		this.cg_UserId = cg_UserId;
	}
	public int getCg_Grade() {
		return cg_Grade;
	}
	public void setCg_Grade(int cg_Grade) {
		this.cg_Grade = cg_Grade;
	}
	
	
}
