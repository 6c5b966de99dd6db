/*
 * Helpers for file sizes, storage paths, saving bitmaps and copying assets. getRootDir picks
 * external storage when it is mounted and the app cache directory otherwise, then appends the
 * fixed folder name. getPath and getImagePath create that folder before returning a path inside
 * it. saveFile writes a bitmap as PNG and then broadcasts a media-scan request. copyAssetsFile
 * copies an asset into the root folder on a new thread and reports through CopyCallback.
 */
package com.pelsalio.moyuapp.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.pelsalio.moyuapp.MyApplication;
import com.socks.library.KLog;

import com.pelsalio.moyuapp.callback.CopyCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

public class FilesUtils {

    /**
     * Picks the largest unit the size stays below, stepping by 1024, and formats it with two
     * decimals; for example, 1536 gives 1536/1024 = 1.5, printed as "1.50KB". Zero is handled
     * separately because the "#.00" pattern would print it as ".00".
     */
    public static String FormetFileSize(long fileS) {// 转换文件大小
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS == 0) {
            fileSizeString = "0B";
        } else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    public static final String ROOT_DIR_PATH = "/jmPhoto";

    /**
     * Only the folder is created; the file at the returned path (folder, separator, fileName) is
     * not.
     */
    public static String getPath(Context context, String fileName) {
        String str = getRootDir(context);
        File file = new File(str);
        if (!file.exists()) {
            file.mkdirs();
        }
        String filePath = file + File.separator + fileName;
        return filePath;
    }

    public static String getImagePath(Context context) {
        String str = getRootDir(context);
        File file = new File(str);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Uses a fixed file name, so every call returns the same path and each save overwrites the
        // previous image.
        String filePath = file + File.separator + "mlPoster.png";
        return filePath;
    }

    public static String getRootDir(Context context) {
        File f;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            f = Environment.getExternalStorageDirectory();
            return f.getAbsolutePath() + ROOT_DIR_PATH;
        } else {
            f = context.getApplicationContext().getCacheDir();
            return f.getAbsolutePath() + ROOT_DIR_PATH;
        }

    }

    /**
     * Returns what Bitmap.compress reports, so it stays false if the file could not be opened;
     * quality 100 is ignored for lossless PNG.
     */
    public static boolean saveFile(Bitmap bm, String filePath){
        boolean saveResult = false;
        File myCaptureFile = new File(filePath);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(myCaptureFile);
            saveResult = bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            KLog.d("  FileNotFoundException = " + e.toString());
            e.printStackTrace();
        } catch (IOException e) {
            KLog.d("  IOException = " + e.toString());
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                KLog.d("  IOException 2 = " + e.toString());
                e.printStackTrace();
            }
        }
        // 通知媒体库扫描该文件
        String action = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE;
        Uri data = Uri.fromFile(myCaptureFile);
        Intent intent = new Intent(action, data);
        MyApplication.getInstance().sendBroadcast(intent);
        return saveResult;
    }

    /**
     * Returns at once; the copy runs on a new thread, so CopyCallback methods are called on that
     * thread, not on the caller's.
     */
    public static void copyAssetsFile(final Context context, final String fileName, final CopyCallback copyCallback) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    KLog.d("copyAssetsFile -->>  ");
                    // getPath creates the root folder, so the destination directory exists before
                    // the output stream opens.
                    String path = FilesUtils.getPath(context, fileName);

                    File dstbzFile = new File(path);

                    InputStream is = null;
                    try {
                        AssetManager assetManager = context.getAssets();
                        if (assetManager == null) {
                            copyCallback.onError();
                            return;
                        }
                        is = assetManager.open(fileName);
                    } catch (Exception e) {
                        // An open failure ends here, so onError runs once.
                        copyCallback.onError();
                        e.printStackTrace();
                        return;
                    }
                    if (is == null) {
                        copyCallback.onError();
                        return;
                    }

                    FileOutputStream fos = new FileOutputStream(dstbzFile);
                    // Copies in 1024-byte chunks; block holds the count actually read, so a short
                    // last chunk is written exactly, and -1 marks the end of the stream.
                    byte[] buffer = new byte[1024];
                    int block;

                    while ((block = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, block);
                    }
                    fos.flush();

                    is.close();
                    fos.close();

                    copyCallback.onSuccess(dstbzFile.getPath());
                } catch (Exception e) {
                    e.printStackTrace();

                    copyCallback.onError();
                    KLog.d("copyAssetsFile -->> Exception =  " + e.toString());
                }
            }
        }).start();


    }

}
