package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import stubserver.Db.Row;

/**
 * Endpoints of volunteers, league activities, lottery and help requests: volunteer and group endpoints
 * (and userinfo/electronicMemberCard, called only by the certification lookup).
 * Tables: vgroup (volunteer organisations; index 0 official / 1 social; status 0 approved, 1 pending, 2 refused),
 * vmember (join requests; status 0 pending, 1 agreed, 2 refused), vfollow, vactivity (status 0 open, 1 stopped),
 * vapply (activity sign-ups; status as vmember; signin/signout times), vbanner, gengactivity and gengjoin (league
 * activities), lucky, help. Shared: realinfo (userid, realname, minzu, jiguan, idcard, birth: the real-name form, as
 * the connection area keeps it and answers volunteer/queryrealuserinfo from it), user and apply (the personal area's).
 */
class VolunteerHandler extends Handler {

	/** How the volunteer and league-activity screens read dates (they split on "/" and " "). */
	static final String DATE = "MM/dd/yyyy HH:mm:ss";
	private final Random random = new Random();

	VolunteerHandler(StubServer server) {
		super(server);
		organisations();
		members();
		activities();
		signUps();
		lookups();
		leagueActivities();
		luckyAndHelp();
	}

	// ---------------------------------------------------------------- organisations

	private void organisations() {
		// 官方组织: content = name,type,description,leader
		server.route("volunteer/addvolunteergroup", req -> {
			String[] c = split(req.get("content", ""));
			addGroup(c[0], at(c, 1), at(c, 2), at(c, 3), req.get("userid"), "0", "0");
			return "0";
		});
		// 社会组织: waits for approval (status 1)
		server.route("volunteer/volunteerGroupaddunauthority", req -> {
			Row g = addGroup(req.get("name"), req.get("type"), req.get("content"), req.get("username"), req.get("id"), "1", "1");
			g.with("username", req.get("username"));
			saveRealInfo(req.get("id"), req.get("userinfo"));
			return "0";
		});
		// my organisations: type 0 those I created (MyZuzhiBean), 1 those I belong to (MyZuzhiBean2)
		server.route("volunteer/querymyvolunteerGroup", req -> {
			String user = req.get("userid");
			List<Map<String, String>> out = new ArrayList<>();
			for (Row g : "0".equals(req.get("type")) ? created(user) : belongTo(user)) {
				out.add(groupBean(g));
			}
			return out.isEmpty() ? "0" : out;
		});
		// units an ordinary volunteer may publish for; empty: no right to publish
		server.route("volunteer/queryaddActivity", req -> {
			StringBuilder sb = new StringBuilder();
			for (Row g : belongTo(req.get("userid"))) {
				sb.append(sb.length() > 0 ? ";" : "").append(g.get("vgName"));
			}
			return sb.toString();
		});
		// social organisations for approval: userid,username,groupid,groupname,status
		server.route("volunteer/queryauditVolunteerGroupInfo", req -> {
			List<String> rows = new ArrayList<>();
			for (Row g : db.where("vgroup", "index", "1")) {
				rows.add(join(g.get("createUserId"), g.get("username", userName(g.get("createUserId"))), g.get("id"), g.get("vgName"), g.get("status")));
			}
			return String.join(";", rows);
		});
		// an organisation and a person's real-name data: id,name,type,description,leader@name,nation,native place,id card,birth
		server.route("volunteer/queryauditVolunteeruserjoinGroup", req -> {
			Row g = db.byId("vgroup", req.get("groupid"));
			if (g == null) {
				return "";
			}
			return join(g.get("id"), g.get("vgName"), g.get("vgType"), g.get("vgDescription"), g.get("vgleader"))
					+ "@" + realInfoCsv(req.get("userid"));
		});
		server.route("volunteer/auditVolunteerGroupInfo", req -> {
			Row g = db.byId("vgroup", req.get("groupid"));
			if (g == null) {
				return "999";
			}
			g.with("status", "0".equals(req.get("res")) ? "0" : "2");
			return "0";
		});
		// my organisation and its members: index,name,type,description,leader@userid,name;userid,name
		server.route("volunteer/queryVolunteergroupInfoanduserinfo", req -> {
			Row g = db.byId("vgroup", req.get("groupid"));
			if (g == null) {
				return "";
			}
			List<String> people = new ArrayList<>();
			for (String u : memberIds(g)) {
				people.add(join(u, userName(u)));
			}
			return join(g.get("index"), g.get("vgName"), g.get("vgType"), g.get("vgDescription"), g.get("vgleader"))
					+ "@" + String.join(";", people);
		});
		server.route("volunteer/updateVolunteergroupInfo", req -> {
			Row g = db.byId("vgroup", req.get("groupid"));
			if (g == null) {
				return "999";
			}
			g.with("vgName", req.get("groupname")).with("vgType", req.get("grouptype"))
					.with("vgDescription", req.get("groupcontent")).with("vgleader", req.get("groupleader"));
			return "0";
		});
		// certified organisations of one kind: id,name,type,description
		server.route("volunteer/volunteerGroupauthority", req -> {
			List<String> rows = new ArrayList<>();
			for (Row g : approved()) {
				if (g.get("index").equals(req.get("index", g.get("index")))) {
					rows.add(join(g.get("id"), g.get("vgName"), g.get("vgType"), g.get("vgDescription")));
				}
			}
			return String.join(";", rows);
		});
		// all organisations: id,name,description,leader,contact,history
		server.route("volunteer/volunteerqueryroup", req -> {
			List<String> rows = new ArrayList<>();
			for (Row g : approved()) {
				rows.add(orgLine(g));
			}
			return String.join(";", rows);
		});
		server.route("volunteer/volunteerattentiongroup", req -> {
			String user = req.get("userid");
			String group = req.get("groupid");
			if (!db.find("vfollow", r -> user.equals(r.get("userid")) && group.equals(r.get("groupid"))).isEmpty()) {
				return "1";
			}
			db.insert("vfollow", new Row().with("userid", user).with("groupid", group));
			return "0";
		});
		server.route("volunteer/volunteerattionroup", req -> {
			List<String> rows = new ArrayList<>();
			for (Row f : db.where("vfollow", "userid", req.get("userid"))) {
				Row g = db.byId("vgroup", f.get("groupid"));
				if (g != null) {
					rows.add(orgLine(g));
				}
			}
			return String.join(";", rows);
		});
	}

