package com.pelsalio.moyuapp.utils;

import com.pelsalio.moyuapp.bean.message.MsgTopBean;

import java.util.concurrent.CopyOnWriteArrayList;

/** Conversations shown at the top of the message list, shared between screens. */
public class MsgHelper {
    public static CopyOnWriteArrayList<MsgTopBean> mList = new CopyOnWriteArrayList<>();
}
