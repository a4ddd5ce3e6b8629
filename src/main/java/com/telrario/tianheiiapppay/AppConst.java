/*
 * Process-wide static state that lets the game screen, the WeChat app id, a pending auth code and
 * the voice-call flag be reached without passing references.
 */
package com.telrario.tianheiiapppay;

import com.telrario.zlstools.BuildConfig;

public class AppConst {

    public static MainActivity MAIN_ACTIVITY = null; //游戏主界面

    public static String APP_ID = null; //微信开放平台 appId

    public static String AUTH_CODE = null; //游戏启动前收到的微信授权码

    public static boolean mCallEnd = true; //语音通话是否已结束

    public static final String APP_PACKAGE_NAME = BuildConfig.APPLICATION_ID;
}
