/*
 * Lets a user fill in a training-information form, optionally attach a photo from the camera or
 * gallery, and post it to a server. onCreate builds the Volley queue and wait dialog, then wires
 * the header and the form views. The submit button checks the fields in a fixed order and joins
 * them into one comma-separated string in the content field. It then posts that string as the
 * single "content" parameter. A picked image is turned into avatarString in onActivityResult and
 * rides along in that string, and a "0" reply sends a per-type refresh broadcast and closes the
 * screen.
 */
package com.dorsatro.tapp.ui.fuwu;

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
import android.widget.RadioButton;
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
import com.dorsatro.tapp.util.DateTimePickDialogUtil;
import com.dorsatro.tapp.util.WaitDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 发布培训信息Activity
 * 
 */
public class FWPXXXFabuActivity extends Activity {
	// 请求队列
	private RequestQueue queue;
	// 等待加载框
	private WaitDialog dialog;
	// 信息标题
	private EditText etTitle;
	// 发布单位
	private EditText etDanwei;
	// 信息内容
	private EditText etContent;
	// 发布人
	private EditText etFaburen;
	// 日期
	private TextView tvStime;
	/**
	 * Holds the end time written by the date-time picker; submit rejects it while it still shows
	 * its prompt text.
	 */
	private TextView tvEtime;
	// 地点
	private EditText etDidian;
	// 人数
	private EditText etSum;
	// 选择图片
	private ImageView ivSelect;
	// 显示图片
	private ImageView ivAvatar;
	// 发布按钮
	private Button btnOk;
	// 头部View
	private View headview;
	// 上下文
	private Context context;
	// 照相路径
	private static String saveDir = Environment
			.getExternalStorageDirectory() + "";
	// 类型的编号
	private String leixinNumber;
	// 发送的内容
	private String content;
	// 图片
	private String avatarString = " ";
	// 选择框
	private RadioButton rbChuanye;
	/**
	 * The four type buttons map to type numbers 0 to 3 on submit; if none is checked, leixinNumber
	 * keeps its previous value, which is null at first.
	 */
	private RadioButton rbJiuye;
	private RadioButton rbXinqu;
	private RadioButton rbJineng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fwpxxxfabu);
		// One queue per screen, stopped in onDestroy.
		queue = Volley.newRequestQueue(this);
		dialog = new WaitDialog(this);
		context = this;
		initheadView();
		initView();

	}

	/**
	 * 初始化头部布局
	 */
	private void initheadView() {
		// Header widgets are looked up inside the included header view, not the whole layout.
		headview = findViewById(R.id.ic_fwpx_xxfabu_headview);
		// 返回键
		ImageView ivLeft = (ImageView) headview
				.findViewById(R.id.iv_headview_geren_item_left);
		ivLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// 中间的标题
		TextView tvTitle = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_title);
		tvTitle.setText("发布培训信息");
		// 右边的标题
		TextView tvRight = (TextView) headview
				.findViewById(R.id.tv_headview_geren_item_right);
		// INVISIBLE, unlike GONE, keeps the right slot's layout space.
		tvRight.setVisibility(View.INVISIBLE);
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		etTitle = (EditText) findViewById(R.id.et_fwpxxx_fabu_title);
		etDanwei = (EditText) findViewById(R.id.et_fwpxxx_fabu_danwei);
		etContent = (EditText) findViewById(R.id.et_fwpxxx_fabu_content);
		etFaburen = (EditText) findViewById(R.id.et_fwpxxx_fabu_faburen);
		tvStime = (TextView) findViewById(R.id.tv_fwpxxx_fabu_stime);
		tvStime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap builds a new picker that writes the chosen date and time straight into
				// tvStime, where the submit check later reads it.
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						FWPXXXFabuActivity.this, "");
				dateTimePicKDialog.dateTimePicKDialog(tvStime);	
			}
		});
		tvEtime = (TextView) findViewById(R.id.tv_fwpxxx_fabu_etime);
		tvEtime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DateTimePickDialogUtil dateTimePicKDialog = new DateTimePickDialogUtil(
						FWPXXXFabuActivity.this, "");
				dateTimePicKDialog.dateTimePicKDialog(tvEtime);		
			}
		});
		etDidian = (EditText) findViewById(R.id.et_fwpxxx_fabu_didian);
		etSum = (EditText) findViewById(R.id.et_fwpxxx_fabu_sum);
		ivSelect = (ImageView) findViewById(R.id.iv_fwpxxx_fabu_img_select);
		ivAvatar = (ImageView) findViewById(R.id.iv_fwpxxx_fabu_img_show);
		rbChuanye = (RadioButton) findViewById(R.id.rb_fwpx_xxfabu_chuangye);
		rbJiuye = (RadioButton) findViewById(R.id.rb_fwpx_xxfabu_jiuye);
		rbXinqu = (RadioButton) findViewById(R.id.rb_fwpx_xxfabu_xinqu);
		rbJineng = (RadioButton) findViewById(R.id.rb_fwpx_xxfabu_jineng);
		// Image selection is bound to the preview ImageView; tapping it opens the source chooser.
		initAvatar();
		btnOk = (Button) findViewById(R.id.btn_fwpxxx_fabu_ok);
		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {				
				// The checks run top to bottom and the first empty field shows a toast and stops,
				// so nothing is sent until every check passes.
				if (TextUtils.isEmpty(etTitle.getText())) {
					Toast.makeText(context, "信息标题不能为空", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(etDanwei.getText())) {
					Toast.makeText(context, "发布单位不能为空", Toast.LENGTH_SHORT)
							.show();
				}else if (TextUtils.isEmpty(etFaburen.getText())) {
					Toast.makeText(context, "发布人不能为空", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(etContent.getText())) {
					Toast.makeText(context, "信息内容不能为空", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(etDidian.getText())) {
					Toast.makeText(context, "地点不能为空", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(etSum.getText())) {
					Toast.makeText(context, "人数限制不能为空", Toast.LENGTH_SHORT)
							.show();
				} else if (TextUtils.isEmpty(tvStime.getText())||tvStime.getText().toString().equals("点击设置开始时间")) {
					Toast.makeText(context, "开始时间不能为空", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.isEmpty(tvEtime.getText())||tvEtime.getText().toString().equals("点击设置结束时间")) {
					Toast.makeText(context, "结束时间不能为空", Toast.LENGTH_SHORT)
					.show();
				} else {
					// The checks run in order, so if more than one button were checked the last
					// match (Jineng, 3) would win.
					if (rbChuanye.isChecked()) {
						leixinNumber = "0";
					}
					if (rbJiuye.isChecked()) {
						leixinNumber = "1";
					}
					if (rbXinqu.isChecked()) {
						leixinNumber = "2";
					}
					if (rbJineng.isChecked()) {
						leixinNumber = "3";
					}
					// Fields are later joined with ASCII commas, so typed commas become full-width
					// ones, e.g. "A,B" becomes "A，B", keeping each field in one slot when the
					// string is split.
					String title =etTitle.getText().toString(); 
					if(title.contains(",")){
						title =title.replace(",", "，");
					}
					String danwei =etDanwei.getText().toString();
					if(danwei.contains(",")){
						danwei=danwei.replace(",", "，");
					}
					String didian =etDidian.getText().toString();
					if(didian.contains(",")){
						didian =didian.replace(",", "，");
					}
					String peixunContent =etContent.getText().toString();
					if(peixunContent.contains(",")){
						peixunContent=peixunContent.replace(",", "，");
					}
					String faburen =etFaburen.getText().toString();
					if(faburen.contains(",")){
						faburen=faburen.replace(",", "，");
					}
					String sum =etSum.getText().toString();
					if(sum.contains(",")){
						sum=sum.replace(",", "，");
					}
					// Twelve slots in this order: title, content, start, end, count, unit, place,
					// type, image, user id, publisher, group name; kept in a field so getParams
					// can read it.
					content = title+ "," +peixunContent
							+ "," + tvStime.getText().toString() + ","
							+ tvEtime.getText().toString() + "," + sum+ ","
							+ danwei + "," + didian + "," + leixinNumber
							+ "," + avatarString + "," + CommonEntity.user.getId()
							+ "," + faburen +","+ CommonEntity.user.getGroupname();
					// 提交到后台上
					dialog.show();
					String url="http://203.0.113.10:8081/javaServser/service/addservicetrain";
					// The listeners run on the main thread, so they can touch the dialog, toasts
					// and the Activity directly.
					StringRequest request = new StringRequest(Request.Method.POST,
							url,
							new Response.Listener<String>() {
								@Override
								public void onResponse(String response) {
									// Dismissed on both success and error so the wait dialog never
									// stays up after a reply.
									dialog.dismiss();
									Log.i("TAG", "发布培训信息response=" + response);
									if (!TextUtils.isEmpty(response)) {
										// "999" means the session is invalid, "0" means success;
										// any other non-empty reply is only logged and the screen
										// stays open.
										if ("999".equals(response)) {
											Toast.makeText(context, "网络异常，请重新登录",
													Toast.LENGTH_SHORT).show();
										} else if ("0".equals(response)) {
											Toast.makeText(context, "发布成功",
													Toast.LENGTH_SHORT).show();
											// 发布成功后发广播
											Intent intent = new Intent(
													"com.refreshPeixun"
															+ leixinNumber);
											// The action is the refresh prefix plus the type
											// number, e.g. type 2 gives "com.refreshPeixun2", so
											// only receivers for that type are told.
											sendBroadcast(intent);
											finish();
										}
									}
								}
							}, new Response.ErrorListener() {
								@Override
								public void onErrorResponse(VolleyError error) {
									dialog.dismiss();
									Log.i("TAG", "发布培训信息error=" + error.getMessage());
								}
							}) {
						@Override
						protected Map<String, String> getParams() {
							Map<String, String> params = new HashMap<String, String>();
							params.put("content", content);
							Log.i("TAG", "发布培训信息params=" + params);
							return params;
						}
					};
					queue.add(request);
				}	
			}
		});
	}

	/**
	 * 调用照相机 建立新文件，将文件的Uri作为参数传给相机
	 */
	private void cameraMethod(int path) {
		// Prepares an empty temp1.jpg under saveDir and asks the camera to write the full photo
		// there; the request code equals path, so the result arrives in case 2.
		File dir = new File(saveDir);
		if (!dir.exists()) {
			dir.mkdir();
		}
		File file = null;
		if (path == 2) {
			file = new File(saveDir, "temp1.jpg");
		}
		// Deleting first means a photo left from an earlier capture cannot be mistaken for the new
		// one.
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
	 * 选择头像
	 */
	private void initAvatar() {
		ivAvatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CharSequence[] items = { "相机", "相册" };
				// 选择图片来源
				new AlertDialog.Builder(FWPXXXFabuActivity.this)
						.setTitle("选择图片来源")
						.setItems(items, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Item 0 is the camera (request code 2); anything else opens the
								// gallery picker (request code 1).
								if (which == 0) {
									cameraMethod(2);// 调用照相机
								} else {
									Intent i = new Intent(
											Intent.ACTION_PICK,
											android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
									startActivityForResult(i, 1);
								}
							}
						}).create().show();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed pick leaves the current image and avatarString unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				if (requestCode == REQUEST_PICK_IMAGE
						&& resultCode == Activity.RESULT_OK) {
					if (null != data) {
						// Converts the gallery Uri to a file path; a null path keeps the earlier
						// image.
						String picturePath = BitmapUtil.getRealFilePath(this, data.getData());
						if (picturePath == null) {
							break;
						}
						// The full image's string form goes into the post, while the view shows
						// only a reduced bitmap.
						avatarString = BitmapUtil.bitmapToString(picturePath);
						ivAvatar.setImageBitmap(BitmapUtil
								.getSmallBitmap(picturePath));
					}
				}
				break;
			case 2:
				// With EXTRA_OUTPUT set the photo is read from the fixed file rather than from
				// data.
				File file = new File(saveDir, "temp1.jpg");
				if (file != null && file.exists()) {
					avatarString = BitmapUtil.bitmapToString(file
							.getPath());
					ivAvatar.setImageBitmap(BitmapUtil
							.getSmallBitmap(file.getPath()));
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Request code for the gallery pick; it matches case 1 above.
	 */
	private static final int REQUEST_PICK_IMAGE = 1;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stopping the queue ends its dispatch threads along with the screen.
		queue.stop();
	}
}
