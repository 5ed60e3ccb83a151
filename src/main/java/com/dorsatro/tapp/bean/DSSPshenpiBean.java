/*
 * Adds no fields. Only its type sets it apart from PeixunShenpiBean.
 */
package com.dorsatro.tapp.bean;

/**
 * 电商广告审批的一条申请，字段同培训报名审批
 */
public class DSSPshenpiBean extends PeixunShenpiBean {
	private static final long serialVersionUID = 1L;
}
