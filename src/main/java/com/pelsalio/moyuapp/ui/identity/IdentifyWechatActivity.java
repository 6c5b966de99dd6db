/*
 * Collects a WeChat account and an optional QR-code image and submits them for WeChat identity
 * verification. Tapping the image opens a single-image picker, and its result comes back in
 * onActivityResult. The picked image is compressed with Luban and uploaded through OssUtils.
 * PhotoUploadCallback then stores the returned URL in imgOutPos and previews the local file.
 * Submit posts the account field together with imgOutPos, and on success opens
 * WeChatCustomerActivity with the response data and closes this screen. Submitting before an
 * upload has finished sends an empty QR-code value.
 */
package com.pelsalio.moyuapp.ui.identity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lcw.library.imagepicker.ImagePicker;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.identity.WechatSubmitBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.ui.wechat.WeChatCustomerActivity;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.GlideLoader;
import com.pelsalio.moyuapp.utils.OssUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.socks.library.KLog;

import java.io.File;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 微信实名
 * <p>
 * 第一个页面，填写 微信号以及微信二维码; 点击确定跳转第二个页面
 */
public class IdentifyWechatActivity extends BaseActivity {

    @BindView(R.id.ed_wechat)
    EditText mEdWechat;

    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;

    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    //--------数据---------

    public static final int REQUEST_CODE = 103;

    // 图片在OSS服务器上的地址
    String imgOutPos;


    /**
     * Reads the picked paths from the "selectItems" extra and starts one compression per path;
     * with the picker capped at one image this means one upload.
     */
    private void getResultData(Intent data, int requestCode) {
        if (data == null) return;
        List<String> list = data.getStringArrayListExtra("selectItems");
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Luban.with(IdentifyWechatActivity.this)
                    .load(list.get(i))
                    .ignoreBy(100)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Empty paths and GIFs are excluded from compression; the lower-casing
                            // makes the check catch ".GIF" too.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            KLog.d(" onStart ");
                        }

                        @Override
                        public void onSuccess(int index, File file) {
                            // Compression finishes asynchronously, so the screen may already be
                            // gone; nothing is uploaded then.
                            if (isDestroyed() || isFinishing()) {
                                return;
                            }
                            if (file == null) {
                                ToastUtil.showToast(" 找不到图片文件，请重试 ");
                                return;
                            }
                            uploadImage(file);
                        }

                        @Override
                        public void onError(int index, Throwable e) {
                            // Compression errors are only logged, so the user sees no message and
                            // imgOutPos keeps its previous value.
                            KLog.d("压缩出错 Throwable = " + e.getMessage());
                        }
                    }).launch();
        }
    }

    /**
     * Nothing changes locally until the response arrives; only a successful response with data
     * closes the screen.
     */
    private void submit() {

        // 微信
        if (TextUtils.isEmpty(mEdWechat.getText().toString())) {
            ToastUtil.showToast("请输入微信号");
            return;
        }

        String wechatNum = mEdWechat.getText().toString();


        // Having no uploaded image is not an error: the request carries an empty QR-code value.
        if (TextUtils.isEmpty(imgOutPos)) {
            imgOutPos = "";
        }

        PostRequest submit = OkGo.<LzyResponse<WechatSubmitBean>>post(ApiUrls.WECHAT_SUBMIT_URL);
        submit.params("wechat_account", wechatNum);
        submit.params("wechat_qrcode", imgOutPos);
        // Tags the request with the activity so it can be cancelled by that tag.
        submit.tag(this);
        submit.execute(new JsonCallback<LzyResponse<WechatSubmitBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<WechatSubmitBean>> response) {
                KLog.d(" onSuccess -->>  ");

                if (null == mContext) {
                    return;
                }
                if (isDestroyed() || isFinishing()) {
                    return;
                }

                // A response without data ends silently: no toast, and the screen stays open.
                if (null == response || null == response.body().data) {
                    return;
                }

                ToastUtil.showToast("提交成功");

                // The server's result goes to the next screen before this one finishes.
                WeChatCustomerActivity.toActivity(mContext, response.body().data);

                finish();

            }

            @Override
            public void onError(Response<LzyResponse<WechatSubmitBean>> response) {
                super.onError(response);
                // The exception message is shown to the user as it is.
                ToastUtil.showToast(response.getException().getMessage());
                KLog.d( " onError -->> " + response.getException().getMessage());
            }
        });
    }

    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, IdentifyWechatActivity.class));
    }

    /**
     * One image from the gallery or camera, no video; the result returns to onActivityResult under
     * REQUEST_CODE.
     */
    private void toImagePicker() {
        ImagePicker.getInstance()
                .setTitle("图片")
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .setSingleType(true)
                .setMaxCount(1)
                .setShowOriginal(false)
                .setImageLoader(new GlideLoader())
                .start(mContext, REQUEST_CODE);
    }


    private void uploadImage(File file) {
        KLog.d(" uploadImage ");
        String imagePath = file.getPath();

        // Rejects a compressed file that has no path or no longer exists on disk.
        if (TextUtils.isEmpty(file.getPath()) || !file.exists()) {
            ToastUtil.showToast("图片获取失败");
            return;
        }
        KLog.d(" loadImage  url = " + imagePath);
        //上传
        OssUtils.putOnePhoto(this, imagePath, new PhotoUploadCallback (this,imagePath));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_wechat;
    }

    @Override
    protected void initData() {
        super.initData();

        if (null == mContext) {
            return;
        }

        if (isDestroyed() || isFinishing()) {
            return;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            getResultData(data, requestCode);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_wechat, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_wechat:
                // Proceeds only when ClickUtils.isFastClick returns true, so a repeated tap can be
                // dropped before it opens the picker or sends another submit.
                if (!ClickUtils.isFastClick()) return;
                toImagePicker();
                break;
            case R.id.tv_submit:
                if (!ClickUtils.isFastClick()) return;
                submit();
                break;
        }
    }
}
