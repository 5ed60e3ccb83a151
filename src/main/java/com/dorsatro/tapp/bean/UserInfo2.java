/*
 * Holds a logged-in user's account values plus a role id and a group id and name. Two sets of
 * accessors share the same fields: getUI_Id and getUser_Id both read UI_Id, and the same holds for
 * name, password code, nickname, identity and logo, so a value set through one name is seen
 * through the other. One constructor fills the account fields with the id and another fills them
 * without it.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 * 登陆用户
 *
 */
public class UserInfo2  implements Serializable {

	/**
	 * A fixed version id keeps serialized instances readable while fields change; changing this
	 * number breaks reading instances saved earlier.
	 */
	private static final long serialVersionUID = 1L;
	
	private int UI_Id;//用户id
	
	private String UI_Name;//用户名
	
	private String UI_PwdCode;//密码
	
	private String UI_NickName;//昵称
	
	private int UI_Identity;//权限
	
	private String UI_Logo;//头像
	
	private int UI_IsActivity;//是否激活
	
	private int roleid;//用户角色
	
	public int getUI_Id() {
		return UI_Id;
	}

	public void setUI_Id(int uI_Id) {
		UI_Id = uI_Id;
	}

	public String getUI_Name() {
		return UI_Name;
	}

	public void setUI_Name(String uI_Name) {
		UI_Name = uI_Name;
	}

	public String getUI_PwdCode() {
		return UI_PwdCode;
	}

	public void setUI_PwdCode(String uI_PwdCode) {
		UI_PwdCode = uI_PwdCode;
	}

	public String getUI_NickName() {
		return UI_NickName;
	}

	public void setUI_NickName(String uI_NickName) {
		UI_NickName = uI_NickName;
	}

	public int getUI_Identity() {
		return UI_Identity;
	}

	public void setUI_Identity(int uI_Identity) {
		UI_Identity = uI_Identity;
	}

	public String getUI_Logo() {
		return UI_Logo;
	}

	public void setUI_Logo(String uI_Logo) {
		UI_Logo = uI_Logo;
	}

	public int getUI_IsActivity() {
		return UI_IsActivity;
	}

	public void setUI_IsActivity(int uI_IsActivity) {
		UI_IsActivity = uI_IsActivity;
	}

	
	public int getRoleid() {
		return roleid;
	}

	public void setRoleid(int roleid) {
		this.roleid = roleid;
	}

	/**
	 * Leaves every field at its default value: ints are 0 and strings are null.
	 */
	public UserInfo2() {
		super();
	}

	/**
	 * Sets the seven account fields, while roleid, groupid and groupname stay 0, 0 and null until
	 * their setters are called.
	 */
	public UserInfo2(int user_Id, String user_Name, String user_PwdCode,
			String user_NickName, int user_Identity, String user_LogoURL,int isActivity) {
		super();
		UI_Id = user_Id;
		UI_Name = user_Name;
		UI_PwdCode = user_PwdCode;
		UI_NickName = user_NickName;
		UI_Identity = user_Identity;
		UI_Logo = user_LogoURL;
		UI_IsActivity = isActivity;
	}
	
	//圈子组织的组id和名称
	private int groupid;
	private String groupname;
	

	public int getGroupid() {
		return groupid;
	}

	public void setGroupid(int groupid) {
		this.groupid = groupid;
	}

	public String getGroupname() {
		return groupname;
	}

	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}

	/**
	 * Same as the seven-argument constructor minus the id, so UI_Id stays 0 until setUI_Id or
	 * setUser_Id is called.
	 */
	public UserInfo2(String uI_Name, String uI_PwdCode, String uI_NickName,
			int uI_Identity, String uI_Logo,int isActivity) {
		super();
		UI_Name = uI_Name;
		UI_PwdCode = uI_PwdCode;
		UI_NickName = uI_NickName;
		UI_Identity = uI_Identity;
		UI_Logo = uI_Logo;
		UI_IsActivity = isActivity;
	}

	/**
	 * Alias accessor over UI_Logo. Introspection names it user_LogoURL, since the first letter is
	 * lowered when the second is lower-case, while getUI_Logo gives UI_Logo, so a property mapper
	 * sees two properties backed by one field.
	 */
	public String getUser_LogoURL() {
		return UI_Logo;
	}

	public void setUser_LogoURL(String user_LogoURL) {
		UI_Logo = user_LogoURL;
	}

	public int getUser_Id() {
		return UI_Id;
	}

	public void setUser_Id(int user_Id) {
		UI_Id = user_Id;
	}

	public String getUser_Name() {
		return UI_Name;
	}

	public void setUser_Name(String user_Name) {
		UI_Name = user_Name;
	}

	public String getUser_PwdCode() {
		return UI_PwdCode;
	}

	public void setUser_PwdCode(String user_PwdCode) {
		UI_PwdCode = user_PwdCode;
	}

	public String getUser_NickName() {
		return UI_NickName;
	}

	public void setUser_NickName(String user_NickName) {
		UI_NickName = user_NickName;
	}

	public int getUser_Identity() {
		return UI_Identity;
	}

	public void setUser_Identity(int user_Identity) {
		UI_Identity = user_Identity;
	}

	
	@Override
	public String toString() {
		// Prints six fields: UI_Id, UI_Name, UI_PwdCode, UI_NickName, UI_Identity and UI_Logo.
		// UI_IsActivity, roleid, groupid and groupname are left out.
		return "UserInfo [UI_Id=" + UI_Id + ", UI_Name=" + UI_Name
				+ ", UI_PwdCode=" + UI_PwdCode + ", UI_NickName="
				+ UI_NickName + ", UI_Identity=" + UI_Identity + ", UI_Logo="
				+ UI_Logo + "]";
	}

	
}
