package com.pelsalio.moyuapp.ui.fllowCall;

import android.content.Intent;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.fllow.FllowHeartCallBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.callhelper.CallConstants;
import com.pelsalio.moyuapp.callhelper.CallHelper;

/**
 * 随心聊 (random voice or video call for men), opened from the home tiles when no call is
 * running. callType: 0 voice, 1 video; both callers pass false for the second flag, which this
 * screen does not use. On open the server matches a partner (FLLOW_HEART_CALL); the page shows the matched
 * user's nick name and the call is placed through CallHelper, as the quick match does.
 */
public class FllowHeartCallActivity extends BaseActivity {

    /**
     * Uses the application context, so FLAG_ACTIVITY_NEW_TASK is required. isAgain is not put in
     * the intent.
     */
    public static void toActivity(int callType, boolean isAgain) {
        Intent intent = new Intent(MyApplication.getInstance(), FllowHeartCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("callType", callType);
        MyApplication.getInstance().startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_info;
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Any value other than VOICE_CALL takes the video path, both in the title and when placing
        // the call.
        int callType = getIntent().getIntExtra("callType", 0);
        ((TextView) findViewById(R.id.tv_title)).setText(callType == CallConstants.VOICE_CALL ? "语音随心聊" : "视频随心聊");
        OkGo.<LzyResponse<FllowHeartCallBean>>post(ApiUrls.FLLOW_HEART_CALL)
                .params("call_type", callType)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<FllowHeartCallBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<FllowHeartCallBean>> response) {
                        FllowHeartCallBean bean = response.body().data;
                        // The match can return after the page closed. A missing bean or user_info
                        // places no call and leaves tv_content unchanged.
                        if (isFinishing() || bean == null || bean.getUser_info() == null) return;
                        ((TextView) findViewById(R.id.tv_content)).setText(bean.getUser_info().getNick_name());
                        if (callType == CallConstants.VOICE_CALL) {
                            CallHelper.getInstance().sendSoundCall(bean.getUser_info(), CallConstants.CALL_FROM_MATCH);
                        } else {
                            // The face flag and check_break are set on the shared CallHelper
                            // before sendVideoCall. support_face of 1 is true and any other value
                            // is false.
                            CallHelper.getInstance().setSupportFace(bean.getSupport_face() == 1);
                            CallHelper.getInstance().setCheck_break(bean.getCheck_break());
                            CallHelper.getInstance().sendVideoCall(bean.getCoin(), bean.getUser_info(), CallConstants.CALL_FROM_MATCH);
                        }
                    }
                });
    }
}
