/*
 * Extends the GSY standard player so that, after the base class applies each state, the start
 * button's visibility is set for that state and most states are logged. Playing hides the button.
 * Normal, pause, error, completion and buffering start show it. Preparing, and any state not
 * listed, leave it as the base class left it.
 */
package com.pelsalio.moyuapp.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.socks.library.KLog;

public class FullGSYVideoPlayer  extends StandardGSYVideoPlayer {

    public FullGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public FullGSYVideoPlayer(Context context) {
        super(context);
    }

    public FullGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void init(Context context) {
        super.init(context);
    }


    @Override
    protected void setStateAndUi(int state) {
        // The base update runs first, so the visibility set below wins over whatever it did to the
        // start button.
        super.setStateAndUi(state);
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
                mHadPlay = false;
                getStartButton().setVisibility(VISIBLE);
                break;
            // Only logs; the button keeps its current visibility while loading.
            case CURRENT_STATE_PREPAREING:
                KLog.d("  播放loading -->>");
                break;
            case CURRENT_STATE_PLAYING:
                KLog.d("  播放ing -->>");
                getStartButton().setVisibility(GONE);
                break;
            case CURRENT_STATE_PAUSE:
                KLog.d("  播放暂停 -->>");
                getStartButton().setVisibility(VISIBLE);
                break;
            case CURRENT_STATE_ERROR:
                KLog.d("  播放错误 -->>");
                getStartButton().setVisibility(VISIBLE);
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                KLog.d("  播放完成 -->>");
                getStartButton().setVisibility(VISIBLE);
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:  //缓冲
                KLog.d("  缓冲 -->>");
                getStartButton().setVisibility(VISIBLE);
                break;
        }
    }
}
