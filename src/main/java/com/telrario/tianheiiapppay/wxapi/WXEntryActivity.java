/*
 * Receives callbacks from the WeChat Open SDK. onCreate and onNewIntent pass the incoming intent
 * to an IWXAPI built with AppConst.APP_ID, which calls back onReq or onResp. A successful SendAuth
 * response's code goes to the main activity's launcher as "auth_complete_event", or is held in
 * AppConst.AUTH_CODE when no main activity is set. Denied, cancelled or failed logins only show a
 * toast. A show-message request from WeChat opens the app's launch activity, and every path ends
 * in finish().
 */
package com.telrario.tianheiiapppay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.telrario.tianheiiapppay.AppConst;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate; onNewIntent uses it without a null check, so it depends on onCreate
     * having run first.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The false argument turns off the SDK's app-signature check for this instance.
        api = WXAPIFactory.createWXAPI(this, AppConst.APP_ID, false);

        // Errors from handling the first intent are only printed; onNewIntent has no such guard.
        try {
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached whether or not handleIntent threw, so the activity closes even when the intent
        // could not be parsed.
        finish();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this newer intent instead
        // of the one from onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                finish();

                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:

                // The cast holds because this request type is the SDK's show-message request.
                goToShowMsg((ShowMessageFromWX.Req) req);
                finish();

                break;
            default:
                break;
        }

        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.i("WXEntryActivity", "*******************onResp aaa");
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH: {
                // The cast holds because this response type is the SDK's auth response.
                SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                Log.i("WXEntryActivity", "*******************onResp bbb");
                // ERR_OK is the only branch that uses authResp.code; every other result code just
                // shows a toast.
                if (authResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    Log.i("WXEntryActivity", "*******************onResp success");
                    Toast.makeText(WXEntryActivity.this, "用户同意授权", Toast.LENGTH_SHORT).show();

                    // Before the game has started (say, the process was recreated while the user
                    // was in WeChat) the code waits in AUTH_CODE for MainActivity's start.
                    if (AppConst.MAIN_ACTIVITY != null) {
                        AppConst.MAIN_ACTIVITY.getLauncher().callExternalInterface("auth_complete_event", authResp.code);
                    } else {
                        AppConst.AUTH_CODE = authResp.code;
                    }
                } else if (baseResp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                    // authResp and baseResp are the same object, so this reads the same errCode.
                    Log.i("WXEntryActivity", "*******************onResp errCode ERR_AUTH_DENIED");
                    Toast.makeText(WXEntryActivity.this, "用户拒绝授权", Toast.LENGTH_SHORT).show();
                } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    Log.i("WXEntryActivity", "*******************onResp errCode ERR_USER_CANCEL");
                    Toast.makeText(WXEntryActivity.this, "用户取消授权", Toast.LENGTH_SHORT).show();
                } else {
                    Log.i("WXEntryActivity", "*******************onResp authResp fail");
                    Toast.makeText(WXEntryActivity.this, "用户授权失败", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            // Responses of any other type are ignored, and the activity closes.
            default:
                break;
        }

        finish();
    }

    private void goToShowMsg(ShowMessageFromWX.Req showReq) {
        Log.i("WXEntryActivity", "*******************goToShowMsg aaa");
        // Uses the top-level AppConst.APP_PACKAGE_NAME, not the util one that OpenAppActivity
        // reads. A null result means nothing is launchable and a toast is shown.
        Intent launchIntent = getPackageManager().getLaunchIntentForPackage(AppConst.APP_PACKAGE_NAME);
        if(launchIntent!=null){
            startActivity(launchIntent);
        }else{
            Toast.makeText(getApplicationContext(), "哟，赶紧下载安装这个APP吧", Toast.LENGTH_LONG).show();
        }
    }
}
