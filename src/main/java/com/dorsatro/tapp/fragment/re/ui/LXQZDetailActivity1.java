/*
 * Shows the detail page of one circle passed in as a serialized LXQZBean1 extra, loads that
 * circle's activity list from the server, and lets the user join it, disband it, or open the
 * member and approval screens. onCreate creates one Volley queue that every request shares and
 * reads the bean; then initheadView and initView must run before initData and initList, since
 * those two write into views that initView looks up. Server replies are plain text: lists come as
 * semicolon-separated records of comma-separated fields, and actions answer with single codes such
 * as "0", "1" or "999". Login state and role come from the shared CommonEntity.user, read both
 * when views are built and when each request builds its parameters.
 */
package com.dorsatro.tapp.fragment.re.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.fragment.re.adapter.LXHDAdapter1;
import com.dorsatro.tapp.fragment.re.bean.LXHDBean1;
import com.dorsatro.tapp.fragment.re.bean.LXQZBean1;
import com.dorsatro.tapp.ui.geren.SetMinzuActivity;
import com.dorsatro.tapp.util.DataTool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LXQZDetailActivity1 extends Activity{
	private View headview;
	private TextView tvLishi;
	private LinearLayout layoutZhenshi,layoutChengyuan,layoutSp,layoutSplist;
	private ImageView ivAvatar,iv;
	private TextView tvName,tvTime,tvSum,tvMiaoshu,tvFaqiren,tvFaqizuzhi,tvYi,tvWei;
	private EditText etRealname,etMinzu,etJiguan,etShenfenzheng,etBirth;
	private Button btn,btnD;
	private LXQZBean1 bean;
	private Intent intent;
	private ListView lv;
	private LXHDAdapter1 lvadapter;
	private List<LXHDBean1> list;
	/**
	 * True while the approval sublist is treated as hidden; each click on layoutSp flips it and
	 * swaps the arrow icon and the sublist's visibility to match.
	 */
	private boolean splistCollapsed =true;
	private Context context;
	private String isopen="";
	/**
	 * Set to today's date on every click of the birth field and used only as the date picker's
	 * starting date; the dialog callback's own parameters shadow them, so a picked date never
	 * changes these fields.
	 */
	private int year,month,day;
	/**
	 * Created in onCreate and stopped in onDestroy, so requests still queued are not dispatched
	 * after the activity is gone.
	 */
	private RequestQueue queue;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lxqzdetail1);
		queue = Volley.newRequestQueue(this);
		context=this;
		intent = getIntent();
		// The starting intent must carry this extra; bean is dereferenced without a null check in
		// initData, initList and the click handlers.
		bean = (LXQZBean1) intent.getSerializableExtra("lxqzbean");
		initheadView();
		initView();
		initData();
		initList();
	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			// Checked for null because the queue is only assigned once onCreate has run.
			queue.stop();
		}
		super.onDestroy();
	}
	private void initList() {
		list = new ArrayList<LXHDBean1>();
		final String url = "http://203.0.113.10:8081/javaServser/connection/queryconnectionactivitybygroupid2";
		StringRequest request = new StringRequest(StringRequest.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "圈子中的联系活动response="+response);
				// Splitting before the empty check is harmless: an empty reply is skipped below,
				// and a reply of "a;b" yields two records, each parsed separately.
				String [] res = response.split(";");
				if(!TextUtils.isEmpty(response)){
					// A "999" reply leaves the list empty and sets no adapter, so the ListView
					// keeps whatever it showed before.
					if("999".equals(response)){
						
					}else{
						for(int i=0;i<res.length;i++){
							initTest2(res[i]);
						}
						// The adapter is built once, after every record has been parsed, so the
						// whole list appears in a single update rather than growing row by row.
						lvadapter = new LXHDAdapter1(getApplicationContext(), list);
						lv.setAdapter(lvadapter);
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "圈子中的联系活动error="+error.getMessage());
			}
		}){
			@Override
			protected Map<String, String> getParams() {
				Map<String,String> params = new HashMap<String,String>();
				// getParams runs when Volley sends the request, so it reads the circle id from
				// bean at that moment.
				params.put("groupid", bean.getId());
				Log.i("TAG", "圈子中的联系活动params="+params);
				return params;
			}	
		};
		queue.add(request);
	}
	// Parses one comma-separated activity record; only records with 12 fields are used
	private void initTest2(String res) {
		// Java's split drops trailing empty strings, so a record like "1,x,0,d,1,s,e,p,n,5,9,"
		// yields 11 pieces and is skipped even though it has 12 slots.
		String[] re = res.split(",");
		if(re.length==12){
			LXHDBean1 bean = new LXHDBean1();
			bean.setId(re[0]);
			bean.setName(re[1]);
			bean.setMiaoshu(re[3]);
			String leixing="";
			// Type codes "0" to "3" map to labels; any other code leaves the label empty rather
			// than failing the record.
			if("0".equals(re[2])){
				leixing = "体育";
			}
			if("1".equals(re[2])){
				leixing = "户外";
			}
			if("2".equals(re[2])){
				leixing = "娱乐";
			}
			if("3".equals(re[2])){
				leixing = "其他";
			}
			bean.setLeixing(leixing);
			// Field positions are not in order of use: 7 is the place, 8 the initiator, 9 the
			// count, 10 the creator id, 11 the avatar URL.
			bean.setSum(re[9]);
			String feiyong = "";
			// The fee code in field 4 follows the same pattern: four known codes, anything else
			// becomes an empty label.
			if("0".equals(re[4])){
				feiyong = "我请客";
			}
			if("1".equals(re[4])){
				feiyong = "AA";
			}
			if("2".equals(re[4])){
				feiyong = "男AA";
			}
			if("3".equals(re[4])){
				feiyong = "女AA";
			}
			bean.setFeiyong(feiyong);
			bean.setStime(re[5]);
			bean.setEtime(re[6]);
			bean.setFaqiren(re[8]);
			bean.setDidian(re[7]);
			bean.setCreatepeopleid(re[10]);
			bean.setAvatarurl(re[11]);
			list.add(bean);
		}
	}
	private void initReal() {
		final String url = "http://203.0.113.10:8081/javaServser/volunteer/queryrealuserinfo";
		final StringRequest req = new StringRequest(StringRequest.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "创建协会resposne");
				if(!TextUtils.isEmpty(response)){
					if("999".equals(response)){
						Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
					}else{
						String [] res = response.split(",");
						if(res.length==7){
							etRealname.setText(res[0]);
							etMinzu.setText(res[2]);
							etJiguan.setText(res[3]);
							etShenfenzheng.setText(res[6]);
							etBirth.setText(res[5]);
						}
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "创建协会resposne="+error.getMessage());
				Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
			}
		}){
		    protected Map<String, String> getParams() { 
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", CommonEntity.user.getId());
				Log.i("TAG", "创建组织params="+params); 
				return params;  
		    }  
		};  
		queue.add(req);
	}
	private void initData() {
		// Fills the header only from the passed bean; nothing here is fetched from the server.
		tvName.setText(bean.getName());
		tvTime.setText("圈子成立时间："+bean.getTime());
		tvSum.setText("圈子成员人数："+bean.getSum());
		tvMiaoshu.setText("圈子描述："+bean.getMiaoshu());
		tvFaqiren.setText("发起人："+bean.getFaqiren());
		tvFaqizuzhi.setText(bean.getFaqizuzhi());
		// The avatar is loaded only when the URL contains "http"; otherwise the image from the
		// layout stays.
		if(bean.getAvatarurl().contains("http")){
			Glide.with(this).load(bean.getAvatarurl()).into(ivAvatar);
		}
	}
	private void initheadView() {
		headview = findViewById(R.id.ic_lx_quanzi_detail_headview1);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView)headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("圈子详情");
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE rather than GONE keeps the right slot's space, so the title stays where the
		// shared header layout puts it.
		tvRight.setVisibility(View.INVISIBLE);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 200 matches the ethnicity picker launched from etMinzu; with RESULT_OK the
		// returned intent is assumed to carry a "minzu" string.
		if(resultCode==RESULT_OK&&requestCode==200){
			etMinzu.setText(data.getStringExtra("minzu")); 
		}
	}
	private void initView() {
		tvLishi = (TextView) findViewById(R.id.tv_lx_quanzi_detail_lishihuodong1);
		lv = (ListView) findViewById(R.id.lv_lx_quanzi_detail_lishihuodong1);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row's bean comes from the adapter at the clicked position and is handed on
				// whole, with the extra "s" set to "1".
				LXHDBean1 bean = (LXHDBean1) lvadapter.getItem(position);
				Intent it = new Intent(LXQZDetailActivity1.this, LXHDDetailActivity1.class);
				it.putExtra("lxhdbean", bean);
				it.putExtra("s", "1");
				startActivity(it);
			}
		});
		iv = (ImageView) findViewById(R.id.iv_lx_quanzi_detail_quanzishenpi1);
		tvYi = (TextView) findViewById(R.id.tv_lx_quanzi_detail_quanzishenpi21);
		tvWei = (TextView) findViewById(R.id.tv_lx_quanzi_detail_quanzishenpi11);
		// Both approval entries open the same screen with the circle id; they differ only in the
		// "sp" extra, "1" here and "0" for tvWei.
		tvYi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LXQZDetailActivity1.this,LXQZCYShenpiActivity1.class);
				intent.putExtra("sp", "1");
				intent.putExtra("ucCircleId", bean.getId());
				startActivity(intent);
			}
		});
		tvWei.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LXQZDetailActivity1.this,LXQZCYShenpiActivity1.class);
				intent.putExtra("sp", "0");
				intent.putExtra("ucCircleId", bean.getId());
				startActivity(intent);
			}
		});
		layoutZhenshi = (LinearLayout) findViewById(R.id.layout_lx_quanzi_detail_zhenshixinxi1);
		layoutSp = (LinearLayout) findViewById(R.id.layout_lx_quanzi_detail_shenpi1);
		layoutSp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(splistCollapsed){
					splistCollapsed = false;
					iv.setImageResource(R.drawable.down22);
					layoutSplist.setVisibility(View.VISIBLE);
				}else{
					splistCollapsed = true;
					iv.setImageResource(R.drawable.right22);
					layoutSplist.setVisibility(View.GONE);
				}
			}
		});
		layoutChengyuan = (LinearLayout) findViewById(R.id.layout_lx_quanzi_detail_chengyuanlist1);
		layoutChengyuan.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LXQZDetailActivity1.this,LXQZDetailChengYuanListActivity1.class);
				intent.putExtra("id", bean.getId());
				intent.putExtra("name", bean.getName());
				startActivity(intent);
			}
		});
		layoutSplist = (LinearLayout) findViewById(R.id.layout_lx_quanzi_detail_shenpilist1);
		ivAvatar = (ImageView) findViewById(R.id.iv_lx_quanzi_detail_avatar1);
		tvName = (TextView) findViewById(R.id.tv_lx_quanzi_detail_name1);
		tvTime = (TextView) findViewById(R.id.tv_lx_quanzi_detail_time1);
		tvSum = (TextView) findViewById(R.id.tv_lx_quanzi_detail_sum1);
		tvMiaoshu = (TextView) findViewById(R.id.tv_lx_quanzi_detail_miaoshu1);
		tvFaqiren = (TextView) findViewById(R.id.tv_lx_quanzi_detail_faqiren1);
		tvFaqizuzhi = (TextView) findViewById(R.id.tv_lx_quanzi_detail_faqizuzhi1);
		etRealname = (EditText) findViewById(R.id.et_lx_quanzi_detail_realname1);
		etMinzu = (EditText) findViewById(R.id.et_lx_quanzi_detail_minzu1);
		etMinzu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(),SetMinzuActivity.class);
				startActivityForResult(intent, 200);
			}
		});
		etJiguan = (EditText) findViewById(R.id.et_lx_quanzi_detail_jiguan1);
		etShenfenzheng = (EditText) findViewById(R.id.et_lx_quanzi_detail_shenfenzheng1);
		etBirth = (EditText) findViewById(R.id.et_lx_quanzi_detail_birth1);
		etBirth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar c = Calendar.getInstance();
				year = c.get(Calendar.YEAR);
				month = c.get(Calendar.MONTH);
				day = c.get(Calendar.DAY_OF_MONTH);
				new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear,
							int dayOfMonth) {
						// monthOfYear is zero-based, hence the +1; picking the first month gives
						// text like year-1-day, with no zero padding.
						String s = new StringBuilder().append(year)
								.append("-").append(monthOfYear+ 1).append("-").append(dayOfMonth).toString();
						etBirth.setText(s);
					}
				}, year, month, day).show();
			}
		});
		btnD = (Button) findViewById(R.id.btn_lx_quanzi_detail_delete1);
		// The real-info section is always hidden on this screen, whatever the user's role.
		layoutZhenshi.setVisibility(View.GONE);
		btn = (Button) findViewById(R.id.btn_lx_quanzi_detail1);
		// The role is parsed as an integer only when present, so a non-numeric role string would
		// throw here; an empty role leaves the delete button at its layout default.
		if(!TextUtils.isEmpty(CommonEntity.user.getRole())){
			if(DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()), 3)){
				btnD.setVisibility(View.VISIBLE);
			}else{
				btnD.setVisibility(View.GONE);
			}
		}
		// This block runs after the role check on purpose: for a user with no id it hides the
		// delete button again even if the role granted it.
		if(TextUtils.isEmpty(CommonEntity.user.getId())){
			btn.setVisibility(View.GONE);
			layoutSp.setVisibility(View.GONE);
			btnD.setVisibility(View.GONE);
		}else{
			// The creator gets an INVISIBLE join button, which keeps its space, and sees the
			// approval section; other logged-in users see the join button, and the approval
			// section keeps its layout visibility.
			if(CommonEntity.user.getId().equals(bean.getCreatepeopleid())){
				btn.setVisibility(View.INVISIBLE);
				layoutSp.setVisibility(View.VISIBLE);
			}else{
				btn.setVisibility(View.VISIBLE);
			}
		}
		btnD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String url = "http://203.0.113.10:8081/javaServser/connection/deleteconnectiongroup";
				StringRequest request = new StringRequest(StringRequest.Method.POST, url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "解散圈子response="+response);
						// Only "999" and "0" are handled; "0" shows a toast and closes the screen,
						// while other replies and network errors only reach the log.
						if(!TextUtils.isEmpty(response)){
							if("999".equals(response)){
								Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
							}else if("0".equals(response)){
								Toast.makeText(context, "圈子解散成功", Toast.LENGTH_SHORT).show();
								finish();
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "解散联系圈子error="+error.getMessage());
					}
				}){
					@Override
					protected Map<String, String> getParams() {
						Map<String,String> params = new HashMap<String,String>();
						params.put("id", bean.getId());
						Log.i("TAG", "解散联系圈子params="+params);
						return params;
					}
				};
				queue.add(request);
			}
		});
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Login is checked again at click time because CommonEntity.user can change after
				// the buttons were set up.
				if (TextUtils.isEmpty(CommonEntity.user.getId())) {
					Toast.makeText(context, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
				} else {
					isAlreadyApply();
				}
			}
		});
	}
	/**
	 * Asks the server whether the current user is already in this circle before opening the
	 * application screen, so that screen is never shown to an existing member.
	 */
	protected void isAlreadyApply() {
		String url = "http://203.0.113.10:8081/javaServser/connection/isjoinCircle";
		StringRequest request = new StringRequest(StringRequest.Method.POST, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "是否已报名response="+response);
				if(!TextUtils.isEmpty(response)){
					if("999".equals(response)){
						Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
					}else if("0".equals(response)){
						Toast.makeText(context, "不能重复报名", Toast.LENGTH_SHORT).show();
					}else if("1".equals(response)){
						Intent intent = new Intent(LXQZDetailActivity1.this,LXQZShengQingjiaruActivity1.class);
						intent.putExtra("id", CommonEntity.user.getId());
						intent.putExtra("cid", bean.getId());
						intent.putExtra("cname", bean.getName());
						startActivity(intent);
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "是否已报名error="+error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				// Both ids are read when the request is sent, not when isAlreadyApply is called.
				params.put("userid", CommonEntity.user.getId());
				params.put("circleid", bean.getId());
				Log.i("TAG", "是否已报名params=" + params);
				return params;
			}
		};
		queue.add(request);
	}
}
