/*
 * Opens the app through a room deep link and checks that its query parameters reach the game as
 * JSON, whether the game is already running or starts later.
 */
package com.telrario.tianheiiapppay.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.telrario.tianheiiapppay.AppTest;
import com.telrario.tianheiiapppay.MainActivity;
import com.telrario.tianheiiapppay.util.AppConst;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class OpenAppActivityTest extends AppTest {

    private static OpenAppActivity openLink() {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("zlstools://room?serverId=s1&roomId=r22&password=p333"));
        // Only create() runs, and that is enough for the activity to handle the link and finish.
        return Robolectric.buildActivity(OpenAppActivity.class, link).create().get();
    }

    @Test
    public void roomLinkReachesTheRunningGameAndOpensTheApp() throws Exception {
        startMain();

        OpenAppActivity activity = openLink();

        assertEquals(Arrays.asList("share_info_event"), eventNames());
        JSONObject info = new JSONObject(lastMessage());
        assertEquals("s1", info.getString("serverId"));
        assertEquals("r22", info.getString("roomId"));
        assertEquals("p333", info.getString("password"));
        // The same JSON is also kept in SHARE_INFO, which MainActivity replays at start.
        assertEquals(lastMessage(), AppConst.SHARE_INFO);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void roomLinkBeforeTheAppRanReachesTheGameAtStart() {
        // MainActivity has not started yet, so the link can only be stored; the event appears once
        // startMain replays SHARE_INFO.
        openLink();

        startMain();

        assertEquals(Arrays.asList("share_info_event"), eventNames());
        assertEquals(AppConst.SHARE_INFO, lastMessage());
    }
}
