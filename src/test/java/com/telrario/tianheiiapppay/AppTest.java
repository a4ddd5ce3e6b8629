package com.telrario.tianheiiapppay;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.telrario.tianheiiapppay.wechatopen.WechatSDK;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Starts the app as a user does and plays WeChat's part; the app's statics are reset per test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void resetApp() {
        AppConst.MAIN_ACTIVITY = null;
        AppConst.APP_ID = null;
        AppConst.AUTH_CODE = null;
        WechatSDK.WECHAT_ENGINE = null;
        com.telrario.tianheiiapppay.util.AppConst.SHARE_INFO = null;
    }

    protected static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The game side calls one of the functions that MainActivity registered. */
    protected static void game(String function, String message) {
        AppConst.MAIN_ACTIVITY.getLauncher().callFromGame(function, message);
    }

    /** The names of the events that the game got, in order. */
    protected static List<String> eventNames() {
        List<String> names = new ArrayList<>();
        for (String[] event : AppConst.MAIN_ACTIVITY.getLauncher().events) {
            names.add(event[0]);
        }
        return names;
    }

    /** The message of the last event that the game got. */
    protected static String lastMessage() {
        List<String[]> events = AppConst.MAIN_ACTIVITY.getLauncher().events;
        return events.get(events.size() - 1)[1];
    }

    /** Installs WeChat with its signing certificate and the given open SDK version. */
    protected static void installWeChat(int openSdkVersion) throws Exception {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) signature.get(null))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", openSdkVersion);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The next activity start that the app made, such as a request to WeChat. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
