/*
 * Backs a one-to-one chat screen with the RongCloud IM client and with HTTP calls tagged by this
 * presenter. start registers for incoming-message events and loads the saved draft and the quick
 * topics; stop unregisters and cancels the tagged requests, so the two must be paired. History
 * pages arrive newest first and are reversed and given time-separator flags before reaching the
 * view. A picture or video may first be stored as a local sending placeholder and then uploaded;
 * the uploaded message carries the placeholder's id, so sendMessage can delete the stored
 * placeholder and replace its row, using placeholderUIds to find it.
 */
package com.pelsalio.moyuapp.ui.message.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.base.CommonBean;
import com.pelsalio.moyuapp.bean.login.LoginBean;
import com.pelsalio.moyuapp.bean.main.MessageEvent;
import com.pelsalio.moyuapp.bean.message.ChatBean;
import com.pelsalio.moyuapp.bean.message.CustomImageBean;
import com.pelsalio.moyuapp.bean.message.CustomVideoMessageContent;
import com.pelsalio.moyuapp.bean.message.Message;
import com.pelsalio.moyuapp.bean.message.MessageFactory;
import com.pelsalio.moyuapp.bean.message.QuickTextBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.contract.ChatView;
import com.pelsalio.moyuapp.utils.IMUtil;
import com.pelsalio.moyuapp.utils.OssUtils;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.SpUtilsTagKey;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.socks.library.KLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RecallNotificationMessage;

/**
 * 私聊页的数据：聊天信息、历史消息分页、收发消息、图片/视频先上传再发送、草稿、未读数、拉黑。
 * 新消息经 MessageEvent 观察者送来，只处理本会话的。
 */
public class ChatPresenter implements Observer {
    /**
     * This is also the end-of-history test: a page shorter than this means no older messages
     * remain.
     */
    private static final int PAGE_SIZE = 20;
    private static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;

    private final Activity mActivity;
    private final ChatView mView;
    private final String imAccount;
    /**
     * Null until getChatInfo succeeds, and fetched again after each black-list change.
     */
    private ChatBean mChatBean;
    /** UIds of the upload placeholders on screen, by message id (the list finds some rows by UId). */
    private final Map<Integer, String> placeholderUIds = new HashMap<>();

    public ChatPresenter(Activity activity, ChatView view, String imAccount) {
        mActivity = activity;
        mView = view;
        this.imAccount = imAccount;
    }

    public void start() {
        // MessageEvent keeps a reference to this presenter until stop calls deleteObserver.
        MessageEvent.getInstance().addObserver(this);
        RongIMClient.getInstance().getTextMessageDraft(PRIVATE, imAccount, new RongIMClient.ResultCallback<String>() {
            @Override
            public void onSuccess(String draft) {
                // An empty stored draft leaves the input as it is.
                if (!TextUtils.isEmpty(draft)) {
                    mView.showDraft(draft);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                KLog.d(" getTextMessageDraft onError " + errorCode);
            }
        });
        // Only the quick topics load here; getChatInfo is a separate public call.
        getChatTopic();
    }

    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
        // Cancels the OkGo requests tagged with this presenter: getChatInfo, getChatTopic and
        // changeBlack.
        OkGo.getInstance().cancelTag(this);
    }

    public ChatBean getChatBean() {
        return mChatBean;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Objects of any other kind sent through MessageEvent are ignored.
        if (!(arg instanceof io.rong.imlib.model.Message)) {
            return;
        }
        io.rong.imlib.model.Message message = (io.rong.imlib.model.Message) arg;
        if (mActivity.isFinishing()) {
            return;
        }
        // A message in this chat is shown and at once marked read. One from another chat only
        // refreshes the total unread count passed to the view.
        if (TextUtils.equals(imAccount, message.getTargetId())) {
            mView.showReceiveMessage(message);
            readMessages(imAccount);
        } else {
            refreshUnreadCount();
        }
    }

