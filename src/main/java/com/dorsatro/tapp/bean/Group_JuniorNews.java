/*
 * Holds one news record, with three photo slots and three text slots, in private fields behind
 * getter and setter pairs. Its twelve fields mirror Group_Activity's layout under a gj_ prefix. It
 * implements Serializable, and no accessor checks or transforms its value.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 *  * @功能描述 网点新闻实体类
 *       <p>
 */
public class Group_JuniorNews implements Serializable {

    //GJ_Id	int	id
    private int gj_Id;
    //GJ_UserId	int	发布者的id
    private int gj_UserId;
    //GJ_Area	int	网点id
    private int gj_Area;
    //GJ_Date	datetime	发布的时间
    private String gj_Date;
    //GJ_Title	varchar	新闻的标题
    private String gj_Title;
    //GJ_Photo0	varchar	第一张图
    private String gj_Photo0;
    //GJ_Photo1	varchar	第二张图
    private String gj_Photo1;
    //GJ_Photo2	varchar	第三张图
    private String gj_Photo2;
    //GJ_Content0	text	第一段内容
    private String gj_Content0;
    //GJ_Content1	text	第二段内容
    private String gj_Content1;
    //GJ_Content2	text	第三段内容
    private String gj_Content2;
    //GJ_sector	varchar	业务领域

    private String gj_Sector;


    /**
     * The id and the publisher id are independent ints, and both default to 0 on a new object.
     */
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
     * The area is an int id that nothing here checks against other records.
     */
    public int getGj_Area() {
        return gj_Area;
    }

    public void setGj_Area(int gj_Area) {
        this.gj_Area = gj_Area;
    }

    /**
     * The date is a String, so ordering news by date compares text.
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
     * The photo slots run from 0 to 2 with no collection behind them, so adding a slot means
     * adding a field and its two accessors.
     */
    public String getGj_Photo0() {
        return gj_Photo0;
    }

    public void setGj_Photo0(String gj_Photo0) {
        this.gj_Photo0 = gj_Photo0;
    }

    public String getGj_Photo1() {
        return gj_Photo1;
    }

    public void setGj_Photo1(String gj_Photo1) {
        this.gj_Photo1 = gj_Photo1;
    }

    public String getGj_Photo2() {
        return gj_Photo2;
    }

    public void setGj_Photo2(String gj_Photo2) {
        this.gj_Photo2 = gj_Photo2;
    }

    /**
     * The text slots are independent of the photo slots, and any of them may be null.
     */
    public String getGj_Content0() {
        return gj_Content0;
    }

    public void setGj_Content0(String gj_Content0) {
        this.gj_Content0 = gj_Content0;
    }

    public String getGj_Content1() {
        return gj_Content1;
    }

    public void setGj_Content1(String gj_Content1) {
        this.gj_Content1 = gj_Content1;
    }

    public String getGj_Content2() {
        return gj_Content2;
    }

    public void setGj_Content2(String gj_Content2) {
        this.gj_Content2 = gj_Content2;
    }

    /**
     * The accessors use gj_Sector with a capital S, even though the column comment above spells it
     * GJ_sector.
     */
    public String getGj_Sector() {
        return gj_Sector;
    }

    public void setGj_Sector(String gj_Sector) {
        this.gj_Sector = gj_Sector;
    }
}
