package com.talrera.module.wawajiLive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static com.talrera.module.wawajiLive.RoomSteps.click;
import static com.talrera.module.wawajiLive.RoomSteps.touch;
import static com.talrera.module.wawajiLive.RoomSteps.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.talrera.bean.live.GameResultIq;
import com.talrera.bean.others.EnterRoomInfo;
import com.talrera.Calls;
import com.talrera.compose.im.IMClient;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.base.MyContext;
import com.talrera.module.coin.buycoin.BuyActivity;
import com.talrera.module.common.LiveRoomPromptDialog;
import com.talrera.util.APPUtils;
import com.tencent.mmkv.MMKV;
import com.wawa.fighting.R;
import de.greenrobot.event.EventBus;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.PrintWriter;
import java.net.Socket;
import java.net.URI;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WaWaRoomTest {
    /**
     * Its `state` JSON holds the rooms, games and user that the tests both seed and assert on.
     */
    private StandInServer server;
    private ActivityController<WaWaLiveRoomActivity> room;
    private WaWaFragment fragment;

    @Before
    public void openRoomFromItsLink() throws Exception {
        server = RoomSteps.freshStart();
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The same deep-link path that `WaWaRoomExtrasBTest.open` uses, fixed to doll 1.
        APPUtils.dealUrl(home, "app://dollRoomPage?dollId=1");
        room = Robolectric.buildActivity(WaWaLiveRoomActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // The fragment is captured inside the wait, which ends only once it has loaded `roomInfo`.
        waitFor(() -> (fragment = (WaWaFragment) room.get().getSupportFragmentManager()
                .findFragmentById(android.R.id.content)) != null && fragment.roomInfo != null);
        waitFor(() -> IMClient.getIns().isIMConnected());
    }

    @After
    public void leave() throws InterruptedException {
        ShadowLooper.idleMainLooper();
        // The room is always non-null here, because `@Before` built it.
        room.pause().stop().destroy();
        Calls.awaitCalls();
    }

    @Test
    public void enteringShowsTheRoom() throws Exception {
        // These values come from the fixture's room 1 and user: the name, machine m1, 500 coins, 1
        // chat item and 2 people.
        assertEquals("小熊娃娃", fragment.tvName.getText().toString());
        assertEquals("NO:m1", fragment.tvRoomNum.getText().toString());
        assertEquals("500", fragment.tvCoin.getText().toString());
        assertEquals(View.VISIBLE, fragment.rlCatchDoll.getVisibility());
        assertEquals(1, fragment.rvChat.getAdapter().getItemCount());
        waitFor(() -> fragment.rvPeople.getAdapter().getItemCount() == 2);
    }

    @Test
    public void watchingPlaysTheRoomsStreamAndSwitchesCamera() {
        assertEquals("rtmp://127.0.0.1/live/m1", fragment.txVideoView.getStreamUrl());
        click(fragment.ivCamera);
        // Switching camera moves the player to the same stream with "-side" appended.
        assertEquals("rtmp://127.0.0.1/live/m1-side", fragment.txVideoView.getStreamUrl());
    }

    @Test
    public void startingAGameAsksFirstThenTakesThePrice() throws Exception {
        // A compliance frequency of 1 makes the prompt show before the start is taken.
        fragment.roomInfo.complianceInfo = new EnterRoomInfo.ComplianceInfo();
        fragment.roomInfo.complianceInfo.frequency = 1;
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(fragment.rlCatchDoll);
        // The prompt is expected as the fragment's first child.
        DialogFragment prompt = (DialogFragment) fragment.getChildFragmentManager().getFragments().get(0);
        assertTrue(prompt instanceof LiveRoomPromptDialog);
        click(prompt.getView().findViewById(R.id.a36));
        waitFor(() -> MyContext.gameState.isPlaying());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Five seconds into the game, the countdown must show a value from 20 to 29 seconds.
        assertTrue(fragment.tvBeginText.getText().toString().matches("2\\dS"));
        // One game costs 20 coins: 500 at the start becomes 480, both on the server and on screen.
        assertEquals(480, server.state.getAsJsonObject("user").get("coin").getAsInt());
        assertEquals("480", fragment.tvCoin.getText().toString());
        assertEquals(View.VISIBLE, fragment.rlBottom2.getVisibility());
        assertEquals(View.GONE, fragment.llBottom1.getVisibility());
    }

    @Test
    public void touchesMoveTheClaw() throws Exception {
        startGame();
        touch(fragment.ivLeft, MotionEvent.ACTION_DOWN);
        touch(fragment.ivLeft, MotionEvent.ACTION_UP);
        // Pressing down records `MoveLeft` and lifting records `ButtonRelease`, in that order.
        waitFor(() -> game().getAsJsonArray("moves").toString().equals("[\"MoveLeft\",\"ButtonRelease\"]"));
    }

    @Test
    public void aCancelledTouchReleasesTheButton() throws Exception {
        startGame();
        touch(fragment.ivLeft, MotionEvent.ACTION_DOWN);
        // A cancelled touch must also send `ButtonRelease`, so the claw does not keep moving.
        touch(fragment.ivLeft, MotionEvent.ACTION_CANCEL);
        waitFor(() -> game().getAsJsonArray("moves").toString().equals("[\"MoveLeft\",\"ButtonRelease\"]"));
    }

    @Test
    public void aWinWithoutGuaranteeInfoShowsTheSuccessDialog() throws Exception {
        resultWithoutGuaranteeInfo(true);
        // With no guarantee part in the result, a win still maps to the plain `DIALOG_SUCCESS`
        // type.
        assertEquals(SuccessFailNewDialog.DIALOG_SUCCESS, ((SuccessFailNewDialog) fragment.getChildFragmentManager().findFragmentByTag("success")).getDialogType());
    }

    @Test
    public void aMissWithoutGuaranteeInfoShowsTheFailDialog() throws Exception {
        resultWithoutGuaranteeInfo(false);
        assertEquals(SuccessFailNewDialog.DIALOG_FAIL, ((SuccessFailNewDialog) fragment.getChildFragmentManager().findFragmentByTag("fail")).getDialogType());
    }

    @Test
    public void aWinShowsTheSuccessDialog() throws Exception {
        SuccessFailNewDialog dialog = playToResult(1, "success");
        assertEquals(SuccessFailNewDialog.DIALOG_SUCCESS, dialog.getDialogType());
        assertEquals(1, game().get("result").getAsInt());
    }

    @Test
    public void aMissShowsTheFailDialog() throws Exception {
        SuccessFailNewDialog dialog = playToResult(0, "fail");
        assertEquals(SuccessFailNewDialog.DIALOG_FAIL, dialog.getDialogType());
        assertEquals(0, game().get("result").getAsInt());
    }

    @Test
    public void theClawCatchesWhenTimeRunsOut() throws Exception {
        startGame();
        // Waiting past the game clock, with no touches, makes the claw catch by itself, so `Catch`
        // is the only move recorded.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        waitFor(() -> game().getAsJsonArray("moves").toString().equals("[\"Catch\"]"));
    }

    @Test
    public void playingAgainStartsAGameAndShowsItsResult() throws Exception {
        SuccessFailNewDialog first = playToResult(1, "success");
        // `negative` on the result dialog plays again: 480 coins become 460 for the second game.
        click(first.negative);
        waitFor(() -> MyContext.gameState.isPlaying());
        assertEquals(460, server.state.getAsJsonObject("user").get("coin").getAsInt());
        touch(fragment.ivGo, MotionEvent.ACTION_DOWN);
        // The second result replaces the first dialog under the same "success" tag.
        waitFor(() -> fragment.getChildFragmentManager().findFragmentByTag("success") != first
                && fragment.getChildFragmentManager().findFragmentByTag("success") != null);
        assertNotSame(first, fragment.getChildFragmentManager().findFragmentByTag("success"));
    }

    @Test
    public void leavingFreesTheMachine() throws Exception {
        // `ivSwitch` leaves the machine: the server clears `player`, and the idle bottom bar
        // returns.
        click(playToResult(1, "success").ivSwitch);
        waitFor(() -> MyContext.gameState.isIdle());
        assertEquals("", room().get("player").getAsString());
        assertEquals(View.VISIBLE, fragment.llBottom1.getVisibility());
    }

    @Test
    public void leavingWithAReservationWaitingLeavesTheRoomToWatch() throws Exception {
        SuccessFailNewDialog result = playToResult(1, "success");
        // The reservation is added after the result and before leaving, so the start button
        // switches to the drawable `xn` instead of the free state.
        room().addProperty("reservedBy", "20002");
        click(result.ivSwitch);
        waitFor(() -> shadowOf(fragment.rlCatchDoll.getDrawable()).getCreatedFromResId() == R.drawable.xn);
    }

    @Test
    public void tooFewCoinsLeadsToBuying() throws Exception {
        // Ten coins is below the 20-coin price, so pressing start shows a prompt instead of
        // starting a game.
        server.state.getAsJsonObject("user").addProperty("coin", 10);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(fragment.rlCatchDoll);
        waitFor(() -> fragment.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof DialogFragment && f.getView() != null));
        DialogFragment prompt = (DialogFragment) fragment.getChildFragmentManager().getFragments().get(0);
        click(prompt.getView().findViewById(R.id.a36));
        Intent next = shadowOf(room.get()).getNextStartedActivity();
        assertEquals(BuyActivity.class.getName(), next.getComponent().getClassName());
        // Going to the buying page leaves the coins at 10, because no game was charged.
        assertEquals(10, server.state.getAsJsonObject("user").get("coin").getAsInt());
    }

    @Test
    public void watchersSeeThePlayerAndTheMachineFreed() throws Exception {
        URI im = URI.create("im://" + AppConfig.IM_ADDRESS);
        try (Socket other = new Socket(im.getHost(), im.getPort())) {
            PrintWriter out = new PrintWriter(other.getOutputStream(), true);
            out.println("<auth sid=\"s-20002\"/>");
            // Another client signs in as user 20002 and starts a game in room 1, so this client
            // switches to watching and shows that player's name.
            out.println("<iq id=\"1\" type=\"set\" roomid=\"1\" dollId=\"1\"><query xmlns=\"jabber:iq:doll:gameStart\"><req>StartNew</req></query></iq>");
            waitFor(() -> MyContext.gameState.isWatching());
            assertEquals("玩家20002", fragment.tvPeopleName.getText().toString());
        }
        // Once the socket is closed, the machine is expected to return to idle.
        waitFor(() -> MyContext.gameState.isIdle());
    }

    @Test
    public void aResultWithNoNewStartFreesTheMachineWhenItsTimeRunsOut() throws Exception {
        playToResult(0, "fail");
        // `ends` is rewritten to 0 while holding the server object's lock; the test then waits for
        // idle and checks that a new game can start.
        synchronized (server) {
            game().addProperty("ends", 0);
        }
        waitFor(() -> MyContext.gameState.isIdle());
        startGame();
    }

    @Test
    public void theMusicSwitchIsKept() {
        click(fragment.ivMusic);
        assertTrue(fragment.ivMusic.isSelected());
        // The switch is kept in MMKV under the user id plus "wwj_music"; reading with a default of
        // true must give false after one click.
        assertEquals(false, MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "wwj_music", true));
    }

    private void startGame() throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(fragment.rlCatchDoll);
        waitFor(() -> MyContext.gameState.isPlaying());
    }

    private SuccessFailNewDialog playToResult(double odds, String tag) throws Exception {
        room().addProperty("odds", odds);
        startGame();
        touch(fragment.ivGo, MotionEvent.ACTION_DOWN);
        waitFor(() -> fragment.getChildFragmentManager().findFragmentByTag(tag) != null);
        return (SuccessFailNewDialog) fragment.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** A catching game's result as the IM server sends it for a room with no guarantee: no guaranteeCatch part. */
    private void resultWithoutGuaranteeInfo(boolean win) throws Exception {
        startGame();
        // The state is forced to `CATCHING` before the result is posted, so the result arrives as
        // it would after a catch.
        MyContext.gameState.setStatus(GameState.GameStatus.CATCHING);
        GameResultIq iq = new GameResultIq();
        // The result's flow is room 1's current flow, so it matches the game just started.
        iq.flow = room().get("flow").getAsString();
        iq.hit = new GameResultIq.Hit();
        iq.hit.ret = win;
        iq.hit.roomid = "1";
        iq.hit.dollId = "1";
        iq.hit.userid = App.myAccount.data.userId;
        iq.hit.dollname = "小熊娃娃";
        iq.hit.postage = "0";
        iq.hit.catchType = "0";
        iq.hit.roomFirstCaught = "0";
        iq.leftTime = 10;
        // The result is posted on the default event bus, as the IM client delivers it, and the
        // looper is then drained so the dialog is shown.
        EventBus.getDefault().post(iq);
        ShadowLooper.idleMainLooper();
    }

    private JsonObject room() {
        // The first entry of `rooms`, taken as room 1, the room these tests open.
        return server.state.getAsJsonArray("rooms").get(0).getAsJsonObject();
    }

    private JsonObject game() {
        // Games are keyed by the room's current `flow`, so this is always the record of the latest
        // game.
        return server.state.getAsJsonObject("games").getAsJsonObject(room().get("flow").getAsString());
    }

}
