/*
 * Holds one emoticon code string in a mutable field, set through the constructor or the setter.
 */
package com.dorsatro.tapp.face;

public class Emo {

	public String getResId() {
		return resId;
	}
	public void setResId(String resId) {
		this.resId = resId;
	}
	
	public Emo(String resId) {
		super();
		this.resId = resId;
	}
	
	public Emo() {
		super();
	}
	String resId;
	
}