	// ---------------------------------------------------------------- members of organisations

	private void members() {
		server.route("volunteer/isjoingroup", req -> request(req.get("userid"), req.get("groupid")) == null ? "1" : "0");
		// apply from an organisation's page: 0 done, 1 already applied, 2 already a member
		server.route("volunteer/aplygroup", req -> {
			Row old = request(req.get("userid"), req.get("groupid"));
			Row g = db.byId("vgroup", req.get("groupid"));
			if (g != null && memberIds(g).contains(req.get("userid")) || old != null && "1".equals(old.get("status"))) {
				return "2";
			}
			if (old != null && "0".equals(old.get("status"))) {
				return "1";
			}
			saveRealInfo(req.get("userid"), req.get("content"));
			addRequest(req.get("userid"), req.get("username"), req.get("groupid"), req.get("type"));
			return "0";
		});
		// apply from the organisation list: 0 done, 1 already applied
		server.route("volunteer/volunteerjoinroup", req -> {
			if (request(req.get("userid"), req.get("groupid")) != null) {
				return "1";
			}
			Row g = db.byId("vgroup", req.get("groupid"));
			addRequest(req.get("userid"), userName(req.get("userid")), req.get("groupid"), g == null ? "0" : g.get("index"));
			return "0";
		});
		// join requests to one organisation: userid,username,groupid,groupname,status,type
		server.route("volunteer/queryauditVolunteerjoingroup", req -> {
			List<String> rows = new ArrayList<>();
			for (Row m : db.where("vmember", "groupid", req.get("groupid"))) {
				rows.add(join(m.get("userid"), m.get("username"), m.get("groupid"), groupName(m.get("groupid")), m.get("status"), m.get("type")));
			}
			return String.join(";", rows);
		});
		server.route("volunteer/auditVolunteeruserjoinGroup", req -> {
			Row m = request(req.get("userid"), req.get("groupid"));
			if (m == null) {
				return "999";
			}
			m.with("status", "1".equals(req.get("auditres")) ? "1" : "2").with("auditid", req.get("auditid"))
					.with("auditcontent", req.get("auditcontent", ""));
			return "0";
		});
		// pending join requests: id,groupid,name,groupname
		server.route("volunteer/QueryTWapply", req -> {
			List<String> rows = new ArrayList<>();
			for (Row m : db.where("vmember", "status", "0")) {
				rows.add(join(m.get("id"), m.get("groupid"), m.get("username"), groupName(m.get("groupid"))));
			}
			return String.join(";", rows);
		});
		server.route("volunteer/queryPeopleFromGroup", req -> {
			Row g = db.byId("vgroup", req.get("groupid"));
			List<Map<String, String>> out = new ArrayList<>();
			if (g != null) {
				for (String u : memberIds(g)) {
					out.add(person(u));
				}
			}
			return out.isEmpty() ? "0" : out;
		});
	}

