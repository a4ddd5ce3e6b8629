/*
 * Calls the voice engine's event handler directly and checks what reaches the game: the call-end
 * flag, the event names in order, and JSON or plain messages.
 */
package com.telrario.tianheiiapppay.wechatopen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.telrario.tianheiiapppay.AppConst;
import com.telrario.tianheiiapppay.AppTest;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.IRtcEngineEventHandler.AudioVolumeInfo;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Arrays;

/** The test plays the voice engine's part by calling the handler's callbacks. */
public class WechatEngineEventHandlerTest extends AppTest {

    /**
     * The handler is a static field, so every test shares one instance. Each test runs startMain
     * first so that the launcher eventNames reads exists.
     */
    private final IRtcEngineEventHandler engine = WechatEngineEventHandler.mRtcEventHandler;

    @Test
    public void joinClearsCallEndAndReachesTheGame() throws Exception {
        startMain();
        // Set to true first, so the assertion proves that the join callback clears it.
        AppConst.mCallEnd = true;

        engine.onJoinChannelSuccess("room-7", 42, 300);

        assertFalse(AppConst.mCallEnd);
        assertEquals(Arrays.asList(WechatDefinitionEventName.MUSIC_JOIN_CHANNEL_SUCCESS_EVENT), eventNames());
        JSONObject jo = new JSONObject(lastMessage());
        assertEquals("room-7", jo.getString("channel"));
        assertEquals(42, jo.getInt("uid"));
        assertEquals(300, jo.getInt("elapsed"));
    }

    @Test
    public void volumeWithRemoteFirstSpeakerSendsEmptyJson() {
        startMain();
        AudioVolumeInfo remote = new AudioVolumeInfo();
        remote.uid = 42;

        // The only speaker has a nonzero uid, and the game is expected to get "{}" for it.
        engine.onAudioVolumeIndication(new AudioVolumeInfo[]{remote}, 80);

        assertEquals("{}", lastMessage());
    }

    @Test
    public void audioMixingSendsStateOrError() {
        startMain();

        engine.onAudioMixingStateChanged(710, 0);
        assertEquals("710", lastMessage());
        // A nonzero error code (701) replaces the state (714) as the message and switches the
        // event name.
        engine.onAudioMixingStateChanged(714, 701);
        assertEquals("701", lastMessage());

        assertEquals(Arrays.asList("playSongState", "playSongError"), eventNames());
    }
}
