/*
 * Gathers several groups of fields in one Serializable object: um-prefixed and UB_-prefixed
 * fields, ud-prefixed fields, an-prefixed fields and ai-prefixed fields. All fields have default
 * package access, so classes in the same package can set them directly without the accessors. Each
 * field has its own getter and setter, and none of them validates input. The an and ai groups are
 * declared in the middle of the class, next to their accessors.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

public class HaoyoudongtaiBean implements Serializable{

	// 好友
	int umFriendId;
	/**
	 * UB_NickName and UB_Logo start with capitals, so their accessors become getUB_NickName and
	 * setUB_NickName rather than following the camelCase of the other fields.
	 */
	String UB_NickName;
	String UB_Logo;
	
	
	String umRemarks;
	String umUserName;
	

	
	
	// 动态
	int udId;
	int udUserId;
	int udActivityId;
	int udActivityType;
	/**
	 * The three URL fields are fixed slots numbered 1 to 3, and any of them may be null.
	 */
	String udDynamicURL1;
	String udDynamicURL2;
	String udDynamicURL3;
	String udContent;
	/**
	 * The create and delete dates are Strings, so they are never parsed.
	 */
	String udCreateDate;
	/**
	 * udIsDelete is a String here, while the other beans keep their IsDelete fields as int, so
	 * callers must compare it as text.
	 */
	String udIsDelete;
	String udDeleteDate;
	public int getUmFriendId() {
		return umFriendId;
	}
	public void setUmFriendId(int umFriendId) {
		this.umFriendId = umFriendId;
	}

	public String getUB_NickName() {
		return UB_NickName;
	}
	/**
	 * The parameter uB_NickName differs from the field name UB_NickName in case, so the assignment
	 * needs no "this." qualifier.
	 */
	public void setUB_NickName(String uB_NickName) {
		UB_NickName = uB_NickName;
	}
	public String getUB_Logo() {
		return UB_Logo;
	}
	public void setUB_Logo(String uB_Logo) {
		UB_Logo = uB_Logo;
	}
	public String getUmRemarks() {
		return umRemarks;
	}
	public void setUmRemarks(String umRemarks) {
		this.umRemarks = umRemarks;
	}
	public String getUmUserName() {
		return umUserName;
	}
	public void setUmUserName(String umUserName) {
		this.umUserName = umUserName;
	}
	
	
	/**
	 * The an-prefixed group is declared after the um accessors and sits with its own accessors.
	 */
	int anId;
	String anName;
	String anPhoto;
	/**
	 * anType is an int that defaults to 0 and accepts any value.
	 */
	int anType;
	
	
	public int getAnId() {
		return anId;
	}
	public void setAnId(int anId) {
		this.anId = anId;
	}
	public String getAnName() {
		return anName;
	}
	public void setAnName(String anName) {
		this.anName = anName;
	}
	public String getAnPhoto() {
		return anPhoto;
	}
	public void setAnPhoto(String anPhoto) {
		this.anPhoto = anPhoto;
	}
	public int getAnType() {
		return anType;
	}
	public void setAnType(int anType) {
		this.anType = anType;
	}
	
	public int getUdId() {
		return udId;
	}
	public void setUdId(int udId) {
		this.udId = udId;
	}
	public int getUdUserId() {
		return udUserId;
	}
	public void setUdUserId(int udUserId) {
		this.udUserId = udUserId;
	}
	public int getUdActivityId() {
		return udActivityId;
	}
	public void setUdActivityId(int udActivityId) {
		this.udActivityId = udActivityId;
	}
	public int getUdActivityType() {
		return udActivityType;
	}
	public void setUdActivityType(int udActivityType) {
		this.udActivityType = udActivityType;
	}
	public String getUdDynamicURL1() {
		return udDynamicURL1;
	}
	public void setUdDynamicURL1(String udDynamicURL1) {
		this.udDynamicURL1 = udDynamicURL1;
	}
	public String getUdDynamicURL2() {
		return udDynamicURL2;
	}
	public void setUdDynamicURL2(String udDynamicURL2) {
		this.udDynamicURL2 = udDynamicURL2;
	}
	public String getUdDynamicURL3() {
		return udDynamicURL3;
	}
	public void setUdDynamicURL3(String udDynamicURL3) {
		this.udDynamicURL3 = udDynamicURL3;
	}
	public String getUdContent() {
		return udContent;
	}
	public void setUdContent(String udContent) {
		this.udContent = udContent;
	}
	public String getUdCreateDate() {
		return udCreateDate;
	}
	public void setUdCreateDate(String udCreateDate) {
		this.udCreateDate = udCreateDate;
	}
	public String getUdIsDelete() {
		return udIsDelete;
	}
	/**
	 * The setter takes any String, including null.
	 */
	public void setUdIsDelete(String udIsDelete) {
		this.udIsDelete = udIsDelete;
	}
	public String getUdDeleteDate() {
		return udDeleteDate;
	}
	public void setUdDeleteDate(String udDeleteDate) {
		this.udDeleteDate = udDeleteDate;
	}
	
	/**
	 * The ai-prefixed group has an int id and two Strings, all unset until their setters run.
	 */
	int aiId;
	String aiName;
	String aiIconURL;
	
	
	
	public int getAiId() {
		return aiId;
	}
	public void setAiId(int aiId) {
		this.aiId = aiId;
	}
	public String getAiName() {
		return aiName;
	}
	public void setAiName(String aiName) {
		this.aiName = aiName;
	}
	public String getAiIconURL() {
		return aiIconURL;
	}
	/**
	 * Stores the icon URL string exactly as given, with no parsing or checking.
	 */
	public void setAiIconURL(String aiIconURL) {
		this.aiIconURL = aiIconURL;
	}
	

}
