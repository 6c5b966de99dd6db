package com.pelsalio.moyuapp.dialog.userGuide;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.lcw.library.imagepicker.ImagePicker;
import com.pelsalio.moyuapp.bean.guide.DialogCompleteHeadBean;
import com.pelsalio.moyuapp.bean.message.NotifyRemindBean;
import com.pelsalio.moyuapp.dialog.ConfirmDialog2;
import com.pelsalio.moyuapp.utils.GlideLoader;
import com.pelsalio.moyuapp.utils.SpUtils;

/**
 * 上传头像引导弹窗。“去上传” opens the image picker for the activity, which hands the picked image on as
 * CompressHeadEvent (MyFragment uploads it). “不再提醒” stores a NotifyRemindBean under
 * "guide_dialog_put_head", which MyFragment checks before asking for this dialog again.
 */
public class GuideUpHeadDialog extends ConfirmDialog2 {
    /**
     * Request code 103 is handed to the picker with the activity; results come back under it.
     */
    public static final int REQUEST_CODE_HEAD = 103;

    public GuideUpHeadDialog(@NonNull Activity activity, DialogCompleteHeadBean bean) {
        // Falls back to "上传真人头像" when the server title is null or empty. bean itself must not be
        // null.
        super(activity, TextUtils.isEmpty(bean.getTitle()) ? "上传真人头像" : bean.getTitle());
        setShowHint(bean.getContent());
        setOkText("去上传");
        setCancelText("不再提醒");
        // Single picture only: camera allowed, video off, original-size option hidden.
        setOnSureListener(() -> ImagePicker.getInstance().setTitle("头像").showCamera(true).showImage(true).showVideo(false)
                .setSingleType(true).setMaxCount(1).setShowOriginal(false).setImageLoader(new GlideLoader())
                .start(activity, REQUEST_CODE_HEAD));
        // Only the cancel button stores the flag, as the JSON of NotifyRemindBean(false). The OK
        // path stores nothing.
        setOnCancelListener(() -> SpUtils.put("guide_dialog_put_head", new Gson().toJson(new NotifyRemindBean(false))));
    }
}
