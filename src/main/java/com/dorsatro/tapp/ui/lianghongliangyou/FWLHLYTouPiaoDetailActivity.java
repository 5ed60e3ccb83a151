/*
 * Shows one vote passed in through the launching Intent, asks the server whether the current user
 * has already voted, then presents the vote's options on ten fixed checkboxes so the user can
 * submit a choice or, as its creator, stop the vote. onCreate reads the vote and starts the query;
 * the query callbacks record the answer in chaxun and call initView, which sets control states
 * from that answer and the vote's flags, wires the buttons, dismisses the wait dialog and calls
 * initData to fill texts and options. initOK turns the checked boxes into a '#'-terminated list of
 * option ids and posts it, and initStop posts only the vote id. Each of the two finishes the
 * activity when the server answers "0". All three requests share one Volley queue, which is
 * stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.lianghongliangyou;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.Vote;
import com.dorsatro.tapp.bean.Vote_Option;
import com.dorsatro.tapp.util.WaitDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投票详情
 * 
 * */

public class FWLHLYTouPiaoDetailActivity extends Activity {

	/**
	 * One Volley queue created in onCreate and used by all three POST requests; onDestroy stops
	 * it, so its dispatchers no longer process requests still waiting in it.
	 */
	private RequestQueue queue;
	/**
	 * Shown at the start of initChaXun and dismissed only at the end of initView, so it covers the
	 * time spent waiting for the has-voted answer.
	 */
	private WaitDialog dialog;
	private Context context;

	private View headview;
	/**
	 * Ten fixed option slots; the option at list index i is shown on cb(i+1). They are looked up
	 * in initView, so they stay null until a reply to the has-voted query has arrived.
	 */
	private CheckBox cb1, cb2, cb3, cb4, cb5, cb6, cb7, cb8, cb9, cb10;
	private TextView tvName, tvFangshi, tvContent;
	private Button btnOk, btnStop;
	/**
	 * Vote read from the Intent extra "bean"; every request and every state check reads its id,
	 * creator id, stop flag, choice mode or options from it.
	 */
	private Vote bean;
	/**
	 * Options of the vote, taken from bean in initData; initOK maps each checked box back to the
	 * option at the same index, so the two must keep the same order.
	 */
	private List<Vote_Option> list;
	/**
	 * Option ids built by initOK, each followed by '#', and sent as "optionids"; getParams reads
	 * it when the request is sent.
	 */
	private String option = "";
	/**
	 * Result of the has-voted query: "0" not yet voted, "1" already voted, "3" when the server
	 * answered "999" (not logged in). It stays "" after a failed request or any other response.
	 */
	private String chaxun = "";

