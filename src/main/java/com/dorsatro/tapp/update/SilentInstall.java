/*
 * Update checker fixed to SILENT mode, so it only prompts for updates the server does not flag as
 * mandatory.
 */
package com.dorsatro.tapp.update;

import android.content.Context;

/**
 * 启动时检查非强制更新：有新版本时提示，可以以后再说
 */
public class SilentInstall extends UpdateManager {

	public SilentInstall(Context context) {
		super(context, SILENT);
	}
}
