/*
 * Shows a list of friends' posts fetched from a server and lets the user post comments on them.
 * onCreate sets up the header, the list and the comment bar, then requests page "1". Each
 * successful response is parsed into HaoyoudongtaiBean items and wrapped in the inner adapter. For
 * every row the adapter binds, it sends another request to load that post's comments. Row
 * callbacks and comment taps write pinlunPosition and atdynamicid, and pinlun reads both when the
 * send button is pressed, so a post can only be commented on after the feed has loaded and the
 * adapter exists.
 */
package com.dorsatro.tapp.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.dorsatro.tapp.adapter.PinlunHYDTAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.HaoyoudongtaiBean;
import com.dorsatro.tapp.bean.PinlunHYDTBean;
import com.dorsatro.tapp.util.ImageLoader;
import com.dorsatro.tapp.util.SPUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 好友动态页面
 * 
 */
public class HaoyoudongtaiActivity extends Activity {

	/**
	 * Header bar included in the layout; initheadView looks up its children through this view.
	 */
	private View headview;
	private ImageView ivBigAvatar;
	private ImageView ivMyAvatar;
	private TextView tvNickname;
	private Context context;
	private PullToRefreshListView pullToRefreshListView;
	private ListView lv;
	/**
	 * Stays null until the first feed response that parses; pinlun reads the target post from it.
	 */
	private HaoyoudongtaiAdapter adapter;
	/**
	 * Queue for the feed and add-comment requests; the adapter keeps its own queue for comment
	 * queries.
	 */
	private RequestQueue queue;

	private EditText etPinlun;
	private ImageView ivEmoi;
	private Button btnFasong;
	
	/**
	 * Bottom comment input bar. It is shown when a row's comment button is tapped and hidden after
	 * a post returns "0" or fails.
	 */
	private LinearLayout llPinlun;
	private List<HaoyoudongtaiBean> list;
	
