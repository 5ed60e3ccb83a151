package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Endpoints of the connection tab (联系网): circles, their activities, join requests and approvals,
 * sign-ups, QR sign-in, comments, likes, notices and quizzes; also volunteer/queryrealuserinfo and
 * TownAndCountry/applyDmysticActivity, whose first callers are screens of this tab (friend/sharedynamic,
 * first called here too, is left to the chat handler that lists the dynamics it writes).
 *
 * Tables:
 * - circle: one row a circle, under the names of bean.lianxi.Circle (ca_Status 2 pending, 1 approved,
 *   0 rejected; ca_Type 0 体育 1 户外 2 游戏 3 娱乐 4 生活 5 其他; ca_Number its members). The generation-1
 *   screens ("connection group") see the same circles in their comma format and their own type codes.
 * - circle_member: circleid, userid, realname, targetname, status (0 pending, 1 approved, 2 rejected).
 * - conn_activity, conn_activity_member: the generation-1 activities of a circle and their members.
 * - circle_activity: activities published in a circle, under the names of bean.lianxi.Circle_Activity
 *   (ca_Type 0 no sign-in, 1 QR sign-in; ca_Number its likes; ca_ActivityId = ca_Id, so the same rows also
 *   read as a Circle: an activity's discussion).
 * - circle_apply (Circle_ActivityApply: aa_Status 2 pending, 1 approved, 0 rejected; aa_IsSign), circle_fun
 *   (likes), circle_comment (Circle_ActivityMainComment), circle_notify (Circle_ActivityNotify),
 *   circle_sheet (Circle_Sheet, seeded), circle_grade (Circle_Grade).
 * - realinfo: userid, realname, minzu, jiguan, idcard, birth (the real-name form of the join screens; until a
 *   user fills it in, the real name comes from the user table).
 *
 * connection/queryCircleActivity has no first-commit caller: the circle page LXQZDetailActivity3 (missing from
 * the first commit, written for it) lists a circle's activities with it.
 */
class ConnectionHandler extends Handler {

	/** Generation-1 circle type codes (体育0 游戏1 生活2 户外3 娱乐4 其他5) to the circle table's codes. */
	private static final String[] G1_TO_TYPE = { "0", "2", "4", "1", "3", "5" };

	ConnectionHandler(StubServer server) {
		super(server);

		// ---- generation 1: circles ("groups") and activities in comma-separated records ----
		server.route("connection/addconnectiongroup", req -> {
			String[] c = req.get("content", "").split(",", -1);
			if (c.length < 3 || empty(req.get("userid"))) {
				return "999";
			}
			int t = Integer.parseInt(c[1]);
			db.insert("circle", new Db.Row().with("ca_Title", c[0]).with("ca_Type", G1_TO_TYPE[t])
					.with("ca_Content", c[2]).with("ca_Photo", photo(req.get("photo"), "circle"))
					.with("ca_UserId", req.get("userid")).with("ca_UserName", userName(req.get("userid"), req.get("username")))
					.with("ca_Phone", userPhone(req.get("userid"))).with("ca_Status", 2).with("ca_Number", 0).with("ca_CreateDate", now())
					.with("ca_ActivityId", 0));
			fixCircleIds();
			return "0";
		});
		server.route("connection/queryconnectiongroupbyuserid", req -> {
			String type = G1_TO_TYPE[Integer.parseInt(req.get("type", "0"))];
			List<String> out = new ArrayList<String>();
			for (Db.Row c : circles()) {
				if (c.get("ca_UserId").equals(req.get("userid")) && type.equals(c.get("ca_Type")) && "1".equals(c.get("ca_Status"))) {
					out.add(group(c));
				}
			}
			return String.join(";", out);
		});
		server.route("connection/queryauditconnectiongroup", req -> {
			List<String> out = new ArrayList<String>();
			for (Db.Row c : circles()) {
				String s = c.get("ca_Status");
				out.add(c.get("ca_UserId") + "," + c.get("ca_UserName") + "," + c.get("id") + "," + g1Type(c) + ","
						+ c.get("ca_Title") + "," + ("2".equals(s) ? "1" : "1".equals(s) ? "0" : "2"));
			}
			return String.join(";", out);
		});
		server.route("connection/auditconnectiongroup", req -> {
			Db.Row c = db.byId("circle", req.get("ciId"));
			if (c == null) {
				return "999";
			}
			c.put("ca_Status", "1".equals(req.get("res")) ? "1" : "0");
			return "0";
		});
		server.route("connection/deleteconnectiongroup", req -> {
			String id = req.get("id");
			db.delete("circle", r -> r.get("id").equals(id));
			db.delete("circle_member", r -> id.equals(r.get("circleid")));
			return "0";
		});
		server.route("connection/isjoinCircle", req ->
				db.find("circle_member", r -> r.get("circleid").equals(req.get("circleid"))
						&& r.get("userid").equals(req.get("userid")) && !"2".equals(r.get("status"))).isEmpty() ? "1" : "0");
		server.route("connection/joinCircle", req -> join(req, "circle_member", "circleid"));
		server.route("connection/queryjoinCircle", req -> members("circle_member", "circleid", req.get("ucCircleId")));
		server.route("connection/querygroupanduser", req -> {
			Db.Row c = db.byId("circle", req.get("ciId"));
			return c == null ? "999" : group(c) + "@" + real(req.get("userid"));
		});
		server.route("connection/auditjoinCircle", req -> {
			Db.Row m = member("circle_member", "circleid", req.get("ucCircleId"), req.get("ucUserId"));
			if (m == null) {
				return "999";
			}
			m.put("status", req.get("res"));
			Db.Row c = db.byId("circle", req.get("ucCircleId"));
			if (c != null) {
				c.put("ca_Number", String.valueOf(approved("circle_member", "circleid", c.get("id")).size()));
			}
			return "0";
		});
		server.route("connection/queryPeopleFromGroup", req -> people("circle_member", "circleid", req.get("id")));
		server.route("connection/queryuserjoinCircle", req -> {
			List<String> out = new ArrayList<String>();
			for (Db.Row m : db.find("circle_member", r -> r.get("userid").equals(req.get("userid")) && "1".equals(r.get("status")))) {
				Db.Row c = db.byId("circle", m.get("circleid"));
				if (c != null) {
					out.add(group(c));
				}
			}
			return String.join(";", out);
		});

		server.route("connection/addconnectionactivity", req -> {
			String[] c = req.get("content", "").split(",", -1);
			if (c.length < 7 || empty(req.get("userid")) || empty(req.get("groupid"))) {
				return "999";
			}
			db.insert("conn_activity", new Db.Row().with("name", c[0]).with("type", c[1]).with("stime", c[2])
					.with("etime", c[3]).with("miaoshu", c[4]).with("didian", c[5]).with("feiyong", c[6])
					.with("faqiren", userName(req.get("userid"), req.get("username"))).with("createpeopleid", req.get("userid"))
					.with("avatarurl", photo(req.get("photo"), "activity")).with("groupid", req.get("groupid"))
					.with("groupname", req.get("groupname", "")));
			return "0";
		});
		server.route("connection/queryconnectionactivity", req -> {
			String type = req.get("type", "99");
			List<String> out = new ArrayList<String>();
			for (Db.Row a : db.table("conn_activity")) {
				if ("99".equals(type) || type.equals(a.get("type"))) {
					out.add(activity(a));
				}
			}
			return String.join(";", out);
		});
		server.route("connection/queryconnectionactivitybygroupid2", req -> {
			List<String> out = new ArrayList<String>();
			for (Db.Row a : db.where("conn_activity", "groupid", req.get("groupid"))) {
				out.add(activity(a));
			}
			return String.join(";", out);
		});
		server.route("connection/queryconnectionactivitybyuserid", req -> {
			List<String> out = new ArrayList<String>();
			for (Db.Row a : db.where("conn_activity", "createpeopleid", req.get("userid"))) {
				if (a.get("type").equals(req.get("type"))) {
					out.add(activity(a));
				}
			}
			return String.join(";", out);
		});
		server.route("connection/querycircilebyactivityid", req -> {
			Db.Row a = db.byId("conn_activity", req.get("aiId"));
			Db.Row c = a == null ? null : db.byId("circle", a.get("groupid"));
			return c == null ? "" : group(c);
		});
		server.route("connection/deleteconnectionactivity", req -> {
			String id = req.get("id");
			db.delete("conn_activity", r -> r.get("id").equals(id));
			db.delete("conn_activity_member", r -> id.equals(r.get("activityid")));
			return "0";
		});
		server.route("connection/isjoinActivity", req ->
				member("conn_activity_member", "activityid", req.get("activityid"), req.get("userid")) == null ? "1" : "0");
		server.route("connection/joinActivity", req -> join(req, "conn_activity_member", "activityid"));
		server.route("connection/queryjoinActivity", req -> members("conn_activity_member", "activityid", req.get("uaActivityId")));
		server.route("connection/queryactivityanduser", req -> {
			Db.Row a = db.byId("conn_activity", req.get("activityid"));
			return a == null ? "999" : activity(a) + "@" + real(req.get("userid"));
		});
		server.route("connection/auditjoinActivity", req -> {
			Db.Row m = member("conn_activity_member", "activityid", req.get("uaActivityId"), req.get("ucUserId"));
			if (m == null) {
				return "999";
			}
			m.put("status", req.get("res"));
			return "0";
		});
		server.route("connection/queryPeopleFromActivity", req -> people("conn_activity_member", "activityid", req.get("id")));
		server.route("connection/queryuserjoinActivity", req -> {
			List<String> out = new ArrayList<String>();
			for (Db.Row m : db.find("conn_activity_member", r -> r.get("userid").equals(req.get("userid")) && "1".equals(r.get("status")))) {
				Db.Row a = db.byId("conn_activity", m.get("activityid"));
				if (a != null) {
					out.add(activity(a));
				}
			}
			return String.join(";", out);
		});

		// real-name information: realname,sex,minzu,jiguan,phone,birth,idcard ("" when the user has none)
		server.route("volunteer/queryrealuserinfo", req -> {
			Db.Row r = db.first("realinfo", "userid", req.get("userid"));
			Db.Row u = db.byId("user", req.get("userid"));
			if (r != null) {
				return r.get("realname") + "," + (u == null ? "0" : u.get("gender", "0")) + "," + r.get("minzu") + ","
						+ r.get("jiguan") + "," + (u == null ? "0" : u.get("phone", "0")) + "," + r.get("birth") + "," + r.get("idcard");
			} else if (u != null) {
				return u.get("realname", "0") + "," + u.get("gender", "0") + "," + u.get("minzu", "0") + "," + u.get("jiguan", "0")
						+ "," + u.get("phone", "0") + "," + u.get("birthday", "0") + "," + u.get("shenfenzheng", "0");
			}
			return "";
		});

		// ---- generations 2 and 3: JSON records named as the bean.lianxi beans ----
		server.route("connection/queryCircle", req -> {
			String type = req.get("type", "99");
			return list(db.find("circle", c -> "1".equals(c.get("ca_Status")) && ("99".equals(type) || type.equals(c.get("ca_Type")))));
		});
		server.route("connection/queryMyCircle", req -> list(db.where("circle", "ca_UserId", req.get("userid"))));
		server.route("connection/queryCircleOfAuditing", req -> {
			boolean pending = "2".equals(req.get("status"));
			return list(db.find("circle", c -> pending == "2".equals(c.get("ca_Status"))));
		});
		server.route("connection/auditCircle", req -> {
			for (Map<String, String> a : audits(req.get("audit", ""))) {
				Db.Row c = db.byId("circle", a.get("id"));
				if (c == null) {
					return "999";
				}
				c.put("ca_Status", a.get("status"));
			}
			return "0";
		});

		server.route("connection/publishCircleActivity", req -> {
			Db.Row c = db.byId("circle", req.get("circleid"));
			if (c == null || empty(req.get("userid"))) {
				return "999";
			}
			Db.Row a = db.insert("circle_activity", new Db.Row().with("ca_Status", 1).with("ca_Title", req.get("title"))
					.with("ca_Content", req.get("content", "")).with("ca_Photo", photo(req.get("photo"), "activity"))
					.with("ca_Type", req.get("type", "0").isEmpty() ? "0" : req.get("type")).with("ca_Number", 0)
					.with("ca_CircleId", c.get("id")).with("ca_CircleName", c.get("ca_Title")).with("ca_CircleType", c.get("ca_Type"))
					.with("ca_StartDate", date(req.get("startdate"))).with("ca_EndDate", date(req.get("enddate")))
					.with("ca_SignDate", date(req.get("signdate"))).with("ca_CreateDate", now())
					.with("ca_UserId", req.get("userid")).with("ca_IsDelete", 0).with("ca_Address", req.get("address", "")));
			a.put("ca_Id", a.get("id"));
			a.put("ca_ActivityId", a.get("id"));
			return "0";
		});
		server.route("connection/queryCircleActivity", req -> list(db.where("circle_activity", "ca_CircleId", req.get("circleid"))));
		server.route("connection/queryMyActivity", req -> list(db.where("circle_activity", "ca_UserId", req.get("userid"))));
		server.route("connection/queryMyJoinActivity", req -> {
			List<Db.Row> out = new ArrayList<Db.Row>();
			for (Db.Row ap : db.where("circle_apply", "aa_UserId", req.get("userid"))) {
				Db.Row a = db.byId("circle_activity", ap.get("aa_ActivityId"));
				if (a != null) {
					out.add(a);
				}
			}
			return list(out);
		});
		server.route("connection/isJoin", req -> {
			Db.Row ap = apply(req.get("activityid"), req.get("userid"));
			if (ap != null) {
				return "1".equals(ap.get("aa_Status")) ? "-3" : "-2";
			}
			Db.Row a = db.byId("circle_activity", req.get("activityid"));
			return a != null && past(a.get("ca_SignDate")) ? "-1" : "0";
		});
		server.route("connection/applyCircleActivity", req -> {
			if (empty(req.get("userid")) || db.byId("circle_activity", req.get("activityid")) == null) {
				return "999";
			}
			if (apply(req.get("activityid"), req.get("userid")) == null) {
				Db.Row ap = db.insert("circle_apply", new Db.Row().with("aa_UserId", req.get("userid"))
						.with("aa_UserName", req.get("username", "")).with("aa_Phone", req.get("phone", ""))
						.with("aa_Other", req.get("other", "")).with("aa_ActivityId", req.get("activityid"))
						.with("aa_ActivityName", req.get("activityname", "")).with("aa_CreateDate", now())
						.with("aa_Status", 2).with("aa_IsSign", 0).with("aa_AuditId", 0));
				ap.put("aa_Id", ap.get("id"));
			}
			return "0";
		});
		server.route("connection/queryCircleApply", req -> {
			boolean pending = "2".equals(req.get("status"));
			List<Db.Row> out = new ArrayList<Db.Row>();
			for (Db.Row a : db.where("circle_activity", "ca_CircleId", req.get("circleid"))) {
				for (Db.Row ap : db.where("circle_apply", "aa_ActivityId", a.get("id"))) {
					if (pending == "2".equals(ap.get("aa_Status"))) {
						out.add(ap);
					}
				}
			}
			return list(out);
		});
		server.route("connection/auditCircleApplyList", req -> {
			for (Map<String, String> a : audits(req.get("audit", ""))) {
				Db.Row ap = db.byId("circle_apply", a.get("id"));
				if (ap == null) {
					return "999";
				}
				ap.put("aa_Status", a.get("status"));
				ap.put("aa_AuditId", a.get("auditid"));
			}
			return "0";
		});
		server.route("connection/queryCircleSignt", req ->
				list(db.find("circle_apply", r -> r.get("aa_ActivityId").equals(req.get("activityid")) && "1".equals(r.get("aa_Status")))));
		server.route("connection/IsApplySuccess", req -> {
			Db.Row ap = apply(req.get("activityid"), req.get("userid"));
			return ap != null && "1".equals(ap.get("aa_Status")) ? "1" : "0";
		});
		server.route("connection/isSign", req -> {
			Db.Row ap = apply(activityOf(req), req.get("userid"));
			return (ap != null ? ap.get("aa_IsSign") : "0") + ";" + (fun(activityOf(req), req.get("userid")) == null ? "0" : "1");
		});
		server.route("connection/signCircleActivity", req -> {
			Db.Row ap = apply(req.get("activityid"), req.get("userid"));
			Db.Row a = db.byId("circle_activity", req.get("activityid"));
			if (ap == null || a == null) {
				return "-1";
			} else if (!"1".equals(ap.get("aa_Status"))) {
				return "-2";
			} else if (past(a.get("ca_EndDate"))) {
				return "3";
			} else if ("1".equals(ap.get("aa_IsSign"))) {
				return "-4";
			}
			ap.put("aa_IsSign", "1");
			return "0";
		});
		server.route("connection/FunCircleActivity", req -> {
			String activityid = activityOf(req);
			Db.Row a = db.byId("circle_activity", activityid);
			if (a == null) {
				return "999";
			}
			Db.Row f = fun(activityid, req.get("userid"));
			if ("1".equals(req.get("type")) && f == null) {
				db.insert("circle_fun", new Db.Row().with("activityid", activityid).with("userid", req.get("userid")));
			} else if ("-1".equals(req.get("type")) && f != null) {
				db.table("circle_fun").remove(f);
			}
			a.put("ca_Number", String.valueOf(db.where("circle_fun", "activityid", activityid).size()));
			return "0";
		});
		server.route("connection/publishMainActivityComment", req -> comment(req.get("activityid"), req));
		server.route("connection/publishMainCircleComment", req -> comment(req.get("circleid"), req));
		server.route("connection/publishActivityNotify", req -> {
			if (empty(req.get("content")) || db.byId("circle_activity", req.get("activityid")) == null) {
				return "999";
			}
			Db.Row n = db.insert("circle_notify", new Db.Row().with("an_UserId", req.get("userid"))
					.with("an_ActivityId", req.get("activityid")).with("an_CreateDate", now())
					.with("an_Content", req.get("content")).with("an_IsDelete", 0));
			n.put("an_Id", n.get("id"));
			return "0";
		});
		server.route("connection/queryCircleNotify", req -> {
			Db.Row n = notify(req.get("circleId"));
			return n == null ? "0" : Json.write(n);
		});
		server.route("connection/queryActivityAll", req -> {
			Db.Row a = db.byId("circle_activity", req.get("activityid"));
			if (a == null) {
				return "0";
			}
			Map<String, Object> all = new LinkedHashMap<String, Object>();
			all.put("activity", a);
			all.put("notify", notify(a.get("id")));
			List<Db.Row> comments = new ArrayList<Db.Row>(db.where("circle_comment", "cm_ActivityId", a.get("id")));
			Collections.reverse(comments);
			all.put("mComments", comments);
			all.put("isFun", fun(a.get("id"), req.get("userid")) == null ? 0 : 1);
			return all;
		});

		// quizzes: the questions are seeded (the app has no screen that writes them)
		server.route("connection/isHaveSheet", req -> db.where("circle_sheet", "cs_ActivityId", req.get("activityid")).isEmpty() ? "0" : "1");
		server.route("connection/queryQuestionByActivityId", req -> list(db.where("circle_sheet", "cs_ActivityId", req.get("activityid"))));
		server.route("connection/commitGrade", req -> {
			if (empty(req.get("userid")) || empty(req.get("activityid"))) {
				return "999";
			}
			db.delete("circle_grade", r -> r.get("activityid").equals(req.get("activityid")) && r.get("cg_UserId").equals(req.get("userid")));
			Db.Row ap = apply(req.get("activityid"), req.get("userid"));
			Db.Row g = db.insert("circle_grade", new Db.Row().with("activityid", req.get("activityid"))
					.with("cg_UserId", req.get("userid")).with("cg_Grade", req.get("grade", "0"))
					.with("aa_UserName", ap != null ? ap.get("aa_UserName") : userName(req.get("userid"), "")));
			g.put("cg_Id", g.get("id"));
			return "0";
		});
		server.route("connection/queryGrade", req -> {
			List<Db.Row> out = new ArrayList<Db.Row>(db.where("circle_grade", "activityid", req.get("activityid")));
			out.sort((x, y) -> Integer.parseInt(y.get("cg_Grade")) - Integer.parseInt(x.get("cg_Grade")));
			return list(out);
		});

		// sign-up of BaoMingActiveActivity1 (fragment/re/ui), fields named as bean.HopeProject_Apply
		server.route("TownAndCountry/applyDmysticActivity", req -> {
			if (empty(req.get("userid")) || empty(req.get("activityid"))) {
				return "999";
			}
			Db.Row r = db.insert("dmystic_apply", new Db.Row().with("ha_UserId", req.get("userid"))
					.with("ha_ActivityId", req.get("activityid")).with("ha_ActivityName", req.get("activityname", ""))
					.with("ha_Name", req.get("name", "")).with("ha_Phone", req.get("phone", ""))
					.with("ha_Join_Content", req.get("bat", "")).with("ha_Status", 0));
			r.put("ha_Id", r.get("id"));
			return "0";
		});
	}

	// ---- generation-1 records ----

	/** id,name,miaoshu,type,sum,time,faqiren,avatarurl,faqizuzhi,createpeopleid */
	private String group(Db.Row c) {
		return c.get("id") + "," + c.get("ca_Title") + "," + c.get("ca_Content") + "," + g1Type(c) + "," + c.get("ca_Number")
				+ "," + c.get("ca_CreateDate") + "," + c.get("ca_UserName") + "," + c.get("ca_Photo") + ","
				+ userGroup(c.get("ca_UserId")) + "," + c.get("ca_UserId");
	}

	/** id,name,type,miaoshu,feiyong,stime,etime,didian,faqiren,sum,createpeopleid,avatarurl */
	private String activity(Db.Row a) {
		return a.get("id") + "," + a.get("name") + "," + a.get("type") + "," + a.get("miaoshu") + "," + a.get("feiyong") + ","
				+ a.get("stime") + "," + a.get("etime") + "," + a.get("didian") + "," + a.get("faqiren") + ","
				+ approved("conn_activity_member", "activityid", a.get("id")).size() + "," + a.get("createpeopleid") + ","
				+ a.get("avatarurl");
	}

	private String g1Type(Db.Row c) {
		for (int i = 0; i < G1_TO_TYPE.length; i++) {
			if (G1_TO_TYPE[i].equals(c.get("ca_Type"))) {
				return String.valueOf(i);
			}
		}
		return "5";
	}

	/** realname,minzu,jiguan,idcard,birth of the user's real-name form. */
	private String real(String userid) {
		Db.Row r = db.first("realinfo", "userid", userid);
		Db.Row u = db.byId("user", userid);
		if (r == null && u != null) {
			return u.get("realname", "0") + "," + u.get("minzu", "0") + "," + u.get("jiguan", "0") + ","
					+ u.get("shenfenzheng", "0") + "," + u.get("birthday", "0");
		}
		return r == null ? "0,0,0,0,0" : r.get("realname") + "," + r.get("minzu") + "," + r.get("jiguan") + ","
				+ r.get("idcard") + "," + r.get("birth");
	}

	/** content "userid,targetid,realname,targetname", userReal "realname,minzu,jiguan,idcard,birth". */
	private String join(StubServer.Req req, String table, String field) {
		String[] c = req.get("content", "").split(",", -1);
		String[] u = req.get("userReal", "").split(",", -1);
		if (c.length < 4 || u.length < 5 || empty(c[0])) {
			return "999";
		}
		Db.Row m = member(table, field, c[1], c[0]);
		if (m != null && "1".equals(m.get("status"))) {
			return "1";
		} else if (m != null && "0".equals(m.get("status"))) {
			return "2";
		}
		db.delete(table, r -> r == m);
		db.insert(table, new Db.Row().with(field, c[1]).with("userid", c[0]).with("realname", c[2]).with("targetname", c[3])
				.with("status", 0).with("createdate", now()));
		db.delete("realinfo", r -> r.get("userid").equals(c[0]));
		db.insert("realinfo", new Db.Row().with("userid", c[0]).with("realname", u[0]).with("minzu", u[1])
				.with("jiguan", u[2]).with("idcard", u[3]).with("birth", u[4]));
		return "0";
	}

	/** userid,realname,targetid,targetname,status for each join request. */
	private String members(String table, String field, String id) {
		List<String> out = new ArrayList<String>();
		for (Db.Row m : db.where(table, field, id)) {
			out.add(m.get("userid") + "," + m.get("realname") + "," + m.get(field) + "," + m.get("targetname") + "," + m.get("status"));
		}
		return String.join(";", out);
	}

	private Db.Row member(String table, String field, String id, String userid) {
		List<Db.Row> rows = db.find(table, r -> r.get(field).equals(id) && r.get("userid").equals(userid));
		return rows.isEmpty() ? null : rows.get(0);
	}

	private List<Db.Row> approved(String table, String field, String id) {
		return db.find(table, r -> r.get(field).equals(id) && "1".equals(r.get("status")));
	}

	/** The approved members as UserInfo2 records, "0" when there are none. */
	private Object people(String table, String field, String id) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Db.Row m : approved(table, field, id)) {
			Db.Row u = db.byId("user", m.get("userid"));
			Map<String, Object> p = new LinkedHashMap<String, Object>();
			p.put("User_Id", m.get("userid"));
			p.put("User_Name", u == null ? "" : u.get("username", ""));
			p.put("User_NickName", u == null ? m.get("realname") : u.get("nickname", m.get("realname")));
			p.put("User_LogoURL", u == null ? "" : u.get("logo", ""));
			out.add(p);
		}
		return out.isEmpty() ? "0" : out;
	}

	// ---- generations 2 and 3 ----

	/** A JSON list, "0" when empty. */
	private Object list(List<Db.Row> rows) {
		return rows.isEmpty() ? "0" : rows;
	}

	/** Circles carry their id also under the bean's name. */
	private void fixCircleIds() {
		for (Db.Row c : circles()) {
			c.put("ca_Id", c.get("id"));
		}
	}

	private List<Db.Row> circles() {
		return db.table("circle");
	}

	private Db.Row apply(String activityid, String userid) {
		List<Db.Row> rows = db.find("circle_apply", r -> r.get("aa_ActivityId").equals(activityid) && r.get("aa_UserId").equals(userid));
		return rows.isEmpty() ? null : rows.get(0);
	}

	private Db.Row fun(String activityid, String userid) {
		List<Db.Row> rows = db.find("circle_fun", r -> r.get("activityid").equals(activityid) && r.get("userid").equals(userid));
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** The discussion screens name the activity "activityid" or, as a circle, "circleid". */
	private String activityOf(StubServer.Req req) {
		return req.get("activityid") != null ? req.get("activityid") : req.get("circleid");
	}

	private Db.Row notify(String activityid) {
		List<Db.Row> rows = db.where("circle_notify", "an_ActivityId", activityid);
		return rows.isEmpty() ? null : rows.get(rows.size() - 1);
	}

	private String comment(String activityid, StubServer.Req req) {
		if (empty(req.get("content")) || empty(req.get("userid")) || db.byId("circle_activity", activityid) == null) {
			return "999";
		}
		Db.Row u = db.byId("user", req.get("userid"));
		Db.Row ap = apply(activityid, req.get("userid"));
		Db.Row c = db.insert("circle_comment", new Db.Row().with("cm_UserId", req.get("userid"))
				.with("cm_Content", req.get("content")).with("cm_Photo", "0".equals(req.get("photo")) ? "0" : photo(req.get("photo"), "comment"))
				.with("cm_CreateDate", now()).with("aa_UserName", ap != null ? ap.get("aa_UserName") : userName(req.get("userid"), ""))
				.with("UI_Logo", u == null ? "" : u.get("logo", "")).with("cm_Number", 0).with("cm_IsDelete", 0)
				.with("cm_ActivityId", activityid));
		c.put("cm_Id", c.get("id"));
		return "0";
	}

	/** [{"id":..,"status":..,"auditid":..}] as the Audit beans are written by Gson. */
	private List<Map<String, String>> audits(String json) {
		List<Map<String, String>> out = new ArrayList<Map<String, String>>();
		Matcher m = Pattern.compile("\\{([^}]*)\\}").matcher(json);
		while (m.find()) {
			Map<String, String> a = new LinkedHashMap<String, String>();
			for (String kv : m.group(1).split(",")) {
				String[] p = kv.split(":");
				a.put(p[0].replace("\"", "").trim(), p[1].replace("\"", "").trim());
			}
			out.add(a);
		}
		return out;
	}

	// ---- shared ----

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** The publish screen sends "MM/dd/yyyy HH:mm:00"; dates are given back as "MM/dd/yyyy  HH:mm". */
	private static String date(String d) {
		if (empty(d)) {
			return "";
		}
		return d.contains(" ") ? d.trim().replaceFirst(" +", "  ").replaceFirst("(\\d+:\\d+):\\d+$", "$1") : d + "  00:00";
	}

	/** Whether the day of a "MM/dd/yyyy  HH:mm" date is over. */
	private static boolean past(String d) {
		if (empty(d)) {
			return false;
		}
		try {
			Date day = new SimpleDateFormat("MM/dd/yyyy").parse(d.trim().split(" ")[0]);
			return day.getTime() + 24L * 3600 * 1000 <= System.currentTimeMillis();
		} catch (java.text.ParseException e) {
			return false;
		}
	}

	/** Stores a base64 picture and gives the address it is served under ("" when none). */
	private String photo(String base64, String name) {
		if (empty(base64) || "0".equals(base64)) {
			return "";
		}
		byte[] data = Base64.getMimeDecoder().decode(base64);
		return "http://203.0.113.10:8081" + db.putFile(name + ".jpg", data);
	}

	private String userName(String userid, String given) {
		if (!empty(given)) {
			return given;
		}
		Db.Row u = db.byId("user", userid);
		return u == null ? "" : u.get("nickname", u.get("username", ""));
	}

	private String userPhone(String userid) {
		Db.Row u = db.byId("user", userid);
		return u == null ? "" : u.get("phone", "");
	}

	private String userGroup(String userid) {
		Db.Row u = db.byId("user", userid);
		return u == null ? "" : u.get("groupname", "");
	}
}
