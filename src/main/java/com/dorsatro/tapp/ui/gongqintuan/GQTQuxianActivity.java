/*
 * Shows one group, a Pioneers_Group received through the launching Intent, with its description,
 * image, a notice list and four activity lists, each filled by its own Volley POST. onCreate reads
 * the group first, binds the views, and then queues five requests. Their response callbacks build
 * adapters and attach them to the matching ListViews. Item clicks and header taps read those
 * adapters, or pass flagid and groupid, to detail or list screens. The title selector opens a
 * full-screen dialog that fetches child groups with a sixth request, and the header's right button
 * copies the group into DataTool statics before opening the management screen.
 */
package com.dorsatro.tapp.ui.gongqintuan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.GQTGongGaoAdapter;
import com.dorsatro.tapp.adapter.GQT_ActivityAdapter;
import com.dorsatro.tapp.adapter.SXDSchoolSelectAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.GQT_Activity;
import com.dorsatro.tapp.bean.GQT_Notify;
import com.dorsatro.tapp.bean.Pioneers_Group;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class GQTQuxianActivity extends Activity {

	private TextView tvJianjie;
	private ImageView ivJianjie;
	private ListView lvTongzhi;
	private ListView lvHuodongshen;
	private ListView lvJicendongtai;
	private ListView lvFengcaizhanshi;
	private ListView lvJiaoliuhudong;
	private ListView lvRedupaimin;
	private TextView tvTongzhi;
	private TextView tvHuodongshen;
	private TextView tvJicendongtai;
	private TextView tvFengcaizhanshi;
	private TextView tvJiaoliuhudong;
	private TextView tvRedupaimin;
	/**
	 * One queue created in onCreate carries all six requests and is stopped in onDestroy.
	 */
	private RequestQueue queue;
	/**
	 * Same object as this activity, kept so the anonymous listeners can build Intents and Toasts
	 * without a qualified this.
	 */
	private Context context;
	/**
	 * Group shown by this screen, read from the Intent extra "bean" in getIntentData. Nearly every
	 * init method dereferences it, so the launching Intent must supply it.
	 */
	private Pioneers_Group pioneers_Group;
	/**
	 * Null until the notice response is accepted; until then lvTongzhi has no adapter, so its item
	 * listener has no rows to report.
	 */
	private GQTGongGaoAdapter gQTGongGaoAdapter;
	/**
	 * The four activity adapters pair by number with lvHuodongshen, lvJicendongtai,
	 * lvFengcaizhanshi and lvJiaoliuhudong, and each is replaced whenever its request returns an
	 * accepted body.
	 */
	private GQT_ActivityAdapter gQT_ActivityAdapter1;
	private GQT_ActivityAdapter gQT_ActivityAdapter2;
	private GQT_ActivityAdapter gQT_ActivityAdapter3;
	private GQT_ActivityAdapter gQT_ActivityAdapter4;

	private TextView tvSelect;
	private ListView lvSchoolSelect;
	/**
	 * Recreated by every dialog fetch, and the dialog's item listener reads whichever instance was
	 * set last.
	 */
	private SXDSchoolSelectAdapter sXDSchoolSelectAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gqtquxian);
		context = this;
		queue = Volley.newRequestQueue(this);
		// Must run first, because the header, the views, the description and every request's
		// groupid read pioneers_Group.
		getIntentData();
		initheadView();
		// Views are looked up before any request is queued, so the asynchronous callbacks find the
		// ListViews already assigned.
		initView();
		initJianjie();
		initGonggao();
		// Each flag id must match the one the header listener in initMoreListener sends for the
		// same section, e.g. "13" for lvHuodongshen. The int group id is concatenated with "" to
		// become text, so 42 is sent as "42".
		initFlagsActivity1("13", pioneers_Group.getPg_Id() + "");
		initFlagsActivity2("14", pioneers_Group.getPg_Id() + "");
		initFlagsActivity3("15", pioneers_Group.getPg_Id() + "");
		initFlagsActivity4("16", pioneers_Group.getPg_Id() + "");
		// Listeners are attached now but act only once an adapter is set, since a ListView without
		// an adapter has no rows to click.
		initListViewListener();
		initMoreListener();

	}

	private void initJianjie() {
		// A null or empty instruction blanks the text instead of leaving whatever the layout gave
		// it.
		if (TextUtils.isEmpty(pioneers_Group.getPg_Instruction())) {
			tvJianjie.setText("");
		} else {
			tvJianjie.setText(pioneers_Group.getPg_Instruction());
		}
		// The image loads only when a photo path is present; otherwise the ImageView keeps its
		// layout content.
		if (!TextUtils.isEmpty(pioneers_Group.getPg_Photo())) {
			ImageLoader.loadImage(pioneers_Group.getPg_Photo(), ivJianjie);
		}

	}

	private void initMoreListener() {
		// The notice header opens its list screen with no extras. The four activity headers each
		// pass the section title, its flag id, the group id and "isFromQuxian".
		tvTongzhi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, GQTGongGaoMoreActivity.class);
				startActivity(intent);
			}
		});
		tvHuodongshen.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, GQTSchoolHDMoreActivity.class);
				intent.putExtra("isFrom", "isFromQuxian");
				intent.putExtra("flagName", "活动深展示");
				intent.putExtra("flagid", "13");
				intent.putExtra("groupid", pioneers_Group.getPg_Id() + "");
				startActivity(intent);
			}

		});
		tvJicendongtai.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, GQTSchoolHDMoreActivity.class);
				intent.putExtra("isFrom", "isFromQuxian");
				intent.putExtra("flagName", "基层动态");
				intent.putExtra("flagid", "14");
				intent.putExtra("groupid", pioneers_Group.getPg_Id() + "");
				startActivity(intent);
			}

		});
		tvFengcaizhanshi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, GQTSchoolHDMoreActivity.class);
				intent.putExtra("isFrom", "isFromQuxian");
				intent.putExtra("flagName", "风采展示");
				intent.putExtra("flagid", "15");
				intent.putExtra("groupid", pioneers_Group.getPg_Id() + "");
				startActivity(intent);
			}

		});
		tvJiaoliuhudong.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, GQTSchoolHDMoreActivity.class);
				intent.putExtra("isFrom", "isFromQuxian");
				intent.putExtra("flagName", "交流互动");
				intent.putExtra("flagid", "16");
				intent.putExtra("groupid", pioneers_Group.getPg_Id() + "");
				startActivity(intent);
			}

		});
	}

	private void initListViewListener() {
		lvTongzhi.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, GQTGongGaoDetailActivity.class);
				// The row at position is fetched from the adapter built from the last accepted
				// notice response and is passed under "bean".
				intent.putExtra("bean", gQTGongGaoAdapter.getItem(position));
				startActivity(intent);
			}
		});

		lvHuodongshen.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
				Intent intent = new Intent(context, GQTSchoolHDDetailActivity.class);
				// Every activity detail gets the same "isFromQuxian" marker the header listeners
				// send, plus the row from the adapter that belongs to this ListView.
				intent.putExtra("isFrom", "isFromQuxian");
				intent.putExtra("bean", gQT_ActivityAdapter1.getItem(position));
				startActivity(intent);
			}
		});

		lvJicendongtai.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
				Intent intent = new Intent(context, GQTSchoolHDDetailActivity.class);
				intent.putExtra("isFrom", "isFromQuxian");
				intent.putExtra("bean", gQT_ActivityAdapter2.getItem(position));
				startActivity(intent);
			}
		});

		lvFengcaizhanshi.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
				Intent intent = new Intent(context, GQTSchoolHDDetailActivity.class);
				intent.putExtra("isFrom", "isFromQuxian");
				intent.putExtra("bean", gQT_ActivityAdapter3.getItem(position));
				startActivity(intent);
			}
		});

		lvJiaoliuhudong.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
				Intent intent = new Intent(context, GQTSchoolHDDetailActivity.class);
				intent.putExtra("isFrom", "isFromQuxian");
				intent.putExtra("bean", gQT_ActivityAdapter4.getItem(position));
				startActivity(intent);
			}
		});
	}

	private void getIntentData() {
		// Reads the group the caller stored under "bean"; any other Serializable type under that
		// key makes this cast throw ClassCastException.
		pioneers_Group = (Pioneers_Group) getIntent().getSerializableExtra("bean");
	}

	private void initGonggao() {
		String url = "http://203.0.113.10:8081/javaServser/service/queryNotify2";

		// Sent without parameters, unlike the activity requests, so the notice list does not
		// depend on the current group.
		StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("TAG", "共青团查询公告response=" + response);
				// A body of "999", "0" or empty is logged and ignored, which leaves any earlier
				// adapter in place. Any other body is parsed as a JSON array of GQT_Notify and
				// becomes the new adapter.
				if (!"999".equals(response) && !TextUtils.isEmpty(response) && !"0".equals(response)) {
					gQTGongGaoAdapter = new GQTGongGaoAdapter(context, JSON.parseArray(response, GQT_Notify.class));
					lvTongzhi.setAdapter(gQTGongGaoAdapter);

				}

			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// A failure is only logged; the list keeps its previous state and nothing is
				// retried.
				Log.i("TAG", "共青团查询公告error=" + error.getMessage());
			}
		});
		queue.add(request);
	}

	/**
	 * Loads one activity section. The next three methods differ only in their log labels and in
	 * which adapter and ListView they fill, so a change to the request or its filter has to be
	 * made in all four.
	 */
	private void initFlagsActivity1(final String flagid, final String groupid) {

		String url = "http://203.0.113.10:8081/javaServser/service/queryAllActivity2";

		StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("TAG", "1--活动深展示response=" + response);

				// Same acceptance rule as the notice request; the parsed GQT_Activity list becomes
				// adapter 1 and is shown in lvHuodongshen.
				if (!"999".equals(response) && !TextUtils.isEmpty(response) && !"0".equals(response)) {
					gQT_ActivityAdapter1 = new GQT_ActivityAdapter(context, JSON.parseArray(response, GQT_Activity.class));
					lvHuodongshen.setAdapter(gQT_ActivityAdapter1);

				}

			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "1--活动深展示error=" + error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				// Volley calls getParams when it builds the form-encoded POST body, so the final
				// flagid and groupid captured from the call are sent, e.g. flagid=13 and
				// groupid=42.
				Map<String, String> params = new HashMap<>();
				params.put("flagid", flagid);
				params.put("groupid", groupid);
				Log.i("TAG", "1--活动深展示params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * Second section: the same request, filling gQT_ActivityAdapter2 and lvJicendongtai.
	 */
	private void initFlagsActivity2(final String flagid, final String groupid) {

		String url = "http://203.0.113.10:8081/javaServser/service/queryAllActivity2";

		StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("TAG", "2--基层动态response=" + response);

				if (!"999".equals(response) && !TextUtils.isEmpty(response) && !"0".equals(response)) {
					// Accepted bodies replace adapter 2, which the lvJicendongtai item listener
					// reads.
					gQT_ActivityAdapter2 = new GQT_ActivityAdapter(context, JSON.parseArray(response, GQT_Activity.class));
					lvJicendongtai.setAdapter(gQT_ActivityAdapter2);

				}

			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "2--基层动态error=" + error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("flagid", flagid);
				params.put("groupid", groupid);
				Log.i("TAG", "2--基层动态params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * Third section: the same request, filling gQT_ActivityAdapter3 and lvFengcaizhanshi.
	 */
	private void initFlagsActivity3(final String flagid, final String groupid) {

		String url = "http://203.0.113.10:8081/javaServser/service/queryAllActivity2";

		StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("TAG", "3--风采展示response=" + response);

				if (!"999".equals(response) && !TextUtils.isEmpty(response) && !"0".equals(response)) {
					gQT_ActivityAdapter3 = new GQT_ActivityAdapter(context, JSON.parseArray(response, GQT_Activity.class));
					lvFengcaizhanshi.setAdapter(gQT_ActivityAdapter3);

				}

			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "3--风采展示error=" + error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("flagid", flagid);
				params.put("groupid", groupid);
				Log.i("TAG", "3--风采展示params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * Fourth section: the same request, filling gQT_ActivityAdapter4 and lvJiaoliuhudong.
	 */
	private void initFlagsActivity4(final String flagid, final String groupid) {

		String url = "http://203.0.113.10:8081/javaServser/service/queryAllActivity2";

		StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("TAG", "4--交流互动response=" + response);

				if (!"999".equals(response) && !TextUtils.isEmpty(response) && !"0".equals(response)) {
					gQT_ActivityAdapter4 = new GQT_ActivityAdapter(context, JSON.parseArray(response, GQT_Activity.class));
					lvJiaoliuhudong.setAdapter(gQT_ActivityAdapter4);

				}

			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "4--交流互动error=" + error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("flagid", flagid);
				params.put("groupid", groupid);
				Log.i("TAG", "4--交流互动params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * The selector's text and click handler use pioneers_Group, so getIntentData must have run
	 * before this.
	 */
	private void initView() {
		tvJianjie = (TextView) findViewById(R.id.tv_gqt_quxian_jianjie);
		ivJianjie = (ImageView) findViewById(R.id.iv_gqt_quxian_jianjie);
		lvTongzhi = (ListView) findViewById(R.id.lv_gqt_quxian_tongzhi);
		lvHuodongshen = (ListView) findViewById(R.id.lv_gqt_quxian_huodongshen);
		lvJicendongtai = (ListView) findViewById(R.id.lv_gqt_quxian_jicendongtai);
		lvFengcaizhanshi = (ListView) findViewById(R.id.lv_gqt_quxian_fengcaizhanshi);
		lvJiaoliuhudong = (ListView) findViewById(R.id.lv_gqt_quxian_jiaoliuhudong);
		lvRedupaimin = (ListView) findViewById(R.id.lv_gqt_quxian_redupaimin);
		tvTongzhi = (TextView) findViewById(R.id.tv_gqt_quxian_tongzhi);
		tvHuodongshen = (TextView) findViewById(R.id.tv_gqt_quxian_huodongshen);
		tvJicendongtai = (TextView) findViewById(R.id.tv_gqt_quxian_jicendongtai);
		tvFengcaizhanshi = (TextView) findViewById(R.id.tv_gqt_quxian_fengcaizhanshi);
		tvJiaoliuhudong = (TextView) findViewById(R.id.tv_gqt_quxian_jiaoliuhudong);
		tvRedupaimin = (TextView) findViewById(R.id.tv_gqt_quxian_redupaimin);

		tvSelect = (TextView) findViewById(R.id.tv_fwgqt_quxian_select);
		tvSelect.setText(pioneers_Group.getPg_Name());
		tvSelect.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showQuxianDialog2(pioneers_Group);

			}
		});
	}

	/**
	 * Builds a new full-screen picker of the group's children on every tap of the selector. The
	 * parameter shadows the field, but initView passes the field itself.
	 */
	private void showQuxianDialog2(Pioneers_Group pioneers_Group) {
		final AlertDialog.Builder builder = new Builder(this);
		final AlertDialog dialog = builder.create();
		// show() comes before the window changes. Setting the size and content on the window
		// afterwards replaces the dialog's default layout with the inflated picker at full width
		// and height.
		dialog.show();
		Window win = dialog.getWindow();
		WindowManager.LayoutParams layoutParams = win.getAttributes();
		layoutParams.height = LayoutParams.MATCH_PARENT;
		layoutParams.width = LayoutParams.MATCH_PARENT;
		win.setAttributes(layoutParams);

		View view = LayoutInflater.from(this).inflate(R.layout.dialog_fw_quxian_select, null);
		win.setContentView(view);
		// lvSchoolSelect is assigned before initData2 queues its request, because the response
		// callback sets its adapter on this field.
		lvSchoolSelect = (ListView) view.findViewById(R.id.lv_dialog_fw_quxianselect);
		initData2(pioneers_Group.getPg_Id());
		ImageView ivBack = (ImageView) view.findViewById(R.id.iv_dialog_fw_back);

		Button lv_dialog_fw_ok = (Button) view.findViewById(R.id.lv_dialog_fw_ok);
		// The OK button is hidden; a choice is made only by tapping a row.
		lv_dialog_fw_ok.setVisibility(View.INVISIBLE);

		TextView tvQuxianTitle = (TextView) view.findViewById(R.id.tv_dialog_fw_quxianTitle);
		tvQuxianTitle.setText(pioneers_Group.getPg_Name());
		ivBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		lvSchoolSelect.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Opens the chosen child group's screen with its row under "bean", then closes the
				// dialog, so going back returns to this screen and not to the picker.
				Intent intent = new Intent(GQTQuxianActivity.this, GQTSchoolActivity.class);
				intent.putExtra("bean", sXDSchoolSelectAdapter.getItem(position));
				startActivity(intent);
				dialog.dismiss();
			}
		});
	}

	/**
	 * Fetches the groups whose parentId is pg_Id, with pioneer_or_gqt fixed to "gqt"; for example,
	 * pg_Id 42 posts parentId=42.
	 */
	private void initData2(final int pg_Id) {
		String url = "http://203.0.113.10:8081/javaServser/service/queryGroup";
		StringRequest request = new StringRequest(Method.POST, url, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.i("TAG", "少先队查学校response=" + response);

				// As in the other requests, "0" is rejected here, so a body of "0" never goes to
				// JSON.parseArray.
				if (!"999".equals(response) && !TextUtils.isEmpty(response) && !"0".equals(response)) {
					// Rows are parsed as Pioneers_Group, the same type this screen receives, so a
					// chosen row can go straight to GQTSchoolActivity as its "bean".
					sXDSchoolSelectAdapter = new SXDSchoolSelectAdapter(GQTQuxianActivity.this, JSON.parseArray(response,
							Pioneers_Group.class));
					lvSchoolSelect.setAdapter(sXDSchoolSelectAdapter);

				}

			}
		}, new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "少先查学校error=" + error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("parentId", pg_Id + "");
				params.put("pioneer_or_gqt", "gqt");
				Log.i("TAG", "少先队学校params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initheadView() {
		// The header is an included view, so its children are found through it and not through the
		// activity.
		View headview = findViewById(R.id.ic_gqt_quxian_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_gzzuzhi_item_left);

		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_gzzuzhi_item_title);
		tvTitle.setText(pioneers_Group.getPg_Name());
		ImageView ivSearch = (ImageView) headview.findViewById(R.id.iv_headview_gzzuzhi_item_search);
		// The search icon is hidden, and its click listener does nothing.
		ivSearch.setVisibility(View.INVISIBLE);
		ivSearch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_gzzuzhi_item_queren);
		tvRight.setText("管理");
		tvRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// An empty user id only shows a login toast; no DataTool field is written and no
				// screen opens.
				if (TextUtils.isEmpty(CommonEntity.user.getId())) {
					Toast.makeText(context, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
				} else {

					// These are static fields, so they keep their values after this screen closes.
					// They are written before the Intent starts, so they are set when the
					// management screen is created. Ids are stored as text, so 42 becomes "42",
					// and the role is fixed to "C".
					DataTool.gqt_groupid = pioneers_Group.getPg_Id() + "";
					DataTool.gqt_groupname = pioneers_Group.getPg_Name();
					DataTool.gqt_role = "C";
					DataTool.gqt_pg_ParentId = pioneers_Group.getPg_ParentId() + "";

					Intent intent = new Intent(context, GQTGuanliActivity.class);
					// The management screen receives "xian" under the "shixian" key.
					intent.putExtra("shixian", "xian");
					startActivity(intent);
				}
			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue created in onCreate so its dispatcher threads do not outlive this
		// activity.
		queue.stop();
	}
}
