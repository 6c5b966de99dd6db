/*
 * Feeds a RecyclerView of chat messages whose adapter positions shift by one when a partner card
 * header is set, so every mutation method converts a list index to a position with headerCount().
 * getItemViewType packs each bubble message into a number built from its content kind and its
 * direction, with three fixed types after that range for hints, official cards and the header.
 * onCreateViewHolder unpacks that number to choose the left or right shell and the inner content
 * layout. onBindViewHolder dispatches by holder class, and BubbleHolder dispatches again by
 * kindOf. Bubble long-presses and the failure icon reach the chat screen only through EventBus
 * posts of ChatMenuBean.
 */
package com.pelsalio.moyuapp.ui.message.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.adapter.BaseRecyclerMoreAdapter;
import com.pelsalio.moyuapp.bean.login.LoginBean;
import com.pelsalio.moyuapp.bean.message.ChatCardBean;
import com.pelsalio.moyuapp.bean.message.ChatMenuBean;
import com.pelsalio.moyuapp.bean.message.CustomCardBean;
import com.pelsalio.moyuapp.bean.message.CustomGiftBean;
import com.pelsalio.moyuapp.bean.message.CustomGiftMessage;
import com.pelsalio.moyuapp.bean.message.CustomGiftReceiveBean;
import com.pelsalio.moyuapp.bean.message.CustomGiftReceiveMessage;
import com.pelsalio.moyuapp.bean.message.CustomImageBean;
import com.pelsalio.moyuapp.bean.message.CustomImageMessage;
import com.pelsalio.moyuapp.bean.message.CustomSVGAMessage;
import com.pelsalio.moyuapp.bean.message.CustomSystemBean;
import com.pelsalio.moyuapp.bean.message.CustomTellHintBean;
import com.pelsalio.moyuapp.bean.message.CustomVideoHintBean;
import com.pelsalio.moyuapp.bean.message.CustomVideoMessageContent;
import com.pelsalio.moyuapp.bean.message.Message;
import com.pelsalio.moyuapp.bean.message.OfficialMessageBean;
import com.pelsalio.moyuapp.bean.message.SystemHeartBean;
import com.pelsalio.moyuapp.bean.message.SystemIdentifyBean;
import com.pelsalio.moyuapp.databinding.ItemOfficialPushBinding;
import com.pelsalio.moyuapp.ui.home.adapter.BannerAdapter;
import com.pelsalio.moyuapp.utils.AudioUtil;
import com.pelsalio.moyuapp.utils.IAudioPlayListener;
import com.pelsalio.moyuapp.utils.IMUtil;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;
import com.pelsalio.moyuapp.utils.RouterUtilKt;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.HQVoiceMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;

/**
 * 私聊消息列表。文字、语音、图片、小视频、礼物、名片、通话记录显示为左右气泡（自己的在右），
 * 系统通知、撤回、收礼提示显示为居中提示，官方消息显示为卡片；资料卡（亲密度）在最上方。
 * 消息的 extra 为 "1" 时在上方显示时间。长按气泡弹出菜单，选项以 ChatMenuBean 发给聊天页。
 */
