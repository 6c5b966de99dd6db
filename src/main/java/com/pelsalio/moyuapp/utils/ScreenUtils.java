/*
 * Collects display helpers: screen size queries, conversions between dp, sp and px, placing a
 * popup next to an anchor view, sizing an ImageView to a bitmap, and a test for tall screens. Most
 * methods read DisplayMetrics again on each call. Only isAllScreenDevice keeps state, caching its
 * answer in two static volatile flags after the first call.
 */
package com.pelsalio.moyuapp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pelsalio.moyuapp.MyApplication;

/**
 * 此类包含对屏幕尺寸，密度，单位等的处理。
 */
public class ScreenUtils {
    /**
     * 获得屏幕高度
     *
     * @param context 上下文
     * @return
     */
    public static int getScreenHeight(Context context) {
        // Metrics come from the default display of the context's WindowManager, and the value is
        // in pixels.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获得屏幕宽度
     *
     * @param context 上下文
     * @return
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        // 加 0.5f 表示四舍五入
        if (context == null)
            return 0;
        // A null context returns 0 instead of throwing. Example: 10dp at density 2.75 is 27.5;
        // adding 0.5 and truncating gives 28.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 计算指定的 View 在屏幕中的坐标。
     */
    public static int[] calculatePopWindowPos(View anchorView, View contentView) {
        final int[] windowPos = new int[2];
        final int[] anchorLoc = new int[2];
        // 获取锚点View在屏幕中的坐标
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // measure(0, 0) passes UNSPECIFIED specs, so the content view reports its natural size
        // even before it is attached.
        contentView.measure(0, 0);
        // 计算contentView的高宽
        final int windowHeight = contentView.getMeasuredHeight();
        final int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            // Both branches give the same x, which lines the popup's right edge up with the
            // screen's right edge; only y differs.
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    /**
     * 通过设置scale的大小来图片放大或缩小
     *
     * @param scale     要放大或缩小的倍数
     * @param bitmap       原图的Bitmap
     * @param imageView    要改变的ImageView
     */
    public static void changeBitmapSize(double scale , Bitmap bitmap, ImageView imageView) {
        if (null == bitmap) {
            return;
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The layout size is the bitmap size times scale, truncated. Example: a 400x300 bitmap at
        // scale 0.5 gives 200x150.
        params.height = (int) (bitmap.getHeight() * scale);
        params.width = (int) (bitmap.getWidth() * scale);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(bitmap);
    }

    public static void setImageViewMathParent(Context context, ImageView IV , Bitmap bitmap){
        IV.getLayoutParams();
        if (null == bitmap) {
            return;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Keeps the bitmap's aspect ratio at full screen width. Example: an 800x600 bitmap on a
        // screen 1080 wide gives a height of 1080 / (800/600) = 810.
        int nowHeight =  (int) (screenWidth /(width / height));
        ViewGroup.LayoutParams params = IV.getLayoutParams();
        params.height = nowHeight;
        params.width = screenWidth;
        IV.setScaleType(ImageView.ScaleType.CENTER_CROP);
        IV.setAdjustViewBounds(true);
        IV.setLayoutParams(params);
        IV.setImageBitmap(bitmap);
    }

    /**
     * 获得窗口高度
     *
     * @param activity 当前Activity
     * @return
     */
    public static final int getWindowsHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Reads through the activity's own WindowManager instead of a context system service;
        // otherwise this matches getScreenHeight.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.heightPixels;
    }

    /**
     * 获得窗口宽度
     *
     * @param activity 当前Activity
     * @return
     */
    public static final int getWindowsWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     *
     * @param context Context
     * @param dp      int
     * @return int
     */
    public static int dipToPx(Context context, int dp) {

        int pxValue = 0;
        DisplayMetrics dm = new DisplayMetrics();
        float density = context.getApplicationContext().getResources().getDisplayMetrics().density;
        // Unlike dip2px this truncates instead of rounding: 10 at density 2.75 gives 27, not 28.
        pxValue = (int) (dp * density);
        return pxValue;

    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds half up. Example: 100px at density 3 is 33.3; adding 0.5 and truncating gives 33.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(int spVal) {
        // Uses the application's resources, so no context argument is needed and the user's font
        // scale applies; the cast truncates the result.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, MyApplication.getInstance().getResources().getDisplayMetrics());
    }

    /**
     * Cache for isAllScreenDevice: once the first flag is true, later calls return the second flag
     * without checking the display again.
     */
    private static volatile boolean mHasCheckAllScreen;
    private static volatile boolean mIsAllScreenDevice;
    /**
     * 判断是否全面屏
     *
     * @param context
     * @return
     */
    public static boolean isAllScreenDevice(Context context) {

        if (mHasCheckAllScreen) return mIsAllScreenDevice;

        // Both flags are set before any check, so the early return below API 21 also caches false.
        mHasCheckAllScreen = true;
        mIsAllScreenDevice = false;

        // 低于 API 21的，都不会是全面屏。。。
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return mIsAllScreenDevice;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            // getRealSize，过时
            display.getRealSize(point);

            float width, height;
            // The shorter side is always taken as the width, so portrait and landscape give the
            // same ratio.
            if (point.x < point.y) {
                width = point.x;
                height = point.y;
            } else {
                width = point.y;
                height = point.x;
            }

            // Example: 1080x2340 gives about 2.17 and counts as full screen; 1080x1920 gives about
            // 1.78 and does not.
            if (height / width >= 1.97f){
                mIsAllScreenDevice = true;
            }
        }

        return mIsAllScreenDevice;
    }


}
