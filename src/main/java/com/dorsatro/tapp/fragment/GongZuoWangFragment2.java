/*
 * Shows one work unit's info text and its member list, and lets some users edit and save that
 * text. DataTool.gongzuotype picks the request set: "0" uses initXX, initCY and diaoJK, and any
 * other value uses initXX2, initCY2 and diaoJK2. Views are looked up through the host activity in
 * onActivityCreated, and a broadcast receiver registered there reruns the loads until
 * onDestroyView unregisters it. Member replies are split into the shared list that a QsAdapter
 * shows, and the adapter's callbacks open a role dialog or a delete dialog for a row.
 */
package com.dorsatro.tapp.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.QsAdapter;
import com.dorsatro.tapp.adapter.QsAdapter.DeleteCallBack;
import com.dorsatro.tapp.adapter.QsAdapter.QuanxianCallBack;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.ZZCYBean;
import com.dorsatro.tapp.ui.gongzuo.GongZuoZuZhiActivity;
import com.dorsatro.tapp.ui.gongzuo.GongZuoZuZhiActivity2;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.WaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GongZuoWangFragment2 extends Fragment {
	private View headview;
	private TextView tvSCZZ;
	private ImageView ivMenu;
	private ImageView ivback;
	private ListView lv;
	private EditText et;
	private ImageView ivBJ;
	private ImageView ivSave;
	/**
	 * Rebuilt from the edit box inside the getParams of diaoJK and diaoJK2, so it holds the text
	 * most recently sent for saving.
	 */
	private String jianjie = "";
	
	/**
	 * Replaced with a new ArrayList at the start of each initCY or initCY2 call, before the
	 * request is queued, and filled only when the reply arrives. The dialogs index into it by
	 * adapter position, so it must stay the same list the current adapter was built on.
	 */
	private List<ZZCYBean> list;
	private QsAdapter adapter;
	/**
	 * Reassigned each time a role dialog opens, so they always point at the checkboxes of the most
	 * recently opened dialog.
	 */
	private CheckBox cb1,cb2,cb3,cb4,cb5,cb6;
	/**
	 * Every request's response and error handler dismisses this wait dialog first.
	 */
	private WaitDialog dialog;
	/**
	 * Every request in this fragment is added to this queue; it is created in onCreateView and
	 * stopped in onDestroyView.
	 */
	private RequestQueue queue;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Created here so the queue and the wait dialog exist before onActivityCreated starts the
		// first loads.
		queue = Volley.newRequestQueue(getActivity());
		dialog = new WaitDialog(getActivity());
		return inflater.inflate(R.layout.layout_gongzuowang_fragment2, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both init methods call getActivity().findViewById, which finds this fragment's views
		// only because they are attached to the activity by the time onActivityCreated runs.
		initheadView();
		initView();
		// The receiver registered with this filter reloads the info text and the member list
		// whenever the refresh action is broadcast.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.refreshMainGongZuoWangFragment2Action");
		intentFilter.addAction("com.refreshMainGongZuoWangFragment2Action");
		getActivity().registerReceiver(receiver, intentFilter);
		// Any gongzuotype value other than "0" takes the second branch; a null value would throw a
		// NullPointerException here.
		if (DataTool.gongzuotype.equals("0")) {
			initXX();
			initCY();
		}else {
			initXX2();
			initCY2();
		}
	}
	
	@Override
	public void onDestroyView() {
		queue.stop();
		// Pairs with the registerReceiver call in onActivityCreated; Android throws
		// IllegalArgumentException when unregistering a receiver that is not registered.
		getActivity().unregisterReceiver(receiver);
		super.onDestroyView();
	}
	
	/**
	 * Posts officeid and, on a reply other than "999", shows it only when it splits on ';' into
	 * exactly five parts, one per line. For example "a;b;c;d;e" fills five lines, while "a;b"
	 * leaves the edit box unchanged. An empty reply changes nothing.
	 */
	private void initXX() {
		String url = "http://203.0.113.10:8081/javaServser//work/queryOfficeinfo";
		StringRequest strRe = new StringRequest(Method.POST, url, new Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				dialog.dismiss();
				Log.i("TAG", "GongZuoWangFragment2组织initXX管理="+response);
				// The reply can arrive after the fragment has been detached; returning here avoids
				// building a Toast or touching views without an activity.
				if (getActivity() == null) {
					return;
				}
				if (!TextUtils.isEmpty(response)) {
					if ("999".equals(response)) {
						Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
					}else {
						String[] re = response.split(";");
						if (re.length == 5) {
							et.setText(re[0]+"\n"+re[1]+"\n"+re[2]+"\n"+re[3]+"\n"+re[4]);
						}
					}
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				dialog.dismiss();
				Log.i("TAG", "组织管理zzziliaoCYerror="+error.getMessage());
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("officeid", DataTool.gongzuoid);
				Log.i("TAG", "团员params="+params);
				return params;
			}
		};
		queue.add(strRe);
	}

	/**
	 * Clears the shared list, then posts groupid and officeid. An empty reply clears the current
	 * adapter, if one exists, and a "999" reply is ignored. Any other reply is split on ';', each
	 * record is parsed by initTest, and a new adapter is built on the list and set on the
	 * ListView.
	 */
	private void initCY() {
		list = new ArrayList<ZZCYBean>();
		String url = "http://203.0.113.10:8081/javaServser//work/queryuserbygroupandoffice";
		StringRequest strRe = new StringRequest(Method.POST, url, new Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				dialog.dismiss();
				Log.i("TAG", "GongZuoWangFragment2组织initCY管理response="+response);
				if (getActivity() == null) {
					return;
				}
				String[] re = response.split(";");
				if (TextUtils.isEmpty(response)) {
					if(adapter != null){
						adapter.clearAll();
					}
				}else {
					if(!"999".equals(response)){
						for (int i = 0; i < re.length; i++) {
							initTest(re[i]);
						}
						// A fresh adapter is built on every load; the first callback opens a role
						// dialog and the second a delete prompt, each for the clicked row
						// position.
						adapter = new QsAdapter(getActivity(), list, new QuanxianCallBack() {
							
							@SuppressLint("InflateParams")
							@Override
							public void click(int position) {
								//设置权限
								AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
								// The dialog is shown before setContentView on its window, so the
								// inflated layout replaces the dialog's own content entirely.
								final AlertDialog dialog = b.create();
								dialog.setCanceledOnTouchOutside(false);
								dialog.show();
								Window window = dialog.getWindow();
								LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								View layout = layoutInflater.inflate(R.layout.dialog_layout_qs, null);
								window.setContentView(layout);
								
								TextView tvName = (TextView) layout.findViewById(R.id.tv_dialog_item_name);
								tvName.setText(list.get(position).getName());
								Button tvQuedin = (Button) layout.findViewById(R.id.btn_dialog_item_quedin);
								Button tvQuxiao = (Button) layout.findViewById(R.id.btn_dialog_item_quxiao);
								// These assignments must come before checkboxSelect, which adds
								// its listeners to whatever the fields point at.
								cb1 = (CheckBox) layout.findViewById(R.id.rb_dialog_rb_guanliyuan);
								cb2 = (CheckBox) layout.findViewById(R.id.rb_dialog_rb_shenheyuan);
								cb3 = (CheckBox) layout.findViewById(R.id.rb_dialog_rb_putongchengyuan);
								cb4 = (CheckBox) layout.findViewById(R.id.cb_dialog_rb_zhiyuanzhe);
								cb5 = (CheckBox) layout.findViewById(R.id.cb_dialog_rb_lianxiwang);
								cb6 = (CheckBox) layout.findViewById(R.id.cb_dialog_rb_fuwuwang);
								
								checkboxSelect();
								
								tvQuedin.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										// Confirming only shows a toast and closes the dialog; the
										// checkbox choice is not sent anywhere.
										Toast.makeText(getActivity(), "确定", Toast.LENGTH_SHORT).show();
										dialog.dismiss();
									}
								});
								tvQuxiao.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
								
							}
						}, new DeleteCallBack() {
							
							@SuppressLint("InflateParams")
							@Override
							public void click(int position) {
								//删除确认
								AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
								final AlertDialog dialog = b.create();
								dialog.setCanceledOnTouchOutside(false);
								dialog.show();
								Window window = dialog.getWindow();
								LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								View layout = layoutInflater.inflate(R.layout.dialog_layout_qs1, null);
								window.setContentView(layout);
								
								TextView tvRen = (TextView) layout.findViewById(R.id.tv_dialog_item2_name);
								// Uses the row's name from the shared list, so position must be
								// within the list the adapter was built on.
								tvRen.setText("是否删除  "+list.get(position).getName()+" ?");
								
								Button btnOK = (Button) layout.findViewById(R.id.btn_dialog_item2_quedin);
								// This button only closes the prompt; the list and the adapter are
								// left unchanged.
								btnOK.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
								Button btnQX = (Button) layout.findViewById(R.id.btn_dialog_item2_quxiao);
								btnQX.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
								
							}
						});
						lv.setAdapter(adapter);
					}
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				dialog.dismiss();
				Log.i("TAG", "组织管理zzziliaoCYerror="+error.getMessage());
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("groupid", DataTool.gongzuobumen);
				params.put("officeid", DataTool.gongzuoid);
				Log.i("TAG", "团员params="+params);
				return params;
			}
		};
		queue.add(strRe);
	}
	
	/**
	 * Splits one record on ',' and takes fields 0, 1 and 2 as id, name and role. For example
	 * "12,abc,1" gives id "12", name "abc" and role "1". Records with fewer than three fields are
	 * skipped, and any extra fields are ignored.
	 */
	private void initTest(String s) {
		String[] re = s.split(",");
		if (re.length>=3) {
			ZZCYBean bean = new ZZCYBean();
			bean.setId(re[0]);
			bean.setName(re[1]);
			bean.setRole(re[2]);
			list.add(bean);
		}
	}
	
	/**
	 * Finds the title, menu, back, list, edit-box and edit/save views in the activity and wires
	 * their click handlers.
	 */
	private void initView() {
		tvSCZZ = (TextView) getActivity().findViewById(R.id.tv_gongzuowang2_suochuzuzhi);
		tvSCZZ.setText(DataTool.gongzuoname);
		ivMenu = (ImageView) getActivity().findViewById(R.id.iv_gongzuowang2_menu);
		ivMenu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Group id "4" opens GongZuoZuZhiActivity2 with no extras; any other id opens
				// GongZuoZuZhiActivity and passes the group id and name as extras.
				if (DataTool.groupid.equals("4")) {
					startActivity(new Intent(getActivity(), GongZuoZuZhiActivity2.class));
				}else {
					Intent intent = new Intent(getActivity(), GongZuoZuZhiActivity.class);
					intent.putExtra("DQstrbm", DataTool.groupid);
					intent.putExtra("DQstrname", DataTool.groupname);
					startActivity(intent);
				}
			}
		});
		
		ivback = (ImageView) getActivity().findViewById(R.id.iv_gongzuowang2_back);
		ivback.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {									//返回
				// Clears the user's gongzuo value before asking the host, through a broadcast, to
				// switch to the main fragment.
				CommonEntity.user.setGongzuo("");
				skipToMainGongZuoWangFragment();
			}
		});
		
		lv = (ListView) getActivity().findViewById(R.id.lv_gongzuo2_xinxi);
		
		et = (EditText) getActivity().findViewById(R.id.et_gongzuo2_xinxi);
		// The info text starts read-only and becomes editable only through the edit icon.
		et.setEnabled(false);
		ivBJ = (ImageView) getActivity().findViewById(R.id.iv_gongzuo2_xinxi_bianji);
		ivSave = (ImageView) getActivity().findViewById(R.id.iv_gongzuo2_xinxi_save);
		// Only roles "0", "1" and "2" get edit and save handlers; for any other role both icons
		// are hidden, so the text stays read-only.
		if(CommonEntity.user.getRole().equals("0") || CommonEntity.user.getRole().equals("1") || CommonEntity.user.getRole().equals("2")){
			ivBJ.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {		//编辑
					ivSave.setVisibility(View.VISIBLE);
					et.setEnabled(true);
					ivBJ.setVisibility(View.INVISIBLE);
				}
			});
			ivSave.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {		//保存
					// The UI returns to read-only before the save request is sent; the request
					// still reads the edit box in its getParams.
					ivBJ.setVisibility(View.VISIBLE);
					ivSave.setVisibility(View.INVISIBLE);
					et.setEnabled(false);
					if (DataTool.gongzuotype.equals("0")) {
						 diaoJK();
					}else {
						 diaoJK2();
					}
				}
			});
		}else {
			ivBJ.setVisibility(View.INVISIBLE);
			ivSave.setVisibility(View.INVISIBLE);
		}
		
		
	}
	
	//保存修改
	private void diaoJK2() {
		// Posts the edited text under id and content. A reply of "0" shows a success toast and
		// copies the edit box into DataTool.jianjie, "999" shows an error toast, and any other
		// reply is silently dropped.
		String url = "http://203.0.113.10:8081/javaServser//work/modifygroup";
		StringRequest strRe = new StringRequest(Method.POST, url, new Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				dialog.dismiss();
				Log.i("TAG", "GongZuoWangFragment2资料编辑response="+response);
				if (getActivity() == null) {
					return;
				}
				if ("0".equals(response)) {
					Toast.makeText(getActivity(), "编辑成功", Toast.LENGTH_SHORT).show();
					// Reads the edit box again when the reply arrives instead of reusing the sent
					// jianjie value.
					DataTool.jianjie = et.getText().toString();
				}else {
					if (!TextUtils.isEmpty(response)) {
						if("999".equals(response)){
							Toast.makeText(getActivity(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				dialog.dismiss();
				Log.i("TAG", "资料编辑error="+error.getMessage());
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", DataTool.gongzuoid);
				jianjie = et.getText().toString();
				// Every ASCII comma becomes a full-width comma before sending; for example "a,b"
				// is sent as "a，b".
				if (jianjie.contains(",")) {
					jianjie = jianjie.replace(",", "，");
				}
				params.put("content", jianjie);
				Log.i("TAG", "资料编辑params="+params);
				return params;
			}
		};
		queue.add(strRe);
	}
	
	//保存修改
	private void diaoJK() {
		// Same flow as diaoJK2, but posts to a different endpoint under the keys officeid and
		// officeinfo.
		String url = "http://203.0.113.10:8081/javaServser//work/updateGroupInfo";
		StringRequest strRe = new StringRequest(Method.POST, url, new Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				dialog.dismiss();
				Log.i("TAG", "GongZuoWangFragment2资料编辑response="+response);
				if (getActivity() == null) {
					return;
				}
				if ("0".equals(response)) {
					Toast.makeText(getActivity(), "编辑成功", Toast.LENGTH_SHORT).show();
					DataTool.jianjie = et.getText().toString();
				}else {
					if (!TextUtils.isEmpty(response)) {
						if("999".equals(response)){
							Toast.makeText(getActivity(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				dialog.dismiss();
				Log.i("TAG", "资料编辑error="+error.getMessage());
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("officeid", DataTool.gongzuoid);
				jianjie = et.getText().toString();
				if (jianjie.contains(",")) {
					jianjie = jianjie.replace(",", "，");
				}
				params.put("officeinfo", jianjie);
				Log.i("TAG", "资料编辑params="+params);
				return params;
			}
		};
		queue.add(strRe);
	}
	
	/**
	 * Fills the shared header include: sets the title and hides both side icons, so the header has
	 * no actions.
	 */
	private void initheadView() {
		headview = getActivity().findViewById(R.id.ic_gongzuowang2_fragment_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_left_right_image_back);
		ivLeft.setVisibility(View.INVISIBLE);
		TextView tvCenter = (TextView) headview.findViewById(R.id.tv_headview_left_right_image_title);
		tvCenter.setText("办公");
		ImageView ivRight = (ImageView) headview.findViewById(R.id.iv_headview_left_right_image_right);
		ivRight.setVisibility(View.INVISIBLE);
	}
	
	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Refreshes the title from DataTool, then checks gongzuotype again. If the type
			// changed since the last load, the other set of requests is used.
			tvSCZZ.setText(DataTool.gongzuoname);
			if (DataTool.gongzuotype.equals("0")) {
				initXX();
				initCY();
			}else {
				initXX2();
				initCY2();
			}
		}
	};
	
	private void skipToMainGongZuoWangFragment() {
		// Sends a broadcast with this action and does nothing else; whatever receives it handles
		// the switch.
		Intent intent = new Intent("com.skipToMainGongZuoWangFragmentAction");
		getActivity().sendBroadcast(intent);
	}
	
	/**
	 * Posts groupid taken from DataTool.gongzuoid and puts the whole reply, ';' separators
	 * included, into the edit box. Only an empty reply takes the error branch, because split
	 * always returns at least one element.
	 */
	private void initXX2(){
		String url = "http://203.0.113.10:8081/javaServser//work/queryLeagueGroupInfo";
		StringRequest strRe = new StringRequest(Method.POST, url, new Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				dialog.dismiss();
				Log.i("TAG", "GongZuoWangFragment2组织信息response="+response);
				if (getActivity() == null) {
					return;
				}
				String[] re = response.split(";");
				if (!TextUtils.isEmpty(response) && re.length>0) {
					et.setText(response);
				}else {
					Toast.makeText(getActivity(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				dialog.dismiss();
				Log.i("TAG", "组织信息zzziliaoCYerror="+error.getMessage());
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("groupid", DataTool.gongzuoid);
				Log.i("TAG", "组织信息params="+params);
				return params;
			}
		};
		queue.add(strRe);
	}

	/**
	 * Like initCY, but posts only id and parses records with initTest2. Here a "999" reply shows
	 * an error toast instead of being ignored.
	 */
	private void initCY2() {
		list = new ArrayList<ZZCYBean>();
		String url = "http://203.0.113.10:8081/javaServser//work/queryuserbygroup";
		StringRequest strRe = new StringRequest(Method.POST, url, new Listener<String>() {
			
			@Override
			public void onResponse(String response) {
				dialog.dismiss();
				Log.i("TAG", "GongZuoWangFragment2组织initCY2管理response="+response);
				if (getActivity() == null) {
					return;
				}
				String[] re = response.split(";");
				if (TextUtils.isEmpty(response)) {
					if(adapter != null){
						adapter.clearAll();
					}
				}else {
					if(!"999".equals(response)){
						for (int i = 0; i < re.length; i++) {
							initTest2(re[i]);
						}
						// Built on the list filled just above; the two dialogs below use the same
						// layouts and handlers as in initCY.
						adapter = new QsAdapter(getActivity(), list, new QuanxianCallBack() {
							
							@SuppressLint("InflateParams")
							@Override
							public void click(int position) {
								//设置权限
								AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
								final AlertDialog dialog = b.create();
								dialog.setCanceledOnTouchOutside(false);
								dialog.show();
								Window window = dialog.getWindow();
								LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								View layout = layoutInflater.inflate(R.layout.dialog_layout_qs, null);
								window.setContentView(layout);
								TextView tvName = (TextView) layout.findViewById(R.id.tv_dialog_item_name);
								// Reads the name from the shared list by the clicked position.
								tvName.setText(list.get(position).getName());
								Button tvQuedin = (Button) layout.findViewById(R.id.btn_dialog_item_quedin);
								Button tvQuxiao = (Button) layout.findViewById(R.id.btn_dialog_item_quxiao);
								cb1 = (CheckBox) layout.findViewById(R.id.rb_dialog_rb_guanliyuan);
								cb2 = (CheckBox) layout.findViewById(R.id.rb_dialog_rb_shenheyuan);
								cb3 = (CheckBox) layout.findViewById(R.id.rb_dialog_rb_putongchengyuan);
								cb4 = (CheckBox) layout.findViewById(R.id.cb_dialog_rb_zhiyuanzhe);
								cb5 = (CheckBox) layout.findViewById(R.id.cb_dialog_rb_lianxiwang);
								cb6 = (CheckBox) layout.findViewById(R.id.cb_dialog_rb_fuwuwang);
								
								// Makes the six role boxes of this dialog mutually exclusive.
								checkboxSelect();
								
								tvQuedin.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										Toast.makeText(getActivity(), "确定", Toast.LENGTH_SHORT).show();
										dialog.dismiss();
									}
								});
								tvQuxiao.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
								
							}
						}, new DeleteCallBack() {
							
							@SuppressLint("InflateParams")
							@Override
							public void click(int position) {
								//删除确认
								AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
								final AlertDialog dialog = b.create();
								dialog.setCanceledOnTouchOutside(false);
								dialog.show();
								Window window = dialog.getWindow();
								LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								View layout = layoutInflater.inflate(R.layout.dialog_layout_qs1, null);
								window.setContentView(layout);
								
								TextView tvRen = (TextView) layout.findViewById(R.id.tv_dialog_item2_name);
								// Uses the row's name from the shared list, so position must be
								// within the list the adapter was built on.
								tvRen.setText("是否删除  "+list.get(position).getName()+" ?");
								Button btnOK = (Button) layout.findViewById(R.id.btn_dialog_item2_quedin);
								// This button only closes the prompt; the list and the adapter are
								// left unchanged.
								btnOK.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
								Button btnQX = (Button) layout.findViewById(R.id.btn_dialog_item2_quxiao);
								btnQX.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
								
							}
						});
						lv.setAdapter(adapter);
					}else {
						Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}, new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				dialog.dismiss();
				Log.i("TAG", "组织管理zzziliaoCYerror="+error.getMessage());
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", DataTool.gongzuoid);
				Log.i("TAG", "团员params="+params);
				return params;
			}
		};
		queue.add(strRe);
	}
	
	/**
	 * Same parsing as initTest: fields 0 to 2 become id, name and role, and records with fewer
	 * than three fields are skipped.
	 */
	private void initTest2(String s) {
		String[] re = s.split(",");
		if (re.length>=3) {
			ZZCYBean bean = new ZZCYBean();
			bean.setId(re[0]);
			bean.setName(re[1]);
			bean.setRole(re[2]);
			list.add(bean);
		}
	}
	
	/**
	 * Each box's listener unchecks the other five when it becomes checked, so at most one box is
	 * checked, much like a radio group. Unchecking a box leaves none checked, and the unchecking
	 * calls reach the other listeners with isChecked false, which do nothing, so they cannot loop.
	 */
	private void checkboxSelect() {
		cb1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Only a change to checked clears the others; any checked states the layout gives
				// the boxes before these listeners are set are left as they are.
				if (isChecked) {
					cb2.setChecked(false);
					cb3.setChecked(false);
					cb4.setChecked(false);
					cb5.setChecked(false);
					cb6.setChecked(false);
				}
			}
		});
		cb2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					cb1.setChecked(false);
					cb3.setChecked(false);
					cb4.setChecked(false);
					cb5.setChecked(false);
					cb6.setChecked(false);
				}
			}
		});
		cb3.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					cb1.setChecked(false);
					cb2.setChecked(false);
					cb4.setChecked(false);
					cb5.setChecked(false);
					cb6.setChecked(false);
				}
			}
		});
		cb4.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					cb1.setChecked(false);
					cb2.setChecked(false);
					cb3.setChecked(false);
					cb5.setChecked(false);
					cb6.setChecked(false);
				}
			}
		});
		cb5.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					cb1.setChecked(false);
					cb2.setChecked(false);
					cb3.setChecked(false);
					cb4.setChecked(false);
					cb6.setChecked(false);
				}
			}
		});
		cb6.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					cb1.setChecked(false);
					cb2.setChecked(false);
					cb3.setChecked(false);
					cb4.setChecked(false);
					cb5.setChecked(false);
				}
			}
		});
	}

}
