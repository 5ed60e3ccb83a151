/*
 * Holds one application entry, including who submitted it and who dealt with it, in private fields
 * behind getter and setter pairs. It implements Serializable with no declared serialVersionUID.
 * The setters store values without validation.
 */
package com.dorsatro.tapp.bean;

import java.io.Serializable;

/**
 *  * @功能描述 商圈申请列表实体类
 *       <p>
 */
public class Group_Apply implements Serializable {
    /**
     * Every field is private, so outside code goes through the accessors.
     */
    private int ga_Id;
    private String ga_GroupName;
    private String ga_Unit;
    private String ga_Amongster;
    private String ga_Connection;
    private String ga_Instruction;
    /**
     * The photo is a single String, so one value per entry is held here.
     */
    private String ga_Photo;
    /**
     * The date is plain text and is never parsed.
     */
    private String ga_Date;
    /**
     * The submitter's id and name are stored separately. Changing one does not update the other.
     */
    private int ga_UserId;
    private String ga_UserName;
    /**
     * The status is an int that defaults to 0 on a new object, and the setter accepts any int.
     */
    private int ga_Status;
    /**
     * The handler's id defaults to 0 until set, and the matching name field defaults to null.
     */
    private int ga_DealUserId;
    private String ga_DealUserName;


    public int getGa_Id() {
        return ga_Id;
    }

    public void setGa_Id(int ga_Id) {
        this.ga_Id = ga_Id;
    }

    public String getGa_GroupName() {
        return ga_GroupName;
    }

    public void setGa_GroupName(String ga_GroupName) {
        this.ga_GroupName = ga_GroupName;
    }

    public String getGa_Unit() {
        return ga_Unit;
    }

    public void setGa_Unit(String ga_Unit) {
        this.ga_Unit = ga_Unit;
    }

    public String getGa_Amongster() {
        return ga_Amongster;
    }

    public void setGa_Amongster(String ga_Amongster) {
        this.ga_Amongster = ga_Amongster;
    }

    public String getGa_Connection() {
        return ga_Connection;
    }

    public void setGa_Connection(String ga_Connection) {
        this.ga_Connection = ga_Connection;
    }

    public String getGa_Instruction() {
        return ga_Instruction;
    }

    public void setGa_Instruction(String ga_Instruction) {
        this.ga_Instruction = ga_Instruction;
    }

    public String getGa_Photo() {
        return ga_Photo;
    }

    public void setGa_Photo(String ga_Photo) {
        this.ga_Photo = ga_Photo;
    }

    public String getGa_Date() {
        return ga_Date;
    }

    public void setGa_Date(String ga_Date) {
        this.ga_Date = ga_Date;
    }

    public int getGa_UserId() {
        return ga_UserId;
    }

    public void setGa_UserId(int ga_UserId) {
        this.ga_UserId = ga_UserId;
    }

    public String getGa_UserName() {
        return ga_UserName;
    }

    public void setGa_UserName(String ga_UserName) {
        this.ga_UserName = ga_UserName;
    }

    public int getGa_Status() {
        return ga_Status;
    }

    public void setGa_Status(int ga_Status) {
        this.ga_Status = ga_Status;
    }

    public int getGa_DealUserId() {
        return ga_DealUserId;
    }

    public void setGa_DealUserId(int ga_DealUserId) {
        this.ga_DealUserId = ga_DealUserId;
    }

    public String getGa_DealUserName() {
        return ga_DealUserName;
    }

    public void setGa_DealUserName(String ga_DealUserName) {
        this.ga_DealUserName = ga_DealUserName;
    }
}
