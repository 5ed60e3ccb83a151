/*
 * Flat holder of twelve strings for one activity entry. Every value, the times included, is stored
 * exactly as set, and nothing here parses or orders them.
 */
package com.dorsatro.tapp.bean;

/**
 * 志愿活动
 */
public class ZYhuodongBean {

	/**
	 * An id kept as text, null until setHuodongid is called.
	 */
	private String huodongid;
	private String mincheng;
	/**
	 * FBtime, STime, ETime and ZTime are all plain text. Comparing them as strings orders them
	 * correctly only when they share one fixed-width format.
	 */
	private String FBtime;
	private String danwei;
	private String jubandi;
	private String content;
	private String STime;
	private String ETime;
	private String ZTime;
	/**
	 * zhuangtai and baoming are raw codes kept as text. Compare them with equals on the literal so
	 * a null value does not throw.
	 */
	private String zhuangtai;
	private String baoming;
	private String avatarurl;

	public String getHuodongid() {
		return huodongid;
	}

	public void setHuodongid(String huodongid) {
		this.huodongid = huodongid;
	}

	public String getMincheng() {
		return mincheng;
	}

	public void setMincheng(String mincheng) {
		this.mincheng = mincheng;
	}

	public String getFBtime() {
		return FBtime;
	}

	public void setFBtime(String FBtime) {
		this.FBtime = FBtime;
	}

	public String getDanwei() {
		return danwei;
	}

	public void setDanwei(String danwei) {
		this.danwei = danwei;
	}

	public String getJubandi() {
		return jubandi;
	}

	public void setJubandi(String jubandi) {
		this.jubandi = jubandi;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSTime() {
		return STime;
	}

	public void setSTime(String STime) {
		this.STime = STime;
	}

	public String getETime() {
		return ETime;
	}

	public void setETime(String ETime) {
		this.ETime = ETime;
	}

	public String getZTime() {
		return ZTime;
	}

	public void setZTime(String ZTime) {
		this.ZTime = ZTime;
	}

	public String getZhuangtai() {
		return zhuangtai;
	}

	public void setZhuangtai(String zhuangtai) {
		this.zhuangtai = zhuangtai;
	}

	public String getBaoming() {
		return baoming;
	}

	public void setBaoming(String baoming) {
		this.baoming = baoming;
	}

	public String getAvatarurl() {
		return avatarurl;
	}
}
