/*
 * Lets the user pick an organization from six expandable groups, each filled by its own POST to
 * the same QueryotherGroup endpoint with a different type parameter. onCreate queues the six
 * requests, then builds the header, the views and the EXAdapter over shared name lists. Each
 * response splits "id,name;id,name" text into parallel id and name lists and notifies the adapter.
 * Tapping a row in group 0, 4 or 5 selects it in place, while groups 1 to 3 hand the picked id to
 * GongZuoZuZhiActivity and close this screen. The OK button only flags and finishes; onDestroy
 * then copies the selection into DataTool and sends two broadcasts.
 */
package com.dorsatro.tapp.ui.gongzuo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.WaitDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//选组织Activity

public class GongZuoZuZhiActivity2 extends Activity{

    /**
     * One Volley queue carries all six organization requests; onDestroy stops it so no further
     * queued requests are dispatched after the screen closes.
     */
    private RequestQueue queue;
    private WaitDialog dialog;

    /**
     * Six fixed group labels whose order matches the index checks in the listeners and the order
     * of itemArray.
     */
    private List<String> groupArray;
    /**
     * One name list per group, the same list objects that the response listeners append to.
     */
    private List<List<String>> itemArray;

    private ExpandableListView elv;
    EXAdapter adapter;

    private View headview;

    private TextView tvName;//我所在的组织
    private TextView tvDQ;//当前选择组织
    private TextView tvOK;//确定按钮

    /**
     * Id of the row picked in group 0, 4 or 5. It stays empty until such a pick, and the OK button
     * refuses to finish while it is empty.
     */
    private String DQstrid = "";
    /**
     * Name of the latest picked row from any group; shown in a toast and copied to
     * DataTool.gongzuoname when OK was tapped.
     */
    private String DQstrname = "";
    /**
     * For in-place picks this is the user's own group id; for groups 1 to 3 it is the picked row's
     * id sent on to GongZuoZuZhiActivity.
     */
    private String DQstrbm = "";

    /**
     * Set only by a successful OK tap. onDestroy reads it to decide whether to publish the
     * selection, so leaving by the back arrow or by a group 1 to 3 pick publishes nothing.
     */
    private boolean istvOKClick;

    /**
     * isSchool and qiye choose DataTool.gongzuotype in skipToMainGongZuoWangFragment2. isSchool is
     * tested first, so if a school pick follows an enterprise pick, both are true and the type
     * becomes isSchool.
     */
    private boolean isSchool;
    private boolean qiye;

