/*
 * Runs one live claw-machine room: it plays the machine's video stream, shows room, audience, chat
 * and guarantee info, and drives this user's rounds from start request to result. A start tap ends
 * in startGame, which sends a StartNew IQ over IMClient. The server's GameStartSendIq reply
 * arrives on EventBus and moves the shared MyContext.gameState to PLAY and starts a PlayTimer.
 * finishCatch then sends Catch, sets CATCHING and schedules result queries, and the pushed or
 * queried GameResultIq moves the state to RESULT and opens result dialogs. Error codes 536 and 537
 * branch into the baji flow of coin dialogs, order ids in bajiResultInfo and the shared
 * MyContext.bajiRecord log. Dialog fields are nulled on dismiss so each kind opens once, and
 * initData must run after the views are bound in onCreateView.
 */
package com.talrera.module.wawajiLive;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.airbnb.lottie.LottieAnimationView;
import com.talrera.bean.BajiResultInfo;
import com.talrera.bean.Data;
import com.talrera.bean.im.Message;
import com.talrera.bean.others.EnterRoomInfo;
import com.talrera.bean.wawaji.AdServiceInfo;
import com.talrera.bean.wawaji.AudienceBaseInfo;
import com.talrera.bean.wawaji.NoviceHoldMachine;
import com.talrera.bean.wawaji.PlayTypeEntity;
import com.talrera.bean.wawaji.RecordTitleInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.TRTCStatistics;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.AppExecutors;
import com.talrera.compose.util.PingManager;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.MyContext;
import com.talrera.module.base.WawaRoomBaseFragment;
import com.talrera.module.coin.buycoin.BajiCoinDialog;
import com.talrera.module.coin.buycoin.CouponBean;
import com.talrera.module.coin.buycoin.PurchaseEntity;
import com.talrera.module.common.AppealDialog;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.fanshang.FanShangEnterDialog;
import com.talrera.module.main.ReserveBaseInfo;
import com.talrera.module.inviteqrcode.ShareDialog;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.QuickShare;
import com.talrera.util.WebShareParam;
import com.talrera.view.CircleClock;
import com.talrera.view.CusImageView;
import com.talrera.view.ExpandTextView;
import com.talrera.view.ShapeText;
import com.talrera.view.ShapeView;
import com.talrera.view.dialog.EasyDialog;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.talrera.view.dialog.handledialog.ITwoBtnClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.mmkv.MMKV;
import com.tencent.rtmp.ui.TXCloudVideoView;
import de.hdodenhof.circleimageview.CircleImageView;
import com.alibaba.fastjson.JSON;
import com.hjq.toast.ToastUtils;
import com.talrera.bean.EventTypes;
import com.talrera.bean.FreePlayInfo;
import com.talrera.bean.FreeRoomInfo;
import com.talrera.bean.MiniPaySuccess;
import com.talrera.bean.QuickPayInfo;
import com.talrera.bean.RefreshLiveRoomInfoBean;
import com.talrera.bean.SoftBean;
import com.talrera.bean.im.HoldMachineContent;
import com.talrera.bean.im.MachineErrorIq;
import com.talrera.bean.im.OnePutWawa;
import com.talrera.bean.im.Query;
import com.talrera.bean.live.BajiStartNoticeIq;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.live.GameStatusIq;
import com.talrera.bean.live.NextDollChangeIq;
import com.talrera.bean.live.NextUserIq;
import com.talrera.bean.live.RoomReserveIq;
import com.talrera.bean.live.StartNoticeIq;
import com.talrera.bean.others.LotteryResultInfo;
import com.talrera.bean.others.NewAppealInfo;
import com.talrera.bean.others.NextRoomInfo;
import com.talrera.bean.wawaji.AdLiteral;
import com.talrera.bean.wawaji.BasicRewardEntity;
import com.talrera.bean.wawaji.ResultInfo;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.im.IMUtils;
import com.talrera.module.account.Account;
import com.talrera.module.appeal.AppealActivity;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.CompatDialogK;
import com.talrera.module.coin.HoldMachineInfo;
import com.talrera.module.coin.buycoin.BuyActivity;
import com.talrera.module.coin.buycoin.IBuyCoinMVP;
import com.talrera.module.coin.buycoin.MyLeBiBean;
import com.talrera.module.common.AddWxWelfareDialog;
import com.talrera.module.common.LiveRoomPromptDialog;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.LinearDivider;
import com.talrera.module.dolls.DollsTabDialog;
import com.talrera.module.dolls.dollsorder.CommitOrderActivity;
import com.talrera.module.fanshang.FanShangDialog;
import com.talrera.module.main.WebViewActivity;
import com.talrera.module.wawaList.WaWaListInfo;
import com.talrera.net.im.RestartGameRunner;
import com.talrera.repository.AppDatabase;
import com.talrera.repository.PlayGuide;
import com.talrera.util.DensityUtil;
import com.talrera.util.DialogUtils;
import com.talrera.util.FormatUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.NickUtils;
import com.talrera.util.NoFastClickUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.TransitionTime;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.dialog.BalanceInsufficientBuyDialog;
import com.talrera.view.dialog.SelectionGuide;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.umeng.analytics.MobclickAgent;
import com.wawa.fighting.R;
import de.greenrobot.event.EventBus;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.LinkedHashSet;
import java.util.Random;

/**
 * 直播类型娃娃机Fragment
 */

