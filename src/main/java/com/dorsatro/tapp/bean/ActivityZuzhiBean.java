package com.dorsatro.tapp.bean;

/**
 * 活动的发起组织，字段同 MyZuzhiBean
 */
public class ActivityZuzhiBean extends MyZuzhiBean {
}
