package com.talrera.module.wawajiLive;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import com.talrera.bean.BajiResultInfo;
import com.talrera.bean.SoftBean;
import com.talrera.bean.im.Query;
import com.talrera.bean.others.EnterRoomInfo;
import com.talrera.bean.others.NewAppealInfo;
import com.talrera.bean.others.NextRoomInfo;
import com.talrera.bean.wawaji.AdServiceInfo;
import com.talrera.bean.wawaji.PlayTypeEntity;
import com.talrera.bean.wawaji.RecordTitleInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.appeal.AppealActivity;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.base.WawaRoomBaseFragment;
import com.talrera.module.coin.buycoin.BuyActivity;
import com.talrera.module.coin.buycoin.CouponBean;
import com.talrera.module.common.AppealDialog;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.dolls.DollsTabDialog;
import com.talrera.module.dolls.dollsorder.CommitOrderActivity;
import com.talrera.module.fanshang.FanShangDialog;
import com.talrera.module.wawaList.WaWaListInfo;
import com.talrera.net.DollService;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.DialogUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.ToastUtil;
import com.talrera.view.CircleClock;
import com.talrera.view.ShapeText;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.talrera.view.dialog.handledialog.ITwoBtnClickListener;
import com.tencent.live2.V2TXLivePlayer;
import com.umeng.analytics.MobclickAgent;
import com.wawa.fighting.R;
import java.util.List;