	/**
	 * Order matters here: the queue and dialog must exist before initChaXun shows the dialog and
	 * queues its request, and bean must be read first because that request's parameters use its
	 * id. The header is set up at once, while the body waits for the network reply.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwlhlytou_piao_detail);
		queue = Volley.newRequestQueue(this);
		context = this;
		dialog = new WaitDialog(context);

		bean = (Vote) getIntent().getSerializableExtra("bean");
		initChaXun();
		initheadView();
	}

	// 查询是否投票
	private void initChaXun() {
		// The matching dismiss happens at the end of initView, which runs from the callbacks
		// below.
		dialog.show();
		String url = "http://203.0.113.23:8081/javaServser/TownAndCountry/queryIsVote";
		StringRequest request = new StringRequest(Method.POST, url,
				new Response.Listener<String>() {
					public void onResponse(String response) {
						Log.i("TAG", "两红两优是否投票response=" + response);
						// Example: a response "1" sets chaxun to "1", so initView greys out the
						// confirm button and initData shows vote counts. Responses other than "0",
						// "1" and "999" call nothing.
						if ("0".equals(response)) {
							chaxun = "0";
							initView();
						} else if ("1".equals(response)) {
							chaxun = "1";
							initView();
						} else if ("999".equals(response)) {
							Toast.makeText(context, "对不起，您未登录，不能参与投票",
									Toast.LENGTH_SHORT).show();
							// "999" is mapped to the local state "3", which makes initView hide
							// both buttons and disable every checkbox.
							chaxun = "3";
							initView();
						}
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "两红两优是否投票error=" + error.getMessage());
						// On a network error chaxun keeps its current value, "" on first load, so
						// initView treats the vote as open and lets the user pick options.
						initView();
					}
				}) {
			// Volley calls this while building the form-encoded body, so the user id and vote id
			// are read when the request is sent, not when it is created.
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", CommonEntity.user.getId());
				// Appending "" turns the id into a String, since the parameter map holds only
				// String values.
				params.put("infoid", bean.getVi_Id() + "");
				Log.i("TAG", "两红两优是否投票params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	/**
	 * Fills the shared header view: sets the title text, makes the left image close the activity,
	 * and hides the right-hand text.
	 */
	private void initheadView() {
		headview = findViewById(R.id.ic_fwlhly_toupiao_detail_headview);

		TextView tvtitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvtitle.setText("投票详情");

		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				finish();
			}
		});

		TextView tvShare = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE rather than GONE keeps the space that view takes in the header layout.
		tvShare.setVisibility(View.INVISIBLE);

	}

	/**
	 * Runs from the has-voted callbacks, after chaxun is set. The state checks run in sequence and
	 * later ones override earlier ones: already voted greys and disables the confirm button, not
	 * logged in hides both buttons, the creator check shows the stop button, and a stopped vote
	 * hides both buttons again. Example: a creator opening their own stopped vote gets btnStop
	 * made visible and then hidden again. It ends by dismissing the wait dialog and calling
	 * initData.
	 */
	private void initView() {
		cb1 = (CheckBox) findViewById(R.id.cb_fwlhly_toupiao_detail_1);
		cb2 = (CheckBox) findViewById(R.id.cb_fwlhly_toupiao_detail_2);
		cb3 = (CheckBox) findViewById(R.id.cb_fwlhly_toupiao_detail_3);
		cb4 = (CheckBox) findViewById(R.id.cb_fwlhly_toupiao_detail_4);
		cb5 = (CheckBox) findViewById(R.id.cb_fwlhly_toupiao_detail_5);
		cb6 = (CheckBox) findViewById(R.id.cb_fwlhly_toupiao_detail_6);
		cb7 = (CheckBox) findViewById(R.id.cb_fwlhly_toupiao_detail_7);
		cb8 = (CheckBox) findViewById(R.id.cb_fwlhly_toupiao_detail_8);
		cb9 = (CheckBox) findViewById(R.id.cb_fwlhly_toupiao_detail_9);
		cb10 = (CheckBox) findViewById(R.id.cb_fwlhly_toupiao_detail_10);
		tvName = (TextView) findViewById(R.id.tv_fwlhly_toupiao_detail_title);
		tvFangshi = (TextView) findViewById(R.id.tv_fwlhly_toupiao_detail_fangshi);
		tvContent = (TextView) findViewById(R.id.tv_fwlhly_toupiao_detail_content);
		btnOk = (Button) findViewById(R.id.btn_fwlhly_toupiao_detail_ok);
		btnStop = (Button) findViewById(R.id.btn_fwlhly_toupiao_detail_stop);

		// Already voted: the confirm button stays visible but disabled, relabelled and grey, and
		// no box can be changed.
		if ("1".equals(chaxun)) {
			btnOk.setText("您已投票");
			btnOk.setEnabled(false);
			btnOk.setBackgroundColor(Color.GRAY);
			cb1.setEnabled(false);
			cb2.setEnabled(false);
			cb3.setEnabled(false);
			cb4.setEnabled(false);
			cb5.setEnabled(false);
			cb6.setEnabled(false);
			cb7.setEnabled(false);
			cb8.setEnabled(false);
			cb9.setEnabled(false);
			cb10.setEnabled(false);
		}
		// Not logged in: both buttons are removed from the layout and every box is disabled, so
		// the vote can only be viewed.
		if ("3".equals(chaxun)) {
			btnOk.setVisibility(View.GONE);
			btnStop.setVisibility(View.GONE);
			cb1.setEnabled(false);
			cb2.setEnabled(false);
			cb3.setEnabled(false);
			cb4.setEnabled(false);
			cb5.setEnabled(false);
			cb6.setEnabled(false);
			cb7.setEnabled(false);
			cb8.setEnabled(false);
			cb9.setEnabled(false);
			cb10.setEnabled(false);
		}
		// The vote's creator id is made a String to compare with the logged-in user's id. This is
		// the only place btnStop is made visible, so only the creator sees it unless the stopped
		// check below hides it.
		if ((bean.getVi_UserId() + "").equals(CommonEntity.user.getId())) {

			btnStop.setVisibility(View.VISIBLE);
		}
		// A stop flag of 1 marks a stopped vote; placed after the creator check so a stopped vote
		// never shows the stop button.
		if (bean.getVi_IsStop() == 1) {
			btnOk.setVisibility(View.GONE);
			btnStop.setVisibility(View.GONE);
			cb1.setEnabled(false);
			cb2.setEnabled(false);
			cb3.setEnabled(false);
			cb4.setEnabled(false);
			cb5.setEnabled(false);
			cb6.setEnabled(false);
			cb7.setEnabled(false);
			cb8.setEnabled(false);
			cb9.setEnabled(false);
			cb10.setEnabled(false);
		}
		// Both listeners are attached whatever the state; in the states above the buttons are
		// hidden or disabled, so clicks only reach them when voting is possible.
		btnStop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				initStop();
			}
		});
		btnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				initOK();
			}
		});

		// Vi_More 0 means single choice: each box's listener clears the other nine when it becomes
		// checked, which gives radio-button behaviour. With any other value no listeners are set
		// and any combination may be checked.
		if (bean.getVi_More() == 0) {
			Log.i("TAG", "@@@@单选");
			cb1.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
					// Only a change to checked acts. Clearing the others calls their listeners
					// with false, which do nothing, so the calls do not cascade. Example: checking
					// cb3 while cb1 is checked clears cb1, and cb1's listener returns at once.
					if (arg1) {
						cb2.setChecked(false);
						cb3.setChecked(false);
						cb4.setChecked(false);
						cb5.setChecked(false);
						cb6.setChecked(false);
						cb7.setChecked(false);
						cb8.setChecked(false);
						cb9.setChecked(false);
						cb10.setChecked(false);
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
						cb7.setChecked(false);
						cb8.setChecked(false);
						cb9.setChecked(false);
						cb10.setChecked(false);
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
						cb7.setChecked(false);
						cb8.setChecked(false);
						cb9.setChecked(false);
						cb10.setChecked(false);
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
						cb7.setChecked(false);
						cb8.setChecked(false);
						cb9.setChecked(false);
						cb10.setChecked(false);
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
						cb7.setChecked(false);
						cb8.setChecked(false);
						cb9.setChecked(false);
						cb10.setChecked(false);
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
						cb7.setChecked(false);
						cb8.setChecked(false);
						cb9.setChecked(false);
						cb10.setChecked(false);
					}
				}
			});

			cb7.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
					if (arg1) {
						cb1.setChecked(false);
						cb2.setChecked(false);
						cb3.setChecked(false);
						cb4.setChecked(false);
						cb5.setChecked(false);
						cb6.setChecked(false);
						cb8.setChecked(false);
						cb9.setChecked(false);
						cb10.setChecked(false);
					}
				}
			});

			cb8.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
					if (arg1) {
						cb1.setChecked(false);
						cb2.setChecked(false);
						cb3.setChecked(false);
						cb4.setChecked(false);
						cb5.setChecked(false);
						cb6.setChecked(false);
						cb7.setChecked(false);
						cb9.setChecked(false);
						cb10.setChecked(false);
					}
				}
			});

			cb9.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
					if (arg1) {
						cb1.setChecked(false);
						cb2.setChecked(false);
						cb3.setChecked(false);
						cb4.setChecked(false);
						cb5.setChecked(false);
						cb6.setChecked(false);
						cb7.setChecked(false);
						cb8.setChecked(false);
						cb10.setChecked(false);
					}
				}
			});

			cb10.setOnCheckedChangeListener(new OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
					if (arg1) {
						cb1.setChecked(false);
						cb2.setChecked(false);
						cb3.setChecked(false);
						cb4.setChecked(false);
						cb5.setChecked(false);
						cb6.setChecked(false);
						cb7.setChecked(false);
						cb8.setChecked(false);
						cb9.setChecked(false);
					}
				}
			});
		} else {
			// Multiple choice: the boxes stay independent and initOK collects every checked one.
			Log.i("TAG", "@@@@多选");
		}

		// initData must come after the lookups above, because it writes into the views just found.
		dialog.dismiss();
		initData();
	}

	/**
	 * Writes title, content and the choice-mode label, then puts the options on the first
	 * list.size() boxes and makes them visible. Boxes past that count keep their layout state, a
	 * list of size 0 hides all ten, and a size over 10 matches no branch, so no option text is
	 * set.
	 */
	private void initData() {
		tvName.setText(bean.getVi_Title());// 标题
		tvContent.setText(bean.getVi_Content());// 内容

		// The same Vi_More value that chose single-choice listeners in initView chooses the label
		// here.
		if (bean.getVi_More() == 0) {
			tvFangshi.setText("单选");
		} else {
			tvFangshi.setText("多选");
		}

		// 选项重新封装赋值

		list = bean.getOptions();

		// Results view, for an already-voted user or a stopped vote: each label shows the option
		// name and its vote count. Example: option "A" with Vo_Number 5 becomes "A（5票）". Otherwise
		// only the name is shown.
		if ("1".equals(chaxun) || bean.getVi_IsStop() == 1) {
			// The size checks are separate ifs but exclusive, so exactly one block runs for a size
			// from 0 to 10.
			if (list.size() == 0) {
				cb1.setVisibility(View.GONE);
				cb2.setVisibility(View.GONE);
				cb3.setVisibility(View.GONE);
				cb4.setVisibility(View.GONE);
				cb5.setVisibility(View.GONE);
				cb6.setVisibility(View.GONE);
				cb7.setVisibility(View.GONE);
				cb8.setVisibility(View.GONE);
				cb9.setVisibility(View.GONE);
				cb10.setVisibility(View.GONE);
			}
			if (list.size() == 1) {
				cb1.setText(list.get(0).getVo_Option() + "（"
						+ list.get(0).getVo_Number() + "票）");
				cb1.setVisibility(View.VISIBLE);
			}
			if (list.size() == 2) {
				cb1.setText(list.get(0).getVo_Option() + "（"
						+ list.get(0).getVo_Number() + "票）");
				cb2.setText(list.get(1).getVo_Option() + "（"
						+ list.get(1).getVo_Number() + "票）");
				cb1.setVisibility(View.VISIBLE);
				cb2.setVisibility(View.VISIBLE);
			}
			if (list.size() == 3) {
				cb1.setText(list.get(0).getVo_Option() + "（"
						+ list.get(0).getVo_Number() + "票）");
				cb2.setText(list.get(1).getVo_Option() + "（"
						+ list.get(1).getVo_Number() + "票）");
				cb3.setText(list.get(2).getVo_Option() + "（"
						+ list.get(2).getVo_Number() + "票）");
				cb1.setVisibility(View.VISIBLE);
				cb2.setVisibility(View.VISIBLE);
				cb3.setVisibility(View.VISIBLE);
			}
			if (list.size() == 4) {
				cb1.setText(list.get(0).getVo_Option() + "（"
						+ list.get(0).getVo_Number() + "票）");
				cb2.setText(list.get(1).getVo_Option() + "（"
						+ list.get(1).getVo_Number() + "票）");
				cb3.setText(list.get(2).getVo_Option() + "（"
						+ list.get(2).getVo_Number() + "票）");
				cb4.setText(list.get(3).getVo_Option() + "（"
						+ list.get(3).getVo_Number() + "票）");
				cb1.setVisibility(View.VISIBLE);
				cb2.setVisibility(View.VISIBLE);
				cb3.setVisibility(View.VISIBLE);
				cb4.setVisibility(View.VISIBLE);
			}
			if (list.size() == 5) {
				cb1.setText(list.get(0).getVo_Option() + "（"
						+ list.get(0).getVo_Number() + "票）");
				cb2.setText(list.get(1).getVo_Option() + "（"
						+ list.get(1).getVo_Number() + "票）");
				cb3.setText(list.get(2).getVo_Option() + "（"
						+ list.get(2).getVo_Number() + "票）");
				cb4.setText(list.get(3).getVo_Option() + "（"
						+ list.get(3).getVo_Number() + "票）");
				cb5.setText(list.get(4).getVo_Option() + "（"
						+ list.get(4).getVo_Number() + "票）");
				cb1.setVisibility(View.VISIBLE);
				cb2.setVisibility(View.VISIBLE);
				cb3.setVisibility(View.VISIBLE);
				cb4.setVisibility(View.VISIBLE);
				cb5.setVisibility(View.VISIBLE);
			}
			if (list.size() == 6) {
				cb1.setText(list.get(0).getVo_Option() + "（"
						+ list.get(0).getVo_Number() + "票）");
				cb2.setText(list.get(1).getVo_Option() + "（"
						+ list.get(1).getVo_Number() + "票）");
				cb3.setText(list.get(2).getVo_Option() + "（"
						+ list.get(2).getVo_Number() + "票）");
				cb4.setText(list.get(3).getVo_Option() + "（"
						+ list.get(3).getVo_Number() + "票）");
				cb5.setText(list.get(4).getVo_Option() + "（"
						+ list.get(4).getVo_Number() + "票）");
				cb6.setText(list.get(5).getVo_Option() + "（"
						+ list.get(5).getVo_Number() + "票）");
				cb1.setVisibility(View.VISIBLE);
				cb2.setVisibility(View.VISIBLE);
				cb3.setVisibility(View.VISIBLE);
				cb4.setVisibility(View.VISIBLE);
				cb5.setVisibility(View.VISIBLE);
				cb6.setVisibility(View.VISIBLE);
			}
			if (list.size() == 7) {
				cb1.setText(list.get(0).getVo_Option() + "（"
						+ list.get(0).getVo_Number() + "票）");
				cb2.setText(list.get(1).getVo_Option() + "（"
						+ list.get(1).getVo_Number() + "票）");
				cb3.setText(list.get(2).getVo_Option() + "（"
						+ list.get(2).getVo_Number() + "票）");
				cb4.setText(list.get(3).getVo_Option() + "（"
						+ list.get(3).getVo_Number() + "票）");
				cb5.setText(list.get(4).getVo_Option() + "（"
						+ list.get(4).getVo_Number() + "票）");
				cb6.setText(list.get(5).getVo_Option() + "（"
						+ list.get(5).getVo_Number() + "票）");
				cb7.setText(list.get(6).getVo_Option() + "（"
						+ list.get(6).getVo_Number() + "票）");
				cb1.setVisibility(View.VISIBLE);
				cb2.setVisibility(View.VISIBLE);
				cb3.setVisibility(View.VISIBLE);
				cb4.setVisibility(View.VISIBLE);
				cb5.setVisibility(View.VISIBLE);
				cb6.setVisibility(View.VISIBLE);
				cb7.setVisibility(View.VISIBLE);
			}
			if (list.size() == 8) {
				cb1.setText(list.get(0).getVo_Option() + "（"
						+ list.get(0).getVo_Number() + "票）");
				cb2.setText(list.get(1).getVo_Option() + "（"
						+ list.get(1).getVo_Number() + "票）");
				cb3.setText(list.get(2).getVo_Option() + "（"
						+ list.get(2).getVo_Number() + "票）");
				cb4.setText(list.get(3).getVo_Option() + "（"
						+ list.get(3).getVo_Number() + "票）");
				cb5.setText(list.get(4).getVo_Option() + "（"
						+ list.get(4).getVo_Number() + "票）");
				cb6.setText(list.get(5).getVo_Option() + "（"
						+ list.get(5).getVo_Number() + "票）");
				cb7.setText(list.get(6).getVo_Option() + "（"
						+ list.get(6).getVo_Number() + "票）");
				cb8.setText(list.get(7).getVo_Option() + "（"
						+ list.get(7).getVo_Number() + "票）");
				cb1.setVisibility(View.VISIBLE);
				cb2.setVisibility(View.VISIBLE);
				cb3.setVisibility(View.VISIBLE);
				cb4.setVisibility(View.VISIBLE);
				cb5.setVisibility(View.VISIBLE);
				cb6.setVisibility(View.VISIBLE);
				cb7.setVisibility(View.VISIBLE);
				cb8.setVisibility(View.VISIBLE);
			}
			if (list.size() == 9) {
				cb1.setText(list.get(0).getVo_Option() + "（"
						+ list.get(0).getVo_Number() + "票）");
				cb2.setText(list.get(1).getVo_Option() + "（"
						+ list.get(1).getVo_Number() + "票）");
				cb3.setText(list.get(2).getVo_Option() + "（"
						+ list.get(2).getVo_Number() + "票）");
				cb4.setText(list.get(3).getVo_Option() + "（"
						+ list.get(3).getVo_Number() + "票）");
				cb5.setText(list.get(4).getVo_Option() + "（"
						+ list.get(4).getVo_Number() + "票）");
				cb6.setText(list.get(5).getVo_Option() + "（"
						+ list.get(5).getVo_Number() + "票）");
				cb7.setText(list.get(6).getVo_Option() + "（"
						+ list.get(6).getVo_Number() + "票）");
				cb8.setText(list.get(7).getVo_Option() + "（"
						+ list.get(7).getVo_Number() + "票）");
				cb9.setText(list.get(8).getVo_Option() + "（"
						+ list.get(8).getVo_Number() + "票）");
				cb1.setVisibility(View.VISIBLE);
				cb2.setVisibility(View.VISIBLE);
				cb3.setVisibility(View.VISIBLE);
				cb4.setVisibility(View.VISIBLE);
				cb5.setVisibility(View.VISIBLE);
				cb6.setVisibility(View.VISIBLE);
				cb7.setVisibility(View.VISIBLE);
				cb8.setVisibility(View.VISIBLE);
				cb9.setVisibility(View.VISIBLE);
			}
			if (list.size() == 10) {
				cb1.setText(list.get(0).getVo_Option() + "（"
						+ list.get(0).getVo_Number() + "票）");
				cb2.setText(list.get(1).getVo_Option() + "（"
						+ list.get(1).getVo_Number() + "票）");
				cb3.setText(list.get(2).getVo_Option() + "（"
						+ list.get(2).getVo_Number() + "票）");
				cb4.setText(list.get(3).getVo_Option() + "（"
						+ list.get(3).getVo_Number() + "票）");
				cb5.setText(list.get(4).getVo_Option() + "（"
						+ list.get(4).getVo_Number() + "票）");
				cb6.setText(list.get(5).getVo_Option() + "（"
						+ list.get(5).getVo_Number() + "票）");
				cb7.setText(list.get(6).getVo_Option() + "（"
						+ list.get(6).getVo_Number() + "票）");
				cb8.setText(list.get(7).getVo_Option() + "（"
						+ list.get(7).getVo_Number() + "票）");
				cb9.setText(list.get(8).getVo_Option() + "（"
						+ list.get(8).getVo_Number() + "票）");
				cb10.setText(list.get(9).getVo_Option() + "（"
						+ list.get(9).getVo_Number() + "票）");
				cb1.setVisibility(View.VISIBLE);
				cb2.setVisibility(View.VISIBLE);
				cb3.setVisibility(View.VISIBLE);
				cb4.setVisibility(View.VISIBLE);
				cb5.setVisibility(View.VISIBLE);
				cb6.setVisibility(View.VISIBLE);
				cb7.setVisibility(View.VISIBLE);
				cb8.setVisibility(View.VISIBLE);
				cb9.setVisibility(View.VISIBLE);
				cb10.setVisibility(View.VISIBLE);
			}
		} else {
			// Open-vote view: same mapping from list index to checkbox as above, but the labels
			// carry only the option name, without counts.
			if (list.size() == 0) {
				cb1.setVisibility(View.GONE);
				cb2.setVisibility(View.GONE);
				cb3.setVisibility(View.GONE);
				cb4.setVisibility(View.GONE);
				cb5.setVisibility(View.GONE);
				cb6.setVisibility(View.GONE);
				cb7.setVisibility(View.GONE);
				cb8.setVisibility(View.GONE);
				cb9.setVisibility(View.GONE);
				cb10.setVisibility(View.GONE);
			}
			if (list.size() == 1) {
				cb1.setText(list.get(0).getVo_Option());
				cb1.setVisibility(View.VISIBLE);
			}
			if (list.size() == 2) {
				cb1.setText(list.get(0).getVo_Option());
				cb2.setText(list.get(1).getVo_Option());
				cb1.setVisibility(View.VISIBLE);
				cb2.setVisibility(View.VISIBLE);
			}
			if (list.size() == 3) {
				cb1.setText(list.get(0).getVo_Option());
				cb2.setText(list.get(1).getVo_Option());
				cb3.setText(list.get(2).getVo_Option());
				cb1.setVisibility(View.VISIBLE);
				cb2.setVisibility(View.VISIBLE);
				cb3.setVisibility(View.VISIBLE);
			}
			if (list.size() == 4) {
				cb1.setText(list.get(0).getVo_Option());
				cb2.setText(list.get(1).getVo_Option());
				cb3.setText(list.get(2).getVo_Option());
				cb4.setText(list.get(3).getVo_Option());
				cb1.setVisibility(View.VISIBLE);
				cb2.setVisibility(View.VISIBLE);
				cb3.setVisibility(View.VISIBLE);
				cb4.setVisibility(View.VISIBLE);
			}
			if (list.size() == 5) {
				cb1.setText(list.get(0).getVo_Option());
				cb2.setText(list.get(1).getVo_Option());
				cb3.setText(list.get(2).getVo_Option());
				cb4.setText(list.get(3).getVo_Option());
				cb5.setText(list.get(4).getVo_Option());
				cb1.setVisibility(View.VISIBLE);
				cb2.setVisibility(View.VISIBLE);
				cb3.setVisibility(View.VISIBLE);
				cb4.setVisibility(View.VISIBLE);
				cb5.setVisibility(View.VISIBLE);
			}
			if (list.size() == 6) {
				cb1.setText(list.get(0).getVo_Option());
				cb2.setText(list.get(1).getVo_Option());
				cb3.setText(list.get(2).getVo_Option());
				cb4.setText(list.get(3).getVo_Option());
				cb5.setText(list.get(4).getVo_Option());
				cb6.setText(list.get(5).getVo_Option());
				cb1.setVisibility(View.VISIBLE);
				cb2.setVisibility(View.VISIBLE);
				cb3.setVisibility(View.VISIBLE);
				cb4.setVisibility(View.VISIBLE);
				cb5.setVisibility(View.VISIBLE);
				cb6.setVisibility(View.VISIBLE);
			}
			if (list.size() == 7) {
				cb1.setText(list.get(0).getVo_Option());
				cb2.setText(list.get(1).getVo_Option());
				cb3.setText(list.get(2).getVo_Option());
				cb4.setText(list.get(3).getVo_Option());
				cb5.setText(list.get(4).getVo_Option());
				cb6.setText(list.get(5).getVo_Option());
				cb7.setText(list.get(6).getVo_Option());
				cb1.setVisibility(View.VISIBLE);
				cb2.setVisibility(View.VISIBLE);
				cb3.setVisibility(View.VISIBLE);
				cb4.setVisibility(View.VISIBLE);
				cb5.setVisibility(View.VISIBLE);
				cb6.setVisibility(View.VISIBLE);
				cb7.setVisibility(View.VISIBLE);
			}
			if (list.size() == 8) {
				cb1.setText(list.get(0).getVo_Option());
				cb2.setText(list.get(1).getVo_Option());
				cb3.setText(list.get(2).getVo_Option());
				cb4.setText(list.get(3).getVo_Option());
				cb5.setText(list.get(4).getVo_Option());
				cb6.setText(list.get(5).getVo_Option());
				cb7.setText(list.get(6).getVo_Option());
				cb8.setText(list.get(7).getVo_Option());
				cb1.setVisibility(View.VISIBLE);
				cb2.setVisibility(View.VISIBLE);
				cb3.setVisibility(View.VISIBLE);
				cb4.setVisibility(View.VISIBLE);
				cb5.setVisibility(View.VISIBLE);
				cb6.setVisibility(View.VISIBLE);
				cb7.setVisibility(View.VISIBLE);
				cb8.setVisibility(View.VISIBLE);
			}
			if (list.size() == 9) {
				cb1.setText(list.get(0).getVo_Option());
				cb2.setText(list.get(1).getVo_Option());
				cb3.setText(list.get(2).getVo_Option());
				cb4.setText(list.get(3).getVo_Option());
				cb5.setText(list.get(4).getVo_Option());
				cb6.setText(list.get(5).getVo_Option());
				cb7.setText(list.get(6).getVo_Option());
				cb8.setText(list.get(7).getVo_Option());
				cb9.setText(list.get(8).getVo_Option());
				cb1.setVisibility(View.VISIBLE);
				cb2.setVisibility(View.VISIBLE);
				cb3.setVisibility(View.VISIBLE);
				cb4.setVisibility(View.VISIBLE);
				cb5.setVisibility(View.VISIBLE);
				cb6.setVisibility(View.VISIBLE);
				cb7.setVisibility(View.VISIBLE);
				cb8.setVisibility(View.VISIBLE);
				cb9.setVisibility(View.VISIBLE);
			}
			if (list.size() == 10) {
				cb1.setText(list.get(0).getVo_Option());
				cb2.setText(list.get(1).getVo_Option());
				cb3.setText(list.get(2).getVo_Option());
				cb4.setText(list.get(3).getVo_Option());
				cb5.setText(list.get(4).getVo_Option());
				cb6.setText(list.get(5).getVo_Option());
				cb7.setText(list.get(6).getVo_Option());
				cb8.setText(list.get(7).getVo_Option());
				cb9.setText(list.get(8).getVo_Option());
				cb10.setText(list.get(9).getVo_Option());
				cb1.setVisibility(View.VISIBLE);
				cb2.setVisibility(View.VISIBLE);
				cb3.setVisibility(View.VISIBLE);
				cb4.setVisibility(View.VISIBLE);
				cb5.setVisibility(View.VISIBLE);
				cb6.setVisibility(View.VISIBLE);
				cb7.setVisibility(View.VISIBLE);
				cb8.setVisibility(View.VISIBLE);
				cb9.setVisibility(View.VISIBLE);
				cb10.setVisibility(View.VISIBLE);
			}
		}

	}

	// 确认投票
	private void initOK() {

		// Reset on every click so a second tap after a failed or refused submit does not keep ids
		// from the first.
		option = "";
		// Single choice: each match replaces option, so if more than one box were checked the
		// highest-numbered one would win. The exclusivity listeners keep at most one checked.
		if (bean.getVi_More() == 0) {
			if (cb1.isChecked()) {
				option = list.get(0).getVo_Id() + "#";
			}
			if (cb2.isChecked()) {
				option = list.get(1).getVo_Id() + "#";
			}
			if (cb3.isChecked()) {
				option = list.get(2).getVo_Id() + "#";
			}
			if (cb4.isChecked()) {
				option = list.get(3).getVo_Id() + "#";
			}
			if (cb5.isChecked()) {
				option = list.get(4).getVo_Id() + "#";
			}
			if (cb6.isChecked()) {
				option = list.get(5).getVo_Id() + "#";
			}
			if (cb7.isChecked()) {
				option = list.get(6).getVo_Id() + "#";
			}
			if (cb8.isChecked()) {
				option = list.get(7).getVo_Id() + "#";
			}
			if (cb9.isChecked()) {
				option = list.get(8).getVo_Id() + "#";
			}
			if (cb10.isChecked()) {
				option = list.get(9).getVo_Id() + "#";
			}
		} else {
			// Multiple choice: ids are appended in box order, each with a trailing '#'. Example:
			// cb2 and cb5 checked with ids 11 and 14 give "11#14#".
			if (cb1.isChecked()) {
				option = option + list.get(0).getVo_Id() + "#";
			}
			if (cb2.isChecked()) {
				option = option + list.get(1).getVo_Id() + "#";
			}
			if (cb3.isChecked()) {
				option = option + list.get(2).getVo_Id() + "#";
			}
			if (cb4.isChecked()) {
				option = option + list.get(3).getVo_Id() + "#";
			}
			if (cb5.isChecked()) {
				option = option + list.get(4).getVo_Id() + "#";
			}
			if (cb6.isChecked()) {
				option = option + list.get(5).getVo_Id() + "#";
			}
			if (cb7.isChecked()) {
				option = option + list.get(6).getVo_Id() + "#";
			}
			if (cb8.isChecked()) {
				option = option + list.get(7).getVo_Id() + "#";
			}
			if (cb9.isChecked()) {
				option = option + list.get(8).getVo_Id() + "#";
			}
			if (cb10.isChecked()) {
				option = option + list.get(9).getVo_Id() + "#";
			}
		}

		// No box checked leaves option empty, so a toast asks the user to pick one and nothing is
		// sent.
		if (TextUtils.isEmpty(option)) {
			Toast.makeText(context, "请选择一项再点确认", Toast.LENGTH_SHORT).show();
		} else {

			String url = "http://203.0.113.23:8081/javaServser/TownAndCountry/Vote";
			StringRequest request = new StringRequest(Method.POST, url,
					new Response.Listener<String>() {
						public void onResponse(String response) {
							Log.i("TAG", "两红两优确认投票response=" + response);

							// "0" means the vote was recorded and the activity closes; "999" shows
							// a network error toast and the screen stays open so the user can try
							// again; other responses are only logged.
							if ("0".equals(response)) {
								Toast.makeText(context, "投票成功",
										Toast.LENGTH_SHORT).show();
								finish();
							} else if ("999".equals(response)) {
								Toast.makeText(context, "网络异常",
										Toast.LENGTH_SHORT).show();
							}
						}
					}, new Response.ErrorListener() {
						public void onErrorResponse(VolleyError error) {
							Log.i("TAG", "两红两优确认投票error="
									+ error.getMessage());
						}
					}) {
				// Reads option when Volley sends the request, so it carries the value initOK built
				// just before queueing it.
				protected Map<String, String> getParams() {
					Map<String, String> params = new HashMap<String, String>();
					params.put("userid", CommonEntity.user.getId());
					params.put("infoid", bean.getVi_Id() + "");
					params.put("optionids", option);
					Log.i("TAG", "两红两优确认投票params=" + params);

					return params;
				}
			};
			queue.add(request);
		}

	}

	// 停止投票
	private void initStop() {

		// Sends only the vote id, with no user id and no wait dialog. The button is only visible
		// to the vote's creator, as decided in initView.
		String url = "http://203.0.113.23:8081/javaServser/TownAndCountry/stopVote";
		StringRequest request = new StringRequest(Method.POST, url,
				new Response.Listener<String>() {
					public void onResponse(String response) {
						Log.i("TAG", "两红两优停止投票response=" + response);
						// "0" means the vote is now closed and the activity finishes; "999" shows
						// the network error toast and keeps the screen open.
						if ("0".equals(response)) {
							Toast.makeText(context, "投票已截止",
									Toast.LENGTH_SHORT).show();
							finish();
						} else if ("999".equals(response)) {
							Toast.makeText(context, "网络异常",
									Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "两红两优停止投票error=" + error.getMessage());
						// Only clears the option field; the stop request does not send it.
						option = "";
					}
				}) {
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("infoid", bean.getVi_Id() + "");
				Log.i("TAG", "两红两优停止投票params=" + params);
				return params;
			}
		};
		queue.add(request);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the shared queue once the activity is gone, so queued requests are no longer
		// processed.
		queue.stop();
	}
}
