/*
 * Runs a certification lookup whose kind comes from the "type" intent extra: "0" finds a league
 * member by ID card, "1" finds a volunteer by ID card, and "2" finds volunteer organizations by
 * name. The search button hides every result view and then starts the matching POST through one
 * shared Volley queue. Responses are parsed with fastjson into the bean fields, which fill one of
 * three ScrollView panels or the shared ListView. The volunteer path is a chain: the person lookup
 * stores Bean1, whose id drives the activity list query, and tapping an activity fetches its
 * details into the volunteer panel.
 */
package com.dorsatro.tapp.ui.gongyi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.ActivityNesTable;
import com.dorsatro.tapp.bean.LeagueMemberfoTable;
import com.dorsatro.tapp.bean.UserRealInfoTable;
import com.dorsatro.tapp.bean.Volunteer_Group;
import com.dorsatro.tapp.bean.ZYGLBean;
import com.dorsatro.tapp.util.WaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询 - 根据类型查询（团员、志愿者、机构）
 */
public class RenZhengChaXunActivity extends Activity {

	/**
	 * Member record from the last type "0" lookup, replaced on each successful response and read
	 * only by initTuanYuan.
	 */
	private LeagueMemberfoTable Bean;
	private View headview;
	private ScrollView svTY;
	private ScrollView svZY;
	private ScrollView svZYZ;
	private TextView tvBianhao;
	private TextView tvDate;
	private TextView tvDay;
	private TextView tvDidian;
	private TextView tvGender;
	private TextView tvJday;
	private TextView tvJiGuan;
	private TextView tvJmonth;
	private TextView tvJyear;
	private TextView tvMinZu;
	private TextView tvMingcheng;
	private TextView tvMonth;
	private TextView tvName;
	private TextView tvNeirong;
	private TextView tvRiqi;
	private TextView tvRutuanDate;
	private TextView tvYear;
	private TextView tvZYdate;
	private TextView tvZYday;
	private TextView tvZYday1;
	private TextView tvZYehdname;
	private TextView tvZYename;
	private TextView tvZYhdname;
	private TextView tvZYmonth;
	private TextView tvZYmonth1;
	private TextView tvZYname;
	private TextView tvZYyear;
	private TextView tvZhengShuBianHao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ren_zheng_cha_xun);
		// If the extra is missing, type is null; every "x".equals(type) test below is then false,
		// so no hint is set and a search only hides the result views.
		type = getIntent().getStringExtra("type");
		// One queue per activity instance carries every request on this screen.
		queue = Volley.newRequestQueue(this);
		context = this;
		// Used only around the activity-detail request, which shows it before sending and
		// dismisses it in both listeners.
		dialog = new WaitDialog(this);
		initheadView();
		initView();
	}

	// 初始化顶部View
	private void initheadView() {
		headview = findViewById(R.id.ic_renzhengchaxun_headview);
		TextView title = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		ImageView ivLefe = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
		title.setText("查询");
		ivLefe.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void initView() {
		etC = (EditText) findViewById(R.id.et_renzhengchaxun_c);
		btnC = (Button) findViewById(R.id.btn_renzhengchaxun_c);
		tvJieGuo = (TextView) findViewById(R.id.tv_renzhengchaxun_jieguo);
		lv = (ListView) findViewById(R.id.lv_renzhengchaxun);
		// Types "0" and "1" take an ID card number and type "2" takes an organization name,
		// matching the parameter each lookup sends.
		if ("0".equals(type) || "1".equals(type)) {
			etC.setHint("请输入身份证号...");
		}
		if ("2".equals(type)) {
			etC.setHint("请输入志愿者组织名称...");
		}
		btnC.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 输入内容是否为空
				if (TextUtils.isEmpty(etC.getText())) {
					// An empty field stops here and sends no request.
					Toast.makeText(context, "请输入查询内容吖", Toast.LENGTH_SHORT).show();
				} else {
					// Hides the message, list and all three panels first, so results from an
					// earlier search never stay next to new ones.
					tvJieGuo.setVisibility(View.GONE);
					lv.setVisibility(View.GONE);
					svTY.setVisibility(View.GONE);
					svZY.setVisibility(View.GONE);
					svZYZ.setVisibility(View.GONE);
					if ("0".equals(type)) {
						initChaTY();
					}
					if ("1".equals(type)) {
						initChaZY();
					}
					if ("2".equals(type)) {
						initChaJG();
					}

				}
			}
		});

		// These panels are looked up after the click listener is set. That works because the
		// listener runs only on a later click, after initView has finished.
		svTY = (ScrollView) findViewById(R.id.sv_renzhengchaxun_tuanyuan);
		svZY = (ScrollView) findViewById(R.id.sv_renzhengchaxun_zhiyuan);
		svZYZ = (ScrollView) findViewById(R.id.sv_renzhengchaxun_zhiyuanzhe);
		//团员下
		tvZhengShuBianHao = (TextView) findViewById(R.id.tv_renzhengchaxun_tuanyuan_zhengshubianhao);//证书编号
		tvRutuanDate = (TextView) findViewById(R.id.tv_renzhengchaxun_tuanyuan_rutuanriqi);//入团日期
		tvName = (TextView) findViewById(R.id.tv_renzhengchaxun_tuanyuan_name);//姓名
		// Each value view gets the underline paint flag so the filled-in text shows as written on
		// a line.
		tvName.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		tvGender = (TextView) findViewById(R.id.tv_renzhengchaxun_tuanyuan_gender);//性别
		tvGender.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		tvYear = (TextView) findViewById(R.id.tv_renzhengchaxun_tuanyuan_nian);//出生年
		tvYear.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		tvMonth = (TextView) findViewById(R.id.tv_renzhengchaxun_tuanyuan_month);//出生月
		tvMonth.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		tvDay = (TextView) findViewById(R.id.tv_renzhengchaxun_tuanyuan_day);//出生日
		tvDay.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		tvMinZu = (TextView) findViewById(R.id.tv_renzhengchaxun_tuanyuan_minzu);//民族
		tvMinZu.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		tvJiGuan = (TextView) findViewById(R.id.tv_renzhengchaxun_tuanyuan_jiguan);//籍贯
		tvJiGuan.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		tvJyear = (TextView) findViewById(R.id.tv_renzhengchaxun_tuanyuan_nian_j);//加入年
		tvJyear.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		tvJmonth = (TextView) findViewById(R.id.tv_renzhengchaxun_tuanyuan_month_j);//加入月
		tvJmonth.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		tvJday = (TextView) findViewById(R.id.tv_renzhengchaxun_tuanyuan_day_j);//加入日
		tvJday.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		tvDidian = (TextView) findViewById(R.id.tv_renzhengchaxun_tuanyuan_didian);//加入地点
		tvDidian.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		tvBianhao = (TextView) findViewById(R.id.tv_renzhengchaxun_tuanyuan_bianhao);//加入编号
		tvBianhao.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		tvDate = (TextView) findViewById(R.id.tv_renzhengchaxun_tuanyuan_date);
		//志愿者组织下
		tvNeirong = (TextView) findViewById(R.id.tv_renzhengchaxun_zhiyuan_neirong);
		tvMingcheng = (TextView) findViewById(R.id.tv_renzhengchaxun_zhiyuan_mingcheng);
		tvRiqi = (TextView) findViewById(R.id.tv_renzhengchaxun_zhiyuan_date);
		//志愿者下
		tvZYname = (TextView) findViewById(R.id.tv_renzhengchaxun_zyz_name);//姓名
		tvZYname.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); 
		tvZYyear = (TextView) findViewById(R.id.tv_renzhengchaxun_zyz_year);//年开始
		tvZYyear.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tvZYmonth = (TextView) findViewById(R.id.tv_renzhengchaxun_zyz_month); //月开始
		tvZYmonth.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tvZYday = (TextView) findViewById(R.id.tv_renzhengchaxun_zyz_day);//日开始
		tvZYday.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tvZYmonth1 = (TextView) findViewById(R.id.tv_renzhengchaxun_zyz_month1);//月结束
		tvZYmonth1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tvZYday1 = (TextView) findViewById(R.id.tv_renzhengchaxun_zyz_day1);//日结束
		tvZYday1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tvZYhdname = (TextView) findViewById(R.id.tv_renzhengchaxun_zyz_hdname);//活动名称
		tvZYhdname.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tvZYename = (TextView) findViewById(R.id.tv_renzhengchaxun_zyz_e_name);
		tvZYename.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tvZYehdname = (TextView) findViewById(R.id.tv_renzhengchaxun_zyz_e_hdname);//活动名称
		tvZYehdname.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tvZYdate = (TextView) findViewById(R.id.tv_renzhengchaxun_zyz_date);
	}

	/**
	 * 查询团员
	 */
	private void initChaTY() {
		// Posts the typed ID card. An empty body or "0" shows the not-found message, "999" shows
		// nothing, and any other body is parsed as one member object.
		String url = "http://203.0.113.10:8081/javaServser/userinfo/electronicMemberCard";
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "认证查询-团员response");
						// 查无此人
						if (TextUtils.isEmpty(response) || "0".equals(response)) {
							tvJieGuo.setText("对不起,没有查询到...");
							tvJieGuo.setVisibility(View.VISIBLE);
						} else if ("999".equals(response)) {

						} else {
							Bean = JSON.parseObject(response,
									LeagueMemberfoTable.class);
							initTuanYuan();
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "认证查询-团员error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> mp = new HashMap<String, String>();
				// Volley calls getParams when it builds the request body, so the field is read at
				// send time, not when the request is created.
				mp.put("idcard", etC.getText()
						.toString());
				// Logs only the key set, so the ID card number is not written to the log.
				Log.i("TAG", "认证查询-团员params=" + mp.keySet());
				return mp;
			};
		};
		queue.add(request);
	}

	// 初始化团员界面
	private void initTuanYuan() {
		// The panel is shown before it is filled; an exception in the splitting below would leave
		// it visible but partly filled.
		svTY.setVisibility(View.VISIBLE);
		
		tvName.setText(Bean.getLM_Name());
		// Gender 0 maps to 男 and any other value to 女.
		if (Bean.getLM_Gender() == 0) {
			tvGender.setText("男");
		} else {
			tvGender.setText("女");
		}
		tvMinZu.setText(Bean.getLM_Nat());
		tvJiGuan.setText(Bean.getLM_NativePlace() + "，");
		// Join and birth dates must have at least three dash-separated parts. For example,
		// "2015-05-04" gives ["2015","05","04"], so the three join views read " 2015", "05" and
		// "04".
		String[] j=Bean.getLM_JoinTime().split("-");
		
		//出生年月日
		String[] b=Bean.getLM_Birthday().split("-");
		tvDidian.setText(Bean.getGroupname());//团支部
		tvJyear.setText(" "+j[0]);
		tvJmonth.setText(j[1]+"");
		tvJday.setText(j[2]+"");
		
		tvYear.setText(b[0]+"");
		tvMonth.setText(b[1]+"");
		tvDay.setText(b[2]+"");
		
		tvRutuanDate.setText("入团日期： " + Bean.getLM_JoinTime());//入团日期
	}

	/**
	 * 查询机构
	 */
	private void initChaJG() {
		// Posts the typed organization name. Empty or "0" shows the not-found message, "999" shows
		// nothing, and any other body is parsed as a JSON array of groups.
		String url = "http://203.0.113.10:8081/javaServser/volunteer/volunteerGroupInquiry";
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "认证查询-机构response=" + response);
						// 查无此组织
						if (TextUtils.isEmpty(response) || "0".equals(response)) {
							tvJieGuo.setText("对不起,没有查询到组织...");
							tvJieGuo.setVisibility(View.VISIBLE);
						} else if ("999".equals(response)) {

						} else {
							Bean2 = JSON.parseArray(response,
									Volunteer_Group.class);
							initJiGou();
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "认证查询-机构error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> mp = new HashMap<String, String>();
				mp.put("name", etC.getText().toString());
				Log.i("TAG", "认证查询-机构params=" + mp);
				return mp;
			};
		};
		queue.add(request);
	}

	/**
	 * Groups from the last organization search; the list rows are built in the same order, so a
	 * row position indexes this list directly.
	 */
	private List<Volunteer_Group> Bean2;

	private void initJiGou() {
		final ArrayList<String> list = new ArrayList<String>();
		// Copies only the names into the adapter list, keeping index i in step with Bean2.get(i).
		for (int i = 0; i < Bean2.size(); i++) {
			list.add(Bean2.get(i).getVgName());
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_list_item_1, list);
		// Sets the shared list's adapter and click listener, replacing whatever the volunteer
		// activity query last put there.
		lv.setAdapter(adapter);
		lv.setVisibility(View.VISIBLE);
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				initJG(Bean2.get(position));
			}
		});
	}

	/**
	 * Fills the organization panel from one group. createDate must be at least 10 characters in
	 * yyyy-MM-dd form.
	 */
	private void initJG(Volunteer_Group bean) {
		svZY.setVisibility(View.VISIBLE);

		tvMingcheng.setText("机构名称: " + bean.getVgName());
		tvNeirong.setText("服务内容: " + bean.getVgDescription());
		String date = bean.getCreateDate();
		// Keeps the date part only. For example, "2021-03-15 10:20:30" becomes "2021-03-15" and
		// then "日期： 2021年03月15日".
		date = date.substring(0, 10);
		String year = date.substring(0, 4) + "年";
		String month = date.substring(5, 7) + "月";
		String day = date.substring(8, 10) + "日";
		tvRiqi.setText("日期： " + year + month + day);

	}

	private RequestQueue queue;
	private Context context;
	private EditText etC;
	private Button btnC;
	private TextView tvJieGuo; // 搜索结果
	private ListView lv;
	private String type = "";
	/**
	 * Volunteer record from the last type "1" lookup; initChaHD's getParams reads its id, so it
	 * must be set before that request is built.
	 */
	private UserRealInfoTable Bean1;

	/**
	 * 查询志愿者
	 */
	private void initChaZY() {
		// Same response rules as the member lookup, but a found body is parsed into
		// UserRealInfoTable and starts the activity chain.
		String url = "http://203.0.113.10:8081/javaServser/volunteer/volunteerInquiry";
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "认证查询-志愿者response");
						// 查无此人
						if (TextUtils.isEmpty(response) || "0".equals(response)) {
							tvJieGuo.setText("对不起,没有查询到...");
							tvJieGuo.setVisibility(View.VISIBLE);
						} else if ("999".equals(response)) {

						} else {
							// Bean1 is assigned before initZhiYuan runs, because the next request
							// reads Bean1 rather than the bean argument.
							Bean1 = JSON.parseObject(response,
									UserRealInfoTable.class);
							initZhiYuan(Bean1);
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "认证查询-志愿者error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> mp = new HashMap<String, String>();
				mp.put("idcard", etC.getText().toString());
				Log.i("TAG", "认证查询-志愿者params=" + mp.keySet());
				return mp;
			};
		};
		queue.add(request);
	}

	// 初始化志愿者
	private void initZhiYuan(UserRealInfoTable bean) {
		// The name goes into two views of the volunteer panel. The panel itself is shown only
		// after an activity's details load.
		tvZYname.setText(bean.getUR_Name());
		tvZYename.setText(bean.getUR_Name());
		// Starts the second request, which lists this volunteer's activities.
		initChaHD();
	}

	/**
	 * Parallel lists: list holds the kept activity beans and list1 their names for the adapter, so
	 * a tapped row position picks the matching bean.
	 */
	private ArrayList<ZYGLBean> list;
	private ArrayList<String> list1;
	// 初始化查询活动
	private void initChaHD(){
		// New lists on every query, so activities from a previous volunteer do not carry over.
		list=new ArrayList<ZYGLBean>();
		list1=new ArrayList<String>();
		String url="http://203.0.113.10:8081/javaServser/volunteer/queryVolunteerInfo";
		StringRequest request=new StringRequest(Method.POST, url,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "我参加的志愿活动response="+response);
						// An empty body shows "没有更多内容" and "999" shows a toast asking for a new
						// login. Unlike the other lookups, "0" is not handled here and goes to the
						// parsing branch.
						if (TextUtils.isEmpty(response)){
							Toast.makeText(context, "没有更多内容", Toast.LENGTH_SHORT).show();
						}else if("999".equals(response)){
							Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
						}else{
							// The body is records separated by ";", each a comma-separated row
							// that initTest filters.
							String[] res=response.split(";");
							for (int i = 0; i <res.length; i++) {
								initTest(res[i]);
							}
							
							// Reuses the shared list view, replacing any organization results
							// shown on it.
							ArrayAdapter<String> adapter=new ArrayAdapter<String>(context,android.R.layout.simple_list_item_1,list1);
							lv.setAdapter(adapter);
							lv.setVisibility(View.VISIBLE);
							lv.setOnItemClickListener(new OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									// The tapped activity's name is shown at once, before the
									// detail request returns and overwrites it with the server's
									// name.
									tvZYhdname.setText(list.get(position).getName());
									tvZYehdname.setText(list.get(position).getName());
									initChaHD1(list.get(position).getId());
								}
							});
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "我参加的志愿活动error="+error.getMessage());
					}
				}){
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				Map<String,String> mp=new HashMap<String, String>();
				// Sends the stored volunteer's id as a string; this runs at send time, after Bean1
				// was set.
				mp.put("userid", Bean1.getUR_Id()+"");
				Log.i("TAG", "我参加的志愿活动params="+mp);
				return mp;
			};
		};
		queue.add(request);
	}
		private WaitDialog dialog;
	// 查询到的活动详情
		private void initChaHD1(final String id){
			// Shown before the request is queued; both the response and error listeners dismiss
			// it.
			dialog.show();
			String url="http://203.0.113.10:8081/javaServser/volunteer/volunteeractitybyid";
			StringRequest request=new StringRequest(Method.POST, url,
					new Listener<String>() {

						@Override
						public void onResponse(String response) {
							dialog.dismiss();
							Log.i("TAG", "志愿活动详情response="+response);
							// Empty or "0" shows a toast. Any body longer than 10 characters is
							// treated as detail data, and "999" is tested only after that, so it
							// reaches its branch because it is 3 characters. Other short bodies
							// change nothing.
							if (TextUtils.isEmpty(response)||"0".equals(response)){
								Toast.makeText(context, "没有更多内容", Toast.LENGTH_SHORT).show();
							}else if(response.length()>10){
								String[] res=response.split(";");
								// Only the first ";" segment is parsed as the activity.
								ActivityNesTable bean = JSON.parseObject(res[0], ActivityNesTable.class);
								tvZYhdname.setText(bean.getAnName());
								tvZYehdname.setText(bean.getAnName());
								// Rewrites a leading "month/day/year" date into "year-month-day".
								// For example, "03/15/2021 08:00:00" becomes "2021-03-15", giving
								// year "2021", month "03" and day "15" from the fixed substrings.
								String stime=bean.getAnStartDate().replaceAll("^(\\d+)/(\\d+)/(\\d+).*", "$3-$1-$2");
								tvZYyear.setText(stime.substring(0, 4));
								tvZYmonth.setText(stime.substring(5, 7));
								tvZYday.setText(stime.substring(8, 10));
								
								// The end date is converted the same way, but only its month and
								// day are shown.
								String etime=bean.getAnEndDate().replaceAll("^(\\d+)/(\\d+)/(\\d+).*", "$3-$1-$2");
								tvZYmonth1.setText(etime.substring(5, 7));
								tvZYday1.setText(etime.substring(8, 10));
								
								// The panel becomes visible only after all its fields are filled.
								svZYZ.setVisibility(View.VISIBLE);
							}else if("999".equals(response)){
								Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
							}
						}
					}, new ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							dialog.dismiss();
							Log.i("TAG", "志愿活动详情error="+error.getMessage());
						}
					}){
				@Override
				protected Map<String, String> getParams()
						throws AuthFailureError {
					Map<String,String> mp=new HashMap<String, String>();
					mp.put("id", id);
					Log.i("TAG", "志愿活动详情params="+mp);
					return mp;
				};
			};
			queue.add(request);
			
		}
		
		//将response获取
		private void initTest(String res){
			// Each row needs at least three fields, and five when the third is "3". Only rows
			// whose type field is "3" are kept; for example, "12,Clean park,3,1,2" adds a bean
			// with id "12" and puts "Clean park" in list1.
			String[] re=res.split(",");
			ZYGLBean bean=new ZYGLBean();
			if (re[2].equals("3")) {
				bean.setId(re[0]);//id
				bean.setName(re[1]);//活动名称
				bean.setType(re[2]);//活动type
				bean.setIndex(re[3]);//活动index
				bean.setActivitytype(re[4]);//活动activitytype
				// Both lists are appended together so their indexes stay aligned.
				list.add(bean);
				list1.add(re[1]);
			}
		}
}
