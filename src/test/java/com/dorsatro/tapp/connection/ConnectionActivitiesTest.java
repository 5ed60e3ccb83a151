/*
 * Runs the second- and third-generation connection screens end to end under Robolectric against
 * the in-process stub server. Each test starts a fresh server, logs in as a numbered user through
 * the Lx helper, and builds each next screen from the intent the previous one started. It then
 * waits on the main looper for the server's replies before checking toasts, list rows or the stub
 * database's rows. The private helpers form one chain: publish, then the second user's sign-up,
 * then the creator's approval, then the talk page. Each later step depends on the rows the earlier
 * ones left in the stub database.
 */
package com.dorsatro.tapp.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorsatro.tapp.ActiveDaTiActivity;
import com.dorsatro.tapp.ActiveDaTiPMActivity;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.TestServer;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.UserInfo;
import com.dorsatro.tapp.bean.lianxi.Circle_Activity;
import com.dorsatro.tapp.code.MipcaActivityCapture;
import com.dorsatro.tapp.fragment.fuwu2.HuodongFaBuActivity;
import com.dorsatro.tapp.ui.lianxi.hd.BaoMingActiveActivity;
import com.dorsatro.tapp.ui.lianxi.hd.LXHDCYShenpiActivity;
import com.dorsatro.tapp.ui.lianxi.hd.LXHDCodeActivity;
import com.dorsatro.tapp.ui.lianxi.hd.LXHDDetailActivity;
import com.dorsatro.tapp.ui.lianxi.hd.LXHDFabuActivity;
import com.dorsatro.tapp.ui.lianxi.hd.LXHDListActivity;
import com.dorsatro.tapp.ui.lianxi.LianXiMyActivity;
import com.dorsatro.tapp.ui.lianxi.qnsh.LXQNSHGuanliActivity;
import com.dorsatro.tapp.ui.lianxi.qz.LXQZDetailActivity;
import com.dorsatro.tapp.ui.lianxi.qz.LXQZGongGaoActivity;
import com.dorsatro.tapp.ui.lianxi.qz.LXQZCYDetailActivity;
import com.dorsatro.tapp.ui.lianxi.qz.LXQZDetailChengYuanListActivity;
import com.dorsatro.tapp.ui.lianxi.qz.LXQZGuanLiActivity;
import com.dorsatro.tapp.ui.lianxi.qz.LXQZListActivity;
import com.dorsatro.tapp.ui.lianxi.qz.LXQZQianDaoListActivity;
import com.dorsatro.tapp.ui.lianxi3.LXCJQZActivity;
import com.dorsatro.tapp.ui.lianxi3.LXHDSPListActivity;
import com.dorsatro.tapp.ui.lianxi3.LXQZDetailActivity3;
import com.dorsatro.tapp.ui.lianxi3.LXQZHDTalkActivity;
import com.dorsatro.tapp.ui.lianxi3.LXQZHDTalkGLActivity;
import com.dorsatro.tapp.ui.lianxi3.LXQZHDTalkPLActivity;
import com.dorsatro.tapp.ui.lianxi3.LXWDQZActivity;
import com.dorsatro.tapp.ui.lianxi3.LianXiMyActivity3;
import com.dorsatro.tapp.util.Md5Util;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Db;
import stubserver.StubServer;

