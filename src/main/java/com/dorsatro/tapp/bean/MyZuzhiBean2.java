package com.dorsatro.tapp.bean;

/**
 * 我所在的志愿组织（普通志愿者可发布活动的组织），字段同 MyZuzhiBean
 */
public class MyZuzhiBean2 extends MyZuzhiBean {
}
