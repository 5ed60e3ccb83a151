/*
 * Builds a management screen made of collapsible sections and rows that link to other screens.
 * onCreate must run in order: it sets the layout, wires the title bar, finds the views (initView)
 * and then attaches listeners (initListener), because the listeners are set on the fields initView
 * fills. Each section header flips an expand flag and, with it, the arrow image and the visibility
 * of its list. Most item rows read the static CommonEntity.user when tapped, show a login toast if
 * its id is empty, and otherwise start another activity. The user's role, checked once in initView
 * through DataTool.GetRole with 2, decides whether the information-approval, registration-approval
 * and create-news sections appear.
 */
package com.dorsatro.tapp.ui.fuwu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.fragment.fuwu2.HuodongFaBuActivity;
import com.dorsatro.tapp.util.DataTool;

/**
 * Holds only view references and the expand flags; all user data comes from the shared
 * CommonEntity.user, read when needed rather than cached here.
 */
public class FWMyActivity extends Activity {
	/**
	 * Assigned in onCreate before any listener exists, so the toasts that use it never see null.
	 */
	private Context context;
	/**
	 * Title bar include; its child views are looked up through this view in initheadView, not from
	 * the activity root.
	 */
	private View headview;//标题
	private LinearLayout layoutFabuxinxi, layoutFabuxinxi_List;
	/**
	 * Scroll container for the whole screen; only the registration-approval header scrolls it, to
	 * the bottom, when that list opens.
	 */
	private ScrollView sv;
	//我发布的信息布局
	private LinearLayout layoutWofabude, layoutWofabudexinxi_list;//我发布的信息
	private TextView tvWofabudexinxi1, tvWofabudexinxi2, tvWofabudexinxi3;//我发布的信息
	//我参加的信息布局
	private LinearLayout layoutWocanjiade, layoutWocanjiadexinxi_list;//我参加的信息
	private TextView tvWocanjiadexinxi1, tvWocanjiadexinxi3;//我参加的信息
	
	private boolean b = false;
	//发布信息布局
	private TextView tvFabuxinxi1, tvFabuxinxi2, tvFabuxinxi3;
	//信息审批布局
	private LinearLayout layoutXinxishenpi, layoutXinxishenpi_List;
	//报名审批布局
	private LinearLayout layoutBaominshenpi, layoutBaominshenpi_List;
	
	//信息审批
	private TextView tvXinxishenpi1, tvXinxishenpi2, tvXinxishenpi3;
	//报名审批
	private TextView tvBaominshenpi1, tvBaominshenpi2;
	
	/**
	 * Arrow beside each header; the listeners swap it between right22 when the list is collapsed
	 * and down22 when it is expanded.
	 */
	private ImageView ivWofabudexinxi , ivWocanjiade, ivFabuRight, ivXinXiRight, ivBaominRight;
	/**
	 * Each flag records whether its collapsible section is expanded. All start false,
	 * which matches the lists starting collapsed with the right22 arrow. If the layout ever starts
	 * a list expanded, the first tap will not change it.
	 */
	private boolean fabuxinxiExpanded, xinxishenpiExpanded, baominshenpiExpanded,wofabudeExpanded,wocanjiadeExpanded,newscreateExpanded;
	
