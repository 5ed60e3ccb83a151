/*
 * Stand-in for the ShareSDK framework (cn.sharesdk.framework.ShareSDK), a sharing SDK that no
 * registry serves. Sharing goes through Android's own share sheet (see OnekeyShare), which needs
 * no setting up, so initSDK has nothing to do.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
