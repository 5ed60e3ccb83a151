/*
 * Collects free-text feedback and posts it to the server with Volley. onCreate creates the request
 * queue before the views are set up. The submit listener in initView can then enqueue a POST whose
 * form fields come from CommonEntity.user and the text box, read when Volley builds the request. A
 * reply of "0" shows a success toast and closes the screen, "999" shows a network-error toast, and
 * any other reply or a Volley error is only logged. The spinner offers three category labels.
 */
package com.dorsatro.tapp.ui.geren;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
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

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：反馈
 */
public class FankuiActivity extends Activity {

    private View headview;
    private Spinner sp;
    private EditText etContent;
    private Button btnTijiao;

    /**
     * Labels shown in the spinner dropdown, in this order.
     */
    private String[] s = {"意见反馈", "我的建议", "Bug反馈"};

    /**
     * The activity itself, kept so the anonymous listeners can build toasts without naming the
     * outer class.
     */
    private Context context;

    /**
     * Created once in onCreate; every submit click adds its own request here.
     */
    private RequestQueue queue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_fankui);
        context = this;
        // This must exist before initView runs, because the click handler set there enqueues onto
        // it.
        queue = Volley.newRequestQueue(this);
        initheadView();
        initView();
    }

    private void initView() {
        sp = (Spinner) this.findViewById(R.id.sp_fanhui);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item,
                s);
        sp.setAdapter(adapter);

        etContent = (EditText) this.findViewById(R.id.et_fankui_content);
        btnTijiao = (Button) this.findViewById(R.id.btn_fankui_tijiao);
        btnTijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats null and zero-length text as empty, so a blank box
                // stops here; text made only of spaces still passes.
                if (TextUtils.isEmpty(etContent.getText())) {
                    Toast.makeText(context, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    String url = "http://203.0.113.23:8081/javaServser/userinfo/advance";
                    // Volley delivers both callbacks on the main thread, so toasts and finish can
                    // be called directly inside them.
                    StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.i("TAG", "反馈response=" + response);
                            // The reply is compared exactly, so "0" means success; a reply such as
                            // " 0" matches neither branch and gives the user no feedback.
                            if ("0".equals(response)) {
                                Toast.makeText(context, "反馈提交成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else if ("999".equals(response)) {
                                Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            Log.i("TAG", "反馈error=" + volleyError.getMessage());
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<String, String>();
                            // Reads the id from CommonEntity.user, so a user object must already
                            // be set there before this screen submits.
                            params.put("userid", CommonEntity.user.getId());
                            params.put("content", etContent.getText().toString());
                            Log.i("TAG", "反馈params=" + params);
                            return params;
                        }
                    };
                    queue.add(request);
                }
            }
        });
    }

    private void initheadView() {
        headview = this.findViewById(R.id.ic_fankui_headview);
        ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
        tvTitle.setText("反馈");
        TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
        // INVISIBLE rather than GONE keeps the view's space in the header, so the other header
        // views keep their positions.
        tvRight.setVisibility(View.INVISIBLE);
    }

}
