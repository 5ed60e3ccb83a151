/*
 * Holds one training entry: photo, id, title, participant limit and current count, start and end
 * dates, a group id and name, content, address, type, top flag, delete flag and creator, each as a
 * Serializable field with a plain getter and setter. Fields are declared in two blocks, which Java
 * treats as one set.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

public class servicetraintable implements Serializable {

    private String tiPhoto      ; //图片
    private int tiId           ; //ID
    private String tiTitle        ; //主题
    /**
     * Both counts are Strings, so nothing here keeps tiNumberNow at or below tiNumberLimit.
     * Comparing them needs Integer.parseInt, which throws NumberFormatException on null or
     * non-digit text, and comparing them as text puts "9" after "10".
     */
    private String tiNumberLimit; //限制人数
    private String tiNumberNow   ; //当前人数
    private String tiStartDate ; //开始时间
    private String tiEndDate   ; //结束时间
    /**
     * tiReseacerGroupId and tiResearcerGroupName are set separately, so nothing keeps the name
     * matching the id.
     */
    private int tiReseacerGroupId ; //科研团体ID
    private String tiResearcerGroupName;          //科研团体名称
    private String tiContent   ; //内容
    private String tiAddress ;
    private int tiType ;//类型
    private int tiIsTop;//是否置顶

    public String getTiAddress() {
        return tiAddress;
    }

    public void setTiAddress(String tiAddress) {
        this.tiAddress = tiAddress;
    }

    public String getTiPhoto() {
        return tiPhoto;
    }

    public void setTiPhoto(String tiPhoto) {
        this.tiPhoto = tiPhoto;
    }

    public String getTiResearcerGroupName() {
        return tiResearcerGroupName;
    }

    public void setTiResearcerGroupName(String tiResearcerGroupName) {
        this.tiResearcerGroupName = tiResearcerGroupName;
    }


    /**
     * isDelete and the creator fields are ordinary instance fields even though they sit below some
     * accessors; they read 0 or null until set.
     */
    private int isDelete ;
    private int CreateUserId ;
    private String CreateUserName;


    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getCreateUserId() {
        return CreateUserId;
    }

    /**
     * Assigns without this because the parameter createUserId differs from the field CreateUserId
     * by case.
     */
    public void setCreateUserId(int createUserId) {
        CreateUserId = createUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public int getTiId() {
        return tiId;
    }

    public void setTiId(int tiId) {
        this.tiId = tiId;
    }

    public String getTiTitle() {
        return tiTitle;
    }

    public void setTiTitle(String tiTitle) {
        this.tiTitle = tiTitle;
    }

    public String getTiNumberLimit() {
        return tiNumberLimit;
    }

    public void setTiNumberLimit(String tiNumberLimit) {
        this.tiNumberLimit = tiNumberLimit;
    }

    public String getTiNumberNow() {
        return tiNumberNow;
    }

    public void setTiNumberNow(String tiNumberNow) {
        this.tiNumberNow = tiNumberNow;
    }

    public String getTiStartDate() {
        return tiStartDate;
    }

    public void setTiStartDate(String tiStartDate) {
        this.tiStartDate = tiStartDate;
    }

    public String getTiEndDate() {
        return tiEndDate;
    }

    public void setTiEndDate(String tiEndDate) {
        this.tiEndDate = tiEndDate;
    }

    public int getTiReseacerGroupId() {
        return tiReseacerGroupId;
    }

    public void setTiReseacerGroupId(int tiReseacerGroupId) {
        this.tiReseacerGroupId = tiReseacerGroupId;
    }

    public String getTiContent() {
        return tiContent;
    }

    public void setTiContent(String tiContent) {
        this.tiContent = tiContent;
    }

    public int getTiType() {
        return tiType;
    }

    public void setTiType(int tiType) {
        this.tiType = tiType;
    }

    public int getTiIsTop() {
        return tiIsTop;
    }

    /**
     * Accepts any int; only the caller gives the flag meaning.
     */
    public void setTiIsTop(int tiIsTop) {
        this.tiIsTop = tiIsTop;
    }


}
