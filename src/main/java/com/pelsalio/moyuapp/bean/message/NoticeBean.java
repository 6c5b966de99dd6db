package com.pelsalio.moyuapp.bean.message;

/** The latest official notice. */
public class NoticeBean {
}
