/*
 * Plain bean for one question row tied to an activity id: a content string, four option strings,
 * an answer string and an int delete flag, each with a pass-through getter and setter. It does not
 * implement Serializable, unlike the comment beans. Nothing links the answer to any option, and
 * null or empty values are kept as given.
 */
package com.dorsatro.tapp.bean.lianxi;

public class Circle_Sheet {
	private int cs_Id;
	private int cs_ActivityId;
	private String cs_Content;
	private String cs_OptionA;
	private String cs_OptionB;
	private String cs_OptionC;
	private String cs_OptionD;
	private String cs_Answer;
	private int cs_IsDelete;

	public int getCs_Id() {
		return cs_Id;
	}

	public void setCs_Id(int cs_Id) {
		this.cs_Id = cs_Id;
	}

	public int getCs_ActivityId() {
		return cs_ActivityId;
	}

	public void setCs_ActivityId(int cs_ActivityId) {
		this.cs_ActivityId = cs_ActivityId;
	}

	public String getCs_Content() {
		return cs_Content;
	}

	public void setCs_Content(String cs_Content) {
		this.cs_Content = cs_Content;
	}

	public String getCs_OptionA() {
		return cs_OptionA;
	}

	public void setCs_OptionA(String cs_OptionA) {
		this.cs_OptionA = cs_OptionA;
	}

	public String getCs_OptionB() {
		return cs_OptionB;
	}

	public void setCs_OptionB(String cs_OptionB) {
		this.cs_OptionB = cs_OptionB;
	}

	public String getCs_OptionC() {
		return cs_OptionC;
	}

	public void setCs_OptionC(String cs_OptionC) {
		this.cs_OptionC = cs_OptionC;
	}

	public String getCs_OptionD() {
		return cs_OptionD;
	}

	public void setCs_OptionD(String cs_OptionD) {
		this.cs_OptionD = cs_OptionD;
	}

	public String getCs_Answer() {
		return cs_Answer;
	}

	public void setCs_Answer(String cs_Answer) {
		this.cs_Answer = cs_Answer;
	}

	public int getCs_IsDelete() {
		return cs_IsDelete;
	}

	public void setCs_IsDelete(int cs_IsDelete) {
		this.cs_IsDelete = cs_IsDelete;
	}

}
