/*
 * Shows one group's page. The Pioneers_Group received as the "bean" extra supplies the header
 * title, the description text and the photo. Five buttons and a "more" popup each open
 * SXDSchoolHDActivity for a chosen flag. On start, a POST fetches the list of Pioneers_Flag and
 * stores it in listFlag. If the list has at least five entries, the first five labels go onto the
 * five buttons in order. Button clicks read that same list by fixed index, the popup shows the
 * whole list, and the header's 管理 action copies the list and group fields into static DataTool
 * fields before opening SXDSchoolGLActivity.
 */
package com.dorsatro.tapp.ui.shaodui;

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

import com.alibaba.fastjson.JSON;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.PopupFlagsAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.Pioneers_Flag;
import com.dorsatro.tapp.bean.Pioneers_Group;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.ImageLoader;

import java.util.List;

/**
 * The activity itself is the click listener for all six buttons, and onClick tells them apart by
 * view id.
 */
public class SXDSchoolActivity extends Activity implements OnClickListener{
	private Pioneers_Group pioneers_Group;
	private ImageView ivAvatar;
	private TextView tvContent;
	private Button btnTS,btnDS,btnGH,btnHLJ,btnHDK,btnMore;
	private RequestQueue queue;
	private Context context;
	/**
	 * Null until the flags response passes its checks. It is shared by the buttons, the popup
	 * adapter and the manage action.
	 */
	private List<Pioneers_Flag> listFlag;
	private PopupWindow popupWindow;
	private PopupFlagsAdapter popupFlagsAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sxdschool);
		// Read first because initheadView and initView both dereference the group.
		pioneers_Group = (Pioneers_Group) getIntent().getSerializableExtra("bean");
		queue = Volley.newRequestQueue(this);
		context=this;
		initheadView();

		initView();
		initFlag();
	}

	private void initFlag() {
		String url = "http://203.0.113.10:8081/javaServser/service/queryFlags";
		StringRequest request = new StringRequest(Method.POST, url,
				new Listener<String>() {

					@Override
					public void onResponse(String response) {
						Log.i("TAG", "少队查询所有flag-response=" + response);
						if(!"999".equals(response)&&!TextUtils.isEmpty(response)&&!"0".equals(response)){
							listFlag=JSON.parseArray(response, Pioneers_Flag.class);
							// With fewer than five flags the buttons keep their layout text, but
							// listFlag is still stored, so the popup can list them.
							if(listFlag.size()>=5){
								btnTS.setText(listFlag.get(0).getPf_Flag());
								btnDS.setText(listFlag.get(1).getPf_Flag());
								btnGH.setText(listFlag.get(2).getPf_Flag());
								btnHLJ.setText(listFlag.get(3).getPf_Flag());
								btnHDK.setText(listFlag.get(4).getPf_Flag());					
							}
						}
						
					}
				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Log.i("TAG", "少队查询所有flag-error=" + error.getMessage());
					}
				});
		queue.add(request);
	}

	private void initView() {
		tvContent=(TextView) findViewById(R.id.tv_sxd_school_content); 
		ivAvatar=(ImageView) findViewById(R.id.iv_sxd_school_avatar); 
		
		btnTS=(Button) findViewById(R.id.btn_sxd_school_tesehuodong);
		btnDS=(Button) findViewById(R.id.btn_sxd_school_duishijianshe);
		btnGH=(Button) findViewById(R.id.btn_sxd_school_guhaozhanshi);
		btnHLJ=(Button) findViewById(R.id.btn_sxd_school_honglingjindajiangtang);
		btnHDK=(Button) findViewById(R.id.btn_sxd_school_sxdhuodongke);
		btnMore=(Button) findViewById(R.id.btn_sxd_school_more);
		btnTS.setOnClickListener(this);
		btnDS.setOnClickListener(this);
		btnGH.setOnClickListener(this);
		btnHDK.setOnClickListener(this);
		btnHLJ.setOnClickListener(this);
		btnMore.setOnClickListener(this);
		
		// TextUtils.isEmpty is true for both null and "", so a missing instruction shows as empty
		// text.
		if(TextUtils.isEmpty(pioneers_Group.getPg_Instruction())){
			tvContent.setText("");
		}else{
			tvContent.setText(pioneers_Group.getPg_Instruction());
		}

		// The photo is loaded only when its value is non-empty; otherwise ivAvatar keeps whatever
		// the layout gives it.
		if(!TextUtils.isEmpty(pioneers_Group.getPg_Photo())){
			ImageLoader.loadImage(pioneers_Group.getPg_Photo(), ivAvatar);
		}
		
	}

	private void initheadView() {
		View headview=findViewById(R.id.ic_sxd_school_headview);
		TextView tvTitle=(TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText(pioneers_Group.getPg_Name());
		ImageView ivLeft=(ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvRight=(TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("管理");
		// The label shows only for a non-empty user id and a true result from DataTool.GetRole on
		// the parsed role and 2. Integer.parseInt throws NumberFormatException if the role string
		// is not a decimal integer.
		if(!TextUtils.isEmpty(CommonEntity.user.getId())&&DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()), 2)){
			tvRight.setVisibility(View.VISIBLE);
		}else{
			tvRight.setVisibility(View.INVISIBLE);
		}
		tvRight.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Static DataTool fields carry the state to the management screen. The group id is
				// stored under both sd_groupid and sd_school_groupid, and listFlag is copied as it
				// stands at click time, so it is null if the flags have not arrived.
				DataTool.listFlag=listFlag;
				DataTool.sd_groupid=pioneers_Group.getPg_Id()+"";
				DataTool.sd_groupname=pioneers_Group.getPg_Name();
				DataTool.sd_role="D";
				
				DataTool.sd_school_groupid=pioneers_Group.getPg_Id()+"";
				DataTool.sd_pg_ParentId=pioneers_Group.getPg_ParentId()+"";
				DataTool.sd_school_name=pioneers_Group.getPg_Name();
				Intent intent=new Intent(SXDSchoolActivity.this, SXDSchoolGLActivity.class);
				startActivity(intent);
			}
			
		});
	}

	@Override
	public void onClick(View v) {
		// One intent is built up front; each flag case fills it from listFlag at a fixed index, 0
		// to 4, in the same order initFlag used to label the buttons.
		Intent intent=new Intent(this, SXDSchoolHDActivity.class);
		switch (v.getId()) {
		case R.id.btn_sxd_school_tesehuodong:
			// The catch covers both a null listFlag and an index past its end. For example, with
			// three flags, get(3) or get(4) throws IndexOutOfBoundsException, and the break inside
			// catch leaves the switch without starting anything.
			try {
				intent.putExtra("bean", listFlag.get(0));
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
			// The id is turned into a String by concatenation, so an id of 12 is sent as "12", the
			// form SXDSchoolHDActivity receives under "pg_Id".
			intent.putExtra("pg_Id", pioneers_Group.getPg_Id()+"");
			startActivity(intent);
			break;
		case R.id.btn_sxd_school_duishijianshe:
			try {
				intent.putExtra("bean", listFlag.get(1));
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
			intent.putExtra("pg_Id", pioneers_Group.getPg_Id()+"");
			startActivity(intent);
			break;
		case R.id.btn_sxd_school_guhaozhanshi:
			try {
				intent.putExtra("bean", listFlag.get(2));
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
			intent.putExtra("pg_Id", pioneers_Group.getPg_Id()+"");
			startActivity(intent);
			break;
		case R.id.btn_sxd_school_honglingjindajiangtang:
			try {
				intent.putExtra("bean", listFlag.get(3));
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
			intent.putExtra("pg_Id", pioneers_Group.getPg_Id()+"");
			startActivity(intent);
			break;
		case R.id.btn_sxd_school_sxdhuodongke:
			try {
				intent.putExtra("bean", listFlag.get(4));
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
			intent.putExtra("pg_Id", pioneers_Group.getPg_Id()+"");
			startActivity(intent);
			break;
		case R.id.btn_sxd_school_more:
			showPopupWindow();
			break;
		default:
			break;
		}
		
	}
	
	private void showPopupWindow() {
		View contentView=getLayoutInflater().inflate(R.layout.popup_layout_fwsd_flags, null);
		// Full width, content height, and the last argument makes the popup focusable.
		popupWindow = new PopupWindow(contentView,LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.add_new_style);
		popupWindow.setTouchInterceptor(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				// Returning false consumes nothing, so every touch still reaches the popup's
				// normal handling; the interceptor only logs.
				Log.i("mengdd", "onTouch : ");
				return false;
			}
		});
		// 0x000000 has alpha zero, so the popup background is fully transparent.
		ColorDrawable cd = new ColorDrawable(0x000000);
		popupWindow.setBackgroundDrawable(cd);
		// Anchored to the root layout's window at the bottom edge with no offset.
		popupWindow.showAtLocation((View) findViewById(R.id.ll_sxd_school), Gravity.BOTTOM, 0, 0);
		View vMask=contentView.findViewById(R.id.view_popup_fwsd_mask);
		TextView tvDismiss=(TextView) contentView.findViewById(R.id.tv_popup_fwsd_flags_dismiss);
		ListView lvPopup=(ListView) contentView.findViewById(R.id.lv_popup_fwsd_flags);

		// A new adapter is built over the current listFlag each time the popup opens.
		popupFlagsAdapter=new PopupFlagsAdapter(context, listFlag);
		lvPopup.setAdapter(popupFlagsAdapter);
		lvPopup.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The popup is dismissed before starting the next screen, and the extras have the
				// same shape as on the button path.
				popupWindow.dismiss();
				Intent intent=new Intent(SXDSchoolActivity.this, SXDSchoolHDActivity.class);
				intent.putExtra("bean", popupFlagsAdapter.getItem(position));
				intent.putExtra("pg_Id", pioneers_Group.getPg_Id()+"");
				startActivity(intent);
			}
		});

		tvDismiss.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		// The mask area and the dismiss text both just close the popup without choosing a flag.
		vMask.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the queue so a flags request still in flight is not processed after the screen is
		// destroyed.
		queue.stop();
	}
}
