/*
 * Builds and posts a new poll from a form with a title, a body, up to ten option fields and a
 * single/multiple-choice pair of check boxes. onCreate creates the Volley queue, the context and
 * the wait dialog, then wires the header and the form through initheadView and initView. The add
 * and remove buttons change num, and initXuanXiang shows that many option fields. FaBu validates
 * the form, joins the visible non-empty options into the shared option string and posts it, and
 * the response handlers reset that string or close the screen.
 */
package com.dorsatro.tapp.ui.lianghongliangyou;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.util.WaitDialog;

import java.util.HashMap;
import java.util.Map;

public class FWLHLYTouPiaoActivity extends Activity{
	
	private View headview;
	private EditText etTitle;
	private EditText etContent;
	private CheckBox cbDan;
	private CheckBox cbDuo;
	private EditText etX1,etX2,etX3,etX4,etX5,etX6,etX7,etX8,etX9,etX10;
	private TextView tvAdd,tvJian;
	/**
	 * Count of option fields that initXuanXiang makes visible; starts at 2, but initXuanXiang is
	 * not called in onCreate, so the first visibility comes from the layout.
	 */
	private int num = 2;
	/**
	 * Holds each submitted option at the index of its field (etX1 to index 0, etX10 to index 9);
	 * FaBu uses it only while building option.
	 */
	private String[] list = new String[10];
	
