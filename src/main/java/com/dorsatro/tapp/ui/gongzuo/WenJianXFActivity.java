/*
 * Lets the user pick a txt, doc or docx file, choose target groups and optionally members inside
 * each group, and upload the file as Base64 through Volley POST requests. On start it fetches the
 * groups under the user's own group into list; tapping a group fetches its members into list1 and
 * shows them in the same ListView, and the back icon folds that member selection back into the
 * group's bean. The picked path is kept in mFilePath, and the confirm button reads the file,
 * enforces a 10 MB limit and sends it with an ids string built from the groups. The callbacks
 * share list, list1, num and zuzhiid, so a member view must be closed with the back icon before
 * another group can be opened.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.WenJianSCAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.WenJianScBean;
import com.dorsatro.tapp.util.WaitDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("CutPasteId")
public class WenJianXFActivity extends Activity {
	private Context context;
	private ImageView iv1;
	private View headview;
	private View v1;
	private View v2;
	private View v3;
	private View v4;
	private View v5;
	private LinearLayout layout1;
	private ListView lv;
	private LinearLayout layout2;
	/**
	 * Groups for the group view, in reverse of the server's order; each bean also carries the
	 * member count and selection string stored for its group.
	 */
	private List<WenJianScBean> list;
	/**
	 * Members of the group at index num, cleared and refilled on each group tap.
	 */
	private List<WenJianScBean> list1;

	private WenJianSCAdapter adapter;
	private RadioButton rbQuanxuan;
	private RadioButton rbFanxuan;
	private LinearLayout layout3;
	private ImageView iv2;
	private RequestQueue queue;
	private boolean isCheck = false;
	private TextView tvZuzhi;
	private LinearLayout layout4;
	private ImageView iv3;
	private ImageView iv4;
	private ImageView iv5;
	private TextView tvWJName1;
	private TextView tvXuanze;
	/**
	 * Local path of the picked file, either a cache copy of a content URI or a file URI with its
	 * scheme removed; it is assigned before the extension check.
	 */
	private String mFilePath;
	private LinearLayout layout5;
	private TextView tvXZ;
	private ImageView ivFanhui;
	private ImageView ivZhankai;
	private boolean isData = false;
	private WaitDialog dialog;
	/**
	 * Base64 text of the file, read by getParams when Volley builds the upload body.
	 */
	private String output;
	/**
	 * Holds the tapped group's id for the member query, collects checked ids in the confirm
	 * handler, and is rebuilt by getParams into the ids parameter.
	 */
	private String zuzhiid;
	/**
	 * Index in list of the group whose members are on screen, so the back icon knows which bean
	 * receives the member selection.
	 */
	private int num = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wen_jian_xf);
		context = this;
		dialog = new WaitDialog(this);
		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
		initListView();
	}

	/**
	 * Posts the stored group id to the member endpoint and, on a non-empty reply other than "999",
	 * turns each ';'-separated record into a member bean and switches the list to member mode with
	 * the back icon shown.
	 */
	private void LoadCY(String id) {
		String url = "http://203.0.113.10:8081/javaServser/" + "/work/queryuserbygroup";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "文件下发response=" + response);
				// Splitting an empty reply still yields one empty element, so it is the isEmpty
				// check, not res.length, that catches the empty case.
				String res[] = response.split(";");
				if (!TextUtils.isEmpty(response) && !"999".equals(response) && res.length > 0) {
					isData = true;
					for (int i = 0; i < res.length; i++) {
						initTest1(res[i], isData);						
					}
					adapter = new WenJianSCAdapter(context, list1);
					lv.setAdapter(adapter);
					ivFanhui.setVisibility(View.VISIBLE);
					tvXZ.setText("选择人员");
					isCheck = true;
				} else if ("999".equals(response)) {
					isData = false;
					isCheck = true;
					Toast.makeText(context.getApplicationContext(), "网络异常，请重新登录", Toast.LENGTH_LONG).show();
				} else {
					isData = false;
					isCheck = true;
				}
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "文件下发error=" + error.getMessage());
				Toast.makeText(context.getApplicationContext(), "网络繁忙，请稍后重试", Toast.LENGTH_LONG).show();
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Sends the group id stored by the item click.
				params.put("id", zuzhiid);

				Log.i("TAG", "团员params=" + params);
				return params;
			}
		};

		queue.add(request);
	}

	private void initListView() {
		lv = (ListView) findViewById(R.id.lv_wenjian_xf);
		list = new ArrayList<WenJianScBean>();

		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// While members are shown the back icon is visible, so taps are ignored here until
				// the back icon has stored the selection and restored the group view.
				if (ivFanhui.getVisibility() == View.VISIBLE) {
					return;
				}
				num = position;
				// Cleared first because initTest1 appends, otherwise members of the previous group
				// would remain.
				list1.clear();
				zuzhiid = list.get(position).getZuzhiid();
				LoadCY(list.get(position).getStrChecked());
			}
		});

		// Loads the groups under the user's group id; list indices used by num and the back icon
		// refer to the reversed order, since reversal happens before display.
		String url = "http://203.0.113.10:8081/javaServser/" + "/work/querydowngroup";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "文件下发response=" + response);
				String res[] = response.split(";");
				if (!TextUtils.isEmpty(response) && !"999".equals(response) && res.length > 0) {
					for (int i = 0; i < res.length; i++) {
						initTest(res[i]);
					}
					Collections.reverse(list);
					adapter = new WenJianSCAdapter(context, list);
					lv.setAdapter(adapter);
				} else if ("999".equals(response)) {
					Toast.makeText(context.getApplicationContext(), "网络异常，请重新登录", Toast.LENGTH_LONG).show();
				}
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "文件下发error=" + error.getMessage());
				Toast.makeText(context.getApplicationContext(), "网络繁忙，请稍后重试", Toast.LENGTH_LONG).show();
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
	 * Keeps only records with exactly three comma fields, e.g. "12,Name,x" gives id "12" and name
	 * "Name"; the third field is not stored. Number "0" marks a group with no members picked,
	 * which the upload treats as not selected unless its box is checked.
	 */
	private void initTest(String res) {
		WenJianScBean bean;
		String re[] = res.split(",");
		if (re.length == 3) {
			bean = new WenJianScBean();
			bean.setChecked(false);
			bean.setZuzhiid(re[0]);
			bean.setName(re[1]);
			bean.setNumber("0");
			list.add(bean);
		}
	}

	/**
	 * Accepts records with three or more fields, storing the third as role; number starts empty,
	 * which the back icon counts as zero.
	 */
	private void initTest1(String res, boolean isChecked) {
		WenJianScBean bean;
		String re[] = res.split(",");
		if (re.length >= 3) {
			bean = new WenJianScBean();
			bean.setChecked(false);
			bean.setZuzhiid(re[0]);
			bean.setName(re[1]);
			bean.setRole(re[2]);
			bean.setNumber("");
			list1.add(bean);
		}
	}

	private void initView() {
		list1 = new ArrayList<WenJianScBean>();
		rbQuanxuan = (RadioButton) findViewById(R.id.rb_wenjian_xf_quanxuan);
		rbFanxuan = (RadioButton) findViewById(R.id.rb_wenjian_xf_fanxuan);
		v5 = findViewById(R.id.v_wenjian_xf5);
		tvXZ = (TextView) findViewById(R.id.tv_wenjian_xf_select_);
		ivFanhui = (ImageView) findViewById(R.id.iv_wenjian_xf_fanhui);
		ivFanhui.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sums member numbers, treating empty as 0, e.g. "", "1", "1" give 2; any other
				// value must parse as an int or parseInt throws.
				int number = 0;
				String data = "";
				WenJianScBean bean = list.get(num);
				for (int i = 0; i < list1.size(); i++) {
					number += list1.get(i).getNumber().length() == 0 ? 0 : Integer.parseInt(list1.get(i).getNumber());
					data += list1.get(i).getStrChecked();
				}
				bean.setNumber(number + "");
				// Member selection strings are joined as they are; the upload later drops the last
				// character of this joined string.
				bean.setStrChecked(data);
				Log.i("TAG", "strChecked" + data);
				// A new adapter on list shows the group view again with the updated number.
				adapter = new WenJianSCAdapter(context, list);
				lv.setAdapter(adapter);
				ivFanhui.setVisibility(View.INVISIBLE);
				tvXZ.setText("选择组织");
				isCheck = false;
			}
		});
		ivZhankai = (ImageView) findViewById(R.id.iv_wenjian_xf_zhankai);
		iv1 = (ImageView) findViewById(R.id.iv_wenjian_xf1);
		tvWJName1 = (TextView) findViewById(R.id.tv_wenjian_xf_name1);
		tvWJName1.setText("提示：仅能上传“txt”,“doc”格式的文件");
		tvXuanze = (TextView) findViewById(R.id.tv_wenjian_xf_xuanze);
		tvXuanze.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_GET_CONTENT);
				// Any MIME type is offered; the extension is checked only after the pick returns.
				intent.setType("*/*");
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				// Request code 800 is the one onActivityResult handles.
				startActivityForResult(intent, 800);
			}

		});
		layout1 = (LinearLayout) findViewById(R.id.layout_wenjian_xf_1);
		rbQuanxuan.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					for (int i = 0; i < list.size(); i++) {
						list.get(i).setChecked(true);
					}
					adapter = new WenJianSCAdapter(context, list);
					lv.setAdapter(adapter);
				}
			}
		});
		rbFanxuan.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					for (int i = 0; i < list.size(); i++) {
						// Only the checked flags are cleared; a group whose number is not "0" is
						// still sent by the upload.
						list.get(i).setChecked(false);
					}
					adapter = new WenJianSCAdapter(context, list);
					lv.setAdapter(adapter);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String filename;
		String[] parts;
		if (resultCode == RESULT_OK && requestCode == 800) {
			mFilePath = Uri.decode(data.getDataString());
			if ("content".equals(data.getData().getScheme())) {
				mFilePath = copyToCache(data.getData());
			} else {
				// strip the "file://" scheme prefix
				mFilePath = mFilePath.substring(7, mFilePath.length());
			}
			// The extension is the text after the last dot, e.g. "/x/report.docx" gives "docx"; an
			// empty path from a failed copy splits into one part and is rejected.
			parts = mFilePath.split("\\.");
			if (parts.length > 1) {
				filename = parts[parts.length - 1];

				if (filename.equals("txt") || filename.equals("doc") || filename.equals("docx")) {
					tvWJName1.setText(mFilePath);
				} else {
					Toast.makeText(context, "文件格式不正确", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, "文件格式不正确", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Copies a content URI into the cache dir under its display name, or "file" when none is
	 * available, overwriting any same-named file. Returns the absolute path, or "" when the stream
	 * cannot be opened or copying fails.
	 */
	private String copyToCache(Uri uri) {
		String name = "file";
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
				if (index >= 0 && cursor.getString(index) != null) {
					name = cursor.getString(index);
				}
			}
			cursor.close();
		}
		File file = new File(getCacheDir(), name);
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			if (in == null) {
				return "";
			}
			FileOutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len;
			// read returns -1 at end of stream; up to 8192 bytes are written per pass.
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
		return file.getAbsolutePath();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_wenjian_xf_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				WenJianXFActivity.this.finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("文件下发");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("确认");
		tvRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Walks whichever adapter is current, group or member, appending each checked
				// bean's id and a comma to zuzhiid.
				for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
					WenJianScBean bean = adapter.getItem(i);
					if (bean.isChecked()) {
						zuzhiid += bean.getZuzhiid() + ",";
					}
				}
				// Passes when zuzhiid has text, from the loop above or from a group opened
				// earlier.
				if (!TextUtils.isEmpty(zuzhiid)) {
					// The hint text still being shown means no file with an accepted extension was
					// picked.
					if (!TextUtils.isEmpty(tvWJName1.getText())
							&& !"提示：仅能上传“txt”,“doc”格式的文件".equals(tvWJName1.getText().toString())) {

						try {
							FileInputStream fi = new FileInputStream(mFilePath);
							// available() is taken as the file size; the limit is 10 * 1024 * 1024
							// = 10,485,760 bytes.
							if (fi.available() > 10 * 1024 * 1024) {
								Toast.makeText(context, "文件过大，请上传10M以内的文件", Toast.LENGTH_SHORT).show();
							} else {
								byte[] buffer = new byte[fi.available()];
								fi.read(buffer);
								// Base64.DEFAULT wraps its output with line breaks.
								output = Base64.encodeToString(buffer, Base64.DEFAULT);
								Log.i("TAG", "output=" + output);
								// Dismissed in both the response and error callbacks.
								dialog.show();
								String url = "http://203.0.113.10:8081/javaServser/" + "/work/uploadfile";
								StringRequest request = new StringRequest(Request.Method.POST, url,
										new Listener<String>() {
											@Override
											public void onResponse(String response) {
												dialog.dismiss();
												Log.i("TAG", "文件上传response=" + response);
												// Only the reply "0" counts as success and closes
												// the screen.
												if ("0".equals(response)) {
													Toast.makeText(context, "文件下发成功", Toast.LENGTH_LONG).show();
													WenJianXFActivity.this.finish();
												} else if ("999".equals(response)) {
													Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_LONG).show();
												} else {
													Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_LONG).show();
												}
											}

										}, new Response.ErrorListener() {
											@Override
											public void onErrorResponse(VolleyError error) {
												dialog.dismiss();
												Log.i("TAG", "文件error=" + error);
												Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_LONG).show();
											}
										}) {
									@Override
									protected Map<String, String> getParams() {
										Map<String, String> params = new HashMap<String, String>();
										// The name is the last path segment up to its first dot
										// and the type is the text after the last dot, e.g.
										// "/c/report.v2.doc" gives "report" and ".doc".
										String fileNamesString[] = mFilePath.split("/");
										String wenjianleixing[] = mFilePath.split("\\.");
										String suffix = wenjianleixing[wenjianleixing.length - 1];
										// Reset here, when Volley builds the body, so the ids
										// collected by the confirm loop are discarded and rebuilt
										// from list.
										zuzhiid = "";
										params.put("fileName",
												fileNamesString[fileNamesString.length - 1].substring(0,
														fileNamesString[fileNamesString.length - 1].indexOf(".")));
										params.put("fileType", "." + suffix);
										params.put("fileContent", output);
										params.put("userId", CommonEntity.user.getId());
										// each selected group becomes "groupId@members;" or "groupId@-1;" when no members were picked
										for (int i = 0; i < list.size(); i++) {
											// A group is sent if checked or if members were stored
											// for it.
											if (list.get(i).isChecked() || !list.get(i).getNumber().equals("0")) {

												if (list.get(i).getStrChecked().length() > 0) {
													zuzhiid += list.get(i).getZuzhiid() + "@"
															+ list.get(i).getStrChecked().substring(0,
																	list.get(i).getStrChecked().length() - 1)
															+ ";";
												} else {
													zuzhiid += list.get(i).getZuzhiid() + "@-1" + ";";
												}
											}
										}
										Log.i("TAG", "zuzhiid=" + zuzhiid);
										// Drops the final ';', e.g. "12@5,7;15@-1;" becomes
										// "12@5,7;15@-1".
										params.put("ids", zuzhiid.substring(0, zuzhiid.length() - 1));
										params.put("groupid", CommonEntity.user.getGroupid());
										return params;
									}
								};
								queue.add(request);
							}
							fi.close();

						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						Toast.makeText(context, "还未选择文件", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(context, "请选择要发送到的组织", Toast.LENGTH_SHORT).show();
				}

			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers once the screen is destroyed.
		queue.stop();
	}
}
