package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the service modules: TownAndCountry and the service calls of Hope Project, friendship, two-reds, 12355,
 * youth civilisation, youth rights, associations.
 * Tables: "tacmanager" (seeded: who manages friendship, role A/B/C), "tacactivity" (friendship activities),
 * "tacapply" (requests to join one), "tacmarry" (marriage posts), "tacvideo" (their videos), "vote"/"voteoption"/
 * "voted" (two-reds polls), "managementord" (youth civilisation regulations), "association" and "dmystic"
 * (active/ activities); their sign-ups, "dmystic_apply", are written by the connection handler
 * (TownAndCountry/applyDmysticActivity). Status of what waits for approval: 2 pending, 1 approved, 0 rejected;
 * a query with status 3 gives the dealt-with ones (0 and 1).
 */
class ModulesHandler extends Handler {

	/** Where the app plays videos from: a full address, the app parses it as it is. */
	static final String HOST = "http://203.0.113.10:8081";

	ModulesHandler(StubServer server) {
		super(server);
		// 希望工程 list (FWXWListActivity): the published news of the type (service/publishFocusNew), newest first
		server.route("group/queryFocusNewHtml", req -> {
			List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
			for (Db.Row r : db.find("focusnew", r -> "0".equals(r.get("isdelete")) && r.get("type").equals(req.get("type")))) {
				out.add(0, NewsHandler.record(r));
			}
			return out.isEmpty() ? "0" : out;
		});
		// 交友联谊: managers, activities, members
		server.route("TownAndCountry/queryMyInfo", req -> {
			if (empty(req.get("userid"))) {
				return "999";
			}
			Db.Row m = db.first("tacmanager", "userid", req.get("userid"));
			if (m == null) {
				// not a manager: the hub hides what only managers do
				m = new Db.Row().with("id", 0).with("userid", req.get("userid")).with("role", "0");
			}
			Map<String, Object> o = new LinkedHashMap<String, Object>();
			o.put("TAM_Id", num(m.get("id")));
			o.put("TAM_UserId", num(m.get("userid")));
			o.put("TAM_Role", m.get("role"));
			o.put("TAM_CreateDate", m.get("date", ""));
			o.put("TAM_IsDelete", 0);
			return o;
		});
		server.route("TownAndCountry/publishActivity", req -> {
			if (empty(req.get("userid"))) {
				return "999";
			}
			db.insert("tacactivity", new Db.Row().with("userid", req.get("userid")).with("title", req.get("title"))
					.with("photo", photo(req.get("photo"))).with("content", req.get("content"))
					.with("location", req.get("location")).with("startdate", req.get("startdate"))
					.with("enddate", req.get("enddate")).with("name", req.get("name", "")).with("date", now())
					.with("status", "2").with("auditid", "0"));
			return "0";
		});
		server.route("TownAndCountry/queryActivity", req -> activities(db.find("tacactivity",
				r -> status(req.get("status"), r))));
		server.route("TownAndCountry/queryMyActivity", req -> activities(db.find("tacactivity",
				r -> r.get("userid").equals(req.get("userid")) && status(req.get("status"), r))));
		server.route("TownAndCountry/auditActivity", req -> {
			Db.Row a = db.byId("tacactivity", req.get("activityId"));
			if (a == null || empty(req.get("auditid"))) {
				return "999";
			}
			a.with("status", req.get("status")).with("auditid", req.get("auditid"));
			return "0";
		});
		// 报名参加交友联谊活动 (FWJYActiveBaoMingActivity): 1 when the user has asked already
		server.route("TownAndCountry/applyActivity", req -> {
			Db.Row user = db.byId("user", req.get("userid"));
			if (user == null || db.byId("tacactivity", req.get("activityId")) == null) {
				return "999";
			}
			if (!db.find("tacapply", r -> r.get("activityid").equals(req.get("activityId"))
					&& r.get("userid").equals(req.get("userid"))).isEmpty()) {
				return "1";
			}
			db.insert("tacapply", new Db.Row().with("activityid", req.get("activityId")).with("userid", req.get("userid"))
					.with("name", user.get("username")).with("advance", req.get("advance", "")).with("date", now())
					.with("status", "2").with("auditid", "0").with("auditdate", ""));
			return "0";
		});
		server.route("TownAndCountry/queryMemberApply", req -> {
			List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
			for (Db.Row r : db.find("tacapply", r -> r.get("activityid").equals(req.get("activityId"))
					&& status(req.get("status"), r))) {
				Map<String, Object> o = new LinkedHashMap<String, Object>();
				o.put("TACAA_Id", num(r.get("id")));
				o.put("TACAA_ActivityId", num(r.get("activityid")));
				o.put("TACAA_UserId", num(r.get("userid")));
				o.put("TACAA_AuditId", num(r.get("auditid")));
				o.put("TACAA_Advance", r.get("advance"));
				o.put("TACAA_CreateDate", r.get("date"));
				o.put("TACAA_AuditDate", r.get("auditdate"));
				o.put("TACAA_Status", num(r.get("status")));
				o.put("TACAA_Name", r.get("name"));
				out.add(o);
			}
			return out.isEmpty() ? "0" : out;
		});
		server.route("TownAndCountry/auditMember", req -> {
			List<Db.Row> rows = db.find("tacapply", r -> r.get("activityid").equals(req.get("activityId"))
					&& r.get("userid").equals(req.get("userid")) && "2".equals(r.get("status")));
			if (rows.isEmpty() || empty(req.get("auditid"))) {
				return "999";
			}
			rows.get(0).with("status", req.get("status")).with("auditid", req.get("auditid")).with("auditdate", now());
			return "0";
		});
		// 征婚: posts (one per user), their videos
		server.route("show/uploadFile.do", req -> {
			byte[] mp4 = req.files.get("mp4");
			if (empty(req.get("userid")) || mp4 == null) {
				return "999";
			}
			String name = req.fileNames.containsKey("mp4") ? req.fileNames.get("mp4") : "video.mp4";
			db.insert("tacvideo", new Db.Row().with("userid", req.get("userid")).with("name", name)
					.with("url", HOST + db.putFile(name, mp4)).with("date", now()).with("status", "2"));
			return "0";
		});
		server.route("TownAndCountry/publishMarryInfo", req -> {
			Db.Row user = db.byId("user", req.get("userid"));
			if (user == null) {
				return "999";
			}
			if (!db.where("tacmarry", "userid", req.get("userid")).isEmpty()) {
				return "1";
			}
			db.insert("tacmarry", new Db.Row().with("userid", req.get("userid")).with("higer", req.get("higer"))
					.with("weight", req.get("weight")).with("age", req.get("age")).with("other", req.get("other"))
					.with("require", req.get("require")).with("photo", "0".equals(req.get("photo")) ? "0" : photo(req.get("photo")))
					.with("phone", req.get("phone")).with("date", now()).with("status", "2").with("auditid", "0")
					.with("auditdate", ""));
			return "0";
		});
		server.route("TownAndCountry/queryMarryApply", req -> marries(db.find("tacmarry",
				r -> status(req.get("status"), r))));
		server.route("TownAndCountry/queryMyMarry", req -> marries(db.find("tacmarry",
				r -> r.get("userid").equals(req.get("userid")) && status(req.get("status"), r))));
		server.route("TownAndCountry/auditMaryyApply", req -> {
			Db.Row m = db.byId("tacmarry", req.get("id"));
			if (m == null || empty(req.get("auditid"))) {
				return "999";
			}
			m.with("status", req.get("status")).with("auditid", req.get("auditid")).with("auditdate", now());
			Db.Row v = db.byId("tacvideo", req.get("videoid"));
			if (v != null) {
				v.with("status", req.get("status"));
			}
			return "0";
		});
		// the newest video of the user in the post's state
		server.route("TownAndCountry/queryVideo", req -> {
			List<Db.Row> rows = db.find("tacvideo", r -> r.get("userid").equals(req.get("userid"))
					&& r.get("status").equals(req.get("status")));
			if (rows.isEmpty()) {
				return "0";
			}
			Db.Row v = rows.get(rows.size() - 1);
			Map<String, Object> o = new LinkedHashMap<String, Object>();
			o.put("TACM_Id", num(v.get("id")));
			o.put("TACM_Name", v.get("name"));
			o.put("TACM_URL", v.get("url"));
			o.put("TACM_Screenshot", "");
			o.put("TACM_Date", v.get("date"));
			o.put("TACM_Status", num(v.get("status")));
			o.put("TACM_Description", "");
			o.put("TACM_UserId", num(v.get("userid")));
			o.put("TACM_IsDelete", 0);
			return o;
		});
		// 附近的人: the caller's position is kept; the others who have given theirs are listed
		server.route("TownAndCountry/lookAroundPeople", req -> {
			Db.Row me = db.byId("user", req.get("userid"));
			if (me == null) {
				return "999";
			}
			me.with("longitude", req.get("longitude", "0")).with("latitude", req.get("latitude", "0"))
					.with("gps", req.get("status", "0"));
			List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
			for (Db.Row u : db.find("user", u -> u != me && u.get("latitude") != null)) {
				Map<String, Object> o = new LinkedHashMap<String, Object>();
				o.put("UI_Id", num(u.get("id")));
				o.put("UI_Name", u.get("username"));
				o.put("UI_NickName", u.get("nickname", "0"));
				o.put("UI_Logo", u.get("logo", "0"));
				o.put("roleid", num(u.get("role", "0")));
				out.add(o);
			}
			return out.isEmpty() ? "0" : out;
		});

		// 两红两优 投票
		server.route("TownAndCountry/publishVote", req -> {
			if (empty(req.get("userid"))) {
				return "999";
			}
			Db.Row v = db.insert("vote", new Db.Row().with("userid", req.get("userid")).with("title", req.get("title"))
					.with("content", req.get("content")).with("more", req.get("more")).with("stop", "0")
					.with("date", now()));
			for (String o : req.get("options", "").split("#")) {
				if (!o.isEmpty()) {
					db.insert("voteoption", new Db.Row().with("infoid", v.get("id")).with("option", o).with("number", "0"));
				}
			}
			return "0";
		});
		// 投票列表 (FWLHLYTouPiaoListActivity): the polls with their options, newest first, as Vote / Vote_Option
		server.route("TownAndCountry/queryVote", req -> {
			List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
			for (Db.Row r : db.table("vote")) {
				Map<String, Object> o = new LinkedHashMap<String, Object>();
				o.put("vi_Id", num(r.get("id")));
				o.put("vi_UserId", num(r.get("userid")));
				o.put("vi_Title", r.get("title"));
				o.put("vi_Content", r.get("content"));
				o.put("vi_CreateDate", r.get("date"));
				o.put("vi_IsStop", num(r.get("stop")));
				o.put("vi_More", num(r.get("more")));
				List<Map<String, Object>> options = new ArrayList<Map<String, Object>>();
				for (Db.Row x : db.where("voteoption", "infoid", r.get("id"))) {
					Map<String, Object> p = new LinkedHashMap<String, Object>();
					p.put("vo_Id", num(x.get("id")));
					p.put("vo_InfoId", num(x.get("infoid")));
					p.put("vo_Option", x.get("option"));
					p.put("vo_Number", num(x.get("number")));
					options.add(p);
				}
				o.put("options", options);
				out.add(0, o);
			}
			return out.isEmpty() ? "0" : out;
		});
		server.route("TownAndCountry/queryIsVote", req -> {
			if (db.byId("user", req.get("userid")) == null || db.byId("vote", req.get("infoid")) == null) {
				return "999";
			}
			return voted(req) ? "1" : "0";
		});
		server.route("TownAndCountry/Vote", req -> {
			Db.Row v = db.byId("vote", req.get("infoid"));
			if (v == null || db.byId("user", req.get("userid")) == null || voted(req) || "1".equals(v.get("stop"))) {
				return "999";
			}
			for (String id : req.get("optionids", "").split("#")) {
				Db.Row o = db.byId("voteoption", id);
				if (o != null && o.get("infoid").equals(v.get("id"))) {
					o.with("number", num(o.get("number")) + 1);
				}
			}
			db.insert("voted", new Db.Row().with("infoid", v.get("id")).with("userid", req.get("userid")));
			return "0";
		});
		server.route("TownAndCountry/stopVote", req -> {
			Db.Row v = db.byId("vote", req.get("infoid"));
			if (v == null) {
				return "999";
			}
			v.with("stop", "1");
			return "0";
		});

		// 青年文明号 管理条例: one text, the last edit
		server.route("TownAndCountry/queryManagementOrd", req -> {
			List<Db.Row> t = db.table("managementord");
			if (t.isEmpty()) {
				return "0";
			}
			Db.Row r = t.get(t.size() - 1);
			Map<String, Object> o = new LinkedHashMap<String, Object>();
			o.put("cm_Id", num(r.get("id")));
			o.put("cm_UserId", num(r.get("userid")));
			o.put("cm_Content", r.get("content"));
			o.put("cm_ModifyDate", r.get("date"));
			return o;
		});
		server.route("TownAndCountry/updateManagementOrd", req -> {
			if (empty(req.get("userid"))) {
				return "999";
			}
			db.insert("managementord", new Db.Row().with("userid", req.get("userid")).with("content", req.get("content"))
					.with("date", now()));
			return "0";
		});

		// 协会
		server.route("TownAndCountry/publishAssociationGroup", req -> {
			if (empty(req.get("userid"))) {
				return "999";
			}
			db.insert("association", new Db.Row().with("userid", req.get("userid")).with("name", req.get("groupname"))
					.with("content", req.get("content")).with("photo", photo(req.get("photo"))).with("date", now()));
			return "0";
		});

		// 协会列表 (FWXHListActivity): newest first, as Association_Group
		server.route("TownAndCountry/queryAssociationGroup", req -> {
			List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
			for (Db.Row r : db.table("association")) {
				Map<String, Object> o = new LinkedHashMap<String, Object>();
				o.put("ag_Id", num(r.get("id")));
				o.put("ag_Name", r.get("name"));
				o.put("ag_Instruction", r.get("content"));
				o.put("ag_Photo", r.get("photo"));
				o.put("ag_CreateDate", r.get("date"));
				o.put("ag_ModifyDate", r.get("date"));
				o.put("ag_IsDelete", 0);
				out.add(0, o);
			}
			return out.isEmpty() ? "0" : out;
		});

		// active/: activities and their sign-ups (HopeProject_Apply)
		server.route("TownAndCountry/publishDmysticActivity", req -> {
			db.insert("dmystic", new Db.Row().with("title", req.get("title", "")).with("content", req.get("content", ""))
					.with("photo", photo(req.get("photo"))).with("date", now()));
			return "0";
		});
		// 2: not yet dealt with (whatever ha_Status the sign-up was written with); 3: dealt with (ha_Status 1 or 0)
		server.route("TownAndCountry/queryDmysticApply", req -> applies(db.find("dmystic_apply",
				r -> "3".equals(req.get("status")) == (r.get("auditdate") != null))));
		server.route("TownAndCountry/auditDmysticApply", req -> {
			Db.Row a = db.byId("dmystic_apply", req.get("applyid"));
			if (a == null) {
				return "999";
			}
			a.with("ha_Status", req.get("status")).with("auditdate", now());
			return "0";
		});
		server.route("TownAndCountry/queryDmysticMember", req -> applies(db.find("dmystic_apply",
				r -> r.get("auditdate") != null && "1".equals(r.get("ha_Status"))
						&& r.get("ha_ActivityId").equals(req.get("activityid")))));
	}

