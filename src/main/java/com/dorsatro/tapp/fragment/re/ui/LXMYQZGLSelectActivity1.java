/*
 * Shows the signed-in user's managed groups in six category lists, one list per group type.
 * onCreate sets up the header and the six ListViews, then sends six POST requests to one endpoint
 * that differ only in the "type" parameter, "0" through "5". Each response is a set of records
 * separated by ';', with fields separated by ','. The matching initTest method turns every
 * 10-field record into an LXQZBean1 in its own list, and the callback then wraps that list in a
 * new adapter on its own ListView. Tapping a row reads the bean back from that adapter and opens
 * LXQZDetailActivity1 with it.
 */
package com.dorsatro.tapp.fragment.re.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.dorsatro.tapp.fragment.re.adapter.LXQZAdapter1;
import com.dorsatro.tapp.fragment.re.bean.LXQZBean1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LXMYQZGLSelectActivity1 extends Activity {

    /**
     * Root of the included header layout; initheadView finds the back arrow, title and right-hand
     * text inside it rather than in the whole activity.
     */
    private View headview;
    /**
     * One Volley queue shared by all six category requests; onCreate creates it before any
     * initData call adds to it, and onDestroy stops it.
     */
    private RequestQueue queue;
    private ListView lv,lvTY,lvYX,lvSH,lvHW,lvYL,lvQT;  //0 体育。1 游戏，2 生活。 3 户外，4 娱乐，5其他
    /**
     * Per-category data: list2 holds type 0, list3 type 1, and so on up to list7 for type 5. Each
     * initData call replaces its list with a new empty one, and only that request's response
     * callback fills it.
     */
    private List<LXQZBean1> list2;
    private List<LXQZBean1> list3;
    private List<LXQZBean1> list4;
    private List<LXQZBean1> list5;
    private List<LXQZBean1> list6;
    private List<LXQZBean1> list7;
    /**
     * Each adapter stays null until its response arrives. The click listeners read these fields,
     * and a ListView with no adapter has no rows to tap.
     */
    private LXQZAdapter1 lvadapter2;
    private LXQZAdapter1 lvadapter3;
    private LXQZAdapter1 lvadapter4;
    private LXQZAdapter1 lvadapter5;
    private LXQZAdapter1 lvadapter6;
    private LXQZAdapter1 lvadapter7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lxmyqzglselect1);
        // The queue has to exist before the initData calls below, because each of them ends with
        // queue.add.
        queue = Volley.newRequestQueue(this);
        initheadView();
        // Finds the six ListViews that the response callbacks later fill and attaches their click
        // listeners.
        initView();
        // Six independent requests. Their responses can come back in any order, and each callback
        // touches only its own list, adapter and ListView, so the arrival order does not change
        // the result.
        initData2();
        initData3();
        initData4();
        initData5();
        initData6();
        initData7();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so requests still waiting are not processed
        // after the activity is gone. The null check covers a queue that was never assigned.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    /**
     * Fetches type 0 groups into list2 and shows them in lvTY. The listener parses the body, the
     * error listener only logs, and getParams supplies the POST form fields.
     */
    private void initData2() {

        // A new list on every call, so running this again does not append to earlier results.
        list2 = new ArrayList<>();

        String url="http://203.0.113.10:8081/javaServser/connection/queryconnectiongroupbyuserid";
        StringRequest request=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("TAG", "联系圈子管理response=" + response);
                if (!TextUtils.isEmpty(response)) {
                    // A body of exactly "999" is handled as an error reply: a toast is shown,
                    // nothing is parsed, and lvTY gets no adapter. An empty body is skipped by the
                    // check above with the same visible outcome.
                    if ("999".equals(response)) {
                        Toast.makeText(getApplicationContext(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Example: "1,...;2,..." gives two record strings, each passed to initTest2. A
                    // trailing ';' adds no extra record, because String.split drops trailing empty
                    // strings.
                    String[] res = response.split(";");
                    for (int i1=0;i1<res.length;i1++){
                        initTest2(res[i1]);
                    }
                    // The adapter is built only after every record has been parsed, so the view
                    // gets the full list at once. No change notification is needed because the
                    // adapter is new.
                    lvadapter2=new LXQZAdapter1(getApplicationContext(),list2);
                    lvTY.setAdapter(lvadapter2);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; lvTY keeps no adapter and the user sees no message.
                Log.i("TAG", "联系圈子管理error=" + error.getMessage());

            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params=new HashMap<String, String>();
                params.put("type","0");
                params.put("userid", CommonEntity.user.getId());
                return params;
            }
        };
        queue.add(request);
    }

    /**
     * Turns one record into a bean and appends it to list2. Any record that does not split into
     * exactly 10 fields is dropped without notice.
     */
    private void initTest2(String res) {
        // Example: "7,Run,desc,0,12,t,n,u,o,3" splits into 10 parts and is kept. A description
        // containing a comma gives 11 parts and is skipped. A record whose last field is empty
        // gives 9 parts, since split drops trailing empty strings, and is skipped too.
        String[]re=res.split(",");
        String leixing="";
        if (re.length==10){
            LXQZBean1 bean=new LXQZBean1();
            bean.setId(re[0]);
            bean.setName(re[1]);
            bean.setMiaoshu(re[2]);
            // These are separate ifs, not else-if, but re[3] can match at most one code, so at
            // most one assignment happens. Any other code, such as "6", leaves leixing as the
            // empty string it started with.
            if ("0".equals(re[3])){
                leixing="体育";
            }
            if ("1".equals(re[3])){
                leixing="游戏";
            }
            if ("2".equals(re[3])){
                leixing="生活";
            }
            if ("3".equals(re[3])){
                leixing="户外";
            }
            if ("4".equals(re[3])){
                leixing="娱乐";
            }
            if ("5".equals(re[3])){
                leixing="其他";
            }
            bean.setLeixing(leixing);
            // Positions 4 to 9 are copied as raw strings, with no trimming or number parsing, so
            // the bean holds the server's text exactly.
            bean.setSum(re[4]);
            bean.setTime(re[5]);
            bean.setFaqiren(re[6]);
            bean.setAvatarurl(re[7]);
            bean.setFaqizuzhi(re[8]);
            bean.setCreatepeopleid(re[9]);


            // Beans are appended in response order, which becomes the row order in lvTY.
            list2.add(bean);
        }
    }

    /**
     * Same flow as initData2 for type "1", filling list3 and lvYX.
     */
    private void initData3() {
        list3 = new ArrayList<>();

        String url="http://203.0.113.10:8081/javaServser/connection/queryconnectiongroupbyuserid";
        StringRequest request=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("TAG", "联系圈子管理response=" + response);
                // Here the split runs before the empty check; for an empty body it only produces
                // an array that the check then leaves unused.
                String[] res = response.split(";");
                if (!TextUtils.isEmpty(response)) {
                    // A "999" reply shows the toast and leaves lvYX without an adapter.
                    if ("999".equals(response)) {
                        Toast.makeText(getApplicationContext(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    for (int i1 = 0; i1 < res.length; i1++) {
                        initTest3(res[i1]);
                    }
                    // A new adapter over the finished list3; only this callback assigns
                    // lvadapter3, which initListener3 reads.
                    lvadapter3 = new LXQZAdapter1(getApplicationContext(), list3);
                    lvYX.setAdapter(lvadapter3);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("TAG", "联系圈子管理error=" + error.getMessage());

            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params=new HashMap<String, String>();
                // Type "1" selects the category shown in lvYX.
                params.put("type","1");
                params.put("userid", CommonEntity.user.getId());
                return params;
            }
        };
        queue.add(request);
    }
    /**
     * Same parsing rules as initTest2, appending to list3: exactly 10 fields, code in re[3] mapped
     * to a label, and everything else copied as is.
     */
    private void initTest3(String res) {
        String[]re=res.split(",");
        String leixing="";
        // Records with any other field count are skipped, so a malformed record shortens the list
        // instead of failing the whole response.
        if (re.length==10){
            LXQZBean1 bean=new LXQZBean1();
            bean.setId(re[0]);
            bean.setName(re[1]);
            bean.setMiaoshu(re[2]);
            if ("0".equals(re[3])){
                leixing="体育";
            }
            if ("1".equals(re[3])){
                leixing="游戏";
            }
            if ("2".equals(re[3])){
                leixing="生活";
            }
            if ("3".equals(re[3])){
                leixing="户外";
            }
            if ("4".equals(re[3])){
                leixing="娱乐";
            }
            if ("5".equals(re[3])){
                leixing="其他";
            }
            bean.setLeixing(leixing);
            bean.setSum(re[4]);
            bean.setTime(re[5]);
            bean.setFaqiren(re[6]);
            bean.setAvatarurl(re[7]);
            bean.setFaqizuzhi(re[8]);
            bean.setCreatepeopleid(re[9]);

            list3.add(bean);
        }
    }

    /**
     * Same flow as initData2 for type "2", filling list4 and lvSH.
     */
    private void initData4() {
        list4 = new ArrayList<>();

        String url="http://203.0.113.10:8081/javaServser/connection/queryconnectiongroupbyuserid";
        StringRequest request=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("TAG", "联系圈子管理response=" + response);
                String[] res = response.split(";");
                if (!TextUtils.isEmpty(response)) {
                    if ("999".equals(response)) {
                        Toast.makeText(getApplicationContext(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    for (int i1 = 0; i1 < res.length; i1++) {
                        initTest4(res[i1]);
                    }
                    lvadapter4 = new LXQZAdapter1(getApplicationContext(), list4);
                    // Setting the adapter is the only step that makes rows appear in lvSH; until
                    // then the view is empty.
                    lvSH.setAdapter(lvadapter4);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("TAG", "联系圈子管理error=" + error.getMessage());

            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params=new HashMap<String, String>();
                // Type "2" selects the category shown in lvSH.
                params.put("type","2");
                params.put("userid", CommonEntity.user.getId());
                return params;
            }
        };
        queue.add(request);
    }

    /**
     * Same record parsing, appending to list4; the label depends only on re[3], not on which
     * request the record came from.
     */
    private void initTest4(String res) {
        String[]re=res.split(",");
        String leixing="";
        if (re.length==10){
            LXQZBean1 bean=new LXQZBean1();
            bean.setId(re[0]);
            bean.setName(re[1]);
            bean.setMiaoshu(re[2]);
            if ("0".equals(re[3])){
                leixing="体育";
            }
            if ("1".equals(re[3])){
                leixing="游戏";
            }
            if ("2".equals(re[3])){
                leixing="生活";
            }
            if ("3".equals(re[3])){
                leixing="户外";
            }
            if ("4".equals(re[3])){
                leixing="娱乐";
            }
            if ("5".equals(re[3])){
                leixing="其他";
            }
            bean.setLeixing(leixing);
            bean.setSum(re[4]);
            bean.setTime(re[5]);
            bean.setFaqiren(re[6]);
            bean.setAvatarurl(re[7]);
            bean.setFaqizuzhi(re[8]);
            bean.setCreatepeopleid(re[9]);

            // Only beans that passed the 10-field check reach list4.
            list4.add(bean);
        }
    }

    /**
     * Same flow as initData2 for type "3", filling list5 and lvHW.
     */
    private void initData5() {
        list5 = new ArrayList<>();

        String url="http://203.0.113.10:8081/javaServser/connection/queryconnectiongroupbyuserid";
        StringRequest request=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("TAG", "联系圈子管理response=" + response);
                String[] res = response.split(";");
                if (!TextUtils.isEmpty(response)) {
                    if ("999".equals(response)) {
                        Toast.makeText(getApplicationContext(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    for (int i1 = 0; i1 < res.length; i1++) {
                        initTest5(res[i1]);
                    }
                    lvadapter5 = new LXQZAdapter1(getApplicationContext(), list5);
                    // lvadapter5 is assigned here, so taps on lvHW rows can resolve beans only
                    // after this runs.
                    lvHW.setAdapter(lvadapter5);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("TAG", "联系圈子管理error=" + error.getMessage());

            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params=new HashMap<String, String>();
                // Type "3" selects the category shown in lvHW.
                params.put("type","3");
                params.put("userid", CommonEntity.user.getId());
                return params;
            }
        };
        queue.add(request);
    }

    /**
     * Same record parsing, appending to list5.
     */
    private void initTest5(String res) {
        String[]re=res.split(",");
        String leixing="";
        if (re.length==10){
            LXQZBean1 bean=new LXQZBean1();
            bean.setId(re[0]);
            bean.setName(re[1]);
            bean.setMiaoshu(re[2]);
            if ("0".equals(re[3])){
                leixing="体育";
            }
            if ("1".equals(re[3])){
                leixing="游戏";
            }
            if ("2".equals(re[3])){
                leixing="生活";
            }
            if ("3".equals(re[3])){
                leixing="户外";
            }
            if ("4".equals(re[3])){
                leixing="娱乐";
            }
            if ("5".equals(re[3])){
                leixing="其他";
            }
            bean.setLeixing(leixing);
            bean.setSum(re[4]);
            bean.setTime(re[5]);
            bean.setFaqiren(re[6]);
            bean.setAvatarurl(re[7]);
            bean.setFaqizuzhi(re[8]);
            bean.setCreatepeopleid(re[9]);
            // Only beans that passed the 10-field check reach list5.
            list5.add(bean);
        }
    }

    /**
     * Same flow as initData2 for type "4", filling list6 and lvYL.
     */
    private void initData6() {
        list6 = new ArrayList<>();

        String url="http://203.0.113.10:8081/javaServser/connection/queryconnectiongroupbyuserid";
        StringRequest request=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("TAG", "联系圈子管理response=" + response);
                String[] res = response.split(";");
                if (!TextUtils.isEmpty(response)) {
                    if ("999".equals(response)) {
                        Toast.makeText(getApplicationContext(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    for (int i1 = 0; i1 < res.length; i1++) {
                        initTest6(res[i1]);
                    }
                    lvadapter6 = new LXQZAdapter1(getApplicationContext(), list6);
                    // lvadapter6 is assigned here; initListener6 reads it on every tap.
                    lvYL.setAdapter(lvadapter6);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("TAG", "联系圈子管理error=" + error.getMessage());

            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params=new HashMap<String, String>();
                // Type "4" selects the category shown in lvYL.
                params.put("type","4");
                params.put("userid", CommonEntity.user.getId());
                return params;
            }
        };
        queue.add(request);
    }

    /**
     * Same record parsing, appending to list6.
     */
    private void initTest6(String res) {
        String[]re=res.split(",");
        String leixing="";
        if (re.length==10){
            LXQZBean1 bean=new LXQZBean1();
            bean.setId(re[0]);
            bean.setName(re[1]);
            bean.setMiaoshu(re[2]);
            if ("0".equals(re[3])){
                leixing="体育";
            }
            if ("1".equals(re[3])){
                leixing="游戏";
            }
            if ("2".equals(re[3])){
                leixing="生活";
            }
            if ("3".equals(re[3])){
                leixing="户外";
            }
            if ("4".equals(re[3])){
                leixing="娱乐";
            }
            if ("5".equals(re[3])){
                leixing="其他";
            }
            bean.setLeixing(leixing);
            bean.setSum(re[4]);
            bean.setTime(re[5]);
            bean.setFaqiren(re[6]);
            bean.setAvatarurl(re[7]);
            bean.setFaqizuzhi(re[8]);
            bean.setCreatepeopleid(re[9]);

            // Only beans that passed the 10-field check reach list6.
            list6.add(bean);
        }
    }

    /**
     * Same flow as initData2 for type "5", filling list7 and lvQT.
     */
    private void initData7() {
        list7 = new ArrayList<>();

        String url="http://203.0.113.10:8081/javaServser/connection/queryconnectiongroupbyuserid";
        StringRequest request=new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("TAG", "联系圈子管理response=" + response);
                String[] res = response.split(";");
                if (!TextUtils.isEmpty(response)) {
                    if ("999".equals(response)) {
                        Toast.makeText(getApplicationContext(), "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    for (int i1 = 0; i1 < res.length; i1++) {
                        initTest7(res[i1]);
                    }
                    lvadapter7 = new LXQZAdapter1(getApplicationContext(), list7);
                    // lvadapter7 is assigned here; initListener7 reads it on every tap.
                    lvQT.setAdapter(lvadapter7);
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("TAG", "联系圈子管理error=" + error.getMessage());

            }
        }){
            @Override
            protected Map<String, String> getParams() {
                Map<String,String> params=new HashMap<String, String>();
                // Type "5" selects the category shown in lvQT.
                params.put("type","5");
                params.put("userid", CommonEntity.user.getId());
                return params;
            }
        };
        queue.add(request);
    }

    /**
     * Same record parsing, appending to list7.
     */
    private void initTest7(String res) {
        String[]re=res.split(",");
        String leixing="";
        if (re.length==10){
            LXQZBean1 bean=new LXQZBean1();
            bean.setId(re[0]);
            bean.setName(re[1]);
            bean.setMiaoshu(re[2]);
            if ("0".equals(re[3])){
                leixing="体育";
            }
            if ("1".equals(re[3])){
                leixing="游戏";
            }
            if ("2".equals(re[3])){
                leixing="生活";
            }
            if ("3".equals(re[3])){
                leixing="户外";
            }
            if ("4".equals(re[3])){
                leixing="娱乐";
            }
            if ("5".equals(re[3])){
                leixing="其他";
            }
            bean.setLeixing(leixing);
            bean.setSum(re[4]);
            bean.setTime(re[5]);
            bean.setFaqiren(re[6]);
            bean.setAvatarurl(re[7]);
            bean.setFaqizuzhi(re[8]);
            bean.setCreatepeopleid(re[9]);

            // Only beans that passed the 10-field check reach list7.
            list7.add(bean);
        }
    }

    /**
     * Sets up the shared header: the back arrow closes this screen, the title is fixed, and the
     * right-hand text is hidden.
     */
    private void initheadView() {
        headview = findViewById(R.id.ic_lxmy_qzgl_headview1);
        // Looked up inside headview, so these ids only need to be unique within the header layout.
        ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing returns to the previous screen; onDestroy then stops the queue.
                finish();
            }
        });

        TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
        tvTitle.setText("我管理的圈子");
        TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
        // INVISIBLE rather than GONE, so the hidden text still takes up its space in the header
        // layout.
        tvRight.setVisibility(View.INVISIBLE);


    }
    /**
     * Looks up the six ListViews, then attaches their click listeners. The listeners are attached
     * while the adapters are still null; they read the adapter fields only when a row is tapped.
     */
    private void initView() {
        lvTY = (ListView) findViewById(R.id.lv_lxmy_qzgl_tiyu1);
        lvYX = (ListView) findViewById(R.id.lv_lxmy_qzgl_youxi1);
        lvSH = (ListView) findViewById(R.id.lv_lxmy_qzgl_shenghuo1);
        lvHW = (ListView) findViewById(R.id.lv_lxmy_qzgl_huwai1);
        lvYL = (ListView) findViewById(R.id.lv_lxmy_qzgl_yule1);
        lvQT = (ListView) findViewById(R.id.lv_lxmy_qzgl_qita1);
        initListener2();
        initListener3();
        initListener4();
        initListener5();
        initListener6();
        initListener7();
    }

    /**
     * Opens the detail screen for a tapped type 0 row.
     */
    private void initListener2() {
        lvTY.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The bean is read from lvadapter2 at the tapped position, because lvadapter2 is
                // the adapter set on lvTY.
                LXQZBean1 bean= (LXQZBean1) lvadapter2.getItem(position);
                // The application context only names the target class. startActivity is called on
                // this Activity, so no new-task flag is needed.
                Intent intent=new Intent(getApplicationContext(),LXQZDetailActivity1.class);
                // putExtra with a bean compiles only because LXQZBean1 is Serializable or
                // Parcelable; the detail screen reads it back under "lxqzbean".
                intent.putExtra("lxqzbean",bean);
                // Every listener here sends the same fixed "sss" value, so the detail screen
                // receives it whichever category was tapped.
                intent.putExtra("sss","999");
                startActivity(intent);
            }
        });
    }
    /**
     * Same as initListener2 for lvYX rows, reading from lvadapter3.
     */
    private void initListener3() {
        lvYX.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // lvadapter3 is the adapter set on lvYX, so the position picks the tapped group.
                LXQZBean1 bean= (LXQZBean1) lvadapter3.getItem(position);
                Intent intent=new Intent(getApplicationContext(),LXQZDetailActivity1.class);
                intent.putExtra("lxqzbean",bean);
                intent.putExtra("sss","999");
                startActivity(intent);
            }
        });
    }
    /**
     * Same as initListener2 for lvSH rows, reading from lvadapter4.
     */
    private void initListener4() {
        lvSH.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // lvadapter4 is the adapter set on lvSH, so the position picks the tapped group.
                LXQZBean1 bean= (LXQZBean1) lvadapter4.getItem(position);
                Intent intent=new Intent(getApplicationContext(),LXQZDetailActivity1.class);
                intent.putExtra("lxqzbean",bean);
                intent.putExtra("sss","999");
                startActivity(intent);
            }
        });
    }
    /**
     * Same as initListener2 for lvHW rows, reading from lvadapter5.
     */
    private void initListener5() {
        lvHW.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // lvadapter5 is the adapter set on lvHW, so the position picks the tapped group.
                LXQZBean1 bean= (LXQZBean1) lvadapter5.getItem(position);
                Intent intent=new Intent(getApplicationContext(),LXQZDetailActivity1.class);
                intent.putExtra("lxqzbean",bean);
                intent.putExtra("sss","999");
                startActivity(intent);
            }
        });
    }
    /**
     * Same as initListener2 for lvYL rows, reading from lvadapter6.
     */
    private void initListener6() {
        lvYL.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // lvadapter6 is the adapter set on lvYL, so the position picks the tapped group.
                LXQZBean1 bean= (LXQZBean1) lvadapter6.getItem(position);
                Intent intent=new Intent(getApplicationContext(),LXQZDetailActivity1.class);
                intent.putExtra("lxqzbean",bean);
                intent.putExtra("sss","999");
                startActivity(intent);
            }
        });
    }
    /**
     * Same as initListener2 for lvQT rows, reading from lvadapter7.
     */
    private void initListener7() {
        lvQT.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // lvadapter7 is the adapter set on lvQT, so the position picks the tapped group.
                LXQZBean1 bean= (LXQZBean1) lvadapter7.getItem(position);
                Intent intent=new Intent(getApplicationContext(),LXQZDetailActivity1.class);
                intent.putExtra("lxqzbean",bean);
                // Same extras as the other listeners, so the detail screen cannot tell which
                // category list opened it.
                intent.putExtra("sss","999");
                startActivity(intent);
            }
        });
    }



}
