/*
 * All three fields are primitive ints, so an instance whose setters were never called sends 0 for
 * each field, and a status of 0 reads as a refusal.
 */
package com.dorsatro.tapp.bean.lianxi;

import java.io.Serializable;

/**
 * 审批：审批对象的id、结果（1同意，0拒绝）和审批人id，以Gson转成json提交。
 */
public class Audit implements Serializable {
	private int id;
	private int status;
	private int auditid;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public int getAuditid() {
		return auditid;
	}
	public void setAuditid(int auditid) {
		this.auditid = auditid;
	}
}
