package com.talrera.module.wawajiLive;

import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.talrera.bean.BajiResultInfo;
import com.talrera.bean.im.MachineErrorIq;
import com.talrera.bean.im.Message;
import com.talrera.bean.others.EnterRoomInfo;
import com.talrera.bean.others.LotteryResultInfo;
import com.talrera.bean.wawaji.BasicRewardEntity;
import com.talrera.bean.wawaji.RecordTitleInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.im.IMUtils;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.base.WawaRoomBaseFragment;
import com.talrera.module.coin.buycoin.PurchaseEntity;
import com.talrera.module.common.AppealDialog;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.module.fanshang.FanShangDialog;
import com.talrera.module.inviteqrcode.ShareDialog;
import com.talrera.net.DollService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.NickUtils;
import com.talrera.util.QuickShare;
import com.talrera.util.ToastUtil;
import com.talrera.util.WebShareParam;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.CusImageView;
import com.talrera.view.dialog.EasyDialog;
import com.talrera.view.dialog.SelectionGuide;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.talrera.view.dialog.handledialog.ITwoBtnClickListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.mmkv.MMKV;
import com.wawa.fighting.R;
import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class WaWaFragment extends WawaRoomBaseFragment<IWawaMVP.Model, WawaPresenter> implements ITwoBtnClick2Listener, View.OnTouchListener, ITwoBtnClickListener {

    public static boolean hasReciveBajiIq;

    @BindView(R.id.ivDianpian)
    @Nullable
    ImageView ivDianpian;
    @BindView(R.id.lottieQipao)
    LottieAnimationView lottieQipao;
    @BindView(R.id.tvPeopleName)
    TextView tvPeopleName;
    @BindView(R.id.cvAvatar)
    CircleImageView cvAvatar;
    @BindView(R.id.ivHeadwearPlayer)
    ImageView ivHeadwearPlayer;

    @BindView(R.id.iv_sz)
    ImageView ivSz;

    @BindView(R.id.lableName)
    TextView tvName;

    @BindView(R.id.tvRoomNum)
    TextView tvRoomNum;
    @BindView(R.id.tvCwCount)
    TextView tvCwCount;

    @BindView(R.id.iv_switch)
    ImageView ivSwitch;

    @BindView(R.id.iv_camera)
    ImageView ivCamera;

    @BindView(R.id.cvWawa)
    CusImageView cvWawa;

    @BindView(R.id.tvJbLabel)
    TextView labelBj;

    @BindView(R.id.progressText)
    TextView progressText;

    @BindView(R.id.baoClip)
    ProgressBar baoClip;

    @BindView(R.id.baojiaFrame)
    ConstraintLayout baojiaFrame;

    @BindView(R.id.rvChat)
    @Nullable
    RecyclerView rvChat;

    private SuccessFailNewDialog successFailDialog;

    private View bottomBar;

    private ShareDialog shareDialog;

    private Bitmap shareBitmap;
    private GameState gameState;
    private RecyclerAdapter<Message> chatAdapter;
    private boolean isFirstLoad;
    private boolean canStartGame;

    private long leftTime;

    final String[] soundFiles = new String[]{"caozuodianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "success.wav"};

    private boolean musicOn;
    private boolean hasStarted;

    private boolean isBaojiLocked;
    private List<PurchaseEntity> purchaseList2;

    EasyDialog eventDialog;
    private BaoDiDialog baoDiDialog;
    private EasyDialog easyDialog;
    EnterRoomInfo.RoomInfo roomInfo;
    public EnterRoomInfo infos;
    public BajiResultInfo bajiResultInfo;
    public String cacheLogFlow;
    private BajiQueryDialog bajiQueryDialog;
    private AppealDialog appealDialog;
    private V2TXLivePlayer livePlayer;

    private MessageDialog messageDialog2;
    boolean guaranteeShown;

    private long lastActionTime;

    private CountDownTimer countDownTimer;

    private boolean hasPendingRestart;

    public void showEnterRoom() {
        replaceRtmpDns();

        if (infos.isFromCatch) {
            show(ivSwitch);
        } else {
            hide(ivSwitch);
        }
        roomInfo = infos.roomInfo;
        App.myAccount.data.switchData.consecutiveCount = roomInfo.totalTradingValue - App.myAccount.data.switchData.keepTipNum;
        App.myAccount.data.amount = infos.user.amount; // 记录进入房间时用户当前剩余金币
        loadAudienceList();

        MyContext.gameState.roomId = roomInfo.roomId; // 刷新gameState roomId, dollId
        MyContext.gameState.dollId = roomInfo.dollId;

        // 刷新微信配置
        APPUtils.reqWxConfig();

        loadBajiItems();

        // 加载用户优惠券
        getUseCoupon();

        // canStartGame is set to true at the end of this method, so a repeated call skips the
        // bubble, trial, reward dialog and chat history below.
        if (!canStartGame) {
            if (infos.user.status < 3) {
                if (roomInfo.isGrab == 1) {
                    show(lottieQipao);
                    lottieQipao.playAnimation();
                    lottieQipao.addAnimatorUpdateListener(animation -> {
                        // The bubble is hidden once the animation reaches its last frame.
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
                if (roomInfo.message.size() > 3) {
                    // The list is copied before taking the last three, because subList is a view
                    // and clearing the list it came from would break it. With 5 messages, entries
                    // 2 to 4 are kept.
                    List<String> lastArray = new ArrayList<>(roomInfo.message).subList(roomInfo.message.size() - 3, roomInfo.message.size());
                    roomInfo.message.clear();
                    roomInfo.message.addAll(lastArray);
                }
                for (String msg : roomInfo.message) {
                    Message message = IMUtils.parseXml(msg, Message.class);
                    chatAdapter.addOnly(message);
                }
                chatAdapter.notifyDataSetChanged();
                // The list was checked non-empty above, so the last index is at least 0.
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

        // ivDianpian is nullable because a layout may lack it.
        if (roomInfo.videoType == 3 && !TextUtils.isEmpty(roomInfo.fullBottomImg) &&
                MyContext.gameState.screenType != GameState.ScreenType.SMALL && ivDianpian != null) {
            ImageUtil.loadInto(this, roomInfo.fullBottomImg, ivDianpian);
        }

        refreshAnnounce();

        if (roomInfo.isMix == 1) {
            // The key is per user and defaults to "1", so the guide is shown once per user and
            // then marked "0".
            String key = App.myAccount.data.userId + "SelectionGuide";
            String s = MMKV.defaultMMKV().decodeString(key, "1");
            if (s.equals("1")) {
                SelectionGuide selectionGuide = SelectionGuide.newInstance();
                selectionGuide.showAllowingLoss(getChildFragmentManager(), "");
                MMKV.defaultMMKV().encode(key, "0");
            }
        }
        refreshCollectState();
        ImageUtil.loadInto(this, roomInfo.icon, cvWawa);
        setMixCountVisible(roomInfo.isMixDoll());
        tvName.setText(roomInfo.name);
        tvRoomNum.setText("NO:" + roomInfo.machineId);
        showCoinAmount();

        // The revive count is hidden for dollType 2 and when it is zero.
        if (roomInfo.dollType != 2 && infos.user.reviveAmount != 0) {
            tvCwCount.setVisibility(View.VISIBLE);
            tvCwCount.setText(App.mContext.getString(R.string.ve, "" + infos.user.reviveAmount));
        } else {
            tvCwCount.setVisibility(View.GONE);
        }
        // 用户dialog， 用户动画，界面的显示
        int status = infos.user.status;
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
                // A start packet is rebuilt from the room data and sent through the same handler
                // as a live IQ, so a game already under way resumes. Skipped once the state is
                // PLAY or later.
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
                    // The server gives seconds and the timer uses milliseconds: 12 becomes 12000.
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
                if (status == 5 && infos.autoStart) {
                    initUserFlow();
                } else if (status != 5 || gameState.status != GameState.GameStatus.START) {
                    cancelRestartGame();
                    updateBottomLayout(false);
                    gameState.setStatus(GameState.GameStatus.CATCHING);
                    updateBeginText(true);
                    // If a result dialog is already open, only the state is moved on and the
                    // result is not queried again.
                    if (hasOpenDialog()) {
                        gameState.setStatus(GameState.GameStatus.RESULT);
                    } else {
                        // The flow is cached before the query so that sendGameLog has a flow to
                        // report under.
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
                if (gameState.status == GameState.GameStatus.BAJIRESULT) {
                    // This return skips the rest of the method, so canStartGame stays unset,
                    // autoStart is not cleared and the guarantee frame and player info are not
                    // refreshed on this call.
                    return;
                }
                cancelRestartGame();
                gameState.setStatus(GameState.GameStatus.BAJI);
                if (TextUtils.isEmpty(infos.user.flow)) {
                    // With no flow from the server, the flow key saved in gameState is used
                    // instead.
                    this.cacheLogFlow = gameState.getFlowKey(gameState.gameInfo);
                } else {
                    this.cacheLogFlow = infos.user.flow;
                }
                handleBajiOrder(infos.user.holdMachineType, infos.user.orderId, infos.user.leftTime);
                break;
            case 8:
                if (gameState.isJustClickStarting()) { // 是否正在开始游戏的状态
                    // Returning here skips the rest of the method, just as the BAJIRESULT case
                    // does.
                    return;
                }
                cancelRestartGame();
                showSuccessDialog(infos.user.leftTime, null);
                break;
            default:
                break;
        }
        // The guarantee frame appears only when there is a trading target and the display position
        // list contains "2".
        if (roomInfo.totalTradingValue > 0 && roomInfo.getGuaranteedDisplayPosition().contains("2")) {
            // The alias keeps its text but loses its "{x}" placeholder.
            labelBj.setText(String.format("%s", App.myAccount.data.switchData.guaranteedWinAlias).replace("{x}", ""));

            ensurePurchaseList();
            show(baojiaFrame);
            if (infos.gamers != null && TextUtils.equals(infos.gamers.username, App.myAccount.data.userId)) {
                progressText.setText(roomInfo.currentTradingValue + "/" + roomInfo.totalTradingValue);
                // totalTradingValue > 0 is checked above, so this cannot divide by zero. The 1f
                // forces float division: 3/10 gives 30, while int division would give 0.
                if (baoClip != null) baoClip.setProgress((int) (1f * roomInfo.currentTradingValue / roomInfo.totalTradingValue * 100));
            } else {
                // Another player's progress is hidden, so the bar sits at a fixed 50.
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
        refreshSettleView(roomInfo.welfarePutDoll > 0, roomInfo.isPutDoll == 2);
        // Cleared so a later refresh of the room does not start the game again.
        infos.autoStart = false;
        canStartGame = true;

        // The doll preview is shown only when the guarantee frame is hidden and the user is not
        // yet playing.
        if (isBaojiLocked && status < 3) {
            showDollPreview();
        }
        if (!TextUtils.isEmpty(infos.roomInfo.errorMsg)) {
            // A server error message is wrapped as a MachineErrorIq so it is handled the same way
            // as one arriving over IM.
            MachineErrorIq iq = new MachineErrorIq();
            MachineErrorIq.Query query = new MachineErrorIq.Query();
            iq.roomid = infos.roomInfo.roomId;
            query.reverseMsg = infos.roomInfo.errorMsg;
            iq.query = query;
            onEventMainThread(iq);
        }

        BasicRewardEntity guaranteed = infos.user.guaranteed;
        // A guarantee reward is shown only while it still has time left.
        if (guaranteed != null && guaranteed.leftTime > 0) {
            showGuaranteedReward(guaranteed);
        }
    }

    public void showFsResultDialog(LotteryResultInfo info, int time, int tradingCatch) {
        // While a result dialog exists, later calls are ignored.
        if (successFailDialog == null) {
            successFailDialog = SuccessFailNewDialog.newInstance(0, (ITwoBtnClick2Listener) this);
            // "6" matches catchType 6, the room type that opens FanShangDialog on entry.
            successFailDialog.setCatchType("6");
            successFailDialog.setLotteryResultInfo(info);
            successFailDialog.setDollImage(info.dollImg);
            successFailDialog.setLeftTime(time);
            successFailDialog.setTradingCatch(tradingCatch);
            successFailDialog.showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    public void reqBaodiData(int baodiCatch) {
        App.retrofit.create(DollService.class)
                .reqBaoDiData(infos.roomInfo.dollId, baodiCatch)
                .enqueue(new Tcallback<BaseEntity<BasicRewardEntity>>() {
                    @Override
                    public void onCallback(BaseEntity<BasicRewardEntity> object, int code) {
                        // A positive code means success. The pending restart is dropped because
                        // the reward dialog is shown in its place.
                        if (code > 0) {
                            hasPendingRestart = false;
                            guaranteeShown = true;
                            showGuaranteedReward(object.data);
                            infos.user.guaranteed = object.data;
                            showBaoDiDialog(object.data);
                        } else {
                            // On failure with baodiCatch 2 the room is left. Otherwise the fail ad
                            // is shown only if a restart was waiting.
                            if (baodiCatch == 2) {
                                guaranteeShown = true;
                                ((WaWaLiveRoomActivity) c).onBackPressed();
                            } else if (hasPendingRestart) {
                                hasPendingRestart = false;
                                showCatchFailAd();
                            }
                        }
                    }
                });
    }

    public void sendGameLog(int logType, String content) {
        // Nothing is sent until a game flow has been cached. The reply is ignored.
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
        // shouldWait makes this call a no-op once. The flag is cleared, so the next call goes on
        // to the query.
        if (bajiResultInfo.shouldWait) {
            bajiResultInfo.shouldWait = false;
            return;
        } else if (!TextUtils.isEmpty(bajiResultInfo.bajiOrderId)) { // 去查询
            // hasReciveBajiIq is static and shared by every instance. Once the result IQ has come
            // in, the state is reset and no query overlay is shown.
            if (hasReciveBajiIq) {
                resetBajiResult();
            } else {
                // Only one query overlay is created. Later calls while it exists do nothing.
                if (bajiQueryDialog == null ) {
                    LogUtil.dx("出现：霸机查询蒙层");
                    bajiQueryDialog = BajiQueryDialog.newInstance(String.join(",", bajiResultInfo.tempOrderId), holdLeftTime, bajiResultInfo.needRectify);
                    bajiQueryDialog.setOnDismissListening(this::onSettleDialogDismiss);
                    bajiQueryDialog.showAllowingLoss(getChildFragmentManager(), null);
                }
            }
        } else if (bajiQueryDialog != null) {
            bajiQueryDialog.dismissAllowingStateLoss();
        }
    }

    public void showRecordTitle(BaseEntity<RecordTitleInfo> result, int shareType) {
        // The loading indicator is dismissed before the result is checked, so it also closes on
        // failure.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissLoadingProgress();
        }
        if (result == null || result.data == null) {
            ToastUtil.show("获取分享战绩信息失败!请重新获取");
            return;
        }
        // Share type 4 uses its own dialog and does not build the bottom bar.
        if (shareType == 4) {
            showShareRecordDialog(result.data);
            return;
        }
        RecordTitleInfo data = result.data;
        ImageView bg = bottomBar.findViewById(R.id.ivBg);
        // The bitmap is also kept in shareBitmap.
        bg.setImageBitmap(shareBitmap = ImageUtil.readBitMap(App.mContext, R.drawable.ky));
        TextView nickName = bottomBar.findViewById(R.id.tvNickName);
        TextView dollRoomName = bottomBar.findViewById(R.id.tvDollRoomName);
        nickName.setText(App.myAccount.data.nick);
        // The room name is cut to 13 characters by substringText.
        dollRoomName.setText(APPUtils.substringText(infos.roomInfo.name, 13));

        TextView searchBaJiTitle = bottomBar.findViewById(R.id.tv_catch_text);
        ImageView dll = bottomBar.findViewById(R.id.iv_dou);
        TextView resultText = bottomBar.findViewById(R.id.tv_result);

        searchBaJiTitle.setText(App.mContext.getString(R.string.rl, infos.roomInfo.name, data.getDollNumber()));
        resultText.setText(data.getRecordTitle());

        ImageLoader.getInstance().loadImage(App.LOADIMAGE_URL + infos.roomInfo.icon, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                dll.setImageBitmap(loadedImage);

                WebShareParam params = new WebShareParam();
                params.setTitle(App.mContext.getString(R.string.rf));
                params.setContent(App.mContext.getString(R.string.rj, App.myAccount.data.nick));
                params.setLinkurl(AppConfig.SHARE_DOWNLOAD);
                params.setIsPic("weixin,weixin_friend");
                params.setCloseWeb(true);
                // 说明有邀请的, 需要传参
                String inviteReward = MMKV.defaultMMKV().decodeString("InviteReward_" + App.myAccount.data.userId, "");
                // The load finishes later, and getString needs the fragment to still be attached.
                // If it is not, the text is left unset.
                if (isAdded()) {
                    params.setText(getString(R.string.uj, inviteReward));
                }
                List<String> list = new ArrayList<>();
                list.addAll(Arrays.asList("weixin", "weixin_friend", "sina", "qq"));
                shareDialog = QuickShare.newInstance().showDialog(getActivity(), list, bottomBar, params, "others");
            }
        });
    }

    public void showReverseDialog(String dollName) {
        // Names longer than 8 characters are cut to 8 followed by "...": a 10-character name shows
        // its first 8.
        String str = String.format("您已预约了%s，预约新的娃娃会取消之前的预约哦～", dollName.length() > 8 ? dollName.substring(0, 8) + "..." : dollName);
        messageDialog2 = MessageDialog.newInstance(R.layout.go)
                .setTitle("是否确定预约娃娃")
                .setImageSrc(R.drawable.te)
                .setMsg(str)
                .setButton("放弃预约", "确定预约")
                .setOnClickListener(view -> {
                    onTipClick(view);
                });
        messageDialog2.setOnDismissListening(di -> {
            onTipDialogDismiss(di);
        });
        messageDialog2.showAllowingLoss(getChildFragmentManager(), null);
    }

}
