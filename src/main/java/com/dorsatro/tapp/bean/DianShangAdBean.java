/*
 * Serializable record of nine string fields with plain getters and setters and a toString for
 * debugging; serialVersionUID is fixed at 1.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

public class DianShangAdBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String dianshangadid;
	private String name;
	private String leixin;
	private String userfanwei;
	private String faburen;
	/**
	 * Stored as a string, so leading zeros and symbols are kept; nothing checks its format.
	 */
	private String phone;
	private String miaoshu;
	private String fabutime;
	/**
	 * toString leaves this field out, so its value never appears in that output.
	 */
	private String avatarurl;

	public String getAvatarurl() {
		return avatarurl;
	}

	public void setAvatarurl(String avatarurl) {
		this.avatarurl = avatarurl;
	}

	public String getDianshangadid() {
		return dianshangadid;
	}

	public void setDianshangadid(String dianshangadid) {
		this.dianshangadid = dianshangadid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLeixin() {
		return leixin;
	}

	public void setLeixin(String leixin) {
		this.leixin = leixin;
	}

	public String getUserfanwei() {
		return userfanwei;
	}

	public void setUserfanwei(String userfanwei) {
		this.userfanwei = userfanwei;
	}

	public String getFaburen() {
		return faburen;
	}

	public void setFaburen(String faburen) {
		this.faburen = faburen;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMiaoshu() {
		return miaoshu;
	}

	public void setMiaoshu(String miaoshu) {
		this.miaoshu = miaoshu;
	}

	public String getFabutime() {
		return fabutime;
	}

	public void setFabutime(String fabutime) {
		this.fabutime = fabutime;
	}

	@Override
	public String toString() {
		// Unset fields print as the text null. The phone value is included verbatim, so this
		// output carries it wherever it is logged.
		return "DianShangAdBean [dianshangadid=" + dianshangadid + ", name="
				+ name + ", leixin=" + leixin + ", userfanwei=" + userfanwei
				+ ", faburen=" + faburen + ", phone=" + phone + ", miaoshu="
				+ miaoshu + ", fabutime=" + fabutime + "]";
	}

}
