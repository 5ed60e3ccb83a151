/*
 * Holds one activity's fields, including its circle id, name and type, its start, end, sign and
 * creation dates as Strings, an address and a delete flag, each exposed through a plain getter and
 * setter. toString builds a long diagnostic string from most fields, repeats the same values
 * through their getters, and adds Object-level identity data. Fields are declared in three places
 * in the class body, which Java treats the same as declaring them together.
 */
package com.dorsatro.tapp.bean.lianxi;

import java.io.Serializable;

public class Circle_Activity implements Serializable {
    private int ca_Id;
    private int ca_Status;
    private String ca_Title;
    private String ca_Content;
    private String ca_Photo;
    private int ca_Type;
    private int ca_Number;
    /**
     * ca_CircleId and ca_CircleName are set independently, so the name matches the id only if
     * callers set both.
     */
    private int ca_CircleId;
    private String ca_CircleName;
    private int ca_CircleType;
    public int getCa_Status() {
        return ca_Status;
    }



    public void setCa_Status(int ca_Status) {
        this.ca_Status = ca_Status;
    }
    public int getCa_CircleType() {
        return ca_CircleType;
    }

    public void setCa_CircleType(int ca_CircleType) {
        this.ca_CircleType = ca_CircleType;
    }

    public int getCa_Number() {
        return ca_Number;
    }

    public void setCa_Number(int ca_Number) {
        this.ca_Number = ca_Number;
    }

    public String getCa_CircleName() {
        return ca_CircleName;
    }

    public void setCa_CircleName(String ca_CircleName) {
        this.ca_CircleName = ca_CircleName;
    }

    public int getCa_CircleId() {
        return ca_CircleId;
    }

    public void setCa_CircleId(int ca_CircleId) {
        this.ca_CircleId = ca_CircleId;
    }

    /**
     * Dates are kept as raw Strings; no ordering between start, end and sign dates is checked
     * here.
     */
    private String ca_StartDate;
    private String ca_EndDate;
    private String ca_CreateDate;
    private String ca_SignDate;
    private int ca_UserId;
    private int ca_IsDelete;
    /**
     * The output omits ca_Status, ca_Number, ca_CircleId, ca_CircleName and ca_CircleType; a new
     * field appears in it only if it is added to the concatenation.
     */
    @Override
    public String toString() {
        // Each value appears twice, once from the field and once from its getter, and null Strings
        // print as "null". hashCode() is Object's identity hash because this class extends Object
        // directly and does not override it, and super.toString() gives Object's
        // class-name-at-hex-hash form, which avoids the endless recursion that calling
        // this.toString() here would cause.
        return "Circle_Activity [ca_Id=" + ca_Id + ", ca_Title="
                + ca_Title + ", ca_Content=" + ca_Content + ", ca_Photo="
                + ca_Photo + ", ca_Type=" + ca_Type + ", ca_StartDate="
                + ca_StartDate + ", ca_EndDate=" + ca_EndDate
                + ", ca_CreateDate=" + ca_CreateDate + ", ca_SignDate="
                + ca_SignDate + ", ca_UserId=" + ca_UserId + ", ca_IsDelete="
                + ca_IsDelete + ", ca_Address=" + ca_Address + ", getCa_Address()=" + getCa_Address() + ", getCa_Id()=" + getCa_Id() +", getCa_Title()=" + getCa_Title() + ", getCa_Content()=" + getCa_Content() + ", getCa_Photo()=" + getCa_Photo() + ", getCa_Type()=" + getCa_Type() + ", getCa_StartDate()=" + getCa_StartDate() + ", getCa_EndDate()=" + getCa_EndDate() + ", getCa_CreateDate()=" + getCa_CreateDate() + ", getCa_SignDate()=" + getCa_SignDate() + ", getCa_UserId()=" + getCa_UserId() + ", getCa_IsDelete()=" + getCa_IsDelete() + ", getClass()=" + getClass() + ", hashCode()=" + hashCode() + ", toString()=" + super.toString() + "]";
    }

    /**
     * Printed by toString both directly and through getCa_Address.
     */
    private String ca_Address;
    public String getCa_Address() {
        return ca_Address;
    }

    public void setCa_Address(String ca_Address) {
        this.ca_Address = ca_Address;
    }

    public int getCa_Id() {
        return ca_Id;
    }

    public void setCa_Id(int ca_Id) {
        this.ca_Id = ca_Id;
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

    public int getCa_Type() {
        return ca_Type;
    }

    public void setCa_Type(int ca_Type) {
        this.ca_Type = ca_Type;
    }

    public String getCa_StartDate() {
        return ca_StartDate;
    }

    public void setCa_StartDate(String ca_StartDate) {
        this.ca_StartDate = ca_StartDate;
    }

    public String getCa_EndDate() {
        return ca_EndDate;
    }

    public void setCa_EndDate(String ca_EndDate) {
        this.ca_EndDate = ca_EndDate;
    }

    public String getCa_CreateDate() {
        return ca_CreateDate;
    }

    public void setCa_CreateDate(String ca_CreateDate) {
        this.ca_CreateDate = ca_CreateDate;
    }

    public String getCa_SignDate() {
        return ca_SignDate;
    }

    public void setCa_SignDate(String ca_SignDate) {
        this.ca_SignDate = ca_SignDate;
    }

    public int getCa_UserId() {
        return ca_UserId;
    }

    public void setCa_UserId(int ca_UserId) {
        this.ca_UserId = ca_UserId;
    }

    public int getCa_IsDelete() {
        return ca_IsDelete;
    }

    public void setCa_IsDelete(int ca_IsDelete) {
        this.ca_IsDelete = ca_IsDelete;
    }
}