public class WaWaFragment extends WawaRoomBaseFragment<IWawaMVP.Model, WawaPresenter> implements
        ITwoBtnClick2Listener, View.OnTouchListener, ITwoBtnClickListener
{

    /**
     * Counts the play time down in one-second ticks and shows the remaining seconds on
     * tvBeginText. Reaching zero sends the catch on the user's behalf, so a round cannot outlast
     * its timer. It is created from leftTime when the start IQ is accepted and stopped by
     * cancelTimer.
     */
    class PlayTimer extends CountDownTimer {
        public PlayTimer(long millisInFuture) {
            // The tick interval is fixed at 1000 ms, so a millisInFuture of 30000 gives about 30
            // ticks before onFinish.
            super(millisInFuture, 1000);
        }

        @Override
        public void onFinish() {//计时完毕时触发

            // Timing out takes the same path as pressing the go button: Catch is sent, the status
            // moves to CATCHING and the result query is scheduled.
            finishCatch();

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 29850 ms left shows "29S".
            tvBeginText.setText((millisUntilFinished / 1000) + "S");
        }
    }

    public static long clickGameNextLong;
    /**
     * Static, so every instance of this fragment shares it. The HoldMachineContent handler flips
     * it, startGame, startBajiGame, initData and handleComeAgain clear it, and showBajiQueryDialog
     * reads it to skip the query overlay.
     */
    public static boolean hasReceiveBajiIq;
    /**
     * Background music player. playRandomBgm creates it, and it is released when a track ends,
     * when music is switched off, in onStop and in releaseResources.
     */
    private MediaPlayer bgmPlayer;
    /**
     * Background bitmap of the share card, decoded in showRecordTitle and recycled by
     * recycleBitmap when the view is destroyed.
     */
    private Bitmap shareBitmap;
    /**
     * The fail result dialog. While it is non-null hasOpenDialog reports a result on screen.
     * onClickLeftBtn and dismissResultDialogs set it back to null.
     */
    private SuccessFailNewDialog failDialog;
    private ImageView shareCodeImage;
    private boolean isGameEnd;
    /**
     * Baji items loaded by loadBajiItems and handed to each new BajiCoinDialog. The list stays
     * null until that request succeeds.
     */
    private List<PurchaseEntity> purchaseList;
    /**
     * Per-user sound-effect switch read from MMKV. When it is false playSoundEffect returns before
     * creating a player.
     */
    private boolean soundEnabled;
    /**
     * Quick-pay amounts from requestQuickPay(0). Null means not loaded yet. MsgEvent 2053 clears
     * and reloads it, and handleNoviceCharge offers the quick-buy dialog only when it is non-null.
     */
    private List<PurchaseEntity> quickPayList;
    /**
     * The share panel opened from a result, kept so releaseResources can recycle its share bitmap.
     */
    private ShareDialog shareDialog;
    private long startTimeMillis;
    /**
     * The DIALOG_BAJI_BEGIN dialog. showBajiDialog and startBajiGame act only while it is null,
     * which keeps a single baji start. closeDialogs and onClickLeftBtn clear it.
     */
    private SuccessFailNewDialog bajiStartDialog;
    /**
     * Share card built from layout ky after the first layout pass and filled in by
     * showRecordTitle. It is null until then.
     */
    private View shareCardView;
    /**
     * The open BajiCoinDialog. Its dismiss listener nulls this field, so a non-null value means a
     * coin dialog is on screen.
     */
    private BajiCoinDialog coinDialog;
    /**
     * Record share view built 500 ms after the first layout and used by showRecordShare.
     */
    private View recordShareView;
    private boolean isBajiDialogShown;
    /**
     * Rule popup created on first use by showGuaranteedRulePopup and reused on later taps.
     */
    private PopupWindow guaranteeRulePopup;
    /**
     * Put-doll confirmation dialog from showPutDollDialog. handleGameResult dismisses it and
     * onEventMainThread(GameResultIq) toggles it when a result arrives.
     */
    EasyDialog easyDialog;
    private AppealDialog appealDialog;
    /**
     * The process-wide MyContext.gameState, assigned in onCreateView. Every status change of this
     * screen goes through it, so other screens see the same round state.
     */
    private GameState gameState;
    private boolean isNoviceHold;
    private AudienceAdapter audienceAdapter;
    /**
     * Catch id of this user's last result, passed to ChooseDollDialog so the style choice applies
     * to that catch.
     */
    private String catchId;
    /**
     * Guarantee progress bar taking whole percentages, for example 3 of 10 shown as 30.
     */
    @BindView(com.wawa.fighting.R.id.cj)
    ProgressBar baoClip;
    @BindView(com.wawa.fighting.R.id.ck)
    ConstraintLayout baodiFrame;
    @BindView(com.wawa.fighting.R.id.cm)
    ConstraintLayout baojiaFrame;
    private boolean isCatchSuccess;
    /**
     * Flow id of the current or last round. sendGameLog and uploadBajiLog use it as their key and
     * send nothing while it is empty.
     */
    public String cacheLogFlow;
    @BindView(com.wawa.fighting.R.id.g8)
    ConstraintLayout clAddress;
    @BindView(com.wawa.fighting.R.id.gb)
    @Nullable
    ConstraintLayout clBottom;
    @BindView(com.wawa.fighting.R.id.hd)
    ConstraintLayout clWelfare;
    /**
     * Dialog whose right button asked for another round. When the next start IQ arrives its cancel
     * listener is removed and it is dismissed.
     */
    public Dialog clickRightBtnDialog;
    @BindView(com.wawa.fighting.R.id.h5)
    FrameLayout clockFrame;
    @BindView(com.wawa.fighting.R.id.iz)
    CircleImageView cvAvatar;
    @BindView(com.wawa.fighting.R.id.j7)
    CusImageView cvWawa;
    private boolean isViewCreated;
    private SmallBajiDialog smallBajiDialog;
    /**
     * Play type of the room from reqPlayType, used by the first-time guide and by the play
     * description button.
     */
    private PlayTypeEntity playType;
    private RecyclerAdapter<Message> chatAdapter;
    /**
     * Dialog shown by showReserveCannotPlay. Its dismiss listener nulls the field, and
     * dismissResultDialogs cancels it with the listener removed first.
     */
    private MessageDialog messageDialog;
    /**
     * Room entry data. newInstance sets it, and each successful reqEnterRoom replaces it unless
     * the new video type is 1 or 2, carrying isFromCatch over.
     */
    public EnterRoomInfo infos;
    public boolean isChatClose;
    /**
     * True between onResume and onPause.
     */
    public boolean isResume;
    /**
     * Set after a win. It stays true until the MMKV flag apppraisedialog plus user id has been
     * stored as true.
     */
    public boolean isShowCatchSuccess;
    @BindView(com.wawa.fighting.R.id.p5)
    ImageView ivAddressButton;
    @BindView(com.wawa.fighting.R.id.p6)
    ImageView ivAddressClose;
    @BindView(com.wawa.fighting.R.id.p8)
    View ivAddressPress;
    @BindView(com.wawa.fighting.R.id.p9)
    ImageView ivAddressTip;
    @BindView(com.wawa.fighting.R.id.q1)
    ImageView ivBaojia;
    @BindView(com.wawa.fighting.R.id.qg)
    ImageView ivBottom;
    @BindView(com.wawa.fighting.R.id.ql)
    ImageView ivBuyLebi;
    @BindView(com.wawa.fighting.R.id.qq)
    ImageView ivCamera;
    @BindView(com.wawa.fighting.R.id.r7)
    ImageView ivCollect;
    @BindView(com.wawa.fighting.R.id.ri)
    @Nullable
    ImageView ivDianpian;
    @BindView(com.wawa.fighting.R.id.ry)
    ImageView ivFirstChargeIcon;
    @BindView(com.wawa.fighting.R.id.s2)
    ImageView ivGo;
    @BindView(com.wawa.fighting.R.id.sd)
    ImageView ivHeadwearPlayer;
    @BindView(com.wawa.fighting.R.id.su)
    @Nullable
    ImageView ivJiantou;
    @BindView(com.wawa.fighting.R.id.t4)
    ImageView ivLeft;
    @BindView(com.wawa.fighting.R.id.tc)
    ImageView ivMusic;
    @BindView(com.wawa.fighting.R.id.tf)
    ImageView ivNewUserTip;
    @BindView(com.wawa.fighting.R.id.tv)
    ImageView ivPreview;
    @BindView(com.wawa.fighting.R.id.ua)
    ImageView ivReadyGo;
    @BindView(com.wawa.fighting.R.id.uj)
    ImageView ivReport;
    @BindView(com.wawa.fighting.R.id.ur)
    ImageView ivRight;
    @BindView(com.wawa.fighting.R.id.vf)
    ImageView ivSwitch;
    @BindView(com.wawa.fighting.R.id.vh)
    ImageView ivSz;
    @BindView(com.wawa.fighting.R.id.vt)
    ImageView ivUp;
    @BindView(com.wawa.fighting.R.id.w3)
    ImageView ivWelfare;
    boolean isStartup;
    @BindView(com.wawa.fighting.R.id.wm)
    TextView labelBj;
    @BindView(com.wawa.fighting.R.id.xm)
    ConstraintLayout llBottom1;
    @BindView(com.wawa.fighting.R.id.zk)
    LottieAnimationView lottieGame;
    @BindView(com.wawa.fighting.R.id.zo)
    LottieAnimationView lottieQipao;
    /**
     * Live stream player created in initLivePlayer. startPlayback and releaseResources need it, so
     * initData creates it first.
     */
    private V2TXLivePlayer livePlayer;
    private EasyDialog tipDialog;
    /**
     * Countdown of the guarantee reward period. cancelCountDown stops it and sets it to null
     * before a new one is made.
     */
    private CountDownTimer countDownTimer;
    @BindView(com.wawa.fighting.R.id.a3d)
    TextView progressText;
    /**
     * Set when the user asks for another round from a result dialog. giveupGame reads it to decide
     * whether a round is still open and whether guarantee data should be requested.
     */
    private boolean gameContinuing;
    /**
     * Guarantee reward dialog, dismissed when a new result arrives.
     */
    private BaoDiDialog baoDiDialog;
    @BindView(com.wawa.fighting.R.id.a67)
    ConstraintLayout rlBottom2;
    @BindView(com.wawa.fighting.R.id.a6_)
    ImageView rlCatchDoll;
    @BindView(com.wawa.fighting.R.id.a6o)
    ConstraintLayout rlPlayPeople;
    @BindView(com.wawa.fighting.R.id.a7r)
    @Nullable
    RecyclerView rvChat;
    @BindView(com.wawa.fighting.R.id.a8d)
    RecyclerView rvPeople;
    private boolean needRefreshAfterGiveUp;
    @BindView(com.wawa.fighting.R.id.a9s)
    CircleClock settleClock;
    @BindView(com.wawa.fighting.R.id.a9t)
    ImageView settleIv;
    @BindView(com.wawa.fighting.R.id.aa7)
    @Nullable
    Space spaceVideoBottom;
    @BindView(com.wawa.fighting.R.id.ac0)
    ShapeView svAddress;
    private boolean isRechargeShown;
    /**
     * 记录倒计时
     */
    public PlayTimer timer;
    @BindView(com.wawa.fighting.R.id.afo)
    ExpandTextView tvAnnounce;
    @BindView(com.wawa.fighting.R.id.ag3)
    TextView tvBaodi;
    @BindView(com.wawa.fighting.R.id.ag4)
    TextView tvBaodiTime;
    @BindView(com.wawa.fighting.R.id.ag7)
    TextView tvBeginText;
    @BindView(com.wawa.fighting.R.id.agy)
    TextView tvCatchCount;
    @BindView(com.wawa.fighting.R.id.ah_)
    TextView tvCoin;
    @BindView(com.wawa.fighting.R.id.aha)
    @Nullable
    TextView tvCoin2;
    @BindView(com.wawa.fighting.R.id.ahq)
    TextView tvContinueCatchCount;
    @BindView(com.wawa.fighting.R.id.aik)
    TextView tvCwCount;
    @BindView(com.wawa.fighting.R.id.alp)
    ShapeText tvMachineDownTip;
    @BindView(com.wawa.fighting.R.id.als)
    ShapeText tvMixCount;
    @BindView(com.wawa.fighting.R.id.am8)
    TextView tvName;
    @BindView(com.wawa.fighting.R.id.an5)
    TextView tvPeopleName;
    @BindView(com.wawa.fighting.R.id.an6)
    TextView tvPeopleStatus;
    @BindView(com.wawa.fighting.R.id.aog)
    TextView tvRoomNum;
    @BindView(com.wawa.fighting.R.id.ar2)
    TextView tvWelfareBottom;
    @BindView(com.wawa.fighting.R.id.ar3)
    TextView tvWelfareTop;
    @BindView(com.wawa.fighting.R.id.arl)
    TXCloudVideoView txVideoView;
    /**
     * Style choice dialog opened from a mix result. Its dismiss listener nulls it, and
     * onClickLeftBtn checks it to decide whether to prompt for a choice.
     */
    private ChooseDollDialog chooseDollDialog;
    private String bajiOrderId;
    /**
     * Created in onCreate with MyGestureListener. onTouch forwards every event except up and
     * cancel to it.
     */
    private GestureDetector gestureDetector;
    private View contentView;
    /**
     * Alias of infos.roomInfo set by showEnterRoom. It is null until the first showEnterRoom,
     * which is why several handlers check it first.
     */
    EnterRoomInfo.RoomInfo roomInfo;
    private boolean isCollecting;
    /**
     * At most three real viewers followed by one placeholder that carries the total count.
     * audienceAdapter holds this same list, so it is changed in place and never reassigned.
     */
    private List<AudienceBaseInfo.AudienceUser> audienceUsers = new ArrayList<>();
    private List<Message> messageList = new ArrayList<>();
    /**
     * Visibility of the chat list, toggled by the R.id.su button.
     */
    private boolean isChatListShown = true;
    /**
     * Indexed by playSoundEffect. From the call sites, 0 is a button tap, 1 the catch, 2 the
     * ready-go start, 3 a failure and 4 a success.
     */
    final String[] soundFiles = {
            "caozuodianji.mp3",
            "xiazhua.mp3",
            "readygo.mp3",
            "shibai.mp3",
            "success.wav"
    };
    private final int fastTickMs = 200;
    private final int slowTickMs = 300;
    private final int timeoutMs = 10000;
    /**
     * Music switch persisted per user under the user id plus wwj_music. ivMusic shows its inverse
     * as the selected state, which onStart reads to decide whether to play.
     */
    private boolean musicOn = true;
    /**
     * Posted 10 s after each successful control send. Any Query event or matching start IQ removes
     * it, so it fires only when the machine stays silent, and then restarts the IM session.
     */
    private final int msgReconnectIm = 1020;
    /**
     * Drives the ping loop: each run pings off the main thread and posts the next one 2 s later.
     */
    private final int msgPing = 2000;

    // 主线程消息处理：1000 查询结果，1010 刷新状态，1020 IM重连，1060 延迟检查，2000 网络测速
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // 子线程测速并上报，2秒后再次触发
        private void pingAndReport() {
            // This runs on the disk IO executor, so the blocking ping does not stall the UI
            // thread.
            TRTCStatistics statistics = PingManager.INSTANCE.ping();
            WaWaFragment.this.logNetworkQuality(statistics);
            // The handler is bound to the main looper, so posting from this worker thread is
            // allowed. The loop stops only when releaseResources clears the handler.
            sendEmptyMessageDelayed(msgPing, 2000L);
        }

        @Override
        public void handleMessage(android.os.Message message) {
            super.handleMessage(message);
            switch (message.what) {
                // Passes a null flow, so queryGameResult falls back to the flow key stored in
                // gameState.
                case msgQueryResult:
                    WaWaFragment.this.queryGameResult(null);
                    break;
                // Re-requests room info, which ends in showEnterRoom on success.
                case msgQueryStatus:
                    WaWaFragment.this.reqEnterRoom();
                    break;
                case msgReconnectIm:
                    // Several control sends may have queued reconnect messages, and removing them
                    // collapses the burst into one restart.
                    removeMessages(msgReconnectIm);
                    if (APPUtils.isNetworkAvailable(App.mContext)) {
                        // The session restarts only when the network is up, but imRestarted is set
                        // either way.
                        IMClient.getIns().start(App.myAccount.data.sessionId);
                    }
                    WaWaFragment.this.imRestarted = true;
                    break;
                // Posted once, 60 s after initRoomViews, and removed when a round starts, so only
                // idle users get the free-room offer.
                case msgDelayCheck:
                    WaWaFragment.this.fetchNewUserFreeRoom();
                    break;
                case msgPing:
                    // The ping blocks, so it is moved off the main thread.
                    AppExecutors.diskIO().execute(() -> pingAndReport());
                    break;
            }
        }
    };
    private boolean isPinging = false;
    /**
     * The msgQueryResult code: finishCatch posts it 10 s after a catch and queryGameResult
     * re-posts it every 3 s while no result is ready.
     */
    private final int msgQueryResult = 1000;
    private final int msgQueryStatus = 1010;
    private final int msgDelayCheck = 1060;
    /**
     * Bound to the looper of the thread that creates the fragment. It carries only the audience
     * polling.
     */
    private Handler delayHandler = new Handler();
    // 每60秒刷新一次观众列表
    private Runnable pollRunnable = new Runnable() {
        // Reposts itself after each request, so viewers refresh every 60 s until releaseResources
        // clears delayHandler.
        @Override
        public void run() {
            WaWaFragment.this.reqAudienceList();
            WaWaFragment.this.delayHandler.postDelayed(this, 60000L);
        }
    };
    private boolean hasStarted = false;
    private int retryCount = 0;
    /**
     * Play time in milliseconds for the next PlayTimer. It defaults to 30000 and is reset to 30000
     * after each start. showEnterRoom overwrites it when a round is resumed, and the ready-go
     * animation plays only at the full 30000, which is a fresh round.
     */
    private long leftTime = 30000L;
    private boolean isFirstEnter = false;
    private boolean isShareShown = false;
    private boolean isAnnounceExpanded = false;
    /**
     * Reservation confirmation dialog, nulled by its dismiss listener. GameStatusIq and
     * showReserveCannotPlay close it.
     */
    MessageDialog reserveConfirmDialog = null;
    /**
     * Baji query state: the order id, the ordered set of pending order ids, and the shouldWait and
     * needRectify flags. resetBajiResult clears the id and flags but keeps tempOrderId.
     */
    public BajiResultInfo bajiResultInfo = new BajiResultInfo();
    /**
     * Set to true whenever a baji coin or small baji dialog opens. initRoomViews observes it with
     * onBajiQueryResult, which opens the query overlay.
     */
    private MutableLiveData<Boolean> bajiQueryState = new MutableLiveData<>();
    /**
     * Set once guarantee data has been shown, or when the baodiCatch 2 request fails and the
     * screen is left.
     */
    boolean guaranteeShown = false;
    /**
     * Added to restartGameRunner by setLoading(true). If the round still has not started when it
     * runs, the StartNew IQ is sent again without resetting the screen.
     */
    private Runnable checkPlayingRunnable = new Runnable() {
        @Override
        public void run() {
            if (!WaWaFragment.this.gameState.isPlaying()) {
                WaWaFragment.this.sendGameStartIq();
            }
        }
    };
    private final int checkPlayingDelay = 10000;
    // 布局完成后预先生成分享用的视图
    private View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                   int oldRight, int oldBottom) {
            // Builds the share card from layout ky under the "others" channel. showRecordTitle
            // fills it in later.
            int[] layouts = {com.wawa.fighting.R.layout.ky};
            WaWaFragment.this.shareCardView = QuickShare.newInstance()
                    .createShareView(WaWaFragment.this.getActivity(), "others", layouts, null);
            // The record view is built 500 ms after the share card rather than in the same pass.
            WaWaFragment.this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int[] recordLayouts = {com.wawa.fighting.R.layout.kz};
                    WaWaFragment.this.recordShareView = QuickShare.newInstance()
                            .createShareView(WaWaFragment.this.getActivity(), "others", recordLayouts, null);
                }
            }, 500L);
            // Removing the listener means the share views are built once, after the first layout,
            // and not on every relayout.
            view.removeOnLayoutChangeListener(this);
        }
    };
    /**
     * Set after each reconnect message is handled.
     */
    private boolean imRestarted = false;

    /**
     * Both switches default to true for a user with nothing stored. ivMusic selected means music
     * is off, which onStart and playRandomBgm both rely on.
     */
    private void initSoundSettings() {
        musicOn = MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "wwj_music", true);
        soundEnabled = MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "sound_control", true);
        ivMusic.setSelected(!musicOn);
    }

    /**
     * Returns the screen to its waiting state: start button shown and enabled, status IDLE, player
     * banner and streak count hidden, and updateBottomLayout(true), which shows llBottom1. Used
     * for user status 0 and when GameStatusIq frees the machine.
     */
    private void resetToIdle() {
        updateControlLayout(true);
        gameState.setStatus(GameState.GameStatus.IDLE);
        enableStartButton(true);
        // Matches the 30-second play duration held in leftTime.
        tvBeginText.setText("30S");
        hide(rlPlayPeople, tvContinueCatchCount);
        updateBottomLayout(true);
    }

    // 会员价有效时显示会员价，否则显示原价
    private String getPriceText() {
        EnterRoomInfo.RoomInfo info = this.roomInfo;
        // Before the first showEnterRoom no room is known, so the price text is empty.
        if (info == null) {
            return "";
        }
        int vipPrice = info.vipPrice;
        // The price string is parsed on every call, and parseInt throws if it is not numeric. With
        // price "30" and vipPrice 25 the result is "25". With vipPrice 0 or 30 it is "30".
        if (vipPrice > 0 && vipPrice < Integer.parseInt(info.price)) {
            return "" + this.roomInfo.vipPrice;
        }
        return this.roomInfo.price;
    }

    /**
     * When a track ends the player is released and another random track starts, so music keeps
     * going with changing tracks until switched off or stopped.
     */
    private void onBgmCompletion(MediaPlayer player) {
        bgmPlayer.stop();
        bgmPlayer.release();
        bgmPlayer = null;
        playRandomBgm();
    }

    /**
     * Builds the same StartNew IQ as startGame, with an 8-character random id, from user@mk and to
     * machine@doll. It does not change status, show loading or arm the restart runner, so
     * checkPlayingRunnable can resend without side effects.
     */
    private void sendGameStartIq() {
        handler.removeMessages(10000);
        GameStartSendIq iq = new GameStartSendIq();
        GameStartQuery query = new GameStartQuery();
        query.xmlns = "jabber:iq:doll:gameStart";
        query.req = "StartNew";
        iq.id = APPUtils.getRandomCharAndNum(8);
        iq.from = App.myAccount.data.userId + "@mk";
        iq.to = infos.roomInfo.machineId + "@doll";
        iq.type = "set";
        EnterRoomInfo.RoomInfo info = infos.roomInfo;
        iq.roomid = info.roomId;
        iq.dollId = info.dollId;
        iq.query = query;
        IMClient.getIns().sendMessageV2(iq);
    }

    /**
     * Ends this user's hold on the machine. With no round open and no continuation pending, the
     * only extra step is an optional room refresh. Otherwise gameContinuing is cleared and, if the
     * guarantee banner is hidden, guarantee data is requested with baodiCatch 1. In both cases the
     * pending order ids are dropped and giveUp is posted.
     */
    private void giveupGame() {
        if (!gameContinuing && !gameState.isAtLeast(GameState.GameStatus.PLAY)) {
            if (needRefreshAfterGiveUp) {
                needRefreshAfterGiveUp = false;
                reqEnterRoom();
            }
        } else {
            gameContinuing = false;
            if (baodiFrame.getVisibility() == View.GONE) {
                reqBaodiData(1);
            }
        }
        bajiResultInfo.tempOrderId.clear();
        // acceptNullData(true) lets the callback run with null data. On a positive code
        // handleComeAgain resets the screen, and it checks for a null entity itself.
        App.retrofit.create(DollService.class).giveUp(roomInfo.machineId)
                .enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<GiveUpKeepEntity> entity, int code) {
                        if (code > 0) {
                            WaWaFragment.this.handleComeAgain(entity.data);
                        }
                    }
                }.acceptNullData(true).showToast(false));
    }

    /**
     * Acts only when no baji start dialog is open. It moves the status to BAJI, opens the coin
     * dialog with the remaining time, and clears hasReceiveBajiIq so the next HoldMachineContent
     * is treated as new.
     */
    private void startBajiGame(long mlMS) {

        if (bajiStartDialog == null) {
            gameState.setStatus(GameState.GameStatus.BAJI);
            showBajiCoinDialog(mlMS);
            hasReceiveBajiIq = false;
        }
    }

    /**
     * Posts the same giveUp request as giveupGame but ignores the reply, because the caller
     * finishes the activity right away.
     */
    private void giveUpDirectly() {
        App.retrofit.create(DollService.class).giveUp(roomInfo.machineId)
                .enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<GiveUpKeepEntity> entity, int code) {}
                }.acceptNullData(true).showToast(false));
    }

    private void onCoinDialogDismiss(DialogInterface dialogInterface) {
        // Clearing the field lets showBajiCoinDialog open a fresh coin dialog next time.
        coinDialog = null;
    }

    // 上传霸机过程记录，出现异常码时另行处理
    private void uploadBajiLog(int type) {
        // MyContext.bajiRecord is a step log shared across screens. From this code: 1 opens a
        // baji, 2 opens the coin dialog, -5 an overtime, -2 and -3 a give-up. For example [1, 2,
        // -5] is joined as "1,2,-5".
        List<Integer> bajiRecord = MyContext.bajiRecord;
        if (bajiRecord != null && !bajiRecord.isEmpty()) {
            StringBuffer buffer = new StringBuffer();
            for (int index = 0; index < MyContext.bajiRecord.size(); index++) {
                buffer.append("" + String.valueOf(MyContext.bajiRecord.get(index)));
                if (index != MyContext.bajiRecord.size() - 1) {
                    buffer.append(",");
                }
            }
            // Any of -2, -4, -5 or -6 in the record also sends the whole list as a game log of the
            // given type through reportBajiException.
            if (MyContext.bajiRecord.contains(-2) || MyContext.bajiRecord.contains(-4)
                    || MyContext.bajiRecord.contains(-5) || MyContext.bajiRecord.contains(-6)) {
                reportBajiException(type);
            }
            String logList = buffer.toString();
            LogService.writeLog(getActivity(), "\u9738\u673a\u65e5\u5fd7\u4e0a\u4f20\u7684loglist-->>" + logList);
            // The upload needs the cached flow as its key. Without one the log is dropped.
            if (!TextUtils.isEmpty(cacheLogFlow)) {
                App.retrofit.create(DollService.class).sendHoldMachineLog(cacheLogFlow, logList)
                        .enqueue(new Tcallback<BaseEntity<Data>>() {
                            @Override
                            public void onCallback(BaseEntity<Data> entity, int code) {}
                        }.acceptNullData(true));
            }
            // The record is cleared whether or not it was uploaded, so the next baji starts a
            // clean log.
            MyContext.bajiRecord.clear();
        }
    }

    private void cancelAntiPlaying() {
        // Clearing antiPlaying before the give-up means giveupGame and the start paths no longer
        // treat this user as holding the machine.
        gameState.antiPlaying = false;
        giveupGame();
    }

    private void scheduleImReconnect() {
        // The message is removed when the machine answers. Without an answer it restarts IM 10 s
        // later.
        handler.sendEmptyMessageDelayed(msgReconnectIm, 10000L);
    }

    private void showRecordShare(RecordTitleInfo info) {
        // Needs recordShareView, which layoutChangeListener creates after the first layout.
        shareCodeImage = recordShareView.findViewById(com.wawa.fighting.R.id.q8);
        TextView tvRoomName = recordShareView.findViewById(com.wawa.fighting.R.id.ap8);
        ImageView ivRoomIcon = recordShareView.findViewById(com.wawa.fighting.R.id.a9w);
        tvRoomName.setText(APPUtils.substringText(infos.roomInfo.name, 13));
        ImageLoader.getInstance().loadImage(App.LOADIMAGE_URL + infos.roomInfo.icon, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                ivRoomIcon.setImageBitmap(bitmap);
                WebShareParam shareParam = new WebShareParam();
                shareParam.setTitle(App.mContext.getString(com.wawa.fighting.R.string.rf));
                shareParam.setContent(App.mContext.getString(com.wawa.fighting.R.string.rj, App.myAccount.data.nick));
                shareParam.setLinkurl(AppConfig.SHARE_DOWNLOAD);
                shareParam.setIsPic("weixin_friend,weixin,qq,sina");
                shareParam.setCloseWeb(true);
                // Nothing stored gives an empty reward text.
                String inviteReward = MMKV.defaultMMKV().decodeString("InviteReward_" + App.myAccount.data.userId, "");
                if (WaWaFragment.this.isAdded()) {
                    shareParam.setText(WaWaFragment.this.getString(com.wawa.fighting.R.string.uj, inviteReward));
                }
                List<String> platforms = new ArrayList<>();
                platforms.addAll(Arrays.asList(new String[]{"weixin", "weixin_friend", "sina", "qq"}));
                WaWaFragment.this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!WaWaFragment.this.isAdded()) return;
                        WaWaFragment.this.shareDialog = QuickShare.newInstance()
                                .showDialog(WaWaFragment.this.getActivity(), platforms, WaWaFragment.this.recordShareView, shareParam, "others");
                    }
                }, 500L);
            }
        });
    }

    private void onResultDialogDismiss(DialogInterface dialogInterface) {
        // Dismissing the query overlay clears the order id and flags, so a later
        // showBajiQueryDialog call does not reopen it for the same order.
        resetBajiResult();
    }

    private void setBaodiProgress(String text, double progress) {
        progressText.setText(text);
        // The cast truncates, so 66.67 becomes 66.
        baoClip.setProgress((int) progress);
    }

    private void toggleAnnounce() {
        // The press view flips the selected state first, so selected means expand and unselected
        // means collapse.
        if (ivAddressButton.isSelected()) {
            tvAnnounce.expand();
        } else {
            tvAnnounce.retract();
        }
    }

    private void updateCollectState() {
        // The icon state follows roomInfo.collectionDoll, which collectDoll updates only after the
        // server accepts.
        ivCollect.setSelected(roomInfo.collectionDoll);
    }

    private ImageView bgImageView;
    private View overlayView;
    private boolean isImConnected;
    /**
     * Small baji product info. It is loaded at room start and again by showSmallBajiDialog when
     * missing. MsgEvent 2051 clears it so the next use fetches it again.
     */
    private NoviceHoldMachine noviceMachine;
    private String chatContent;
    /**
     * Keeps DollPreview to one instance per fragment, added over the activity content.
     */
    private boolean dollPreviewShown;
    /**
     * Chooses the delay before the chat reopens after sending: 500 ms when true, none otherwise.
     */
    private boolean chatSlowMode;
    /**
     * Recharging progress dialog. MsgEvent 2018 with arg 0 opens it and arg 1 closes and nulls it.
     */
    EasyDialog eventDialog;
    /**
     * Baji query overlay. Its dismiss listener runs resetBajiResult, which also sets this field
     * back to null.
     */
    private BajiQueryDialog bajiQueryDialog;
    private FanShangEnterDialog fanShangDialog;
    /**
     * Success-type result dialog, including baji success and fan shang results. While it is set no
     * second one is created, and onClickLeftBtn, continueNextRound and dismissResultDialogs clear
     * it.
     */
    private SuccessFailNewDialog resultDialog;
    /**
     * First floating ad from reqAdService. The R.id.hd click opens its link, and setWelfareVisible
     * shows the banner only while it is set.
     */
    private AdServiceInfo.AdServiceInnerInfo adInfo;
    /**
     * Each entry is matched as a substring of the chat text. Null or empty means no filtering.
     */
    private String[] blockedWords;
    private MediaPlayer effectPlayer;
    /**
     * Charge coupons from getUseCoupon, passed to BalanceInsufficientBuyDialog.
     */
    private List<CouponBean.DataBean.ChargeCouponBean> chargeCoupons;

    /**
     * An empty first URL hides the avatar and makes the overlay INVISIBLE, but the second URL is
     * then checked on its own. So an avatar-less player with a headwear URL still shows the
     * overlay. An empty second URL also clears the overlay's image so a previous player's headwear
     * does not linger.
     */
    private void loadTwoImages(ImageView placeholder, ImageView imageView, String url1, String url2) {
        if (!TextUtils.isEmpty(url1)) {
            placeholder.setVisibility(View.VISIBLE);
            ImageUtil.loadInto(this, url1, placeholder);
        } else {
            placeholder.setVisibility(View.GONE);
            imageView.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(url2)) {
            imageView.setVisibility(View.VISIBLE);
            ImageUtil.loadInto(this, url2, imageView);
        } else {
            imageView.setVisibility(View.INVISIBLE);
            imageView.setImageResource(0);
        }
    }

    private void openBuyActivity(View v) {
        startActivity(new Intent(getActivity(), BuyActivity.class));
    }

    /**
     * Closes the coin and query dialogs first. If the user is in the middle of a start click it
     * stops there. Otherwise it drops pending order ids, logs type 25 and, unless amount is -1,
     * shows the overtime dialog once, with the "overtime" tag blocking duplicates. Step -5 is
     * recorded unless -4 already is.
     */
    private void showOvertimeDialog(int amount) {
        if (coinDialog != null) {
            coinDialog.dismissAllowingStateLoss();
        }
        if (bajiQueryDialog != null) {
            bajiQueryDialog.dismissAllowingStateLoss();
        }
        if (gameState.isClickStarting()) {
            return;
        }
        bajiResultInfo.tempOrderId.clear();
        sendGameLog(25, "");
        if (amount != -1 && getChildFragmentManager().findFragmentByTag("overtime") == null) {
            MessageDialog.newInstance(R.layout.fm).setTitle("超过霸机时间").setImageSrc(R.drawable.kp).setMsg("充足乐币，快人一步").setButton("邀请好友", "购买乐币").setOnCancelListener(v -> onInviteFriendClick(v)).setOnClickListener(v -> onBuyCoinClick(v)).setOnCloseListener(v -> LogService.writeLog(App.mContext, "霸机超时提示弹窗：点击关闭")).showAllowingLoss(getChildFragmentManager(), "overtime");
            LogService.writeLog(getContext(), "弹出霸机超时提示弹窗");
        }
        if (!MyContext.bajiRecord.contains(-4)) {
            MyContext.bajiRecord.add(-5);
        }
    }

    /**
     * Types come from showPutDollDialog. On success, 1 and 2 end the put-doll (isPutDoll 0, clock
     * hidden), 3 resets the call time and restarts the settle countdown, and 5 resets the time and
     * redraws the settle view as calling. Code 8007 also hides the clock with the server message.
     * Nothing is sent while roomInfo is null.
     */
    private void putDoll(int type) {
        BaseActivity baseAct = (BaseActivity) hostActivity;
        if (roomInfo != null) {
            baseAct.getApi().reqPutDoll(roomInfo.dollId, roomInfo.roomId, type).enqueue(new Tcallback<BaseEntity<Object>>() {
                @Override
                public void onCallback(BaseEntity<Object> baseEntity, int i) {
                    if (i > 0) {
                        ToastUtil.show(baseEntity.msg);
                        switch (type) {
                            case 1:
                            case 2:
                                roomInfo.isPutDoll = 0;
                                hide(clockFrame);
                                break;
                            case 3:
                                roomInfo.callLeftTime = roomInfo.callLimitTime;
                                startSettleCountdown();
                                break;
                            case 5:
                                roomInfo.callLeftTime = roomInfo.callLimitTime;
                                refreshSettleView(true, false);
                                break;
                        }
                    } else if (baseEntity.code == 8007) {
                        ToastUtil.show(baseEntity.msg);
                        hide(clockFrame);
                    }
                }
            }.acceptNullData(true));
        }
    }

    /**
     * orderId is a comma list split into an ordered set. For example "o1,o2" with resultDelay 45
     * is not polled, and 45 > 30 sets shouldWait and passes 15 on, to the coin dialog for 536 or
     * to the small baji dialog otherwise. "o1" with 20 opens the query overlay at once with 20. An
     * empty orderId sets shouldWait and passes the full delay on.
     */
    private void handleBajiOrder(int gameResult, String orderId, long resultDelay) {
        boolean pollingRequired = TextUtils.isEmpty(orderId);
        bajiResultInfo.bajiOrderId = orderId;
        if (!TextUtils.isEmpty(orderId)) {
            List list = Arrays.asList(orderId.split(","));
            bajiResultInfo.tempOrderId = new LinkedHashSet<>(list);
        }
        // With an order id and at most 30s left the result is queried at once; otherwise wait.
        boolean showResultNow = true;
        if (pollingRequired || resultDelay > 30L) {
            bajiResultInfo.shouldWait = true;
            if (!pollingRequired) {
                resultDelay = resultDelay - 30L;
            }
            if (gameResult == 536) {
                startBajiGame(resultDelay);
            } else {
                showSmallBajiDialog(resultDelay);
            }
            showResultNow = false;
        }
        if (showResultNow) {
            showBajiQueryDialog(resultDelay);
        }
    }

    /**
     * Nulling the field lets showFanShangDialog open another one.
     */
    private void onFanShangDismiss(DialogInterface dialog) {
        fanShangDialog = null;
    }

    /**
     * The banner's tag remembers a user close. The R.id.w8 close sets it to false, so later show
     * requests keep the banner hidden, while the first show sets it to true. Showing also needs
     * adInfo.
     */
    private void setWelfareVisible(boolean visible) {
        if (visible && adInfo != null) {
            Object tag = clWelfare.getTag();
            if (tag != null && tag instanceof Boolean) {
                if ((Boolean) tag) {
                    show(clWelfare);
                }
            } else {
                show(clWelfare);
                clWelfare.setTag(true);
            }
        } else {
            hide(clWelfare);
        }
    }

    private void recycleBitmap() {
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

    /**
     * Opening a coin dialog records step 2, passes the remaining time only when positive, marks
     * the order as paid when an order id exists, and publishes true so onBajiQueryResult runs. If
     * a coin dialog is already open it only clears shouldWait, so the next showBajiQueryDialog
     * call is not swallowed.
     */
    private void showBajiCoinDialog(long pollingDuration) {
        if (coinDialog == null) {
            MyContext.bajiRecord.add(2);
            coinDialog = BajiCoinDialog.newInstance(infos.roomInfo.machineId, purchaseList);
            if (pollingDuration > 0L) {
                coinDialog.setRestoreTime(pollingDuration);
            }
            coinDialog.setOrderSuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
            coinDialog.setOnDismissListening(dialogInterface -> onCoinDialogDismiss(dialogInterface)).showAllowingLoss(getChildFragmentManager(), null);
            bajiQueryState.setValue(true);
        } else {
            bajiResultInfo.shouldWait = false;
        }
    }

    /**
     * Sends the opposite of the current state: a collected doll sends 0 and an uncollected one
     * sends 1. roomInfo and the icon change only after the server accepts. The loading spinner is
     * dismissed whatever the result.
     */
    private void collectDoll() {
        int collectState;
        if (roomInfo == null) {
            return;
        }
        if (!roomInfo.canCollect) {
            ToastUtil.show("该娃娃暂不支持收藏");
            return;
        }
        BaseActivity baseAct = (BaseActivity) hostActivity;
        baseAct.showLoadingProgress();
        if (roomInfo.collectionDoll) {
            collectState = 1;
        } else {
            collectState = 0;
        }
        App.retrofit.create(DollService.class).collect(roomInfo.dollId, 1 - collectState).enqueue(new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(BaseEntity<JSONObject> baseEntity, int i) {
                baseAct.dismissLoadingProgress();
                if (i > 0) {
                    roomInfo.collectionDoll = (1 - collectState) == 1;
                    updateCollectState();
                    ToastUtil.show(roomInfo.collectionDoll ? "娃娃收藏成功" : "已取消收藏娃娃");
                }
            }
        }.acceptNullData(true));
    }

    private void onCloseClick(View view) {
        hostActivity.finish();
    }

    /**
     * Closes every baji dialog, sets BAJIRESULT, drops pending ids and opens the baji success
     * dialog once with waitTime. If the recharging dialog is showing, the given event is reused as
     * 2018 with arg 1 so onEventMainThread(MsgEvent) closes it.
     */
    private void showSuccessDialog(int waitTime, MsgEvent event) {
        if (smallBajiDialog != null) {
            smallBajiDialog.dismissAllowingStateLoss();
        }
        if (bajiQueryDialog != null) {
            bajiQueryDialog.dismissAllowingStateLoss();
        }
        closeDialogs();
        gameState.setStatus(GameState.GameStatus.BAJIRESULT);
        bajiResultInfo.tempOrderId.clear();
        if (resultDialog == null) {
            sendGameLog(24, "");
            resultDialog = SuccessFailNewDialog.newInstance(SuccessFailNewDialog.DIALOG_BAJI_SUCCESS, (ITwoBtnClick2Listener) this);
            resultDialog.setDollImage(infos.roomInfo.icon);
            resultDialog.setLeftTime(waitTime);
            resultDialog.showAllowingLoss(getChildFragmentManager(), "success");
        }
        // event is null when called from showEnterRoom, so only the HoldMachineContent path closes
        // the recharging dialog here.
        if (eventDialog != null && eventDialog.isShowing() && event != null) {
            event.arg = 1;
            event.what = 2018;
            EventBus.getDefault().post(event);
        }
    }

    private void showDollPreview() {
        // A room without a cover image never shows the preview.
        if (TextUtils.isEmpty(roomInfo.dollCover)) {
            return;
        }
        if (!dollPreviewShown && hostActivity != null) {
            getActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, DollPreview.newInstance(roomInfo)).commitAllowingStateLoss();
            dollPreviewShown = true;
        }
    }

    private void showBaoDiDialog(BasicRewardEntity content) {
        baoDiDialog = BaoDiDialog.newInstance(content);
        baoDiDialog.showAllowingLoss(getChildFragmentManager(), null);
    }

    /**
     * Handles start errors 506 and 546. After giving up and logging type 28 it picks one of three:
     * the small baji dialog when the novice machine promotes charging (marked isEndTime),
     * otherwise the quick-buy dialog when quick-pay amounts are loaded, otherwise a plain
     * insufficient-coin dialog. The quick-buy dialog's dismiss clears gameState.error.
     */
    private void handleNoviceCharge() {
        cancelAntiPlaying();
        sendGameLog(28, "");
        if (noviceMachine != null && noviceMachine.isPromoteCharge()) {
            if (smallBajiDialog == null) {
                noviceMachine.isEndTime = true;
                smallBajiDialog = SmallBajiDialog.newInstance(noviceMachine);
                smallBajiDialog.setPaySuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
                smallBajiDialog.setDoCloseThingListener(new SmallBajiDialog.doCloseThingListener() {
                    @Override
                    public void handleClose() {
                        smallBajiDialog = null;
                    }
                });
                smallBajiDialog.showAllowingLoss(getChildFragmentManager(), "");
            }
        } else if (quickPayList != null) {
            ExposedDialogFragment dialog = BalanceInsufficientBuyDialog.newInstance(chargeCoupons, quickPayList);
            dialog.setOnDismissListening(dialogInterface -> resetGameError(dialogInterface));
            dialog.showAllowingLoss(getChildFragmentManager(), null);
        } else {
            showInsufficientCoinDialog();
        }
    }

    private void onExitClick(View view) {
        hostActivity.finish();
    }

    /**
     * Acts only with a positive total and when the display position contains "2". For example
     * current 3 of total 10 shows "3/10" at 30%. The streak count appears once current reaches
     * roomInfo.consecutiveCount.
     */
    private void updateGuaranteeCatch(GameStartSendIq iq) {
        GameStartSendIq.GuaranteeCatch guaranteeCatch = iq.query.guaranteeCatch;
        if (guaranteeCatch != null && guaranteeCatch.totalTradingValue > 0 && roomInfo.getGuaranteedDisplayPosition().contains("2")) {
            // The float cast comes before the division. As two ints 3/10 would give 0.
            double progress = (float) iq.query.guaranteeCatch.currentTradingValue / iq.query.guaranteeCatch.totalTradingValue * 100.0F;
            setBaodiProgress(iq.query.guaranteeCatch.currentTradingValue + "/" + iq.query.guaranteeCatch.totalTradingValue, progress);
            if (iq.query.guaranteeCatch.currentTradingValue >= roomInfo.consecutiveCount) {
                show(tvContinueCatchCount);
                tvContinueCatchCount.setText(String.format("(%d)", iq.query.guaranteeCatch.currentTradingValue));
            } else {
                hide(tvContinueCatchCount);
            }
        }
    }

    /**
     * Order of teardown: dialogs, the settle clock, EventBus unregistration so no event reaches a
     * dead view, the stream and video view, the play timer, the share bitmap, both media players,
     * and finally both handlers, which stops the ping loop, audience polling and pending result
     * queries.
     */
    private void releaseResources() {
        closeDialogs();
        if (settleClock != null) {
            settleClock.cancel();
        }
        // The registration check keeps a second call from unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        livePlayer.stopPlay();
        txVideoView.onDestroy();
        cancelTimer();
        try {
            if (shareDialog != null) {
                Bitmap bitmap = shareDialog.getShareBmp();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            if (bgmPlayer != null) {
                bgmPlayer.stop();
                bgmPlayer.release();
                bgmPlayer = null;
            }
            if (effectPlayer != null) {
                effectPlayer.stop();
                effectPlayer.release();
                effectPlayer = null;
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        delayHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Called with the same flag as updateBottomLayout. False ORs hide-navigation and sticky
     * immersive flags onto the current flags. True adds translucent navigation and replaces all
     * visibility flags with layout-fullscreen, which brings the navigation bar back.
     */
    private void setFullScreen(boolean fullScreen) {
        int uiVisibility = hostActivity.getWindow().getDecorView().getSystemUiVisibility();
        if (!fullScreen) {
            hostActivity.getWindow().getDecorView().setSystemUiVisibility(uiVisibility | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            hostActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            hostActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    private void applyRoomInfo(String roomId, String dollId) {
        // Result dialogs are removed before either replacement dialog opens.
        dismissResultDialogs();
        // A missing room or doll id falls back to the offline view.
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(dollId)) {
            showMachineOffline();
        } else {
            showMachineFault(roomId, dollId);
        }
    }

    private void onFinishClick(View v) {
        hostActivity.finish();
    }

    private void showCatchCount(String count) {
        // parseInt throws if count is not numeric. For a count above zero the text includes the
        // price and the queue count, otherwise only the price. Free-play rooms then overwrite the
        // text in updateCatchCount.
        int num = Integer.parseInt(count);
        if (num > 0) {
            tvCatchCount.setText(App.mContext.getString(R.string.uy, getPriceText(), count));
        } else {
            tvCatchCount.setText(App.mContext.getString(R.string.ux, getPriceText()));
        }
        updateCatchCount(num);
    }

    /**
     * Rejects empty text and text containing any blocked word. The message is posted on EventBus.
     * This fragment's own onEventMainThread(Message) also receives it, but it lists only hit
     * types, so a "text" message is not added to the list there. The input is then cleared and the
     * chat reopened.
     */
    private void sendChatMessage() {
        EditText chatInput = getView().findViewById(R.id.chat_input);
        chatContent = chatInput.getText().toString();
        if (TextUtils.isEmpty(chatContent)) {
            ToastUtil.show(getString(R.string.cc));
            return;
        } else if (blockedWords != null && blockedWords.length > 0) {
            for (int i = 0; i < blockedWords.length; i++) {
                if (chatContent.contains(blockedWords[i])) {
                    ToastUtil.show("聊天内容包含垃圾信息");
                    return;
                }
            }
        }
        Message message = new Message();
        message.from = (App.myAccount.data.userId + "@mk");
        message.to = "live_route.mk";
        message.message_id = APPUtils.getRandomCharAndNum(8);
        message.body = (chatContent);
        message.nick = App.myAccount.data.nick;
        message.newstype = "text";
        message.type = "groupchat";
        message.avatar = App.myAccount.data.avatar;
        message.roomid = infos.roomInfo.roomId;
        message.exceptUser = App.myAccount.data.userId;
        EventBus.getDefault().post(message);
        chatInput.setText("");
        chatContent = "";
        isChatClose = false;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showChat(new SoftBean(true));
            }
        }, chatSlowMode ? 500 : 0);
    }

    private void setMixCountVisible(boolean visible) {
        // Shows the style count such as "6款". It is hidden for catchType 4 rooms that auto-select
        // and do not support selection.
        if (visible) {
            show(tvMixCount);
            tvMixCount.setText(roomInfo.mixDollNum + "款");
            if (roomInfo.catchType == 4 && roomInfo.roomAutoSelect == 1 && roomInfo.roomSupportSelect != 1) {
                hide(tvMixCount);
            }
        } else {
            hide(tvMixCount);
        }
    }

    /**
     * The R.id.tc handler flips musicOn before calling this. The new value is persisted, music
     * starts when on, and when off the player is released only if it is playing.
     */
    private void toggleMusic() {
        ivMusic.setSelected(!musicOn);
        MMKV.defaultMMKV().encode(App.myAccount.data.userId + "wwj_music", musicOn);
        if (musicOn) {
            playRandomBgm();
        } else if (bgmPlayer != null && bgmPlayer.isPlaying()) {
            bgmPlayer.stop();
            bgmPlayer.release();
            bgmPlayer = null;
        }
    }

    private void openLiveRoom(String roomId, String dollId, View view) {
        // Opens another room screen with autoStart, so that room starts a round on entry. The view
        // argument is not used.
        WaWaListInfo info = new WaWaListInfo();
        info.setRoomId(roomId);
        info.setDollId(dollId);
        info.autoStart = true;
        WaWaLiveRoomActivity.start(hostActivity, info);
    }

    private void showInsufficientCoinDialog() {
        MessageDialog.newInstance().singleButton().setTitle("嗯哼，乐币不够哦~").setMsg("现在首充特惠奖励\n最少连续游戏1局，可霸机充值").setButton("", "立刻充值").showClose().setOnClickListener(v -> openBuyActivity(v)).setOnDismissListening(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Clearing the error code on dismiss keeps the earlier start failure from
                // affecting later checks.
                gameState.error = 0;
            }
        }).showAllowingLoss(getChildFragmentManager(), null);
    }

    /**
     * Runs 60 s after entering. It skips without room info, during a round or with an invalid
     * session, and asks for a free room only when the balance covers the price. Both values are
     * parsed with parseInt, which throws on non-numeric text.
     */
    private void fetchNewUserFreeRoom() {
        if (roomInfo == null) {
            return;
        }
        if (gameState.isAtLeast(GameState.GameStatus.PLAY)) {
            return;
        }
        if (Account.isSidInvalid()) {
            return;
        }
        if (Integer.parseInt(App.myAccount.data.amount) >= Integer.parseInt(roomInfo.price)) {
            App.retrofit.create(DollService.class).getNewUserFreeRoom("").enqueue(new Tcallback<BaseEntity<FreeRoomInfo>>() {
                @Override
                public void onCallback(BaseEntity<FreeRoomInfo> baseEntity, int i) {
                    if (i > 0) {
                        RoomRecommendDialog.newInstance(baseEntity.data).showAllowingLoss(getChildFragmentManager(), null);
                    }
                }
            });
        }
    }

    private void showBajiDialog(int seconds) {
        // Starts a fresh step log with 1 before the dialog check, so even a duplicate call resets
        // the record.
        MyContext.bajiRecord.clear();
        MyContext.bajiRecord.add(1);
        // One start dialog at a time. Its remaining seconds come from the result or, for start
        // errors, a fixed 60.
        if (bajiStartDialog == null) {
            gameState.setStatus(GameState.GameStatus.BAJI);
            startTimeMillis = System.currentTimeMillis();
            bajiStartDialog = SuccessFailNewDialog.newInstance(SuccessFailNewDialog.DIALOG_BAJI_BEGIN, (ITwoBtnClick2Listener) this);
            bajiStartDialog.setLeftTime(seconds);
            bajiStartDialog.showAllowingLoss(getChildFragmentManager(), null);
        }
    }
    /**
     * Quick charge prompt. Any open one is dismissed before a new one is shown.
     */
    private NewQuickChargeDialog quickChargeDialog;
    /**
     * False until the first showEnterRoom finishes. tryStartGame does nothing while false, and
     * showEnterRoom and checkFreePlayTrial do their first-entry work only while it is false.
     */
    private boolean canStartGame;

    private boolean gamingPending;
    /**
     * Last accepted start IQ. Its guarantee total is used to reset the progress text after a win.
     */
    private GameStartSendIq gameStartIq;
    /**
     * The control view last touched. MyGestureListener.onDown picks the command from its id.
     */
    private View controlView;

    /** 刷新公告 */
    private void refreshAnnounce() {
        if (!TextUtils.isEmpty(roomInfo.userAddrNotice)) {
            tvAnnounce.setText(roomInfo.userAddrNotice);
            // post runs after layout, when the line count that updateAnnounceLayout reads is
            // known.
            tvAnnounce.post(() -> updateAnnounceLayout());
        } else {
            setAddressVisible(false);
        }
    }


    private void onReserveDialogDismiss(DialogInterface dialogInterface) {
        // Nulling the field stops dismissResultDialogs from cancelling a dialog that is already
        // gone.
        messageDialog = null;
    }

    private void showFailDialog(GameResultIq data) {
        if (failDialog == null && hostActivity != null) {
            // The fail sound plays only when a new dialog is created. The fields below are
            // refreshed on each call.
            failDialog = SuccessFailNewDialog.newInstance(SuccessFailNewDialog.DIALOG_FAIL, (ITwoBtnClick2Listener) this);
            playSoundEffect(3);
        }
        failDialog.setDollName(data.hit.dollname);
        failDialog.setDollImage(data.hit.dollicon);
        failDialog.setLeftTime(data.leftTime);
        failDialog.setCurCatchCount(data.guaranteeCatch.currentTradingValue);
        failDialog.setTotalCatchCount(data.guaranteeCatch.totalTradingValue);

        failDialog.showAllowingLoss(getChildFragmentManager(), "fail");

        // With the guarantee banner showing, its text is refreshed with the remaining catch count
        // from the result.
        if(baodiFrame.getVisibility() == View.VISIBLE) {
            if (data.guaranteeCatch != null && data.guaranteeCatch.leftCatch > 0) {
                tvBaodi.setText(Html.fromHtml(App.mContext.getString(R.string.qv, data.guaranteeCatch.leftCatch)));
            }
        }
    }

    /**
     * Picks the put-doll type. During a full round: welfare put-doll 1 gives type 5 with the
     * welfare tip, isPutDoll 2 gives type 1 with the one-time title, and anything else gives 3.
     * Outside a round the type is always 2, and only the title differs. At CATCHING or later the
     * request goes out without asking. Otherwise a dialog asks, and position 1 confirms.
     */
    private void showPutDollDialog() {
        String des = roomInfo.resetTip;
        int type = 1;
        String title = "摆娃娃";
        if (gameState.isWholePlaying()) {
            if (roomInfo.welfarePutDoll == 1) {
                type = 5;
                title = "福利摆娃娃";
                des = roomInfo.welfareTip;
            } else if (roomInfo.isPutDoll == 2) {
                title = "游戏中一次性摆娃娃";
            } else {
                type = 3;
            }
        } else {
            if (roomInfo.isPutDoll == 2) {
                type = 2;
                title = "观众端一次性摆娃娃";
            }else{
                type = 2;
            }
        }

        if (gameState.isAtLeast(GameState.GameStatus.CATCHING)) {
            putDoll(type);
        } else {
            int finalType = type;
            easyDialog = DialogUtils.showBaiwawaDialog(getContext(), title,
                    des, new DialogUtils.IDialogSelect() {
                        @Override
                        public void onSelected(EasyDialog easyDialog, int position) {
                            if (position == 1) {//点击确定
                                putDoll(finalType);
                            }
                        }
                    });
        }
    }

    /**
     * Runs only before the first entry completes and only for free-play rooms (dollType 2). MMKV
     * "freePlay" holds a JSON list with one FreePlayInfo per user. The loop keeps the last match.
     * The tip counts as already shown only for the same formatted day, the same doll and a true
     * flag, and it is shown again when the trial count still equals the daily count.
     */
    private void checkFreePlayTrial() {
        if (!canStartGame) {
            if (roomInfo.dollType == 2) {
                String tip = MMKV.defaultMMKV().decodeString("freePlay", "");
                boolean hasShow = false;
                int index = -1;
                List<FreePlayInfo> freePlays = null;
                if (!TextUtils.isEmpty(tip)) {
                    freePlays = JSON.parseArray(tip, FreePlayInfo.class);
                    for (int i = 0; i < freePlays.size(); i++) {
                        if (TextUtils.equals(Account.curUid(), freePlays.get(i).userId)) {
                            index = i;
                        }
                    }
                    hasShow = index != -1
                            && TextUtils.equals(TransitionTime.formatTime(System.currentTimeMillis()), freePlays.get(index).date)
                            && TextUtils.equals(roomInfo.dollId, freePlays.get(index).dollId)
                            && freePlays.get(index).hasShow;
                }

                if (!hasShow && roomInfo.trialLimitNum == roomInfo.dayTrialNum) {
                    MessageDialog
                            .newFreeDollTips(roomInfo.trialLimitNum)
                            .showAllowingLoss(getChildFragmentManager(), null);
                    // One entry per user is kept. An existing entry gets its flag, date and dollId
                    // refreshed. The whole list is then written back as JSON.
                    if (index == -1) {
                        FreePlayInfo info = new FreePlayInfo();
                        info.userId = Account.curUid();
                        info.hasShow = true;
                        info.date = TransitionTime.formatTime(System.currentTimeMillis());
                        info.dollId = roomInfo.dollId;
                        if (freePlays == null) {
                            freePlays = new ArrayList<>();
                        }
                        freePlays.add(info);
                    } else {
                        freePlays.get(index).hasShow = true;
                        freePlays.get(index).date = TransitionTime.formatTime(System.currentTimeMillis());
                        freePlays.get(index).dollId = roomInfo.dollId;
                    }
                    MMKV.defaultMMKV().encode("freePlay", JSON.toJSONString(freePlays));
                }
            }
        }

    }

    private void ensurePurchaseList() {
        // An empty list is refetched as well as a missing one. loadQuickPay may also show the
        // quick charge prompt.
        if (quickPayList == null || quickPayList.isEmpty()) {
            loadQuickPay();
        }
    }

    private void onRoomActionClick(View view) {
        handleRoomAction();
    }

    private void showFanShangDialog(int leftTime, int tradingCatch) {
        // One dialog at a time. The dismiss listener nulls the field.
        if (fanShangDialog == null) {
            fanShangDialog = FanShangEnterDialog.newInstance(roomInfo, false);
            fanShangDialog.setLeftTime(leftTime);
            fanShangDialog.setTradingCatch(tradingCatch);
            fanShangDialog.setOnDismissListening((dialogInterface) -> onFanShangDismiss(dialogInterface));
            fanShangDialog.showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    private void initChatList() {
        // Each bound item's body is converted with APPUtils.toDBC and stored back into the bean.
        // Text color depends on newstype, with one color each for oneHit and commonHit and a third
        // for every other type.
        chatAdapter = new RecyclerAdapter<Message>(hostActivity, R.layout.jz) {
            @Override
            protected void convert(BaseViewHolder holder, Message bean) {
                holder.setImageUrl(R.id.fw, bean.avatar);
                bean.body = APPUtils.toDBC(bean.body);
                holder.setText(R.id.amb, bean.nick);
                holder.setText(R.id.alz, bean.body);

                int color = TextUtils.equals(bean.newstype, "oneHit") ? -7386881 // 一击
                        : TextUtils.equals(bean.newstype, "commonHit")
                        ? -44836
                        : -30720;
                holder.setTextColor(R.id.alz, color);
            }
        };

        rvChat.setLayoutManager(new LinearLayoutManager(hostActivity));
        rvChat.setAdapter(chatAdapter);
        int dp5 = App.mContext.getResources().getDimensionPixelSize(R.dimen.yg);
        // Vertical spacing between chat items comes from dimen yg.
        rvChat.addItemDecoration(new LinearDivider(0, dp5, 0));
    }

    /**
     * Takes one result of this user's round. A win or trading catch resets guarantee progress and
     * opens a success-type dialog, or the fan shang flow for catchType 6. A loss opens the fail
     * dialog, or a baji flow for codes 536 and 537 while the machine is online.
     */
    private void handleGameResult(boolean success, GameResultIq iq) {
        //关闭旧弹窗
        if (easyDialog != null) {
            easyDialog.dismissDialog();
        }
        if (baoDiDialog != null) {
            baoDiDialog.dismissAllowingStateLoss();
        }
        // A result with no guarantee info reads as an empty one in both dialogs below.
        if (iq.guaranteeCatch == null) iq.guaranteeCatch = new GuaranteeCatch();

        // tradingCatch 1 or 2 counts as a win even when ret is false. queryGameResult sets 2 for a
        // win and 1 when the server result is 2.
        if ((iq.guaranteeCatch != null && (iq.guaranteeCatch.tradingCatch == 1 || iq.guaranteeCatch.tradingCatch == 2)) || success) {
            isCatching = true;
            try {
                // gameStartIq is null when the result comes in without a start IQ accepted by this
                // fragment. The exception is caught and progress is left as it was.
                setBaodiProgress("0/" + gameStartIq.query.guaranteeCatch.totalTradingValue, 0.0);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (roomInfo.catchType == 6) {//翻牌游戏
                int time = iq.leftTime;
                if(iq.stage == 0) {
                    if (time > 0) {
                        // Ten seconds are kept back from leftTime and the rest is capped at 15.
                        // For example 25 gives 15, 20 gives 10, and 12 leaves 2, which is under 3,
                        // so the lottery opens at once. A non-positive time is passed on
                        // unchanged.
                        if(time - 10 < 3){
                            openLottery(iq.guaranteeCatch.tradingCatch);
                            return;
                        }else {
                            time = Math.min(time - 10, 15);
                        }
                    }
                    // Stage 0 opens the entry dialog. Any other stage shows the lottery result
                    // from the response.
                    showFanShangDialog(time, iq.guaranteeCatch.tradingCatch);
                }else{
                    showFsResultDialog(iq.lotteryResultInfo, time, iq.guaranteeCatch.tradingCatch);
                }
            } else {
                int type;
                // Dialog type in order: a mix room without auto-select first, then the room's
                // first catch, tradingCatch 1, tradingCatch 2, and a plain success. A free-play
                // room overrides all of these.
                if (roomInfo.isMix == 1 && roomInfo.roomAutoSelect == 0){
                    type = SuccessFailNewDialog.DIALOG_MIX;
                }else if (TextUtils.equals(iq.hit.roomFirstCaught, "1")) {//第一次抓中娃娃
                    type = SuccessFailNewDialog.DIALOG_ONE_CATCH;
                } else if (iq.guaranteeCatch.tradingCatch == 1) {
                    type = SuccessFailNewDialog.DIALOG_BAOJIA;
                } else if (iq.guaranteeCatch.tradingCatch == 2){
                    type = SuccessFailNewDialog.DIALOG_BAODI;
                }else{
                    type = SuccessFailNewDialog.DIALOG_SUCCESS;
                }
                if (roomInfo.dollType == 2) {
                    type = SuccessFailNewDialog.DIALOG_FREE_PLAY_SUCCESS;
                }

                // The null check keeps one success dialog. A repeated result neither reopens it
                // nor replays the sound.
                if (resultDialog == null && hostActivity != null) {
                    resultDialog = SuccessFailNewDialog.newInstance(type, (ITwoBtnClick2Listener) this);
                    resultDialog.setPostage(iq.hit.postage);
                    resultDialog.setDollName(iq.hit.dollname);
                    resultDialog.setCloseCode(iq.hit.closeCode);
                    resultDialog.setDollImage(iq.hit.dollicon);
                    resultDialog.setLeftTime(iq.leftTime);
                    resultDialog.setCatchType(iq.hit.catchType);
                    resultDialog.setTradingCatch(iq.guaranteeCatch.tradingCatch);
                    if(iq.hit.awards != null && iq.hit.awards.size() > 0) {
                        resultDialog.setFreeAwards(iq.hit.awards);
                    }
                    resultDialog.showAllowingLoss(getChildFragmentManager(), "success");
                    playSoundEffect(4);
                }

                isShowCatchSuccess = !MMKV.defaultMMKV().decodeBool("apppraisedialog" + App.myAccount.data.userId, false);

                //收回保底ui
                if(baodiFrame.getVisibility() == View.VISIBLE) {
                    // After a win the guarantee banner and its countdown are dropped.
                    hide(baodiFrame);
                    cancelCountDown();
                }
            }
        } else { //没抓中
            boolean isOffline = tvMachineDownTip.getVisibility() == View.VISIBLE; //当前机器是否下线中

            if (isOffline) {
                showFailDialog(iq);
            } else {
                // While the machine is online, 536 and 537 start the baji and small baji flows
                // with the result's remaining time. Every other code shows the fail dialog.
                switch (iq.hit.resultCode) {
                    case 536:
                        showBajiDialog(iq.leftTime);
                        break;

                    case 537:
                        showSmallBajiDialog(iq.leftTime);
                        break;

                    default:
                        showFailDialog(iq);
                        break;
                }
            }
        }
    }

    /**
     * initChatList must run before showEnterRoom, which adds the room's last messages to
     * chatAdapter. Afterwards the free-room check is scheduled for 60 s, play type and ads are
     * requested, the overlapping audience row is set up with its 60 s polling, and bajiQueryState
     * is observed.
     */
    private void initRoomViews() {
        initChatList();
        showEnterRoom();
        loadNoviceMachine();
        handler.sendEmptyMessageDelayed(msgDelayCheck, 60 * 1000);
        reqPlayType();
        reqAdService();
        rvPeople.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View child, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, child, parent, state);
                int childAdapterPosition = parent.getChildAdapterPosition(child);
                // overlap the audience avatars, except after the last one
                if (childAdapterPosition != audienceUsers.size() - 1)
                    outRect.right = -UIUtil.dip2px(App.mContext, 10.0);
            }
        });
        // The adapter holds audienceUsers itself, so reqAudienceList only needs
        // notifyDataSetChanged.
        audienceAdapter = new AudienceAdapter(hostActivity, audienceUsers);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rvPeople.setLayoutManager(manager);
        rvPeople.setAdapter(audienceAdapter);
        delayHandler.postDelayed(pollRunnable, 60 * 1000);

        updateVideoLayout();

        // The observer is tied to the view lifecycle and only acts on true values.
        bajiQueryState.observe(getViewLifecycleOwner(), (b) -> onBajiQueryResult(b));
    }

    private void onTipDialogDismiss(DialogInterface dialogInterface) {
        // Nulling the field keeps GameStatusIq and showReserveCannotPlay from dismissing a dialog
        // that is already closed.
        reserveConfirmDialog = null;
    }

    /**
     * Closes itself after 5 s, and both its buttons finish the activity.
     */
    private void showMachineOffline() {
        MessageDialog
                .newInstance()
                .setTitle("当前机器已下线，请选择其它娃娃机抓吧～")
                .singleButton()
                .setButton("", "我知道了")
                .setTime(5L)
                .setOnClickListener(view -> onCloseClick(view))
                .setOnCancelListener(view -> onExitClick(view))
                .showAllowingLoss(getChildFragmentManager(), null);
    }

    /**
     * A stream error during a round switches back to the default sid1 stream. The player is set to
     * retry the connection up to 60 times, not to keep the last image, and to cache between 0.5
     * and 0.6 s.
     */
    private void initLivePlayer() {
        livePlayer = new V2TXLivePlayerImpl(hostActivity);
        livePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onError(V2TXLivePlayer player, int errCode, String errMsg, Bundle extraInfo) {
                super.onError(player, errCode, errMsg, extraInfo);
                if(gameState.isPlaying()){
                    switchLiveStream(false);
                }
            }
        });
        livePlayer.setProperty("maxNumberOfReconnection", 60);
        livePlayer.setProperty("clearLastImage", false);
        livePlayer.setCacheParams(0.5f, 0.6f);

        livePlayer.setRenderView(txVideoView);
    }

    /** 机器出现故障 */
    private void showMachineFault(String roomId, String dollId) {
        // Times out after 10 s. Cancel finishes the activity and confirm opens the replacement
        // room with autoStart.
        MessageDialog
                .newInstance()
                .setTitle("当前机器故障下线，已更换新机器，可继续抓娃娃～")
                .setTime(10L)
                .setButton("放弃并退出房间", "继续游戏")
                .setOnCancelListener(view -> onFinishClick(view))
                .setOnClickListener(view -> openLiveRoom(roomId, dollId, view))
                .showAllowingLoss(getChildFragmentManager(), null);
    }

    /** 保存新用户指引 */
    private void savePlayGuide(PlayGuide playGuide) {
        // Always writes playShow 1 for this user and play type. It inserts when no row exists and
        // updates otherwise. playType must already be loaded.
        PlayGuide newGuide = new PlayGuide();
        newGuide.userId = Account.curUid();
        newGuide.playShow = 1;
        newGuide.playTypeId = playType.playTypeId;
        if(playGuide == null){
            AppDatabase.getInstance(getContext())
                    .playGuideDao()
                    .insert(newGuide);
        }else{
            AppDatabase.getInstance(getContext())
                    .playGuideDao()
                    .update(newGuide);
        }
    }

    /**
     * The right button stores the current time in seconds under user id plus liveRoom plus
     * catchType, which showComplianceDialog reads to space the prompt, and then tries to start.
     */
    private void onLiveRoomDialogResult(CompatDialogK.ButtonType buttonType, Object o) {
        if (buttonType == CompatDialogK.ButtonType.Right) {
            MMKV.defaultMMKV().encode(App.myAccount.data.userId + "liveRoom" + infos.roomInfo.catchType,
                    System.currentTimeMillis() / 1000 + "");
            tryStartGame();
            playSoundEffect(0);
        }
    }

    /** 显示余额 */
    private void showCoinAmount() {
        // Layout type 0 shows only the amount. Every other video type adds the "余额：" prefix.
        if (infos.roomInfo.videoType == 0) {
            tvCoin.setText(FormatUtils.transformToLeBi(infos.user.amount));
        }else {
            tvCoin.setText("余额：" + FormatUtils.transformToLeBi(infos.user.amount));
        }
    }

    /** 底部控制面板是否可见 */
    private boolean isBottomVisible(){
        return rlBottom2.getVisibility() == View.VISIBLE;
    }

    private void showReserveCannotPlay(){
        // Clearing live info and marking a doll-change IQ as received updates shared state before
        // the dialog opens. Any reservation or next-doll dialog is closed first so only this one
        // shows.
        MyContext.gameState.clearLiveInfo();
        MyContext.gameState.hasReceiveChangeDollIq = true;
        if(reserveConfirmDialog != null){
            reserveConfirmDialog.dismissAllowingStateLoss();
        }
        if(((BaseActivity) hostActivity).nextDollChangeDialog != null){
            ((BaseActivity) hostActivity).nextDollChangeDialog.dismissAllowingStateLoss();
        }
        messageDialog = ((BaseActivity) hostActivity).showReserveCannotPlayDialog(null, true, true);
        messageDialog.setOnDismissListening((dialogInterface)-> onReserveDialogDismiss(dialogInterface));
    }

    private boolean hasOpenDialog(){
        // Any of the three result dialog fields counts as a result on screen. showEnterRoom then
        // sets RESULT instead of querying the result again.
        return resultDialog != null || failDialog != null || fanShangDialog != null;
    }

    private void onCancelClick(View view) {
        // Confirm of the compliance image dialog, which starts a round with the tap sound.
        tryStartGame();
        playSoundEffect(0);
    }

    private void setPlayPeopleVisible(boolean visible){
        if(visible) {
            show(rlPlayPeople);
            // The playing animation runs only while the player banner is visible.
            lottieGame.playAnimation();
        }else {
            lottieGame.cancelAnimation();
            hide(rlPlayPeople);
        }
    }

    private void runOnDiskIO() {
        // showPlayRoomGuide queries AppDatabase, so it runs on the disk IO executor.
        AppExecutors.diskIO().execute(() -> showPlayRoomGuide());
    }

    private void updateBeginText(boolean visible){
        if(tvBeginText == null) return;
        if(visible){
            show(tvBeginText);
            // Shown while a catch waits for its result. Hiding it puts the text back to "30s".
            tvBeginText.setText("等待结果中…");
        }else {
            tvBeginText.setText("30s");
            hide(tvBeginText);
        }

    }

    private void onInviteFriendClick(View view) {
        LogService.writeLog(App.mContext, "霸机超时提示弹窗：点击邀请好友");
        WebViewActivity.toWebView(getContext(), AppConfig.H5INVITE);
    }

    private void resetCallLeftTime(){
        // Runs when the settle clock finishes, so updateSettleView will not start the countdown
        // again with stale time.
        roomInfo.callLeftTime = 0;
    }

    /** 设置地址提示区域是否可见 */
    private void setAddressVisible(boolean visible){
        // Same tag scheme as setWelfareVisible: the R.id.p6 close stores false and later show
        // requests are ignored. A room without an address notice never shows the area.
        if (visible && !TextUtils.isEmpty(roomInfo.userAddrNotice)) {
            Object tag = clAddress.getTag();

            if (tag != null && tag instanceof Boolean) {
                if ((boolean) tag) {
                    show(clAddress);
                }
            } else {
                show(clAddress);
                clAddress.setTag(true);
            }
        }else {
            hide(clAddress);
        }
    }

    private void setPressedState(View v, int action) {
        // Only ACTION_DOWN presses the view. Any other action releases it.
        v.setPressed(action == MotionEvent.ACTION_DOWN);
    }

    private void onBuyCoinClick(View v) {
        LogService.writeLog(App.mContext, "霸机超时提示弹窗：点击购买乐币");
        startActivity(new Intent(getActivity(), BuyActivity.class));
        MobclickAgent.onEvent(getContext(), "live_recharge");
    }

    /**
     * Thresholds: 0 to 100 ms is green, 101 to 300 yellow, and anything else, including a negative
     * rtt, red. For example 150 ms logs yellow.
     */
    private void logNetworkQuality(TRTCStatistics trtcStatistics){
        int delay = trtcStatistics.getRtt(); // 延迟毫秒数
        String color = "";
        if (delay >= 0 && delay <= 100) {
            color = "绿色";
        } else if (delay > 100 && delay <= 300) {
            color = "黄色";
        } else {
            color = "红色";
        }
        LogUtil.dx(String.format("当前网络为%s，网络延迟为%dms，网络质量为%s", trtcStatistics.getNetType(), delay, color));
    }
    private View extraView;
    boolean stateFlag;

    /**
     * infos goes into a field, not the fragment arguments. Every lifecycle method here reads it,
     * so it must be set before onCreateView.
     */
    public static WaWaFragment newInstance(EnterRoomInfo infos) {

        WaWaFragment fragment = new WaWaFragment();
        fragment.infos = infos;
        return fragment;
    }

    private void getUseCoupon() {

        App.retrofit.create(IBuyCoinMVP.Model.class).getUserCoupon(App.myAccount.data.sessionId).enqueue(new Tcallback<BaseEntity<CouponBean.DataBean>>() {
            @Override
            public void onCallback(BaseEntity<CouponBean.DataBean> entity, int id) {
                // On failure chargeCoupons keeps its earlier value.
                if (id > 0)
                    chargeCoupons = entity.data.chargeCoupon;
            }
        });
    }

    private String[] bgmFileNames = {"bgm1.mp3", "bgm2.mp3", "bgm3.mp3"};


    /**
     * Picks one of three tracks at random. The player is reused and reset before a new source is
     * set. It starts at volume 0.3 once prepared, and on completion another random track follows.
     */
    private void playRandomBgm(){
        ivMusic.setSelected(!musicOn);
        int bgmIndex = new Random().nextInt(3);
        if (bgmPlayer == null) {
            bgmPlayer = new MediaPlayer();
        }

        AssetFileDescriptor afd = null;
        try {
            afd = App.mContext.getResources().getAssets().openFd(bgmFileNames[bgmIndex]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(bgmPlayer!=null){
            bgmPlayer.reset();
            if (bgmPlayer.isPlaying()) {
                bgmPlayer.stop();
            }
        }
        try {
            if(bgmPlayer!=null){
                bgmPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // MediaPlayer keeps its own handle to the data, so the asset descriptor can be
                // closed once setDataSource returns.
                afd.close();
                bgmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                bgmPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        bgmPlayer.start();
                        bgmPlayer.setVolume(0.3f, 0.3f);
                    }
                });
                bgmPlayer.prepareAsync();
                bgmPlayer.setOnCompletionListener(mp -> {
                    onBgmCompletion(mp);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays soundFiles[soundIndex] at full volume unless effects are off. A new effect resets the
     * current player, which cuts off one still playing. On completion the player is released and
     * the next effect makes a new one.
     */
    private void playSoundEffect(int soundIndex) {
        if (!soundEnabled) return;

        if (effectPlayer == null) {
            effectPlayer = new MediaPlayer();
        }

        String soundFile = soundFiles[soundIndex];
        AssetFileDescriptor afd = null;
        try {
            afd = App.mContext.getResources().getAssets().openFd(soundFile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (effectPlayer != null) {
            effectPlayer.reset();
        }
        try {
            effectPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            effectPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            effectPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    effectPlayer.start();
                    effectPlayer.setVolume(1f, 1f);
                }
            });
            effectPlayer.prepareAsync();
            effectPlayer.setOnCompletionListener(mp -> {
                releaseSoundPlayer(mp);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats the call as outside a login restore, so isPutDoll above 0 counts as an active
     * put-doll.
     */
    private void refreshSettleView(boolean isCalling, boolean needShowClock) {
        updateSettleView(isCalling, needShowClock, false);
    }

    /**
     * Rules for the settle clock. In a full round: calling shows the calling icon and the clock,
     * otherwise the clock shows when asked or when a put-doll is active (during login restore only
     * isPutDoll 1, else any value above 0). Outside a round only needShowClock decides. The
     * countdown starts only when visible, not already running, calling or isPutDoll 1, and with
     * call time left.
     */
    private void updateSettleView(boolean isCalling, boolean needShowClock, boolean isLogIn) {
        boolean isPlayingWithCall = gameState.isWholePlaying();
        boolean wasCounting = false;

        int imageRes = R.drawable.xw;
        boolean clockVisible = false;
        if (isPlayingWithCall) {
            if (isCalling) {
                imageRes = R.drawable.xu;
                clockVisible = true;
                wasCounting = settleClock.isCounting();
            } else {
                clockVisible = needShowClock || (isLogIn ? roomInfo.isPutDoll == 1 : roomInfo.isPutDoll > 0);
            }
        } else {
            clockVisible = needShowClock;
        }

        settleIv.setImageResource(imageRes);
        if (clockVisible) {
            show(clockFrame);
            // start the countdown only when it is not already running
            if (!wasCounting && (isCalling || roomInfo.isPutDoll == 1) && roomInfo.callLeftTime > 0 && !settleClock.isCounting()) {
                startSettleCountdown();
            }
        } else {
            hide(clockFrame);
        }
    }
    private boolean isStarted;


    // loads the novice machine first if needed, then shows the small baji dialog
    private void showSmallBajiDialog(long leftTime) {
        // Non-positive time falls back to 60 s.
        if (leftTime <= 0L) {
            leftTime = 60L;
        }
        // Without product info it fetches first and calls itself again. A failure or null data
        // leaves an empty NoviceHoldMachine whose empty productId falls through to startBajiGame,
        // so there is at most one fetch.
        if (noviceMachine == null) {
            final long time = leftTime;
            App.retrofit.create(DollService.class).getSmallBajiInfo().enqueue(new Tcallback<BaseEntity<NoviceHoldMachine>>() {
                @Override
                public void onCallback(BaseEntity<NoviceHoldMachine> entity, int code) {
                    if (code > 0) {
                        noviceMachine = entity.data;
                    }
                    if (noviceMachine == null) {
                        noviceMachine = new NoviceHoldMachine();
                    }
                    showSmallBajiDialog(time);
                }
            }.acceptNullData(true));
        } else if (!TextUtils.isEmpty(noviceMachine.productId)) {
            // One small baji dialog at a time. Opening one starts a fresh step log with 1 and sets
            // BAJI.
            if (smallBajiDialog == null) {
                startTimeMillis = System.currentTimeMillis();
                MyContext.bajiRecord.clear();
                MyContext.bajiRecord.add(1);
                gameState.setStatus(GameState.GameStatus.BAJI);
                noviceMachine.machineId = infos.roomInfo.machineId;
                smallBajiDialog = SmallBajiDialog.newInstance(noviceMachine);
                noviceMachine.isEndTime = false;
                smallBajiDialog.setPaySuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
                smallBajiDialog.setTime(leftTime).setDoCloseThingListener(new SmallBajiDialog.doCloseThingListener() {
                    @Override
                    public void handleClose() {
                        smallBajiDialog = null;
                    }
                }).showAllowingLoss(getChildFragmentManager(), "smallBaji");
                bajiQueryState.setValue(Boolean.TRUE);
            } else {
                bajiResultInfo.shouldWait = false;
            }
        } else {
            startBajiGame(leftTime);
        }
    }

    /**
     * Start error codes are kept in gameState.error until a follow-up dialog closes.
     */
    private void resetGameError(DialogInterface dialog) {
        gameState.error = 0;
    }

    private void startPlayback() {
        // The host rewrite runs first, so gameSid already points at the replacement address.
        replaceRtmpDns();
        if (infos == null) return;
        if (TextUtils.isEmpty(infos.roomInfo.sid1)) return;
        // While this user is in a round the game stream is preferred, falling back to sid1 when it
        // is empty. A room without sid1 plays nothing.
        String sid = infos.isGaming() ? infos.roomInfo.gameSid : infos.roomInfo.sid1;
        if (TextUtils.isEmpty(sid)) {
            sid = infos.roomInfo.sid1;
        }
        // An active stream is stopped before the new one starts.
        if (livePlayer.isPlaying() == 1) {
            livePlayer.stopPlay();
        }
        livePlayer.startLivePlay(sid);
    }

    /**
     * True shows llBottom1 and false shows rlBottom2. The start IQ passes false and idle or
     * watching states pass true. For layout type 0 on a small screen, true anchors clBottom under
     * spaceVideoBottom with bias 0.2 and false under ivSwitch with bias 0.
     */
    private void updateBottomLayout(boolean isPlaying) {
        setFullScreen(isPlaying);
        if (isPlaying) {
            show(llBottom1);
            hide(rlBottom2);
        } else {
            show(rlBottom2);
            hide(llBottom1);
        }

        if (infos.roomInfo.videoType == 0 && gameState.screenType == GameState.ScreenType.SMALL) {
            ConstraintLayout.LayoutParams clBottomLp = (ConstraintLayout.LayoutParams) clBottom.getLayoutParams();
            if (isPlaying) {
                clBottomLp.topToBottom = spaceVideoBottom.getId();
                clBottomLp.verticalBias = 0.2f;
            } else {
                clBottomLp.topToBottom = ivSwitch.getId();
                clBottomLp.verticalBias = 0f;
            }
        }
    }

    /**
     * Order matters: status IDLE, EventBus registration, the player before startPlayback, sound
     * settings before any sound, then the room views and their requests, the touch listeners for
     * the five controls, and finally the ping loop. onActivityCreated calls it after the views are
     * bound.
     */
    private void initData() {
        gameState.setStatus(GameState.GameStatus.IDLE);
        hasReceiveBajiIq = false;
        LogUtil.e("--时间-222---"+System.currentTimeMillis());
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initLivePlayer();
        initSoundSettings();
        startPlayback();
        initRoomViews();
        ivLeft.setOnTouchListener(this);
        ivBottom.setOnTouchListener(this);
        ivRight.setOnTouchListener(this);
        ivUp.setOnTouchListener(this);
        ivGo.setOnTouchListener(this);

        triggerRefresh();
    }

    /**
     * Resets the style flag and marks the round as continuing, then starts again. The restart
     * delay is the dialog button's remaining time, or 10 when the caller is not a
     * SuccessFailNewDialog.
     */
    private void continueNextRound(DialogFragment dialog) {
        hasChosenDoll = false;
        LogService.writeLog(App.mContext, "继续游戏下一局");
        gameContinuing = true;
        long nextGameLeftTime = 10L;
        // The start reply dismisses the dialog; the next result gets a dialog of its own.
        clickRightBtnDialog = dialog.getDialog();
        resultDialog = null;
        if (dialog instanceof SuccessFailNewDialog) {
            nextGameLeftTime = ((SuccessFailNewDialog) dialog).getButtonLeftTime();
        }
        startGame(nextGameLeftTime);
    }

    /**
     * When compliance info exists and the gap since the stored time has passed, a prompt appears
     * before starting. While the per-type first flag is true, LiveRoomPromptDialog is shown and
     * its right button stores the time and starts. Otherwise the image dialog is shown, the time
     * is stored now, and its confirm starts. With no prompt due the round starts directly with the
     * tap sound.
     */
    private void showComplianceDialog() {
        String lastTime = MMKV.defaultMMKV().decodeString(App.myAccount.data.userId + "liveRoom" + infos.roomInfo.catchType, "");
        EnterRoomInfo.ComplianceInfo compliance = infos.roomInfo.complianceInfo;
        LogUtil.dx("合规弹窗提醒：lastTime = " + lastTime);
        if (compliance != null && TransitionTime.needShowAct(lastTime, compliance.frequency, 2)) {
            boolean first = MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "_first_liveRoom_" + infos.roomInfo.catchType, true);
            LogUtil.dx("合规弹窗提醒：首次 = " + first);
            if (first) {
                LiveRoomPromptDialog dialog = LiveRoomPromptDialog.newInstance(infos.roomInfo);
                dialog.setOnButtonClickListener((type, data) -> onLiveRoomDialogResult(type, data));
                dialog.showAllowingLoss(getChildFragmentManager(), "");
            } else {
                MessageDialog.newLiveRoom(compliance.popePic).setOnClickListener(view -> onCancelClick(view)).showAllowingLoss(getChildFragmentManager(), "");
                MMKV.defaultMMKV().encode(App.myAccount.data.userId + "liveRoom" + infos.roomInfo.catchType, System.currentTimeMillis() / 1000 + "");
            }
        } else {
            tryStartGame();
            playSoundEffect(0);
        }
    }


    private void scheduleRestart(long delayMs) {
        // The runner calls checkPlayingRunnable after delayMs, which resends the start IQ if the
        // round still has not begun.
        App.restartGameRunner.addTask(checkPlayingRunnable, delayMs);
    }

    private void updateAnnounceLayout() {
        final int lineCount = tvAnnounce.getTextView().getLineCount();
        // Only three or more lines show the expand arrow and its press area. One or two lines hide
        // both.
        if (lineCount <= 1) {
            hide(ivAddressButton, ivAddressPress);
        } else if (lineCount == 2) {
            hide(ivAddressButton, ivAddressPress);
        } else {
            show(ivAddressButton, ivAddressPress);
        }

        // The address notice shows only outside a round.
        setAddressVisible(!gameState.isPlaying());
    }

    private void toggleVideoPause(boolean isPause) {
        if (isPause) {
            livePlayer.pauseVideo();
        } else if (isStarted) {
            livePlayer.resumeVideo();
            isImConnected = false;
        }
    }

    /**
     * The clock's max is the full call time and it starts from the time left. When it finishes
     * resetCallLeftTime sets that time to 0.
     */
    private void startSettleCountdown() {
        settleClock.setMax(roomInfo.callLimitTime);
        settleClock.setLeftSecs(roomInfo.callLeftTime);
        settleClock.setTimeFinishListener(() -> resetCallLeftTime());
        settleClock.start();
    }

    /**
     * Only video type 3 changes. A small screen fills the height with no ratio and hides
     * ivDianpian. Any other screen uses a 9:16 ratio and shows it.
     */
    private void updateVideoLayout() {
        if (infos.roomInfo.videoType == 3) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) txVideoView.getLayoutParams();
            if (MyContext.gameState.screenType == GameState.ScreenType.SMALL) {
                lp.matchConstraintPercentHeight = 1;
                lp.dimensionRatio = null;
                hide(ivDianpian);
            } else {
                lp.matchConstraintPercentHeight = 0;
                lp.dimensionRatio = "9:16";
                show(ivDianpian);
            }
        }
    }

    private void cancelRestartTask() {
        // Removes only this runnable, unlike cancelRestartGame, which clears the whole runner.
        App.restartGameRunner.removeTask(checkPlayingRunnable);
    }

    /**
     * MsgEvent 2054 sets it while a result dialog exists. continueNextRound and onClickLeftBtn
     * clear it.
     */
    private boolean hasChosenDoll;

    private void switchLiveStream(boolean isPlaying) {
        // True plays the game stream and false the default sid1 stream.
        livePlayer.stopPlay();
        livePlayer.startLivePlay(isPlaying ? infos.roomInfo.gameSid : infos.roomInfo.sid1);
    }

    /**
     * Used when a user returns with autoStart. It restores the flow for logs, starts again with
     * the user's leftTime as the restart delay, and logs type 24.
     */
    private void initUserFlow() {
        EnterRoomInfo.RoomUser user = infos.user;
        cacheLogFlow = user.flow;
        startGame(user.leftTime);
        sendGameLog(24, "");
    }

    private void onBajiQueryResult(Boolean result) {
        // Only true acts. It clears shouldWait first so the query call below is not swallowed.
        if (result) {
            LogUtil.d("Query0");
            bajiQueryState.removeObservers(this);
            bajiResultInfo.shouldWait = false;
            showBajiQueryDialog(-1);
        }
    }

    private void replaceRtmpDns() {
        // Both the host and its replacement must be configured; only a present gameSid is
        // rewritten.
        if (infos == null || TextUtils.isEmpty(infos.roomInfo.gameSid)
                || TextUtils.isEmpty(AppConfig.RTMP_DNS) || TextUtils.isEmpty(AppConfig.RTMP_IP_ADDRESS))
            return;
        // Only the host part is replaced and the rest of the stream address stays the same.
        infos.roomInfo.gameSid = infos.roomInfo.gameSid.replace(AppConfig.RTMP_DNS, AppConfig.RTMP_IP_ADDRESS);
    }

    /**
     * Free-play rooms only. A negative limit is clamped to 0. For example limit 2 with 3 in the
     * queue shows "免费2次/前面3人", and an empty queue shows "免费玩/2次".
     */
    private void updateCatchCount(int queueCount) {
        if (roomInfo.dollType == 2) {
            roomInfo.trialLimitNum = Math.max(0, roomInfo.trialLimitNum);
            if (queueCount > 0) {
                tvCatchCount.setText(String.format("免费%d次/前面%d人", roomInfo.trialLimitNum, queueCount));
            } else {
                tvCatchCount.setText(String.format("免费玩/%d次", roomInfo.trialLimitNum));
            }
        }
    }

    /**
     * Stores the reward in infos, shows the guarantee banner in place of the baojia bar, and
     * restarts the countdown from leftTime seconds. When the countdown ends the banner is hidden.
     */
    private void showGuaranteedReward(BasicRewardEntity data) {
        infos.user.guaranteed = data;
        show(baodiFrame);
        hide(baojiaFrame);
        cancelCountDown();
        int leftCount = data.leftCatch;
        if (leftCount > 0) {
            tvBaodi.setText(Html.fromHtml(App.mContext.getString(R.string.qv, leftCount)));
        }
        // leftTime is in seconds, so 3725 runs for 3725000 ms with one tick per second.
        countDownTimer = new CountDownTimer(data.leftTime * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // totalSeconds holds whole seconds. For example, 3725 gives hour 1, minute 2 and
                // second 5, shown as "1:02:05".
                long totalSeconds = millisUntilFinished / 1000;
                long hour = (totalSeconds / 3600);
                long minute = (totalSeconds % 3600) / 60;
                long second = (totalSeconds % 3600) % 60 % 60;
                tvBaodiTime.setText(String.format("%d:%02d:%02d结束", hour, minute, second));
            }

            @Override
            public void onFinish() {
                hide(baodiFrame);
            }
        };
        countDownTimer.start();
    }


    /**
     * Only the five movement and catch commands are logged. ButtonRelease maps to an empty name
     * and is skipped.
     */
    private void logGameCommand(String cmd) {
        String command;
        switch (cmd) {
            case "Catch":
                command = "下抓";
                break;
            case "MoveDown":
                command = "下移";
                break;
            case "MoveLeft":
                command = "左移";
                break;
            case "MoveRight":
                command = "右移";
                break;
            case "MoveUp":
                command = "上移";
                break;
            default:
                command = "";
                break;
        }
        if (!TextUtils.isEmpty(command)) {
            LogService.writeLog(App.mContext, "游戏指令" + ":" + command);
        }
    }

    /**
     * gameState.gameInfo must already exist. The flow becomes the key that control,
     * queryGameResult and both IQ handlers compare against, and it is also cached for logs.
     */
    private void updateGameFlow(String flow) {
        WaWaListInfo gameInfo = gameState.gameInfo;
        gameInfo.flow = flow;
        cacheLogFlow = flow;
        gameInfo.roomId = roomInfo.roomId;
        gameInfo.dollId = roomInfo.dollId;
        gameInfo.machineId = roomInfo.machineId;
        gameState.setFlowKey(gameInfo, flow);
    }

    /**
     * Shows the guide when no row exists or playShow is 0, no round is running and the fragment is
     * added, and only when both guide images are set. The row is saved even without images, so the
     * guide is not checked again for this play type.
     */
    private void showPlayRoomGuide() {
        PlayGuide guideInfo = AppDatabase.getInstance(getContext()).playGuideDao()
                .getUserPlayRoom(Account.curUid(), playType.playTypeId);
        if ((guideInfo == null || guideInfo.playShow == 0) && !gameState.isPlaying() && isAdded()) {
            if (playType != null && !TextUtils.isEmpty(playType.bigGuideImg) && !TextUtils.isEmpty(playType.smallGuideImg)) {
                PlayRoomGuideDialog dialog = PlayRoomGuideDialog.newInstance(playType);
                dialog.showAllowingLoss(getChildFragmentManager(), null);
            }
            savePlayGuide(guideInfo);
        }
    }
    private ImageView ivOverlay;
    /**
     * Set by the fail dialog's left button. If reqBaodiData then finds no guarantee data, the
     * catch-fail ad is shown instead.
     */
    private boolean hasPendingRestart;
    private boolean hadShowNoviceGuide;
    private boolean hadShowGameStart;
    /**
     * While true, tryStartGame only shows a toast.
     */
    private boolean playLocked;
    /**
     * Result re-queries made for the current catch. finishCatch resets it to 0 and queryGameResult
     * stops at 20.
     */
    private int catchCount;

    /** 抓取失败后的房间弹窗广告 */
    private void reqCatchFailAd() {
        App.retrofit.create(DollService.class).reqAdService2("lm", AdLiteral.Position.Room.ordinal(), AdLiteral.Scene.CatchFail.ordinal(), infos.roomInfo.roomId, infos.roomInfo.dollId).enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
            @Override
            public void onCallback(BaseEntity<AdServiceInfo> t, int i) {
                if (i > 0) {
                    List<AdServiceInfo.AdServiceInnerInfo> popUpList = t.data.popUpList;

                    if (popUpList != null && !popUpList.isEmpty()) {
                        // Only the first pop-up entry is shown, under the tag roomAd.
                        AddWxWelfareDialog.newInstance(popUpList.get(0)).showAllowingLoss(getChildFragmentManager(), "roomAd");
                    }
                }
            }
        });
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Keeps the first three viewers and adds a placeholder whose avatar is "-1" and whose nickname
     * is the total count. For example 5 viewers with an audience of 12 becomes three users plus
     * "12". An empty reply leaves the previous row.
     */
    private void reqAudienceList() {
        App.retrofit.create(DollService.class).reqAudienceList(infos.roomInfo.roomId).enqueue(new Tcallback<BaseEntity<AudienceBaseInfo>>() {
            @Override
            public void onCallback(BaseEntity<AudienceBaseInfo> t, int i) {
                if (i > 0) {
                    AudienceBaseInfo data = t.data;
                    int audience = data.getAudience();
                    List<AudienceBaseInfo.AudienceUser> list = data.getList();
                    if (list != null && !list.isEmpty()) {
                        audienceUsers.clear();
                        if (list.size() >= 3) {
                            audienceUsers.addAll(list.subList(0, 3));
                        } else {
                            audienceUsers.addAll(list);
                        }
                        // 末尾的占位项用来显示观众总数
                        AudienceBaseInfo.AudienceUser user = new AudienceBaseInfo.AudienceUser();
                        user.setAvatar("-1");
                        // Without room info the placeholder has no count.
                        if (roomInfo != null) {
                            user.setNickName("" + audience);
                        }
                        audienceUsers.add(user);
                        audienceAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /** 加载小巴机可选商品列表 */
    private void loadBajiItems() {
        App.retrofit.create(DollService.class).reqBajiItem().enqueue(new Tcallback<BaseEntity<HoldMachineInfo>>() {
            @Override
            public void onCallback(BaseEntity<HoldMachineInfo> t, int i) {
                if (i > 0) {
                    purchaseList = t.data.list;
                }
            }
        });
    }

    /**
     * Sets the start button image. True means the start state: a new user who has never started
     * gets the other art and the tip, everyone else the normal art. False means the watching art.
     * Each case has one variant for layout type 0 and one for the rest, and the queue text is
     * reset to 0.
     */
    private void refreshCatchDollImage(boolean isNewFace) {
        if (isNewFace) {
            if (APPUtils.isNewUser()) {
                if (MMKV.defaultMMKV().decodeBool("new_user_is_has_start_game" + Account.curUid(), false)) {
                    if (infos.roomInfo.videoType == 0) {
                        rlCatchDoll.setImageResource(R.drawable.fc);
                    } else {
                        rlCatchDoll.setImageResource(R.drawable.fd);
                    }

                    hide(ivNewUserTip);
                } else {
                    if (infos.roomInfo.videoType == 0) {
                        rlCatchDoll.setImageResource(R.drawable.fe);
                    } else {
                        rlCatchDoll.setImageResource(R.drawable.ff);
                    }

                    show(ivNewUserTip);
                }

            } else {
                if (infos.roomInfo.videoType == 0) {
                    rlCatchDoll.setImageResource(R.drawable.fc);
                } else {
                    rlCatchDoll.setImageResource(R.drawable.fd);
                }

                hide(ivNewUserTip);
            }
        } else {
            if (infos.roomInfo.videoType == 0) {
                rlCatchDoll.setImageResource(R.drawable.xn);
            } else {
                rlCatchDoll.setImageResource(R.drawable.xo);
            }
        }

        showCatchCount("0");
    }

    private void showChooseDollDialog(View v) {
        // Opened with the last catch id so the chosen style applies to that catch.
        ChooseDollDialog.newInstance(true, catchId, roomInfo).showAllowingLoss(getChildFragmentManager(), null);
    }

    /**
     * A null flow falls back to the stored key, and "0" means the round has ended. The first query
     * runs 10 s after the catch. A failed or negative result re-posts msgQueryResult every 3 s, up
     * to 20 more tries, about 70 s in all.
     */
    private void queryGameResult(String flow) {
        if (TextUtils.isEmpty(flow)) flow = gameState.getFlowKey(gameState.gameInfo);
        if (gameState == null || TextUtils.isEmpty(flow)) return;
        if (TextUtils.equals(flow, "0")) {
            LogUtil.dx("当前这一局已经结束了,无需查询结果");
            return;
        }

        final String currFlow = flow;
        App.retrofit.create(DollService.class).reqGameResult(flow).enqueue(
                new Tcallback<BaseEntity<ResultInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<ResultInfo> t, int i) {
                        if (null == t) {
                            return;
                        }

                        if (i > 0 && t.data.result >= 0) {
                            LogService.writeLog(WaWaFragment.this.getContext(), "---finalFlow---" + currFlow);
                            // The result is built only when the current game's flow key still
                            // equals the flow this request was made for. That keeps a late reply
                            // for an older round from being shown as the current one.
                            if (currFlow.equals(gameState.getFlowKey(gameState.gameInfo))) {
                                GameResultIq gameResultIq = new GameResultIq();
                                gameResultIq.flow = currFlow;

                                gameResultIq.hit = new GameResultIq.Hit();

                                gameResultIq.hit.dollname = infos.roomInfo.name;
                                gameResultIq.hit.nick = App.myAccount.data.nick;
                                gameResultIq.hit.avatar = App.myAccount.data.avatar;
                                gameResultIq.hit.userid = App.myAccount.data.userId;
                                // A result above 0 is a win. The trading catch is 2 for a win and
                                // 1 when result is 2.
                                gameResultIq.hit.ret = t.data.result > 0;
                                gameResultIq.hit.roomid = infos.roomInfo.roomId;
                                gameResultIq.hit.roomFirstCaught = t.data.roomFirstCatch;
                                gameResultIq.hit.dollId = infos.roomInfo.dollId;
                                gameResultIq.hit.postage = t.data.postage; // 邮费
                                gameResultIq.hit.closeCode = t.data.closeCode;
                                gameResultIq.hit.resultCode = t.data.resultCode;
                                gameResultIq.hit.catchType = t.data.catchType;

                                gameResultIq.guaranteeCatch = new GuaranteeCatch();
                                gameResultIq.guaranteeCatch.currentTradingValue = 0;
                                gameResultIq.guaranteeCatch.totalTradingValue = 0;

                                GuaranteeCatch cur = gameResultIq.guaranteeCatch;
                                gameResultIq.stage = t.data.stage;
                                gameResultIq.lotteryResultInfo = t.data.lotteryOpenVo;

                                if (gameResultIq.hit.ret) {
                                    cur.tradingCatch = 2;
                                    if (t.data.result == 2) {
                                        cur.tradingCatch = 1;
                                    }
                                }

                                // Without guarantee data leftCatch and leftTime stay 0.
                                if (t.data.guarantee != null) {
                                    cur.leftCatch = t.data.guarantee.leftCatch;
                                    cur.leftTime = t.data.guarantee.leftTime;
                                }
                                gameResultIq.leftTime = t.data.leftTime;

                                gameResultIq.hit.awards = t.data.gameTrialAward;

                                // Goes through the same handler as a pushed result, so the room,
                                // user, flow and status checks apply here too.
                                onEventMainThread(gameResultIq);
                            }
                        } else {
                            // 结果未出,最多重试20次
                            if (catchCount++ < 20)
                                handler.sendEmptyMessageDelayed(msgQueryResult, 3000L);
                        }
                    }
                }.showToast(false).setExtra(currFlow)
        );
    }

    /** 请求房间内的浮窗广告 */
    private void reqAdService() {
        App.retrofit.create(DollService.class).reqAdService2("lm", AdLiteral.Position.Room.ordinal(), AdLiteral.Scene.Page.ordinal(), infos.roomInfo.roomId, infos.roomInfo.dollId).enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
            @Override
            public void onCallback(BaseEntity<AdServiceInfo> t, int i) {
                if (i > 0) {
                    List<AdServiceInfo.AdServiceInnerInfo> floatList = t.data.floatList;

                    if (floatList != null && !floatList.isEmpty()) {
                        // Only the first floating ad is used. An empty list hides the banner.
                        adInfo = floatList.get(0);

                        show(clWelfare);
                        ImageUtil.loadInto(WaWaFragment.this, adInfo.adImage, ivWelfare);
                        tvWelfareTop.setText(adInfo.topTitle);
                        tvWelfareBottom.setText(adInfo.topSubtitle);
                    } else {
                        hide(clWelfare);
                    }
                }
            }
        });
    }

    /** 停止自动重新开始游戏 */
    private void cancelRestartGame() {
        // Clears every task in the shared runner, not just checkPlayingRunnable, and hides the
        // spinner.
        App.restartGameRunner.clear();
        setLoading(false, 0L);
    }

    /** 开奖并显示结果弹窗 */
    private void openLottery(final int type) {
        App.retrofit.create(DollService.class).openLottery(infos.roomInfo.dollId).enqueue(
                new Tcallback<BaseEntity<LotteryResultInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<LotteryResultInfo> t, int i) {
                        if (i > 0) {
                            // The lottery result dialog gets 10 seconds.
                            showFsResultDialog(t.data, 10, type);
                        }
                    }
                });
    }

    /**
     * Dismiss listeners are removed before each dismiss so their callbacks do not run. Fragments
     * still tagged "success" or "fail" are then removed too, which covers dialogs shown under
     * those tags but no longer held in a field.
     */
    private void dismissResultDialogs() {
        if (resultDialog != null) {
            resultDialog.setOnDismissListening(null);
            resultDialog.dismissAllowingStateLoss();
            resultDialog = null;
        }
        if (failDialog != null) {
            failDialog.setOnDismissListening(null);
            failDialog.dismissAllowingStateLoss();
            failDialog = null;
        }
        if (messageDialog != null) {
            messageDialog.getDialog().setOnDismissListener(null);
            messageDialog.getDialog().cancel();
            messageDialog = null;
        }
        Fragment successDialog = getChildFragmentManager().findFragmentByTag("success");
        if (successDialog != null) {
            getChildFragmentManager().beginTransaction().remove(successDialog).commitAllowingStateLoss();
            LogUtil.dx("successDialog再次移除一遍");
        }
        Fragment failDialog = getChildFragmentManager().findFragmentByTag("fail");
        if (failDialog != null) {
            getChildFragmentManager().beginTransaction().remove(failDialog).commitAllowingStateLoss();
            LogUtil.dx("failDialog再次移除一遍");
        }
    }

    private void onChooseDollDismiss(DialogInterface dialog) {
        // Nulling the field lets onClickLeftBtn prompt for a style again.
        chooseDollDialog = null;
    }

    private void triggerRefresh() {
        // Starting only when no ping is queued keeps repeated calls from running parallel loops.
        if (!handler.hasMessages(msgPing)) {
            handler.sendEmptyMessage(msgPing);
        }
    }

    /**
     * Built once with the rule text from switchData. measure(0, 0) sizes the content before it is
     * first shown. It opens 5 dp below baojiaFrame and closes on an outside touch.
     */
    private void showGuaranteedRulePopup() {
        if (guaranteeRulePopup == null) {

            View popview = LayoutInflater.from(App.mContext).inflate(R.layout.o5, null, false);
            TextView tvDesc = popview.findViewById(R.id.aho);
            tvDesc.setText(App.myAccount.data.switchData.guaranteedWinRuleDesc);
            guaranteeRulePopup = new PopupWindow(popview, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
            guaranteeRulePopup.setBackgroundDrawable(new ColorDrawable());
            guaranteeRulePopup.setOutsideTouchable(true);
            guaranteeRulePopup.setFocusable(true);
            View contentView = guaranteeRulePopup.getContentView();
            contentView.measure(0, 0);
        }
        guaranteeRulePopup.showAsDropDown(baojiaFrame, 0, DensityUtil.dip2px(App.mContext, 5.0F));
    }

    private void reqPlayType() {
        App.retrofit.create(DollService.class).reqPlayType(infos.roomInfo.roomId).enqueue(new Tcallback<BaseEntity<PlayTypeEntity>>() {
            @Override
            public void onCallback(BaseEntity<PlayTypeEntity> t, int i) {
                if (i > 0) {
                    // The guide check needs playType, so it runs only after this succeeds.
                    playType = t.data;
                    runOnDiskIO();
                }
            }
        });
    }

    /**
     * Showing arms checkPlayingRunnable after delay and shows the spinner. Hiding removes that
     * runnable and the spinner.
     */
    private void setLoading(boolean show, long delay) {
        if (show) {
            scheduleRestart(delay);

            ((BaseActivity) activity).showLoadingProgress();

        } else {
            cancelRestartTask();

            ((BaseActivity) activity).dismissLoadingProgress();
        }
    }

    private void onCloseClicked(View v) {
        // The give-up reply is not awaited before the activity finishes.
        giveUpDirectly();
        activity.finish();
    }

    private void loadNoviceMachine() {
        App.retrofit.create(DollService.class).getSmallBajiInfo().enqueue(new Tcallback<BaseEntity<NoviceHoldMachine>>() {
            @Override
            public void onCallback(BaseEntity<NoviceHoldMachine> t, int i) {
                if (i > 0) {
                    // A failed request leaves the previous value. showSmallBajiDialog fetches
                    // again when the value is null.
                    noviceMachine = t.data;
                }
            }
        }.acceptNullData(true));
    }

    private void clearLocalGame() {
        gameState.clearLocalGameInfo();
    }

    /**
     * The guide flag is cleared and the room is reloaded. Replies with video type 1 or 2 are not
     * applied. Code 1317 is passed to setIgnoreCode and then handled here with the reservation
     * dialog and MsgEvent 2037.
     */
    private void reqEnterRoom() {
        MMKV.defaultMMKV().encode("is_show_guide", false);
        List<Integer> ignoreCodes = new ArrayList<>();
        ignoreCodes.add(1317);
        App.retrofit.create(DollService.class).reqEnterRoom(infos.roomInfo.dollId, infos.roomInfo.roomId).enqueue(new Tcallback<BaseEntity<EnterRoomInfo>>() {
            @Override
            public void onCallback(BaseEntity<EnterRoomInfo> t, int i) {
                if (i > 0) {
                    EnterRoomInfo data = t.data;
                    if (data.roomInfo.videoType != 1 && data.roomInfo.videoType != 2) {
                        boolean isFromCatch = infos.isFromCatch;
                        infos = data;
                        infos.isFromCatch = isFromCatch;
                        showEnterRoom();
                    }
                } else if (t != null && t.code == 1317) {
                    ((BaseActivity) activity).showReserveCannotPlayDialog(null, true, true);
                    EventBus.getDefault().post(MsgEvent.obtain(2037));
                }
            }
        }.setIgnoreCode(ignoreCodes));
    }

    /**
     * The lock shows a toast. A 1 s fast-click guard follows. Starting needs the IDLE status and a
     * completed first entry, and another user's round gives a toast. The restart delay is 10.
     */
    private void tryStartGame() {
        if (playLocked) {
            if (isAdded()) {
                ToastUtil.show(App.mContext.getString(R.string.mp));
            }
            return;
        }
        if (!NoFastClickUtils.isFastClickNoDelay(1000)) {
            if (gameState.isIdle()) {
                if (canStartGame) {
                    hasPendingRestart = false;
                    ((BaseActivity) activity).showLoadingProgress();
                    startGame(10L);
                    APPUtils.reportEvent("room_play");
                }
            } else {
                ToastUtil.show("对方下机后才可以上机哦~");
            }
        }
    }

    private void startChangedDoll(GameStartSendIq iq, GameStartQuery query, View v) {
        // Opens the same room with the replacement doll and autoStart.
        WaWaListInfo info = new WaWaListInfo();
        info.setRoomId(iq.roomid);
        info.setDollId(query.changeDollId);
        info.autoStart = true;
        WaWaLiveRoomActivity.start(activity, info);
    }

    /**
     * The quick-pay list is always refreshed with mode 0. Then, outside a round, the quick charge
     * prompt is offered when the balance is below the price. The flag is written only after a
     * non-empty list comes back, so a failed request leaves the prompt available.
     */
    private void loadQuickPay() {
        App.retrofit.create(DollService.class).requestQuickPay(0).enqueue(new Tcallback<BaseEntity<QuickPayInfo>>() {
            @Override
            public void onCallback(BaseEntity<QuickPayInfo> t, int i) {
                if (i > 0 && t.data.fastAmountPriceVo != null) {
                    quickPayList = t.data.fastAmountPriceVo.amountPrice;
                }
            }
        });

        // 已经上机则不再弹出快捷充值
        if (gameState.isAtLeast(GameState.GameStatus.PLAY))
            return;

        long now = System.currentTimeMillis();
        String formattedTime = TransitionTime.formatTime(now);

        // The key joins the user id and TransitionTime.formatTime of now, so the prompt shows at
        // most once per formatted time value per user. Integer.parseInt throws if amount or price
        // is not numeric.
        if (MMKV.defaultMMKV().
                decodeBool("wawa_show_quick_charge" + Account.curUid() + formattedTime, true)
                && !TextUtils.isEmpty(App.myAccount.data.amount) && !TextUtils.isEmpty(roomInfo.price) &&
                Integer.parseInt(App.myAccount.data.amount) < Integer.parseInt(roomInfo.price)) {
            App.retrofit.create(DollService.class).requestQuickPay(1).enqueue(new Tcallback<BaseEntity<QuickPayInfo>>() {
                @Override
                public void onCallback(BaseEntity<QuickPayInfo> t, int i) {
                    if (i > 0 && t.data.fastAmountPriceVo != null &&
                            (t.data.fastAmountPriceVo.amountPrice == null ? 0 : t.data.fastAmountPriceVo.amountPrice.size())
                                    > 0) {
                        MMKV.defaultMMKV().encode("wawa_show_quick_charge" + Account.curUid() + formattedTime, false);

                        QuickPayInfo.FastData quickPayData = t.data.fastAmountPriceVo;

                        // Only one prompt stays open: the old one is dismissed before the new one
                        // is shown.
                        if (quickChargeDialog != null) {
                            quickChargeDialog.dismissAllowingStateLoss();
                        }
                        quickChargeDialog = NewQuickChargeDialog.newInstance(quickPayData);
                        quickChargeDialog.showAllowingLoss(getChildFragmentManager(), null);
                    }
                }
            });
        }
    }

    /**
     * The start dialog is closed and nulled here. The coin dialog is only dismissed, and its own
     * listener nulls the field.
     */
    private void closeDialogs() {
        if (bajiStartDialog != null) {
            bajiStartDialog.close();
            bajiStartDialog = null;
        }
        if (coinDialog != null) {
            coinDialog.dismissAllowingStateLoss();
        }
    }
    private boolean isSwitchingRoom;
    private ImageView ivBackground;
    private View tipView;
    private boolean isFirstLoad;
    private boolean isCameraSwitched;
    private boolean isWaiting;
    private boolean isHandled;

    /**
     * The release time and view id are stored before ButtonRelease is sent for the held control.
     */
    private void onTouchRelease(View view) {
        mLastActionTime = SystemClock.elapsedRealtime();
        mLastTouchViewId = view.getId();

        setPressedState(view, MotionEvent.ACTION_UP);

        control("ButtonRelease");
    }

    // Always releases the effect player, whatever is passed in
    private void releaseSoundPlayer(MediaPlayer soundPlayer) {
        effectPlayer.stop();
        effectPlayer.release();
        effectPlayer = null;

    }

    /**
     * tempOrderId is kept. Only the id, the flags and the overlay field are reset.
     */
    private void resetBajiResult() {
        bajiResultInfo.bajiOrderId = null;
        bajiResultInfo.shouldWait = false;
        bajiResultInfo.needRectify = false;

        bajiQueryDialog = null;
    }

    /**
     * Nothing is sent without a flow key. The command goes out as raw XML over IMClient, for
     * example <req>MoveLeft</req> with the current flow. A true return from sendMessage arms the
     * reconnect check.
     */
    public void control(String type) {
        String mFlowKey = gameState.getFlowKey(gameState.gameInfo);
        if (TextUtils.isEmpty(mFlowKey)) {
            LogService.writeLog(App.mContext, "游戏指令flowInfo 为空");
            return;
        }
        // 规则<query></query>
        String iqId = APPUtils.getRandomCharAndNum(8);
        String xml = "<iq id=\"" + iqId + "\" type=\"set\" from=\"" + App
                .myAccount.data.userId + "@mk\" to=\"" + infos.roomInfo
                .machineId + "@doll\" roomid=\"" + infos.roomInfo.roomId
                + "\">\t<query xmlns=\"jabber:iq:doll:operatDoll\">\t\t<req>" + type + "</req>\t\t<flow>" + mFlowKey
                + "</flow>\t</query></iq>";

        boolean result = IMClient.getIns().sendMessage(xml);
        if (result) {
            scheduleImReconnect();
        }

        logGameCommand(type);
    }

    /**
     * CATCHING is set only when a flow key exists. The catch count is reset so the query gets its
     * full 20 retries. The first query is scheduled 10 s later unless the activity is finishing or
     * one is already queued.
     */
    public void finishCatch() {
            if (gameState.gameInfo != null) {
                String flowKey = gameState.getFlowKey(gameState.gameInfo);
                if (!TextUtils.isEmpty(flowKey)) {
                    gameState.setStatus(GameState.GameStatus.CATCHING);
                }
            }

            control("Catch");

            playSoundEffect(1);
        updateBeginText(true);

        catchCount = 0;

        if (!activity.isFinishing() && !handler.hasMessages(msgQueryResult)) {
            handler.sendEmptyMessageDelayed(msgQueryResult, 10000L);
        }
        // When PlayTimer.onFinish is the caller the timer has already ended, and this only clears
        // the field.
        cancelTimer();
    }

    /**
     * Runs after a give-up reply. It does nothing beyond the flags if a round still reports
     * playing. Queued viewers (subscribeNum > 0) get WATCH and the watching art, others IDLE and
     * the start art. The rank dialog appears only when a flow was cached and a rank above 0 came
     * back. A one-time put-doll (2) is cleared.
     */
    public void handleComeAgain(GiveUpKeepEntity entity) {
        hasReceiveBajiIq = false;

        gameState.antiPlaying = false;
        if (gameState.isPlaying()) return;

        isFirstLoad = false;

        if (roomInfo != null) {
            // The progress bar is hidden as "?" at 50% until the next start reports real values.
            setBaodiProgress("?/" + roomInfo.totalTradingValue, 50);
        }

        if (entity != null) {
            if (entity.subscribeNum > 0) {
                refreshCatchDollImage(false);
                gameState.setStatus(GameState.GameStatus.WATCH);
            } else {
                refreshCatchDollImage(true);
                gameState.setStatus(GameState.GameStatus.IDLE);
            }
            if (!TextUtils.isEmpty(cacheLogFlow)) {
                GiveUpKeepEntity.RankChange rankChange = entity.rankChange;
                if (rankChange != null && rankChange.currentRank > 0) {
                    DialogUtils.showRankUpOrDownDialog(activity, rankChange, entity.updateTime);
                }
            }
        }

        updateBottomLayout(true);

        setPlayPeopleVisible(false);

        if (roomInfo.isPutDoll == 2) {
            roomInfo.isPutDoll = 0;
        }

        refreshSettleView(false, false);
    }

    /**
     * Called from onStop. onStart creates a new music player if music is on.
     */
    public void handleMusicRelease() {
        if (bgmPlayer != null) {
            bgmPlayer.stop();
            bgmPlayer.release();
            bgmPlayer = null;
        }

        if (effectPlayer != null) {
            effectPlayer.stop();
            effectPlayer.release();
            effectPlayer = null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // Views are bound in onCreateView by this point, so initData can touch them.
        initData();
    }

    @OnClick({R.id.ck, R.id.cm, R.id.h5, R.id.hd, R.id.p6, R.id.p8, R.id.ql, R.id.qq, R.id.r7, R.id.su,
            R.id.tc, R.id.tr, R.id.uj, R.id.vf, R.id.w8, R.id.a6_, R.id.a77, R.id.ah_, R.id.aoy, R.id.iv_coin})
    @Optional
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // Does nothing during a round. Otherwise it reopens a closed chat and flips
            // hasStarted.
            case R.id.a77:
                if (gameState.isPlaying()) {
                    return;
                }
                if (isChatClose) {
                    showChat(new SoftBean(isChatClose));
                }

                hasStarted = !hasStarted;
                break;
            case R.id.a6_: //直接开始游戏按钮
                LogUtil.dx("点击开始游戏按钮");
                // The start button goes through the compliance prompt, which calls tryStartGame
                // when nothing is due.
                showComplianceDialog();
                break;
            case R.id.hd:
                AdServiceInfo.AdServiceInnerInfo adInfo = this.adInfo;
                if (adInfo == null) return;
                APPUtils.dealUrl(activity, adInfo.link);
                break;
            case R.id.ql:
                if (gameState.isPlaying()) return;
                if (roomInfo == null) return;

                if (roomInfo.catchType == 6) {
                    FanShangDialog.newInstance(roomInfo, 0)
                            .showAllowingLoss(getChildFragmentManager(), null);
                } else {
                    if (roomInfo.isMix == 1 && roomInfo.roomAutoSelect == 0) {
                        ChooseDollDialog.newInstance(false, null, roomInfo).show(getChildFragmentManager(), null);
                    } else {
                        DollsTabDialog.newInstance(infos).showAllowingLoss(getChildFragmentManager(), null);
                    }
                }
                break;
            case R.id.qq: //切换摄像头
                playSoundEffect(0);
                // Each tap switches between sid2 and the default stream. The default is the game
                // stream during a round and sid1 otherwise.
                isCameraSwitched = !isCameraSwitched;
                livePlayer.stopPlay();
                if (isCameraSwitched) {
                    livePlayer.startLivePlay(infos.roomInfo.sid2);
                } else {
                    // 默认摄像头
                    livePlayer.startLivePlay(gameState.isPlaying() ? infos.roomInfo.gameSid : infos.roomInfo.sid1);
                }

                ivCamera.setActivated(!ivCamera.isActivated());
                if (AppConfig.ENABLE_DATA_DOT) {
                    MobclickAgent.onEvent(getContext(), "live_camera");
                }
                break;
            case R.id.h5:
                // While the settle clock is counting, a tap does nothing.
                if (settleClock.isCounting()) return;
                showPutDollDialog();
                break;
            case R.id.vf: //下一房间
                // isSwitchingRoom guards against a second request while one is in flight. It is reset
                // only on failure, because success opens another room.
                if (isSwitchingRoom || gameState.isPlaying()) return;
                ((BaseActivity) activity).showLoadingProgress();
                // The flag is raised before the request is sent.
                isSwitchingRoom = true;

                Tcallback<BaseEntity<NextRoomInfo>> callback = new Tcallback<BaseEntity<NextRoomInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<NextRoomInfo> entity, int code) {
                        ((BaseActivity) activity).dismissLoadingProgress();
                        if (code > 0) {
                            WaWaListInfo info = new WaWaListInfo(); // 传递切换房间id
                            info.setRoomId(entity.data.roomId);
                            info.setDollId(entity.data.dollId);
                            info.isFromCatch = true;

                            WaWaLiveRoomActivity.start(activity, info);
                        } else {
                            isSwitchingRoom = false;
                            ToastUtil.show("当前没有可切换的房间！");
                        }
                    }
                };
                App.retrofit.create(DollService.class).goNextRoom(infos.roomInfo.roomId).enqueue(callback);
                break;
            case R.id.tr: //玩法说明按钮
                if (gameState.isPlaying()) return;
                if (roomInfo == null) return;

                if (playType == null || TextUtils.isEmpty(playType.describe)) {
                    ToastUtil.show("该台娃娃机尚未配置玩法说明!");
                    return;
                }

                LivePlayShowDialog livePlayShowDialog = LivePlayShowDialog.newInstance(playType.describe);
                livePlayShowDialog.showAllowingLoss(getChildFragmentManager(), null);
                break;
            case R.id.aoy:
                sendChatMessage();
                break;
            case R.id.su:  //显示隐藏消息列表
                isChatListShown = !isChatListShown;
                rvChat.setVisibility(isChatListShown ? View.VISIBLE : View.GONE);
                ivJiantou.setImageResource(isChatListShown ? R.drawable.yf : R.drawable.ye);
                break;

            case R.id.tc:  //音乐按钮
                // The flag is flipped here, and toggleMusic persists it and starts or stops
                // playback.
                musicOn = !musicOn;
                toggleMusic();

                if (AppConfig.ENABLE_DATA_DOT) {
                    MobclickAgent.onEvent(getContext(), "live_music");
                }

                break;

            case R.id.iv_coin:
            case R.id.ah_:
                if (AppConfig.ENABLE_DATA_DOT) {
                    MobclickAgent.onEvent(getContext(), "live_recharge");
                }

                if (gameState.isPlaying()) {
                    ToastUtil.show("当前正在游戏中...");
                    return;
                }
                startActivity(new Intent(getActivity(), BuyActivity.class));

                break;
            case R.id.w8:
                // Storing false makes later setWelfareVisible(true) calls keep the banner hidden.
                clWelfare.setTag(false);
                setWelfareVisible(false);
                break;

            case R.id.p6:
                clAddress.setTag(false);
                setAddressVisible(false);
                break;

            case R.id.p8:
                ivAddressButton.setSelected(!ivAddressButton.isSelected());

                toggleAnnounce();
                break;

            case R.id.ck:
                if (gameState.isPlaying()) {
                    return;
                }

                showBaoDiDialog(this.infos.user.guaranteed);
                break;
            case R.id.cm:
                showGuaranteedRulePopup();
                break;

            case R.id.r7:
                collectDoll();
                break;
            case R.id.uj:
                if (roomInfo != null && roomInfo.dollType == 2) {
                    ToastUtil.show("体验机器不支持申诉");
                    return;
                }
                // Outside a round this opens the appeal page for the room. During a round
                // gameState.appealedFlow blocks a second appeal for the same flow, and otherwise
                // the catalog is fetched for the dialog.
                String flowKey = gameState.getFlowKey(gameState.gameInfo);
                if (!gameState.isPlaying()) { // 未游戏状态
                    AppealActivity.start(activity, null, infos.roomInfo.roomId);
                    if (AppConfig.ENABLE_DATA_DOT) {
                        MobclickAgent.onEvent(getContext(), "live_appeal");
                    }
                    return;
                }

                if (TextUtils.equals(gameState.appealedFlow, flowKey)) {
                    ToastUtil.show("本局游戏已经申诉过了");
                } else {
                    Tcallback<BaseEntity<NewAppealInfo>> appealCallback = new Tcallback<BaseEntity<NewAppealInfo>>() {
                        @Override
                        public void onCallback(BaseEntity<NewAppealInfo> appeal, int code) {
                            if (code > 0) {
                                appealDialog = AppealDialog.newInstance(flowKey, infos.roomInfo.roomId
                                ).setData(appeal.data.appealCatalog);
                                appealDialog.showAllowingLoss(getChildFragmentManager(), null);
                            }
                        }
                    };

                    App.retrofit.create(DollService.class).reqAppealInfo(flowKey).enqueue(appealCallback);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // Returning to the screen, for example after paying, checks the baji order again.
        showBajiQueryDialog(-1);
    }

    @Override
    public void onStart() {
        super.onStart();

        // isStarted is true only between onStart and onStop.
        isStarted = true;

        // ivMusic selected means music is off, so music restarts only when it is enabled.
        if (!ivMusic.isSelected()) {
            playRandomBgm();
        }

        if (!isStartup) {
            toggleVideoPause(false);
        }

        isStartup = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
        // The video pauses while the screen is hidden, and the media players are released.
        toggleVideoPause(true);

        handleMusicRelease();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LogUtil.d("channel 手势" + event.getAction());
        int action = event.getAction();
        // ACTION_UP and ACTION_CANCEL are consumed here as a button release. Every other action
        // goes to the gesture detector, and controlView remembers which view it came from.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {

            // A release sends ButtonRelease for the held control.
            onTouchRelease(v);

            return true;
        } else {
            controlView = v;
            // Returning the detector's answer, which is true from onDown, keeps the later events
            // of the gesture coming to this view.
            return gestureDetector.onTouchEvent(event);
        }
    }

    /**
     * 主要为了点击后放开时能记录下当前TouchView的id
     */
    private int mLastTouchViewId;
    private long mLastActionTime;

    /**
     * Any Query from IM counts as traffic, so the reconnect check is dropped.
     */
    public void onEventMainThread(Query query) {
        handler.removeMessages(msgReconnectIm);
    }

    @Override
    public void onClickRightBtn(int btnId, Dialog dialog) {
        // The Dialog variant passes an empty DialogFragment. continueNextRound then gets no real
        // dialog and uses the default 10 s delay.
        onClickRightBtn(btnId, new DialogFragment());
    }

    /**
     * Success, first-catch and baojia types fetch the record title and open a share panel, and
     * only when the caller is a SuccessFailNewDialog. Baji begin opens the coin dialog. Mix opens
     * style choice unless a style is already chosen. Every other type continues to the next round.
     */
    @Override
    public void onClickRightBtn(int btnId, DialogFragment dialogFragment) {
        if (btnId != SuccessFailNewDialog.DIALOG_SUCCESS && btnId != SuccessFailNewDialog.DIALOG_ONE_CATCH && btnId != SuccessFailNewDialog.DIALOG_BAOJIA) {
            if (btnId == SuccessFailNewDialog.DIALOG_BAJI_BEGIN) {
                showBajiCoinDialog(0L);
            } else if (btnId == SuccessFailNewDialog.DIALOG_MIX) {
                if (hasChosenDoll) {
                    ToastUtil.show("您已选款成功，无需再次选款");
                } else {
                    chooseDollDialog = ChooseDollDialog.newInstance(true, catchId, roomInfo);
                    chooseDollDialog.setOnDismissListening(di -> onChooseDollDismiss(di));
                    chooseDollDialog.showAllowingLoss(getChildFragmentManager(), null);
                }
            } else {
                continueNextRound(dialogFragment);
            }
        } else if (dialogFragment instanceof SuccessFailNewDialog) {
            App.retrofit.create(DollService.class).reqRecordTitle()
                .enqueue(new Tcallback<BaseEntity<RecordTitleInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<RecordTitleInfo> result, int code) {
                        if (code > 0) {
                            showRecordTitle(result, btnId);
                        }
                    }
                });
        }
    }

    @Override
    public void onClickLeftBtn(int type, DialogFragment dialogFragment) {
        // A machine that has gone offline goes straight to the offline dialog, because
        // applyRoomInfo with no ids picks it.
        if (tvMachineDownTip.getVisibility() == View.VISIBLE) {
            applyRoomInfo(null, null);
            return;
        }

        if (resultDialog != null) {
            if (resultDialog.isClickCommitDoll()) {
                CommitOrderActivity.launch(activity, null, 2);
            } else {
                if (resultDialog.getDialogType() == SuccessFailNewDialog.DIALOG_MIX && chooseDollDialog == null && !hasChosenDoll) {
                    // Rooms with roomSupportSelect 0 ask whether to choose now. Other rooms show a
                    // notice that the choice can be made later.
                    if (roomInfo.roomSupportSelect == 0) {
                        MessageDialog messageDialog = MessageDialog.newInstance();
                        messageDialog.setTitle("放弃选款将分配随机款")
                            .setButton("立即选款", "要随机款")
                            .setOnClickListener(clickView -> ToastUtil.show("选款成功，可前往我的娃娃列表查看"))
                            .setOnCancelListener(cancelButtonView -> showChooseDollDialog(cancelButtonView));
                        messageDialog.showAllowingLoss(getChildFragmentManager(), null);
                    } else {
                        MessageDialog messageDialog = MessageDialog.newInstance();
                        messageDialog.setTitle("还没选好，在过期时间内可以在我的娃娃去继续选款").singleButton().setButton("", "我知道了");
                        messageDialog.showAllowingLoss(getChildFragmentManager(), null);
                    }
                }
            }
        }

        // Every result dialog field and the style flag are reset before the give-up, and the view
        // returns to the default stream.
        hasChosenDoll = false;
        resultDialog = null;
        failDialog = null;
        bajiStartDialog = null;
        switchLiveStream(false);
        giveupGame();

        setAddressVisible(true);
        setWelfareVisible(true);

        show(rvChat);

        // Only the fail dialog marks a pending restart, which reqBaodiData turns into the
        // catch-fail ad.
        if (type == SuccessFailNewDialog.DIALOG_FAIL) {
            hasPendingRestart = true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        MyGestureListener listener = new MyGestureListener();
        // The detector is made before any view exists, so onTouch can use it from the first event.
        gestureDetector = new GestureDetector(activity, listener);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        // gameState is assigned here, before initData and every handler that reads it.
        gameState = MyContext.gameState;
        int layoutId = gameState.screenType == GameState.ScreenType.FULL ? R.layout.hu : R.layout.hs;
        // Any non-zero video type uses layout ht. Type 0 uses hu for a full screen and hs
        // otherwise.
        View view = inflater.inflate(infos.roomInfo.videoType != 0 ? R.layout.ht : layoutId, group, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The listener builds the share views after the first layout and then removes itself.
        view.addOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    public void onDestroy() {
        LogUtil.e("--111--onDestroy----" + toString());
        // releaseResources unregisters from EventBus and stops the player, handlers and media,
        // then the restart task is removed.
        releaseResources();
        cancelRestartTask();
        if (ivBackground != null) {
            ivBackground.setBackgroundResource(0);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.e("--fragmentView--onDestroyView----" + toString());
        // The share card bitmap goes with the view, and the layout listener is removed in case the
        // first layout never came.
        recycleBitmap();
        if (getView() != null) {
            getView().removeOnLayoutChangeListener(layoutChangeListener);
            clearOverlay();
        }
    }

    /**
     * True when the guarantee bar is hidden. For users with status below 3 it also allows the doll
     * preview.
     */
    private boolean isBaojiLocked;

    /**
     * Applies infos to the screen, both on entry and after each reqEnterRoom. It sets the roomInfo
     * alias, shared ids and balance, refreshes viewers, items, coupons and WeChat config, runs the
     * first-entry work, restores the user's state by status, sets up the guarantee bar and player
     * banner, and finally marks the room ready and clears autoStart so an auto-start happens only
     * once.
     */
    public void showEnterRoom() {
        replaceRtmpDns();

        if (infos.isFromCatch) {
            show(ivSwitch);
        } else {
            hide(ivSwitch);
        }
        roomInfo = infos.roomInfo;
        // For example a total of 10 with a keepTipNum of 3 gives a streak threshold of 7.
        App.myAccount.data.switchData.consecutiveCount = roomInfo.totalTradingValue - App.myAccount.data.switchData.keepTipNum;
        App.myAccount.data.amount = infos.user.amount; // 记录进入房间时用户当前剩余金币
        reqAudienceList();

        MyContext.gameState.roomId = roomInfo.roomId; // 刷新gameState roomId, dollId
        MyContext.gameState.dollId = roomInfo.dollId;

        // 刷新微信配置
        APPUtils.reqWxConfig();

        loadBajiItems();

        // 加载用户优惠券
        getUseCoupon();

        // First-entry work: bubble animation, free-play tip, fan shang dialog and chat history.
        if (!canStartGame) {
            if (infos.user.status < 3) {
                if (roomInfo.isGrab == 1) {
                    show(lottieQipao);
                    lottieQipao.playAnimation();
                    // The bubble hides itself when its animation reaches the end.
                    lottieQipao.addAnimatorUpdateListener(animation -> {
                        if (animation.getAnimatedFraction() == 1) {
                            LogUtil.d("---qipao-end-");
                            hide(lottieQipao);
                        }
                    });
                } else {
                    hide(lottieQipao);
                }
                checkFreePlayTrial();

                if (roomInfo.catchType == 6) {
                    FanShangDialog fanShangDialog = FanShangDialog.newInstance(roomInfo, 2);
                    fanShangDialog.showAllowingLoss(getChildFragmentManager(), null);
                }
            }
            // 获取聊天记录，只保留最后三条
            List<String> msgStrings = roomInfo.message;
            if (msgStrings != null && !msgStrings.isEmpty()) {
                // Only the last three messages are kept: with five, the messages at positions 2 to
                // 4 remain. The sublist is taken from a copy because the original list is cleared
                // next.
                if (roomInfo.message.size() > 3) {
                    List<String> lastArray = new ArrayList<>(roomInfo.message).subList(roomInfo.message.size() - 3, roomInfo.message.size());
                    roomInfo.message.clear();
                    roomInfo.message.addAll(lastArray);
                }
                for (String msg : roomInfo.message) {
                    Message message = IMUtils.parseXml(msg, Message.class);
                    chatAdapter.addOnly(message);
                }
                chatAdapter.notifyDataSetChanged();
                rvChat.smoothScrollToPosition(chatAdapter.getDataSize() - 1);
            }
        }

        if (roomInfo.shakePaws == 1) {
            show(ivSz);
        } else {
            hide(ivSz);
        }

        if (roomInfo.cameraSwitch == 1) {
            show(ivCamera);
        } else {
            hide(ivCamera);
        }

        if (roomInfo.videoType == 3 && !TextUtils.isEmpty(roomInfo.fullBottomImg) &&
                MyContext.gameState.screenType != GameState.ScreenType.SMALL && ivDianpian != null) {
            ImageUtil.loadInto(this, roomInfo.fullBottomImg, ivDianpian);
        }

        refreshAnnounce();

        if (roomInfo.isMix == 1) {
            String key = App.myAccount.data.userId + "SelectionGuide";
            String guideFlag = MMKV.defaultMMKV().decodeString(key, "1");
            if (guideFlag.equals("1")) {
                SelectionGuide selectionGuide = SelectionGuide.newInstance();
                selectionGuide.showAllowingLoss(getChildFragmentManager(), "");
                MMKV.defaultMMKV().encode(key, "0");
            }
        }
        updateCollectState();
        ImageUtil.loadInto(this, roomInfo.icon, cvWawa);
        setMixCountVisible(roomInfo.isMixDoll());
        tvName.setText(roomInfo.name);
        tvRoomNum.setText("NO:" + roomInfo.machineId);
        showCoinAmount();

        if (roomInfo.dollType != 2 && infos.user.reviveAmount != 0) {
            tvCwCount.setVisibility(View.VISIBLE);
            tvCwCount.setText(App.mContext.getString(R.string.ve, "" + infos.user.reviveAmount));
        } else {
            tvCwCount.setVisibility(View.GONE);
        }
        // 用户dialog， 用户动画，界面的显示
        int status = infos.user.status;
        // User status decides the restored state: 0 idle, 1 watching, 3 a round in progress, 4 and
        // 5 a catch waiting for its result, 6 an auto-start, 7 a baji, and 8 a baji success.
        switch (status) {
            case 0:
                resetToIdle();
                break;
            case 1:
                refreshCatchDollImage(false);
                gameState.setStatus(GameState.GameStatus.WATCH);
                break;
            case 2:
                break;
            case 3:
                // A round in progress is rebuilt as a synthetic "result" start IQ from the stored
                // room values and fed to the start handler. That restores the controls, and the
                // timer starts from the user's leftTime converted to milliseconds. A leftTime of 0
                // starts no timer and shows the waiting text.
                if (!gameState.isAtLeast(GameState.GameStatus.PLAY)) {
                    updateBottomLayout(false);
                    GameStartSendIq gameStartSendIq = new GameStartSendIq();
                    gameStartSendIq.roomid = roomInfo.roomId;
                    gameStartSendIq.dollId = roomInfo.dollId;
                    GameStartQuery gameStartQuery = new GameStartQuery();
                    gameStartSendIq.query = gameStartQuery;
                    gameStartQuery.flow = this.infos.user.flow;
                    gameStartQuery.guaranteeCatch = new GameStartSendIq.GuaranteeCatch();
                    gameStartQuery.guaranteeCatch.currentTradingValue = roomInfo.currentTradingValue;
                    gameStartQuery.guaranteeCatch.totalTradingValue = roomInfo.totalTradingValue;
                    gameStartSendIq.type = "result";
                    gameStartSendIq.query.amount = this.infos.user.amount;
                    gameStartSendIq.query.callMachineLeftTime = roomInfo.callLeftTime; // 叫机时间
                    gameStartSendIq.query.welfarePutDoll = roomInfo.welfarePutDoll;
                    gameStartSendIq.query.revive_amount = "" + infos.user.reviveAmount;
                    leftTime = infos.user.leftTime * 1000L; // 还剩余的时间
                    if (infos.user.leftTime == 0) {
                        updateBeginText(true);
                    }
                    onEventMainThread(gameStartSendIq);
                    updateGameFlow(this.infos.user.flow);
                }
                break;
            case 4:
            case 5:
                // Status 5 with autoStart starts again. Otherwise, unless status 5 arrives
                // mid-start, the screen moves to CATCHING and queries the result, or goes to
                // RESULT when a result dialog is already open.
                if (status == 5 && infos.autoStart) {
                    initUserFlow();
                } else if (status != 5 || gameState.status != GameState.GameStatus.START) {
                    cancelRestartGame();
                    updateBottomLayout(false);
                    gameState.setStatus(GameState.GameStatus.CATCHING);
                    updateBeginText(true);
                    if (hasOpenDialog()) {
                        gameState.setStatus(GameState.GameStatus.RESULT);
                    } else {
                        this.cacheLogFlow = this.infos.user.flow;
                        gameState.setFlowKey(gameState.gameInfo, this.cacheLogFlow);
                        queryGameResult(this.infos.user.flow);
                    }
                }
                break;
            case 6:
                if (infos.autoStart) {
                    initUserFlow();
                }
                break;
            case 7:
                // This return leaves showEnterRoom entirely, so the rest, including setting
                // canStartGame, is skipped for this call.
                if (gameState.status == GameState.GameStatus.BAJIRESULT) {
                    return;
                }
                cancelRestartGame();
                gameState.setStatus(GameState.GameStatus.BAJI);
                if (TextUtils.isEmpty(infos.user.flow)) {
                    this.cacheLogFlow = gameState.getFlowKey(gameState.gameInfo);
                } else {
                    this.cacheLogFlow = infos.user.flow;
                }
                // holdMachineType is used as the result code (536 opens the coin dialog) and
                // leftTime as seconds left.
                handleBajiOrder(infos.user.holdMachineType, infos.user.orderId, infos.user.leftTime);
                break;
            case 8:
                // While a start click is pending this also returns from showEnterRoom with the
                // rest of the setup skipped.
                if (gameState.isJustClickStarting()) { // 是否正在开始游戏的状态
                    return;
                }
                cancelRestartGame();
                showSuccessDialog(infos.user.leftTime, null);
                break;
            default:
                break;
        }
        // The bar appears only with a positive total and a display position containing "2". Real
        // progress is shown only to the current player, and everyone else sees "?" at 50%.
        if (roomInfo.totalTradingValue > 0 && roomInfo.getGuaranteedDisplayPosition().contains("2")) {
            labelBj.setText(String.format("%s", App.myAccount.data.switchData.guaranteedWinAlias).replace("{x}", ""));

            ensurePurchaseList();
            isBaojiLocked = false;
            show(baojiaFrame);
            if (infos.gamers != null && TextUtils.equals(infos.gamers.username, App.myAccount.data.userId)) {
                progressText.setText(roomInfo.currentTradingValue + "/" + roomInfo.totalTradingValue);
                // The 1f makes the division floating point: 4 of 10 gives 40.
                if (baoClip != null) baoClip.setProgress((int) (1f * roomInfo.currentTradingValue / roomInfo.totalTradingValue * 100));
            } else {
                progressText.setText("?/" + roomInfo.totalTradingValue);
                if (baoClip != null) baoClip.setProgress(50);
            }
        } else {
            isBaojiLocked = true;
            hide(baojiaFrame);
            ensurePurchaseList();
        }

        if (infos.gamers != null) {
            setPlayPeopleVisible(true);
            tvPeopleName.setText(NickUtils.hideUserNick(infos.gamers.username, infos.gamers.nick));
            loadTwoImages(cvAvatar, ivHeadwearPlayer, infos.gamers.avatar, infos.gamers.pendantImg);
        } else {
            setPlayPeopleVisible(false);
        }

        if (gameState.isWatching()) {
            updateBottomLayout(true);
        }
        // Calling mode follows welfare put-doll, and the clock shows for a one-time put-doll (2).
        refreshSettleView(roomInfo.welfarePutDoll > 0, roomInfo.isPutDoll == 2);
        // Clearing autoStart keeps a later room refresh from starting a round by itself.
        infos.autoStart = false;
        canStartGame = true;

        if (isBaojiLocked && status < 3) {
            showDollPreview();
        }
        // A server error message on entry takes the same path as a pushed machine-error IQ.
        if (!TextUtils.isEmpty(infos.roomInfo.errorMsg)) {
            MachineErrorIq iq = new MachineErrorIq();
            MachineErrorIq.Query query = new MachineErrorIq.Query();
            iq.roomid = infos.roomInfo.roomId;
            query.reverseMsg = infos.roomInfo.errorMsg;
            iq.query = query;
            onEventMainThread(iq);
        }

        BasicRewardEntity guaranteed = infos.user.guaranteed;
        if (guaranteed != null && guaranteed.leftTime > 0) {
            showGuaranteedReward(guaranteed);
        }
    }

    /**
     * Opens as a success dialog with catch type "6", only when no result dialog is open.
     */
    public void showFsResultDialog(LotteryResultInfo info, int time, int tradingCatch) {
        if (resultDialog == null) {
            resultDialog = SuccessFailNewDialog.newInstance(SuccessFailNewDialog.DIALOG_SUCCESS, (ITwoBtnClick2Listener) this);
            resultDialog.setCatchType("6");
            resultDialog.setLotteryResultInfo(info);
            resultDialog.setDollImage(info.dollImg);
            resultDialog.setLeftTime(time);
            resultDialog.setTradingCatch(tradingCatch);
            resultDialog.showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    /**
     * giveupGame sends 1. On success the banner and reward dialog appear and any pending restart
     * is dropped. On failure, 2 leaves the screen through onBackPressed, and 1 with a pending
     * restart shows the catch-fail ad.
     */
    public void reqBaodiData(int baodiCatch) {
        App.retrofit.create(DollService.class)
                .reqBaoDiData(infos.roomInfo.dollId, baodiCatch)
                .enqueue(new Tcallback<BaseEntity<BasicRewardEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<BasicRewardEntity> object, int code) {
                        if (code > 0) {
                            hasPendingRestart = false;
                            guaranteeShown = true;
                            showGuaranteedReward(object.data);
                            infos.user.guaranteed = object.data;
                            showBaoDiDialog(object.data);
                        } else {
                            if (baodiCatch == 2) {
                                guaranteeShown = true;
                                ((WaWaLiveRoomActivity) hostActivity).onBackPressed();
                            } else if (hasPendingRestart) {
                                hasPendingRestart = false;
                                reqCatchFailAd();
                            }
                        }
                    }
                });
    }

    /**
     * Fire-and-forget, keyed by the cached flow. Without a flow nothing is sent.
     */
    public void sendGameLog(int logType, String content) {
        if (!TextUtils.isEmpty(cacheLogFlow)) {
            App.retrofit.create(DollService.class)
                    .sendGameLog(cacheLogFlow, logType, content)
                    .enqueue(new Tcallback<BaseEntity<JSONObject>>() {
                        @Override
                        public void onCallback(BaseEntity<JSONObject> response, int code) {
                            // 只上报，不处理返回
                        }
                    }.acceptNullData(true));
        }
    }

    public void showBajiQueryDialog(long holdLeftTime) {
        // shouldWait swallows exactly one call and then resets, so a resume right after the order
        // setup does not open the overlay early.
        if (bajiResultInfo.shouldWait) {
            bajiResultInfo.shouldWait = false;
            return;
        } else if (!TextUtils.isEmpty(bajiResultInfo.bajiOrderId)) { // 去查询
            // hasReceiveBajiIq is static and shared by every instance. Once the result IQ has come
            // in, the state is reset and no query overlay is shown.
            if (hasReceiveBajiIq) {
                resetBajiResult();
            } else {
                // Pending ids are joined in insertion order, so {"o1", "o2"} is sent as "o1,o2".
                // Without an order id any open overlay is dismissed instead.
                if (bajiQueryDialog == null ) {
                    LogUtil.dx("出现：霸机查询蒙层");
                    bajiQueryDialog = BajiQueryDialog.newInstance(String.join(",", bajiResultInfo.tempOrderId), holdLeftTime, bajiResultInfo.needRectify);
                    bajiQueryDialog.setOnDismissListening(this::onResultDialogDismiss);
                    bajiQueryDialog.showAllowingLoss(getChildFragmentManager(), null);
                }
            }
        } else if (bajiQueryDialog != null) {
            bajiQueryDialog.dismissAllowingStateLoss();
        }
    }

    public void showRecordTitle(BaseEntity<RecordTitleInfo> result, int shareType) {
        // The spinner is dismissed first, including when no data came back.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissLoadingProgress();
        }
        if (result == null || result.data == null) {
            ToastUtil.show("获取分享战绩信息失败!请重新获取");
            return;
        }
        // Share type 4 uses its own dialog and does not build the share card.
        if (shareType == SuccessFailNewDialog.DIALOG_ONE_CATCH) {
            showRecordShare(result.data);
            return;
        }
        RecordTitleInfo data = result.data;
        ImageView bg = shareCardView.findViewById(R.id.ivBg);
        // The decoded background is kept in shareBitmap so recycleBitmap can free it.
        bg.setImageBitmap(shareBitmap = ImageUtil.readBitMap(App.mContext, R.drawable.ky));
        TextView nickName = shareCardView.findViewById(R.id.tvNickName);
        TextView dollRoomName = shareCardView.findViewById(R.id.tvDollRoomName);
        nickName.setText(App.myAccount.data.nick);
        // The room name is cut to 13 characters, as on the record share view.
        dollRoomName.setText(APPUtils.substringText(infos.roomInfo.name, 13));

        TextView catchText = shareCardView.findViewById(R.id.tv_catch_text);
        ImageView roomIcon = shareCardView.findViewById(R.id.iv_dou);
        TextView resultText = shareCardView.findViewById(R.id.tv_result);

        catchText.setText(App.mContext.getString(R.string.rl, infos.roomInfo.name, data.getDollNumber()));
        resultText.setText(data.getRecordTitle());

        ImageLoader.getInstance().loadImage(App.LOADIMAGE_URL + infos.roomInfo.icon, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                roomIcon.setImageBitmap(loadedImage);

                WebShareParam params = new WebShareParam();
                params.setTitle(App.mContext.getString(R.string.rf));
                params.setContent(App.mContext.getString(R.string.rj, App.myAccount.data.nick));
                params.setLinkurl(AppConfig.SHARE_DOWNLOAD);
                params.setIsPic("weixin,weixin_friend");
                params.setCloseWeb(true);
                // 说明有邀请的, 需要传参
                String inviteReward = MMKV.defaultMMKV().decodeString("InviteReward_" + App.myAccount.data.userId, "");
                if (isAdded()) {
                    params.setText(getString(R.string.uj, inviteReward));
                }
                // No share panel opens once the room has been left.
                if (!isAdded()) return;
                List<String> list = new ArrayList<>();
                list.addAll(Arrays.asList("weixin", "weixin_friend", "sina", "qq"));
                shareDialog = QuickShare.newInstance().showDialog(getActivity(), list, shareCardView, params, "others");
            }
        });
    }

    /**
     * Names longer than 8 characters are cut to 8 and end in "...". Confirming reserves through
     * handleRoomAction.
     */
    public void showReserveDialog(String dollName) {
        String msg = String.format("您已预约了%s，预约新的娃娃会取消之前的预约哦～", dollName.length() > 8 ? dollName.substring(0, 8) + "..." : dollName);
        reserveConfirmDialog = MessageDialog.newInstance(R.layout.go)
                .setTitle("是否确定预约娃娃")
                .setImageSrc(R.drawable.te)
                .setMsg(msg)
                .setButton("放弃预约", "确定预约")
                .setOnClickListener(view -> {
                    onRoomActionClick(view);
                });
        reserveConfirmDialog.setOnDismissListening(di -> {
            onTipDialogDismiss(di);
        });
        reserveConfirmDialog.showAllowingLoss(getChildFragmentManager(), null);
    }
    /**
     * Set by a win or trading catch and cleared when GameStatusIq frees the machine.
     */
    private boolean isCatching;
    private ImageView ivExtra;

    /**
     * time 0 becomes 10 and is the restart-check delay. The status is set to START before the IQ
     * goes out. When the runner finishes, a status still stuck at the start click goes back to
     * IDLE and the spinner is hidden.
     */
    public void startGame(long time) {
        hide(lottieQipao);
        long waitTime = time == 0 ? 10 : time;
        handler.removeMessages(10000);
        GameStartSendIq iq = new GameStartSendIq();
        GameStartQuery query = new GameStartQuery();
        query.xmlns = "jabber:iq:doll:gameStart";
        query.req = "StartNew";
        iq.id = APPUtils.getRandomCharAndNum(8);
        iq.from = App.myAccount.data.userId + "@mk";
        iq.to = infos.roomInfo.machineId + "@doll";
        iq.type = "set";
        iq.roomid = infos.roomInfo.roomId;
        iq.dollId = infos.roomInfo.dollId;
        iq.query = query;
        gameState.setStatus(GameState.GameStatus.START);
        showStartingState();
        IMClient.getIns().sendMessageV2(iq);
        setLoading(true, waitTime);
        App.restartGameRunner.setTaskListener(new RestartGameRunner.TaskListener() {
            @Override
            public void taskFinished() {
                if (gameState.isJustClickStarting()) {
                    gameState.status = GameState.GameStatus.IDLE;
                }
                setLoading(false, 0);
            }
        });
        App.restartGameRunner.execute();
        hasReceiveBajiIq = false;
    }

    public void onEventMainThread(final OnePutWawa onePutWawa) {
        // Another user's one-time put-doll hides the settle clock only for viewers outside a
        // round.
        if (!gameState.isPlaying()) {
            hide(clockFrame);
        }
    }

    /**
     * Ignored during a round or while the machine is offline. A change of this room's doll reloads
     * the room. req 0 and 1 show no dialog, and any other value lets the activity show the change.
     */
    public void onEventMainThread(NextDollChangeIq iq) {
        if (iq != null && !gameState.isPlaying() && tvMachineDownTip.getVisibility() != View.VISIBLE) {
            BaseActivity activity = (BaseActivity) hostActivity;
            DialogFragment nextDollChangeDialog = activity.nextDollChangeDialog;
            if (nextDollChangeDialog != null) {
                nextDollChangeDialog.dismissAllowingStateLoss();
            }
            NextUserIq query = iq.query;
            // Any req other than 0 marks the change IQ as received in the shared state.
            if (query.req != 0) {
                MyContext.gameState.hasReceiveChangeDollIq = true;
            }
            boolean isCurrentDoll = false;
            boolean dollChanged = false;
            if (TextUtils.equals(query.roomId, infos.roomInfo.roomId)
                    && TextUtils.equals(iq.dollId, infos.roomInfo.dollId)) {
                isCurrentDoll = true;
                // the doll of this room was replaced by another one
                if (!TextUtils.isEmpty(query.changeDollId)
                        && !TextUtils.equals(infos.roomInfo.dollId, query.changeDollId)) {
                    infos.roomInfo.dollId = query.changeDollId;
                    dollChanged = true;
                }
            }
            if (dollChanged) {
                isFirstLoad = false;
                reqEnterRoom();
            }
            boolean sameDollKept = isCurrentDoll && !dollChanged;
            int req = query.req;
            if (req != 0 && req != 1) {
                activity.showOtherChange(iq, isCurrentDoll, sameDollKept);
            }
            LogService.writeLog(App.mContext, iq);
        }
    }

    /**
     * Only this room counts. When another user starts, a viewer who was not yet watching switches
     * to the watching art and WATCH, and the player's avatar, headwear and masked nick are shown.
     */
    public void onEventMainThread(StartNoticeIq iq) {
        if (!TextUtils.equals(iq.roomid, infos.roomInfo.roomId)) {
            return;
        }
        if (!gameState.isPlaying()) {
            hide(clockFrame);
        }
        gamingPending = false;
        setPlayPeopleVisible(true);
        tvPeopleStatus.setText(App.mContext.getString(R.string.f3));

        StartNoticeIq.GamingUser gamingUser = iq.query.gamingUser;
        if (gamingUser != null) {

            if (!TextUtils.equals(gamingUser.userid, App.myAccount.data.userId)) {
                if (!gameState.isWatching()) {
                    refreshCatchDollImage(false);
                }
                gameState.setStatus(GameState.GameStatus.WATCH);
            }
            String avatar = gamingUser.avatar;

            String headWearImage = gamingUser.headWearImage;
            TextUtils.isEmpty(headWearImage);

            loadTwoImages(cvAvatar, ivHeadwearPlayer, avatar, headWearImage);
            tvPeopleName.setText(NickUtils.hideUserNick(gamingUser.userid, gamingUser.nick));
        }
        LogService.writeLog(App.mContext, iq);
    }

    @Override
    public void onClickLeftBtn(int type, Dialog dialog) {
        onClickLeftBtn(type, new DialogFragment());
    }

    /**
     * Only this room and doll count, and only this user's results lead to dialogs. Other users'
     * results are only logged. The flow must match, or no key may be stored, and the status must
     * still be CATCHING, so a repeated result after RESULT is ignored.
     */
    public void onEventMainThread(GameResultIq iq) {
        LogUtil.e("---bbb---GameResultIq--00--" + iq.hit.roomid + "---" + infos.roomInfo.roomId);
        if (TextUtils.equals(iq.hit.roomid, infos.roomInfo.roomId)
                && TextUtils.equals(iq.hit.dollId, infos.roomInfo.dollId)) {
            GameResultIq.Hit hit = iq.hit;
            String userid = hit.userid;
            boolean ret = hit.ret;
            if (App.myAccount.data.userId.equals(userid)) {
                catchId = iq.hit.catchId;
                String flowKey = gameState.getFlowKey(gameState.gameInfo);
                if (TextUtils.isEmpty(flowKey) || TextUtils.equals(iq.flow, flowKey)) {
                    if (!gameState.isCatching()) {
                        return;
                    }
                    if (easyDialog != null) {
                        easyDialog.toggleDialog();
                    }
                    if (appealDialog != null) {
                        appealDialog.dismissAllowingStateLoss();
                    }
                    // The pending result query is dropped because the result is already here.
                    handler.removeMessages(msgQueryResult);
                    gameState.setStatus(GameState.GameStatus.RESULT);
                    gamingPending = false;
                    hide(tvContinueCatchCount);
                    setCatchButtonVisible(false);
                    handleGameResult(ret, iq);
                    resetState();
                }
            }
            LogService.writeLog(App.mContext, iq);
        }
    }

    /**
     * A dialog kept from continueNextRound is closed first. For this room and doll, the reconnect
     * check, restart runner and spinner are cleared. A "result" IQ starts the round, and anything
     * else is a start failure handled by error code.
     */
    public void onEventMainThread(GameStartSendIq iq) {
        try {
            if (clickRightBtnDialog != null) {
                clickRightBtnDialog.setOnCancelListener(null);
                clickRightBtnDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.dx("---bbb---gameStartSendIq--" + toString());
        if (TextUtils.equals(iq.roomid, infos.roomInfo.roomId) && TextUtils.equals(iq.dollId, infos.roomInfo.dollId)) {
            handler.removeMessages(msgReconnectIm);
            cancelRestartGame();
            handler.removeMessages(10000);
            // ignore a repeated answer for the flow already being played
            if (!TextUtils.isEmpty(iq.query.flow)
                    && TextUtils.equals(gameState.getFlowKey(gameState.gameInfo), iq.query.flow)) {
                // A repeated IQ for the flow already in play stops here.
                return;
            }
            if (gameState.isPlaying()) {
                return;
            }
            LogUtil.dx("retro LOG:收到开始游戏Iq:"
                    + TransitionTime.formatMillSecondTime(System.currentTimeMillis()));
            gameStartIq = iq;
            MMKV.defaultMMKV().encode("new_user_is_has_start_game" + Account.curUid(), true);
            if (TextUtils.equals(iq.type, "result")) {
                gameState.setStatus(GameState.GameStatus.PLAY);
                handler.removeMessages(msgDelayCheck);
                hide(ivNewUserTip, rvChat);
                LogUtil.dx("retro LOG:显示按钮"
                        + TransitionTime.formatMillSecondTime(System.currentTimeMillis()));
                setControlButtonsVisible(true);
                GameStartQuery query = iq.query;
                roomInfo.callLeftTime = query.callMachineLeftTime;
                // The welfare flag is stored in roomInfo and also kept for the settle view.
                int welfarePutDoll = roomInfo.welfarePutDoll = query.welfarePutDoll;
                int onePutDoll = query.onePutDoll;
                if (onePutDoll > 0) {
                    roomInfo.isPutDoll = 2;
                }
                updateSettleView(welfarePutDoll > 0, onePutDoll > 0, true);
                gameState.antiPlaying = true;
                updateGameFlow(iq.query.flow);
                enableStartButton(false);
                updateBottomLayout(false);
                infos.user.amount = iq.query.amount;
                showCoinAmount();
                if (infos.roomInfo.videoType == 3) {
                    tvCoin2.setText(FormatUtils.transformToLeBi(iq.query.amount));
                }
                if (roomInfo.dollType == 2) {
                    // Each started free-play round uses one trial.
                    roomInfo.trialLimitNum--;
                }
                updateCatchCount(0);
                String reviveAmount;
                if (roomInfo.dollType != 2 && (reviveAmount = iq.query.revive_amount) != null
                        && !"0".equals(reviveAmount)) {
                    tvCwCount.setVisibility(View.VISIBLE);
                    tvCwCount.setText(App.mContext.getString(R.string.ve, iq.query.revive_amount));
                } else {
                    tvCwCount.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(iq.query.revive_title)) {
                    ToastUtils.show(iq.query.revive_title);
                }
                App.myAccount.data.amount = iq.query.amount;
                updateControlLayout(false);
                tvBeginText.setVisibility(View.VISIBLE);
                hasStarted = true;
                // Only a fresh 30000 ms round shows the ready-go animation and sound. A resumed
                // round does not.
                if (leftTime == 30000) {
                    ivReadyGo.setVisibility(View.VISIBLE);
                    ViewPropertyAnimator animator = ivReadyGo.animate();
                    animator.scaleX(3.0f).scaleY(3.0f).setDuration(1500).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            if (ivReadyGo != null) {
                                ivReadyGo.setVisibility(View.GONE);
                            }
                            // The scale is put back so the next animation starts from normal size.
                            animator.scaleX(1.0f).scaleY(1.0f);
                        }
                    }).start();
                    playSoundEffect(2);
                } else {
                    ivReadyGo.setVisibility(View.GONE);
                }
                cancelTimer();
                // For example 18000 ms shows "18s" and starts an 18 s timer. leftTime then goes
                // back to the 30000 default.
                if (leftTime > 0) {
                    tvBeginText.setText(leftTime / 1000 + "s");
                    timer = new PlayTimer(leftTime);
                    timer.start();
                }
                leftTime = 30000;
                updateGuaranteeCatch(iq);
                try {
                    // Posting the account refreshes the balance through
                    // onEventMainThread(Account).
                    EventBus.getDefault().post(App.myAccount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Failure path: the idle controls come back and a status still stuck at the start
                // click returns to IDLE.
                setControlButtonsVisible(false);
                GameStartError error = iq.error;
                updateControlLayout(true);
                enableStartButton(true);
                updateBottomLayout(true);
                show(rvChat);
                if (gameState.isJustClickStarting()) {
                    gameState.setStatus(GameState.GameStatus.IDLE);
                }
                // Error codes: 506 and 546 lead to charging, 536 and 537 to the baji flows at 60
                // s, 1317 to the reservation dialog, 1324 to a replacement-doll offer, and 1304 to
                // another room. Any other code shows a toast and logs type 30. 1305 also reloads
                // the room, and codes other than 1302 and 1306 clear the local game.
                if (error != null) {
                    String code = error.code;
                    if (TextUtils.equals(code, "506")) {
                        gameState.error = 506;
                        handleNoviceCharge();
                    } else if (TextUtils.equals(code, "546")) {
                        gameState.error = 546;
                        handleNoviceCharge();
                    } else if (TextUtils.equals(code, "536")) {
                        showBajiDialog(60);
                    } else if (TextUtils.equals(code, "1317")) {
                        showReserveCannotPlay();
                        clearLocalGame();
                    } else if (TextUtils.equals(code, "537")) {
                        showSmallBajiDialog(60);
                    } else if (TextUtils.equals(code, "1324")) {
                        GameStartQuery query = iq.query;
                        if (query == null) {
                            return;
                        }
                        MyContext.gameState.hasReceiveChangeDollIq = true;
                        MessageDialog.newInstance().setTitle("娃娃都被带走了～")
                                .setMsg(String.format("不妨抓这个%s币%s", query.dollPrice, query.dollName))
                                .setButton("退出房间", "继续游戏")
                                .setTime(query.leftTime.intValue())
                                .setOnCancelListener(view -> onCloseClicked(view))
                                .setOnClickListener(view -> startChangedDoll(iq, query, view))
                                .showAllowingLoss(getChildFragmentManager(), null);
                    } else if (TextUtils.equals(code, "1304")) {
                        GameStartQuery query = iq.query;
                        openLiveRoom(query.changeRoomId, query.changeDollId, null);
                    } else {
                        gameState.antiPlaying = false;
                        if (TextUtils.equals(code, "1305")) {
                            reqEnterRoom();
                        } else if (!TextUtils.equals(code, "1302") && !TextUtils.equals(code, "1306")) {
                            clearLocalGame();
                        }
                        ToastUtil.show(error.msg);
                        sendGameLog(30, error.msg);
                    }
                }
            }
            LogService.writeLog(App.mContext, iq);
        }
    }

    /**
     * Only this room counts. A pending reservation dialog closes. During this user's own round the
     * update is ignored. Otherwise the screen resets to idle, and shared live info for this room
     * is cleared.
     */
    public void onEventMainThread(GameStatusIq iq) {
        if (!TextUtils.equals(iq.roomid, infos.roomInfo.roomId)) {
            return;
        }
        if (reserveConfirmDialog != null) {
            reserveConfirmDialog.dismissAllowingStateLoss();
        }
        if (shouldIgnoreStatus()) {
            return;
        }
        gameState.setStatus(GameState.GameStatus.IDLE);
        isCatching = false;
        gamingPending = false;
        hasPendingRestart = false;
        WaWaListInfo liveInfo = MyContext.gameState.liveInfo;
        if (liveInfo != null && TextUtils.equals(liveInfo.getRoomId(), iq.roomid)) {
            MyContext.gameState.clearLiveInfo();
        }
        resetToIdle();
        refreshSettleView(false, roomInfo.isPutDoll == 2);
        LogService.writeLog(App.mContext, iq);
    }

    public void onEventMainThread(Account account) {
        // Uses the same two text formats as showCoinAmount.
        if (infos.roomInfo.videoType == 0) {
            tvCoin.setText(FormatUtils.transformToLeBi(App.myAccount.data.amount));
        } else {
            tvCoin.setText("余额：" + FormatUtils.transformToLeBi(App.myAccount.data.amount));
        }
    }

    /**
     * Only hit news for this room is listed, so plain text chat is not added here.
     */
    public void onEventMainThread(Message message) {
        if (!TextUtils.equals(message.roomid, roomInfo.roomId)) {
            return;
        }
        if (TextUtils.equals(message.newstype, "oneHit") ||
                TextUtils.equals(message.newstype, "commonHit") ||
                TextUtils.equals(message.newstype, "pumpHit")) {
            chatAdapter.addNotifyAll(message);
            rvChat.smoothScrollToPosition(chatAdapter.getDataSize() - 1);
        }
    }

    public void onEventMainThread(Integer i) {
        // 1004 after the stream reconnects and 2014 both reload the room. 1004 is ignored before
        // infos is set.
        if (i == 1004) {
            LogService.writeLog(getActivity(), "重连开流成功后刷新可见房间信息--》");
            if (infos == null) return;
            reqEnterRoom();

        } else if (i == 2014) {
            reqEnterRoom();
        }
    }

    /**
     * Events alternate: when the flag is clear the event is handled and the flag set, and the next
     * event only clears it. Handling closes the recharging dialog, updates the balance and, once
     * at BAJI or later, shows baji success when effect is not "false" and the left time is
     * positive.
     */
    public void onEventMainThread(HoldMachineContent content) {
        if (hasReceiveBajiIq) {
            hasReceiveBajiIq = false;
        } else {
            MsgEvent msgEvent = new MsgEvent();
            msgEvent.arg = 1;
            msgEvent.what = 2018;
            EventBus.getDefault().post(msgEvent);//关闭充值弹窗
            hasReceiveBajiIq = true;
            infos.user.amount = App.myAccount.data.amount = content.holdMachine.amount;
            showCoinAmount();

            APPUtils.reqWxConfig();

            if (gameState.isAtLeast(GameState.GameStatus.BAJI)) {
                if (!content.holdMachine.effect.equals("false") && Integer.parseInt(content.holdMachine.leftTime) > 0) {
                    showSuccessDialog(Integer.parseInt(content.holdMachine.leftTime), msgEvent);
                }
            }

        }
    }

    /**
     * 2018 opens (arg 0) or closes (arg 1) the recharging dialog. 2021 tracks IM errors. 2001
     * hides progress. 2051 drops the novice machine. 2053 reloads quick pay. 2054 marks a style as
     * chosen while a result dialog is open.
     */
    public void onEventMainThread(MsgEvent msg) {
        if (msg.what == 2018) {
            Log.i("TAG", "msg.arg = " + msg.arg);
            LogService.writeLog(App.mContext, "霸机弹窗正在充值...msg.arg = " + msg.arg);
            if (eventDialog == null && msg.arg == 0) {
                eventDialog = DialogUtils.showRecharging(getActivity());
                LogService.writeLog(App.mContext, "霸机弹窗正在充值... 显示");

            } else {
                if (msg.arg == 1 && eventDialog != null) {
                    eventDialog.toggleDialog();
                    eventDialog = null;
                    LogService.writeLog(App.mContext, "霸机弹窗正在充值... 关闭");
                }

            }
        } else if (msg.what == 2021) {
            Boolean error = (Boolean) msg.obj;
            // The video resumes only when the connection was up and an error is now reported.
            // isImConnected is then set to the inverse of the error flag.
            if (isImConnected && error) {
                toggleVideoPause(false);
            }
            isImConnected = !error;
        } else if (msg.what == 2001) {
            ((BaseActivity) hostActivity).dismissProgress();
        } else if (msg.what == 2051) {
            noviceMachine = null;
        } else if (msg.what == 2053) {
            quickPayList = null;

            App.retrofit.create(DollService.class).requestQuickPay(0)
                    .enqueue(new Tcallback<BaseEntity<QuickPayInfo>>() {
                        @Override
                        public void onCallback(BaseEntity<QuickPayInfo> base, int code) {
                            if (code > 0) {
                                if (base.data.fastAmountPriceVo != null) {
                                    quickPayList = base.data.fastAmountPriceVo.amountPrice;
                                }
                            }
                        }
                    });
        } else if (msg.what == 2054) {
            if (resultDialog != null) {
                hasChosenDoll = true;
            }
        }
    }
    private boolean isReady;

    /**
     * Only onDown is handled. It presses the view, plays the tap sound and sends the command for
     * its id: vt up, qg down, t4 left, ur right, and s2 catch.
     */
    private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            LogUtil.d("channel 手势 下");
            setPressedState(controlView, MotionEvent.ACTION_DOWN);
            playSoundEffect(0);

            switch (controlView.getId()) {
                case R.id.vt:
                    control("MoveUp");
                    break;

                case R.id.qg:
                    control("MoveDown");
                    break;

                case R.id.t4:
                    control("MoveLeft");
                    break;

                case R.id.ur:
                    control("MoveRight");
                    break;

                case R.id.s2:
                    // The catch needs both network and a connected IM session. Otherwise the tap
                    // does nothing.
                    if (APPUtils.isNetworkAvailable(App.mContext) && IMClient.getIns().isIMConnected()) {
                        finishCatch();
                    }
                    break;
            }
            return true;
        }
    }

    private void clearOverlay() {
    }

    private void resetState() {
    }

    public void showChat(SoftBean softBean) {

    }

    /**
     * If step 3 is recorded, -3 is added unless -4 or -5 is already there. Otherwise -2 is added
     * for the timeout. Dialogs close, the machine is released, and the log is uploaded with the
     * event code as its type.
     */
    public void onEventMainThread(EventTypes.GiveUpKeep bean) {
        if (MyContext.bajiRecord.contains(3)) {
            if (!MyContext.bajiRecord.contains(-4) && !MyContext.bajiRecord.contains(-5)) {
                MyContext.bajiRecord.add(-3);
            }
        } else {
            LogService.writeLog(App.mContext, "霸机提示弹窗：超时自动放弃");
            MyContext.bajiRecord.add(-2);
        }
        LogUtil.i("----onFinish--1111-" + this.toString());
        closeDialogs();
        giveupGame();
        uploadBajiLog(bean.code);
    }


    /**
     * Only this room counts. The status text changes only when the player's bajiStatus is "true".
     */
    public void onEventMainThread(BajiStartNoticeIq bean) {
        if (bean != null) {
            if (!TextUtils.equals(bean.roomid, infos.roomInfo.roomId))
                return;
            gamingPending = false;
            setPlayPeopleVisible(true);
            BajiStartNoticeIq.GamingUser gamingUser = bean.gamingUser;
            if (gamingUser != null && TextUtils.equals(gamingUser.bajiStatus, "true")) {
                tvPeopleStatus.setText(App.mContext.getString(R.string.bo));
            }
        }
        LogService.writeLog(App.mContext, bean);
    }

    public void onEventMainThread(EventTypes.TopCamera event) {
        // Set by a TopCamera event. The code shown does not read it.
        isReady = true;
    }

    public void onEventMainThread(EventTypes.SendBajiLog event) {
        uploadBajiLog(0);
    }

    public void onEventMainThread(EventTypes.SendGameLog event) {
        sendGameLog(event.logType, "");
    }

    public void onEventMainThread(RefreshLiveRoomInfoBean event) {
        LogService.writeLog(getActivity(), "收到服务器下发RefreshLiveRoomInfoBean");
        reqEnterRoom();
    }

    public void onEventMainThread(MiniPaySuccess event) {
        // Refetches the coin balance after a mini-program payment, stores it as text and refreshes
        // the display.
        App.retrofit.create(DollService.class).getMyLeBi().enqueue(new Tcallback<BaseEntity<MyLeBiBean.Data>>() {
            @Override
            public void onCallback(BaseEntity<MyLeBiBean.Data> response, int id) {
                if (id > 0) {
                    App.myAccount.data.amount = response.data.getCoin() + "";
                    onEventMainThread(App.myAccount);
                }
            }
        });
    }

    /**
     * Only this room counts. An empty message clears the offline tip and flag, any other text
     * shows it, and an offline machine outside a full round opens the offline dialog. Other
     * handlers use the tip's visibility as the offline flag.
     */
    public void onEventMainThread(MachineErrorIq machineErrorIq) {
        if (!TextUtils.equals(machineErrorIq.roomid, infos.roomInfo.roomId))
            return;
        if (TextUtils.isEmpty(machineErrorIq.query.reverseMsg)) {
            hide(tvMachineDownTip);
            ((WaWaLiveRoomActivity)hostActivity).isMachineDown = false;
        } else {
            ((WaWaLiveRoomActivity)hostActivity).isMachineDown = true;
            show(tvMachineDownTip);
            tvMachineDownTip.setText(machineErrorIq.query.reverseMsg);
        }

        if (tvMachineDownTip.getVisibility() == View.VISIBLE && !gameState.isWholePlaying()) {
            showMachineOffline();
        }

    }

    public void onEventMainThread(RoomReserveIq roomReserve) {
    }

    private void enableStartButton(boolean enable) {
        // Disabling the start button blocks start taps during a round.
        rlCatchDoll.setEnabled(enable);
    }

    /**
     * All five controls are shown or hidden together, while setCatchButtonVisible changes only the
     * go button.
     */
    private void setControlButtonsVisible(boolean visible) {
        if (visible) {
            show(ivUp, ivBottom, ivLeft, ivRight, ivGo);
        } else {
            hide(ivUp, ivBottom, ivLeft, ivRight, ivGo);
        }
    }

    private void setCatchButtonVisible(boolean visible) {
        if (visible) {
            show(ivGo);
        } else {
            hide(ivGo);
        }
    }

    /**
     * True shows the start button for idle or watching states, and false hides it during a round.
     */
    private void updateControlLayout(boolean idle) {
        if (idle) {
            show(rlCatchDoll);
        } else {
            hide(rlCatchDoll);
        }
    }

    private void showStartingState() {
        hide(ivNewUserTip);
    }

    /** While this user's game runs (playing, catching) its own game events lead; after a result a freed machine ends it. */
    private boolean shouldIgnoreStatus() {
        // True from PLAY until just before RESULT, so only a finished own round lets GameStatusIq
        // reset the screen.
        return gameState.isAtLeast(GameState.GameStatus.PLAY) && !gameState.isAtLeast(GameState.GameStatus.RESULT);
    }

    private void reportBajiException(int type) {
        // Sends the whole step list as text, for example "[1, 2, -5]", under the given log type.
        sendGameLog(type, MyContext.bajiRecord.toString());
    }

    /** Reserves this room's doll. */
    private void handleRoomAction() {
        App.retrofit.create(DollService.class).reqReserveRank(roomInfo.roomId, "1", roomInfo.dollId)
                .enqueue(new Tcallback<BaseEntity<ReserveBaseInfo.ReserveInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<ReserveBaseInfo.ReserveInfo> result, int code) {
                        // The server message is shown whatever the result.
                        ToastUtil.show(result.msg);
                    }
                });
    }
}
