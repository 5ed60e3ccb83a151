/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.IWXAPIEventHandler), which no
 * registry serves: receives what WeChat sends back, through IWXAPI.handleIntent.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {

	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
