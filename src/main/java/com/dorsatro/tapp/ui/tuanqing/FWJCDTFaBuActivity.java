/*
 * Publishes a news item for an organisation chosen from a spinner. onCreate queues a request that
 * loads the organisation names, and the spinner has no entries until that reply arrives. The OK
 * button checks organisation, title and content in that order before fabu posts them. The
 * organisation is sent by its displayed name, not by an id, and the user id comes from
 * CommonEntity.user.
 */
package com.dorsatro.tapp.ui.tuanqing;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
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
import com.dorsatro.tapp.bean.GroupAndNews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基层动态管理-----发布基层动态
 */
public class FWJCDTFaBuActivity extends Activity {
	private View headview;
	private RequestQueue queue;
	private Context context;
	private Spinner sp;// 基层组织
	private EditText etTitle;
	private EditText etContent;
	private Button btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwjcdtfa_bu);
		queue = Volley.newRequestQueue(this);
		context = this;
		initheadView();
		initView();
		initGroup();
	}

	/**
	 * 加载基层组织
	 */
	private void initGroup() {
		String url = "http://203.0.113.10:8081/javaServser/group/queryLeaNewHtml";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "基层组织response=" + response);
				// Only a body that is not "999", not "0" and not empty is parsed. Otherwise the
				// spinner keeps no adapter, and the button's null check then blocks publishing.
				if (!"999".equals(response) && !TextUtils.isEmpty(response) && !"0".equals(response)) {
					List<String> names = new ArrayList<String>();
					// Names keep the order of the parsed JSON array, which is the order the
					// spinner shows.
					for (GroupAndNews g : JSON.parseArray(response, GroupAndNews.class)) {
						names.add(g.getGa_GroupName());
					}
					sp.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, names));
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "基层组织error=" + error.getMessage());
			}
		});
		queue.add(request);
	}

	private void initView() {
		sp = (Spinner) findViewById(R.id.sp_fwjcdtfabu_group);
		etTitle = (EditText) findViewById(R.id.et_fwjcdtfabu_title);
		etContent = (EditText) findViewById(R.id.et_fwjcdtfabu_content);
		btn = (Button) findViewById(R.id.btn_fwjcdtfabu_ok);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// getSelectedItem is null while the spinner has no adapter or no entries, as it
				// does before the organisation list loads or after that load fails.
				if (sp.getSelectedItem() == null) {
					Toast.makeText(context, "请选择基层组织", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(etTitle.getText())) {
					Toast.makeText(context, "请填写标题", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(etContent.getText())) {
					Toast.makeText(context, "请填写内容", Toast.LENGTH_SHORT).show();
				} else {
					fabu();
				}
			}
		});
	}

	/**
	 * 发布
	 */
	private void fabu() {
		String url = "http://203.0.113.10:8081/javaServser/group/publishLeaNew";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "发布基层动态response=" + response);
				// "999" shows the re-login toast, and "0" toasts success and closes the screen.
				// Any other body is ignored silently.
				if ("999".equals(response)) {
					Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
				} else if ("0".equals(response)) {
					Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Errors are only logged, so a failed publish leaves the form as typed with no
				// message.
				Log.i("TAG", "发布基层动态error=" + error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// The organisation is identified by the same display string the spinner shows.
				params.put("groupname", sp.getSelectedItem().toString());
				params.put("title", etTitle.getText().toString());
				params.put("content", etContent.getText().toString());
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "发布基层动态params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_fwjcdtfabu_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("发布基层动态");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE hides the unused right-hand text while keeping its space in the header.
		tvRight.setVisibility(View.INVISIBLE);
	}
}
