/*
 * Result page of real-person verification: the type extra passed to toActivity decides whether the
 * success views or the failure note is shown, together with the cached avatar. On failure the note
 * holds a clickable span that opens a one-image picker, as does tapping the avatar. The chosen
 * image goes through Luban compression, an OssUtils upload and a poster update, after which the
 * cached profile and the avatar view show the new URL. The share button posts to the share
 * endpoint and, on success, broadcasts IdentityShareEvent on EventBus and closes the page.
 */
package com.pelsalio.moyuapp.ui.identity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcw.library.imagepicker.ImagePicker;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.base.CommonBean;
import com.pelsalio.moyuapp.bean.identity.ShareBean;
import com.pelsalio.moyuapp.bean.login.LoginBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.event.IdentityShareEvent;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.GlideLoader;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;
import com.pelsalio.moyuapp.utils.OssUtils;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.SpUtilsTagKey;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.pelsalio.moyuapp.view.CirImageView;
import com.socks.library.KLog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 真人认证
 */

public class IdentityHeadStatusActivity extends BaseActivity {

    /**
     * Values for the type extra; any value other than STATUS_SUCCESS takes the failure layout.
     */
    public static int STATUS_SUCCESS = 1;
    public static int STATUS_FAIL = 2;
    private static final int REQUEST_CODE_CHOOSE_IMAGE_MORE = 102;

