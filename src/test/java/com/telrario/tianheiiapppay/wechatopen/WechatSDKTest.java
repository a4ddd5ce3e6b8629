/*
 * Exercises WeChat login and webpage sharing as the game calls them. It reads back the intent the
 * SDK starts to see the request WeChat would receive. It also checks toasts and game events when
 * WeChat is absent, not yet initialised or an old version.
 */
package com.telrario.tianheiiapppay.wechatopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telrario.tianheiiapppay.AppTest;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class WechatSDKTest extends AppTest {

    /**
     * Open SDK version reported by the installed WeChat package; tests that expect login and
     * sharing to succeed install this one.
     */
    private static final int NEW_WECHAT = 0x28000000;

    /**
     * Builds the JSON the game passes to doSdkShareWebpage. Only the scene varies, and the 8x6
     * icon size is later checked on the decoded thumbnail.
     */
    private static String share(int scene) {
        return "{\"webpageUrl\":\"https://example.com/room/7\",\"shareTitle\":\"Join my room\","
                + "\"shareDescription\":\"Room 7\",\"shareIconFile\":\"share_icon.png\","
                + "\"shareIconWidth\":8,\"shareIconHeight\":6,\"scene\":" + scene + "}";
    }

    @Test
    public void loginSendsAuthRequestToWeChat() throws Exception {
        installWeChat(NEW_WECHAT);
        startMain();
        game("initWechatSDK", "wx1234567890");

        game("doWXLogin", null);

        // Rebuilds the auth request from the extras of the started activity, which is how the
        // request is inspected without WeChat running.
        SendAuth.Req req = new SendAuth.Req(nextStarted().getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        assertEquals("wechat_sdk", req.state);
    }

    @Test
    public void loginWithoutWeChatShowsToastAndSendsNothing() {
        // There is no installWeChat call here, so login must stop at the toast and start nothing.
        startMain();
        game("initWechatSDK", "wx1234567890");

        game("doWXLogin", null);

        assertEquals("请安装微信再进行登录操作", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void shareSendsWebpageWithThumbnailToWeChat() throws Exception {
        installWeChat(NEW_WECHAT);
        startMain();
        game("initWechatSDK", "wx1234567890");

        game("doSdkShareWebpage", share(SendMessageToWX.Req.WXSceneSession));

        SendMessageToWX.Req req = new SendMessageToWX.Req(nextStarted().getExtras());
        assertEquals("https://example.com/room/7", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("Join my room", req.message.title);
        assertEquals("Room 7", req.message.description);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        Bitmap thumb = BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
        assertEquals(8, thumb.getWidth());
        assertEquals(6, thumb.getHeight());
        // Only the prefix is fixed, because the rest of the transaction id changes on every call.
        assertTrue(req.transaction.startsWith("webpage"));
        assertEquals(Arrays.asList("init_success_event", "share_success_event"), eventNames());
    }

    @Test
    public void shareFailsBeforeInitAndOnTimelineWithOldWeChat() throws Exception {
        installWeChat(0x21020000);
        startMain();

        // Sharing before initWechatSDK is expected to fail. After init, a timeline share on the
        // older version installed above also fails and starts nothing.
        game("doSdkShareWebpage", share(SendMessageToWX.Req.WXSceneSession));
        game("initWechatSDK", "wx1234567890");
        game("doSdkShareWebpage", share(SendMessageToWX.Req.WXSceneTimeline));

        assertEquals("微信版本过低，请升级微信版本在进行分享", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("share_fail_event", "init_success_event", "share_fail_event"), eventNames());
        assertNull(nextStarted());
    }
}
