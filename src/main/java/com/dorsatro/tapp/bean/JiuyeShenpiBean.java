/*
 * Declares no fields of its own and reuses PeixunShenpiBean as is.
 */
package com.dorsatro.tapp.bean;

/**
 * 就业信息审批的一条申请，字段同培训报名审批
 */
public class JiuyeShenpiBean extends PeixunShenpiBean {
	private static final long serialVersionUID = 1L;
}
