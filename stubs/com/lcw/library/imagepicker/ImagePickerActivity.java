package com.lcw.library.imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ImagePicker's picker screen: a 4-column grid of the device's images and/or videos (MediaStore,
 * newest first, videos within the duration limits), an optional camera cell and "原图" box; "确定" returns the
 * selected paths. Needs READ_EXTERNAL_STORAGE (asked for here) and, for the camera cell, CAMERA.
 */
public class ImagePickerActivity extends Activity {
    private static final int REQUEST_READ = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    private static final int REQUEST_CAPTURE = 3;

    private final ImagePicker mConfig = ImagePicker.getInstance();
    private final List<String> mPaths = new ArrayList<>();
    private final List<Boolean> mIsVideo = new ArrayList<>();
    private final ArrayList<String> mSelected = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter = new GridAdapter();
    private TextView mConfirm;
    private CheckBox mOriginal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFF333333);
        int padding = dp(12);
        bar.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText(mConfig.title);
        title.setTextColor(Color.WHITE);
        title.setTextSize(17);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (mConfig.showOriginal) {
            mOriginal = new CheckBox(this);
            mOriginal.setText("原图");
            mOriginal.setTextColor(Color.WHITE);
            bar.addView(mOriginal);
        }
        mConfirm = new TextView(this);
        mConfirm.setTextColor(Color.WHITE);
        mConfirm.setTextSize(15);
        mConfirm.setPadding(padding, 0, 0, 0);
        mConfirm.setOnClickListener(v -> confirm());
        bar.addView(mConfirm);
        root.addView(bar);
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        grid.setAdapter(mAdapter);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateConfirm();
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadMedia();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private int maxCount() {
        return Math.max(1, mConfig.maxCount);
    }

    private void loadMedia() {
        if (mConfig.showImage) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, false);
        }
        if (mConfig.showVideo) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DURATION + " BETWEEN ? AND ?",
                    new String[]{String.valueOf(mConfig.videoMinDuration), String.valueOf(mConfig.videoMaxDuration)}, true);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void query(Uri uri, String selection, String[] args, boolean video) {
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                selection, args, MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    mPaths.add(path);
                    mIsVideo.add(video);
                }
            }
        }
    }

    private void updateConfirm() {
        mConfirm.setText("确定(" + mSelected.size() + "/" + maxCount() + ")");
    }

    private void toggle(int index) {
        String path = mPaths.get(index);
        if (mSelected.remove(path)) {
            updateConfirm();
            mAdapter.notifyDataSetChanged();
            return;
        }
        if (mConfig.singleType && !mSelected.isEmpty()
                && mIsVideo.get(mPaths.indexOf(mSelected.get(0))) != mIsVideo.get(index)) {
            Toast.makeText(this, "图片和视频不能同时选择", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mSelected.size() >= maxCount()) {
            if (maxCount() > 1) {
                Toast.makeText(this, "最多只能选择" + maxCount() + "个", Toast.LENGTH_SHORT).show();
                return;
            }
            mSelected.clear();
        }
        mSelected.add(path);
        updateConfirm();
        mAdapter.notifyDataSetChanged();
    }

    private void confirm() {
        if (mSelected.isEmpty()) {
            Toast.makeText(this, "请先选择", Toast.LENGTH_SHORT).show();
            return;
        }
        returnPaths(mSelected);
    }

    private void returnPaths(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, paths);
        data.putExtra(ImagePicker.EXTRA_IS_ORIGINAL, mOriginal != null && mOriginal.isChecked());
        setResult(RESULT_OK, data);
        finish();
    }

    private void openCamera() {
        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        try {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUEST_READ) {
            if (granted) {
                loadMedia();
            } else {
                Toast.makeText(this, "没有读取相册的权限", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if (requestCode == REQUEST_CAMERA_PERMISSION && granted) {
            openCamera();
        }
    }

    /** The camera app returns a small bitmap in "data" (no output file is given); it is saved and returned at once. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE || resultCode != RESULT_OK || data == null) return;
        Bitmap photo = data.getParcelableExtra("data");
        if (photo == null) return;
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        returnPaths(paths);
    }

    @Override
    protected void onDestroy() {
        if (mConfig.imageLoader != null) mConfig.imageLoader.clearMemoryCache();
        super.onDestroy();
    }

    /** Cell 0 is the camera when shown; the others are the media with their file names, a selected one dimmed with its order number. */
    private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int offset() {
            return mConfig.showCamera ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return mPaths.size() + offset();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout cell = new FrameLayout(parent.getContext());
            int side = parent.getWidth() / 4;
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side > 0 ? side : dp(90));
            lp.setMargins(1, 1, 1, 1);
            cell.setLayoutParams(lp);
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView mark = new TextView(parent.getContext());
            mark.setGravity(Gravity.CENTER);
            mark.setTextColor(Color.WHITE);
            mark.setTextSize(16);
            cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            ImageView image = (ImageView) cell.getChildAt(0);
            TextView mark = (TextView) cell.getChildAt(1);
            int index = position - offset();
            if (index < 0) {
                image.setImageDrawable(null);
                cell.setBackgroundColor(0xFF555555);
                mark.setBackgroundColor(Color.TRANSPARENT);
                mark.setText("拍照");
                cell.setOnClickListener(v -> openCamera());
                return;
            }
            String path = mPaths.get(index);
            mConfig.imageLoader.loadImage(image, path);
            int order = mSelected.indexOf(path);
            mark.setBackgroundColor(order >= 0 ? 0x88000000 : Color.TRANSPARENT);
            mark.setText(order >= 0 ? String.valueOf(order + 1) : mIsVideo.get(index) ? "▶" : new File(path).getName());
            // A tap only toggles selection. This screen has no full-size preview, so the loader's
            // loadPreImage is never called from it, while ImagePicker has a separate preview
            // screen that uses it.
            cell.setOnClickListener(v -> toggle(holder.getAdapterPosition() - offset()));
        }
    }
}
