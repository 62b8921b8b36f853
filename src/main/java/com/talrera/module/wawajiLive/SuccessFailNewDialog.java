/*
 * Shows the result of a catch attempt, or one of two "baji" prompts, and counts down to dismiss
 * itself. A caller builds it with newInstance, passing a type and one of two listener kinds, and
 * calls setters before it is shown. onViewCreated runs refreshViews to pick texts, images and
 * layout for the type, then starts a TimeCount. Button clicks set clickState and call the
 * listener's right-button method. The dismiss listener reports left-button, game-log and log-file
 * events only when the last state is FALSE. Baji types also append codes to the shared
 * MyContext.bajiRecord and post EventBus events.
 */
package com.talrera.module.wawajiLive;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrera.bean.EventTypes;
import com.talrera.bean.live.Award;
import com.talrera.bean.others.LotteryResultInfo;
import com.talrera.module.app.App;
import com.talrera.module.base.CompatDialogA;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.LinearDivider;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.service.LogService;
import com.talrera.util.APPUtils;
import com.talrera.util.LogUtil;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.ComposeTextView;
import com.talrera.view.CusImageView;
import com.talrera.view.FrameAnimiImage;
import com.talrera.view.ShapeText;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.talrera.view.dialog.handledialog.ITwoBtnClickListener;
import com.wawa.fighting.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SuccessFailNewDialog extends CompatDialogA {

    public static final int DIALOG_SUCCESS = 0;//抓取成功
    public static final int DIALOG_FAIL = 1;//抓取失败
    public static final int DIALOG_BAJI_BEGIN = 2;//霸机提示
    public static final int DIALOG_BAOJIA = 3;//保夹赠送
    public static final int DIALOG_ONE_CATCH = 4;//一抓即中
    public static final int DIALOG_BAJI_SUCCESS = 5;//霸机成功
    public static final int DIALOG_FREE_PLAY_SUCCESS = 6;//免费玩抓到奖励
    public static final int DIALOG_BAODI = 7;//保底赠送
    public static final int DIALOG_MIX = 8;//选款抓取成功
    /**
     * Callers never pass 999 in: onClick's a1p branch assigns it to dialogType, and the
     * positive2/tv_baji branch passes it to the listener when successFs is set.
     */
    public static final int DIALOG_SUCCESS_NEXT = 999;//再来一局

    @BindView(R.id.ag1)
    TextView tvBajiTitle;
    @BindView(R.id.vf)
    TextView ivSwitch;
    @BindView(R.id.a36)
    ShapeText positive;
    @BindView(R.id.positive2)
    ShapeText positive2;
    @BindView(R.id.a1p)
    ShapeText negative;
    @BindView(R.id.negative2)
    ShapeText negative2;
    @BindView(R.id.vn)
    ImageView ivTitle;
    @BindView(R.id.na)
    Group group1;
    @BindView(R.id.nb)
    Group group2;
    @BindView(R.id.tv_baji)
    TextView tvBaji;
    @BindView(R.id.co)
    ImageView base;
    @BindView(R.id.cp)
    ImageView base2;
    @BindView(R.id.q1)
    ImageView ivBaojia;
    @BindView(R.id.r1)
    ImageView ivClose2;
    @BindView(R.id.tv_baji_text)
    TextView tvBajiText;
    @BindView(R.id.iv_coin)
    ImageView ivCoin;
    @BindView(R.id.iv_coin2)
    ImageView ivCoin2;
    @BindView(R.id.v7)
    ImageView ivSign;
    @BindView(R.id.pf)
    FrameAnimiImage ivAnimGuang;
    @BindView(R.id.fy)
    CusImageView civImg;

    @BindView(R.id.a8b)
    RecyclerView rvList;
    @BindView(R.id.aq6)
    TextView tvTitle;
    @BindView(R.id.akn)
    TextView tvGuaranteeTip;//保底提示
    @BindView(R.id.in)
    ComposeTextView ctvShang;
    @BindView(R.id.v4)
    ImageView ivShang;
    /**
     * Exactly one of these two containers is visible: clOther for DIALOG_BAJI_BEGIN and
     * DIALOG_BAJI_SUCCESS, clSuccess for every other type.
     */
    @BindView(R.id.gy)
    ConstraintLayout clOther;
    @BindView(R.id.h9)
    ConstraintLayout clSuccess;

    /**
     * Set at creation, but onClick's a1p branch overwrites it with DIALOG_SUCCESS_NEXT, so later
     * dismiss, destroy and tick logic sees 999 and takes the non-baji branches.
     */
    private int dialogType;
    /**
     * When non-empty, must hold a decimal integer, because refreshViews parses it with
     * Integer.parseInt, which throws otherwise.
     */
    public String postage;
    private String messageText;
    private String positiveText;
    private String negativeText;

    private String dollImage;
    private String dollName;
    private int titleImageRes;
    private String logTitle;

    /**
     * Whole seconds left as of the last tick, or 0 once the timer finishes; it is exposed through
     * getButtonLeftTime.
     */
    private long buttonLeftTime;

    /**
     * Created in onViewCreated; cancelled on dismiss, in onDestroy and by close(), except where
     * DIALOG_BAJI_BEGIN keeps it running.
     */
    public TimeCount mTimer;
    /**
     * The value "6" on an animated type turns on successFs in refreshViews.
     */
    private String catchType;
    private int curCatchCount;//连续抓取次数
    private int totalCatchCount;//总抓取次数
    private boolean successFs;//赠送模式抓取成功
    public int tradingCatch;//是否正在交易中
    public LotteryResultInfo lotteryResultInfo;
    /**
     * finishDialog sets 1 for DIALOG_BAJI_SUCCESS; the dismiss listener maps 1 to game log 26 and
     * 2 to 27.
     */
    private int exitMode = 0;

    /**
     * Defaults to 10 and is at least 1 after setCountTime. It is the countdown length unless
     * leftTime is positive or the type is DIALOG_BAJI_BEGIN.
     */
    private int countTime = 10;

    /**
     * When false, the success, one-catch, mix, baojia and baodi types get fixed button texts with
     * ivSwitch and ivClose2 hidden. The a1p and a36 clicks also take their non-continue branches.
     */
    private boolean inRoom = true;

    /**
     * A value of 1 selects the other ivSwitch label and makes a vf click set clickCommitDoll;
     * DIALOG_MIX resets it to 0 in refreshViews.
     */
    private int closeCode = 0;

    /**
     * A positive value replaces every other source of the countdown length in onViewCreated.
     */
    private int leftTime;

    /**
     * Stays NONE until a click or a timeout; the dismiss listener acts on FALSE, and TRUE
     * suppresses its reporting.
     */
    private enum ClickState {
        NONE,//默认值
        TRUE,//点击按钮正确
        FALSE,//点击按钮错误
    }

    private ClickState clickState = ClickState.NONE;

    /**
     * Filled in by a vf click from closeCode and read back through isClickCommitDoll.
     */
    private boolean clickCommitDoll;
    private boolean clickSwitch;

    /**
     * Set by a FALSE a1p click and by finishDialog; the dismiss listener reads it to pick its log
     * content and resets it.
     */
    private boolean dismissedByUser;
    /**
     * Set in onFinish; once true it overrides the game-log code chosen on dismiss.
     */
    private boolean timedOut;
    /**
     * Created only by a negative2 click, so onTick can keep its confirm label in step with the
     * countdown.
     */
    private MessageDialog messageDialog;

    /**
     * Used by DIALOG_FREE_PLAY_SUCCESS: null or empty picks the u9 base image, and non-null fills
     * rvList.
     */
    private List<Award> freeAwards;

    /**
     * newInstance sets only one of these. Every callback site tries listener first, passing the
     * Dialog, and falls back to listener2, passing this fragment.
     */
    private ITwoBtnClickListener listener;
    private ITwoBtnClick2Listener listener2;

    /**
     * The type and listener live only in fields; the arguments Bundle stays empty, so neither
     * value is stored in the arguments.
     */
    public static SuccessFailNewDialog newInstance(int dialogType, ITwoBtnClickListener clickListener) {
        Bundle bundle = new Bundle();
        SuccessFailNewDialog dialog = new SuccessFailNewDialog();
        dialog.setArguments(bundle);
        dialog.dialogType = dialogType;
        dialog.listener = clickListener;
        return dialog;
    }

    public static SuccessFailNewDialog newInstance(int dialogType, ITwoBtnClick2Listener clickListener) {
        Bundle bundle = new Bundle();
        SuccessFailNewDialog dialog = new SuccessFailNewDialog();
        dialog.setArguments(bundle);
        dialog.dialogType = dialogType;
        dialog.listener2 = clickListener;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hk;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports a negative outcome only when clickState is FALSE. For example, a FAIL dialog
        // dismissed by a1p has dismissedByUser set, so game log 21 is sent with the "next time"
        // content. A dialog left to time out with no click has NONE turned into FALSE and timedOut
        // set, so it sends 22.
        setOnDismissListening(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (clickState == ClickState.FALSE) {
                    if (listener != null) listener.onClickLeftBtn(dialogType, getDialog());
                    else if (listener2 != null) listener2.onClickLeftBtn(dialogType, SuccessFailNewDialog.this);
                    // Default content and code, used when vf closed the dialog or nothing else
                    // matched.
                    String content = "\u70b9\u51fb\u5173\u95ed";
                    int gameLog = 21;
                    if (dismissedByUser) {
                        dismissedByUser = false;
                        content = "\u70b9\u51fb\u4e0b\u6b21\u518d\u6765";
                        if (dialogType == DIALOG_BAJI_BEGIN) {
                            gameLog = 23;
                            content = "\u70b9\u51fb\u653e\u5f03\u9738\u673a";
                        }
                    }

                    // exitMode only changes the code for DIALOG_BAJI_SUCCESS: 1, from
                    // finishDialog, gives 26.
                    if (dialogType == DIALOG_BAJI_SUCCESS) {
                        if (exitMode == 1) {
                            gameLog = 26;
                        } else if (exitMode == 2) {
                            gameLog = 27;
                        }
                    }

                    // Checked last so a timeout overrides both the user and the exitMode codes: 25
                    // for baji begin, 27 for baji success, 22 for the rest.
                    if (timedOut) {
                        if (dialogType == DIALOG_BAJI_BEGIN) {
                            gameLog = 25;
                        } else if (dialogType != DIALOG_BAJI_SUCCESS) {
                            gameLog = 22;
                        } else {
                            gameLog = 27;
                        }
                        content = "\u8d85\u65f6\u81ea\u52a8\u653e\u5f03";
                    }

                    APPUtils.sendGameLog(gameLog);
                    LogService.writeLog(App.mContext, logTitle + "\uff1a" + content);
                }
                // Only a DIALOG_BAJI_BEGIN confirmed with TRUE keeps the timer running after
                // dismissal, so onTick keeps posting UpdateCountDown and onFinish still runs.
                // onDestroy skips it for this type too.
                if (dialogType != DIALOG_BAJI_BEGIN || clickState != ClickState.TRUE) {
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first, because positiveText, which the countdown labels below use, is only
        // assigned in refreshViews.
        refreshViews();
        // Below the default of 10, the seconds appear on the active button at once, in the same
        // format onTick uses.
        if (countTime < 10) {
            if (dialogType == DIALOG_BAJI_BEGIN) {
                tvBaji.setText(String.format("%s(%ds)", positiveText, countTime));
            } else if (dialogType == DIALOG_BAJI_SUCCESS) {
                positive2.setText(String.format("%s(%ds)", positiveText, countTime));
            } else {
                positive.setText(String.format("%s(%ds)", positiveText, countTime));
            }
        }

        // For example, DIALOG_BAJI_SUCCESS with leftTime 0 and countTime 5 gives 5000 ms, while
        // DIALOG_BAJI_BEGIN with leftTime 0 always gives 60000 ms.
        int leftSecond = leftTime > 0 ? leftTime : (dialogType == DIALOG_BAJI_BEGIN) ? 60 : countTime;

        mTimer = new TimeCount(leftSecond * 1000, 1000);
        mTimer.start();

        // The tip needs a FAIL type, totalCatchCount above 0, a positive configured
        // consecutiveCount, and curCatchCount at or above it. For example, a threshold of 3,
        // current 3 and total 5 shows the count 3 with "{x}" in the configured text replaced by
        // "5".
        if (dialogType == DIALOG_FAIL && totalCatchCount > 0) {
            int counts = App.myAccount.data.switchData.consecutiveCount;
            if (counts > 0 && curCatchCount >= counts) {
                show(tvGuaranteeTip);
                tvGuaranteeTip.setText(String.format("\u60a8\u5df2\u8fde\u7eed\u6293\u4e86%d\u6b21\u3002%s", curCatchCount, String.format("%s", App.myAccount.data.switchData.guaranteedWinTipText).replace("{x}", totalCatchCount + "")));
            } else hide(tvGuaranteeTip);
        } else hide(tvGuaranteeTip);
    }

    /**
     * Both cancel handlers are the cancel actions of the r1 and negative2 confirmation dialogs;
     * each ends the dialog through finishDialog.
     */
    private void onFirstCancel(View v) {
        finishDialog();
    }

    private void onSecondCancel(View v) {
        finishDialog();
    }

    /**
     * Confirming in the negative2 dialog replays positive2, so it takes the same continue path as
     * tapping positive2 directly.
     */
    private void onConfirmClick(View v) {
        positive2.performClick();
    }

    /**
     * Builds all visible state in layers, and the order matters because later steps overwrite
     * texts. The steps are: defaults, then per-type values, then the container choice, then the
     * lottery override, then the out-of-room override, and finally the writes to both button
     * pairs. logTitle is reset here and gets its suffix at the end.
     */
    private void refreshViews() {
        titleImageRes = R.drawable.tv;//抓取成功
        positiveText = "";
        negativeText = "";
        logTitle = "";
        // Types that do not override messageText show the doll name as the title text.
        messageText = dollName;//都是抓取的dollName
        int baseRes = R.drawable.u3;

        boolean hasBase = false;
        boolean hasAnim = false;

        switch (dialogType) {
            case DIALOG_SUCCESS:
                positiveText = "\u70ab\u8000\u6218\u7ee9";
                negativeText = "\u518d\u6218\u4e00\u5c40";
                logTitle = "\u6293\u53d6\u6210\u529f";
                titleImageRes = R.drawable.tv;
                hasAnim = true;
                baseRes = R.drawable.u4;
                break;
            case DIALOG_FAIL:
                titleImageRes = R.drawable.tt;
                if (APPUtils.isNewUser()) {
                    positiveText = "\u518d\u63a5\u518d\u5389";
                    negativeText = "\u5fcd\u75db\u653e\u5f03";
                    messageText = "Tips\uff1a\u8fde\u7eed\u6293\u53d6\u547d\u4e2d\u51e0\u7387\u66f4\u5927\u54e6";
                } else {
                    positiveText = "\u518d\u6218\u4e00\u5c40";
                    negativeText = "\u4e0b\u6b21\u518d\u6765";
                    messageText = "\u5f88\u53ef\u60dc\uff0c\u672a\u6293\u4e2d";
                }
                logTitle = "\u6293\u53d6\u5931\u8d25\u7ed3\u679c";
                hasBase = true;
                break;
            case DIALOG_BAJI_BEGIN:
                positiveText = "\u9738\u673a\u95ea\u5145";
                logTitle = "\u9738\u673a\u63d0\u793a";
                messageText = "\u55ef\u54fc\uff0c\u4e50\u5e01\u4e0d\u591f\u54e6~";
                baseRes = R.drawable.u4;
                break;
            case DIALOG_BAOJIA:
                positiveText = "\u70ab\u8000\u6218\u7ee9";
                negativeText = "\u518d\u6218\u4e00\u5c40";
                logTitle = "\u4fdd\u5939\u8d60\u9001";
                titleImageRes = R.drawable.tq;
                hasAnim = true;
                break;
            case DIALOG_ONE_CATCH:
                positiveText = "\u70ab\u8000\u6218\u7ee9";
                negativeText = "\u518d\u6218\u4e00\u5c40";
                logTitle = "\u4e00\u6293\u5373\u4e2d";
                titleImageRes = R.drawable.ty;
                hasAnim = true;
                baseRes = R.drawable.u4;
                break;
            case DIALOG_BAJI_SUCCESS:
                logTitle = "\u9738\u673a\u5145\u503c\u6210\u529f";
                positiveText = "\u7ee7\u7eed\u6e38\u620f";
                negativeText = "\u4e0b\u6b21\u518d\u6765";
                messageText = "\u554a\u54c8\uff0c\u5145\u503c\u6210\u529f\uff5e";
                baseRes = R.drawable.u4;
                hasBase = true;
                break;
            case DIALOG_FREE_PLAY_SUCCESS:
                positiveText = "\u518d\u6765\u4e00\u5c40";
                negativeText = "\u4e0b\u6b21\u518d\u6765";
                logTitle = "\u514d\u8d39\u73a9\u6293\u53d6\u6210\u529f";
                baseRes = (freeAwards == null || freeAwards.isEmpty()) ? R.drawable.u9 : R.drawable.u_;
                hasAnim = true;
                hasBase = true;
                break;
            case DIALOG_BAODI:
                positiveText = "\u7ee7\u7eed\u6e38\u620f";
                negativeText = "\u4e0b\u6b21\u518d\u6218";
                logTitle = "\u4fdd\u5e95\u8d60\u9001";
                titleImageRes = R.drawable.tq;
                hasAnim = true;
                break;
            case DIALOG_MIX:
                positiveText = "\u7acb\u5373\u9009\u6b3e";
                negativeText = "\u518d\u6218\u4e00\u5c40";
                logTitle = "\u9009\u6b3e\u6293\u53d6\u6210\u529f";
                titleImageRes = R.drawable.tv;
                baseRes = R.drawable.u4;
                // Forces the non-1 closeCode behaviour for mix, whatever setCloseCode passed.
                closeCode = 0;
                hasAnim = true;
                break;
            default:
                baseRes = R.drawable.u4;
                break;
        }

        // Only SUCCESS, BAOJIA, ONE_CATCH, FREE_PLAY_SUCCESS, BAODI and MIX set hasAnim, so only
        // they can turn on successFs.
        successFs = hasAnim && TextUtils.equals(catchType, "6");

        // FAIL, BAJI_SUCCESS and FREE_PLAY_SUCCESS set hasBase; none of them reaches the later
        // show(ivSwitch) call.
        if (hasBase) hide(ivSwitch, ivClose2);
        if (hasAnim) {
            show(ivAnimGuang);
            ivAnimGuang.startAnimation();
        } else {
            hide(ivAnimGuang);
        }

        // Read only by the out-of-room override further down.
        boolean showClFriends = dialogType == DIALOG_SUCCESS || dialogType == DIALOG_ONE_CATCH || dialogType == DIALOG_MIX;
        if (dialogType == DIALOG_BAJI_BEGIN || dialogType == DIALOG_BAJI_SUCCESS) {
            show(clOther);
            hide(clSuccess);
            tvBajiTitle.setText(messageText);
            if (dialogType == DIALOG_BAJI_BEGIN) {//霸机提示
                show(group1);
                hide(group2);
                tvBaji.setText(positiveText);
            } else {
                show(group2);
                hide(group1);
            }
        } else {
            show(clSuccess);
            hide(clOther);
            ivTitle.setImageResource(titleImageRes);
            base.setImageResource(baseRes);
            //免费玩抓取成功的特殊处理
            if (dialogType == DIALOG_FREE_PLAY_SUCCESS) {
                hide(ivTitle);
                invisible(civImg);
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) negative.getLayoutParams();
                lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.y6);
                // rvList is filled only when freeAwards is non-null; an empty list still shows
                // rvList with no rows.
                if (dialogType == DIALOG_FREE_PLAY_SUCCESS && freeAwards != null) {
                    show(rvList);
                    int padding;
                    // Each row is bound from one Award. The count label shows only when num is
                    // above 1 and the type is not "coin". item.type must be non-null, since a
                    // switch on a null String throws.
                    RecyclerAdapter adapter = new RecyclerAdapter<Award>(requireContext(), R.layout.ee, freeAwards) {
                        @Override
                        protected void convert(BaseViewHolder helper, Award item) {
                            String unit = "";
                            String amount = "";
                            helper.setText(R.id.aaq, item.num + "\u5f20");
                            helper.setVisible(R.id.aaq, item.num > 1 && !TextUtils.equals(item.type, "coin"));

                            // For example, a "vip" award with awardNum "7" shows "7" plus a day
                            // suffix and a visible unit label. "express" sets only the amount, so
                            // its unit label hides. Unknown types leave both empty.
                            switch (item.type) {
                                case "charge":
                                case "coin":
                                case "gold":
                                    unit = "\u4e50\u5e01";
                                    amount = item.awardNum;
                                    break;
                                case "vip":
                                    unit = "\u4f1a\u5458";
                                    amount = item.awardNum + "\u5929";
                                    break;
                                case "revive":
                                    unit = "\u514d\u8d39\u73a9";
                                    amount = item.awardNum + "\u6b21";
                                    break;
                                case "express":
                                    amount = "\u5305\u90ae";
                                    break;
                            }

                            helper.setText(R.id.aq6, item.awardTitle);
                            helper.setText(R.id.aiw, item.awardDesc);

                            helper.setVisible(R.id.aiw, !TextUtils.isEmpty(item.awardDesc));
                            helper.setText(R.id.aqb, amount);
                            helper.setText(R.id.agm, unit);
                            helper.setVisible(R.id.agm, !TextUtils.isEmpty(unit));
                        }
                    };
                    rvList.setLayoutManager(new LinearLayoutManager(requireContext()));
                    rvList.setAdapter(adapter);
                    RecyclerView.ItemDecoration decoration;
                    // The divider's two arguments depend on the row count: 1 row gives (xw, 0), 2
                    // rows give (yt, yg), and 0 or 3 and more rows give (0, yg).
                    if (freeAwards.size() == 1) {
                        padding = getResources().getDimensionPixelSize(R.dimen.xw);
                        decoration = new LinearDivider(padding, 0);
                    } else if (freeAwards.size() == 2) {
                        padding = getResources().getDimensionPixelSize(R.dimen.yt);
                        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.yg);
                        decoration = new LinearDivider(padding, horizontalPadding);
                    } else {
                        padding = getResources().getDimensionPixelSize(R.dimen.yg);
                        decoration = new LinearDivider(0, padding);
                    }
                    rvList.addItemDecoration(decoration);
                }
            } else {
                // Only these two types get the w_ bottom margin on the negative button.
                if (dialogType == DIALOG_BAOJIA || dialogType == DIALOG_BAODI) {
                    ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) negative.getLayoutParams();
                    lp.bottomMargin = App.mContext.getResources().getDimensionPixelSize(R.dimen.w_);
                }
                //设置娃娃图片
                ImageUtil.loadInto(this, dollImage, civImg);
                if (dialogType == DIALOG_ONE_CATCH) ivSign.setImageResource(R.drawable.tp);

                // Only animated types inside the room show the ivSwitch action.
                if (hasAnim && inRoom) {
                    show(ivSwitch);
                    if (!TextUtils.isEmpty(postage)) {
                        // A positive postage appends a second line with the amount to messageText
                        // and swaps the title image to ua; 0 or below changes nothing.
                        int postageCoins = Integer.parseInt(postage);
                        if (postageCoins > 0) {
                            messageText += ("\n" + String.format("%d\u4ef6\u5305\u90ae\uff0c1\u4ef6\u4e5f\u53ef\u4ed8\u90ae\u8d39\u53d1\u8d27", postageCoins));
                            ivTitle.setImageResource(R.drawable.ua);

                        }
                    }
                    if (closeCode == 1) {
                        //下机发货
                        ivSwitch.setText("\u4e0b\u673a\u53bb\u53d1\u8d27");
                    } else {
                        //直接下机
                        ivSwitch.setText("\u4e0b\u673a\u4e0d\u73a9\u4e86");
                    }
                } else hide(ivSwitch);
            }
        }

        // Applies after the per-type texts, replacing the message, the title image and both button
        // texts for a successFs catch that has lottery info.
        if (successFs && lotteryResultInfo != null) {
            tvTitle.setMaxLines(2);
            show(ivShang, ctvShang);
            ImageUtil.loadInto(this, lotteryResultInfo.bgImg, ivShang);

            ctvShang.setLeftText(lotteryResultInfo.loRewName);
            // Truncates the shared LotteryResultInfo object itself: for example, a 10-character
            // name becomes its first 8 characters plus "...". dollName must be non-null.
            if (lotteryResultInfo.dollName.length() > 8) {
                lotteryResultInfo.dollName = lotteryResultInfo.dollName.substring(0, 8) + "...";
            }
            messageText = App.mContext.getString(R.string.r5, lotteryResultInfo.loRewName, lotteryResultInfo.dollName);
            ivTitle.setImageResource(R.drawable.uc);
            negativeText = "\u7ee7\u7eed\u6293\u8d4f";
            positiveText = "\u70ab\u8000\u6218\u7ee9";
        }

        // Runs after the lottery override, so outside the room these types always end with the
        // fixed pair of texts.
        if (!inRoom && (showClFriends || dialogType == DIALOG_BAOJIA || dialogType == DIALOG_BAODI)) {
            positiveText = "\u518d\u6218\u4e00\u5c40";
            negativeText = "\u4e0b\u6b21\u518d\u6765";
            hide(ivSwitch, ivClose2);
        }
        //交易中时显示保夹标识
        if (tradingCatch > 0) {
            show(ivBaojia);
        }
        // Both button pairs get the same texts; which pair is seen depends on the group shown
        // above.
        tvTitle.setText(messageText);
        positive.setText(positiveText);
        negative.setText(negativeText);
        positive2.setText(positiveText);
        negative2.setText(negativeText);

        // The dismiss listener and the click handlers log with this suffixed title.
        logTitle += "\u5f39\u6846";
        LogService.writeLog(App.mContext, "\u5f39\u51fa" + ":" + logTitle);
    }

    /**
     * Starts each click as FALSE and promotes it to TRUE only on continue paths. So r1, negative2,
     * vf and the in-room a36 leave FALSE behind, and a later dismissal or timeout reports a
     * negative outcome.
     */
    @OnClick({R.id.r1, R.id.vf, R.id.a36, R.id.positive2, R.id.a1p, R.id.negative2, R.id.tv_baji})
    public void onClick(View view) {
        //默认是错误的
        clickState = ClickState.FALSE;
        switch (view.getId()) {
            // Opens a confirmation whose cancel runs finishDialog; its other button has no
            // listener here, so the dialog just stays open.
            case R.id.r1:
                MessageDialog.newInstance()
                        .setTitle("\u5dee\u4e00\u70b9\u5c31\u6293\u4e2d\u4e86\uff0c\u786e\u5b9a\u8981\u653e\u5f03\u9738\u673a\u5145\u503c\u673a\u4f1a\u5417\uff1f")
                        .setButton("\u653e\u5f03\u5e76\u4e0b\u673a", "\u7ee7\u7eed\u9738\u673a\u5145\u503c").setOnCancelListener(this::onFirstCancel).showAllowingLoss(getChildFragmentManager(), null);

                break;
            // The dialog closes with clickState FALSE and dismissedByUser unset, so the listener's
            // left-button method runs and game log 21 is sent, unless the timer has already
            // finished.
            case R.id.vf:
                if (closeCode == 1) {
                    //提交赠品
                    clickCommitDoll = true;
                } else {
                    //不需要提交赠品
                    clickCommitDoll = false;
                }
                LogUtil.dx(logTitle + "\uff1a\u70b9\u51fb\u4e0b\u673a");
                dismissAllowingStateLoss();
                break;
            // Inside the room, for types other than FAIL, BAODI and FREE_PLAY_SUCCESS, this sends
            // DIALOG_SUCCESS_NEXT to the right-button callback and does not dismiss. Otherwise the
            // dismissal goes through the left-button path with the user flag set.
            case R.id.a1p:
                if (dialogType != DIALOG_FAIL && dialogType != DIALOG_BAODI && dialogType != DIALOG_FREE_PLAY_SUCCESS && inRoom) {//再来一局
                    clickState = ClickState.TRUE;
                    dialogType = DIALOG_SUCCESS_NEXT;
                    LogService.writeLog(App.mContext, logTitle + "\uff1a\u70b9\u51fb\u518d\u6765\u4e00\u5c40");
                    if (listener != null)
                        listener.onClickRightBtn(dialogType, getDialog());
                    else if (listener2 != null)
                        listener2.onClickRightBtn(dialogType, this);
                }
                if (clickState == ClickState.FALSE) {
                    dismissedByUser = true;
                    dismissAllowingStateLoss();
                }

                break;
            // Copies positive2's current text, countdown included, as the confirm label; onTick
            // keeps it updated while the confirmation shows.
            case R.id.negative2:
                //确认放弃继续游戏
                String text = positive2.getText().toString();
                messageDialog = MessageDialog.newInstance()
                        .setTitle("\u60a8\u5df2\u5b8c\u6210\u9738\u673a\u5145\u503c\uff0c\u786e\u5b9a\u8981\u653e\u5f03\u7ee7\u7eed\u6e38\u620f\u5417\uff1f")
                        .setButton("\u653e\u5f03\u5e76\u4e0b\u673a", text).setOnCancelListener(this::onSecondCancel).setOnClickListener(this::onConfirmClick);
                messageDialog.showAllowingLoss(getChildFragmentManager(), null);
                break;
            // For in-room success types the state stays FALSE, so a later dismissal also fires the
            // left-button callback. The right-button callback runs in both cases, and the dialog
            // stays open.
            case R.id.a36:
                if ((dialogType != DIALOG_FAIL && dialogType != DIALOG_BAODI && dialogType != DIALOG_FREE_PLAY_SUCCESS && inRoom)) {
                    //炫耀战绩
                    LogService.writeLog(App.mContext, logTitle + "\uff1a\u70b9\u51fb\u70ab\u8000\u5206\u4eab");
                } else {
                    clickState = ClickState.TRUE;
                }
                if (listener != null)
                    listener.onClickRightBtn(dialogType, getDialog());
                else if (listener2 != null)
                    listener2.onClickRightBtn(dialogType, this);
                break;
            // Continue path: a TRUE click suppresses the dismiss reporting. A successFs catch
            // reports DIALOG_SUCCESS_NEXT instead of its own type.
            case R.id.tv_baji:
            case R.id.positive2:
                //继续玩
                clickState = ClickState.TRUE;
                if (successFs) {
                    if (listener != null)
                        listener.onClickRightBtn(DIALOG_SUCCESS_NEXT, getDialog());
                    else if (listener2 != null)
                        listener2.onClickRightBtn(DIALOG_SUCCESS_NEXT, this);
                } else {
                    if (listener != null)
                        listener.onClickRightBtn(dialogType, getDialog());
                    else if (listener2 != null)
                        listener2.onClickRightBtn(dialogType, this);
                }
                // Only DIALOG_BAJI_SUCCESS records code 200 and switches the log text; every other
                // type logs the baji-begin text.
                String tip = "\uff1a\u70b9\u51fb\u9738\u673a\u95ea\u5145";
                if (dialogType == DIALOG_BAJI_SUCCESS) {
                    addBajiRecord(200);
                    tip = "\uff1a\u70b9\u51fb\u7ee7\u7eed\u518d\u6218";
                }
                LogService.writeLog(App.mContext, logTitle + tip);
                dismissAllowingStateLoss();
                break;
        }
    }

    /**
     * Appends a code to the shared record and posts SendBajiLog. This file uses 200, -1, -7 and
     * -6; onFinish adds -2 directly, without the post.
     */
    private void addBajiRecord(final int code) {
        MyContext.bajiRecord.add(code);
        EventBus.getDefault().post(new EventTypes.SendBajiLog());
    }

    /**
     * Cancels the timer for every type except DIALOG_BAJI_BEGIN, including a dialog whose type was
     * switched to 999.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        //避免走 释放霸机逻辑
        if (dialogType != DIALOG_BAJI_BEGIN && mTimer != null) close();
    }

    /**
     * 抓取失败
     * {@linkplain SuccessFailNewDialog#DIALOG_FAIL}
     *
     * @param catchVerCount 连续抓取次数
     */
    public void setCurCatchCount(int catchVerCount) {
        curCatchCount = catchVerCount;
    }

    /**
     * 设置保底提示中的总次数
     *
     * @param totalCatchCount 连续总共抓几次
     */
    public void setTotalCatchCount(int totalCatchCount) {
        this.totalCatchCount = totalCatchCount;
    }


    /**
     * 倒计时秒数
     *
     * @param countTime
     */
    public void setCountTime(int countTime) {
        // Zero or negative input becomes 1, giving a 1000 ms countdown.
        this.countTime = Math.max(1, countTime);
    }

    /**
     * Returns 999 after the a1p continue path.
     */
    public int getDialogType() {
        return dialogType;
    }

    public void setDollImage(String dollImage) {
        this.dollImage = dollImage;
    }

    public void setDollName(String dollName) {
        this.dollName = dollName;
    }

    public void setFreeAwards(List<Award> awards) {
        this.freeAwards = awards;
    }

    public void setCloseCode(int closeCode) {
        this.closeCode = closeCode;
    }

    public void setInRoom(boolean inRoom) {
        this.inRoom = inRoom;
    }

    /**
     * 设置抓取类型
     *
     * @param catchType
     */
    public void setCatchType(String catchType) {
        this.catchType = catchType;
    }

    /**
     * A value of 0 or below leaves the countdown to countTime, or to 60 s for baji begin.
     */
    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public void setLotteryResultInfo(LotteryResultInfo lotteryResultInfo) {
        this.lotteryResultInfo = lotteryResultInfo;
    }

    /**
     * Meaningful only after a vf click; false before.
     */
    public boolean isClickCommitDoll() {
        return clickCommitDoll;
    }


    /**
     * Computed in refreshViews, so false before the view is created.
     */
    public boolean isSuccessFs() {
        return successFs;
    }

    public long getButtonLeftTime() {
        return buttonLeftTime;
    }

    public void setTradingCatch(int tradingCatch) {
        this.tradingCatch = tradingCatch;
    }

    public void setPostage(String postage) {
        this.postage = postage;
    }

    public boolean isClickSwitch() {
        return clickSwitch;
    }

    /**
     * 取消倒计时
     */
    public void close() {
        // Stops further ticks and prevents onFinish if the timer is still running.
        if (mTimer != null) mTimer.cancel();

    }

    /**
     * Marks the dismissal as the user's and records the baji code for the type: -1 for begin; -7
     * plus exitMode 1 for success, which logs as 26. clickState is already FALSE from the r1 or
     * negative2 click that opened the confirmation.
     */
    private void finishDialog() {
        dismissedByUser = true;

        if (dialogType == DIALOG_BAJI_BEGIN) addBajiRecord(-1);
        else if (dialogType == DIALOG_BAJI_SUCCESS) {
            addBajiRecord(-7);
            exitMode = 1;
        }
        dismissAllowingStateLoss();
    }

    /**
     * An inner class, so ticks read and write the dialog's fields and views directly.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * Marks the timeout and turns NONE into FALSE. For baji begin it posts a zero countdown
         * and adds -2, and posts GiveUpKeep only when no TRUE click happened. Baji success shows a
         * toast and records -6; all types then dismiss.
         */
        @Override
        public void onFinish() {//计时完毕时触发
            timedOut = true;
            buttonLeftTime = 0;
            if (clickState == ClickState.NONE) clickState = ClickState.FALSE;
            if (dialogType == DIALOG_BAJI_BEGIN) {
                EventTypes.UpdateCountDown countDown = new EventTypes.UpdateCountDown();
                countDown.time = 0;
                MyContext.bajiRecord.add(-2);
                EventBus.getDefault().post(countDown);
                //转下机
                if (clickState == ClickState.FALSE)
                    EventBus.getDefault().post(new EventTypes.GiveUpKeep());
            } else if (dialogType == DIALOG_BAJI_SUCCESS) {
                ToastUtil.show("\u624b\u901f\u592a\u6162\u4e86\uff0c\u9738\u673a\u65f6\u95f4\u5df2\u7ed3\u675f");
                addBajiRecord(-6);
            }

            dismissAllowingStateLoss();
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division plus one: 9400 ms shows 10, and 400 ms shows 1.
            long leftSecs = millisUntilFinished / 1000 + 1;
            buttonLeftTime = leftSecs;
            if (dialogType == DIALOG_BAJI_BEGIN) {
                tvBaji.setText(String.format("%s(%ds)", positiveText, leftSecs));
            } else if (dialogType == DIALOG_BAJI_SUCCESS) {
                positive2.setText(String.format("%s(%ds)", positiveText, leftSecs));
                // messageDialog exists only after a negative2 click, and its dialog may not be
                // created yet, or already be closed or destroyed.
                if (messageDialog != null && messageDialog.getDialog() != null && messageDialog.getDialog().isShowing()) {
                    // Keeps the confirmation's negative label and refreshes its confirm label with
                    // positive2's countdown text.
                    messageDialog.setButtonFlush(messageDialog.getNeg().toString(), positive2.getText().toString());
                }
            } else {
                positive.setText(String.format("%s(%ds)", positiveText, leftSecs));
            }
            // Subscribers receive the remaining milliseconds on every tick, even after a TRUE
            // click has dismissed the dialog.
            if (dialogType == DIALOG_BAJI_BEGIN) {
                EventTypes.UpdateCountDown countDown = new EventTypes.UpdateCountDown();
                countDown.time = millisUntilFinished;
                EventBus.getDefault().post(countDown);
            }
        }
    }
}
