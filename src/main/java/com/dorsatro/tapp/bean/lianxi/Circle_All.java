/*
 * Serializable holder pairing a list of Circle_Activity entries with a list of Circle_MainComment
 * entries, exposed only through plain getters and setters with no copying or checks.
 */
package com.dorsatro.tapp.bean.lianxi;

import java.io.Serializable;
import java.util.List;

public class Circle_All implements Serializable {
	private List<Circle_Activity> activitys;
	private List<Circle_MainComment> Mcomment;
	

	public List<Circle_Activity> getActivitys() {
		return activitys;
	}

	public void setActivitys(List<Circle_Activity> activitys) {
		this.activitys = activitys;
	}

	public List<Circle_MainComment> getMcomment() {
		return Mcomment;
	}

	public void setMcomment(List<Circle_MainComment> mcomment) {
		Mcomment = mcomment;
	}

	
}
