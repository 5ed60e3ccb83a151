/*
 * Lets the user sign up for an activity that arrives in the intent. Pressing the confirm button
 * runs initBaoMing, which checks the name, contact and remarks fields in that order. If all three
 * pass, it posts a form through the Volley queue that onCreate creates and onDestroy stops. The
 * form combines the typed fields, the logged-in user's id from CommonEntity, and the activity's id
 * and title. The server's reply decides whether a toast is shown and whether the screen closes.
 */
package com.dorsatro.tapp.ui.lianxi.hd;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.lianxi.Circle_Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 报名活动界面
 */
public class BaoMingActiveActivity extends Activity {

    private View headview;
    private RequestQueue queue;
    private Context context;
    private EditText etName;
    private EditText etLianxi;
    private EditText etBeizhu;
    /**
     * Activity being signed up for, read from the "bean" extra in onCreate; getParams reads its id
     * and title, so a missing extra leaves it null and the form cannot be built.
     */
    private Circle_Activity bean;
    private Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bao_ming_active);
        // Each instance owns its own queue, started here and stopped in onDestroy.
        queue = Volley.newRequestQueue(this);
        context = this;
        bean = (Circle_Activity) getIntent().getSerializableExtra("bean");
        initheadView();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatcher threads, so no further queued request is
        // processed once the screen is gone.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    private void initData() {
    }

    private void initheadView() {
        // Sets the title on the included header layout, hides the header's right-hand text and
        // makes its left icon close the screen.
        headview = findViewById(R.id.ic_publish_active_baoming_headview);
        ((TextView) headview.findViewById(R.id.tv_headview_geren_item_title)).setText("报名活动");
        ((TextView) headview.findViewById(R.id.tv_headview_geren_item_right))
                .setVisibility(View.INVISIBLE);
        ImageView ivLeft = ((ImageView) headview
                .findViewById(R.id.iv_headview_geren_item_left));
        ivLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        etName = (EditText) findViewById(R.id.et_publish_active_baoming_name);
        etLianxi = (EditText) findViewById(R.id.et_publish_active_baoming_lianxi);
        etBeizhu = (EditText) findViewById(R.id.et_publish_active_baoming_beizhu);
        btn = (Button) findViewById(R.id.btn_publish_active_baoming_ok);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                initBaoMing();
            }
        });
    }

    /**
     * 判断是否含其它表情
     */
    public static boolean containsEmoji(String source) {
        // An empty string skips the loop and returns false, so blank remarks pass the check. Each
        // UTF-16 char is tested on its own. A character outside the basic plane is stored as a
        // surrogate pair whose halves lie in 0xD800–0xDFFF, which is outside every range
        // isEmojiCharacter accepts, so the first half already makes this return true.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { // 如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for chars accepted as plain text: 0x0, tab, line feed, carriage return and the
     * listed ranges. For example, 0x41 ('A') lies in 0x20–0xD7FF and returns true, while 0x1 or
     * 0xFFFE returns false.
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
                || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    /**
     * 报名参加活动
     */
    private void initBaoMing() {
        // Checks run in order and stop at the first failure with a toast, and only when all pass
        // is a request sent. A field holding only spaces is not empty and passes.
        if (TextUtils.isEmpty(etName.getText())) {
            Toast.makeText(context, "请填写姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etLianxi.getText())) {
            Toast.makeText(context, "请填写联系方式", Toast.LENGTH_SHORT).show();
        } else if (containsEmoji(etBeizhu.getText().toString())) {
            Toast.makeText(context, "对不起，请不要输入表情", Toast.LENGTH_SHORT).show();
        } else {
            String url = "http://203.0.113.1:8081/javaServser/connection/applyCircleActivity";
            StringRequest request = new StringRequest(Method.POST, url,
                    new Response.Listener<String>() {

                        @Override
                        public void onResponse(String response) {
                            Log.i("TAG", "报名活动response=" + response);
                            // Replies other than "999" and "0" are only logged, leaving the screen
                            // open with no message.
                            if ("999".equals(response)) {
                                Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT)
                                        .show();
                            } else if ("0".equals(response)) {
                                Toast.makeText(context, "报名成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Failures are only logged; the user sees nothing and can press the
                            // button again.
                            Log.i("TAG", "报名活动error=" + error.getMessage());
                        }
                    }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    // Volley calls this when it builds the form body, so the values sent are those
                    // in the fields when the request runs, not a copy taken at the click.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("userid", CommonEntity.user.getId());
                    // Appending to a StringBuilder turns the id into its string form whatever its
                    // type; for example, 12 becomes "12".
                    params.put("activityid", new StringBuilder().append(
                            bean.getCa_Id()).toString());
                    // Blank remarks are sent as an empty string, so the "other" key is present in
                    // every request.
                    if (TextUtils.isEmpty(etBeizhu.getText())) {
                        params.put("other", "");
                    } else {
                        params.put("other", etBeizhu.getText().toString());
                    }
                    params.put("username", etName.getText().toString());
                    params.put("phone", etLianxi.getText().toString());
                    params.put("activityname", bean.getCa_Title());
                    Log.i("TAG", "报名活动params=" + params);
                    return params;
                }
            };
            queue.add(request);
        }
    }
}