	// ---------------------------------------------------------------- activities

	private void activities() {
		// content = name,unit,address,content,start,end,sign-up deadline,picture,publisher,count,contact,phone
		server.route("volunteer/addvolunteeractity", req -> {
			String[] c = split(req.get("content", ""));
			if (c.length < 12) {
				return "999";
			}
			db.insert("vactivity", new Row().with("anName", c[0]).with("anUnit", c[1]).with("anAddress", c[2])
					.with("anContent", c[3]).with("anStartDate", date(c[4])).with("anEndDate", date(c[5]))
					.with("anRecruitEndDate", date(c[6])).with("anPhoto", picture(c[7], "activity.png"))
					.with("anUserId", c[8]).with("renNumber", number(c[9])).with("anlinkUser", c[10]).with("anlinkTel", c[11])
					.with("anReleaseDate", now()).with("anGroupId", req.get("groupid", "0")).with("anType", req.get("type", "0"))
					.with("status", "0"));
			return "0";
		});
		// open activities: id,name,released; with userid, those I published: id,name,unit,address,content,start,end,deadline,status
		server.route("volunteer/volunteeractity", req -> {
			String user = req.get("userid");
			List<String> rows = new ArrayList<>();
			for (Row a : db.table("vactivity")) {
				if (user == null && "0".equals(a.get("status"))) {
					rows.add(join(a.get("id"), a.get("anName"), a.get("anReleaseDate")));
				} else if (user != null && user.equals(a.get("anUserId"))) {
					rows.add(join(a.get("id"), a.get("anName"), a.get("anUnit"), a.get("anAddress"), a.get("anContent"),
							a.get("anStartDate"), a.get("anEndDate"), a.get("anRecruitEndDate"), "0".equals(a.get("status")) ? "进行中" : "已叫停"));
				}
			}
			return String.join(";", rows);
		});
		server.route("volunteer/querydeleteActivity", req -> {
			List<String> rows = new ArrayList<>();
			for (Row a : db.where("vactivity", "status", "1")) {
				rows.add(join(a.get("id"), a.get("anName"), a.get("anReleaseDate")));
			}
			return String.join(";", rows);
		});
		// the activity (ActivityNesTable fields);its sign-up count
		server.route("volunteer/volunteeractitybyid", req -> {
			Row a = db.byId("vactivity", req.get("id"));
			if (a == null) {
				return "0";
			}
			return Json.write(activityBean(a)) + ";" + signUps(a.get("id")).size();
		});
		// the organisation that runs the activity (MyZuzhiBean fields)
		server.route("volunteer/queryactivityvolunteerGroup", req -> {
			Row a = db.byId("vactivity", req.get("activityid"));
			Row g = a == null ? null : db.byId("vgroup", a.get("anGroupId"));
			return g == null ? "0" : Json.write(groupBean(g));
		});
		server.route("volunteer/deletevolunteeractity", req -> {
			Row a = db.byId("vactivity", req.get("id"));
			if (a == null) {
				return "999";
			}
			a.with("status", "1");
			return "0";
		});
		server.route("volunteer/BannerNew", req -> {
			if (db.byId("vactivity", req.get("newid")) == null) {
				return "999";
			}
			db.insert("vbanner", new Row().with("newid", req.get("newid")).with("date", now()));
			return "0";
		});
	}

