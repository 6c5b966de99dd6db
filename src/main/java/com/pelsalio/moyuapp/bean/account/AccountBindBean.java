package com.pelsalio.moyuapp.bean.account;

/** Answer of binding a WeChat account (nothing is read). */
public class AccountBindBean {
}
