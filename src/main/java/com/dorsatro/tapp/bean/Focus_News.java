/*
 * Serializable record of sixteen private fields with plain getters and setters: an id, title and
 * type, a sector, three content/photo pairs, a user id, a date and several int flags. No
 * serialVersionUID is declared, so the JVM computes one from the class structure. Changes to the
 * class's fields or methods usually alter that value, and instances serialized before the change
 * then fail to deserialize.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 * 关注新闻
 * 
 */
public class Focus_News implements Serializable {
	private int FnId;
	private String FnTitle;
	private int FnType;
	private String FnSector;
	/**
	 * Content and photo come in three fixed numbered pairs rather than a list, so a fourth pair
	 * would need new fields plus accessors.
	 */
	private String FnContent1;
	private String FnPhoto1;
	private String FnContent2;
	private String FnPhoto2;
	private String FnContent3;
	private String FnPhoto3;
	private int FnUserId;
	private String FnDate;
	private int FnIsDelete;
	private int FnIsTop;
	private int FnIsActivity;
	private int FnActivityId;

	public String getFnSector() {
		return FnSector;
	}

	public void setFnSector(String fnSector) {
		// The fields start with a capital letter, so the lowercase parameter name differs and a
		// plain assignment needs no this qualifier. Renaming a parameter to match its field would
		// turn the assignment into a self-assignment.
		FnSector = fnSector;
	}

	public String getFnContent1() {
		return FnContent1;
	}

	public void setFnContent1(String fnContent1) {
		FnContent1 = fnContent1;
	}

	public String getFnPhoto1() {
		return FnPhoto1;
	}

	public void setFnPhoto1(String fnPhoto1) {
		FnPhoto1 = fnPhoto1;
	}

	public String getFnContent2() {
		return FnContent2;
	}

	public void setFnContent2(String fnContent2) {
		FnContent2 = fnContent2;
	}

	public String getFnPhoto2() {
		return FnPhoto2;
	}

	public void setFnPhoto2(String fnPhoto2) {
		FnPhoto2 = fnPhoto2;
	}

	public String getFnContent3() {
		return FnContent3;
	}

	public void setFnContent3(String fnContent3) {
		FnContent3 = fnContent3;
	}

	public String getFnPhoto3() {
		return FnPhoto3;
	}

	public void setFnPhoto3(String fnPhoto3) {
		FnPhoto3 = fnPhoto3;
	}

	public int getFnActivityId() {
		return FnActivityId;
	}

	public void setFnActivityId(int fnActivityId) {
		FnActivityId = fnActivityId;
	}

	public int getFnIsActivity() {
		return FnIsActivity;
	}

	public void setFnIsActivity(int fnIsActivity) {
		FnIsActivity = fnIsActivity;
	}

	public int getFnId() {
		return FnId;
	}

	public void setFnId(int fnId) {
		FnId = fnId;
	}

	public String getFnTitle() {
		return FnTitle;
	}

	public void setFnTitle(String fnTitle) {
		FnTitle = fnTitle;
	}

	public int getFnType() {
		return FnType;
	}

	public void setFnType(int fnType) {
		FnType = fnType;
	}

	public int getFnIsDelete() {
		return FnIsDelete;
	}

	public void setFnIsDelete(int fnIsDelete) {
		FnIsDelete = fnIsDelete;
	}

	public int getFnUserId() {
		return FnUserId;
	}

	public void setFnUserId(int fnUserId) {
		FnUserId = fnUserId;
	}

	public String getFnDate() {
		return FnDate;
	}

	public void setFnDate(String fnDate) {
		FnDate = fnDate;
	}

	public int getFnIsTop() {
		return FnIsTop;
	}

	public void setFnIsTop(int fnIsTop) {
		FnIsTop = fnIsTop;
	}
}
