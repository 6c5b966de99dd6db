package com.pelsalio.moyuapp.bean.message;

import io.rong.message.CommandMessage;

/** Makes the chat item for a Rong message; null for none, no content, or a kind the chat does not list. */
public class MessageFactory {

    public static Message getMessage(io.rong.imlib.model.Message message) {
        if (message == null || message.getContent() == null) {
            return null;
        }
        Object content = message.getContent();
        // Commands and pushes are signals, not chat lines, so they get no item.
        if (content instanceof CommandMessage || content instanceof PushMessage) {
            return null;
        } else if (content instanceof CustomGiftBean) {
            return new CustomGiftMessage(message);
        } else if (content instanceof CustomGiftReceiveBean) {
            return new CustomGiftReceiveMessage(message);
        } else if (content instanceof CustomImageBean) {
            return new CustomImageMessage(message);
        } else if (content instanceof SvgaMessage) {
            return new CustomSVGAMessage(message);
        }
        // Text, voice, video, call records, system/official notices, cards, recall notices.
        return new Message(message);
    }
}
