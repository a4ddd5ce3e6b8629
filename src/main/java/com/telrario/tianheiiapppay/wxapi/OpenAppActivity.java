/*
 * Turns a VIEW link into join information and then opens the app. In onCreate it reads the
 * serverId, roomId and password query parameters from the link's URI and packs them into a JSON
 * string. If AppConst.MAIN_ACTIVITY is set, that string goes to its launcher as
 * "share_info_event"; it is also stored in the util package's AppConst.SHARE_INFO. The activity
 * then starts the launch activity of the package in util AppConst.APP_PACKAGE_NAME and finishes,
 * so it never shows a screen of its own.
 */
package com.telrario.tianheiiapppay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.telrario.tianheiiapppay.AppConst;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenAppActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("OpenAppActivity", "*******************OpenAppActivity aaa");
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Log.i("OpenAppActivity", "*******************OpenAppActivity bbb");
        // Other actions, or a VIEW intent without data, skip parsing and go straight to opening
        // the app.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Log.i("OpenAppActivity", "*******************OpenAppActivity ccc");
            Uri uri = intent.getData();
            Log.i("OpenAppActivity", "*******************OpenAppActivity ddd");
            if (uri != null) {
                Log.i("OpenAppActivity", "*******************OpenAppActivity eee");
                JSONObject obj = new JSONObject();
                try {
                    Log.i("OpenAppActivity", "*******************OpenAppActivity fff");
                    // getQueryParameter gives null for an absent parameter, and JSONObject.put
                    // with null removes the key. So a link with only serverId=7 yields
                    // {"serverId":"7"}.
                    obj.put("serverId", uri.getQueryParameter("serverId"));
                    obj.put("roomId", uri.getQueryParameter("roomId"));
                    obj.put("password", uri.getQueryParameter("password"));

                    Log.i("OpenAppActivity", "*******************OpenAppActivity ggg");

                    String shareInfo = obj.toString();
                    // The event is sent only while a main activity is set, but SHARE_INFO is
                    // written either way, so the value is kept even when no main activity exists
                    // yet.
                    if (AppConst.MAIN_ACTIVITY != null){
                        AppConst.MAIN_ACTIVITY.getLauncher().callExternalInterface("share_info_event", shareInfo);
                    }

                    Log.i("OpenAppActivity", "*******************OpenAppActivity shareInfo received");

                    com.telrario.tianheiiapppay.util.AppConst.SHARE_INFO = shareInfo;

                    Log.i("OpenAppActivity", "*******************OpenAppActivity hhh");
                } catch (JSONException e) {

                }

            }
        }

        Log.i("OpenAppActivity", "*******************OpenAppActivity iii");
        Intent launchIntent = getPackageManager()
                .getLaunchIntentForPackage(com.telrario.tianheiiapppay.util.AppConst.APP_PACKAGE_NAME);
        Log.i("OpenAppActivity", "*******************OpenAppActivity jjj");
        // A null intent means the package has no launchable activity on this device, so a toast
        // asks the user to install the app.
        if(launchIntent!=null){
            Log.i("OpenAppActivity", "*******************OpenAppActivity kkk");
            startActivity(launchIntent);
        }else{
            Log.i("OpenAppActivity", "*******************OpenAppActivity lll");
            Toast.makeText(getApplicationContext(), "哟，赶紧下载安装这个APP吧", Toast.LENGTH_LONG).show();
        }

        finish();
    }

}
