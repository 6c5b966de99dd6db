/*
 * Shows a list of recommended users; each row has an avatar, a nickname, a gender badge with age,
 * a time view and a chat button. ItemViewHolder.bind fills each row from mDatas. Tapping the row
 * opens the user's detail page, and tapping the button posts a chat-start request for that user. A
 * reply that carries an IM account opens ChatActivity; a server error with code 300001 offers a
 * dialog that leads to the top-up page, and other server errors show a toast.
 */
package com.pelsalio.moyuapp.ui.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;
import com.pelsalio.moyuapp.base.adapter.BaseRecyclerMoreAdapter;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.home.StartChatBean;
import com.pelsalio.moyuapp.bean.message.UserRecListBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.callback.MyServerException;
import com.pelsalio.moyuapp.dialog.ConfirmDialog2;
import com.pelsalio.moyuapp.ui.home.UserDetailNewActivity;
import com.pelsalio.moyuapp.ui.me.activity.TopUpMoneyActivity;
import com.pelsalio.moyuapp.ui.message.activity.ChatActivity;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;
import com.pelsalio.moyuapp.utils.ToastUtil;

public class UserRecListAdapter extends BaseRecyclerMoreAdapter<UserRecListBean.ListBean> {

    public UserRecListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows show before data is set.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only one view type is ever created below, so every holder can be cast to ItemViewHolder.
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.bind(mDatas.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rec_list, parent, false));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_head)
        ImageView iv_head;
        @BindView(R.id.tv_nickname)
        TextView tv_nickname;
        @BindView(R.id.tv_sex)
        TextView tv_sex;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_btn_state)
        TextView tv_btn_state;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields through the generated binding; the returned
            // unbinder is not kept.
            ButterKnife.bind(this, itemView);
        }

        public void bind(UserRecListBean.ListBean bean) {
            Drawable drawable;
            ImageLoadeUtils.loadImage(bean.getAvatar(), iv_head);
            tv_nickname.setText(bean.getNick_name());
            // Gender 1 gets the first badge and icon; any other value, including unexpected ones,
            // gets the second pair.
            if (bean.getGender() == 1) {
                tv_sex.setBackgroundResource(R.mipmap.sex_bog_bg);
                drawable = mContext.getResources().getDrawable(R.mipmap.sex_nan);
            } else {
                tv_sex.setBackgroundResource(R.mipmap.sex_bg);
                drawable = mContext.getResources().getDrawable(R.mipmap.sex_w_g);
            }
            // setCompoundDrawables draws nothing unless bounds are set, so the icon is first sized
            // to its minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_sex.setCompoundDrawables(drawable, null, null, null);
            // Appending an empty string turns the age into text for setText.
            tv_sex.setText(bean.getAge() + "");
            // Each bind sets new listeners that replace the ones from the row's previous item, so
            // a recycled row acts on the bean it now shows.
            tv_btn_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chat_start(bean.getUser_id());
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserDetailNewActivity.toActivity(mContext, bean.getUser_id());
                }
            });
        }
    }

    /**
     * Posts the chosen user id to the chat-start endpoint, tagged with this adapter so the request
     * can be cancelled by that tag.
     */
    private void chat_start(int chat_user_id) {
        OkGo.<LzyResponse<StartChatBean>>post(ApiUrls.CHAT_START_URL)
                .params("chat_user_id", chat_user_id)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<StartChatBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<StartChatBean>> response) {
                // The chat opens only when the reply has data and a non-empty IM account;
                // otherwise a successful reply changes nothing on screen.
                if (response.body().data != null && !TextUtils.isEmpty(response.body().data.getIm_account())) {
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtra("im_account", response.body().data.getIm_account());
                    mContext.startActivity(intent);
                }
            }

            @Override
            public void onStart(Request<LzyResponse<StartChatBean>, ? extends Request> request) {
                super.onStart(request);
                // mContext must be a BaseActivity for this cast to succeed; the null check only
                // skips the dialog when there is no context.
                if (mContext != null) {
                    ((BaseActivity) mContext).showLoadingDialog();
                }
            }

            @Override
            public void onFinish() {
                // OkGo calls onFinish after either success or error, so the loading dialog shown
                // in onStart is closed on both paths.
                super.onFinish();
                if (mContext != null) {
                    ((BaseActivity) mContext).closeLoadingDialog();
                }
            }

            @Override
            public void onError(Response<LzyResponse<StartChatBean>> response) {
                if (response.getException() instanceof MyServerException) {
                    // Code 300001 is the one server error that leads to a confirm dialog: it shows
                    // the exception's message, and its OK button opens TopUpMoneyActivity.
                    if (((MyServerException) response.getException()).getCode() == 300001) {
                        ConfirmDialog2 confirmDialog = new ConfirmDialog2(mContext, "温馨提示");
                        confirmDialog.setShowHint(((MyServerException) response.getException()).getMsg());
                        confirmDialog.setOkText("去充值");
                        confirmDialog.setOnSureListener(new ConfirmDialog2.OnSureListener() {
                            @Override
                            public void onClickOk() {
                                Intent intent = new Intent(mContext, TopUpMoneyActivity.class);
                                mContext.startActivity(intent);
                            }
                        });
                        confirmDialog.show();
                    } else {
                        ToastUtil.showToast(((MyServerException) response.getException()).getMsg());
                    }
                } else {
                    // Failures that are not MyServerException fall back to JsonCallback's default
                    // error handling.
                    super.onError(response);
                }
            }
        });
    }
}
