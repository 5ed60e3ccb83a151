/*
 * Holds one relation record whose eleven fields have no access modifier. That makes them
 * package-private, so any class in com.dorsatro.tapp.bean can read or write them directly,
 * skipping the getters and setters. Ints start at 0 and Strings at null.
 */
package com.dorsatro.tapp.bean;

public class TongzhiBean {
	/**
	 * No private modifier, so direct field access from the same package bypasses the setters.
	 */
	int umId;
	int umUserId;
	int umFriendId;
	String umGroupName;
	String umRemarks;
	/**
	 * An int setting stored as given; no values are enforced.
	 */
	int umMessageSet;
	int umStatus;
	/**
	 * Both times are Strings, so nothing here parses them or orders the delete time after the add
	 * time.
	 */
	String umAddTime;
	String umDeleteTime;
	String umUserName;
	String umMyName;
	public String getUmMyName() {
		return umMyName;
	}
	public void setUmMyName(String umMyName) {
		this.umMyName = umMyName;
	}
	public int getUmId() {
		return umId;
	}
	public void setUmId(int umId) {
		this.umId = umId;
	}
	public int getUmUserId() {
		return umUserId;
	}
	public void setUmUserId(int umUserId) {
		this.umUserId = umUserId;
	}
	public int getUmFriendId() {
		return umFriendId;
	}
	public void setUmFriendId(int umFriendId) {
		this.umFriendId = umFriendId;
	}
	public String getUmGroupName() {
		return umGroupName;
	}
	public void setUmGroupName(String umGroupName) {
		this.umGroupName = umGroupName;
	}
	public String getUmRemarks() {
		return umRemarks;
	}
	public void setUmRemarks(String umRemarks) {
		this.umRemarks = umRemarks;
	}
	public int getUmMessageSet() {
		return umMessageSet;
	}
	public void setUmMessageSet(int umMessageSet) {
		this.umMessageSet = umMessageSet;
	}
	public int getUmStatus() {
		return umStatus;
	}
	public void setUmStatus(int umStatus) {
		this.umStatus = umStatus;
	}
	public String getUmAddTime() {
		return umAddTime;
	}
	public void setUmAddTime(String umAddTime) {
		this.umAddTime = umAddTime;
	}
	public String getUmDeleteTime() {
		return umDeleteTime;
	}
	public void setUmDeleteTime(String umDeleteTime) {
		this.umDeleteTime = umDeleteTime;
	}
	public String getUmUserName() {
		return umUserName;
	}
	public void setUmUserName(String umUserName) {
		this.umUserName = umUserName;
	}
	
}
