/*
 * Holds one row of the table named in the class comment as plain fields with getters and setters
 * and no logic; it does not implement Serializable. The URL, screenshot and date are stored as
 * strings exactly as given.
 */
package com.dorsatro.tapp.bean;

/**
 * 音视频集合
 * Entity mapping table TACM_Media(音视频集合).
 * 
 */

public class Media {

	private int 	TACM_Id;			//编号
	private String 	TACM_Name;			//名称
	private String 	TACM_URL ;			//URL
	private String  TACM_Screenshot ;	//截图
	private String  TACM_Date ;			//时间
	/**
	 * Status and the delete flag are ints that are 0 when unset, and the setters accept any value,
	 * so 0 may mean either unset or an explicit state.
	 */
	private int		TACM_Status ;		//状态
	private String	TACM_Description ;	//描述信息
	private int		TACM_UserId ;		//用户ID
	private int		TACM_IsDelete ;		//是否删除
	
	public int getTACM_Status() {
		return TACM_Status;
	}
	/**
	 * Parameter names differ from the fields only in case, so the setters assign without this.
	 */
	public void setTACM_Status(int tACM_Status) {
		TACM_Status = tACM_Status;
	}
	public int getTACM_IsDelete() {
		return TACM_IsDelete;
	}
	public void setTACM_IsDelete(int tACM_IsDelete) {
		TACM_IsDelete = tACM_IsDelete;
	}
	public int getTACM_UserId() {
		return TACM_UserId;
	}
	public void setTACM_UserId(int tACM_UserId) {
		TACM_UserId = tACM_UserId;
	}
	
	public int getTACM_Id() {
		return TACM_Id;
	}
	public void setTACM_Id(int tACM_Id) {
		TACM_Id = tACM_Id;
	}	
	public String getTACM_Name() {
		return TACM_Name;
	}
	public void setTACM_Name(String tACM_Name) {
		TACM_Name = tACM_Name;
	}
	public String getTACM_URL() {
		return TACM_URL;
	}
	public void setTACM_URL(String tACM_URL) {
		TACM_URL = tACM_URL;
	}
	public String getTACM_Screenshot() {
		return TACM_Screenshot;
	}
	public void setTACM_Screenshot(String tACM_Screenshot) {
		TACM_Screenshot = tACM_Screenshot;
	}
	public String getTACM_Date() {
		return TACM_Date;
	}
	public void setTACM_Date(String tACM_Date) {
		TACM_Date = tACM_Date;
	}
	public String getTACM_Description() {
		return TACM_Description;
	}
	public void setTACM_Description(String tACM_Description) {
		TACM_Description = tACM_Description;
	}
	
	
	
}
