/*
 * Loads the current regulations text into one EditText and lets the user submit an edited version.
 * onCreate queues a POST for the stored text and fills the field from the reply. The header's
 * right text acts as the submit button and runs initData, which posts the user id and the edited
 * text. A "0" reply closes the screen.
 */
package com.dorsatro.tapp.ui.qingnianwenminghao;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.dorsatro.tapp.bean.Civilition_ManagementOrd;
import com.dorsatro.tapp.bean.CommonEntity;

import java.util.HashMap;
import java.util.Map;

public class FWWMHXiuGaitiaoliActivity extends Activity
{
	private EditText et;
	private View headview;
	private RequestQueue queue;

	/**
	 * initView must run before initData1, because the response listener writes into et.
	 */
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwwmhxiu_gaitiaoli);
		queue = Volley.newRequestQueue(this);
		initheadView();
		initView();
		initData1();
	}

	/**
	 * Sends an empty form. Only a reply other than "999" or "0" is treated as data: fastjson
	 * parses it into Civilition_ManagementOrd and its Cm_Content fills the field. Those two
	 * replies, like errors, leave the field as laid out.
	 */
	private void initData1()
	{
		String url = "http://203.0.113.10:8081/javaServser/TownAndCountry/queryManagementOrd";
		StringRequest request = new StringRequest(Method.POST, url, new Response.Listener<String>()
		{
			@Override
			public void onResponse(String response)
			{
				Log.i("TAG", "青年文明号条例--response=" + response);
				if (!"999".equals(response) && !"0".equals(response))
				{
					Civilition_ManagementOrd ord = JSON.parseObject(response, Civilition_ManagementOrd.class);
					String content = ord.getCm_Content();
					et.setText(content);
				}
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				Log.i("TAG", "青年文明号条例--error=" + error.getMessage());
			}
		})
		{
			@Override
			protected Map<String, String> getParams() throws AuthFailureError
			{
				Map<String, String> params = new HashMap<String, String>();
				Log.i("TAG", "青年文明号条例--params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initheadView()
	{
		// This local variable shadows the headview field, so the field is never assigned here.
		View headview = findViewById(R.id.ic_fwwmh_xiugaitiaoli_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("青年文明管理条例");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("提交");
		// Each tap sends a new update request; there is no guard against repeated taps while one
		// is in flight.
		tvRight.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				initData();
			}
		});

	}

	private void initView()
	{
		et = (EditText) findViewById(R.id.et_fwwmh_xiugaitiaoli);
	}

	/**
	 * Text that is empty after toString shows a toast, and no request is sent. Otherwise "999"
	 * gives a retry toast and "0" gives success and closes the screen. Any other reply is only
	 * logged.
	 */
	private void initData()
	{
		if (TextUtils.isEmpty(et.getText().toString()))
		{
			Toast.makeText(FWWMHXiuGaitiaoliActivity.this, "对不起，您尚未编辑条例", Toast.LENGTH_SHORT).show();
		} else
		{
			String url = "http://203.0.113.10:8081/javaServser/TownAndCountry/updateManagementOrd";
			StringRequest request = new StringRequest(Method.POST, url, new Response.Listener<String>()
			{
				@Override
				public void onResponse(String response)
				{
					Log.i("TAG", "青年文明号修改条例--response=" + response);
					if ("999".equals(response))
					{
						Toast.makeText(FWWMHXiuGaitiaoliActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
					} else if("0".equals(response)){
						Toast.makeText(FWWMHXiuGaitiaoliActivity.this, "编辑成功", Toast.LENGTH_SHORT).show();
						finish();
					}
				}
			}, new Response.ErrorListener()
			{
				@Override
				public void onErrorResponse(VolleyError error)
				{
					Log.i("TAG", "青年文明号修改条例--error=" + error.getMessage());
				}
			})
			{
				// The content is read from the EditText when Volley builds the body. userid comes
				// from CommonEntity.user, which must be set before this screen submits.
				@Override
				protected Map<String, String> getParams() throws AuthFailureError
				{
					Map<String, String> params = new HashMap<String, String>();
					params.put("userid", CommonEntity.user.getId());
					params.put("content", et.getText().toString());
					Log.i("TAG", "青年文明号修改条例--params=" + params);
					return params;
				}
			};
			queue.add(request);
		}

	}

	/**
	 * Stops the queue created in onCreate, so neither the load nor the update request is
	 * dispatched from it afterwards.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		queue.stop();
	}
}