	// ---------------------------------------------------------------- sign-ups, check-in, points

	private void signUps() {
		server.route("volunteer/isjoinactivity", req -> signUp(req.get("userid"), req.get("activityid")) == null ? "1" : "0");
		// 0 done, 1 already taking part (agreed), 2 already applied
		server.route("volunteer/applyactivity", req -> {
			Row old = signUp(req.get("userid"), req.get("activityid"));
			if (old != null) {
				return "1".equals(old.get("status")) ? "1" : "2";
			}
			saveRealInfo(req.get("userid"), req.get("userinfo"));
			String[] info = split(req.get("userinfo", ""));
			db.insert("vapply", new Row().with("userid", req.get("userid")).with("activityid", req.get("activityid"))
					.with("username", info[0]).with("activityname", req.get("activityname", "")).with("status", "0")
					.with("date", now()));
			return "0";
		});
		// all sign-ups: userid,username,activityid,activityname,status
		server.route("volunteer/queryapplyactivity", req -> {
			List<String> rows = new ArrayList<>();
			for (Row s : db.table("vapply")) {
				rows.add(join(s.get("userid"), s.get("username"), s.get("activityid"), s.get("activityname"), s.get("status")));
			}
			return String.join(";", rows);
		});
		// id,name,released,count,signed up,unit,start,deadline,end,address,contact,phone,picture,content@applicant's real-name data
		server.route("volunteer/queryactivityanduser", req -> {
			Row a = db.byId("vactivity", req.get("activityid"));
			if (a == null) {
				return "";
			}
			return join(a.get("id"), a.get("anName"), a.get("anReleaseDate"), a.get("renNumber"), String.valueOf(signUps(a.get("id")).size()),
					a.get("anUnit"), a.get("anStartDate"), a.get("anRecruitEndDate"), a.get("anEndDate"), a.get("anAddress"),
					a.get("anlinkUser"), a.get("anlinkTel"), a.get("anPhoto"), a.get("anContent"))
					+ "@" + realInfoCsv(req.get("userid"));
		});
		server.route("volunteer/audituserjoinactivity", req -> {
			Row s = signUp(req.get("userid"), req.get("activityid"));
			if (s == null) {
				return "999";
			}
			s.with("status", "1".equals(req.get("res")) ? "1" : "2");
			return "0";
		});
		server.route("volunteer/queryPeopleFromActivity", req -> {
			List<Map<String, String>> out = new ArrayList<>();
			for (Row s : signUps(req.get("activityid"))) {
				out.add(person(s.get("userid")));
			}
			return out.isEmpty() ? "0" : out;
		});
		// type 0 check in, 1 check out (the code on the activity's QR code): 0 done, -1 … -7 the refusals
		server.route("volunteer/activitySign", req -> {
			Row a = db.byId("vactivity", req.get("activityid"));
			Row s = signUp(req.get("userid"), req.get("activityid"));
			if (a == null || s == null) {
				return "-1";
			}
			if (!"1".equals(s.get("status"))) {
				return "-2";
			}
			long end = millis(a.get("anEndDate"));
			if ("0".equals(req.get("type"))) {
				if (s.get("signin") != null) {
					return "-4";
				}
				if (System.currentTimeMillis() > end) {
					return "-3";
				}
				s.with("signin", String.valueOf(System.currentTimeMillis()));
				return "0";
			}
			if (s.get("signin") == null) {
				return "-5";
			}
			if (s.get("signout") != null) {
				return "-6";
			}
			if (System.currentTimeMillis() > end + 24L * 3600 * 1000) {
				return "-7";
			}
			s.with("signout", String.valueOf(System.currentTimeMillis()));
			return "0";
		});
		// my points: activities checked in (vgNumber), points = whole hours served, at least 1 for each completed one
		server.route("volunteer/Myrank", req -> {
			String user = req.get("userid");
			int times = 0;
			long[] points = new long[3]; // week, month, year
			long now = System.currentTimeMillis();
			long[] spans = {7L * 24 * 3600 * 1000, 30L * 24 * 3600 * 1000, 365L * 24 * 3600 * 1000};
			for (Row s : db.where("vapply", "userid", user)) {
				if (s.get("signin") == null) {
					continue;
				}
				times++;
				if (s.get("signout") != null) {
					long in = Long.parseLong(s.get("signin"));
					long hours = Math.max(1, (Long.parseLong(s.get("signout")) - in) / (3600 * 1000));
					for (int i = 0; i < 3; i++) {
						if (now - in <= spans[i]) {
							points[i] += hours;
						}
					}
				}
			}
			if (times == 0) {
				return "0";
			}
			Map<String, Object> out = new LinkedHashMap<>();
			out.put("UI_Name", userName(user));
			out.put("vgNumber", times);
			out.put("vgWeek", points[0]);
			out.put("vgMonth", points[1]);
			out.put("vgYear", points[2]);
			return out;
		});
	}

