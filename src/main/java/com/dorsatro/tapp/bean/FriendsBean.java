/*
 * Row type for a local ORMLite table. Each annotated field becomes a column, and ui_Name, marked
 * as the id, is the primary key, so saving two objects with the same ui_Name targets a single row.
 * The class declares no constructor, so Java supplies the public no-argument one that ORMLite
 * needs to build objects from rows.
 */
package com.dorsatro.tapp.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 保存在本地数据库中的好友信息
 * 
 */
@SuppressWarnings("serial")
@DatabaseTable
public class FriendsBean implements Serializable {
	/**
	 * As the id field, it must be non-null and unique when a row is created. With id = true
	 * ORMLite does not generate the value, so callers must set it before saving.
	 */
	@DatabaseField(id = true)
	String ui_Name;
	@DatabaseField
	String ub_NickName;
	@DatabaseField
	String ub_Signature;// 签名
	@DatabaseField
	String ub_Birthday;// 生日
	@DatabaseField
	String ub_Logo;// 头像
	@DatabaseField
	String ub_Region;// 所在地
	@DatabaseField
	String ub_Hobby;// 爱好
	@DatabaseField
	int ub_Gender;// 性别1为男
	@DatabaseField
	int ub_UserId;// 用户ID

	public String getUb_NickName() {
		return ub_NickName;
	}

	public void setUb_NickName(String ub_NickName) {
		this.ub_NickName = ub_NickName;
	}

	public String getUb_Signature() {
		return ub_Signature;
	}

	public void setUb_Signature(String ub_Signature) {
		this.ub_Signature = ub_Signature;
	}

	public String getUb_Birthday() {
		return ub_Birthday;
	}

	public void setUb_Birthday(String ub_Birthday) {
		this.ub_Birthday = ub_Birthday;
	}

	public String getUb_Logo() {
		return ub_Logo;
	}

	public void setUb_Logo(String ub_Logo) {
		this.ub_Logo = ub_Logo;
	}

	public String getUb_Region() {
		return ub_Region;
	}

	public void setUb_Region(String ub_Region) {
		this.ub_Region = ub_Region;
	}

	public String getUb_Hobby() {
		return ub_Hobby;
	}

	public void setUb_Hobby(String ub_Hobby) {
		this.ub_Hobby = ub_Hobby;
	}

	public int getUb_Gender() {
		return ub_Gender;
	}

	public void setUb_Gender(int ub_Gender) {
		this.ub_Gender = ub_Gender;
	}

	public int getUb_UserId() {
		return ub_UserId;
	}

	public void setUb_UserId(int ub_UserId) {
		this.ub_UserId = ub_UserId;
	}

	public String getUi_Name() {
		return ui_Name;
	}

	public void setUi_Name(String ui_Name) {
		this.ui_Name = ui_Name;
	}

}
