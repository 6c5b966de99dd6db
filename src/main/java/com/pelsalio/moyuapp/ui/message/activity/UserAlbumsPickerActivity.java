/*
 * Lets the user pick up to three images from their own album, fetched from the server as a list of
 * path strings, and hands the chosen paths back to the screen that launched it. initData loads the
 * list, cached copy first and then the network copy, into a four-column grid adapter of AlbumItem
 * rows. Each tap toggles one row's checked flag within the limit and updates the confirm label's
 * "n/max" counter. Confirm gathers the checked paths in list order into a "selectItems"
 * string-list extra with RESULT_OK; with nothing selected it does nothing and the screen stays
 * open. Callers launch it through start so the result reaches their onActivityResult.
 */
package com.pelsalio.moyuapp.ui.message.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.adapter.common.CommonAdapter;
import com.pelsalio.moyuapp.adapter.common.CommonViewHolder;
import com.pelsalio.moyuapp.base.BaseActivity;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.utils.DensityUtils;
import com.pelsalio.moyuapp.view.recyclerview.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class UserAlbumsPickerActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private CommonAdapter<AlbumItem> mAdapter;
    /**
     * Upper bound on selections; the item click listener enforces it and the confirm label shows
     * it as the denominator.
     */
    private int maxChoiceCount = 3;

    /**
     * Row model for one image path; checked is the selection state, changed in place by the click
     * listener and read by convert, checkChoiceCount and confirm.
     */
    private static class AlbumItem {
        public String path;
        public boolean checked;

        public AlbumItem(String path) {
            this.path = path;
        }
    }

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, UserAlbumsPickerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void init() {
        super.init();

        // Starts at zero because the adapter has no items yet.
        tvConfirm.setText("确定(0/" + maxChoiceCount + ")");
        initRecycler();
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                confirm();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_albums_picker;
    }

    @Override
    protected void initData() {
        super.initData();

        // With FIRST_CACHE_THEN_REQUEST the callback can run twice: onCacheSuccess forwards the
        // cached body to onSuccess, and the network result then replaces it.
        OkGo.<LzyResponse<List<String>>>post(ApiUrls.userAlbums)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<List<String>>>(){
                    @Override
                    public void onCacheSuccess(Response<LzyResponse<List<String>>> response) {
                        super.onCacheSuccess(response);

                        onSuccess(response);
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<List<String>>> response) {
                        if (response.body() == null || response.body().data == null) {
                            return;
                        }

                        List<AlbumItem> items = new ArrayList<>();
                        for (String image : response.body().data) {
                            items.add(new AlbumItem(image));
                        }

                        // Replacing the data drops any earlier selection, so the counter is reset
                        // to match; a user who ticked two cached images sees "0/3" again once the
                        // network list arrives.
                        tvConfirm.setText("确定(0/" + maxChoiceCount + ")");
                        mAdapter.setNewData(items);
                    }
                });
    }

    /**
     * Counts checked rows by scanning the whole adapter list each time, so the total cannot drift
     * from the row flags.
     */
    private int checkChoiceCount()
    {
        int result = 0;
        for (AlbumItem item : mAdapter.getData()) {
            if (item.checked) {
                result++;
            }
        }
        return result;
    }

    private void confirm()
    {
        ArrayList<String> selectedImages = new ArrayList<>();
        for (AlbumItem item : mAdapter.getData()) {
            if (item.checked) {
                selectedImages.add(item.path);
            }
        }
        // An empty selection sets no result and leaves the activity open.
        if (selectedImages.size() > 0) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra("selectItems", selectedImages);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void initRecycler()
    {
        mAdapter = new CommonAdapter<AlbumItem>(R.layout.item_user_album_image) {

            @Override
            protected void convert(@NonNull CommonViewHolder holder, AlbumItem item) {
                holder.setImageResource(R.id.item_check, item.checked ? R.mipmap.icon_image_checked : R.mipmap.icon_image_check)
                      .loadImage(R.id.iv_image, item.path);
            }
        };

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The count is taken before the toggle: with 3 of max 3 checked, tapping an
                // unchecked row returns with nothing changed, while tapping a checked row unchecks
                // it and the label drops to 2.
                AlbumItem item = mAdapter.getItem(position);
                int count = checkChoiceCount();
                if (item.checked) {
                    item.checked = false;
                    count--;
                } else {
                    if (count >= maxChoiceCount) {
                        return;
                    }
                    count++;
                    item.checked = true;
                }
                tvConfirm.setText("确定(" + count + "/" + maxChoiceCount + ")");
                // Rebinding only this position redraws its check icon through convert.
                mAdapter.notifyItemChanged(position);
            }
        });

        // Spacing is 2dp converted to pixels, and the span count of 4 matches the
        // GridLayoutManager below.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtils.dp2px(mContext, 2.0f), true));
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.setAdapter(mAdapter);
    }
}
