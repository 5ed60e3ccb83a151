/*
 * Holds one flattened row with three groups of fields, prefixed an, ud and ai, as plain data with
 * a toString that prints every field. The ud group carries ids, up to three URL slots, content
 * text and create and delete values. The an and ai groups each carry an id, a name and a photo or
 * icon value. This class links no field to any other.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 * Silences the compiler warning about the missing serialVersionUID, but the JVM still derives one
 * from the class shape, so a field change alters it and instances serialized earlier stop
 * deserializing.
 */
@SuppressWarnings("serial")
public class WodedongtaiBean implements Serializable {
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
	public void setUdIsDelete(String udIsDelete) {
		this.udIsDelete = udIsDelete;
	}
	public String getUdDeleteDate() {
		return udDeleteDate;
	}
	public void setUdDeleteDate(String udDeleteDate) {
		this.udDeleteDate = udDeleteDate;
	}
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
	public void setAiIconURL(String aiIconURL) {
		this.aiIconURL = aiIconURL;
	}
	/**
	 * The fields have no access modifier, so other classes in this package can read and write them
	 * directly without going through the setters.
	 */
	int anId;
	String anName;
	String anPhoto;
	int anType;
	int udId;
	int udUserId;
	int udActivityId;
	int udActivityType;
	/**
	 * Three fixed slots rather than a list; an unused slot stays null, and toString prints it as
	 * null.
	 */
	String udDynamicURL1;
	String udDynamicURL2;
	String udDynamicURL3;
	String udContent;
	String udCreateDate;
	/**
	 * Held as a String, unlike the int TCM_IsDelete in the other beans, so comparisons need equals
	 * rather than ==.
	 */
	String udIsDelete;
	String udDeleteDate;
	int aiId;
	String aiName;
	String aiIconURL;
	@Override
	public String toString() {
		// Joins all 18 fields in declaration order, with null strings printed as null and unset
		// ints as 0. For example, a new instance with only anId set to 5 begins WodedongtaiBean
		// [anId=5, anName=null, anPhoto=null, anType=0.
		return "WodedongtaiBean [anId=" + anId + ", anName=" + anName
				+ ", anPhoto=" + anPhoto + ", anType=" + anType + ", udId="
				+ udId + ", udUserId=" + udUserId + ", udActivityId="
				+ udActivityId + ", udActivityType=" + udActivityType
				+ ", udDynamicURL1=" + udDynamicURL1 + ", udDynamicURL2="
				+ udDynamicURL2 + ", udDynamicURL3=" + udDynamicURL3
				+ ", udContent=" + udContent + ", udCreateDate=" + udCreateDate
				+ ", udIsDelete=" + udIsDelete + ", udDeleteDate="
				+ udDeleteDate + ", aiId=" + aiId + ", aiName=" + aiName
				+ ", aiIconURL=" + aiIconURL + "]";
	}
	
}