	// ---------------------------------------------------------------- certification lookup, my records

	private void lookups() {
		// id,name,type,index,activitytype: type 0 organisations I run, 1 I joined, 2 activities I published, 3 I signed up for
		server.route("volunteer/queryVolunteerInfo", req -> {
			String user = req.get("userid");
			List<String> rows = new ArrayList<>();
			for (Row g : created(user)) {
				rows.add(join(g.get("id"), g.get("vgName"), "0", g.get("index"), "0"));
			}
			for (Row m : db.where("vmember", "userid", user)) {
				Row g = db.byId("vgroup", m.get("groupid"));
				if (g != null && "1".equals(m.get("status"))) {
					rows.add(join(g.get("id"), g.get("vgName"), "1", g.get("index"), "0"));
				}
			}
			for (Row a : db.where("vactivity", "anUserId", user)) {
				rows.add(join(a.get("id"), a.get("anName"), "2", a.get("anType"), a.get("anType")));
			}
			for (Row s : db.where("vapply", "userid", user)) {
				Row a = db.byId("vactivity", s.get("activityid"));
				if (a != null) {
					rows.add(join(a.get("id"), a.get("anName"), "3", s.get("status"), a.get("anType")));
				}
			}
			return String.join(";", rows);
		});
		// a volunteer by id card (UserRealInfoTable fields)
		server.route("volunteer/volunteerInquiry", req -> {
			Row r = db.first("realinfo", "idcard", req.get("idcard"));
			if (r == null) {
				return "0";
			}
			Map<String, String> b = new LinkedHashMap<>();
			b.put("UR_Id", r.get("userid"));
			b.put("UR_Name", r.get("realname"));
			b.put("UR_Nation", r.get("minzu"));
			b.put("UR_Nat", r.get("jiguan"));
			b.put("UR_Card", r.get("idcard"));
			b.put("UR_BithDate", r.get("birth"));
			return b;
		});
		// organisations by name (Volunteer_Group fields)
		server.route("volunteer/volunteerGroupInquiry", req -> {
			String name = req.get("name", "");
			List<Map<String, String>> out = new ArrayList<>();
			for (Row g : approved()) {
				if (g.get("vgName").contains(name)) {
					Map<String, String> b = groupBean(g);
					b.put("createDate", g.get("createDate"));
					out.add(b);
				}
			}
			return out.isEmpty() ? "0" : out;
		});
		// a league member's card by id card (LeagueMemberfoTable fields): the agreed member application (apply, type 1)
		server.route("userinfo/electronicMemberCard", req -> {
			String card = req.get("idcard");
			List<Row> done = db.find("apply", a -> "1".equals(a.get("type")) && "1".equals(a.get("status")) && a.get("shenfenzheng").equals(card));
			if (done.isEmpty()) {
				return "0";
			}
			Row a = done.get(done.size() - 1);
			Map<String, String> b = new LinkedHashMap<>();
			b.put("LM_UserId", a.get("userid"));
			b.put("LM_Name", a.get("name"));
			b.put("LM_Gender", a.get("gender"));
			b.put("LM_Birthday", a.get("birthday"));
			b.put("LM_Nat", a.get("minzu"));
			b.put("LM_NativePlace", a.get("jiguan"));
			b.put("LM_Tel", a.get("phone"));
			b.put("LM_JoinTime", a.get("rutuandate"));
			b.put("LM_Card", a.get("shenfenzheng"));
			b.put("groupid", a.get("groupid"));
			b.put("groupname", a.get("groupname"));
			return b;
		});
	}

