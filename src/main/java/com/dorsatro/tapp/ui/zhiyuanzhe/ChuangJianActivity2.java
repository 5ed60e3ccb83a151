/*
 * Shows a form for publishing a volunteer activity and sends it to the server in one Volley POST.
 * onCreate reads the "list" extra and builds the header and the form. Start, end and deadline
 * times are set by picker dialogs. The unit comes back from ZYHDDanweiActivity as result 10, and
 * an image from the gallery (1) or camera (2) is kept in bmp. On publish, each field is checked in
 * order, then getParams packs them into one comma-joined string. A "0" reply closes the screen and
 * broadcasts a refresh.
 */
package com.dorsatro.tapp.ui.zhiyuanzhe;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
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
import com.dorsatro.tapp.adapter.MyCreatedZZAdapter2;
import com.dorsatro.tapp.bean.CommonEntity;
import com.dorsatro.tapp.bean.MyZuzhiBean2;
import com.dorsatro.tapp.util.DataTool;
import com.dorsatro.tapp.util.DateTimePickDialogUtil;
import com.dorsatro.tapp.util.WaitDialog;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

/**
 * State is shared across callbacks: onActivityResult sets bmp and the unit text, and getParams
 * reads both later when the request body is built.
 */
public class ChuangJianActivity2 extends Activity {
    /**
     * Passed unchanged from the launching intent to the unit picker; starts empty, but
     * getStringExtra replaces it with null if the extra is absent.
     */
    private String list = "";
    /**
     * One Volley queue per screen, stopped in onDestroy.
     */
    private RequestQueue queue;
    private Context context;
    private WaitDialog dialog;
    private Intent intent;
    private View headview;
    private ImageView ivAvatar;
    private Button btnFabu;
    /**
     * Last picked image; null means none, which leaves the image slot of the sent string empty.
     */
    private Bitmap bmp;
    private TextView tvDanwei, tvStime, tvEtime, tvZtime;
    private EditText etName, etContent, etDizhi, etPhone, etRenshu, etLianxiren;
    private Spinner spZuzhi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chuang_jian_activity2);
        context = ChuangJianActivity2.this;
        dialog = new WaitDialog(this);
        queue = Volley.newRequestQueue(this);
        intent = getIntent();
        // Kept only so it can be forwarded to ZYHDDanweiActivity when the unit field is tapped.
        list = intent.getStringExtra("list");

        initheadView();
        initView();
    }

    private void initheadView() {
        headview = findViewById(R.id.ic_zhiyuan_chuangjian2_headview);
        TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
        tvTitle.setText("发布志愿活动");
        ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChuangJianActivity2.this.finish();
            }
        });
        TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
        // INVISIBLE hides the right-hand text but keeps its space in the header layout, unlike
        // GONE.
        tvRight.setVisibility(View.INVISIBLE);
    }

    private void initView() {
        spZuzhi = (Spinner) findViewById(R.id.sp_zhiyuan_chuangjian2_suoshuzuzhi);
        // The spinner lists the static DataTool.zzList2; getParams casts the selected item to
        // MyZuzhiBean2, so the entries it yields must be of that type.
        MyCreatedZZAdapter2 adapter = new MyCreatedZZAdapter2(context, DataTool.zzList2);
        spZuzhi.setAdapter(adapter);
        tvStime = (TextView) findViewById(R.id.tv_zhiyuan_chuangjian2_stime);
        tvStime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is made on each tap and writes the chosen value into the passed
                // text view, whose text is what validation and getParams read.
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(ChuangJianActivity2.this, "");
                dateTimePicKDialog.dateTimePicKDialog(tvStime);
            }
        });
        tvEtime = (TextView) findViewById(R.id.tv_zhiyuan_chuangjian2_etime);
        tvEtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(ChuangJianActivity2.this, "");
                dateTimePicKDialog.dateTimePicKDialog(tvEtime);
            }
        });
        tvZtime = (TextView) findViewById(R.id.tv_zhiyuan_chuangjian2_ztime);
        tvZtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(ChuangJianActivity2.this, "");
                dateTimePicKDialog.dateTimePicKDialog(tvZtime);
            }
        });
        etName = (EditText) findViewById(R.id.et_zhiyuan_chuangjian2_minchen);
        etContent = (EditText) findViewById(R.id.et_zhiyuan_chuangjian2_content);
        etDizhi = (EditText) findViewById(R.id.et_zhiyuan_chuangjian2_dizhi);
        etPhone = (EditText) findViewById(R.id.et_zhiyuan_chuangjian2_phone);
        etRenshu = (EditText) findViewById(R.id.et_zhiyuan_chuangjian2_renshu);
        etLianxiren = (EditText) findViewById(R.id.et_zhiyuan_chuangjian2_lianxiren);
        tvDanwei = (TextView) findViewById(R.id.tv_zhiyuan_chuangjian2_danwei);
        tvDanwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(ChuangJianActivity2.this, ZYHDDanweiActivity.class);
                intent.putExtra("list", list);
                // Request code 10 is matched in onActivityResult, which copies the returned "s"
                // extra into this text view.
                startActivityForResult(intent, 10);
            }
        });


        initAvatar();
        btnFabu = (Button) findViewById(R.id.btn_zhiyuan_chuangjian2_fabu);
        btnFabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Checks run top to bottom and stop at the first failure with one toast. For
                // example, with a name but empty content, only the content message shows, and
                // nothing is sent until every check passes.
                if (TextUtils.isEmpty(etName.getText())) {
                    Toast.makeText(ChuangJianActivity2.this, "名称不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etContent.getText())) {
                    Toast.makeText(ChuangJianActivity2.this, "内容不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etDizhi.getText())) {
                    Toast.makeText(ChuangJianActivity2.this, "地址不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etRenshu.getText())) {
                    Toast.makeText(ChuangJianActivity2.this, "人数不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etLianxiren.getText())) {
                    Toast.makeText(ChuangJianActivity2.this, "联系人不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etPhone.getText())) {
                    Toast.makeText(ChuangJianActivity2.this, "联系电话不能为空", Toast.LENGTH_SHORT).show();
                } else if (tvStime.getText().toString().equals("") || tvStime.getText().toString().equals("点击选择开始时间")) {
                    Toast.makeText(ChuangJianActivity2.this, "请选择开始时间", Toast.LENGTH_SHORT).show();
                } else if (tvEtime.getText().toString().equals("") || tvEtime.getText().toString().equals("点击选择结束时间")) {
                    Toast.makeText(ChuangJianActivity2.this, "请选择结束时间", Toast.LENGTH_SHORT).show();
                } else if (tvZtime.getText().toString().equals("") || tvZtime.getText().toString().equals("点击选择报名截止时间")) {
                    Toast.makeText(ChuangJianActivity2.this, "请选择报名截止时间", Toast.LENGTH_SHORT).show();
                } else if (tvDanwei.getText().toString().equals("点击选择举办单位")) {
                    Toast.makeText(ChuangJianActivity2.this, "请选择发布单位", Toast.LENGTH_SHORT).show();
                } else {
                    // The wait dialog is shown before queuing and closed by both the success and
                    // the error listener.
                    dialog.show();
                    String url = "http://203.0.113.10:8081/javaServser//volunteer/addvolunteeractity";
                    StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            dialog.dismiss();
                            Log.i("TAG", "志愿活动发布response=" + response);

                            // The server answers with a bare string; only "0" counts as success,
                            // and every other body shows the same busy message.
                            if ("0".equals(response)) {
                                Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
                                // finish() only schedules closing, so the broadcast below still
                                // runs and lets a receiver for this action reload its list.
                                ChuangJianActivity2.this.finish();

                                Intent intent = new Intent("com.refreshZhiyuanHuodongFragment");
                                sendBroadcast(intent);
                            } else if ("999".equals(response)) {
                                Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "网络繁忙，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network or HTTP error the wait dialog is closed and the error
                            // logged.
                            dialog.dismiss();
                            Log.i("TAG", "志愿活动发布error=" + error);
                        }
                    }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> map = new HashMap<String, String>();
                            String avatar = "";
                            if (bmp != null) {
                                // PNG bytes are Base64-encoded; the Base64 alphabet has no comma,
                                // so the image cannot split the joined string, and the DEFAULT
                                // flag adds line breaks inside it.
                                avatar = Base64.encodeToString(BitmapToBytes(bmp), Base64.DEFAULT);
                            }
                            // The server receives one comma-joined string in fixed order: name,
                            // unit, address, content, start, end, deadline, image, user id, count,
                            // contact, phone. A comma typed into a field is sent as a full-width
                            // comma, and the order must match what the server splits on. An absent
                            // image leaves an empty slot, e.g. "a,b,c,d,s,e,z,,7,10,n,p".
                            String str = field(etName.getText()) + "," + field(tvDanwei.getText()) + "," + field(etDizhi.getText()) + "," + field(etContent.getText()) + "," + tvStime.getText().toString() + "," + tvEtime.getText().toString() + "," + tvZtime.getText().toString() + "," + avatar + "," + CommonEntity.user.getId() + "," + field(etRenshu.getText()) + "," + field(etLianxiren.getText()) + "," + field(etPhone.getText());
                            map.put("content", str);
                            // groupid is the id of the organisation chosen in the spinner, sent
                            // beside the joined content string.
                            map.put("groupid", ((MyZuzhiBean2) spZuzhi.getSelectedItem()).getVgId());
                            map.put("type","1");
                            Log.i("TAG","志愿活动发布params="+map);
                            return map;
                        }
                    };
                    queue.add(request);
                }
            }
        });
    }

    /**
     * 初始化头像设置
     */
    private void initAvatar() {
        ivAvatar = (ImageView) findViewById(R.id.iv_zhiyuan_chuangjian2_avatar);
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final CharSequence[] items = {"相机", "相册"};
                AlertDialog dlg = new AlertDialog.Builder(ChuangJianActivity2.this).setTitle("选择图片来源").setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        //这里item是根据选择的方式在items数组里面定义了一个索引，0表示第一个元素，根据选择的方式条用相应的方法响应事件
                        if (item == 1) {
                            // Gallery choice: any openable image via a system chooser, answered as
                            // request 1.
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                            intent.setType("image/*");
                            startActivityForResult(Intent.createChooser(intent, "选择图片"), 1);
                        } else {
                            // The camera is started only when external storage is mounted;
                            // otherwise a toast asks for an SD card and nothing opens.
                            if (Environment.getExternalStorageState().equals(
                                    Environment.MEDIA_MOUNTED)) {
                                Intent getImageByCamera = new Intent(
                                        "android.media.action.IMAGE_CAPTURE");
                                startActivityForResult(getImageByCamera, 2);
                            } else {
                                Toast.makeText(getApplicationContext(),
                                        "请确认已经插入SD卡", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }).create();
                dlg.show();
            }
        });
    }

    // 用户输入中的半角逗号替换为全角逗号，避免与字段分隔符混淆
    private static String field(CharSequence s) {
        // String.replace swaps every ASCII comma, so "a,b,c" becomes "a，b，c". The text is copied
        // to a String first because the input is a CharSequence such as an Editable.
        return s.toString().replace(",", "，");
    }

    /**
     * 将Bitmap转BYTES
     */
    public byte[] BitmapToBytes(Bitmap bm) {
        // PNG is lossless, so the quality value 100 has no effect; the whole image goes into
        // memory as one byte array.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving bmp and the unit text as they were.
        if (resultCode == RESULT_OK) {
            // Read for every request code; the unit picker result carries no data URI.
            Uri uri = data.getData();
            switch (requestCode) {
                case 10:
                    // The unit screen returns its choice in the "s" extra, and that text becomes
                    // what is validated and sent.
                    String str=data.getStringExtra("s");
                    tvDanwei.setText(str);
                    break;
                case 1:
                    ContentResolver cr = getContentResolver();
                    try {
                        // The old bitmap is recycled only after the stream opens, so if opening
                        // fails the previous picture stays shown and is sent.
                        Bitmap decoded = BitmapFactory.decodeStream(cr.openInputStream(uri));
                        if (bmp != null) {
                            bmp.recycle();
                        }
                        bmp = decoded;
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Runs after the catch too, so the view always shows the current bmp. If
                    // decodeStream returns null for unreadable data, bmp becomes null and no image
                    // is sent.
                    ivAvatar.setImageBitmap(bmp);
                    break;
                case 2:
                    // The camera intent sets no output location, so the photo returns as a small
                    // bitmap in the "data" extra with a null URI.
                    if (uri == null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            Bitmap photo = (Bitmap) bundle.get("data"); //get bitmap
                            ivAvatar.setImageBitmap(photo);
                            bmp = photo;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the queue's dispatchers along with the screen.
        queue.stop();
    }
}
