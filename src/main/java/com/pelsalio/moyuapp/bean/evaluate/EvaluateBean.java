/*
 * Holds one evaluation record: an avatar and nickname, a free-text description, and two lists of
 * nested entries. The level entries pair an int level with text. The tag entries carry an id, text
 * and a selected flag. All fields are plain values reached through getters and setters, with no
 * validation or defaults, so any of them may be null or zero until set.
 */
package com.pelsalio.moyuapp.bean.evaluate;

import java.util.List;

public class EvaluateBean {
    private String avatar;
    private String comment_desc;
    /**
     * Getters return this list itself rather than a copy, so callers that edit it change the bean.
     */
    private List<CommentLevelDTO> comment_level;
    private List<CommentTagDTO> comment_tag;
    private String nick_name;

    public String getAvatar() {
        return avatar;
    }

    public String getComment_desc() {
        return comment_desc;
    }

    public List<CommentLevelDTO> getComment_level() {
        return comment_level;
    }

    public List<CommentTagDTO> getComment_tag() {
        return comment_tag;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setComment_desc(String comment_desc) {
        this.comment_desc = comment_desc;
    }

    public void setComment_level(List<CommentLevelDTO> comment_level) {
        this.comment_level = comment_level;
    }

    public void setComment_tag(List<CommentTagDTO> comment_tag) {
        this.comment_tag = comment_tag;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public static class CommentLevelDTO {
        /**
         * Reads as 0 when never set, because it is a primitive int.
         */
        private int level;
        private String text;

        public int getLevel() {
            return level;
        }

        public String getText() {
            return text;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public static class CommentTagDTO {
        private int tag_id;
        private String text;
        /**
         * The one tag field with a boolean toggle; it is false until setChoice is called.
         */
        private boolean isChoice;

        public int getTag_id() {
            return tag_id;
        }

        public String getText() {
            return text;
        }

        public boolean isChoice() {
            return isChoice;
        }

        public void setChoice(boolean choice) {
            isChoice = choice;
        }

        public void setTag_id(int tag_id) {
            this.tag_id = tag_id;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
