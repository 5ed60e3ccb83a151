/*
 * A screen for sharing an activity to a feed: it shows an avatar and name taken from intent
 * extras, lets the user fill up to three photo slots from the camera or gallery, and posts a form
 * when the header's right text is tapped. Tapping a slot records its number in photoType and opens
 * a source dialog. The camera writes to a fixed temp file (request code 2), while the gallery
 * returns a content URI (request code 1). onActivityResult turns either into a file path, and
 * getAvatarString encodes it into that slot's string and shows a thumbnail. The POST body reads
 * the three slot strings and the typed text when Volley builds it.
 */
package com.dorsatro.tapp.ui.lianxi;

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
import com.dorsatro.tapp.util.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ShareLxHDtoDongtaiActivity extends Activity {
    /**
     * The external storage root as a string, computed once when the class loads. The camera's
     * temp1.jpg sits directly in it, so each capture replaces the previous one.
     */
    private static String saveDir = Environment.getExternalStorageDirectory()
            + "";
    /**
     * The gallery request code. The camera path uses the literal 2, so the two codes must stay
     * distinct for the switch in onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 1;
    private View headview;

    private ImageView ivAvatar, ivPhoto1, ivPhoto2, ivPhoto3;

    private TextView tvName;

    private EditText etContext;

    /**
     * Each slot holds "0" until a photo is chosen and is sent as is, so an empty slot reaches the
     * server as "0".
     */
    private String avatarString1 = "0", avatarString2 = "0",
            avatarString3 = "0";

    private RequestQueue queue;

    private Context context;

    /**
     * The slot, 1 to 3, that the next image result fills. It is set on tap before the dialog opens
     * and read only when the result arrives, so it is shared state between the two steps.
     */
    private int photoType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_lx_hdto_dongtai);
        queue = Volley.newRequestQueue(this);
        context = this;
        initheadView();
        initView();
        initPhoto();
    }

    @Override
    protected void onDestroy() {
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    private void initView() {
        ivAvatar = (ImageView) findViewById(R.id.iv_sharelxhdtodongtai_avatar);
        ivPhoto1 = (ImageView) findViewById(R.id.iv_sharelxhdtodongtai_photo1);
        ivPhoto2 = (ImageView) findViewById(R.id.iv_sharelxhdtodongtai_photo2);
        ivPhoto3 = (ImageView) findViewById(R.id.iv_sharelxhdtodongtai_photo3);
        tvName = (TextView) findViewById(R.id.tv_sharelxhdtodongtai_name);
        etContext = (EditText) findViewById(R.id.et_sharelxhdtodongtai_context);

        // A missing or empty "avatarurl" extra falls back to a bundled drawable instead of a
        // network load.
        if (TextUtils.isEmpty(getIntent().getStringExtra("avatarurl"))) {
            ivAvatar.setImageResource(R.drawable.activity_lv);
        } else {
            ImageLoader.loadImage(getIntent().getStringExtra("avatarurl"),
                    ivAvatar);
        }
        tvName.setText(getIntent().getStringExtra("name"));
    }

    private void initheadView() {
        headview = findViewById(R.id.ic_sharelxhdtodongtai_headview);
        ImageView ivLeft = (ImageView) headview
                .findViewById(R.id.iv_headview_geren_item_left);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        TextView tvTitle = (TextView) headview
                .findViewById(R.id.tv_headview_geren_item_title);
        tvTitle.setText("分享到动态");
        TextView tvRight = (TextView) headview
                .findViewById(R.id.tv_headview_geren_item_right);
        tvRight.setText("分享");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Each tap builds and queues a new POST request.
                String url = "http://203.0.113.10:8081/javaServser/friend/sharedynamic";
                StringRequest request = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                Log.i("TAG", "分享志愿活动response=" + response);
                                // Only two bodies are handled: "999" shows a toast asking the user
                                // to log in again, and "0" shows success and closes the screen.
                                // Any other body is only logged.
                                if ("999".equals(response)) {
                                    Toast.makeText(context, "网络异常，请重新登录",
                                            Toast.LENGTH_SHORT).show();
                                } else if ("0".equals(response)) {
                                    Toast.makeText(context, "分享成功",
                                            Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures are logged only; the user sees no message and the
                        // screen stays open.
                        Log.i("TAG", "分享志愿活动error=" + error.getMessage());
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<String, String>();
                        // This needs CommonEntity.user to be non-null; the activity id and type
                        // come straight from the launching intent.
                        params.put("userid", CommonEntity.user.getId());
                        params.put("activityid",
                                getIntent().getStringExtra("activityid"));
                        params.put("activitytype",
                                getIntent().getStringExtra("activitytype"));
                        params.put("photo1", avatarString1);
                        params.put("photo2", avatarString2);
                        params.put("photo3", avatarString3);
                        // Empty text is sent as "0", the same placeholder used for empty photo
                        // slots.
                        String content = "0";
                        if (!TextUtils.isEmpty(etContext.getText())) {
                            content = etContext.getText().toString();
                        }
                        params.put("content", content);
                        Log.i("TAG", "分享志愿活动params=" + params);
                        return params;
                    }
                };
                queue.add(request);
            }
        });
    }

    private void initPhoto() {
        ivPhoto1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoType = 1;
                toCameraOrAlbum();
            }
        });
        ivPhoto2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoType = 2;
                toCameraOrAlbum();
            }
        });
        ivPhoto3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoType = 3;
                toCameraOrAlbum();
            }
        });
    }

    private void toCameraOrAlbum() {
        CharSequence[] items = { "相机", "相册" };
        new AlertDialog.Builder(context).setTitle("选择图片来源")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into items: 0 is the camera, and any other value
                        // (only 1 here) opens the gallery picker.
                        if (which == 0) {
                            // Passing 2 makes the camera's request code 2, which onActivityResult
                            // matches to reread temp1.jpg.
                            cameraMethod(2);
                        } else {
                            Intent i = new Intent(
                                    Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(i, REQUEST_PICK_IMAGE);
                        }
                    }
                }).create().show();
    }

    /**
     * path is used both to choose the output file and as the request code for the result. The
     * shown caller passes 2.
     */
    private void cameraMethod(int path) {
        File file = null;
        File dir = new File(saveDir);
        if (!dir.exists()) {
            // mkdir creates only the last directory level and its result is not checked.
            dir.mkdir(); // 创建文件夹
        }
        if (path == 2) { // 拍照
            file = new File(saveDir, "temp1.jpg");
        }
        // Deleting and recreating the file leaves it empty before the camera runs, so an earlier
        // capture's bytes are not left in it.
        file.delete();
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                // If the file cannot be created, the camera is not launched and the slot keeps its
                // previous value.
                e.printStackTrace();
                return;
            }
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the full image to the file, which is why the
        // result handler reads the file from disk instead of the returned Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        startActivityForResult(intent, path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the selected slot keeps its old string and
        // image.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2: { // 拍照
                    // This rebuilds the same path that cameraMethod used, so both must name the
                    // same directory and file.
                    File file = new File(saveDir, "temp1.jpg");
                    if (file != null && file.exists()) {
                        getAvatarString(file.getPath());
                    }
                    break;
                }
                case REQUEST_PICK_IMAGE: // 相册选择图片
                    if (requestCode == REQUEST_PICK_IMAGE
                            && resultCode == RESULT_OK && null != data) {
                        // This resolves the picked content URI to a file path; a null path leaves
                        // the slot unchanged.
                        String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
                        if (picturePath != null) {
                            getAvatarString(picturePath);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only the slot named by photoType changes. For example, tapping photo 2 and then picking from
     * the gallery sets photoType to 2, so only avatarString2 and ivPhoto2 are updated. The full
     * image is encoded for upload, while a scaled-down bitmap is displayed. Values outside 1 to 3
     * change nothing.
     */
    private void getAvatarString(String picturePath) {
        switch (photoType) {
            case 1:
                avatarString1 = BitmapUtil.bitmapToString(picturePath);
                ivPhoto1.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
                break;
            case 2:
                avatarString2 = BitmapUtil.bitmapToString(picturePath);
                ivPhoto2.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
                break;
            case 3:
                avatarString3 = BitmapUtil.bitmapToString(picturePath);
                ivPhoto3.setImageBitmap(BitmapUtil.getSmallBitmap(picturePath));
                break;
            default:
                break;
        }
    }
}
