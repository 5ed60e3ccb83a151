/*
 * Holds one application record as mutable fields, each read and written through its own getter and
 * setter pair. It implements Serializable, so instances can go through Java object serialization.
 * With no serialVersionUID declared, Java derives one from the class's members, so adding or
 * renaming a field changes that identifier.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 *  * @功能描述 圈主申请实体类
 *       <p>
 */
public class GQT_Apply implements Serializable {

    /**
     * Fields are package-private, so classes in com.dorsatro.tapp.bean can read and write them
     * without the accessors.
     */
    int ga_Id;
    /**
     * ga_GroupId and ga_GroupName are stored independently, and nothing here keeps the name in
     * step with the id.
     */
    int ga_GroupId;
    String ga_GroupName;
    int ga_UserId;
    int ga_AuditId;
    /**
     * The date is held as a String, so no parsing or format check happens here; the setter's text
     * comes back unchanged.
     */
    String ga_Date;
    /**
     * Unset int fields read as 0 and unset String fields as null, so a freshly constructed object
     * reports status 0.
     */
    int ga_Status;
    String ga_Role;
    String ga_AuditRealName;

    /**
     * ur_Name has a different prefix from the ga_ fields but is stored and exposed the same way.
     */
    String ur_Name;

    public int getGa_Id() {
        return ga_Id;
    }

    public void setGa_Id(int ga_Id) {
        this.ga_Id = ga_Id;
    }

    public int getGa_GroupId() {
        return ga_GroupId;
    }

    public void setGa_GroupId(int ga_GroupId) {
        this.ga_GroupId = ga_GroupId;
    }

    public String getGa_GroupName() {
        return ga_GroupName;
    }

    public void setGa_GroupName(String ga_GroupName) {
        this.ga_GroupName = ga_GroupName;
    }

    public int getGa_UserId() {
        return ga_UserId;
    }

    public void setGa_UserId(int ga_UserId) {
        this.ga_UserId = ga_UserId;
    }

    public int getGa_AuditId() {
        return ga_AuditId;
    }

    public void setGa_AuditId(int ga_AuditId) {
        this.ga_AuditId = ga_AuditId;
    }

    public String getGa_Date() {
        return ga_Date;
    }

    public void setGa_Date(String ga_Date) {
        this.ga_Date = ga_Date;
    }

    public int getGa_Status() {
        return ga_Status;
    }

    public void setGa_Status(int ga_Status) {
        this.ga_Status = ga_Status;
    }

    public String getGa_Role() {
        return ga_Role;
    }

    public void setGa_Role(String ga_Role) {
        this.ga_Role = ga_Role;
    }

    public String getGa_AuditRealName() {
        return ga_AuditRealName;
    }

    public void setGa_AuditRealName(String ga_AuditRealName) {
        this.ga_AuditRealName = ga_AuditRealName;
    }

    public String getUr_Name() {
        return ur_Name;
    }

    public void setUr_Name(String ur_Name) {
        this.ur_Name = ur_Name;
    }
}