public class ChatAdapter extends BaseRecyclerMoreAdapter<Message> {
    /**
     * Content kinds of bubble messages; each value indexes CONTENT_LAYOUTS and forms half of a
     * bubble view type.
     */
    private static final int KIND_TEXT = 0;
    private static final int KIND_VOICE = 1;
    private static final int KIND_IMAGE = 2;
    private static final int KIND_VIDEO = 3;
    private static final int KIND_GIFT = 4;
    /**
     * Gifts of this kind reuse the gift content layout, as CONTENT_LAYOUTS shows at index 5.
     */
    private static final int KIND_SVGA = 5;
    private static final int KIND_CARD = 6;
    private static final int KIND_CALL = 7;
    /**
     * Count of bubble kinds; it must grow with any new kind so the fixed types below stay clear of
     * the bubble range 0 to 15.
     */
    private static final int BUBBLE_KINDS = 8;
    /** View types past the bubbles (which are kind * 2, +1 for own messages). */
    private static final int TYPE_HINT = BUBBLE_KINDS * 2;
    /**
     * Types 16 to 18 sit past the bubbles, but 17 is odd like an own bubble, so onCreateViewHolder
     * must test all three before its parity split.
     */
    private static final int TYPE_OFFICIAL = TYPE_HINT + 1;
    private static final int TYPE_HEADER = TYPE_HINT + 2;
    /**
     * Indexed by view type / 2, so the order must match the KIND_ values: type 7 (own video) gives
     * 7 / 2 = 3, the video layout.
     */
    private static final int[] CONTENT_LAYOUTS = {R.layout.chat_content_text, R.layout.chat_content_voice,
            R.layout.chat_content_image, R.layout.chat_content_video, R.layout.chat_content_gift,
            R.layout.chat_content_gift, R.layout.chat_content_card, R.layout.chat_content_call};
    /** Own messages can be recalled for this long after sending. */
    private static final long RECALL_LIMIT_MS = 2 * 60 * 1000;

    /**
     * Callback for tapping a received accost gift; the adapter only invokes it, and the host
     * decides what to show.
     */
    public interface ShowGiftListener {
        void onShow();
    }

    /**
     * Used only by scrollToBottom.
     */
    private final RecyclerView mRecyclerView;
    /**
     * Null means no header; when set, it shifts every message position by one.
     */
    private ChatCardBean mChatCardBean;
    /**
     * May stay null; bindGift checks it before calling.
     */
    private ShowGiftListener mShowGift;

    public ChatAdapter(Context context, RecyclerView recyclerView) {
        super(context);
        mRecyclerView = recyclerView;
    }

    public void setShowGift(ShowGiftListener showGift) {
        mShowGift = showGift;
    }

    /** Shows the partner's card above the messages. */
    public void setChatCardBean(ChatCardBean chatCardBean) {
        mChatCardBean = chatCardBean;
        // A full refresh is needed because setting or clearing the card adds or removes the header
        // row and shifts every message position.
        notifyDataSetChanged();
    }

    /**
     * Returns 0 or 1; add it to a list index to get the adapter position, subtract it to go back.
     */
    private int headerCount() {
        return mChatCardBean != null ? 1 : 0;
    }

    /**
     * Counts messages only, without the header row, unlike getItemCount.
     */
    public int getDataSize() {
        return mDatas.size();
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + headerCount();
    }

    public void addEndItem(Message message) {
        mDatas.add(message);
        // The new message's list index plus the header offset: with a card and four earlier
        // messages, the fifth lands at position 4 + 1 = 5.
        notifyItemInserted(mDatas.size() - 1 + headerCount());
    }

    /** Puts an older page above the loaded messages. */
    public void addTopItems(List<Message> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Inserting at index 0 keeps the header above, so the notified range starts at
        // headerCount() rather than 0.
        mDatas.addAll(0, list);
        notifyItemRangeInserted(headerCount(), list.size());
    }

    public void replaceItem(Message message, int index) {
        // Null messages and out-of-range indexes are ignored silently instead of throwing.
        if (message == null || index < 0 || index >= mDatas.size()) {
            return;
        }
        mDatas.set(index, message);
        notifyItemChanged(index + headerCount());
    }

    public void removeItem(int index) {
        if (index < 0 || index >= mDatas.size()) {
            return;
        }
        mDatas.remove(index);
        notifyItemRemoved(index + headerCount());
    }

    /** Removes the item that wraps the same stored message (equal message id). */
    public void removeItem(Message message) {
        // indexOf gives -1 when nothing matches, which the index overload then ignores.
        removeItem(mDatas.indexOf(message));
    }

