/*
 * Holds one record's ids, text, photo, contact, status, type, count and creation date as plain
 * Serializable fields, each read and written only through its own getter and setter with no checks
 * between them.
 */
package com.dorsatro.tapp.bean.lianxi;

import java.io.Serializable;

public class Circle implements Serializable {
    /**
     * ca_Id and ca_ActivityId are separate ints, and nothing here ties ca_ActivityId to any
     * Circle_Activity, so callers must keep them consistent.
     */
    private int ca_Id;
    private int ca_ActivityId;
    private String ca_Title;
    private String ca_Content;
    private String ca_Photo;
    private String ca_Phone;
    private String ca_UserName;
    private int ca_Status;
    private int ca_Type;
    /**
     * Stored as a String, so this class neither parses nor validates the date format.
     */
    private String ca_CreateDate;
    private int ca_Number;
    public int getCa_Type() {
        return ca_Type;
    }

    public void setCa_Type(int ca_Type) {
        this.ca_Type = ca_Type;
    }

    public int getCa_Status() {
        return ca_Status;
    }

    public void setCa_Status(int ca_Status) {
        this.ca_Status = ca_Status;
    }

    /**
     * Declared below the accessors but still an ordinary instance field; like the other ints it
     * reads 0 until set.
     */
    private int ca_UserId;

    public String getCa_UserName() {
        return ca_UserName;
    }

    public void setCa_UserName(String ca_UserName) {
        this.ca_UserName = ca_UserName;
    }

    public String getCa_Phone() {
        return ca_Phone;
    }

    public void setCa_Phone(String ca_Phone) {
        this.ca_Phone = ca_Phone;
    }

    public int getCa_Number() {
        return ca_Number;
    }

    public void setCa_Number(int ca_Number) {
        this.ca_Number = ca_Number;
    }

    public int getCa_UserId() {
        return ca_UserId;
    }

    /**
     * No check links the user id to ca_UserName or ca_Phone; each setter changes only its own
     * field.
     */
    public void setCa_UserId(int ca_UserId) {
        this.ca_UserId = ca_UserId;
    }

    public int getCa_Id() {
        return ca_Id;
    }

    public void setCa_Id(int ca_Id) {
        this.ca_Id = ca_Id;
    }

    public int getCa_ActivityId() {
        return ca_ActivityId;
    }

    public void setCa_ActivityId(int ca_ActivityId) {
        this.ca_ActivityId = ca_ActivityId;
    }

    public String getCa_Title() {
        return ca_Title;
    }

    public void setCa_Title(String ca_Title) {
        this.ca_Title = ca_Title;
    }

    public String getCa_Content() {
        return ca_Content;
    }

    public void setCa_Content(String ca_Content) {
        this.ca_Content = ca_Content;
    }

    public String getCa_Photo() {
        return ca_Photo;
    }

    public void setCa_Photo(String ca_Photo) {
        this.ca_Photo = ca_Photo;
    }

    public String getCa_CreateDate() {
        return ca_CreateDate;
    }

    public void setCa_CreateDate(String ca_CreateDate) {
        this.ca_CreateDate = ca_CreateDate;
    }
}
