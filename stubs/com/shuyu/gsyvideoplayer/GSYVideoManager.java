package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/** Stand-in for GSYVideoPlayer's GSYVideoManager: keeps the one playing player; starting another releases it. */
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private GSYVideoPlayer mPlayer;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** The list position of the playing player, -22 when none plays. */
    public int getPlayPosition() {
        return mPlayer == null ? -22 : mPlayer.getPlayPosition();
    }

    public static void releaseAllVideos() {
        if (INSTANCE.mPlayer != null) {
            GSYVideoPlayer player = INSTANCE.mPlayer;
            INSTANCE.mPlayer = null;
            player.release();
        }
    }

    public void setCurrentPlayer(GSYVideoPlayer player) {
        if (mPlayer != player) releaseAllVideos();
        mPlayer = player;
    }
}
