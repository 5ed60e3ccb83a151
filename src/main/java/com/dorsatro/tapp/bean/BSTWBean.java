/*
 * Serializable holder for a groupid and a name, so it can be placed in a Bundle or Intent extra as
 * a Serializable.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 * 本市团委的部门或组织
 */
public class BSTWBean implements Serializable {
	/**
	 * Fixed version id. Changing it stops instances written with the old value from deserializing.
	 */
	private static final long serialVersionUID = 1L;
	private String groupid;
	private String name;

	public String getGroupid() {
		return groupid;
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
}
