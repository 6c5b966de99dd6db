/*
 * Groups seven dialog bodies as separate typed fields. A caller picks the getter that matches the
 * pop type it requested and checks it for null.
 */
package com.pelsalio.moyuapp.bean.guide;

/** The content of one home dialog (api dialog/detail, by pop_type); only the asked one is set. */
public class AllDialogDetailBean {
    private DialogGuideNewBean host_new;
    /**
     * Field names follow the response keys, not the class names. host_invite holds the invitation
     * dialog, update_guild the update guide and act_pop the activity pop-up.
     */
    private DialogAuchorInviteBean host_invite;
    private DialogGuildBean update_guild;
    private DialogNewRechargeBean new_recharge;
    private DialogNewCallDetailBean new_call;
    private DialogMoonActionBean act_pop;
    private DialogCompleteHeadBean user_avatar;

    public DialogGuideNewBean getHost_new() {
        return host_new;
    }

    public DialogAuchorInviteBean getHost_invite() {
        return host_invite;
    }

    public DialogGuildBean getUpdate_guild() {
        return update_guild;
    }

    public DialogNewRechargeBean getNew_recharge() {
        return new_recharge;
    }

    public DialogNewCallDetailBean getNew_call() {
        return new_call;
    }

    public DialogMoonActionBean getAct_pop() {
        return act_pop;
    }

    public DialogCompleteHeadBean getUser_avatar() {
        return user_avatar;
    }
}
