package com.pelsalio.moyuapp.bean.login;

/** Answer of binding a third-party account; also posted on EventBus to refresh the bound list. */
public class MediaBean {
}