    public void removeAllItems() {
        // The header card, if set, stays shown because only the message list is cleared.
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void scrollToBottom() {
        if (getItemCount() > 0) {
            // The last position is the newest message when any exist, or the header when only the
            // card is set.
            mRecyclerView.scrollToPosition(getItemCount() - 1);
        }
    }

    private static boolean isSelf(Message message) {
        // Own messages are those the IM library marks as sent; all others use the left-hand
        // bubble.
        return message.getMessage().getMessageDirection() == io.rong.imlib.model.Message.MessageDirection.SEND;
    }

    /**
     * Returns a KIND_ value, or -1 for content shown as a centred hint. The wrapper-class checks
     * run first, so image, gift and SVGA messages are classified by their Message subclass before
     * their content is examined.
     */
    private static int kindOf(Message message) {
        MessageContent content = message.getMessage().getContent();
        if (message instanceof CustomImageMessage) return KIND_IMAGE;
        if (message instanceof CustomGiftMessage) return KIND_GIFT;
        if (message instanceof CustomSVGAMessage) return KIND_SVGA;
        if (content instanceof TextMessage) return KIND_TEXT;
        if (content instanceof HQVoiceMessage) return KIND_VOICE;
        if (content instanceof CustomVideoMessageContent) return KIND_VIDEO;
        if (content instanceof CustomCardBean) return KIND_CARD;
        // Voice-call and video-call records share one layout; bindCall picks the icon.
        if (content instanceof CustomTellHintBean || content instanceof CustomVideoHintBean) return KIND_CALL;
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only when a card is set.
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        Message message = mDatas.get(position - headerCount());
        // Official content is tested before kindOf so it never falls through to the hint type.
        if (message.getMessage().getContent() instanceof OfficialMessageBean) {
            return TYPE_OFFICIAL;
        }
        int kind = kindOf(message);
        // Example: a received voice message gives 1 * 2 + 0 = 2, an own one gives 3, and an
        // unknown kind gives TYPE_HINT (16).
        return kind < 0 ? TYPE_HINT : kind * 2 + (isSelf(message) ? 1 : 0);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (viewType == TYPE_HEADER) {
            // The header needs no holder fields; its text is set directly in onBindViewHolder.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_chat_card_header, parent, false)) {
            };
        }
        if (viewType == TYPE_OFFICIAL) {
            return new OfficialHolder(ItemOfficialPushBinding.inflate(inflater, parent, false));
        }
        if (viewType == TYPE_HINT) {
            return new HintHolder(inflater.inflate(R.layout.item_chat_hint, parent, false));
        }
        // Odd bubble types are own messages and use the right-hand shell.
        boolean self = viewType % 2 == 1;
        View itemView = inflater.inflate(self ? R.layout.item_chat_right : R.layout.item_chat_left, parent, false);
        ViewGroup flContent = itemView.findViewById(R.id.fl_content);
        // The content layout is attached inside the shell's fl_content, from which BubbleHolder
        // later reads its views.
        inflater.inflate(CONTENT_LAYOUTS[viewType / 2], flContent, true);
        return new BubbleHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < headerCount()) {
            // The header is bound from mChatCardBean, not from mDatas, and returns before the time
            // row below.
            TextView tvCloseValue = holder.itemView.findViewById(R.id.tv_close_value);
            // An empty closeness value shows as 0, giving "亲密度 0℃".
            tvCloseValue.setText("亲密度 " + (TextUtils.isEmpty(mChatCardBean.getClose_value()) ? "0" : mChatCardBean.getClose_value()) + "℃");
            return;
        }
        Message message = mDatas.get(position - headerCount());
        // Every layout except the header must contain tv_time, since it is used without a null
        // check.
        TextView tvTime = holder.itemView.findViewById(R.id.tv_time);
        // Only an extra of exactly "1" shows the time; any other or a null extra hides it.
        boolean showTime = "1".equals(message.getMessage().getExtra());
        tvTime.setVisibility(showTime ? View.VISIBLE : View.GONE);
        // Text is cleared when hidden so a recycled row keeps no earlier time.
        tvTime.setText(showTime ? IMUtil.getDate(message.getMessage().getSentTime()) : "");
        // Holder class, not view type, picks the bind path; a holder that is neither bubble nor
        // hint is taken as official and its content cast accordingly.
        if (holder instanceof BubbleHolder) {
            ((BubbleHolder) holder).bind(message);
        } else if (holder instanceof HintHolder) {
            ((HintHolder) holder).tvHint.setText(hintText(message));
        } else {
            ((OfficialHolder) holder).bind((OfficialMessageBean) message.getMessage().getContent());
        }
    }

    /**
     * Text for hint rows. A received-gift notice adds its status after a space when present;
     * system, heart and identify notices show their content, a recall shows the IMUtil summary,
     * and anything else shows the upgrade notice.
     */
    private static String hintText(Message message) {
        MessageContent content = message.getMessage().getContent();
        if (message instanceof CustomGiftReceiveMessage) {
            CustomGiftReceiveBean bean = ((CustomGiftReceiveMessage) message).getmMyCustomBean();
            String status = bean.getExt_info() != null ? bean.getExt_info().getGift_status_text() : null;
            return TextUtils.isEmpty(status) ? bean.getContent() : bean.getContent() + " " + status;
        } else if (content instanceof CustomSystemBean) {
            return ((CustomSystemBean) content).getContent();
        } else if (content instanceof SystemHeartBean) {
            return ((SystemHeartBean) content).getContent();
        } else if (content instanceof SystemIdentifyBean) {
            return ((SystemIdentifyBean) content).getContent();
        } else if (content instanceof RecallNotificationMessage) {
            return IMUtil.getMsgSummary(content, isSelf(message), true);
        }
        return "[暂不支持的消息，请升级到最新版本]";
    }

    /** Long-press menu of a bubble; the picked entry goes to the chat screen as a ChatMenuBean. */
    private void showMenu(View anchor, Message message) {
        // The menu item ids are what the chat screen receives: 0 copy, 1 delete, 2 recall, 3
        // resend.
        io.rong.imlib.model.Message rongMessage = message.getMessage();
        boolean self = isSelf(message);
        PopupMenu popupMenu = new PopupMenu(mContext, anchor);
        Menu menu = popupMenu.getMenu();
        // Copy is offered only for plain text.
        if (rongMessage.getContent() instanceof TextMessage) {
            menu.add(0, 0, 0, "复制");
        }
        menu.add(0, 1, 1, "删除");
        // Recall needs an own, successfully sent message younger than RECALL_LIMIT_MS: sent 90 s
        // ago gives 90000 < 120000, so it shows, and at 120 s it no longer does. The check runs
        // when the menu opens, not on tap.
        if (self && rongMessage.getSentStatus() == io.rong.imlib.model.Message.SentStatus.SENT
                && System.currentTimeMillis() - rongMessage.getSentTime() < RECALL_LIMIT_MS) {
            menu.add(0, 2, 2, "撤回");
        }
        // Resend appears only for own messages whose send failed.
        if (self && rongMessage.getSentStatus() == io.rong.imlib.model.Message.SentStatus.FAILED) {
            menu.add(0, 3, 3, "重发");
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            // The wrapper message and the chosen id go out on the default EventBus, so the chat
            // screen must be subscribed to act on them.
            EventBus.getDefault().post(new ChatMenuBean(message, item.getItemId()));
            return true;
        });
        popupMenu.show();
    }

    /**
     * Empty urls do nothing. Strings starting with "http" (which also covers https) are parsed as
     * web URIs; anything else is treated as a local file path.
     */
    private void openVideo(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(url.startsWith("http") ? Uri.parse(url) : Uri.fromFile(new File(url)), "video/*");
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast("没有可以播放视频的应用");
        }
    }

    /**
     * One holder serves both shells; content views are looked up inside flContent at bind time
     * because the content layout differs per view type.
     */
    class BubbleHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        View flContent;
        View ivFail;
        View pbSending;

        BubbleHolder(@NonNull View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            flContent = itemView.findViewById(R.id.fl_content);
            // ivFail and pbSending may be absent from a shell; bind touches them only when ivFail
            // is present.
            ivFail = itemView.findViewById(R.id.iv_fail);
            pbSending = itemView.findViewById(R.id.pb_sending);
        }

        void bind(Message message) {
            io.rong.imlib.model.Message rongMessage = message.getMessage();
            MessageContent content = rongMessage.getContent();
            boolean self = isSelf(message);
            bindHead(content, self);
            // When the fail icon exists, pbSending is assumed to exist too.
            if (ivFail != null) {
                io.rong.imlib.model.Message.SentStatus status = rongMessage.getSentStatus();
                ivFail.setVisibility(status == io.rong.imlib.model.Message.SentStatus.FAILED ? View.VISIBLE : View.GONE);
                pbSending.setVisibility(status == io.rong.imlib.model.Message.SentStatus.SENDING ? View.VISIBLE : View.GONE);
                // Tapping the fail icon posts the same id 3 as the resend menu entry.
                ivFail.setOnClickListener(v -> EventBus.getDefault().post(new ChatMenuBean(message, 3)));
            }
            // Holders are recycled across messages of the same type, so the previous tap action is
            // cleared first; only the kinds that need a tap set one again below.
            flContent.setOnClickListener(null);
            flContent.setOnLongClickListener(v -> {
                showMenu(v, message);
                return true;
            });
            // No default case is needed because getItemViewType sends kind -1 to the hint holder,
            // never here.
            switch (kindOf(message)) {
                case KIND_TEXT:
                    ((TextView) flContent.findViewById(R.id.tv_text)).setText(((TextMessage) content).getContent());
                    break;
                case KIND_VOICE:
                    bindVoice((HQVoiceMessage) content);
                    break;
                case KIND_IMAGE:
                    bindImage(((CustomImageMessage) message).getmMyCustomBean());
                    break;
                case KIND_VIDEO:
                    bindVideo((CustomVideoMessageContent) content);
                    break;
                case KIND_GIFT:
                    bindGift(((CustomGiftMessage) message).getmMyCustomBean(), self);
                    break;
                case KIND_SVGA:
                    bindSvgaGift(rongMessage.getExpansion(), self);
                    break;
                case KIND_CARD:
                    bindCard((CustomCardBean) content);
                    break;
                case KIND_CALL:
                    bindCall(content);
                    break;
            }
        }

        private void bindHead(MessageContent content, boolean self) {
            if (self) {
                // Own avatar comes from the locally stored login info, and own heads are not
                // clickable.
                LoginBean.UserInfoBean myInfo = Shareds.getInstance().getMyInfo();
                ImageLoadeUtils.loadOvalImage(mContext, myInfo != null ? myInfo.getAvatar() : null, ivHead);
                ivHead.setOnClickListener(null);
                return;
            }
            // Peer avatar and id come from the user info attached to the message content, which
            // may be null.
            UserInfo userInfo = content.getUserInfo();
            ImageLoadeUtils.loadOvalImage(mContext, userInfo != null && userInfo.getPortraitUri() != null
                    ? userInfo.getPortraitUri().toString() : null, ivHead);
            ivHead.setOnClickListener(v -> {
                // The id must be non-empty and all digits before parseInt; isDigitsOnly alone
                // accepts an empty string.
                if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserId()) && TextUtils.isDigitsOnly(userInfo.getUserId())) {
                    RouterUtilKt.navUserDetail(mContext, Integer.parseInt(userInfo.getUserId()));
                }
            });
        }

        private void bindVoice(HQVoiceMessage voice) {
            ((TextView) flContent.findViewById(R.id.tv_duration)).setText(voice.getDuration() + "\"");
            ImageView ivVoice = flContent.findViewById(R.id.iv_voice);
            // The idle icon is reset on every bind so a recycled row does not keep the playing
            // icon.
            ivVoice.setImageResource(R.mipmap.chat_voice);
            flContent.setOnClickListener(v -> {
                // Without a local file nothing plays and a toast says the file is missing.
                if (voice.getLocalPath() == null) {
                    ToastUtil.showToast(mContext.getString(R.string.chat_file_not_exist));
                    return;
                }
                // The listener switches to the playing icon on start and back to idle on stop,
                // completion or pause.
                AudioUtil.getInstance().startPlay(mContext, voice.getLocalPath(), new IAudioPlayListener() {
                    @Override
                    public void onStart(Uri uri) {
                        ivVoice.setImageResource(R.mipmap.chat_voice_pass);
                    }

                    @Override
                    public void onStop(Uri uri) {
                        ivVoice.setImageResource(R.mipmap.chat_voice);
                    }

                    @Override
                    public void onComplete(Uri uri) {
                        ivVoice.setImageResource(R.mipmap.chat_voice);
                    }

                    @Override
                    public void onPause(Uri uri) {
                        ivVoice.setImageResource(R.mipmap.chat_voice);
                    }
                });
            });
        }

        private void bindImage(CustomImageBean bean) {
            ImageView ivImage = flContent.findViewById(R.id.iv_image);
            CustomImageBean.ExtInfo info = bean.getExt_info();
            // A remote image url wins over the local path; without ext info the view is cleared.
            if (info == null) {
                ivImage.setImageDrawable(null);
            } else if (!TextUtils.isEmpty(info.getImage())) {
                // A corner radius of 8 is passed to the image loader.
                ImageLoadeUtils.loadCornerImage(mContext, info.getImage(), 8, ivImage);
            } else {
                ImageLoadeUtils.loadLocalityImageCenterCrop(info.getPath(), ivImage);
            }
        }

        private void bindVideo(CustomVideoMessageContent video) {
            CustomVideoMessageContent.ExtInfo info = video.getExt_info();
            ImageView ivCover = flContent.findViewById(R.id.iv_cover);
            TextView tvDuration = flContent.findViewById(R.id.tv_duration);
            // Without ext info the cover and duration are cleared and no tap action is set, since
            // bind has already removed the old one.
            if (info == null) {
                ivCover.setImageDrawable(null);
                tvDuration.setText("");
                return;
            }
            ImageLoadeUtils.loadImage(mContext, info.getCover(), ivCover);
            // Duration is in seconds and shown as minutes:seconds, so 125 gives "02:05".
            tvDuration.setText(String.format("%02d:%02d", info.getDuration() / 60, info.getDuration() % 60));
            // The remote video url is preferred over the local path.
            flContent.setOnClickListener(v -> openVideo(!TextUtils.isEmpty(info.getVideo()) ? info.getVideo() : info.getPath()));
        }

        /** Accost gift; tapping a received one opens the gift panel to answer with a gift. */
        private void bindGift(CustomGiftBean bean, boolean self) {
            // ext info may be null; each field below then falls back to null or an empty string.
            CustomGiftBean.ExtInfo info = bean.getExt_info();
            ImageLoadeUtils.loadImage(mContext, info != null ? info.getGift_icon() : null, (ImageView) flContent.findViewById(R.id.iv_gift));
            ((TextView) flContent.findViewById(R.id.tv_gift_name)).setText(IMUtil.getMsgSummary(bean, self, true)
                    + (info != null && !TextUtils.isEmpty(info.getGift_name()) ? " · " + info.getGift_name() : ""));
            ((TextView) flContent.findViewById(R.id.tv_gift_content)).setText(bean.getContent());
            ((TextView) flContent.findViewById(R.id.tv_gift_status)).setText(info != null ? info.getGift_status_text() : "");
            // Only received gifts are tappable; own gifts keep the null listener set in bind.
            if (!self) {
                flContent.setOnClickListener(v -> {
                    if (mShowGift != null) {
                        mShowGift.onShow();
                    }
                });
            }
        }

        /** SVGA gift: the gift's fields travel in the message expansion. */
        private void bindSvgaGift(Map<String, String> expansion, boolean self) {
            // Each key may be missing, and an absent map is treated like an empty one.
            String icon = expansion != null ? expansion.get("icon") : null;
            String host = expansion != null ? expansion.get("image_host") : null;
            String name = expansion != null ? expansion.get("name") : null;
            String num = expansion != null ? expansion.get("num") : null;
            // The icon url is host and icon joined with no separator; with no icon, null is passed
            // to the loader.
            ImageLoadeUtils.loadImage(mContext, TextUtils.isEmpty(icon) ? null : (host != null ? host : "") + icon,
                    (ImageView) flContent.findViewById(R.id.iv_gift));
            ((TextView) flContent.findViewById(R.id.tv_gift_name)).setText(self ? "送出礼物" : "收到礼物");
            ((TextView) flContent.findViewById(R.id.tv_gift_content)).setText((name != null ? name : "") + (num != null ? " x" + num : ""));
            ((TextView) flContent.findViewById(R.id.tv_gift_status)).setText("");
        }

        private void bindCard(CustomCardBean card) {
            ImageLoadeUtils.loadOvalImage(mContext, card.getAvatar(), (ImageView) flContent.findViewById(R.id.iv_card_head));
            ((TextView) flContent.findViewById(R.id.tv_card_name)).setText(card.getNick_name());
            ((TextView) flContent.findViewById(R.id.tv_card_content)).setText(card.getContent());
            // Tapping opens the card's own user id, not the sender's.
            flContent.setOnClickListener(v -> RouterUtilKt.navUserDetail(mContext, card.getUser_id()));
        }

        private void bindCall(MessageContent content) {
            TextView tvCall = flContent.findViewById(R.id.tv_call);
            // The summary is always requested as a received message, whatever the direction.
            tvCall.setText(IMUtil.getMsgSummary(content, false, true));
            tvCall.setCompoundDrawablesWithIntrinsicBounds(content instanceof CustomVideoHintBean
                    ? R.mipmap.icon_chat_video_call : R.mipmap.icon_chat_voice_call, 0, 0, 0);
        }
    }

    /**
     * Static since it uses no adapter state; its text comes from hintText in onBindViewHolder.
     */
    static class HintHolder extends RecyclerView.ViewHolder {
        TextView tvHint;

        HintHolder(@NonNull View itemView) {
            super(itemView);
            tvHint = itemView.findViewById(R.id.tv_hint);
        }
    }

    /**
     * Inner class because bind needs the adapter's context.
     */
    class OfficialHolder extends RecyclerView.ViewHolder {
        final ItemOfficialPushBinding binding;

        OfficialHolder(ItemOfficialPushBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(OfficialMessageBean bean) {
            binding.tvTitle.setText(bean.getTitle());
            // The title row is hidden when the title is empty.
            binding.tvTitle.setVisibility(TextUtils.isEmpty(bean.getTitle()) ? View.GONE : View.VISIBLE);
            binding.tvContent.setText(bean.getContent());
            binding.ivImage.setVisibility(TextUtils.isEmpty(bean.getImage()) ? View.GONE : View.VISIBLE);
            ImageLoadeUtils.loadImage(mContext, bean.getImage(), binding.ivImage);
            // This block is always hidden for official messages shown in chat.
            binding.llWechatLook.setVisibility(View.GONE);
            boolean hasLink = !TextUtils.isEmpty(bean.getLink());
            // The divider and the look button appear only with a link, which opens through
            // BannerAdapter together with the title.
            binding.vLine.setVisibility(hasLink ? View.VISIBLE : View.GONE);
            binding.tvLook.setVisibility(hasLink ? View.VISIBLE : View.GONE);
            binding.tvLook.setOnClickListener(v -> BannerAdapter.openLink(mContext, bean.getLink(), bean.getTitle()));
        }
    }
}
