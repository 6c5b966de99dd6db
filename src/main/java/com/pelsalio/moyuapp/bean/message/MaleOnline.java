package com.pelsalio.moyuapp.bean.message;

/** IM command msg_online_tip: a male user came online. */
public class MaleOnline {
}
