/*
 * Lets the user pick a text or Word file, choose target groups (and optionally members inside a
 * group), and upload the file as a Base64 form POST. initListView loads the user's groups into
 * list. Tapping a group loads its members into list1 through LoadCY and shows them. The back icon
 * then folds the member state into that group's bean and returns to the group list. The header's
 * confirm button reads every group bean to build the "ids" parameter, so the group and member
 * views share list, list1, num and zuzhiid.
 */
package com.dorsatro.tapp.ui.gongzuo;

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
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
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

public class WenJianSCActivity extends Activity {

	private Context context;
	private ImageView ivFanhui;
	private View v1, v2, v3, v4, v5, headview;
	private ImageView ivZhankai;
	private ImageView iv1, iv2, iv3, iv4, iv5;
	private LinearLayout layout1, layout2, layout3, layout4, layout5;
	private TextView tvXuanze, tvWJName1;
	private TextView tvXZ;
	private ListView lv;
	/**
	 * list holds the groups shown first; list1 holds the members of the group opened last and is
	 * cleared before each new member load.
	 */
	private List<WenJianScBean> list, list1;
	private WenJianSCAdapter adapter;
	private RadioButton rbQuan, rbNoQuan;
	private String mFilePath;
	private boolean isCheck = false;
	private boolean isData = false;
	private RequestQueue queue;
	private TextView tvZuzhi;
	private WaitDialog dialog;
	/**
	 * Serves two roles: the id of the group whose members are being loaded, and an accumulator for
	 * ids in the confirm handler and upload parameters.
	 */
	private String zuzhiid;
	/**
	 * Base64 text of the chosen file, filled just before the upload request is queued and read
	 * back in its getParams.
	 */
	private String output;
	/**
	 * Index in list of the group whose members are currently shown, so the back icon writes the
	 * totals to the right bean.
	 */
	private int num = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wen_jian_sc);
		context = this;
		dialog = new WaitDialog(this);
		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
		initListView();
	}
	
	private void LoadCY(String id){
		String url = "http://203.0.113.10:8081/javaServser//work/queryuserbygroup";
		// Posts zuzhiid rather than the id argument; the reply is ";"-separated entries that
		// initTest1 parses into list1.
		StringRequest request = new StringRequest(Request.Method.POST, url,new Response.Listener<String>() {
					public void onResponse(String response) {
						Log.i("TAG", "上级组织response=" + response);
						String [] res = response.split(";");
						// "999" is treated as a session problem and only shows a re-login toast;
						// other empty or unusable replies just leave the group list in place.
						if (!TextUtils.isEmpty(response)&&!"999".equals(response)&&res.length>0) {
							isData = true;
							for(int i=0;i<res.length;i++){
								initTest1(res[i],true);
							}
							
							adapter = new WenJianSCAdapter(context, list1);
							lv.setAdapter(adapter);
							// Showing the back icon marks member view, which the item-click
							// listener checks to ignore taps until the user returns.
							ivFanhui.setVisibility(View.VISIBLE);
							tvXZ.setText("选择人员");
							isCheck = true;
						} else if("999".equals(response)){
							isData = false;
							isCheck = true;
							Toast.makeText(context.getApplicationContext(), "网络异常，请重新登录", Toast.LENGTH_LONG)
									.show();
						}else{
							isData = false;
							isCheck = true;
						}

					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "上级组织error=" + error.getMessage());
						Toast.makeText(context.getApplicationContext(),
								"网络繁忙，请稍后重试", Toast.LENGTH_LONG).show();

					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("id", zuzhiid);
				Log.i("TAG", "团员params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initListView() {
		lv = (ListView) findViewById(R.id.lv_wenjian_sc);
		list = new ArrayList<WenJianScBean>();
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Member rows are not clickable groups, so taps are dropped while the member list
				// is shown.
				if (ivFanhui.getVisibility() == View.VISIBLE) {
					return;
				}
				num = position;
				// Clearing first stops members of a previously opened group from mixing into this
				// one.
				list1.clear();
				zuzhiid = list.get(position).getZuzhiid();
				LoadCY(list.get(position).getStrChecked());
			}
		});
		String url = "http://203.0.113.10:8081/javaServser//work/queryuppergroup";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					public void onResponse(String response) {
						Log.i("TAG", "上级组织response=" + response);
						// 数据解析
						String[] res = response.split(";");
						if (!TextUtils.isEmpty(response)&&!"999".equals(response)&&res.length>0) {
							for (int i = 0; i < res.length; i++) {
									initTest(res[i]);
							}
							// Entries are added in reply order, then reversed, so the last group
							// the server sent appears first.
							Collections.reverse(list);
							adapter = new WenJianSCAdapter(context, list);
							lv.setAdapter(adapter);
						} else if ("999".equals(response)) {
							Toast.makeText(context.getApplicationContext(),
									"网络异常，请重新登录", Toast.LENGTH_LONG).show();
						}

					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "上级组织error=" + error.getMessage());
						Toast.makeText(context.getApplicationContext(),
								"网络繁忙，请稍后重试", Toast.LENGTH_LONG).show();

					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// The group fetch is keyed on the logged-in user's group id from the shared
				// CommonEntity.user.
				params.put("id", CommonEntity.user.getGroupid());
				Log.i("TAG", "团员params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * Parses one "id,name" entry; anything without exactly two comma fields is skipped. Number
	 * starts at "0", which the upload treats as "no members chosen".
	 */
	private void initTest(String res) {
		String[] re = res.split(",");
		if (re.length == 2) {
			WenJianScBean bean = new WenJianScBean();
			bean.setChecked(false);
			bean.setZuzhiid(re[0]);
			bean.setName(re[1]);
			bean.setNumber("0");
			list.add(bean);
		}
	}
	
	/**
	 * Parses one member entry needing at least three comma fields (id, name, role), ignoring
	 * extras. Number is "", which the back handler counts as 0.
	 */
	private void initTest1(String res,boolean isChecked) {
		String[] re = res.split(",");
		if (re.length >= 3) {
			WenJianScBean bean = new WenJianScBean();
			bean.setChecked(false);
			bean.setZuzhiid(re[0]);
			bean.setName(re[1]);
			bean.setRole(re[2]);
			bean.setNumber("");
			list1.add(bean);
		}
	}

	// 获取控件
	private void initView() {
		rbQuan = (RadioButton) findViewById(R.id.rb_wenjian_sc_quan);
		rbNoQuan = (RadioButton) findViewById(R.id.rb_wenjian_sc_noquan);
		list1 = new ArrayList<WenJianScBean>();
		tvXZ = (TextView) findViewById(R.id.tv_wenjian_sc_select_);
		ivFanhui = (ImageView) findViewById(R.id.iv_wenjian_sc_fanhui);
		ivFanhui.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int number=0;
				String data="";
				WenJianScBean bean = list.get(num);
				// Sums member numbers (empty counts as 0; non-numeric text would make parseInt
				// throw) and concatenates every member's strChecked in list order onto the opened
				// group's bean.
				for(int i=0;i<list1.size();i++){
					number += list1.get(i).getNumber().length()==0?0:Integer.parseInt(list1.get(i).getNumber());
					data+=list1.get(i).getStrChecked();
				}
				bean.setNumber(number+"");
				bean.setStrChecked(data);
				Log.i("TAG", "strChecked"+data);
					// A new adapter on list swaps the view back to groups and shows the updated
					// number and selection.
					adapter = new WenJianSCAdapter(context, list);
					lv.setAdapter(adapter);
				ivFanhui.setVisibility(View.INVISIBLE);
				tvXZ.setText("选择组织");
				isCheck=false;
			}
		});
		v5 = findViewById(R.id.v_wenjian_sc5);
		ivZhankai = (ImageView) findViewById(R.id.iv_wenjian_sc_zhankai);
		iv1 = (ImageView) findViewById(R.id.iv_wenjian_sc1);
		tvWJName1 = (TextView) findViewById(R.id.tv_wenjian_sc_name1);
		tvWJName1.setText("提示：仅能上传“txt”,“doc”格式的文件");
		tvXuanze = (TextView) findViewById(R.id.tv_wenjian_sc_xuanze);
		tvXuanze.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_GET_CONTENT);// 选择文件
				intent.setType("*/*");
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				startActivityForResult(intent, 0x320);
			}

		});
		layout1 = (LinearLayout) findViewById(R.id.layout_wenjian_sc_1);
		// The two radio buttons check or uncheck every group in list; only list is touched, not
		// list1.
		rbQuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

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
		rbNoQuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					for (int i = 0; i < list.size(); i++) {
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
		if (resultCode == RESULT_OK) {
			if (requestCode == 0x320) {
				Uri uri = data.getData();
				// Content URIs cannot be opened as plain paths, so the stream is copied to a cache
				// file and that file's path is kept.
				if (uri != null && "content".equals(uri.getScheme())) {
					try {
						mFilePath = copyToCache(uri);
					} catch (IOException e) {
						e.printStackTrace();
						return;
					}
				} else {
					mFilePath = Uri.decode(data.getDataString());
					// 去掉 "file://" 前缀
					mFilePath = mFilePath.substring(7, mFilePath.length());
				}
				String suffix;
				// The suffix is the text after the last dot of the whole path and is compared
				// case-sensitively, so "a.txt" passes but "a.TXT" or a name with no dot is
				// rejected. mFilePath stays set even on rejection; only the label is left
				// unchanged.
				String[] ws = mFilePath.split("\\.");
				if(ws.length>1){
					suffix = ws[ws.length - 1];
					if (suffix.equals("txt") || suffix.equals("doc")
							|| suffix.equals("docx")) {
						// The label doubles as the "file chosen" marker: the confirm handler
						// compares it against the hint text.
						tvWJName1.setText(mFilePath);
					} else {
						Toast.makeText(context, "文件格式不正确", Toast.LENGTH_SHORT).show();
					}
				}else{
					Toast.makeText(context, "文件格式不正确", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	private String copyToCache(Uri uri) throws IOException {
		// Used when the provider gives no display name.
		String name = "upload";
		Cursor cursor = getContentResolver().query(uri, new String[] { OpenableColumns.DISPLAY_NAME }, null, null, null);
		if (cursor != null) {
			try {
				if (cursor.moveToFirst() && !cursor.isNull(0)) {
					name = cursor.getString(0);
				}
			} finally {
				cursor.close();
			}
		}
		// Taking getName() of the display name keeps only its last path segment, so the copy
		// always lands directly in the cache directory, replacing any earlier file of the same
		// name.
		File out = new File(getCacheDir(), new File(name).getName());
		InputStream in = getContentResolver().openInputStream(uri);
		if (in == null) {
			throw new IOException("no stream");
		}
		FileOutputStream fo = new FileOutputStream(out);
		try {
			// Copies in 8 KB chunks until read returns -1, closing both streams even if a read or
			// write fails.
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				fo.write(buf, 0, n);
			}
		} finally {
			in.close();
			fo.close();
		}
		return out.getAbsolutePath();
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_wenjian_sc_headview);
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvHeaderTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvHeaderTitle.setText("文件上传");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("确认");
		tvRight.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (adapter == null) {
					return;
				}
				// Appends each checked group id onto whatever zuzhiid already holds (after a group
				// tap, that group's id); the test below only checks that the result is non-empty.
				for (int i = 0; i < adapter.getCount(); i++) {  
	                WenJianScBean item = adapter.getItem(i);  
	                if (item.isChecked()) {  
						zuzhiid += item.getZuzhiid() + ",";
	                }  
	            } 
				if(!(TextUtils.isEmpty(zuzhiid))){
					if(!"提示：仅能上传“txt”,“doc”格式的文件".equals(tvWJName1.getText())&&!TextUtils.isEmpty(tvWJName1.getText())){
					try {
						FileInputStream fi = new FileInputStream(mFilePath);
						// The limit is 10 × 1024 × 1024 = 10,485,760 bytes as reported by
						// available().
						if(fi.available()>1024*1024*10){
							Toast.makeText(context, "文件过大，请上传10M以内的文件", Toast.LENGTH_SHORT).show();
						}else{
						byte[] buffer = new byte[fi.available()];
						fi.read(buffer);
						// The whole file is read into one buffer and encoded with Base64.DEFAULT,
						// which inserts line breaks into output.
						output = Base64.encodeToString(buffer, Base64.DEFAULT);
						Log.i("TAG", "output="+output);
						dialog.show();
						String url = "http://203.0.113.10:8081/javaServser//work/uploadfile";
						StringRequest request = new StringRequest(Request.Method.POST, url,new Response.Listener<String>() {
									public void onResponse(String response) {
										dialog.dismiss();
										Log.i("TAG", "文件上传response=" + response);
										// Only the reply "0" counts as success and closes the
										// screen; every other reply shows the same busy toast.
										if ("0".equals(response)) {
											Toast.makeText(context, "文件上传成功", Toast.LENGTH_LONG).show();
											finish();
										} else if("999".equals(response)){
											Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_LONG).show();
										}else{
											Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_LONG).show();
										}

									}
								}, new Response.ErrorListener() {
									public void onErrorResponse(VolleyError error) {
										dialog.dismiss();
										Log.i("TAG", "文件上传error=" + error);
									}
								}) {
							@Override
							protected Map<String, String> getParams() {
								Map<String, String> params = new HashMap<String, String>();
								// For "/cache/report.v2.doc", fileName is "report" (up to the
								// first dot of the last segment) and fileType is ".doc" (after the
								// last dot of the path).
								String[] file = mFilePath.split("/");
									String name = mFilePath.substring(mFilePath.lastIndexOf(".") + 1);
									
									// zuzhiid is reset here and rebuilt from list, so the ids
									// gathered in the click handler are not what gets sent.
									zuzhiid = "";
									params.put("fileName", file[file.length-1].substring(0, file[file.length-1].indexOf(".")));
									params.put("fileType", "."+name);
									params.put("fileContent", output);
									params.put("userId", CommonEntity.user.getId());
									for(int i=0;i<list.size();i++){
										// A group is sent if it is checked or its member count is
										// not "0". With id "12" and strChecked "5,7," it adds
										// "12@5,7;" (the last character is dropped); with empty
										// strChecked it adds "12@-1;".
										if(list.get(i).isChecked()||!(list.get(i).getNumber().equals("0"))){
											if(list.get(i).getStrChecked().length()>0){
											zuzhiid += list.get(i).getZuzhiid()+"@"+list.get(i).getStrChecked().substring(0,list.get(i).getStrChecked().length()-1)+";";
											}else{
												zuzhiid += list.get(i).getZuzhiid()+"@"+"-1;";
											}
										}
									}
									Log.i("TAG", "zuzhiid="+zuzhiid);
									// Drops the trailing ";" so the last group has no separator;
									// this needs at least one group to have been appended.
									params.put("ids", zuzhiid.substring(0,zuzhiid.length()-1));
									params.put("groupid", CommonEntity.user.getGroupid());
									Log.i("TAG", "文件上传params=" + params);
									return params;
								
								
							}
						};
						queue.add(request);
					}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}else{
					Toast.makeText(context, "还未选择文件", Toast.LENGTH_SHORT).show();
				}
				}else{
					Toast.makeText(context, "请选择要发送到的组织", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the request queue's dispatchers so queued requests are not processed after the
		// screen is destroyed.
		queue.stop();
	}
}
