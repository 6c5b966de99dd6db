/*
 * Bottom sheet as wide as the screen that hosts the beauty control panel. It connects the panel to
 * the face-beauty part of a data factory the caller passes in.
 */
package com.pelsalio.moyuapp.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.faceunity.nama.control.FaceBeautyControlView;
import com.faceunity.nama.data.FaceUnityDataFactory;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.utils.ScreenUtils;

public class FaceBeautyDialog extends BaseDialog{
    @BindView(R.id.layout_face)
    FaceBeautyControlView mControlView;

    /**
     * May be null; the panel then shows without bound data.
     */
    private FaceUnityDataFactory beautyData;

    public FaceBeautyDialog(@NonNull Context context,FaceUnityDataFactory beautyData) {
        super(context, MODE_BOTTOM, ScreenUtils.getScreenWidth(context), R.style.CustomDialogStyle3);
        this.beautyData = beautyData;
    }

    @Override
    protected void initView() {
        // Binding runs only when both the bound view and the factory exist. The panel gets the
        // context before its data factory.
        if (mControlView != null && beautyData != null) {
            mControlView.setActivity(context);
            mControlView.bindDataFactory(beautyData.mFaceBeautyDataFactory);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_face_beauty;
    }
}
