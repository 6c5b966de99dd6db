package com.pelsalio.moyuapp.ui.gift;

import com.pelsalio.moyuapp.bean.gift.GiftNumBean;
import com.pelsalio.moyuapp.bean.gift.HSvgaBean;

import java.util.List;

/**
 * Gift panel state shared by the gift dialog and its pages: the lists last loaded from the server
 * and the gift the user picked.
 */
public class GiftChoiceStore {
    /**
     * These are static and null until the dialog loads them. Readers treat null as an empty list.
     */
    public static List<HSvgaBean> giftList;
    public static List<HSvgaBean> bagList;
    public static List<GiftNumBean> giftNums;

    /**
     * The gift picked last. It stays picked across pages and dialogs until it is set again.
     */
    private static HSvgaBean choiceBean;

    public static HSvgaBean getChoiceBean() {
        return choiceBean;
    }

    public static void setChoiceBean(HSvgaBean bean) {
        choiceBean = bean;
    }
}
