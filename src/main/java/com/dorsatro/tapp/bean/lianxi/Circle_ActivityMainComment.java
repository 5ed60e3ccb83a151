/*
 * Holds one top-level comment on an activity together with its author's display name and logo, a
 * count, a delete flag, and the list of Circle_ActivityMinComment replies under it; Activity_All
 * carries a list of these, which gives a two-level comment tree.
 */
package com.dorsatro.tapp.bean.lianxi;

import java.io.Serializable;
import java.util.List;

public class Circle_ActivityMainComment implements Serializable{
    private int cm_Id;
    private int cm_UserId;
    private String cm_Content;
    private String cm_Photo;
    private String cm_CreateDate;
    /**
     * aa_UserName and UI_Logo are plain Strings set apart from cm_UserId; no check here makes them
     * describe the same user.
     */
    private String aa_UserName;
    private String UI_Logo;
    private int cm_Number;

    public int getCm_Number() {
        return cm_Number;
    }

    public void setCm_Number(int cm_Number) {
        this.cm_Number = cm_Number;
    }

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

    /**
     * cm_IsDelete is an int flag; setting it changes no other field, including the replies in
     * comments.
     */
    private int cm_IsDelete;
    private int cm_ActivityId;
    /**
     * Null until setComments is called, so code that iterates it must handle null. The list
     * reference is stored and returned as is, and for Java serialization the list object itself
     * must be serializable as well as its elements.
     */
    private List<Circle_ActivityMinComment> comments;

    public List<Circle_ActivityMinComment> getComments() {
        return comments;
    }

    public void setComments(List<Circle_ActivityMinComment> comments) {
        this.comments = comments;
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

    public String getCm_Photo() {
        return cm_Photo;
    }

    public void setCm_Photo(String cm_Photo) {
        this.cm_Photo = cm_Photo;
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

    public int getCm_ActivityId() {
        return cm_ActivityId;
    }

    public void setCm_ActivityId(int cm_ActivityId) {
        this.cm_ActivityId = cm_ActivityId;
    }
}
