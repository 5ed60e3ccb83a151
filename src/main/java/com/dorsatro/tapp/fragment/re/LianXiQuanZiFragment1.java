/*
 * Shows seven lists of circles in one pull-to-refresh scroll view, each filled by its own POST to
 * the same queryCircle endpoint with a different type value. Once the host activity exists, views
 * are looked up and all seven requests are queued. Each usable response is parsed from a JSON
 * array into Circle objects, reversed, wrapped in a new LXQZAdapter, and the matching ListView is
 * sized to at most four rows. A pull re-sends all seven requests. Tapping a row opens the detail
 * screen with that Circle only when the shared user has a non-empty id, and each "more" label
 * opens the full list screen with the same type value its list was fetched with.
 */
package com.dorsatro.tapp.fragment.re;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.adapter.LXQZAdapter;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.lianxi.Circle;
import com.dorsatro.tapp.fragment.re.ui.LXQZListActivity1;
import com.dorsatro.tapp.ui.lianxi3.LXQZDetailActivity3;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LianXiQuanZiFragment1 extends Fragment {

    /**
     * Container whose visibility only initData1 changes: shown on a usable response and hidden on
     * an empty or "0" body.
     */
    private LinearLayout layout;
    private TextView tvRM;
    private TextView tvTY;
    private TextView tvYX;
    private TextView tvSH;
    private TextView tvHW;
    private TextView tvYL;
    private TextView tvQT;

    /**
     * Created in each onCreateView and stopped in onDestroy; every initData method adds to it, so
     * it must exist before initView runs.
     */
    private RequestQueue queue;

    /**
     * Each listN holds the Circles parsed for its ListView; it is reset to an empty list when the
     * request is sent and replaced when a usable response arrives.
     */
    private List<Circle> list1;
    private List<Circle> list2;
    private List<Circle> list3;
    private List<Circle> list4;
    private List<Circle> list5;
    private List<Circle> list6;
    private List<Circle> list7;

    /**
     * Each adapterN is rebuilt on every usable response; the matching click listener reads this
     * field at click time, so it uses whichever adapter was assigned last.
     */
    private LXQZAdapter adapter1;
    private LXQZAdapter adapter2;
    private LXQZAdapter adapter3;
    private LXQZAdapter adapter4;
    private LXQZAdapter adapter5;
    private LXQZAdapter adapter6;
    private LXQZAdapter adapter7;

    /**
     * Lists paired with request type values: RM 99, TY 0, YX 2, SH 4, HW 1, YL 3, QT 5; the
     * matching "more" label passes the same value as extra i.
     */
    private ListView lvRM,lvTY,lvYX,lvSH,lvHW,lvYL,lvQT;

    private PullToRefreshScrollView ptRefreshScrollView;

    /**
     * Creates the request queue first, then inflates without attaching to the container, leaving
     * it to the fragment manager to add the returned view.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {

        queue= Volley.newRequestQueue(getActivity());

        View view=inflater.inflate(R.layout.layout_lianxiwang_quanzi_fragment1, container, false);

        return view;
    }

    /**
     * Stops the queue's dispatchers when the fragment goes away; the null check covers a destroy
     * in which onCreateView never ran.
     */
    @Override
    public void onDestroy() {
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    /**
     * Setup waits until here because initView finds every view through getActivity().findViewById,
     * which needs the fragment's layout to already be in the activity's hierarchy.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /**
     * Login-gated row click for the RM list; the other six initListener methods repeat this, each
     * with its own ListView and adapter.
     */
    private void initListener1(){
        lvRM.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // TextUtils.isEmpty treats both null and "" as not logged in, and then only a
                // toast is shown.
                if(TextUtils.isEmpty(CommonEntity.user.getId())){
                    Toast.makeText(getActivity(), "您尚未登录，请先登录", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(getActivity(), LXQZDetailActivity3.class);
                    // The row position is used directly as the adapter index; passing the item
                    // through putExtra requires Circle to be Serializable or Parcelable.
                    intent.putExtra("bean",adapter1.getItem(position));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Same login gate for lvTY, reading items from adapter2.
     */
    private void initListener2(){
        lvTY.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if(TextUtils.isEmpty(CommonEntity.user.getId())){
                    Toast.makeText(getActivity(), "您尚未登录，请先登录", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(getActivity(), LXQZDetailActivity3.class);
                    intent.putExtra("bean",adapter2.getItem(position));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Same login gate for lvYX, reading items from adapter3.
     */
    private void initListener3(){
        lvYX.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if(TextUtils.isEmpty(CommonEntity.user.getId())){
                    Toast.makeText(getActivity(), "您尚未登录，请先登录", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(getActivity(), LXQZDetailActivity3.class);
                    intent.putExtra("bean",adapter3.getItem(position));
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Same login gate for lvSH, reading items from adapter4.
     */
    private void initListener4(){
        lvSH.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if(TextUtils.isEmpty(CommonEntity.user.getId())){
                    Toast.makeText(getActivity(), "您尚未登录，请先登录", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(getActivity(), LXQZDetailActivity3.class);
                    intent.putExtra("bean",adapter4.getItem(position));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Same login gate for lvHW, reading items from adapter5.
     */
    private void initListener5(){
        lvHW.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if(TextUtils.isEmpty(CommonEntity.user.getId())){
                    Toast.makeText(getActivity(), "您尚未登录，请先登录", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(getActivity(), LXQZDetailActivity3.class);
                    intent.putExtra("bean",adapter5.getItem(position));
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Same login gate for lvYL, reading items from adapter6.
     */
    private void initListener6(){
        lvYL.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if(TextUtils.isEmpty(CommonEntity.user.getId())){
                    Toast.makeText(getActivity(), "您尚未登录，请先登录", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(getActivity(), LXQZDetailActivity3.class);
                    intent.putExtra("bean",adapter6.getItem(position));
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Same login gate for lvQT, reading items from adapter7.
     */
    private void initListener7(){
        lvQT.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if(TextUtils.isEmpty(CommonEntity.user.getId())){
                    Toast.makeText(getActivity(), "您尚未登录，请先登录", Toast.LENGTH_SHORT).show();
                }else {
                    Intent intent = new Intent(getActivity(), LXQZDetailActivity3.class);
                    intent.putExtra("bean",adapter7.getItem(position));
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * Wires the seven labels and seven ListViews, queues all requests, attaches row listeners,
     * then sets up pull to refresh. This order works because Volley posts responses to the main
     * thread. No response callback, each of which touches ptRefreshScrollView, can run until
     * initView returns, and by then initPtrefresh has assigned it.
     */
    private void initView() {
        layout = (LinearLayout) getActivity().findViewById(R.id.layout_lianxi_quanzi_layout);
        tvRM = (TextView)getActivity().findViewById(R.id.tv_lianxi_quanzi_gengduo_remen1);
        // Opens the full list screen with extra i = "99", the same value initData1 sends as type.
        tvRM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LXQZListActivity1.class);
                intent.putExtra("i", "99");
                startActivity(intent);
            }
        });

        tvTY = (TextView)getActivity().findViewById(R.id.tv_lianxi_quanzi_gengduo_tiyu1);
        // Extra i = "0", matching initData2's type for lvTY.
        tvTY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LXQZListActivity1.class);
                intent.putExtra("i", "0");
                startActivity(intent);
            }
        });

        tvYX = (TextView)getActivity().findViewById(R.id.tv_lianxi_quanzi_gengduo_youxi1);
        // Extra i = "2", matching initData3's type for lvYX.
        tvYX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LXQZListActivity1.class);
                intent.putExtra("i", "2");
                startActivity(intent);
            }
        });

        tvSH = (TextView)getActivity().findViewById(R.id.tv_lianxi_quanzi_gengduo_shenghuo1);
        // Extra i = "4", matching initData4's type for lvSH.
        tvSH.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LXQZListActivity1.class);
                intent.putExtra("i", "4");
                startActivity(intent);
            }
        });

        tvHW = (TextView)getActivity().findViewById(R.id.tv_lianxi_quanzi_gengduo_huwai1);
        // Extra i = "1", matching initData5's type for lvHW.
        tvHW.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LXQZListActivity1.class);
                intent.putExtra("i", "1");
                startActivity(intent);
            }
        });

        tvYL = (TextView)getActivity().findViewById(R.id.tv_lianxi_quanzi_gengduo_yule1);
        // Extra i = "3", matching initData6's type for lvYL.
        tvYL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LXQZListActivity1.class);
                intent.putExtra("i", "3");
                startActivity(intent);
            }
        });

        tvQT = (TextView)getActivity().findViewById(R.id.tv_lianxi_quanzi_gengduo_qita1);
        // Extra i = "5", matching initData7's type for lvQT.
        tvQT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LXQZListActivity1.class);
                intent.putExtra("i","5");
                startActivity(intent);
            }
        });

        //联系网列表
        lvRM = (ListView)getActivity().findViewById(R.id.lv_lianxi_quanzi_remen1);
        lvTY = (ListView)getActivity().findViewById(R.id.lv_lianxi_quanzi_tiyu1);
        lvYX = (ListView)getActivity().findViewById(R.id.lv_lianxi_quanzi_youxi1);
        lvSH = (ListView)getActivity().findViewById(R.id.lv_lianxi_quanzi_shenghuo1);
        lvHW = (ListView)getActivity().findViewById(R.id.lv_lianxi_quanzi_huwai1);
        lvYL = (ListView)getActivity().findViewById(R.id.lv_lianxi_quanzi_yule1);
        lvQT = (ListView)getActivity().findViewById(R.id.lv_lianxi_quanzi_qita1);

        // Seven independent requests that can complete in any order; each response fills only its
        // own ListView.
        initData1();
        initData2();
        initData3();
        initData4();
        initData5();
        initData6();
        initData7();

        // Listeners are attached before any adapter exists; a ListView with no adapter has no
        // rows, so no click can reach a null adapter field.
        initListener1();
        initListener2();
        initListener3();
        initListener4();
        initListener5();
        initListener6();
        initListener7();

        initPtrefresh();
    }

    /**
     * Labels the pull header with the current date and time as the last update and makes a pull
     * re-run all seven loads.
     */
    private void initPtrefresh() {
        ptRefreshScrollView = (PullToRefreshScrollView) getActivity().findViewById(R.id.ptrsw_lianxi_quanzi1);
        // Abbreviated date plus time in the device's locale; it is computed once here and not
        // updated on later refreshes.
        String label = DateUtils.formatDateTime(getActivity().getApplicationContext(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        ptRefreshScrollView.getLoadingLayoutProxy().setLastUpdatedLabel(label);// 显示上次刷新时间
        ptRefreshScrollView.getLoadingLayoutProxy().setPullLabel("下拉刷新");
        ptRefreshScrollView.getLoadingLayoutProxy().setRefreshingLabel("正在刷新");
        ptRefreshScrollView.getLoadingLayoutProxy().setReleaseLabel("释放立即刷新");
        ptRefreshScrollView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

                    public void onRefresh(
                            final PullToRefreshBase<ScrollView> refreshView) {
                        // Re-queues all seven requests; each ListView keeps its current adapter
                        // until its own response replaces it.
                        initData1();
                        initData2();
                        initData3();
                        initData4();
                        initData5();
                        initData6();
                        initData7();
                        // The refresh indicator is ended right after queueing, and each response
                        // or error callback ends it again.
                        ptRefreshScrollView.onRefreshComplete();
                    }
                });

    }

    /**
     * Loads lvRM with type 99; of the seven loaders, only this one changes the container's
     * visibility.
     */
    private void initData1(){
        list1 = new ArrayList<Circle>();

        String url = "http://203.0.113.23:8081/javaServser/connection/queryCircle";
        final StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Every callback ends the refresh indicator, which covers both the first load and
                // a pull.
                ptRefreshScrollView.onRefreshComplete();
                Log.i("TAG", "联系网圈子1response="+response);

                // An empty or "0" body hides the whole container; "999" leaves the container, list
                // and adapter as they were; any other body is parsed as a JSON array of Circle.
                if(!TextUtils.isEmpty(response)&&!"0".equals(response)){
                    if(!"999".equals(response)) {
                        layout.setVisibility(View.VISIBLE);

                        // fastjson maps each array element to a Circle by its field names.
                        list1 = JSON.parseArray(response, Circle.class);

                        // Shows the server's last element first: [A, B, C] is displayed as C, B,
                        // A.
                        Collections.reverse(list1);

                        // A fresh adapter on each response, which is what initListener1 reads when
                        // a row is tapped.
                        adapter1 = new LXQZAdapter(getActivity(), list1);
                        lvRM.setAdapter(adapter1);
                        // The ListView sits inside a scroll view, so its height is set from
                        // measured rows instead of being left to the list.
                        setListViewHeightBasedOnChildren(lvRM);
                    }
                }else{
                    layout.setVisibility(View.GONE);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error only ends the refresh and logs, so the list keeps whatever adapter it
                // already had.
                ptRefreshScrollView.onRefreshComplete();
                Log.i("TAG", "联系网圈子1error="+error.getMessage());
            }
        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String, String>();
                params.put("type", "99");
                Log.i("TAG", "联系网圈子1param"+params);
                return params;
            }
        };
        // Queued without a tag or cancel handle; the only way this file stops it is queue.stop in
        // onDestroy.
        queue.add(request);
    }

    /**
     * Loads lvTY with type 0. An empty, "0" or "999" body is ignored outright, so unlike initData1
     * nothing is hidden.
     */
    private void initData2(){
        list2 = new ArrayList<Circle>();

        String url = "http://203.0.113.23:8081/javaServser/connection/queryCircle";
        final StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ptRefreshScrollView.onRefreshComplete();
                Log.i("TAG", "联系网圈子2response="+response);
                // All three rejected bodies leave the current adapter in place.
                if(!TextUtils.isEmpty(response)&&!"0".equals(response)&&!"999".equals(response)){
                    list2 = JSON.parseArray(response,Circle.class);

                    // Reversed so the server's last element is shown first.
                    Collections.reverse(list2);

                    adapter2=new LXQZAdapter(getActivity(),list2);
                    lvTY.setAdapter(adapter2);
                    // Resized to at most four rows, like every list here.
                    setListViewHeightBasedOnChildren(lvTY);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error ends the refresh and keeps the old rows.
                ptRefreshScrollView.onRefreshComplete();
                Log.i("TAG", "联系网圈子2error="+error.getMessage());
            }
        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String, String>();
                params.put("type", "0");
                Log.i("TAG", "联系网圈子2param"+params);
                return params;
            }
        };
        queue.add(request);
    }


    /**
     * Loads lvYX with type 2 and the same accept-or-ignore rule as initData2.
     */
    private void initData3(){
        list3 = new ArrayList<Circle>();

        String url = "http://203.0.113.23:8081/javaServser/connection/queryCircle";
        final StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ptRefreshScrollView.onRefreshComplete();
                Log.i("TAG", "联系网圈子3response="+response);
                if(!TextUtils.isEmpty(response)&&!"0".equals(response)&&!"999".equals(response)){

                    list3 = JSON.parseArray(response,Circle.class);
                    // Reversed so the server's last element is shown first.
                    Collections.reverse(list3);

                    adapter3=new LXQZAdapter(getActivity(),list3);
                    lvYX.setAdapter(adapter3);
                    setListViewHeightBasedOnChildren(lvYX);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error ends the refresh and keeps the old rows.
                ptRefreshScrollView.onRefreshComplete();
                Log.i("TAG", "联系网圈子3error="+error.getMessage());
            }
        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String, String>();
                params.put("type", "2");
                Log.i("TAG", "联系网圈子3param"+params);
                return params;
            }
        };
        queue.add(request);
    }


    /**
     * Loads lvSH with type 4; an empty, "0" or "999" body changes nothing.
     */
    private void initData4(){
        list4 = new ArrayList<Circle>();

        String url = "http://203.0.113.23:8081/javaServser/connection/queryCircle";
        final StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ptRefreshScrollView.onRefreshComplete();
                Log.i("TAG", "联系网圈子4response="+response);
                if(!TextUtils.isEmpty(response)&&!"0".equals(response)&&!"999".equals(response)){
                    list4 = JSON.parseArray(response,Circle.class);
                    // Reversed so the server's last element is shown first.
                    Collections.reverse(list4);

                    adapter4=new LXQZAdapter(getActivity(),list4);
                    lvSH.setAdapter(adapter4);
                    setListViewHeightBasedOnChildren(lvSH);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error ends the refresh and keeps the old rows.
                ptRefreshScrollView.onRefreshComplete();
                Log.i("TAG", "联系网圈子4error="+error.getMessage());
            }
        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String, String>();
                params.put("type", "4");
                Log.i("TAG", "联系网圈子4param"+params);
                return params;
            }
        };
        queue.add(request);
    }

    /**
     * Loads lvHW with type 1; an empty, "0" or "999" body changes nothing.
     */
    private void initData5(){
        list5 = new ArrayList<Circle>();

        String url = "http://203.0.113.23:8081/javaServser/connection/queryCircle";
        final StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ptRefreshScrollView.onRefreshComplete();
                Log.i("TAG", "联系网圈子5response="+response);
                if(!TextUtils.isEmpty(response)&&!"0".equals(response)&&!"999".equals(response)){

                    list5 = JSON.parseArray(response,Circle.class);
                    // Reversed so the server's last element is shown first.
                    Collections.reverse(list5);

                    adapter5=new LXQZAdapter(getActivity(),list5);
                    lvHW.setAdapter(adapter5);
                    setListViewHeightBasedOnChildren(lvHW);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error ends the refresh and keeps the old rows.
                ptRefreshScrollView.onRefreshComplete();
                Log.i("TAG", "联系网圈子5error="+error.getMessage());
            }
        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String, String>();
                params.put("type", "1");
                Log.i("TAG", "联系网圈子5param"+params);
                return params;
            }
        };
        queue.add(request);
    }

    /**
     * Loads lvYL with type 3; an empty, "0" or "999" body changes nothing.
     */
    private void initData6(){
        list6 = new ArrayList<Circle>();

        String url = "http://203.0.113.23:8081/javaServser/connection/queryCircle";
        final StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ptRefreshScrollView.onRefreshComplete();
                Log.i("TAG", "联系网圈子6response="+response);
                if(!TextUtils.isEmpty(response)&&!"0".equals(response)&&!"999".equals(response)){
                    list6 = JSON.parseArray(response,Circle.class);
                    // Reversed so the server's last element is shown first.
                    Collections.reverse(list6);

                    adapter6=new LXQZAdapter(getActivity(),list6);
                    lvYL.setAdapter(adapter6);
                    setListViewHeightBasedOnChildren(lvYL);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error ends the refresh and keeps the old rows.
                ptRefreshScrollView.onRefreshComplete();
                Log.i("TAG", "联系网圈子6error="+error.getMessage());
            }
        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String, String>();
                params.put("type", "3");
                Log.i("TAG", "联系网圈子6param"+params);
                return params;
            }
        };
        queue.add(request);
    }

    /**
     * Loads lvQT with type 5; an empty, "0" or "999" body changes nothing.
     */
    private void initData7(){
        list7 = new ArrayList<Circle>();

        String url = "http://203.0.113.23:8081/javaServser/connection/queryCircle";
        final StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ptRefreshScrollView.onRefreshComplete();
                Log.i("TAG", "联系网圈子7response="+response);
                if(!TextUtils.isEmpty(response)&&!"0".equals(response)&&!"999".equals(response)){
                    list7 = JSON.parseArray(response,Circle.class);
                    // Reversed so the server's last element is shown first.
                    Collections.reverse(list7);

                    adapter7=new LXQZAdapter(getActivity(),list7);
                    lvQT.setAdapter(adapter7);
                    setListViewHeightBasedOnChildren(lvQT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error ends the refresh and keeps the old rows.
                ptRefreshScrollView.onRefreshComplete();
                Log.i("TAG", "联系网圈子7error="+error.getMessage());
            }
        }){
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String, String>();
                params.put("type", "5");
                Log.i("TAG", "联系网圈子7param"+params);
                return params;
            }
        };
        queue.add(request);
    }

    /**
     * 重置ListView的高度，最多按前4项计算
     *
     * @param ListView
     */
    public  void setListViewHeightBasedOnChildren(ListView ListView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = ListView.getAdapter();

        // If no adapter has been set yet, the current height is left unchanged.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        int len=listAdapter.getCount();
        // Caps the number of measured rows: with 7 items, only rows 0 to 3 are measured.
        len=len>4?4:len;
        for (int i = 0, len1 = len; i < len1; i++) {
            // Each row is built fresh without a convertView, only to be measured; it is never
            // added to the list.
            View listItem = listAdapter.getView(i, null, ListView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height
            // regardless of the ListView's width.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计子项的总高度
        }

        // The height is the sum of the measured rows plus the divider height times the full count
        // minus one. Example: 6 items of 100 px with a 2 px divider give 400 + 2 × 5 = 410 px; 3
        // such items give 300 + 4 = 304 px.
        ViewGroup.LayoutParams params = ListView.getLayoutParams();
        params.height = totalHeight
                + (ListView.getDividerHeight() * (listAdapter.getCount() - 1));
        // Setting the params again requests a layout pass with the new height.
        ListView.setLayoutParams(params);
    }
}
