/*
 * Real-person verification screen: each resume reloads the user profile from the server, caches it
 * through Shareds and shows the avatar. The verify button sends a verification request and opens
 * IdentityHeadStatusActivity on a verified result. The update button runs a chain of asynchronous
 * steps: the picker returns a path in onActivityResult, Luban compresses it, OssUtils uploads the
 * file, and the returned object name is posted as the new poster. The myInfo field is shared by
 * these callbacks; it gates the verify button on avatar review status and is overwritten by both
 * the profile reload and the avatar upload.
 */
package com.pelsalio.moyuapp.ui.identity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.lcw.library.imagepicker.ImagePicker;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.base.CommonBean;
import com.pelsalio.moyuapp.bean.base.IdentityHeadBean;
import com.pelsalio.moyuapp.bean.login.LoginBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.callback.MyServerException;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.GlideLoader;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;
import com.pelsalio.moyuapp.utils.LoadingDialogUtil;
import com.pelsalio.moyuapp.utils.OssUtils;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.SpUtilsTagKey;
import com.pelsalio.moyuapp.utils.StatusBarUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.socks.library.KLog;

import java.io.File;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 真人认证
 */

public class IdentityHeadActivity extends BaseActivity {

    /**
     * Request code passed to ImagePicker.start and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGE_MORE = 102;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_to_identity_head)
    TextView tvToIdentHead;
    @BindView(R.id.iv_head)
    ImageView ivHead;

    @BindView(R.id.tv_undate_head)
    TextView tvUndateHead;

    /**
     * Latest known profile. It is read from the Shareds cache in init, then replaced by
     * getUserInfo on every resume and by undateHead after an upload. While it is null, the verify
     * button skips the review check.
     */
    private LoginBean.UserInfoBean myInfo;


