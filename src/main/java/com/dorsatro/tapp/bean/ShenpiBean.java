/*
 * Flat holder of eighteen String fields, each filled one by one through its setter. Nothing is
 * parsed, trimmed or validated, so dates and numbers stay in whatever text form they were given,
 * and any field never set stays null.
 */
package com.dorsatro.tapp.bean;

/**
 * 团员/团干申请
 */
public class ShenpiBean {
	/**
	 * Identifier kept as text. Nothing here checks that it is unique.
	 */
	private String shenpiid;
	private String name;
	private String minzu;
	private String gender;
	private String jiguan;
	private String phone;
	/**
	 * birth, rutuandate and shenpidate are free text. Comparing them as strings orders them
	 * correctly only when every value uses one fixed-width format.
	 */
	private String birth;
	private String rutuandate;
	/**
	 * groupid and groupname are set separately, and nothing here keeps them consistent with each
	 * other.
	 */
	private String groupid;
	private String groupname;
	private String type;
	private String keshiid;
	private String keshiname;
	/**
	 * Kept as a String, so callers must compare it with equals against the exact code text.
	 */
	private String status;
	private String shenpiren;
	private String shenpidate;
	private String shenpiyijian;
	/**
	 * Stored as plain text, like every other field in this class.
	 */
	private String shenfenzheng;

	public String getShenpiid() {
		return shenpiid;
	}

	public void setShenpiid(String shenpiid) {
		this.shenpiid = shenpiid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMinzu() {
		return minzu;
	}

	public void setMinzu(String minzu) {
		this.minzu = minzu;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getJiguan() {
		return jiguan;
	}

	public void setJiguan(String jiguan) {
		this.jiguan = jiguan;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getBirth() {
		return birth;
	}

	public void setBirth(String birth) {
		this.birth = birth;
	}

	public String getRutuandate() {
		return rutuandate;
	}

	public void setRutuandate(String rutuandate) {
		this.rutuandate = rutuandate;
	}

	public String getGroupid() {
		return groupid;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public String getGroupname() {
		return groupname;
	}

	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setKeshiid(String keshiid) {
		this.keshiid = keshiid;
	}

	public String getKeshiname() {
		return keshiname;
	}

	public void setKeshiname(String keshiname) {
		this.keshiname = keshiname;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getShenpiren() {
		return shenpiren;
	}

	public void setShenpiren(String shenpiren) {
		this.shenpiren = shenpiren;
	}

	public String getShenpidate() {
		return shenpidate;
	}

	public void setShenpidate(String shenpidate) {
		this.shenpidate = shenpidate;
	}

	public String getShenpiyijian() {
		return shenpiyijian;
	}

	public void setShenpiyijian(String shenpiyijian) {
		this.shenpiyijian = shenpiyijian;
	}

	public String getShenfenzheng() {
		return shenfenzheng;
	}

	public void setShenfenzheng(String shenfenzheng) {
		this.shenfenzheng = shenfenzheng;
	}
}
