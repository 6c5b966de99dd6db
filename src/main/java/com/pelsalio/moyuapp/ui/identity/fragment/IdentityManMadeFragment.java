/*
 * Collects the data for a manual identity review. The user types a name and ID number and picks
 * one photo. The photo goes through this path: ImagePicker, then onActivityResult, then Luban
 * compression, then an OssUtils upload, which sets cardImage and shows the local file as a
 * preview. submit checks the three inputs in order, posts them to IDENTITY_MANUAL_URL with a
 * loading dialog showing, and on success posts SumbitCardEvent on the default EventBus. submit
 * works only once an upload has succeeded, because it needs the stored name in cardImage.
 */
package com.pelsalio.moyuapp.ui.identity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.lcw.library.imagepicker.ImagePicker;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseFragment;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.base.CommonBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.event.SumbitCardEvent;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.GlideLoader;
import com.pelsalio.moyuapp.utils.IdCardUtils;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;
import com.pelsalio.moyuapp.utils.LoadingDialogUtil;
import com.pelsalio.moyuapp.utils.OssUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.socks.library.KLog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 实名认证-人工认证：填写姓名、身份证号并上传手持身份证照片，提交后等待人工审核。
 * 选图结果由 IdentityCardActivity 转给本页的 onActivityResult。
 */
public class IdentityManMadeFragment extends BaseFragment {
    /**
     * Used both to start the picker and to match its result; the two uses must stay equal.
     */
    private static final int REQUEST_CODE_CARD = 104;

    private EditText edName;
    private EditText edCard;
    private ImageView ivCard;
    /** Stored name of the uploaded photo; empty until an upload succeeds. */
    private String cardImage = "";

    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_identity_man_made, null);
        edName = view.findViewById(R.id.ed_name);
        edCard = view.findViewById(R.id.ed_card);
        ivCard = view.findViewById(R.id.iv_card);
        ivCard.setOnClickListener(v -> pickImage());
        // Taps go through only when ClickUtils.isFastClick() returns true; otherwise submit does
        // not run.
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                submit();
            }
        });
        return view;
    }

    /**
     * All setup happens in initView; this lifecycle hook has nothing to add.
     */
    @Override
    public void init() {
    }

    private void pickImage() {
        // Only one image can be picked, with the camera offered and videos hidden. The picker is
        // started from mActivity, so its result lands in the activity first.
        ImagePicker.getInstance()
                .setTitle("图片")
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .setSingleType(true)
                .setMaxCount(1)
                .setShowOriginal(false)
                .setImageLoader(new GlideLoader())
                .start(mActivity, REQUEST_CODE_CARD);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests, a cancelled pick, or a missing intent are ignored.
        if (requestCode != REQUEST_CODE_CARD || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // The picker returns its selection under "selectItems"; with a maximum count of 1, only
        // the first entry is used.
        List<String> list = data.getStringArrayListExtra("selectItems");
        if (list == null || list.isEmpty()) {
            return;
        }
        Luban.with(mActivity)
                .load(list.get(0))
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returning false skips compression, so empty paths and GIFs (checked
                        // case-insensitively, as in "A.GIF") go on unchanged.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int index, File file) {
                        // A result that arrives after the activity is gone or finishing is
                        // dropped, and nothing is uploaded.
                        if (mActivity == null || mActivity.isFinishing() || file == null) {
                            return;
                        }
                        // The compressed file's path is uploaded, and later the same path is shown
                        // as the preview.
                        upload(file.getPath());
                    }

                    @Override
                    public void onError(int index, Throwable e) {
                        KLog.d("压缩出错 Throwable = " + e.getMessage());
                        ToastUtil.showToast("图片处理失败，请重试");
                    }
                }).launch();
    }

    private void upload(String path) {
        OssUtils.putOnePhoto(mActivity, path, new OssUtils.LoadCallBack() {
            @Override
            public void onSuccess(String name) {
                // The stored name is what gets submitted, not the local path.
                cardImage = name;
                // The preview load is posted to the UI thread, where it touches the ImageView.
                mActivity.runOnUiThread(() -> ImageLoadeUtils.loadLocalityImageCenterCrop(path, ivCard));
            }

            @Override
            public void onError(String msg) {
                ToastUtil.showToast("图片上传失败");
            }
        });
    }

    private void submit() {
        // The checks run in order: name, then ID number, then photo. The first one that fails
        // shows its toast and stops. A name made only of spaces counts as empty after trim.
        String realName = edName.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtil.showToast("请输入名字");
            return;
        }
        String idCard = edCard.getText().toString().trim();
        if (!IdCardUtils.isIdCardNum(idCard)) {
            ToastUtil.showToast("请输入正确的身份证号");
            return;
        }
        if (TextUtils.isEmpty(cardImage)) {
            ToastUtil.showToast("请上传手持身份证照片");
            return;
        }
        // The dialog is closed in both onSuccess and onError, so a finished request never leaves
        // it open.
        LoadingDialogUtil.getInstance().showLoadingDialog(mActivity);
        OkGo.<LzyResponse<CommonBean>>post(ApiUrls.IDENTITY_MANUAL_URL)
                .params("real_name", realName)
                .params("id_card", idCard)
                .params("card_image", cardImage)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CommonBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CommonBean>> response) {
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        ToastUtil.showToast("提交成功，请等待人工审核");
                        // Other screens learn of the submission through this event; this fragment
                        // does not close or change anything itself.
                        EventBus.getDefault().post(new SumbitCardEvent());
                    }

                    @Override
                    public void onError(Response<LzyResponse<CommonBean>> response) {
                        // Calling super first keeps JsonCallback's own error handling before the
                        // dialog is closed.
                        super.onError(response);
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                    }
                });
    }
}
