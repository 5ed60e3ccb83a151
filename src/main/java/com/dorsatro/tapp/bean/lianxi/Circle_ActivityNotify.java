/*
 * Holds one notice text tied to an activity and a user by int ids, with a String creation date and
 * an int delete flag; Activity_All carries one of these next to its activity.
 */
package com.dorsatro.tapp.bean.lianxi;

import java.io.Serializable;

public class Circle_ActivityNotify implements Serializable{
    private int an_Id;
    private int an_UserId;
    /**
     * Nothing here checks that an_ActivityId equals the ca_Id of the Circle_Activity held beside
     * it in Activity_All; callers keep the two consistent.
     */
    private int an_ActivityId;
    private String an_CreateDate;
    private String an_Content;
    private int an_IsDelete;

    public int getAn_Id() {
        return an_Id;
    }

    public void setAn_Id(int an_Id) {
        this.an_Id = an_Id;
    }

    public int getAn_UserId() {
        return an_UserId;
    }

    public void setAn_UserId(int an_UserId) {
        this.an_UserId = an_UserId;
    }

    public int getAn_ActivityId() {
        return an_ActivityId;
    }

    public void setAn_ActivityId(int an_ActivityId) {
        this.an_ActivityId = an_ActivityId;
    }

    public String getAn_CreateDate() {
        return an_CreateDate;
    }

    public void setAn_CreateDate(String an_CreateDate) {
        this.an_CreateDate = an_CreateDate;
    }

    public String getAn_Content() {
        return an_Content;
    }

    public void setAn_Content(String an_Content) {
        this.an_Content = an_Content;
    }

    public int getAn_IsDelete() {
        return an_IsDelete;
    }

    public void setAn_IsDelete(int an_IsDelete) {
        this.an_IsDelete = an_IsDelete;
    }
}
