package com.talrera.module.wawajiLive;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.hjq.toast.ToastUtils;
import com.talrera.bean.QuickPayInfo;
import com.talrera.bean.im.HoldMachineContent;
import com.talrera.bean.im.Message;
import com.talrera.bean.im.OnePutWawa;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.live.GameStatusIq;
import com.talrera.bean.live.NextDollChangeIq;
import com.talrera.bean.live.NextUserIq;
import com.talrera.bean.live.StartNoticeIq;
import com.talrera.bean.others.EnterRoomInfo;
import com.talrera.bean.wawaji.AudienceBaseInfo;
import com.talrera.bean.wawaji.NoviceHoldMachine;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.account.Account;
import com.talrera.module.app.App;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.base.WawaRoomBaseFragment;
import com.talrera.module.coin.buycoin.PurchaseEntity;
import com.talrera.module.common.AppealDialog;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.wawaList.WaWaListInfo;
import com.talrera.net.DollService;
import com.talrera.net.im.RestartGameRunner;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.DialogUtils;
import com.talrera.util.FormatUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.NickUtils;
import com.talrera.util.ToastUtil;
import com.talrera.util.TransitionTime;
import com.talrera.view.ShapeText;
import com.talrera.view.dialog.EasyDialog;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.talrera.view.dialog.handledialog.ITwoBtnClickListener;
import com.tencent.mmkv.MMKV;
import com.wawa.fighting.R;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WaWaFragment extends WawaRoomBaseFragment<IWawaMVP.Model, WawaPresenter> implements
        ITwoBtnClick2Listener, View.OnTouchListener, ITwoBtnClickListener {
    /**
     * Static, so the flag is shared by every instance of this fragment. startGame clears it, and
     * the HoldMachineContent handler toggles it.
     */
    public static boolean hasReciveBajiIq;

    EnterRoomInfo.RoomInfo roomInfo;

    public EnterRoomInfo infos;
    @BindView(R.id.tf)
    ImageView ivNewUserTip;
    /**
     * 参与游戏的玩家名
     */
    @BindView(R.id.an5)
    TextView tvPeopleName;
    @BindView(R.id.an6)
    TextView tvPeopleStatus;

    @BindView(R.id.sd)
    ImageView ivHeadwearPlayer;
    @BindView(R.id.ahq)
    TextView tvContinueCatchCount;
    @BindView(R.id.iz)
    CircleImageView cvAvatar;
    @BindView(R.id.aik)
    TextView tvCwCount;
    @BindView(R.id.alp)
    ShapeText tvMachineDownTip;
    @BindView(R.id.ag7)
    TextView tvBeginText;
    @BindView(R.id.h5)
    FrameLayout clockFrame;
    @BindView(R.id.ua)
    ImageView ivReadyGo;
    @BindView(R.id.ah_)
    TextView tvCoin;
    @Nullable
    @BindView(R.id.aha)
    TextView tvCoin2;
    @BindView(R.id.zo)
    LottieAnimationView lottieQipao;
    @Nullable
    @BindView(R.id.a7r)
    RecyclerView rvChat;

    public PlayTimer timer;
    private boolean isCatching;

    private String catchId;
    private GameStartSendIq gameStartIq;
    private EasyDialog easyDialog;
    EasyDialog eventDialog;
    private boolean musicOn;
    private RecyclerAdapter<Message> chatAdapter;
    private NoviceHoldMachine noviceMachine;
    private ImageView ivExtra;


    private List<PurchaseEntity> purchaseList;
    private List<PurchaseEntity> purchaseList2;

    public Dialog clickRightBtnDialog;

    /**
     * playSound takes an index into this array, so the order is fixed: playSound(2) plays
     * "readygo.mp3".
     */
    final String[] soundFiles = {"caozuodianji.mp3", "xiazhua.mp3", "readygo.mp3",
            "shibai.mp3", "success.wav"};

    private List<AudienceBaseInfo.AudienceUser> audienceUsers = new ArrayList<>();

    private long lastActionTime;

    private SuccessFailNewDialog resultDialog;

    private GestureDetector gestureDetector;

    private BaoDiDialog baoDiDialog;
    private boolean gameContinuing;

    private boolean gamingPending;
    private boolean hasPendingRestart;
    private boolean isFirstLoad;
    private boolean hasChosenDoll;
    private boolean hasStarted;
    private boolean isImConnected;
    private boolean canStartGame;

    /**
     * A value of 30000 marks a full round, which gets the ready-go animation. After each
     * successful start it is set back to 30000.
     */
    private long leftTime;
    private AppealDialog appealDialog;

    private GameState gameState;

    private CountDownTimer countDownTimer;
    private Handler handler;
    private MessageDialog messageDialog2;

    /**
     * Ticks once a second and shows whole seconds left. The division truncates, so 29999 ms shows
     * "29S". When time runs out it ends the catch through finishCatch.
     */
    class PlayTimer extends CountDownTimer {
        public PlayTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            long second = millisUntilFinished / 1000;
            tvBeginText.setText(second + "S");
        }

        @Override
        public void onFinish() {
            finishCatch();
        }
    }

    public void startGame(long time) {
        hide(lottieQipao);
        // A time of 0 falls back to a 10 wait.
        long waitTime = time == 0 ? 10 : time;
        handler.removeMessages(10000);
        GameStartSendIq iq = new GameStartSendIq();
        GameStartQuery query = new GameStartQuery();
        query.xmlns = "jabber:iq:doll:gameStart";
        query.req = "StartNew";
        iq.id = APPUtils.getRandomCharAndNumr(8);
        iq.from = App.myAccount.data.userId + "@mk";
        iq.to = infos.roomInfo.machineId + "@doll";
        iq.type = "set";
        iq.roomid = infos.roomInfo.roomId;
        iq.dollId = infos.roomInfo.dollId;
        iq.query = query;
        // The status goes to START before the request is sent, so a reply that arrives quickly
        // finds the starting state already set.
        gameState.setStatus(GameState.GameStatus.START);
        showStartingState();
        IMClient.getIns().sendMessageV2(iq);
        setStartWaiting(true, waitTime);
        // When the restart task finishes, the state returns to IDLE only if it is still in the
        // just-clicked start state. A start that has moved on is left alone.
        App.restartGameRunner.setTaskListener(new RestartGameRunner.TaskListener() {
            @Override
            public void taskFinished() {
                if (gameState.isJustClickStarting()) {
                    gameState.status = GameState.GameStatus.IDLE;
                }
                setStartWaiting(false, 0);
            }
        });
        App.restartGameRunner.execute();
        // Clearing the flag here means the next HoldMachineContent is handled rather than skipped.
        hasReciveBajiIq = false;
    }

    public void onEventMainThread(final OnePutWawa onePutWawa) {
        if (!gameState.isPlaying()) {
            hide(clockFrame);
        }
    }

    public void onEventMainThread(NextDollChangeIq iq) {
        // The change notice is ignored while playing or while the machine-down tip is showing.
        if (iq != null && !gameState.isPlaying() && tvMachineDownTip.getVisibility() != View.VISIBLE) {
            BaseActivity activity = (BaseActivity) c;
            DialogFragment nextDollChangeDialog = activity.nextDollChangeDialog;
            if (nextDollChangeDialog != null) {
                nextDollChangeDialog.dismissAllowingStateLoss();
            }
            NextUserIq query = iq.query;
            // Any non-zero req marks that a doll-change notice arrived.
            if (query.req != 0) {
                MyContext.gameState.hasReceiveChangeDollIq = true;
            }
            boolean isCurrentDoll = false;
            boolean dollChanged = false;
            // The doll is replaced only when the notice is for this room and this doll, and it
            // names a different, non-empty doll. The room is then reloaded with isFirstLoad
            // cleared.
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
            // Only req values other than 0 and 1 reach the activity's change prompt.
            if (req != 0 && req != 1) {
                activity.showOtherChange(iq, isCurrentDoll, sameDollKept);
            }
            LogService.writeLog(App.mContext, iq);
        }
    }

    public void onEventMainThread(StartNoticeIq iq) {
        // Notices for other rooms are ignored.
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

            // Another user took the machine, so this client switches to watching. The catch-doll
            // image is refreshed only on the move into WATCH, not on each later notice.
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
    public void onClickLeftBtn(int i, Dialog dialog) {
        // The dialog argument is not passed on; the other overload gets a new DialogFragment.
        onClickLeftBtn(i, new DialogFragment());
    }

    public void onEventMainThread(GameResultIq iq) {
        LogUtil.e("---bbb---GameResultIq--00--" + iq.hit.roomid + "---" + infos.roomInfo.roomId);
        // Only results for this room and doll are handled. All of them are logged, including
        // results for other users.
        if (TextUtils.equals(iq.hit.roomid, infos.roomInfo.roomId)
                && TextUtils.equals(iq.hit.dollId, infos.roomInfo.dollId)) {
            GameResultIq.Hit hit = iq.hit;
            String userid = hit.userid;
            boolean ret = hit.ret;
            if (App.myAccount.data.userId.equals(userid)) {
                catchId = iq.hit.catchId;
                String flowKey = gameState.getFlowKey(gameState.gameInfo);
                // The result must carry the stored flow key, unless none is stored. It is dropped
                // unless the state is still catching, so a late or repeated result cannot show a
                // second result.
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
                    // Cancels the pending message 1000 so it cannot fire after the result.
                    handler.removeMessages(1000);
                    gameState.setStatus(GameState.GameStatus.RESULT);
                    gamingPending = false;
                    hide(tvContinueCatchCount);
                    setCatchButtonVisible(false);
                    showGameResult(ret, iq);
                    afterGameResult();
                }
            }
            LogService.writeLog(App.mContext, iq);
        }
    }

    public void onEventMainThread(GameStartSendIq iq) {
        try {
            if (clickRightBtnDialog != null) {
                // The cancel listener is removed first so that dismissing here does not run cancel
                // handling.
                clickRightBtnDialog.setOnCancelListener(null);
                clickRightBtnDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.dx("---bbb---gameStartSendIq--" + toString());
        if (TextUtils.equals(iq.roomid, infos.roomInfo.roomId) && TextUtils.equals(iq.dollId, infos.roomInfo.dollId)) {
            // Any reply for this room and doll cancels the pending 1020 and 10000 messages and the
            // start timeout, whether it succeeds or fails.
            handler.removeMessages(1020);
            cancelStartTimeout();
            handler.removeMessages(10000);
            // ignore a repeated answer for the flow already being played
            if (!TextUtils.isEmpty(iq.query.flow)
                    && TextUtils.equals(gameState.getFlowKey(gameState.gameInfo), iq.query.flow)) {
                return;
            }
            if (gameState.isPlaying()) {
                return;
            }
            LogUtil.dx("retro LOG:收到开始游戏Iq:"
                    + TransitionTime.formartMillSecondTime(System.currentTimeMillis()));
            gameStartIq = iq;
            MMKV.defaultMMKV().encode("new_user_is_has_start_game" + Account.curUid(), true);
            // A type of "result" means the start succeeded; any other type is handled as an error.
            if (TextUtils.equals(iq.type, "result")) {
                gameState.setStatus(GameState.GameStatus.PLAY);
                handler.removeMessages(1060);
                hide(ivNewUserTip, rvChat);
                LogUtil.dx("retro LOG:显示按钮"
                        + TransitionTime.formartMillSecondTime(System.currentTimeMillis()));
                setControlButtonsVisible(true);
                GameStartQuery query = iq.query;
                roomInfo.callLeftTime = query.callMachineLeftTime;
                int welfarePutDoll = roomInfo.welfarePutDoll = query.welfarePutDoll;
                int onePutDoll = query.onePutDoll;
                // A positive onePutDoll sets isPutDoll to 2, which the GameStatusIq handler later
                // reads.
                if (onePutDoll > 0) {
                    roomInfo.isPutDoll = 2;
                }
                updateSettleView(welfarePutDoll > 0, onePutDoll > 0, true);
                gameState.antiPlaying = true;
                saveFlow(iq.query.flow);
                setStartEnabled(false);
                setBottomBarVisible(false);
                infos.user.amount = iq.query.amount;
                showCoinAmount();
                if (infos.roomInfo.videoType == 3) {
                    tvCoin2.setText(FormatUtils.transformToLeBi(iq.query.amount));
                }
                // For dollType 2 each start uses up one trial, so trialLimitNum is reduced.
                if (roomInfo.dollType == 2) {
                    roomInfo.trialLimitNum--;
                }
                refreshPlayCount(0);
                String reviveAmount;
                // The revive count shows only for non-trial dolls and only when the amount is
                // present and not "0".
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
                setIdleViewsVisible(false);
                tvBeginText.setVisibility(View.VISIBLE);
                hasStarted = true;
                // The ready-go animation plays only for a full 30000 ms round. A resumed round
                // with less time skips it.
                if (leftTime == 30000) {
                    ivReadyGo.setVisibility(View.VISIBLE);
                    ViewPropertyAnimator animator = ivReadyGo.animate();
                    animator.scaleX(3.0f).scaleY(3.0f).setDuration(1500).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // The end action can run after the views are unbound, hence the null
                            // check. It also sets the scale back to 1 so the next animation starts
                            // from normal size.
                            if (ivReadyGo != null) {
                                ivReadyGo.setVisibility(View.GONE);
                            }
                            animator.scaleX(1.0f).scaleY(1.0f);
                        }
                    }).start();
                    playSound(2);
                } else {
                    ivReadyGo.setVisibility(View.GONE);
                }
                resetPlayTimer();
                // The countdown starts only when time is left. leftTime is then reset so the next
                // start counts as a full round.
                if (leftTime > 0) {
                    tvBeginText.setText(leftTime / 1000 + "s");
                    timer = new PlayTimer(leftTime);
                    timer.start();
                }
                leftTime = 30000;
                updateGuaranteeCatch(iq);
                try {
                    EventBus.getDefault().post(App.myAccount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                setControlButtonsVisible(false);
                GameStartError error = iq.error;
                setIdleViewsVisible(true);
                setStartEnabled(true);
                setBottomBarVisible(true);
                show(rvChat);
                // A failed start returns to IDLE only if the state is still the just-clicked
                // start.
                if (gameState.isJustClickStarting()) {
                    gameState.setStatus(GameState.GameStatus.IDLE);
                }
                if (error != null) {
                    String code = error.code;
                    // Codes 506 and 546 are recorded in gameState.error before the rejection is
                    // handled.
                    if (TextUtils.equals(code, "506")) {
                        gameState.error = 506;
                        handleStartRejected();
                    } else if (TextUtils.equals(code, "546")) {
                        gameState.error = 546;
                        handleStartRejected();
                    } else if (TextUtils.equals(code, "536")) {
                        showRetryCountdown(60);
                    } else if (TextUtils.equals(code, "1317")) {
                        showStartLimitTip();
                        resetStartState();
                    } else if (TextUtils.equals(code, "537")) {
                        showSmallBaji(60);
                    } else if (TextUtils.equals(code, "1324")) {
                        GameStartQuery query = iq.query;
                        // A 1324 reply without a query returns early and is not logged. Otherwise
                        // the dialog counts down from query.leftTime.
                        if (query == null) {
                            return;
                        }
                        MyContext.gameState.hasReceiveChangeDollIq = true;
                        MessageDialog.newInstance().setTitle("娃娃都被带走了～")
                                .setMsg(String.format("不妨抓这个%s币%s", query.dollPrice, query.dollName))
                                .setButton("退出房间", "继续游戏")
                                .setTime(query.leftTime.intValue())
                                .setOnCancelListener(view -> onExitRoomClick(view))
                                .setOnClickListener(view -> onContinueGameClick(iq, query, view))
                                .showAllowingLoss(getChildFragmentManager(), null);
                    } else if (TextUtils.equals(code, "1304")) {
                        GameStartQuery query = iq.query;
                        changeRoom(query.changeRoomId, query.changeDollId);
                    } else {
                        // For the other codes, 1305 reloads the room, 1302 and 1306 keep the
                        // current state, and the rest reset it. All of them show the message and
                        // send it as log type 30.
                        gameState.antiPlaying = false;
                        if (TextUtils.equals(code, "1305")) {
                            reqEnterRoom();
                        } else if (!TextUtils.equals(code, "1302") && !TextUtils.equals(code, "1306")) {
                            resetAfterStartError();
                        }
                        ToastUtil.show(error.msg);
                        sendGameLog(30, error.msg);
                    }
                }
            }
            LogService.writeLog(App.mContext, iq);
        }
    }

    public void onEventMainThread(GameStatusIq iq) {
        if (!TextUtils.equals(iq.roomid, infos.roomInfo.roomId)) {
            return;
        }
        // The dialog is dismissed before the ignore check, so it closes even when the status
        // update is skipped.
        if (messageDialog2 != null) {
            messageDialog2.dismissAllowingStateLoss();
        }
        if (shouldIgnoreStatus()) {
            return;
        }
        gameState.setStatus(GameState.GameStatus.IDLE);
        isCatching = false;
        gamingPending = false;
        hasPendingRestart = false;
        WaWaListInfo liveInfo = MyContext.gameState.liveInfo;
        // The live info is cleared only when it belongs to this room.
        if (liveInfo != null && TextUtils.equals(liveInfo.getRoomId(), iq.roomid)) {
            MyContext.gameState.clearLiveInfo();
        }
        resetGameViews();
        refreshIdleState(false, roomInfo.isPutDoll == 2);
        LogService.writeLog(App.mContext, iq);
    }

    public void onEventMainThread(Account account) {
        // videoType 0 shows the bare amount; other types add a balance prefix.
        if (infos.roomInfo.videoType == 0) {
            tvCoin.setText(FormatUtils.transformToLeBi(App.myAccount.data.amount));
        } else {
            tvCoin.setText("余额：" + FormatUtils.transformToLeBi(App.myAccount.data.amount));
        }
    }

    public void onEventMainThread(Message message) {
        if (!TextUtils.equals(message.roomid, roomInfo.roomId)) {
            return;
        }
        // Only hit messages go into the chat list, and the list scrolls to the newest one.
        if (TextUtils.equals(message.newstype, "oneHit") ||
                TextUtils.equals(message.newstype, "commonHit") ||
                TextUtils.equals(message.newstype, "pumpHit")) {
            chatAdapter.addNotifyAll(message);
            rvChat.smoothScrollToPosition(chatAdapter.getDataSize() - 1);
        }
    }

    public void onEventMainThread(Integer i) {
        if (i == 1004) {
            LogService.writeLog(getActivity(), "重连开流成功后刷新可见房间信息--》");
            // Event 1004 does nothing until room info is loaded. Event 2014 has no such check.
            if (infos == null) return;
            reqEnterRoom();

        } else if (i == 2014) {
            reqEnterRoom();
        }
    }

    public void onEventMainThread(HoldMachineContent ht) {
        // The flag makes this handler act on every other delivery. A delivery right after one that
        // was handled only clears the flag, until startGame resets it.
        if (hasReciveBajiIq) {
            hasReciveBajiIq = false;
        } else {
            // Posts event 2018 with arg 1, which closes the recharging dialog in the MsgEvent
            // handler.
            MsgEvent msgEvent = new MsgEvent();
            msgEvent.arg = 1;
            msgEvent.what = 2018;
            EventBus.getDefault().post(msgEvent);//关闭充值弹窗
            hasReciveBajiIq = true;
            App.myAccount.data.amount = ht.holdMachine.amount;
            showCoinAmount();

            APPUtils.reqWxConfig();

            if (gameState.isAtLeast(GameState.GameStatus.BAJI)) {
                // The success dialog needs the BAJI state or later, an effect other than "false"
                // and a positive leftTime. parseInt throws on a leftTime that is not numeric.
                if (!ht.holdMachine.effect.equals("false") && Integer.parseInt(ht.holdMachine.leftTime) > 0) {
                    showSuccessDialog(Integer.parseInt(ht.holdMachine.leftTime), msgEvent);
                }
            }

        }
    }

    public void onEventMainThread(MsgEvent msg) {
        if (msg.what == 2018) {
            Log.i("TAG", "msg.arg = " + msg.arg);
            LogService.writeLog(App.mContext, "霸机弹窗正在充值...msg.arg = " + msg.arg);
            // With arg 0 the recharging dialog opens only if none is open. With arg 1 it is closed
            // and cleared, so the next arg 0 can open it again.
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
            // The video is paused only on a change from connected to error, not on repeated
            // errors. The cast and unboxing require obj to be a non-null Boolean.
            if (isImConnected && error) {
                toggleVideoPause(false);
            }
            isImConnected = !error;
        } else if (msg.what == 2001) {
            ((BaseActivity) c).dismissProgress();
        } else if (msg.what == 2051) {
            noviceMachine = null;
        } else if (msg.what == 2053) {
            // The list is cleared first and refilled only when the request succeeds and returns
            // price data. Otherwise it stays null.
            purchaseList2 = null;

            App.retrofit.create(DollService.class).requestQuickPay(0)
                    .enqueue(new Tcallback<BaseEntity<QuickPayInfo>>() {
                        @Override
                        public void onCallback(BaseEntity<QuickPayInfo> base, int code) {
                            if (code > 0) {
                                if (base.data.fastAmountPriceVo != null) {
                                    purchaseList2 = base.data.fastAmountPriceVo.amountPrice;
                                }
                            }
                        }
                    });
        } else if (msg.what == 2054) {
            // The choice is recorded only while a result dialog exists.
            if (resultDialog != null) {
                hasChosenDoll = true;
            }
        }
    }
}
