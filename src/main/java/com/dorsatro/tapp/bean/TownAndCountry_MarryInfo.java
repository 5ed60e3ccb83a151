/*
 * Holds one TCM_ entry as plain data, with an open flag and longitude and latitude text that
 * TownAndCountry_MarryAndReal does not carry, and without that class's UR_ and audit fields.
 * Unlike that class it does not implement Serializable. Setters store values as given.
 */
package com.dorsatro.tapp.bean;

/**
 * 征婚 
 *
 */
public class TownAndCountry_MarryInfo {

	/**
	 * Declared ahead of the other fields together with its accessors. As an int it reads 0 until
	 * set, and this class fixes no meaning for its values.
	 */
	private int TCM_IsOpen;
	
	public int getTCM_IsOpen() {
		return TCM_IsOpen;
	}

	public void setTCM_IsOpen(int tCM_IsOpen) {
		TCM_IsOpen = tCM_IsOpen;
	}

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
	 * Coordinates are kept as strings, so any numeric parsing or range check falls to the code
	 * that reads them; both are null until set.
	 */
	private String TCM_Longitude;
	
	private String TCM_Latitude;
	
	

	public String getTCM_Photo() {
		return TCM_Photo;
	}

	public void setTCM_Photo(String tCM_Photo) {
		TCM_Photo = tCM_Photo;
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

	public String getTCM_Longitude() {
		return TCM_Longitude;
	}

	public void setTCM_Longitude(String tCM_Longitude) {
		TCM_Longitude = tCM_Longitude;
	}

	public String getTCM_Latitude() {
		return TCM_Latitude;
	}

	public void setTCM_Latitude(String tCM_Latitude) {
		TCM_Latitude = tCM_Latitude;
	}
	
	
	
}
