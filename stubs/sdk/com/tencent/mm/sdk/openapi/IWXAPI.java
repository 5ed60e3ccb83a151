/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.IWXAPI), which no registry serves
 * and which needs the WeChat app: the app's side of talking to WeChat. See WXAPIFactory.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
