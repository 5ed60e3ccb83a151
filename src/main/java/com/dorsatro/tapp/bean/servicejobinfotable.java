/*
 * Holds one job posting: workplace, title, company details and contacts, job type, salary, post,
 * education, description, welfare, creator, a delete flag and a top flag, each as a Serializable
 * field behind a plain getter and setter with no validation. Most values are Strings, so numbers
 * and dates arrive and leave as text; only the id, job type, delete flag, creator id and top flag
 * are ints.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

public class servicejobinfotable implements Serializable {
    /**
     * Reads 0 until setSjId is called; because no constructor is declared, Java supplies the
     * no-argument one, so every field starts at 0 or null.
     */
    private int sjId;
    private String sjWorkPlace;   //工作地点
    private String sjTitle;       //工作主题
    private String sjCompantName; // 公司名称
    private String sjCompantSize;   //公司规模
    /**
     * The one category field held as an int, unlike sjPost and sjEucationBackground, which are
     * Strings; any int is accepted.
     */
    private int sjJobType ;   //工作类型
    /**
     * A String, so sorting or comparing salaries needs parsing outside this class; compared as
     * text, "9000" sorts after "10000" because '9' is greater than '1'.
     */
    private String sjSalary ;    //工作工资
    private String sjPost;       //岗位
    private String sjEucationBackground;  //教育背景
    private String sjSpan;
    private String sjCreateDate;    //创建时间
    private String sjCompantEmail;// 公司邮箱
    private String sjCompantPhone;// 公司联系电话
    private String sjCompantConnecterName; // 公司联系人
    private String sjJobDescription;       //工作描述
    private String sjCompantDescription;  //公司简介
    private String sjWelfare;  //福利
    /**
     * An int, so any value is accepted; what 0 or 1 means is decided by the code that reads it.
     */
    private int isDelete ;    //删除状态
    /**
     * The capitalised name differs from the setter parameter createUserId only by case; Java names
     * are case-sensitive, so setCreateUserId can assign CreateUserId without this.
     */
    private int CreateUserId;  //创建人id
    private String CreateUserName;     //创建人姓名
    /**
     * An int flag that reads 0 until setSjIsTop is called.
     */
    private int sjIsTop;    // 是否置顶

    public int getSjId() {
        return sjId;
    }

    public void setSjId(int sjId) {
        this.sjId = sjId;
    }

    public String getSjWorkPlace() {
        return sjWorkPlace;
    }

    public void setSjWorkPlace(String sjWorkPlace) {
        this.sjWorkPlace = sjWorkPlace;
    }

    public String getSjTitle() {
        return sjTitle;
    }

    public void setSjTitle(String sjTitle) {
        this.sjTitle = sjTitle;
    }

    public String getSjCompantName() {
        return sjCompantName;
    }

    public void setSjCompantName(String sjCompantName) {
        this.sjCompantName = sjCompantName;
    }

    public String getSjCompantSize() {
        return sjCompantSize;
    }

    public void setSjCompantSize(String sjCompantSize) {
        this.sjCompantSize = sjCompantSize;
    }

    public int getSjJobType() {
        return sjJobType;
    }

    public void setSjJobType(int sjJobType) {
        this.sjJobType = sjJobType;
    }

    public String getSjSalary() {
        return sjSalary;
    }

    public void setSjSalary(String sjSalary) {
        this.sjSalary = sjSalary;
    }

    public String getSjPost() {
        return sjPost;
    }

    public void setSjPost(String sjPost) {
        this.sjPost = sjPost;
    }

    public String getSjEucationBackground() {
        return sjEucationBackground;
    }

    public void setSjEucationBackground(String sjEucationBackground) {
        this.sjEucationBackground = sjEucationBackground;
    }

    public String getSjSpan() {
        return sjSpan;
    }

    public void setSjSpan(String sjSpan) {
        this.sjSpan = sjSpan;
    }

    public String getSjCreateDate() {
        return sjCreateDate;
    }

    public void setSjCreateDate(String sjCreateDate) {
        this.sjCreateDate = sjCreateDate;
    }

    public String getSjCompantEmail() {
        return sjCompantEmail;
    }

    public void setSjCompantEmail(String sjCompantEmail) {
        this.sjCompantEmail = sjCompantEmail;
    }

    public String getSjCompantPhone() {
        return sjCompantPhone;
    }

    public void setSjCompantPhone(String sjCompantPhone) {
        this.sjCompantPhone = sjCompantPhone;
    }

    public String getSjCompantConnecterName() {
        return sjCompantConnecterName;
    }

    public void setSjCompantConnecterName(String sjCompantConnecterName) {
        this.sjCompantConnecterName = sjCompantConnecterName;
    }

    public String getSjJobDescription() {
        return sjJobDescription;
    }

    public void setSjJobDescription(String sjJobDescription) {
        this.sjJobDescription = sjJobDescription;
    }

    public String getSjCompantDescription() {
        return sjCompantDescription;
    }

    public void setSjCompantDescription(String sjCompantDescription) {
        this.sjCompantDescription = sjCompantDescription;
    }

    public String getSjWelfare() {
        return sjWelfare;
    }

    public void setSjWelfare(String sjWelfare) {
        this.sjWelfare = sjWelfare;
    }

    public int getIsDelete() {
        return isDelete;
    }

    /**
     * Changes only this flag; no other field is cleared.
     */
    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public int getCreateUserId() {
        return CreateUserId;
    }

    public void setCreateUserId(int createUserId) {
        CreateUserId = createUserId;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public int getSjIsTop() {
        return sjIsTop;
    }

    public void setSjIsTop(int sjIsTop) {
        this.sjIsTop = sjIsTop;
    }
}