	// ---------------------------------------------------------------- league activities (group/…)

	private void leagueActivities() {
		server.route("group/publishGengActivity", req -> {
			db.insert("gengactivity", new Row().with("ga_UserId", req.get("userid")).with("ga_Type", req.get("type", "0"))
					.with("ga_Title", req.get("title")).with("ga_Photo", picture(req.get("photo", ""), "activity.png"))
					.with("ga_Content", req.get("content")).with("ga_StartData", date(req.get("startdata")))
					.with("ga_EndData", date(req.get("enddata"))).with("ga_JoinData", date(req.get("joindata")))
					.with("ga_Number", req.get("number")).with("ga_Address", req.get("address")));
			return "0";
		});
		// most signed-up first
		server.route("group/queryHotActivity", req -> {
			List<Row> all = new ArrayList<>(db.table("gengactivity"));
			all.sort((x, y) -> db.where("gengjoin", "activityid", y.get("id")).size() - db.where("gengjoin", "activityid", x.get("id")).size());
			return gengList(all);
		});
		server.route("group/myJoin", req -> {
			List<Row> mine = new ArrayList<>();
			for (Row j : db.where("gengjoin", "userid", req.get("userid"))) {
				Row a = db.byId("gengactivity", j.get("activityid"));
				if (a != null) {
					mine.add(a);
				}
			}
			return gengList(mine);
		});
		server.route("group/queryGengActivity", req -> gengList(db.where("gengactivity", "ga_Type", req.get("type"))));
		server.route("group/searchActivity", req -> {
			String title = req.get("title", "");
			List<Row> found = db.find("gengactivity", a -> a.get("ga_Title").contains(title));
			return found.isEmpty() ? "0" : Json.write(gengBean(found.get(0)));
		});
		// 0 done, -1 sign-up closed, -2 already signed up
		server.route("group/joinActivity", req -> {
			Row a = db.byId("gengactivity", req.get("activityid"));
			if (a == null || System.currentTimeMillis() > millis(a.get("ga_JoinData"))) {
				return "-1";
			}
			String user = req.get("userid");
			if (!db.find("gengjoin", j -> user.equals(j.get("userid")) && a.get("id").equals(j.get("activityid"))).isEmpty()) {
				return "-2";
			}
			db.insert("gengjoin", new Row().with("userid", user).with("activityid", a.get("id")).with("date", now()));
			return "0";
		});
	}

	// ---------------------------------------------------------------- lottery and help requests

	private void luckyAndHelp() {
		// the drawer's id, or -1 when the phone number has drawn before
		server.route("group/uploadLuckyInfo", req -> {
			if (db.first("lucky", "lu_UserPhone", req.get("phone")) != null) {
				return "-1";
			}
			Row r = db.insert("lucky", new Row().with("lu_UserName", req.get("name")).with("lu_UserPhone", req.get("phone"))
					.with("lu_Content", req.get("content", "无")).with("lu_Date", now()).with("lu_IsLucky", "0"));
			r.with("lu_id", r.get("id")).with("lu_Number", r.get("id"));
			return r.get("id");
		});
		// one draw a drawer: 0 special … 4 lucky prize, -1 none, -2 no chance left (lu_IsLucky: 0 not drawn, 1 won, 2 lost)
		server.route("group/startLucky", req -> {
			Row r = db.byId("lucky", req.get("userid"));
			if (r == null || !"0".equals(r.get("lu_IsLucky"))) {
				return "-2";
			}
			int n = random.nextInt(100);
			int prize = n < 2 ? 0 : n < 7 ? 1 : n < 15 ? 2 : n < 30 ? 3 : n < 50 ? 4 : -1;
			r.with("lu_IsLucky", prize < 0 ? "2" : "1").with("prize", prize);
			return String.valueOf(prize);
		});
		// the winners (an empty list while nobody has won)
		server.route("group/luckyList", req -> db.where("lucky", "lu_IsLucky", "1"));
		server.route("group/publishHelp", req -> {
			db.insert("help", new Row().with("gh_UserId", req.get("userid", "")).with("gh_Title", req.get("title"))
					.with("gh_Name", req.get("name")).with("gh_Phone", req.get("phone")).with("gh_Content", req.get("content"))
					.with("gh_Date", now()));
			return "0";
		});
		server.route("group/queryHelp", req -> {
			List<Map<String, String>> out = new ArrayList<>();
			for (Row h : db.table("help")) {
				Row b = new Row(h);
				b.put("gh_Id", h.get("id"));
				out.add(0, b);
			}
			return out.isEmpty() ? "0" : out;
		});
	}

