package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import stubserver.Db.Row;

/**
 * Endpoints of the service tab: employment (servicejob), training (servicetrain, sign-ups in trainjoin),
 * entrepreneurship (userproject: personal projects, userprojectdct: e-commerce product ads).
 * Status of a job, project or ad: "1" waiting, "0" approved, "2" rejected; of a training sign-up:
 * "0" waiting, "1" approved, "2" rejected (as the screens read them).
 */
class ServiceHandler extends Handler {

	private static final String[] JOB = { "sjTitle", "sjCompantName", "sjCompantSize", "sjJobType", "sjSalary",
			"sjEucationBackground", "sjWorkPlace", "sjPost", "sjSpan", "sjWelfare", "sjCompantEmail",
			"sjCompantPhone", "sjCompantConnecterName", "sjJobDescription", "sjCompantDescription", "CreateUserId",
			"CreateUserName" };
	private static final String[] TRAIN = { "tiTitle", "tiContent", "tiStartDate", "tiEndDate", "tiNumberLimit",
			"tiResearcerGroupName", "tiAddress", "tiType", "tiPhoto", "CreateUserId", "CreateUserName", "groupname" };
	private static final String[] PROJECT = { "ppProjectName", "ppProjectType", "ppProjectUse", "ppDescription",
			"people", "ppResearcerPhone", "ppPhoto", "CreateUserName" };
	private static final String[] AD = { "peProductName", "peProductType", "peProductUser", "peDescription",
			"people", "peResearcerPhone", "pePhoto", "CreateUserName" };

	ServiceHandler(StubServer server) {
		super(server);
		// 就业
		server.route("service/addservicejoinnews", req -> {
			Row r = fields(JOB, req.get("content"));
			r.with("sjCreateDate", now()).with("sjIsTop", 0).with("isDelete", 0).with("status", 1);
			insert("servicejob", "sjId", r);
			return "0";
		});
		server.route("service/servicejoinnews", req -> {
			String userid = req.get("userid");
			return list("servicejob", r -> ofType(r, "sjJobType", req.get("type"))
					&& (userid == null ? "0".equals(r.get("status")) : userid.equals(r.get("CreateUserId"))));
		});
		server.route("service/deleteservicejoinnews", req -> {
			db.delete("servicejob", r -> r.get("sjId").equals(req.get("sjId")));
			return "0";
		});
		server.route("service/queryauditservicejoin", req -> audits("servicejob", "sjId", "sjTitle"));
		server.route("service/queryauditservicejoinanduser", req -> {
			Row r = db.byId("servicejob", req.get("sjId"));
			return join(r, "sjId", JOB, 15) + "#" + realInfo(req.get("userid"));
		});
		server.route("service/auditservicejoin", req -> {
			db.byId("servicejob", req.get("sjId")).with("status", req.get("res"));
			return "0";
		});
		// 培训
		server.route("service/addservicetrain", req -> {
			Row r = fields(TRAIN, req.get("content"));
			r.with("tiPhoto", photo(r.get("tiPhoto"))).with("tiIsTop", 0).with("isDelete", 0);
			insert("servicetrain", "tiId", r);
			return "0";
		});
		server.route("service/servicetrain", req -> trains(r -> ofType(r, "tiType", req.get("type"))));
		server.route("service/servicetrainbyuserid", req -> trains(
				r -> ofType(r, "tiType", req.get("type")) && r.get("CreateUserId").equals(req.get("userid"))));
		server.route("service/queryJoinTrainNumber", req -> String.valueOf(joined(req.get("id"))));
		server.route("service/deleteservicetrain", req -> {
			db.delete("servicetrain", r -> r.get("tiId").equals(req.get("id")));
			db.delete("trainjoin", r -> r.get("trainid").equals(req.get("id")));
			return "0";
		});
		server.route("service/joinservicetrain", req -> {
			String userid = req.get("userid");
			String trainid = req.get("trainid");
			if (!db.find("trainjoin", r -> r.get("userid").equals(userid) && r.get("trainid").equals(trainid)
					&& !"2".equals(r.get("status"))).isEmpty()) {
				return "1";
			}
			db.insert("trainjoin", new Row().with("userid", userid).with("trainid", trainid)
					.with("name", req.get("name")).with("minorities", req.get("minorities"))
					.with("adress", req.get("adress")).with("card", req.get("card")).with("birth", req.get("birth"))
					.with("status", 0));
			return "0";
		});
		server.route("service/queryjoinservicetrain", req -> {
			List<String> out = new ArrayList<String>();
			for (Row j : db.table("trainjoin")) {
				out.add(j.get("userid") + "," + j.get("name") + "," + j.get("trainid") + ","
						+ db.byId("servicetrain", j.get("trainid")).get("tiTitle") + "," + j.get("status"));
			}
			return String.join(";", out);
		});
		server.route("service/queryjoinservicetrainanduser", req -> {
			Row t = db.byId("servicetrain", req.get("trainid"));
			Row j = sign(req.get("userid"), req.get("trainid"));
			return t.get("tiId") + "," + t.get("tiTitle") + "," + t.get("tiResearcerGroupName") + ","
					+ t.get("tiContent") + "," + t.get("tiAddress") + "," + t.get("tiStartDate") + ","
					+ t.get("tiEndDate") + "," + t.get("tiNumberLimit") + "," + joined(t.get("tiId")) + ","
					+ or0(t.get("tiPhoto")) + "," + t.get("tiType") + "@" + j.get("name") + "," + j.get("minorities")
					+ "," + j.get("adress") + "," + j.get("card") + "," + j.get("birth");
		});
		server.route("service/auditjoinservicetrain", req -> {
			sign(req.get("userid"), req.get("scTrainId")).with("status", req.get("res"))
					.with("auditid", req.get("auditid"));
			return "0";
		});
		server.route("service/queryuserjointrain", req -> trains(r -> !db.find("trainjoin",
				j -> j.get("trainid").equals(r.get("tiId")) && j.get("userid").equals(req.get("userid"))
						&& !"2".equals(j.get("status"))).isEmpty()));
		// 创业：个人项目、电商广告
		project("userproject", "ppId", "ppProjectName", PROJECT, "serviceuserproject", "adduserproject",
				"deleteuserproject", "queryaudituserproject", "queryauditserviceprojrctanduser", "auditserviceprojrct");
		project("userprojectdct", "peId", "peProductName", AD, "serviceuserprojectdct", "adduserprojectdct",
				"deleteuserprojectdct", "queryaudituserprojectdct", "queryauditserviceprojrctdctanduser",
				"auditserviceprojrctdct");
	}