public class WaWaFragment extends WawaRoomBaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClickListener,
        View.OnTouchListener, ITwoBtnClick2Listener {

    @BindView(R.id.a9s)
    CircleClock settleClock;
    @BindView(R.id.g8)
    ConstraintLayout clAddress;
    @BindView(R.id.hd)
    ConstraintLayout clWelfare;
    @BindView(R.id.alp)
    ShapeText tvMachineDownTip;

    @BindView(R.id.tc)
    ImageView ivMusic;
    @BindView(R.id.qq)
    ImageView ivCamera;
    @BindView(R.id.p5)
    ImageView ivAddressButton;

    @BindView(R.id.su)
    @Nullable
    ImageView ivJiantou;

    @BindView(R.id.a7r)
    @Nullable
    RecyclerView rvChat;

    public EnterRoomInfo infos;
    EnterRoomInfo.RoomInfo roomInfo;

    final String[] soundFiles = new String[]{
        "caozuodianji.mp3",
        "xiazhua.mp3",
        "readygo.mp3",
        "shibai.mp3",
        "success.wav"
    };

    private int catchCount;
    private boolean musicOn;

    private boolean hasStarted;
    private SuccessFailNewDialog resultDialog, failDialog;

    private ChooseDollDialog chooseDollDialog;
    private String chooseDollId;

    private boolean isChatListShown = true;

    private PlayTypeEntity playType;
    private boolean hasChosenDoll;

    private SuccessFailNewDialog bajiStartDialog;
    private AppealDialog appealDialog;
    private GameState gameState;
    public static boolean hasReciveBajiIq;
    private AdServiceInfo.AdServiceInnerInfo adInfo;
    private boolean isPaused;
    private List<CouponBean.DataBean.ChargeCouponBean> chargeCoupons;
    private boolean isAutoCatch;

    private MediaPlayer bgmPlayer;
    private MediaPlayer effectPlayer;
    private Bitmap shareBitmap;
    private ImageView ivBackground;
    private View tipView;
    private BajiQueryDialog bajiQueryDialog;
    private BaoDiDialog baoDiDialog;
    private V2TXLivePlayer livePlayer;
    private Handler handler;
    private View.OnLayoutChangeListener layoutChangeListener;
    public String cacheLogFlow;
    public BajiResultInfo bajiResultInfo;
    public boolean isChatClose;
    private boolean isFirstLoad;
    private boolean isCameraSwitched;
    private boolean isWaiting;
    private boolean isHandled;
    private boolean hasPendingRestart;

    /**
     * Records the release time and view id, marks the view with pressed state 1, then tells the
     * machine the button was let go.
     */
    private void onTouchRelease(View view) {
        mLastActionTime = SystemClock.elapsedRealtime();
        mLastTouchViewId = view.getId();

        setPressedState(view, 1);

        control("ButtonRelease");
    }

    // Always releases the effect player, whatever is passed in
    private void releaseSoundPlayer(MediaPlayer soundPlayer) {
        effectPlayer.stop();
        effectPlayer.release();
        effectPlayer = null;

    }

    private void resetBajiResult() {
        bajiResultInfo.bajiOrderId = null;
        bajiResultInfo.shouldWait = false;
        bajiResultInfo.needRectify = false;

        bajiQueryDialog = null;
    }

    /**
     * Builds and sends one machine command as an IM iq. With no flow key the command is only
     * logged as empty and never sent, so no command reaches the machine outside a game flow.
     */
    public void control(String type) {
        String mFlowKey = gameState.getFlowKey(gameState.gameInfo);
        if (TextUtils.isEmpty(mFlowKey)) {
            LogService.writeLog(App.mContext, "游戏指令flowInfo 为空");
            return;
        }
        // 规则<query></query>
        String currentTimeMillis = APPUtils.getRandomCharAndNumr(8);
        // Addressed from the user's "@mk" account to the machine's "@doll" account, with the room
        // id as an attribute. Type and flow go in the query body.
        String xml = "<iq id=\"" + currentTimeMillis + "\" type=\"set\" from=\"" + App
                .myAccount.data.userId + "@mk\" to=\"" + infos.roomInfo
                .machineId + "@doll\" roomid=\"" + infos.roomInfo.roomId
                + "\">\t<query xmlns=\"jabber:iq:doll:operatDoll\">\t\t<req>" + type + "</req>\t\t<flow>" + mFlowKey
                + "</flow>\t</query></iq>";

        boolean result = IMClient.getIns().sendMessage(xml);
        // The retry is scheduled only when the send call reports success. Every command type is
        // logged below either way.
        if (result) {
            scheduleImRetry();
        }

        logGameCommand(type);
    }

    /**
     * Sends "Catch" and starts the wait for the result. The status becomes CATCHING only when a
     * flow key exists. Without one, control() drops the command as well.
     */
    public void finishCatch() {
            if (gameState.gameInfo != null) {
                String s = gameState.getFlowKey(gameState.gameInfo);
                if (!TextUtils.isEmpty(s)) {
                    gameState.setStatus(GameState.GameStatus.CATCHING);
                }
            }

            control("Catch");

            playSoundEffect(1);
        updateBeginText(true);

        catchCount = 0;

        // Only one 10 000 ms message 1000 is queued at a time, and none once the activity is
        // finishing.
        if (!activity.isFinishing() && !handler.hasMessages(1000)) {
            handler.sendEmptyMessageDelayed(1000, 10000L);
        }
        cancelTimer();
    }

    /**
     * Resets the room after a round ends. The baji flag and antiPlaying are cleared even when a
     * game is still running and the rest is skipped.
     */
    public void handleComeAgain(GiveUpKeepEntity entity) {
        hasReciveBajiIq = false;

        gameState.antiPlaying = false;
        if (gameState.isPlaying()) return;

        isFirstLoad = false;

        if (roomInfo != null) {
            // For example, totalTradingValue 300 gives the text "?/300".
            updateBaoProgress("?/" + roomInfo.totalTradingValue, 50);
        }

        if (entity != null) {
            // Other users subscribed means this user only watches. Otherwise the room goes idle.
            if (entity.subscribeNum > 0) {
                refreshCatchDollImage(false);
                gameState.setStatus(GameState.GameStatus.WATCH);
            } else {
                refreshCatchDollImage(true);
                gameState.setStatus(GameState.GameStatus.IDLE);
            }
            // The rank dialog appears only when a logged flow exists and the new rank is positive.
            if (!TextUtils.isEmpty(cacheLogFlow)) {
                GiveUpKeepEntity.RankChange rankChange = entity.rankChange;
                if (rankChange != null && rankChange.currentRank > 0) {
                    DialogUtils.showRankUpOrDownDialog(activity, rankChange, entity.updateTime);
                }
            }
        }

        updateBottomLayout(true);

        setPlayPeopleVisible(false);

        // An isPutDoll of 2 is consumed here and reset to 0.
        if (roomInfo.isPutDoll == 2) {
            roomInfo.isPutDoll = 0;
        }

        refreshSettleView(false, false);
    }

    /**
     * Each player is released and nulled only if present, so repeated calls, from onStop or
     * elsewhere, do nothing extra.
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
        initData();
    }

    @OnClick({R.id.ck, R.id.cm, R.id.h5, R.id.hd, R.id.p6, R.id.p8, R.id.ql, R.id.qq, R.id.r7, R.id.su,
            R.id.tc, R.id.tr, R.id.uj, R.id.vf, R.id.w8, R.id.a6_, R.id.a77, R.id.ah_, R.id.aoy, R.id.iv_coin})
    @Optional
    public void onViewClicked(View v) {
        switch (v.getId()) {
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

                // Catch type 6 opens the FanShang dialog. A mixed room without auto-select opens
                // doll choice. Every other room opens the dolls tab.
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
                isCameraSwitched = !isCameraSwitched;
                // The current stream is stopped before another starts. The switched camera always
                // uses sid2. The default camera uses gameSid during play and sid1 otherwise.
                livePlayer.stopPlay();
                if (isCameraSwitched) {
                    livePlayer.startLivePlay(infos.roomInfo.sid2);
                } else {
                    // 默认摄像头
                    livePlayer.startLivePlay(gameState.isPlaying() ? infos.roomInfo.gameSid : infos.roomInfo.sid1);
                }

                // The icon's activated state is flipped in step with isCameraSwitched rather than
                // read from it.
                ivCamera.setActivated(!ivCamera.isActivated());
                if (AppConfig.ENABLE_DATA_DOT) {
                    MobclickAgent.onEvent(getContext(), "live_camera");
                }
                break;
            case R.id.h5:
                if (settleClock.isCounting()) return;
                showPlayDialog();
                break;
            case R.id.vf: //下一房间
                // isPaused guards against a second request while one is in flight. It is reset
                // only on failure, because success opens another room.
                if (isPaused || gameState.isPlaying()) return;
                ((BaseActivity) activity).showLoadingProgress();
                isPaused = true;

                Tcallback<BaseEntity<NextRoomInfo>> callback = new Tcallback<BaseEntity<NextRoomInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<NextRoomInfo> entity, int code) {
                        ((BaseActivity) activity).dismissLoadingProgress();
                        if (code > 0) {
                            WaWaListInfo info = new WaWaListInfo(); // 传递切换房间id
                            // entity.data is read only when code is positive.
                            info.setRoomId(entity.data.roomId);
                            info.setDollId(entity.data.dollId);
                            info.isFromCatch = true;

                            WaWaLiveRoomActivity.start(activity, info);
                        } else {
                            isPaused = false;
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

                // Recharging is refused while a game runs.
                if (gameState.isPlaying()) {
                    ToastUtil.show("当前正在游戏中...");
                    return;
                }
                startActivity(new Intent(getActivity(), BuyActivity.class));

                break;
            case R.id.w8:
                // The tag records that the user closed the panel before it is hidden.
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
                // Machines with dollType 2 cannot appeal. Outside a game the appeal page opens
                // without a flow. During a game only one appeal per flow is allowed, and the
                // catalog is fetched first.
                if (roomInfo != null && roomInfo.dollType == 2) {
                    ToastUtil.show("体验机器不支持申诉");
                    return;
                }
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
                    Tcallback<BaseEntity<NewAppealInfo>> callback2 = new Tcallback<BaseEntity<NewAppealInfo>>() {
                        @Override
                        public void onCallback(BaseEntity<NewAppealInfo> appeal, int code2) {
                            if (code2 > 0) {
                                appealDialog = AppealDialog.newInstance(flowKey, infos.roomInfo.roomId
                                ).setData(appeal.data.appealCatalog);
                                appealDialog.showAllowingLoss(getChildFragmentManager(), null);
                            }
                        }
                    };

                    App.retrofit.create(DollService.class).reqAppealInfo(flowKey).enqueue(callback2);
                }
                break;
            default:
                break;
        }
    }

    public boolean isResume;

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // The baji query is re-checked every time the fragment returns to the foreground.
        showBajiQueryDialog(-1);
    }

    @Override
    public void onStart() {
        super.onStart();

        // isAutoCatch is true only between onStart and onStop.
        isAutoCatch = true;

        // A selected music icon means music is off, so background music starts only when it is not
        // selected.
        if (!ivMusic.isSelected()) {
            playRandomBgm();
        }

        // When isStartup is set, one video resume is skipped. It is then cleared so later starts
        // resume normally.
        if (!isStartup) {
            toggleVideoPause(false);
        }

        isStartup = false;
    }

    boolean isStartup;

    @Override
    public void onStop() {
        super.onStop();
        isAutoCatch = false;
        // Video is paused and both players are released. onStart creates background music again.
        toggleVideoPause(true);

        handleMusicRelease();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LogUtil.d("channel 手势" + event.getAction());
        int action = event.getAction();
        // ACTION_UP is consumed here as a button release. Every other action goes to the gesture
        // detector, and controlView remembers which view it came from.
        if (action == MotionEvent.ACTION_UP) {

            onTouchRelease(v);

            return true;
        } else {
            controlView = v;
            return gestureDetector.onTouchEvent(event);
        }
    }

    /**
     * 主要为了点击后放开时能记录下当前TouchView的id
     */
    private int mLastTouchViewId;
    private long mLastActionTime;
    private GestureDetector gestureDetector;
    private View controlView;

    public void onEventMainThread(Query query) {
        handler.removeMessages(1020);
    }

    @Override
    public void onCLickRightBtn(int btnId, Dialog dialog) {
        // Forwards with a new empty DialogFragment. For ids 0, 3 and 4 the SuccessFailNewDialog
        // check therefore fails and nothing happens.
        onClickRightBtn(btnId, new DialogFragment());
    }

    @Override
    public void onClickRightBtn(int btnId, DialogFragment dialogFragment) {
        // Ids 0, 3 and 4 fetch a record title, but only from a result dialog. Id 2 continues with
        // 0. Id 8 opens doll choice unless a doll is already chosen. Any other id starts the next
        // round.
        if (btnId != 0 && btnId != 4 && btnId != 3) {
            if (btnId == 2) {
                continueGame(0L);
            } else if (btnId == 8) {
                if (hasChosenDoll) {
                    ToastUtil.show("您已选款成功，无需再次选款");
                } else {
                    chooseDollDialog = ChooseDollDialog.newInstance(true, chooseDollId, roomInfo);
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
        // When the machine-down tip is showing, the room info is reapplied and all of the cleanup
        // below is skipped.
        if (tvMachineDownTip.getVisibility() == View.VISIBLE) {
            applyRoomInfo(null, null);
            return;
        }

        if (resultDialog != null) {
            if (resultDialog.isClickCommitDoll()) {
                CommitOrderActivity.launch(activity, null, 2);
            } else {
                // Dialog type 8 with no chooser opened and no doll chosen prompts the user. Rooms
                // with roomSupportSelect 0 offer choosing now or a random doll. Other rooms only
                // give a notice.
                if (resultDialog.getDialogType() == 8 && chooseDollDialog == null && !hasChosenDoll) {
                    if (roomInfo.roomSupportSelect == 0) {
                        MessageDialog messageDialog = MessageDialog.newInstance();
                        messageDialog.setTitle("放弃选款将分配随机款")
                            .setButton("立即选款", "要随机款")
                            .setOnClickListener(clickView -> com.talrera.compose.util.ToastUtil.show("选款成功，可前往我的娃娃列表查看"))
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

        // Every other left click leaves the round, clears dialog state, gives up the machine and
        // restores the room panels.
        hasChosenDoll = false;
        resultDialog = null;
        failDialog = null;
        bajiStartDialog = null;
        switchLiveStream(false);
        giveUpMachine();

        setAddressVisible(true);
        setWelfareVisible(true);

        show(rvChat);

        // Only type 1 marks a restart as pending.
        if (type == 1) {
            hasPendingRestart = true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        MyGestureListener listener = new MyGestureListener();
        // Created in onCreate because onTouch feeds it every non-UP event.
        gestureDetector = new GestureDetector(activity, listener);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        // gameState must be taken before the layout is picked. infos must already be set, since
        // its roomInfo is read here.
        gameState = MyContext.gameState;
        int layoutId = gameState.screenType == GameState.ScreenType.FULL ? R.layout.hu : R.layout.hs;
        // A nonzero videoType always uses R.layout.ht. Otherwise full screen chooses R.layout.hu
        // and any other screen type chooses R.layout.hs.
        View view = inflater.inflate(infos.roomInfo.videoType != 0 ? R.layout.ht : layoutId, group, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Added here and removed in onDestroyView, so each view carries the listener only once.
        view.addOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    public void onDestroy() {
        LogUtil.e("--111--onDestroy----" + toString());
        // Resources are released before pending tasks are cleared and the background is dropped,
        // and all of this happens before super.onDestroy().
        releaseResources();
        clearPendingTasks();
        if (ivBackground != null) {
            ivBackground.setBackgroundResource(0);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.e("--fragmentView--onDestroyView----" + toString());
        releaseViewResources();
        if (getView() != null) {
            getView().removeOnLayoutChangeListener(layoutChangeListener);
            resetLayoutState();
        }
    }
}