    /**
     * Read from the intent in init before initView runs; defaults to STATUS_SUCCESS when the extra
     * is absent.
     */
    public int status = STATUS_SUCCESS;
    /**
     * Intent extra key shared by toActivity and init.
     */
    private static String TYPE = "type";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_head)
    CirImageView mIvHead;
    @BindView(R.id.iv_success_icon)
    ImageView mIvSuccessIcon;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_success_tag)
    TextView mTvSuccessTag;
    @BindView(R.id.tv_success_share)
    TextView mTvSuccessShare;
    @BindView(R.id.tv_error_note)
    TextView tvErrorNote;
    @BindView(R.id.ll_error_note)
    LinearLayout llErrorNote;

    /**
     * Callers pass STATUS_SUCCESS or STATUS_FAIL as type.
     */
    public static void toActivity(Context mContext, int type) {
        Intent intent = new Intent(mContext, IdentityHeadStatusActivity.class);
        intent.putExtra(TYPE, type);
        mContext.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_head_status;
    }

    @Override
    protected void init() {
        super.init();

        status = getIntent().getIntExtra(TYPE, STATUS_SUCCESS);
        initView();
    }


    private void initView() {

        // The avatar comes from the Shareds cache only; with no cached profile nothing is loaded
        // into the head view.
        if (Shareds.getInstance().getMyInfo() != null) {
            ImageLoadeUtils.loadImage(Shareds.getInstance().getMyInfo().getAvatar(), mIvHead);
        }

        if (status == STATUS_SUCCESS) {
            mIvSuccessIcon.setVisibility(View.VISIBLE);
            mTvStatus.setText("真人认证成功");

            mTvSuccessShare.setVisibility(View.VISIBLE);
            mTvSuccessTag.setVisibility(View.VISIBLE);
            llErrorNote.setVisibility(View.GONE);
        } else {

            // Each line ends with a newline, and the span below uses fixed character offsets into
            // this text.
            String errorNote = "确保当前头像为本人，否则认证将失败;\n" +
                    "头像请保持清晰，正脸无遮挡;\n" +
                    "如果当前头像非本人头像,点我更换头像后重试";
            SpannableStringBuilder builder = new SpannableStringBuilder(errorNote);
            ImageChangeSpan errorSpan = new ImageChangeSpan();
            // Characters 46 up to 53 (end exclusive) become clickable. Editing the note text moves
            // these offsets, so they must be recounted with it.
            builder.setSpan(errorSpan, 46, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvErrorNote.setText(builder);
            // LinkMovementMethod is what lets the TextView pass taps on to the ClickableSpan.
            tvErrorNote.setMovementMethod(LinkMovementMethod.getInstance());

            llErrorNote.setVisibility(View.VISIBLE);
            mTvSuccessTag.setVisibility(View.GONE);
            mTvSuccessShare.setVisibility(View.GONE);
            mIvSuccessIcon.setVisibility(View.GONE);
            mTvStatus.setText("真人认证失败");
        }
    }


    /**
     * Back closes the page. The share button is throttled through ClickUtils.isFastClick() before
     * calling toShare, while a tap on the avatar opens the picker without that check.
     */
    @OnClick({R.id.iv_back, R.id.tv_success_share, R.id.iv_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_success_share:
                if (!ClickUtils.isFastClick())
                    return;


                KLog.d("  分享动态 -->> ");
                toShare();
                break;

            case R.id.iv_head:

                getImage();

                break;

        }
    }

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
     * Uses the same early returns as the verification screen: a non-OK result, a null intent or an
     * empty selectItems list ends here, so compressImages always gets at least one path.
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
     * 压缩本地图片
     */
    private void compressImages(List<String> photos) {
        // Compresses each path on its own. Files under 100 KB, .gif files and empty paths are not
        // compressed by Luban, and a failure is only logged.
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


                            KLog.d("info -->> ", "压缩出错" + e.getMessage());
                        }
                    })
                    .launch();
        }
    }

    /**
     * 上传图片
     */
    private void undateImage(String imagePath) {
        // The upload returns an object name, which updateUserInfo sends as the poster value.
        OssUtils.putOnePhoto(mContext, imagePath, new OssUtils.LoadCallBack() {
            @Override
            public void onSuccess(String name) {
                KLog.d(" 上传成功 onSuccess name = " + name);
                updateUserInfo(name);
            }

            @Override
            public void onError(String error) {
                KLog.d(" 上传失败 onError ");
                ToastUtil.showToast(error);
            }
        });
    }


    /**
     * 修改用户信息
     */
    public void updateUserInfo(String posterUrl) {
        // On success the full URL is the OSS photo path prefix plus the uploaded name. Only the
        // avatar of the cached profile changes, with avatar_status left as stored, and the head
        // view is reloaded from that URL. Errors are only logged.
        OkGo.<LzyResponse<CommonBean>>post(ApiUrls.UPDATE_USER_INFO_URL)
                .params("poster", posterUrl)//要上传的图片
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CommonBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<CommonBean>> response) {
                        super.onError(response);
                        KLog.d("updateUserInfo --->> ", "onError");
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<CommonBean>> response) {
                        KLog.d("updateUserInfo --->> ", "onSuccess");
                        // 手动刷新
                        String url = SpUtilsTagKey.getOssPhotoPath() + posterUrl;

                        KLog.d(" undateHead =  " + url);

                        LoginBean.UserInfoBean myInfo = Shareds.getInstance().getMyInfo();
                        if (myInfo != null) {

                            myInfo.setAvatar(url);
                            Shareds.getInstance().setMyInfo(myInfo);
                        }

                        ImageLoadeUtils.loadImage(url, mIvHead);
                    }
                });
    }

    /**
     * Posts to the share endpoint with no parameters. On success a toast, an IdentityShareEvent
     * for EventBus subscribers and finish follow in that order; an error is only logged and the
     * page stays open.
     */
    private void toShare() {
        OkGo.<LzyResponse<ShareBean>>post(ApiUrls.SHARE_URL)

                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)

                .execute(new JsonCallback<LzyResponse<ShareBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<ShareBean>> response) {
                        super.onError(response);
                        KLog.d("  onError ");

                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<ShareBean>> response) {
                        KLog.d("  onSuccess ");
                        ToastUtil.showToast("分享成功");
                        EventBus.getDefault().post(new IdentityShareEvent());
                        finish();
                    }
                });
    }


    /**
     * Clickable part of the failure note: taps open the same picker as the avatar, and the text is
     * drawn in a fixed color with no underline.
     */
    public class ImageChangeSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            KLog.d(" onClick ");
            getImage();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The super call applies the default link style first, and the color and underline are
            // then overridden.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#F55363"));
            ds.setUnderlineText(false);
        }
    }
}
