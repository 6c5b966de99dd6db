/*
 * Fills the avatar, nick name and ID views from the locally stored own info at once, then posts
 * USER_INFO with caching off. On success it stores the returned info and shows it again. Nothing
 * is sent back to the server. If the request fails, the stored values stay on screen.
 */
package com.pelsalio.moyuapp.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.login.LoginBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;
import com.pelsalio.moyuapp.utils.Shareds;

/**
 * 编辑资料: shows the own avatar, nick name and ID, stored first and then refreshed from USER_INFO
 * (the fresh info is stored too). The page only shows them; it changes nothing.
 */
public class UserEditInfoActivity extends BaseActivity {
    /**
     * These views are looked up in init before the first showInfo call, which writes to them.
     */
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvId;

    public static void toActivity(Activity activity) {
        activity.startActivity(new Intent(activity, UserEditInfoActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_edit_info;
    }

    @Override
    protected void init() {
        super.init();
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ivHead = findViewById(R.id.iv_head);
        tvName = findViewById(R.id.tv_name);
        tvId = findViewById(R.id.tv_id);
        showInfo(Shareds.getInstance().getMyInfo());
        // NO_CACHE makes OkGo skip its response cache, so the refresh always goes to the network
        // and never replays an old reply.
        OkGo.<LzyResponse<LoginBean.UserInfoBean>>post(ApiUrls.USER_INFO)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<LoginBean.UserInfoBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<LoginBean.UserInfoBean>> response) {
                        // A late reply after the page starts finishing, or a reply with no data,
                        // changes neither the stored info nor the views.
                        if (isFinishing() || isDestroyed() || response.body() == null || response.body().data == null) {
                            return;
                        }
                        // The fresh info is stored before it is shown, so the next getMyInfo call
                        // returns it even if this page closes.
                        Shareds.getInstance().setMyInfo(response.body().data);
                        showInfo(response.body().data);
                    }
                });
    }

    private void showInfo(LoginBean.UserInfoBean info) {
        // getMyInfo may give null when nothing is stored yet; the views then keep their layout
        // defaults until the request answers.
        if (info == null) {
            return;
        }
        ImageLoadeUtils.loadOvalImage(mContext, info.getAvatar(), ivHead);
        tvName.setText(info.getNick_name());
        tvId.setText(info.getUser_profile_id());
    }
}
