/*
 * Plain mutable holder for one organization member's record: seven String fields, each with a
 * getter and setter. Nothing is checked or converted, so every field stays null until its setter
 * is called.
 */
package com.dorsatro.tapp.bean;

/**
 * 组织成员
 */
public class ZZCYBean {
	/**
	 * Every field is a String, id and index included, so any numeric use of them needs parsing
	 * first.
	 */
	private String id;
	private String realname;
	private String name;
	private String jihuo;
	private String role;
	private String groupid;
	private String index;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getJihuo() {
		return jihuo;
	}

	public void setJihuo(String jihuo) {
		this.jihuo = jihuo;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getGroupid() {
		return groupid;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}
}
