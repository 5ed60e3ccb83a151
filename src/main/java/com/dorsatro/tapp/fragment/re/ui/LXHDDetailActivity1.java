/*
 * Shows the details of one activity passed in as a serialized LXHDBean1 under the "lxhdbean"
 * extra, and loads the circles it belongs to. onCreate binds the header, then the views, then
 * fills the text from the bean, then sends the circle-list request; the views must be bound before
 * initData and initList touch them. All server calls are Volley POSTs on one queue created in
 * onCreate and stopped in onDestroy, and their replies are plain text that the listeners compare
 * with fixed codes or split on commas and semicolons. The visibility of the join button, the
 * approval section and the delete button is set once in initView from the logged-in user, the
 * creator id and intent extras.
 */
package com.dorsatro.tapp.fragment.re.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.fragment.re.adapter.LXQZAdapter1;
import com.dorsatro.tapp.fragment.re.bean.LXHDBean1;
import com.dorsatro.tapp.fragment.re.bean.LXQZBean1;
import com.dorsatro.tapp.ui.geren.SetMinzuActivity;
import com.dorsatro.tapp.ui.lianxi.ShareLxHDtoDongtaiActivity;
import com.dorsatro.tapp.util.DataTool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动详情
 */
public class LXHDDetailActivity1 extends Activity {
	/**
	 * Kept from onCreate so initView can read the "s" extra later.
	 */
	private Intent intent;
	private LXHDBean1 bean;
	/**
	 * Single request queue shared by every request on this screen.
	 */
	private RequestQueue queue;
	private TextView tvName, tvStime, tvEtime, tvDidian, tvMiaoshu, tvFeiyong,
			tvFaqiren, tvSum;
	private ImageView iv, ivAvatar;
	/**
	 * Tracks whether the approval list is folded; it starts true and each tap on layoutSp flips it
	 * together with the arrow icon and layoutSplist's visibility.
	 */
	private boolean splistCollapsed = true;
	private String leixing = "";

	private LinearLayout layoutSplist, layoutSp;
	private ListView lv;
	/**
	 * Filled by initTest1 while the circle-list reply is parsed, then handed to the adapter; it
	 * stays empty until that reply arrives.
	 */
	private List<LXQZBean1> list;
	private LXQZAdapter1 adapter;

