/*
 * Wraps an ORMLite DAO for FriendsBean rows keyed by String, which the constructor gets from the
 * DBHelper singleton. Every write method prints and swallows SQLExceptions, so callers get no
 * failure signal. queryAvatar falls back to an empty string, and only query rethrows.
 */
package com.dorsatro.tapp.db;

import android.content.Context;

import com.dorsatro.tapp.bean.FriendsBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class DBUtil {

	private Dao<FriendsBean, String> dao;
	DBHelper dbhelper;
	
	public DBUtil(Context context){
		dbhelper = DBHelper.getInstance(context);
		// If getDao throws, the error is only printed and dao keeps its default null.
		try {
			dao = dbhelper.getDao(FriendsBean.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}
	
	
	//添加一个好友信息
	public void add(FriendsBean fb){
		try {
			dao.create(fb);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	//添加所有
	public void addAll(List<FriendsBean> list){
		try {
			// An SQLException stops the loop at the failing item; the items before it have already
			// been passed to create.
			if(list.size()>0){
				for (FriendsBean fb : list) {
					dao.create(fb);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	//删除一个
	public void remove(FriendsBean fb){
		try {
			dao.delete(fb);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	//删除所有
	public void removeAll(){
		try {
			// Loads every row first so they can be deleted as one collection; the delete is
			// skipped when the table is empty.
			List<FriendsBean> list = dao.queryForAll();
			if(list.size()>0){
				dao.delete(list);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	//获取好友关系用户头像链接
	public String queryAvatar(String ub_ID){
		String avatar = "";
		try {
			// For an unknown id, queryForId yields null and the call on it throws; that exception
			// is caught like any other, so the empty string is returned.
			avatar = dao.queryForId(ub_ID).getUb_Logo();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return  avatar;
	}
	public List<FriendsBean> query(){
		List<FriendsBean> list;
		try {
			list = dao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new RuntimeException("查询时产生异常");
		}
		return list;
	}

}
