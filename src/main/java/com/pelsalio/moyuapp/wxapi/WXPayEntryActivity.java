package com.pelsalio.moyuapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.main.MessageEvent;
import com.pelsalio.moyuapp.eventbean.EventBean;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's answer to a PayReq (the SDK starts this class by its fixed name): a paid order is told to the
 * MessageEvent observers as an EventBean with pay_success, then the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ApiUrls.wxAppId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBean eventBean = new EventBean();
            eventBean.setPay_success(true);
            MessageEvent.getInstance().sendEventBean(eventBean);
        }
        finish();
    }
}
