/*
 * Asks the server for the latest version, compares it with the installed versionCode, then leads
 * the user through a prompt, a download with a progress bar, and installation. checkUpdate starts
 * the chain: the response listener calls showNoticeDialog, whose button calls showDownloadDialog,
 * which starts a worker thread running downloadApk. That thread posts progress and the final
 * result back through mHandler. apkUrl, mProgress and mDownloadDialog are each set by an earlier
 * step before a later step reads them. The mode decides which responses open a dialog and whether
 * errors or "up to date" are reported.
 */
package com.dorsatro.tapp.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorsatro.tapp.R;
import com.dorsatro.tapp.util.Md5Util;

/**
 * 版本更新：向服务器查询当前版本，比本机新时提示更新，下载安装包后安装。
 * 服务器返回：版本号,版本名称,安装包路径,是否强制更新（1 强制）
 */
public class UpdateManager {
	/** 手动检查（关于页面）：没有新版本时提示 */
	static final int MANUAL = 0;
	/** 启动时检查非强制更新 */
	static final int SILENT = 1;
	/** 启动时检查强制更新 */
	static final int FORCE = 2;

	private Context mContext;
	private int mode;
	private RequestQueue mQueue;
	private String apkUrl;
	private ProgressBar mProgress;
	private AlertDialog mDownloadDialog;
	/**
	 * Written on the main thread by the cancel button and polled by the download thread before
	 * each read. Once it is true the loop stops and the failure toast is suppressed.
	 */
	private boolean cancelUpdate = false;
	/**
	 * Bound to the main looper so the download thread can touch the progress bar and dialogs,
	 * which must be changed on the UI thread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public UpdateManager(Context context) {
		this(context, MANUAL);
	}

	UpdateManager(Context context, int mode) {
		this.mContext = context;
		this.mode = mode;
		// Each instance creates its own Volley request queue.
		mQueue = Volley.newRequestQueue(context);
	}

	/**
	 * 检查更新
	 */
	public void checkUpdate() {
		String url = "http://203.0.113.10:8081/javaServser/userinfo/queryversion";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// The response is expected as "code,name,path,flag". For example
						// "12,2.1,/apk/tapp.apk,1" means version code 12, name 2.1, a relative
						// path, and a forced update. Fewer than four fields is treated like no
						// newer version.
						String[] re = response.split(",");
						if (re.length >= 4 && Integer.parseInt(re[0]) > getVersionCode()) {
							boolean force = "1".equals(re[3]);
							// MANUAL shows any newer version. Otherwise the dialog appears only
							// when the mode and the flag agree: FORCE with flag "1", or SILENT
							// with any other flag. For example SILENT with flag "1" shows nothing,
							// leaving that update to the forced checker.
							if (mode == MANUAL || (mode == FORCE) == force) {
								// NewUrl prefixes the server host when the path is relative.
								apkUrl = Md5Util.NewUrl(re[2]);
								showNoticeDialog(re[1], force);
							}
						} else if (mode == MANUAL) {
							Toast.makeText(mContext, "已是最新版本", Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (mode == MANUAL) {
							Toast.makeText(mContext, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
						}
					}
				});
		mQueue.add(request);
	}

	private int getVersionCode() {
		try {
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			// Any lookup failure counts as version 0, so every server version above 0 then looks
			// newer.
			return 0;
		}
	}

	/**
	 * 提示更新；强制更新时不能取消
	 */
	private void showNoticeDialog(String versionName, final boolean force) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.update_dialog, null);
		((TextView) v.findViewById(R.id.tv_update_dialog_content)).setText("发现新版本" + versionName + "，是否更新？");
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setTitle("软件更新").setView(v)
				.setCancelable(!force)
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						showDownloadDialog(force);
					}
				});
		if (!force) {
			builder.setNegativeButton("以后再说", null);
		}
		builder.show();
	}

	/**
	 * 下载进度
	 */
	private void showDownloadDialog(boolean force) {
		View v = LayoutInflater.from(mContext).inflate(R.layout.softupdate_progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.pb_update_progress);
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext).setTitle("正在更新").setView(v)
				.setCancelable(false);
		if (!force) {
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					cancelUpdate = true;
				}
			});
		}
		// mDownloadDialog must be assigned before the thread starts, because downloadApk dismisses
		// it at the end.
		mDownloadDialog = builder.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				downloadApk();
			}
		}).start();
	}

	private void downloadApk() {
		// Saved in the app's external files directory under a fixed name, so each download
		// overwrites the previous file.
		final File apkFile = new File(mContext.getExternalFilesDir(null), "tapp.apk");
		boolean done = false;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(apkUrl).openConnection();
			conn.connect();
			final int length = conn.getContentLength();
			InputStream is = conn.getInputStream();
			FileOutputStream fos = new FileOutputStream(apkFile);
			byte[] buf = new byte[4096];
			int count = 0;
			int n;
			// The flag is checked before every read, so a cancel stops the download within one
			// more 4096-byte chunk.
			while (!cancelUpdate && (n = is.read(buf)) > 0) {
				fos.write(buf, 0, n);
				count += n;
				// The long multiply keeps count*100 from overflowing int on large files. For
				// example 1,048,576 of 4,194,304 bytes gives 25. When the length is unknown (-1),
				// progress stays 0.
				final int progress = length > 0 ? (int) (count * 100L / length) : 0;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mProgress.setProgress(progress);
					}
				});
			}
			fos.close();
			is.close();
			// A download counts as done only if it was not cancelled and the file matches this
			// app's package name and signatures. A partial file left by a cancel is never
			// installed.
			done = !cancelUpdate && isSignedLikeInstalled(apkFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Copied into a final local so the posted Runnable can read it.
		final boolean ok = done;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				mDownloadDialog.dismiss();
				if (ok) {
					installApk(apkFile);
				} else if (!cancelUpdate) {
					Toast.makeText(mContext, "下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * 安装包须与本机已安装版本同包名、同签名
	 */
	private boolean isSignedLikeInstalled(File apkFile) {
		try {
			PackageManager pm = mContext.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
			PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
			// All of these must hold: the archive parses, its package name equals this app's, its
			// signature array is non-empty, and that array equals the installed app's element by
			// element in the same order.
			return archive != null && mContext.getPackageName().equals(archive.packageName)
					&& archive.signatures != null && archive.signatures.length > 0
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 安装下载的安装包
	 */
	private void installApk(File apkFile) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// NEW_TASK is needed because mContext may not be an Activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(i);
	}
}
