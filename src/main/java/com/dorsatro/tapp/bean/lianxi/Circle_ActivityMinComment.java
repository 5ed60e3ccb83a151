/*
 * Holds one reply in an activity comment thread: the author's display name and logo, ids, text,
 * creation date, a delete flag and cm_AtId; instances live inside a Circle_ActivityMainComment's
 * comments list.
 */
package com.dorsatro.tapp.bean.lianxi;

import java.io.Serializable;

public class Circle_ActivityMinComment implements Serializable{
    private String UI_Logo;
    private String aa_UserName;
    /**
     * There is no field naming a parent comment, so the link to a main comment comes only from
     * which comments list holds this object.
     */
    private int cm_Id;
    private int cm_UserId;
    private String cm_Content;
    /**
     * Kept as a String and not parsed here.
     */
    private String cm_CreateDate;
    private int cm_IsDelete;
    /**
     * An int that reads 0 until set; setCm_AtId accepts any value unchecked.
     */
    private int cm_AtId;
    public String getUI_Logo() {
        return UI_Logo;
    }

    public void setUI_Logo(String UI_Logo) {
        this.UI_Logo = UI_Logo;
    }

    public String getAa_UserName() {
        return aa_UserName;
    }

    public void setAa_UserName(String aa_UserName) {
        this.aa_UserName = aa_UserName;
    }

    public int getCm_Id() {
        return cm_Id;
    }

    public void setCm_Id(int cm_Id) {
        this.cm_Id = cm_Id;
    }

    public int getCm_UserId() {
        return cm_UserId;
    }

    public void setCm_UserId(int cm_UserId) {
        this.cm_UserId = cm_UserId;
    }

    public String getCm_Content() {
        return cm_Content;
    }

    public void setCm_Content(String cm_Content) {
        this.cm_Content = cm_Content;
    }

    public String getCm_CreateDate() {
        return cm_CreateDate;
    }

    public void setCm_CreateDate(String cm_CreateDate) {
        this.cm_CreateDate = cm_CreateDate;
    }

    public int getCm_IsDelete() {
        return cm_IsDelete;
    }

    public void setCm_IsDelete(int cm_IsDelete) {
        this.cm_IsDelete = cm_IsDelete;
    }

    public int getCm_AtId() {
        return cm_AtId;
    }

    public void setCm_AtId(int cm_AtId) {
        this.cm_AtId = cm_AtId;
    }
}
