package com.pelsalio.moyuapp.bean.message;

import io.rong.imlib.MessageTag;

/**
 * The app's picture message: image is the uploaded URL (empty until uploaded), path the file on
 * the sender's device; oldMessageId names the local placeholder message this one replaces.
 */
@MessageTag("VC:IMAGE_MSG")
public class CustomImageBean extends JsonMessageContent {
    private ExtInfo ext_info;

    /**
     * Sender side: starts with an empty ext_info to fill in before sending.
     */
    public CustomImageBean() {
        ext_info = new ExtInfo();
    }

    /**
     * Receiving side: ext_info comes from the JSON and is null if absent.
     */
    public CustomImageBean(byte[] data) {
        super(data);
    }

    public ExtInfo getExt_info() {
        return ext_info;
    }

    public static class ExtInfo {
        private String image;
        private String path;
        /**
         * Reads 0 when the body has none.
         */
        private int oldMessageId;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getOldMessageId() {
            return oldMessageId;
        }

        public void setOldMessageId(int oldMessageId) {
            this.oldMessageId = oldMessageId;
        }
    }
}
