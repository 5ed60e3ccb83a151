/*
 * Holds one activity record, with three fixed photo slots and three fixed text slots, in private
 * fields behind getter and setter pairs. It implements Serializable, and the setters store values
 * without checks. Ids and the area are ints, and the date, title, photos, texts and sector are
 * Strings.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 *  * @功能描述 活动内容实体类
 *       <p>
 */
public class Group_Activity implements Serializable {

    // GA_Id	INT	id
    private int ga_Id;
    // GA_UserId	INT	发布者的id
    private int ga_UserId;
    // GA_Area	INT	活动网点id
    private int ga_Area;
    // GA_Date	DATETIME	活动时间
    private String ga_Date;
    // GA_Title	VARCHAR	活动标题
    private String ga_Title;
    // GA_Photo0	VARCHAR	第一张图
    private String ga_Photo0;
    // GA_Photo1	VARCHAR	第二张图
    private String ga_Photo1;
    // GA_Photo2	VARCHAR	第三张图
    private String ga_Photo2;
    // GA_Content0	VARCHAR	第一段文字
    private String ga_Content0;
    // GA_Content1	VARCHAR	第二段文字
    private String ga_Content1;
    // GA_Content2	VARCHAR	第三段文字
    private String ga_Content2;
    // GA_Sector	VARCHAR	活动业务领域
    private String ga_Sector;

    public int getGa_Id() {
        return ga_Id;
    }

    public void setGa_Id(int ga_Id) {
        this.ga_Id = ga_Id;
    }

    public int getGa_UserId() {
        return ga_UserId;
    }

    public void setGa_UserId(int ga_UserId) {
        this.ga_UserId = ga_UserId;
    }

    /**
     * The area is an int id, and nothing here confirms that it refers to an existing record.
     */
    public int getGa_Area() {
        return ga_Area;
    }

    public void setGa_Area(int ga_Area) {
        this.ga_Area = ga_Area;
    }

    /**
     * The date stays a String, so no time zone or format is applied on the way in or out.
     */
    public String getGa_Date() {
        return ga_Date;
    }

    public void setGa_Date(String ga_Date) {
        this.ga_Date = ga_Date;
    }

    public String getGa_Title() {
        return ga_Title;
    }

    public void setGa_Title(String ga_Title) {
        this.ga_Title = ga_Title;
    }

    /**
     * There are exactly three photo slots, numbered 0 to 2. Holding a fourth image would need a
     * new field with its own accessors.
     */
    public String getGa_Photo0() {
        return ga_Photo0;
    }

    public void setGa_Photo0(String ga_Photo0) {
        this.ga_Photo0 = ga_Photo0;
    }

    public String getGa_Photo1() {
        return ga_Photo1;
    }

    public void setGa_Photo1(String ga_Photo1) {
        this.ga_Photo1 = ga_Photo1;
    }

    public String getGa_Photo2() {
        return ga_Photo2;
    }

    public void setGa_Photo2(String ga_Photo2) {
        this.ga_Photo2 = ga_Photo2;
    }

    /**
     * Text slot N and photo slot N are separate fields, so nothing keeps a paragraph paired with
     * an image. Any slot can be null while the others are set.
     */
    public String getGa_Content0() {
        return ga_Content0;
    }

    public void setGa_Content0(String ga_Content0) {
        this.ga_Content0 = ga_Content0;
    }

    public String getGa_Content1() {
        return ga_Content1;
    }

    public void setGa_Content1(String ga_Content1) {
        this.ga_Content1 = ga_Content1;
    }

    public String getGa_Content2() {
        return ga_Content2;
    }

    public void setGa_Content2(String ga_Content2) {
        this.ga_Content2 = ga_Content2;
    }

    /**
     * The sector is a free String with no fixed set of allowed values.
     */
    public String getGa_Sector() {
        return ga_Sector;
    }

    public void setGa_Sector(String ga_Sector) {
        this.ga_Sector = ga_Sector;
    }
}
