/*
 * Runs a multiple-choice quiz for the circle activity passed in the intent under "bean". It posts
 * the activity id, parses the JSON reply into Circle_Sheet questions and shows one at a time. The
 * radio listeners record the chosen letter in answer, and the next button scores that letter into
 * ok, advances number and redraws through initDati. Once the last question has been scored, the
 * header's submit action posts the user id, ok and the activity id, then closes the screen on an
 * empty or "0" reply. The fields number, sum, ok and answer are shared by these callbacks, which
 * Volley and the views run on the UI thread.
 */
package com.dorsatro.tapp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.lianxi.Circle_Activity;
import com.dorsatro.tapp.bean.lianxi.Circle_Sheet;
import com.dorsatro.tapp.util.WaitDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 圈子活动答题
 *
 */
public class ActiveDaTiActivity extends Activity {

	private View headview;
	private Context context;
	private WaitDialog dialog;
	/**
	 * Its Ca_Id keys both the question query and the grade submission.
	 */
	private Circle_Activity bean;
	private int sum = 0;//返回题目的总数
	private int number = 0;//当前所在第几题 number++
	
	private TextView tvXuhao, tvTi;
	
	private RadioButton rb1, rb2, rb3, rb4;
	
	private Button btn;// 下一题、完成
	
	/**
	 * Questions in server order; null until the query returns data, and initDati and initCheck
	 * index into it with number.
	 */
	private List<Circle_Sheet> list;
	private int ok = 0;//获取答案正确的数量
	/**
	 * Holds "A" to "D" for the current choice, or empty when nothing has been picked since the
	 * last question was shown.
	 */
	private String answer = "";//保存选择的答案
	private RequestQueue queue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_active_da_ti);
		queue = Volley.newRequestQueue(this);
		context = this;
		dialog = new WaitDialog(this);
		// 获得传递过来的值
		bean = (Circle_Activity) getIntent().getSerializableExtra("bean");
		initheadView();// 先初始化控件
		initView();
		// Runs last because its response calls initDati, which writes to the views found by
		// initView.
		initData();
	}
	/**
	 * 圈子活动讨论查询答题
	 */
	private void initData() {
		dialog.show();
		String url = "http://203.0.113.23:8081/javaServser/connection/queryQuestionByActivityId";
		StringRequest req = new StringRequest(Method.POST, url, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				dialog.dismiss();
				Log.i("TAG", "圈子活动讨论查询答题response" + response);
				// The server answers with plain strings: "999", empty or "0" leave the screen
				// without a question, and anything else is parsed as a JSON array.
				if("999".equals(response)){
					//网络异常
				}else if(TextUtils.isEmpty(response) || "0".equals(response)){
					//没有数据
				}else {//有数据
					list = JSON.parseArray(response, Circle_Sheet.class);
					sum = list.size();
					Log.i("TAG", "返回题目的总数为====" + sum);
					// number is still 0 here, so the first question is shown.
					initDati();
				}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dialog.dismiss();
				Log.i("TAG", "圈子活动讨论查询答题error=" + error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("activityid", bean.getCa_Id() + "");
				Log.i("TAG", "圈子活动讨论查询答题params=" + params);
				return params;
			}
		};
		queue.add(req);
	}
	/**
	 * 头布局的初始化
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_active_dati_headview);
		TextView tv = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tv.setText("活动答题");

		ImageView iv = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		iv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView tvClick = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		tvClick.setVisibility(View.VISIBLE);
		tvClick.setText("提交");
		tvClick.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// number only reaches sum after the final question's button press, so submitting
				// is refused until every question has been stepped through.
				if (number < sum) {
					Toast.makeText(context, "请答完所有题目再提交~", Toast.LENGTH_SHORT).show();
				} else if (number == sum) {
					//全部答完
					initTiJiao();
				}
			}
		});
	}
	/**
	 * 提交成绩
	 */
	private void initTiJiao() {
		String url = "http://203.0.113.23:8081/javaServser/connection/commitGrade";
		StringRequest req = new StringRequest(Method.POST, url, new Listener<String>() {

			@Override
			public void onResponse(String response) {
				dialog.dismiss();
				Log.i("TAG", "提交答题分数response" + response);
				if("999".equals(response)){
					//网络异常
					Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
				}else if(TextUtils.isEmpty(response) || "0".equals(response)){
					// An empty or "0" reply counts as success here, whereas in the question query
					// it means no data.
					Toast.makeText(context, "提交成功！", Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				dialog.dismiss();
				Log.i("TAG", "提交答题分数error=" + error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Reads the user from the static CommonEntity.user, so a user must already be set
				// there.
				params.put("userid", CommonEntity.user.getId());
				// The grade sent is the count of correct answers, not a percentage.
				params.put("grade", ok + "");
				params.put("activityid", bean.getCa_Id() + "");
				Log.i("TAG", "圈子活动讨论查询答题params=" + params);
				return params;
			}
		};
		queue.add(req);
	}
	/**
	 * 答题控件初始化
	 */
	private void initView() {
		tvXuhao = (TextView) findViewById(R.id.tv_active_dati_xuhao);
		tvTi = (TextView) findViewById(R.id.tv_active_dati_timu);
		rb1 = (RadioButton) findViewById(R.id.rb_active_dati_rb1);
		rb2 = (RadioButton) findViewById(R.id.rb_active_dati_rb2);
		rb3 = (RadioButton) findViewById(R.id.rb_active_dati_rb3);
		rb4 = (RadioButton) findViewById(R.id.rb_active_dati_rb4);
		btn = (Button) findViewById(R.id.btn_active_dati);
		
		initListener();
		
		btn.setText("下一题");
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i("TAG", "number===" + number);
				Log.i("TAG", "sum===" + sum);
				// With sum = 3, presses at number 0 and 1 redraw and advance; the press at number
				// 2 scores the last question and sets number to 3, which unlocks submit.
				if (number == sum - 1) {// 最后一题
					initCheck();// 判断是否选择正确的
					// 赋新值
					number++;
					// Hiding the button stops further presses from pushing number past sum.
					btn.setVisibility(View.INVISIBLE);
				} else {
					if (rb1.isChecked() || rb2.isChecked() || rb3.isChecked() || rb4.isChecked()) {
						if (number < sum) {
							initCheck();// 判断是否选择正确的
							// 赋新值
							number++;
							initDati();// 显示下一题
							// Unchecking does not fire the listeners' checked branch, so answer is
							// cleared by hand; otherwise the previous letter would be scored for
							// an unanswered question.
							rb1.setChecked(false);
							rb2.setChecked(false);
							rb3.setChecked(false);
							rb4.setChecked(false);
							answer = "";
							// Relabels the button on reaching the final index, which the branch at
							// the top then handles.
							if (number == sum - 1) {
								// 已到最后一题
								btn.setText("完成");
							}
						}
					} else {
						Toast.makeText(context, "请选择答案~", Toast.LENGTH_SHORT).show();
					}
				}
				
			}
		});
		
	}
	/**
	 * 单选按钮的点击事件的初始化
	 */
	private void initListener() {
		// Each listener acts only on becoming checked, so answer always holds the most recently
		// checked letter.
		rb1.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					answer = "A";
				}
			}
		});
		
		rb2.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					answer = "B";
				}
			}
		});
		
		rb3.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					answer = "C";
				}
			}
		});
		
		rb4.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					answer = "D";
				}
			}
		});
	}
	/**
	 * 从集合里取值赋给控件
	 */
	private void initDati() {
		// Shows the 1-based position, such as "2/5" when number is 1 and sum is 5.
		tvXuhao.setText(new StringBuilder().append(number + 1).append("/").append(sum).toString());
		tvTi.setText(new StringBuilder().append(number + 1).append(". ").append(list.get(number).getCs_Content()).toString());
		rb1.setText("A." + list.get(number).getCs_OptionA());
		rb2.setText("B." + list.get(number).getCs_OptionB());
		rb3.setText("C." + list.get(number).getCs_OptionC());
		rb4.setText("D." + list.get(number).getCs_OptionD());
	}
	/**
	 * 判断答案
	 */
	private void initCheck() {
		// A point is counted only when the stored answer equals the chosen letter exactly, using
		// case-sensitive String.equals.
		if (answer.equals(list.get(number).getCs_Answer())) {
			ok++;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue's dispatchers so that pending requests are not processed after the
		// screen is destroyed.
		queue.stop();
	}
}
