/*
 * Holds one option of a vote as plain data: its id, the id of the vote it belongs to, its text and
 * a count.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 * 投票选项
 * @name Vote_Option
 *
 */
public class Vote_Option implements Serializable {

	private int vo_Id;//选项id
	
	private int vo_InfoId;//欲投票id
	
	private String vo_Option;//选项
	
	/**
	 * A plain int that changes only through setVo_Number; this class never updates it on its own.
	 */
	private int vo_Number;//选择人数

	public int getVo_Id() {
		return vo_Id;
	}

	public void setVo_Id(int vo_Id) {
		this.vo_Id = vo_Id;
	}

	public int getVo_InfoId() {
		return vo_InfoId;
	}

	public void setVo_InfoId(int vo_InfoId) {
		this.vo_InfoId = vo_InfoId;
	}

	public String getVo_Option() {
		return vo_Option;
	}

	public void setVo_Option(String vo_Option) {
		this.vo_Option = vo_Option;
	}

	public int getVo_Number() {
		return vo_Number;
	}

	public void setVo_Number(int vo_Number) {
		this.vo_Number = vo_Number;
	}
	
	
	
}
