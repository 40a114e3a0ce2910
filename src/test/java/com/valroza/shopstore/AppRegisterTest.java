/*
 * Checks under Robolectric that the refresh broadcast makes the app send a register broadcast only
 * once a package named com.tencent.mm with the expected signature is installed. The refresh helper
 * sends the broadcast and drains the main looper, so receivers run before the assertions. The
 * registration helper then scans every broadcast the application has sent and returns the first
 * one with the register action.
 */
package com.valroza.shopstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppRegisterTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void refreshRegistersTheAppOnlyWithAnInstalledWeChat() throws Exception {
        refresh();
        // No such package is installed yet, so the refresh produces no register broadcast.
        assertNull(registration());

        // WeChat is a host program: Robolectric's package manager stands in for it, signed with
        // the certificate that the SDK compares against.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        // setAccessible lets the test read the field whatever its declared access.
        certificate.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature((String) certificate.get(null))};
        shadowOf(app.getPackageManager()).installPackage(weChat);
        refresh();

        assertEquals("weixin://registerapp?appid=YOUR_WECHAT_APP_ID",
                registration().getStringExtra("_mmessage_content"));
    }

    private void refresh() {
        app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        // Broadcasts are delivered on the main looper; without idling it, receivers would not run
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent registration() {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER".equals(intent.getAction())) {
                return intent;
            }
        }
        return null;
    }
}
