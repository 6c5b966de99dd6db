package com.pelsalio.moyuapp.bean.base;

/** Answer of an accost (greeting) request. */
public class ChatAccostBean {
}
