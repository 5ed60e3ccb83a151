/*
 * Mutable holder for the signed-in user's profile: twelve String fields, each with a plain getter
 * and setter and no logic. Values stay exactly as set, and a field never set reads null.
 */
package com.dorsatro.tapp.bean;

/**
 * 登录用户的信息（CommonEntity.user），登录时按服务器返回的字段逐个设置。
 */
public class UserInfo {
	private String id;// 用户id，游客为空
	private String nickName;// 昵称
	private String logo;// 头像
	private String type;// 用户类型，"2"时显示工作网
	private String groupid;// 所在组织id
	private String groupname;// 所在组织名称
	private String role;// 角色（数字，见DataTool.GetRole）
	private String jihuo;// 是否激活，"0"未激活
	private String keshiid;// 科室id
	private String realname;// 真实姓名
	private String jifen;// 积分
	private String gongzuo;// 工作证

	/**
	 * The field has no initializer, so this returns null until setId runs. Callers testing for a
	 * guest should treat null and empty alike.
	 */
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	/**
	 * Returns the raw type code. Compare it with "2".equals(...) so a null type does not throw.
	 */
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getGroupid() {
		return groupid;
	}
	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}
	public String getGroupname() {
		return groupname;
	}
	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}
	/**
	 * role is numeric text, not an int, so convert it before doing arithmetic.
	 */
	public String getRole() {
		return role;
	}
	public void setRole(String role) {
		this.role = role;
	}
	/**
	 * null never equals "0", so a user whose jihuo was never set does not match the unactivated
	 * check.
	 */
	public String getJihuo() {
		return jihuo;
	}
	public void setJihuo(String jihuo) {
		this.jihuo = jihuo;
	}
	public String getKeshiid() {
		return keshiid;
	}
	public void setKeshiid(String keshiid) {
		this.keshiid = keshiid;
	}
	public String getRealname() {
		return realname;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	/**
	 * jifen is text, so Integer.parseInt throws NumberFormatException on null or non-numeric
	 * values.
	 */
	public String getJifen() {
		return jifen;
	}
	public void setJifen(String jifen) {
		this.jifen = jifen;
	}
	public String getGongzuo() {
		return gongzuo;
	}
	public void setGongzuo(String gongzuo) {
		this.gongzuo = gongzuo;
	}
}
