/*
 * Shows the home page for one county-level group passed in through the launching Intent: its
 * introduction, a notice list and four activity lists, each filled by its own Volley POST request.
 * onCreate reads the group first, then binds views, then queues the requests. Each response, if
 * usable, is parsed with fastjson into a new adapter that is set on its ListView. Item and "more"
 * click listeners open detail or list screens and pass the clicked bean or the matching flag and
 * group ids. A header button opens a group selection dialog, and a role-gated manage button writes
 * static DataTool fields before starting the management screen.
 */
package com.dorsatro.tapp.ui.shaodui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.FWSDGongGaoAdapter;
import com.dorsatro.tapp.adapter.Pioneers_ActivityAdapter;
import com.dorsatro.tapp.adapter.SXDSchoolSelectAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.Pioneers_Activity;
import com.dorsatro.tapp.bean.Pioneers_Group;
import com.dorsatro.tapp.bean.Pioneers_Notify;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务少代县级主页
 */
public class FWSDQuxianActivity extends Activity {
	/**
	 * Holds this activity so anonymous listeners, where this would mean the listener, can build
	 * Intents and adapters.
	 */
	private Context context;
	/**
	 * Created once in onCreate and shared by every request on this screen, including the dialog's;
	 * onDestroy stops it.
	 */
	private RequestQueue queue;
	/**
	 * Group read from the Intent; almost every method dereferences it, so the launching screen
	 * must supply it under the "bean" extra or onCreate fails with a NullPointerException.
	 */
	private Pioneers_Group pioneers_Group;
	private TextView tvJianjie;
	private ImageView ivJianjie;
	private TextView tvSelect;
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
	 * Reassigned each time the dialog is opened, so a late queryGroup response fills whichever
	 * dialog list is current when it arrives.
	 */
	private ListView lvSchoolSelect;
	/**
	 * The adapters stay null until their response is accepted; the item click listeners read them,
	 * which works because a ListView without an adapter has no rows to click.
	 */
	private FWSDGongGaoAdapter gonggaoAdapter;
	private Pioneers_ActivityAdapter pioneers_ActivityAdapter1;
	private Pioneers_ActivityAdapter pioneers_ActivityAdapter2;
	private Pioneers_ActivityAdapter pioneers_ActivityAdapter3;
	private Pioneers_ActivityAdapter pioneers_ActivityAdapter4;
	private SXDSchoolSelectAdapter sXDSchoolSelectAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: getIntentData must come before every call that reads pioneers_Group, and
		// initView before any method that touches the looked-up views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwsdquxian);
		context = FWSDQuxianActivity.this;
		queue = Volley.newRequestQueue(this);
		getIntentData();
		initheadView();
		initView();
		initJianjie();
		initGonggao();
		// With a group id of 7, the four calls post flagid "13", "14", "15" and "16", each with
		// groupid "7"; the "more" listeners pass the same flag ids to the list screen.
		initFlagsActivity1("13", pioneers_Group.getPg_Id() + "");
		initFlagsActivity2("14", pioneers_Group.getPg_Id() + "");
		initFlagsActivity3("15", pioneers_Group.getPg_Id() + "");
		initFlagsActivity4("16", pioneers_Group.getPg_Id() + "");
		initListViewListener();
		initMoreListener();
		
	}
	/**
	 * An empty or null instruction is shown as an empty string; the photo is loaded only when its
	 * path is non-empty, otherwise the image view keeps whatever the layout gives it.
	 */
	private void initJianjie() {
		if(TextUtils.isEmpty(pioneers_Group.getPg_Instruction())){
			tvJianjie.setText("");
		}else {
			tvJianjie.setText(pioneers_Group.getPg_Instruction());
		}
		if(!TextUtils.isEmpty(pioneers_Group.getPg_Photo())){
			ImageLoader.loadImage(pioneers_Group.getPg_Photo(), ivJianjie);
		}
		
	}
	/**
	 * The notice "more" link opens the notice list without extras, while the other four pass
	 * isFrom, a section title, the same flagid as the request for that list, and the group id as a
	 * string.
	 */
	private void initMoreListener() {
		tvTongzhi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, SXDGongGaoMoreActivity.class);
				startActivity(intent);
			}
		});
		tvHuodongshen.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, SXDSchoolHDMoreActivity.class);
				intent.putExtra("isFrom", "isFromQuxian");
				intent.putExtra("flagName", "活动深展示");
				intent.putExtra("flagid", "13");
				intent.putExtra("groupid", pioneers_Group.getPg_Id()+"");
				startActivity(intent);
			}
		});
		tvJicendongtai.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, SXDSchoolHDMoreActivity.class);
				intent.putExtra("isFrom", "isFromQuxian");
				intent.putExtra("flagName", "基层动态");
				intent.putExtra("flagid", "14");
				intent.putExtra("groupid", pioneers_Group.getPg_Id()+"");
				startActivity(intent);
			}
		});
		tvFengcaizhanshi.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, SXDSchoolHDMoreActivity.class);
				intent.putExtra("isFrom", "isFromQuxian");
				intent.putExtra("flagName", "风采展示");
				intent.putExtra("flagid", "15");
				intent.putExtra("groupid", pioneers_Group.getPg_Id()+"");
				startActivity(intent);
			}
		});
		tvJiaoliuhudong.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, SXDSchoolHDMoreActivity.class);
				intent.putExtra("isFrom", "isFromQuxian");
				intent.putExtra("flagName", "交流互动");
				intent.putExtra("flagid", "16");
				intent.putExtra("groupid", pioneers_Group.getPg_Id()+"");
				startActivity(intent);
			}
		});
	}
	/**
	 * Each row click sends the item at the clicked position of that list's current adapter as the
	 * "bean" extra; for example, tapping position 2 of the second list sends
	 * pioneers_ActivityAdapter2.getItem(2) to the detail screen with isFrom set to "isFromQuxian".
	 */
	private void initListViewListener() {
		lvTongzhi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(context,SXDGongGaoDetailActivity.class);
				intent.putExtra("bean", gonggaoAdapter.getItem(arg2));
				startActivity(intent);
			}
		});
		lvHuodongshen.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(context,SXDSchoolHDDetailActivity.class);
				intent.putExtra("isFrom", "isFromQuxian");
				intent.putExtra("bean", pioneers_ActivityAdapter1.getItem(arg2));
				startActivity(intent);
			}
		});
		lvJicendongtai.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(context,SXDSchoolHDDetailActivity.class);
				intent.putExtra("isFrom", "isFromQuxian");
				intent.putExtra("bean", pioneers_ActivityAdapter2.getItem(arg2));
				startActivity(intent);
			}
		});
		lvFengcaizhanshi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(context,SXDSchoolHDDetailActivity.class);
				intent.putExtra("isFrom", "isFromQuxian");
				intent.putExtra("bean", pioneers_ActivityAdapter3.getItem(arg2));
				startActivity(intent);
			}
		});
		lvJiaoliuhudong.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(context,SXDSchoolHDDetailActivity.class);
				intent.putExtra("isFrom", "isFromQuxian");
				intent.putExtra("bean", pioneers_ActivityAdapter4.getItem(arg2));
				startActivity(intent);
			}
		});
	}
	/**
	 * Casts the Serializable "bean" extra; a missing extra yields null, and a different type
	 * throws ClassCastException here.
	 */
	private void getIntentData() {
		pioneers_Group = (Pioneers_Group) getIntent().getSerializableExtra(
				"bean");
	}
	
	/**
	 * Sends no parameters, so the notice list does not depend on the group being shown.
	 */
	private void initGonggao() {
		String url = "http://203.0.113.10:8081/javaServser/service/queryNotify";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "少队工作查询公告response=" + response);
						// A response that is empty or equal to "999" or "0" is only logged, and
						// the list keeps no adapter; any other body is parsed as a JSON array, so
						// a body that is not a JSON array makes parseArray throw on the main
						// thread.
						if (!"999".equals(response) && !TextUtils.isEmpty(response) && !"0".equals(response)) {
							gonggaoAdapter = new FWSDGongGaoAdapter(context, JSON.parseArray(response, Pioneers_Notify.class));
							lvTongzhi.setAdapter(gonggaoAdapter);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "少队工作查询公告error=" + error.getMessage());
					}
				});
		queue.add(request);
	}

	/**
	 * Fills the first activity list; Volley delivers the listener callbacks on the main thread, so
	 * the adapter can be set directly in onResponse.
	 */
	private void initFlagsActivity1(final String flagid, final String groupid) {
		String url = "http://203.0.113.10:8081/javaServser/service/queryAllActivity";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "1--活动深展示response=" + response);
						if (!"999".equals(response) && !TextUtils.isEmpty(response) && !"0".equals(response)) {
							pioneers_ActivityAdapter1 = new Pioneers_ActivityAdapter(context, JSON.parseArray(response, Pioneers_Activity.class));
							lvHuodongshen.setAdapter(pioneers_ActivityAdapter1);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "1--活动深展示error=" + error.getMessage());
					}
				}) {
			// Volley calls this when it builds the POST body and sends the map as form fields, so
			// flagid and groupid are captured as final arguments rather than read from fields.
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("flagid", flagid);
				map.put("groupid", groupid);
				Log.i("TAG", "1--活动深展示params=" + map);
				return map;
			}
		};
		queue.add(request);
	}
	/**
	 * Same request and response handling as initFlagsActivity1, but its result goes to the second
	 * adapter and list.
	 */
	private void initFlagsActivity2(final String flagid, final String groupid) {
		String url = "http://203.0.113.10:8081/javaServser/service/queryAllActivity";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "2--基层动态response=" + response);
						if (!"999".equals(response) && !TextUtils.isEmpty(response) && !"0".equals(response)) {
							pioneers_ActivityAdapter2 = new Pioneers_ActivityAdapter(context, JSON.parseArray(response, Pioneers_Activity.class));
							lvJicendongtai.setAdapter(pioneers_ActivityAdapter2);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "2--基层动态error=" + error.getMessage());
					}
				}) {
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("flagid", flagid);
				map.put("groupid", groupid);
				Log.i("TAG", "2--基层动态params=" + map);
				return map;
			}
		};
		queue.add(request);
	}
	/**
	 * Same pattern again; the result fills the third adapter and its list.
	 */
	private void initFlagsActivity3(final String flagid, final String groupid) {
		String url = "http://203.0.113.10:8081/javaServser/service/queryAllActivity";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "3--风采展示response=" + response);
						if (!"999".equals(response) && !TextUtils.isEmpty(response) && !"0".equals(response)) {
							pioneers_ActivityAdapter3 = new Pioneers_ActivityAdapter(context, JSON.parseArray(response, Pioneers_Activity.class));
							lvFengcaizhanshi.setAdapter(pioneers_ActivityAdapter3);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "3--风采展示error=" + error.getMessage());
					}
				}) {
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("flagid", flagid);
				map.put("groupid", groupid);
				Log.i("TAG", "3--风采展示params=" + map);
				return map;
			}
		};
		queue.add(request);
	}
	/**
	 * Same pattern; the result fills the fourth adapter and its list, and no list gets a second
	 * request if the first one fails.
	 */
	private void initFlagsActivity4(final String flagid, final String groupid) {
		String url = "http://203.0.113.10:8081/javaServser/service/queryAllActivity";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "4--交流互动response=" + response);
						if (!"999".equals(response) && !TextUtils.isEmpty(response) && !"0".equals(response)) {
							pioneers_ActivityAdapter4 = new Pioneers_ActivityAdapter(context, JSON.parseArray(response, Pioneers_Activity.class));
							lvJiaoliuhudong.setAdapter(pioneers_ActivityAdapter4);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "4--交流互动error=" + error.getMessage());
					}
				}) {
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("flagid", flagid);
				map.put("groupid", groupid);
				Log.i("TAG", "4--交流互动params=" + map);
				return map;
			}
		};
		queue.add(request);
	}
	/**
	 * Besides looking up views, this sets the selector text to the group name, and its click opens
	 * the selection dialog for the same group.
	 */
	private void initView() {
		tvJianjie = (TextView) findViewById(R.id.tv_fwsdquxian_shaoduijianjie);
		ivJianjie = (ImageView) findViewById(R.id.iv_fwsdquxian_shaoduijianjie);
		lvTongzhi = (ListView) findViewById(R.id.lv_fwsd_quxian_tongzhi);
		lvHuodongshen = (ListView) findViewById(R.id.lv_fwsd_quxian_huodongshen);
		lvJicendongtai = (ListView) findViewById(R.id.lv_fwsd_quxian_jicendongtai);
		lvFengcaizhanshi = (ListView) findViewById(R.id.lv_fwsd_quxian_fengcaizhanshi);
		lvJiaoliuhudong = (ListView) findViewById(R.id.lv_fwsd_quxian_jiaoliuhudong);
		lvRedupaimin = (ListView) findViewById(R.id.lv_fwsd_quxian_redupaimin);
		tvTongzhi = (TextView) findViewById(R.id.tv_fwsd_quxian_tongzhi);
		tvHuodongshen = (TextView) findViewById(R.id.tv_fwsd_quxian_huodongshen);
		tvJicendongtai = (TextView) findViewById(R.id.tv_fwsd_quxian_jicendongtai);
		tvFengcaizhanshi = (TextView) findViewById(R.id.tv_fwsd_quxian_fengcaizhanshi);
		tvJiaoliuhudong = (TextView) findViewById(R.id.tv_fwsd_quxian_jiaoliuhudong);
		tvRedupaimin = (TextView) findViewById(R.id.tv_fwsd_quxian_redupaimin);
		tvSelect = (TextView) findViewById(R.id.tv_fwsd_quxian_select);
		tvSelect.setText(pioneers_Group.getPg_Name());
		tvSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showQuxianDialog(pioneers_Group);
			}
		});
	}
	
	/**
	 * Builds a full-screen dialog listing the schools under this group; tapping a row opens
	 * SXDSchoolActivity with that row's bean, then dismisses the dialog.
	 */
	private void showQuxianDialog(Pioneers_Group p) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final AlertDialog dialog = builder.create();
		// The dialog is shown before its window is resized and its content replaced, because
		// AlertDialog installs its own content when first shown, and a later setContentView is
		// what makes the custom layout stick.
		dialog.show();
		Window win = dialog.getWindow();
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		win.setAttributes(lp);
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_fw_quxian_select, null);
		win.setContentView(view);
		lvSchoolSelect = (ListView) view.findViewById(R.id.lv_dialog_fw_quxianselect);
		// Starts a new queryGroup request on every dialog open; the list stays empty until the
		// response sets sXDSchoolSelectAdapter.
		initData2(p.getPg_Id());
		ImageView ivBack = (ImageView) view
				.findViewById(R.id.iv_dialog_fw_back);
		Button btnOK = (Button) view.findViewById(R.id.lv_dialog_fw_ok);
		// INVISIBLE rather than GONE keeps the button's space in the layout while hiding it.
		btnOK.setVisibility(View.INVISIBLE);
		TextView tvQuxianTitle = (TextView) view.findViewById(R.id.tv_dialog_fw_quxianTitle);
		tvQuxianTitle.setText(p.getPg_Name());
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		lvSchoolSelect.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent(FWSDQuxianActivity.this,SXDSchoolActivity.class);
				intent.putExtra("bean", sXDSchoolSelectAdapter.getItem(arg2));
				startActivity(intent);
				dialog.dismiss();
			}
		});
	}

	/**
	 * Asks for the groups whose parent id is pg_Id, sent as a string, so for group 7 the body
	 * carries parentId "7" and pioneer_or_gqt "pioneer".
	 */
	private void initData2(final int pg_Id) {
		String url = "http://203.0.113.10:8081/javaServser/service/queryGroup";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "少先队查学校response=" + response);
						// The same "999", "0" and empty filter as the other requests; skipped
						// responses leave the dialog list without an adapter.
						if (!"999".equals(response) && !TextUtils.isEmpty(response) && !"0".equals(response)) {
							sXDSchoolSelectAdapter = new SXDSchoolSelectAdapter(FWSDQuxianActivity.this, JSON.parseArray(response, Pioneers_Group.class));
							lvSchoolSelect.setAdapter(sXDSchoolSelectAdapter);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "少先查学校error=" + error.getMessage());
					}
				}) {
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<String, String>();
				map.put("parentId", pg_Id + "");
				map.put("pioneer_or_gqt", "pioneer");
				Log.i("TAG", "少先队学校params=" + map);
				return map;
			}
		};
		queue.add(request);
	}
	/**
	 * Wires the shared header layout: back finishes the activity, the title shows the group name,
	 * search is hidden, and the right text becomes a role-gated manage button.
	 */
	private void initheadView() {
		View headview = findViewById(R.id.ic_fwsd_quxian_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_gzzuzhi_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_gzzuzhi_item_title);
		tvTitle.setText(pioneers_Group.getPg_Name());
		ImageView ivSearch = (ImageView) headview
				.findViewById(R.id.iv_headview_gzzuzhi_item_search);
		// The search icon is hidden and its listener does nothing, so the header keeps its
		// spacing.
		ivSearch.setVisibility(View.INVISIBLE);
		ivSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		final TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_gzzuzhi_item_queren);
		// The role string must hold an integer, since it goes through Integer.parseInt before the
		// role check.
		tvRight.setText("管理");
		// Only a logged-in user with the matching role sees the manage entry
		if (!TextUtils.isEmpty(CommonEntity.user.getId())
				&& DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()), 2)) {
			tvRight.setVisibility(View.VISIBLE);
		} else {
			tvRight.setVisibility(View.INVISIBLE);
		}
		tvRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Stores the group id, name, role code "C" and parent id in static DataTool fields
				// before opening FWSDGuanliActivity; being static, these values outlive this
				// screen until something overwrites them.
				DataTool.sd_groupid = pioneers_Group.getPg_Id() + "";
				DataTool.sd_groupname = pioneers_Group.getPg_Name();
				DataTool.sd_role = "C";
				DataTool.sd_pg_ParentId = pioneers_Group.getPg_ParentId() + "";
				Intent intent = new Intent(FWSDQuxianActivity.this,FWSDGuanliActivity.class);
				// Passes "xian" under the "shixian" key to FWSDGuanliActivity.
				intent.putExtra("shixian", "xian");
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatch threads so requests still waiting are not sent
		// after the activity is gone; the queue is not restarted, so this activity cannot send
		// requests after it is destroyed.
		queue.stop();
	}
}
