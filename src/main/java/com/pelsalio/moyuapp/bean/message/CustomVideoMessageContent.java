package com.pelsalio.moyuapp.bean.message;

import io.rong.imlib.MessageTag;

/**
 * The app's short video message ("[小视频]"): video and cover are the uploaded URLs (empty until
 * uploaded), path the file on the sender's device, duration in seconds; oldMessageId names the
 * local placeholder message this one replaces.
 */
@MessageTag("VC:VIDEO_MSG")
public class CustomVideoMessageContent extends JsonMessageContent {
    private ExtInfo ext_info;

    /**
     * Sender side: empty ext_info to fill before sending; video and cover stay empty until upload.
     */
    public CustomVideoMessageContent() {
        ext_info = new ExtInfo();
    }

    /**
     * Receiving side: ext_info is read from the body and is null if absent.
     */
    public CustomVideoMessageContent(byte[] data) {
        super(data);
    }

    public ExtInfo getExt_info() {
        return ext_info;
    }

    public static class ExtInfo {
        private String video;
        private String cover;
        private String path;
        /**
         * Whole seconds; a missing value reads as 0.
         */
        private int duration;
        /**
         * Local message id; reads 0 when the body has none.
         */
        private int oldMessageId;

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getOldMessageId() {
            return oldMessageId;
        }

        public void setOldMessageId(int oldMessageId) {
            this.oldMessageId = oldMessageId;
        }
    }
}
