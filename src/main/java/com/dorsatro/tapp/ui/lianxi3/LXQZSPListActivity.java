/*
 * Shows circles fetched from the server for review, in one of two modes picked by the "sp" intent
 * extra: "wei" loads status 2 entries into a checkbox adapter and shows the batch bar, and any
 * other value loads status 3 entries into a plain text list. In checkbox mode each row records its
 * position in intlist and in the adapter's isSelected map, and the two header checkboxes set those
 * map entries in bulk. The yes and no buttons turn intlist into Audit objects posted as JSON. list
 * and listbean are rebuilt on each load and must stay index-aligned, since selections and taps
 * index listbean by row position.
 */
package com.dorsatro.tapp.ui.lianxi3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.lianxi.Audit;
import com.dorsatro.tapp.bean.lianxi.Circle;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LXQZSPListActivity extends Activity {
	/**
	 * Created in onCreate and stopped in onDestroy; every request in this screen goes through it.
	 */
	private RequestQueue queue;
	private Context context;
	private View headview;
	/**
	 * Stays null until the first "wei" reply arrives; onResume checks it before reloading.
	 */
	private LXHDCYSPAdapter cyadapter;
	private ListView lv;
	/**
	 * Display strings, one per row, in the same order as listbean.
	 */
	private ArrayList<String> list;
	/**
	 * Parsed circles; a row position is used directly as an index here.
	 */
	private ArrayList<Circle> listbean;
	/**
	 * A missing extra gives null, which falls to the non-"wei" branch because "wei".equals(null)
	 * is false.
	 */
	private String sp = "";
	private TextView tvN;
	private TextView tvY;
	private ArrayAdapter<String> arrayadapter;
	private CheckBox cbQuxiao;// 取消checkbox
	private CheckBox cbQuan; // 全选checkbox
	private LinearLayout layoutP;
	/**
	 * 存放选中的位置
	 */
	private ArrayList<Integer> intlist = new ArrayList<Integer>();
	/**
	 * Rebuilt on each button press to hold the batch that is serialized and sent.
	 */
	private List<Audit> swlist = new ArrayList<Audit>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxqzsplist);
		queue = Volley.newRequestQueue(this);
		context = this;
		// sp must be read before initheadView, which picks the title from it, and initView must
		// run before the load so lv and layoutP exist when the reply arrives.
		sp = getIntent().getStringExtra("sp");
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
		// Reloads only once an adapter exists, i.e. after an earlier reply; clearing intlist drops
		// selections whose positions would not match the new rows.
		if ("wei".equals(sp)) {
			if (cyadapter != null) {
				cyadapter.clear();
				intlist.clear();
				initWei();
			}
		} else {
			if (arrayadapter != null) {
				arrayadapter.clear();
				initYi();
			}
		}
	}

	private void initView() {
		layoutP = (LinearLayout) findViewById(R.id.layout_lxqzsplist_layout);
		tvY = (TextView) findViewById(R.id.tv_lxqzsplist_yes);
		tvY.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing is sent when no row is checked. Each checked position indexes listbean
				// for the circle id, this button sends status 1, and the auditor id comes from the
				// user id, which Integer.parseInt throws on if it is not numeric.
				if (intlist.size() > 0) {
					swlist.clear();
					for (int i = 0; i < intlist.size(); i++) {
						Audit a = new Audit();
						a.setId(listbean.get(intlist.get(i)).getCa_Id());
						a.setStatus(1);
						a.setAuditid(Integer
								.parseInt(CommonEntity.user.getId()));
						swlist.add(a);
					}
					Gson g = new Gson();
					// Serialized once here; the final copy is captured by getParams, which Volley
					// calls when sending, as form field "audit".
					final String sval = g.toJson(swlist);
					String url = "http://203.0.113.10:8081/javaServser/connection/auditCircle";
					StringRequest sr = new StringRequest(Method.POST, url,
							new Response.Listener<String>() {

								@Override
								public void onResponse(String response) {
									Log.i("TAG", "圈子批量审批同意resposne="
											+ response);
									// Reply "0" closes the screen, "999" shows a toast, and any
									// other body only reaches the log.
									if ("0".equals(response)) {
										Toast.makeText(context, "审批成功",
												Toast.LENGTH_SHORT).show();
										finish();
									} else if ("999".equals(response)) {
										Toast.makeText(context, "网络异常，请稍后重试",
												Toast.LENGTH_SHORT).show();
									}
								}
							}, new Response.ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError err) {
									Log.i("TAG", "圈子批量审批同意resposne="
											+ err.getMessage());
									Toast.makeText(context, "网络繁忙，请稍后重试",
											Toast.LENGTH_SHORT).show();
								}
							}) {
						@Override
						protected Map<String, String> getParams()
								throws AuthFailureError {
							Map<String, String> map = new HashMap<String, String>();
							map.put("audit", sval);
							Log.i("TAG", "圈子批量审批同意params=" + map);
							return map;
						}
					};
					queue.add(sr);
				}

			}
		});
		tvN = (TextView) findViewById(R.id.tv_lxqzsplist_no);
		tvN.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (intlist.size() > 0) {
					swlist.clear();
					for (int i = 0; i < intlist.size(); i++) {
						Audit a = new Audit();
						a.setId(listbean.get(intlist.get(i)).getCa_Id());
						// Same flow as the approve button except that status 0 is sent.
						a.setStatus(0);
						a.setAuditid(Integer
								.parseInt(CommonEntity.user.getId()));
						swlist.add(a);
					}
					Gson g = new Gson();
					final String sval = g.toJson(swlist);
					String url = "http://203.0.113.10:8081/javaServser/connection/auditCircle";
					StringRequest sr = new StringRequest(Method.POST, url,
							new Response.Listener<String>() {

								@Override
								public void onResponse(String response) {
									Log.i("TAG", "圈子批量审批拒绝resposne="
											+ response);
									if ("0".equals(response)) {
										Toast.makeText(context, "审批成功",
												Toast.LENGTH_SHORT).show();
										finish();
									} else if ("999".equals(response)) {
										Toast.makeText(context, "网络异常，请稍后重试",
												Toast.LENGTH_SHORT).show();
									}
								}
							}, new Response.ErrorListener() {

								@Override
								public void onErrorResponse(VolleyError err) {
									Log.i("TAG", "圈子批量审批拒绝resposne="
											+ err.getMessage());
									Toast.makeText(context, "网络繁忙，请稍后重试",
											Toast.LENGTH_SHORT).show();
								}
							}) {
						@Override
						protected Map<String, String> getParams()
								throws AuthFailureError {
							Map<String, String> map = new HashMap<String, String>();
							map.put("audit", sval);
							Log.i("TAG", "圈子批量审批拒绝params=" + map);
							return map;
						}
					};
					queue.add(sr);
				}
			}
		});
		cbQuxiao = (CheckBox) findViewById(R.id.cb_lxqzsplist_cb_cancel);
		cbQuan = (CheckBox) findViewById(R.id.cb_lxqzsplist_cb_quanxuan);
		cbQuxiao.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean b) {
				// With no rows the two header boxes only mirror each other: checking one unchecks
				// the other, and unchecking one checks the other.
				if (list.size() <= 0) {
					if (b) {
						cbQuan.setChecked(false);
					} else {
						cbQuan.setChecked(true);
					}
				} else {
					// With rows, only checking acts: it unchecks select-all and sets every map
					// entry false, while unchecking does nothing. The redraw makes each visible
					// row re-read the map, and that row's listener then updates intlist.
					if (b) {
						cbQuan.setChecked(false);

						for (int i = 0; i < list.size(); i++) {
							if (cyadapter.getIsSelected().get(i)) {
								cyadapter.getIsSelected().put(i, false);
							}
						}
						// 通知数据发生变化
						dataChanged();
					}
				}
			}
		});
		cbQuan.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean b) {
				if (list.size() <= 0) {
					if (b) {
						cbQuxiao.setChecked(false);
					} else {
						cbQuxiao.setChecked(true);
					}
				} else {
					// Unchecking the cancel box fires its listener with false, which does nothing
					// here, so the two listeners do not loop.
					if (b) {
						cbQuxiao.setChecked(false);
						for (int i = 0; i < list.size(); i++) {
							cyadapter.getIsSelected().put(i, true);
						}
						// 通知数据发生变化
						dataChanged();
					}
				}
			}
		});
		lv = (ListView) findViewById(R.id.lv_lxqzsplist_lv);
		// position indexes listbean directly; no header view is added to lv, so row and index line
		// up. sp is passed on so the detail screen knows the mode.
		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent(context, LXQZSPDetailActivity.class);
				i.putExtra("bean", listbean.get(position));
				i.putExtra("sp", sp);
				startActivity(i);
			}
		});
	}

	/**
	 * Makes each checkbox row re-read isSelected through getView.
	 */
	private void dataChanged() {
		cyadapter.notifyDataSetChanged();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_lxqzsplist_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		if ("wei".equals(sp)) {
			tvTitle.setText("未审批");
		} else {
			tvTitle.setText("已审批");
		}
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initYi() {
		// Fresh lists before the request drop the rows of any earlier load; the adapter is
		// replaced only when a JSON array reply arrives.
		list = new ArrayList<String>();
		listbean = new ArrayList<Circle>();
		String url = "http://203.0.113.10:8081/javaServser/connection/queryCircleOfAuditing";
		StringRequest sr = new StringRequest(Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "联系活动查询审批resposne=" + response);
						// Reply "0" adds nothing, "999" shows a toast, and anything else is parsed
						// as a JSON array of Circle.
						if ("0".equals(response)) {

						} else if ("999".equals(response)) {
							Toast.makeText(context, "网络异常，请稍后重试",
									Toast.LENGTH_SHORT).show();
						} else {
							listbean = (ArrayList) JSON.parseArray(response,
									Circle.class);
							for (int i = 0; i < listbean.size(); i++) {
								// Concatenating "" makes the compare work whatever type
								// getCa_Status returns. Status 1 with user U and title T gives
								// "已同意U创建T圈子"; any other value, null included, gives the 已拒绝
								// prefix.
								if ("1".equals(listbean.get(i).getCa_Status()
										+ "")) {
									list.add("已同意"
											+ listbean.get(i).getCa_UserName()
											+ "创建" + listbean.get(i).getCa_Title()
											+ "圈子");
								} else {
									list.add("已拒绝"
											+ listbean.get(i).getCa_UserName()
											+ "创建" + listbean.get(i).getCa_Title()
											+ "圈子");
								}
							}
							arrayadapter = new ArrayAdapter<String>(context,
									android.R.layout.simple_list_item_1, list);
							lv.setAdapter(arrayadapter);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError err) {
						Log.i("TAG", "联系活动查询审批resposne=" + err.getMessage());
						Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT)
								.show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				// Apart from building plain text rows, the only difference from initWei's request
				// is status "3" here versus "2" there.
				map.put("status", "3");
				Log.i("TAG", "联系活动查询审批params=" + map);
				return map;
			}
		};
		queue.add(sr);
	}

	private void initWei() {
		list = new ArrayList<String>();
		listbean = new ArrayList<Circle>();
		String url = "http://203.0.113.10:8081/javaServser/connection/queryCircleOfAuditing";
		StringRequest sr = new StringRequest(Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "联系活动查询审批resposne=" + response);
						if ("0".equals(response)) {

						} else if ("999".equals(response)) {
							Toast.makeText(context, "网络异常，请稍后重试",
									Toast.LENGTH_SHORT).show();
						} else {
							listbean = (ArrayList) JSON.parseArray(response,
									Circle.class);
							for (int i = 0; i < listbean.size(); i++) {
								// For user U and title T the row text is "U申请创建T圈子".
								list.add(listbean.get(i).getCa_UserName()
										+ "申请创建"
										+ listbean.get(i).getCa_Title() + "圈子");
							}
							// A new adapter per load means isSelected starts all false for the new
							// rows; on reload intlist was already cleared by onResume.
							cyadapter = new LXHDCYSPAdapter(context, list);
							lv.setAdapter(cyadapter);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError err) {
						Log.i("TAG", "联系活动查询审批resposne=" + err.getMessage());
						Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT)
								.show();
					}
				}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("status", "2");
				Log.i("TAG", "联系活动查询审批params=" + map);
				return map;
			}
		};
		queue.add(sr);
	}

	/**
	 * Checkbox rows over a list of strings. Checked state is kept per position in isSelected so
	 * that recycled row views show the right state.
	 */
	public class LXHDCYSPAdapter extends BaseAdapter {
		Context context;
		List<String> slist;
		LayoutInflater inflater;
		/**
		 * 用来控制CheckBox的选中状况
		 */
		HashMap<Integer, Boolean> isSelected;

		public LXHDCYSPAdapter(Context context, List<String> slist) {
			this.context = context;
			this.slist = slist;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			isSelected = new HashMap<Integer, Boolean>();
			// 初始化数据
			initDate();
		}

		/**
		 * Every position needs an entry before getView, because setChecked unboxes the map value;
		 * this reads the activity's list, which is the same object passed in as slist.
		 */
		private void initDate() {
			for (int i = 0; i < list.size(); i++) {
				getIsSelected().put(i, false);
			}
		}

		/**
		 * 清除数据
		 */
		public void clear() {
			// slist is the activity's list object, so this also empties the list the activity
			// appended to.
			slist.clear();
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return slist.size();
		}

		@Override
		public String getItem(int position) {
			return slist.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public HashMap<Integer, Boolean> getIsSelected() {
			return isSelected;
		}

		public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
			this.isSelected = isSelected;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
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
			// A new listener is attached before setChecked, so the listener of a recycled view,
			// which is bound to another position, is not the one that fires.
			vh.cb.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean b) {
					// Keeps isSelected and intlist in step. The contains check keeps positions
					// unique, and Integer.valueOf makes remove work by value rather than by index.
					getIsSelected().put(position, b);
					if (b) {

						if (!intlist.contains(position)) {
							intlist.add(position);
						}
					} else {
						intlist.remove(Integer.valueOf(position));
					}
				}
			});
			// 根据isSelected来设置checkbox的选中状况
			vh.cb.setChecked(getIsSelected().get(position));
			return convertView;
		}

		public void onclear() {
			// Like clear, but it tolerates a null slist.
			if (slist != null) {
				slist.clear();
			}
			notifyDataSetChanged();
		}

		class ViewHolder {
			CheckBox cb;

		}
	}
}
