package com.dorsatro.tapp.bean;

//爱心事工人员活动表
public class HopeProject_ActivityJoin {
	
}
