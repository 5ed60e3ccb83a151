/*
 * Holds one item as String fields with accessors, a readable toString and an explicit no-argument
 * constructor. Every field, including the id, is a String, so numeric ids or times are carried as
 * text.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

public class GerenXiangmuBean implements Serializable {



	/**
	 * A fixed serialVersionUID of 1 keeps previously serialized instances readable after fields
	 * are added, as long as this value is left unchanged.
	 */
	private static final long serialVersionUID = 1L;
	
	private String avatarurl;
	
	/**
	 * The id is a String rather than an int, so "007" and "7" are different ids here.
	 */
	private String gerenxiangmuid;
	private String name;
	private String leixin;
	private String yongtu;
	private String faburen;
	private String phone;
	private String miaoshu;
	private String fabutime;
	public String getAvatarurl() {
		return avatarurl;
	}
	public void setAvatarurl(String avatarurl) {
		this.avatarurl = avatarurl;
	}
	public String getGerenxiangmuid() {
		return gerenxiangmuid;
	}
	public void setGerenxiangmuid(String gerenxiangmuid) {
		this.gerenxiangmuid = gerenxiangmuid;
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
	public String getYongtu() {
		return yongtu;
	}
	public void setYongtu(String yongtu) {
		this.yongtu = yongtu;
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
	/**
	 * Lists fields in a fixed order with avatarurl last, although it is declared first. For
	 * example, name "A" with all other fields unset gives "GerenXiangmuBean [gerenxiangmuid=null,
	 * name=A, ...]", with nulls printed as the word null.
	 */
	@Override
	public String toString() {
		return "GerenXiangmuBean [gerenxiangmuid=" + gerenxiangmuid + ", name=" + name + ", leixin=" + leixin
				+ ", yongtu=" + yongtu + ", faburen=" + faburen + ", phone=" + phone + ", miaoshu=" + miaoshu
				+ ", fabutime=" + fabutime + ", avatarurl=" + avatarurl + "]";
	}
	/**
	 * The explicit no-argument constructor only calls Object's constructor, so all fields start as
	 * null.
	 */
	public GerenXiangmuBean() {
		super();
	}
	

	

	
	
}
