/*
 * Holds one record that joins a person's ten UR_ values with a TCM_ entry and its audit values, as
 * plain data with only getters and setters. The UR_ fields match UserRealInfoTable by name and
 * type. Most TCM_ fields match TownAndCountry_MarryInfo, so values can be copied field by field,
 * but TCM_IsOpen, TCM_Longitude and TCM_Latitude are absent here. Each setter stores its argument
 * as given, with no checks, and no field is tied to another, so UR_Id and TCM_UserId are set
 * independently.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 * 征婚 
 *
 */
public class TownAndCountry_MarryAndReal implements Serializable {

	/**
	 * A fixed version id keeps the serialized form's id the same when fields are added or removed;
	 * changing this number makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Unset int fields here and among the TCM_ values read as 0, and unset String fields read as
	 * null, so a stored 0 can't be told apart from a value never set.
	 */
	private int UR_Id;

	private String UR_Name;//姓名

	private int UR_Gender;//性别
	
	/**
	 * Dates here and in TCM_CreateDate and TCM_AuditDate are kept as text; this class neither
	 * parses nor enforces any format.
	 */
	private String UR_BithDate;//出生年月日

	private String UR_Nat;//籍贯

	private String UR_Nation;//民族
	
	private String UR_Tel;//联系电话
	
	private String UR_Edu;//学历
	
	private String UR_Address;//地址
	
	private String UR_Card;//身份证
	
	
	private int TCM_Id;
	
	private int TCM_UserId;
	
	private int TCM_Higer;
	
	private int TCM_Weight;
	
	private int TCM_Age;
	
	private String TCM_Other;
	
	private String TCM_Require;
	
	private int TCM_IsDelete;
	
	private String TCM_CreateDate;
	
	private String TCM_Photo;
	
	/**
	 * The lower-case p gives the bean property name TCM_phone, sitting next to TCM_Photo, so code
	 * that maps by property name must match this case exactly.
	 */
	private String TCM_phone;
	

	private String TCM_AuditDate;//审核时间

	/**
	 * A plain int with no allowed values defined in this class; any int is stored as given.
	 */
	private int TCM_Status;//审核状态

	private String TCM_Name;//征婚人
	
	private int TCM_AuditId;//审核人id

	/**
	 * Bean introspection keeps a property name unchanged when its first two letters are
	 * upper-case, so getTCM_Photo maps to property TCM_Photo, not tCM_Photo; the UR_ accessors
	 * behave the same way.
	 */
	public String getTCM_Photo() {
		return TCM_Photo;
	}

	public void setTCM_Photo(String tCM_Photo) {
		TCM_Photo = tCM_Photo;
	}

	public String getTCM_phone() {
		return TCM_phone;
	}

	public void setTCM_phone(String tCM_phone) {
		TCM_phone = tCM_phone;
	}

	public int getTCM_AuditId() {
		return TCM_AuditId;
	}

	public void setTCM_AuditId(int tCM_AuditId) {
		TCM_AuditId = tCM_AuditId;
	}

	public String getTCM_AuditDate() {
		return TCM_AuditDate;
	}

	public void setTCM_AuditDate(String tCM_AuditDate) {
		TCM_AuditDate = tCM_AuditDate;
	}

	public int getTCM_Status() {
		return TCM_Status;
	}

	public void setTCM_Status(int tCM_Status) {
		TCM_Status = tCM_Status;
	}

	public String getTCM_Name() {
		return TCM_Name;
	}

	public void setTCM_Name(String tCM_Name) {
		TCM_Name = tCM_Name;
	}

	public int getTCM_Id() {
		return TCM_Id;
	}

	public void setTCM_Id(int tCM_Id) {
		TCM_Id = tCM_Id;
	}

	public int getTCM_UserId() {
		return TCM_UserId;
	}

	public void setTCM_UserId(int tCM_UserId) {
		TCM_UserId = tCM_UserId;
	}

	public int getTCM_Higer() {
		return TCM_Higer;
	}

	public void setTCM_Higer(int tCM_Higer) {
		TCM_Higer = tCM_Higer;
	}

	public int getTCM_Weight() {
		return TCM_Weight;
	}

	public void setTCM_Weight(int tCM_Weight) {
		TCM_Weight = tCM_Weight;
	}

	public int getTCM_Age() {
		return TCM_Age;
	}

	public void setTCM_Age(int tCM_Age) {
		TCM_Age = tCM_Age;
	}

	public String getTCM_Other() {
		return TCM_Other;
	}

	public void setTCM_Other(String tCM_Other) {
		TCM_Other = tCM_Other;
	}

	public String getTCM_Require() {
		return TCM_Require;
	}

	public void setTCM_Require(String tCM_Require) {
		TCM_Require = tCM_Require;
	}

	public int getTCM_IsDelete() {
		return TCM_IsDelete;
	}

	public void setTCM_IsDelete(int tCM_IsDelete) {
		TCM_IsDelete = tCM_IsDelete;
	}

	public String getTCM_CreateDate() {
		return TCM_CreateDate;
	}

	public void setTCM_CreateDate(String tCM_CreateDate) {
		TCM_CreateDate = tCM_CreateDate;
	}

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