	/** The endpoints of one kind of entrepreneurship post (both kinds are alike but for their field names). */
	private void project(String table, String key, String name, String[] names, String list, String add,
			String delete, String audits, String detail, String audit) {
		String p = names[0].substring(0, 2);
		server.route("service/" + add, req -> {
			Row r = fields(names, req.get("content"));
			r.with(p + "Photo", photo(r.get(p + "Photo"))).with(p + "Date", now()).with("CreateUserId", req.get("userid"))
					.with("status", 1);
			insert(table, key, r);
			return "0";
		});
		server.route("service/" + list, req -> list(table, r -> "0".equals(r.get("status"))));
		server.route("service/" + list + "byuserid", req -> list(table, r -> r.get("CreateUserId").equals(req.get("userid"))));
		// the product ad's detail screen sends its id as "id"
		server.route("service/" + delete, req -> {
			String id = req.get(key) != null ? req.get(key) : req.get("id");
			db.delete(table, r -> r.get(key).equals(id));
			return "0";
		});
		server.route("service/" + audits, req -> audits(table, key, name));
		// the approval screens show a picture only when its address starts with http
		server.route("service/" + detail, req -> {
			Row r = db.byId(table, req.get(key));
			return r.get(key) + "," + r.get(names[0]) + "," + r.get(names[1]) + "," + r.get(names[2]) + ","
					+ r.get("people") + "," + r.get(names[5]) + "," + r.get(names[3]) + "," + r.get(p + "Date") + ","
					+ (r.get(p + "Photo").isEmpty() ? "0" : NewsHandler.HOST + r.get(p + "Photo")) + "@"
					+ realInfo(req.get("userid"));
		});
		server.route("service/" + audit, req -> {
			db.byId(table, req.get(key)).with("status", req.get("res"));
			return "0";
		});
	}

	/** The comma-separated content of a post, field by field. */
	private static Row fields(String[] names, String content) {
		String[] v = content.split(",", -1);
		Row r = new Row();
		for (int i = 0; i < names.length; i++) {
			r.put(names[i], i < v.length ? v[i] : "");
		}
		return r;
	}

	/** Inserts the row and gives its id also under the name the app's bean reads. */
	private void insert(String table, String key, Row r) {
		db.insert(table, r);
		r.put(key, r.get("id"));
	}

	/** JSON list of the rows, or "0" (the screens' "nothing") when there are none. */
	private Object list(String table, Predicate<Row> where) {
		List<Row> rows = db.find(table, where);
		return rows.isEmpty() ? "0" : rows;
	}

	private Object trains(Predicate<Row> where) {
		for (Row t : db.table("servicetrain")) {
			t.with("tiNumberNow", joined(t.get("tiId")));
		}
		return list("servicetrain", where);
	}

	/** Type 999 (no type chosen) lists every type. */
	private static boolean ofType(Row r, String field, String type) {
		return "999".equals(type) || r.get(field).equals(type);
	}

	/** "applicant id,applicant,post id,post title,status" for each post, split by ";". */
	private String audits(String table, String key, String title) {
		List<String> out = new ArrayList<String>();
		for (Row r : db.table(table)) {
			out.add(r.get("CreateUserId") + "," + r.get("CreateUserName") + "," + r.get(key) + "," + r.get(title) + ","
					+ r.get("status"));
		}
		return String.join(";", out);
	}

	private static String join(Row r, String key, String[] names, int n) {
		StringBuilder sb = new StringBuilder(r.get(key));
		for (int i = 0; i < n; i++) {
			sb.append(',').append(r.get(names[i]));
		}
		return sb.toString();
	}

	private Row sign(String userid, String trainid) {
		return db.find("trainjoin", r -> r.get("userid").equals(userid) && r.get("trainid").equals(trainid)).get(0);
	}

	/** Approved sign-ups of a training. */
	private int joined(String trainid) {
		return db.find("trainjoin", r -> r.get("trainid").equals(trainid) && "1".equals(r.get("status"))).size();
	}

	/** Real name, ethnicity, native place, ID card and birthday of a user ("0" where unknown). */
	private String realInfo(String userid) {
		Row u = db.byId("user", userid);
		String[] keys = { "realname", "minzu", "jiguan", "shenfenzheng", "birthday" };
		StringBuilder sb = new StringBuilder();
		for (String k : keys) {
			sb.append(sb.length() == 0 ? "" : ",").append(or0(u == null ? null : u.get(k)));
		}
		return sb.toString();
	}

	private static String or0(String s) {
		return s == null || s.trim().isEmpty() ? "0" : s;
	}

	/** A picture sent as Base64 text is stored and its path given; a blank one gives "". */
	private String photo(String base64) {
		if (base64 == null || base64.trim().isEmpty()) {
			return "";
		}
		return db.putFile("photo.jpg", Base64.getMimeDecoder().decode(base64.trim()));
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
