/*
 * Holds app-wide mutable state in public static fields that screens write and read to pass data to
 * one another. The fields have no synchronization or reset method and last as long as the process.
 * Also provides a role-to-module permission table with GetRole, which looks up a role's string of
 * module digits and tests whether it contains the module, and an email format check.
 */
package com.dorsatro.tapp.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import com.dorsatro.tapp.bean.GQT_Counselor;
import com.dorsatro.tapp.bean.GQT_Flag;
import com.dorsatro.tapp.bean.MyZuzhiBean;
import com.dorsatro.tapp.bean.Pioneers_Counselor;
import com.dorsatro.tapp.bean.Pioneers_Flag;

/**
 * 全局数据：各页面之间共用的静态变量和工具方法。
 */
public class DataTool {

	// 注册、第三方登录时的账号和密码（md5）
	public static String username;
	public static String pwd;
	public static String ltorusername;// 登录时输入的账号
	public static String data;// 完善资料
	public static String yinsi;// 隐私设置 / 实名信息
	public static String mynickname;
	public static String myqianming;
	public static boolean isFirst = true;

	// 忘记密码
	public static String vertification_userid;
	public static String vertification_number;

	// 工作网：所在组织
	public static String groupid;
	public static String groupname;
	public static String gongzuoid;
	public static String gongzuoname;
	public static String gongzuobumen;
	public static String gongzuotype = "0";
	public static String jianjie;
	public static String suochuzuzhi;
	// 组织选择时走过的组织id和名称
	public static List<String> idlist = new ArrayList<String>();
	public static List<String> namelist = new ArrayList<String>();

	// 志愿者：我的组织（zzList2 的元素为 MyZuzhiBean2）
	public static List<MyZuzhiBean> zzList = new ArrayList<MyZuzhiBean>();
	/**
	 * Raw list types: the compiler does not check element types here, so readers must cast each
	 * element.
	 */
	@SuppressWarnings("rawtypes")
	public static List zzList2 = new ArrayList();
	// 联系网：我创建的圈子（qzList1 的元素为 LXQZBean1）
	@SuppressWarnings("rawtypes")
	public static List qzList = new ArrayList();
	@SuppressWarnings("rawtypes")
	public static List qzList1 = new ArrayList();

	// 少先队
	public static List<Pioneers_Counselor> pioneers_Counselor_List = new ArrayList<Pioneers_Counselor>();
	public static List<Pioneers_Flag> listFlag = new ArrayList<Pioneers_Flag>();
	public static String sd_role;
	public static String sd_groupid;
	public static String sd_groupname;
	public static String sd_pg_ParentId;
	public static String sd_province_groupid;
	public static String sd_province_groupname;
	public static String sd_quxain_groupid;
	public static String sd_school_groupid;
	public static String sd_school_name;

	// 共青团
	public static List<GQT_Counselor> gQT_Counselor_List = new ArrayList<GQT_Counselor>();
	public static List<GQT_Flag> gqt_listFlag = new ArrayList<GQT_Flag>();
	public static String gqt_role;
	public static String gqt_groupid;
	public static String gqt_groupname;
	public static String gqt_pg_ParentId;
	public static String gqt_province_groupid;
	public static String gqt_province_groupname;
	public static String gqt_quxain_groupid;
	public static String gqt_school_groupid;
	public static String gqt_school_name;

	public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * 每个角色管理的模块：1 志愿者，2 服务网，3 联系网（同组织成员权限分配 ZZCYAdapter 的编码：
	 * 0、1 管理员，2 审核员，3 干事，4 团员，5 志愿者，6 服务网，7 联系网，8 志愿者+服务网，
	 * 9 服务网+联系网，10 志愿者+联系网，11 三者）。
	 */
	private static final String[] ROLE_MODULES = { "123", "123", "", "", "", "1", "2", "3", "12", "23", "13", "123" };

	/**
	 * 角色role是否有模块n（1 志愿者，2 服务网，3 联系网）的管理权限
	 */
	public static boolean GetRole(int role, int n) {
		// Out-of-range roles, negatives included, return false instead of throwing. For example
		// GetRole(9, 3) finds "3" in "23" and returns true, GetRole(3, 1) searches "" and returns
		// false, and GetRole(12, 1) is out of range and returns false.
		return role >= 0 && role < ROLE_MODULES.length && ROLE_MODULES[role].contains(String.valueOf(n));
	}

	/**
	 * 邮箱格式是否正确
	 */
	public static boolean isEmail(String email) {
		return Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}
}
