/*
 * Shows the applications to join a circle's activities in one of two modes, chosen by the "sp"
 * extra: "wei" lists pending applications with checkboxes for batch approval or rejection, and any
 * other value lists audited ones as plain text. Both modes POST the circle id from the "bean"
 * extra to the same query endpoint, parse the JSON array into listbean and build a parallel list
 * of display strings, so one row position indexes both. In pending mode the nested adapter records
 * checked positions in intlist, and the yes and no buttons turn those positions into Audit records
 * sent as one JSON batch; a successful batch closes the screen. onResume reloads the list only
 * once an adapter from an earlier load exists.
 */
package com.dorsatro.tapp.ui.lianxi.hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.lianxi.Audit;
import com.dorsatro.tapp.bean.lianxi.Circle;
import com.dorsatro.tapp.bean.lianxi.Circle_ActivityApply;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LXHDCYShenpiActivity extends Activity {

	private View headview;
	private LinearLayout layoutP;
	private TextView tvY;
	private TextView tvN;
	private CheckBox cbQuxiao;
	private CheckBox cbQuan;
	private ListView lv;

	/**
	 * Set only in audited mode after a successful query; onResume uses its presence to decide
	 * whether to reload.
	 */
	private ArrayAdapter<String> arrayadapter;

	// 在初始化方法中实例化
	private RequestQueue queue;
	private Context context;
	/**
	 * Mode flag from the launching intent; "wei" selects the pending view, and any other value,
	 * including a missing extra, selects the audited view.
	 */
	private String sp = "";
	/**
	 * Circle read from the intent; its Ca_Id is sent as circleid by both queries.
	 */
	private Circle bean;

	/**
	 * Positions of checked rows in pending mode, in the order they were checked and without
	 * duplicates; the row checkbox listener adds and removes them, and onResume clears them on
	 * reload.
	 */
	private ArrayList<Integer> intlist = new ArrayList<Integer>();
	/**
	 * Reused buffer for the batch audit; each button tap clears and refills it.
	 */
	private List<Audit> swlist = new ArrayList<Audit>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxhdcyshenpi);
		queue = Volley.newRequestQueue(this);
		context = this;
		sp = this.getIntent().getStringExtra("sp");
		bean = (Circle) this.getIntent().getSerializableExtra("bean");
		// initheadView reads sp for the title, so sp must be read first; initView must run before
		// the load, because the response handlers write to lv and the branch below uses layoutP.
		initheadView();
		initView();
		if ("wei".equals(sp)) {
			layoutP.setVisibility(View.VISIBLE);
			initWei();
		} else {
			initYi();
			layoutP.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On the first resume after onCreate the adapters are still null because the query is
		// asynchronous, so no second request goes out; later resumes clear the rows and selections
		// and query again.
		if ("wei".equals(sp)) {
			if (cyadapter != null) {
				cyadapter.onclear();
				// Old positions would point into the new listbean, so they are dropped together
				// with the rows.
				intlist.clear();
				initWei();
			}
		} else {
			// In audited mode a reload happens only if a previous query produced an adapter; a
			// first reply of "0" or an error leaves it null.
			if (arrayadapter != null) {
				arrayadapter.clear();
				initYi();
			}
		}
	}

	/**
	 * Parallel to list: row i displays listbean.get(i), which the item click and the audit buttons
	 * rely on.
	 */
	private ArrayList<Circle_ActivityApply> listbean;
	private ArrayList<String> list;
	/**
	 * Creates fresh lists before each query, so a reload never appends to the old rows.
	 */
	private void initYi() {
		list = new ArrayList<String>();
		listbean = new ArrayList<Circle_ActivityApply>();
		String url = "http://203.0.113.10:8081/javaServser/connection/queryCircleApply";
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						// 这里的response就是请求网络返回来的数据
						Log.i("TAG", "圈子活动查询审批resposne=" + response);
						// A reply of "0" leaves list empty and the current adapter untouched,
						// "999" shows a toast, and any other reply is parsed as a JSON array of
						// applications.
						if (!"0".equals(response)) {
							if (!"999".equals(response)) {
								listbean = (ArrayList<Circle_ActivityApply>) JSON
										.parseArray(response,
												Circle_ActivityApply.class);
								for (int i = 0; i < listbean.size(); i++) {
									// The status is compared as text, so only a value that prints
									// as 1 reads as agreed and every other value is shown as
									// refused; for example, two entries with status 1 and 0 give
									// one 已同意 row and one 已拒绝 row.
									if ("1".equals(new StringBuilder(String
											.valueOf(listbean.get(i)
													.getAa_Status()))
											.toString())) {
										list.add("已同意"
												+ listbean.get(i)
														.getAa_UserName()
												+ "参加"
												+ listbean.get(i)
														.getAa_ActivityName()
												+ "活动");
									} else {
										list.add("已拒绝"
												+ listbean.get(i)
														.getAa_UserName()
												+ "参加"
												+ listbean.get(i)
														.getAa_ActivityName()
												+ "活动");
									}

								}
								// Each successful load replaces any earlier adapter.
								arrayadapter = new ArrayAdapter<String>(
										context,
										android.R.layout.simple_list_item_1,
										list);
								lv.setAdapter(arrayadapter);
							} else {
								Toast.makeText(context, "网络异常，请稍后重试",
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				}, new Response.ErrorListener() {

					// A network failure only logs and shows a toast; the list keeps whatever it
					// showed.
					@Override
					public void onErrorResponse(VolleyError error) {
						// 这里的error就是请求网络失败返回来的错误信息
						Log.i("TAG", "圈子活动查询审批resposne=" + error.getMessage());
						Toast.makeText(context, "网络繁忙，请稍后重试",
								Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// 在这里设置需要post的参数
				params.put("circleid",
						new StringBuilder(String.valueOf(bean.getCa_Id()))
								.toString());
				// The audited view asks for status 3, while the pending view sends 2 with the same
				// url and circleid.
				params.put("status", "3");
				Log.i("TAG", "圈子活动查询审批params=" + params);
				return params;
			}
		};
		// START 将刚刚创建的StringRequest对象添加到RequestQueue当中去，这样请求就开始执行所了
		queue.add(stringRequest);
	}

	/**
	 * Builds one "user 申请参加 activity 活动" string per application, in server order, then a new
	 * checkbox adapter.
	 */
	private void initWei() {
		list = new ArrayList<String>();
		listbean = new ArrayList<Circle_ActivityApply>();
		String url = "http://203.0.113.10:8081/javaServser/connection/queryCircleApply";
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						// 这里的response就是请求网络返回来的数据
						Log.i("TAG", "联系活动查询审批resposne=" + response);
						if (!"0".equals(response)) {
							if (!"999".equals(response)) {
								listbean = (ArrayList<Circle_ActivityApply>) JSON
										.parseArray(response,
												Circle_ActivityApply.class);
								for (int i = 0; i < listbean.size(); i++) {
									list.add(new StringBuilder(String
											.valueOf(listbean.get(i)
													.getAa_UserName()))
											.append("申请参加")
											.append(listbean.get(i)
													.getAa_ActivityName())
											.append("活动").toString());
								}
								// A new adapter brings a new, all-false selection map; onResume
								// clears intlist separately.
								cyadapter = new LXHDCYSPAdapter(context, list);
								lv.setAdapter(cyadapter);
							} else {
								Toast.makeText(context, "网络异常，请稍后重试",
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// 这里的error就是请求网络失败返回来的错误信息
						Log.i("TAG", "联系活动查询审批resposne=" + error.getMessage());
						Toast.makeText(context, "网络繁忙，请稍后重试",
								Toast.LENGTH_SHORT).show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// 在这里设置需要post的参数
				params.put("circleid",
						new StringBuilder(String.valueOf(bean.getCa_Id()))
								.toString());
				params.put("status", "2");
				Log.i("TAG", "联系活动查询审批params=" + params);
				return params;
			}
		};
		queue.add(stringRequest);
	}

	private void initView() {
		layoutP = (LinearLayout) this
				.findViewById(R.id.layout_lx_hd_cyshenpi_layout);
		tvY = (TextView) this.findViewById(R.id.tv_lx_hd_cyshenpi_yes);
		tvY.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Does nothing when no row is checked. Each checked position is mapped back to its
				// application id through listbean; for example, intlist [2, 0] yields two Audit
				// entries with status 1, for listbean items 2 and 0, in that order.
				if (intlist.size() > 0) {
					swlist.clear();
					for (int i = 0; i < intlist.size(); i++) {
						Audit a = new Audit();
						a.setId(listbean.get(intlist.get(i)).getAa_Id());
						a.setStatus(1);
						// Integer.parseInt throws NumberFormatException if the logged-in user's id
						// is not numeric text.
						a.setAuditid(Integer.parseInt(CommonEntity.user.getId()));
						swlist.add(a);
					}
					Gson gson = new Gson();
					// The whole batch travels as one JSON array in the audit form field; s is
					// final so that getParams can read it.
					final String s = gson.toJson(swlist);
					String url = "http://203.0.113.10:8081/javaServser/connection/auditCircleApplyList";
					StringRequest stringRequest = new StringRequest(
							Request.Method.POST, url, new Response.Listener<String>() {

								@Override
								public void onResponse(String response) {
									// 这里的response就是请求网络返回来的数据
									Log.i("TAG", "联系活动批量审批同意resposne="
											+ response);
									// For the audit endpoint "0" means success, so the screen
									// closes; "999" shows a toast and any other reply is ignored.
									if ("0".equals(response)) {
										Toast.makeText(context, "审批成功",
												Toast.LENGTH_SHORT).show();
										finish();
									} else {
										if ("999".equals(response)) {
											Toast.makeText(context,
													"网络异常，请稍后重试",
													Toast.LENGTH_SHORT).show();
										}
									}
								}
							}, new Response.ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError error) {
									// 这里的error就是请求网络失败返回来的错误信息
									Log.i("TAG", "联系活动批量审批同意resposne="
											+ error.getMessage());
									Toast.makeText(context, "网络繁忙，请稍后重试",
											Toast.LENGTH_SHORT).show();
								}
							}) {
						@Override
						protected Map<String, String> getParams() {
							Map<String, String> params = new HashMap<String, String>();
							// 在这里设置需要post的参数
							params.put("audit", s);
							Log.i("TAG", "联系活动批量审批同意params=" + params);
							return params;
						}
					};
					queue.add(stringRequest);
				}
			}
		});
		tvN = (TextView) this.findViewById(R.id.tv_lx_hd_cyshenpi_no);
		tvN.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Same batch flow as the yes button, differing only in status 0 and the log text.
				if (intlist.size() > 0) {
					swlist.clear();
					for (int i = 0; i < intlist.size(); i++) {
						Audit a = new Audit();
						a.setId(listbean.get(intlist.get(i)).getAa_Id());
						a.setStatus(0);
						a.setAuditid(Integer.parseInt(CommonEntity.user.getId()));
						swlist.add(a);
					}
					Gson gson = new Gson();
					final String s = gson.toJson(swlist);
					String url = "http://203.0.113.10:8081/javaServser/connection/auditCircleApplyList";
					StringRequest stringRequest = new StringRequest(
							Request.Method.POST, url, new Response.Listener<String>() {

								@Override
								public void onResponse(String response) {
									// 这里的response就是请求网络返回来的数据
									Log.i("TAG", "联系活动批量审批拒绝resposne="
											+ response);
									if ("0".equals(response)) {
										Toast.makeText(context, "审批成功",
												Toast.LENGTH_SHORT).show();
										finish();
									} else {
										if ("999".equals(response)) {
											Toast.makeText(context,
													"网络异常，请稍后重试",
													Toast.LENGTH_SHORT).show();
										}
									}
								}
							}, new Response.ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError error) {
									// 这里的error就是请求网络失败返回来的错误信息
									Log.i("TAG", "联系活动批量审批拒绝resposne="
											+ error.getMessage());
									Toast.makeText(context, "网络繁忙，请稍后重试",
											Toast.LENGTH_SHORT).show();
								}
							}) {
						@Override
						protected Map<String, String> getParams() {
							Map<String, String> params = new HashMap<String, String>();
							// 在这里设置需要post的参数
							params.put("audit", s);
							Log.i("TAG", "联系活动批量审批拒绝params=" + params);
							return params;
						}
					};
					queue.add(stringRequest);
				}
			}
		});
		cbQuxiao = (CheckBox) this
				.findViewById(R.id.cb_lx_hd_cyshenpi_cb_cancel);
		cbQuan = (CheckBox) this
				.findViewById(R.id.cb_lx_hd_cyshenpi_cb_quanxuan);
		// Checking cancel unchecks select-all and clears every selection flag, then redraws;
		// unchecking it changes nothing while rows exist. With no rows the two boxes are kept
		// opposite each other.
		cbQuxiao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (list.size() > 0) {
					if (arg1) {
						cbQuan.setChecked(false);
						for (int i = 0; i < list.size(); i++) {
							if (cyadapter.getIsSelected().get(i)) {
								cyadapter.getIsSelected().put(i, false);
							}
						}
						// Redrawing rebinds the rows, and a row whose checkbox state changes goes
						// through its listener, which updates intlist.
						dataChanged();
					}
				} else {
					if (arg1) {
						cbQuan.setChecked(false);
					} else {
						cbQuan.setChecked(true);
					}
				}

			}
		});
		// Checking select-all unchecks cancel and marks every position true; the unchecking that
		// the cancel box triggers arrives with arg1 false and is ignored while rows exist.
		cbQuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (list.size() > 0) {
					if (arg1) {
						cbQuxiao.setChecked(false);
						for (int i = 0; i < list.size(); i++) {
							cyadapter.getIsSelected().put(i, true);
						}
						dataChanged();
					}
				} else {
					// With no rows, unchecking select-all checks cancel, whose listener then sets
					// select-all to false, which is already its state, so the exchange stops
					// there.
					if (arg1) {
						cbQuxiao.setChecked(false);
					} else {
						cbQuxiao.setChecked(true);
					}
				}
			}
		});
		lv = (ListView) this.findViewById(R.id.lv_lx_hd_cyshenpi);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Positions match listbean indexes, so the tapped application and the current mode
				// go to the detail screen.
				Intent iten = new Intent(context,
						LXHDCYShenpiDetailActivity.class);
				iten.putExtra("bean", (Serializable) listbean.get(arg2));
				iten.putExtra("sp", sp);
				startActivity(iten);
			}
		});
	}

	/**
	 * Called only from the listeners of the pending-mode bar, where cyadapter has been built.
	 */
	private void dataChanged() {
		cyadapter.notifyDataSetChanged();
	}

	/**
	 * 顶部头标
	 */
	private void initheadView() {
		headview = this.findViewById(R.id.ic_lx_hd_cyshenpi__headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		// The title follows the mode, and the right-hand header text is hidden.
		if ("wei".equals(sp)) {
			tvTitle.setText("未审批");
		} else {
			tvTitle.setText("已审批");
		}
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}


	/**
	 * Set by initWei on each successful pending query; stays null in audited mode.
	 */
	LXHDCYSPAdapter cyadapter;
	/**
	 * Checkbox list adapter that keeps each position's selection in isSelected rather than in the
	 * recycled views, so checks survive scrolling and rebinding.
	 */
	public class LXHDCYSPAdapter extends BaseAdapter {

		Context context;
		LayoutInflater inflater;
		List<String> slist;
		// 用来控制CheckBox的选中状况
		HashMap<Integer, Boolean> isSelected;

		public LXHDCYSPAdapter(Context context, List<String> slist2) {
			this.context = context;
			this.slist = slist2;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			isSelected = new HashMap<Integer, Boolean>();
			initDate();
		}

		// 初始化isSelected的数据
		private void initDate() {
			// Iterates the activity's list field, the same object initWei passes in as slist, so
			// every position starts unselected.
			for (int i = 0; i < list.size(); i++) {
				getIsSelected().put(i, false);
			}
		}

		public int getCount() {

			return slist.size();
		}

		public String getItem(int position) {

			return slist.get(position);
		}

		public long getItemId(int position) {

			return position;
		}

		/**
		 * Returns the live map; the outer listeners change it directly and then call
		 * notifyDataSetChanged.
		 */
		public HashMap<Integer, Boolean> getIsSelected() {
			return isSelected;
		}

		public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
			this.isSelected = isSelected;
		}

		class ViewHolder {
			CheckBox cb;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// convertView为null的时候初始化convertView。

			ViewHolder vh = null;
			if (convertView == null) {
				vh = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.item_lv_lxqz_cyshenpi, parent, false);
				vh.cb = (CheckBox) convertView
						.findViewById(R.id.cb_lv_item_lxqz_cyshenpi);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			String s = getItem(position);
			vh.cb.setText(s);
			// The listener is replaced before setChecked, so a recycled view's old listener cannot
			// write to its former position; setChecked then fires this listener only on a state
			// change, keeping the map and intlist in step for this position.
			vh.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
					getIsSelected().put(position, arg1);
					if (arg1) {
						if (!intlist.contains(position)) {
							intlist.add(position);
						}
					} else {
						intlist.remove(Integer.valueOf(position));
					}
				}
			});
			// Unboxing relies on initDate having put an entry for every position.
			vh.cb.setChecked(getIsSelected().get(position));
			return convertView;
		}

		/**
		 * Clears the list passed in by initWei, so the rows vanish at once, before the reload
		 * builds a new adapter.
		 */
		public void onclear() {
			if (this.slist != null) {
				this.slist.clear();
			}
			this.notifyDataSetChanged();
		}
	}

}
