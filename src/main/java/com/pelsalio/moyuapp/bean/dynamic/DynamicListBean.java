/*
 * Models one page of moments as a list of read-only entries. The fields have neither setters nor
 * constructors, so only reflective parsing of the response fills them. Any absent key leaves its
 * default: null for strings and lists, 0 for ints.
 */
package com.pelsalio.moyuapp.bean.dynamic;

import java.util.List;

/** One page of moments (api moment/list). */
public class DynamicListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** One moment. */
    public static class ListBean {
        private int moment_id;
        private int user_id;
        private String nick_name;
        private String avatar;
        private String content;
        /**
         * Picture URLs of the moment. This may be null when the key is absent, so check it before
         * iterating.
         */
        private List<String> images;
        /**
         * Creation time is kept as the string sent, so this class does no date parsing or
         * formatting.
         */
        private String create_time;
        /**
         * Like and comment counters are set only by parsing. No setter exists, so this object
         * cannot change them after a like or comment.
         */
        private int like_num;
        private int comment_num;
        /**
         * Like flag held as an int rather than a boolean. An absent key reads as 0.
         */
        private int is_like;
        /** Video URL of a video moment (empty for picture moments) and its cover image. */
        private String video;
        private String video_cover;

        public int getMoment_id() {
            return moment_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImages() {
            return images;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getLike_num() {
            return like_num;
        }

        public int getComment_num() {
            return comment_num;
        }

        public int getIs_like() {
            return is_like;
        }

        public String getVideo() {
            return video;
        }

        public String getVideo_cover() {
            return video_cover;
        }
    }
}