	private Button btn, btnD;
	private EditText etRealname, etMinzu, etJiguan, etShenfenzheng, etBirth;
	private TextView tvYi, tvWei;
	/**
	 * Hold today's date, written just before the date picker opens and used as its starting date.
	 */
	private int year, month, day;
	private View headview;
	private Context context;
	private LinearLayout layoutZhenshi, layoutChengyuan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxhddetail1);
		context = this;
		queue = Volley.newRequestQueue(this);
		intent = getIntent();
		bean = (LXHDBean1) intent.getSerializableExtra("lxhdbean");
		// The bean's toString is called here, so the "lxhdbean" extra must be present before this
		// screen starts.
		Log.i("TAG", "bean=" + bean.toString());
		initheadView();
		initView();
		initData();
		initList();

	}

	@Override
	protected void onDestroy() {
		// stop halts the queue's dispatcher threads so no queued requests are sent after the
		// screen is gone.
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}

	/**
	 * Posts the activity id as "aiId" and, on a reply that is neither empty nor "999", splits it
	 * on ";" and parses each record into list before attaching a new adapter.
	 */
	private void initList() {
		list = new ArrayList<LXQZBean1>();
		String url = "http://203.0.113.10:8081/javaServser/connection/querycircilebyactivityid";

		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "活动所属圈子response=" + response);
						// An empty reply splits into one empty record; the empty check below skips
						// the loop anyway.
						String[] res = response.split(";");
						if (!TextUtils.isEmpty(response)) {
							if (!"999".equals(response)) {

								for (int i = 0; i < res.length; i++) {
									// Records without exactly ten comma fields are dropped inside
									// initTest1, so the list may be shorter than res.
									initTest1(res[i]);

								}
								adapter = new LXQZAdapter1(
										LXHDDetailActivity1.this, list);
								lv.setAdapter(adapter);
							} else {
								Toast.makeText(LXHDDetailActivity1.this,
										"网络异常，请重新登录", Toast.LENGTH_SHORT)
										.show();

							}
						}

					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "活动所属圈子error=" + error.getMessage());

					}
				}) {
			@Override
			protected Map<String, String> getParams() {

				Map<String, String> params = new HashMap<String, String>();
				params.put("aiId", bean.getId());
				Log.i("TAG", "活动所属圈子params=" + params);
				return params;
			}
		};
		queue.add(request);

	}

	/**
	 * Parses one comma record of ten fields, in the order id, name, description, type code, count,
	 * time, initiator, avatar URL, organization, creator id.
	 */
	private void initTest1(String res) {
		String[] re = res.split(",");
		String leixing = "";
		// String.split drops trailing empty fields, so a record whose last field is empty yields
		// fewer than ten parts and is skipped.
		if (re.length == 10) {
			LXQZBean1 bean = new LXQZBean1();
			bean.setId(re[0]);
			bean.setName(re[1]);
			bean.setMiaoshu(re[2]);

			// The type code maps to a label, e.g. "3" gives 户外; a code outside 0 to 5 leaves the
			// label as the empty string.
			if ("0".equals(re[3])) {
				leixing = "体育";
			}
			if ("1".equals(re[3])) {
				leixing = "游戏";
			}
			if ("2".equals(re[3])) {
				leixing = "生活";
			}
			if ("3".equals(re[3])) {
				leixing = "户外";
			}
			if ("4".equals(re[3])) {
				leixing = "娱乐";
			}
			if ("5".equals(re[3])) {
				leixing = "其他";
			}
			bean.setLeixing(leixing);
			bean.setSum(re[4]);
			bean.setTime(re[5]);
			bean.setFaqiren(re[6]);
			bean.setAvatarurl(re[7]);
			bean.setFaqizuzhi(re[8]);
			bean.setCreatepeopleid(re[9]);
			list.add(bean);
		}

	}

	/**
	 * Fetches the logged-in user's real-name profile and copies it into the real-info form fields.
	 */
	private void initReal() {

		String url = "http://203.0.113.10:8081/javaServser/volunteer/queryrealuserinfo";
		StringRequest req = new StringRequest(Method.POST, url,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "活动查询resposne");
						if (!TextUtils.isEmpty(response)) {
							if ("999".equals(response)) {
								Toast.makeText(context, "网络异常，请稍后重试",
										Toast.LENGTH_SHORT).show();
							} else {
								String[] res = response.split(",");
								// Only a seven-field reply is used: field 0 fills the name, 2 the
								// ethnicity, 3 the native place, 5 the birth date and 6 the ID
								// number, while fields 1 and 4 are not shown.
								if (res.length == 7) {

									etRealname.setText(res[0]);
									etMinzu.setText(res[2]);
									etJiguan.setText(res[3]);
									etShenfenzheng.setText(res[6]);
									etBirth.setText(res[5]);

								}
							}
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "活动查询resposne=" + error.getMessage());
						Toast.makeText(context, "网络繁忙，请稍后重试",
								Toast.LENGTH_SHORT).show();

					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Reads CommonEntity.user, so a logged-in user object is needed when the request
				// body is built.
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "活动查询params=" + params);
				return params;
			}
		};
		queue.add(req);

	}

	/**
	 * Copies the bean's fields into the labelled text views and caches its type in the leixing
	 * field.
	 */
	private void initData() {
		leixing = bean.getLeixing();
		tvName.setText("活动名称：" + bean.getName());
		tvDidian.setText("活动地点：" + bean.getDidian());
		tvStime.setText("活动开始时间：" + bean.getStime());
		tvEtime.setText("活动结束时间：" + bean.getEtime());
		tvFeiyong.setText("费用分担：" + bean.getFeiyong());
		tvMiaoshu.setText("活动描述：" + bean.getMiaoshu());
		tvFaqiren.setText("发起人：" + bean.getFaqiren());
		tvSum.setText("已参加人数：" + bean.getSum());
		// The avatar is loaded only when its URL contains "http"; otherwise the image view keeps
		// its layout default.
		if (bean.getAvatarurl().contains("http")) {
			Glide.with(context).load(bean.getAvatarurl()).into(ivAvatar);
		}
	}

	/**
	 * Sets up the shared header bar: the left icon closes the screen and the right text becomes a
	 * share action only when requested.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_lx_hd_detail_headview1);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvMid = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvMid.setText("活动详情");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		String share = getIntent().getStringExtra("isShare");
		// The share action appears only when the "isShare" extra equals "isShare"; it passes the
		// activity id, name, avatar URL and type "2" to the share screen.
		if ("isShare".equals(share)) {
			tvRight.setText("分享");
			tvRight.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(context,
							ShareLxHDtoDongtaiActivity.class);

					intent.putExtra("activityid", bean.getId());
					intent.putExtra("name", bean.getName());
					intent.putExtra("avatarurl", bean.getAvatarurl());
					intent.putExtra("activitytype", "2");
					startActivity(intent);
				}

			});
		} else {

			// INVISIBLE rather than GONE keeps the header's space so the centered title stays in
			// place.
			tvRight.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Request code 200 matches the ethnicity picker started from etMinzu's click handler, and the
	 * chosen value comes back under "minzu".
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// 其中resultCode表示返回的结果是否正确，比如 成功或者其他
		// requestCode表示请求码
		if (resultCode == RESULT_OK && requestCode == 200) {
			// data可以理解为是一个Intent，原Intent是用来启动对方的，现在对方已经启动起来
			etMinzu.setText(data.getStringExtra("minzu"));
		}
	}

	private void initView() {
		lv = (ListView) findViewById(R.id.lv_lx_hd_detail1);
		// Tapping a circle opens its detail screen with the bean under "lxqzbean" and the flag
		// "sss".
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// adapter is assigned only when the circle reply arrives, but the list has no rows
				// before then, so no item can be tapped earlier.
				LXQZBean1 bean = (LXQZBean1) adapter.getItem(position);
				Intent intent = new Intent(LXHDDetailActivity1.this,
						LXQZDetailActivity1.class);
				intent.putExtra("lxqzbean", bean);
				intent.putExtra("sss", "s");
				startActivity(intent);
			}
		});
		ivAvatar = (ImageView) findViewById(R.id.iv_lx_hd_detail1);
		iv = (ImageView) findViewById(R.id.iv_lx_hd_detail_quanzishenpi1);
		tvYi = (TextView) findViewById(R.id.tv_lx_hd_detail_quanzishenpi21);
		tvWei = (TextView) findViewById(R.id.tv_lx_hd_detail_quanzishenpi11);
		// Both approval links open the same approval screen and differ only in the "sp" extra, "1"
		// here and "0" for tvWei, with the activity id sent under "ucCircleId".
		tvYi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(LXHDDetailActivity1.this,
						LXHDCYShenpiActivity1.class);
				intent.putExtra("sp", "1");
				intent.putExtra("ucCircleId", bean.getId());
				startActivity(intent);

			}
		});
		tvWei.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(LXHDDetailActivity1.this,
						LXHDCYShenpiActivity1.class);
				intent.putExtra("sp", "0");
				intent.putExtra("ucCircleId", bean.getId());
				startActivity(intent);

			}
		});
		layoutChengyuan = (LinearLayout) findViewById(R.id.layout_lxhd_detail_chengyuan1);
		layoutChengyuan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(LXHDDetailActivity1.this,
						LXHDDetailChengYuanListActivity1.class);
				intent.putExtra("id", bean.getId());
				intent.putExtra("name", bean.getName());

				startActivity(intent);

			}
		});

		layoutSp = (LinearLayout) findViewById(R.id.layout_lx_hd_detail_shenpi1);
		layoutSplist = (LinearLayout) findViewById(R.id.layout_lx_hd_detail_shenpilist1);
		layoutSp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (splistCollapsed) {
					// 箭头朝下,列表显示
					splistCollapsed = false;
					iv.setImageResource(R.drawable.down22);
					layoutSplist.setVisibility(View.VISIBLE);

				} else {
					splistCollapsed = true;
					iv.setImageResource(R.drawable.right22);
					layoutSplist.setVisibility(View.GONE);
				}

			}
		});
		layoutZhenshi = (LinearLayout) findViewById(R.id.layout_lx_hd_detail_zhenshixinxi1);
		// The real-info form is hidden, and nothing on this screen shows it again.
		layoutZhenshi.setVisibility(View.GONE);

		tvName = (TextView) findViewById(R.id.tv_lx_hd_detail_title1);
		tvSum = (TextView) findViewById(R.id.tv_lx_hd_detail_sum1);
		tvStime = (TextView) findViewById(R.id.tv_lx_hd_detail_stime1);
		tvEtime = (TextView) findViewById(R.id.tv_lx_hd_detail_etime1);
		tvFaqiren = (TextView) findViewById(R.id.tv_lx_hd_detail_faqiren1);
		tvDidian = (TextView) findViewById(R.id.tv_lx_hd_detail_didian1);
		tvMiaoshu = (TextView) findViewById(R.id.tv_lx_hd_detail_miaoshu1);
		tvFeiyong = (TextView) findViewById(R.id.tv_lx_hd_detail_feiyong1);
		etRealname = (EditText) findViewById(R.id.et_lx_hd_detail_realname1);

		etMinzu = (EditText) findViewById(R.id.et_lx_hd_detail_minzu1);
		etMinzu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getApplicationContext(),
						SetMinzuActivity.class);
				// Started for a result with code 200, which onActivityResult uses to fill this
				// field.
				startActivityForResult(intent, 200);

			}
		});
		etJiguan = (EditText) findViewById(R.id.et_lx_hd_detail_jiguan1);

		etShenfenzheng = (EditText) findViewById(R.id.et_lx_hd_detail_shenfenzheng1);
		etBirth = (EditText) findViewById(R.id.et_lx_hd_detail_birth1);
		etBirth.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar c = Calendar.getInstance();
				year = c.get(Calendar.YEAR);
				month = c.get(Calendar.MONTH);
				day = c.get(Calendar.DAY_OF_MONTH);
				new DatePickerDialog(context, new OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// DatePicker months start at 0, so picking 5 March 2001 gives monthOfYear
						// 2 and the text "2001-3-5", with no zero padding.
						String s = year + "-"
								+ (monthOfYear + 1) + "-"
								+ dayOfMonth;

						etBirth.setText(s);
					}
				}, year, month, day).show();

			}
		});
		btnD = (Button) findViewById(R.id.btn_lx_hd_detail_delete1);
		// The delete button is shown only when the user's role string is non-empty and
		// DataTool.GetRole accepts it with 3; the string is parsed with Integer.parseInt, which
		// throws NumberFormatException on non-numeric text.
		if (!TextUtils.isEmpty(CommonEntity.user.getRole())) {
			if (DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()),
					3)) {
				btnD.setVisibility(View.VISIBLE);

			}

		}

		btn = (Button) findViewById(R.id.btn_lx_hd_detail1);
		Log.i("TAG", "id====" + CommonEntity.user.getId());
		// 判断是否已登陆
		if (!TextUtils.isEmpty(CommonEntity.user.getId())) {
			// 判断是否为创建者，如果是，则不显示加入
			if (CommonEntity.user.getId().equals(bean.getCreatepeopleid())) {
				btn.setVisibility(View.INVISIBLE);
				// The creator gets the approval section instead of the join button.
				layoutSp.setVisibility(View.VISIBLE);

			} else {
				btn.setVisibility(View.VISIBLE);
			}
		}

		btnD.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Posts the activity id; a reply of "0" shows a success toast and closes the
				// screen, "999" shows an error toast, and any other reply is ignored.
				String url = "http://203.0.113.10:8081/javaServser/connection/deleteconnectionactivity";
				StringRequest request = new StringRequest(Method.POST, url,
						new Listener<String>() {

							@Override
							public void onResponse(String response) {
								Log.i("TAG", "取消联系活动response=" + response);
								if (!TextUtils.isEmpty(response)) {
									if ("999".equals(response)) {
										Toast.makeText(context, "网络异常，请重新登录",
												Toast.LENGTH_SHORT).show();
									} else if ("0".equals(response)) {
										Toast.makeText(context, "活动取消成功",
												Toast.LENGTH_SHORT).show();
										finish();
									}
								}
							}
						}, new ErrorListener() {

							@Override
							public void onErrorResponse(VolleyError error) {
								Log.i("TAG", "取消联系活动error="
										+ error.getMessage());
							}
						}) {
					@Override
					protected Map<String, String> getParams() {
						Map<String, String> params = new HashMap<String, String>();
						params.put("id", bean.getId());
						Log.i("TAG", "取消联系活动params=" + params);
						return params;
					}
				};
				queue.add(request);

			}
		});

		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The login check is repeated at click time because the button may be visible from
				// its layout default.
				if (TextUtils.isEmpty(CommonEntity.user.getId())) {
					Toast.makeText(context, "你还未登录，请先登录",
							Toast.LENGTH_SHORT).show();
				} else {
					isAlreadyApply();
				}
			}
		});

		// This runs after the creator and login checks, so "s" equal to "1" overrides them and
		// hides the join button and both approval views.
		String s = intent.getStringExtra("s");
		if ("1".equals(s)) {
			btn.setVisibility(View.GONE);
			layoutSp.setVisibility(View.GONE);
			layoutSplist.setVisibility(View.GONE);
		}

	}

	/**
	 * 是否已报名
	 */
	protected void isAlreadyApply() {
		// Posts the user id and activity id; "0" shows a toast that the user cannot apply twice,
		// "1" opens the application screen with the user id, activity id and name, and any other
		// reply, including "999", does nothing.
		String url = "http://203.0.113.10:8081/javaServser/connection/isjoinActivity";
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "是否已报名response=" + response);
						if (!TextUtils.isEmpty(response)) {
							if (!"999".equals(response)) {
								if ("0".equals(response)) {
									Toast.makeText(context, "不能重复报名",
											Toast.LENGTH_SHORT).show();

								} else if ("1".equals(response)) {
									Intent intent = new Intent(
											LXHDDetailActivity1.this,
											LXHDShengQingjiaruActivity1.class);
									intent.putExtra("id",
											CommonEntity.user.getId());
									intent.putExtra("cid", bean.getId());
									intent.putExtra("cname", bean.getName());
									startActivity(intent);
								}
							}
						}
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "是否已报名error=" + error.getMessage());

					}
				}) {
			@Override
			protected Map<String, String> getParams() {

				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", CommonEntity.user.getId());
				params.put("activityid", bean.getId());
				Log.i("TAG", "是否已报名params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

}