	/** 1 approved, 2 pending, 3 dealt with (approved or rejected). */
	private static boolean status(String asked, Db.Row r) {
		return "3".equals(asked) ? !"2".equals(r.get("status")) : r.get("status").equals(asked);
	}

	private boolean voted(StubServer.Req req) {
		return !db.find("voted", r -> r.get("infoid").equals(req.get("infoid"))
				&& r.get("userid").equals(req.get("userid"))).isEmpty();
	}

	private Object activities(List<Db.Row> rows) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Db.Row r : rows) {
			Map<String, Object> o = new LinkedHashMap<String, Object>();
			o.put("TACA_Id", num(r.get("id")));
			o.put("TACA_Title", r.get("title"));
			o.put("TACA_Photo", r.get("photo"));
			o.put("TACA_Content", r.get("content"));
			o.put("TACA_Location", r.get("location"));
			o.put("TACA_StartDate", r.get("startdate"));
			o.put("TACA_EndDate", r.get("enddate"));
			o.put("TACA_CreateDate", r.get("date"));
			o.put("TACA_IsDelete", 0);
			o.put("TACA_UserId", num(r.get("userid")));
			o.put("TACA_AuditId", num(r.get("auditid")));
			o.put("TACA_Status", num(r.get("status")));
			o.put("TACA_Name", r.get("name"));
			out.add(0, o);
		}
		return out.isEmpty() ? "0" : out;
	}

	/** A marriage post with its author's real information (user table). */
	private Object marries(List<Db.Row> rows) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Db.Row r : rows) {
			Db.Row u = db.byId("user", r.get("userid"));
			Map<String, Object> o = new LinkedHashMap<String, Object>();
			o.put("UR_Id", num(u.get("id")));
			o.put("UR_Name", u.get("realname", "0"));
			o.put("UR_Gender", num(u.get("gender", "0")));
			o.put("UR_BithDate", u.get("birthday", "0"));
			o.put("UR_Nat", u.get("jiguan", "0"));
			o.put("UR_Nation", u.get("minzu", "0"));
			o.put("UR_Tel", r.get("phone"));
			o.put("UR_Card", u.get("shenfenzheng", "0"));
			o.put("TCM_Id", num(r.get("id")));
			o.put("TCM_UserId", num(r.get("userid")));
			o.put("TCM_Higer", num(r.get("higer")));
			o.put("TCM_Weight", num(r.get("weight")));
			o.put("TCM_Age", num(r.get("age")));
			o.put("TCM_Other", r.get("other"));
			o.put("TCM_Require", r.get("require"));
			o.put("TCM_IsDelete", 0);
			o.put("TCM_CreateDate", r.get("date"));
			o.put("TCM_Photo", r.get("photo"));
			o.put("TCM_phone", r.get("phone"));
			o.put("TCM_AuditDate", r.get("auditdate"));
			o.put("TCM_Status", num(r.get("status")));
			o.put("TCM_Name", u.get("realname", "0"));
			o.put("TCM_AuditId", num(r.get("auditid")));
			out.add(0, o);
		}
		return out.isEmpty() ? "0" : out;
	}

	/** Sign-ups as the connection handler stores them (TownAndCountry/applyDmysticActivity), named as HopeProject_Apply. */
	private Object applies(List<Db.Row> rows) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Db.Row r : rows) {
			Map<String, Object> o = new LinkedHashMap<String, Object>(r);
			o.put("ha_Id", o.remove("id"));
			out.add(o);
		}
		return out.isEmpty() ? "0" : out;
	}

	/** A picture as the app sends it (Base64) stored and given by its path; a path stays as it is. */
	private String photo(String value) {
		if (empty(value) || value.startsWith("http") || value.startsWith("/javaServser/")) {
			return value == null ? "" : value;
		}
		return db.putFile("photo.jpg", Base64.getMimeDecoder().decode(value));
	}

	private static int num(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
