/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.BaseResp), which no registry
 * serves: WeChat's answer to a request, with its type (1 sign-in, 2 share) and error code.
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseResp {

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;

	public abstract int getType();
}
