/*
 * Shows the user's status for the card, phone, head and WeChat checks, reloading it from
 * ApiUrls.IDENTITY_DATA on every onResume and drawing it with initView. bean holds the last
 * response data and is read both by initView and by the click handlers, which choose between the
 * bind-phone, card, head and WeChat screens. The activity registers with EventBus in init,
 * unregisters in onDestroy, and finishes when an IdentityShareEvent arrives.
 */
package com.pelsalio.moyuapp.ui.identity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.identity.IdentityBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.event.IdentityShareEvent;
import com.pelsalio.moyuapp.ui.login.BindPhoneActivity;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.StringUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.socks.library.KLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IdentityCenterActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_card_no)
    TextView tvCardNo;
    @BindView(R.id.tv_head_not)
    TextView mTvHeadNot;

    @BindView(R.id.tv_wechat_not)
    TextView mTvWechatNot;

    @BindView(R.id.rl_identity_wechat)
    View rlWeChat;

    /**
     * Null until a response with data arrives; a later response without data keeps the previous
     * value.
     */
    private IdentityBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_center;
    }

    @Override
    protected void init() {
        super.init();
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // Without data the views keep whatever text the layout gave them.
        if (bean == null) {
            KLog.d(" bean null ");
            return;
        }
        setStatusText(tvCardNo, bean.getResult());

        if (!TextUtils.isEmpty(bean.getPhone())) {
            // A bound phone is shown masked in dark grey; with no phone the row shows the "去绑定"
            // prompt in light grey.
            tvPhone.setTextColor(0xFF333333);
            tvPhone.setText(StringUtils.hidePhoneNum(bean.getPhone()));
        } else {
            tvPhone.setTextColor(0xFF999999);
            tvPhone.setText("去绑定");
        }

        // Each status integer goes through setStatusText, so all three rows share one mapping of
        // codes to text and colour.
        setStatusText(mTvHeadNot, bean.getIsIdentityHead());
        setStatusText(mTvWechatNot, bean.getWechat_check());
    }

    /**
     * NO_CACHE sends every call to the network, and tag(this) marks the request with this
     * activity. On error only the dialog is closed; bean and the views stay as they were.
     */
    private void refreshData() {
        showLoadingDialog();
        OkGo.<LzyResponse<IdentityBean>>post(ApiUrls.IDENTITY_DATA)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this).execute(new JsonCallback<LzyResponse<IdentityBean>>() {


            @Override
            public void onError(Response<LzyResponse<IdentityBean>> response) {
                super.onError(response);
                closeLoadingDialog();
                KLog.d(" getIdentityData " + " onError ");
            }

            @Override
            public void onSuccess(Response<LzyResponse<IdentityBean>> response) {
                KLog.d(" getIdentityData " + " onSuccess ");
                // A response that lands after the activity started closing returns here without
                // touching the views.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                closeLoadingDialog();
                // If the response, body or data is null, bean keeps its old value, but initView
                // still redraws from it.
                if (null != response && null != response.body() && null != response.body().data) {
                    bean = response.body().data;
                }
                initView();
            }
        });
    }

    /**
     * Code 1 gives "已认证" in purple, 2 gives "审核中" in grey, and anything else, for example 0 or 3,
     * falls to "未认证" in grey.
     */
    private void setStatusText(TextView tvStatus, int type) {
        if (type == 1) {
            tvStatus.setText("已认证");
            tvStatus.setTextColor(0xFF8D57FC);
        } else if (type == 2) {
            tvStatus.setText("审核中");
            tvStatus.setTextColor(0xFF999999);
        } else {
            tvStatus.setText("未认证");
            tvStatus.setTextColor(0xFF999999);
        }
    }

    /**
     * 跳转绑定身份证的activity （identityCard）
     */
    private void toBindCardActivity() {
        Intent newIntent = new Intent(this, IdentityCardActivity.class);
        startActivity(newIntent);
    }

    /**
     * 跳转修改号码页面--去手机的绑定页
     */
    private void toUndatePhoneActivity(String title) {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        // An empty title adds no extra, so BindPhoneActivity then starts without a "title" value.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.rl_identity_phone, R.id.rl_identity_no_card, R.id.rl_identity_wechat, R.id.rl_identity_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_identity_phone:
                //去修改手机号
                if (bean == null || TextUtils.isEmpty(bean.getPhone())) {
                    toUndatePhoneActivity("");
                } else {
                    toUndatePhoneActivity("更换手机号");
                }
                break;
            case R.id.rl_identity_no_card:
                // Each of these three branches goes on only when ClickUtils.isFastClick() returns
                // true; otherwise the click is dropped.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                toBindCardActivity();
                break;
            case R.id.rl_identity_head:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                IdentityHeadActivity.toActivity(mContext);
                break;
            case R.id.rl_identity_wechat:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // WeChat codes 1 and 2 only show a toast; any other code, or no data yet, opens
                // the WeChat screen.
                if (bean != null && bean.getWechat_check() == 1) {
                    ToastUtil.showToast("您已经认证过了");
                    return;
                }
                if (bean != null && bean.getWechat_check() == 2) {
                    ToastUtil.showToast("您的资料已上传，管理员正在审核～");
                    return;
                }
                IdentifyWechatActivity.toActivity(IdentityCenterActivity.this);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIdentityEvent(IdentityShareEvent event) {
        // Skips finish when the context is gone or the activity is already closing.
        if (mContext == null || isFinishing() || isDestroyed()) {
            return;
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in init means each return to the foreground, for instance
        // from a screen opened by onClick, fetches the statuses again.
        refreshData();
    }
}