    /**
     * Launches the screen with no extras, so everything it shows comes from the cached and fetched
     * profile.
     */
    public static void toActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, IdentityHeadActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_head;
    }

    @Override
    protected void init() {
        super.init();
        StatusBarUtils.setWindowStatusFullWithWhiteFont(mContext);
        setStatusBarHeight();

        // Seeds from the cache so the verify check has data before the first getUserInfo response
        // arrives.
        myInfo = Shareds.getInstance().getMyInfo();

        tvToIdentHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler only proceeds when ClickUtils.isFastClick() returns true; taps it
                // rejects send no request.
                if (!ClickUtils.isFastClick())
                    return;
                if (myInfo != null) {
                    // Avatar status 1 blocks verification with an under-review message and 2 with
                    // a rejected message; any other value, or a null profile, falls through to
                    // getToken.
                    if (myInfo.getAvatar_status() == 1) {
                        ToastUtil.showToast("您的头像正在审核中，请等待人工审核通过后再认证");
                        return;
                    } else if (myInfo.getAvatar_status() == 2) {
                        ToastUtil.showToast("您的头像审核不通过，请重新提交头像再认证");
                        return;
                    }

                }

                getToken();
            }
        });


        toolbar.setNavigationOnClickListener(v -> finish());

        tvUndateHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!ClickUtils.isFastClick())
                    return;
                getImage();
            }
        });

    }

    /**
     * Shows a loading dialog, then posts the verification request with vrfy_type set to 2; the
     * result decides between opening the success status page and showing a toast.
     */
    private void getToken() {
        LoadingDialogUtil.getInstance().showLoadingDialog(mContext, "");
        PostRequest<LzyResponse<IdentityHeadBean>> request = OkGo.<LzyResponse<IdentityHeadBean>>post(ApiUrls.IDENTITY_TOKEN_URL)
                .params("vrfy_type", "2")
                .tag(this);
        request.execute(new JsonCallback<LzyResponse<IdentityHeadBean>>() {
            @Override
            public void onError(Response<LzyResponse<IdentityHeadBean>> response) {
                super.onError(response);
                LoadingDialogUtil.getInstance().closeLoadingDialog();

                // Server-side failures arrive as MyServerException and show the server's message;
                // every other case, including a null response or exception, shows a generic retry
                // toast.
                if (response != null) {
                    if (response.getException() != null) {
                        if (response.getException() instanceof MyServerException) {
                            ToastUtil.showToast(((MyServerException) response.getException()).getMsg());
                        } else {
                            ToastUtil.showToast("认证失败，请重试");
                        }
                    } else {
                        ToastUtil.showToast("认证失败，请重试");
                    }

                } else {
                    ToastUtil.showToast("认证失败，请重试");
                }

                KLog.d("  onError = " + response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<LzyResponse<IdentityHeadBean>> response) {

                // Ignores results that arrive after the screen is closing, since the launch and
                // finish below need a live activity.
                if (IdentityHeadActivity.this.isDestroyed() || IdentityHeadActivity.this.isFinishing()) {
                    return;
                }

                LoadingDialogUtil.getInstance().closeLoadingDialog();
                KLog.d("  onSuccess = " + response.toString());

                if (response.body() != null) {
                    IdentityHeadBean data = response.body().data;
                    if (data != null) {
                        // Only verifyStatus 1 counts as verified: it opens the status page in
                        // success mode and finishes this screen. Any other value shows the
                        // server's res_info text.
                        if (data.getVerifyStatus() == 1) {  //认证成功

                            KLog.d(" refreshResult onSuccess ");

                            IdentityHeadStatusActivity.toActivity(mContext, IdentityHeadStatusActivity.STATUS_SUCCESS);
                            finish();

                        } else {
                            ToastUtil.showToast(response.body().res_info);
                        }

                    } else {
                        // A body without data shows an incomplete-verification toast; a null body
                        // shows nothing.
                        ToastUtil.showToast("未完成认证");
                    }

                }


            }

        });
    }

    /**
     * Reloads the profile each time the screen returns to the front, including after the picker or
     * the status page closes, so the review-status check uses current data.
     */
    @Override
    protected void onResume() {
        super.onResume();

        getUserInfo();
    }

    /**
     * Fetches the profile without cache. On success it replaces myInfo, writes it back to Shareds
     * and loads the avatar with 8 as the corner argument. A null data field leaves the previous
     * profile untouched, and errors are only logged.
     */
    private void getUserInfo() {

        OkGo.<LzyResponse<LoginBean.UserInfoBean>>post(ApiUrls.USER_INFO_URL)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)

                .execute(new JsonCallback<LzyResponse<LoginBean.UserInfoBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<LoginBean.UserInfoBean>> response) {


                        if (mContext == null || isFinishing() || isDestroyed())
                            return;

                        if (response.body().data == null)
                            return;

                        myInfo = response.body().data;

                        Shareds.getInstance().setMyInfo(response.body().data);

                        if (response.body().data != null && ivHead != null) {
                            ImageLoadeUtils.loadCornerImage(mContext, response.body().data.getAvatar(), 8, ivHead);
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<LoginBean.UserInfoBean>> response) {
                        super.onError(response);

                        KLog.d(" getUserInfo onError  ");
                    }

                });
    }

    /**
     * Handles the picker result: a cancelled result, a null intent and an empty or missing
     * selectItems list all return early, so compressImages only ever sees at least one path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        KLog.d(" onActivityResult -->> ");

        if (resultCode != RESULT_OK) {
            return;
        }

        if (null == data)
            return;

        List<String> photos = data.getStringArrayListExtra("selectItems");
        if (photos == null || photos.size() == 0) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_IMAGE_MORE:
                if (null != photos) {
                    compressImages(photos);
                }
                break;

        }
    }

    /**
     * The picker is limited to one still image, with camera capture allowed and no videos, so the
     * result list holds at most one path.
     */
    private void getImage() {

        ImagePicker.getInstance()
                .setTitle("图片")
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .setSingleType(true)
                .setMaxCount(1)
                .setShowOriginal(false)
                .setImageLoader(new GlideLoader())
                .start(mContext, REQUEST_CODE_CHOOSE_IMAGE_MORE);

    }

    /**
     * 压缩本地图片
     */
    private void compressImages(List<String> photos) {
        // Compresses each selected path independently. Luban skips compression for files under 100
        // KB, and the predicate returns false for empty paths and names ending in .gif in any case
        // (for example a.GIF), so those are not compressed. Each compressed file that exists on
        // disk goes to undateImage.
        for (int i = 0; i < photos.size(); i++) {
            Luban.with(this)
                    .load(photos.get(i))
                    .ignoreBy(100)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return (!TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(int index, File file) {

                            if (file != null && file.exists()) {
                                undateImage(file.getPath());
                            }

                        }

                        @Override
                        public void onError(int index, Throwable e) {


                            // A compression failure only shows a toast with the exception message;
                            // nothing is uploaded for that path.
                            ToastUtil.showToast("压缩出错" + e.getMessage());
                        }
                    })
                    .launch();
        }
    }


    /**
     * 上传图片
     */
    private void undateImage(String imagePath) {
        // Uploads the compressed file. On success the returned object name, not a full URL, is
        // handed to undateHead; on failure the error text is shown.
        OssUtils.putOnePhoto(mContext, imagePath, new OssUtils.LoadCallBack() {
            @Override
            public void onSuccess(String name) {
                KLog.d(" 上传成功 onSuccess name = " + name);
                undateHead(name);
            }

            @Override
            public void onError(String error) {
                KLog.d(" 上传失败 onError ");
                ToastUtil.showToast(error);
            }
        });
    }


    /**
     * 上传头像
     */
    private void undateHead(String imageUrl) {

        // Saves the uploaded object name as the poster field. On success the full URL is built by
        // prefixing SpUtilsTagKey.getOssPhotoPath() to the name, so a name x.jpg becomes that
        // prefix followed by x.jpg.
        OkGo.<LzyResponse<CommonBean>>post(ApiUrls.UPDATE_USER_INFO_URL)

                .params("poster", imageUrl)//要上传的图片
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CommonBean>>() {

                    /**
                     *
                     * @param url 网址
                     */
                    private void showHead(String url) {
                        ImageLoadeUtils.loadImage(url, ivHead);
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<CommonBean>> response) {

                        KLog.d("updateUserInfo --->> ", "onSuccess");

                        // Stops when the activity is already finishing or destroyed, so the cached
                        // profile and image view are not touched for a closed screen.
                        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed())
                            return;

                        String url = SpUtilsTagKey.getOssPhotoPath() + imageUrl;

                        KLog.d(" undateHead =  " + url);

                        myInfo = Shareds.getInstance().getMyInfo();
                        if (myInfo != null) {

                            myInfo.setAvatar(url);
                            // Marks the cached avatar as status 1, so the verify button shows the
                            // under-review toast until a later getUserInfo returns a different
                            // status.
                            myInfo.setAvatar_status(1);
                            Shareds.getInstance().setMyInfo(myInfo);
                        }


                        runOnUiThread(() -> showHead(url));
                    }

                    @Override
                    public void onError(Response<LzyResponse<CommonBean>> response) {
                        super.onError(response);
                        KLog.d("updateUserInfo --->> ", "onError");
                    }

                });
    }

}
