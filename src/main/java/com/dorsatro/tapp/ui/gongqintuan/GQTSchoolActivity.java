/*
 * Shows one school group's page from a Pioneers_Group passed in the launching intent under "bean":
 * its name in the header, its instruction text and photo, five activity-category buttons and a
 * "more" button. A POST request fetches the flag list into listFlag, which relabels the buttons
 * and later supplies the flag sent to GQTSchoolHDActivity along with the group id. The header's
 * right text opens the management page after copying the group's fields into DataTool's static
 * fields, which GQTSchoolGLActivity reads. Build the header and views before the flag request,
 * because the response writes into those buttons.
 */
package com.dorsatro.tapp.ui.gongqintuan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.GQT_PopupFlagsAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.GQT_Flag;
import com.dorsatro.tapp.bean.Pioneers_Group;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.ImageLoader;

import java.util.List;

/**
 * 共青团--学校详细页面
 */
public class GQTSchoolActivity extends Activity implements OnClickListener{
	
	private ImageView ivAvatar;
	private TextView tvContent;
	private Button btnTS,btnDS,btnGH,btnHLJ,btnHDK,btnMore;
	
	private RequestQueue queue;
	private Context context;
	/**
	 * Set only by a successful flag response and null until then; the fixed buttons, the popup
	 * list and the management hand-off all read it.
	 */
	private List<GQT_Flag> listFlag;
	
