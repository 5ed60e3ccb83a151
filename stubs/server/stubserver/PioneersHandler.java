package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of Young Pioneers (service/<x>, beans Pioneers_*) and league schools (service/<x>2, beans GQT_*).
 *
 * Both modules browse the league's group tree, table "group" (id, name, parentid, level, context, photo; the
 * personal area seeds it); a school row carries kind=pioneer (a Young Pioneer school) or none (a league school).
 * Each module has its own tables, rows under the names of its beans (plus the Db "id"):
 * - sd_flag / gqt_flag: tags of school activities (pf_/gf_); the seeded ids 9-16 (board=1) are the province
 *   (9-12) and district (13-16) boards, not tags.
 * - sd_activity / gqt_activity: activities (pa_/ga_) under a tag or board and a group.
 * - sd_notify / gqt_notify: district notices (pn_/gn_).
 * - sd_counselor / gqt_counselor: who manages what (pc_/gc_Roie A super, B province/city, C district, D school).
 * - sd_apply / gqt_apply: applications to become one (status 2 pending, 1 approved, 0 rejected; parentid: the
 *   group whose managers approve it).
 * - sd_teacher: excellent counsellors (Pioneers_Teacher).
 * The real-name form (changeUserRealInfo) writes the connection area's table "realinfo" (userid, realname, minzu,
 * jiguan, idcard, birth), which volunteer/queryrealuserinfo reads.
 */
class PioneersHandler extends Handler {

	/** Where the app fetches images: photos are given as full addresses. */
	static final String HOST = "http://203.0.113.10:8081";

	PioneersHandler(StubServer server) {
		super(server);
		module("", "sd_", "pn_", "pa_", "pf_", "pc_", "pa_", "UR_Name");
		module("2", "gqt_", "gn_", "ga_", "gf_", "gc_", "ga_", "ur_Name");

		server.route("service/queryGroup", req -> {
			boolean pioneer = "pioneer".equals(req.get("pioneer_or_gqt"));
			return list(db.find("group", g -> g.get("parentid").equals(req.get("parentId"))
					&& (!"school".equals(g.get("level")) || pioneer == "pioneer".equals(g.get("kind")))), null);
		});
		server.route("service/queryGroupForName", req -> {
			Db.Row g = db.first("group", "name", req.get("groupname"));
			return g == null ? "0" : group(g);
		});
		server.route("service/changeUserRealInfo", req -> {
			if (empty(req.get("userid"))) {
				return "999";
			}
			Db.Row r = db.first("realinfo", "userid", req.get("userid"));
			if (r == null) {
				r = db.insert("realinfo", new Db.Row().with("userid", req.get("userid")));
			}
			r.with("realname", req.get("name")).with("minzu", req.get("minorities")).with("jiguan", req.get("adress"))
					.with("idcard", req.get("card")).with("birth", req.get("birth"));
			Db.Row u = db.byId("user", req.get("userid"));
			if (u != null) {
				u.with("realname", req.get("name")).with("minzu", req.get("minorities")).with("jiguan", req.get("adress"))
						.with("shenfenzheng", req.get("card"));
			}
			return "0";
		});
		server.route("service/publishGoodTeacher", req -> {
			if (empty(req.get("puserid")) || empty(req.get("name"))) {
				return "999";
			}
			db.insert("sd_teacher", new Db.Row().with("pt_PublisherId", req.get("puserid")).with("pt_Name", req.get("name"))
					.with("pt_Content", req.get("content", "")).with("pt_Photo", photo(req.get("photo")))
					.with("pt_CreateDate", now()).with("kind", req.get("pioneer_or_gqt", "pioneer")));
			return "0";
		});
	}

