/*
 * Builds an emoji picker view that writes into a chat input supplied from outside. Taps and long
 * presses insert the emoji and record it as recent, and the backspace key deletes from the input.
 * Each listener reads editText when it fires, so setEditText may come before or after initView;
 * until it is set, keys do nothing.
 */
package com.pelsalio.moyuapp.ui.message.fragment;

import android.graphics.Color;
import android.view.View;

import com.pelsalio.moyuapp.base.BaseFragment;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiView;
import com.vanniktech.emoji.RecentEmojiManager;
import com.vanniktech.emoji.VariantEmojiManager;
import com.vanniktech.emoji.listeners.OnEmojiClickListener;

/**
 * 聊天输入框的表情面板：点表情插入输入框，退格键删除输入框里光标前的一个字符或表情。
 */
public class EmojiFragment extends BaseFragment {
    private EmojiEditText editText;
    private RecentEmojiManager recentEmoji;

    public void setEditText(EmojiEditText editText) {
        this.editText = editText;
    }

    @Override
    public View initView() {
        // One manager is shared by the view and the tap listener, so both use the same recent
        // list, and onPause persists this same instance.
        recentEmoji = new RecentEmojiManager(getContext());
        OnEmojiClickListener onEmojiClick = (imageView, emoji) -> {
            // Without an input, a tap neither inserts nor records the emoji.
            if (editText != null) {
                editText.input(emoji);
                recentEmoji.addEmoji(emoji);
            }
        };
        // A long press (meant for skin-tone variants) inputs the pressed emoji as a tap does.
        EmojiView emojiView = new EmojiView(getContext(), onEmojiClick, onEmojiClick::onEmojiClick, recentEmoji,
                new VariantEmojiManager(getContext()), Color.WHITE, Color.GRAY, Color.parseColor("#F55363"), null);
        emojiView.setOnEmojiBackspaceClickListener(v -> {
            if (editText != null) {
                editText.backspace();
            }
        });
        return emojiView;
    }

    @Override
    public void init() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // This relies on initView having run, since recentEmoji is only assigned there.
        recentEmoji.persist();
    }
}
