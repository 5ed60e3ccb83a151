package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Db.Row;

/**
 * Endpoints of chat and dynamics: friend and the userinfo friend calls.
 * Tables: "user" (the users, written by the personal area: id, username, nickname, logo, gender, qianming, area, interest …),
 * "friendship" (a friend request: umUserId asks umFriendId; umStatus 0 waiting, 1 friends, 2 ignored),
 * "dynamic" (a post in my dynamics: a shared activity with text and up to three photos),
 * "dcomment" (a comment on a dynamic). Shared activities are read from "vactivity" (volunteer area) and
 * "conn_activity" (connection area).
 */
class ChatHandler extends Handler {

	ChatHandler(StubServer server) {
		super(server);
		friends();
		dynamics();
	}

	private void friends() {
		// the user of that name (FriendsBean fields) + "#" + state: 0 myself, 1 friends, 2 request sent, 3 none
		server.route("userinfo/searchfriend", req -> {
			Row u = db.first("user", "username", req.get("username"));
			if (u == null) {
				return "0";
			}
			String me = req.get("userid");
			String state;
			if (u.get("id").equals(me)) {
				state = "0";
			} else if (areFriends(me, u.get("id"))) {
				state = "1";
			} else if (request(me, u.get("id"), "0") != null) {
				state = "2";
			} else {
				state = "3";
			}
			return Json.write(friendBean(u)) + "#" + state;
		});
		// 0 request recorded, 1 a request was already waiting
		server.route("userinfo/addfriend", req -> {
			String me = req.get("userid");
			String friend = req.get("friendid");
			if (db.byId("user", friend) == null || db.byId("user", me) == null) {
				return "999";
			}
			if (request(me, friend, "0") != null) {
				return "1";
			}
			db.insert("friendship", new Row().with("umUserId", me).with("umFriendId", friend)
					.with("umUserName", req.get("umUserName", "")).with("umMyName", req.get("myname", ""))
					.with("umStatus", 0).with("umAddTime", now()));
			return "0";
		});
		// the requests waiting for me (TongzhiBean fields); "0" when there are none
		server.route("userinfo/accessfriend", req -> {
			List<Map<String, Object>> out = new ArrayList<>();
			for (Row r : db.where("friendship", "umFriendId", req.get("userid"))) {
				if ("0".equals(r.get("umStatus"))) {
					Map<String, Object> m = new LinkedHashMap<>();
					m.put("umId", Integer.valueOf(r.get("id")));
					m.put("umUserId", Integer.valueOf(r.get("umUserId")));
					m.put("umFriendId", Integer.valueOf(r.get("umFriendId")));
					m.put("umStatus", 0);
					m.put("umAddTime", r.get("umAddTime"));
					m.put("umUserName", r.get("umUserName"));
					m.put("umMyName", r.get("umMyName"));
					out.add(m);
				}
			}
			return out.isEmpty() ? "0" : out;
		});
		// type 0 accept, 1 ignore the request of friendid to userid
		server.route("userinfo/agreefriend", req -> {
			Row r = request(req.get("friendid"), req.get("userid"), "0");
			if (r == null) {
				return "999";
			}
			r.with("umStatus", "0".equals(req.get("type")) ? 1 : 2);
			return "0";
		});
		// my friends (FriendsBean fields); "0" when there are none
		server.route("userinfo/querymyfriends", req -> {
			List<Map<String, Object>> out = new ArrayList<>();
			for (String id : friendIds(req.get("userid"))) {
				Row u = db.byId("user", id);
				if (u != null) {
					out.add(friendBean(u));
				}
			}
			return out.isEmpty() ? "0" : out;
		});
	}