	//创建动态
	private LinearLayout layout_newscreate, layout_newscreate_list;
	/**
	 * The four create-news rows; each opens HuodongFaBuActivity, and they differ only in the
	 * "type" extra they pass.
	 */
	private TextView tvNews_create_jiaodian, tvNews_create_peixun, tvNews_create_chuangye, tvNews_create_jiuye;
	/**
	 * Arrow for the create-news header, toggled like the other five.
	 */
	private ImageView ivNews_create;
	/**
	 * Order matters: setContentView must come before any findViewById, and initView before
	 * initListener; if the listeners ran first, each setOnClickListener call would hit a null
	 * field and throw NullPointerException.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwmy);
		context = this;
		// Needs only views from the layout set above, so it does not depend on initView.
		initheadView();
		initView();
		initListener();
	}
	/**
	 * Looks up every view and then sets the visibility of the three role-gated sections. The role
	 * is checked only here, so a role that changes while this screen is open takes effect only
	 * when the activity is created again.
	 */
	private void initView() {
		sv = (ScrollView) findViewById(R.id.sv_fuwumy);
		//我发布的信息
		layoutWofabude = (LinearLayout) findViewById(R.id.layout_fuwumy_wofabudexinxi);
		layoutWofabudexinxi_list = (LinearLayout) findViewById(R.id.layout_fuwumy_wofabudexinxi_list);
		
		//我参加的课程
		layoutWocanjiade = (LinearLayout) findViewById(R.id.layout_fuwumy_wocanjiadexinxi);
		layoutWocanjiadexinxi_list = (LinearLayout) findViewById(R.id.layout_fuwumy_wocanjiadexinxi_list);
		
		//发布信息布局
		layoutFabuxinxi = (LinearLayout) findViewById(R.id.layout_fuwumy_fabuxinxi);
		layoutFabuxinxi_List = (LinearLayout) findViewById(R.id.layout_fuwumy_fabuxinxi_list);
		
		layoutXinxishenpi = (LinearLayout) findViewById(R.id.layout_fuwumy_xinxishenpi);
		layoutXinxishenpi_List = (LinearLayout) findViewById(R.id.layout_fuwumy_xinxishenpi_list);
		
		layoutBaominshenpi = (LinearLayout) findViewById(R.id.layout_fuwumy_baominshenpi);
		layoutBaominshenpi_List = (LinearLayout) findViewById(R.id.layout_fuwumy_baominshenpi_list);
		
		ivWofabudexinxi = (ImageView) findViewById(R.id.iv_fuwumy_wofabudexinxi);
		ivWocanjiade = (ImageView) findViewById(R.id.iv_fuwumy_wocanjiadekechen);
		ivFabuRight = (ImageView) findViewById(R.id.iv_fuwumy_fabuxinxi);
		ivXinXiRight = (ImageView) findViewById(R.id.iv_fuwumy_xinxishenpi);
		ivBaominRight = (ImageView) findViewById(R.id.iv_fuwumy_baominshenpi);
		//我发布的信息
		tvWofabudexinxi1 = (TextView) findViewById(R.id.tv_fuwumy_wofabudexinxi1);
		tvWofabudexinxi2 = (TextView) findViewById(R.id.tv_fuwumy_wofabudexinxi2);
		tvWofabudexinxi3 = (TextView) findViewById(R.id.tv_fuwumy_wofabudexinxi3);
		
		//我参加的信息
		tvWocanjiadexinxi1 = (TextView) findViewById(R.id.tv_fuwumy_wocanjiadexinxi1);
		tvWocanjiadexinxi3 = (TextView) findViewById(R.id.tv_fuwumy_wocanjiadexinxi3);
		
		//发布的信息
		tvFabuxinxi1 = (TextView) findViewById(R.id.tv_fuwumy_fabuxinxi1);
		tvFabuxinxi2 = (TextView) findViewById(R.id.tv_fuwumy_fabuxinxi2);
		tvFabuxinxi3 = (TextView) findViewById(R.id.tv_fuwumy_fabuxinxi3);
		
		//信息审批
		tvXinxishenpi1 = (TextView) findViewById(R.id.tv_fuwumy_xinxishenpi1);
		tvXinxishenpi2 = (TextView) findViewById(R.id.tv_fuwumy_xinxishenpi2);
		tvXinxishenpi3 = (TextView) findViewById(R.id.tv_fuwumy_xinxishenpi3);
		
		//报名审批
		tvBaominshenpi1 = (TextView) findViewById(R.id.tv_fuwumy_baominshenpi1);
		tvBaominshenpi2 = (TextView) findViewById(R.id.tv_fuwumy_baominshenpi2);
		
		//创建动态
		layout_newscreate = (LinearLayout) findViewById(R.id.layout_fuwumy_news_create);
		layout_newscreate_list = (LinearLayout) findViewById(R.id.layout_fuwumy_news_create_list);
		tvNews_create_jiaodian = (TextView) findViewById(R.id.tv_fuwumy_news_create_jiaodain);
		tvNews_create_peixun = (TextView) findViewById(R.id.tv_fuwumy_news_create_peixun);
		tvNews_create_chuangye = (TextView) findViewById(R.id.tv_fuwumy_news_create_chuangye);
		tvNews_create_jiuye = (TextView) findViewById(R.id.tv_fuwumy_news_create_jiuye);
		ivNews_create = (ImageView) findViewById(R.id.iv_fuwumy_news_create);
		
		// An empty or null role hides all three sections and skips the parse below, which would
		// throw NumberFormatException on an empty string.
		if (TextUtils.isEmpty(CommonEntity.user.getRole())) {
			layoutXinxishenpi.setVisibility(View.GONE);
			layoutBaominshenpi.setVisibility(View.GONE);
			layout_newscreate.setVisibility(View.GONE);
		}else {
			// The role string is parsed to an int and passed with 2 to DataTool.GetRole; the three
			// sections show only when it returns true. A role that is not a decimal integer, for
			// example "a", makes parseInt throw here during onCreate.
			if (DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()), 2)) {
				layoutXinxishenpi.setVisibility(View.VISIBLE);
				layoutBaominshenpi.setVisibility(View.VISIBLE);
				layout_newscreate.setVisibility(View.VISIBLE);
			}else {
				layoutXinxishenpi.setVisibility(View.GONE);
				layoutBaominshenpi.setVisibility(View.GONE);
				layout_newscreate.setVisibility(View.GONE);
			}
		}
		
	}
	/**
	 * Attaches every click handler. Each handler reads CommonEntity.user when it is clicked, not
	 * when it is attached, so a login that happens after this runs is seen on the next tap.
	 */
	public void initListener() {
		layout_newscreate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// All six headers use this pattern: the flag picks the branch, then the flag,
				// arrow and list visibility change together so they stay in step. Example: the
				// flag starts false, the first tap sets it true, shows down22 and makes the list
				// VISIBLE, and the second tap reverses all three.
				if (newscreateExpanded) {
					newscreateExpanded = false;
					ivNews_create.setImageResource(R.drawable.right22);
					layout_newscreate_list.setVisibility(View.GONE);
				}else {
					newscreateExpanded = true;
					ivNews_create.setImageResource(R.drawable.down22);
					layout_newscreate_list.setVisibility(View.VISIBLE);
				}
			}
		});
		//我发布的信息
		layoutWofabude.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (wofabudeExpanded) {
					wofabudeExpanded = false;
					ivWofabudexinxi.setImageResource(R.drawable.right22);
					layoutWofabudexinxi_list.setVisibility(View.GONE);
				}else {
					wofabudeExpanded = true;
					ivWofabudexinxi.setImageResource(R.drawable.down22);
					layoutWofabudexinxi_list.setVisibility(View.VISIBLE);
				}
			}
		});
		//我参加的课程
		layoutWocanjiade.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (wocanjiadeExpanded) {
					wocanjiadeExpanded = false;
					ivWocanjiade.setImageResource(R.drawable.right22);
					layoutWocanjiadexinxi_list.setVisibility(View.GONE);
				}else {
					wocanjiadeExpanded = true;
					ivWocanjiade.setImageResource(R.drawable.down22);
					layoutWocanjiadexinxi_list.setVisibility(View.VISIBLE);
				}
			}
		});
		//发布信息的监听
		layoutFabuxinxi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (fabuxinxiExpanded) {
					fabuxinxiExpanded = false;
					ivFabuRight.setImageResource(R.drawable.right22);
					layoutFabuxinxi_List.setVisibility(View.GONE);
				}else {
					fabuxinxiExpanded = true;
					ivFabuRight.setImageResource(R.drawable.down22);
					layoutFabuxinxi_List.setVisibility(View.VISIBLE);
				}
			}
		});
		//信息审批
		layoutXinxishenpi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (xinxishenpiExpanded) {
					xinxishenpiExpanded = false;
					ivXinXiRight.setImageResource(R.drawable.right22);
					layoutXinxishenpi_List.setVisibility(View.GONE);
				}else {
					xinxishenpiExpanded = true;
					ivXinXiRight.setImageResource(R.drawable.down22);
					layoutXinxishenpi_List.setVisibility(View.VISIBLE);
				}
			}
		});
		//报名审批
		layoutBaominshenpi.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (baominshenpiExpanded) {
					baominshenpiExpanded = false;
					ivBaominRight.setImageResource(R.drawable.right22);
					layoutBaominshenpi_List.setVisibility(View.GONE);
				}else {
					baominshenpiExpanded = true;
					ivBaominRight.setImageResource(R.drawable.down22);
					layoutBaominshenpi_List.setVisibility(View.VISIBLE);
					// Called in the same click that made the list VISIBLE, before the next layout
					// pass, so the scroll range it uses may not yet include the rows just shown.
					sv.fullScroll(ScrollView.FOCUS_DOWN);
				}
			}
		});
		//我报名的培训点击事件
		tvWocanjiadexinxi1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Login test shared by the item rows from here through the approval rows: an empty
				// or null id shows the "not logged in" toast and starts nothing; any non-empty id
				// opens the target screen.
				if (TextUtils.isEmpty(CommonEntity.user.getId())) {
					Toast.makeText(context, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
				}else {
					startActivity(new Intent(FWMyActivity.this, FWWoCanjiadePeixunActivity.class));
				}
			}
		});
		//我发布的培训点击事件
		tvWofabudexinxi1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(CommonEntity.user.getId())) {
					Toast.makeText(context, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
				}else {
					startActivity(new Intent(FWMyActivity.this, FWWofabudePeixunListActivity.class));
				}
			}
		});
		//我发布的创业点击事件
		tvWofabudexinxi2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(CommonEntity.user.getId())) {
					Toast.makeText(context, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
				}else {
					startActivity(new Intent(FWMyActivity.this, FWWofabudeChuanyeListActivity.class));
				}
			}
		});
		//我发布的就业点击事件
		tvWofabudexinxi3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(CommonEntity.user.getId())) {
					Toast.makeText(context, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();;
				}else {
					startActivity(new Intent(FWMyActivity.this, FWWofabudeJiuyeListActivity.class));
				}
			}
		});
		
		//发布信息培训的监听事件
		tvFabuxinxi1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(CommonEntity.user.getId())) {
					Toast.makeText(FWMyActivity.this, "你还未登录请先登录", Toast.LENGTH_SHORT).show();
				}else {
					// Publishing training requires the same role test as initView as well as a
					// login. The empty check comes first and && short-circuits, so parseInt never
					// sees an empty role; failing either part shows the "no permission" toast.
					if (!TextUtils.isEmpty(CommonEntity.user.getRole())
							&& DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()), 2)) {
						startActivity(new Intent(FWMyActivity.this, FWPXXXFabuActivity.class));
					}else {
						Toast.makeText(FWMyActivity.this, "你没有权限", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		//发布信息创业的监听事件
		tvFabuxinxi2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The other publish rows check only the login, not the role.
				if (TextUtils.isEmpty(CommonEntity.user.getId())) {
					Toast.makeText(FWMyActivity.this, "你还未登录请先登录", Toast.LENGTH_SHORT).show();
				}else {
					startActivity(new Intent(FWMyActivity.this, FWCYFabuActivity.class));
				}
			}
		});
		//发布信息就业的监听事件
		tvFabuxinxi3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(CommonEntity.user.getId())) {
					Toast.makeText(FWMyActivity.this, "你还未登录请先登录", Toast.LENGTH_SHORT).show();
				}else {
					startActivity(new Intent(FWMyActivity.this, FWJYfabuActivity.class));
				}
			}
		});
		
		//培训审批
		tvXinxishenpi1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(CommonEntity.user.getId())) {
					Toast.makeText(FWMyActivity.this, "你还未登录请先登录", Toast.LENGTH_SHORT).show();
				}else {
					// The three approval rows that follow differ only in the list activity they
					// open.
					Intent intent = new Intent(FWMyActivity.this, FWPXShenpiListActivity.class);
					startActivity(intent);
				}
			}
		});
		//创业审批
		tvXinxishenpi2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(CommonEntity.user.getId())) {
					Toast.makeText(FWMyActivity.this, "你还未登录请先登录", Toast.LENGTH_SHORT).show();
				}else {
					Intent intent = new Intent(FWMyActivity.this, FWCYShenpiListActivity.class);
					startActivity(intent);
				}
			}
		});
		//就业审批
		tvXinxishenpi3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(CommonEntity.user.getId())) {
					Toast.makeText(FWMyActivity.this, "你还未登录请先登录", Toast.LENGTH_SHORT).show();
				}else {
					Intent intent = new Intent(FWMyActivity.this, FWJYShenpiListActivity.class);
					startActivity(intent);
				}
			}
		});
		//待审批
		tvBaominshenpi1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(CommonEntity.user.getId())) {
					Toast.makeText(FWMyActivity.this, "你还未登录请先登录", Toast.LENGTH_SHORT).show();
				}else {
					Intent intent = new Intent(FWMyActivity.this, FWBaominShenpiListActivity.class);
					// "s" is "0" here and "1" in the approved row below; this extra is the only
					// difference between the two launches of FWBaominShenpiListActivity.
					intent.putExtra("s", "0");
					startActivity(intent);
				}
			}
		});
		//已审批
		tvBaominshenpi2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(CommonEntity.user.getId())) {
					Toast.makeText(FWMyActivity.this, "你还未登录请先登录", Toast.LENGTH_SHORT).show();
				}else {
					Intent intent = new Intent(FWMyActivity.this, FWBaominShenpiListActivity.class);
					intent.putExtra("s", "1");
					// The Intent copy constructor carries the class and the "s" extra set above,
					// so this launches the same screen as passing intent directly.
					startActivity(new Intent(intent));
				}
			}
		});
		
		// The create-news rows start the activity without reading CommonEntity.user; the "type"
		// values are "3", "0", "2" and "1" for the four rows in the order they are declared.
		tvNews_create_jiaodian.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FWMyActivity.this, HuodongFaBuActivity.class);
				// Passed as a string, not an int, so the receiver must read it with
				// getStringExtra.
				intent.putExtra("type", "3");
				startActivity(intent);
			}
		});
		tvNews_create_peixun.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FWMyActivity.this, HuodongFaBuActivity.class);
				intent.putExtra("type", "0");
				startActivity(intent);
			}
		});
		tvNews_create_chuangye.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FWMyActivity.this, HuodongFaBuActivity.class);
				intent.putExtra("type", "2");
				startActivity(intent);
			}
		});
		tvNews_create_jiuye.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FWMyActivity.this, HuodongFaBuActivity.class);
				intent.putExtra("type", "1");
				startActivity(intent);
			}
		});
	}
	/**
	 * Sets up the title bar shared by this layout: the left image closes the screen, the title is
	 * fixed, and the search image and right-hand text are hidden.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fuwumy_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_gzzuzhi_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish() closes this activity, which acts as the back button.
				finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_gzzuzhi_item_title);
		tvTitle.setText("管理");
		ImageView ivSearch = (ImageView) headview.findViewById(R.id.iv_headview_gzzuzhi_item_search);
		// INVISIBLE rather than GONE, so the search image keeps its space in the title bar's
		// layout.
		ivSearch.setVisibility(View.INVISIBLE);
		// The listener does nothing; it is attached to a view that was just hidden.
		ivSearch.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
			// The confirm text is hidden the same way, keeping its space.
			TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_gzzuzhi_item_queren);
			tvRight.setVisibility(View.INVISIBLE);
	}
}
