package com.pelsalio.moyuapp.bean.guide;

import java.util.List;

/** Which home dialogs to show, in order (api dialog/list). */
public class AllDialogBean {
    private List<ShowListDTO> show_list;

    /**
     * The list order is the order to show the dialogs; null when unset.
     */
    public List<ShowListDTO> getShow_list() {
        return show_list;
    }

    /** A dialog type, whether to show it, and after how many triggers. */
    public static class ShowListDTO {
        private String type;
        /**
         * 0 when unset, as int fields default to 0.
         */
        private int show;
        /**
         * Also 0 when unset.
         */
        private int trigger_num;

        public String getType() {
            return type;
        }

        public int getShow() {
            return show;
        }

        public int getTrigger_num() {
            return trigger_num;
        }
    }
}
