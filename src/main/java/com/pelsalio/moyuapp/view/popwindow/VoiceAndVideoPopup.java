/*
 * Inflates pop_voice_and_video as an XPopup bottom sheet and wires three buttons. Video and voice
 * dismiss the sheet and then call the matching listener method; cancel only dismisses it.
 */
package com.pelsalio.moyuapp.view.popwindow;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.pelsalio.moyuapp.R;

/** Bottom sheet offering a video call or a voice call (or cancel). */
public class VoiceAndVideoPopup extends BottomPopupView {

    public interface ActionListener {
        void onVideoClick();

        void onVoiceClick();
    }

    private final ActionListener listener;

    /**
     * The listener is called without a null check, so it must not be null.
     */
    public VoiceAndVideoPopup(@NonNull Context context, ActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_voice_and_video;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_video_call).setOnClickListener(v -> {
            // The sheet starts closing before the caller reacts, for example by opening a call
            // screen.
            dismiss();
            listener.onVideoClick();
        });
        findViewById(R.id.tv_voice_call).setOnClickListener(v -> {
            dismiss();
            listener.onVoiceClick();
        });
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}