	/** The endpoints one module has under its suffix ("" or "2"), its tables and its beans' field prefixes. */
	private void module(String n, String t, String notify, String act, String flag, String coun, String apply,
			String applicantName) {
		server.route("service/queryNotify" + n, req -> newest(db.table(t + "notify"), notify));
		server.route("service/addNotify" + n, req -> {
			if (empty(req.get("userid")) || empty(req.get("title"))) {
				return "999";
			}
			Db.Row g = db.byId("group", req.get("groupid"));
			db.insert(t + "notify", new Db.Row().with(notify + "GroupId", req.get("groupid", "0"))
					.with(notify + "GroupName", g == null ? "" : g.get("name")).with(notify + "CounselorId", req.get("userid"))
					.with(notify + "Title", req.get("title")).with(notify + "Content", req.get("content", ""))
					.with(notify + "Date", now()).with(notify + "IsDelete", 0));
			return "0";
		});
		server.route("service/queryFlags" + n, req -> list(db.find(t + "flag", f -> !"1".equals(f.get("board"))), flag));
		server.route("service/addFlag" + n, req -> {
			if (empty(req.get("userid")) || empty(req.get("flag"))) {
				return "999";
			}
			db.insert(t + "flag", new Db.Row().with(flag + "Flag", req.get("flag")).with(flag + "Date", now())
					.with(flag + "PeopleId", req.get("userid")).with(flag + "IsDelete", 0));
			return "0";
		});
		server.route("service/queryAllActivity" + n, req -> newest(db.find(t + "activity",
				a -> a.get(act + "FlagId").equals(req.get("flagid")) && a.get(act + "GroupId").equals(req.get("groupid"))), act));
		server.route("service/publishActivity" + n, req -> {
			if (empty(req.get("userid")) || empty(req.get("groupid")) || empty(req.get("flagId"))) {
				return "999";
			}
			db.insert(t + "activity", new Db.Row().with(act + "FlagId", req.get("flagId")).with(act + "GroupId", req.get("groupid"))
					.with(act + "CounselorId", req.get("userid")).with(act + "Title", req.get("title", ""))
					.with(act + "Date", now()).with(act + "Content", req.get("content", ""))
					.with(act + "Photo", photo(req.get("photo"))).with(act + "IsDelete", 0));
			return "0";
		});
		server.route("service/queryMyInfo" + n, req -> list(db.where(t + "counselor", coun + "UserId", req.get("userid")), coun));
		server.route("service/applyCounselor" + n, req -> {
			String userid = req.get("userid");
			if (empty(userid) || empty(req.get("groupid"))) {
				return "999";
			}
			if (!db.find(t + "apply", a -> a.get(apply + "UserId").equals(userid) && a.get(apply + "GroupId").equals(req.get("groupid"))
					&& a.get(apply + "Role").equals(req.get("role")) && !"0".equals(a.get(apply + "Status"))).isEmpty()) {
				return "1";
			}
			Db.Row real = db.first("realinfo", "userid", userid);
			Db.Row u = db.byId("user", userid);
			db.insert(t + "apply", new Db.Row().with(apply + "GroupId", req.get("groupid"))
					.with(apply + "GroupName", req.get("groupname", "")).with(apply + "UserId", userid).with(apply + "AuditId", 0)
					.with(applicantName, real != null ? real.get("realname") : u != null ? u.get("realname") : "").with(apply + "AuditRealName", "")
					.with(apply + "Role", req.get("role", "D")).with(apply + "ParentId", req.get("parentid", "0"))
					.with(apply + "Date", now()).with(apply + "Status", 2).with("ucPhone", req.get("phone", "")));
			return "0";
		});
		server.route("service/queryApply" + n, req -> list(db.find(t + "apply", a -> a.get(apply + "ParentId").equals(req.get("groupid"))
				&& a.get(apply + "Status").equals(req.get("status"))), apply));
		server.route("service/dealApply" + n, req -> {
			Db.Row a = db.byId(t + "apply", req.get("id"));
			if (a == null || !"2".equals(a.get(apply + "Status"))) {
				return "999";
			}
			a.with(apply + "Status", req.get("status")).with(apply + "AuditRealName", req.get("myrealname", ""));
			if ("1".equals(req.get("status"))) {
				db.insert(t + "counselor", new Db.Row().with(coun + "UserId", a.get(apply + "UserId"))
						.with(coun + "GroupId", a.get(apply + "GroupId")).with(coun + "WrokTime", 0).with(coun + "Glamour", "")
						.with(coun + "Roie", a.get(apply + "Role")).with(coun + "IsDelete", 0));
			}
			return "0";
		});
		// the introduction of a district or school (FWSDGLJianjieActivity, SXDSchoolXiuGaiActivity and their twins)
		server.route("service/changeInstruction" + n, req -> {
			Db.Row g = db.byId("group", req.get("groupid"));
			if (g == null) {
				return "999";
			}
			g.with("context", req.get("instruction", ""));
			return "0";
		});
	}

	/** A group of the tree as a Pioneers_Group. */
	private Map<String, Object> group(Db.Row g) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("pg_Id", Integer.valueOf(g.get("id")));
		m.put("pg_ParentId", Integer.valueOf(g.get("parentid")));
		m.put("pg_BuildDate", g.get("builddate", ""));
		m.put("pg_Name", g.get("name"));
		m.put("pg_Instruction", g.get("context", ""));
		m.put("pg_IsDelete", 0);
		m.put("pg_Photo", g.get("photo", ""));
		return m;
	}

	/** Rows as their bean reads them (the Db id under prefix + "Id"; groups as Pioneers_Group); "0" for none. */
	private Object list(List<Db.Row> rows, String prefix) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Db.Row r : rows) {
			if (prefix == null) {
				out.add(group(r));
			} else {
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put(prefix + "Id", r.get("id"));
				m.putAll(r);
				m.remove("id");
				out.add(m);
			}
		}
		return out.isEmpty() ? "0" : out;
	}

	private Object newest(List<Db.Row> rows, String prefix) {
		List<Db.Row> copy = new ArrayList<Db.Row>(rows);
		Collections.reverse(copy);
		return list(copy, prefix);
	}

	/** An uploaded picture (Base64 as the app sends it) stored and given by its full address. */
	private String photo(String value) {
		if (empty(value) || value.startsWith("http")) {
			return value == null ? "" : value;
		}
		return HOST + db.putFile("pioneers.jpg", Base64.getMimeDecoder().decode(value));
	}

	static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
