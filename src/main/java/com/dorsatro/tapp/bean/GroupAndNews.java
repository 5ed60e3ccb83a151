/*
 * Pairs a name with a list of Group_JuniorNews1 items, and implements Serializable so the whole
 * pair can be written together.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;
import java.util.List;

/**
 *  * @功能描述 朋友直播 实体类
 *       <p>
 */
public class GroupAndNews implements Serializable {

    //    商圈的名字
    private String ga_GroupName;
    //    Group_JuniorNews集合
    private List<Group_JuniorNews1> ga_News;

    public String getGa_GroupName() {
        return ga_GroupName;
    }

    public void setGa_GroupName(String ga_GroupName) {
        this.ga_GroupName = ga_GroupName;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this object's list too.
     */
    public List<Group_JuniorNews1> getGa_News() {
        return ga_News;
    }

    /**
     * Stores the given list reference as is, including null.
     */
    public void setGa_News(List<Group_JuniorNews1> ga_News) {
        this.ga_News = ga_News;
    }
}
