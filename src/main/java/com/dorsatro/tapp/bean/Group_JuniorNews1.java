/*
 * Holds one news record with a single photo and a single text body, plus a group id and a group
 * name. It keeps private fields with getter and setter pairs and implements Serializable. Group id
 * and group name are set separately, and nothing keeps them consistent.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 *  * @功能描述 圈网点新闻实体类
 *       <p>
 */
public class Group_JuniorNews1 implements Serializable {

    //GJ_Id	int	新闻的id
    private int gj_Id;
    //GJ_UserId	int	发布者的id
    private int gj_UserId;
    //GJ_GroupId	int	商圈id
    private int gj_GroupId;
    //GJ_GroupName	varchar	商圈名字
    private String gj_GroupName;
    //GJ_Date	datetime	新闻发布的时间
    private String gj_Date;
    //GJ_Title	varchar	新闻的标题
    private String gj_Title;
    //GJ_Photo	varchar	图片
    private String gj_Photo;
    //GJ_Content	text	内容
    private String gj_Content;

    public int getGj_Id() {
        return gj_Id;
    }

    public void setGj_Id(int gj_Id) {
        this.gj_Id = gj_Id;
    }

    public int getGj_UserId() {
        return gj_UserId;
    }

    public void setGj_UserId(int gj_UserId) {
        this.gj_UserId = gj_UserId;
    }

    /**
     * The date is kept as a String, so no format is enforced.
     */
    public String getGj_Date() {
        return gj_Date;
    }

    public void setGj_Date(String gj_Date) {
        this.gj_Date = gj_Date;
    }

    public String getGj_Title() {
        return gj_Title;
    }

    public void setGj_Title(String gj_Title) {
        this.gj_Title = gj_Title;
    }

    /**
     * Unlike Group_JuniorNews, this record has just one photo field and one content field.
     */
    public String getGj_Photo() {
        return gj_Photo;
    }

    public void setGj_Photo(String gj_Photo) {
        this.gj_Photo = gj_Photo;
    }

    public String getGj_Content() {
        return gj_Content;
    }

    public void setGj_Content(String gj_Content) {
        this.gj_Content = gj_Content;
    }

    /**
     * The group id accessors come after the content accessors in the file, but they only touch
     * gj_GroupId.
     */
    public int getGj_GroupId() {
        return gj_GroupId;
    }

    public void setGj_GroupId(int gj_GroupId) {
        this.gj_GroupId = gj_GroupId;
    }

    /**
     * The group name is a copy held in this record, not looked up from the id.
     */
    public String getGj_GroupName() {
        return gj_GroupName;
    }

    public void setGj_GroupName(String gj_GroupName) {
        this.gj_GroupName = gj_GroupName;
    }
}
