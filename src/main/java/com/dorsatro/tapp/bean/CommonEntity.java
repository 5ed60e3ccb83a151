/*
 * Holds one static, app-wide UserInfo instance and a four-value role enum.
 */
package com.dorsatro.tapp.bean;

public class CommonEntity {

	public static enum Role {
		root0, root1, root2, root3;
	}

	// 登陆后的信息
	public static UserInfo user = new UserInfo();
}
