/*
 * Collects a job posting through text fields, spinners and radio buttons, validates it, and posts
 * it to the server as one comma-joined string in the "content" parameter. The submit click checks
 * the fields in order and builds the string. It stores the string in the content field and queues
 * a Volley POST whose getParams reads that field when the request is sent. A wait dialog stays up
 * from submit until the response or error arrives. The third posting type is shown only when the
 * user's role passes DataTool.GetRole with 2.
 */
package com.dorsatro.tapp.ui.fuwu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.SPUtil;
import com.dorsatro.tapp.util.WaitDialog;

import java.util.HashMap;
import java.util.Map;

public class FWJYfabuActivity extends Activity {

	private Context context;
	private View headview;
	private EditText etTitle;
	private EditText etMincheng;
	private EditText etGongzuodidian;
	private EditText etZhaopinzhiwei;
	private EditText etFuli;
	private EditText etEmail;
	private EditText etPhone;
	private EditText etPeople;
	private EditText etMiaoshu;
	private EditText etJieshao;
	private Spinner spGuimo;
	/**
	 * The spinners send their labels as text, not as an index, so editing these strings changes
	 * what the server receives. None of them contains an ASCII comma, which would split the
	 * comma-separated content.
	 */
	private String[] guimo={"1-50人","50-100人","100-500人","500-1000人","1000人以上"};
	private Spinner spNianxian;
	private String[] nianxian={"不限","一到两年","三到五年","五到十年","十年以上"};
	private Spinner spXinzi;
	private String[] xinzi={"2000-3000","3000-5000","5000-7000","7000-10000","10000以上"};
	private Spinner spXueli;
	private String[] xueli={"不限","专科","本科","本科以上"};
	private WaitDialog dialog;
	private RadioButton rbQuanzhi;
	private RadioButton rbJianzhi;
	private RadioButton rbQiyezhipin;
	private RequestQueue queue;
	private SPUtil sputil;
	private String type;
	private TextView tvRight;
	private Button btnOk;
	/**
	 * Holds the last built payload. It is a field so that the anonymous request's getParams can
	 * still read it after onClick has returned.
	 */
	private String content;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjyfabu);
		queue=Volley.newRequestQueue(this);
		dialog=new WaitDialog(this);
		context=this;
		sputil=new SPUtil(this);
		initheadView();
		initView();
		initListener();
	}

	private void initListener() {
		btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checks run top to bottom and stop at the first failure, so each tap shows at
				// most one toast. TextUtils.isEmpty only rejects zero-length text, so a field of
				// spaces passes. The email must also pass DataTool.isEmail.
				if(TextUtils.isEmpty(etTitle.getText())){
					Toast.makeText(context, "招聘标题不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(etMincheng.getText())){
					Toast.makeText(context, "公司名称不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(etGongzuodidian.getText())){
					Toast.makeText(context, "工作地点不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(etZhaopinzhiwei.getText())){
					Toast.makeText(context, "招聘职位不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(etFuli.getText())){
					Toast.makeText(context, "福利待遇不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(etEmail.getText())){
					Toast.makeText(context, "邮箱不能为空", Toast.LENGTH_SHORT).show();
				}else if(!DataTool.isEmail(etEmail.getText().toString())){
					Toast.makeText(context, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(etPhone.getText())){
					Toast.makeText(context, "电话不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(etPeople.getText())){
					Toast.makeText(context, "联系人不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(etMiaoshu.getText())){
					Toast.makeText(context, "职位描述不能为空", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(etJieshao.getText())){
					Toast.makeText(context, "公司介绍不能为空", Toast.LENGTH_SHORT).show();
				}else{
					// type is "0" for rbQuanzhi and "1" for rbJianzhi. Every other case gives "2",
					// which covers rbQiyezhipin and also the case where no button is checked.
					if(rbQuanzhi.isChecked()){
						type ="0";
					}else if(rbJianzhi.isChecked()){
						type="1";
					}else{
						type="2";
					}
					// Each free-text value has its ASCII commas swapped for the full-width "，" so
					// it cannot add extra fields to the payload; for example, "Java, Android"
					// becomes "Java， Android". The email is joined as typed.
					String title=etTitle.getText().toString();
					if(title.contains(",")){
						title=title.replace(",", "，");
					}
					String company=etMincheng.getText().toString();
					if(company.contains(",")){
						company=company.replace(",", "，");
					}
					String didian=etGongzuodidian.getText().toString();
					if(didian.contains(",")){
						didian=didian.replace(",", "，");
					}
					String zhiwei=etZhaopinzhiwei.getText().toString();
					if(zhiwei.contains(",")){
						zhiwei=zhiwei.replace(",", "，");
					}
					String fuli=etFuli.getText().toString();
					if(fuli.contains(",")){
						fuli=fuli.replace(",", "，");
					}
					String phone=etPhone.getText().toString();
					if(phone.contains(",")){
						phone=phone.replace(",", "，");
					}
					String people=etPeople.getText().toString();
					if(people.contains(",")){
						people=people.replace(",", "，");
					}
					String miaoshu=etMiaoshu.getText().toString();
					if(miaoshu.contains(",")){
						miaoshu=miaoshu.replace(",", "，");
					}
					String jieshao=etJieshao.getText().toString();
					if(jieshao.contains(",")){
						jieshao=jieshao.replace(",", "，");
					}
					// The payload is 17 comma-separated fields in this fixed order: title,
					// company, spGuimo, type, spXinzi, spXueli, didian, zhiwei, spNianxian, fuli,
					// email, phone, people, miaoshu, jieshao, the user id and the username. Moving
					// any field shifts every field after it.
					content=title+","+company+","+spGuimo.getSelectedItem().toString()+","+type+","+spXinzi.getSelectedItem().toString()+","+spXueli.getSelectedItem().toString()+","+didian+","+zhiwei+","+spNianxian.getSelectedItem().toString()+","+fuli+","+etEmail.getText().toString()+","+phone+","+people+","
							+miaoshu+","+jieshao+","+CommonEntity.user.getId()+","+sputil.getUsername();
					// The dialog is shown before the request is queued, and both callbacks dismiss
					// it.
					dialog.show();
					String url="http://203.0.113.10:8081/javaServser/service/addservicejoinnews";
					StringRequest sr=new StringRequest(Method.POST, url, new Listener<String>() {
						@Override
						public void onResponse(String response) {
							dialog.dismiss();
							Log.i("TAG", "发布招聘信息response="+response);
							// Only "0" counts as accepted: it toasts and closes the screen. "999"
							// prompts a re-login. An empty body or any other value leaves the form
							// open with no message.
							if(!TextUtils.isEmpty(response)){
								if("999".equals(response)){
									Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
								}else if("0".equals(response)){
									Toast.makeText(context, "发布成功,请等待审核", Toast.LENGTH_SHORT).show();
									finish();
								}
							}
						}
					}, new ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							// Errors dismiss the dialog and are only logged, and the form keeps
							// its contents so the user can tap again.
							dialog.dismiss();
							Log.i("TAG", "发布招聘error="+error.getMessage());
						}
					}){
						@Override
						protected Map<String, String> getParams() {
							Map<String,String> params=new HashMap<String, String>();
							params.put("content", content);
							Log.i("TAG", "发布招聘信息params="+params);
							return params;
						}
					};
					queue.add(sr);
				}
			}
		});
	}

	private void initheadView() {
		headview=findViewById(R.id.ic_fwjy_fabu_headview);
		ImageView ivLeft=(ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Going back closes the form without sending anything.
				finish();
			}
		});
		TextView tvTitle=(TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("发布就业信息");
		tvRight=(TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}

	private void initView() {
		etTitle=(EditText) findViewById(R.id.et_fwjy_fabu_title);
		etMincheng=(EditText) findViewById(R.id.et_fwjy_fabu_gongsimingcheng);
		etZhaopinzhiwei=(EditText) findViewById(R.id.et_fwjy_fabu_zhaopinzhiwei);
		etFuli=(EditText) findViewById(R.id.et_fwjy_fabu_fulidaiyu);
		etEmail=(EditText) findViewById(R.id.et_fwjy_fabu_lianxiyouxiang);
		etPhone=(EditText) findViewById(R.id.et_fwjy_fabu_lianxidianhua);
		etPeople=(EditText) findViewById(R.id.et_fwjy_fabu_lianxiren);
		etMiaoshu=(EditText) findViewById(R.id.et_fwjy_fabu_zhiweimiaoshu);
		etJieshao=(EditText) findViewById(R.id.et_fwjy_fabu_gongsijieshao);
		etGongzuodidian=(EditText) findViewById(R.id.et_fwjy_fabu_gongzuodidian);
		rbQuanzhi=(RadioButton) findViewById(R.id.rb_fwjy_fabu_quanzhi);
		rbJianzhi=(RadioButton) findViewById(R.id.rb_fwjy_fabu_jianzhi);
		rbQiyezhipin=(RadioButton) findViewById(R.id.rb_fwjy_fabu_zhipin);
		spGuimo=(Spinner) findViewById(R.id.sp_fwjy_fabu_guimo);
		spNianxian=(Spinner) findViewById(R.id.sp_fwjy_fabu_nianxian);
		spXinzi=(Spinner) findViewById(R.id.sp_fwjy_fabu_xinzi);
		spXueli=(Spinner) findViewById(R.id.sp_fwjy_fabu_xueli);
		initSpinner();
		btnOk = (Button) findViewById(R.id.btn_fwjy_fabu_ok);
		// If the role is empty, rbQiyezhipin is hidden. Otherwise the role string is parsed as an
		// int, and a non-numeric role throws NumberFormatException here. INVISIBLE keeps the
		// button's layout space.
		if(TextUtils.isEmpty(CommonEntity.user.getRole())){
			rbQiyezhipin.setVisibility(View.INVISIBLE);
		}else{
			if(!DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()), 2)){
				rbQiyezhipin.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void initSpinner() {
		// All four spinners use the same gray item layout. With a non-empty adapter, a spinner
		// selects position 0 by default, so getSelectedItem returns a value at submit even if the
		// user never opens it.
		ArrayAdapter<String> adapter1=new ArrayAdapter<String>(this, R.layout.spinner_item_gray_text, guimo);
		spGuimo.setAdapter(adapter1);
		ArrayAdapter<String> adapter2=new ArrayAdapter<String>(this, R.layout.spinner_item_gray_text, xinzi);
		spXinzi.setAdapter(adapter2);
		ArrayAdapter<String> adapter3=new ArrayAdapter<String>(this, R.layout.spinner_item_gray_text, xueli);
		spXueli.setAdapter(adapter3);
		ArrayAdapter<String> adapter4=new ArrayAdapter<String>(this, R.layout.spinner_item_gray_text, nianxian);
		spNianxian.setAdapter(adapter4);
	}

}
