/*
 * Runs a one-to-one private chat screen for the IM account passed in the "im_account" intent
 * extra. A ChatPresenter loads history pages, chat info and quick topics and sends messages, then
 * calls back through the ChatView methods implemented here, which add, replace and remove rows in
 * a ChatAdapter. The ChatInput panel calls back into sendText, sendImage, sendVideo, sendVoice and
 * the call starters, and EventBus subscribers (registered in init, unregistered in onDestroy)
 * bring in menu actions, gift, reward, ticket and fly-screen events. Video and voice calls pass a
 * permission check, an optional coupon lookup and a server request before CallHelper dials.
 * initData and the refresh listener use mPresenter unchecked, so init must already have created
 * it.
 */
package com.pelsalio.moyuapp.ui.message.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.IBinder;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.lcw.library.imagepicker.ImagePicker;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.BaseActivity;
import com.pelsalio.moyuapp.base.data.AgreementUrls;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.accost.AccostExtraBean;
import com.pelsalio.moyuapp.bean.base.MessageEventBus;
import com.pelsalio.moyuapp.bean.db.ConversationBean;
import com.pelsalio.moyuapp.bean.db.GirlMsgRewardBean;
import com.pelsalio.moyuapp.bean.guide.DialogGuideWomanCallBean;
import com.pelsalio.moyuapp.bean.guide.GuideAuthorCallCacheBean;
import com.pelsalio.moyuapp.bean.guide.GuideCallCacheBean;
import com.pelsalio.moyuapp.bean.home.HasCallCouponBean;
import com.pelsalio.moyuapp.bean.home.MoonFlyPushBean;
import com.pelsalio.moyuapp.bean.login.LoginBean;
import com.pelsalio.moyuapp.bean.main.MessageEvent;
import com.pelsalio.moyuapp.bean.message.CallBean;
import com.pelsalio.moyuapp.bean.message.ChatBean;
import com.pelsalio.moyuapp.bean.message.ChatCardBean;
import com.pelsalio.moyuapp.bean.message.ChatMenuBean;
import com.pelsalio.moyuapp.bean.message.CustomGiftMessage;
import com.pelsalio.moyuapp.bean.message.CustomGiftReceiveMessage;
import com.pelsalio.moyuapp.bean.message.CustomImageMessage;
import com.pelsalio.moyuapp.bean.message.CustomSVGAMessage;
import com.pelsalio.moyuapp.bean.message.EventBean;
import com.pelsalio.moyuapp.bean.message.FreeTelTicket;
import com.pelsalio.moyuapp.bean.message.Message;
import com.pelsalio.moyuapp.bean.message.MessageFactory;
import com.pelsalio.moyuapp.bean.message.MsgTopBean;
import com.pelsalio.moyuapp.bean.message.MsgTopEvent;
import com.pelsalio.moyuapp.bean.message.QuickTextBean;
import com.pelsalio.moyuapp.bean.message.RecallMessageEvent;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.callback.MyServerException;
import com.pelsalio.moyuapp.callhelper.CallConstants;
import com.pelsalio.moyuapp.callhelper.CallHelper;
import com.pelsalio.moyuapp.db.DbManager;
import com.pelsalio.moyuapp.dialog.AuchorInviteCallDialog;
import com.pelsalio.moyuapp.dialog.CallNoteDialog;
import com.pelsalio.moyuapp.dialog.ConfirmDialog2;
import com.pelsalio.moyuapp.dialog.ConfirmDialog3;
import com.pelsalio.moyuapp.dialog.FreeTelTicketDialog;
import com.pelsalio.moyuapp.dialog.GuideCompleteCallDialog;
import com.pelsalio.moyuapp.dialog.UserMoreDialog;
import com.pelsalio.moyuapp.dialog.tree.TreeActionDialog;
import com.pelsalio.moyuapp.event.GuideWomanCallEvent;
import com.pelsalio.moyuapp.event.NextClickMsgEvent;
import com.pelsalio.moyuapp.event.QuickTextEvent;
import com.pelsalio.moyuapp.event.ReWardGiftEvent;
import com.pelsalio.moyuapp.event.TaskActionEvent;
import com.pelsalio.moyuapp.eventbean.ChatAutoBean;
import com.pelsalio.moyuapp.ui.login.BindPhoneActivity;
import com.pelsalio.moyuapp.ui.me.activity.TopUpMoneyActivity;
import com.pelsalio.moyuapp.ui.message.adapter.ChatAdapter;
import com.pelsalio.moyuapp.ui.message.presenter.ChatPresenter;
import com.pelsalio.moyuapp.ui.message.topic.QuickTopicTextAdapter;
import com.pelsalio.moyuapp.ui.web.CommonWebViewActivity;
import com.pelsalio.moyuapp.utils.AppUtil;
import com.pelsalio.moyuapp.utils.AudioUtil;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.DownLoadUtils;
import com.pelsalio.moyuapp.utils.GlideApp;
import com.pelsalio.moyuapp.utils.GlideLoader;
import com.pelsalio.moyuapp.utils.IMUtil;
import com.pelsalio.moyuapp.utils.ImageLoadeUtils;
import com.pelsalio.moyuapp.utils.LoadingDialogUtil;
import com.pelsalio.moyuapp.utils.MsgHelper;
import com.pelsalio.moyuapp.utils.PermissionUtils;
import com.pelsalio.moyuapp.utils.PushUtil;
import com.pelsalio.moyuapp.utils.RouterUtilKt;
import com.pelsalio.moyuapp.utils.ScreenUtils;
import com.pelsalio.moyuapp.utils.Shareds;
import com.pelsalio.moyuapp.utils.SpUtils;
import com.pelsalio.moyuapp.utils.StatusBarUtils;
import com.pelsalio.moyuapp.utils.SvgPlayUtils;
import com.pelsalio.moyuapp.utils.TaskEventUtilKt;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.pelsalio.moyuapp.utils.UmEvent;
import com.pelsalio.moyuapp.view.ChatInput;
import com.pelsalio.moyuapp.view.reward.RewardLayout;
import com.pelsalio.moyuapp.view.reward.adapter.RewardGiftAdapter;
import com.opensource.svgaplayer.SVGAImageView;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.HQVoiceMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import com.pelsalio.moyuapp.callback.CouponCallback;
import com.pelsalio.moyuapp.contract.ChatView;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Two overloads of getUserInfoSuccess exist: the ConversationBean one is fed from the local
 * database in init, and the ChatBean one is the presenter's chat-info result; they set different
 * fields (mConversationBean versus chat_user_id and man_user_id).
 */
