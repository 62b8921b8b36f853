/*
 * Dialog listing the prize styles for the room's doll and letting the player choose one. onCreate
 * builds the adapter, and onActivityCreated attaches it and calls request, which loads the styles
 * by roomInfo.dollId. A row's button either opens a confirmation leading to chooseDoll, which
 * sends catchId and the style's dollId, or opens DollPhotoFragment with the style's pictures.
 * selectMode, catchId and roomInfo are set only through newInstance, and roomInfo must be non-null
 * by the time the activity is created.
 */
package com.talrera.module.wawajiLive;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talrera.bean.StyleDollWrap;
import com.talrera.bean.others.EnterRoomInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.module.common.CompatDialog;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.common.adapter.BaseViewHolder;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.util.ToastUtil;
import com.wawa.fighting.R;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class ChooseDollDialog extends CompatDialog {
    @BindView(R.id.a55)
    RecyclerView recyclerView;
    @BindView(R.id.ahx)
    TextView tvCount;
    @BindView(R.id.agl)
    TextView tvBj;

    private RecyclerAdapter<StyleDollWrap.Bean> adapter;
    private String catchId;
    private boolean selectMode;
    private EnterRoomInfo.RoomInfo roomInfo;

    private void initAdapter() {
        adapter = new RecyclerAdapter<StyleDollWrap.Bean>(getContext(), R.layout.la) {
            @Override
            protected void convert(BaseViewHolder helper, StyleDollWrap.Bean item) {
                // Choosing needs select mode and positive stock. Stock of 0 or less shows view fz,
                // stock from 1 to 20 shows view ab8, and 21 or more shows neither.
                boolean canChoose = selectMode && item.getStock() > 0;
                helper.setText(R.id.ah6, canChoose ? "选它" : "详情");
                helper.setImageUrl(R.id.sg, item.getIcon());
                helper.setText(R.id.am8, item.getName());
                helper.setText(R.id.aho, mContext.getString(R.string.t_, item.getPrice()));
                helper.setVisible(R.id.fz, item.getStock() <= 0);
                helper.setVisible(R.id.ab8, item.getStock() > 0 && item.getStock() <= 20);
                // The lambda captures canChoose as computed at bind time, so a click follows the
                // label shown on screen.
                helper.setOnClickListener(R.id.ah6, v -> onItemClick(canChoose, item, v));
            }
        };
    }

    private void onItemClick(boolean canChoose, StyleDollWrap.Bean item, View v) {
        if (canChoose) {
            confirmChoose(item);
        } else {
            DollPhotoFragment.newInstance(item).showAllowingLoss(getChildFragmentManager(), "");
        }
    }

    private void confirmChoose(StyleDollWrap.Bean item) {
        MessageDialog.newInstance().setMsg(String.format("是否确定选择%s为奖品？", item.getName()))
                .setButton("取消", "确定")
                .setOnClickListener(v -> chooseDoll(item, v))
                .show(getChildFragmentManager(), null);
    }

    /**
     * Only a positive id counts as success: the dialog then posts MsgEvents 2054 and 1014, shows a
     * toast and closes. Any other id changes nothing and leaves it open; the response body is
     * never read.
     */
    private void chooseDoll(StyleDollWrap.Bean item, View v) {
        getApi().chooseMixDoll(catchId, item.getDollId())
                .enqueue(new Tcallback<BaseEntity<JSONObject>>() {
                    @Override
                    public void onCallback(BaseEntity<JSONObject> data, int id) {
                        if (id > 0) {
                            EventBus.getDefault().post(MsgEvent.obtain(2054));
                            EventBus.getDefault().post(MsgEvent.obtain(1014));
                            ToastUtil.show("选款成功，可前往我的娃娃列表查看");
                            dismissAllowingStateLoss();
                        }
                    }
                }.acceptNullData(true));
    }

    public static ChooseDollDialog newInstance(boolean selectMode, String catchId, EnterRoomInfo.RoomInfo roomInfo) {

        // The bundle stays empty; the state lives in the plain fields set below.
        Bundle args = new Bundle();

        ChooseDollDialog fragment = new ChooseDollDialog();
        fragment.setArguments(args);
        fragment.selectMode = selectMode;
        fragment.catchId = catchId;
        fragment.roomInfo = roomInfo;
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The tip is shown only for a positive totalTradingValue, with {x} in guaranteedWinTipText
        // replaced by it: a value of 5 turns "{x}" into "5".
        if (roomInfo.totalTradingValue > 0) {
            show(tvBj);
            tvBj.setText(App.myAccount.data.switchData.guaranteedWinTipText.replace("{x}", roomInfo.totalTradingValue + ""));
        }
        // This runs after onCreate, which has already created the adapter that request uses.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        request();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.h1);
        setCanceledOnTouchOutside(true);
        initAdapter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public void request() {
        // On success the %d in the count text receives the list size (4 for four styles) and the
        // list goes to onLoadSuccess. Any non-positive id calls onLoadError instead.
        adapter.setRefresh(true);
        getApi().reqRoomStyleList(roomInfo.dollId)
                .enqueue(new Tcallback<BaseEntity<StyleDollWrap>>() {
                    @Override
                    public void onCallback(BaseEntity<StyleDollWrap> data, int id) {
                        if (id > 0) {
                            tvCount.setText(String.format("抓中娃娃，以下%d款奖品任选一款",data.data.list.size()));
                            adapter.onLoadSuccess(data.data.list, false);
                        } else {
                            adapter.onLoadError();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dw;
    }

}
