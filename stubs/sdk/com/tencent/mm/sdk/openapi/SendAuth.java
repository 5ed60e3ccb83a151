/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.SendAuth), which no registry
 * serves: the WeChat sign-in request and its answer (the code in token).
 */
package com.tencent.mm.sdk.openapi;

public final class SendAuth {

	public static class Req extends BaseReq {
		public String scope;
		public String state;
	}

	public static class Resp extends BaseResp {
		public String token;

		@Override
		public int getType() {
			return 1;
		}
	}
}
