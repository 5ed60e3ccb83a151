/*
 * Holds one application to an activity: who applied, their contact and extra text, the activity id
 * and name, the creation date, and int status, sign and audit values, all kept as independent
 * Serializable fields with plain accessors.
 */
package com.dorsatro.tapp.bean.lianxi;

import java.io.Serializable;

public class Circle_ActivityApply implements Serializable {
    private int aa_Id;
    private int aa_UserId;
    private String aa_UserName;
    private String aa_Phone;
    private String aa_Other;
    /**
     * aa_ActivityId and aa_ActivityName are stored side by side and set separately; nothing here
     * keeps the name in step with the id.
     */
    private int aa_ActivityId;
    private String aa_ActivityName;
    /**
     * Kept as a String; no date parsing happens here.
     */
    private String aa_CreateDate;
    /**
     * aa_Status, aa_IsSign and aa_AuditId are plain ints that read 0 until set; the setters accept
     * any value, negatives included, so the meaning of each code lives with the callers.
     */
    private int aa_Status;
    private int aa_IsSign;
    private int aa_AuditId;

    public int getAa_AuditId() {
        return aa_AuditId;
    }

    public void setAa_AuditId(int aa_AuditId) {
        this.aa_AuditId = aa_AuditId;
    }

    public int getAa_IsSign() {
        return aa_IsSign;
    }

    public void setAa_IsSign(int aa_IsSign) {
        this.aa_IsSign = aa_IsSign;
    }

    public int getAa_Id() {
        return aa_Id;
    }

    public void setAa_Id(int aa_Id) {
        this.aa_Id = aa_Id;
    }

    public int getAa_UserId() {
        return aa_UserId;
    }

    public void setAa_UserId(int aa_UserId) {
        this.aa_UserId = aa_UserId;
    }

    public String getAa_UserName() {
        return aa_UserName;
    }

    public void setAa_UserName(String aa_UserName) {
        this.aa_UserName = aa_UserName;
    }

    public String getAa_Phone() {
        return aa_Phone;
    }

    public void setAa_Phone(String aa_Phone) {
        this.aa_Phone = aa_Phone;
    }

    public String getAa_Other() {
        return aa_Other;
    }

    public void setAa_Other(String aa_Other) {
        this.aa_Other = aa_Other;
    }

    public int getAa_ActivityId() {
        return aa_ActivityId;
    }

    public void setAa_ActivityId(int aa_ActivityId) {
        this.aa_ActivityId = aa_ActivityId;
    }

    public String getAa_ActivityName() {
        return aa_ActivityName;
    }

    public void setAa_ActivityName(String aa_ActivityName) {
        this.aa_ActivityName = aa_ActivityName;
    }

    public String getAa_CreateDate() {
        return aa_CreateDate;
    }

    public void setAa_CreateDate(String aa_CreateDate) {
        this.aa_CreateDate = aa_CreateDate;
    }

    public int getAa_Status() {
        return aa_Status;
    }

    public void setAa_Status(int aa_Status) {
        this.aa_Status = aa_Status;
    }
}
