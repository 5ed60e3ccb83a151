/*
 * Holds one notice record in private fields, each with a getter and setter, and implements
 * Serializable for Java object serialization. The accessors are declared in a different order from
 * the fields, but each pair reads and writes only its own field. No setter validates or converts
 * its argument.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 *  * @功能描述 商圈通知 实体类
 *       <p>
 */
public class GQT_Notify implements Serializable {


    //GN_Id	int
    private int gn_Id;
    //GN_GroupId	INT	商圈id
    private int gn_GroupId;
    //GN_GroupName	varchar	商圈的名字
    private String gn_GroupName;
    //GN_CounselorId	INT	发出通知的指导员id
    private int gn_CounselorId;
    //GN_Date	DATE	通知时间
    private String gn_Date;
    //GN_Content	text	通知内容
    private String gn_Content;
    //GN_Title	varchar	通知标题
    private String gn_Title;
    //GN_IsDelete	bit
    private int gn_IsDelete;

    public int getGn_Id() {
        return gn_Id;
    }

    public void setGn_Id(int gn_Id) {
        this.gn_Id = gn_Id;
    }

    public int getGn_GroupId() {
        return gn_GroupId;
    }

    public void setGn_GroupId(int gn_GroupId) {
        this.gn_GroupId = gn_GroupId;
    }

    /**
     * The sender id is a bare int, and no lookup or existence check ties it to any other record.
     */
    public int getGn_CounselorId() {
        return gn_CounselorId;
    }

    public void setGn_CounselorId(int gn_CounselorId) {
        this.gn_CounselorId = gn_CounselorId;
    }

    /**
     * The date is kept as a String, so comparing or sorting notices by date works on the text, not
     * on a parsed time.
     */
    public String getGn_Date() {
        return gn_Date;
    }

    public void setGn_Date(String gn_Date) {
        this.gn_Date = gn_Date;
    }

    /**
     * Content and title are independent Strings, and either may be null if never set.
     */
    public String getGn_Content() {
        return gn_Content;
    }

    public void setGn_Content(String gn_Content) {
        this.gn_Content = gn_Content;
    }

    /**
     * The int here defaults to 0 on a new object and accepts any value.
     */
    public int getGn_IsDelete() {
        return gn_IsDelete;
    }

    public void setGn_IsDelete(int gn_IsDelete) {
        this.gn_IsDelete = gn_IsDelete;
    }

    public String getGn_Title() {
        return gn_Title;
    }

    public void setGn_Title(String gn_Title) {
        this.gn_Title = gn_Title;
    }

    public String getGn_GroupName() {
        return gn_GroupName;
    }

    public void setGn_GroupName(String gn_GroupName) {
        this.gn_GroupName = gn_GroupName;
    }


}
