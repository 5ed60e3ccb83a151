/*
 * Plain holder of four string fields filled through setters, with name and groupname readable
 * through getters.
 */
package com.dorsatro.tapp.bean;

/**
 * 志愿组织加入申请（审批列表）
 */
public class ZYBean {

	private String id;
	private String groupid;
	/**
	 * name and groupname stay null until their setters run.
	 */
	private String name;
	private String groupname;

	public void setId(String id) {
		this.id = id;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGroupname() {
		return groupname;
	}

	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}
}
