/*
 * Implements the chat screen's input bar as a RelativeLayout that inflates its own layout and
 * moves between text, voice and emoticon panels around the soft keyboard. It records voice
 * messages by press and hold, and it gates image, video, gift and call actions behind feature
 * locks, call rights, a free-call ticket and a youth-mode check. Every outgoing action goes to the
 * ChatActions object passed to setChatView. The host also supplies the ChatBean, account, user id,
 * activity, fragment manager and record overlay through setters. The inputMode field, changed only
 * by switchInputMode, holds the current panel state. The keyboard height stored in
 * SharedsOtherInfo sizes the emoticon panel, and a main-thread handler drives the message-reward
 * countdown.
 */
package com.pelsalio.moyuapp.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.pelsalio.moyuapp.MyApplication;
import com.pelsalio.moyuapp.R;
import com.pelsalio.moyuapp.base.data.ApiUrls;
import com.pelsalio.moyuapp.bean.db.GirlMsgRewardBean;
import com.pelsalio.moyuapp.bean.home.YouthModeBean;
import com.pelsalio.moyuapp.bean.message.ChatBean;
import com.pelsalio.moyuapp.bean.message.ChatLockBean;
import com.pelsalio.moyuapp.bean.message.FreeTelTicket;
import com.pelsalio.moyuapp.bean.message.QuickTextBean;
import com.pelsalio.moyuapp.callback.JsonCallback;
import com.pelsalio.moyuapp.callback.LzyResponse;
import com.pelsalio.moyuapp.db.DbManager;
import com.pelsalio.moyuapp.dialog.FreeTelTicketDialog;
import com.pelsalio.moyuapp.dialog.HeartNoteDialog;
import com.pelsalio.moyuapp.dialog.QuickTopicDialog;
import com.pelsalio.moyuapp.dialog.YouthModeLimitDialog;
import com.pelsalio.moyuapp.ui.gift.fragment.GiftDialog;
import com.pelsalio.moyuapp.ui.message.fragment.EmojiFragment;
import com.pelsalio.moyuapp.utils.AppUtil;
import com.pelsalio.moyuapp.utils.ClickUtils;
import com.pelsalio.moyuapp.utils.PUtil;
import com.pelsalio.moyuapp.utils.SharedsOtherInfo;
import com.pelsalio.moyuapp.utils.ToastUtil;
import com.pelsalio.moyuapp.utils.UmEvent;
import com.pelsalio.moyuapp.utils.audio.AudioFocusHelper;
import com.pelsalio.moyuapp.utils.mediaRecorderUtil.MediaPlayerUtils;
import com.pelsalio.moyuapp.utils.mediaRecorderUtil.MediaRecorderUtilsAmr;
import com.pelsalio.moyuapp.utils.mediaRecorderUtil.StateAudioObjUtils;
import com.pelsalio.moyuapp.view.popwindow.VoiceAndVideoPopup;
import com.socks.library.KLog;
import com.vanniktech.emoji.EmojiEditText;

import com.pelsalio.moyuapp.youthmode.YouthModeCallback;

import java.io.File;

import com.pelsalio.moyuapp.chatview.ChatActions;


/**
 * Listens to its own text field as a TextWatcher, to its buttons as their OnClickListener, and to
 * the recorder and player callbacks; all three player callbacks are empty here.
 */
public class ChatInput extends RelativeLayout implements TextWatcher, View.OnClickListener, MediaRecorderUtilsAmr.OnMediaRecorderDisposeInterfa, MediaPlayerUtils.OnMediaPlayerUtilsInterfa {
    private static final int MAX_LIMIT = 50;
    /**
     * Relative folder passed to getVoiceFilePath, so recordings go under "moyu/voice" in external
     * storage or in the cache dir.
     */
    private static final String VOICE_DIR = "moyu/voice";
    private static final String TAG = "ChatInput";
    private final int maxCount = 100;
    /**
     * Base name handed to the recorder's init together with the folder above.
     */
    private final String voiceFileName = "moyuvoice";
    private Context mContext;
    private QuickTextBean mQuickBean;
    /**
     * Starts as NONE and is written only by switchInputMode, whose toggle branches compare the
     * requested mode with this value.
     */
    private InputMode inputMode = InputMode.NONE;
    private ChatActions chatView;
    private EmojiEditText etInput;
    /**
     * Set once the emoji pager has been built, so later switches to EMOTICON reuse that pager
     * instead of attaching a new adapter.
     */
    private boolean isLoadEmoticon;
    private LinearLayout llEeEmoticon;
    private LinearLayout llTextTools;
    private ViewGroup viewVoice;
    private LinearLayout gifsPanel;
    private ViewPager vpEmoji;
    /**
     * 语音记录部分
     */
    private MediaRecorderUtilsAmr recorder; //音频
    /**
     * Null until setVocieRecordView runs; onMediaRecorderLengthTime uses that null to ignore its
     * callback.
     */
    private TextView recordTimeText; // 音频录制时间
    /**
     * Bound to the main looper, so timerTaskNew runs on the UI thread and may touch views
     * directly.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private View mMsgRewardView;//消息奖励
    private TextView mMsgTimeText;//消息奖励时间
    /**
     * Reward whose end_time drives the countdown; it is set only through addMsgRewardTimer, before
     * the timer is posted.
     */
    private GirlMsgRewardBean mGirlMsgReward;
    private ImageView mMsgRewardImg;

