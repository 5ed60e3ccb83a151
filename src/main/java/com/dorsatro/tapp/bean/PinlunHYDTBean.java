/*
 * Holds one comment record in a plain mutable object, with nine private fields that are read and
 * written only through their own getter and setter pairs. There is no validation and no derived
 * state. Every int field starts at 0 and every String at null until its setter runs. toString
 * prints all nine fields in declaration order.
 */
package com.dorsatro.tapp.bean;

public class PinlunHYDTBean {
	private int dcId;//***评论id主键
	private int dcDynamicId;//***评论动态id
	private int dcCommentUserId;//***评论人id
	private int dcCommentAtId;//***评论@人id
	/**
	 * Held as a long rather than an int, so it can carry values wider than 32 bits; the class
	 * stores and returns it unchanged, with no formatting.
	 */
	private long dcDate;//***评论时间
	private String dcContent;//***评论内容
	private int dcIsCheck;//***评论审核
	private int dcIsDelete;//***评论逻辑删除
	/**
	 * Unlike the fields above, this is a String, so it stays null when never set and toString then
	 * prints the text null.
	 */
	private String dcNumber;//评论人编号
	public String getDcNumber() {
		return dcNumber;
	}
	public void setDcNumber(String dcNumber) {
		this.dcNumber = dcNumber;
	}
	public int getDcId() {
		return dcId;
	}
	public void setDcId(int dcId) {
		this.dcId = dcId;
	}
	public int getDcDynamicId() {
		return dcDynamicId;
	}
	public void setDcDynamicId(int dcDynamicId) {
		this.dcDynamicId = dcDynamicId;
	}
	public int getDcCommentUserId() {
		return dcCommentUserId;
	}
	public void setDcCommentUserId(int dcCommentUserId) {
		this.dcCommentUserId = dcCommentUserId;
	}
	public int getDcCommentAtId() {
		return dcCommentAtId;
	}
	public void setDcCommentAtId(int dcCommentAtId) {
		this.dcCommentAtId = dcCommentAtId;
	}
	public long getDcDate() {
		return dcDate;
	}
	public void setDcDate(long dcDate) {
		this.dcDate = dcDate;
	}
	public String getDcContent() {
		return dcContent;
	}
	public void setDcContent(String dcContent) {
		this.dcContent = dcContent;
	}
	public int getDcIsCheck() {
		return dcIsCheck;
	}
	public void setDcIsCheck(int dcIsCheck) {
		this.dcIsCheck = dcIsCheck;
	}
	public int getDcIsDelete() {
		return dcIsDelete;
	}
	public void setDcIsDelete(int dcIsDelete) {
		this.dcIsDelete = dcIsDelete;
	}
	/**
	 * Built by plain concatenation, so null Strings appear as null instead of throwing.
	 */
	@Override
	public String toString() {
		return "PinlunHYDTBean [dcId=" + dcId + ", dcDynamicId=" + dcDynamicId + ", dcCommentUserId=" + dcCommentUserId + ", dcCommentAtId=" + dcCommentAtId + ", dcDate=" + dcDate + ", dcContent=" + dcContent + ", dcIsCheck="
				+ dcIsCheck + ", dcIsDelete=" + dcIsDelete + ", dcNumber=" + dcNumber + "]";
	}
}
