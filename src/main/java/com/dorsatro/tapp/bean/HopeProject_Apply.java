/*
 * Holds one sign-up record as plain fields with getters and setters and no logic. The user appears
 * in several forms: the int ha_UserId, the String ha_JoinId, the ha_Name and ha_Phone pair, and an
 * optional UserBasicInfoTable object. Nothing here checks that these agree.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

public class HopeProject_Apply implements Serializable {
	
	private int 					ha_Id ;				//报名编号
	private int 					ha_UserId ;			//报名希望活动人员id
	private String  				ha_JoinId ;			//报名希望活动人员
	private String  				ha_Join_Content ;	//报名内容描述
	private int		 				ha_ActivityId ;		//活动ID	
	private String					ha_ActivityName ;	//活动名称
	public String getHa_ActivityName() {
		return ha_ActivityName;
	}
	public void setHa_ActivityName(String ha_ActivityName) {
		this.ha_ActivityName = ha_ActivityName;
	}
	public String getHa_Name() {
		return ha_Name;
	}
	public void setHa_Name(String ha_Name) {
		this.ha_Name = ha_Name;
	}
	public String getHa_Phone() {
		return ha_Phone;
	}
	public void setHa_Phone(String ha_Phone) {
		this.ha_Phone = ha_Phone;
	}

	/**
	 * These fields are declared after the accessors that use them, which Java allows; their
	 * getters and setters sit above.
	 */
	private String					ha_Name ;			//用户姓名
	private String					ha_Phone ;			//用户手机号
	private int		 				ha_Status ;			//报名用户状态
	
	/**
	 * Serializing an instance with this field set works only if UserBasicInfoTable is itself
	 * serializable; otherwise writing it throws NotSerializableException.
	 */
	private UserBasicInfoTable  userbasicinfotable;

	public UserBasicInfoTable getUserbasicinfotable() {
		return userbasicinfotable;
	}
	public void setUserbasicinfotable(UserBasicInfoTable userbasicinfotable) {
		this.userbasicinfotable = userbasicinfotable;
	}
	public int getHa_Id() {
		return ha_Id;
	}
	public void setHa_Id(int ha_Id) {
		this.ha_Id = ha_Id;
	}
	public int getHa_UserId() {
		return ha_UserId;
	}
	public void setHa_UserId(int ha_UserId) {
		this.ha_UserId = ha_UserId;
	}
	public String getHa_JoinId() {
		return ha_JoinId;
	}
	public void setHa_JoinId(String ha_JoinId) {
		this.ha_JoinId = ha_JoinId;
	}
	public String getHa_Join_Content() {
		return ha_Join_Content;
	}
	public void setHa_Join_Content(String ha_Join_Content) {
		this.ha_Join_Content = ha_Join_Content;
	}
	public int getHa_ActivityId() {
		return ha_ActivityId;
	}
	public void setHa_ActivityId(int ha_ActivityId) {
		this.ha_ActivityId = ha_ActivityId;
	}
	public int getHa_Status() {
		return ha_Status;
	}
	public void setHa_Status(int ha_Status) {
		this.ha_Status = ha_Status;
	}
	
	
	
	
}
