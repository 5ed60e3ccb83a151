/*
 * Groups one activity, its notify record, a list of top-level comments and an int flag into one
 * Serializable object; setters store the references as given and getters return those same
 * references, so callers share them with this object.
 */
package com.dorsatro.tapp.bean.lianxi;

import java.io.Serializable;
import java.util.List;

public class Activity_All implements Serializable{

    private Circle_Activity activity;
    private Circle_ActivityNotify notify;
    private List<Circle_ActivityMainComment> mComments;
    /**
     * Reads 0 until setIsFun is called; any int is accepted.
     */
    private int isFun;

    public int getIsFun() {
        return isFun;
    }

    public void setIsFun(int isFun) {
        this.isFun = isFun;
    }

    public Circle_Activity getActivity() {
        return activity;
    }

    public void setActivity(Circle_Activity activity) {
        this.activity = activity;
    }

    public Circle_ActivityNotify getNotify() {
        return notify;
    }

    public void setNotify(Circle_ActivityNotify notify) {
        this.notify = notify;
    }

    public List<Circle_ActivityMainComment> getmComments() {
        return mComments;
    }

    public void setmComments(List<Circle_ActivityMainComment> mComments) {
        this.mComments = mComments;
    }
}