    /**
     * Needed by showQuickReply; while it is null, a quick-reply tap with data present does
     * nothing.
     */
    private FragmentManager fragmentManager;

    /**
     * 键盘弹出的父布局
     */
    private KeyboardLayout keyboardLayout;

    private FrameLayout btnTopic;
    private View btnEmoticon;  // 表情包按钮
    private View btnSend;  // 发送按钮
    private ImageView voice;
    private ConstraintLayout image;
    private FrameLayout btnAdd;
    private ImageView ivAdd;
    private LinearLayout llMoreLayout;
    private ConstraintLayout video;
    private ConstraintLayout giftsButton;
    private ConstraintLayout call_voice;
    private ConstraintLayout call_video;
    /**
     * Whether the extra-actions row llMoreLayout is open; each btn_add tap flips it.
     */
    private boolean toggle = false;

    /**
     * Drives only the send button's visibility, through updateSendState.
     */
    private boolean hasInput = false;  // 判断是否输入了文字

    private View moreBtn;//更多快捷回复按钮
    private View voiceAndVideo;
    /**
     * Compared with ApiUrls.officialAccount only inside setChatBean, so set it before setChatBean
     * for the official-account check to see it; it is also passed to the gift dialog.
     */
    private String imAccount = "";
    private int chatUserId = 0;
    /**
     * Owner of the lazily created GiftDialog; set it with setActivity before the first gift tap.
     */
    private FragmentActivity activity;
    private GiftDialog giftDialog;
    /**
     * Path of the last finished recording, as reported by onMediaRecorderOK.
     */
    private String voicePath;
    /**
     * Last elapsed recording time reported by onMediaRecorderTime and sent along with the voice
     * file; nothing in this class resets it between recordings.
     */
    private int time;
    //功能锁
    private ChatLockBean videoCallLock;
    /**
     * These four locks are filled from chatBean's function list by parseChatLocks. A lock with
     * getLocked() == 1 makes the matching action open a HeartNoteDialog instead of running.
     */
    private ChatLockBean voiceCallLock;
    private ChatLockBean imageLock;
    private ChatLockBean videoLock;
    /**
     * Null until setChatBean runs; the call handlers treat null as data still loading and show a
     * toast.
     */
    private ChatBean chatBean;
    /**
     * Label whose text and visibility setViewFreeTelVideo derives from the free-call ticket and
     * gender.
     */
    private TextView freeTelVideoText;

    private String nickName;
    /**
     * Defaults to 0 and is refreshed only when the chat partner has a non-empty nickname;
     * setViewFreeTelVideo picks its label text from it.
     */
    private int gender;

