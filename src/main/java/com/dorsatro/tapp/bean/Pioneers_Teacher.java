/*
 * Holds one teacher entry in a mutable, Serializable object with six private fields, each with a
 * brace-on-next-line getter and setter and no validation.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

public class Pioneers_Teacher implements Serializable {

	/**
	 * The only field without a note; as an int it reads 0 until setPt_Id is called.
	 */
	private int pt_Id;
	private int pt_PublisherId;//发布者id
	private String pt_Name;//老师名字
	private String pt_Content;//老师内容
	private String pt_Photo;//先生的图片
	/**
	 * A String, so the value is stored without any date check.
	 */
	private String pt_CreateDate;//创建日期
	
	public int getPt_Id()
	{
		return pt_Id;
	}
	public void setPt_Id(int pt_Id)
	{
		this.pt_Id = pt_Id;
	}
	public int getPt_PublisherId()
	{
		return pt_PublisherId;
	}
	public void setPt_PublisherId(int pt_PublisherId)
	{
		this.pt_PublisherId = pt_PublisherId;
	}
	public String getPt_Name()
	{
		return pt_Name;
	}
	public void setPt_Name(String pt_Name)
	{
		this.pt_Name = pt_Name;
	}
	public String getPt_Content()
	{
		return pt_Content;
	}
	public void setPt_Content(String pt_Content)
	{
		this.pt_Content = pt_Content;
	}
	public String getPt_Photo()
	{
		return pt_Photo;
	}
	public void setPt_Photo(String pt_Photo)
	{
		this.pt_Photo = pt_Photo;
	}
	public String getPt_CreateDate()
	{
		return pt_CreateDate;
	}
	public void setPt_CreateDate(String pt_CreateDate)
	{
		this.pt_CreateDate = pt_CreateDate;
	}
}
