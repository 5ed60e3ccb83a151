/*
 * Holds one activity record in sixteen fields with package-level visibility, each with a getter
 * and setter, plus a toString that lists them all. Because the fields are not private, other
 * classes in the same package can read or write them directly and bypass the accessors. The class
 * does not implement Serializable. Numeric codes such as type, expense type, hot flag and delete
 * flag are stored as given; nothing here checks that they fall in the documented ranges.
 */
package com.dorsatro.tapp.bean;

public class DongtaiLXHDBean {
	int aiId;// --id
	String aiName;// 活动名称
	int aiType;// 1代表公益赛事，2代表开展活动
	String aiStartDate;// 活动开始日期
	String aiEndDate;// 活动结束日期
	String aiAddress;// 活动地址
	int aiExpenseType;// 收取费用1，免费，2讲师津贴交通费用，3讲师津贴交通或实物
	String aiDescription;// Description小组描述
	/**
	 * Held as a String while the ids are ints, so any arithmetic on it needs parsing first.
	 */
	String aiNumberNow;// 当前已报名人数
	int aiCreateUserId;// 创建人ID
	String iaCreateUserName;// 发起人名字
	int isHot;//是否为热点新闻  1为是
	/**
	 * The lowercase "id" in aiGroupid produces the accessor names getAiGroupid and setAiGroupid.
	 * Any mapping based on JavaBean property names must use that exact spelling.
	 */
	int aiGroupid;
	String aiGroupName;
	String aiIconURL;
	int isDelete;
	
	public int getAiId() {
		return aiId;
	}

	public void setAiId(int aiId) {
		this.aiId = aiId;
	}

	public String getAiName() {
		return aiName;
	}

	public void setAiName(String aiName) {
		this.aiName = aiName;
	}

	public int getAiType() {
		return aiType;
	}

	public void setAiType(int aiType) {
		this.aiType = aiType;
	}

	public String getAiStartDate() {
		return aiStartDate;
	}

	public void setAiStartDate(String aiStartDate) {
		this.aiStartDate = aiStartDate;
	}

	public String getAiEndDate() {
		return aiEndDate;
	}

	public void setAiEndDate(String aiEndDate) {
		this.aiEndDate = aiEndDate;
	}

	public String getAiAddress() {
		return aiAddress;
	}

	public void setAiAddress(String aiAddress) {
		this.aiAddress = aiAddress;
	}

	public int getAiExpenseType() {
		return aiExpenseType;
	}

	public void setAiExpenseType(int aiExpenseType) {
		this.aiExpenseType = aiExpenseType;
	}

	public String getAiDescription() {
		return aiDescription;
	}

	public void setAiDescription(String aiDescription) {
		this.aiDescription = aiDescription;
	}

	public String getAiNumberNow() {
		return aiNumberNow;
	}

	public void setAiNumberNow(String aiNumberNow) {
		this.aiNumberNow = aiNumberNow;
	}

	public int getAiCreateUserId() {
		return aiCreateUserId;
	}

	public void setAiCreateUserId(int aiCreateUserId) {
		this.aiCreateUserId = aiCreateUserId;
	}

	public String getIaCreateUserName() {
		return iaCreateUserName;
	}

	public void setIaCreateUserName(String iaCreateUserName) {
		this.iaCreateUserName = iaCreateUserName;
	}

	public int getIsHot() {
		return isHot;
	}

	public void setIsHot(int isHot) {
		this.isHot = isHot;
	}
	
	public int getAiGroupid() {
		return aiGroupid;
	}

	public void setAiGroupid(int aiGroupid) {
		this.aiGroupid = aiGroupid;
	}

	public String getAiGroupName() {
		return aiGroupName;
	}

	public void setAiGroupName(String aiGroupName) {
		this.aiGroupName = aiGroupName;
	}
	
	public String getAiIconURL() {
		return aiIconURL;
	}

	public void setAiIconURL(String aiIconURL) {
		this.aiIconURL = aiIconURL;
	}

	public int getIsDelete() {
		return isDelete;
	}

	public void setIsDelete(int isDelete) {
		this.isDelete = isDelete;
	}

	@Override
	public String toString() {
		// Prints every field, including the four declared last; a null string field appears as the
		// text null.
		return "DongtaiLXHDBean [aiId=" + aiId + ", aiName=" + aiName
				+ ", aiType=" + aiType + ", aiStartDate=" + aiStartDate
				+ ", aiEndDate=" + aiEndDate + ", aiAddress=" + aiAddress
				+ ", aiExpenseType=" + aiExpenseType + ", aiDescription="
				+ aiDescription + ", aiNumberNow=" + aiNumberNow
				+ ", aiCreateUserId=" + aiCreateUserId + ", iaCreateUserName="
				+ iaCreateUserName + ", isHot=" + isHot + ", aiGroupid=" + aiGroupid + ", aiGroupName=" + aiGroupName + ", aiIconURL=" + aiIconURL + ", isDelete=" + isDelete + "]";
	}

}
