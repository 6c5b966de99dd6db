package com.pelsalio.moyuapp.bean.login;

/** Answer of checking a phone number. */
public class PhoneCheckBean {
}
