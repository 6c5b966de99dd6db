/*
 * Centred dialog that shows recommended users in a three-column grid and greets them all with one
 * request. The list passed in is shared by the adapter and sayHello. Closing by the close icon and
 * closing after a successful greeting both go through dismiss, which first saves the no-tips
 * choice when the box is ticked. Subclasses can change the title, the check-box text and how the
 * choice is saved through the three protected hooks.
 */
package com.pelsalio.moyuapp.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.home.RecListBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;
import com.pelsalio.moyuapp.utils.ScreenUtils;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.StringUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;

import java.util.List;

/**
 * 推荐用户弹窗：展示推荐的用户，一键向他们全部打招呼。Checking “今日不再提示” keeps it from showing
 * again today.
 */
public class RecListDialog extends BaseDialog {

    /**
     * Must not be null: getItemCount and sayHello both read it directly.
     */
    protected final List<RecListBean.ListBean> list;
    /**
     * Assigned in initView and null before that, which dismiss checks for.
     */
    private CheckBox cbNoTips;

    public RecListDialog(@NonNull Activity activity, List<RecListBean.ListBean> list) {
        super(activity, MODE_CENTER, ScreenUtils.dip2px(activity, 310));
        this.list = list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_rec_list;
    }

    @Override
    protected void initView() {
        cbNoTips = findViewById(R.id.cb_no_tips);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleText());
        cbNoTips.setText(getNoTipsText());
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new GridLayoutManager(context, 3));
        rvList.setAdapter(new UserAdapter());
        findViewById(R.id.iv_del).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> sayHello());
    }

    protected String getTitleText() {
        return "为你推荐";
    }

    protected String getNoTipsText() {
        return "今日不再提示";
    }

    /** Stores the choice behind the check box; HomeHostSonFragment compares it with today. */
    protected void saveNoTips() {
        Shareds.getInstance().putString("today_no_tips", StringUtils.formatTime());
    }

    @Override
    public void dismiss() {
        // The null check covers a dismiss that comes before initView has run.
        if (cbNoTips != null && cbNoTips.isChecked()) {
            saveNoTips();
        }
        super.dismiss();
    }

    /** Greets every listed user at once, with the ids joined by commas. */
    private void sayHello() {
        // Repeated taps are filtered through ClickUtils.isFastClick before any request is built.
        if (!ClickUtils.isFastClick()) return;
        StringBuilder ids = new StringBuilder();
        for (RecListBean.ListBean bean : list) {
            // A comma goes only before the second and later ids, so users 12, 34 and 56 give
            // "12,34,56". An empty list sends an empty string.
            if (ids.length() > 0) ids.append(',');
            ids.append(bean.getUser_id());
        }
        // Tagging the request with this dialog lets it be cancelled through OkGo by tag.
        OkGo.<LzyResponse>post(ApiUrls.CHAT_QUICK_URL)
                .params("chat_userids", ids.toString())
                .params("content", "你好呀，很高兴认识你~")
                .tag(this)
                .execute(new JsonCallback<LzyResponse>() {
                    @Override
                    public void onSuccess(Response<LzyResponse> response) {
                        ToastUtil.showToast("打招呼成功");
                        dismiss();
                    }
                });
    }

    private class UserAdapter extends RecyclerView.Adapter<UserAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rec_user, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The position maps straight into list, which matches getItemCount.
            RecListBean.ListBean bean = list.get(position);
            holder.tvName.setText(bean.getNick_name());
            ImageLoadeUtils.loadImage(context, bean.getAvatar(), holder.ivHead);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final ImageView ivHead;
            final TextView tvName;

            Holder(View itemView) {
                super(itemView);
                ivHead = itemView.findViewById(R.id.iv_head);
                tvName = itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
