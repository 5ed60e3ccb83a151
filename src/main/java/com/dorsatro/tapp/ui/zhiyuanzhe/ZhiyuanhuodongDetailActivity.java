/*
 * Shows one volunteer activity, identified by the "huodongid" extra, and lets the user act on it.
 * onCreate binds the views, then sends two Volley POSTs: one fills the detail fields and the other
 * fills the list of organizations. Every reply is a plain string: "999" means the session failed,
 * "0" is an empty result or success depending on the endpoint, and anything else is JSON read with
 * fastjson. The buttons send more requests on the same queue to stop the activity, to check
 * whether the user has already signed up, or to add the activity to the banner. Login and role
 * come from the shared CommonEntity.user, and the queue is cancelled and stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.ActivityZuzhiAdapter;
import com.dorsatro.tapp.bean.ActivityZuzhiBean;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.ZYHDDetailBean;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.Md5Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The views are bound once in initView and then filled by asynchronous Volley listeners, which run
 * on the main thread.
 */
public class ZhiyuanhuodongDetailActivity extends Activity {
    protected Context context;
    private View headview;
    private Intent intent;
    /**
     * Activity id from the intent. It goes to every endpoint here and to the screens opened from
     * this one.
     */
    private String huodongid = "";
    private ListView lv;
    private TextView tvMinchen;
    private TextView tvContent;
    private TextView tvStime;
    private TextView tvEtime;
    private TextView tvZtime;
    private TextView tvZhuangtai;
    private ImageView iv;
    private TextView tvFaqizuzhi;
    private TextView tvRenshu;
    private TextView tvFBtime;
    private TextView tvBMrenshu;
    private ActivityZuzhiAdapter adapter;
    private TextView tvLianxiren;
    private TextView tvPhone;
    /**
     * Detail bean parsed from the first ';' part of the detail reply. It stays null until that
     * reply arrives.
     */
    private ZYHDDetailBean list;
    private Button btnApply;
    private RequestQueue queue;
    /**
     * Sent as-is to the organization-list endpoint. Nothing else in this class reads it.
     */
    private String type;
    /**
     * When it equals "1", the apply and stop buttons are hidden in initView. Any other value, null
     * included, leaves them as the role check set them.
     */
    private String stop = "";
    private Button btnS;
    private TextView tvChengyuan;
    /**
     * Raw photo path kept for showShare. It stays empty until the detail reply is parsed.
     */
    private String imgString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhiyuanhuodong_detail);
        context = this;
        intent = getIntent();
        huodongid = intent.getStringExtra("huodongid");
        type = intent.getStringExtra("type");
        stop = intent.getStringExtra("stop");
        // One queue for this screen. onDestroy cancels and stops it.
        queue = Volley.newRequestQueue(this);

        // Must be done before showShare can open the share sheet.
        ShareSDK.initSDK(this);

        // The views have to be bound before initData and initList send requests whose listeners
        // write into them.
        initheadView();
        initView();
        initData();
        initList();
    }

    /**
     * Fetches the organizations linked to this activity. A reply of "0" or an empty reply sends no
     * toast and leaves the list without an adapter, so it shows no rows and takes no clicks.
     */
    private void initList() {
        String url = "http://203.0.113.10:8081/javaServser/volunteer/queryactivityvolunteerGroup";
        StringRequest request=new StringRequest(Request.Method.POST, url, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                Log.i("TAG", "所属志愿组织response="+response);
                if (!TextUtils.isEmpty(response)) {
                    if ("999".equals(response)) {
                        Toast.makeText(ZhiyuanhuodongDetailActivity.this, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
                    }else if ("0".equals(response)) {
                        
                    }else {
                        // Any reply other than "999" or "0" is taken as a JSON object for
                        // ActivityZuzhiBean, and the adapter is built from that one bean.
                        ActivityZuzhiBean bean=JSON.parseObject(response, ActivityZuzhiBean.class);
                        adapter=new ActivityZuzhiAdapter(ZhiyuanhuodongDetailActivity.this, bean);
                        lv.setAdapter(adapter);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("TAG", "所属志愿组织error="+error.getMessage());
            }
        })
        {
            // Volley calls this when it builds the form body, so it reads huodongid and type at
            // send time.
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("activityid", huodongid);
                params.put("type", type);
                Log.i("TAG", "所属志愿组织params="+params);
                return params;
            }
        };
        queue.add(request);
    }

    /**
     * Loads the detail, which comes back as "json;count": the activity JSON, then the number of
     * people already signed up. For example, a reply of "{...};5" parses the bean from part 0 and
     * shows 5 as the sign-up count.
     */
    private void initData() {
        String url="http://203.0.113.10:8081/javaServser/volunteer/volunteeractitybyid";
        StringRequest request=new StringRequest(Request.Method.POST, url, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                Log.i("TAG", "志愿活动详情response="+response);
                // The split happens before the empty and "999" checks. A reply with no ';' gives a
                // one-element array that holds the whole string.
                String[] res=response.split(";");
                if (TextUtils.isEmpty(response)) {
                    Toast.makeText(getApplicationContext(), "没有更多内容", Toast.LENGTH_SHORT).show();
                }else if ("999".equals(response)) {
                    Toast.makeText(getApplicationContext(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
                }else if (res.length>0) {
                    list=JSON.parseObject( res[0], ZYHDDetailBean.class );
                    tvMinchen.setText(list.getAnName());
                    String[] f=list.getAnReleaseDate().split( " " );
                    Log.i("TAG", "f======="+f);
                    // Dates arrive as "month/day/year time". The part before the space is split on
                    // '/' into [month, day, year] and shown as year-month-day; for example, "m/d/y
                    // hh:mm:ss" becomes "y-m-d". The same steps are repeated below for the start,
                    // end and recruit-end dates.
                    String[] f1=f[0].split("/");
                    tvFBtime.setText("活动发布时间："+f1[2]+"-"+f1[0]+"-"+f1[1]);
                    tvRenshu.setText("活动招募人数："+list.getRenNumber()+"人");
                    tvBMrenshu.setText("已报名人数："+res[1]+"人");
                    tvFaqizuzhi.setText("活动发起组织："+list.getAnUnit());
                    String[] s1=list.getAnStartDate().split( " " )[0].split( "/" );
                    tvStime.setText("活动开始时间："+s1[2]+"-"+s1[0]+"-"+s1[1]);
                    String[] ed1=list.getAnEndDate().split( " " )[0].split( "/" );
                    tvEtime.setText("活动结束时间："+ed1[2]+"-"+ed1[0]+"-"+ed1[1]);
                    String[] z1=list.getAnRecruitEndDate().split( " " )[0].split( "/" );
                    tvZtime.setText("活动招募结束时间："+z1[2]+"-"+z1[0]+"-"+z1[1]);
                    tvLianxiren.setText("联系人："+list.getAnlinkUser());
                    tvPhone.setText("联系电话："+list.getAnlinkTel());
                    // The photo path goes through Md5Util.NewUrl before loading. R.drawable.empty
                    // is shown while the image loads and also when the load fails.
                    Glide.with(context).load(Md5Util.NewUrl(list.getAnPhoto())).placeholder( R.drawable.empty ).error( R.drawable.empty ).into(iv);
                    imgString=list.getAnPhoto();
                    tvContent.setText("活动内容："+list.getAnContent());
                    //判断活动是否结束
                    try {
                        // The pattern must match the whole server format, time included, because
                        // the end instant is compared to the current time down to the second.
                        SimpleDateFormat sdf=new SimpleDateFormat( "MM/dd/yyyy HH:mm:ss" );
                        Date endDate=sdf.parse( list.getAnEndDate() );
                        Date nowDate=new Date();
                        // Once the end time has passed, signing up is turned off. If the date
                        // fails to parse, the button stays enabled and the error is only printed.
                        if (endDate.getTime()<nowDate.getTime()) {
                            btnApply.setText("活动已结束");
                            btnApply.setBackgroundColor(Color.RED);
                            btnApply.setEnabled(false);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("TAG", "志愿活动详情error="+error.getMessage());
            }
        })
        {
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id", huodongid);
                Log.i("TAG", "志愿活动详情params="+params);
                return params;
            }
        };
        // The tag lets onDestroy's cancelAll(this) match this request. The other requests here
        // carry no tag.
        request.setTag(this);
        queue.add(request);
    }

    /**
     * Builds the title bar. The back icon finishes the screen, and the right-hand "管理" text opens
     * the management dialog.
     */
    private void initheadView() {
        headview = this.findViewById(R.id.ic_zhiyuanhuodong_detail_headview);
        ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
        tvTitle.setText("活动详情");
        TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
        tvRight.setVisibility(View.INVISIBLE);
        // An empty user id means nobody is logged in; the apply button treats it the same way.
        // Only logged-in users see the management link.
        if (!TextUtils.isEmpty(  CommonEntity.user.getId())) {
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.INVISIBLE);
        }
        tvRight.setText("管理");
        tvRight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showAddDialog();
            }
        });
    }
    /**
     * Kept as a field so the share item's click listener can dismiss it.
     */
    private AlertDialog dialog;

    /**
     * Opens a management dialog built from a shared layout. Every item is hidden except sharing,
     * and the banner item can come back below.
     */
    private void showAddDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // show() runs before the window's content is set, because AlertDialog installs its own
        // layout when it is first shown. Content set earlier would be replaced.
        dialog = builder.create();
        dialog.show();
        Window win = dialog.getWindow();
        View view = getLayoutInflater().inflate(R.layout.layout_dialog_fwnewsdetail_guanli, null);
        TextView tvAdd_Top = (TextView) view.findViewById(R.id.tv_fw_newsdetail_addtop);
        TextView tvAdd_Jiaodian = (TextView) view.findViewById(R.id.tv_fw_newsdetail_addjiaodian);
        TextView tvAdd_banner = (TextView) view.findViewById(R.id.tv_fw_newsdetail_addbanner);
        TextView tvDel_News = (TextView) view.findViewById(R.id.tv_fw_newsdetail_delete);
        TextView tvFen_Xiang = (TextView) view.findViewById(R.id.tv_fw_newsdetail_fenxiang);
        tvAdd_Top.setVisibility(View.GONE);
        tvAdd_Jiaodian.setVisibility(View.GONE);
        tvDel_News.setVisibility(View.GONE);
        tvAdd_banner.setVisibility(View.GONE);
        // The banner item shows only when the role is non-empty and DataTool.GetRole returns true
        // for the parsed role and 2. Integer.parseInt needs the role to be numeric text.
        if (TextUtils.isEmpty(CommonEntity.user.getRole()) || !DataTool.GetRole(Integer.parseInt(CommonEntity.user.getRole()),2)) {//banner
                tvAdd_banner.setVisibility(View.GONE);
        } else {
            tvAdd_banner.setVisibility(View.VISIBLE);
        }

        win.setContentView(view);
        tvFen_Xiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                showShare();
            }

        });
        tvAdd_banner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addBanner();
            }
        });
    }

    /**
     * Posts this activity's id as "newid". "999" shows a retry toast, "0" reports success and
     * closes the screen, and any other reply is only logged.
     */
    private void addBanner() {
        String url = "http://203.0.113.10:8081/javaServser//volunteer/BannerNew";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("TAG", "添加到banner--response=" + response);
                if ("999".equals(response)) {
                    Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                } else if ("0".equals(response)) {
                    Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("TAG", "添加到banner--error=" + error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("newid", huodongid);
                Log.i("TAG", "添加到banner--params=" + params);
                return params;
            }
        };
        queue.add(request);
    }
    /**
     * Binds the views and wires the list, stop, apply and member-list actions. The last step
     * applies the "stop" extra, so it overrides the role-based visibility set before it.
     */
    private void initView() {
        lv=(ListView) findViewById(R.id.lv_zhiyuanhuodong_detail);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                Intent intent = new Intent(ZhiyuanhuodongDetailActivity.this, ShangjizuzhiDetailActivity2.class);
                // A click can happen only after initList has set the adapter, so adapter is not
                // null here. The chosen organization's fields go to its detail screen as extras.
                ActivityZuzhiBean bean=adapter.getItem(arg2);
                intent.putExtra("name", bean.getVgName());
                intent.putExtra("leibie",bean.getVgType());
                intent.putExtra("miaoshu",bean.getVgDescription());
                intent.putExtra("id",bean.getVgId());
                intent.putExtra("createpeopleid",bean.getCreateUserId());
                startActivity(intent);
            }
        });
        tvMinchen=(TextView) findViewById(R.id.tv_zhiyuanhuodong_detail_minchen);
        tvContent=(TextView) findViewById(R.id.tv_zhiyuanhuodong_detail_content);
        tvStime=(TextView) findViewById(R.id.tv_zhiyuanhuodong_detail_start_time);
        tvEtime=(TextView) findViewById(R.id.tv_zhiyuanhuodong_detail_end_time);
        tvZtime=(TextView) findViewById(R.id.tv_zhiyuanhuodong_detail_zhaomu_time);
        tvZhuangtai=(TextView) findViewById(R.id.tv_zhiyuanhuodong_detail_zhuangtai);
        iv=(ImageView) findViewById(R.id.iv_zhiyuanhuodong_detail);
        tvFaqizuzhi=(TextView) findViewById(R.id.tv_zhiyuanhuodong_detail_faqizuzhi);
        tvRenshu=(TextView) findViewById(R.id.tv_zhiyuanhuodong_detail_renshu);
        tvFBtime=(TextView) findViewById(R.id.tv_zhiyuanhuodong_detail_fabutime);
        tvBMrenshu=(TextView) findViewById(R.id.tv_zhiyuanhuodong_detail_baomingrenshu);
        tvLianxiren=(TextView) findViewById(R.id.tv_zhiyuanhuodong_detail_lianxiren);
        tvPhone=(TextView) findViewById(R.id.tv_zhiyuanhuodong_detail_lianxidianhua);
        btnApply=(Button) findViewById(R.id.btn_zhiyuanhuodong_detail_apply);
        btnS=(Button)findViewById(R.id.btn_zhiyuanhuodong_detail_stop);

        // The stop button is made visible only for the listed role codes and hidden when the role
        // is empty. Any other role keeps the visibility from the layout.
        if (TextUtils.isEmpty(CommonEntity.user.getRole())) {
            btnS.setVisibility(View.INVISIBLE);
        } else if (CommonEntity.user.getRole().equals("0") || CommonEntity.user.getRole().equals("1") || CommonEntity.user.getRole().equals("4")
                || CommonEntity.user.getRole().equals("7") || CommonEntity.user.getRole().equals("9") || CommonEntity.user.getRole().equals("10")
                || CommonEntity.user.getRole().equals("14") || CommonEntity.user.getRole().equals("17") || CommonEntity.user.getRole().equals("18")
                || CommonEntity.user.getRole().equals("20")) {
            btnS.setVisibility(View.VISIBLE);
        }

        // Asks the server to stop this activity. On "0" it shows a success toast and closes the
        // screen; on "999" it asks the user to log in again.
        btnS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "http://203.0.113.10:8081/javaServser/volunteer/deletevolunteeractity";
                StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("TAG", "志愿组织管理response=" + response);
                        if (response.equals("0")) {
                            Toast.makeText(getApplicationContext(), "叫停成功", Toast.LENGTH_SHORT).show();
                            ZhiyuanhuodongDetailActivity.this.finish();
                        } else if ("999".equals(response)) {
                            Toast.makeText(getApplicationContext(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i("TAG", "志愿组织管理error=" + error.getMessage());
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("id", huodongid);
                        return params;
                    }
                };
                queue.add(request);
            }
        });
        // Checks login on the client first, so isAlreadyApply always has a non-empty user id to
        // send.
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(  CommonEntity.user.getId())) {
                    Toast.makeText(ZhiyuanhuodongDetailActivity.this, "你还未登录，请先登录", Toast.LENGTH_SHORT).show();
                }else {
                    isAlreadyApply();
                }
            }
        });
        // Runs after the role check, so a "1" hides both buttons whatever the role.
        if ("1".equals( stop )) {
            btnApply.setVisibility( View.GONE );
            btnS.setVisibility( View.GONE );
        }
        // Opens the member list for this activity, passing only the activity id.
        tvChengyuan=(TextView) findViewById(R.id.tv_zhiyuanhuodong_detail_chengyuanlist);
        tvChengyuan.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                Intent intent=new Intent(ZhiyuanhuodongDetailActivity.this,ZhiYuanHDChengYuanListActivity.class);
                intent.putExtra( "id", huodongid );
                startActivity( intent );
            }
        });
    }

    /**
     * Asks whether the current user may sign up. "0" means already signed up and shows a toast,
     * "1" opens the sign-up screen, and an empty reply or any other value does nothing.
     */
    protected void isAlreadyApply() {
        // {“userid”,”$userid”},{“activityid”,”$activityid”}
        String url="http://203.0.113.10:8081/javaServser/volunteer/isjoinactivity";
        StringRequest request=new StringRequest(Request.Method.POST, url, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                Log.i("TAG", "是否已报名response="+response);
                if (!TextUtils.isEmpty(response)) {
                    if ("999".equals(response)) {
                        Toast.makeText(ZhiyuanhuodongDetailActivity.this.context, "网络异常，请重新登录" , Toast.LENGTH_SHORT).show();
                    }else if ("0".equals(response)) {
                        Toast.makeText(ZhiyuanhuodongDetailActivity.this.context, "不能重复报名" , Toast.LENGTH_SHORT).show();
                    }else if ("1".equals(response)) {
                        Intent intent=new Intent(ZhiyuanhuodongDetailActivity.this,WoyaobaomingActivity.class);
                        intent.putExtra("huodongid", huodongid);
                        // The name is read from the title view. If the detail reply has not
                        // arrived yet, an empty name is passed.
                        intent.putExtra("huodongname", tvMinchen.getText().toString());
                        startActivity(intent);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("TAG", "是否已报名error="+error.getMessage());
            }
        })
        {
            @Override
            protected Map<String, String> getParams()
            {
                Map<String, String> params = new HashMap<String, String>();
                params.put("userid", CommonEntity.user.getId());
                params.put("activityid", huodongid);
                Log.i("TAG", "是否已报名params="+params);
                return params;
            }
        };
        queue.add(request);
    }
    
    /**
     * Fills a OnekeyShare sheet with this activity's title and image plus fixed text and links,
     * then shows it over this activity.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle( ""+tvMinchen.getText().toString());
        // titleUrl跳转链接
        oks.setTitleUrl( "http://a.app.qq.com/o/simple.jsp?pkgname=com.dorsatro.tapp" );
        // text是分享文本
        oks.setText( "共青团西安资讯分享，快来围观吧~" );
        // Uses the raw path stored in the detail listener and passes it through the same
        // Md5Util.NewUrl call as the Glide load. Before the detail arrives, the path is empty.
        oks.setImageUrl( Md5Util.NewUrl(imgString) );//网络图片rul

        // url链接
        oks.setUrl( "http://a.app.qq.com/o/simple.jsp?pkgname=com.dorsatro.tapp" );
        // comment是对这条分享的评论
        oks.setComment( " " );
        // site是分享此内容的网站名称
        oks.setSite( " " );
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl( "http://a.app.qq.com/o/simple.jsp?pkgname=com.dorsatro.tapp" );

        // 启动分享GUI
        oks.show( this );
    }

    /**
     * stop() also ends the dispatcher threads that Volley.newRequestQueue started for this
     * screen's own queue.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // a detail reply that comes after the screen is closed is dropped
        queue.cancelAll(this);
        queue.stop();
    }
}
