/*
 * Plain holder of six strings for one entry, each assigned through its setter with no checks.
 */
package com.dorsatro.tapp.bean;

/**
 * 志愿组织成员审核
 */
public class ZYCYSHBean {

	private String ryid;
	private String ryname;
	private String zzid;
	private String zzname;
	private String status;
	/**
	 * A raw code string. Compare it with equals on the literal so a null type does not throw.
	 */
	private String type;

	/**
	 * Returns null until setRyid is called.
	 */
	public String getRyid() {
		return ryid;
	}

	public void setRyid(String ryid) {
		this.ryid = ryid;
	}

	public void setRyname(String ryname) {
		this.ryname = ryname;
	}

	public String getZzid() {
		return zzid;
	}

	public void setZzid(String zzid) {
		this.zzid = zzid;
	}

	public void setZzname(String zzname) {
		this.zzname = zzname;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
