/*
 * Holds one record of ints and strings behind private fields, reached only through the getter and
 * setter pairs. Setters assign without any checks, and the class implements Serializable with no
 * declared serialVersionUID.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 *  * @功能描述 创建商圈的指导员的实体类
 *       <p>
 */
public class GQT_Counselor implements Serializable {
    private int gc_Id;
    private int gc_UserId;
    private int gc_GroupId;
    /**
     * The accessors repeat the gc_WrokTime spelling, so renaming the field means renaming
     * getGc_WrokTime and setGc_WrokTime as well.
     */
    private int gc_WrokTime;
    private String gc_Glamour;
    private String gc_Roie;
    /**
     * Although it reads as a flag, this is a plain int, and the setter accepts any value, not just
     * 0 or 1.
     */
    private int gc_IsDelete;

    public int getGc_Id() {
        return gc_Id;
    }

    public void setGc_Id(int gc_Id) {
        this.gc_Id = gc_Id;
    }

    public int getGc_UserId() {
        return gc_UserId;
    }

    public void setGc_UserId(int gc_UserId) {
        this.gc_UserId = gc_UserId;
    }

    public int getGc_GroupId() {
        return gc_GroupId;
    }

    public void setGc_GroupId(int gc_GroupId) {
        this.gc_GroupId = gc_GroupId;
    }

    public int getGc_WrokTime() {
        return gc_WrokTime;
    }

    public void setGc_WrokTime(int gc_WrokTime) {
        this.gc_WrokTime = gc_WrokTime;
    }

    public String getGc_Glamour() {
        return gc_Glamour;
    }

    public void setGc_Glamour(String gc_Glamour) {
        this.gc_Glamour = gc_Glamour;
    }

    public String getGc_Roie() {
        return gc_Roie;
    }

    public void setGc_Roie(String gc_Roie) {
        this.gc_Roie = gc_Roie;
    }

    public int getGc_IsDelete() {
        return gc_IsDelete;
    }

    public void setGc_IsDelete(int gc_IsDelete) {
        this.gc_IsDelete = gc_IsDelete;
    }
}
