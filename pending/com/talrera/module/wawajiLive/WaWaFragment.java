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

import butterknife.BindView;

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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 直播类型娃娃机Fragment
 */

public class WaWaFragment extends WawaRoomBaseFragment<IWawaMVP.Model, WawaPresenter> implements
        ITwoBtnClick2Listener, View.OnTouchListener, ITwoBtnClickListener
{

    /**
     * Ticks once per second; when the timer runs out the catch is finished.
     */
    class PlayTimer extends CountDownTimer {
        public PlayTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onFinish() {//计时完毕时触发

            finishCatch();

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds, so 29,999 ms remaining displays as "29S".
            tvBeginText.setText((millisUntilFinished / 1000) + "S");
        }
    }

    /**
     * Static, so the value is shared by every instance of this fragment and survives recreating
     * it.
     */
    public static long clickGameNextLong;
    public static boolean hasReciveBajiIq;
    private MediaPlayer bgmPlayer;
    private MediaPlayer soundPlayer;
    private SuccessFailNewDialog successDialog;
    private Bitmap shareBitmap;
    private SuccessFailNewDialog failDialog;
    private ImageView shareCodeImage;
    private boolean isGameEnd;
    private List<PurchaseEntity> purchaseList;
    private boolean soundEnabled;
    private List<PurchaseEntity> purchaseList2;
    private ShareDialog shareDialog;
    private List<CouponBean.DataBean.ChargeCouponBean> couponList;
    private long lastClickTime;
    private long startTimeMillis;
    private int lastViewId;
    private SuccessFailNewDialog bajiStartDialog;
    private View shareLayoutView;
    private BajiCoinDialog coinDialog;
    private View recordShareView;
    private boolean isBajiDialogShown;
    private PopupWindow guaranteeRulePopup;
    EasyDialog easyDialog;
    private GameStartSendIq startIq;
    private AppealDialog appealDialog;
    private GameState gameState;
    private NoviceHoldMachine noviceHoldMachine;
    private boolean isNoviceHold;
    private AudienceAdapter audienceAdapter;
    private String catchId;
    private String[] bgmName;
    @BindView(com.wawa.fighting.R.id.cj)
    ProgressBar baoClip;
    @BindView(com.wawa.fighting.R.id.ck)
    ConstraintLayout baodiFrame;
    @BindView(com.wawa.fighting.R.id.cm)
    ConstraintLayout baojiaFrame;
    private boolean isCatchSuccess;
    public String cacheLogFlow;
    @BindView(com.wawa.fighting.R.id.g8)
    ConstraintLayout clAddress;
    @BindView(com.wawa.fighting.R.id.gb)
    @Nullable
    ConstraintLayout clBottom;
    @BindView(com.wawa.fighting.R.id.hd)
    ConstraintLayout clWelfare;
    public Dialog clickRightBtnDialog;
    @BindView(com.wawa.fighting.R.id.h5)
    FrameLayout clockFrame;
    @BindView(com.wawa.fighting.R.id.iz)
    CircleImageView cvAvatar;
    @BindView(com.wawa.fighting.R.id.j7)
    CusImageView cvWawa;
    private boolean isViewCreated;
    private SmallBajiDialog smallBajiDialog;
    private PlayTypeEntity playType;
    private RecyclerAdapter<Message> chatAdapter;
    private MessageDialog messageDialog;
    boolean isFront;
    private BajiQueryDialog queryBajiDialog;
    public EnterRoomInfo infos;
    public boolean isChatClose;
    public boolean isResume;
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
    private AdServiceInfo.AdServiceInnerInfo adServiceInfo;
    private NewQuickChargeDialog newQuickChargeDialog;
    @BindView(com.wawa.fighting.R.id.wm)
    TextView labelBj;
    @BindView(com.wawa.fighting.R.id.xm)
    ConstraintLayout llBottom1;
    @BindView(com.wawa.fighting.R.id.zk)
    LottieAnimationView lottieGame;
    @BindView(com.wawa.fighting.R.id.zo)
    LottieAnimationView lottieQipao;
    private V2TXLivePlayer livePlayer;
    private EasyDialog tipDialog;
    private CountDownTimer countDownTimer;
    @BindView(com.wawa.fighting.R.id.a3d)
    TextView progressText;
    private boolean gameContinuing;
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
    private ChooseDollDialog chooseDollDialog;
    private String bajiOrderId;
    private GestureDetector gestureDetector;
    private View contentView;
    EnterRoomInfo.RoomInfo roomInfo;
    private FanShangEnterDialog fanShangEnterDialog;
    private boolean isCollecting;
    private List<AudienceBaseInfo.AudienceUser> audienceUsers = new ArrayList<>();
    private List<Message> messageList = new ArrayList<>();
    private boolean isChatListShown = true;
    final String[] soundFiles = {
            "caozuodianji.mp3",
            "xiazhua.mp3",
            "readygo.mp3",
            "shibai.mp3",
            "success.wav"
    };
    private String[] bgmFiles = {"bgm1.mp3", "bgm2.mp3", "bgm3.mp3"};
    private final int fastTickMs = 200;
    private final int slowTickMs = 300;
    private final int timeoutMs = 10000;
    private boolean musicOn = true;
    private final int msgReconnectIm = 1020;
    private final int msgPing = 2000;

    // 主线程消息处理：1000 游戏开始，1010 刷新状态，1020 IM重连，1060 延迟检查，2000 网络测速
    private Handler handler = new Handler(Looper.getMainLooper()) {
        // 子线程测速并上报，2秒后再次触发
        private void pingAndReport() {
            TRTCStatistics statistics = PingManager.INSTANCE.ping();
            WaWaFragment.this.updateNetworkState(statistics);
            // Reschedules itself, so the measurement repeats every 2 seconds until message 2000 is
            // removed from this handler. The ping and this call both run on the diskIO thread, not
            // the main thread.
            sendEmptyMessageDelayed(2000, 2000L);
        }

        @Override
        public void handleMessage(android.os.Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1000:
                    WaWaFragment.this.handleGameStart(null);
                    break;
                case 1010:
                    WaWaFragment.this.queryGameStatus();
                    break;
                case 1020:
                    // Drops any other queued reconnect request, so several scheduleImReconnect
                    // calls in a row lead to one restart attempt.
                    removeMessages(1020);
                    if (APPUtils.isNetworkAvailable(App.mContext)) {
                        IMClient.getIns().start(App.myAccount.data.sessionId);
                    }
                    // Set even when the network is down and no restart was attempted.
                    WaWaFragment.this.imRestarted = true;
                    break;
                case 1060:
                    WaWaFragment.this.delayCheckResult();
                    break;
                case 2000:
                    // The ping blocks, so it runs on the diskIO executor instead of inside the
                    // main-thread handler.
                    AppExecutors.diskIO().execute(() -> pingAndReport());
                    break;
            }
        }
    };
    private boolean isPinging = false;
    private final int msgGameStart = 1000;
    private final int msgQueryStatus = 1010;
    private final int msgDelayCheck = 1060;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    private Handler delayHandler = new Handler();
    // 每60秒刷新一次观众列表
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            WaWaFragment.this.loadAudienceList();
            WaWaFragment.this.delayHandler.postDelayed(this, 60000L);
        }
    };
    private boolean hasStarted = false;
    private int retryCount = 0;
    private long remainTime = 0L;
    private long playDuration = 30000L;
    private boolean isFirstEnter = false;
    private boolean isShareShown = false;
    private List<String> chatContent = new ArrayList<>();
    private boolean isAnnounceExpanded = false;
    MessageDialog messageDialog2 = null;
    public BajiResultInfo bajiResultInfo = new BajiResultInfo();
    private MutableLiveData<Boolean> refreshLiveData = new MutableLiveData<>();
    boolean guaranteeShown = false;
    boolean firstLoad = true;
    /**
     * Resends the start IQ only if the game has still not reached the playing state when this
     * runs.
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
    private View.OnLayoutChangeListener shareLayoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                   int oldRight, int oldBottom) {
            int[] layouts = {com.wawa.fighting.R.layout.ky};
            WaWaFragment.this.shareLayoutView = QuickShare.newInstance()
                    .creatShareView(WaWaFragment.this.getActivity(), "others", layouts, null);
            // The record share view is built 500 ms after the first one rather than in the same
            // layout pass.
            WaWaFragment.this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int[] recordLayouts = {com.wawa.fighting.R.layout.kz};
                    WaWaFragment.this.recordShareView = QuickShare.newInstance()
                            .creatShareView(WaWaFragment.this.getActivity(), "others", recordLayouts, null);
                }
            }, 500L);
            // Removes itself after the first layout, so the share views are built once per
            // listener registration.
            view.removeOnLayoutChangeListener(this);
        }
    };
    private boolean imRestarted = false;

    private void initSoundSettings() {
        // Both keys are prefixed with the user id, so settings are stored per account; each
        // defaults to on when nothing is stored.
        musicOn = MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "wwj_music", true);
        soundEnabled = MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "sound_control", true);
        // The music button shows as selected when music is off.
        ivMusic.setSelected(!musicOn);
    }

    private void resetToIdle() {
        updateControlLayout(true);
        gameState.setStatus(GameState.GameStatus.IDLE);
        enableStartButton(true);
        // Matches the 30-second play duration held in playDuration.
        tvBeginText.setText("30S");
        hide(rlPlayPeople, tvContinueCatchCount);
        updateBottomLayout(false);
    }

    // 会员价有效时显示会员价，否则显示原价
    private String getPriceText() {
        EnterRoomInfo.RoomInfo info = this.roomInfo;
        if (info == null) {
            return "";
        }
        int vipPrice = info.vipPrice;
        if (vipPrice > 0 && vipPrice < Integer.parseInt(info.price)) {
            return "" + this.roomInfo.vipPrice;
        }
        return this.roomInfo.price;
    }

    /**
     * The finished player is stopped, released and cleared before playBgm runs, so the released
     * instance is never reused.
     */
    private void onBgmCompletion(MediaPlayer player) {
        bgmPlayer.stop();
        bgmPlayer.release();
        bgmPlayer = null;
        playBgm();
    }

    private void sendGameStartIq() {
        // Message 10000 is cleared before a new start IQ goes out.
        handler.removeMessages(10000);
        GameStartSendIq iq = new GameStartSendIq();
        GameStartQuery query = new GameStartQuery();
        query.xmlns = "jabber:iq:doll:gameStart";
        query.req = "StartNew";
        // Each request gets a fresh random 8-character id. The sender is the user id plus "@mk"
        // and the receiver is the machine id plus "@doll".
        iq.id = APPUtils.getRandomCharAndNumr(8);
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
     * When no game is running or continuing, the only work besides the give-up request is a
     * one-time room refresh if one is pending. Otherwise the continue flag is dropped and
     * guarantee data is fetched when that frame is hidden.
     */
    private void giveupGame() {
        if (!gameContinuing && !gameState.isAtLeast(GameState.GameStatus.PLAY)) {
            if (needRefreshAfterGiveUp) {
                needRefreshAfterGiveUp = false;
                refreshRoomInfo();
            }
        } else {
            gameContinuing = false;
            if (baodiFrame.getVisibility() == View.GONE) {
                reqBaodiData(1);
            }
        }
        // Pending temporary order ids are dropped and the give-up request is sent on both
        // branches.
        bajiResultInfo.tempOrderId.clear();
        App.retrofit.create(DollService.class).giveUp(roomInfo.machineId)
                .enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<GiveUpKeepEntity> entity, int code) {
                        // Only a positive code is handled; null data is accepted and no toast is
                        // shown.
                        if (code > 0) {
                            WaWaFragment.this.handleComeAgain(entity.data);
                        }
                    }
                }.acceptNullData(true).showToast(false));
    }

    /**
     * Runs only while no baji start dialog exists, so a repeated call cannot switch the state to
     * BAJI twice or stack a second coin dialog. The static received-IQ flag is cleared here, after
     * the dialog is requested, so a later baji IQ is counted as new.
     */
    private void startBajiGame(long mlMS) {

        if (bajiStartDialog == null) {
            gameState.setStatus(GameState.GameStatus.BAJI);
            showBajiCoinDialog(mlMS);
            hasReciveBajiIq = false;
        }
    }

    /**
     * Same request as giveupGame, but with no local state changes and the result ignored.
     */
    private void giveUpDirectly() {
        App.retrofit.create(DollService.class).giveUp(roomInfo.machineId)
                .enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<GiveUpKeepEntity> entity, int code) {}
                }.acceptNullData(true).showToast(false));
    }

    /**
     * Clearing the reference lets the next request create a new coin dialog.
     */
    private void onCoinDialogDismiss(DialogInterface dialogInterface) {
        coinDialog = null;
    }

    // 上传霸机过程记录，出现异常码时另行处理
    private void uploadBajiLog(int type) {
        // Does nothing for a null or empty record. Otherwise the entries are joined with commas,
        // so [1, -2, 3] becomes "1,-2,3".
        List<Integer> bajiRecord = MyContext.bajiRecord;
        if (bajiRecord != null && !bajiRecord.isEmpty()) {
            StringBuffer buffer = new StringBuffer();
            for (int index = 0; index < MyContext.bajiRecord.size(); index++) {
                buffer.append("" + String.valueOf(MyContext.bajiRecord.get(index)));
                if (index != MyContext.bajiRecord.size() - 1) {
                    buffer.append(",");
                }
            }
            // Records that contain any of -2, -4, -5 or -6 are reported separately before the
            // upload.
            if (MyContext.bajiRecord.contains(-2) || MyContext.bajiRecord.contains(-4)
                    || MyContext.bajiRecord.contains(-5) || MyContext.bajiRecord.contains(-6)) {
                reportBajiException(type);
            }
            String logList = buffer.toString();
            LogService.writeLog(getActivity(), "\u9738\u673a\u65e5\u5fd7\u4e0a\u4f20\u7684loglist-->>" + logList);
            // The upload needs the flow id; without one the log is only written locally.
            if (!TextUtils.isEmpty(cacheLogFlow)) {
                App.retrofit.create(DollService.class).sendHoldMachineLog(cacheLogFlow, logList)
                        .enqueue(new Tcallback<BaseEntity<Data>>() {
                            @Override
                            public void onCallback(BaseEntity<Data> entity, int code) {}
                        }.acceptNullData(true));
            }
            // Cleared whether or not the upload was sent, so a later call never resends the same
            // entries.
            MyContext.bajiRecord.clear();
        }
    }

    /**
     * The flag is cleared before giving up, so giveupGame already sees the game as not in
     * anti-play.
     */
    private void cancelAntiPlaying() {
        gameState.antiPlaying = false;
        giveupGame();
    }

    private void scheduleImReconnect() {
        // The reconnect is attempted 10 seconds later through message 1020.
        handler.sendEmptyMessageDelayed(1020, 10000L);
    }

    private void showRecordShare(RecordTitleInfo info) {
        // Needs recordShareView, which shareLayoutListener creates after the first layout.
        shareCodeImage = (ImageView) recordShareView.findViewById(com.wawa.fighting.R.id.q8);
        TextView tvRoomName = (TextView) recordShareView.findViewById(com.wawa.fighting.R.id.ap8);
        ImageView ivRoomIcon = (ImageView) recordShareView.findViewById(com.wawa.fighting.R.id.a9w);
        // The room name is cut to 13 characters for the share card.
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
                String inviteReward = MMKV.defaultMMKV().decodeString("InviteReward_" + App.myAccount.data.userId, "");
                // Fragment.getString throws once the fragment is detached, so the invite text is
                // left unset in that case.
                if (WaWaFragment.this.isAdded()) {
                    shareParam.setText(WaWaFragment.this.getString(com.wawa.fighting.R.string.uj, inviteReward));
                }
                List<String> platforms = new ArrayList<>();
                platforms.addAll(Arrays.asList(new String[]{"weixin", "weixin_friend", "sina", "qq"}));
                // The dialog opens 500 ms after the icon is set on the share view.
                WaWaFragment.this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        WaWaFragment.this.shareDialog = QuickShare.newInstance()
                                .showDialog(WaWaFragment.this.getActivity(), platforms, WaWaFragment.this.recordShareView, shareParam, "others");
                    }
                }, 500L);
            }
        });
    }

    /**
     * Closing a result dialog resumes the game.
     */
    private void onResultDialogDismiss(DialogInterface dialogInterface) {
        resumeGame();
    }

    private void setBaodiProgress(String text, double progress) {
        progressText.setText(text);
        // The fraction is truncated, so 45.9 shows as 45.
        baoClip.setProgress((int) progress);
    }

    private void toggleAnnounce() {
        // A selected button expands the announcement and an unselected one collapses it.
        if (ivAddressButton.isSelected()) {
            tvAnnounce.expand();
        } else {
            tvAnnounce.retract();
        }
    }

    private void updateCollectState() {
        // Mirrors the room's collection flag; roomInfo must already be loaded.
        ivCollect.setSelected(roomInfo.collectionDoll);
    }

}
