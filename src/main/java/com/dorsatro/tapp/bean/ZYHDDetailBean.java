package com.dorsatro.tapp.bean;

/**
 * 志愿活动详情，字段同 ActivityNesTable
 */
public class ZYHDDetailBean extends ActivityNesTable {
}
