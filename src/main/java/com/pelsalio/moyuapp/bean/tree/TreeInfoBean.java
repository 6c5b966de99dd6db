package com.pelsalio.moyuapp.bean.tree;

import java.util.List;

/** The wish tree: draw choices and the scrolling tips. */
public class TreeInfoBean {
    private List<TreeChoiceBean> wish_coin;
    private List<TreeTextBean> tips;

    public List<TreeChoiceBean> getWish_coin() {
        return wish_coin;
    }

    public List<TreeTextBean> getTips() {
        return tips;
    }

    /** One scrolling line: who won what. */
    public static class TreeTextBean {
        private String text;

        public String getText() {
            return text;
        }
    }
}
