/*
 * Describes the whole recharge screen in one response: the package list, the pay channels to offer
 * and the agreement link. Only ListBean.isSelect has a setter, so the screen keeps its selection
 * state on these package objects.
 */
package com.pelsalio.moyuapp.bean.me;

import com.pelsalio.moyuapp.bean.pay.PayTypeBean;
import java.util.List;

/** Recharge packages (api pay/subjects), the pay channels and the recharge agreement link. */
public class SubjectsBean {
    private List<ListBean> list;
    /**
     * Reuses PayTypeBean from the pay package, so changing that class also changes how this
     * response is read.
     */
    private List<PayTypeBean> pay_channel;
    private String protocol;

    public List<ListBean> getList() {
        return list;
    }

    public List<PayTypeBean> getPay_channel() {
        return pay_channel;
    }

    public String getProtocol() {
        return protocol;
    }

    /** One package: coins for rmb; isSelect 1 = chosen on screen. */
    public static class ListBean {
        private int subject_id;
        private String coin;
        private String rmb;
        private String alipay_send_coin_tips;
        /**
         * An int flag rather than a boolean, and the only mutable field here; the screen marks the
         * chosen package by calling setIsSelect.
         */
        private int isSelect;

        public int getSubject_id() {
            return subject_id;
        }

        public String getCoin() {
            return coin;
        }

        public String getRmb() {
            return rmb;
        }

        public String getAlipay_send_coin_tips() {
            return alipay_send_coin_tips;
        }

        public int getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(int isSelect) {
            this.isSelect = isSelect;
        }
    }
}
