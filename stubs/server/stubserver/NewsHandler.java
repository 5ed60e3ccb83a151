package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of tuanqing news: the service/*FocusNew endpoints and the other calls of tab 1.
 * Tables: "focusnew" (published news of every section, by type), "groupapply" (applications to register a
 * grassroots organisation), "jcgroup" (the approved grassroots organisations) and "jcnews" (their dynamics).
 */
class NewsHandler extends Handler {

	/** Where the app fetches images; photos of news are given as full addresses (the app copies them by URL). */
	static final String HOST = "http://203.0.113.10:8081";

	NewsHandler(StubServer server) {
		super(server);
		server.route("service/publishFocusNew", this::publish);
		server.route("service/queryFocusNew", req -> list(db.find("focusnew",
				r -> "0".equals(r.get("isdelete")) && r.get("type").equals(req.get("type")))));
		server.route("service/queryBannerFocusNew", req -> list(db.find("focusnew",
				r -> "0".equals(r.get("isdelete")) && "1".equals(r.get("banner")))));
		server.route("service/topFocusNew", req -> {
			Db.Row news = db.byId("focusnew", req.get("id"));
			if (news == null) {
				return "999";
			}
			int top = 0;
			for (Db.Row r : db.table("focusnew")) {
				top = Math.max(top, Integer.parseInt(r.get("top")));
			}
			news.with("top", top + 1);
			return "0";
		});
		server.route("service/bannerFocusNew", req -> set(req.get("id"), "banner", "1"));
		// 两红两优's detail (FWLHLYFaBuDeatailActivity) adds its item to the same banner
		server.route("service/bannerFocusNewNew", req -> set(req.get("id"), "banner", "1"));
		server.route("service/deleteFocusNew", req -> set(req.get("id"), "isdelete", "1"));
		server.route("service/updateFocusNew", req -> {
			Db.Row news = db.byId("focusnew", req.get("id"));
			if (news == null) {
				return "999";
			}
			news.with("content1", req.get("content1", "")).with("content2", req.get("content2", ""))
					.with("content3", req.get("content3", ""));
			return "0";
		});

		server.route("group/auditAddGroup", req -> {
			if (empty(req.get("userid"))) {
				return "999";
			}
			db.insert("groupapply", new Db.Row().with("groupname", req.get("groupname")).with("unit", req.get("unit"))
					.with("amongster", req.get("amongster")).with("connection", req.get("connection"))
					.with("instruction", req.get("instruction")).with("photo", photo(req.get("photo"), false))
					.with("date", now()).with("userid", req.get("userid")).with("username", req.get("username", ""))
					.with("status", "2").with("dealuserid", "0").with("dealusername", ""));
			return "0";
		});
		// status 2: not yet dealt with; 3: dealt with (approved 1 or rejected 0)
		server.route("group/queryApply", req -> {
			List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
			for (Db.Row r : db.table("groupapply")) {
				if ("2".equals(req.get("status")) == "2".equals(r.get("status"))) {
					out.add(apply(r));
				}
			}
			return out.isEmpty() ? "0" : out;
		});
		server.route("group/dealGroup", req -> {
			Db.Row apply = db.byId("groupapply", req.get("applyid"));
			if (empty(req.get("dealuserid")) || apply == null) {
				return "999";
			}
			if (!"2".equals(apply.get("status"))) {
				return "1";
			}
			apply.with("status", req.get("status")).with("dealuserid", req.get("dealuserid"))
					.with("dealusername", req.get("dealusername", ""));
			if ("1".equals(req.get("status"))) {
				db.insert("jcgroup", new Db.Row().with("name", apply.get("groupname")).with("applyid", apply.get("id")));
			}
			return "0";
		});
		server.route("group/queryLeaNewHtml", req -> {
			List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
			for (Db.Row g : db.table("jcgroup")) {
				List<Map<String, Object>> news = new ArrayList<Map<String, Object>>();
				for (Db.Row n : db.where("jcnews", "groupid", g.get("id"))) {
					Map<String, Object> m = new LinkedHashMap<String, Object>();
					m.put("gj_Id", Integer.valueOf(n.get("id")));
					m.put("gj_UserId", Integer.valueOf(n.get("userid")));
					m.put("gj_GroupId", Integer.valueOf(g.get("id")));
					m.put("gj_GroupName", g.get("name"));
					m.put("gj_Date", n.get("date"));
					m.put("gj_Title", n.get("title"));
					m.put("gj_Photo", "");
					m.put("gj_Content", html(n.get("content")));
					news.add(0, m);
				}
				Map<String, Object> m = new LinkedHashMap<String, Object>();
				m.put("ga_GroupName", g.get("name"));
				m.put("ga_News", news);
				out.add(m);
			}
			return out.isEmpty() ? "0" : out;
		});
		// 基层动态发布 (FWJCDTFaBuActivity): a dynamic of one grassroots organisation, by its name
		server.route("group/publishLeaNew", req -> {
			Db.Row g = db.first("jcgroup", "name", req.get("groupname"));
			if (empty(req.get("userid")) || g == null) {
				return "999";
			}
			db.insert("jcnews", new Db.Row().with("groupid", g.get("id")).with("userid", req.get("userid"))
					.with("title", req.get("title")).with("content", req.get("content")).with("date", now()));
			return "0";
		});
	}

