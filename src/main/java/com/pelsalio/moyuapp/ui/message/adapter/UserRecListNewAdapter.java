/*
 * Lists groups of recommended users, one row per group, each showing its time, a four-column grid
 * of the group's users, and a button to greet them all at once. Each row keeps a GridAdapter that
 * supplies a list of user ids. Pressing the button opens SayHelloDialog. Sending from it joins the
 * ids into a comma-separated string and posts them with the message to the quick-chat endpoint. On
 * success, a one-key-hi-finished event is broadcast through MessageEvent.
 */
package com.pelsalio.moyuapp.ui.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.main.MessageEvent;
import com.pelsalio.moyuapp.bean.message.RecListV4Bean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.dialog.SayHelloDialog;
import com.pelsalio.moyuapp.eventbean.EventBean;
import com.pelsalio.moyuapp.utils.httputils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

public class UserRecListNewAdapter extends RecyclerView.Adapter<UserRecListNewAdapter.ItemViewHolder> {

    private Context mContext;
    private List<RecListV4Bean.ListBean> mList = new ArrayList<>();
    /**
     * Holds the grid adapter of whichever row was bound last; each bind reassigns it before using
     * it.
     */
    private GridAdapter mGridAdapter;

    public UserRecListNewAdapter(Context context, List<RecListV4Bean.ListBean> list) {
        this.mContext = context;
        // The caller's list is kept by reference, not copied.
        this.mList = list;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemViewHolder holder, int position) {
        // single-element holders so the anonymous listeners below can capture them
        @SuppressWarnings("unchecked")
        final List<String>[] idList = new List[]{new ArrayList<String>()};
        // A row keeps its grid adapter (and its ticks) while it shows the same group; a recycled
        // row bound to another group gets a new one.
        if (holder.mRecyclerView.getTag() != mList.get(position)) {
            mGridAdapter = new GridAdapter(mContext, mList.get(position).getUsers());
            holder.mRecyclerView.setAdapter(mGridAdapter);
            holder.mRecyclerView.setTag(mList.get(position));
        } else {
            // The tag check compares object identity, so a group replaced by an equal but
            // different object still gets a new adapter.
            mGridAdapter = (GridAdapter) holder.mRecyclerView.getAdapter();
        }
        holder.tv_time.setText(mList.get(position).getRec_time());

        // idList[0] is set here to the list getUserIdList returns at bind time; the send handler
        // below joins the ids in this list.
        idList[0] = mGridAdapter.getUserIdList();

        @SuppressWarnings("unchecked")
        final List<String>[] finalIdList = new List[]{idList[0]};
        // The listener stores each list the grid reports in finalIdList.
        mGridAdapter.setListener(new GridAdapter.OnSelectionListener() {
            @Override
            public void onClick(List<String> userIdList) {
                finalIdList[0] = userIdList;
            }
        });
        holder.tvAllHi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SayHelloDialog sayHelloDialog = new SayHelloDialog(mContext);
                sayHelloDialog.setOnSendListener(new SayHelloDialog.OnSendListener() {

                    @Override
                    public void onClickSend(String message) {
                        String id_s = "";
                        // For example, ids 12 and 34 build "12,34," and the trailing comma is then
                        // cut to give "12,34"; an empty list leaves an empty string, which is
                        // still sent.
                        for (String id : idList[0]) {
                            id_s = id_s + id + ",";
                        }
                        if (id_s.length()>0){
                            id_s = id_s.substring(0,id_s.length()-1);
                        }
                        chat_quick(id_s, message);
                    }
                });
                sayHelloDialog.show();
            }
        });

    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_rec_list_new, parent, false));
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_time;
        public TextView tvAllHi;
        public View view_line;
        public RecyclerView mRecyclerView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mRecyclerView = itemView.findViewById(R.id.recyclerView);
            view_line = itemView.findViewById(R.id.view_line);
            tvAllHi = itemView.findViewById(R.id.tv_all_hello);
            tv_time = itemView.findViewById(R.id.tv_time);

            // The grid shows four users per line, and auto-measure lets the nested grid size
            // itself to its content.
            GridLayoutManager manager = new GridLayoutManager(mContext, 4);
            manager.setAutoMeasureEnabled(true);
            mRecyclerView.setLayoutManager(manager);
        }
    }
    public void chat_quick(String chat_userids, String content) {
        // With no network the request is skipped without any message, and no callback runs.
        if (!NetWorkUtils.isNetworkAvailable(mContext)) {
            return;
        }
        OkGo.<LzyResponse>post(ApiUrls.CHAT_QUICK_URL)
                .params("chat_userids", chat_userids)
                .params("content", content)
                .tag(mContext)
                .execute(new JsonCallback<LzyResponse>() {
            @Override
            public void onSuccess(Response<LzyResponse> response) {
                EventBean bean = new EventBean();
                bean.setOne_key_hi_finish(true);
                // Only success sends this event; errors go to JsonCallback's default handling.
                MessageEvent.getInstance().sendEventBean(bean);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onError(Response<LzyResponse> response) {
                super.onError(response);
            }
        });
    }
}
