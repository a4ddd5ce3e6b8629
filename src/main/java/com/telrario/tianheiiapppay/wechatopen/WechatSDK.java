/*
 * Wraps the WeChat Open SDK. initWechatSDK creates and registers the shared IWXAPI, and doWXLogin
 * and doSdkShareWebpage only act once it exists. Results go back through the launcher's
 * callExternalInterface under literal event names. Toasts appear on AppConst.MAIN_ACTIVITY when
 * WeChat is missing or too old. Login only hands an auth request to WeChat and reports nothing
 * here. Sharing parses a JSON argument, builds a webpage message with a scaled thumbnail, and
 * reports success or failure.
 */
package com.telrario.tianheiiapppay.wechatopen;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.telrario.tianheiiapppay.AppConst;
import com.telrario.tianheiiapppay.util.Util;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatSDK {


    /**
     * The field is static, so every WechatSDK instance shares it. It stays null until
     * initWechatSDK creates it, and login and share both test for null before use.
     */
    public static IWXAPI WECHAT_ENGINE = null; //微信开放平台引擎

    //初始化微信SDK
    public void initWechatSDK(String appId) {
        // The value is stored even when null, so AppConst.APP_ID always reflects the latest call.
        AppConst.APP_ID = appId;

        try {
            if (AppConst.APP_ID != null) {
                // The third argument asks the SDK to check the app's signature. If creation or
                // registerApp throws, the success event is skipped and the catch only logs, so the
                // caller receives neither init event.
                WECHAT_ENGINE = WXAPIFactory.createWXAPI(AppConst.MAIN_ACTIVITY, AppConst.APP_ID, true);
                WECHAT_ENGINE.registerApp(AppConst.APP_ID);
                AppConst.MAIN_ACTIVITY.getLauncher().callExternalInterface("init_success_event", "初始化成功");
            } else {

                Log.i("WechatSDK", "*******************initWechatSDK APP_ID is null");
                AppConst.MAIN_ACTIVITY.getLauncher().callExternalInterface("init_fail_appid_null_event", "appId null");

            }
        } catch (Exception e) {
            Log.e("initWechatSDK", "error:" + e);
            e.printStackTrace();
        }

    }

    //微信登录
    public void doWXLogin() {

        try {
            if (null != WECHAT_ENGINE) {
                if (WECHAT_ENGINE.isWXAppInstalled()) {

                    SendAuth.Req req = new SendAuth.Req();
                    // snsapi_userinfo asks for the user's profile scope. The fixed state string is
                    // echoed back by WeChat in its auth response.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk";
                    WECHAT_ENGINE.sendReq(req);
                } else {
                    // Unlike sharing, a missing WeChat app during login only shows a toast; no
                    // event is sent.
                    Toast.makeText(AppConst.MAIN_ACTIVITY, "请安装微信再进行登录操作", Toast.LENGTH_SHORT).show();
                    Log.i("WechatSDK", "*******************doWXLogin ccc");
                }
            } else {
                // Without a prior initWechatSDK, login does nothing beyond this log line.
                Log.i("WechatSDK", "*******************doWXLogin WECHAT_ENGINE is null");
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //微信分享网页
    public void doSdkShareWebpage(String str) {

        try {
            if (null != WECHAT_ENGINE) {
                Log.i("MainActivity", "*******************doSdkShareWebpage bbb");
                if (WECHAT_ENGINE.isWXAppInstalled()) {
                    Log.i("MainActivity", "*******************doSdkShareWebpage ccc");
                    String webpageUrl = "";
                    String shareTitle = "";
                    String shareDescription = "";
                    String shareIconFile = "";
                    int shareIconWidth = 0;
                    int shareIconHeight = 0;
                    // These defaults survive whenever parsing stops early, because getString and
                    // getInt throw at the first missing key and the fields after it keep their
                    // defaults. For example, with no "shareIconWidth", width and height stay 0 and
                    // scene stays 1. The thumbnail step then throws, and share_fail_event is sent.
                    int scene = 1; //0代表好友  1代表朋友圈

                    try {
                        JSONObject jo = new JSONObject(str);

                        webpageUrl = jo.getString("webpageUrl");
                        shareTitle = jo.getString("shareTitle");
                        shareDescription = jo.getString("shareDescription");
                        shareIconFile = jo.getString("shareIconFile");
                        shareIconWidth = jo.getInt("shareIconWidth");
                        shareIconHeight = jo.getInt("shareIconHeight");
                        // scene goes unchanged into req.scene. In the SDK's constants, 0 is a
                        // friend chat and 1 is the timeline.
                        scene = jo.getInt("scene");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    //微信版本过低时不支持分享到朋友圈
                    if (scene == SendMessageToWX.Req.WXSceneTimeline && WECHAT_ENGINE.getWXAppSupportAPI() < Build.TIMELINE_SUPPORTED_SDK_INT) {
                        // Timeline shares are refused when the installed WeChat reports an API
                        // level below TIMELINE_SUPPORTED_SDK_INT. Scene 0 shares skip this check.
                        Log.i("MainActivity", "*******************doSdkShareWebpage iii");
                        Toast.makeText(AppConst.MAIN_ACTIVITY, "微信版本过低，请升级微信版本在进行分享", Toast.LENGTH_SHORT).show();
                        AppConst.MAIN_ACTIVITY.getLauncher().callExternalInterface("share_fail_event", "分享失败");
                    } else {
                        Log.i("MainActivity", "*******************doSdkShareWebpage ddd");
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = webpageUrl;
                        Log.i("MainActivity", "*******************doSdkShareWebpage eee");
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = shareTitle;
                        msg.description = shareDescription;
                        // A missing icon file or a width or height of 0 throws here or in
                        // createScaledBitmap. The outer catch then sends share_fail_event.
                        Bitmap bmp = com.telrario.tianheiiapppay.util.AppConst.getImageFromAssetsFile(AppConst.MAIN_ACTIVITY.getBaseContext(), shareIconFile);

                        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, shareIconWidth, shareIconHeight, true); //缩放到指定宽高

                        // At the icon's own size createScaledBitmap returns bmp itself, which the
                        // thumbnail still needs; otherwise bmp is recycled as soon as the copy exists.
                        if (thumbBmp != bmp) {
                            bmp.recycle();
                        }
                        msg.thumbData = Util.bmpToByteArray(thumbBmp, true);  //设置缩略图
                        Log.i("MainActivity", "*******************doSdkShareWebpage fff");
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = com.telrario.tianheiiapppay.util.AppConst.buildTransaction("webpage");
                        req.message = msg;
                        req.scene = scene;
                        Log.i("MainActivity", "*******************doSdkShareWebpage ggg");
                        WECHAT_ENGINE.sendReq(req);
                        // Success is reported as soon as sendReq returns without throwing; it does
                        // not wait for WeChat's outcome.
                        AppConst.MAIN_ACTIVITY.getLauncher().callExternalInterface("share_success_event", "分享成功");
                        Log.i("MainActivity", "*******************doSdkShareWebpage hhh");
                    }


                } else {
                    if (!WECHAT_ENGINE.isWXAppInstalled()) {
                        Log.i("MainActivity", "*******************doSdkShareWebpage jjj");
                        // This branch shows the install prompt and reports share_fail_event.
                        Toast.makeText(AppConst.MAIN_ACTIVITY, "请安装微信在进行分享", Toast.LENGTH_SHORT).show();
                        AppConst.MAIN_ACTIVITY.getLauncher().callExternalInterface("share_fail_event", "分享失败");
                    }
                }
            } else {
                Log.i("MainActivity", "*******************doSdkShareWebpage lll");
                // When the engine was never created, sharing fails at once with share_fail_event.
                AppConst.MAIN_ACTIVITY.getLauncher().callExternalInterface("share_fail_event", "分享失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from parsing, bitmap work or sending ends here as share_fail_event,
            // including the icon failures described above.
            AppConst.MAIN_ACTIVITY.getLauncher().callExternalInterface("share_fail_event", "分享失败");
        }

    }
}