	private Context context;
	private Button btn;
	private RequestQueue queue;
	/**
	 * Options joined by FaBu, each followed by "#"; it persists between clicks, so every failure
	 * path in the response handlers resets it to empty.
	 */
	private String option = "";
	private WaitDialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwlhlytou_piao);
		// The queue is created before any click can call FaBu, which adds to it, and onDestroy
		// stops it.
		queue = Volley.newRequestQueue(this);
		context = this;
		dialog = new WaitDialog(context);
		
		initheadView();
		initView();
	}
	/**
	 * Maps num to visibility: fields 1..num become VISIBLE and the rest GONE, so num=3 shows etX1
	 * to etX3 and hides etX4 to etX10. At 0 and 10 a toast also warns that no fewer or no more
	 * options are allowed; any other value hits default and leaves the fields unchanged.
	 */
	private void initXuanXiang() {
		switch (num) {
		case 0:
			Toast.makeText(context, "不能再少了，已经没有选项了！", Toast.LENGTH_SHORT).show();
			etX1.setVisibility(View.GONE);
			etX2.setVisibility(View.GONE);
			etX3.setVisibility(View.GONE);
			etX4.setVisibility(View.GONE);
			etX5.setVisibility(View.GONE);
			etX6.setVisibility(View.GONE);
			etX7.setVisibility(View.GONE);
			etX8.setVisibility(View.GONE);
			etX9.setVisibility(View.GONE);
			etX10.setVisibility(View.GONE);
			break;
		case 1:
			etX1.setVisibility(View.VISIBLE);
			etX2.setVisibility(View.GONE);
			etX3.setVisibility(View.GONE);
			etX4.setVisibility(View.GONE);
			etX5.setVisibility(View.GONE);
			etX6.setVisibility(View.GONE);
			etX7.setVisibility(View.GONE);
			etX8.setVisibility(View.GONE);
			etX9.setVisibility(View.GONE);
			etX10.setVisibility(View.GONE);
			break;
		case 2:
			etX1.setVisibility(View.VISIBLE);
			etX2.setVisibility(View.VISIBLE);
			etX3.setVisibility(View.GONE);
			etX4.setVisibility(View.GONE);
			etX5.setVisibility(View.GONE);
			etX6.setVisibility(View.GONE);
			etX7.setVisibility(View.GONE);
			etX8.setVisibility(View.GONE);
			etX9.setVisibility(View.GONE);
			etX10.setVisibility(View.GONE);
			break;
		case 3:
			etX1.setVisibility(View.VISIBLE);
			etX2.setVisibility(View.VISIBLE);
			etX3.setVisibility(View.VISIBLE);
			etX4.setVisibility(View.GONE);
			etX5.setVisibility(View.GONE);
			etX6.setVisibility(View.GONE);
			etX7.setVisibility(View.GONE);
			etX8.setVisibility(View.GONE);
			etX9.setVisibility(View.GONE);
			etX10.setVisibility(View.GONE);
			break;
		case 4:
			etX1.setVisibility(View.VISIBLE);
			etX2.setVisibility(View.VISIBLE);
			etX3.setVisibility(View.VISIBLE);
			etX4.setVisibility(View.VISIBLE);
			etX5.setVisibility(View.GONE);
			etX6.setVisibility(View.GONE);
			etX7.setVisibility(View.GONE);
			etX8.setVisibility(View.GONE);
			etX9.setVisibility(View.GONE);
			etX10.setVisibility(View.GONE);
			break;
		case 5:
			etX1.setVisibility(View.VISIBLE);
			etX2.setVisibility(View.VISIBLE);
			etX3.setVisibility(View.VISIBLE);
			etX4.setVisibility(View.VISIBLE);
			etX5.setVisibility(View.VISIBLE);
			etX6.setVisibility(View.GONE);
			etX7.setVisibility(View.GONE);
			etX8.setVisibility(View.GONE);
			etX9.setVisibility(View.GONE);
			etX10.setVisibility(View.GONE);
			break;
		case 6:
			etX1.setVisibility(View.VISIBLE);
			etX2.setVisibility(View.VISIBLE);
			etX3.setVisibility(View.VISIBLE);
			etX4.setVisibility(View.VISIBLE);
			etX5.setVisibility(View.VISIBLE);
			etX6.setVisibility(View.VISIBLE);
			etX7.setVisibility(View.GONE);
			etX8.setVisibility(View.GONE);
			etX9.setVisibility(View.GONE);
			etX10.setVisibility(View.GONE);
			break;
		case 7:
			etX1.setVisibility(View.VISIBLE);
			etX2.setVisibility(View.VISIBLE);
			etX3.setVisibility(View.VISIBLE);
			etX4.setVisibility(View.VISIBLE);
			etX5.setVisibility(View.VISIBLE);
			etX6.setVisibility(View.VISIBLE);
			etX7.setVisibility(View.VISIBLE);
			etX8.setVisibility(View.GONE);
			etX9.setVisibility(View.GONE);
			etX10.setVisibility(View.GONE);
			break;
		case 8:
			etX1.setVisibility(View.VISIBLE);
			etX2.setVisibility(View.VISIBLE);
			etX3.setVisibility(View.VISIBLE);
			etX4.setVisibility(View.VISIBLE);
			etX5.setVisibility(View.VISIBLE);
			etX6.setVisibility(View.VISIBLE);
			etX7.setVisibility(View.VISIBLE);
			etX8.setVisibility(View.VISIBLE);
			etX9.setVisibility(View.GONE);
			etX10.setVisibility(View.GONE);
			break;
		case 9:
			etX1.setVisibility(View.VISIBLE);
			etX2.setVisibility(View.VISIBLE);
			etX3.setVisibility(View.VISIBLE);
			etX4.setVisibility(View.VISIBLE);
			etX5.setVisibility(View.VISIBLE);
			etX6.setVisibility(View.VISIBLE);
			etX7.setVisibility(View.VISIBLE);
			etX8.setVisibility(View.VISIBLE);
			etX9.setVisibility(View.VISIBLE);
			etX10.setVisibility(View.GONE);
			break;
		case 10:
			Toast.makeText(context,"这么多选项还不够用吗？，已经不能再多了！",Toast.LENGTH_SHORT).show();
				etX1.setVisibility(View.VISIBLE);
				etX2.setVisibility(View.VISIBLE);
				etX3.setVisibility(View.VISIBLE);
				etX4.setVisibility(View.VISIBLE);
				etX5.setVisibility(View.VISIBLE);
				etX6.setVisibility(View.VISIBLE);
				etX7.setVisibility(View.VISIBLE);
				etX8.setVisibility(View.VISIBLE);
				etX9.setVisibility(View.VISIBLE);
				etX10.setVisibility(View.VISIBLE);
			break;
			
		default:
			break;
		}
	}
	/**
	 * Sets the header title to the publish-vote caption, lets the left icon close the activity,
	 * and hides the right header text with INVISIBLE so it still takes its space.
	 */
	private void initheadView() {
		headview = this.findViewById(R.id.ic_fwlhly_toupiao_headview);
		TextView title = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		title.setText("发布投票");
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setVisibility(View.INVISIBLE);
	}
	private void initView() {
		etTitle = (EditText) this.findViewById(R.id.et_fwlhly_toupiao_title);
		etContent = (EditText) this.findViewById(R.id.et_fwlhly_toupiao_content);
		etX1 = (EditText) this.findViewById(R.id.et_fwlhly_toupiao_xuanxiang1);
		etX2 = (EditText) this.findViewById(R.id.et_fwlhly_toupiao_xuanxiang2);
		etX3 = (EditText) this.findViewById(R.id.et_fwlhly_toupiao_xuanxiang3);
		etX4 = (EditText) this.findViewById(R.id.et_fwlhly_toupiao_xuanxiang4);
		etX5 = (EditText) this.findViewById(R.id.et_fwlhly_toupiao_xuanxiang5);
		etX6 = (EditText) this.findViewById(R.id.et_fwlhly_toupiao_xuanxiang6);
		etX7 = (EditText) this.findViewById(R.id.et_fwlhly_toupiao_xuanxiang7);
		etX8 = (EditText) this.findViewById(R.id.et_fwlhly_toupiao_xuanxiang8);
		etX9 = (EditText) this.findViewById(R.id.et_fwlhly_toupiao_xuanxiang9);
		etX10 = (EditText) this.findViewById(R.id.et_fwlhly_toupiao_xuanxiang10);
		cbDan = (CheckBox)this.findViewById(R.id.cb_fwlhly_toupiao_danxuan);
		cbDuo = (CheckBox) this.findViewById(R.id.cb_fwlhly_toupiao_duoxuan);
		btn = (Button) this.findViewById(R.id.btn_fwlhly_toupiao_ok);
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				FaBu();
			}
		});
		// The two listeners keep exactly one box checked once either is toggled. Example: checking
		// cbDan calls cbDuo.setChecked(false), which fires cbDuo's listener with false; it sets
		// cbDuo false and cbDan true, both already so, so no further callbacks fire and the chain
		// ends.
		cbDan.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				if(isChecked){
					cbDan.setChecked(true);
					cbDuo.setChecked(false);
				}else{
					cbDan.setChecked(false);
					cbDuo.setChecked(true);
				}
			}
		});
		cbDuo.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
				if(isChecked){
					cbDuo.setChecked(true);
					cbDan.setChecked(false);
				}else{
					cbDuo.setChecked(false);
					cbDan.setChecked(true);
				}
			}
		});
		tvAdd = (TextView) this.findViewById(R.id.tv_fwlhly_add_xuanxiang);
		tvJian = (TextView) this.findViewById(R.id.tv_fwlhly_jian_xuanxiang);
		// Plus and minus only move num by one and redraw; the range messages come from
		// initXuanXiang when num reaches 0 or 10.
		tvAdd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				num++;
				initXuanXiang();
			}
		});
		tvJian.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				num--;
				initXuanXiang();
			}
		});
		
	}
	/**
	 * Checks the title, then the content, then that option 1 is both visible and filled; the first
	 * failure shows its toast and nothing is sent. After that, fields 2 to 10 count only when
	 * visible and non-empty, so text left in a hidden field is not sent.
	 */
	private void FaBu() {
		if(TextUtils.isEmpty(etTitle.getText())){
			Toast.makeText(context, "请填写投票标题", Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(etContent.getText())){
			Toast.makeText(context, "请填写投票内容", Toast.LENGTH_SHORT).show();
		}else{
			if(etX1.getVisibility() != View.VISIBLE || TextUtils.isEmpty(etX1.getText())){
				Toast.makeText(context, "至少填写一个选项", Toast.LENGTH_SHORT).show();
			}else{
				// Already guaranteed non-empty by the check above; the first option always starts
				// the string.
				if(!TextUtils.isEmpty(etX1.getText())){
					list[0] = etX1.getText().toString();
					option += list[0] + "#";
					
				}
				// Each kept option adds its text plus "#". Example: options "A", empty and "C"
				// visible give option "A#C#", with a trailing separator.
				if(etX2.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(etX2.getText())){
					list[1] = etX2.getText().toString();
					option += list[1] + "#";
				}
				if(etX3.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(etX3.getText())){
					list[2] = etX3.getText().toString();
					option += list[2] + "#";
				}
				if(etX4.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(etX4.getText())){
					list[3] = etX4.getText().toString();
					option += list[3] + "#";
				}
				if(etX5.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(etX5.getText())){
					list[4] = etX5.getText().toString();
					option += list[4] + "#";
				}
				if(etX6.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(etX6.getText())){
					list[5] = etX6.getText().toString();
					option += list[5] + "#";
				}
				if(etX7.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(etX7.getText())){
					list[6] = etX7.getText().toString();
					option += list[6] + "#";
				}
				if(etX8.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(etX8.getText())){
					list[7] = etX8.getText().toString();
					option += list[7] + "#";
				}
				if(etX9.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(etX9.getText())){
					list[8] = etX9.getText().toString();
					option += list[8] + "#";
				}
				if(etX10.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(etX10.getText())){
					list[9] = etX10.getText().toString();
					option += list[9] + "#";
				}
				
				// The dialog stays up until one of the handlers below dismisses it.
				dialog.show();
				String url = "http://203.0.113.10:8081/javaServser/TownAndCountry/publishVote";
				StringRequest request = new StringRequest(Request.Method.POST, 
						url, new Response.Listener<String>() {
							@Override
							public void onResponse(String response) {
								Log.i("TAG","两红两优发布投票response=" +  response);
								// The server replies with a plain code string: "0" shows the
								// success message and finishes the activity, and "999" shows a
								// network-error toast. Every other reply, like the error listener,
								// clears option and dismisses the dialog, so a retry rebuilds the
								// list from scratch.
								if("0".equals(response)){
									dialog.dismiss();
									Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
									finish();
								}else if("999".equals(response)){
									Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
									option = "";
									dialog.dismiss();
								}else{
									option = "";
									dialog.dismiss();
								}
							}
						}, new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								Log.i("TAG","两红两优发布投票error=" +  error.getMessage());
								option = "";
								dialog.dismiss();
							}
						}){
					@Override
					protected Map<String, String> getParams() {
						Map<String,String> params = new HashMap<String,String>();
						params.put("userid", CommonEntity.user.getId());
						params.put("title", etTitle.getText().toString());
						params.put("content", etContent.getText().toString());
						params.put("options", option);
						if(cbDan.isChecked()){
							params.put("more", "0");
						}else{
							params.put("more", "1");
						}
						Log.i("TAG","两红两优发布投票params=" +  params);
						return params;
					}
				};
				queue.add(request);
			}
			
		}
		
		
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue when the activity is destroyed halts its dispatchers, so a reply that
		// is still pending is not handed to these listeners.
		queue.stop();
	}
}
