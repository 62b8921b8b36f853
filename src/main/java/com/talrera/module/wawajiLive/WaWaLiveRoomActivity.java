/*
 * Opens one doll room. start launches the screen with the room's list entry. initData makes sure
 * the IM client is running, asks the server to enter the room and, on success, puts a WaWaFragment
 * built from the reply into the content area; on failure the screen closes. Back presses go to
 * that fragment first while its guarantee panel is showing.
 */
package com.talrera.module.wawajiLive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.talrera.bean.others.EnterRoomInfo;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.net.Tcallback;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.wawaList.WaWaListInfo;

/** The live room: enters the room on the server, then shows it in a WaWaFragment. */
public class WaWaLiveRoomActivity extends BaseActivity<IWawaMVP.Model, WawaPresenter> {
    /** The machine is down. */
    public boolean isMachineDown;

    /**
     * A context that is not an activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
     * added in that case.
     */
    public static void start(Context context, WaWaListInfo info) {
        Intent intent = new Intent(context, WaWaLiveRoomActivity.class).putExtra("info", info);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return 0;
    }

    /** Leaving a room with guarantee progress first asks for its reward (once); reqBaodiData leaves on failure. */
    @Override
    public void onBackPressed() {
        // The room fragment is the one that initData places in android.R.id.content. Until the
        // enter-room reply arrives there is no fragment, and back leaves normally.
        Fragment room = getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Back is intercepted only while the fragment's guaranteeShown is false and baojiaFrame is
        // visible. Otherwise the default back behaviour runs.
        if (room instanceof WaWaFragment wawa && !wawa.guaranteeShown && wawa.baojiaFrame.getVisibility() == View.VISIBLE) {
            wawa.reqBaodiData(2);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initData() {
        if (!IMClient.getIns().isIMConnected()) {
            IMClient.getIns().start(App.myAccount.data.sessionId);
        }
        // The extra written by start under the same "info" key.
        WaWaListInfo info = (WaWaListInfo) getIntent().getSerializableExtra("info");
        showLoadingProgress();
        getApi().reqEnterRoom(info.dollId, info.roomId).enqueue(new Tcallback<BaseEntity<EnterRoomInfo>>() {
            @Override
            public void onCallback(BaseEntity<EnterRoomInfo> result, int code) {
                dismissLoadingProgress();
                // Any code of zero or below counts as failure: the loading indicator is already
                // gone and the screen closes without showing a room.
                if (code <= 0) {
                    finish();
                    return;
                }
                // These two flags come from the list entry, not from the server reply. They are
                // copied onto the reply so that newInstance hands them to the fragment.
                result.data.autoStart = info.autoStart;
                result.data.isFromCatch = info.isFromCatch;
                // commitAllowingStateLoss lets the fragment be placed even when the reply arrives
                // after the activity's state has been saved.
                getSupportFragmentManager().beginTransaction()
                        .replace(android.R.id.content, WaWaFragment.newInstance(result.data)).commitAllowingStateLoss();
            }
        });
    }
}