/** Connection tab, generations 2 and 3: circle activities, sign-ups, QR sign-in, talk, quiz. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionActivitiesTest {
	/**
	 * Replaced in every test; its db field is read directly, both to check what the app stored and
	 * to plant rows the screens will load.
	 */
	private StubServer s;

	@Before
	public void setUp() throws Exception {
		// Binds a free port and points the JVM HTTP proxy properties at it, so the app's own
		// server URLs reach this stub.
		s = TestServer.start();
	}

	@After
	public void tearDown() {
		// The user is a static shared by every screen; replacing it with an empty UserInfo keeps
		// one test's login from carrying into the next.
		CommonEntity.user = new UserInfo();
		// TestServer.stop skips the server when it is null, so a failed start in setUp still gets
		// the proxy properties cleared.
		TestServer.stop(s);
	}

	private static String toast() {
		// Only the most recent toast is kept, so a check right after a click sees the message that
		// click produced.
		return ShadowToast.getTextOfLatestToast();
	}

	private static void awaitToast(String text) throws InterruptedException {
		// Polls because success toasts come from server replies delivered on the main looper, not
		// from the click itself; the assertion fails after ten seconds.
		TestServer.await(() -> text.equals(toast()));
	}

	private static <T extends Activity> T next(Activity from, Class<T> cls) {
		// Takes and removes the next started intent, checks that it targets the expected class,
		// then runs that class through its full lifecycle with the same intent.
		Intent i = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}

	/** User 1 picks his circle from 发布活动 of LianXiMyActivity and publishes an activity in it with QR sign-in. */
	private LXQZDetailActivity3 publish() throws Exception {
		// The list below waits for exactly one circle, so this must be the only circle user 1
		// owns.
		Lx.circle(s, "1", "篮球圈", "0");
		Lx.login("1", "0");
		LianXiMyActivity my = Robolectric.buildActivity(LianXiMyActivity.class).setup().get();
		Lx.click(my, R.id.layout_lxmy_createhuodong);
		LXWDQZActivity mine = next(my, LXWDQZActivity.class);
		ListView lv = (ListView) mine.findViewById(R.id.lv_lxwdqz_lv);
		// Waits for the reply before clicking, because a click on the still-empty list would start
		// nothing and next would fail.
		TestServer.await(() -> Lx.count(lv) == 1);
		lv.performItemClick(null, 0, 0);
		LXQZDetailActivity3 circle = next(mine, LXQZDetailActivity3.class);
		// The owner gets no join button on his own circle.
		assertEquals(View.GONE, circle.findViewById(R.id.btn_lxqzdetail3_join).getVisibility());
		circle.findViewById(R.id.ic_lxqzdetail3_headview).findViewById(R.id.tv_headview_geren_item_right).performClick();
		LXHDFabuActivity f = next(circle, LXHDFabuActivity.class);
		// An empty form is refused locally, with the name message first, before the server is
		// contacted.
		Lx.click(f, R.id.btn_lxhd_fabu);
		assertEquals("请填写活动名称", toast());
		Lx.setText(f, R.id.et_lxhd_fabu_name, "三人篮球");
		// The start is typed in the form's Chinese long format; the stored value checked below
		// shows it is rewritten as month/day/year with two spaces before the time.
		Lx.setText(f, R.id.tv_lxhd_fabu_stime, "2026年12月20日 09:00");
		// The end and the sign-up deadline lie far ahead so the activity still offers sign-up
		// later on; anEndedActivityOffersNoSignUp overwrites both with past values.
		Lx.setText(f, R.id.tv_lxhd_fabu_etime, "2099年12月20日 12:00");
		Lx.setText(f, R.id.tv_lxhd_fabu_baomingtime, "2099年12月19日 12:00");
		Lx.setText(f, R.id.et_lxhd_fabu_didian, "体育馆");
		Lx.setText(f, R.id.et_lxhd_fabu_huodongmiaoshu, "欢迎报名");
		((android.widget.Spinner) f.findViewById(R.id.sp_lxhd_fabu_qiandao)).setSelection(1);
		Lx.settle();
		Lx.takePhoto(f);
		Lx.click(f, R.id.btn_lxhd_fabu);
		awaitToast("发布成功");
		// Only one activity row exists, so index 0 is the one just published; item 1 of the
		// sign-in spinner is stored as ca_Type 1.
		assertEquals("1", s.db.table("circle_activity").get(0).get("ca_Type"));
		assertEquals("12/20/2026  09:00", s.db.table("circle_activity").get(0).get("ca_StartDate"));
		return circle;
	}

	/** User 2 opens the circle's one activity. */
	private LXHDDetailActivity openAsUser2(LXQZDetailActivity3 circle) throws Exception {
		// The detail screen is rebuilt from the creator's intent so the second user's session
		// loads the circle afresh.
		Lx.login("2", "5");
		LXQZDetailActivity3 c = Robolectric.buildActivity(LXQZDetailActivity3.class, circle.getIntent()).setup().get();
		ListView lv = (ListView) c.findViewById(R.id.lv_lxqzdetail3_lv);
		TestServer.await(() -> Lx.count(lv) == 1);
		lv.performItemClick(null, 0, 0);
		return next(c, LXHDDetailActivity.class);
	}

	/** User 2 opens the activity from the circle and signs up. */
	private LXHDDetailActivity signUp(LXQZDetailActivity3 circle) throws Exception {
		LXHDDetailActivity d = openAsUser2(circle);
		// The QR type chosen when publishing shows up here as the sign-in mode.
		assertEquals("签到方式：扫二维码签到", Lx.text(d, R.id.tv_lianxi_active_detail_qiaodao));
		Lx.click(d, R.id.btn_lianxi_detail_baoming);
		// The sign-up form starts only after a server round trip, so the test waits for an intent
		// instead of reading one at once.
		TestServer.await(() -> shadowOf(d).peekNextStartedActivity() != null);
		BaoMingActiveActivity b = next(d, BaoMingActiveActivity.class);
		Lx.setText(b, R.id.et_publish_active_baoming_name, "王五");
		Lx.setText(b, R.id.et_publish_active_baoming_lianxi, "13900000000");
		// The escape is a character outside the basic plane, which the form must refuse with the
		// no-emoji toast.
		Lx.setText(b, R.id.et_publish_active_baoming_beizhu, "准时到\uD83D\uDE00");
		Lx.click(b, R.id.btn_publish_active_baoming_ok);
		assertEquals("对不起，请不要输入表情", toast());
		Lx.setText(b, R.id.et_publish_active_baoming_beizhu, "准时到");
		Lx.click(b, R.id.btn_publish_active_baoming_ok);
		awaitToast("报名成功");
		return d;
	}

	/** The creator's 活动审批 of LianXiMyActivity3 → the one activity → its sign-ups, once that many are listed. */
	private LXHDCYShenpiActivity signUps(int count) throws Exception {
		// Approval is the creator's task, so the session switches back to user 1.
		Lx.login("1", "0");
		LianXiMyActivity3 my = Robolectric.buildActivity(LianXiMyActivity3.class).setup().get();
		Lx.click(my, R.id.tv_lxmy3_activeshenpi_list_wei);
		LXHDSPListActivity circles = next(my, LXHDSPListActivity.class);
		ListView clv = (ListView) circles.findViewById(R.id.lv_lxhdsplist_lv);
		TestServer.await(() -> Lx.count(clv) == 1);
		clv.performItemClick(null, 0, 0);
		LXHDCYShenpiActivity sp = next(circles, LXHDCYShenpiActivity.class);
		ListView lv = (ListView) sp.findViewById(R.id.lv_lx_hd_cyshenpi);
		// count is the number of sign-ups the caller expects; waiting on it also makes sure every
		// row has arrived before any row view is built.
		TestServer.await(() -> Lx.count(lv) == count);
		return sp;
	}

	/** The creator approves the sign-up from 活动审批 of LianXiMyActivity3. */
	private void approve() throws Exception {
		LXHDCYShenpiActivity sp = signUps(1);
		ListView lv = (ListView) sp.findViewById(R.id.lv_lx_hd_cyshenpi);
		// Builds row 0's view from the adapter and ticks its box; the approve button then acts on
		// the ticked rows.
		CheckBox cb = (CheckBox) lv.getAdapter().getView(0, null, lv).findViewById(R.id.cb_lv_item_lxqz_cyshenpi);
		assertEquals("王五申请参加三人篮球活动", cb.getText().toString());
		cb.setChecked(true);
		Lx.click(sp, R.id.tv_lx_hd_cyshenpi_yes);
		awaitToast("审批成功");
	}

	/** The joined activity's talk page, opened from 我参加的活动 (LXHDListActivity) by its 讨论 link. */
	private LXQZHDTalkActivity talk() throws Exception {
		// The type extra jia lists the activities the user joined; fa, used in
		// creatorShowsTheSignInCode, lists the ones he created.
		LXHDListActivity list = Robolectric.buildActivity(LXHDListActivity.class,
				new Intent().putExtra("type", "jia")).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.lv_lxhd_list);
		TestServer.await(() -> Lx.count(lv) == 1);
		// The talk link sits inside the row, so it is clicked on a row view built from the adapter
		// rather than through an item click.
		lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_item_active_talk).performClick();
		return next(list, LXQZHDTalkActivity.class);
	}

	private void scan(Activity talk, String text) {
		// The sign-in icon starts the capture screen; its result is faked with the text under the
		// result extra, which is what scannerDecodesAPreviewFrame shows the capture screen
		// returns.
		talk.findViewById(R.id.iv_lxqz_detail_qiandao).performClick();
		Intent scan = shadowOf(talk).getNextStartedActivity();
		assertEquals(MipcaActivityCapture.class.getName(), scan.getComponent().getClassName());
		shadowOf(talk).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", text));
	}

	@Test
	public void publishSignUpApproveAndSignIn() throws Exception {
		LXQZDetailActivity3 circle = publish();
		LXHDDetailActivity d = signUp(circle);
		// A fresh detail screen for the same activity must now show the waiting-for-approval state
		// instead of the sign-up button.
		LXHDDetailActivity again = Robolectric.buildActivity(LXHDDetailActivity.class, d.getIntent()).setup().get();
		Button state = (Button) again.findViewById(R.id.btn_lianxi_detail_zhuangtai);
		TestServer.await(() -> state.getVisibility() == View.VISIBLE);
		assertEquals("您已经报名，请等待审批", state.getText().toString());

		// before the approval the QR sign-in is refused
		Lx.login("2", "5");
		LXQZHDTalkActivity t = talk();
		// The sign-in text is the MD5 of the activity's id, the same text
		// creatorShowsTheSignInCode decodes from the shown code.
		String code = Md5Util.getMd5(s.db.table("circle_activity").get(0).get("id"));
		scan(t, code);
		// A member who signed up but is not yet approved gets this message, which differs from the
		// one for someone who never signed up below.
		awaitToast("对不起，您尚未成功报名该活动");

		approve();
		Lx.login("2", "5");
		LXQZHDTalkActivity t2 = talk();
		scan(t2, code);
		awaitToast("签到成功");
		// A second scan by the same approved member is refused as a repeat.
		scan(t2, code);
		awaitToast("您经成功签到，请勿重复签到");

		// someone who never signed up
		Lx.login("3", "5");
		// The same talk intent is reused under user 3, who has no sign-up row at all.
		LXQZHDTalkActivity t3 = Robolectric.buildActivity(LXQZHDTalkActivity.class, t2.getIntent()).setup().get();
		scan(t3, code);
		awaitToast("对不起，您尚未报名该活动");

		// the sign-in list of the activity shows the member as signed in
		Lx.login("1", "0");
		// The qd extra yi asks for members already signed in to the activity.
		LXQZQianDaoListActivity yi = Robolectric.buildActivity(LXQZQianDaoListActivity.class, new Intent()
				.putExtra("qd", "yi").putExtra("activityid", s.db.table("circle_activity").get(0).get("id"))).setup().get();
		ListView ylv = (ListView) yi.findViewById(R.id.lv_lxqz_qiandao_list);
		TestServer.await(() -> Lx.count(ylv) == 1);
		assertEquals("姓名：王五", Lx.row(ylv, 0));
	}

	@Test
	public void anEndedActivityOffersNoSignUp() throws Exception {
		LXQZDetailActivity3 circle = publish();
		// The deadline and the end are moved into the past in the stub's row, so the detail screen
		// loads an ended activity without going through the form.
		Db.Row a = s.db.table("circle_activity").get(0);
		a.put("ca_SignDate", "12/19/2020  12:00");
		a.put("ca_EndDate", "12/20/2020  12:00");
		LXHDDetailActivity d = openAsUser2(circle);
		// The check runs after Lx.settle because the button's visibility follows the detail reply.
		Lx.settle();
		assertEquals(View.GONE, d.findViewById(R.id.btn_lianxi_detail_baoming).getVisibility());
	}

	@Test
	public void theTickedRowStaysTickedWhenTheListReusesItsView() throws Exception {
		signUp(publish());
		Db.Row first = s.db.table("circle_apply").get(0);
		// A second applicant from user 3 is planted as pending, status 2 and not signed in, on the
		// same activity as the first.
		Db.Row second = s.db.insert("circle_apply", new Db.Row().with("aa_UserId", "3").with("aa_UserName", "赵六")
				.with("aa_Phone", "13700000000").with("aa_Other", "").with("aa_ActivityId", first.get("aa_ActivityId"))
				.with("aa_ActivityName", first.get("aa_ActivityName")).with("aa_CreateDate", first.get("aa_CreateDate"))
				.with("aa_Status", 2).with("aa_IsSign", 0).with("aa_AuditId", 0));
		// The stub assigns id only on insert, so aa_Id is copied from it afterwards.
		second.put("aa_Id", second.get("id"));
		LXHDCYShenpiActivity sp = signUps(2);
		ListView lv = (ListView) sp.findViewById(R.id.lv_lx_hd_cyshenpi);
		// The same view is bound to row 1 and back to row 0, as a scrolling list recycles views;
		// the tick must follow the applicant, not the view.
		View row = lv.getAdapter().getView(0, null, lv);
		((CheckBox) row.findViewById(R.id.cb_lv_item_lxqz_cyshenpi)).setChecked(true);
		// scrolling: the ticked row's view shows the second applicant, then the first again
		lv.getAdapter().getView(1, row, lv);
		lv.getAdapter().getView(0, row, lv);
		assertTrue(((CheckBox) row.findViewById(R.id.cb_lv_item_lxqz_cyshenpi)).isChecked());
		Lx.click(sp, R.id.tv_lx_hd_cyshenpi_yes);
		awaitToast("审批成功");
		// Only the ticked first applicant becomes approved (1); the second stays pending (2).
		assertEquals("1", first.get("aa_Status"));
		assertEquals("2", second.get("aa_Status"));
	}

	@Test
	public void creatorShowsTheSignInCode() throws Exception {
		publish();
		Lx.login("1", "0");
		LXHDListActivity list = Robolectric.buildActivity(LXHDListActivity.class,
				new Intent().putExtra("type", "fa")).setup().get();
		ListView lv = (ListView) list.findViewById(R.id.lv_lxhd_list);
		TestServer.await(() -> Lx.count(lv) == 1);
		lv.performItemClick(null, 0, 0);
		LXHDDetailActivity d = next(list, LXHDDetailActivity.class);
		// The code link turns visible only after the detail reply, so the test waits for it before
		// clicking.
		TestServer.await(() -> d.findViewById(R.id.tv_lianxi_active_detail_code).getVisibility() == View.VISIBLE);
		Lx.click(d, R.id.tv_lianxi_active_detail_code);
		LXHDCodeActivity c = next(d, LXHDCodeActivity.class);
		Bitmap bm = ((BitmapDrawable) ((ImageView) c.findViewById(R.id.iv_lxhd_code_img)).getDrawable()).getBitmap();
		// Reads the shown bitmap's pixels and decodes them with ZXing, proving that the image
		// itself carries the sign-in text.
		int[] px = new int[bm.getWidth() * bm.getHeight()];
		bm.getPixels(px, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
		String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bm.getWidth(), bm.getHeight(), px)))).getText();
		assertEquals(Md5Util.getMd5(s.db.table("circle_activity").get(0).get("id")), text);
	}

	@Test
	public void commentAndLikeNoticeAndQuiz() throws Exception {
		LXQZDetailActivity3 circle = publish();
		signUp(circle);
		approve();
		Lx.login("2", "5");
		LXQZHDTalkActivity t = talk();

		// Comment and like
		Lx.click(t, R.id.iv_lxqz_detail_fabiao);
		LXQZHDTalkPLActivity pl = next(t, LXQZHDTalkPLActivity.class);
		// An empty comment is refused locally.
		Lx.click(pl, R.id.btn_lxqzhdtalkpl_ok);
		assertEquals("请填写内容", toast());
		Lx.setText(pl, R.id.et_lxqzhdtalkpl_et, "我一定到");
		Lx.click(pl, R.id.btn_lxqzhdtalkpl_ok);
		awaitToast("发表成功");
		// A rebuilt talk page reloads the comments; the row shows the commenter's sign-up name.
		LXQZHDTalkActivity back = Robolectric.buildActivity(LXQZHDTalkActivity.class, t.getIntent()).setup().get();
		ListView comments = (ListView) back.findViewById(R.id.lv_lxqz_detail_lv);
		TestServer.await(() -> Lx.count(comments) == 1);
		assertEquals("王五", Lx.row(comments, 0));
		Lx.click(back, R.id.iv_lxqz_detail_zan);
		awaitToast("点赞成功");
		// One like leaves the activity's ca_Number at 1.
		assertEquals("1", s.db.table("circle_activity").get(0).get("ca_Number"));

		// The creator publishes a notice, shown on the talk page
		Lx.login("1", "0");
		LXQZHDTalkActivity ct = Robolectric.buildActivity(LXQZHDTalkActivity.class, t.getIntent()).setup().get();
		// The header's right button opens the creator's management page for the activity.
		ct.findViewById(R.id.ic_lxqzhdtalk_headview).findViewById(R.id.tv_headview_geren_item_right).performClick();
		LXQZHDTalkGLActivity gl = next(ct, LXQZHDTalkGLActivity.class);
		Lx.click(gl, R.id.tv_lxqzhdtalkgl_gg);
		LXQZGongGaoActivity gg = next(gl, LXQZGongGaoActivity.class);
		Lx.click(gg, R.id.btn_lxqz_gonggao);
		// An empty notice is refused before any request.
		assertEquals("未填写内容", toast());
		Lx.setText(gg, R.id.et_lxqz_gonggao, "周六九点集合");
		Lx.click(gg, R.id.btn_lxqz_gonggao);
		awaitToast("发布成功");
		LXQZHDTalkActivity shown = Robolectric.buildActivity(LXQZHDTalkActivity.class, t.getIntent()).setup().get();
		// A freshly built talk page must show the new notice once its reply arrives.
		TestServer.await(() -> "周六九点集合".equals(Lx.text(shown, R.id.tv_lxqz_detail_gonggao)));

		// The first activity has the seeded quiz of two questions (answers A, B)
		Lx.login("2", "5");
		LXQZHDTalkActivity qt = Robolectric.buildActivity(LXQZHDTalkActivity.class, t.getIntent()).setup().get();
		// The quiz link appears only after the reply, so the test waits for it.
		TestServer.await(() -> qt.findViewById(R.id.tv_lxqzhdtalk_dati).getVisibility() == View.VISIBLE);
		Lx.click(qt, R.id.tv_lxqzhdtalk_dati);
		ActiveDaTiActivity q = next(qt, ActiveDaTiActivity.class);
		// The counter reads question number over total: 1/2 for the first of two.
		TestServer.await(() -> "1/2".equals(Lx.text(q, R.id.tv_active_dati_xuhao)));
		Lx.click(q, R.id.btn_active_dati);
		// Submitting with no choice is refused and does not advance.
		assertEquals("请选择答案~", toast());
		((RadioButton) q.findViewById(R.id.rb_active_dati_rb1)).setChecked(true);
		Lx.click(q, R.id.btn_active_dati);
		assertEquals("2/2", Lx.text(q, R.id.tv_active_dati_xuhao));
		((RadioButton) q.findViewById(R.id.rb_active_dati_rb2)).setChecked(true);
		Lx.click(q, R.id.btn_active_dati);
		// The header's right button hands in the answers.
		q.findViewById(R.id.ic_active_dati_headview).findViewById(R.id.tv_headview_geren_item_right).performClick();
		awaitToast("提交成功！");
		Lx.click(qt, R.id.tv_lxqzhdtalk_paiming);
		ActiveDaTiPMActivity pm = next(qt, ActiveDaTiPMActivity.class);
		ListView rank = (ListView) pm.findViewById(R.id.lv_active_dati_paiming_lv);
		TestServer.await(() -> Lx.count(rank) == 1);
		View row = rank.getAdapter().getView(0, null, rank);
		assertEquals("王五", ((TextView) row.findViewById(R.id.tv_item_active_paiming_name)).getText().toString());
		// Two right answers give 2分, one point each.
		assertEquals("2分", ((TextView) row.findViewById(R.id.tv_item_active_paiming_grade)).getText().toString());
	}

	@Test
	public void quizScoresNothingForALastQuestionLeftUnanswered() throws Exception {
		Lx.login("2", "5");
		// Only ca_Id 1 is set, the activity that carries the seeded quiz.
		Circle_Activity activity = new Circle_Activity();
		activity.setCa_Id(1);
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ActiveDaTiActivity.class).putExtra("bean", activity);
		ActiveDaTiActivity q = Robolectric.buildActivity(ActiveDaTiActivity.class, i).setup().get();
		TestServer.await(() -> "1/2".equals(Lx.text(q, R.id.tv_active_dati_xuhao)));
		// B is wrong for question 1 (A) and would be right for question 2 (B), which is left unanswered
		((RadioButton) q.findViewById(R.id.rb_active_dati_rb2)).setChecked(true);
		// The first click answers question 1 with B (wrong); the second passes question 2 with no
		// fresh choice. That gives 0 plus 0, stored as 0, where counting a leftover B would give
		// 1.
		Lx.click(q, R.id.btn_active_dati);
		Lx.click(q, R.id.btn_active_dati);
		q.findViewById(R.id.ic_active_dati_headview).findViewById(R.id.tv_headview_geren_item_right).performClick();
		awaitToast("提交成功！");
		assertEquals("0", s.db.first("circle_grade", "cg_UserId", "2").get("cg_Grade"));
	}

	@Test
	public void createCircleAndSeeItInMyCircles() throws Exception {
		Lx.login("1", "0");
		LianXiMyActivity3 my = Robolectric.buildActivity(LianXiMyActivity3.class).setup().get();
		Lx.click(my, R.id.layout_lxmy3_chuangjianquanzi);
		LXCJQZActivity c = next(my, LXCJQZActivity.class);
		Lx.setText(c, R.id.et_lxqz_fabu_name1, "读书会");
		Lx.setText(c, R.id.et_lxqz_fabu_huodongmiaoshu1, "每月读一本书");
		Lx.takePhoto(c);
		Lx.click(c, R.id.btn_lxqz_fabu1);
		awaitToast("发布成功");
		// 我的圈子 lists it while it waits for the approval
		Lx.click(my, R.id.layout_lxmy3_wodequanzi);
		LXWDQZActivity mine = next(my, LXWDQZActivity.class);
		ListView lv = (ListView) mine.findViewById(R.id.lv_lxwdqz_lv);
		TestServer.await(() -> Lx.count(lv) == 1);
		View item = lv.getAdapter().getView(0, null, lv);
		assertEquals("读书会", ((TextView) item.findViewById(R.id.tv_item_lxqz_title)).getText().toString());
		assertEquals("2", s.db.table("circle").get(0).get("ca_Status"));
	}

	@Test
	public void publishYouthLifeNews() throws Exception {
		Lx.login("1", "0");
		LXQNSHGuanliActivity gl = Robolectric.buildActivity(LXQNSHGuanliActivity.class).setup().get();
		Lx.click(gl, R.id.tv_lxqnsh_guanli_fabunews);
		HuodongFaBuActivity f = next(gl, HuodongFaBuActivity.class);
		// The shared news form is told its category by the type extra; this page must pass 17.
		assertEquals("17", f.getIntent().getStringExtra("type"));
		Lx.setText(f, R.id.et_fw_createnews_name, "青年读书周");
		Lx.setText(f, R.id.et_fw_createnews_content1, "本周六在图书馆");
		Lx.setText(f, R.id.et_fw_createnews_bumen, "宣传部");
		Lx.takePhoto(f);
		Lx.click(f, R.id.btn_fw_createnews_ok);
		awaitToast("发布成功");
	}

	@Test
	public void theOlderDiscussionOfJoinedActivities() throws Exception {
		LXQZDetailActivity3 circle = publish();
		signUp(circle);
		approve();
		Lx.login("2", "5");
		LianXiMyActivity my = Robolectric.buildActivity(LianXiMyActivity.class).setup().get();
		Lx.click(my, R.id.layout_lxmy_wodehuodongquanzi);
		LXQZListActivity list = next(my, LXQZListActivity.class);
		ListView lv = (ListView) list.findViewById(R.id.lv_lxqz_list);
		TestServer.await(() -> Lx.count(lv) == 1);
		lv.performItemClick(null, 0, 0);
		LXQZDetailActivity d = next(list, LXQZDetailActivity.class);
		// Waits until no request in the detail screen's Volley queue is still live, so the like
		// and scan below don't race its loading.
		TestServer.answered(d);
		Lx.click(d, R.id.iv_lxqz_detail_zan);
		awaitToast("点赞成功");
		// The older detail screen has the same sign-in icon, so the scan helper works here too.
		scan(d, Md5Util.getMd5(s.db.table("circle_activity").get(0).get("id")));
		awaitToast("签到成功");

		// 管理 → 发布公告 publishes the activity's notice
		d.findViewById(R.id.ic_lxqz_detail_headview).findViewById(R.id.tv_headview_geren_item_right).performClick();
		LXQZGuanLiActivity gl = next(d, LXQZGuanLiActivity.class);
		Lx.click(gl, R.id.layout_lxqz_guanli_fabugonggao);
		LXQZGongGaoActivity gg = next(gl, LXQZGongGaoActivity.class);
		Lx.setText(gg, R.id.et_lxqz_gonggao, "带上球鞋");
		Lx.click(gg, R.id.btn_lxqz_gonggao);
		awaitToast("发布成功");
		// The notice lands in circle_notify as the first row.
		assertEquals("带上球鞋", s.db.table("circle_notify").get(0).get("an_Content"));

		// the activity's older member list shows the approved sign-up, and a member opens
		LXQZDetailChengYuanListActivity cy = Robolectric.buildActivity(LXQZDetailChengYuanListActivity.class,
				new Intent().putExtra("activityid", s.db.table("circle_activity").get(0).get("id"))).setup().get();
		ListView members = (ListView) cy.findViewById(R.id.lv_lxqz_cylist);
		TestServer.await(() -> Lx.count(members) == 1);
		assertEquals("姓名：王五", Lx.row(members, 0));
		members.performItemClick(null, 0, 0);
		// A member row must open the member detail screen.
		next(cy, LXQZCYDetailActivity.class);
	}

	@Test
	public void scannerDecodesAPreviewFrame() throws Exception {
		String text = Md5Util.getMd5("7");
		Bitmap qr = com.dorsatro.tapp.util.EnCoding.createQRCode(text, 200);
		int w = qr.getWidth(), h = qr.getHeight();
		int[] px = new int[w * h];
		qr.getPixels(px, 0, w, 0, 0, w, h);
		// A frame is an NV21 buffer: a full luminance plane plus a chroma plane half its size; for
		// a 200 by 200 bitmap that is 40000 plus 20000 bytes.
		byte[] frame = new byte[w * h * 3 / 2];
		for (int i = 0; i < w * h; i++) {
			// Only the luminance plane is written, from each pixel's low (blue) byte thresholded
			// at 128 to white or black; the chroma plane stays zero.
			frame[i] = (byte) ((px[i] & 0xff) > 128 ? 255 : 0);
		}
		android.hardware.Camera camera = android.hardware.Camera.open();
		android.hardware.Camera.Parameters p = camera.getParameters();
		// The camera's preview size is set to the bitmap's size, matching the frame's layout.
		p.setPreviewSize(w, h);
		camera.setParameters(p);
		MipcaActivityCapture c = Robolectric.buildActivity(MipcaActivityCapture.class).setup().get();
		// A blank frame decodes nothing, so the screen must stay open.
		c.onPreviewFrame(new byte[w * h * 3 / 2], camera);
		assertFalse(c.isFinishing());
		// The real frame decodes, so the screen finishes with RESULT_OK and the code's text under
		// the result extra.
		c.onPreviewFrame(frame, camera);
		assertTrue(c.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
		assertEquals(text, shadowOf(c).getResultIntent().getExtras().getString("result"));
	}
}
