/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk.openapi.WXAPIFactory), which no registry
 * serves and which needs the WeChat app. WeChat sign-in and sharing are outside services that are
 * not rebuilt: registerApp answers yes, sendReq reports that WeChat is not installed (a toast,
 * false), and handleIntent hands the handler the answer that an intent from WeChat carries.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public class WXAPIFactory {

	/**
	 * appId and checkSignature go unused here; the WeChat SDK keeps the id and may check WeChat's
	 * signature.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new StandInAPI(context);
	}

	private static class StandInAPI implements IWXAPI {

		private final Context context;

		StandInAPI(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
			return false;
		}

		/** The answer's extras: _wxapi_command_type, _wxapi_baseresp_errcode, _wxapi_sendauth_resp_token. */
		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			Bundle extras = intent == null ? null : intent.getExtras();
			final int type = extras == null ? 0 : extras.getInt("_wxapi_command_type", 0);
			if (type == 0) {
				return false;
			}
			BaseResp resp;
			if (type == 1) {
				SendAuth.Resp auth = new SendAuth.Resp();
				auth.token = extras.getString("_wxapi_sendauth_resp_token");
				resp = auth;
			} else {
				resp = new BaseResp() {
					@Override
					public int getType() {
						return type;
					}
				};
			}
			resp.errCode = extras.getInt("_wxapi_baseresp_errcode", BaseResp.ErrCode.ERR_OK);
			handler.onResp(resp);
			return true;
		}
	}
}