	// ---------------------------------------------------------------- helpers

	private Row addGroup(String name, String type, String description, String leader, String user, String index, String status) {
		return db.insert("vgroup", new Row().with("vgName", name).with("vgType", type).with("vgDescription", description)
				.with("vgleader", leader).with("createUserId", user).with("vgParentId", "0").with("index", index)
				.with("status", status).with("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
	}

	private List<Row> approved() {
		return db.where("vgroup", "status", "0");
	}

	private List<Row> created(String user) {
		return db.find("vgroup", g -> "0".equals(g.get("status")) && g.get("createUserId").equals(user));
	}

	/** Approved organisations that I created or was let into. */
	private List<Row> belongTo(String user) {
		return db.find("vgroup", g -> "0".equals(g.get("status")) && memberIds(g).contains(user));
	}

	/** The creator and the agreed members. */
	private List<String> memberIds(Row g) {
		List<String> ids = new ArrayList<>();
		ids.add(g.get("createUserId"));
		for (Row m : db.where("vmember", "groupid", g.get("id"))) {
			if ("1".equals(m.get("status")) && !ids.contains(m.get("userid"))) {
				ids.add(m.get("userid"));
			}
		}
		return ids;
	}

	private Row request(String user, String group) {
		List<Row> rows = db.find("vmember", m -> m.get("userid").equals(user) && m.get("groupid").equals(group));
		return rows.isEmpty() ? null : rows.get(rows.size() - 1);
	}

	private void addRequest(String user, String name, String group, String type) {
		db.insert("vmember", new Row().with("userid", user).with("username", name).with("groupid", group)
				.with("type", type == null ? "0" : type).with("status", "0"));
	}

	private Row signUp(String user, String activity) {
		List<Row> rows = db.find("vapply", s -> s.get("userid").equals(user) && s.get("activityid").equals(activity));
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** Sign-ups not refused. */
	private List<Row> signUps(String activity) {
		return db.find("vapply", s -> s.get("activityid").equals(activity) && !"2".equals(s.get("status")));
	}

	private String groupName(String id) {
		Row g = db.byId("vgroup", id);
		return g == null ? "" : g.get("vgName");
	}

	private Map<String, String> groupBean(Row g) {
		Map<String, String> b = new LinkedHashMap<>();
		b.put("vgId", g.get("id"));
		b.put("vgName", g.get("vgName"));
		b.put("vgType", g.get("vgType"));
		b.put("vgParentId", g.get("vgParentId"));
		b.put("vgDescription", g.get("vgDescription"));
		b.put("vgleader", g.get("vgleader"));
		b.put("createUserId", g.get("createUserId"));
		return b;
	}

	private String orgLine(Row g) {
		Row u = db.byId("user", g.get("createUserId"));
		String phone = u == null ? "" : u.get("phone", u.get("username", ""));
		return join(g.get("id"), g.get("vgName"), g.get("vgDescription"), g.get("vgleader"), or(phone, "无"),
				"创建于" + g.get("createDate").substring(0, 10));
	}

	private Map<String, String> activityBean(Row a) {
		Map<String, String> b = new LinkedHashMap<>();
		b.put("anId", a.get("id"));
		for (String k : new String[] {"anName", "anPhoto", "anUnit", "anContent", "anStartDate", "anEndDate", "anRecruitEndDate",
				"anAddress", "anlinkUser", "anlinkTel", "anReleaseDate", "anGroupId", "anType", "renNumber"}) {
			b.put(k, a.get(k));
		}
		return b;
	}

	private Object gengList(List<Row> rows) {
		List<Map<String, String>> out = new ArrayList<>();
		for (Row a : rows) {
			out.add(gengBean(a));
		}
		return out.isEmpty() ? "0" : out;
	}

	private Map<String, String> gengBean(Row a) {
		Row b = new Row(a);
		b.remove("id");
		b.put("ga_Id", a.get("id"));
		return b;
	}

	/** A person as the member lists read it (UserInfo2 fields). */
	private Map<String, String> person(String id) {
		Row u = db.byId("user", id);
		Map<String, String> b = new LinkedHashMap<>();
		b.put("UI_Id", id);
		b.put("UI_Name", u == null ? userName(id) : u.get("username", ""));
		b.put("UI_NickName", userName(id));
		b.put("UI_Logo", u == null || "0".equals(u.get("logo", "0")) ? "" : u.get("logo"));
		return b;
	}

	/** Real name if given, else nickname, else user name (else the id). */
	private String userName(String id) {
		Row r = db.first("realinfo", "userid", id);
		if (r != null) {
			return r.get("realname");
		}
		Row u = db.byId("user", id);
		if (u == null) {
			return String.valueOf(id);
		}
		for (String k : new String[] {"realname", "nickname"}) {
			if (!u.get(k, "0").isEmpty() && !"0".equals(u.get(k, "0"))) {
				return u.get(k);
			}
		}
		return u.get("username", "");
	}

	/** userinfo = name,nation,native place,id card,birth (as the volunteer forms send it). */
	private void saveRealInfo(String user, String userinfo) {
		if (user == null || userinfo == null) {
			return;
		}
		String[] c = split(userinfo);
		db.delete("realinfo", r -> user.equals(r.get("userid")));
		db.insert("realinfo", new Row().with("userid", user).with("realname", c[0]).with("minzu", at(c, 1)).with("jiguan", at(c, 2))
				.with("idcard", at(c, 3)).with("birth", at(c, 4)));
	}

	/** name,nation,native place,id card,birth; "0" for what is unknown. */
	private String realInfoCsv(String user) {
		Row r = db.first("realinfo", "userid", user);
		if (r == null) {
			return join(or(userName(user), "0"), "0", "0", "0", "0");
		}
		return join(r.get("realname"), or(r.get("minzu"), "0"), or(r.get("jiguan"), "0"), or(r.get("idcard"), "0"),
				or(r.get("birth"), "0"));
	}

	/** A picture sent as Base64 text: stored and served back under its path; blank: none. */
	private String picture(String base64, String name) {
		if (base64 == null || base64.trim().isEmpty()) {
			return "";
		}
		try {
			return db.putFile(name, Base64.getMimeDecoder().decode(base64.trim()));
		} catch (IllegalArgumentException e) {
			return "";
		}
	}

	/** The app sends "MM/dd/yyyy HH:mm:00" or "yyyy年MM月dd日 HH:mm"; kept as "MM/dd/yyyy HH:mm:ss". */
	static String date(String text) {
		if (text == null) {
			return "";
		}
		String t = text.trim().replaceAll("\\s+", " ");
		for (String p : new String[] {DATE, "MM/dd/yyyy HH:mm", "yyyy年MM月dd日 HH:mm", "yyyy年MM月dd日HH:mm", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"}) {
			try {
				SimpleDateFormat f = new SimpleDateFormat(p);
				f.setLenient(false);
				return new SimpleDateFormat(DATE).format(f.parse(t));
			} catch (ParseException ignored) {
				// next pattern
			}
		}
		return t;
	}

	private static long millis(String date) {
		try {
			return new SimpleDateFormat(DATE).parse(date).getTime();
		} catch (ParseException | NullPointerException e) {
			return Long.MAX_VALUE;
		}
	}

	private static String now() {
		return new SimpleDateFormat(DATE).format(new Date());
	}

	private static String number(String s) {
		return s.trim().matches("\\d+") ? s.trim() : "0";
	}

	private static String[] split(String csv) {
		return csv.split(",", -1);
	}

	private static String at(String[] a, int i) {
		return i < a.length ? a[i] : "";
	}

	private static String or(String s, String def) {
		return s == null || s.isEmpty() ? def : s;
	}

	private static String join(String... parts) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			sb.append(i > 0 ? "," : "").append(parts[i] == null ? "" : parts[i]);
		}
		return sb.toString();
	}
}
