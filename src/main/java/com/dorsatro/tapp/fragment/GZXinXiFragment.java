/*
 * Shows a league group's information text and its member list. Both are loaded with Volley POST
 * requests keyed by CommonEntity.user's group id, and the current user's role decides what they
 * can do. Users with role "0", "1" or "2" can edit the text and save it to the server. Tapping an
 * activated member opens a detail screen, and the adapter's two callbacks open dialogs that assign
 * a role or remove a member. onCreateView must build the queue and the wait dialog before
 * onActivityCreated binds the views and sends the member request, then the information request.
 */
package com.dorsatro.tapp.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.QsAdapter;
import com.dorsatro.tapp.adapter.QsAdapter.DeleteCallBack;
import com.dorsatro.tapp.adapter.QsAdapter.QuanxianCallBack;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.ZZCYBean;
import com.dorsatro.tapp.ui.gongzuo.ZYCYDetailActivity;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.WaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GZXinXiFragment extends Fragment {
	/**
	 * Member records parsed by initTest; the adapter, the item-click handler and both dialog
	 * callbacks all index into this same list by position.
	 */
	private List<ZZCYBean> list;
	private WaitDialog dialog;
	private RequestQueue queue;
	private QsAdapter adapter;
	private ImageView ivBJ, ivSave;
	private EditText et;
	private ListView lv;
	/**
	 * jianjie holds the text last sent by diaoJK. role holds the role code picked in the role
	 * dialog and is reassigned before every QXJieKou1 call.
	 */
	private String jianjie, role;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The queue and the wait dialog are created here, before onActivityCreated, because every
		// request method and response listener below uses them.
		queue = Volley.newRequestQueue(getActivity());
		dialog = new WaitDialog(getActivity());
		return inflater.inflate(R.layout.layout_gongzuo_xinxi_fragment, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// initView must run first so that et and lv are bound before either response can arrive
		// and write into them.
		initView();
		initCY();
		initXX();

	}

	/**
	 * Loads the group's information text. The response is a semicolon-separated string and is
	 * shown only when it has exactly five parts, one per line. For example, "a;b;c;d;e" becomes
	 * five lines in et. Any other part count leaves et unchanged.
	 */
	private void initXX() {

		String url = "http://203.0.113.10:8081/javaServser//work/queryLeagueGroupInfo";
		StringRequest request = new StringRequest(Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dialog.dismiss();
				Log.i("TAG", "组织信息zzziliaoCYresponse=" + response);
				// The response can arrive after the fragment is detached, and then there is no
				// context for a Toast. Returning here also skips every view update.
				if (getActivity() == null) {
					return;
				}
				if (!TextUtils.isEmpty(response)) {
					// "999" is the only reply treated as an error; the user is told to log in
					// again.
					if ("999".equals(response)) {
						Toast.makeText(getActivity(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
					} else {
						String[] res = response.split(";");
						if (res.length == 5) {
							et.setText(res[0] + "\n" + res[1] + "\n" + res[2] + "\n" + res[3] + "\n" + res[4]);
						}
					}
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dialog.dismiss();
				Log.i("TAG", "组织信息zzziliaoCYerror=" + error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// getParams is called by Volley when the request is sent, so it reads the user's
				// group id at that moment.
				params.put("groupid", CommonEntity.user.getGroupid());
				Log.i("TAG", "组织信息params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * Loads the group's members into a fresh list. Records are separated by ";" and each one goes
	 * to initTest. After all records are parsed, a new QsAdapter is built with the role-assignment
	 * and delete callbacks and set on lv. An empty response only clears an existing adapter and
	 * builds no new one.
	 */
	private void initCY() {
		list = new ArrayList<ZZCYBean>();

		String url = "http://203.0.113.10:8081/javaServser//work/queryuserbygroup";
		StringRequest request = new StringRequest(Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dialog.dismiss();
				Log.i("TAG", "GZXinXiFragment组织人员信息response=" + response);
				if (getActivity() == null) {
					return;
				}
				String[] res = response.split(";");
				if (TextUtils.isEmpty(response)) {
					if (adapter != null)
						adapter.clearAll();

				} else {
					if ("999".equals(response)) {
						Toast.makeText(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
					} else {
						// Records of the wrong shape are dropped by initTest, so the list can be
						// shorter than res.
						for (int i1 = 0; i1 < res.length; i1++) {
							 initTest(res[i1]);
						}

						adapter = new QsAdapter(getActivity(), list, new QuanxianCallBack() {

							@SuppressLint("ShowToast")
							@Override
							public void click(final int position) {

								// 创建弹出框
								AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
								// This local AlertDialog shadows the wait-dialog field, so each
								// dismiss inside these click handlers closes this popup only.
								final AlertDialog dialog = builder.create();
								dialog.setCanceledOnTouchOutside(false);
								dialog.show();
								Window window = dialog.getWindow();
								LayoutInflater inflater = (LayoutInflater) getActivity()
										.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								final View view = inflater.inflate(R.layout.dialog_layout_qs, null);
								window.setContentView(view);
								TextView tvName = (TextView) view.findViewById(R.id.tv_dialog_item_name);
								tvName.setText(list.get(position).getName());
								Button tvQuedin = (Button) view.findViewById(R.id.btn_dialog_item_quedin);
								Button tvQuxiao = (Button) view.findViewById(R.id.btn_dialog_item_quxiao);
								cb1 = (CheckBox) view.findViewById(R.id.rb_dialog_rb_guanliyuan);
								cb2 = (CheckBox) view.findViewById(R.id.rb_dialog_rb_shenheyuan);
								cb3 = (CheckBox) view.findViewById(R.id.rb_dialog_rb_putongchengyuan);
								cb4 = (CheckBox) view.findViewById(R.id.cb_dialog_rb_zhiyuanzhe);
								cb5 = (CheckBox) view.findViewById(R.id.cb_dialog_rb_lianxiwang);
								cb6 = (CheckBox) view.findViewById(R.id.cb_dialog_rb_fuwuwang);
								// The listeners must be attached right after the six boxes are
								// found, so that only one box can be checked while the dialog is
								// open.
								checkboxSelect();
								// Only users whose group id is "4" see the last three role
								// options. Everyone else can pick only from cb1 to cb3.
								if (CommonEntity.user.getGroupid().equals("4")) {
								} else {
									cb4.setVisibility(View.GONE);
									cb5.setVisibility(View.GONE);
									cb6.setVisibility(View.GONE);
								}

								tvQuedin.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View arg0) {
										// If no box is checked, OK just closes the dialog and
										// sends no request.
										if (cb1.isChecked() || cb2.isChecked() || cb3.isChecked() || cb4.isChecked()
												|| cb5.isChecked() || cb6.isChecked()) {

											// Maps each box to a role code: cb1 to "1", cb2 to
											// "2", cb3 to "20", cb4 to "3", cb5 to "4" and cb6 to
											// "5". Because checkboxSelect keeps at most one box
											// checked, exactly one of these assignments runs.
											if (cb1.isChecked()) {
												role = "1";
											}
											if (cb2.isChecked()) {
												role = "2";
											}
											if (cb3.isChecked()) {
												role = "20";
											}
											if (cb4.isChecked()) {
												role = "3";
											}
											if (cb5.isChecked()) {
												role = "4";
											}
											if (cb6.isChecked()) {
												role = "5";
											}
											QXJieKou1(position, role);
											dialog.dismiss();
										} else {
											dialog.dismiss();
										}
									}
								});
								tvQuxiao.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View arg0) {
										dialog.dismiss();
									}
								});

							}
						}, new DeleteCallBack() {

							@Override
							public void click(final int position) {
								// Builds a confirmation popup for removing the member at this
								// position. Only the OK button calls QXJieKou.
								AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
								final AlertDialog dialog = builder.create();
								dialog.setCanceledOnTouchOutside(false);
								dialog.show();
								Window window = dialog.getWindow();
								LayoutInflater inflater = (LayoutInflater) getActivity()
										.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
								View view = inflater.inflate(R.layout.dialog_layout_qs1, null);
								window.setContentView(view);
								TextView tvRen = (TextView) view.findViewById(R.id.tv_dialog_item2_name);
								tvRen.setText("是否删除  " + list.get(position).getName() + " ?");
								Button btnOK = (Button) view.findViewById(R.id.btn_dialog_item2_quedin);
								btnOK.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										// 调接口
										QXJieKou(position);
										dialog.dismiss();

									}
								});
								Button btnQX = (Button) view.findViewById(R.id.btn_dialog_item2_quxiao);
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
				Log.i("TAG", "组织管理zzziliaoCYerror=" + error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", CommonEntity.user.getGroupid());
				Log.i("TAG", "团员params=" + params);
				return params;
			}
		};
		queue.add(request);
	}


	/**
	 * Turns one comma-separated record into a ZZCYBean and appends it to list. A record with four
	 * fields is id, name, activation flag and role, and the name is shown as is. A record with
	 * five fields is id, name, role, activation flag and group id, and the shown name gets a label
	 * chosen by the role. For example, "7,abc,12,1,4" gives id 7, role "12", flag "1", group "4"
	 * and the name "团员：abc". Records with any other field count are ignored.
	 */
	private void initTest(String res) {

		String[] re = res.split(",");
		if (re.length == 4) {
			ZZCYBean bean = new ZZCYBean();
			bean.setId(re[0]);
			bean.setRealname(re[1]);
			bean.setName(re[1]);
			bean.setJihuo(re[2]);
			bean.setRole(re[3]);
			list.add(bean);
		}
		if (re.length == 5) {
			// A user whose role is "0" sees every five-field record. Other users do not see
			// records whose role is "0".
			if (CommonEntity.user.getRole().equals("0")) {
				ZZCYBean bean = new ZZCYBean();
				bean.setId(re[0]);
				bean.setRealname(re[1]);
				if (re[2].equals("12")) {
					bean.setName("团员：" + re[1]);
				} else if (re[2].equals("11")) {
					bean.setName("团干：" + re[1]);
				} else if (re[2].equals("1")) {
					bean.setName("团委负责人：" + re[1]);
				} else if (re[2].equals("2")) {
					bean.setName("组织负责人：" + re[1]);
				} else if (re[2].equals("3")) {
					bean.setName("组织审核员：" + re[1]);
				} else {
					bean.setName("版块管理员：" + re[1]);
				}

				
				bean.setRole(re[2]);
				bean.setJihuo(re[3]);
				bean.setGroupid(re[4]);
				list.add(bean);
			} else {
				if (!re[2].equals("0")) {
					ZZCYBean bean = new ZZCYBean();
					bean.setId(re[0]);
					bean.setRealname(re[1]);
					if (re[2].equals("12")) {
						bean.setName("团员：" + re[1]);
					} else if (re[2].equals("11")) {
						bean.setName("团干：" + re[1]);
					} else if (re[2].equals("1")) {
						bean.setName("团委负责人：" + re[1]);
					} else if (re[2].equals("2")) {
						bean.setName("组织负责人：" + re[1]);
					} else if (re[2].equals("3")) {
						bean.setName("组织审核员：" + re[1]);
					} else {
						bean.setName("版块管理员：" + re[1]);
					}

					
					bean.setRole(re[2]);
					bean.setJihuo(re[3]);
					bean.setGroupid(re[4]);
					list.add(bean);
				}
			}

		}
	}

	private void initView() {
		// The edit and save icons are looked up in the activity's view tree rather than in this
		// fragment's own inflated view.
		ivBJ = (ImageView) getActivity().findViewById(R.id.iv_gongzuo_xinxi_bianji);
		ivSave = (ImageView) getActivity().findViewById(R.id.iv_gongzuo_xinxi_save);
		// Only roles "0", "1" and "2" get working edit and save icons. For other roles both icons
		// are hidden and have no listeners.
		if (CommonEntity.user.getRole().equals("0") || CommonEntity.user.getRole().equals("1")
				|| CommonEntity.user.getRole().equals("2")) {

			ivBJ.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ivSave.setVisibility(View.VISIBLE);
					// et is read only inside these click handlers, so binding it later in this
					// method is enough.
					et.setEnabled(true);
					ivBJ.setVisibility(View.INVISIBLE);
				}
			});
			ivSave.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ivBJ.setVisibility(View.VISIBLE);
					// Saving locks the text field again before the request is sent. If the request
					// fails, the field stays locked even though the server did not accept the
					// change.
					ivSave.setVisibility(View.INVISIBLE);
					et.setEnabled(false);

					diaoJK();
				}
			});
		} else {
			ivBJ.setVisibility(View.INVISIBLE);
			ivSave.setVisibility(View.INVISIBLE);
		}

		et = (EditText) getActivity().findViewById(R.id.et_gongzuo_xinxi);
		lv = (ListView) getActivity().findViewById(R.id.lv_gongzuo_xinxi);
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

				Intent intent = new Intent(getActivity(), ZYCYDetailActivity.class);
				// A member whose activation flag is "0" gets a toast instead of the detail screen.
				// Otherwise only the member id is passed on.
				if ("0".equals(list.get(arg2).getJihuo())) {
					Toast.makeText(getActivity(), "该用户未激活", Toast.LENGTH_SHORT).show();
				} else {
					intent.putExtra("id", list.get(arg2).getId());
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Sends the edited information text for the current group. A "0" reply means success and
	 * copies the text into DataTool.jianjie. A "999" reply asks the user to log in again, and
	 * network errors show a busy message.
	 */
	private void diaoJK() {
		String url = "http://203.0.113.10:8081/javaServser//work/modifygroup";
		StringRequest request = new StringRequest(Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				dialog.dismiss();
				Log.i("TAG", "GZXinXiFragment资料编辑response=" + response);
				if (getActivity() == null) {
					return;
				}
				if ("0".equals(response)) {
					Toast.makeText(getActivity(), "编辑成功", Toast.LENGTH_SHORT).show();
					DataTool.jianjie = et.getText().toString();
				} else if (!TextUtils.isEmpty(response)) {
					if ("999".equals(response)) {
						Toast.makeText(getActivity(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dialog.dismiss();
				Log.i("TAG", "资料编辑error=" + error.getMessage());
				if (getActivity() != null) {
					Toast.makeText(getActivity(), "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", CommonEntity.user.getGroupid());
				jianjie = et.getText().toString();
				// ASCII commas are replaced with full-width commas before sending, so the server
				// never receives a "," inside the content.
				if (jianjie.contains(",")) {
					jianjie = jianjie.replace(",", "，");
				}
				params.put("content", jianjie);
				Log.i("TAG", "资料编辑params=" + params);
				return params;
			}
		};
		queue.add(request);
	}
	/**
	 * Removes the member at the given position through the server. The record is captured when the
	 * call is made, so the response removes that same object even if positions shift in the
	 * meantime.
	 */
	private void QXJieKou(final int position) {
		final ZZCYBean item = list.get(position);
		String url = "http://203.0.113.10:8081/javaServser//work/distributionrole";
		StringRequest request = new StringRequest(Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "GZXinXiFragment组织管理response=" + response);
				if (getActivity() == null) {
					return;
				}

				// "1" means no permission and "999" asks for a new login. Any other reply,
				// including an empty one, counts as success.
				if ("1".equals(response)) {
					Toast.makeText(getActivity(), "没有权限", Toast.LENGTH_SHORT).show();
				} else if (!"999".equals(response)) {
					// The item is removed by object identity, and the adapter is set on lv again
					// so the list redraws without it.
					list.remove(item);
					lv.setAdapter(adapter);
					Toast.makeText(getActivity(), "权限分配成功", Toast.LENGTH_SHORT).show();
				} else {
					if ("999".equals(response)) {
						Toast.makeText(getActivity(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "组织管理zzziliaoCYerror=" + error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				String id = item.getId();
				String name = item.getRealname();
				params.put("id", id);
				params.put("auditid", CommonEntity.user.getId());
				params.put("roleid", CommonEntity.user.getRole());
				params.put("name", name);
				params.put("auditname", CommonEntity.user.getRealname());
				Log.i("TAG", "组织ZZziliaoCYparams=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * 权限分配接口
	 * 
	 * @param position
	 */
	public void QXJieKou1(final int position, final String role) {
		// The member is taken from the adapter at the clicked position. It is sent to the server
		// together with the chosen role code as fproleid and the member's own group id as
		// fgroupid.
		final ZZCYBean bean = adapter.getItem(position);
		String url = "http://203.0.113.10:8081/javaServser//work/FProle";
		StringRequest request = new StringRequest(Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "GZXinXiFragment组织管理response=" + response);
				if (getActivity() == null) {
					return;
				}
				if ("1".equals(response)) {
					Toast.makeText(getActivity(), "没有权限", Toast.LENGTH_SHORT).show();
				} else if (!"999".equals(response)) {
					Toast.makeText(getActivity(), "权限分配成功", Toast.LENGTH_SHORT).show();
				} else {
					if ("999".equals(response)) {
						Toast.makeText(getActivity(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "组织管理zzziliaoCYerror=" + error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				String id = bean.getId();
				String name = bean.getRealname();
				String fgroupid = bean.getGroupid();// 所在组织
				params.put("id", id);
				params.put("name", name);
				params.put("auditid", CommonEntity.user.getId());
				params.put("auditname", CommonEntity.user.getRealname());
				params.put("roleid", CommonEntity.user.getRole());
				params.put("fproleid", role);
				params.put("fgroupid", fgroupid);
				Log.i("TAG", "组织ZZziliaoCYparams=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * 只能选择其中之一的多选框
	 */
	private CheckBox cb1, cb2, cb3, cb4, cb5, cb6;

	/**
	 * Makes the six role boxes behave like radio buttons. Checking any box unchecks the other
	 * five, and unchecking a box changes nothing. The listeners live on the current dialog's
	 * boxes, so this must run again for each new dialog.
	 */
	private void checkboxSelect() {
		cb1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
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
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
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
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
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
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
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
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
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
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					cb1.setChecked(false);
					cb2.setChecked(false);
					cb3.setChecked(false);
					cb4.setChecked(false);
					cb5.setChecked(false);
				}
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Stops the queue's dispatchers so queued requests are not sent after the view is gone.
		// The queue is created again in the next onCreateView.
		queue.stop();
	}
}
