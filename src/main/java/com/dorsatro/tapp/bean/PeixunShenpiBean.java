/*
 * Serializable record shared by several approval lists. The subclasses add no fields, and
 * PeixunShenpiAdapter reads applyname, peixunname and status from it.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 * 审批列表的一条申请：申请人、所申请的培训（或信息）及审批状态
 */
public class PeixunShenpiBean implements Serializable {
	/**
	 * Each subclass declares its own serialVersionUID as well.
	 */
	private static final long serialVersionUID = 1L;
	private String applyid;// 申请人id
	private String applyname;// 申请人
	private String peixunid;// 培训（信息）id
	private String peixunname;// 培训（信息）名称
	/**
	 * PeixunShenpiAdapter reads this as "0" or "1", and any other value, null included, is
	 * displayed as 未通过.
	 */
	private String status;// 审批状态

	public String getApplyid() {
		return applyid;
	}

	public void setApplyid(String applyid) {
		this.applyid = applyid;
	}

	public String getApplyname() {
		return applyname;
	}

	public void setApplyname(String applyname) {
		this.applyname = applyname;
	}

	public String getPeixunid() {
		return peixunid;
	}

	public void setPeixunid(String peixunid) {
		this.peixunid = peixunid;
	}

	public String getPeixunname() {
		return peixunname;
	}

	public void setPeixunname(String peixunname) {
		this.peixunname = peixunname;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
