/*
 * Plain holder of zuzhiid, name, jieshao, fuzeren, phone and lishi strings plus an int itemImg,
 * with no logic in any accessor.
 */
package com.dorsatro.tapp.bean;

/**
 * 志愿组织
 */
public class ZYzuzhiBean {

	private String zuzhiid;
	private String name;
	private String jieshao;
	private String fuzeren;
	/**
	 * Kept as text, so leading zeros and separators survive exactly as set.
	 */
	private String phone;
	private String lishi;
	/**
	 * An int field, so it reads 0 unless assigned.
	 */
	private int itemImg;

	public String getZuzhiid() {
		return zuzhiid;
	}

	public void setZuzhiid(String zuzhiid) {
		this.zuzhiid = zuzhiid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getJieshao() {
		return jieshao;
	}

	public void setJieshao(String jieshao) {
		this.jieshao = jieshao;
	}

	public String getFuzeren() {
		return fuzeren;
	}

	public void setFuzeren(String fuzeren) {
		this.fuzeren = fuzeren;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getLishi() {
		return lishi;
	}

	public void setLishi(String lishi) {
		this.lishi = lishi;
	}

	public int getItemImg() {
		return itemImg;
	}
}
