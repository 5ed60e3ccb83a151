/*
 * Holds one activity listing entirely as strings, including its id, dates, fee and total head
 * count, plus the creator's user id and avatar URL. Accessors copy values in and out unchanged, so
 * any number or date parsing is left to callers. toString lists every field for logging.
 */
package com.dorsatro.tapp.fragment.re.bean;

import java.io.Serializable;

public class LXHDBean1 implements Serializable{
	private String id;//活动ID
	/**
	 * Fields starting with a capital letter map to getters like getName, and their setters assign
	 * without this because the lowercase parameter name differs.
	 */
	private String Name;//活动名称
	private String Stime;//开始时间
	private String Etime;//结束时间
	private String Didian;//地点
	private String Leixing;//参加人员类型
	private String Feiyong;//费用
	private String Miaoshu;//简要描述
	private String Faqiren;//发起人
	/**
	 * Kept as text, so arithmetic on the head count needs a parse that can fail on non-numeric
	 * input.
	 */
	private String Sum;//总人数
	private String createpeopleid;//创建活动的userid
	private String avatarurl;//创建活动的人头像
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
	@Override
	public String toString() {
		// Labels the output LXHDBean, without the trailing 1 of the class name, and prints unset
		// fields as null, e.g. "LXHDBean [id=null, Name=null, ...]".
		return "LXHDBean [id=" + id + ", Name=" + Name + ", Stime=" + Stime
				+ ", Etime=" + Etime + ", Didian=" + Didian + ", Leixing="
				+ Leixing + ", Feiyong=" + Feiyong + ", Miaoshu=" + Miaoshu
				+ ", Faqiren=" + Faqiren + ", Sum=" + Sum + ", createpeopleid="
				+ createpeopleid + ", avatarurl=" + avatarurl + "]";
	}
	
	
}
