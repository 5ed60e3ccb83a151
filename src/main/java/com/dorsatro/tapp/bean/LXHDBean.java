/*
 * Holds one activity record entirely as strings, including the id, the times and the count-like
 * fields, with getters, setters and a toString that prints all twelve fields. Values are stored as
 * given, with no parsing or checking, so any conversion to numbers or dates falls to the caller.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 * @Description:TODO(联谊活动类)<br>
 */
public class LXHDBean implements Serializable {
	private String id;
	/**
	 * The field names are capitalized, so the setters can assign without this: each parameter is
	 * the lowercase form and does not shadow the field.
	 */
	private String Name;
	private String Stime;
	private String Etime;
	private String Didian;
	private String Leixing;
	private String Feiyong;
	private String Miaoshu;
	private String Faqiren;
	private String Sum;
	private String createpeopleid;
	private String avatarurl;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getStime() {
		return Stime;
	}
	public void setStime(String stime) {
		Stime = stime;
	}
	public String getEtime() {
		return Etime;
	}
	public void setEtime(String etime) {
		Etime = etime;
	}
	public String getDidian() {
		return Didian;
	}
	public void setDidian(String didian) {
		Didian = didian;
	}
	public String getLeixing() {
		return Leixing;
	}
	public void setLeixing(String leixing) {
		Leixing = leixing;
	}
	public String getFeiyong() {
		return Feiyong;
	}
	public void setFeiyong(String feiyong) {
		Feiyong = feiyong;
	}
	public String getMiaoshu() {
		return Miaoshu;
	}
	public void setMiaoshu(String miaoshu) {
		Miaoshu = miaoshu;
	}
	public String getFaqiren() {
		return Faqiren;
	}
	public void setFaqiren(String faqiren) {
		Faqiren = faqiren;
	}
	public String getSum() {
		return Sum;
	}
	public void setSum(String sum) {
		Sum = sum;
	}
	public String getCreatepeopleid() {
		return createpeopleid;
	}
	public void setCreatepeopleid(String createpeopleid) {
		this.createpeopleid = createpeopleid;
	}
	public String getAvatarurl() {
		return avatarurl;
	}
	public void setAvatarurl(String avatarurl) {
		this.avatarurl = avatarurl;
	}
	/**
	 * String concatenation turns an unset field into the text null. Fields print in declaration
	 * order, so a new field appears in the output only if it is added here by hand.
	 */
	@Override
	public String toString() {
		return "LXHDBean [id=" + id + ", Name=" + Name + ", Stime=" + Stime
				+ ", Etime=" + Etime + ", Didian=" + Didian + ", Leixing="
				+ Leixing + ", Feiyong=" + Feiyong + ", Miaoshu=" + Miaoshu
				+ ", Faqiren=" + Faqiren + ", Sum=" + Sum + ", createpeopleid="
				+ createpeopleid + ", avatarurl=" + avatarurl + "]";
	}
	
}
