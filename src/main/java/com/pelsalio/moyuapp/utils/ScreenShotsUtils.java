/*
 * Captures a View as a Bitmap and saves it to storage after asking for read and write storage
 * permissions. screenShots first registers a PermissionInter listener with PersissionUtils and
 * then hands over the permission list. Only the onFinish callback takes and saves the snapshot;
 * close, deny and guarantee are only logged.
 */
package com.pelsalio.moyuapp.utils;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.pelsalio.moyuapp.R;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

import me.weyye.hipermission.PermissionItem;

public class ScreenShotsUtils {
    //生成View的截图
    public static Bitmap getCacheBitmap(final View view) {
        //开启视图绘图缓存
        view.setDrawingCacheEnabled(true);
        //创建新的绘图缓存
        view.buildDrawingCache(true);
        //获取绘图缓存
        Bitmap cacheBitmap = view.getDrawingCache();
        Bitmap bitmap = null;
        // If the view yields no drawing cache, the method returns null and leaves the drawing
        // cache enabled.
        if (cacheBitmap != null) {
            //克隆图片
            bitmap = cacheBitmap.createBitmap(cacheBitmap);
            //关闭视图绘图缓存
            view.setDrawingCacheEnabled(false);
        }
        return bitmap;
    }

    public static void screenShots(Context context,final View view ){

        List<PermissionItem> permissions = new ArrayList<>();
        permissions.add(new PermissionItem(Manifest.permission.WRITE_EXTERNAL_STORAGE,"写",R.drawable.permission_ic_storage));
        permissions.add(new PermissionItem(Manifest.permission.READ_EXTERNAL_STORAGE,"读", R.drawable.permission_ic_storage));
        PersissionUtils.setOnPermissionInter(new PermissionInter() {
            @Override
            public void onFinish() {
                KLog.d(" onFinish ");
                Bitmap cacheBitmap = getCacheBitmap(view);
                // A null snapshot or a failed save ends without any message. The toast appears
                // only when FilesUtils.saveFile returns true.
                if (cacheBitmap != null){
                    boolean isSaveSuc = FilesUtils.saveFile(cacheBitmap, FilesUtils.getImagePath(context));
                    if (isSaveSuc){
                        ToastUtil.showToast("保存成功!");
                    }
                }
            }
            @Override
            public void onClose() {
                KLog.d(" onClose ");
            }

            @Override
            public void onDeny() {
                KLog.d(" onDeny ");
            }

            @Override
            public void onGuarantee() {
                KLog.d(" onGuarantee ");
            }
        });
        PersissionUtils.setPermissionList(context,permissions);

    }
}
