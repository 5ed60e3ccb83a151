/*
 * Holds one user's profile: nickname, numeric user id, signature, region, gender as an int,
 * birthday as an unparsed string, a logo storage path and hobby text. Each accessor reads or
 * writes its field with no validation.
 */
package com.dorsatro.tapp.fragment.re.bean;

import java.io.Serializable;

/**
 * Plain user profile holder; Serializable like the other beans, as it is nested in HopeProject_Apply1.
 */
public class UserBasicInfoTable1 implements Serializable {
	/**用户基本信息表**/
	private String UB_NickName;//用户昵称
	/**
	 * An int here, unlike the String createpeopleid that LXHDBean1 uses for a user id.
	 */
	private int UB_UserId;//用户ID
	private String UB_Signature;//签名
	private String UB_Region;//地区
	/**
	 * Stored as an int with no range checks; the meaning of each value is not defined here, and an
	 * unset gender reads as 0.
	 */
	private int UB_Gender;//性别
	private String UB_Birthday;//生日
	private String UB_Logo;//用户头像存放路径
	private String UB_Hobby;
	public String getUB_NickName() {
		return UB_NickName;
	}
	public void setUB_NickName(String uB_NickName) {
		UB_NickName = uB_NickName;
	}
	public int getUB_UserId() {
		return UB_UserId;
	}
	public void setUB_UserId(int uB_UserId) {
		UB_UserId = uB_UserId;
	}
	public String getUB_Signature() {
		return UB_Signature;
	}
	public void setUB_Signature(String uB_Signature) {
		UB_Signature = uB_Signature;
	}
	public String getUB_Region() {
		return UB_Region;
	}
	public void setUB_Region(String uB_Region) {
		UB_Region = uB_Region;
	}
	public int getUB_Gender() {
		return UB_Gender;
	}
	public void setUB_Gender(int uB_Gender) {
		UB_Gender = uB_Gender;
	}
	public String getUB_Birthday() {
		return UB_Birthday;
	}
	public void setUB_Birthday(String uB_Birthday) {
		UB_Birthday = uB_Birthday;
	}
	public String getUB_Logo() {
		return UB_Logo;
	}
	public void setUB_Logo(String uB_Logo) {
		UB_Logo = uB_Logo;
	}
	public String getUB_Hobby() {
		return UB_Hobby;
	}
	public void setUB_Hobby(String uB_Hobby) {
		UB_Hobby = uB_Hobby;
	}
}
