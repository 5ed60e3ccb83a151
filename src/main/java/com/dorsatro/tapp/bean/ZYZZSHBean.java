/*
 * Holds four strings, SHuserid, Shusername, SHzzid and SHzzname, each with a getter and setter.
 */
package com.dorsatro.tapp.bean;

/**
 * 志愿组织审批
 */
public class ZYZZSHBean {

	private String SHuserid;
	/**
	 * Note the mixed case: the field and its accessors use Shusername, not SHusername, so any
	 * name-based mapping must match that spelling.
	 */
	private String Shusername;
	private String SHzzid;
	private String SHzzname;

	public String getSHuserid() {
		return SHuserid;
	}

	public void setSHuserid(String SHuserid) {
		this.SHuserid = SHuserid;
	}

	public String getShusername() {
		return Shusername;
	}

	public void setShusername(String Shusername) {
		this.Shusername = Shusername;
	}

	public String getSHzzid() {
		return SHzzid;
	}

	public void setSHzzid(String SHzzid) {
		this.SHzzid = SHzzid;
	}

	public String getSHzzname() {
		return SHzzname;
	}

	public void setSHzzname(String SHzzname) {
		this.SHzzname = SHzzname;
	}
}
