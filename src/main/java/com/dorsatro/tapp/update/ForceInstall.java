/*
 * Update checker fixed to FORCE mode, so it only prompts for updates the server flags as
 * mandatory.
 */
package com.dorsatro.tapp.update;

import android.content.Context;

/**
 * 启动时检查强制更新：有新版本时必须更新
 */
public class ForceInstall extends UpdateManager {

	public ForceInstall(Context context) {
		super(context, FORCE);
	}
}