    /**
     * Parallel lists per group, filled by initTest1 to initTest6. An entry adds to both the id
     * list and the name list or to neither, so one child position names the same organization in
     * both.
     */
    List<String> array1id = new ArrayList<>();
    List<String> array1name = new ArrayList<>();
    List<String> array2id = new ArrayList<>();
    List<String> array2name = new ArrayList<>();
    List<String> array3id = new ArrayList<>();
    List<String> array3name = new ArrayList<>();
    List<String> array4id = new ArrayList<>();
    List<String> array4name = new ArrayList<>();
    List<String> array5id = new ArrayList<>();
    List<String> array5name = new ArrayList<>();
    List<String> array6id = new ArrayList<>();
    List<String> array6name = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gong_zuo_zu_zhi2);

        queue = Volley.newRequestQueue(this);
        dialog = new WaitDialog(this);
        dialog.show();

        // The six requests are only queued here. Volley delivers their responses on the main
        // thread after onCreate returns, so the adapter that initDate builds further down already
        // exists when a response calls notifyDataSetChanged.
        initData1();
        initData2();
        initData3();
        initData4();
        initData5();
        initData6();

        initheadView();
        iniView();
        initDate();

        // Dismissed as soon as setup returns, without waiting for the responses; the groups fill
        // in as each reply arrives.
        dialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        queue.stop();

        // Publishing happens here rather than in the OK handler. skipToMainGongZuoWangFragment2
        // writes the selection into DataTool before its broadcast, and the refresh broadcast
        // follows, so DataTool already holds the new values when both go out.
        if(istvOKClick){
            skipToMainGongZuoWangFragment2();
            refreshGongZuoWangFragment2();
            istvOKClick = false;
        }
    }

    private void initDate() {

        groupArray = new ArrayList<>();
        itemArray = new ArrayList<>();
        // A group's position here is the index the listeners test: positions 0 to 5 show the lists
        // filled by initData1 to initData6 in turn.
        groupArray.add("内设部门");
        groupArray.add("基层组织");
        groupArray.add("团工委");
        groupArray.add("委局");
        groupArray.add("学校");
        groupArray.add("企业");

        // The adapter holds these same list objects, so entries that the responses add later show
        // up once the responses notify it.
        itemArray.add(array1name);
        itemArray.add(array2name);
        itemArray.add(array3name);
        itemArray.add(array4name);
        itemArray.add(array5name);
        itemArray.add(array6name);

        adapter = new EXAdapter(groupArray,itemArray,GongZuoZuZhiActivity2.this);
        elv.setAdapter(adapter);

        // Only groups 0 to 3 ever get collapsed. Expanding 0, 1 or 2 closes the other three of
        // them, and expanding any other group closes 0, 1 and 2. So groups 4 and 5 can stay open
        // together, and expanding group 4 leaves group 3 open.
        elv.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                if(groupPosition == 0){
                    elv.collapseGroup(1);
                    elv.collapseGroup(2);
                    elv.collapseGroup(3);
                }else if(groupPosition == 1){
                    elv.collapseGroup(0);
                    elv.collapseGroup(2);
                    elv.collapseGroup(3);
                }else if(groupPosition == 2){
                    elv.collapseGroup(1);
                    elv.collapseGroup(3);
                    elv.collapseGroup(0);
                }else{
                    elv.collapseGroup(1);
                    elv.collapseGroup(2);
                    elv.collapseGroup(0);
                }
            }
        });

        // Groups 0, 4 and 5 select a row in place. Groups 1, 2 and 3 drill down by opening
        // GongZuoZuZhiActivity with the picked id and closing this screen.
        elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // childPosition indexes both the id list and the name list of the same group,
                // which stay aligned as the field comments describe.
                if(groupPosition == 0){
                    DQstrid = array1id.get(childPosition);
                    DQstrname = array1name.get(childPosition);
                    DQstrbm = CommonEntity.user.getGroupid();
                    isSchool = false;
                    qiye = false;

                    // The list's tag remembers the row view that was last highlighted. Resetting
                    // that view to white before tagging the new row keeps a single highlighted row
                    // across groups 0, 4 and 5.
                    if(parent.getTag() != null){
                        ((View) parent.getTag()).setBackgroundColor(Color.WHITE);
                    }
                    parent.setTag(v);
                    v.setBackgroundColor(getResources().getColor(R.color.lightblue));
                }else if(groupPosition == 1){

                    DQstrbm = array2id.get(childPosition);
                    DQstrname = array2name.get(childPosition);
                    // Only a group 1 pick appends this fixed id and name to the shared DataTool
                    // lists. Each such pick appends again, so repeated picks leave repeated
                    // entries.
                    DataTool.idlist.add("4");
                    DataTool.namelist.add("共青团西安市委");

                    // The picked id travels as DQstrbm. finish then destroys this screen with
                    // istvOKClick still false, so onDestroy sends no broadcast.
                    Intent intent = new Intent(GongZuoZuZhiActivity2.this,GongZuoZuZhiActivity.class);
                    intent.putExtra("DQstrbm",DQstrbm);
                    intent.putExtra("DQstrname",DQstrname);
                    startActivity(intent);
                    finish();
                }else if(groupPosition == 2){
                    // Same hand-off as group 1, but without touching DataTool's lists.
                    DQstrbm = array3id.get(childPosition);
                    DQstrname = array3name.get(childPosition);
                    Intent intent = new Intent(GongZuoZuZhiActivity2.this,GongZuoZuZhiActivity.class);
                    intent.putExtra("DQstrbm",DQstrbm);
                    intent.putExtra("DQstrname",DQstrname);
                    startActivity(intent);
                    finish();
                }else if(groupPosition == 3){
                    DQstrbm = array4id.get(childPosition);
                    DQstrname = array4name.get(childPosition);
                    Intent intent = new Intent(GongZuoZuZhiActivity2.this,GongZuoZuZhiActivity.class);
                    intent.putExtra("DQstrbm",DQstrbm);
                    intent.putExtra("DQstrname",DQstrname);
                    startActivity(intent);
                    finish();
                }else if(groupPosition == 4){
                    // A school pick also writes the id and name to DataTool.groupid and groupname
                    // at once, before OK is tapped.
                    DQstrid = array5id.get(childPosition);
                    DQstrname = array5name.get(childPosition);
                    DQstrbm = CommonEntity.user.getGroupid();

                    if(parent.getTag() != null){
                        ((View) parent.getTag()).setBackgroundColor(Color.WHITE);
                    }
                    parent.setTag(v);
                    v.setBackgroundColor(getResources().getColor(R.color.lightblue));

                    // This flag stays true until a later click picks from group 0 or 5.
                    isSchool = true;
                    DataTool.groupid = DQstrid;
                    DataTool.groupname = DQstrname;
                }else if(groupPosition == 5){
                    // An enterprise pick clears isSchool and sets qiye; after that, only a group 0
                    // pick clears qiye.
                    DQstrid = array6id.get(childPosition);
                    DQstrname = array6name.get(childPosition);
                    DQstrbm = CommonEntity.user.getGroupid();

                    if(parent.getTag() != null){
                        ((View) parent.getTag()).setBackgroundColor(Color.WHITE);
                    }
                    parent.setTag(v);
                    v.setBackgroundColor(getResources().getColor(R.color.lightblue));

                    qiye = true;
                    isSchool = false;
                    DataTool.groupid = DQstrid;
                    DataTool.groupname = DQstrname;
                }

                initXJ(DQstrbm);
                // Returning false reports the click as not handled by this listener.
                return false;
            }
        });
    }

    private void initXJ(String groupid) {
    }

    private void initData2() {
        // Asks for type 0, which fills group 1. The reply is 'id,name' entries joined by ';'. For
        // example, '7,A;9,B' adds ids 7 and 9 with the names A and B.
        String url = "http://203.0.113.10:8081/javaServser//work/QueryotherGroup";
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("TAG","上级组织response="+response);
                        // A reply made only of semicolons, such as ';;', splits to an empty array
                        // and fails the length check, so nothing is added. An empty reply is
                        // stopped by the isEmpty test before its single empty entry matters.
                        String[] res = response.split(";");
                        if(!TextUtils.isEmpty(response) && !"999".equals(response) && res.length>0){
                            for(int i=0;i<res.length;i++){
                                initTest2(res[i]);
                            }
                            adapter.notifyDataSetChanged();
                            return;
                        }else{
                            // Only the literal '999' reply shows the re-login toast; any other
                            // rejected reply is dropped without notice.
                            if("999".equals(response)){
                                Toast.makeText(getApplicationContext(),"网络异常，请重新登录",Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Failures are only logged, and the group then stays empty.
                        Log.i("TAG","上级组织error="+error.getMessage());

                    }
                }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("type", "0");
                Log.i("TAG","团员params="+params);
                return params;
            }
        };

        queue.add(request);
    }

    private void initTest2(String res){
        String[] re = res.split(",");
        // Entries that do not split into exactly two parts are skipped. '5,A' adds id 5 and name
        // A, while '5', '5,' or '5,A,B' adds nothing. Adding both or neither keeps the id and name
        // lists aligned.
        if(re.length == 2){
            array2id.add(re[0]);
            array2name.add(re[1]);
        }
    }

    private void initData1() {
        // Same request and parsing as initData2, but with type -1, filling group 0 through
        // initTest1.
        String url = "http://203.0.113.10:8081/javaServser//work/QueryotherGroup";
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("TAG","上级组织response="+response);
                        String[] res = response.split(";");
                        if(!TextUtils.isEmpty(response) && !"999".equals(response) && res.length>0){
                            for(int i=0;i<res.length;i++){
                                initTest1(res[i]);
                            }
                            adapter.notifyDataSetChanged();
                            return;
                        }else{
                            if("999".equals(response)){
                                Toast.makeText(getApplicationContext(),"网络异常，请重新登录",Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i("TAG","上级组织error="+error.getMessage());

                    }
                }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("type", "-1");
                Log.i("TAG","团员params="+params);
                return params;
            }
        };

        queue.add(request);
    }

    private void initTest1(String res){
        String[] re = res.split(",");
        if(re.length == 2){
            array1id.add(re[0]);
            array1name.add(re[1]);
        }
    }

    private void initData3() {
        // Same request and parsing with type 1, filling group 2 through initTest3.
        String url = "http://203.0.113.10:8081/javaServser//work/QueryotherGroup";
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("TAG","上级组织response="+response);
                        String[] res = response.split(";");
                        if(!TextUtils.isEmpty(response) && !"999".equals(response) && res.length>0){
                            for(int i=0;i<res.length;i++){
                                initTest3(res[i]);
                            }
                            adapter.notifyDataSetChanged();
                            return;
                        }else{
                            if("999".equals(response)){
                                Toast.makeText(getApplicationContext(),"网络异常，请重新登录",Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i("TAG","上级组织error="+error.getMessage());

                    }
                }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("type", "1");
                Log.i("TAG","团员params="+params);
                return params;
            }
        };

        queue.add(request);
    }

    private void initTest3(String res){
        String[] re = res.split(",");
        if(re.length == 2){
            array3id.add(re[0]);
            array3name.add(re[1]);
        }
    }

    private void initData4() {
        // Same request and parsing with type 2, filling group 3 through initTest4.
        String url = "http://203.0.113.10:8081/javaServser//work/QueryotherGroup";
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("TAG","上级组织response="+response);
                        String[] res = response.split(";");
                        if(!TextUtils.isEmpty(response) && !"999".equals(response) && res.length>0){
                            for(int i=0;i<res.length;i++){
                                initTest4(res[i]);
                            }
                            adapter.notifyDataSetChanged();
                            return;
                        }else{
                            if("999".equals(response)){
                                Toast.makeText(getApplicationContext(),"网络异常，请重新登录",Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i("TAG","上级组织error="+error.getMessage());

                    }
                }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("type", "2");
                Log.i("TAG","团员params="+params);
                return params;
            }
        };

        queue.add(request);
    }

    private void initTest4(String res){
        String[] re = res.split(",");
        if(re.length == 2){
            array4id.add(re[0]);
            array4name.add(re[1]);
        }
    }

    private void initData5() {
        // Type 4 fills group 4. Its listener checks in another order: empty replies are ignored,
        // '999' shows the toast, and anything else is parsed and the adapter notified, even when
        // no entry was added.
        String url = "http://203.0.113.10:8081/javaServser//work/QueryotherGroup";
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("TAG", "上级组织response=" + response);
                        if (!TextUtils.isEmpty(response)) {
                            if ("999".equals(response)) {
                                Toast.makeText(getApplicationContext(), "网络异常，请重新登录", Toast.LENGTH_LONG).show();
                            } else {
                                String[] res = response.split(";");
                                for (int i = 0; i < res.length; i++) {
                                    initTest5(res[i]);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i("TAG","上级组织error="+error.getMessage());

                    }
                }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("type", "4");
                Log.i("TAG","团员params="+params);
                return params;
            }
        };

        queue.add(request);
    }

    private void initTest5(String res){
        String[] re = res.split(",");
        if(re.length == 2 ){
            array5id.add(re[0]);
            array5name.add(re[1]);
        }
    }

    private void initData6() {
        // Type 5 fills group 5. Unlike the other listeners, this one ignores a '999' reply without
        // a toast.
        String url = "http://203.0.113.10:8081/javaServser//work/QueryotherGroup";
        StringRequest request = new StringRequest(com.android.volley.Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.i("TAG", "上级组织response=" + response);
                        if (!TextUtils.isEmpty(response) && !"999".equals(response)) {
                            String[] res = response.split(";");
                            for (int i = 0; i < res.length; i++) {
                                initTest6(res[i]);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.i("TAG","上级组织error="+error.getMessage());
                    }
                }){
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("type", "5");
                Log.i("TAG","团员params="+params);
                return params;
            }
        };

        queue.add(request);
    }

    private void initTest6(String res){
        String[] re = res.split(",");
        if(re.length == 2 ){
            array6id.add(re[0]);
            array6name.add(re[1]);
        }
    }

    private void iniView() {
        // Looked up before initDate runs, because initDate sets the adapter and listeners on elv.
        elv = (ExpandableListView) findViewById(R.id.elv_gongzuozuzhi2);

        tvName = (TextView) findViewById(R.id.tv_gongzuozuzhi2_name);
        // Shows the signed-in user's own group name from CommonEntity.user.
        tvName.setText(CommonEntity.user.getGroupname());

        tvOK = (TextView) findViewById(R.id.tv_gongzuozuzhi2_ok);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DQstrid is set only by picks in group 0, 4 or 5, so OK succeeds only after one
                // of those. It just flags and finishes, leaving the publishing to onDestroy.
                if(DQstrid.length() == 0){
                    Toast.makeText(GongZuoZuZhiActivity2.this,"请选择要查看部门或组织",Toast.LENGTH_SHORT).show();
                }else{
                    istvOKClick = true;
                    finish();
                }
            }
        });

        tvDQ = (TextView) findViewById(R.id.tv_gongzuozuzhi2_dangqianzuzhi);
    }

    /**
     * Copies the current selection into DataTool's gongzuo fields and sends the skip broadcast;
     * called only from onDestroy after OK was tapped.
     */
    private void skipToMainGongZuoWangFragment2(){
        Intent intent = new Intent("com.skipToMainGongZuoWangFragment2Action");
        CommonEntity.user.setGongzuo("001");
        DataTool.gongzuoid = DQstrid;
        DataTool.gongzuoname = DQstrname;
        DataTool.gongzuobumen = DQstrbm;
        Toast.makeText(GongZuoZuZhiActivity2.this,""+DataTool.gongzuoname,Toast.LENGTH_SHORT).show();
        // Precedence is isSchool, then qiye, else '0'. After a school row, gongzuotype becomes
        // 'isSchool'. After an enterprise row it becomes 'qiye'. After a group 0 row, with both
        // flags cleared, it becomes '0'.
        if(isSchool){
            DataTool.gongzuotype = "isSchool";
            isSchool = false;
        }
        else if(qiye){
            DataTool.gongzuotype = "qiye";
            isSchool = false;
        }else{
            DataTool.gongzuotype = "0";
        }

        // Sent only after every DataTool field above has been written.
        sendBroadcast(intent);
    }

    /**
     * Sends the refresh broadcast without extras; onDestroy calls it right after the skip
     * broadcast.
     */
    public void refreshGongZuoWangFragment2() {
        Intent intent = new Intent("com.refreshMainGongZuoWangFragment2Action");
        sendBroadcast(intent);
    }

    private void initheadView() {
        headview = findViewById(R.id.ic_gongzuozuzhi2_headview);
        ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
        // The back arrow only finishes. istvOKClick stays false, so nothing is published.
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
        tvTitle.setText("选择组织");

        TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
        tvRight.setText("新建");
        // Opens GZChuangJianZZActivity with s set to '0' and the user's own group id, keeping this
        // screen underneath. The lists load only in onCreate, so they are not fetched again on
        // return.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(GongZuoZuZhiActivity2.this,GZChuangJianZZActivity.class);
                intent.putExtra("s","0");
                intent.putExtra("DQstrid",CommonEntity.user.getGroupid());
                startActivity(intent);

            }
        });
    }

    /**
     * Adapter over the activity's group labels and name lists. It reads the live lists on every
     * call, so counts and rows reflect whatever the responses appended once notifyDataSetChanged
     * runs.
     */
    class EXAdapter extends BaseExpandableListAdapter{

        private List<String> groupArray;//组
        private List<List<String>> itemArray;//子项
        private Context context;

        public EXAdapter(List<String> groupArray,List<List<String>> itemArray,Context context){
            this.groupArray = groupArray;
            this.itemArray = itemArray;
            this.context = context;
        }

        @Override
        public int getGroupCount() {
            return groupArray.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return itemArray.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groupArray.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return itemArray.get(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions and hasStableIds is false, so the list does not rely on ids
            // surviving data changes.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // convertView is ignored and a fresh row is inflated on every call, so nothing from an
            // earlier row carries over.
            View view = View.inflate(context, R.layout.item_lte_relate_group, null);
            GroupHolder holder = new GroupHolder(view);
            holder.tvGroup.setText(groupArray.get(groupPosition));
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Child rows are also inflated fresh each time. The highlight set by the click
            // listener therefore lives only on the one view object it was applied to.
            View view = View.inflate(context, R.layout.item_lte_relate_child, null);
            ChildHolder holder = new ChildHolder(view);

            // The divider appears under the last child of every group except the final one. With
            // six groups, if group 2 has three rows, the third shows it, but the last row of group
            // 5 does not.
            if (groupPosition != groupArray.size() -1){
                if (childPosition == itemArray.get(groupPosition).size() -1){
                    holder.tvDivider.setVisibility(View.VISIBLE);
                }
            }

            holder.tvItem.setText(itemArray.get(groupPosition).get(childPosition));
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning true lets child rows take clicks, which the selection listener depends on.
            return true;
        }

        /**
         * Holders only wrap the view lookups for one inflated row and are not stored on the view.
         */
        class GroupHolder{
            private TextView tvGroup;

            public GroupHolder(View view){
                tvGroup = (TextView) view.findViewById(R.id.tv_relate_group);
            }
        }

        class ChildHolder{
            private TextView tvItem;
            private View tvDivider;

            public ChildHolder(View view){
                tvItem = (TextView) view.findViewById(R.id.tv_relate_item);
                tvDivider = view.findViewById(R.id.item_divider);
            }
        }
    }
}
