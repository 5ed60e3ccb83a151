/*
 * Holds a person's real-name record of ten UR_ fields as plain data. The same fields, with the
 * same names and types, appear in TownAndCountry_MarryAndReal, so values can be copied one to one
 * between the two.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the JVM computes one from the class shape.
 * Any change to the fields alters that id, and instances serialized earlier then fail to
 * deserialize.
 */
public class UserRealInfoTable implements Serializable {

	
	
	private int UR_Id;

	private String UR_Name;//姓名

	private int UR_Gender;//性别
	
	private String UR_BithDate;//出生年月日

	private String UR_Nat;//籍贯

	private String UR_Nation;//民族
	
	private String UR_Tel;//联系电话
	
	private String UR_Edu;//学历
	
	private String UR_Address;//地址
	
	/**
	 * Kept as free text; this class checks neither its length nor its format.
	 */
	private String UR_Card;//身份证
	
	
	
	
	
	public int getUR_Id() {
		return UR_Id;
	}

	public void setUR_Id(int uR_Id) {
		UR_Id = uR_Id;
	}

	public String getUR_Name() {
		return UR_Name;
	}

	public void setUR_Name(String uR_Name) {
		UR_Name = uR_Name;
	}

	public int getUR_Gender() {
		return UR_Gender;
	}

	public void setUR_Gender(int uR_Gender) {
		UR_Gender = uR_Gender;
	}

	public String getUR_BithDate() {
		return UR_BithDate;
	}

	public void setUR_BithDate(String uR_BithDate) {
		UR_BithDate = uR_BithDate;
	}

	public String getUR_Nat() {
		return UR_Nat;
	}

	public void setUR_Nat(String uR_Nat) {
		UR_Nat = uR_Nat;
	}

	public String getUR_Nation() {
		return UR_Nation;
	}

	public void setUR_Nation(String uR_Nation) {
		UR_Nation = uR_Nation;
	}

	public String getUR_Tel() {
		return UR_Tel;
	}

	public void setUR_Tel(String uR_Tel) {
		UR_Tel = uR_Tel;
	}

	public String getUR_Edu() {
		return UR_Edu;
	}

	public void setUR_Edu(String uR_Edu) {
		UR_Edu = uR_Edu;
	}

	public String getUR_Address() {
		return UR_Address;
	}

	public void setUR_Address(String uR_Address) {
		UR_Address = uR_Address;
	}

	public String getUR_Card() {
		return UR_Card;
	}

	public void setUR_Card(String uR_Card) {
		UR_Card = uR_Card;
	}
	
	
	
}