    /** Marks this chat read, then reports the unread count left in the other chats. */
    public void readMessages(String imAccount) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(PRIVATE, imAccount, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean cleared) {
                refreshUnreadCount();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                KLog.d(" clearMessagesUnreadStatus onError " + errorCode);
            }
        });
    }

    private void refreshUnreadCount() {
        RongIMClient.getInstance().getTotalUnreadCount(new RongIMClient.ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                // The callback can arrive after the activity has started finishing.
                if (!mActivity.isFinishing()) {
                    mView.getMessageCount(count);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                KLog.d(" getTotalUnreadCount onError " + errorCode);
            }
        });
    }

    /** The newest page of the given chat. */
    public void getMessage(String imAccount) {
        // An anchor of -1 asks the IM client for the newest messages.
        loadHistory(imAccount, -1);
    }

    /** The page older than anchor, or the newest page when anchor is null. */
    public void getMessage(io.rong.imlib.model.Message anchor) {
        loadHistory(imAccount, anchor == null ? -1 : anchor.getMessageId());
    }

    private void loadHistory(String account, int oldestMessageId) {
        RongIMClient.getInstance().getHistoryMessages(PRIVATE, account, oldestMessageId, PAGE_SIZE,
                new RongIMClient.ResultCallback<List<io.rong.imlib.model.Message>>() {
                    @Override
                    public void onSuccess(List<io.rong.imlib.model.Message> messages) {
                        // The list is copied before it is reversed, so the client's list stays as
                        // it was; messages.size() is still used below.
                        List<io.rong.imlib.model.Message> page = new ArrayList<>(messages);
                        // The store gives newest first; the list shows oldest first.
                        Collections.reverse(page);
                        List<Message> list = new ArrayList<>();
                        for (io.rong.imlib.model.Message m : page) {
                            // Messages that MessageFactory cannot map come back as null. They are
                            // dropped and also left out of the time comparison.
                            Message msg = MessageFactory.getMessage(m);
                            if (msg == null) {
                                continue;
                            }
                            // Extra holds the time-separator flag. The first kept message gets
                            // "1", and each later one gets IMUtil.isHasTime against the previous
                            // kept message. For example, in a page A, B, C where B cannot be
                            // mapped, A gets "1" and C is compared with A.
                            m.setExtra(list.isEmpty() ? "1" : IMUtil.isHasTime(m, list.get(list.size() - 1).getMessage()));
                            list.add(msg);
                        }
                        mView.showSendMessageList(list);
                        // This counts the raw page, dropped messages included. A full page of 20
                        // still allows more loading; 19 or fewer ends the history.
                        if (messages.size() < PAGE_SIZE) {
                            mView.noHistoryMessage(true);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        KLog.d(" getHistoryMessages onError " + errorCode);
                        // The view gets a list either way, empty on failure.
                        mView.showSendMessageList(new ArrayList<>());
                    }
                });
    }

    public void getChatInfo() {
        OkGo.<LzyResponse<ChatBean>>post(ApiUrls.CHAT_INFO)
                .params("chat_im_account", imAccount)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<ChatBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ChatBean>> response) {
                        ChatBean bean = response.body().data;
                        // A response without data leaves mChatBean and the view unchanged.
                        if (bean == null) {
                            return;
                        }
                        mChatBean = bean;
                        // The view receives the nested user info, when present, and then the whole
                        // bean, through two overloads.
                        if (bean.getUser_info() != null) {
                            mView.getUserInfoSuccess(bean.getUser_info());
                        }
                        mView.getUserInfoSuccess(bean);
                    }
                });
    }

    private void getChatTopic() {
        OkGo.<LzyResponse<QuickTextBean>>post(ApiUrls.CHAT_TOPIC)
                .params("chat_im_account", imAccount)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<QuickTextBean>>(false) {
                    @Override
                    public void onSuccess(Response<LzyResponse<QuickTextBean>> response) {
                        // Data is passed on even when it is null.
                        mView.getChatTopicSuccess(response.body().data);
                    }
                });
    }

    public void user_black_add(int userId) {
        changeBlack(ApiUrls.USER_BLACK_ADD, userId, "已拉黑");
    }

    public void user_black_remove(int userId) {
        changeBlack(ApiUrls.USER_BLACK_REMOVE, userId, "已移除拉黑");
    }

    /** On success the chat info is fetched again, so is_blocking follows the change. */
    private void changeBlack(String url, int userId, String doneText) {
        OkGo.<LzyResponse<CommonBean>>post(url)
                .params("black_user_id", userId)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CommonBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CommonBean>> response) {
                        ToastUtil.showToast(doneText);
                        getChatInfo();
                    }
                });
    }

    /** A null or empty draft clears the stored one. */
    public void saveDraft(String imAccount, String draft) {
        RongIMClient.getInstance().saveTextMessageDraft(PRIVATE, imAccount, draft == null ? "" : draft, null);
    }

    /**
     * Sends and shows the message. A message typed by the user (fromUser) carries its summary as
     * the receiver's push text; auto-sent greetings go without one. A stored (failed) message is
     * sent again in place; a picture or video that replaces its upload placeholder takes the
     * placeholder's row once sent.
     */
    public void sendMessage(io.rong.imlib.model.Message message, boolean fromUser) {
        // A message that already has a stored id is a retry. Its row is already on screen, so
        // onAttached adds nothing.
        boolean resend = message.getMessageId() > 0;
        // This is non-zero only for a picture or video built after an upload that had a
        // placeholder. Zero, which is also the result when ext_info is null, means an ordinary
        // send.
        int placeholderId = placeholderIdOf(message.getContent());
        String pushContent = fromUser ? IMUtil.getMsgSummary(message.getContent(), true, false) : null;
        RongIMClient.getInstance().sendMessage(message, pushContent, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(io.rong.imlib.model.Message m) {
                // The new row shows as soon as the client stores the message; a retry or a
                // placeholder replacement already has a row.
                if (!resend && placeholderId <= 0) {
                    mView.showSendMessage(m);
                }
            }

            @Override
            public void onSuccess(io.rong.imlib.model.Message m) {
                if (placeholderId <= 0) {
                    mView.onSendMessageSuccess(m);
                    return;
                }
                // The UId entry is removed in both branches, even where it is unused, so the map
                // holds only placeholders still on screen.
                String placeholderUId = placeholderUIds.remove(placeholderId);
                // The stored placeholder is always deleted from the local store; the view's row is
                // swapped separately below.
                RongIMClient.getInstance().deleteMessages(new int[]{placeholderId}, null);
                if (m.getContent() instanceof CustomImageBean) {
                    // The chat screen swaps the placeholder for a sent picture by its oldMessageId.
                    mView.showReceiveMessage(m);
                } else {
                    // A throwaway message carrying only the placeholder's UId lets the view find
                    // and remove the placeholder row. The sent video is then added as a new row.
                    io.rong.imlib.model.Message placeholder = io.rong.imlib.model.Message.obtain(imAccount, PRIVATE, m.getContent());
                    placeholder.setUId(placeholderUId);
                    mView.removeSendMessage(placeholder);
                    mView.showSendMessage(m);
                }
            }

            @Override
            public void onError(io.rong.imlib.model.Message m, RongIMClient.ErrorCode errorCode) {
                // The failed message keeps its stored id, which makes a later sendMessage of it
                // count as a resend.
                mView.onSendMessageFail(errorCode, m.getMessageId());
            }
        });
    }

    /**
     * Reads the placeholder id recorded by startSendImage or startSendVideo. It is 0 for any other
     * content or when ext_info is null.
     */
    private static int placeholderIdOf(MessageContent content) {
        if (content instanceof CustomImageBean && ((CustomImageBean) content).getExt_info() != null) {
            return ((CustomImageBean) content).getExt_info().getOldMessageId();
        }
        if (content instanceof CustomVideoMessageContent && ((CustomVideoMessageContent) content).getExt_info() != null) {
            return ((CustomVideoMessageContent) content).getExt_info().getOldMessageId();
        }
        return 0;
    }

    public void revokeMessage(io.rong.imlib.model.Message message) {
        RongIMClient.getInstance().recallMessage(message, null, new RongIMClient.ResultCallback<RecallNotificationMessage>() {
            @Override
            public void onSuccess(RecallNotificationMessage notice) {
                // The view gets the original message, not the recall notice.
                mView.showBackMessage(message);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtil.showToast("撤回失败");
            }
        });
    }

    private void setMyUserInfo(MessageContent content) {
        // With no stored profile, the content goes without sender info.
        LoginBean.UserInfoBean myInfo = Shareds.getInstance().getMyInfo();
        if (myInfo != null) {
            content.setUserInfo(IMUtil.senderInfo(myInfo));
        }
    }

    /**
     * Uploads the picture, then sends it. With showPlaceholder a local placeholder (the file on this
     * device) shows at once and is replaced when the picture is sent, or removed if the upload
     * fails. isAuto marks pictures the app sends on the user's behalf (accost greetings).
     */
    public void startSendImage(String path, String name, boolean showPlaceholder, boolean isAuto) {
        KLog.d(" startSendImage " + name);
        // Only the placeholder content: it holds the path on this device, not the uploaded URL.
        CustomImageBean local = new CustomImageBean();
        local.getExt_info().setPath(path);
        setMyUserInfo(local);
        // The order is: store and show the placeholder if wanted, then upload, then send. The
        // lambda runs from withPlaceholder's callback.
        withPlaceholder(showPlaceholder, local, placeholder -> uploadFile(path, new OssUtils.LoadCallBack() {
            @Override
            public void onSuccess(String objectName) {
                CustomImageBean bean = new CustomImageBean();
                // The remote URL is the OSS path prefix plus the object name returned by the
                // upload.
                bean.getExt_info().setImage(SpUtilsTagKey.getOssPhotoPath() + objectName);
                bean.getExt_info().setPath(path);
                // 0 when no placeholder exists, so sendMessage treats this as an ordinary send
                // that adds its own row.
                bean.getExt_info().setOldMessageId(placeholder != null ? placeholder.getMessageId() : 0);
                setMyUserInfo(bean);
                // !isAuto: pictures the user picked carry a push summary, and auto-sent ones do
                // not.
                sendMessage(io.rong.imlib.model.Message.obtain(imAccount, PRIVATE, bean), !isAuto);
            }

            @Override
            public void onError(String msg) {
                // An upload failure, a missing file included, removes the placeholder so no
                // sending row is left behind.
                dropPlaceholder(placeholder);
                ToastUtil.showToast("图片发送失败");
            }
        }));
    }

    /** As startSendImage, for a short video: the video and a cover frame are uploaded, then sent. */
    public void startSendVideo(String path, String name, boolean showPlaceholder, boolean isAuto) {
        KLog.d(" startSendVideo " + name);
        CustomVideoMessageContent local = new CustomVideoMessageContent();
        local.getExt_info().setPath(path);
        int duration = 0;
        File coverFile = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Duration metadata is in milliseconds, and integer division gives whole seconds; for
            // example, 12900 ms becomes 12 s.
            duration = ms == null ? 0 : (int) (Long.parseLong(ms) / 1000);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame != null) {
                // The cover is written as a JPEG at quality 80 into the cache directory, named by
                // the current time.
                coverFile = new File(mActivity.getCacheDir(), "cover_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(coverFile)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
            }
        } catch (Exception e) {
            // A failure while reading the video is only logged. The send goes on with whatever
            // duration and cover were obtained.
            KLog.d(" read video failed " + e);
        } finally {
            try {
                // release may itself throw, and that must not stop the send.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        local.getExt_info().setDuration(duration);
        setMyUserInfo(local);
        // Copied into final locals for the lambdas below.
        final int videoDuration = duration;
        final File cover = coverFile;
        withPlaceholder(showPlaceholder, local, placeholder -> uploadFile(path, new OssUtils.LoadCallBack() {
            @Override
            public void onSuccess(String videoName) {
                CustomVideoMessageContent bean = new CustomVideoMessageContent();
                bean.getExt_info().setVideo(SpUtilsTagKey.getOssPhotoPath() + videoName);
                bean.getExt_info().setPath(path);
                bean.getExt_info().setDuration(videoDuration);
                bean.getExt_info().setOldMessageId(placeholder != null ? placeholder.getMessageId() : 0);
                setMyUserInfo(bean);
                // Without a cover frame the video is sent at once. Otherwise the cover is uploaded
                // second, and the video is sent whether or not that upload succeeds.
                if (cover == null) {
                    sendMessage(io.rong.imlib.model.Message.obtain(imAccount, PRIVATE, bean), !isAuto);
                    return;
                }
                uploadFile(cover.getPath(), new OssUtils.LoadCallBack() {
                    @Override
                    public void onSuccess(String coverName) {
                        bean.getExt_info().setCover(SpUtilsTagKey.getOssPhotoPath() + coverName);
                        sendMessage(io.rong.imlib.model.Message.obtain(imAccount, PRIVATE, bean), !isAuto);
                    }

                    @Override
                    public void onError(String msg) {
                        // The video goes without a cover.
                        sendMessage(io.rong.imlib.model.Message.obtain(imAccount, PRIVATE, bean), !isAuto);
                    }
                });
            }

            @Override
            public void onError(String msg) {
                dropPlaceholder(placeholder);
                ToastUtil.showToast("视频发送失败");
            }
        }));
    }

    private interface PlaceholderReady {
        void onReady(io.rong.imlib.model.Message placeholder);
    }

    /** Stores and shows a sending placeholder of content when wanted, then goes on (with null without one). */
    private void withPlaceholder(boolean wanted, MessageContent content, PlaceholderReady next) {
        if (!wanted) {
            // Without a placeholder, next runs at once on the calling thread with null.
            next.onReady(null);
            return;
        }
        RongIMClient.getInstance().insertOutgoingMessage(PRIVATE, imAccount, io.rong.imlib.model.Message.SentStatus.SENDING,
                content, new RongIMClient.ResultCallback<io.rong.imlib.model.Message>() {
                    @Override
                    public void onSuccess(io.rong.imlib.model.Message placeholder) {
                        // Remembered so sendMessage can later remove the placeholder row by UId.
                        placeholderUIds.put(placeholder.getMessageId(), placeholder.getUId());
                        mView.showSendMessage(placeholder);
                        next.onReady(placeholder);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        // If storing the placeholder fails, the upload still goes on as an
                        // ordinary send.
                        next.onReady(null);
                    }
                });
    }

    private void dropPlaceholder(io.rong.imlib.model.Message placeholder) {
        if (placeholder == null) {
            return;
        }
        // Clears all three traces of the placeholder: the UId entry, the stored message and the
        // row on screen.
        placeholderUIds.remove(placeholder.getMessageId());
        RongIMClient.getInstance().deleteMessages(new int[]{placeholder.getMessageId()}, null);
        mView.delErrorImage(placeholder);
    }

    private void uploadFile(String path, OssUtils.LoadCallBack callBack) {
        // A missing path or file fails through onError instead of throwing, so the callers'
        // placeholder cleanup runs the same way.
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            callBack.onError("文件不存在");
            return;
        }
        OssUtils.putOnePhoto(mActivity, path, callBack);
    }
}
