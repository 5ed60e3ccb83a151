/*
 * Lets the user publish an entry with a title, a department, up to three text blocks and up to
 * three images. onCreate sets up the header, binds the views, attaches an image-source dialog to
 * each image view and attaches the submit handler. A chosen image returns through
 * onActivityResult, which uses the request code to pick the slot. There it is turned into a string
 * in avatarString1 to avatarString3 and shown as a preview. On submit the required fields are
 * checked, then a Volley form POST is sent whose getParams reads the fields. A "0" reply closes
 * the screen.
 */
package com.dorsatro.tapp.ui.lianghongliangyou;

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

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FWLHLYFaBuActivity extends Activity {
    private RequestQueue queue;
    private View headview;
    private EditText etName;
    private Button btnOk;
    private EditText etContent1;
    private ImageView ivAvatar1;
    private Context context;
    /**
     * Encoded first image from BitmapUtil.bitmapToString. It is null until an image arrives, and
     * TextUtils.isEmpty treats null as empty, so submitting is refused until slot one has an
     * image.
     */
    private String avatarString1;
    /**
     * Gallery request codes are 1, 3 and 5, and the camera uses 2, 4 and 6. Because every code is
     * distinct, onActivityResult can tell both the slot and the source from the code alone.
     */
    private static final int PICK_AVATAR1_REQUEST = 1;
    /**
     * Evaluated once when the class loads. Each slot's camera shot goes to a fixed file name under
     * its directory (temp1.jpg, temp2.jpg, temp3.jpg), so onActivityResult can rebuild the path
     * without the result intent carrying it.
     */
    private static String saveDir1 = Environment.getExternalStorageDirectory() + "";
    private EditText etContent2;
    private ImageView ivAvatar2;
    private static String saveDir2 = Environment.getExternalStorageDirectory() + "";

    private EditText etContent3;
    private ImageView ivAvatar3;
    private EditText etBumen;
    /**
     * Optional blocks default to "" so they are posted as empty strings when left blank.
     */
    private String content2 = "";
    private String content3 = "";
    /**
     * Unlike avatarString1, the optional image strings start as "", so photo2 and photo3 are sent
     * as empty strings when no image was chosen.
     */
    private String avatarString2 = "";
    private String avatarString3 = "";
    private static String saveDir3 = Environment.getExternalStorageDirectory() + "";

    private static final int PICK_AVATAR2_REQUEST = 3;
    private static final int PICK_AVATAR3_REQUEST = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fwlhlyfa_bu);
        queue = Volley.newRequestQueue(this);
        context = this;
        initheadView();
        // initView must run before initAvatar and initCreateNews, because both attach listeners to
        // the views it looks up.
        initView();
        initAvatar();
        initCreateNews();
    }

    /**
     * The argument both selects temp1.jpg and becomes the request code, so it has to be 2 to land
     * in the matching case of onActivityResult.
     */
    private void cameraMethod1(int path) {
        File dir = new File(saveDir1);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = null;
        if (path == 2) {
            file = new File(saveDir1, "temp1.jpg");
        }
        // Deleting and then recreating leaves an empty file, discarding any earlier shot before
        // the camera starts.
        file.delete();
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                // If the file cannot be created, the camera is not launched and slot one keeps its
                // current image.
                return;
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        // With EXTRA_OUTPUT set, the camera writes the image to this file instead of returning it
        // in the intent. That is why cases 2, 4 and 6 read the file and ignore data.
        startActivityForResult(intent, path);
    }

    /**
     * Same steps as cameraMethod1 for slot two; the argument must be 4 to select temp2.jpg and
     * match case 4.
     */
    private void cameraMethod2(int path) {
        File dir = new File(saveDir2);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = null;
        if (path == 4) {
            file = new File(saveDir2, "temp2.jpg");
        }
        file.delete();
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, path);
    }
    /**
     * Same steps for slot three; the argument must be 6 to select temp3.jpg and match case 6.
     */
    private void cameraMethod3(int path) {
        File dir = new File(saveDir3);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File file = null;
        if (path == 6) {
            file = new File(saveDir3, "temp3.jpg");
        }
        file.delete();
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, path);
    }

    /**
     * Gives each image view the same two-item dialog. Item 0 launches that slot's camera method,
     * and any other item opens the gallery with that slot's odd request code.
     */
    private void initAvatar() {
        ivAvatar1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence[] items = {"相机", "相册"};
                new AlertDialog.Builder(context)
                        .setTitle("选择图片来源")
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    cameraMethod1(2);
                                } else {
                                    // ACTION_PICK on the external images URI returns the picked
                                    // image's content Uri through data.getData().
                                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(i, PICK_AVATAR1_REQUEST);
                                }
                            }
                        }).create().show();
            }
        });

        ivAvatar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence[] items = {"相机", "相册"};
                new AlertDialog.Builder(context)
                        .setTitle("选择图片来源")
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    cameraMethod2(4);
                                } else {
                                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(i, PICK_AVATAR2_REQUEST);
                                }
                            }
                        }).create().show();
            }
        });

        ivAvatar3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CharSequence[] items = {"相机", "相册"};
                new AlertDialog.Builder(context)
                        .setTitle("选择图片来源")
                        .setItems(items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    cameraMethod3(6);
                                } else {
                                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    startActivityForResult(i, PICK_AVATAR3_REQUEST);
                                }
                            }
                        }).create().show();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled camera or gallery, are ignored, so the
        // slot keeps its previous string and preview.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PICK_AVATAR1_REQUEST:
                    if (requestCode == PICK_AVATAR1_REQUEST && resultCode == RESULT_OK && null != data) {
                        // getRealFilePath turns the content Uri into a file path. A null intent or
                        // a null path leaves the slot unchanged.
                        String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
                        if (picturePath != null) {
                            // The string later sent as photo1 is read from the file at
                            // picturePath, and the preview is built by getSmallBitmap from the
                            // same path.
                            avatarString1 = BitmapUtil.bitmapToString(picturePath);
                            ivAvatar1.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
                        }
                    }
                    break;
                case 2:
                    // Rebuilds the exact path cameraMethod1 prepared. If the file no longer
                    // exists, the slot is left unchanged.
                    File file = new File(saveDir1, "temp1.jpg");
                    if (file != null && file.exists()) {
                        avatarString1 = BitmapUtil.bitmapToString(file.getPath());
                        ivAvatar1.setImageBitmap(BitmapUtil.getSmallBitmap(file.getPath()));
                    }
                    break;
                //调用相册
                case PICK_AVATAR2_REQUEST:
                    if (requestCode == PICK_AVATAR2_REQUEST && resultCode == RESULT_OK && null != data) {
                        String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
                        if (picturePath != null) {
                            avatarString2 = BitmapUtil.bitmapToString(picturePath);
                            ivAvatar2.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
                        }
                    }
                    break;
                case 4:
                    File file2 = new File(saveDir2, "temp2.jpg");
                    if (file2 != null && file2.exists()) {
                        avatarString2 = BitmapUtil.bitmapToString(file2.getPath());
                        ivAvatar2.setImageBitmap(BitmapUtil.getSmallBitmap(file2.getPath()));
                    }
                    break;
                //调用相册
                case PICK_AVATAR3_REQUEST:
                    if (requestCode == PICK_AVATAR3_REQUEST && resultCode == RESULT_OK && null != data) {
                        String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
                        if (picturePath != null) {
                            avatarString3 = BitmapUtil.bitmapToString(picturePath);
                            ivAvatar3.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
                        }
                    }
                    break;
                case 6:
                    File file3 = new File(saveDir3, "temp3.jpg");
                    if (file3 != null && file3.exists()) {
                        avatarString3 = BitmapUtil.bitmapToString(file3.getPath());
                        ivAvatar3.setImageBitmap(BitmapUtil.getSmallBitmap(file3.getPath()));
                    }
                    break;
            }
        }
    }

    private void initView() {
        etName = (EditText) findViewById(R.id.et_fwlhly_fabu_name);
        btnOk = (Button) findViewById(R.id.btn_fwlhly_fabu_ok);
        etContent1 = (EditText) findViewById(R.id.et_fwlhly_fabu_content1);
        ivAvatar1 = (ImageView) findViewById(R.id.iv_fwlhly_fabu_avatar1);
        etContent2 = (EditText) findViewById(R.id.et_fwlhly_fabu_content2);
        ivAvatar2 = (ImageView) findViewById(R.id.iv_fwlhly_fabu_avatar2);
        etContent3 = (EditText) findViewById(R.id.et_fwlhly_fabu_content3);
        ivAvatar3 = (ImageView) findViewById(R.id.iv_fwlhly_fabu_avatar3);
        etBumen = (EditText) findViewById(R.id.et_fwlhly_fabu_bumen);
    }

    private void initCreateNews() {
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The optional blocks are copied into their fields only when the box has text. An
                // empty box leaves the field at its current value, which starts as "".
                if (!TextUtils.isEmpty(etContent2.getText())) {
                    content2 = etContent2.getText().toString();
                }
                if (!TextUtils.isEmpty(etContent3.getText())) {
                    content3 = etContent3.getText().toString();
                }
                // Checks run in a fixed order: title, first content block, first image, then
                // department. Only the first missing item is reported, and no request is built.
                if (TextUtils.isEmpty(etName.getText())) {
                    Toast.makeText(context, "请填写标题", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etContent1.getText())) {
                     Toast.makeText(context, "请填写内容", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(avatarString1)) {
                     Toast.makeText(context, "请上传图片", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(etBumen.getText())) {
                    Toast.makeText(context, "请填写部门", Toast.LENGTH_SHORT).show();
                } else {
                    String url = "http://203.0.113.10:8081/javaServser/service/publishFocusNew";
                    // Volley delivers both listeners on the main thread, so they can show toasts
                    // and call finish() directly.
                    StringRequest request = new StringRequest(Request.Method.POST,
                            url,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    Log.i("TAG", "两红两优发布展示response=" + response);
                                    // The whole response body is compared as a string. Any body
                                    // other than "999" or "0" gives the user no feedback, only the
                                    // log line.
                                    if ("999".equals(response)) {
                                        Toast.makeText(context, "网络异常，请重新登录", Toast.LENGTH_SHORT).show();
                                    } else if ("0".equals(response)) {
                                        Toast.makeText(context, "发布成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // Errors are only logged; the screen stays open with the
                                    // entered data intact.
                                    Log.i("TAG", "两红两优发布展示error=" + error.getMessage());
                                }
                            }) {
                        @Override
                        protected Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            params.put("content1", etContent1.getText().toString());
                            params.put("content2", content2);
                            params.put("content3", content3);
                            params.put("photo1", avatarString1);
                            params.put("photo2", avatarString2);
                            params.put("photo3", avatarString3);
                            params.put("title",etName.getText().toString());
                            params.put("type", "18");
                            // The user id is read from the static CommonEntity.user at the moment
                            // the body is built.
                            params.put("userid", CommonEntity.user.getId());
                            params.put("top","1");
                            params.put("isactivity","0");
                            params.put("sector",etBumen.getText().toString());
                            Log.i("TAG", "两红两优发布展示params=" + params);
                            return params;
                        }
                    };
                    // The request is sent asynchronously; the click handler returns right away,
                    // and a second tap before a reply sends another request.
                    queue.add(request);
                }
            }
        });
    }

    /**
     * Looks up the shared header inside its included layout: the left icon closes the screen and
     * the right text is hidden while keeping its space.
     */
    private void initheadView() {
        headview = findViewById(R.id.ic_fwlhly_fabu_headview);
        ImageView ivLeft = (ImageView) headview.findViewById(R.id.iv_headview_geren_item_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FWLHLYFaBuActivity.this.finish();
            }
        });
        TextView tvTitle = (TextView) headview.findViewById(R.id.tv_headview_geren_item_title);
        tvTitle.setText("发布优秀展示");
        TextView tvRight = (TextView) headview.findViewById(R.id.tv_headview_geren_item_right);
        tvRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers when the screen is destroyed, so an unanswered
        // publish request may never reach its listeners.
        queue.stop();
    }
}
