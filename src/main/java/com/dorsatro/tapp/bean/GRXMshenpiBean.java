/*
 * Adds no fields. It differs from PeixunShenpiBean only by its type.
 */
package com.dorsatro.tapp.bean;

/**
 * 个人项目审批的一条申请，字段同培训报名审批
 */
public class GRXMshenpiBean extends PeixunShenpiBean {
	private static final long serialVersionUID = 1L;
}
