/*
 * Holds one tag-and-remark record in private fields with a getter and setter each. It implements
 * Serializable, and the setters store values as given.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 *  * @功能描述 商圈朋友标签和备注实体类
 *       <p>
 */
public class GQT_Flag implements Serializable {
    //	GF_Id	int
    private int gf_Id;
    //	GF_Flag	varchar	500	标签
    private String gf_Flag;
    //	GF_Date	datetime	添加标签或者备注的日期
    private String gf_Date;
    //	GF_PeopleId	int	朋友的id
    private int gf_PeopleId;
    //	GF_IsDelete	bit
    private int gf_IsDelete;

    public int getGf_Id() {
        return gf_Id;
    }

    public void setGf_Id(int gf_Id) {
        this.gf_Id = gf_Id;
    }

    public String getGf_Flag() {
        return gf_Flag;
    }

    public void setGf_Flag(String gf_Flag) {
        this.gf_Flag = gf_Flag;
    }

    public String getGf_Date() {
        return gf_Date;
    }

    /**
     * The date arrives as text, so whatever format the caller uses is kept as is.
     */
    public void setGf_Date(String gf_Date) {
        this.gf_Date = gf_Date;
    }

    public int getGf_PeopleId() {
        return gf_PeopleId;
    }

    public void setGf_PeopleId(int gf_PeopleId) {
        this.gf_PeopleId = gf_PeopleId;
    }

    /**
     * The backing field is an int, so values other than 0 and 1 can be stored and returned here.
     */
    public int getGf_IsDelete() {
        return gf_IsDelete;
    }

    public void setGf_IsDelete(int gf_IsDelete) {
        this.gf_IsDelete = gf_IsDelete;
    }
}
