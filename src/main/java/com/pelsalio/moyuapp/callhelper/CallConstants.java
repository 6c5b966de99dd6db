package com.pelsalio.moyuapp.callhelper;

/** Call types, where a call was started from (sent to the server), and the permission tips. */
public class CallConstants {
    /** Call types (CallHelper.getCallType()). */
    public static final int VOICE_CALL = 0;
    public static final int VIDEO_CALL = 1;

    /** Where the call was started: the chat screen, the fast match, the call guide dialog. */
    public static final int CALL_SOURCE = 2;
    public static final int CALL_FROM_MATCH = 3;
    public static final int CALL_FROM_GUIDE = 4;

    public static final String VIDEO_PERMISSION_TIP = "请在设置中开启相机和麦克风权限后再发起视频通话";
    public static final String VOICE_PERMISSION_TIP = "请在设置中开启麦克风权限后再发起语音通话";
    public static final String VIDEO_PERMISSION_DENIED = VIDEO_PERMISSION_TIP;
    public static final String PERMISSION_DENIED_TIP = VIDEO_PERMISSION_TIP;
    public static final String PERMISSION_DENIED_HINT = VIDEO_PERMISSION_TIP;
    public static final String SOUND_PERMISSION_DENIED = VOICE_PERMISSION_TIP;
}