	/**
	 * List index of the post being commented on, set by the row callback and passed to pinlun.
	 */
	private int pinlunPosition;
	/**
	 * Sent as "atdynamicid". A row's comment button sets it to -1, and tapping an entry in any
	 * row's comment list sets it to that comment's getDcId; whichever happens last wins.
	 */
	private int atdynamicid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_haoyoudongtai);
		// The queue must exist before initData enqueues its request.
		queue=Volley.newRequestQueue(this);
		context = this;
		initheadView();
		// initPtrefresh assigns lv, and initData's response callback calls lv.setAdapter, so this
		// call must come before initData.
		initPtrefresh();
		initView();
		initData("1");
	}
	private void initPtrefresh() {
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.ptlv_haoyoudongtai);
		lv = pullToRefreshListView.getRefreshableView();
		// DISABLED turns the pull gesture off, so the labels and listener below take effect only
		// if the mode is changed.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

		// 设置上拉刷新说明
		pullToRefreshListView.getLoadingLayoutProxy().setPullLabel("上拉刷新");
		// 正在刷新
		pullToRefreshListView.getLoadingLayoutProxy().setRefreshingLabel(
				"正在刷新");
		// 释放立即刷新
		pullToRefreshListView.getLoadingLayoutProxy().setReleaseLabel("释放立即刷新");

		// 添加监听
		pullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(
							final PullToRefreshBase<ListView> refreshView) {
						// 关闭刷新按钮
						pullToRefreshListView.onRefreshComplete();
					}

				});
	}

	private void initView() {
		ivBigAvatar=(ImageView)findViewById(R.id.iv_haoyoudongtai_bigavatar);
		ivMyAvatar=(ImageView)findViewById(R.id.iv_haoyoudongtai_myavatar);
		tvNickname=(TextView)findViewById(R.id.tv_haoyoudongtai_nickname);
		// A logo containing "http" is treated as a remote image; any other value shows the default
		// face.
		if(CommonEntity.user.getLogo().contains("http")){
			ImageLoader.loadImage(CommonEntity.user.getLogo(), ivMyAvatar);
		}else{
			ivMyAvatar.setImageResource(R.drawable.default_face);
		}
		// A nickname of "0" or an empty one counts as unset, and the name saved by SPUtil is shown
		// instead.
		if(!"0".equals(CommonEntity.user.getNickName())&&!TextUtils.isEmpty(CommonEntity.user.getNickName())){
			tvNickname.setText(CommonEntity.user.getNickName());
		}else{
			tvNickname.setText(new SPUtil(context).getUsername());
		}
		etPinlun=(EditText)findViewById(R.id.et_haoyoudongtai_pinlun);
		ivEmoi=(ImageView)findViewById(R.id.iv_haoyoudongtai_emoji);
		btnFasong=(Button)findViewById(R.id.btn_haoyoudongtai_fasong);
		llPinlun=(LinearLayout)findViewById(R.id.ll_haoyoudongtai_pinlun);
		etPinlun.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Checked after every edit, so the send button is enabled only while the field has
				// text.
				if(TextUtils.isEmpty(etPinlun.getText())){
					btnFasong.setEnabled(false);
				}else{
					btnFasong.setEnabled(true);
				}
			}
		});
		btnFasong.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The empty check is repeated here so an empty comment is never sent; the target
				// is the row last chosen through the callback.
				if(!TextUtils.isEmpty(etPinlun.getText())){
					pinlun(pinlunPosition);
				}
			}
		});
		ivMyAvatar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent(context,WodedongtaiActivity.class);
				startActivity(intent);
			}
		});
	}

	private void initheadView() {
		headview = findViewById(R.id.ic_haoyoudongtai_headview);
		ImageView ivLeft=(ImageView)headview.findViewById(R.id.iv_headview_dongtai_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_dongtai_title);
		tvTitle.setText("好友动态");
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_dongtai_right);
		// INVISIBLE hides the right-hand action but keeps its space in the header layout.
		tvRight.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Posts userid and page. A reply of "999" shows a re-login toast and "0" means no data; any
	 * other non-empty reply is parsed as a JSON array of posts.
	 */
	private void initData(final String page) {
		String url="http://203.0.113.10:8081/javaServser/friend/myfrienddynamic";
		    StringRequest request = new StringRequest(Method.POST, url, new Response.Listener<String>() {

                       @Override
                       public void onResponse(String response) {
                    	   Log.i("TAG", "好友动态response="+response);
                    	   // An empty reply is ignored, so the list keeps whatever adapter it
                    	   // already had.
                    	   if (!TextUtils.isEmpty(response)) {
							if("999".equals(response)){
								Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
							}else if("0".equals(response)){
								//没有数据
							}else {
								list=JSON.parseArray(response, HaoyoudongtaiBean.class);
								// A new adapter is built on each load. The comment callback
								// records the post and row, shows the bottom bar and hides that
								// row's popup buttons; the like callback does nothing.
								adapter=new HaoyoudongtaiAdapter(context,list,new  PinlunCallBack() {
									
									@Override
									public void click(int position,int id, LinearLayout itemllPinlun,LinearLayout itemllZan) {
										// The row adapter always passes -1 here.
										atdynamicid=id;
										llPinlun.setVisibility(View.VISIBLE);
										pinlunPosition=position;
										itemllPinlun.setVisibility(View.INVISIBLE);
										itemllZan.setVisibility(View.INVISIBLE);
									}
								},new  ZanCallBack() {
									 
									@Override
									public void click(int position, LinearLayout itemllPinlun,
											LinearLayout itemllZan) {
										
									}
								});
								// Setting the adapter replaces every row that was shown before.
								lv.setAdapter(adapter);
							}
						}
                       }
                   }, new Response.ErrorListener() {
                       @Override
                       public void onErrorResponse(VolleyError error) {
                    	   // Failures are only logged, and the list is left unchanged.
                    	   Log.i("TAG", "好友动态error="+error.getMessage());
                       }
                   }) {
			   
			  @Override
			  protected Map<String, String> getParams() {
			   
				  Map<String, String> params=new HashMap<String, String>();
				  // Volley calls getParams when it builds the body, so the user id and page are
				  // read at send time.
				  params.put("userid", CommonEntity.user.getId());
				  params.put("page", page);
				  Log.i("TAG", "好友动态params="+params);
				  return params;
			  }
		};
		
		queue.add(request);
	}

	/**
	 * Posts the field's text as a comment on the post at the given adapter position. A reply of
	 * "0" counts as success and "999" shows a toast; any other reply is ignored. The text field is
	 * not cleared here.
	 */
	private void pinlun(final int position) {
		String url="http://203.0.113.10:8081/javaServser/friend/addcomment";
		StringRequest request = new StringRequest(Method.POST, url, new Response.Listener<String>() {

	           @Override
	           public void onResponse(String response) {
	        	   Log.i("TAG", "添加评论response="+response);
	        	   if("999".equals(response)){
	        		   Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
		        	   }else if("0".equals(response)){
		        		   llPinlun.setVisibility(View.GONE);
		        		   // Redrawing runs getView again, which queries the comment lists of the
		        		   // visible rows again, so the new comment is fetched.
		        		   adapter.notifyDataSetChanged();
		        		   }
	           }
	       }, new Response.ErrorListener() {
	           @Override
	           public void onErrorResponse(VolleyError error) {
	        	  Log.i("TAG", "添加评论error="+error.getMessage());
	        	  // The bar is hidden on failure too, while the typed text stays in the field.
	        	  llPinlun.setVisibility(View.GONE);
	           }
	       }) {
	   
	  		@Override
	  		protected Map<String, String> getParams() {
	   			Map<String,String>params=new HashMap<String,String>();
	   			// The post is looked up when the request is built, so position must be within the
	   			// adapter's current list.
	   			HaoyoudongtaiBean bean=adapter.getItem(position);
	   			params.put("userid", CommonEntity.user.getId());
	   			// dynamicid is the post's own id, and atid is the id of the post's author.
	   			params.put("dynamicid",bean.getUdId()+"");
	   			params.put("atid", bean.getUdUserId()+"");
	   			params.put("content", etPinlun.getText().toString());
	   			params.put("atdynamicid", atdynamicid+"");
	   			Log.i("TAG", "添加评论params="+params);
	   			return params;
	  	}
	};
	queue.add(request);
	}
	private void zan(int position) {

	}
	
	
	/**
	 * Binds each post bean to a row and, on every bind, fetches that post's comments with its own
	 * request queue, filling the row's nested ListView.
	 */
	public class HaoyoudongtaiAdapter extends BaseAdapter {

		List<HaoyoudongtaiBean> list;
		Context context;
		LayoutInflater inflater;
		ZanCallBack zanCallBack;
		PinlunCallBack pinlunCallBack; 
		RequestQueue queue;
		/**
		 * One flag shared by all rows and toggled by any row's popup icon. It starts false, so the
		 * first tap on any row hides that row's buttons.
		 */
		boolean isPopuclick;
		/**
		 * These two hold only the most recently loaded comment list; each comment response
		 * overwrites them.
		 */
		PinlunHYDTAdapter pinlunAdapter;
		List<PinlunHYDTBean>pinlunList;
		public HaoyoudongtaiAdapter(Context context,List<HaoyoudongtaiBean>list,PinlunCallBack pinlunCallBack,ZanCallBack zanCallBack) {
			this.context=context;
			this.list=list;
			this.pinlunCallBack=pinlunCallBack;
			this.zanCallBack=zanCallBack;
			queue=Volley.newRequestQueue(context);
			inflater = (LayoutInflater) context
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public HaoyoudongtaiBean getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the row id.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder vh;
			// A row is inflated only when no recycled view is given; recycled rows reuse the
			// holder stored in their tag.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.lv_item_haoyoudongtai,
						parent, false);
				vh = new ViewHolder();
				vh.tvContent=(TextView)convertView.findViewById(R.id.tv_item_haoyoudongtai_content);
				vh.tvName=(TextView)convertView.findViewById(R.id.tv_item_haoyoudongtai_name);
				vh.tvNickname=(TextView)convertView.findViewById(R.id.tv_item_haoyoudongtai_nickname);
				vh.ivFriendAvatar=(ImageView)convertView.findViewById(R.id.iv_item_haoyoudongtai_avatar);
				vh.ivDongtaiAvatar=(ImageView)convertView.findViewById(R.id.iv_item_haoyoudongtai_hdimg);
				vh.ivPopu=(ImageView)convertView.findViewById(R.id.iv_item_haoyoudongtai_popu);
				vh.img1=(ImageView)convertView.findViewById(R.id.iv_item_haoyoudongtai_img1);
				vh.img2=(ImageView)convertView.findViewById(R.id.iv_item_haoyoudongtai_img2);
				vh.img3=(ImageView)convertView.findViewById(R.id.iv_item_haoyoudongtai_img3);
				//图片的布局
				vh.layoutImg=(LinearLayout)convertView.findViewById(R.id.layout_item_haoyoudongtai_img);
				//展开popu的布局
				vh.layoutZan=(LinearLayout)convertView.findViewById(R.id.ll_item_haoyoudongtai_popu_zan);
				vh.layoutPinlun=(LinearLayout)convertView.findViewById(R.id.ll_item_haoyoudongtai_popu_pinlun);
				vh.lvPinlun=(ListView)convertView.findViewById(R.id.lv_item_haoyoudongtai_pinlunlist);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			HaoyoudongtaiBean bean=getItem(position);
			// Name priority is remark, then nickname, then username, with empty or "0" meaning
			// unset. For example, a remark of "0" and a nickname of "Lee" shows "Lee".
			if(!TextUtils.isEmpty(bean.getUmRemarks())&&!"0".equals(bean.getUmRemarks())){
				vh.tvNickname.setText(bean.getUmRemarks());
			}else{
				if(!TextUtils.isEmpty(bean.getUB_NickName())&&!"0".equals(bean.getUB_NickName())){
					vh.tvNickname.setText(bean.getUB_NickName());
				}else{
					vh.tvNickname.setText(bean.getUmUserName());
				}
			}
			if(!TextUtils.isEmpty(bean.getUB_Logo())&&!"0".equals(bean.getUB_Logo())){
				ImageLoader.loadImage(bean.getUB_Logo(), vh.ivFriendAvatar);
			}else{
				vh.ivFriendAvatar.setImageResource(R.drawable.default_face);
			}
			vh.tvContent.setText(bean.getUdContent());
			// Comments are requested again every time the row is bound, including when it scrolls
			// back into view.
			getPinlunList(bean.getUdId(), vh.lvPinlun);
			// anType 0 or 1 shows getAnName and any other type shows getAiName. Both branches load
			// the icon from getAiIconURL and fall back to zhiyuanlogo.
			if(bean.getAnType()==0||bean.getAnType()==1){
				vh.tvName.setText(bean.getAnName());
				if(!TextUtils.isEmpty(bean.getAiIconURL())){
					ImageLoader.loadImage(bean.getAiIconURL(), vh.ivDongtaiAvatar);
				}else{
					vh.ivDongtaiAvatar.setImageResource(R.drawable.zhiyuanlogo);
				}
				
			}else{
				vh.tvName.setText(bean.getAiName());
				if(!TextUtils.isEmpty(bean.getAiIconURL())){
					ImageLoader.loadImage(bean.getAiIconURL(), vh.ivDongtaiAvatar);
				}else{
					vh.ivDongtaiAvatar.setImageResource(R.drawable.zhiyuanlogo);
				}
			}
			// The image strip is hidden only when all three URLs are "0". Otherwise each slot is
			// loaded or cleared on its own; for example, URL1 set with the others "0" loads img1
			// and clears img2 and img3, so a recycled row does not keep old pictures.
			if("0".equals(bean.getUdDynamicURL1())&&"0".equals(bean.getUdDynamicURL2())&&"0".equals(bean.getUdDynamicURL3())){
				vh.layoutImg.setVisibility(View.GONE);
			}else{
				vh.layoutImg.setVisibility(View.VISIBLE);
				if(!"0".equals(bean.getUdDynamicURL1())){
					ImageLoader.loadImage(bean.getUdDynamicURL1(), vh.img1);
				}else{
					vh.img1.setImageDrawable(null);
				}
				if(!"0".equals(bean.getUdDynamicURL2())){
					ImageLoader.loadImage(bean.getUdDynamicURL2(), vh.img2);
				}else{
					vh.img2.setImageDrawable(null);
				}
				if(!"0".equals(bean.getUdDynamicURL3())){
					ImageLoader.loadImage(bean.getUdDynamicURL3(), vh.img3);
				}else{
					vh.img3.setImageDrawable(null);
				}
			}
			// Listeners are set again on every bind so they capture this row's position and
			// holder.
			vh.ivPopu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(isPopuclick){
						isPopuclick=false;
						vh.layoutPinlun.setVisibility(View.VISIBLE);
						vh.layoutZan.setVisibility(View.VISIBLE);
					}else{
						isPopuclick=true;
						vh.layoutPinlun.setVisibility(View.INVISIBLE);
						vh.layoutZan.setVisibility(View.INVISIBLE);	
					}
				}
			});
			//点击评论按钮
			vh.layoutPinlun.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// The callback receives -1 as the id, which resets the activity's atdynamicid.
					pinlunCallBack.click(position, -1, vh.layoutPinlun, vh.layoutZan);
				}
			});
			//点击赞按钮
			vh.layoutZan.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					zanCallBack.click(position,vh.layoutPinlun, vh.layoutZan);
				}
			});
			
			return convertView;
		}
		
		class ViewHolder {
			TextView tvName;
			TextView tvNickname;
			TextView tvContent;
			ImageView ivFriendAvatar;
			ImageView ivDongtaiAvatar;
			ImageView ivPopu;
			ImageView img1;
			ImageView img2;
			ImageView img3;
			LinearLayout layoutImg;
			LinearLayout layoutZan;
			LinearLayout layoutPinlun;
			ListView lvPinlun;
		}
		/**
		 * 获取评论列表
		 * @param dynamicid
		 * @param lvPinlun
		 */
		private void getPinlunList(final int dynamicid,final ListView lvPinlun) {
			String url="http://203.0.113.10:8081/javaServser/friend/querycomment";
			// The tag marks which post the nested list now belongs to, and clearing the adapter
			// keeps a recycled row from showing the previous post's comments while the request
			// runs.
			lvPinlun.setTag(Integer.valueOf(dynamicid));
			lvPinlun.setAdapter(null);
			StringRequest request = new StringRequest(Method.POST, url, new Response.Listener<String>() {

		           @Override
		           public void onResponse(String response) {
		        	   Log.i("TAG", "评论查询response="+response);
		        	   // The response is dropped if the row was bound to a different post before
		        	   // it arrived.
		        	   if(!Integer.valueOf(dynamicid).equals(lvPinlun.getTag())){
		        		   return;
		        	   }
		        	   if("999".equals(response)){
		        		   Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
			        	}else if("0".equals(response)){
			                                     //暂无评论
			        	   lvPinlun.setAdapter(null);
			             }else{
		        		   // Kept in a final local so the click callback indexes this row's
		        		   // comments rather than the shared pinlunList, which later responses
		        		   // overwrite.
		        		   final List<PinlunHYDTBean> rowPinlunList=JSON.parseArray(response, PinlunHYDTBean.class);
		        		   pinlunList=rowPinlunList;
		        		   pinlunAdapter=new PinlunHYDTAdapter(context, pinlunList, new PinlunHYDTAdapter.PinluncontentCallback() {
								
								@Override
								public void click(int position) {
									PinlunHYDTBean bean= rowPinlunList.get(position);
									// Tapping a comment makes it the "atdynamicid" target of the
									// next comment sent.
									atdynamicid=bean.getDcId();
								}
							});
		        		   lvPinlun.setAdapter(pinlunAdapter);
			             }
		           }
		       }, new Response.ErrorListener() {
		           @Override
		           public void onErrorResponse(VolleyError error) {
		        	  Log.i("TAG", "评论查询error="+error.getMessage());
		           }
		       }) {
		   
		  		@Override
		  		protected Map<String, String> getParams() {
		   			Map<String,String>params=new HashMap<String,String>();
		   			params.put("dynamicid", dynamicid+"");
		   			params.put("userid", CommonEntity.user.getId());
		   			// Only the first page of comments is requested.
		   			params.put("page", "1");
		   			Log.i("TAG", "评论查询params="+params);
		   			return params;
		  	}
		};
		queue.add(request);
		}
	}
	/**
	 * Row callback for the like button, given the row position and that row's comment and like
	 * button layouts.
	 */
	private interface ZanCallBack{
		void click(int position,LinearLayout itemllPinlun,LinearLayout itemllZan);
	}
	/**
	 * Row callback for the comment button. The adapter passes -1 as dynamicid, and the activity
	 * stores that value in atdynamicid.
	 */
	private interface PinlunCallBack{
		void click(int position,int dynamicid,LinearLayout itemllPinlun,LinearLayout itemllZan);
	}
}
