/*
 * Lets the user pick an ethnic group from a fixed list and save the choice. initView shows the
 * names in a ListView, and a tap stores that name in mz and highlights its row. initheadView wires
 * back and save, and save posts mz to the server. On a "0" reply mz goes back to the caller under
 * "minzu" and the screen closes, while any other reply shows a toast and keeps it open.
 */
package com.dorsatro.tapp.ui.geren;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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

import java.util.HashMap;
import java.util.Map;

/**
 * 用来设置个人民族信息
 */
public class SetMinzuActivity extends Activity{

	private Context context;
	private View headview;
	private ListView lv;
	private RequestQueue queue;
	private ProgressDialog dialog;
	
	/**
	 * Stays empty until a row is tapped, and the save handler treats the empty string as nothing
	 * chosen.
	 */
	private String mz="";
	/**
	 * The ListView rows follow this array's order, and the click handler indexes it by position,
	 * so the list and the array must stay in step.
	 */
	private String[] minzu = new String[]{
											"汉族","壮族","满族","回族","苗族","维吾尔族","土家族","彝族",
											"蒙古族","藏族","布依族","侗族","瑶族","朝鲜族","白族","哈尼族",
											"哈萨克族","黎族","傣族","畲族","傈僳族","仡佬族","东乡族","高山族",
											"拉祜族","水族","佤族","纳西族","羌族","土族","仫佬族","锡伯族",
											"柯尔克孜族","达斡尔族","景颇族","毛南族","撒拉族","布朗族","塔吉克族","阿昌族",
											"普米族","鄂温克族","怒族","京族","基诺族","德昂族","保安族","俄罗斯族",
											"裕固族","乌孜别克族","门巴族","鄂伦春族","独龙族","塔塔尔族","赫哲族","珞巴族"
										};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_minzu);
		context = this;
		queue = Volley.newRequestQueue(this);
		dialog = new ProgressDialog(this);
		dialog.setMessage("加载中...");
		dialog.setCanceledOnTouchOutside(false);
		initheadView();//头部初始化
		initView();//民族list初始化
	}
	//头部初始化
	private void initheadView(){
		headview = findViewById(R.id.ic_setminzu_headview);
		ImageView ivLeft = (ImageView)headview.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				SetMinzuActivity.this.finish();
			}
		});
		TextView tvTitle = (TextView)headview.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("设置民族");
		TextView tvRight = (TextView)headview.findViewById(R.id.tv_headview_geren_item_right);
		tvRight.setText("保存");
		tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Blocks saving until at least one row has been tapped.
				if(mz.equals("")){
					Toast.makeText(getApplicationContext(), "请选择民族", Toast.LENGTH_SHORT).show();
				}else{
					String url = "http://203.0.113.10:8081/javaServser/userinfo/modifyuser";
					StringRequest request = new StringRequest(Method.POST, url, new Response.Listener<String>() {
						@Override
						public void onResponse(String response) {
							Log.i("TAG", "签名resposne="+response);
							if("0".equals(response)){
								Intent intent = new Intent();
								intent.putExtra("minzu", mz);
								setResult(RESULT_OK, intent);
								SetMinzuActivity.this.finish();
							}else if("999".equals(response)){
								Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
							}else{
								Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							dialog.dismiss();
							Log.i("TAG", "签名error="+error.getMessage());
							Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}){
						@Override
						protected Map<String, String> getParams() {
							Map<String, String> params = new HashMap<String, String>();
							params.put("id", CommonEntity.user.getId());
							// Unlike the "value" field, the remaining fields are fixed strings
							// passed as they stand.
							params.put("type", "1");
							params.put("value", mz);
							params.put("table", "3");
							Log.i("TAG", "签名params="+params);
							return params;
						}
					};
					queue.add(request);
				}
			}
		});
	}
	//民族list初始化
	private void initView() {
		lv = (ListView)findViewById(R.id.setminzu_lv);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, minzu);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
	            // The ListView's tag holds the row view highlighted last, so that row is reset to
	            // white before the new one is tinted. For example, tapping row 0 and then row 3
	            // turns row 0 white, row 3 light blue, and sets mz to minzu[3].
	            if(arg0.getTag() != null)  
	                ((View)arg0.getTag()).setBackgroundColor(Color.WHITE);  
	            arg0.setTag(arg1);  
	            arg1.setBackgroundColor(getResources().getColor(R.color.lightblue));
	            // mz is a field, so the save handler always reads the most recent tap.
	            mz = minzu[arg2];
			}
		});
	}
}
