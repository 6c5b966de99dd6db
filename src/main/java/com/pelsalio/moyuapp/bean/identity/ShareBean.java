package com.pelsalio.moyuapp.bean.identity;

/** Answer of the share request. */
public class ShareBean {
}
