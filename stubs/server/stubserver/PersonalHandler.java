package stubserver;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * Endpoints of the personal area: userinfo (login, register, profile, settings, applications) and work/QueryOffice.
 *
 * Tables (others read them):
 * - user: one row a user, every field the app shows of him (see seed.txt for the field names); "0" is the app's blank.
 * - group, office: the league's group tree and the offices (科室) of group 4, from seed.txt.
 * - apply: a league member (type 1) or cadre (type 2) application, as userinfo/apply sends it: userid, name, gender,
 *   minzu, jiguan, phone, birthday, rutuandate, groupid, groupname, keshiid, keshiname, shenfenzheng, type,
 *   applytype (0 admin, 1 ordinary cadre), status ("0" pending, "1" agreed, "2" refused: the work area's audit sets it).
 * - feedback (userinfo/advance), mailcode (codes "sent" by mail: the test reads them here), version (seed).
 */
class PersonalHandler extends Handler {

	/** The address the app's uploaded images are shown under (as Md5Util.HOST). */
	static final String HOST = "http://203.0.113.10:8081";
	private static final long CODE_LIFE = 10 * 60 * 1000;
	private final Random random = new Random();

	PersonalHandler(StubServer server) {
		super(server);
		server.route("userinfo/login", req -> {
			Db.Row u = user(req.get("uesrInfo_name"));
			if (u == null || !Objects.equals(u.get("password"), req.get("userInfo_pwd"))) {
				return "1";
			}
			return join(",", u.get("id"), u.get("nickname", "0"), u.get("logo", "0"), u.get("type", "0"), u.get("groupid", "0"), u.get("groupname", "0"),
					u.get("role", "0"), u.get("jihuo", "0"), u.get("keshiid", "0"), u.get("realname", "0"), u.get("jifen", "0"), u.get("password", "0"));
		});
		server.route("userinfo/changeNameAndPassword", req -> {
			Db.Row u = db.byId("user", req.get("userid"));
			if (u == null) {
				return "999";
			}
			if (!Objects.equals(u.get("password"), req.get("useroldpassword"))) {
				return "1";
			}
			Db.Row other = user(req.get("username"));
			if (other != null && other != u) {
				return "999";
			}
			u.with("username", req.get("username")).with("password", req.get("usernewpassword")).with("jihuo", "1");
			return "0";
		});
		server.route("userinfo/checkName", req -> user(req.get("name")) == null ? "0" : "1");
		server.route("userinfo/regist", req -> {
			String name = req.get("userInfo_name");
			if (name == null || name.isEmpty() || user(name) != null) {
				return "999";
			}
			// perfectContent: qianming,nickname,gender,birthday,interest; realContent: realname,gender,minzu,jiguan,phone,birthday,shenfenzheng
			String[] p = fields(req.get("perfectContent"), 5);
			String[] r = fields(req.get("realContent"), 7);
			Db.Row u = db.insert("user", new Db.Row().with("username", name).with("password", req.get("userInfo_pwd"))
					.with("role", "20").with("type", "0").with("jihuo", "1").with("nickname", p[1]).with("logo", "0")
					.with("groupid", "0").with("groupname", "0").with("keshiid", "0").with("jifen", "1")
					.with("qianming", p[0]).with("gender", "0".equals(r[1]) ? p[2] : r[1])
					.with("birthday", "0".equals(r[5]) ? p[3] : r[5]).with("area", "西安市").with("interest", p[4])
					.with("phone", r[4]).with("email", "0").with("emailbound", "-1").with("weibo", "0").with("weixin", "0").with("qq", "0")
					.with("realname", r[0]).with("minzu", r[2]).with("jiguan", r[3]).with("shenfenzheng", r[6])
					.with("yanzheng", "0").with("showrealname", "0"));
			String logo = req.get("userInfo_logo");
			if (logo != null && !logo.isEmpty()) {
				u.with("logo", saveImage(u.get("id"), logo));
			}
			return join(",", u.get("id"), u.get("logo", "0"), u.get("username", "0"));
		});
		server.route("userinfo/queryuser", req -> {
			Db.Row u = db.byId("user", req.get("id"));
			if (u == null) {
				return "999";
			}
			return join(",", u.get("logo", "0"), u.get("nickname", "0"), u.get("qianming", "0"), u.get("gender", "0"), u.get("birthday", "0"), u.get("area", "0"),
					u.get("interest", "0")) + "#" + join(",", u.get("phone", "0"), u.get("email", "0"), u.get("weibo", "0"), u.get("weixin", "0"), u.get("qq", "0"),
					u.get("emailbound", "-1"));
		});
		server.route("userinfo/modifyuser", req -> {
			Db.Row u = db.byId("user", req.get("id"));
			String field = modifiable(req.get("table"), req.get("type"));
			if (u == null || field == null) {
				return "999";
			}
			String value = req.get("value", "");
			if (field.equals("logo")) {
				u.with("logo", saveImage(u.get("id"), value));
				return u.get("logo");
			}
			u.with(field, value);
			if (field.equals("email")) {
				u.with("emailbound", "-1");
			}
			return "0";
		});
		server.route("userinfo/getrealinfo", req -> {
			Db.Row u = db.byId("user", req.get("userid"));
			if (u == null) {
				return "1";
			}
			// username,birthday,idcard,province,gender,realname,city,nation,mobile,edit flag ("0" may edit)
			String fixed = "2".equals(u.get("type", "0")) || !approved(u.get("id"), null).isEmpty() ? "1" : "0";
			return join(",", u.get("username", "0"), u.get("birthday", "0"), u.get("shenfenzheng", "0"), u.get("jiguan", "0"), u.get("gender", "0"),
					u.get("realname", "0"), u.get("jiguan", "0"), u.get("minzu", "0"), u.get("phone", "0"), fixed);
		});
		server.route("userinfo/completeUserRealInfo", req -> {
			Db.Row u = db.byId("user", req.get("userid"));
			if (u == null) {
				return "999";
			}
			String[] r = fields(req.get("realContent"), 7);
			u.with("realname", r[0]).with("gender", r[1]).with("minzu", r[2]).with("jiguan", r[3]).with("phone", r[4])
					.with("birthday", r[5]).with("shenfenzheng", r[6]);
			return "0";
		});
		server.route("userinfo/queryrealuser", req -> {
			Db.Row u = db.byId("user", req.get("id"));
			if (u == null) {
				return "999";
			}
			return join(",", u.get("realname", "0"), u.get("gender", "0"), u.get("minzu", "0"), u.get("jiguan", "0"), u.get("phone", "0"), u.get("birthday", "0"),
					u.get("shenfenzheng", "0"));
		});
		server.route("userinfo/querygroup", req -> records(db.find("group", g -> !"pioneer".equals(g.get("kind"))), "id", "name"));
		server.route("work/QueryOffice", req -> records(db.table("office"), "id", "name"));
		server.route("userinfo/apply", req -> {
			String[] c = fields(req.get("content"), 15);
			Db.Row u = db.byId("user", c[0]);
			if (u == null) {
				return "999";
			}
			for (Db.Row a : db.where("apply", "userid", c[0])) {
				if (c[13].equals(a.get("type", "0")) && !"2".equals(a.get("status", "0"))) {
					return "1";
				}
			}
			if ("2".equals(c[13]) && "0".equals(c[14]) && hasAdmin(c[8])) {
				return "2";
			}
			db.insert("apply", new Db.Row().with("userid", c[0]).with("name", c[1]).with("gender", c[2]).with("minzu", c[3])
					.with("jiguan", c[4]).with("phone", c[5]).with("birthday", c[6]).with("rutuandate", c[7]).with("groupid", c[8])
					.with("groupname", c[9]).with("keshiid", c[10]).with("keshiname", c[11]).with("shenfenzheng", c[12])
					.with("type", c[13]).with("applytype", c[14]).with("status", "0"));
			return "0";
		});
		server.route("userinfo/queryleag", req -> {
			String type = req.get("type");
			List<Db.Row> done = approved(req.get("id"), type);
			Db.Row a = done.isEmpty() ? null : done.get(done.size() - 1);
			Db.Row u = db.byId("user", req.get("id"));
			if (a == null && u != null && "2".equals(type) && "2".equals(u.get("type", "0"))) {
				// league staff carry their cadre data in their own record
				Db.Row office = db.byId("office", u.get("keshiid", "0"));
				a = new Db.Row().with("name", u.get("realname", "0")).with("minzu", u.get("minzu", "0")).with("gender", u.get("gender", "0"))
						.with("jiguan", u.get("jiguan", "0")).with("phone", u.get("phone", "0")).with("birthday", u.get("birthday", "0"))
						.with("rutuandate", "0").with("groupname", u.get("groupname", "0"))
						.with("keshiname", office == null ? "0" : office.get("name"));
			}
			if (a == null) {
				return "1";
			}
			String card = join(",", a.get("name", "0"), a.get("minzu", "0"), a.get("gender", "0"), a.get("jiguan", "0"), a.get("phone", "0"), a.get("birthday", "0"),
					a.get("rutuandate", "0"), a.get("groupname", "0"));
			return "2".equals(type) ? card + "," + a.get("keshiname") : card;
		});
		server.route("userinfo/queryset", req -> {
			Db.Row u = db.byId("user", req.get("id"));
			return u == null ? "999" : u.get("yanzheng") + "," + u.get("showrealname");
		});
		server.route("userinfo/set", req -> {
			String[] c = fields(req.get("content"), 3);
			Db.Row u = db.byId("user", c[0]);
			if (u == null) {
				return "1";
			}
			u.with("yanzheng", c[1]).with("showrealname", c[2]);
			return "0";
		});
		server.route("userinfo/changepassword", req -> {
			Db.Row u = db.byId("user", req.get("userid"));
			if (u == null) {
				return "999";
			}
			if (!Objects.equals(u.get("password"), req.get("useroldpassword"))) {
				return "1";
			}
			u.with("password", req.get("usernewpassword"));
			return "0";
		});
		server.route("userinfo/advance", req -> {
			db.insert("feedback", new Db.Row().with("userid", req.get("userid")).with("content", req.get("content")));
			return "0";
		});
		server.route("userinfo/boundEmail", req -> {
			Db.Row u = db.byId("user", req.get("userid"));
			String email = req.get("email", "");
			if (u == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
				return "1";
			}
			mail(u.get("id"), email, "bind");
			return "0";
		});
		server.route("userinfo/boundEmailCode", req -> {
			Db.Row code = code(req.get("userid"), "bind");
			if (code == null || System.currentTimeMillis() - Long.parseLong(code.get("time")) > CODE_LIFE) {
				return "1";
			}
			if (!code.get("code").equals(req.get("code"))) {
				return "4";
			}
			db.byId("user", req.get("userid")).with("email", code.get("email")).with("emailbound", "true");
			db.delete("mailcode", r -> r == code);
			return "0";
		});
		server.route("userinfo/inputidentitycode", req -> {
			Db.Row u = user(req.get("username"));
			if (u == null || !Objects.equals(u.get("email"), req.get("email"))) {
				return "-1";
			}
			mail(u.get("id"), u.get("email", "0"), "forget");
			return u.get("id");
		});
		server.route("userinfo/checkidentitycode", req -> {
			Db.Row code = code(req.get("userid"), "forget");
			if (code == null) {
				return "-1;5";
			}
			int tries = Integer.parseInt(code.get("tries", "0")) + 1;
			code.with("tries", Math.min(tries, 5));
			boolean ok = tries <= 5 && System.currentTimeMillis() - Long.parseLong(code.get("time")) <= CODE_LIFE
					&& code.get("code").equals(req.get("code"));
			if (ok) {
				code.with("checked", "1");
			}
			return (ok ? "0" : "-1") + ";" + code.get("tries");
		});
		server.route("userinfo/forgetpassword", req -> {
			Db.Row code = code(req.get("userid"), "forget");
			if (code == null || !"1".equals(code.get("checked"))) {
				return "1";
			}
			db.byId("user", req.get("userid")).with("password", req.get("usernewpassword"));
			db.delete("mailcode", r -> r == code);
			return "0";
		});
		server.route("userinfo/queryversion", req -> {
			Db.Row v = db.byId("version", "1");
			return join(",", v.get("versioncode", "0"), v.get("versionname", "0"), v.get("apk", "0"), v.get("force", "0"));
		});
	}

	private Db.Row user(String username) {
		return db.first("user", "username", username);
	}

	/** The user's agreed applications (of the type, or of any type when it is null). */
	private List<Db.Row> approved(String userid, String type) {
		return db.find("apply", a -> Objects.equals(userid, a.get("userid", "0")) && "1".equals(a.get("status", "0"))
				&& (type == null || type.equals(a.get("type", "0"))));
	}

	/** Whether the group has an administrator: a member with role 0 or 1, or an agreed admin cadre application. */
	private boolean hasAdmin(String groupid) {
		return !db.find("user", u -> groupid.equals(u.get("groupid", "0")) && ("0".equals(u.get("role", "0")) || "1".equals(u.get("role", "0")))).isEmpty()
				|| !db.find("apply", a -> groupid.equals(a.get("groupid", "0")) && "2".equals(a.get("type", "0")) && "0".equals(a.get("applytype", "0"))
						&& "1".equals(a.get("status", "0"))).isEmpty();
	}

	/** The user field that modifyuser's table and type name (table 1 profile, 2 contact, 3 real info). */
	private static String modifiable(String table, String type) {
		String[][] fields = {
				{ "nickname", "qianming", "gender", null, null, "interest" },
				{ "phone", "email", "weibo", "weixin", "qq" },
				{ "realname", "minzu", "jiguan", "shenfenzheng", "birthday" } };
		try {
			int t = Integer.parseInt(table) - 1;
			int k = Integer.parseInt(type);
			if (t == 0 && k == -1) {
				return "logo";
			}
			return fields[t][k];
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Stores a Base64 image (as BitmapUtil.bitmapToString makes it) and gives the address it is served under. */
	private String saveImage(String userid, String base64) {
		byte[] data = Base64.getMimeDecoder().decode(base64);
		return HOST + db.putFile("logo_" + userid + ".jpg", data);
	}

	/** "Sends" a 4-digit code by mail: kept in table mailcode, the newest replacing older ones of its purpose. */
	private void mail(String userid, String email, String purpose) {
		db.delete("mailcode", r -> Objects.equals(userid, r.get("userid")) && purpose.equals(r.get("purpose")));
		db.insert("mailcode", new Db.Row().with("userid", userid).with("email", email).with("purpose", purpose)
				.with("code", String.format("%04d", random.nextInt(10000))).with("time", System.currentTimeMillis()).with("tries", 0));
	}

	private Db.Row code(String userid, String purpose) {
		List<Db.Row> rows = db.find("mailcode", r -> Objects.equals(userid, r.get("userid")) && purpose.equals(r.get("purpose")));
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** The comma fields of a content parameter, padded with the app's blank "0". */
	private static String[] fields(String content, int n) {
		String[] in = content == null ? new String[0] : content.split(",", -1);
		String[] out = new String[Math.max(n, in.length)];
		for (int i = 0; i < out.length; i++) {
			out[i] = i < in.length && !in[i].isEmpty() ? in[i] : "0";
		}
		return out;
	}

	/** Records split by ";" and fields by ",". */
	private static String records(List<Db.Row> rows, String... keys) {
		List<String> out = new ArrayList<String>();
		for (Db.Row r : rows) {
			String[] v = new String[keys.length];
			for (int i = 0; i < keys.length; i++) {
				v[i] = r.get(keys[i]);
			}
			out.add(join(",", v));
		}
		return String.join(";", out);
	}

	private static String join(String sep, String... values) {
		return String.join(sep, values);
	}
}