	private PopupWindow popupWindow;
	private GQT_PopupFlagsAdapter gQT_PopupFlagsAdapter;
	private Pioneers_Group pioneers_Group;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gqtschool);
		Intent intent=getIntent();
		// Read before initheadView and initView, because both dereference pioneers_Group.
		pioneers_Group=(Pioneers_Group) intent.getSerializableExtra("bean");
		// The queue must exist before initFlag adds its request to it.
		queue=Volley.newRequestQueue(this);
		context=this;
		initheadView();
		initView();
		// Runs last so the buttons it relabels are already bound when the response arrives.
		initFlag();
	}
	//查询所有flag
	private void initFlag() {
		String url="http://203.0.113.10:8081/javaServser/service/queryFlags2";
		StringRequest request=new StringRequest(Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Log.i("TAG", "共青团查询所有flag-response="+response);
						// Responses that are empty, "999" or "0" are skipped and leave listFlag
						// unchanged; anything else is parsed as a JSON array of GQT_Flag.
						if(!"999".equals(response)&&!TextUtils.isEmpty(response)&&!"0".equals(response)){
							listFlag = JSON.parseArray(response, GQT_Flag.class);
							// The fixed buttons are relabeled only when at least five flags
							// arrive, in list order: flag 0 goes to btnTS through flag 4 to
							// btnHDK. With four or fewer flags they keep their layout text.
							if(listFlag.size()>=5){
								btnTS.setText(listFlag.get(0).getGf_Flag());
								btnDS.setText(listFlag.get(1).getGf_Flag());
								btnGH.setText(listFlag.get(2).getGf_Flag());
								btnHLJ.setText(listFlag.get(3).getGf_Flag());
								btnHDK.setText(listFlag.get(4).getGf_Flag());
							}
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Failures are only logged, so listFlag keeps its previous value and the
						// buttons keep their labels.
						Log.i("TAG", "共青团查询所有flag-error="+error.getMessage());
					}
				});
		queue.add(request);
	}
	
	private void initView() {
		tvContent=(TextView) findViewById(R.id.tv_gqt_school_content);
		ivAvatar=(ImageView) findViewById(R.id.iv_gqt_school_avatar);
		btnTS=(Button) findViewById(R.id.btn_gqt_school_tesehuodong);
		btnDS=(Button) findViewById(R.id.btn_gqt_school_duishijianshe);
		btnGH=(Button) findViewById(R.id.btn_gqt_school_guhaozhanshi);
		btnHLJ=(Button) findViewById(R.id.btn_gqt_school_honglingjindajiangtang);
		btnHDK=(Button) findViewById(R.id.btn_gqt_school_gqthuodongke);
		btnMore=(Button) findViewById(R.id.btn_gqt_school_more);
		btnTS.setOnClickListener(this);
		btnDS.setOnClickListener(this);
		btnGH.setOnClickListener(this);
		btnHDK.setOnClickListener(this);
		btnHLJ.setOnClickListener(this);
		btnMore.setOnClickListener(this);
		// An empty or null instruction clears the text view, and the photo is loaded only when a
		// path is present.
		if(TextUtils.isEmpty(pioneers_Group.getPg_Instruction())){
			tvContent.setText("");
		}else{
			tvContent.setText(pioneers_Group.getPg_Instruction());
		}
		if(!TextUtils.isEmpty(pioneers_Group.getPg_Photo())){
			ImageLoader.loadImage(pioneers_Group.getPg_Photo(),ivAvatar);
		}
	}
	
	private void initheadView() {
		View headview=findViewById(R.id.ic_gqt_school_headview);
		TextView tvTitle=(TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText(pioneers_Group.getPg_Name());
		ImageView ivLeft=(ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		TextView tvRight=(TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("管理");
		tvRight.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Management requires a logged-in user, judged by a non-empty CommonEntity.user
				// id.
				if(TextUtils.isEmpty(CommonEntity.user.getId())){
					Toast.makeText(context, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
				}else{
					// These static fields carry the selected group to the management screens.
					// GQTSchoolGLActivity compares gqt_school_groupid against the counselor list,
					// so they must be set before startActivity. Ids become strings by
					// concatenation, so id 12 becomes "12".
					DataTool.gqt_listFlag=listFlag;
					DataTool.gqt_groupid=pioneers_Group.getPg_Id()+"";
					DataTool.gqt_groupname=pioneers_Group.getPg_Name();
					DataTool.gqt_role="D";
					DataTool.gqt_school_groupid=pioneers_Group.getPg_Id()+"";
					DataTool.gqt_pg_ParentId=pioneers_Group.getPg_ParentId()+"";
					DataTool.gqt_school_name=pioneers_Group.getPg_Name();
					Intent intent =new Intent(context, GQTSchoolGLActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void onClick(View arg0) {
		// Each fixed button opens the activity list for the flag at the same index as its label,
		// and passes the group id as the string extra "pg_Id".
		Intent intent=new Intent(context, GQTSchoolHDActivity.class);
		switch (arg0.getId()) {
		case R.id.btn_gqt_school_tesehuodong:
			// If listFlag is still null or shorter than the index, get throws, the catch breaks
			// out of the switch, and no screen opens.
			try {
				intent.putExtra("bean", listFlag.get(0));
			} catch (Exception e) {
				e.printStackTrace();
				Log.i("TAG","error");
				break;
			}
			intent.putExtra("pg_Id", pioneers_Group.getPg_Id()+"");
			startActivity(intent);
			break;
		case R.id.btn_gqt_school_duishijianshe:
			try {
				intent.putExtra("bean", listFlag.get(1));
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
			intent.putExtra("pg_Id", pioneers_Group.getPg_Id()+"");
			startActivity(intent);
			break;
		case R.id.btn_gqt_school_guhaozhanshi:
			try {
				intent.putExtra("bean", listFlag.get(2));
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
			intent.putExtra("pg_Id", pioneers_Group.getPg_Id()+"");
			startActivity(intent);
			break;
		case R.id.btn_gqt_school_honglingjindajiangtang:
			try {
				intent.putExtra("bean", listFlag.get(3));
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
			intent.putExtra("pg_Id", pioneers_Group.getPg_Id()+"");
			startActivity(intent);
			break;
		case R.id.btn_gqt_school_gqthuodongke:
			try {
				intent.putExtra("bean", listFlag.get(4));
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
			intent.putExtra("pg_Id", pioneers_Group.getPg_Id()+"");
			startActivity(intent);
			break;
		case R.id.btn_gqt_school_more:
			showPopupWindow();
			break;
		default:
			break;
		}
	}
	
	private void showPopupWindow() {
		View contentView = getLayoutInflater().inflate(
				R.layout.popup_layout_fwsd_flags, null);
		// A focusable popup spans the full width, and outside touches are allowed to dismiss it.
		popupWindow = new PopupWindow(contentView, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(true);
		// 设置动画
		popupWindow.setAnimationStyle(R.style.add_new_style);
		// The interceptor only logs and returns false, so touches reach the popup as usual.
		popupWindow.setTouchInterceptor(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Log.i("mengdd", "onTouch : ");
				return false;

			}
		});
		// A background drawable is set so the outside-touch and back-key dismissal take effect on
		// platforms that require one.
		ColorDrawable cd = new ColorDrawable(0x000000);
		popupWindow.setBackgroundDrawable(cd);

		// Anchored to the bottom of the root layout with no offset.
		popupWindow.showAtLocation(
				(View) findViewById(R.id.ll_gqt_school), Gravity.BOTTOM,
				0, 0);
		View vMask = contentView.findViewById(R.id.view_popup_fwsd_mask);
		TextView tvDismiss = (TextView) contentView
				.findViewById(R.id.tv_popup_fwsd_flags_dismiss);
		ListView lvPopup=(ListView) contentView.findViewById(R.id.lv_popup_fwsd_flags);
		// The popup list is built from the same listFlag as the fixed buttons.
		gQT_PopupFlagsAdapter=new GQT_PopupFlagsAdapter(context, listFlag);
		lvPopup.setAdapter(gQT_PopupFlagsAdapter);
		lvPopup.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long id) {
				// A row click closes the popup and opens the same activity-list screen as the
				// fixed buttons, using the adapter's item at that position as the flag.
				popupWindow.dismiss();
				Intent intent=new Intent(context, GQTSchoolHDActivity.class);
				intent.putExtra("bean", gQT_PopupFlagsAdapter.getItem(position));
				intent.putExtra("pg_Id", pioneers_Group.getPg_Id()+"");
				startActivity(intent);
			}
		});
		tvDismiss.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
			}
		});
		// The dismiss text and the mask view both close the popup.
		vMask.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				popupWindow.dismiss();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatchers, so queued flag requests are not processed
		// after the activity is destroyed.
		queue.stop();
	}
}
