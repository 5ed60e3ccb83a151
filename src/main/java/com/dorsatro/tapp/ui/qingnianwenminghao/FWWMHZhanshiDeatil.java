/*
 * Shows one item passed in the intent as a Focus_News under "bean": a title, up to three text
 * blocks and up to three images, where the second and third are hidden when empty or "0". A
 * logged-in user whose id matches the item's user id can edit the texts, and the back button
 * either closes the screen or, if any text changed, asks to confirm and posts the update. A "管理"
 * header button, hidden unless the user is logged in, passes the role check and did not come from
 * a banner, opens a dialog whose actions POST to the server: top, add to focus news, add to banner
 * and delete. All requests share one Volley queue, which is stopped in onDestroy, and the
 * management responses dismiss the shared dialog field.
 */
package com.dorsatro.tapp.ui.qingnianwenminghao;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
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
import com.bumptech.glide.Glide;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.Focus_News;
import com.dorsatro.tapp.util.BitmapUtil;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.Md5Util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 服务文明号展示的详情
 * 
 */
public class FWWMHZhanshiDeatil extends Activity {
   
	/**
	 * This activity, kept so the anonymous listeners can build dialogs and toasts with it.
	 */
	private Context context;
	/**
	 * Management dialog, null until showAddDialog first runs; every management response and error
	 * handler dismisses it.
	 */
	private AlertDialog dialog;
	private RequestQueue queue;
	private Focus_News bean;
	private TextView tvName;
	private EditText tvContent1;
	private ImageView ivAvatar1;
	private EditText tvContent2;
	private ImageView ivAvatar2;
	private EditText tvContent3;
	private ImageView ivAvatar3;
	/**
	 * Texts as loaded, compared with the edit fields on back press to detect changes. A hidden
	 * block keeps "" here and its field is also set to "", so the two still match.
	 */
	private String content1="";
	private String content2="";
	private String content3="";
	/**
	 * Raw stored photo values, not URLs. They stay "" when the photo is absent and are sent as
	 * photo2 and photo3 when creating a focus news item.
	 */
	private String avatarString2="";
	private String avatarString3="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwwmhzhanshi_deatil);
		// The item must be passed by the caller; initView and initIntentData dereference it
		// without a null check.
		bean=(Focus_News) getIntent().getSerializableExtra("bean");
		queue=Volley.newRequestQueue(this);
		context=this;
		// initView must run before initIntentData, which fills the views it looks up. The
		// back-button listener set here only reads content1..3 when clicked.
		initheadView();
		initView();
		initIntentData();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue halts its dispatchers, so requests still waiting are not processed
		// after the activity is gone.
		queue.stop();
		// A dialog still showing when its activity is destroyed leaks its window, so it is
		// dismissed here.
		if(dialog!=null&&dialog.isShowing()){
			dialog.dismiss();
		}
	}
	
	private void initIntentData() {
		tvName.setText(bean.getFnTitle());
		
		tvContent1.setText(bean.getFnContent1());
		content1=bean.getFnContent1();
		// Empty or "0" counts as absent: the field is cleared and hidden, and content2 stays "".
		if(TextUtils.isEmpty(bean.getFnContent2())||"0".equals(bean.getFnContent2())){
			tvContent2.setText("");
			tvContent2.setVisibility(View.GONE);
		}else{
			tvContent2.setText(bean.getFnContent2());
			content2=bean.getFnContent2();
		}
		if(TextUtils.isEmpty(bean.getFnContent3())||"0".equals(bean.getFnContent3())){
			tvContent3.setText("");
			tvContent3.setVisibility(View.GONE);
		}else{
			tvContent3.setText(bean.getFnContent3());
			content3=bean.getFnContent3();
		}
		// Photo 1 is always loaded with no absent check. The stored value goes through
		// Md5Util.NewUrl first, and the same drawable serves as placeholder and error image.
		Glide.with(this).load(Md5Util.NewUrl(bean.getFnPhoto1()))
		.placeholder(R.drawable.empty)
		.error(R.drawable.empty)
		.into(ivAvatar1);
		if(TextUtils.isEmpty(bean.getFnPhoto2())||"0".equals(bean.getFnPhoto2())){
			ivAvatar2.setVisibility(View.GONE);
		}else{
			// Keeps the raw value, not the Md5Util.NewUrl result, for the later publish request.
			avatarString2=bean.getFnPhoto2();
			Glide.with(this).load(Md5Util.NewUrl(bean.getFnPhoto2()))
			.placeholder(R.drawable.empty)
			.error(R.drawable.empty)
			.into(ivAvatar2);
		}
		if(TextUtils.isEmpty(bean.getFnPhoto3())||"0".equals(bean.getFnPhoto3())){
			ivAvatar3.setVisibility(View.GONE);
		}else{
			avatarString3=bean.getFnPhoto3();
			Glide.with(this).load(Md5Util.NewUrl(bean.getFnPhoto3()))
			.placeholder(R.drawable.empty)
			.error(R.drawable.empty)
			.into(ivAvatar3);
		}
		
	}

	private void initView() {
		tvName=(TextView) findViewById(R.id.tv_fwwmh_zhanshi_detail_name);
		tvContent1=(EditText) findViewById(R.id.tv_fwwmh_zhanshi_detail_content1);
		ivAvatar1=(ImageView) findViewById(R.id.iv_fwwmh_zhanshi_detail_avatar1);
		tvContent2=(EditText) findViewById(R.id.tv_fwwmh_zhanshi_detail_content2);
		ivAvatar2=(ImageView) findViewById(R.id.iv_fwwmh_zhanshi_detail_avatar2);
		tvContent3=(EditText) findViewById(R.id.tv_fwwmh_zhanshi_detail_content3);
		ivAvatar3=(ImageView) findViewById(R.id.iv_fwwmh_zhanshi_detail_avatar3);
		
		// Fields start read-only and are enabled only for the owner.
		tvContent1.setEnabled(false);
		tvContent2.setEnabled(false);
		tvContent3.setEnabled(false);
		//当前登录的用户如果是文明号创建者，就可以编辑展示的内容
		if(!TextUtils.isEmpty(CommonEntity.user.getId())){
			// The user id is turned into a string by concatenation, so an id of 12 is compared as
			// "12".
			if(CommonEntity.user.getId().equals(bean.getFnUserId()+"")){
				tvContent1.setEnabled(true);
				tvContent2.setEnabled(true);
				tvContent3.setEnabled(true);
			}
		}
	}
	
	
	/**
	 * Posts the item id and the current text of all three fields. Only a "0" body closes the
	 * screen; any other body or an error shows a toast and keeps the edits on screen.
	 */
	private void initXiuGai(){
		String url="http://203.0.113.23:8081/javaServser/service/updateFocusNew";
		StringRequest rq=new StringRequest(Request.Method.POST, url,
				   new Response.Listener<String>() {
				    @Override
				    public void onResponse(String response) {
				    	Log.i("TAG", "更新新闻内容--response="+response);
				    	if("0".equals(response)){
				    		finish();
				    	}else{
				    		Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
				    	}
				    }
				   }, new Response.ErrorListener() {
				    @Override
				    public void onErrorResponse(VolleyError error) {
				    	Log.i("TAG", "更新新闻内容--error="+error.getMessage());
				    	Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
				    	
				    }
				   }){
				   @Override
				    protected Map<String, String> getParams() {
				    Map<String, String> params = new HashMap<String, String>();
				    // The id is turned into a string by concatenation, as in the other requests.
				    params.put("id",bean.getFnId()+"");
				    params.put("content1", tvContent1.getText().toString());
				    params.put("content2", tvContent2.getText().toString());
				    params.put("content3", tvContent3.getText().toString());
				    Log.i("TAG", "更新新闻内容--params="+params);
				    return params;
				   }
				  };
				  queue.add(rq);
	}
	
	private void initheadView() {
		View headview=findViewById(R.id.ic_fwwmh_zhanshi_detail_headview);
		ImageView ivLeft=(ImageView) headview.findViewById(R.id.iv_headview_gzzuzhi_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If all three texts are unchanged, the screen closes without any request.
				if (content1.equals(tvContent1.getText().toString()) && content2.equals(tvContent2.getText().toString()) && content3.equals(tvContent3.getText().toString())) {
					finish();
				}else{
					AlertDialog.Builder builder=new AlertDialog.Builder(context);
					builder.setMessage("确认修改内容吗？");
					builder.setTitle("提示");
					// "取消" discards the edits and closes the screen without saving.
					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							finish();
						}
					});
					// "确认" sends the update; the screen closes only when the server replies "0".
					builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							initXiuGai();
						}
					});
					AlertDialog adialog=builder.create();
					adialog.show();
				}
			}
		});
		TextView titleName=(TextView) headview.findViewById(R.id.tv_headview_gzzuzhi_item_title);
		titleName.setText("详情");
		ImageView ivSearch=(ImageView) headview.findViewById(R.id.iv_headview_gzzuzhi_item_search);
		ivSearch.setVisibility(View.INVISIBLE);
		ivSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		TextView tvRight=(TextView) headview.findViewById(R.id.tv_headview_gzzuzhi_item_queren);
		//判断如果是从banner进来的，就隐藏管理按钮
		if("isFromBanner".equals(getIntent().getStringExtra("isFromBanner"))){
			tvRight.setVisibility(View.INVISIBLE);
		}
		//如果当前登录用户为空或者权限不足，也隐藏管理按钮
		if(TextUtils.isEmpty(CommonEntity.user.getId())){
			tvRight.setVisibility(View.INVISIBLE);
		}else{
			// Integer.parseInt throws if the role is not a decimal integer.
			boolean b=DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()), 2);
			if(!b){
				tvRight.setVisibility(View.INVISIBLE);
			}
		}
		
		tvRight.setText("管理");
		tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click handler checks login again before opening the dialog.
				if(TextUtils.isEmpty(CommonEntity.user.getId())){
					Toast.makeText(context, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
				}else{
					showAddDialog();
				}
			}
		});
	}
	
	
	/*编辑文明号，包括置顶、添加到焦点新闻、添加到banner*/
	private void showAddDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The dialog is shown before its window content is replaced with the custom layout.
		dialog = builder.create();
		dialog.show();
		Window win = dialog.getWindow();
		View view = getLayoutInflater().inflate(R.layout.layout_dialog_fwnewsdetail_guanli, null);
		TextView tvAdd_Top=(TextView) view.findViewById(R.id.tv_fw_newsdetail_addtop);
		TextView tvAdd_Jiaodian=(TextView) view.findViewById(R.id.tv_fw_newsdetail_addjiaodian);
		TextView tvAdd_banner=(TextView) view.findViewById(R.id.tv_fw_newsdetail_addbanner);
		TextView tvDel_News=(TextView) view.findViewById(R.id.tv_fw_newsdetail_delete);
		View vDel_News=view.findViewById(R.id.view_fw_newsdetail_delete);
		// When opened from focus news, "add to focus news" is hidden and delete is shown along
		// with its separator view.
		if("isFrom_Jiaodian".equals(getIntent().getStringExtra("isFrom_Jiaodian"))){
			tvAdd_Jiaodian.setVisibility(View.GONE);
			tvDel_News.setVisibility(View.VISIBLE);
			vDel_News.setVisibility(View.VISIBLE);
		}
		win.setContentView(view);
		tvAdd_Top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				add_Activity_to_top();
			}
		});
		tvAdd_Jiaodian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				add_news_to_jiaodian();
			}
		});
		tvAdd_banner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				add_news_to_banner();
			}
		});
		tvDel_News.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				delete_news();
			}
		});
	}
	
	/*删除焦点新闻*/
	private void delete_news(){
		// "999" shows a toast and "0" confirms and closes the screen. Any other body, and any
		// error, only dismisses the dialog and logs.
		String url="http://203.0.113.23:8081/javaServser/service/deleteFocusNew";
		StringRequest rq=new StringRequest(Request.Method.POST, url,
				   new Response.Listener<String>() {
				    @Override
				    public void onResponse(String response) {
				    	// Relies on dialog having been set by showAddDialog, the only caller of
				    	// this method.
				    	dialog.dismiss();
				    	Log.i("TAG", "删除焦点新闻--response="+response);
				    	if("999".equals(response)){
				    		Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
				    	}else if("0".equals(response)){
				    		Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
				    		finish();
				    	}
				    }
				   }, new Response.ErrorListener() {
				    @Override
				    public void onErrorResponse(VolleyError error) {
				    	dialog.dismiss();
				    	Log.i("TAG", "删除焦点新闻--error="+error.getMessage());
				    	
				    }
				   }){
				   @Override
				    protected Map<String, String> getParams() {
				    Map<String, String> params = new HashMap<String, String>();
				    params.put("id",bean.getFnId()+"");
				    Log.i("TAG", "删除焦点新闻--params="+params);
				    return params;
				   }
				  };
				  queue.add(rq);
	}

	/*添加到banner*/
	private void add_news_to_banner(){
		// Same reply handling as delete: "999" shows a toast, "0" confirms and closes the screen,
		// and anything else only dismisses the dialog.
		String url="http://203.0.113.23:8081/javaServser/service/bannerFocusNew";
		StringRequest rq=new StringRequest(Request.Method.POST, url,
				   new Response.Listener<String>() {
				    @Override
				    public void onResponse(String response) {
				    	dialog.dismiss();
				    	Log.i("TAG", "添加到banner--response="+response);
				    	if("999".equals(response)){
				    		Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
				    	}else if("0".equals(response)){
				    		Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
				    		finish();
				    	}
				    }
				   }, new Response.ErrorListener() {
				    @Override
				    public void onErrorResponse(VolleyError error) {
				    	dialog.dismiss();
				    	Log.i("TAG", "添加到banner--error="+error.getMessage());
				    	
				    }
				   }){
				   @Override
				    protected Map<String, String> getParams() {
				    Map<String, String> params = new HashMap<String, String>();
				    params.put("id",bean.getFnId()+"");
				    Log.i("TAG", "添加到banner--params="+params);
				    return params;
				   }
				  };
				  queue.add(rq);
	}

	/*添加到焦点新闻*/
	private void add_news_to_jiaodian(){
		//压缩图片为字符串
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				// Stays null if any step throws, which onPostExecute reports as a network error.
				String s = null;
				try {
					URL u = new URL(Md5Util.NewUrl(bean.getFnPhoto1()));
					HttpURLConnection connection = (HttpURLConnection) u.openConnection();
				    connection.setRequestMethod("GET");
				    connection.setDoInput(true);// 设置该连接是可以输入的
				    connection.connect();
				    InputStream is = connection.getInputStream(); // 得到网络返回的输入流 
				    //对图片进行压缩
					Bitmap bm = BitmapUtil.compress(context, is, ivAvatar1);
					is.close();
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Re-encodes as JPEG at quality 40 on the 0 to 100 scale, so the uploaded
					// string stays small.
					bm.compress(Bitmap.CompressFormat.JPEG, 40, baos);
					// Base64.DEFAULT wraps its output with line breaks, which become part of the
					// photo1 form value.
					s = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return s;
			}
			@Override
			protected void onPostExecute(String result) {
				// On failure only a toast is shown, and the management dialog stays open.
				if (TextUtils.isEmpty(result)) {
					Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
				} else {
					//开始创建焦点新闻
					initCreateNews(result);
				}
			}
		}.execute();
	}
	
	/*开始创建焦点新闻*/
	private void initCreateNews(final String avatarString1) {
		// Creates a new focus news item from this one. photo1 carries the Base64 JPEG, while
		// photo2 and photo3 carry the raw stored values or "".
		String url="http://203.0.113.23:8081/javaServser/service/publishFocusNew";
		StringRequest rq=new StringRequest(Request.Method.POST, url,
				   new Response.Listener<String>() {
				    @Override
				    public void onResponse(String response) {
				    	dialog.dismiss();
				    	Log.i("TAG", "发布新闻response="+response);
				    	if("999".equals(response)){
				    		Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
				    	}else if("0".equals(response)){
				    		Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
				    		finish();
				    	}
				    }
				   }, new Response.ErrorListener() {
				    @Override
				    public void onErrorResponse(VolleyError error) {
				    	dialog.dismiss();
				    	Log.i("TAG", "发布新闻error="+error.getMessage());
				    	
				    }
				   }){
				   @Override
				    protected Map<String, String> getParams() {
				    Map<String, String> params = new HashMap<String, String>();
				    //判断content2和3是否为空，如果为空，上传一个空的字符串
				    params.put("content1",bean.getFnContent1());
				    // A hidden field was set to "" in initIntentData, so an absent block sends "".
				    if(TextUtils.isEmpty(tvContent2.getText())){
				    	params.put("content2", "");
				    }else{
				    	params.put("content2", bean.getFnContent2());
				    }
				    if(TextUtils.isEmpty(tvContent3.getText())){
				    	params.put("content3", "");
				    }else{
				    	params.put("content3", bean.getFnContent3());
				    }
				    params.put("photo1", avatarString1);
				    params.put("photo2", avatarString2);
				    params.put("photo3", avatarString3);
				    params.put("title", bean.getFnTitle());
				    params.put("type", "3");
				    params.put("userid", CommonEntity.user.getId());
				    params.put("top", "1");
				    Log.i("TAG", "发布新闻params="+params);
				    return params;
				   }
				  };
				  queue.add(rq);
	}

	
	/*置顶*/
	private void add_Activity_to_top(){
		// Only a "0" body confirms and closes the screen; any other body shows a toast, and an
		// error only dismisses the dialog.
		String url="http://203.0.113.23:8081/javaServser/service/topFocusNew";
		StringRequest rq=new StringRequest(Request.Method.POST, url,
				   new Response.Listener<String>() {
				    @Override
				    public void onResponse(String response) {
				    	dialog.dismiss();
				    	Log.i("TAG", "置顶response="+response);
				    	if("0".equals(response)){
				    		Toast.makeText(context, "置顶成功", Toast.LENGTH_SHORT).show();
				    		finish();
				    	}else{
				    		Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
				    	}
				    }
				   }, new Response.ErrorListener() {
				    @Override
				    public void onErrorResponse(VolleyError error) {
				    	dialog.dismiss();
				    	Log.i("TAG", "置顶error="+error.getMessage());
				    	
				    }
				   }){
				   @Override
				    protected Map<String, String> getParams() {
				    Map<String, String> params = new HashMap<String, String>();
				    params.put("id",bean.getFnId()+"");
				    Log.i("TAG", "置顶params="+params);
				    return params;
				   }
				  };
				  queue.add(rq);
	}
	
}
