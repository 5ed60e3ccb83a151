/*
 * Holds one entry's image, end flag, creator id, name, group, description and owner as plain data
 * with getters and setters and no checks; it does not implement Serializable.
 */
package com.dorsatro.tapp.bean;

public class UpZuzhiBean {
	private  int img;
	/**
	 * The accessors isEnd and setEnd give the bean property name end, not isEnd, so tools that
	 * bind by property name must use end.
	 */
	private boolean isEnd;
	private String createpeopleid;
	private String name;
	
	//分组
	private String leibie;
	//描述
	private String miaoshu;
	//负责人
	private String fuzeren;
	public int getImg() {
		return img;
	}
	public void setImg(int img) {
		this.img = img;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public boolean isEnd() {
		return isEnd;
	}
	public void setEnd(boolean isEnd) {
		this.isEnd = isEnd;
	}
	public String getLeibie() {
		return leibie;
	}
	public void setLeibie(String leibie) {
		this.leibie = leibie;
	}
	public String getMiaoshu() {
		return miaoshu;
	}
	public void setMiaoshu(String miaoshu) {
		this.miaoshu = miaoshu;
	}
	public String getFuzeren() {
		return fuzeren;
	}
	public void setFuzeren(String fuzeren) {
		this.fuzeren = fuzeren;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * A String id, unlike the int ids in the other beans, and null until set; it is declared after
	 * its accessors, which has no effect on them.
	 */
	private String id;
	public String getCreatepeopleid() {
		return createpeopleid;
	}
	public void setCreatepeopleid(String createpeopleid) {
		this.createpeopleid = createpeopleid;
	}
}
