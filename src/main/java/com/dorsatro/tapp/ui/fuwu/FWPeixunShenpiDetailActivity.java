/*
 * Shows one training-application approval record passed in through the intent and lets the
 * reviewer approve or reject it. onCreate reads the record's ids, binds the header and views,
 * posts a Volley request for the training and applicant details, and then wires the two buttons.
 * The detail reply is split into two parts, and initTest tells a training record from an applicant
 * record by its comma-field count. Both buttons call shenpi with a result code, and a "0" reply
 * closes the screen. Both requests go through one queue that onDestroy stops.
 */
package com.dorsatro.tapp.ui.fuwu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.dorsatro.tapp.bean.PeixunBean;
import com.dorsatro.tapp.bean.PeixunShenpiBean;
import com.dorsatro.tapp.util.ImageLoader;
import com.dorsatro.tapp.util.Md5Util;

import java.util.HashMap;
import java.util.Map;

//审批详情，直接操作同意与不同意
public class FWPeixunShenpiDetailActivity extends Activity {

	View headview;
	TextView tvTitle, tvJubanzuzhi, tvContent, tvDidian, tvBegintime,
			tvEndtime, tvRenshuxianzhi;
	TextView tvYibaominrenshu;
	private ImageView ivAvatar;
	private Button btnYes,btnNo;
	private Context context;
	/**
	 * Created once in onCreate. Both the detail request and the approval request are added to it,
	 * so stopping it in onDestroy halts dispatch for both.
	 */
	private RequestQueue queue;
	/**
	 * Filled from the intent bean in onCreate. The detail request sends it as userid, and so does
	 * the approval request.
	 */
	protected String applyid;
	protected String scTrainId;
	private PeixunShenpiBean bean1;
	private TextView tvRealname,tvJiguan,tvShenfenzheng,tvMinzu,tvBirth;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwpeixun_shenpi_detail);
		queue = Volley.newRequestQueue(this);
		context = this;
		// The caller must put a PeixunShenpiBean under the "bean" extra. initView reads its
		// status, and both requests read the ids taken from it here, so this must run before those
		// calls.
		bean1 = (PeixunShenpiBean) getIntent().getSerializableExtra("bean");
		applyid = bean1.getApplyid();
		scTrainId = bean1.getPeixunid();
		initheadView();
		initView();
		// Only enqueues the request. The views are filled later, when Volley delivers the reply on
		// the main thread, and initView has already bound them by then.
		initData1();
		initData2();
	}

	@Override
	protected void onDestroy() {
		if (queue != null) {
			queue.stop();
		}
		super.onDestroy();
	}

	//初始化按钮点击事件
	private void initData2() {
		//通过
		btnYes.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Per the comments above, "1" means approve and "2" means reject. The value
				// reaches the server as the res parameter.
				shenpi("1");
			}
		}); 
		//不通过
		btnNo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {				
				shenpi("2");
			}
		});
	}
	
	
    //通知后台审批结果
	protected void shenpi(final String res) {
		String url = "http://203.0.113.10:8081/javaServser/service/auditjoinservicetrain";
		StringRequest request = new StringRequest(Request.Method.POST, url,new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "审批response="+response);
				// An empty reply or "999" is dropped. Only an exact "0" shows the toast and closes
				// the screen. Any other reply, or a network error that is only logged, leaves the
				// screen open with no message.
				if(!TextUtils.isEmpty(response) && !"999".equals(response)){
					if("0".equals(response)){
						Toast.makeText(context, "审批完成", Toast.LENGTH_SHORT).show();
						finish();
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "审批error="+error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", applyid);
				params.put("scTrainId", scTrainId);
				params.put("auditid", CommonEntity.user.getId());
				params.put("auditname", CommonEntity.user.getRealname());
				params.put("res", res);
				Log.i("TAG", "审批params="+params);
				return params;
			}
		};
		queue.add(request);
	}

	private void initData1() {
		String url = "http://203.0.113.10:8081/javaServser/service/queryjoinservicetrainanduser";
		StringRequest request = new StringRequest(Request.Method.POST, url,new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Log.i("TAG", "培训信息response");
				if(!TextUtils.isEmpty(response) && !"999".equals(response)){
					// The reply must split into exactly two "@" parts, for example an 11-field
					// part, then "@", then a 5-field part. Any other part count is ignored and
					// nothing is shown.
					String[] res = response.split("@");
					if(res.length == 2){
						// The order of the parts does not matter, because initTest picks a branch
						// by field count, not by position.
						for (int i = 0; i < res.length; i++) {
							initTest(res[i]);
						}
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.i("TAG", "培训信息error="+error.getMessage());
			}
		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("userid", applyid);
				params.put("trainid", scTrainId);
				Log.i("TAG", "培训信息params="+params);
				return params;
			}
		};
		queue.add(request);
	}
	
	
	//初始化培训信息和报名信息
	private void initTest(String res) {
		// Java's split drops trailing empty strings, and a comma inside a value adds a field. If
		// either changes the count from 11 or 5, neither branch runs and that part is skipped.
		String[] re = res.split(",");
		if(re.length == 11){
			PeixunBean bean = new PeixunBean();
			bean.setPeixunid(re[0]);
			bean.setTitle(re[1]);
			bean.setJubanzuzhi(re[2]);
			bean.setContent(re[3]);
			bean.setDidian(re[4]);
			bean.setBegintime(re[5]);
			bean.setEndtime(re[6]);
			bean.setRenshuxianzhi(re[7]);
			bean.setYibaominrenshu(re[8]);
			bean.setAvatarurl(re[9]);
			bean.setType(re[10]);
			Log.i("TAG", "bean="+bean.toString());
			tvTitle.setText(bean.getTitle());
			tvJubanzuzhi.setText(bean.getJubanzuzhi());
			tvContent.setText(bean.getContent());
			tvDidian.setText(bean.getDidian());
			tvBegintime.setText(bean.getBegintime());
			tvEndtime.setText(bean.getEndtime());
			tvRenshuxianzhi.setText("人数限制："+bean.getRenshuxianzhi());
			tvYibaominrenshu.setText(bean.getYibaominrenshu()+"人已报名");
			// The raw avatar value is passed through Md5Util.NewUrl, and the result is loaded into
			// ivAvatar.
			ImageLoader.loadImage(Md5Util.NewUrl(bean.getAvatarurl()), ivAvatar);
		}
		// The applicant fields arrive in the order realname, minzu, jiguan, shenfenzheng, birth.
		// This differs from the order in which the fields are declared.
		if(re.length == 5){
			tvRealname.setText(re[0]);
			tvMinzu.setText(re[1]);
			tvJiguan.setText(re[2]);
			tvShenfenzheng.setText(re[3]);
			tvBirth.setText(re[4]);
		}
	}

	private void initView() {
		
		
		tvTitle = (TextView) findViewById(R.id.tv_fwpxshenpi_detail_name);
		tvJubanzuzhi = (TextView) findViewById(R.id.tv_fwpxshenpi_detail_jubanzuzhi);
		tvContent = (TextView) findViewById(R.id.tv_fwpxshenpi_detail_content);
		tvDidian = (TextView) findViewById(R.id.tv_fwpxshenpi_detail_didian);
		tvBegintime = (TextView) findViewById(R.id.tv_fwpxshenpi_detail_begintime);
		tvEndtime = (TextView) findViewById(R.id.tv_fwpxshenpi_detail_endtime);
		tvRenshuxianzhi = (TextView) findViewById(R.id.tv_fwpxshenpi_detail_renshuxianzhi);
		tvYibaominrenshu = (TextView) findViewById(R.id.tv_fwpxshenpi_detail_yibaominrenshu);

		tvRealname = (TextView) findViewById(R.id.et_fwpxshenpi_detail_realname);
		tvJiguan = (TextView) findViewById(R.id.et_fwpxshenpi_detail_jiguan);
		tvShenfenzheng = (TextView) findViewById(R.id.et_fwpxshenpi_detail_shenfenzheng);
		tvMinzu = (TextView) findViewById(R.id.tv_fwpxshenpi_detail_minzu);
		tvBirth = (TextView) findViewById(R.id.tv_fwpxshenpi_detail_birth);
		
		
		ivAvatar = (ImageView) findViewById(R.id.iv_fwpxshenpi_detail_avatar);
		
		
		btnYes = (Button) findViewById(R.id.btn_fwpxshenpi_detail_yes);
		btnNo = (Button) findViewById(R.id.btn_fwpxshenpi_detail_no);
		
		// The buttons stay visible only when the status is exactly "0". INVISIBLE keeps their
		// layout space, and their click listeners are still attached afterwards.
		if(!"0".equals(bean1.getStatus())){
			btnYes.setVisibility(View.INVISIBLE);
			btnNo.setVisibility(View.INVISIBLE);
		}
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_fwpxshenpi_detail_headview);
		ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		// This local variable shadows the tvTitle field, so it only sets the header title.
		// initView binds the field to the detail title view afterwards.
		TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvTitle.setText("信息详情");
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvRight.setVisibility(View.INVISIBLE);
	}

}