	private Object publish(StubServer.Req req) {
		if (empty(req.get("userid"))) {
			return "999";
		}
		db.insert("focusnew", new Db.Row().with("title", req.get("title")).with("type", req.get("type"))
				.with("sector", req.get("sector", "")).with("content1", req.get("content1", ""))
				.with("content2", req.get("content2", "")).with("content3", req.get("content3", ""))
				.with("photo1", photo(req.get("photo1"), true)).with("photo2", photo(req.get("photo2"), true))
				.with("photo3", photo(req.get("photo3"), true)).with("userid", req.get("userid"))
				.with("date", now()).with("isdelete", "0").with("top", req.get("top", "1"))
				.with("isactivity", req.get("isactivity", "0")).with("activityid", "0").with("banner", "0"));
		return "0";
	}

	private String set(String id, String field, String value) {
		Db.Row news = db.byId("focusnew", id);
		if (news == null) {
			return "999";
		}
		news.with(field, value);
		return "0";
	}

	/** News newest first, pinned ones before; each record in both forms the app reads (Html_FocusNew and Focus_News). */
	private Object list(List<Db.Row> rows) {
		rows.sort(Comparator.comparing((Db.Row r) -> Integer.parseInt(r.get("top")))
				.thenComparing(r -> Integer.parseInt(r.get("id"))).reversed());
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Db.Row r : rows) {
			out.add(record(r));
		}
		return out.isEmpty() ? "0" : out;
	}

	static Map<String, Object> record(Db.Row r) {
		StringBuilder content = new StringBuilder();
		for (int i = 1; i <= 3; i++) {
			if (!empty(r.get("content" + i))) {
				content.append(html(r.get("content" + i)));
			}
			if (!empty(r.get("photo" + i))) {
				content.append("<img src=\"").append(r.get("photo" + i)).append("\" width=\"100%\"/>");
			}
		}
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("hf_Id", Integer.valueOf(r.get("id")));
		m.put("hf_Title", r.get("title"));
		m.put("hf_Content", content.toString());
		m.put("hf_Photo", r.get("photo1"));
		m.put("hf_Type", Integer.valueOf(r.get("type")));
		m.put("hf_IsDelete", Integer.valueOf(r.get("isdelete")));
		m.put("hf_UserId", Integer.valueOf(r.get("userid")));
		m.put("hf_Date", r.get("date"));
		m.put("hf_IsTop", Integer.valueOf(r.get("top")));
		m.put("hf_IsActivity", Integer.valueOf(r.get("isactivity")));
		m.put("hf_ActivityId", Integer.valueOf(r.get("activityid")));
		m.put("hf_Sector", r.get("sector"));
		m.put("FnId", Integer.valueOf(r.get("id")));
		m.put("FnTitle", r.get("title"));
		m.put("FnType", Integer.valueOf(r.get("type")));
		m.put("FnSector", r.get("sector"));
		for (int i = 1; i <= 3; i++) {
			m.put("FnContent" + i, r.get("content" + i));
			m.put("FnPhoto" + i, r.get("photo" + i));
		}
		m.put("FnUserId", Integer.valueOf(r.get("userid")));
		m.put("FnDate", r.get("date"));
		m.put("FnIsDelete", Integer.valueOf(r.get("isdelete")));
		m.put("FnIsTop", Integer.valueOf(r.get("top")));
		m.put("FnIsActivity", Integer.valueOf(r.get("isactivity")));
		m.put("FnActivityId", Integer.valueOf(r.get("activityid")));
		return m;
	}

	private Map<String, Object> apply(Db.Row r) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("ga_Id", Integer.valueOf(r.get("id")));
		m.put("ga_GroupName", r.get("groupname"));
		m.put("ga_Unit", r.get("unit"));
		m.put("ga_Amongster", r.get("amongster"));
		m.put("ga_Connection", r.get("connection"));
		m.put("ga_Instruction", r.get("instruction"));
		m.put("ga_Photo", r.get("photo"));
		m.put("ga_Date", r.get("date"));
		m.put("ga_UserId", Integer.valueOf(r.get("userid")));
		m.put("ga_UserName", r.get("username"));
		m.put("ga_Status", Integer.valueOf(r.get("status")));
		m.put("ga_DealUserId", Integer.valueOf(r.get("dealuserid")));
		m.put("ga_DealUserName", r.get("dealusername"));
		return m;
	}

	/** An uploaded picture (Base64 as the app sends it) stored and given by its address; an address stays as it is. */
	private String photo(String value, boolean full) {
		if (empty(value) || value.startsWith("http") || value.startsWith("/javaServser/")) {
			return value == null ? "" : value;
		}
		String path = db.putFile("news.jpg", Base64.getMimeDecoder().decode(value));
		return full ? HOST + path : path;
	}

	static String html(String text) {
		return "<p>" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br/>") + "</p>";
	}

	static boolean empty(String s) {
		return s == null || s.isEmpty();
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
