/*
 * Registers every work endpoint on the server when the handler is constructed. Each handler looks
 * up, inserts or edits rows through db, then answers with a short code such as "0", "1" or "3", or
 * with records built by the shared helpers. The helpers text and f fill blank fields with
 * placeholders, and plain swaps separators for their full-width forms. Role changes go through
 * outranks. An accepted audit copies the application's group and office into the applicant's user
 * row. An uploaded file's ids are wrapped in ";" so that work/queryreceivefile can match ";" plus
 * the requested id plus "@".
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import stubserver.Db.Row;

/**
 * Endpoints of the work network: work and group endpoints of tab 0.
 * Tables: "group" (the league's group tree: id, name, parentid, type, leader, context = intro, qingkuang,
 * otherinfo, tel), "office" (the head office's departments: id, groupid, name, same info fields),
 * "user" (groupid, groupname, keshiid, role, realname, jihuo), "apply" (league member / cadre applications,
 * written by userinfo/apply), "announcement", "workfile".
 * Replies are the app's plain texts: records split by ";" and fields by ",".
 */
class WorkHandler extends Handler {

	WorkHandler(StubServer server) {
		super(server);
		// organisations
		server.route("work/queryGroupIdAndName", req -> pairs(db.find("group",
				g -> req.get("parentid", "").equals(g.get("parentid")) && req.get("type", "").equals(g.get("type")))));
		server.route("work/QueryotherGroup", req -> "-1".equals(req.get("type"))
				? pairs(db.where("office", "groupid", "4"))
				: pairs(db.where("group", "type", req.get("type"))));
		server.route("work/queryuppergroup", req -> {
			List<Row> up = new ArrayList<Row>();
			Row g = db.byId("group", req.get("id"));
			while (g != null && (g = db.byId("group", g.get("parentid"))) != null) {
				up.add(g);
			}
			return pairs(up);
		});
		server.route("work/querydowngroup", req -> {
			StringBuilder sb = new StringBuilder();
			for (Row g : db.where("group", "parentid", req.get("id"))) {
				add(sb, g.get("id") + "," + g.get("name") + "," + text(g.get("context")));
			}
			return sb.toString();
		});
		server.route("work/queryLeagueGroupInfo", req -> info(db.byId("group", req.get("groupid"))));
		server.route("work/queryLeagueGroup", req -> info(db.byId("group", req.get("groupid"))));
		server.route("work/queryOfficeinfo", req -> info(db.byId("office", req.get("officeid"))));
		server.route("work/queryOffice", req -> info(db.byId("office", req.get("officeid"))));
		server.route("work/modifygroup", req -> edit(db.byId("group", req.get("id")), req.get("content")));
		server.route("work/updateGroupInfo", req -> edit(db.byId("office", req.get("officeid")), req.get("officeinfo")));
		server.route("work/addgroup", req -> {
			db.insert("group", new Row().with("name", req.get("name")).with("parentid", req.get("id"))
					.with("type", req.get("type")).with("leader", req.get("leader")).with("context", req.get("context")));
			return "0";
		});
		// members and their roles
		server.route("work/queryuserbygroup", req -> members(db.where("user", "groupid", req.get("id"))));
		server.route("work/queryuserbygroupandoffice", req -> members(db.find("user",
				u -> req.get("groupid", "").equals(u.get("groupid")) && req.get("officeid", "").equals(u.get("keshiid")))));
		server.route("work/FProle", req -> {
			Row u = db.byId("user", req.get("id"));
			if (u == null || !outranks(req.get("roleid"), req.get("fproleid"))) {
				return "1";
			}
			u.put("role", req.get("fproleid"));
			return "0";
		});
		server.route("work/distributionrole", req -> {
			if (req.get("content") != null) {
				// 组织人员管理: "userid,index;..."; index 4 = 移出成员
				for (String item : req.get("content").split(";")) {
					String[] f = item.split(",");
					Row u = f.length == 2 ? db.byId("user", f[0]) : null;
					if (u != null && "4".equals(f[1])) {
						leave(u);
					} else if (u != null) {
						u.put("role", f[1]);
					}
				}
				return "0";
			}
			Row u = db.byId("user", req.get("id"));
			if (u == null || !outranks(req.get("roleid"), u.get("role"))) {
				return "1";
			}
			leave(u);
			return "0";
		});
		// applications (团员 type 1 / 团干 type 2)
		server.route("work/queryworkapply", req -> {
			StringBuilder sb = new StringBuilder();
			String type = req.get("type");
			for (Row a : db.where("apply", "groupid", req.get("groupid"))) {
				if (type != null && !type.equals(a.get("type"))) {
					continue;
				}
				String head = a.get("id") + "," + f(a, "name") + "," + f(a, "minzu") + "," + f(a, "gender") + ","
						+ f(a, "jiguan") + "," + f(a, "phone") + "," + f(a, "birthday") + "," + f(a, "rutuandate") + ","
						+ a.get("groupid") + "," + f(a, "groupname") + "," + a.get("status", "0");
				String audit = a.get("shenpiren") + "," + a.get("shenpidate") + "," + a.get("shenpiyijian") + ","
						+ f(a, "shenfenzheng");
				if (type == null) {
					add(sb, head + "," + f(a, "shenfenzheng"));
				} else {
					String rest = f(a, "keshiid") + "," + f(a, "keshiname") + "," + f(a, "applytype") + ",";
					add(sb, head + "," + rest + ("1".equals(type) ? a.get("userid") + "," : "") + audit);
				}
			}
			return sb.toString();
		});
		server.route("work/audit", req -> {
			Row a = db.byId("apply", req.get("auditUserId"));
			if (a == null || !"0".equals(a.get("status", "0"))) {
				return "3";
			}
			a.put("status", req.get("auditRes"));
			a.put("shenpiren", req.get("approvalname"));
			a.put("shenpidate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
			a.put("shenpiyijian", req.get("auditContent"));
			Row u = db.byId("user", a.get("userid"));
			if ("1".equals(req.get("auditRes")) && u != null) {
				u.put("groupid", a.get("groupid"));
				u.put("groupname", a.get("groupname"));
				u.put("keshiid", a.get("keshiid", "0"));
				u.put("role", "1".equals(a.get("type")) ? "12" : "11");
			}
			return "0";
		});
		// announcements
		server.route("work/addAnnouncement", req -> {
			db.insert("announcement", new Row().with("title", plain(req.get("name"))).with("name", req.get("nickname"))
					.with("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()))
					.with("content", plain(req.get("Content"))).with("scope", "全部"));
			return "0";
		});
		server.route("work/queryAnnouncement", req -> {
			StringBuilder sb = new StringBuilder();
			List<Row> all = new ArrayList<Row>(db.table("announcement"));
			Collections.reverse(all);
			for (Row a : all) {
				add(sb, a.get("id") + "," + a.get("title") + "," + text(a.get("name")) + "," + a.get("time") + ","
						+ a.get("content") + "," + a.get("scope"));
			}
			return sb.toString();
		});
		// files: ids = "groupid@userid,userid;groupid@-1"
		server.route("work/uploadfile", req -> {
			String name = req.get("fileName") + req.get("fileType");
			String path = db.putFile(name, Base64.getMimeDecoder().decode(req.get("fileContent", "")));
			db.insert("workfile", new Row().with("name", name).with("path", path).with("userid", req.get("userId"))
					.with("groupid", req.get("groupid")).with("ids", ";" + req.get("ids") + ";"));
			return "0";
		});
		server.route("work/queryreceivefile", req -> {
			StringBuilder sb = new StringBuilder();
			for (Row w : db.find("workfile", w -> w.get("ids").contains(";" + req.get("id") + "@"))) {
				add(sb, w.get("id") + "," + w.get("name") + "," + w.get("path"));
			}
			return sb.toString();
		});
	}

	/** Role codes: the smaller the higher ("0" above all); only 0, 1 and 2 manage members, and only lower ones. */
	private static boolean outranks(String roleid, String target) {
		try {
			int r = Integer.parseInt(roleid);
			return r <= 2 && Integer.parseInt(target) > r;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private static void leave(Row u) {
		u.put("groupid", "");
		u.put("groupname", "");
		u.put("role", "20");
	}

	/** "id,realname,role,jihuo,groupid" a member. */
	private static String members(List<Row> users) {
		StringBuilder sb = new StringBuilder();
		for (Row u : users) {
			add(sb, u.get("id") + "," + text(u.get("realname")) + "," + u.get("role", "20") + "," + u.get("jihuo", "1")
					+ "," + u.get("groupid"));
		}
		return sb.toString();
	}

	/** The five lines of an organisation's profile: 简介;负责人;情况;其他;电话. */
	private static String info(Row g) {
		if (g == null) {
			return "";
		}
		return text(g.get("context")) + ";" + text(g.get("leader")) + ";" + text(g.get("qingkuang")) + ";"
				+ text(g.get("otherinfo")) + ";" + text(g.get("tel"));
	}

	private static String edit(Row g, String content) {
		if (g == null) {
			return "1";
		}
		g.put("context", content);
		return "0";
	}

	private static String pairs(List<Row> rows) {
		StringBuilder sb = new StringBuilder();
		for (Row r : rows) {
			add(sb, r.get("id") + "," + r.get("name"));
		}
		return sb.toString();
	}

	private static void add(StringBuilder sb, String record) {
		sb.append(sb.length() == 0 ? "" : ";").append(record);
	}

	/** A field as the app sends blanks: "0". */
	private static String f(Row r, String key) {
		String v = r.get(key);
		return v == null || v.isEmpty() ? "0" : v;
	}

	private static String text(String v) {
		return v == null || v.isEmpty() ? "暂无" : v;
	}

	/** Commas and semicolons would split a record: stored as their full-width forms. */
	private static String plain(String v) {
		return v == null ? "" : v.replace(",", "，").replace(";", "；");
	}
}