public class ChatActivity extends BaseActivity implements ChatView {
    /**
     * Views bound by ButterKnife from ids in activity_chat; several callbacks below still
     * null-check input_panel, mRewardLayout, tv_msg_count and clFlyAnim before touching them.
     */
    @BindView(R.id.rv_chat_list)
    RecyclerView rv_chat_list;
    @BindView(R.id.input_panel)
    ChatInput input_panel;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.tv_tell)
    TextView tv_tell;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.tv_username)
    TextView tvUserName;
    @BindView(R.id.iv_online)
    View ivOnline;
    @BindView(R.id.tv_msg_count)
    TextView tv_msg_count;
    /**
     * Handed to input_panel in init, together with two icon resources, through setVocieRecordView.
     */
    @BindView(R.id.view_record_float)
    View viewRecordFloat;
    /**
     * Pulling down loads an older page of history; it is turned off for good once noHistoryMessage
     * is called.
     */
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.layout_reward)
    RewardLayout mRewardLayout;
    @BindView(R.id.tv_chat_hint)
    TextView tvChatHint;
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    /*月球交友 飞行动画*/
    @BindView(R.id.cl_moon_fly_main)
    ConstraintLayout clFlyAnim;
    /**
     * These two avatars and this text are filled for each queued item by playFlyActionMoonAnim
     * just before its animation starts.
     */
    @BindView(R.id.tv_moon_content)
    TextView tvMoonContent;
    @BindView(R.id.iv_moon_one_head)
    ImageView ivMoonOneHead;
    @BindView(R.id.iv_moon_two_head)
    ImageView ivMoonTwoHead;
    @BindView(R.id.ll_next_msg_read)
    LinearLayout llNextMsgRead;

    /**
     * Target view for gift animations played from received messages, from loaded history pages
     * (playAnima) and from PLAY_SVGA_G_EVENT bus events.
     */
    @BindView(R.id.svga_image_for_chat_rview)
    SVGAImageView mSVGAImageView;

    /**
     * FIFO queue of fly-screen events: onMoonFlyEvent appends, playFlyActionMoonAnim reads index 0
     * as the item to show, and onAnimationEnd removes that head before starting the next one.
     */
    private List<MoonFlyPushBean> flyAnimList = new ArrayList<>();
    /**
     * Request codes matched in onActivityResult: the image picker uses CHOOSE_IMAGE, choiceVideo
     * uses CHOOSE_VIDEO, and UserAlbumsPickerActivity uses CHOOSE_ALBUM.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGE = 0x45;
    private static final int REQUEST_CODE_CHOOSE_VIDEO = 0x46;
    private static final int REQUEST_CODE_CHOOSE_ALBUM = 0x47;
    /**
     * Created in init and stopped in onDestroy; sendImage, sendVideo and initData call it without
     * a null check.
     */
    private ChatPresenter mPresenter;
    /**
     * Guard that allows only one fly animation at a time; it is set when an item starts and
     * cleared when the animation ends or is cancelled.
     */
    private boolean isFlyAnimPlaying;

    /**
     * Target id of the conversation, read from the intent; it may be null or empty, which is why
     * readMessages, showMsgTop and the official-account checks test it first.
     */
    private String im_account;

    private LinearLayoutManager linearLayoutManager;
    private ChatAdapter mAdapter;
    /**
     * Reused by every text send in autoSendMessage; its auto_msg is overwritten on each call
     * before being serialized into the sender's UserInfo extra.
     */
    private AccostExtraBean msgExtra = new AccostExtraBean();

    /**
     * Duration for auto-sent voice messages. initData stores it before each call to
     * autoSendMessage, but the download callback reads it only when it runs, so it sees whatever
     * value the loop stored last.
     */
    private int mAutoTime;
    /**
     * Local database record of the peer. While it is null, the more menu shows a toast, callVideo
     * and index_call return early, and recall events are ignored.
     */
    private ConversationBean mConversationBean;
    /**
     * Result code for an image preview screen; onActivityResult reads its "isOri" and "path"
     * extras.
     */
    private static final int IMAGE_PREVIEW = 0x190;
    /**
     * Counts text sends from the input box that were handed to the presenter. The guide dialog
     * fires only when the count becomes exactly 3, so the fourth and later sends do not fire it
     * again.
     */
    private int sendCount;
    /**
     * Peer user id from the server's ChatBean; it stays 0 until getUserInfoSuccess(ChatBean) runs,
     * and freeTelTicket drops tickets that do not match it.
     */
    private int chat_user_id;
    /**
     * Own user id when the logged-in gender is 1, otherwise the peer's id. startVideoChat compares
     * it with chat_user_id to pick which of two no-coupon toasts to show.
     */
    private int man_user_id;
    private String nickName;
    /**
     * Checked first in showMsgTop; showMsgTop returns at once while it is true.
     */
    private boolean isAddTop;//是否弹出消息
    /**
     * Holds at most six MsgTopBean entries copied from MsgHelper.mList; showMsgTop clears and
     * refills it on each run.
     */
    private List<MsgTopBean> beanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithWhiteFont(mContext);
        // Registration happens before the presenter starts, so bus events posted while it loads
        // already reach the subscribers below.
        EventBus.getDefault().register(this);
        im_account = getIntent().getStringExtra("im_account");
        KLog.d(" im_account =   " + im_account);
        mPresenter = new ChatPresenter(mContext, this, im_account);
        mPresenter.start();
        input_panel.setChatView(this);
        input_panel.setImAccount(im_account);
        input_panel.setFragmentManager(getSupportFragmentManager());
        input_panel.setActivity(ChatActivity.this);
        // getLayoutTransition returns null unless the root layout declares a LayoutTransition, so
        // the next call relies on the layout providing one; CHANGE_APPEARING animates siblings
        // when a child appears.
        ViewGroup root = (ViewGroup) findViewById(R.id.root);
        LayoutTransition layoutTransition = root.getLayoutTransition();
        layoutTransition.enableTransitionType(LayoutTransition.CHANGE_APPEARING);

        // The adapter must exist before the presenter's callbacks add rows and before readMessages
        // runs.
        initAdapter();
        if (im_account != null) {
            mPresenter.readMessages(im_account);
        }

        // Seeds mConversationBean from the local database before the server's chat info arrives; a
        // missing row leaves it null, which blocks the more menu and the calls.
        getUserInfoSuccess(DbManager.getInstance().getConversationDataDao().queryOne(im_account));
        initReward();

        // The official account gets no more menu, and initTitleView also hides its online dot.
        if (!TextUtils.isEmpty(im_account) && im_account.equals(ApiUrls.officialAccount)) {
            iv_more.setVisibility(View.GONE);
        }

        // The two mipmaps go with the recording overlay view handed to the panel.
        input_panel.setVocieRecordView(viewRecordFloat, new int[]{R.mipmap.icon_chat_dialog_recording,R.mipmap.icon_chat_dialog_record_cancel});
    }

    @Override
    public void getUserInfoSuccess(ConversationBean info) {
        mConversationBean = info;
        if (mConversationBean != null) {
            mConversationBean.setIm_account(im_account);
            DbManager.getInstance().getConversationDataDao().update(mConversationBean);
            GirlMsgRewardBean rewardBean = DbManager.getInstance().getGrilMsgRewardDataDao().queryOne(mConversationBean.getUser_id());
            handlerGirlMsgReward(rewardBean);
        }

    }

    private void initAdapter() {
        // Wires the history list: the pull-to-refresh listener asks the presenter for the page
        // before the oldest loaded message, and the adapter's gift button opens the panel's gift
        // dialog.
        mAdapter = new ChatAdapter(mContext, rv_chat_list);
        refreshLayout.setColorSchemeColors(Color.parseColor("#F78361"), Color.parseColor("#F54B64"));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                KLog.d(" onRefresh getDataSize = " + mAdapter.getDatas().size());
                // Passes the oldest loaded message (index 0) as the paging anchor; with an empty
                // list it passes null, so the presenter gets no anchor.
                mPresenter.getMessage(mAdapter.getDataSize() > 0 ? mAdapter.getDatas().get(0).getMessage() : null);
            }
        });
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_chat_list.setLayoutManager(linearLayoutManager);
        rv_chat_list.setAdapter(mAdapter);

        // Marks every CustomGiftMessage already in the adapter with the claimed status text, the
        // same change the "refresh_message" event makes, then redraws the list.
        for (Message message : mAdapter.getDatas()) {
            if (message instanceof CustomGiftMessage) {
                ((CustomGiftMessage) message).getmMyCustomBean().getExt_info().setGift_status_text("已领取");
            }
        }
        mAdapter.notifyDataSetChanged();

        mAdapter.setShowGift(() -> {
            input_panel.showGiftDialog();
        });
    }

    /**
     * 初始化标题
     */
    private void initTitleView(ChatBean bean) {
        // The online dot is only ever made visible here, never hidden again. The official-account
        // check comes after it, so for that account the dot ends up GONE even when is_online is
        // "1".
        if (bean == null) {
            return;
        }
        if (!TextUtils.isEmpty(bean.getIs_online()) && bean.getIs_online().equals("1")) {
            ivOnline.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(im_account) && im_account.equals(ApiUrls.officialAccount)) {
            ivOnline.setVisibility(View.GONE);
        }

        if (bean.getUser_info() != null) {
            ConversationBean info = bean.getUser_info();
            String name = info.getNick_name();
            tvUserName.setText(name);
        }
    }

    /**
     * 显示个人信息的卡片
     */
    private void initCardView(ChatBean bean) {
        // Shows the profile card only when profile_card_show is non-zero and a card is present;
        // close_value from the outer ChatBean is copied onto the card before the adapter gets it.
        if (bean.getProfile_card_show() == 0) {
            return;
        }
        if (bean.getProfile_card() == null) {
            return;
        }
        ChatCardBean chatCardBean = bean.getProfile_card();

        if (mAdapter != null && chatCardBean != null) {
            chatCardBean.setClose_value(bean.getClose_value());
            mAdapter.setChatCardBean(chatCardBean);
        }


    }

    private void initTopic(List<String> auto_list) {
        // Sets up the horizontal quick-topic strip. Tapping a chip sends its text and takes it off
        // the strip.
        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        QuickTopicTextAdapter adapter = new QuickTopicTextAdapter(mContext);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvTopic.setLayoutManager(layoutManager);
        rvTopic.setAdapter(adapter);
        adapter.addItems(auto_list);

        /*点击发送文本*/
        adapter.setOnClickItemListener((position) -> {
            // Guards against a stale position once earlier taps have shortened auto_list; an
            // out-of-range tap does nothing.
            if (position < auto_list.size()) {
                String text = auto_list.get(position);
                if (TextUtils.isEmpty(text)) {
                    return;
                }

                // The chip is removed from the shared list before sending, so it disappears even
                // when sendTextMessage refuses the send (for example when the peer has blocked you
                // or a limit applies).
                auto_list.remove(position);
                adapter.updateItems(auto_list);
                sendTextMessage(text);
            }
        });
    }

    private void initReward() {
        // The reward layout shows ReWardGiftEvent items through this adapter; onResume, onPause
        // and onDestroy forward to it.
        mRewardLayout.setGiftAdapter(new RewardGiftAdapter(mContext));
    }

    @OnClick({R.id.iv_more, R.id.ll_next_msg_read, R.id.iv_back, R.id.tv_video, R.id.iv_tree_entry})
    public void onClick(View view) {
        // tv_tell has a case in the switch, but its id is not in the @OnClick list above, so
        // ButterKnife does not route its clicks here; startVoiceChat runs the same
        // permission-then-index_call path.
        switch (view.getId()) {
            case R.id.ll_next_msg_read:
                // Goes on only when ClickUtils.isFastClick() returns true; otherwise the tap is
                // dropped. The same check guards the tree entry, voice and video cases.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                KLog.d(" ll_next_msg_read ");
                llNextMsgRead.setVisibility(View.GONE);
                EventBus.getDefault().post(new NextClickMsgEvent(im_account));
                break;

            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_tree_entry:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                showTreeActionDialog();
                break;
            case R.id.iv_more:
                if (mConversationBean == null) {
                    ToastUtil.showToast("获取用户信息失败~");
                    return;
                }
                // The block state comes from the presenter's ChatBean and falls back to 0 when
                // chat info has not arrived. Type 0 asks for confirmation first; any other type
                // unblocks at once.
                new UserMoreDialog(mContext, mPresenter.getChatBean() != null ? mPresenter.getChatBean().getIs_blocking() : 0, new UserMoreDialog.OnBlockClickListener() {
                    @Override
                    public void onClickBlock(int type) {
                        if (type == 0) {

                            //开始拉黑对方
                            ConfirmDialog2 dialog = new ConfirmDialog2(mContext, "确定拉黑对方么？");
                            dialog.setShowHint("拉黑后，你们将无法发消息、互相看不\n到动态、互相无法拨打语音、亲密度值将清空且无法恢复");
                            dialog.setOkText("放过他");
                            dialog.setCancelText("拉黑");
                            // In this dialog the cancel button is the block action: blocking runs
                            // from OnCancelListener, and the OK button only closes.
                            dialog.setOnCancelListener(new ConfirmDialog2.OnCancelListener() {
                                @Override
                                public void onClick() {
                                    if (mPresenter == null) {
                                        return;
                                    }

                                    mPresenter.user_black_add(mConversationBean.getUser_id());
                                }
                            });
                            dialog.show();
                        } else {
                            mPresenter.user_black_remove(mConversationBean.getUser_id());
                        }

                    }
                }, mConversationBean.getUser_id()).show();
                break;
            case R.id.tv_tell:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                new RxPermissions(this).request("android.permission.RECORD_AUDIO").subscribe(granted -> {
                    if (granted) {
                        index_call();
                    } else {
                        ToastUtil.showToast(CallConstants.VOICE_PERMISSION_TIP);
                    }
                });
                break;
            case R.id.tv_video:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Needs both the camera and microphone permissions. With at least one free-call
                // coupon, the user chooses free or paid in CallNoteDialog; with no coupon, or when
                // the lookup fails, a paid call starts directly.
                new RxPermissions(this).request("android.permission.CAMERA", "android.permission.RECORD_AUDIO").subscribe(granted -> {
                    if (granted) {
                        getCouponNum(new CouponCallback() {
                            @Override
                            public void onSuccess(int num) {
                                if (num > 0) {
                                    showCallNoteDialog(true);
                                } else {
                                    callVideo(false);
                                }
                            }

                            @Override
                            public void onError() {
                                callVideo(false);
                            }
                        });
                    } else {
                        ToastUtil.showToast(CallConstants.VIDEO_PERMISSION_TIP);
                    }
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Saves the input text as the conversation draft, or null when the box is empty, writes
        // the conversation row back and asks the conversation list to refresh before the screen
        // closes.
        if (mPresenter != null) {
            if (input_panel.getText().length() > 0) {
                mPresenter.saveDraft(im_account, input_panel.getText().toString());
            } else {
                mPresenter.saveDraft(im_account, null);
            }
            if (mConversationBean != null) {
                DbManager.getInstance().getConversationDataDao().update(mConversationBean);
            }
            MessageEvent.getInstance().handUpdateConversation();
        }
        finish();
    }

    @Override
    public void finish() {
        // Marks the conversation read again after finishing, so messages that arrived during the
        // session count as read; onPause and showMsgTop make the same call.
        super.finish();
        KLog.d(" finish ");
        if (im_account != null && mPresenter != null) {
            mPresenter.readMessages(im_account);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the reward layout, resets PushUtil and refreshes the message top list while this
        // screen is in front.
        if (mRewardLayout != null) {
            mRewardLayout.onResume();
        }
        PushUtil.getInstance().reset();
        showMsgTop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRewardLayout != null) {
            mRewardLayout.onPause();
        }
        if (im_account != null && mPresenter != null) {
            mPresenter.readMessages(im_account);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Chat info is fetched again only when the current ChatBean holds a free-call ticket, so
        // the ticket state is up to date after returning from another screen; the new user info
        // goes to the database and the new bean to the panel.
        if (input_panel != null && input_panel.getChatBean() != null
                && input_panel.getChatBean().getFreeTelTicket() != null) {
            OkGo.<LzyResponse<ChatBean>>post(ApiUrls.CHAT_INFO)
                    .params("chat_im_account", im_account)
                    .tag(this)
                    .execute(new JsonCallback<LzyResponse<ChatBean>>() {
                @Override
                public void onSuccess(Response<LzyResponse<ChatBean>> response) {
                    if (response.body().data != null) {
                        if (response.body().data.getUser_info() != null) {
                            DbManager.getInstance().getConversationDataDao().update(response.body().data.getUser_info());
                        }
                        if (input_panel != null) {
                            input_panel.setChatBean(response.body().data);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (input_panel != null) {
            // Releases the input panel's resources each time the screen stops.
            input_panel.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KLog.d(" onDestroy -->> ");
        // Unregisters from EventBus so events posted later do not reach this destroyed screen,
        // then stops the reward layout, the presenter and any audio playback.
        EventBus.getDefault().unregister(this);
        if (mRewardLayout != null) {
            mRewardLayout.onDestroy();
        }
        if (mPresenter != null) {
            mPresenter.stop();
        }
        AudioUtil.getInstance().stop();
    }

    @Override
    public void showSendMessage(io.rong.imlib.model.Message message) {
        if (message == null) {
            return;
        }
        Message msg = MessageFactory.getMessage(message);
        if (msg == null) {
            return;
        }
        if (mAdapter == null || rv_chat_list == null) {
            return;
        }
        if (mAdapter.getDataSize() == 0) {
            msg.getMessage().setExtra("1");
        } else {
            msg.getMessage().setExtra(IMUtil.isHasTime(msg.getMessage(), mAdapter.getDatas().get(mAdapter.getDataSize() - 1).getMessage()));
        }
        mAdapter.addEndItem(msg);
        rv_chat_list.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    @Override
    public void sendText() {
        if (input_panel != null && input_panel.getText() != null
                && !TextUtils.isEmpty(input_panel.getText().toString().trim())) {
            // A send that is stopped (no chat info yet, a limit, a block) keeps the text and is
            // not counted.
            if (sendTextMessage(input_panel.getText().toString())) {
                input_panel.setText("");
                // The guide is tied to the third send, not to every multiple of three.
                if (++sendCount == 3) {
                    showGuideVideoCallDialog();
                }
            }
            return;
        }
        ToastUtil.showToast("不能发送空白消息");
    }

    /** Whether the text was handed to the presenter to send. */
    private boolean sendTextMessage(String text) {
        if (mPresenter == null) {
            ToastUtil.showToast(R.string.msg_error_is_loading_data);
            return false;
        }
        if (mPresenter.getChatBean() == null) {
            ToastUtil.showToast("正在获取数据,请重试~");
            // Asks again for the missing chat info, so the next send can pass this check.
            mPresenter.getChatInfo();
            return false;
        }
        // The tip code is compared as a string, and a match shows the server's limit tip with a
        // button that opens TopUpMoneyActivity.
        if (!TextUtils.isEmpty(mPresenter.getChatBean().getTip_code())
                && mPresenter.getChatBean().getTip_code().equals("300001")) {
            ConfirmDialog2 dialog = new ConfirmDialog2(mContext, "温馨提示");
            dialog.setShowHint(mPresenter.getChatBean().getMsg_limit_tip());
            dialog.setOkText("去充值");
            dialog.setCancelText("取消");
            dialog.setOnSureListener(new ConfirmDialog2.OnSureListener() {
                @Override
                public void onClickOk() {
                    Intent intent = new Intent(mContext, TopUpMoneyActivity.class);
                    mContext.startActivity(intent);
                }
            });
            dialog.show();
            return false;
        }
        if (mPresenter.getChatBean() != null && mPresenter.getChatBean().getIs_blocked() == 1) {
            ToastUtil.showToast("对方已把你拉黑，暂无法互动！");
            return false;
        }
        if (mPresenter.getChatBean() != null && mPresenter.getChatBean().getMsg_limit() == 1) {
            ConfirmDialog3 dialog = new ConfirmDialog3(mContext, "温馨提示");
            dialog.setShowHint(mPresenter.getChatBean().getMsg_limit_tip());
            dialog.setCancalText("确定");
            dialog.show();
            return false;
        }
        if (TextUtils.isEmpty(text)) {
            ToastUtil.showToast("输入为空");
            return false;
        }
        LoginBean.UserInfoBean userInfo = Shareds.getInstance().getMyInfo();
        if (userInfo == null) {
            ToastUtil.showToast(R.string.msg_error_is_loading_data);
            return false;
        }
        MessageContent textMsg = TextMessage.obtain(text);
        // The sender's UserInfo is built from the cached login profile and attached to the content
        // before the message is created.
        textMsg.setUserInfo(IMUtil.senderInfo(userInfo));
        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(im_account, Conversation.ConversationType.PRIVATE, textMsg);
        mPresenter.sendMessage(message, true);
        return true;
    }

    /**
     * 发送三条消息后的视频通话引导
     */
    private void showGuideVideoCallDialog() {
        // Skipped when the cached own gender is 0. An empty im_account resets sendCount to 0, so
        // counting starts over.
        if (Shareds.getInstance().getMyInfo() != null && Shareds.getInstance().getMyInfo().getGender() == 0) {
            return;
        }
        if (TextUtils.isEmpty(im_account)) {
            sendCount = 0;
            return;
        }
        // A cached GuideCallCacheBean under "guide_chat_video_call" suppresses the dialog only if
        // its toUserId is non-zero, equals chat_user_id and isShow is true; any other cached value
        // lets the dialog show.
        String str = SpUtils.getString("guide_chat_video_call", "");
        KLog.d(" showGuideVideoCallDialog str = " + str);
        if (!TextUtils.isEmpty(str)) {
            GuideCallCacheBean cacheBean = new Gson().fromJson(str, GuideCallCacheBean.class);
            if (cacheBean != null && cacheBean.getToUserId() != 0 && cacheBean.getToUserId() == chat_user_id && cacheBean.isShow()) {
                KLog.d("  chat_user_id = " + chat_user_id);
                return;
            }
        }
        new GuideCompleteCallDialog(this, chat_user_id).show();
    }

    @Override
    public void sendImage() {
        if (mPresenter.getChatBean() != null && mPresenter.getChatBean().getIs_blocked() == 1) {
            ToastUtil.showToast("对方已把你拉黑，暂无法互动！");
            return;
        }

        if (mPresenter.getChatBean() != null && mPresenter.getChatBean().getPic_limit() == 1) {//禁止发图片

            ConfirmDialog2 dialog = new ConfirmDialog2(mContext, "温馨提示");
            dialog.setShowHint(mPresenter.getChatBean().getPic_limit_tip());
            dialog.setOkText("去充值");
            dialog.setCancelText("取消");
            dialog.setOnSureListener(
                    new ConfirmDialog2.OnSureListener() {
                        @Override
                        public void onClickOk() {

                            Intent intent = new Intent(mContext, TopUpMoneyActivity.class);
                            startActivity(intent);
                        }
                    }
            );
            dialog.show();
        } else if (mPresenter.getChatBean() != null && mPresenter.getChatBean().getMsg_limit() == 1) {
            ConfirmDialog3 dialog = new ConfirmDialog3(mContext, "温馨提示");
            dialog.setShowHint(mPresenter.getChatBean().getMsg_limit_tip());
            dialog.setCancalText("确定");
            dialog.show();
        } else {
            if(AgreementUrls.USE_IMAGE_PICKER){
                ImagePicker.getInstance()
                        .setTitle("图片")//设置标题
                        .showCamera(false)//设置是否显示拍照按钮
                        .showImage(true)//设置是否展示图片
                        .showVideo(false)//设置是否展示视频
                        .setSingleType(true)//设置图片视频不能同时选择
                        .setShowOriginal(true)
                        .setMaxCount(3)
                        .setImageLoader(new GlideLoader())//设置自定义图片加载器
                        .start(this, REQUEST_CODE_CHOOSE_IMAGE);
            }else {
                UserAlbumsPickerActivity.start(this, REQUEST_CODE_CHOOSE_ALBUM);//跳转到相册选择的页面
            }

        }
    }

    @Override
    public void sendVideo() {
        if (mPresenter.getChatBean() != null && mPresenter.getChatBean().getIs_blocked() == 1) {
            ToastUtil.showToast("对方已把你拉黑，暂无法互动！");
            return;
        }

        if (mPresenter.getChatBean() != null && mPresenter.getChatBean().getPic_limit() == 1) {//禁止发图片

            ConfirmDialog2 dialog = new ConfirmDialog2(mContext, "温馨提示");
            dialog.setShowHint(mPresenter.getChatBean().getPic_limit_tip());
            dialog.setOkText("去充值");
            dialog.setCancelText("取消");
            dialog.setOnSureListener(
                    new ConfirmDialog2.OnSureListener() {
                        @Override
                        public void onClickOk() {

                            Intent intent = new Intent(mContext, TopUpMoneyActivity.class);
                            startActivity(intent);
                        }
                    }
            );
            dialog.show();
        } else if (mPresenter.getChatBean() != null && mPresenter.getChatBean().getMsg_limit() == 1) {
            ConfirmDialog3 dialog = new ConfirmDialog3(mContext, "温馨提示");
            dialog.setShowHint(mPresenter.getChatBean().getMsg_limit_tip());
            dialog.setCancalText("确定");
            dialog.show();
        } else {
            choiceVideo();
        }
    }

    @Override
    protected void initData() {
        mPresenter.getMessage(im_account);
        mPresenter.getChatInfo();
        if (getIntent().hasExtra("auto_bean")) {
            List<ChatAutoBean> list = (List<ChatAutoBean>) getIntent().getExtras().get("auto_bean");
            KLog.d(" initData = " + list.size());
            for (ChatAutoBean bean : list) {
                // Only voice beans change mAutoTime; text, image and video beans keep the last
                // stored duration.
                if (bean.getMsg_type().equals("voice")) {
                    mAutoTime = bean.getDuration();
                }
                autoSendMessage(bean.getMsg_type(), bean.getContent());
            }
        } else {
            KLog.d(" initData = ");
        }
    }

    @Override
    public void showGifsView() {

    }

    public String getIm_account() {
        return im_account;
    }

    @Override
    public void showBackMessage(io.rong.imlib.model.Message message) {
        for (int i = 0; i < mAdapter.getDataSize(); i++) {
            if (mAdapter.getDatas().get(i).getMessage().getMessageId() == message.getMessageId()) {
                mAdapter.removeItem(i);
                break;
            }
        }
    }

    @Override
    public void showReceiveMessage(io.rong.imlib.model.Message message) {

        if (message != null) {
            Message msg = MessageFactory.getMessage(message);
            if (msg != null) {
                if (msg instanceof CustomImageMessage && message.getSentStatus().getValue() == 30) {
                    if (message.getSenderUserId().equals(RongIMClient.getInstance().getCurrentUserId())) {
                        // When no row has that old id, the new image is not added.
                        for (int i = mAdapter.getDataSize() - 1; i >= 0; i--) {
                            if (mAdapter.getDatas().get(i).getMessage().getMessageId() == ((CustomImageMessage) msg).getmMyCustomBean().getExt_info().getOldMessageId()) {
                                mAdapter.replaceItem(msg, i);
                                break;
                            }
                        }
                    } else {
                        if (mAdapter.getDataSize() == 0) {
                            msg.getMessage().setExtra("1");
                        } else {
                            msg.getMessage().setExtra(IMUtil.isHasTime(msg.getMessage(), mAdapter.getDatas().get(mAdapter.getDataSize() - 1).getMessage()));
                        }
                        mAdapter.addEndItem(msg);
                    }
                } else {
                    if (mAdapter.getDataSize() == 0) {
                        msg.getMessage().setExtra("1");
                    } else {
                        msg.getMessage().setExtra(IMUtil.isHasTime(msg.getMessage(), mAdapter.getDatas().get(mAdapter.getDataSize() - 1).getMessage()));
                    }
                    mAdapter.addEndItem(msg);
                }
            }



            //更新动画的状态
            if (message.getExpansion() != null) {
                String show_image = null;
                String image_host = null;
                try {
                     show_image = message.getExpansion().get("show_image");
                     image_host = message.getExpansion().get("image_host");
                    String showEnd = message.getExpansion().get("showEnd");
                    if (!TextUtils.isEmpty(image_host) && !TextUtils.isEmpty(show_image) && !Shareds.getInstance().getImAccount().equals(message.getSenderUserId())) {
                        String sendTime = message.getSentTime()+"";
                        String sendTimeKey="IM_USER_ID"+message.getMessageId()+""+Shareds.getInstance().getUserId();
                        if(!sendTime.equals(SpUtils.getString(sendTimeKey,""))){
                            SvgPlayUtils.playAnimation(image_host+show_image,mSVGAImageView,"0", ActivityUtils.getTopActivity());
                            SpUtils.put(sendTimeKey,message.getSentTime()+"");
                        }
                        updateExpansion(message.getUId());
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                KLog.i("svga礼物播放", image_host + show_image);
            }
        }
    }

    @Override
    public void showDraft(String draft) {
        if (input_panel != null) {
            // Appends the draft to whatever text the panel already holds; it does not replace it.
            input_panel.getText().append(draft);
        }
    }

    @Override
    public void sendVoice(String path, int duration) {
        if (mPresenter == null) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }

        if (mPresenter.getChatBean() != null && mPresenter.getChatBean().getIs_blocked() == 1) {
            ToastUtil.showToast("对方已把你拉黑，暂无法互动！");
            return;
        }

        if (mPresenter.getChatBean() != null && mPresenter.getChatBean().getMsg_limit() == 1) {
            ConfirmDialog3 dialog = new ConfirmDialog3(mContext, "温馨提示");
            dialog.setShowHint(mPresenter.getChatBean().getMsg_limit_tip());
            dialog.setCancalText("确定");
            dialog.show();
        } else {
            MessageContent voiceMsg = HQVoiceMessage.obtain(Uri.fromFile(new File(path)), duration);
            LoginBean.UserInfoBean userInfo = Shareds.getInstance().getMyInfo();
            if (userInfo != null) {
                UserInfo user = IMUtil.senderInfo(userInfo);
                AccostExtraBean bean = new AccostExtraBean();
                if (Shareds.getInstance().getMyInfo() != null && Shareds.getInstance().getMyInfo().getGender() == 0) {
                    bean.setAuto_msg(1);
                } else {
                    bean.setAuto_msg(2);
                }
                user.setExtra(new Gson().toJson(bean));
                voiceMsg.setUserInfo(user);
            }
            io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(im_account, Conversation.ConversationType.PRIVATE, voiceMsg);
            mPresenter.sendMessage(message, true);
        }
    }

    @Override
    public void showSendMessageList(List<Message> list) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        int size = mAdapter.getDatas().size();
        refreshLayout.setRefreshing(false);
        if (size == 0) {
            mAdapter.updateItems(list);
            mAdapter.scrollToBottom();
        } else {
            mAdapter.addTopItems(list);
            refreshLayout.setRefreshing(false);
        }
        playAnima(list);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void freeTelTicket(FreeTelTicket ticket) {
        if (mContext == null || isFinishing() || isDestroyed()) {
            return;
        }
        if (ticket == null) {
            return;
        }
        if (chat_user_id != ticket.getChat_user_id()) {
            return;
        }
        input_panel.setViewFreeTelVideo(ticket);
        new FreeTelTicketDialog(mContext, ticket, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVideoChat(true);
            }
        }).show();
    }

    @Override
    public void noHistoryMessage(boolean hasEnd) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(false);
        }
    }

    @Override
    public void getUserInfoSuccess(ChatBean bean) {
        if (mContext == null || isDestroyed() || isFinishing()) {
            return;
        }
        if (bean == null) {
            return;
        }
        LoginBean.UserInfoBean loginBean = Shareds.getInstance().getMyInfo();
        if (loginBean != null && loginBean.getGender() == 1) {
            man_user_id = loginBean.getUser_id();
        } else {
            man_user_id = bean.chat_user_id;
        }
        chat_user_id = bean.chat_user_id;
        input_panel.setchatUserID(chat_user_id);
        input_panel.setChatBean(bean);
        if (bean.getUser_info() != null) {
            if (!TextUtils.isEmpty(bean.getUser_info().getNick_name())) {
                nickName = bean.getUser_info().getNick_name();
            }
        }
        showSaveTipInfo(bean);
        initTitleView(bean);
        initCardView(bean);

    }


    @Override
    public void getChatTopicSuccess(QuickTextBean bean) {
        if (bean == null) {
            return;
        }
        if (mContext == null || isDestroyed() || isFinishing()) {
            return;
        }
        if (input_panel != null) {
            input_panel.setQuickBean(bean);
        }

        List<String> auto_list = bean.getAuto_list();
        if (auto_list != null && auto_list.size() > 0) {
            initTopic(auto_list);
        }

    }

    @Override
    public void getMessageCount(int count) {
        if (tv_msg_count == null) {
            return;
        }
        // Counts show as numbers up to 99, and 100 or more shows "99+": 42 displays "42", 150
        // displays "99+". Zero or a negative count hides both the bar and the badge.
        if (count > 0) {
            llNextMsgRead.setVisibility(View.VISIBLE);
            tv_msg_count.setVisibility(View.VISIBLE);
            if (count < 100) {
                tv_msg_count.setText(count + "");
            } else {
                tv_msg_count.setText("99+");
            }
        } else {
            llNextMsgRead.setVisibility(View.GONE);
            tv_msg_count.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGuideCallEvent(DialogGuideWomanCallBean bean) {
        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        if (bean == null) {
            return;
        }
        String str = SPUtils.getInstance().getString("guide_author_video_call", "");
        if (!TextUtils.isEmpty(str)) {
            GuideAuthorCallCacheBean auchorCallCacheBean = new Gson().fromJson(str, GuideAuthorCallCacheBean.class);
            if (auchorCallCacheBean != null && auchorCallCacheBean.getToUserId() != null) {
                return;
            }
        }

        new AuchorInviteCallDialog(this, bean).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuideWomanCallEvent(GuideWomanCallEvent event) {
        if (mContext == null || isDestroyed() || isFinishing()) {
            return;
        }
        if (event == null || event.getBean() == null) {
            return;
        }
        new AuchorInviteCallDialog(this, event.getBean()).show();
    }

    @Override
    public void showKeyboard() {
        // Keeps the newest message in view when the keyboard opens.
        if (rv_chat_list != null)
            rv_chat_list.scrollToPosition(mAdapter.getItemCount() - 1);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendQuickEvent(QuickTextEvent event) {
        if (mContext == null || isFinishing() || isDestroyed()) {
            return;
        }
        if (TextUtils.isEmpty(event.getText())) {
            return;
        }
        sendTextMessage(event.getText());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskEvent(TaskActionEvent event) {
        TaskEventUtilKt.taskEvent(this, event.getAction());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean bean) {
        switch (bean.getCode()) {
            case "refresh_message":
                for (Message message : mAdapter.getDatas()) {
                    if (message instanceof CustomGiftMessage) {
                        ((CustomGiftMessage) message).getmMyCustomBean().getExt_info().setGift_status_text("已领取");
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case "refresh_out_time":
                for (Message message : mAdapter.getDatas()) {
                    if (message instanceof CustomGiftReceiveMessage) {
                        ((CustomGiftReceiveMessage) message).getmMyCustomBean().getExt_info().setGift_status_text("已过期");
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 消息长按菜单：0复制 1删除 2撤回 3重发
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMenuClickEvent(ChatMenuBean bean) {
        if (mContext == null || mContext.isFinishing() || mContext.isDestroyed()) {
            return;
        }
        if (bean == null) {
            return;
        }
        Message message = bean.getMessage();
        switch (bean.getType()) {
            // Copy casts the content to TextMessage, so the menu must only offer copy on text
            // messages or the cast throws.
            case 0:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(((TextMessage) message.getMessage().getContent()).getContent());
                ToastUtil.showToast("复制成功");
                break;
            case 1:
                // Deletes the local copy first, and the row leaves the adapter only after the IM
                // client reports success.
                RongIMClient.getInstance().deleteMessages(new int[]{message.getMessage().getMessageId()}, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean deleted) {
                        mAdapter.removeItem(message);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        ToastUtil.showToast("删除失败");
                    }
                });
                break;
            case 2:
                mPresenter.revokeMessage(message.getMessage());
                break;
            // Resending an image with a non-empty image value sends the same message again.
            // Without one, the stored copy is deleted first, and the resend happens only if that
            // delete succeeds.
            case 3:
                if (message instanceof CustomImageMessage) {
                    CustomImageMessage imageMessage = (CustomImageMessage) message;
                    if (!TextUtils.isEmpty(imageMessage.getmMyCustomBean().getExt_info().getImage())) {
                        mPresenter.sendMessage(message.getMessage(), true);
                    } else {
                        RongIMClient.getInstance().deleteMessages(new int[]{message.getMessage().getMessageId()}, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean deleted) {
                                mPresenter.sendMessage(imageMessage.getMessage(), true);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                ToastUtil.showToast("删除失败");
                            }
                        });
                    }
                } else {
                    mPresenter.sendMessage(message.getMessage(), true);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setOneTab(MessageEventBus bus) {
        if ("SEND_G_EVENT".equals(bus.getTag())) {
            showSendMessage((io.rong.imlib.model.Message) bus.getMessage());
        }
        if ("PLAY_SVGA_G_EVENT".equals(bus.getTag())) {
            SvgPlayUtils.playAnimation(bus.getMessage().toString(), mSVGAImageView, "0", ActivityUtils.getTopActivity());
        }
    }

    @Override
    public void onSendMessageFail(RongIMClient.ErrorCode errorCode, int messageId) {
        for (int i = mAdapter.getDataSize() - 1; i >= 0; i--) {
            if (mAdapter.getDatas().get(i).getMessage().getMessageId() == messageId) {

                io.rong.imlib.model.Message message = mAdapter.getDatas().get(i).getMessage();
                message.setSentStatus(io.rong.imlib.model.Message.SentStatus.FAILED);
                Message msg = MessageFactory.getMessage(message);
                mAdapter.replaceItem(msg, i);
                if (errorCode == null) {
                    return;
                }
                switch (errorCode) {
                    case RC_MSG_BLOCKED_SENSITIVE_WORD:
                        ToastUtil.showToast(getString(R.string.chat_content_bad));
                        break;
                    case RC_MSG_SIZE_OUT_OF_LIMIT:
                        ToastUtil.showToast("消息超过最大长度");
                        break;
                    case RC_SIGHT_MSG_DURATION_LIMIT_EXCEED:
                        ToastUtil.showToast("发送的视频时长超出限制");
                        break;
                    case RC_CONN_OTHER_DEVICE_LOGIN:
                        ToastUtil.showToast(getString(R.string.kick_logout));
                        break;
                    case RC_RECALL_PARAMETER_INVALID:
                    case RC_NETWORK_IS_DOWN_OR_UNREACHABLE:
                        break;
                    case RC_NET_UNAVAILABLE:
                    case RC_NET_CHANNEL_INVALID:
                        ToastUtil.showToast("呀！掉网了！请等一等！");
                        break;
                    case MSG_SEND_OVERFREQUENCY:
                        ToastUtil.showToast("发消息的频率过高");
                        break;
                    case REJECTED_BY_BLACKLIST:
                        ToastUtil.showToast("对方已把你拉黑，消息发送失败");
                        break;
                        default:
                            ToastUtil.showToast("消息发送失败");
                            break;
                }
            }
        }
    }

    @Override
    public void removeSendMessage(io.rong.imlib.model.Message message) {
        for (int i = mAdapter.getDataSize() - 1; i >= 0; i--) {
            if (Objects.equals(message.getUId(), mAdapter.getDatas().get(i).getMessage().getUId())) {
                mAdapter.removeItem(i);
                break;
            }
        }
    }

    @Override
    public void replaceSendMessage(io.rong.imlib.model.Message aNewMessage) {

        int j = mAdapter.getDataSize() - 1;
        for (int i = j; i >= 0; i--) {
            if (Objects.equals(aNewMessage.getUId(), mAdapter.getDatas().get(i).getMessage().getUId())) {
                Message msg = MessageFactory.getMessage(aNewMessage);
                if (j - 1 >= 0) {
                    msg.getMessage().setExtra(IMUtil.isHasTime(msg.getMessage(), mAdapter.getDatas().get(j - 1).getMessage()));
                } else {
                    msg.getMessage().setExtra("1");
                }
                mAdapter.replaceItem(msg, i);
                break;
            }
        }
    }

    @Override
    public void onSendMessageSuccess(io.rong.imlib.model.Message message) {


        int j = mAdapter.getDataSize() - 1;
        for (int i = j; i >= 0; i--) {
            if (message.getMessageId() == mAdapter.getDatas().get(i).getMessage().getMessageId()) {
                Message msg = MessageFactory.getMessage(message);
                if (j - 1 >= 0) {
                    msg.getMessage().setExtra(IMUtil.isHasTime(msg.getMessage(), mAdapter.getDatas().get(j - 1).getMessage()));
                } else {
                    msg.getMessage().setExtra("1");
                }
                mAdapter.replaceItem(msg, i);
                break;
            }
        }

        if (mConversationBean != null) {
            DbManager.getInstance().getGrilMsgRewardDataDao().deleteById(String.valueOf(mConversationBean.getUser_id()));
        }

        mAdapter.scrollToBottom();
    }

    @Override
    public void startVideoChat(boolean isFree) {
        PermissionUtils.checkVideoPermission(ChatActivity.this, new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    if (isFree) {
                        getCouponNum(new CouponCallback() {
                            @Override
                            public void onSuccess(int num) {
                                if (num > 0) {
                                    callVideo(true);
                                } else {
                                    ToastUtil.showToast(man_user_id == chat_user_id ? "对方已无福利时长~" : "您已无福利时长~");
                                    input_panel.setViewFreeTelVideo(null);
                                }
                            }

                            @Override
                            public void onError() {

                            }
                        });
                    } else {
                        callVideo(false);
                    }
                } else {
                    ToastUtil.showToast(CallConstants.VIDEO_PERMISSION_TIP);
                }
            }
        });
    }

    @Override
    public void startVoiceChat() {
        new RxPermissions(this).request("android.permission.RECORD_AUDIO").subscribe(granted -> {
            if (granted) {
                index_call();
            } else {
                ToastUtil.showToast(CallConstants.VOICE_PERMISSION_TIP);
            }
        });
    }

    private void callVideo(boolean isFree) {

        if (mConversationBean == null) {
            return;
        }
        LoadingDialogUtil.getInstance().showLoadingDialog(this, "加载中");
        OkGo.<LzyResponse<CallBean>>post(ApiUrls.CALL_VIDEO)
                .params("host_user_id", String.valueOf(mConversationBean.getUser_id()))
                .params("use_free", isFree ? 1 : 0)
                .tag(MyApplication.getInstance())
                .execute(new JsonCallback<LzyResponse<CallBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<CallBean>> response) {
                if (mContext == null) {
                    return;
                }
                CallBean bean = response.body().data;
                LoadingDialogUtil.getInstance().closeLoadingDialog();
                KLog.d("  support_face = " + bean.getSupport_face());
                CallHelper.getInstance().setSupportFace(bean.getSupport_face() == 1);

                CallHelper.getInstance().sendVideoCall(isFree
                        , bean.getCoin()
                        , bean.getUser_info()
                        , CallConstants.CALL_SOURCE);

                UmEvent.onEventObject(UmEvent.MESSAGE_CHAT_DETI_CALL_VIDEO, UmEvent.MESSAGE_FRAGMENT_NAME, UmEvent.MESSAGE_CHAT_DETI_CALL_VIDEO_NAME);
            }

            @Override
            public void onError(Response<LzyResponse<CallBean>> response) {
                LoadingDialogUtil.getInstance().closeLoadingDialog();
                // Server error codes choose the prompt: one opens a bind-phone dialog, three go to
                // RouterUtilKt.showFastPayDialog, and two show a tip dialog. Any other error falls
                // back to JsonCallback's default handling.
                if (response.getException() instanceof MyServerException) {
                    MyServerException exception = (MyServerException) response.getException();
                    if (exception.getCode() == 100010) {
                        ConfirmDialog2 dialog = new ConfirmDialog2(mContext, "温馨提示");
                        dialog.setShowHint(exception.getMsg());
                        dialog.setOkText("去绑定");
                        dialog.setCancelText("取消");
                        dialog.setOnSureListener(new ConfirmDialog2.OnSureListener() {
                            @Override
                            public void onClickOk() {
                                Intent intent = new Intent(mContext, BindPhoneActivity.class);
                                mContext.startActivity(intent);
                            }
                        });
                        dialog.show();
                    } else if (exception.getCode() == 100007 || exception.getCode() == 100008 || exception.getCode() == 100009) {
                        RouterUtilKt.showFastPayDialog(ChatActivity.this, exception, 3);
                    } else if (exception.getCode() == 100013) {
                        ConfirmDialog3 dialog = new ConfirmDialog3(mContext, "温馨提示");
                        dialog.setShowHint(exception.getMsg());
                        dialog.setCancalText("确定");
                        dialog.show();
                    } else if (exception.getCode() == 100014) {
                        ConfirmDialog3 dialog = new ConfirmDialog3(mContext, "温馨提示");
                        dialog.setShowHint(exception.getMsg());
                        dialog.show();
                    } else {
                        super.onError(response);
                    }

                } else {
                    super.onError(response);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });

    }

    //直接呼叫语音接口
    public void index_call() {
        if (mConversationBean == null) {
            KLog.d("获取用户信息失败");
            return;
        }
        OkGo.<LzyResponse<CallBean>>post(ApiUrls.INDEX_CALL)
                .params("host_user_id", mConversationBean.getUser_id())
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CallBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<CallBean>> response) {
                if (response.body().data != null) {
                    if (response.body().data.getPermit() == 1) {
                        UmEvent.onEventObject(UmEvent.MESSAGE_CHAT_DETI_CALL_VOICE, UmEvent.MESSAGE_FRAGMENT_NAME, UmEvent.MESSAGE_CHAT_DETI_CALL_VOICE_NAME);
                        CallHelper.getInstance().sendSoundCall(response.body().data.getUser_info(), CallConstants.CALL_SOURCE);
                    }
                }
            }

            @Override
            public void onError(Response<LzyResponse<CallBean>> response) {
                if (response.getException() instanceof MyServerException) {
                    MyServerException exception = (MyServerException) response.getException();
                    if (exception.getCode() == 100010) {
                        ConfirmDialog2 dialog = new ConfirmDialog2(mContext, "温馨提示");
                        dialog.setShowHint(exception.getMsg());
                        dialog.setOkText("去绑定");
                        dialog.setCancelText("取消");
                        dialog.setOnSureListener(new ConfirmDialog2.OnSureListener() {
                            @Override
                            public void onClickOk() {
                                Intent intent = new Intent(mContext, BindPhoneActivity.class);
                                mContext.startActivity(intent);
                            }
                        });
                        dialog.show();
                    } else if (exception.getCode() == 100007 || exception.getCode() == 100008 || exception.getCode() == 100009) {

                        RouterUtilKt.showFastPayDialog(ChatActivity.this, exception, 3);
                        ToastUtil.showToast(exception.getMsg());
                    } else if (exception.getCode() == 100013) {
                        ConfirmDialog3 dialog = new ConfirmDialog3(mContext, "温馨提示");
                        dialog.setShowHint(exception.getMsg());
                        dialog.setCancalText("确定");
                        dialog.show();
                    } else if (exception.getCode() == 100014) {
                        ConfirmDialog3 dialog = new ConfirmDialog3(mContext, "温馨提示");
                        dialog.setShowHint(exception.getMsg());
                        dialog.show();
                    } else {
                        super.onError(response);
                    }
                } else {
                    super.onError(response);
                }
            }
        });
    }

    /**
     * 获取优惠券数量
     */
    private void getCouponNum(CouponCallback callback) {
        // Reports free_call_coupon to the callback. An empty body calls onError. When the activity
        // is finishing, neither callback runs, so a caller waiting on it sees nothing.
        OkGo.<LzyResponse<HasCallCouponBean>>post(ApiUrls.CALL_COUPON).tag(this).execute(new JsonCallback<LzyResponse<HasCallCouponBean>>() {
            @Override
            public void onSuccess(Response<LzyResponse<HasCallCouponBean>> response) {
                if (response == null || response.body().data == null) {
                    KLog.d("  onError -->> null ");
                    if (callback != null) {
                        callback.onError();
                    }
                    return;
                }
                if (mContext == null || mContext.isFinishing()) {
                    return;
                }
                int coupon = response.body().data.getFree_call_coupon();
                KLog.d(" free_call_coupon = " + coupon);
                if (callback != null) {
                    callback.onSuccess(coupon);
                }
            }

            @Override
            public void onError(Response<LzyResponse<HasCallCouponBean>> response) {
                super.onError(response);
                if (mContext == null || mContext.isFinishing()) {
                    return;
                }
                KLog.d("  onError -->> ");
                if (callback != null) {
                    callback.onError();
                }
            }
        });
    }


    private void showCallNoteDialog(boolean isFree) {
        // Option 0 keeps the caller's isFree choice and any other option forces a paid call; here
        // isFree is always true when it comes from the video button.
        CallNoteDialog noteDialog = new CallNoteDialog(mContext);
        noteDialog.show();
        noteDialog.setOnChoiceListener(new CallNoteDialog.OnChoiceListener() {
            @Override
            public void onSelect(int pos) {
                KLog.d("  pos = " + pos);
                if (pos == 0) {
                    callVideo(isFree);
                } else {
                    callVideo(false);
                }

            }
        });
    }

    @Override
    public void delErrorImage(io.rong.imlib.model.Message message) {
        Message msg = MessageFactory.getMessage(message);
        mAdapter.removeItem(msg);
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    private int isShouldHideKeyboard(View v, MotionEvent event) {
        // 点击输入框区域内不隐藏键盘
        if (input_panel.isKeyboardActive()
                || input_panel.getInputMode() == ChatInput.InputMode.VOICE
                || input_panel.getInputMode() == ChatInput.InputMode.EMOTICON) {
            int[] l = {0, 0};
            input_panel.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + input_panel.getHeight();
            int right = left + input_panel.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域
                return 0;
            } else {
                //点击了 并判断键盘是否是展开的状态
                if (input_panel.isKeyboardActive()) {
                    return 1;
                } else {
                    return 2;
                }
            }
        } else {
            return 0;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN and always passes the event on, so taps outside the input still
        // reach the list; v may be null, in which case the keyboard is not hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev) == 2) {
                input_panel.setInputMode(ChatInput.InputMode.NONE);
            } else if (isShouldHideKeyboard(v, ev) == 1) {
                if (v == null || v.getWindowToken() == null) {
                    return super.dispatchTouchEvent(ev);
                }
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, including a cancelled picker, is ignored, so the
        // branches below assume data is present.
        if (resultCode != RESULT_OK)
            return;

        if (requestCode == IMAGE_PREVIEW) {
            boolean isOri = data.getBooleanExtra("isOri", false);
            String path = data.getStringExtra("path");
            File file = new File(path);
            //判断照片是否存在
            if (file.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inJustDecodeBounds set, the later decodeFile only reads the image size into
                // options and loads no pixels.
                options.inJustDecodeBounds = true;

                if (file.length() == 0) {
                    Toast.makeText(this, getString(R.string.chat_file_not_exist),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isOri) {
                    // Luban skips files under 100 KB, and the filter keeps GIFs from being
                    // compressed. Each compressed file is sent with an empty name and true as the
                    // third argument, the same way as the original-image branch.
                    Luban.with(this)
                            .load(path)
                            .ignoreBy(100)
                            .filter(new CompressionPredicate() {
                                @Override
                                public boolean apply(String path) {
                                    return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                                }
                            })
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {


                                }

                                @Override
                                public void onSuccess(int index, File compressFile) {
                                    BitmapFactory.decodeFile(compressFile.getPath(), options);
                                    KLog.i("一键搭讪", compressFile.getPath());

                                    if (mPresenter != null) {
                                        mPresenter.startSendImage(compressFile.getPath(), "", true, false);
                                    }
                                }

                                @Override
                                public void onError(int index, Throwable e) {
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("压缩出错").append(e.getMessage());
                                }
                            }).launch();
                } else {//原图
                    if (mPresenter != null) {
                        mPresenter.startSendImage(file.getPath(), "", true, false);
                    }
                }
            } else {
                Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == REQUEST_CODE_CHOOSE_ALBUM) {
            // Each selected album URL is downloaded to a file through Glide, then sent with the
            // name cut from the URL. Sends happen as each download finishes, so they may go out in
            // a different order from the selection, and a failed download is skipped silently.
            ArrayList<String> pathList = data.getStringArrayListExtra("selectItems");
            if (pathList != null && pathList.size() > 0) {
                for (int i = 0; i < pathList.size(); i++) {
                    String url = pathList.get(i);
                    //截取图片文件名称
                    String fileName = getFileName(url);
                    StringBuilder sb = new StringBuilder();
                    sb.append("图片文件名称:").append(fileName);
                    GlideApp.with(MyApplication.getInstance())
                            .downloadOnly()
                            .skipMemoryCache(true)
                            .load(url)
                            .listener(new RequestListener<File>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(File f, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                    if (mPresenter != null) {
                                        mPresenter.startSendImage(f.getAbsolutePath(), fileName, false, false);
                                    }

                                    StringBuilder sb2 = new StringBuilder();
                                    sb2.append("图片下载地址:").append(f.getAbsolutePath());
                                    return false;
                                }
                            }).preload();
                }
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_VIDEO) {
            if (data == null)
                return;
            // Only the first selected video is sent.
            ArrayList<String> imgVideoPath = data.getStringArrayListExtra("selectItems");
            if (imgVideoPath != null && imgVideoPath.size() > 0) {
                if (imgVideoPath.get(0) != null) {
                    if (mPresenter != null) {
                        mPresenter.startSendVideo(imgVideoPath.get(0), "", true, false);
                    }
                }
                KLog.i("onImagePickComplete", imgVideoPath.get(0));
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE_IMAGE) {

            // length() is also 0 for a file that does not exist, so a missing file gets this toast
            // and returns before the exists() check below.
            ArrayList<String> ChoicePicList = data.getStringArrayListExtra("selectItems");
            File file = new File(ChoicePicList.get(0));
            if (file.length() == 0) {
                Toast.makeText(this, getString(R.string.chat_file_not_exist),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            boolean isOri = data.getBooleanExtra("is_ori", false);
            if (file.exists()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;

                if (!isOri) {
                    try {
                        // Non-original images compress the whole selection; an exception while
                        // setting up compression shows a toast and sends nothing.
                        Luban.with(this)
                                .load(data.getStringArrayListExtra("selectItems"))
                                .ignoreBy(100)
                                .filter(new CompressionPredicate() {
                                    @Override
                                    public boolean apply(String path) {
                                        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                                    }
                                })
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(int index, File compressFile) {
                                        BitmapFactory.decodeFile(compressFile.getPath(), options);
                                        if (mPresenter != null) {
                                            mPresenter.startSendImage(compressFile.getPath(), "", true, false);
                                        }
                                    }

                                    @Override
                                    public void onError(int index, Throwable e) {
                                        StringBuilder sb = new StringBuilder();
                                        sb.append("压缩出错").append(e.getMessage());
                                    }
                                }).launch();
                    } catch (Exception e) {
                        ToastUtil.showToast("您选择的图片不可用");
                        return;
                    }
                } else {//原图
                    // Original images are sent one by one, in selection order, with no
                    // compression.
                    for (int i = 0; i < data.getStringArrayListExtra("selectItems").size(); i++) {
                        String path = data.getStringArrayListExtra("selectItems").get(i);
                        if (mPresenter != null) {
                            mPresenter.startSendImage(path, "", true, false);
                        }
                    }
                }
            } else {
                Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void playAnima(List<Message> list) {
        // Returns when the own IM account is unknown. It uses the same sent-time key as
        // showReceiveMessage, so a gift already played when it arrived live does not play again
        // when its page loads.
        if (Shareds.getInstance().getImAccount() == null) {
            return;
        }
        // Scans from the newest message back. The break below means at most one SVGA gift plays
        // per page: the newest one sent by the other side.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) instanceof CustomSVGAMessage) {
                if (Shareds.getInstance().getImAccount().equals(list.get(i).getMessage().getSenderUserId())) {
                    continue;
                }
                CustomSVGAMessage customSVGAMessage  = (CustomSVGAMessage) list.get(i);
                KLog.i("svga礼物播放", JSON.toJSON(customSVGAMessage),Shareds.getInstance().getImAccount(),list.get(i).getMessage().getTargetId());
                if (customSVGAMessage != null) {
                    String show_image = customSVGAMessage.getMessage().getExpansion().get("show_image");
                    String image_host = customSVGAMessage.getMessage().getExpansion().get("image_host");
                    String showEnd = customSVGAMessage.getMessage().getExpansion().get("showEnd");
                    if(!TextUtils.isEmpty(image_host) && !TextUtils.isEmpty(show_image)){
                        String sendTime = customSVGAMessage.getMessage().getSentTime()+"";
                        String sendTimeKey="IM_USER_ID"+customSVGAMessage.getMessage().getMessageId()+""+Shareds.getInstance().getUserId();
                        if(!sendTime.equals(SpUtils.getString(sendTimeKey,""))){
                            SvgPlayUtils.playAnimation(image_host+show_image,mSVGAImageView,"0", ActivityUtils.getTopActivity());
                            SpUtils.put(sendTimeKey,customSVGAMessage.getMessage().getSentTime()+"");
                            KLog.i("ChatActivity", Shareds.getInstance().getImAccount(),SpUtils.getString(sendTimeKey,""),customSVGAMessage.getMessage().getSentTime());
                        }
                    }

                    KLog.i("svga礼物播放", image_host + show_image);
                }
                break;
            }
        }
    }

    public String getFileName(String pathandname) {
        // Drops any query string, then returns the part after the last "/": "a/b/c.jpg?w=1" gives
        // "c.jpg". A "?" at index 0 is not stripped, and a string with no "/" gives null.
        int start = pathandname.indexOf("?");
        if (start > 0) {
            pathandname = pathandname.substring(0, start);
        }
        int length = pathandname.length();
        int startTemp = pathandname.lastIndexOf("/");
        if (startTemp != -1 && length != -1) {
            return pathandname.substring(startTemp + 1, length);
        } else {
            return null;
        }
    }

    /**
     * 视频选择
     */
    private void choiceVideo() {
        // Video-only picker with a length range of 3000 to 180000 ms (3 s to 3 min); the result
        // comes back under REQUEST_CODE_CHOOSE_VIDEO.
        ImagePicker.getInstance()
                .setTitle("视频")//设置标题
                .showCamera(false)//设置是否显示拍照按钮
                .showImage(false)//设置是否展示图片
                .showVideo(true)//设置是否展示视频
                .setVideoMinDuration(1000 * 3)//设置视频选择的最小时间 (在视频模式下有效)
                .setVideoMaxDuration(180 * 1000)//设置视频选择的最大时间 (在视频模式下有效)
                .setSingleType(true)//设置图片视频不能同时选择
                .setMaxCount(0)
                .setImageLoader(new GlideLoader())//设置自定义图片加载器
                .start(mContext, REQUEST_CODE_CHOOSE_VIDEO);

    }


    /**
     * 显示树洞弹窗
     */
    private void showTreeActionDialog() {
        // Passes the account, the peer id and the nickname to the dialog; the nickname is empty
        // while mConversationBean is null, and the peer id is 0 before chat info loads.
        TreeActionDialog dialog = new TreeActionDialog(this);
        dialog.setToUserInfo(im_account, chat_user_id, mConversationBean == null ? "" : mConversationBean.getNick_name());
        dialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardGiftEvent(ReWardGiftEvent event) {
        if (mContext == null || isDestroyed() || isFinishing()) {
            return;
        }
        KLog.d("  onRewardGiftEvent ");
        if (event.getReWardBean() == null) {
            return;
        }
        if (!AppUtil.isActivityTop(mContext, ChatActivity.class)) {
            KLog.d(" 不在顶部 -->> ");
            return;
        }
        if (mRewardLayout != null) {
            mRewardLayout.put(event.getReWardBean());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerGirlMsgReward(GirlMsgRewardBean bean) {
        if (bean == null) {
            return;
        }
        if (mConversationBean != null) {
            if (TextUtils.equals(mConversationBean.getUser_id() + "", bean.getRece_userid())) {
                input_panel.addMsgRewardTimer(bean);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgTopEvent event) {
        if (mContext != null && !mContext.isFinishing()) {
            showMsgTop();
        }
    }


    private void showMsgTop() {
        // Removes the first shared top entry for this conversation, marks the conversation read,
        // then copies up to six of the remaining entries into beanList. MsgHelper.mList is a
        // CopyOnWriteArrayList, so iterating it while it changes does not throw; an empty or null
        // list just hides the next-read bar.
        if (isAddTop) {
            return;
        }
        CopyOnWriteArrayList<MsgTopBean> mList = MsgHelper.mList;
        if (mList == null || mList.size() == 0) {
            llNextMsgRead.setVisibility(View.GONE);
            isAddTop = false;
            return;
        }
        beanList.clear();

        int index = -1;
        for (int i = 0; i < MsgHelper.mList.size(); i++) {
            MsgTopBean bean = MsgHelper.mList.get(i);
            if (bean == null || TextUtils.isEmpty(im_account) || !im_account.equals(bean.getTargetId())) {
                continue;
            }
            index = i;
            break;
        }

        if (index >= 0 && index < MsgHelper.mList.size()) {
            MsgHelper.mList.remove(index);
        }

        if (im_account != null && mPresenter != null) {
            mPresenter.readMessages(im_account);
        }

        for (MsgTopBean bean : MsgHelper.mList) {
            beanList.add(bean);
            if (beanList.size() == 6) {
                break;
            }
        }
        isAddTop = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageRecalled(RecallMessageEvent event) {
        if (mConversationBean == null) {
            return;
        }
        mAdapter.removeAllItems();
        mPresenter.getMessage(im_account);
    }

    private void showSaveTipInfo(ChatBean bean) {
        // Hides the tip bar when there is no tip text. The click listener keeps this bean, so a
        // later bean that clears the link leaves the old target in place until the method runs
        // again; an empty link makes the tap do nothing.
        if (bean == null || bean.getTop_tip() == null || TextUtils.isEmpty(bean.getTop_tip().getText())) {
            tvChatHint.setVisibility(View.GONE);
            return;
        }
        tvChatHint.setVisibility(View.VISIBLE);
        tvChatHint.requestFocus();
        tvChatHint.setText(bean.getTop_tip().getText() );
        tvChatHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(bean.getTop_tip().getLink())) {
                    Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                    intent.putExtra("url", bean.getTop_tip().getLink());
                    intent.putExtra("title", "");
                    startActivity(intent);
                }
            }
        });
    }


    /*****************************
     * 月球交友入口 飞机动画
     *************************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonFlyEvent(MoonFlyPushBean bean) {
        // Drops events missing a sender or receiver; a valid event is queued, and playback starts
        // only if nothing is playing.
        if (mContext == null || mContext.isFinishing()) {//mContext 为 null 返回
            return;
        }
        if (bean == null) {
            return;
        }
        if (bean.getSend() == null || bean.getReceive() == null) {
            return;
        }

        flyAnimList.add(bean);
        playFlyActionMoonAnim();

        KLog.d("  onMoonFlyEvent  -->>  ");
    }


    private void playFlyActionMoonAnim() {

        KLog.d(" -- handAnimList -- " + flyAnimList.size());

        if (isFlyAnimPlaying) {
            return;
        }
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {//mContext 为 null 返回
            return;
        }

        if (flyAnimList == null || flyAnimList.size() <= 0) {
            return;
        }
        MoonFlyPushBean bean = flyAnimList.get(0);
        if (bean == null) {
            KLog.d(" --飞屏 = null -- ");
            isFlyAnimPlaying = false;
            return;
        }
        isFlyAnimPlaying = true;

        String sendName = "";
        String sendAvatar = "";
        String receiveName = "";
        String receiveAvatar = "";

        /* 赋值 */
        if (bean.getSend() != null) {
            sendName = bean.getSend().getNick_name();
            sendAvatar = bean.getSend().getAvatar();
            ImageLoadeUtils.loadOvalImage(mContext, sendAvatar, ivMoonOneHead);
        }
        if (bean.getReceive() != null) {
            receiveName = bean.getReceive().getNick_name();
            receiveAvatar = bean.getReceive().getAvatar();
            ImageLoadeUtils.loadOvalImage(mContext, receiveAvatar, ivMoonTwoHead);
        }

        /*设置内容*/
        String content = "<font color= \"#F1FF4E\">" +
                sendName +
                "</font>" +
                "  给  " +
                "<font color= \"#F1FF4E\">" +
                receiveName +
                "</font>" +
                " " +
                bean.getTxt();
        tvMoonContent.setText(Html.fromHtml(content));


        /*第一段 移动的数据*/
        int cardWidth = ScreenUtils.dip2px(mContext, 350);
        // Worked numbers: with a 1080 px screen and a 350 dp card at density 3 (1050 px), X goes
        // from 1080 to (1080-1050)/2 = 15, then to -(1080+1050+540) = -2670. The integer division
        // happens before conversion to float.
        ObjectAnimator whOne = ObjectAnimator.ofFloat(clFlyAnim, "translationX", ScreenUtils.getScreenWidth(mContext), (ScreenUtils.getScreenWidth(mContext) - cardWidth) / 2);
        whOne.setDuration(2000);

        /*第二段 移动的数据*/
        ObjectAnimator whTwo = ObjectAnimator.ofFloat(clFlyAnim, "translationX", (ScreenUtils.getScreenWidth(mContext) - cardWidth) / 2,
                -(ScreenUtils.getScreenWidth(mContext) + cardWidth + ScreenUtils.getScreenWidth(mContext) / 2));
        whTwo.setDuration(1200);


        /*管理者*/
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new LinearInterpolator());

        //第二段配置  延迟3000 再进入
        set.play(whTwo).after(3000).after(whOne);


        if (clFlyAnim != null) {
            clFlyAnim.setVisibility(View.VISIBLE);
        }
        /*开始*/
        set.start();
        /*监听*/
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                KLog.d(" onAnimationStart ");
                if (clFlyAnim != null) {
                    clFlyAnim.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the card, pops the head that just played, clears the flag and starts the
                // next queued item, so events queued during playback play one after another.
                KLog.d(" onAnimationEnd ");
                if (clFlyAnim != null) {
                    clFlyAnim.setVisibility(View.GONE);
                }

                if (!flyAnimList.isEmpty()) {
                    flyAnimList.remove(0);
                }
                /*播放下一条*/
                isFlyAnimPlaying = false;
                if (flyAnimList.size() > 0) {
                    playFlyActionMoonAnim();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (clFlyAnim != null) {
                    clFlyAnim.setVisibility(View.GONE);
                }
                isFlyAnimPlaying = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 更新消息扩展，标记动画已展示
     */
    private void updateExpansion(String messageId) {
        // Writes showEnd=true into the message's expansion, looked up by UId; success and failure
        // are only logged.
        HashMap<String, String> map = new HashMap<>();
        map.put("showEnd", "true");
        RongIMClient.getInstance().updateMessageExpansion(map, messageId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                KLog.i("svga礼物播放 onSuccess");

            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                KLog.i("svga礼物播放 errorCode", e);
            }
        });
    }


    /**************************一件搭讪***********************************************************/
    /**
     * 立即搭讪，（公用消息的统一封装处理）
     */
    public void autoSendMessage(String msgType, String msgContent) {
        //*********************************    1. 文本 2. 图片 3. 语音  4视频  ************************************************

        KLog.i("立即撩他 -->> ", msgType);


        if (msgType.equals("text")) {
            MessageContent msg = TextMessage.obtain(msgContent);
            LoginBean.UserInfoBean userInfo = Shareds.getInstance().getMyInfo();
            if (userInfo != null) {
                UserInfo user = IMUtil.senderInfo(userInfo);
                if (msgExtra == null) {
                    msgExtra = new AccostExtraBean();
                }
                // Own gender 0 marks the message with auto_msg 1 and any other gender with 2;
                // without a cached profile, the text goes without UserInfo.
                if (Shareds.getInstance().getMyInfo() != null && Shareds.getInstance().getMyInfo().getGender() == 0) {
                    msgExtra.setAuto_msg(1);
                } else {
                    msgExtra.setAuto_msg(2);
                }

                user.setExtra(new Gson().toJson(msgExtra));
                msg.setUserInfo(user);
            }
            io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(im_account, Conversation.ConversationType.PRIVATE, msg);
            KLog.d(" txtMsg = " + new Gson().toJson(msg));

            if (mPresenter != null) {
                mPresenter.sendMessage(message, false);
            }

        } else if (msgType.equals("image")) {
            /*先把图片转成文件 才能发送*/
            DownLoadUtils.downFile(msgContent, new DownLoadUtils.onCallBack() {
                @Override
                public void onError(Response<File> response) {
                    KLog.i("一键搭讪-onError");
                }

                @Override
                public void onSuccess(File file) {
                    KLog.d(" onSuccess  ");
                    KLog.d(" file.url = " + msgContent);
                    KLog.d(" file.name = " + file.getName());

                    if (mPresenter != null) {
                        mPresenter.startSendImage(file.getPath(), file.getName(), false, true);
                    }
                }
            });


        } else if (msgType.equals("voice")) {


            KLog.d("一键搭讪 语音 = ", msgContent, mAutoTime);

            DownLoadUtils.downFile(msgContent, new DownLoadUtils.onCallBack() {
                @Override
                public void onError(Response<File> response) {
                    KLog.i("一键搭讪-onError");
                }

                @Override
                public void onSuccess(File file) {
                    KLog.d(" onSuccess  ");
                    // Uses mAutoTime as the duration at the moment the download finishes, not when
                    // this call was made.
                    MessageContent voiceMsg = HQVoiceMessage.obtain(Uri.fromFile(file), mAutoTime);
                    LoginBean.UserInfoBean userInfo = Shareds.getInstance().getMyInfo();
                    if (userInfo != null) {
                        UserInfo user = IMUtil.senderInfo(userInfo);
                        AccostExtraBean bean = new AccostExtraBean();
                        if (Shareds.getInstance().getMyInfo() != null && Shareds.getInstance().getMyInfo().getGender() == 0) {
                            bean.setAuto_msg(1);
                        } else {
                            bean.setAuto_msg(2);
                        }
                        user.setExtra(new Gson().toJson(bean));
                        voiceMsg.setUserInfo(user);
                    }
                    io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(im_account, Conversation.ConversationType.PRIVATE, voiceMsg);

                    mPresenter.sendMessage(message, false);
                }
            });
        } else if (msgType.equals("video")) {
            KLog.d(" 一键搭讪 视频 = ", msgContent, mAutoTime);

            DownLoadUtils.downFile(msgContent, new DownLoadUtils.onCallBack() {
                @Override
                public void onSuccess(File file) {
                    KLog.d("file Name =  " + file.getName());
                    KLog.d("file url =  " + msgContent);

                    if (mPresenter != null) {
                        mPresenter.startSendVideo(file.getPath(), file.getName(), false, true);
                    }
                }

                @Override
                public void onError(Response<File> response) {

                }
            });
        }
    }


}
