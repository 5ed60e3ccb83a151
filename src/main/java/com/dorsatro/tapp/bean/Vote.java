/*
 * Holds one vote together with its list of options. Each Vote_Option refers back through
 * vo_InfoId, which this class neither sets nor keeps in step with vi_Id.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 投票
 * @name Vote
 *
 */
public class Vote implements Serializable {

	private int vi_Id;//投票id
	
	private int vi_UserId;//投票用户id
	
	private String vi_Title;//标题
	
	private String vi_Content;//内容
	
	private String vi_CreateDate;//创建时间
	
	private int vi_IsStop;//是否结束
	
	/**
	 * An int with no allowed values defined here; it reads 0 until set.
	 */
	private int vi_More;//投票类型
	
	/**
	 * Package-private and null until setOptions is called. getOptions returns this same list, so
	 * changes made through it change the vote.
	 */
	List<Vote_Option> options;//选项

	public int getVi_Id() {
		return vi_Id;
	}

	public List<Vote_Option> getOptions() {
		return options;
	}

	public void setOptions(List<Vote_Option> options) {
		this.options = options;
	}

	public int getVi_More() {
		return vi_More;
	}

	public void setVi_More(int vi_More) {
		this.vi_More = vi_More;
	}

	public void setVi_Id(int vi_Id) {
		this.vi_Id = vi_Id;
	}

	public int getVi_UserId() {
		return vi_UserId;
	}

	public void setVi_UserId(int vi_UserId) {
		this.vi_UserId = vi_UserId;
	}

	public String getVi_Title() {
		return vi_Title;
	}

	public void setVi_Title(String vi_Title) {
		this.vi_Title = vi_Title;
	}

	public String getVi_Content() {
		return vi_Content;
	}

	public void setVi_Content(String vi_Content) {
		this.vi_Content = vi_Content;
	}

	public String getVi_CreateDate() {
		return vi_CreateDate;
	}

	public void setVi_CreateDate(String vi_CreateDate) {
		this.vi_CreateDate = vi_CreateDate;
	}

	public int getVi_IsStop() {
		return vi_IsStop;
	}

	public void setVi_IsStop(int vi_IsStop) {
		this.vi_IsStop = vi_IsStop;
	}
	
	
	
}
