/*
 * Holds a single Name string and is Serializable.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 * 联系网圈子（所属圈子列表只显示名称）。
 */
public class LXQZBean implements Serializable {
	/**
	 * The field name is capitalised, and the setter's parameter is the lower-case name, so the
	 * plain assignment needs no this.
	 */
	private String Name;//圈子名称
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
}
