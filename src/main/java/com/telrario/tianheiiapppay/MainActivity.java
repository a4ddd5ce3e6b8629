/*
 * Starts the game launcher and registers the WeChat functions the game can call. It then replays
 * any room link or auth code that arrived before launch as game events.
 */
package com.telrario.tianheiiapppay;

import android.app.Activity;
import android.os.Bundle;

import com.telrario.tianheiiapppay.wechatopen.WechatSDK;

import launcher.GameLauncher;

public class MainActivity extends Activity {

    private GameLauncher launcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published first so that code outside this activity can reach the launcher through the
        // static field.
        AppConst.MAIN_ACTIVITY = this;

        launcher = new GameLauncher();
        WechatSDK wechatSDK = new WechatSDK();
        launcher.setExternalInterface("initWechatSDK", wechatSDK::initWechatSDK);
        launcher.setExternalInterface("doWXLogin", message -> wechatSDK.doWXLogin());
        launcher.setExternalInterface("doSdkShareWebpage", wechatSDK::doSdkShareWebpage);

        // 应用启动前收到的房间链接
        String shareInfo = com.telrario.tianheiiapppay.util.AppConst.SHARE_INFO;
        if (shareInfo != null) {
            launcher.callExternalInterface("share_info_event", shareInfo);
        }
        if (AppConst.AUTH_CODE != null) {
            launcher.callExternalInterface("auth_complete_event", AppConst.AUTH_CODE);
            // Cleared after delivery so that a later recreation of the activity does not send the
            // same code again; the room link is not cleared.
            AppConst.AUTH_CODE = null;
        }
    }

    public GameLauncher getLauncher() {
        return launcher;
    }
}
