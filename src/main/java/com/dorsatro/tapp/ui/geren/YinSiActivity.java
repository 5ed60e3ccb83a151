/*
 * Collects a user's private details (name, gender, two spinner choices, phone, birth date and ID
 * number) and posts them to a server in one of two modes, chosen by the "wanshan" intent extra. In
 * registration mode the OK button shows the wait dialog, and registOpenfire registers the account
 * through OpenfireUtil on a background thread. On success it calls regist, which posts the
 * account, DataTool.data and this form, then stores credentials, fills CommonEntity.user and
 * closes this and two other activities. In the other mode, wanshan checks each field and posts
 * only the comma-joined details with the user id. Both paths overwrite the form fields and
 * DataTool.yinsi on each submit.
 */
package com.dorsatro.tapp.ui.geren;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.DataActivity;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.RegistActivity;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.OpenfireUtil;
import com.dorsatro.tapp.util.PreferenceUtils;
import com.dorsatro.tapp.util.SPUtil;
import com.dorsatro.tapp.util.WaitDialog;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class YinSiActivity extends Activity {
	/**
	 * Kept so the anonymous listeners and callbacks below can build toasts and dialogs.
	 */
	private Context context;
	/**
	 * Refreshed to today's date on each birth-date click and used only as the picker's starting
	 * date; month is zero-based, as Calendar gives it.
	 */
	private int year;
	private int month;
	private int day;
	private EditText etShenfenzhen;
	private EditText etName;
	private EditText etPhone;
	private RadioGroup rgGender;
	private TextView tvBirth;
	private Button btnOK;
	private Spinner spJiguan;
	private Spinner spMinzu;
	/**
	 * The spinner shows these in array order and starts on the first entry, so its selection is
	 * never empty.
	 */
	private String[] minzu = { "汉族", "壮族", "满族", "回族", "苗族", "维吾尔族", "土家族", "彝族",
			"蒙古族", "藏族", "布依族", "侗族", "瑶族", "朝鲜族", "白族", "哈尼族", "哈萨克族", "黎族",
			"傣族", "畲族", "僳僳族", "仡佬族", "东乡族", "高山族", "拉祜族", "水族", "佤族", "纳西族", "羌族",
			"土族", "仫佬族", "锡伯族", "柯尔克孜族", "达斡尔族", "景颇族", "毛南族", "撒拉族", "布朗族",
			"塔吉克族", "阿昌族", "普米族", "鄂温克族", "怒族", "京族", "基诺族", "德昂族", "保安族",
			"俄罗斯族", "裕固族", "乌孜别克族", "门巴族", "鄂伦春族", "独龙族", "塔塔尔族", "赫哲族",
			"珞巴族" };
	/**
	 * The leading empty entry is the default selection. wanshan rejects it through
	 * TextUtils.isEmpty, while regist sends it as an empty field between commas.
	 */
	private String[] jiguan = { "", "陕西", "北京", "天津", "河北", "山西", "内蒙古",
			"湖北", "湖南", "河南", "江西", "广东", "广西", "海南", "山东", "江苏", "安徽",
			"浙江", "福建", "上海", "宁夏", "新疆", "青海", "甘肃", "四川", "云南", "贵州",
			"西藏", "重庆", "辽宁", "吉林", "黑龙江" };
	/**
	 * This field and the ones down to shenfenzhen are read from the form by regist or wanshan and
	 * joined into DataTool.yinsi.
	 */
	private String minzu1;
	private String jiguan1;
	private WaitDialog dialog;
	private RequestQueue queue;
	private String name;
	private String phone;
	private String birthday;
	private String shenfenzhen;
	/**
	 * Set only by a successful registration response and read in onDestroy.
	 */
	private boolean isWanchenClick;
	/**
	 * "0" at start or when rb_yinsi_nan is checked, "1" for any other button in the group.
	 */
	private String gender = "0";
	private View headview;
	private SPUtil sputil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yin_si);
		context = this;
		// Dialog and queue are created before initView, whose listeners use both.
		dialog = new WaitDialog(this);
		queue = Volley.newRequestQueue(this);
		sputil = new SPUtil(this);
		initheadView();
		initView();
	}


	/**
	 *  个人隐私完成注册则跳到个人Fragment
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A successful registration calls finish after setting the flag, so the broadcast is sent
		// then; leaving through the back arrow does not send it.
		if (isWanchenClick) {
			skipToGenRenFragment();
		}
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_yinsi_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("隐私资料");
		TextView ivRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		ivRight.setVisibility(View.INVISIBLE);
	}

	/**
	 * @Description: 发送广播 点击完成按钮，返回个人中心
	 */
	private void skipToGenRenFragment() {
		// The intent carries only this action string and no extras.
		Intent intent = new Intent("com.skipToGeRenFragmentAction");
		sendBroadcast(intent);
	}

	/**
	 * @Description: 初始化控件
	 */
	private void initView() {
		etShenfenzhen = (EditText) findViewById(R.id.et_yinsi_shenfenzhen);
		etName = (EditText) findViewById(R.id.et_yinsi_name);
		etPhone = (EditText) findViewById(R.id.et_yinsi_phone);
		rgGender = (RadioGroup) findViewById(R.id.rg_yinsi_gender);
		tvBirth = (TextView) findViewById(R.id.tv_yinsi_birth);
		btnOK = (Button) findViewById(R.id.btn_yinsi_ok);
		spJiguan = (Spinner) findViewById(R.id.sp_yinsi_jiguan);
		ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this,
				R.layout.spinner_item_gray_text, jiguan);
		spJiguan.setAdapter(adapter3);
		spMinzu = (Spinner) findViewById(R.id.sp_yinsi_minzu);
		ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(this,
				R.layout.spinner_item_gray_text, minzu);
		spMinzu.setAdapter(adapter4);
		// Gender changes only on a check change, so an untouched group keeps the initial "0".
		rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rb_yinsi_nan) {
					gender = "0";
				} else {
					gender = "1";
				}

			}
		});
		tvBirth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker always opens at today, not at a date picked earlier.
				Calendar c = Calendar.getInstance();
				year = c.get(Calendar.YEAR);
				month = c.get(Calendar.MONTH);
				day = c.get(Calendar.DAY_OF_MONTH);
				new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// The picker's month is zero-based, hence the +1, and nothing is
						// zero-padded: 5 March 1990 gives "1990-3-5".
						String s = year + "-" + (monthOfYear + 1) + "-"
								+ dayOfMonth;
						tvBirth.setText(s);
					}
				}, year, month, day).show();
			}
		});

		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A missing extra yields null and falls through to the registration path.
				if ("wanshan".equals(getIntent().getStringExtra("wanshan"))) {
					wanshan();
				} else {
					// Dismissed either by the failure branch in registOpenfire or by the callbacks
					// in regist.
					dialog.show();
					registOpenfire();
				}
			}
		});
	}

	/**
	 * 注册openfire
	 */
	 protected void registOpenfire() {
	        new AsyncTask<Void, Void, String>() {
	            @Override
	            protected String doInBackground(Void... params) {
	                // Connecting and registering run in doInBackground off the main thread;
	                // onPostExecute runs back on the main thread.
	                boolean isConnection = OpenfireUtil.conServer();
	                String result;
	                if (isConnection) {
	                    result = OpenfireUtil.regist(DataTool.username, DataTool.pwd);
	                } else {
	                    // "-1" marks a failed connection and lands in the final else branch after
	                    // execution.
	                    result = "-1";
	                }
	                return result;
	            }
	            @Override
	            protected void onPostExecute(String result) {
	                // "1" and "2" both go on to regist. Any other result, including "-1" or null,
	                // dismisses the dialog and shows a toast.
	                Log.i("TAG", "注册-result=" + result);
	                //注册成功或者已经存在用户
	                if ("1".equals(result)) {
	                	regist();
	                } else if("2".equals(result)){
	                	//该帐号已在openfire上注册
	                	regist();
	                } else {
	                	dialog.dismiss();
	                	Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
	                }
	            }
	        }.execute();
	    }

	/**
	 * 注册
	 */
	private void regist() {
		// In this path empty fields become "0" rather than blocking submission. With an empty form
		// the string is "0,0,X,,0,0,0", where X is the first minzu entry and the empty slot is the
		// default jiguan entry.
		name = etName.getText().toString().length() == 0 ? "0" : etName
				.getText().toString();
		minzu1 = (String) spMinzu.getSelectedItem();
		jiguan1 = (String) spJiguan.getSelectedItem();
		phone = etPhone.getText().toString().length() == 0 ? "0" : etPhone
				.getText().toString();
		// The birth view still showing its prompt text means no date was picked.
		birthday = tvBirth.getText().toString().equals("点击选择日期") ? "0" : tvBirth
				.getText().toString();
		shenfenzhen = etShenfenzhen.getText().length() == 0 ? "0"
				: etShenfenzhen.getText().toString();
		DataTool.yinsi = name + "," + gender + "," + minzu1 + "," + jiguan1
				+ "," + phone + "," + birthday + "," + shenfenzhen;
		String url = "http://203.0.113.10:8081/javaServser/userinfo/regist";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						dialog.dismiss();
						Log.i("TAG", "注册resposne=" + response);
						// An empty response does nothing further; the dialog was already dismissed
						// above.
						if (!TextUtils.isEmpty(response)) {
							// "999" is treated as the server's failure marker, and any other
							// non-empty response counts as success.
							if ("999".equals(response)) {
								Toast.makeText(context, "网络异常，请稍后重试",
										Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(context, "注册成功",
										Toast.LENGTH_SHORT).show();
								// Credentials are saved twice: through SPUtil and under the
								// "account" and "password" preference keys.
								sputil.setUsername(DataTool.username);
								sputil.setPwd(DataTool.pwd);
								PreferenceUtils.setPrefString(context, "account", DataTool.username);
								PreferenceUtils.setPrefString(context, "password", DataTool.pwd);
								// Only a three-part response sets the id and logo from its first
								// two parts. Other part counts leave them unchanged.
								String[] res = response.split(",");
								// Points, type and role are set to fixed values whatever the
								// response holds.
								CommonEntity.user.setJifen("1");
								if (res.length == 3) {
									CommonEntity.user.setId(res[0]);
									CommonEntity.user.setLogo(res[1]);
								} 
								CommonEntity.user.setType("0");
								CommonEntity.user.setRole("20");
								Log.i("TAG", "user=" + CommonEntity.user);
								// Must be set before finish so that onDestroy sees it.
								isWanchenClick = true;
								// Closing these two activities as well keeps back navigation from
								// returning to the earlier registration screens.
								RegistActivity.instance.finish();
								DataActivity.instance.finish();
								finish();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On a network error the dialog closes with only a log line, no toast, and
						// isWanchenClick stays false.
						dialog.dismiss();
						Log.i("TAG", "注册error=" + error.getMessage());
					}
				}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userInfo_name", DataTool.username);
				params.put("userInfo_pwd", DataTool.pwd);
				params.put("perfectContent", DataTool.data);
				params.put("realContent", DataTool.yinsi);
				// The avatar comes from the intent extra "avatar".
				params.put("userInfo_logo",getIntent().getStringExtra("avatar"));
				// 只记录参数名，避免密码写入日志
				Log.i("TAG", "注册params=" + params.keySet());
				return params;
			}

		};
		// The request runs asynchronously, and its listeners run on the main thread.
		queue.add(request);
	}

	/**
	 * 完善
	 */
	private void wanshan() {
		// Unlike regist, the raw values are kept here, without "0" substitution.
		name = etName.getText().toString();
		minzu1 = (String) spMinzu.getSelectedItem();
		jiguan1 = (String) spJiguan.getSelectedItem();
		phone = etPhone.getText().toString();
		birthday = tvBirth.getText().toString();
		shenfenzhen = etShenfenzhen.getText().toString();
		// The checks run in order, and the first one that fails shows its toast and nothing is
		// sent. The minzu choice is not checked, since its spinner has no empty entry.
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(context, "请填写真实姓名", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(jiguan1)) {
			Toast.makeText(context, "请选择籍贯", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(phone)) {
			Toast.makeText(context, "请填写联系电话", Toast.LENGTH_SHORT).show();
		} else if ("点击选择日期".equals(birthday)) {
			Toast.makeText(context, "请选择出生日期", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(shenfenzhen)) {
			Toast.makeText(context, "请填写身份证号", Toast.LENGTH_SHORT).show();
		} else if (shenfenzhen.length() < 18) {
			Toast.makeText(context, "身份证号不能少于18位", Toast.LENGTH_SHORT).show();
		}else {
			DataTool.yinsi = name + "," + gender + "," + minzu1 + ","
					+ jiguan1 + "," + phone + "," + birthday + ","
					+ shenfenzhen;
			// The dialog appears only once validation has passed.
			dialog.show();
			String url = "http://203.0.113.10:8081/javaServser/userinfo/completeUserRealInfo";
			StringRequest request = new StringRequest(Request.Method.POST, url,
					new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							dialog.dismiss();
							Log.i("TAG", "完善resposne=" + response);
							if (!TextUtils.isEmpty(response)) {
								// "0" closes the screen and "999" shows a toast. Any other
								// non-empty response is ignored and the screen stays open.
								if ("0".equals(response)) {
									Toast.makeText(context, "隐私修改成功",
											Toast.LENGTH_SHORT).show();
									finish();
								} else if ("999".equals(response)) {
									Toast.makeText(context, "网络异常，请稍后重试",
											Toast.LENGTH_SHORT).show();
								}
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							dialog.dismiss();
							Log.i("TAG", "完善error=" + error.getMessage());
						}
					}) {
				@Override
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					params.put("realContent", DataTool.yinsi);
					// The id comes from CommonEntity.user, as set at registration or elsewhere in
					// the app.
					params.put("userid", CommonEntity.user.getId());
					Log.i("TAG", "完善params=" + params.keySet());
					return params;
				}

			};
			queue.add(request);
		}
	}
}
