/*
 * Renders one row per linked-account entry (phone, QQ or WeChat) and turns a tap into the matching
 * action. Phone rows open the bind-phone screen, unbound social rows start third-party
 * authorization and then a bind request, and bound social rows open an unbind dialog.
 * Authorization runs through UMShareAPI.getPlatformInfo, and on success its openid is sent with
 * the row's type to the bind endpoint. A MediaBean is then posted on the default EventBus. Row
 * data comes from the base adapter's mDatas, and the Activity is kept because the share SDK calls
 * take an Activity.
 */
package com.pelsalio.moyuapp.ui.login.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.adapter.BaseRecyclerMoreAdapter;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.login.BindOtherAccountBean;
import com.pelsalio.moyuapp.bean.login.MediaBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.dialog.UnBindOtherAccountDialog;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.RouterUtilKt;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.pelsalio.moyuapp.utils.Utils;
import com.socks.library.KLog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BindOtherAccountAdapter extends BaseRecyclerMoreAdapter<BindOtherAccountBean> {
    /**
     * Kept apart from the base adapter's mContext because UMShareAPI.get and getPlatformInfo are
     * passed this Activity.
     */
    private Activity mActivity;

    public BindOtherAccountAdapter(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    /**
     * Exactly "qq" selects QQ, and every other value, including "weixin", selects WeChat; a null
     * type throws on equals. The type string itself, not the platform, is what toBind later sends.
     */
    private void goQQWechat(final String type) {
        SHARE_MEDIA share_mediaType = type.equals("qq") ? SHARE_MEDIA.QQ : SHARE_MEDIA.WEIXIN;
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, share_mediaType, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
                KLog.d(" onStart ");
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // Only the openid entry of the returned data is used; an empty or absent one stops
                // the flow with a toast, and no request is sent.
                String openid = data.get("openid");
                KLog.d(" onComplete openid  = " + openid);
                if (TextUtils.isEmpty(openid)) {
                    ToastUtil.showToast("openid 为空");
                    return;
                }

                // type is the row's own type, e.g. "qq", and is sent as the provider parameter.
                toBind(openid, type);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Utils.showUMShareError(t);
                KLog.d(" onError ");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                ToastUtil.showToast("取消授权");
            }
        });
    }

    private void toBind(String thirdID, String type) {
        // Tagged with this adapter, so the request can be cancelled by tag through OkGo.
        OkGo.<LzyResponse<MediaBean>>post(ApiUrls.BIND_ACCOUNT_URL)
                .params("openid", thirdID)
                .params("provider", type)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<MediaBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<MediaBean>> response) {
                        KLog.d(" onSuccess ");
                        ToastUtil.showToast("绑定成功");
                        // An empty MediaBean is posted as a signal on success; no field of the
                        // response body is read.
                        EventBus.getDefault().post(new MediaBean());
                    }

                    @Override
                    public void onError(Response<LzyResponse<MediaBean>> response) {
                        // super.onError keeps the base JsonCallback's error handling; only logging
                        // is added here.
                        super.onError(response);
                        KLog.d(" onError  = " + new Gson().toJson(response.getException()));
                    }
                });
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // The bean is captured as final so the click listener uses this row's data. The listener
        // is replaced on every bind, so a recycled view never keeps an old row's action.
        final BindOtherAccountBean bean = mDatas.get(position);
        ViewHolder vh = (ViewHolder) holder;
        // For phone rows, status 0 means not bound and shows the selected look; any other status
        // shows the number from getExt.
        if (TextUtils.equals(bean.getType(), "phone")) {

            if(bean.getStatus()==0){
                vh.tvStatus.setText("未绑定");
                vh.tvStatus.setSelected(true);
            }else{
                vh.tvStatus.setText(bean.getExt());
                vh.tvStatus.setSelected(false);
            }
            vh.tvContent.setText("手机号");
            vh.ivImg.setImageResource(R.mipmap.icon_bind_phone);
        } else {
            // Social rows show only bound or unbound text. A type other than qq or weixin keeps
            // whatever label and icon the recycled view last had.
            vh.tvStatus.setText(bean.getStatus() == 0 ? "未绑定" : "已绑定");
            vh.tvStatus.setSelected(bean.getStatus() == 0);

            if (TextUtils.equals(bean.getType(), "qq")) {
                vh.tvContent.setText("QQ");
                vh.ivImg.setImageResource(R.mipmap.icon_bind_qq);
            } else if (TextUtils.equals(bean.getType(), "weixin")) {
                vh.tvContent.setText("微信");
                vh.ivImg.setImageResource(R.mipmap.icon_bind_wechat);
            }
        }
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes on only when ClickUtils.isFastClick returns true.
                if (!ClickUtils.isFastClick()) {
                    return;
                }

                if (TextUtils.equals(bean.getType(), "phone")) {
                    // An unbound phone row passes an empty string, while a bound one passes the
                    // current number from getExt.
                    if (bean.getStatus() == 0) {
                        RouterUtilKt.navBindPhone(mContext, "");
                    } else {
                        RouterUtilKt.navBindPhone(mContext, bean.getExt());
                    }
                } else {
                    // Status 0 starts authorization and binding; any other status opens
                    // UnBindOtherAccountDialog for this type.
                    if (bean.getStatus() == 0) {
                        goQQWechat(bean.getType());
                    } else {
                        UnBindOtherAccountDialog unBindOtherAccountDialog = new UnBindOtherAccountDialog(mContext, bean.getType());
                        unBindOtherAccountDialog.show();
                    }
                }
            }
        });
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent and attachToRoot false, so RecyclerView supplies the layout
        // params and adds the view itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_bind_other_account, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * Looks up the three row views once per holder, so onBindViewHolder does no findViewById
     * calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvStatus;
        private TextView tvContent;
        private ImageView ivImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvContent = itemView.findViewById(R.id.tv_content);
            ivImg = itemView.findViewById(R.id.iv_img);
        }
    }


}
