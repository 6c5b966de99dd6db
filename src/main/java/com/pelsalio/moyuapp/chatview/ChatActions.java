package com.pelsalio.moyuapp.chatview;

/** What the chat composer (view.ChatInput) asks its chat screen to do. */
public interface ChatActions {
    void sendText();

    void showKeyboard();

    void showGifsView();

    void sendVoice(String path, int duration);

    void sendImage();

    void sendVideo();

    void startVideoChat(boolean isFree);

    void startVoiceChat();
}
