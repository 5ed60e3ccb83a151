/*
 * Holds one organization record as seven string fields with getters, setters and a toString, and
 * no logic. The ids, the type and the parent id are all strings, so nothing here checks or
 * converts them. The class does not implement Serializable.
 */
package com.dorsatro.tapp.bean;

/**
 * @Description:TODO(我所在的团体组织Bean)<br>
 */
public class MyZuzhiBean {
	/**
	 * The fields have package-private access, so other classes in com.dorsatro.tapp.bean can change
	 * them without the setters.
	 */
	String vgId;
	String vgName;
	String vgType;
	/**
	 * vgParentId is a plain string; nothing here resolves it to another MyZuzhiBean.
	 */
	String vgParentId;
	String vgDescription;
	String vgleader;
	String createUserId;
	
	/**
	 * Prints all seven fields in declaration order, with unset ones shown as null.
	 */
	@Override
	public String toString() {
		return "MyZuzhiBean [vgId=" + vgId + ", vgName=" + vgName
				+ ", vgType=" + vgType + ", vgParentId=" + vgParentId
				+ ", vgDescription=" + vgDescription + ", vgleader=" + vgleader
				+ ", createUserId=" + createUserId + "]";
	}
	public String getVgId() {
		return vgId;
	}
	public void setVgId(String vgId) {
		this.vgId = vgId;
	}
	public String getVgName() {
		return vgName;
	}
	public void setVgName(String vgName) {
		this.vgName = vgName;
	}
	public String getVgType() {
		return vgType;
	}
	public void setVgType(String vgType) {
		this.vgType = vgType;
	}
	public String getVgParentId() {
		return vgParentId;
	}
	public void setVgParentId(String vgParentId) {
		this.vgParentId = vgParentId;
	}
	public String getVgDescription() {
		return vgDescription;
	}
	public void setVgDescription(String vgDescription) {
		this.vgDescription = vgDescription;
	}
	public String getVgleader() {
		return vgleader;
	}
	public void setVgleader(String vgleader) {
		this.vgleader = vgleader;
	}
	public String getCreateUserId() {
		return createUserId;
	}
	public void setCreateUserId(String createUserId) {
		this.createUserId = createUserId;
	}
	
}
