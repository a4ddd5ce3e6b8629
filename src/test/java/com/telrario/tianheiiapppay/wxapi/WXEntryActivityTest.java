/*
 * Plays WeChat calling back into the app's entry activity with an auth response or a show-message
 * request. It checks that the code reaches the game, that a cancel shows a toast and that the
 * activity finishes.
 */
package com.telrario.tianheiiapppay.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.telrario.tianheiiapppay.AppTest;
import com.telrario.tianheiiapppay.MainActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class WXEntryActivityTest extends AppTest {

    /** WeChat opens the app's entry activity with a response or request, as WeChat builds it. */
    private static WXEntryActivity openFromWeChat(Bundle bundle) {
        // MMessageActV2.send is the SDK's own sender, so the intent carries the extras WeChat
        // would set. The test captures that intent from the started activities and launches the
        // entry activity with it.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.telrario.zlstools";
        args.targetClassName = "com.telrario.zlstools.wxapi.WXEntryActivity";
        args.bundle = bundle;
        args.launchMode = 1;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent intent = nextStarted();
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
    }

    /**
     * Serialises an auth response. The code and state are fixed and only errCode varies; the state
     * matches the one the login request sets.
     */
    private static Bundle authResponse(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = "auth-code-1";
        resp.state = "wechat_sdk";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        return bundle;
    }

    @Test
    public void authResponseGivesTheGameTheCodeOrAToast() {
        startMain();
        game("initWechatSDK", "wx1234567890");

        WXEntryActivity ok = openFromWeChat(authResponse(BaseResp.ErrCode.ERR_OK));
        assertEquals("auth-code-1", lastMessage());
        assertTrue(ok.isFinishing());

        // A cancelled response must not send an event, so the event list still ends with
        // auth_complete_event.
        WXEntryActivity cancelled = openFromWeChat(authResponse(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("用户取消授权", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());
        assertEquals(Arrays.asList("init_success_event", "auth_complete_event"), eventNames());
    }

    @Test
    public void authCodeThatArrivesBeforeTheGameStartsReachesItAtStart() {
        // No launcher exists before startMain, so the code is expected to be held and then
        // delivered as auth_complete_event at start.
        WXEntryActivity ok = openFromWeChat(authResponse(BaseResp.ErrCode.ERR_OK));
        assertTrue(ok.isFinishing());

        startMain();

        assertEquals(Arrays.asList("auth_complete_event"), eventNames());
        assertEquals("auth-code-1", lastMessage());
    }

    @Test
    public void showMessageRequestOpensTheApp() {
        // A show-message request from WeChat carries a text message, and the app is expected to
        // bring up MainActivity in response.
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage(new WXTextObject("room 7"));
        Bundle bundle = new Bundle();
        req.toBundle(bundle);

        openFromWeChat(bundle);

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
