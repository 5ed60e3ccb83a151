/*
 * Holds one member's profile as flat fields with getters and setters and no logic. Several facts
 * are stored twice with no link between them: LM_age beside LM_Birthday, LM_Department beside
 * LM_DepartmentName, and groupid beside groupname. Whoever fills one field of a pair must fill the
 * other. The class implements Serializable without a declared serialVersionUID, so the JVM derives
 * one from the class shape.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

public class LeagueMemberfoTable implements Serializable{
    /**
     * Int fields such as age, gender, organization and department are 0 when never set, which
     * cannot be told apart from a stored 0.
     */
    private int LM_age ;
    private int LM_UserId;
    private  String LM_Name;
    private int LM_Gender;
    private String LM_Birthday;
    private String LM_Nat;
    private String LM_NativePlace;
    private String LM_Tel;
    private int LM_Organization;
    private int LM_Department;
    private String LM_DepartmentName;
    private String LM_JoinTime;
    private String LM_Card;
    
    
    
    public String getLM_Card() {
		return LM_Card;
	}
	public void setLM_Card(String lM_Card) {
		LM_Card = lM_Card;
	}
	public String getLM_DepartmentName() {
		return LM_DepartmentName;
	}
	public void setLM_DepartmentName(String lM_DepartmentName) {
		LM_DepartmentName = lM_DepartmentName;
	}
	public int getLM_age() {
		return LM_age;
	}
	public void setLM_age(int lM_age) {
		LM_age = lM_age;
	}
	public int getLM_UserId() {
		return LM_UserId;
	}
	public void setLM_UserId(int lM_UserId) {
		LM_UserId = lM_UserId;
	}
	public String getLM_Name() {
		return LM_Name;
	}
	public void setLM_Name(String lM_Name) {
		LM_Name = lM_Name;
	}
	public int getLM_Gender() {
		return LM_Gender;
	}
	public void setLM_Gender(int lM_Gender) {
		LM_Gender = lM_Gender;
	}
	public String getLM_Birthday() {
		return LM_Birthday;
	}
	public void setLM_Birthday(String lM_Birthday) {
		LM_Birthday = lM_Birthday;
	}
	public String getLM_Nat() {
		return LM_Nat;
	}
	public void setLM_Nat(String lM_Nat) {
		LM_Nat = lM_Nat;
	}
	public String getLM_NativePlace() {
		return LM_NativePlace;
	}
	public void setLM_NativePlace(String lM_NativePlace) {
		LM_NativePlace = lM_NativePlace;
	}
	public String getLM_Tel() {
		return LM_Tel;
	}
	public void setLM_Tel(String lM_Tel) {
		LM_Tel = lM_Tel;
	}
	public int getLM_Organization() {
		return LM_Organization;
	}
	public void setLM_Organization(int lM_Organization) {
		LM_Organization = lM_Organization;
	}
	public String getLM_JoinTime() {
		return LM_JoinTime;
	}
	public void setLM_JoinTime(String lM_JoinTime) {
		LM_JoinTime = lM_JoinTime;
	}
	
	//归属团组织
   private int groupid;
   /**
    * These two fields are declared after the earlier accessors; their position does not matter to
    * Java, and they are serialized like the others.
    */
   private String groupname;

	
	
	public int getGroupid() {
		return groupid;
	}
	public void setGroupid(int groupid) {
		this.groupid = groupid;
	}
	public String getGroupname() {
		return groupname;
	}
	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}
	public int getLM_Department() {
		return LM_Department;
	}
	public void setLM_Department(int lM_Department) {
		LM_Department = lM_Department;
	}

}
