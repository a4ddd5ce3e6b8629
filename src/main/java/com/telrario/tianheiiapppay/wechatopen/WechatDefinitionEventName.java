/*
 * Holds the event names that are passed as the first argument to the launcher's
 * callExternalInterface, so both sides of that bridge use the same spelling. Each value is the
 * lower-case form of its constant name. The names come in three groups (plain, wolfwords_ and
 * music_) that share the same suffixes. Of these groups, WechatEngineEventHandler sends only the
 * music_ names.
 */
package com.telrario.tianheiiapppay.wechatopen;

/**
 * Every member is a compile-time String constant, so Java inlines the literal into code that reads
 * it. That code must be recompiled if a value here changes.
 */
public class WechatDefinitionEventName {

    //语音事件名称
    public final static String AGORA_ERROR_EVENT = "agora_error_event";


    /**
     * The string crosses the bridge, not the constant, so any rename must match the receiving side
     * character for character. The plain group is the only one with the refuse and allow
     * record-audio permission events.
     */
    public final static String TOKEN_PRIVILEGE_WILL_EXPIRE_EVENT = "token_privilege_will_expire_event";
    public final static String REFUSE_RECORD_AUDIO_PERMISSION_EVENT = "refuse_record_audio_permission_event";
    public final static String ALLOW_RECORD_AUDIO_PERMISSION_EVENT = "allow_record_audio_permission_event";
    public final static String CONNECTION_STATE_CHANGED_EVENT = "connection_state_changed_event";
    public final static String USER_OFFLINE_EVENT = "user_offline_event";
    public final static String USER_JOINED_EVENT = "user_joined_event";
    public final static String REMOTE_AUDIO_STATE_CHANGED_EVENT = "remote_audio_state_changed_event";
    public final static String JOIN_CHANNEL_SUCCESS_EVENT = "join_channel_success_event";
    public final static String LEAVE_CHANNEL_SUCCESS_EVENT = "leave_channel_success_event";
    public final static String AUDIO_VOLUME_INDICATION_EVENT = "audio_volume_indication_event";
    public final static String REJOIN_CHANNEL_SUCCESS_EVENT = "rejoin_channel_success_event";


    //语音狼人杀事件名称
    public final static String WOLFWORDS_AGORA_ERROR_EVENT = "wolfwords_agora_error_event";

    /**
     * The wolfwords_ prefix keeps these names apart from the plain group, even though the suffixes
     * match one to one.
     */
    public final static String WOLFWORDS_USER_OFFLINE_EVENT = "wolfwords_user_offline_event";
    public final static String WOLFWORDS_USER_JOINED_EVENT = "wolfwords_user_joined_event";
    public final static String WOLFWORDS_REMOTE_AUDIO_STATE_CHANGED_EVENT = "wolfwords_remote_audio_state_changed_event";
    public final static String WOLFWORDS_JOIN_CHANNEL_SUCCESS_EVENT = "wolfwords_join_channel_success_event";
    public final static String WOLFWORDS_LEAVE_CHANNEL_SUCCESS_EVENT = "wolfwords_leave_channel_success_event";
    public final static String WOLFWORDS_AUDIO_VOLUME_INDICATION_EVENT = "wolfwords_audio_volume_indication_event";
    public final static String WOLFWORDS_CONNECTION_STATE_CHANGED_EVENT = "wolfwords_connection_state_changed_event";
    public final static String WOLFWORDS_TOKEN_PRIVILEGE_WILL_EXPIRE_EVENT = "wolfwords_token_privilege_will_expire_event";
    public final static String WOLFWORDS_REJOIN_CHANNEL_SUCCESS_EVENT = "wolfwords_rejoin_channel_success_event";

    //语音音乐事件名称
    public final static String MUSIC_AGORA_ERROR_EVENT = "music_agora_error_event";

    /**
     * These are the names WechatEngineEventHandler sends, for example MUSIC_USER_JOINED_EVENT from
     * onUserJoined.
     */
    public final static String MUSIC_USER_OFFLINE_EVENT = "music_user_offline_event";
    public final static String MUSIC_USER_JOINED_EVENT = "music_user_joined_event";
    public final static String MUSIC_REMOTE_AUDIO_STATE_CHANGED_EVENT = "music_remote_audio_state_changed_event";
    public final static String MUSIC_JOIN_CHANNEL_SUCCESS_EVENT = "music_join_channel_success_event";
    public final static String MUSIC_LEAVE_CHANNEL_SUCCESS_EVENT = "music_leave_channel_success_event";
    public final static String MUSIC_AUDIO_VOLUME_INDICATION_EVENT = "music_audio_volume_indication_event";
    public final static String MUSIC_CONNECTION_STATE_CHANGED_EVENT = "music_connection_state_changed_event";
    public final static String MUSIC_TOKEN_PRIVILEGE_WILL_EXPIRE_EVENT = "music_token_privilege_will_expire_event";
    public final static String MUSIC_REJOIN_CHANNEL_SUCCESS_EVENT = "music_rejoin_channel_success_event";
}