	private void dynamics() {
		// photos come as base64 text or "0"; content "0" when empty; reply 0
		server.route("friend/sharedynamic", req -> {
			Row d = new Row().with("udUserId", req.get("userid")).with("udActivityId", req.get("activityid"))
					.with("udActivityType", req.get("activitytype", "0")).with("udContent", req.get("content", "0"))
					.with("udCreateDate", now()).with("udIsDelete", "0").with("udDeleteDate", "0");
			for (int i = 1; i <= 3; i++) {
				String photo = req.get("photo" + i, "0");
				d.with("udDynamicURL" + i, "0".equals(photo) ? "0"
						: db.putFile("dynamic" + i + ".jpg", Base64.getMimeDecoder().decode(photo)));
			}
			db.insert("dynamic", d);
			return "0";
		});
		// my own dynamics, newest first (WodedongtaiBean fields); "0" when there are none
		server.route("friend/mydynamic", req -> {
			List<Map<String, Object>> out = new ArrayList<>();
			for (Row d : newestFirst(db.where("dynamic", "udUserId", req.get("userid")))) {
				out.add(dynamicBean(d));
			}
			return out.isEmpty() ? "0" : out;
		});
		// my friends' dynamics, newest first (HaoyoudongtaiBean fields); "0" when there are none
		server.route("friend/myfrienddynamic", req -> {
			List<String> friends = friendIds(req.get("userid"));
			List<Map<String, Object>> out = new ArrayList<>();
			for (Row d : newestFirst(db.find("dynamic", r -> friends.contains(r.get("udUserId"))))) {
				Row u = db.byId("user", d.get("udUserId"));
				Map<String, Object> m = new LinkedHashMap<>();
				m.put("umFriendId", Integer.valueOf(d.get("udUserId")));
				m.put("UB_NickName", u.get("nickname", "0"));
				m.put("UB_Logo", u.get("logo", "0"));
				m.put("umRemarks", "0");
				m.put("umUserName", u.get("username"));
				m.putAll(dynamicBean(d));
				out.add(m);
			}
			return out.isEmpty() ? "0" : out;
		});
		// atdynamicid: the comment answered, -1 for the post itself
		server.route("friend/addcomment", req -> {
			Row d = db.byId("dynamic", req.get("dynamicid"));
			if (d == null || req.get("content", "").isEmpty()) {
				return "999";
			}
			db.insert("dcomment", new Row().with("dcDynamicId", d.get("id")).with("dcCommentUserId", req.get("userid"))
					.with("dcCommentAtId", req.get("atid", "0")).with("dcAtCommentId", req.get("atdynamicid", "-1"))
					.with("dcDate", System.currentTimeMillis()).with("dcContent", req.get("content")));
			return "0";
		});
		// the comments of a dynamic, oldest first (PinlunHYDTBean fields); "0" when there are none
		server.route("friend/querycomment", req -> {
			List<Map<String, Object>> out = new ArrayList<>();
			for (Row c : db.where("dcomment", "dcDynamicId", req.get("dynamicid"))) {
				Row u = db.byId("user", c.get("dcCommentUserId"));
				Map<String, Object> m = new LinkedHashMap<>();
				m.put("dcId", Integer.valueOf(c.get("id")));
				m.put("dcDynamicId", Integer.valueOf(c.get("dcDynamicId")));
				m.put("dcCommentUserId", Integer.valueOf(c.get("dcCommentUserId")));
				m.put("dcCommentAtId", Integer.valueOf(c.get("dcCommentAtId")));
				m.put("dcDate", Long.valueOf(c.get("dcDate")));
				m.put("dcContent", c.get("dcContent"));
				m.put("dcIsCheck", 1);
				m.put("dcIsDelete", 0);
				m.put("dcNumber", u == null ? "" : name(u));
				out.add(m);
			}
			return out.isEmpty() ? "0" : out;
		});
	}

	/** The request of from to to with that status, or null. */
	private Row request(String from, String to, String status) {
		List<Row> rows = db.find("friendship", r -> r.get("umUserId").equals(from) && r.get("umFriendId").equals(to)
				&& status.equals(r.get("umStatus")));
		return rows.isEmpty() ? null : rows.get(0);
	}

	private boolean areFriends(String a, String b) {
		return request(a, b, "1") != null || request(b, a, "1") != null;
	}

	private List<String> friendIds(String me) {
		List<String> ids = new ArrayList<>();
		for (Row r : db.where("friendship", "umStatus", "1")) {
			String other = me.equals(r.get("umUserId")) ? r.get("umFriendId")
					: me.equals(r.get("umFriendId")) ? r.get("umUserId") : null;
			if (other != null && !ids.contains(other)) {
				ids.add(other);
			}
		}
		return ids;
	}

	private static Map<String, Object> friendBean(Row u) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("ui_Name", u.get("username"));
		m.put("ub_NickName", u.get("nickname", "0"));
		m.put("ub_Signature", u.get("qianming", "0"));
		m.put("ub_Birthday", u.get("birthday", "0"));
		m.put("ub_Logo", u.get("logo", "0"));
		m.put("ub_Region", u.get("area", "0"));
		m.put("ub_Hobby", u.get("interest", "0"));
		m.put("ub_Gender", Integer.valueOf(u.get("gender", "0")));
		m.put("ub_UserId", Integer.valueOf(u.get("id")));
		return m;
	}

	/** The ud fields of a dynamic and the an (volunteer activity) or ai (connection activity) fields of what it shares. */
	private Map<String, Object> dynamicBean(Row d) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("udId", Integer.valueOf(d.get("id")));
		m.put("udUserId", Integer.valueOf(d.get("udUserId")));
		m.put("udActivityId", Integer.valueOf(d.get("udActivityId", "0")));
		m.put("udActivityType", Integer.valueOf(d.get("udActivityType")));
		for (int i = 1; i <= 3; i++) {
			m.put("udDynamicURL" + i, d.get("udDynamicURL" + i));
		}
		m.put("udContent", d.get("udContent"));
		m.put("udCreateDate", d.get("udCreateDate"));
		m.put("udIsDelete", d.get("udIsDelete"));
		m.put("udDeleteDate", d.get("udDeleteDate"));
		m.put("anType", Integer.valueOf(d.get("udActivityType")));
		if ("2".equals(d.get("udActivityType"))) {
			Row a = db.byId("conn_activity", d.get("udActivityId"));
			m.put("aiId", Integer.valueOf(d.get("udActivityId", "0")));
			m.put("aiName", a == null ? "" : a.get("name", ""));
			m.put("aiIconURL", a == null ? "" : a.get("avatarurl", ""));
		} else {
			Row a = db.byId("vactivity", d.get("udActivityId"));
			m.put("anId", Integer.valueOf(d.get("udActivityId", "0")));
			m.put("anName", a == null ? "" : a.get("anName", ""));
			m.put("anPhoto", a == null ? "" : a.get("anPhoto", ""));
		}
		return m;
	}

	private static List<Row> newestFirst(List<Row> rows) {
		List<Row> out = new ArrayList<>(rows);
		out.sort((a, b) -> Integer.parseInt(b.get("id")) - Integer.parseInt(a.get("id")));
		return out;
	}

	private static String name(Row u) {
		String nick = u.get("nickname", "0");
		return "0".equals(nick) || nick.isEmpty() ? u.get("username") : nick;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
