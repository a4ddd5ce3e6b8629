/*
 * Forwards Agora RTC engine callbacks to the launcher's callExternalInterface. Each call pairs a
 * music_ event name from WechatDefinitionEventName with a JSON string built from the callback's
 * arguments. Each JSON callback builds a JSONObject and ignores any JSONException from put, then
 * sends the event anyway, so a failed put yields a payload without that key rather than no event.
 * Join and rejoin also reset the shared AppConst.mCallEnd flag to false. Audio mixing is the
 * exception: it sends bare decimal strings under literal names instead of JSON.
 */
package com.telrario.tianheiiapppay.wechatopen;

import android.util.Log;

import com.telrario.tianheiiapppay.AppConst;

import io.agora.rtc.IRtcEngineEventHandler;

import org.json.JSONException;
import org.json.JSONObject;

//语音引擎事件回调
public class WechatEngineEventHandler {

    /**
     * This is one shared static instance. Every callback reaches the UI through
     * AppConst.MAIN_ACTIVITY, so that field must be set before the engine raises any event, or the
     * call throws NullPointerException.
     */
    public static final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onUserOffline(int uid, int reason) {
            Log.i("AgoraEngineEventHandler", "*******************onUserOffline aaa");
            JSONObject jo = new JSONObject();
            try {
                // For uid 1234 and reason 0, the payload carries both as plain ints:
                // {"uid":1234,"reason":0}.
                jo.put("uid", uid);
                jo.put("reason", reason);
            } catch (JSONException e) {
            }
            AppConst.MAIN_ACTIVITY.getLauncher().callExternalInterface(
                    WechatDefinitionEventName.MUSIC_USER_OFFLINE_EVENT, jo.toString());
        }


        @Override
        public void onUserJoined(int uid, int elapsed) {
            Log.i("AgoraEngineEventHandler", "*******************onUserJoined aaa");
            super.onUserJoined(uid, elapsed);
            JSONObject jo = new JSONObject();
            try {
                jo.put("uid", uid);
                jo.put("elapsed", elapsed);
            } catch (JSONException e) {
            }
            AppConst.MAIN_ACTIVITY.getLauncher().callExternalInterface(
                    WechatDefinitionEventName.MUSIC_USER_JOINED_EVENT, jo.toString());
        }


        @Override
        public void onRemoteAudioStateChanged(int uid, int state, int reason, int elapsed) {
            Log.i("AgoraEngineEventHandler", "*******************onRemoteAudioStateChanged aaa");
            JSONObject jo = new JSONObject();
            try {
                jo.put("uid", uid);
                jo.put("state", state);
                jo.put("reason", reason);
                jo.put("elapsed", elapsed);
            } catch (JSONException e) {
            }
            AppConst.MAIN_ACTIVITY.getLauncher().callExternalInterface(
                    WechatDefinitionEventName.MUSIC_REMOTE_AUDIO_STATE_CHANGED_EVENT, jo.toString());
        }


        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            Log.i("AgoraEngineEventHandler", "*******************onJoinChannelSuccess aaa");
            super.onJoinChannelSuccess(channel, uid, elapsed);


            // The flag is cleared before the event goes out, so it is already false by the time
            // the join is reported.
            AppConst.mCallEnd = false;

            JSONObject jo = new JSONObject();
            try {
                jo.put("channel", channel);
                jo.put("uid", uid);
                jo.put("elapsed", elapsed);
            } catch (JSONException e) {
            }
            Log.i("AgoraEngineEventHandler", "*******************onJoinChannelSuccess bbb");
            Log.i("AgoraEngineEventHandler", "*******************onJoinChannelSuccess ccc");
            AppConst.MAIN_ACTIVITY.getLauncher().callExternalInterface(
                    WechatDefinitionEventName.MUSIC_JOIN_CHANNEL_SUCCESS_EVENT, jo.toString());

