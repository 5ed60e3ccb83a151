/*
 * Serializable holder for one job posting, with a getter and setter for each of its sixteen String
 * fields. They cover the posting id, company, position, pay, requirements, welfare, contact
 * details and descriptions. Because the class is Serializable, an instance can be placed in a
 * Bundle or Intent extra and rebuilt on the other side. No field is validated or converted here.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 * 招聘信息
 */
public class ZhaoPinXinxiBean implements Serializable {
	/**
	 * Kept fixed at 1 so streams written before stay readable while the field list is unchanged.
	 * Changing this value makes older serialized instances fail to load with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The posting id is kept as text like every other field, so two ids are compared as strings,
	 * not numbers.
	 */
	private String zhaopinid;
	private String title;// 招聘标题
	private String minchen;// 公司名称
	private String guimo;// 公司规模
	/**
	 * The codes are compared as text: part-time is the string "1", not the int 1.
	 */
	private String type;// 0全职 1兼职 2企业直聘
	private String xinzi;// 薪资
	private String xueli;// 学历
	private String gongzuodidian;// 工作地点
	private String zhaopinzhiwei;// 招聘职位
	private String nianxian;// 工作年限
	private String fuli;// 福利待遇
	/**
	 * email, phone and people are independent strings, and none of them is checked for format.
	 */
	private String email;// 邮箱
	private String phone;// 电话
	private String people;// 联系人
	private String miaoshu;// 职位描述
	private String jieshao;// 公司介绍

	public String getZhaopinid() {
		return zhaopinid;
	}

	public void setZhaopinid(String zhaopinid) {
		this.zhaopinid = zhaopinid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMinchen() {
		return minchen;
	}

	public void setMinchen(String minchen) {
		this.minchen = minchen;
	}

	public String getGuimo() {
		return guimo;
	}

	public void setGuimo(String guimo) {
		this.guimo = guimo;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getXinzi() {
		return xinzi;
	}

	public void setXinzi(String xinzi) {
		this.xinzi = xinzi;
	}

	public String getXueli() {
		return xueli;
	}

	public void setXueli(String xueli) {
		this.xueli = xueli;
	}

	public String getGongzuodidian() {
		return gongzuodidian;
	}

	public void setGongzuodidian(String gongzuodidian) {
		this.gongzuodidian = gongzuodidian;
	}

	public String getZhaopinzhiwei() {
		return zhaopinzhiwei;
	}

	public void setZhaopinzhiwei(String zhaopinzhiwei) {
		this.zhaopinzhiwei = zhaopinzhiwei;
	}

	public String getNianxian() {
		return nianxian;
	}

	public void setNianxian(String nianxian) {
		this.nianxian = nianxian;
	}

	public String getFuli() {
		return fuli;
	}

	public void setFuli(String fuli) {
		this.fuli = fuli;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPeople() {
		return people;
	}

	public void setPeople(String people) {
		this.people = people;
	}

	public String getMiaoshu() {
		return miaoshu;
	}

	public void setMiaoshu(String miaoshu) {
		this.miaoshu = miaoshu;
	}

	public String getJieshao() {
		return jieshao;
	}

	public void setJieshao(String jieshao) {
		this.jieshao = jieshao;
	}
}
