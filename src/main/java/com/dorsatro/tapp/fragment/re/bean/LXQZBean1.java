/*
 * Holds one circle record as ten plain String fields with getters and setters. It is Serializable
 * so it can travel as an Intent extra or in a Bundle. Every value, even the member count and
 * founding time, stays text, so callers parse numbers or dates themselves. No setter checks or
 * trims its input, and null is stored as given.
 */
package com.dorsatro.tapp.fragment.re.bean;

import java.io.Serializable;

/**
 * 联系网圈子：服务器以逗号分隔的字段，全部保存为文本。
 */
public class LXQZBean1 implements Serializable {
	private String id;//圈子ID
	private String Name;//圈子名称
	private String Miaoshu;//圈子描述
	private String Leixing;//圈子类型
	/**
	 * Kept as text: a value such as "12" needs Integer.parseInt before any arithmetic, and an
	 * empty or non-numeric value would throw at that point.
	 */
	private String Sum;//成员人数
	private String Time;//成立时间
	private String Faqiren;//发起人
	private String Avatarurl;//圈子头像
	private String Faqizuzhi;//发起组织
	private String createpeopleid;//创建圈子的userid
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
	public String getMiaoshu() {
		return Miaoshu;
	}
	public void setMiaoshu(String miaoshu) {
		Miaoshu = miaoshu;
	}
	public String getLeixing() {
		return Leixing;
	}
	public void setLeixing(String leixing) {
		Leixing = leixing;
	}
	public String getSum() {
		return Sum;
	}
	public void setSum(String sum) {
		Sum = sum;
	}
	public String getTime() {
		return Time;
	}
	public void setTime(String time) {
		Time = time;
	}
	public String getFaqiren() {
		return Faqiren;
	}
	public void setFaqiren(String faqiren) {
		Faqiren = faqiren;
	}
	public String getAvatarurl() {
		return Avatarurl;
	}
	public void setAvatarurl(String avatarurl) {
		Avatarurl = avatarurl;
	}
	public String getFaqizuzhi() {
		return Faqizuzhi;
	}
	public void setFaqizuzhi(String faqizuzhi) {
		Faqizuzhi = faqizuzhi;
	}
	public String getCreatepeopleid() {
		return createpeopleid;
	}
	public void setCreatepeopleid(String createpeopleid) {
		this.createpeopleid = createpeopleid;
	}
}