            Log.i("AgoraEngineEventHandler", "*******************onJoinChannelSuccess ddd");
        }


        @Override
        public void onLeaveChannel(RtcStats stats) {
            Log.i("AgoraEngineEventHandler", "*******************onLeaveChannel aaa");
            super.onLeaveChannel(stats);
            JSONObject jo = new JSONObject();
            try {
                // stats is the engine's RtcStats object, put as a whole rather than split into
                // fields, so the text in the payload depends on how JSONObject serialises that
                // object.
                jo.put("stats", stats);
            } catch (JSONException e) {
            }
            AppConst.MAIN_ACTIVITY.getLauncher().callExternalInterface(
                    WechatDefinitionEventName.MUSIC_LEAVE_CHANNEL_SUCCESS_EVENT, jo.toString());
        }


        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
            JSONObject jo = new JSONObject();
            try {
                // 仅当第一个说话者是本地用户（uid 为 0）时附带音量信息
                if (speakers.length > 0 && speakers[0].uid == 0) {
                    // Under the guard above, speakers[0].uid is 0, so "speakers" holds 0. With
                    // totalVolume 120 the payload is {"speakers":0,"totalVolume":120}.
                    jo.put("speakers", speakers[0].uid);
                    jo.put("totalVolume", totalVolume);
                }
            } catch (JSONException e) {
            }
            // The event is sent on every indication. When the list is empty or the first speaker
            // is remote, the payload is just {}.
            AppConst.MAIN_ACTIVITY.getLauncher().callExternalInterface(
                    WechatDefinitionEventName.MUSIC_AUDIO_VOLUME_INDICATION_EVENT, jo.toString());
        }


        @Override
        public void onTokenPrivilegeWillExpire(String token) {
            Log.i("AgoraEngineEventHandler", "*******************onTokenPrivilegeWillExpire aaa");
            JSONObject jo = new JSONObject();
            try {
                // With org.json, putting a null token removes the key, so a null token gives the
                // payload {}.
                jo.put("token", token);
            } catch (JSONException e) {
            }
            AppConst.MAIN_ACTIVITY.getLauncher().callExternalInterface(
                    WechatDefinitionEventName.MUSIC_TOKEN_PRIVILEGE_WILL_EXPIRE_EVENT, jo.toString());
        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            Log.i("AgoraEngineEventHandler", "*******************onRejoinChannelSuccess aaa");
            // This is the same reset as in onJoinChannelSuccess, so a reconnect also marks the
            // call as not ended.
            AppConst.mCallEnd = false;
            JSONObject jo = new JSONObject();
            try {
                jo.put("channel", channel);
                jo.put("uid", uid);
                jo.put("elapsed", elapsed);
            } catch (JSONException e) {
            }
            AppConst.MAIN_ACTIVITY.getLauncher().callExternalInterface(
                    WechatDefinitionEventName.MUSIC_REJOIN_CHANNEL_SUCCESS_EVENT, jo.toString());
        }


        @Override
        public void onConnectionStateChanged(int state, int reason) {
            Log.i("AgoraEngineEventHandler", "*******************onConnectionStateChanged aaa");
            JSONObject jo = new JSONObject();
            try {
                jo.put("state", state);
                jo.put("reason", reason);
            } catch (JSONException e) {
            }
            AppConst.MAIN_ACTIVITY.getLauncher().callExternalInterface(
                    WechatDefinitionEventName.MUSIC_CONNECTION_STATE_CHANGED_EVENT, jo.toString());
        }


        @Override
        public void onError(int error) {
            Log.i("AgoraEngineEventHandler", "*******************onError aaa");
            JSONObject jo = new JSONObject();
            try {
                // The error code is passed through unchanged, for example {"error":17}, and is
                // also written to the log below.
                jo.put("error", error);
            } catch (JSONException e) {
            }
            Log.i("AgoraEngineEventHandler", "*******************onError ："+error);
            AppConst.MAIN_ACTIVITY.getLauncher().callExternalInterface(
                    WechatDefinitionEventName.MUSIC_AGORA_ERROR_EVENT, jo.toString());
        }

        @Override
        public void onAudioMixingStateChanged(int state, int errorCode) {
            Log.i("AgoraEngineEventHandler", "*******************onAudioMixingStateChanged aaa");
            
            // A nonzero errorCode wins: the state is dropped and only playSongError is sent. Only
            // when errorCode is 0 does the receiver get playSongState.
            if (errorCode != 0) { //混音出错
                // The payload is the bare number as text, not JSON; errorCode 3 becomes "3".
                AppConst.MAIN_ACTIVITY.getLauncher().callExternalInterface(
                        "playSongError", ""+errorCode);
            } else {
                AppConst.MAIN_ACTIVITY.getLauncher().callExternalInterface(
                        "playSongState", ""+state);
            }
        }


    };

}
