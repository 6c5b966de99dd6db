/*
 * Holds the photo wall as a list of entries, each tying one image to its owner's id, name and
 * avatar. All fields are read-only and read null or 0 when absent.
 */
package com.pelsalio.moyuapp.bean.dynamic;

import java.util.List;

/** The home photo wall (api home/wall). */
public class WallBean {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /** One picture and its owner. */
    public static class ListDTO {
        /**
         * Owner id, read as 0 when the key is missing.
         */
        private int user_id;
        private String nick_name;
        private String avatar;
        private String image;

        public int getUser_id() {
            return user_id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getImage() {
            return image;
        }
    }
}
