/*
 * Receives broadcasts and, on each one, creates a WeChat API handle for the given context and
 * registers the app ID with it.
 */
package com.valroza.shopstore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// A null ID at creation leaves the ID to be supplied by the registerApp call below.
		final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);

// 将该app注册到微信
		msgApi.registerApp("YOUR_WECHAT_APP_ID");
		
	}
}
