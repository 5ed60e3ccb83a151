/*
 * Serializable wrapper that carries a list of Circle_ActivityMinComment items together with one
 * int value, cf_IsFun. Both are stored and returned exactly as given, and default to null and
 * zero.
 */
package com.dorsatro.tapp.bean.lianxi;

import java.io.Serializable;
import java.util.List;

public class Circle_IntComment implements Serializable {
	private List<Circle_ActivityMinComment> comments;
	private int cf_IsFun;

	public int getCf_IsFun() {
		return cf_IsFun;
	}

	public void setCf_IsFun(int cf_IsFun) {
		this.cf_IsFun = cf_IsFun;
	}

	public List<Circle_ActivityMinComment> getComments() {
		return comments;
	}

	public void setComments(List<Circle_ActivityMinComment> comments) {
		this.comments = comments;
	}

}
