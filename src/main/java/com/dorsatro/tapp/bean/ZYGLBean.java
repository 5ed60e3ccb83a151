/*
 * Holds one list entry as five strings, id, name, type, index and activitytype, each with a getter
 * and setter and no logic.
 */
package com.dorsatro.tapp.bean;

/**
 * 我的志愿组织和活动（组织或活动的一条）
 */
public class ZYGLBean {

	private String id;
	private String name;
	/**
	 * type and activitytype are separate codes, both raw text compared exactly as given.
	 */
	private String type;
	/**
	 * A String, not an int. Parse it before using it as a position, because string order puts "10"
	 * before "9".
	 */
	private String index;
	private String activitytype;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getActivitytype() {
		return activitytype;
	}

	public void setActivitytype(String activitytype) {
		this.activitytype = activitytype;
	}
}
