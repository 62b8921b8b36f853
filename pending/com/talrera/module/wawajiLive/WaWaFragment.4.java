package com.talrera.module.wawajiLive;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.legacy.widget.Space;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import com.talrera.bean.BajiResultInfo;
import com.talrera.bean.others.EnterRoomInfo;
import com.talrera.bean.wawaji.AdServiceInfo;
import com.talrera.bean.wawaji.AudienceBaseInfo;
import com.talrera.bean.wawaji.BasicRewardEntity;
import com.talrera.bean.wawaji.NoviceHoldMachine;
import com.talrera.bean.wawaji.PlayTypeEntity;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.MyContext;
import com.talrera.module.base.WawaRoomBaseFragment;
import com.talrera.module.coin.buycoin.CouponBean;
import com.talrera.module.coin.buycoin.IBuyCoinMVP;
import com.talrera.module.common.AppealDialog;
import com.talrera.module.common.LiveRoomPromptDialog;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.wawaList.WaWaListInfo;
import com.talrera.net.DollService;
import com.talrera.repository.AppDatabase;
import com.talrera.repository.PlayGuide;
import com.talrera.service.LogService;
import com.talrera.util.LogUtil;
import com.talrera.util.TransitionTime;
import com.talrera.view.CircleClock;
import com.talrera.view.ExpandTextView;
import com.talrera.view.dialog.EasyDialog;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.talrera.view.dialog.handledialog.ITwoBtnClickListener;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.mmkv.MMKV;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wawa.fighting.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WaWaFragment extends WawaRoomBaseFragment<IWawaMVP.Model, WawaPresenter>
        implements ITwoBtnClick2Listener, View.OnTouchListener, ITwoBtnClickListener {

    public static boolean hasReciveBajiIq;

    @BindView(R.id.arl)
    TXCloudVideoView txVideoView;
    @BindView(R.id.a9t)
    ImageView settleIv;
    @BindView(R.id.a9s)
    CircleClock settleClock;
    @BindView(R.id.h5)
    FrameLayout clockFrame;
    @BindView(R.id.p8)
    View ivAddressPress;
    @BindView(R.id.p5)
    ImageView ivAddressButton;
    @BindView(R.id.afo)
    ExpandTextView tvAnnounce;

    @BindView(R.id.gb)
    @Nullable
    ConstraintLayout clBottom;
    @BindView(R.id.xm)
    ConstraintLayout llBottom1;
    @BindView(R.id.s2)
    ImageView ivGo;
    @BindView(R.id.t4)
    ImageView ivLeft;
    @BindView(R.id.ur)
    ImageView ivRight;
    @BindView(R.id.vt)
    ImageView ivUp;

    @BindView(R.id.a67)
    ConstraintLayout rlBottom2;
    @BindView(R.id.qg)
    ImageView ivBottom;


    @BindView(R.id.vf)
    ImageView ivSwitch;

    @BindView(R.id.ag4)
    TextView tvBaodiTime;
    @BindView(R.id.ag3)
    TextView tvBaodi;

    @BindView(R.id.agy)
    TextView tvCatchCount;


    @BindView(R.id.ri)
    @Nullable
    ImageView ivDianpian;

    @BindView(R.id.ck)
    ConstraintLayout baodiFrame;
    @BindView(R.id.cm)
    ConstraintLayout baojiaFrame;

    @BindView(R.id.tc)
    ImageView ivMusic;
    @BindView(R.id.aa7)
    @Nullable Space spaceVideoBottom;
    private AppealDialog appealDialog;

    public String cacheLogFlow;
    public EnterRoomInfo infos;
    EnterRoomInfo.RoomInfo roomInfo;
    private GameState gameState;
    private V2TXLivePlayer livePlayer;
    private CountDownTimer countDownTimer;
    private NewQuickChargeDialog quickChargeDialog;
    private List<CouponBean.DataBean.ChargeCouponBean> chargeCoupons;
    private View extraView;
    private Runnable checkPlayingRunnable;
    private boolean isImConnected;
    private boolean gameContinuing;
    boolean stateFlag;

    public static WaWaFragment newInstance(EnterRoomInfo infos) {

        WaWaFragment fragment = new WaWaFragment();
        fragment.infos = infos;
        return fragment;
    }

    private MediaPlayer effectPlayer;
    private MediaPlayer bgmPlayer;
    private boolean soundEnabled;
    final String[] soundFiles = {"caozuodianji.mp3", "xiazhua.mp3",
            "readygo.mp3", "shibai.mp3", "success.wav"};
    private boolean musicOn;
    private List<AudienceBaseInfo.AudienceUser> audienceUsers = new ArrayList<>();

    private void getUseCoupon() {

        App.retrofit.create(IBuyCoinMVP.Model.class).getUserCoupon(App.myAccount.data.sessionId).enqueue(new Tcallback<BaseEntity<CouponBean.DataBean>>() {
            @Override
            public void onCallback(BaseEntity<CouponBean.DataBean> entity, int id) {
                // Coupons are stored only on success; on failure the earlier list, possibly null,
                // is kept.
                if (id > 0)
                    chargeCoupons = entity.data.chargeCoupon;
            }
        });
    }

    private String[] bgmFileNames = {"bgm1.mp3", "bgm2.mp3", "bgm3.mp3"};


    private void playRandomBgm(){
        ivMusic.setSelected(!musicOn);
        // nextInt(3) yields 0, 1 or 2, so the bound must match the three entries of bgmFileNames.
        int nextInt = new Random().nextInt(3);
        if (bgmPlayer == null) {
            bgmPlayer = new MediaPlayer();
        }

        // If the asset cannot be opened, afd stays null, setDataSource below throws, the catch
        // swallows it and no music starts.
        AssetFileDescriptor afd = null;
        try {
            afd = App.mContext.getResources().getAssets().openFd(bgmFileNames[nextInt]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(bgmPlayer!=null){
            // reset() puts the reused player back into the idle state, which setDataSource
            // requires on a player that was already used.
            bgmPlayer.reset();
            if (bgmPlayer.isPlaying()) {
                bgmPlayer.stop();
            }
        }
        try {
            if(bgmPlayer!=null){
                bgmPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                bgmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                bgmPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Playback starts only once the asynchronous prepare has finished;
                        // starting earlier would be an illegal state.
                        bgmPlayer.start();
                        bgmPlayer.setVolume(0.3f, 0.3f);
                    }
                });
                bgmPlayer.prepareAsync();
                // When the track ends the player is passed to releaseBgm, so the next call builds
                // a fresh player.
                bgmPlayer.setOnCompletionListener(mp -> {
                    releaseBgm(mp);
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void playSoundEffect(int soundIndex) {
        // Nothing plays while sound is off. soundIndex must lie in 0..4 to index soundFiles; 0 is
        // the tap sound used when a game is started.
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
     * Passes isLogIn as false, so the non-calling branch shows the clock for any positive
     * isPutDoll.
     */
    private void refreshSettleView(boolean isCalling, boolean needShowClock) {
        updateSettleView(isCalling, needShowClock, false);
    }

    private void updateSettleView(boolean isCalling, boolean needShowClock, boolean isLogIn) {
        boolean isPlayingWithCall = gameState.isWholePlaying();
        boolean shouldShowClock = false;

        int imageRes = R.drawable.xw;
        boolean clockVisible = false;
        if (isPlayingWithCall) {
            if (isCalling) {
                imageRes = R.drawable.xu;
                clockVisible = true;
                shouldShowClock = settleClock.isCounting();
            } else {
                // During login only isPutDoll == 1 shows the clock; otherwise any value above zero
                // does.
                clockVisible = needShowClock || (isLogIn ? roomInfo.isPutDoll == 1 : roomInfo.isPutDoll > 0);
            }
        } else {
            clockVisible = needShowClock;
        }

        settleIv.setImageResource(imageRes);
        if (clockVisible) {
            show(clockFrame);
            // start the countdown only when it is not already running
            if (!shouldShowClock && (isCalling || roomInfo.isPutDoll == 1) && roomInfo.callLeftTime > 0 && !settleClock.isCounting()) {
                startSettleCountdown();
            }
        } else {
            hide(clockFrame);
        }
    }

    private final int fastTickMs;

    private boolean hasStarted;
    private boolean isAutoCatch;


    // loads the novice machine first if needed, then shows the small baji dialog
    private void showSmallBajiDialog(long leftTime) {
        // A non-positive remaining time falls back to 60 seconds.
        if (leftTime <= 0L) {
            leftTime = 60L;
        }
        // Loads the novice machine and calls this method again. An empty NoviceHoldMachine is used
        // when the request fails, so the second call never refetches, and its empty productId
        // leads to the normal baji dialog.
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
            // Only one small baji dialog exists at a time; handleClose clears the field so a later
            // call can open a new one.
            if (smallBajiDialog == null) {
                startTimeMillis = System.currentTimeMillis();
                MyContext.bajiRecord.clear();
                MyContext.bajiRecord.add(1);
                gameState.setStatus(GameState.GameStatus.BAJI);
                noviceMachine.machineId = infos.roomInfo.machineId;
                smallBajiDialog = SmallBajiDialog.newInstance(noviceMachine);
                noviceMachine.isEndTime = false;
                // The dialog is treated as already paid when a baji order id is present.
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
            showNormalBajiDialog(leftTime);
        }
    }

    private void resetGameError(DialogInterface dialog) {
        // Dismissing the dialog clears the stored error code.
        gameState.error = 0;
    }

    private void startPlayback() {
        // gameSid is rewritten before the stream is chosen, so the replaced host is the one that
        // gets played.
        replaceRtmpDns();
        if (infos == null) return;
        if (TextUtils.isEmpty(infos.roomInfo.sid1)) return;
        // The game stream is used while gaming, and sid1 is used when gameSid is empty. The return
        // above guarantees that sid1 is not empty.
        String sid = infos.isGaming() ? infos.roomInfo.gameSid : infos.roomInfo.sid1;
        if (TextUtils.isEmpty(sid)) {
            sid = infos.roomInfo.sid1;
        }
        // V2TXLivePlayer reports playing as the int 1; the current stream is stopped before a new
        // one starts.
        if (livePlayer.isPlaying() == 1) {
            livePlayer.stopPlay();
        }
        livePlayer.startLivePlay(sid);
    }

    private void updateBottomLayout(boolean isPlaying) {
        setFullScreen(isPlaying);
        if (isPlaying) {
            show(llBottom1);
            hide(rlBottom2);
        } else {
            show(rlBottom2);
            hide(llBottom1);
        }

        // Only videoType 0 in the small screen moves the bottom panel. While playing it sits below
        // spaceVideoBottom with bias 0.2; otherwise it sits below ivSwitch with bias 0.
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

    private void initData() {
        gameState.setStatus(GameState.GameStatus.IDLE);
        hasReciveBajiIq = false;
        LogUtil.e("--时间-222---"+System.currentTimeMillis());
        // Guards against registering twice, since EventBus throws when a subscriber is registered
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initLivePlayer();
        loadSoundSettings();
        startPlayback();
        initRoomViews();
        ivLeft.setOnTouchListener(this);
        ivBottom.setOnTouchListener(this);
        ivRight.setOnTouchListener(this);
        ivUp.setOnTouchListener(this);
        ivGo.setOnTouchListener(this);

        scheduleCheckMessage();
    }

    private void continueNextRound(DialogFragment dialog) {
        hasChosenDoll = false;
        // A new round starts with no doll chosen.
        LogService.writeLog(App.mContext, "继续游戏下一局");
        gameContinuing = true;
        // The next round waits 10 seconds unless the result dialog supplies the remaining time of
        // its button.
        long nextGameLeftTime = 10L;
        if (dialog instanceof SuccessFailNewDialog) {
            nextGameLeftTime = ((SuccessFailNewDialog) dialog).getButtonLeftTime();
        }
        startGame(nextGameLeftTime);
    }

    private long startTimeMillis;
    private SmallBajiDialog smallBajiDialog;
    private NoviceHoldMachine noviceMachine;
    private PlayTypeEntity playType;

    private void showComplianceDialog() {
        // Holds the last time the compliance popup was shown, in epoch seconds, per user and catch
        // type; it is empty when the popup was never shown.
        String yToMd = MMKV.defaultMMKV().decodeString(App.myAccount.data.userId + "liveRoom" + infos.roomInfo.catchType, "");
        EnterRoomInfo.ComplianceInfo compliance = infos.roomInfo.complianceInfo;
        LogUtil.dx("合规弹窗提醒：lastTime = " + yToMd);
        if (compliance != null && TransitionTime.needShowAct(yToMd, compliance.frequency, 2)) {
            // The first-time flag is per user and catch type and defaults to true.
            boolean first = MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "_first_liveRoom_" + infos.roomInfo.catchType, true);
            LogUtil.dx("合规弹窗提醒：首次 = " + first);
            if (first) {
                LiveRoomPromptDialog dialog = LiveRoomPromptDialog.newInstance(infos.roomInfo);
                dialog.setOnButtonClickListener((type, data) -> onLiveRoomDialogResult(type, data));
                dialog.showAllowingLoss(getChildFragmentManager(), "");
            } else {
                MessageDialog.newLiveRoom(compliance.popePic).setOnClickListener(view -> onCancelClick(view)).showAllowingLoss(getChildFragmentManager(), "");
                // Stores the time in seconds so that needShowAct can compare it against
                // compliance.frequency the next time.
                MMKV.defaultMMKV().encode(App.myAccount.data.userId + "liveRoom" + infos.roomInfo.catchType, System.currentTimeMillis() / 1000 + "");
            }
        } else {
            // When no popup is due, the game starts at once with the tap sound (index 0).
            tryStartGame();
            playSoundEffect(0);
        }
    }

    private EasyDialog easyDialog;


    private void scheduleRestart(long delayMs) {
        App.restartGameRunner.addTask(checkPlayingRunnable, delayMs);
    }

    private void updateAnnounceLayout() {
        final int lineCount = tvAnnounce.getTextView().getLineCount();
        // One or two lines hide the expand button and its press area; only three or more lines
        // show them.
        if (lineCount <= 1) {
            hide(ivAddressButton, ivAddressPress);
        } else if (lineCount == 2) {
            hide(ivAddressButton, ivAddressPress);
        } else {
            show(ivAddressButton, ivAddressPress);
        }

        // The address view is visible only while the user is not playing.
        setAddressVisible(!gameState.isPlaying());
    }

    private void toggleVideoPause(boolean isPause) {
        if (isPause) {
            livePlayer.pauseVideo();
        } else if (isAutoCatch) {
            livePlayer.resumeVideo();
            isImConnected = false;
        }
    }

    private void startSettleCountdown() {
        // The ring's full range is callLimitTime and it starts from callLeftTime;
        // resetCallLeftTime runs when it finishes.
        settleClock.setMax(roomInfo.callLimitTime);
        settleClock.setLeftSecs(roomInfo.callLeftTime);
        settleClock.setTimeFinishListener(() -> resetCallLeftTime());
        settleClock.start();
    }

    private void updateVideoLayout() {
        // Only videoType 3 is reshaped. The small screen fills the full height with no ratio, and
        // the large screen uses 9:16 and shows ivDianpian.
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
        App.restartGameRunner.removeTask(checkPlayingRunnable);
    }

    private boolean hasChosenDoll;

    private void switchLiveStream(boolean isPlaying) {
        livePlayer.stopPlay();
        // The stream is always stopped before switching: gameSid while playing, sid1 otherwise.
        livePlayer.startLivePlay(isPlaying ? infos.roomInfo.gameSid : infos.roomInfo.sid1);
    }

    private void initUserFlow() {
        EnterRoomInfo.RoomUser user = infos.user;
        cacheLogFlow = user.flow;
        startGame(user.leftTime);
        sendGameLog(24, "");
    }

    private AdServiceInfo.AdServiceInnerInfo adInfo;

    public BajiResultInfo bajiResultInfo;

    private MutableLiveData<Boolean> bajiQueryState;

    private void onBajiQueryResult(Boolean result) {
        // Only TRUE acts. Observers are removed first so the query dialog opens only once per
        // observation.
        if (result) {
            LogUtil.d("Query0");
            bajiQueryState.removeObservers(this);
            bajiResultInfo.shouldWait = false;
            showBajiQueryDialog(-1);
        }
    }

    private void replaceRtmpDns() {
        // Both the host and its replacement must be configured; only gameSid is rewritten.
        if (TextUtils.isEmpty(AppConfig.RTMP_DNS) || TextUtils.isEmpty(AppConfig.RTMP_IP_ADDRESS))
            return;
        infos.roomInfo.gameSid = infos.roomInfo.gameSid.replace(AppConfig.RTMP_DNS, AppConfig.RTMP_IP_ADDRESS);
    }

    private void updateCatchCount(int remarkCount) {
        if (roomInfo.dollType == 2) {
            // A negative free-trial count is shown as 0.
            roomInfo.trialLimitNum = Math.max(0, roomInfo.trialLimitNum);
            // With people queued the text shows the free count and the queue length; otherwise it
            // shows only the free count.
            if (remarkCount > 0) {
                tvCatchCount.setText(String.format("免费%d次/前面%d人", roomInfo.trialLimitNum, remarkCount));
            } else {
                tvCatchCount.setText(String.format("免费玩/%d次", roomInfo.trialLimitNum));
            }
        }
    }

    private void showGuaranteedReward(BasicRewardEntity data) {
        infos.user.guaranteed = data;
        show(baodiFrame);
        hide(baojiaFrame);
        // The previous timer is cancelled so that two timers never write to tvBaodiTime.
        cancelCountDown();
        int leftCount = data.leftCatch;
        // With no catches left the earlier text remains as it was.
        if (leftCount > 0) {
            tvBaodi.setText(Html.fromHtml(App.mContext.getString(R.string.qv, leftCount)));
        }
        // leftTime is in seconds; the timer runs for leftTime * 1000 ms and ticks once a second.
        countDownTimer = new CountDownTimer(data.leftTime * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // timeMillis holds whole seconds. For example, 3725 gives hour 1, minute 2 and
                // second 5, shown as "1:02:05".
                long timeMillis = millisUntilFinished / 1000;
                long hour = (timeMillis / 3600);
                long minute = (timeMillis % 3600) / 60;
                long second = (timeMillis % 3600) % 60 % 60;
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
     * Maps command names to log labels; unknown commands are not logged.
     */
    private void logGameCommand(String cmdJson) {
        String command;
        switch (cmdJson) {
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
     * The flow id goes to both gameInfo and cacheLogFlow, and the room ids are filled in before
     * setFlowKey uses gameInfo.
     */
    private void updateGameFlow(String cmdId) {
        WaWaListInfo gameInfo = gameState.gameInfo;
        gameInfo.flow = cmdId;
        cacheLogFlow = cmdId;
        gameInfo.roomId = roomInfo.roomId;
        gameInfo.dollId = roomInfo.dollId;
        gameInfo.machineId = roomInfo.machineId;
        gameState.setFlowKey(gameInfo, cmdId);
    }

    private void showPlayRoomGuide() {
        PlayGuide guideInfo = AppDatabase.getInstance(getContext()).playGuideDao()
                .getUserPlayRoom(Account.curUid(), playType.playTypeId);
        // The guide shows only when no record exists or playShow is 0, no game is running and the
        // fragment is attached. The record is saved even when the guide images are missing.
        if ((guideInfo == null || guideInfo.playShow == 0) && !gameState.isPlaying() && isAdded()) {
            if (playType != null && !TextUtils.isEmpty(playType.bigGuideImg) && !TextUtils.isEmpty(playType.smallGuideImg)) {
                PlayRoomGuideDialog dialog = PlayRoomGuideDialog.newInstance(playType);
                dialog.showAllowingLoss(getChildFragmentManager(), null);
            }
            savePlayGuide(guideInfo);
        }
    }
}
