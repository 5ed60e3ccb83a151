/*
 * Collects an application to register a group: five text fields and one picture, posted as a form
 * with Volley. The picture comes either from the camera, which writes to a fixed temp1.jpg under
 * external storage, or from a gallery pick. onActivityResult turns the chosen image into a string
 * in avatarString and shows a thumbnail in iv. The submit button sends only when all five fields
 * and avatarString are non-empty, and the screen closes itself once the server answers "0". The
 * field values and avatarString are read when the request is built, and the request queue is
 * stopped in onDestroy.
 */
package com.dorsatro.tapp.ui.tuanqing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.util.BitmapUtil;
import com.dorsatro.tapp.util.DataTool;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: 服务基层党团-----组织管理-----团组织申请
 */
public class FWJCDTGuanliSQActivity extends Activity {
    /**
     * Request code for the gallery pick. The camera uses PICK_IMAGE_REQUEST + 1, which is 2, so
     * onActivityResult can tell the two sources apart.
     */
    private static final int PICK_IMAGE_REQUEST = 1;
    /**
     * Root of external storage as a string, where the camera photo temp1.jpg is written. Being
     * static, it is computed once when the class loads.
     */
    private static String saveDir = Environment.getExternalStorageDirectory() + "";
    private View headview;
    private RequestQueue queue;
    private Context context;
    private EditText etName;
    private EditText etDanwei;
    private EditText etFuzeren;
    private EditText etPhone;
    private EditText etXinxi;
    private ImageView iv;
    private Button btn;
    /**
     * String form of the last chosen image from BitmapUtil.bitmapToString. It stays null until a
     * pick succeeds, which blocks submission, and each later pick replaces it.
     */
    private String avatarString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fwjcdtguanli_sq);
        // The queue is owned by this activity and is stopped in onDestroy.
        queue = Volley.newRequestQueue(this);
        context = this;

        // initView must run before initImg and initOK, because those two attach listeners to iv
        // and btn, which initView looks up. Called earlier, they would hit null references.
        initheadView();
        initView();
        initImg();
        initOK();
    }

    private void initOK() {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The checks run in this order and only the first empty field is reported.
                // TextUtils.isEmpty counts only a zero-length value as empty, so a field holding
                // just spaces passes.
                if (TextUtils.isEmpty(etName.getText())) {
                    Toast.makeText(context, "请填写组织名称", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etDanwei.getText())) {
                    Toast.makeText(context, "请填写归属", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etFuzeren.getText())) {
                    Toast.makeText(context, "请填写负责人", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etPhone.getText())) {
                    Toast.makeText(context, "请填写联系方式", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etXinxi.getText())) {
                    Toast.makeText(context, "请填写相关信息", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(avatarString)) {
                    Toast.makeText(context, "请上传图片", Toast.LENGTH_SHORT).show();
                } else {
                    String url = "http://203.0.113.10:8081/javaServser/group/auditAddGroup";
                    StringRequest request = new StringRequest(Request.Method.POST,
                            url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.i("TAG", "创建基层团组织response=" + response);
                            // The whole response body is compared as a string. "999" shows the
                            // re-login toast, and "0" shows the success toast and closes the
                            // screen. Any other body gives no toast and leaves the form open.
                            if ("999".equals(response)) {
                                Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
                            } else if ("0".equals(response)) {
                                Toast.makeText(context, "申请成功，请等待审批", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Failures are only logged and the user sees nothing. If getMessage
                            // returns null, the log shows the text "null".
                            Log.i("TAG", "创建基层团组织error=" + error.getMessage());
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("groupname", etName.getText().toString());
                            params.put("unit", etDanwei.getText().toString());
                            params.put("amongster", etFuzeren.getText().toString());
                            params.put("connection", etPhone.getText().toString());
                            params.put("instruction", etXinxi.getText().toString());
                            params.put("photo", avatarString);
                            // CommonEntity.user must already be set when the user taps submit, or
                            // getId throws a NullPointerException here.
                            params.put("userid", CommonEntity.user.getId());
                            params.put("username", DataTool.username);
                            Log.i("TAG", "创建基层团组织params=" + params);
                            return params;
                        }
                    };
                    queue.add(request);
                }
            }
        });
    }

    /**
     * The left icon closes the screen, and the title is fixed. The right text is hidden with
     * INVISIBLE rather than GONE, so it still takes its space and the title stays in place.
     */
    private void initheadView() {
        headview = findViewById(R.id.ic_fw_jcdt_guanli_shenqing_headview);
        ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FWJCDTGuanliSQActivity.this.finish();
            }
        });
        TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
        tvTitle.setText("团组织注册");
        TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
        tvRight.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        etName = (EditText) findViewById(R.id.et_fw_jcdt_guanli_sq_name);
        etDanwei = (EditText) findViewById(R.id.et_fw_jcdt_guanli_sq_danwei);
        etFuzeren = (EditText) findViewById(R.id.et_fw_jcdt_guanli_sq_fuzeren);
        etPhone = (EditText) findViewById(R.id.et_fw_jcdt_guanli_sq_phone);
        etXinxi = (EditText) findViewById(R.id.et_fw_jcdt_guanli_sq_xinxi);
        iv = (ImageView) findViewById(R.id.iv_fw_jcdt_guanli_sq_img);
        btn = (Button) findViewById(R.id.btn_fw_jcdt_guanli_sq_ok);
    }

    private void initImg() {
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog passes the tapped index: 0 for the camera, 1 for the gallery.
                final CharSequence[] items = {"相机", "相册"};
                AlertDialog dlg = new AlertDialog.Builder(context)
                        .setTitle("选择图片来源")
                        .setItems(items, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int item) {
                                // item为0时拍照，否则从相册选择
                                if (item == 0) {
                                    // The value 2 (PICK_IMAGE_REQUEST + 1) serves both as the
                                    // request code and as the selector for the temp1.jpg file
                                    // name.
                                    cameraMethod(2);
                                } else {
                                    Intent i = new Intent(
                                            Intent.ACTION_PICK,
                                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(i, PICK_IMAGE_REQUEST);
                                }
                            }
                        }).create();
                dlg.show();
            }
        });
    }

    private void cameraMethod(int path) {
        // mkdir creates only the last directory level. Its result is not checked.
        File dir = new File(saveDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = null;
        // Request code 2 maps to temp1.jpg, the same name that onActivityResult rebuilds for this
        // code.
        if (path == PICK_IMAGE_REQUEST + 1) {
            file = new File(saveDir, "temp1.jpg");
        }
        // Any earlier capture is removed, so the file is recreated empty before the camera writes
        // to it.
        file.delete();
        if (!file.exists()) {
            try {
                // If the file can't be created, the method returns without launching the camera.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera app write the full image into this file. That is why
        // onActivityResult reads the file by name instead of using the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        // 根据上面发送的标识，判断返回的数据
        startActivityForResult(intent, path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the earlier avatarString and thumbnail stay.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PICK_IMAGE_REQUEST:
                    // Of these conditions, only data being non-null is not already guaranteed by
                    // the switch and the outer if.
                    if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
                        // Resolves the gallery Uri to a file path. A null path stops here and
                        // leaves the previous picture in place.
                        String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
                        if (picturePath == null) {
                            break;
                        }
                        // The upload string is built from the full file, while the view shows the
                        // reduced bitmap from getSmallBitmap.
                        avatarString = BitmapUtil.bitmapToString(picturePath);
                        iv.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
                    }
                    break;
                case PICK_IMAGE_REQUEST + 1:
                    // Rebuilds the same path that cameraMethod passed to the camera. The file is
                    // used only if the camera left it on disk.
                    File file = new File(saveDir, "temp1.jpg");
                    if (file != null && file.exists()) {
                        avatarString = BitmapUtil.bitmapToString(file.getPath());
                        iv.setImageBitmap(BitmapUtil.getSmallBitmap(file.getPath()));
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dispatcher threads of the queue created in onCreate. Requests still waiting in
        // it are not sent.
        queue.stop();
    }
}
