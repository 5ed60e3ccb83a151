/*
 * Holds one manager record in a mutable object with five private fields and plain getters and
 * setters that keep values as given.
 */
package com.dorsatro.tapp.bean;

public class TownAndCountry_Manager {
	private int TAM_Id;//主键
	private int TAM_UserId;//用户id
	/**
	 * Free text; no set of roles is enforced here.
	 */
	private String TAM_Role;//用户角色
	private String TAM_CreateDate;//创建时间
	private int TAM_IsDelete;//是否删除
	
	public int getTAM_Id() {
		return TAM_Id;
	}
	public void setTAM_Id(int tAM_Id) {
		TAM_Id = tAM_Id;
	}
	public int getTAM_UserId() {
		return TAM_UserId;
	}
	public void setTAM_UserId(int tAM_UserId) {
		TAM_UserId = tAM_UserId;
	}
	public String getTAM_Role() {
		return TAM_Role;
	}
	public void setTAM_Role(String tAM_Role) {
		TAM_Role = tAM_Role;
	}
	public String getTAM_CreateDate() {
		return TAM_CreateDate;
	}
	public void setTAM_CreateDate(String tAM_CreateDate) {
		TAM_CreateDate = tAM_CreateDate;
	}
	public int getTAM_IsDelete() {
		return TAM_IsDelete;
	}
	public void setTAM_IsDelete(int tAM_IsDelete) {
		TAM_IsDelete = tAM_IsDelete;
	}
}
