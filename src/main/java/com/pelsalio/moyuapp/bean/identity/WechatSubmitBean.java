package com.pelsalio.moyuapp.bean.identity;

import java.io.Serializable;

/** Answer of submitting a WeChat account for checking (passed on to the customer-service screen). */
public class WechatSubmitBean implements Serializable {
}
