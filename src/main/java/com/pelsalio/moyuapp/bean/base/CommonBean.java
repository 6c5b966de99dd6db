package com.pelsalio.moyuapp.bean.base;

/** Answer with no data the app reads. */
public class CommonBean {
}
