/*
 * Holds one entrant's data for a draw as plain fields with getters and setters and no logic.
 * Unlike many of the beans beside it, it does not implement Serializable, so Java serialization of
 * it throws NotSerializableException.
 */
package com.dorsatro.tapp.bean;

//抽奖人员信息
public class Lucky_UserInfo {

	private int 		lu_id;			//用户ID
	private String 		lu_UserName;	//用户姓名
	private String 		lu_UserPhone;	//用户电话
	private String      lu_Content ;	//身份证号
	private String      lu_Date ;		//签到时间
	/**
	 * lu_Number and lu_IsLucky are set independently and default to 0, and nothing here stops two
	 * entrants from sharing a number.
	 */
	private int			lu_Number ;		//抽奖编号
	private int			lu_IsLucky ;	//抽奖状态	
		
	public int getLu_id() {
		return lu_id;
	}
	public void setLu_id(int lu_id) {
		this.lu_id = lu_id;
	}
	public String getLu_UserName() {
		return lu_UserName;
	}
	public void setLu_UserName(String lu_UserName) {
		this.lu_UserName = lu_UserName;
	}
	public String getLu_UserPhone() {
		return lu_UserPhone;
	}
	public void setLu_UserPhone(String lu_UserPhone) {
		this.lu_UserPhone = lu_UserPhone;
	}
	public String getLu_Content() {
		return lu_Content;
	}
	public void setLu_Content(String lu_Content) {
		this.lu_Content = lu_Content;
	}
	public String getLu_Date() {
		return lu_Date;
	}
	public void setLu_Date(String lu_Date) {
		this.lu_Date = lu_Date;
	}
	public int getLu_Number() {
		return lu_Number;
	}
	public void setLu_Number(int lu_Number) {
		this.lu_Number = lu_Number;
	}
	public int getLu_IsLucky() {
		return lu_IsLucky;
	}
	public void setLu_IsLucky(int lu_IsLucky) {
		this.lu_IsLucky = lu_IsLucky;
	}
	
	
	
	
}