    /**
     * Inflates chat_input into this layout before initViews runs, because every findViewById there
     * looks up children of that inflated tree.
     */
    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.chat_input, this);
        initViews();
    }

    /**
     * @describe 有网络状态下，检查是否开启青少年模式
     */
    private void isOpenYouthMode(YouthModeCallback listener) {
        // The request is tagged with this view, so OkGo can cancel it by that tag. The listener
        // receives true only when the returned status is 1.
        OkGo.<LzyResponse<YouthModeBean>>post(ApiUrls.youthModeStatus)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<YouthModeBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<YouthModeBean>> response) {
                        super.onError(response);
                        KLog.d("  onError ");
                        // A failed request reports false, so the gift flow goes on as if youth
                        // mode were off.
                        if (listener != null) {
                            listener.onOpen(false);
                        }
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<YouthModeBean>> response) {
                        KLog.d("  onSuccess ");
                        // When the context field is null, the callback returns without calling the
                        // listener, so neither dialog appears.
                        if (mContext == null) {
                            return;
                        }
                        // A null response also counts as youth mode being off.
                        if (response != null) {
                            if (response.body().data.getStatus() == 1) {
                                if (listener != null) {
                                    listener.onOpen(true);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onOpen(false);
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onOpen(false);
                            }
                        }
                    }
                });
    }

    /**
     * Runs when the finger is lifted inside the record area. It restores the idle background and
     * saves the take only when pauseRecord returns true.
     */
    private void savePendingVoice() {
        viewVoice.setBackgroundResource(R.drawable.shape_voice_panel_bg);
        if (recorder.pauseRecord()) {
            recorder.saveRecord();
        }
    }

    /**
     * Uses the external storage root when it is mounted and the app cache dir otherwise. For
     * VOICE_DIR this gives <external root>/moyu/voice or <cache dir>/moyu/voice.
     */
    private String getVoiceFilePath(Context context, String name) {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? Environment.getExternalStorageDirectory() + "/" + name : context.getCacheDir() + "/" + name;
    }

    /**
     * Builds the emoji pager with the host's support fragment manager, so getContext() must be a
     * FragmentActivity or the cast fails. The flag is set first so that the delayed call and the
     * direct call in switchInputMode do not both build it.
     */
    private void initEmoticonPager() {
        isLoadEmoticon = true;
        FragmentActivity context = (FragmentActivity) getContext();
        FragmentManager supportFragmentManager = context.getSupportFragmentManager();
        FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(supportFragmentManager) {
            @Override
            public Fragment getItem(int position) {

                // Each page gets its own EmojiFragment bound to etInput, so picked emoji go into
                // the same text field.
                EmojiFragment fragment0 = new EmojiFragment();
                fragment0.setEditText(etInput);
                return fragment0;
            }

            @Override
            public int getCount() {
                return 1;
            }
        };
        vpEmoji.setAdapter(adapter);
        // The page listener has empty bodies; with getCount() fixed at 1 there is only one page.
        vpEmoji.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {

            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            public void onPageSelected(int position) {

            }
        });
    }

    /**
     * Looks up the children, wires the click, focus, editor and keyboard listeners, and sets up
     * the recorder and player callbacks. The editor and keyboard listeners call chatView directly,
     * so setChatView must run before the user can type or open the keyboard.
     */
    private void initViews() {
        keyboardLayout = findViewById(R.id.keyboard_layout);
        // 初始化相关聊天选项
        etInput = findViewById(R.id.input);
        voice = findViewById(R.id.iv_voice);
        giftsButton = findViewById(R.id.btn_gifts);
        call_voice = findViewById(R.id.btn_call_voice);
        call_video = findViewById(R.id.btn_call_video);
        btnTopic = findViewById(R.id.btn_topic);
        btnAdd = findViewById(R.id.btn_add);
        ivAdd = findViewById(R.id.iv_add);
        video = findViewById(R.id.btn_video);
        llMoreLayout = findViewById(R.id.ll_more);
        image = findViewById(R.id.btn_image);
        llTextTools = findViewById(R.id.text_panel);
        btnEmoticon = findViewById(R.id.btnEmoticon); //表情按钮
        btnSend = findViewById(R.id.btn_send);  // 发送按钮
        voiceAndVideo = findViewById(R.id.voice_and_video);//语聊视频
        moreBtn = findViewById(R.id.msg_more);//更多快捷回复按钮
        moreBtn.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        voiceAndVideo.setOnClickListener(this);
        giftsButton.setOnClickListener(this);
        call_video.setOnClickListener(this);
        call_voice.setOnClickListener(this);
        video.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnTopic.setOnClickListener(this);
        voice.setOnClickListener(this);
        btnEmoticon.setOnClickListener(this);
        vpEmoji = findViewById(R.id.vp_emoji);

        mMsgRewardView = findViewById(R.id.view_msg_reward);
        mMsgTimeText = findViewById(R.id.tv_msg_reward);
        mMsgRewardImg = findViewById(R.id.iv_msg_reward);
        freeTelVideoText = findViewById(R.id.view_free_tel_video);//免费电话
        // 初始化语音输入,添加语音监听事件,录音结束之后发送语音给聊天列表
        recorder = StateAudioObjUtils.getRecorderUtilsAmr(getContext()).init(getVoiceFilePath(getContext(), VOICE_DIR), voiceFileName);
        // Registers this view for the recorder's time, length and finished-file callbacks, which
        // are implemented further down.
        recorder.setOnMediaRecorderDisposeInterfa(this);
        // 初始化语音播放监听
        MediaPlayerUtils.getMediaPlayerUtils().setOnMediaPlayerUtilsInterfa(this);
        etInput.setEmojiSize(PUtil.dip2px(20f));
        etInput.addTextChangedListener(this);
        // Focus and taps on the field both return the bar to TEXT mode, which hides the voice and
        // emoticon panels after switchInputMode's delay.
        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    switchInputMode(InputMode.TEXT);
                }
            }
        });
        etInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchInputMode(InputMode.TEXT);
            }
        });
        //软键盘发送按钮处理
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the IME Send action and a hardware Enter key. Returning true
                // consumes the event, and any other action falls through with false.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    chatView.sendText();
                    return true;
                }
                return false;
            }
        });
        // Seeds the flag from text already present; the button itself only changes on the next
        // text change.
        hasInput = etInput.getText().length() != 0;
        llEeEmoticon = findViewById(R.id.emoticonPanel);
        viewVoice = findViewById(R.id.ll_voice_panel);
        gifsPanel = findViewById(R.id.gifsPanel);
        // Sizes the emoticon panel to the last saved keyboard height, so the panel takes the same
        // height as the keyboard it replaces.
        ViewGroup.LayoutParams layoutParams = llEeEmoticon.getLayoutParams();
        layoutParams.height = SharedsOtherInfo.getInstance().getKeyboardHeight();
        llEeEmoticon.setLayoutParams(layoutParams);
        // The listener only acts when the keyboard becomes active; a closing keyboard is logged
        // and nothing else.
        keyboardLayout.setKeyboardListener(new KeyboardLayout.KeyboardStateListener() {
            @Override
            public void onKeyboardStateChanged(boolean active, int keyboardHeight) {
                KLog.d("onKeyboardStateChanged", "isActive=" + active);
                if (active) {
                    chatView.showKeyboard();
                    // 保存键盘高度
                    if (keyboardHeight != 0 && keyboardHeight != SharedsOtherInfo.getInstance().getKeyboardHeight()) {
                        SharedsOtherInfo.getInstance().setKeyboardHeight(keyboardHeight);
                        ViewGroup.LayoutParams layoutParams = llEeEmoticon.getLayoutParams();
                        layoutParams.height = SharedsOtherInfo.getInstance().getKeyboardHeight();
                        llEeEmoticon.setLayoutParams(layoutParams);
                    }
                    // Focus is requested again 250 ms later, with a null check on the field.
                    keyboardLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (etInput != null) {
                                etInput.requestFocus();
                            }
                        }
                    }, 250);
                }
            }
        });
        image.setOnClickListener(this);
    }

    /**
     * 判断当前触摸事件在给定控件之外
     *
     * @param v
     * @param event
     * @return true 表示触摸事件在控件之外，false 则否
     */
    private boolean isTouchOutside(View v, MotionEvent event) {
        // Works in screen coordinates, gives the top edge 40 px of slack and has no check below
        // the view. For a view at (100, 500) with width 300, rawX 50 or rawY 450 counts as
        // outside, while rawY 470 or any point below the view counts as inside.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return event.getRawX() < location[0] || event.getRawX() > location[0] + v.getWidth() || event.getRawY() < (location[1] - 40);
    }

    /**
     * 礼物异步检查的回调处理
     */
    private void handleGiftCheck(boolean isOpen) {
        // One GiftDialog is created lazily from activity and then reused; a tap while it is
        // already showing does nothing.
        if (isOpen) {
            showYouthLimitDialog();
        } else {
            if (giftDialog == null) {
                giftDialog = new GiftDialog(activity);
                giftDialog.showDialog(imAccount, chatUserId, nickName);
            } else {
                if (!giftDialog.isShowing()) {
                    giftDialog.showDialog(imAccount, chatUserId,nickName);
                }
            }
        }
    }

    /**
     * 取消语音录制
     */
    private void cancelVoiceRecord() {
        // Pauses the recorder and then clears its data, so the take is dropped instead of saved.
        // Used for a release outside the area and for the recorder's length callback.
        viewVoice.setBackgroundResource(R.drawable.shape_voice_panel_bg);
        recorder.pauseRecord();
        recorder.cleartDataState();
    }

    /**
     * API 23 and later grant dangerous permissions at run time, which the request methods below
     * check.
     */
    private boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 官方账号隐藏礼物和通话入口
     */
    private void updateCallVisibility() {
        // Only hides views; nothing here makes the gift and call entries visible again once the
        // official account has been seen.
        if (!TextUtils.isEmpty(imAccount) && imAccount.equals(ApiUrls.officialAccount)) {
            giftsButton.setVisibility(GONE);
            voiceAndVideo.setVisibility(GONE);
        }
    }

    /**
     * Picks the four known function types out of chatBean's list and skips unknown types and
     * entries with an empty type. A repeated type keeps the last entry. A lock from an earlier
     * ChatBean stays in place unless the new list has the same type.
     */
    private void parseChatLocks() {
        if (chatBean != null && chatBean.getFunctions() != null) {
            for (ChatLockBean mChatLock : chatBean.getFunctions()) {
                if (mChatLock != null && !TextUtils.isEmpty(mChatLock.getType())) {
                    switch (mChatLock.getType()) {
                        case "video_call":
                            videoCallLock = mChatLock;
                            break;
                        case "voice_call":
                            voiceCallLock = mChatLock;
                            break;
                        case "image":
                            imageLock =  mChatLock;
                            break;
                        case "video":
                            videoLock =  mChatLock;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * 加载表情面板
     */
    private void initEmoticonPanel() {
        initEmoticonPager();
    }

    private void showYouthLimitDialog() {
        YouthModeLimitDialog dialog = new YouthModeLimitDialog(mContext);
        dialog.show();
    }

    /**
     * Without quick-reply data the user gets a toast; with data but no fragment manager, nothing
     * happens.
     */
    private void showQuickReply() {
        if (mQuickBean == null) {
            ToastUtil.showToast("暂时没有快捷回复哦~");
        } else {
            if (fragmentManager != null) {
                QuickTopicDialog dialog = QuickTopicDialog.getInstance(mQuickBean);
                dialog.show(fragmentManager);
            }
        }
    }

    /**
     * 切换键盘状态
     *
     * @param inputMode
     */
    private void switchInputMode(final InputMode inputMode) {
        // The parameter shadows the inputMode field, so inputMode == this.inputMode tests whether
        // the requested mode is already active; those branches work as toggles. ADJUST_NOTHING is
        // set before the keyboard hides so the window keeps its size while a panel takes the
        // keyboard's place, and ADJUST_RESIZE comes back when text input returns.
        switch (inputMode) {
            case TEXT:
                gifsPanel.setVisibility(GONE);
                // The gifs panel hides and the mode field changes at once, but the panel swap runs
                // 250 ms later. During that delay getInputMode already reports TEXT while the old
                // panel is still showing.
                keyboardLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        llTextTools.setVisibility(VISIBLE);
                        viewVoice.setVisibility(GONE);
                        voice.setImageResource(R.mipmap.chat_voice_pass);
                        llEeEmoticon.setVisibility(GONE);
                        voice.setVisibility(VISIBLE);
                        ((Activity) keyboardLayout.getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    }
                }, 250);
                this.inputMode = InputMode.TEXT;
                break;
            case VOICE:
                gifsPanel.setVisibility(GONE);
                // With the keyboard up, the voice panel takes its place directly.
                if (keyboardLayout.isKeyboardActive()) {
                    ((Activity) keyboardLayout.getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);  // 隐藏软键盘
                    imm.hideSoftInputFromWindow(etInput.getApplicationWindowToken(), 0);
                    viewVoice.setVisibility(VISIBLE);
                    voice.setImageResource(R.mipmap.chat_voice);
                    this.inputMode = InputMode.VOICE;
                } else {
                    if (inputMode == this.inputMode) {  // 再次点击语音输入的按钮则切换到 TEXT 模式
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT);

                        keyboardLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                llTextTools.setVisibility(VISIBLE);
                                viewVoice.setVisibility(GONE);
                                voice.setImageResource(R.mipmap.chat_voice);
                                llEeEmoticon.setVisibility(GONE);
                                voice.setVisibility(VISIBLE);
                                ((Activity) keyboardLayout.getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                            }
                        }, 250);
                        this.inputMode = InputMode.TEXT;
                    } else {
                        ((Activity) keyboardLayout.getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                        // Keyboard already hidden and another mode active: the voice panel is
                        // shown together with the text tools row, and chatView.showKeyboard is
                        // called just as when the keyboard opens.
                        llEeEmoticon.setVisibility(GONE);
                        voice.setVisibility(VISIBLE);
                        viewVoice.setVisibility(VISIBLE);
                        voice.setImageResource(R.mipmap.chat_voice);
                        llTextTools.setVisibility(VISIBLE);
                        this.inputMode = InputMode.VOICE;
                        chatView.showKeyboard();
                    }
                }



                break;
            case EMOTICON:
                gifsPanel.setVisibility(GONE);
                // With the keyboard up, the pager is built 100 ms after the panel becomes visible.
                // The isLoadEmoticon check inside the runnable prevents a second build.
                if (keyboardLayout.isKeyboardActive()) {
                    ((Activity) keyboardLayout.getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);  // 隐藏软键盘
                    imm.hideSoftInputFromWindow(etInput.getApplicationWindowToken(), 0);
                    llEeEmoticon.setVisibility(VISIBLE);
                    llEeEmoticon.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isLoadEmoticon) {
                                initEmoticonPanel();
                            }
                        }
                    }, 100);
                    this.inputMode = InputMode.EMOTICON;
                } else {
                    // Keyboard hidden and emoticons already showing: a second tap closes the panel
                    // and sets NONE, not TEXT.
                    if (inputMode == this.inputMode) {
                        ((Activity) keyboardLayout.getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        llEeEmoticon.setVisibility(GONE);
                        this.inputMode = InputMode.NONE;
                    } else {
                        ((Activity) keyboardLayout.getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                        llEeEmoticon.setVisibility(VISIBLE);
                        if (!isLoadEmoticon) {
                            initEmoticonPanel();
                        }
                        chatView.showKeyboard();
                        this.inputMode = InputMode.EMOTICON;
                    }
                }



                break;
            // Only delegates to chatView; the mode field and the other panels stay unchanged.
            case GFTS:
                chatView.showGifsView();
                break;
            case NONE:
                // Hides the keyboard or restores ADJUST_RESIZE, and hides the emoticon panel.
                // viewVoice is left as it is, so an open voice panel stays visible.
                gifsPanel.setVisibility(GONE);
                if (keyboardLayout.isKeyboardActive()) {
                    ((Activity) keyboardLayout.getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etInput.getApplicationWindowToken(), 0);
                } else {
                    ((Activity) keyboardLayout.getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
                llEeEmoticon.setVisibility(GONE);
                llTextTools.setVisibility(VISIBLE);
                voice.setVisibility(VISIBLE);
                this.inputMode = InputMode.NONE;
                break;
            default:
                break;
        }
    }

    @Override
    public void onMediaRecorderError() {

    }

    @Override
    public void onMediaRecorderTime(final int time) {
        // Keeps the count for sendVoice and posts the label update through View.post so it runs on
        // the UI thread. For example, 7 shows as "7s" and replaces the "00:00" set on press.
        this.time = time;
        if (recordTimeText != null) {
            recordTimeText.post(new Runnable() {
                @Override
                public void run() {
                    recordTimeText.setText(time + "s");
                }
            });
        }
    }

    /**
     * 音频结束或最大值
     *
     * @param isLimit
     */
    @Override
    public void onMediaRecorderLengthTime(boolean isLimit) {
        // Before setVocieRecordView has run there is no record overlay, and the callback is
        // ignored. Otherwise the take is discarded the same way whether isLimit is true or false.
        if (recordTimeText == null) {
            return;
        }
        cancelVoiceRecord();
    }

    @Override
    public void onMediaRecorder100Time(int maxAmp) {
    }

    @Override
    public void onMediaRecorderOK(File voiceFile) {
        // Sends the finished file together with the last time value. With no chatView, the path is
        // kept but nothing is sent.
        voicePath = voiceFile.getPath();
        if (chatView != null) {
            chatView.sendVoice(voicePath, time);
        }
    }

    @Override
    public void onMediaPlayerOk() {
    }

    @Override
    public void onMediaPlayerError() {

    }

    @Override
    public void onMediaPlayerTime(int time) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace-only text, such as three spaces, trims to empty, so the send button stays
        // hidden.
        if (s != null && s.toString().trim().length() > 0) {
            hasInput = true;
        } else {
            hasInput = false;
        }
        updateSendState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void updateSendState() {
        // GONE removes the button from the layout instead of leaving an empty gap.
        btnSend.setVisibility(hasInput ? VISIBLE : GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The reward countdown ends with the chat's window.
        handler.removeCallbacks(timerTaskNew);
    }

    /**
     * Releases the recorder and closes the gift dialog if it is showing; the reward countdown is
     * stopped separately in onDetachedFromWindow.
     */
    public void release() {
        KLog.d("ChatInput -- >> ", "  release -->>");
        if (recorder != null) {
            recorder.release();
        }
        if (giftDialog != null && giftDialog.isShowing()) {
            giftDialog.dismiss();
        } else {
            KLog.d("CharInput -- >> ", "  GiftDialog release -->> ");
        }

    }

    @Override
    public void onClick(View v) {
        // getContext() is cast to Activity for the permission checks, so this view must live in an
        // Activity context.
        Activity context = (Activity) getContext();
        switch (v.getId()) {
            case R.id.msg_more:
            case R.id.btn_topic:
                // The quick-reply dialog opens only when ClickUtils.isFastClick() returns true.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                UmEvent.onEventObject("msg_reply", "消息详情-快捷回复", "快捷回复");
                showQuickReply();
                break;
            case R.id.btn_add:
                // Flips the extra-actions row and swaps the add icon to match.
                toggle = (toggle == false) ? true : false;
                if (toggle) {
                    ivAdd.setImageResource(R.mipmap.icon_topic_add_hide);
                    llMoreLayout.setVisibility(VISIBLE);
                } else {
                    ivAdd.setImageResource(R.mipmap.icon_topic_add);
                    llMoreLayout.setVisibility(GONE);
                }
                break;
            case R.id.btnEmoticon:
                switchInputMode(InputMode.EMOTICON);
                break;
            case R.id.iv_voice:
                UmEvent.onEventObject("msg_voice", "消息详情-发语音", "发语音");
                if (context == null ) {
                    return;
                }
                // Both permissions must already be granted. Because && stops at the first missing
                // one, a tap with neither granted asks only for audio, and a later tap asks for
                // storage. Once both are granted, the tap toggles between VOICE and TEXT.
                if (requestAudio(context) && requestStorage(context)) {
                    if (inputMode == InputMode.VOICE) {
                        switchInputMode(InputMode.TEXT);
                    } else {
                        switchInputMode(InputMode.VOICE);
                    }
                }
                break;
            case R.id.btn_keyboard2:  // 语音输入转为键盘状态
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT);
                switchInputMode(InputMode.TEXT);
                break;
            case R.id.btn_image:
                UmEvent.onEventObject("msg_picture", "消息详情-发图片", "发图片");
                // A locked feature opens a HeartNoteDialog, and its second argument marks which
                // feature: 0 for voice call, 1 for video call, 2 for image and 3 for video.
                // Without a lock, the host's action runs.
                if (imageLock != null && imageLock.getLocked() == 1) {
                    HeartNoteDialog dialog = new HeartNoteDialog(mContext,  2,  imageLock);
                    dialog.show();
                } else {
                    chatView.sendImage();
                }
                break;
            case R.id.btn_video:
                UmEvent.onEventObject("msg_video", "消息详情-发视频", "发视频");
                if (videoLock != null && videoLock.getLocked() == 1) {
                    HeartNoteDialog dialog = new HeartNoteDialog(mContext,  3, videoLock);
                    dialog.show();
                } else {
                    chatView.sendVideo();
                }
                break;
            case R.id.voice_and_video:
                // The popup repeats the checks of the btn_call_video and btn_call_voice cases
                // below, so a change to one path has to be made in both.
                new XPopup.Builder(mContext)
                        .asCustom(new VoiceAndVideoPopup(mContext, new VoiceAndVideoPopup.ActionListener() {
                            @Override
                            public void onVideoClick() {
                                UmEvent.onEventObject("msg_chat_vcall", "消息详情-视频通话", "视频通话");
                                if (chatBean == null) {
                                    ToastUtil.showToast(R.string.msg_error_is_loading_data);
                                    return;
                                }
                                if (videoCallLock != null && videoCallLock.getLocked() == 1) {
                                    HeartNoteDialog dialog = new HeartNoteDialog(mContext, 1, videoCallLock);
                                    dialog.show();
                                    return;
                                }
                                // A free ticket of type 0 goes through FreeTelTicketDialog, whose
                                // confirm starts the video chat with true; can_video is not
                                // checked on that path.
                                if (chatBean.getFreeTelTicket() != null && chatBean.getFreeTelTicket().getType() == 0) {
                                    FreeTelTicketDialog dialog = new FreeTelTicketDialog(mContext, chatBean.getFreeTelTicket(), new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            chatView.startVideoChat(true);
                                        }
                                    });
                                    dialog.show();
                                    return;
                                }
                                if (chatBean.getCan_video() == 1) {
                                    chatView.startVideoChat(false);
                                } else {
                                    ToastUtil.showToast("当前用户没有拨打权限哦");
                                }
                            }

                            @Override
                            public void onVoiceClick() {
                                UmEvent.onEventObject("msg_chat_scall", "消息详情-语音通话", "语音通话");
                                if (chatBean == null) {
                                    ToastUtil.showToast(R.string.msg_error_is_loading_data);
                                    return;
                                }
                                if (voiceCallLock != null && voiceCallLock.getLocked() == 1) {
                                    HeartNoteDialog dialog = new HeartNoteDialog(mContext, 0, voiceCallLock);
                                    dialog.show();
                                    return;
                                }
                                if (chatBean.getCan_call() == 1) {
                                    chatView.startVoiceChat();
                                } else {
                                    ToastUtil.showToast("当前用户没有拨打权限哦");
                                }
                            }
                        }))
                        .show();
                break;
            case R.id.btn_send:
                chatView.sendText();
                break;
            case R.id.btn_gifts:
                UmEvent.onEventObject("msg_gift", "消息详情-送礼", "送礼");
                // AppUtil.noFastGiftClick gates repeated taps. showGiftDialog then waits for the
                // youth-mode check before any dialog appears.
                if (AppUtil.noFastGiftClick()) {
                    showGiftDialog();
                }
                break;
            case R.id.btn_call_video:
                UmEvent.onEventObject("msg_chat_vcall", "消息详情-视频通话", "视频通话");
                // Checks run in order: data loaded, feature lock, free ticket of type 0, then the
                // can_video right; the first that applies decides the outcome.
                if (chatBean == null) {
                    ToastUtil.showToast(R.string.msg_error_is_loading_data);
                    return;
                }
                if (videoCallLock != null && videoCallLock.getLocked() == 1) {
                    HeartNoteDialog dialog = new HeartNoteDialog(mContext, 1, videoCallLock);
                    dialog.show();
                    return;
                }
                if (chatBean.getFreeTelTicket() != null && chatBean.getFreeTelTicket().getType() == 0) {
                    FreeTelTicketDialog dialog = new FreeTelTicketDialog(mContext, chatBean.getFreeTelTicket(), new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            chatView.startVideoChat(true);

                        }
                    });
                    dialog.show();
                    return;
                }
                if (chatBean.getCan_video() == 1) {
                    chatView.startVideoChat(false);
                } else {
                    ToastUtil.showToast("当前用户没有拨打权限哦");
                }
                break;
            case R.id.btn_call_voice:
                UmEvent.onEventObject("msg_chat_scall", "消息详情-语音通话", "语音通话");
                if (chatBean == null) {
                    ToastUtil.showToast(R.string.msg_error_is_loading_data);
                    return;
                }
                if (voiceCallLock != null && voiceCallLock.getLocked() == 1) {
                    HeartNoteDialog dialog = new HeartNoteDialog(mContext, 0, voiceCallLock);
                    dialog.show();
                    return;
                }
                // Voice calls have no ticket step; only the lock and can_call decide.
                if (chatBean.getCan_call() == 1) {
                    chatView.startVoiceChat();
                } else {
                    ToastUtil.showToast("当前用户没有拨打权限哦");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置语音录制视图
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setVocieRecordView(View view, final int[] resId) {
        // view is the record overlay holding the time, status and hint views. resId needs two
        // entries: index 0 for the normal status icon and index 1 for the icon shown while the
        // finger is outside the area.
        recordTimeText = view.findViewById(R.id.tv_record_time);
        final ImageView status = view.findViewById(R.id.iv_record_status);
        final TextView text = view.findViewById(R.id.tv_record_text);
        // Returning true for every event keeps the touch stream on this view, which it needs in
        // order to receive MOVE and UP after DOWN.
        viewVoice.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On press, shows the overlay, resets the time text, takes audio focus and starts
                // recording.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    view.setVisibility(View.VISIBLE);
                    recordTimeText.setText("00:00");
                    viewVoice.setBackgroundResource(R.drawable.shape_voice_panel_bg_pressed);
                    AudioFocusHelper.getInstance(MyApplication.getInstance()).startFocus();
                    recorder.startRecord(mContext);
                    status.setImageResource(resId[0]);
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) { // 录音结束或取消
                    // On release or cancel, outside the area drops the take and inside saves it;
                    // either way the overlay hides and audio focus is released.
                    if (isTouchOutside(v, event)) {
                        cancelVoiceRecord();
                    } else {
                        savePendingVoice();
                    }
                    view.setVisibility(View.GONE);
                    AudioFocusHelper.getInstance(MyApplication.getInstance()).stopFocus();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {  // 录音中移动
                    // While dragging, the icon and both texts switch to the red look outside the
                    // area and back to white inside.
                    boolean isTouchOutside = isTouchOutside(v, event);
                    status.setImageResource(resId[isTouchOutside ? 1 : 0]);
                    recordTimeText.setTextColor(isTouchOutside ? ContextCompat.getColor(mContext, R.color.color_ff4b4b) : ContextCompat.getColor(mContext, R.color.white));
                    text.setTextColor(isTouchOutside ? ContextCompat.getColor(mContext, R.color.color_ff4b4b) : ContextCompat.getColor(mContext, R.color.white));
                }
                return true;
            }
        });
    }

    public void addMsgRewardTimer(GirlMsgRewardBean mGirlMsgReward) {
        // A null reward is ignored and leaves any running countdown as it is.
        if (mGirlMsgReward == null) return;
        this.mGirlMsgReward = mGirlMsgReward;
        // The first tick runs after 50 ms, so the text is filled almost immediately and the
        // countdown then continues from run(); a countdown already running is replaced.
        handler.removeCallbacks(timerTaskNew);
        handler.postDelayed(timerTaskNew, 50);
        mMsgRewardView.setVisibility(View.VISIBLE);
        // Tapping the banner focuses the field, asks for the keyboard and hides the banner; the
        // countdown keeps reposting while the banner is hidden.
        mMsgRewardView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                etInput.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT);
                mMsgRewardView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * ms holds seconds, because end_time is compared with the current time divided by 1000. With
     * end_time 1000 at a current 940 s it gives 60, which is formatted into the reward's content
     * string, and the task reposts itself every second. At zero or below, it shows the gray
     * expired look, deletes the stored reward by getRece_userid() and stops reposting.
     */
    private Runnable timerTaskNew = new Runnable() {
        public void run() {
            long ms = mGirlMsgReward.getEnd_time() - System.currentTimeMillis() / 1000;
            if (ms > 0) {
                mMsgRewardImg.setImageResource(R.mipmap.icon_girl_msgreward_redpacket);
                mMsgTimeText.setText(String.format(mGirlMsgReward.getContent(), ms));
                mMsgTimeText.setTextColor(Color.parseColor("#F44E65"));
                handler.postDelayed(this, 1000);
            } else {
                mMsgRewardImg.setImageResource(R.mipmap.icon_girl_msgreward_redpacket_gray);
                mMsgTimeText.setText("未及时回复奖励失效");
                mMsgTimeText.setTextColor(Color.parseColor("#AAAAAA"));
                DbManager.getInstance().getGrilMsgRewardDataDao().deleteById(mGirlMsgReward.getRece_userid());
            }
        }
    };

    /**
     * 获取ChatBean
     */
    public ChatBean getChatBean() {
        return chatBean;
    }

    public void setChatView(ChatActions chatView) {
        this.chatView = chatView;
    }

    public InputMode getInputMode() {
        return inputMode;
    }

    /**
     * Goes through switchInputMode, so asking for the mode that is already active can toggle it
     * off, just as a tap would.
     */
    public void setInputMode(InputMode inputMode) {
        switchInputMode(inputMode);
    }

    public boolean isKeyboardActive() {
        return keyboardLayout.isKeyboardActive();
    }

    /**
     * Returns the field's live Editable, so edits made through it change the field and fire this
     * watcher.
     */
    public Editable getText() {
        return etInput.getText();
    }

    /**
     * Setting text fires onTextChanged, which updates the send button.
     */
    public void setText(String text) {
        etInput.setText(text);
    }

    private boolean isOutOfBounds(int x, int y) {
        return x < 0 || x > getWidth() || y < -50 || y > getHeight() + 50;
    }


    /**
     * The gift dialog opens only after the youth-mode request answers; while the mode is on, the
     * limit dialog shows instead.
     */
    public void showGiftDialog() {

        isOpenYouthMode((new YouthModeCallback() {
            @Override
            public void onOpen(boolean status) {
                handleGiftCheck(status);
            }
        }));

    }

    public void setImAccount(String imAccount) {
        this.imAccount = imAccount;
    }

    public void setchatUserID(int chatUserId) {
        this.chatUserId = chatUserId;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Below API 23 this returns true. Otherwise a missing grant starts a request with code 100 and
     * returns false, so the caller must act again after the user answers. All three request
     * methods use code 100.
     */
    public boolean requestAudio(Activity context) {
        if (isMarshmallowOrLater()) {
            if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                context.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 100);
                return false;
            }
        }
        return true;
    }

    /**
     * Same pattern for the camera permission.
     */
    public boolean requestCamera(Activity context) {
        if (isMarshmallowOrLater()) {
            if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                context.requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                return false;
            }
        }
        return true;
    }

    public boolean requestStorage(Activity context) {
        if (isMarshmallowOrLater()) {
            if (context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                context.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                return false;
            }
        }
        return true;
    }

    public void setQuickBean(QuickTextBean quickBean) {
        mQuickBean = quickBean;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Also writes the ticket into chatBean so the call handlers see it. No ticket or a ticket of
     * type 1 hides the label; any other type shows "可邀约" when gender is 1 and "免费" otherwise.
     */
    public void setViewFreeTelVideo(FreeTelTicket freeTelVideo) {
        if (chatBean != null) {
            chatBean.setFreeTelTicket(freeTelVideo);
        }
        if (freeTelVideo != null) {
            freeTelVideoText.setVisibility(VISIBLE);
            String nvString = gender == 1 ? "可邀约" : "免费";
            if (freeTelVideo.getType() == 1) {
                freeTelVideoText.setVisibility(GONE);
            } else {
                freeTelVideoText.setText(nvString);
                freeTelVideoText.setVisibility(VISIBLE);
            }
        } else {
            freeTelVideoText.setVisibility(GONE);
        }
    }

    public void setChatBean(ChatBean chatBean) {
        this.chatBean = chatBean;
        parseChatLocks();
        updateCallVisibility();
        // Order matters here: locks and the official-account check come first, and gender is read
        // before setViewFreeTelVideo so the label can use it. A null bean or an empty nickname
        // keeps the previous nickName and gender.
        if (chatBean != null && chatBean.getUser_info() !=null && !TextUtils.isEmpty(chatBean.getUser_info().getNick_name())) {
            nickName = chatBean.getUser_info().getNick_name();
            gender = chatBean.getUser_info().getGender();
        }
        setViewFreeTelVideo(chatBean != null ? chatBean.getFreeTelTicket() : null);
    }

    /**
     * NONE is the start state. GFTS only triggers chatView.showGifsView and is never stored in the
     * inputMode field.
     */
    public enum InputMode {
        TEXT, VOICE, EMOTICON, GFTS, NONE
    }
}
