package com.talrera.module.wawajiLive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static com.talrera.module.wawajiLive.RoomSteps.click;
import static com.talrera.module.wawajiLive.RoomSteps.touch;
import static com.talrera.module.wawajiLive.RoomSteps.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrera.Calls;
import com.talrera.compose.im.IMClient;
import com.talrera.module.app.App;
import com.talrera.module.app.AppConfig;
import com.talrera.module.appeal.AppealActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.common.AddWxWelfareDialog;
import com.talrera.module.common.AppealDialog;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.fanshang.FanShangDialog;
import com.talrera.module.fanshang.FanShangEnterDialog;
import com.talrera.module.fanshang.FanShangExplain;
import com.talrera.module.fanshang.ScRecordFragment;
import com.talrera.module.inviteqrcode.ShareDialog;
import com.talrera.module.wawaList.WaWaListInfo;
import com.talrera.repository.AppDatabase;
import com.talrera.util.APPUtils;
import com.talrera.view.dialog.handledialog.ITwoBtnClick2Listener;
import com.wawa.fighting.R;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/** The room's other jobs: prize pool and draw, share, appeal, collect, chat, put doll, ads, rules, trial, logs. */
@RunWith(RobolectricTestRunner.class)
public class WaWaRoomExtrasBTest {
    /**
     * Tests mutate `server.state` before opening a room to set up rooms, users and catalogs, and
     * read it afterwards to check what the app sent.
     */
    private StandInServer server;
    /**
     * Stays null until `open` runs, which is why `leave` checks it before destroying.
     */
    private ActivityController<WaWaLiveRoomActivity> room;
    /**
     * Assigned inside `open`'s wait lambda, once the activity's content fragment exists and has
     * its `roomInfo`.
     */
    private WaWaFragment fragment;
    /**
     * A bare activity that launches deep links and also hosts dialogs that a test shows outside
     * any room.
     */
    private AppCompatActivity home;

    @Before
    public void signIn() throws Exception {
        // Nulls the static `instance` field by reflection so that the database singleton from an
        // earlier test is not reused, for example its guide-shown rows.
        Field database = AppDatabase.class.getDeclaredField("instance");
        database.setAccessible(true);
        database.set(null, null);
        server = RoomSteps.freshStart();
        // The bus is new, as at the app's start: the IM client, connected since an earlier test, listens on it again.
        EventBus.getDefault().register(IMClient.getIns());
        home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void leave() throws InterruptedException {
        // Drains the main-looper tasks queued by the test's last step before the activity goes
        // through pause, stop and destroy.
        ShadowLooper.idleMainLooper();
        if (room != null) {
            room.pause().stop().destroy();
        }
        // Blocks on `Calls.awaitCalls`, which may throw `InterruptedException`, before the next
        // test's fresh start.
        Calls.awaitCalls();
    }

    @Test
    public void aPrizePoolRoomShowsItsRulesPoolAndRecords() throws Exception {
        // Seeds room "2" with one draw record and then opens doll "d21"; the later prize-pool
        // steps pair this doll with room "2" in the same way. The record-list check at the end
        // expects exactly this one record.
        room("2").getAsJsonArray("records").add(record("玩家20002", "A赏"));
        open("d21");
        FanShangDialog pool = waitForChild(FanShangDialog.class);
        ViewPager pager = pool.getView().findViewById(R.id.viewpager);
        // The pool dialog opens on page 2, the explanation page, whose text the next wait checks.
        assertEquals(2, pager.getCurrentItem());
        waitFor(() -> text(pool.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FanShangExplain).findFirst().get(), R.id.ajs).startsWith("抓中后可抽一次赏"));
        // Switching to page 0 and idling lets the pool page's fragment be created before it is
        // looked up.
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        Fragment shangChi = pool.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.talrera.module.fanshang.ShangChiFragment).findFirst().get();
        // The counter text expects the fixture's pool to show 4 of 10 prizes left before any draw,
        // across 2 listed pool entries.
        waitFor(() -> text(shangChi, R.id.ahx).equals("赏品数量【剩余4/总数10】"));
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) shangChi.getView().findViewById(R.id.a8b)).getAdapter().getItemCount() == 2);
        ScRecordFragment records = (ScRecordFragment) pool.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ScRecordFragment).findFirst().get();
        waitFor(() -> records.getAdapter().getDataSize() == 1);
    }

    @Test
    public void aWinInAPrizePoolRoomDrawsWithTheButton() throws Exception {
        FanShangEnterDialog draw = winInPrizePoolRoom();
        click(draw.getView().findViewById(R.id.aao));
        SuccessFailNewDialog result = waitForResult();
        // The draw writes its record at index 0 of room 2's records, and its prize name must match
        // what the result dialog shows.
        String prize = room("2").getAsJsonArray("records").get(0).getAsJsonObject().get("loRewName").getAsString();
        assertEquals(prize, result.lotteryResultInfo.loRewName);
        JsonArray pool = room("2").getAsJsonArray("pool");
        // Before the draw the pool showed 4 left; after one draw the `left` values of the two
        // entries must sum to 3.
        assertEquals(3, pool.get(0).getAsJsonObject().get("left").getAsInt() + pool.get(1).getAsJsonObject().get("left").getAsInt());
        assertFalse(draw.isAdded());
    }

    @Test
    public void theDrawOpensByItselfWhenItsClockRunsOut() throws Exception {
        FanShangEnterDialog draw = winInPrizePoolRoom();
        // The countdown starts at 15 seconds; the pattern also accepts 14 in case a second has
        // already ticked.
        assertTrue(text(draw, R.id.apt).matches("1[45] 秒后自动抽赏"));
        // Advancing 16 simulated seconds runs the clock past zero, so the draw fires with no
        // click.
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        waitForResult();
        // The automatic draw uses up the one draw user 10001 earned, leaving their count in room 2
        // at 0.
        assertEquals(0, room("2").getAsJsonObject("draws").get("10001").getAsInt());
    }

    @Test
    public void aWinIsSharedAsACard() throws Exception {
        room("1").addProperty("icon", AppConfig.BASE_URL + "img/doll1.png");
        open("1");
        SuccessFailNewDialog success = playToResult(1, "success");
        click(success.getView().findViewById(R.id.a36));
        // The share dialog is added to the activity's fragment manager, not the room fragment's,
        // under the tag "share".
        waitFor(() -> room.get().getSupportFragmentManager().findFragmentByTag("share") != null);
        ShareDialog share = (ShareDialog) room.get().getSupportFragmentManager().findFragmentByTag("share");
        assertNotNull(share.getShareBmp());
    }

    @Test
    public void aFirstCatchIsSharedAsTheRoomsCard() throws Exception {
        room("1").addProperty("icon", AppConfig.BASE_URL + "img/doll1.png");
        // A `caught` count of 0 makes this win the room's first catch, which selects the
        // `DIALOG_ONE_CATCH` type.
        room("1").addProperty("caught", 0);
        open("1");
        SuccessFailNewDialog success = playToResult(1, "success");
        assertEquals(SuccessFailNewDialog.DIALOG_ONE_CATCH, success.getDialogType());
        click(success.getView().findViewById(R.id.a36));
        // Unlike `waitFor`, each round also advances the main looper by 100 ms, for at most 50
        // rounds: 1 s of real sleep and 5 s of looper time. The assertion after the loop fails if
        // the dialog never came.
        for (int i = 0; i < 50 && room.get().getSupportFragmentManager().findFragmentByTag("share") == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull(((ShareDialog) room.get().getSupportFragmentManager().findFragmentByTag("share")).getShareBmp());
    }

    /** Opens room 1, plays a game and appeals it with the form as it opens. */
    private void submitAnAppeal() throws Exception {
        open("1");
        startGame();
        // After a game has started, this button opens the in-room appeal dialog; with no game
        // played, the same button starts `AppealActivity` (see
        // `watchingTheAppealButtonOpensTheAppealPage`).
        click(fragment.getView().findViewById(R.id.uj));
        AppealDialog appeal = waitForChild(AppealDialog.class);
        // The submit button is found by its label, and the form is submitted with whatever is
        // preselected.
        click(findByText(appeal.getView(), "提交申诉"));
        waitFor(() -> !appeal.isAdded());
    }

    @Test
    public void aGameIsAppealedOnlyOnce() throws Exception {
        submitAnAppeal();
        // The stored appeal's `gameId` must equal the `flow` of room 1, which is the id of the
        // game just played.
        assertEquals(room("1").get("flow").getAsString(),
                server.state.getAsJsonArray("appeals").get(0).getAsJsonObject().get("gameId").getAsString());
        // A second press for the same game gives a toast instead of a new form.
        click(fragment.getView().findViewById(R.id.uj));
        assertEquals("本局游戏已经申诉过了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAppealWithNoReasonsGoesWithAnEmptyReason() throws Exception {
        // With an empty reason catalog, the submitted appeal carries "" as its reason.
        server.state.add("appealCatalog", new JsonArray());
        submitAnAppeal();
        assertEquals("", server.state.getAsJsonArray("appeals").get(0).getAsJsonObject().get("reason").getAsString());
    }

    @Test
    public void watchingTheAppealButtonOpensTheAppealPage() throws Exception {
        open("1");
        click(fragment.getView().findViewById(R.id.uj));
        Intent next = shadowOf(room.get()).getNextStartedActivity();
        assertEquals(AppealActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theDollIsCollected() throws Exception {
        open("1");
        // The icon turns selected only after the server answers, and the favourites list must then
        // hold the doll id "1" as a quoted string.
        click(fragment.ivCollect);
        waitFor(() -> fragment.ivCollect.isSelected());
        assertTrue(server.state.getAsJsonArray("favourites").toString().contains("\"1\""));
    }

    @Test
    public void chatGoesToTheOthersAndTheRoomsAudienceIsPolled() throws Exception {
        open("1");
        // The IM address is parsed with a made-up `im` scheme only to split it into host and port.
        URI im = URI.create("im://" + AppConfig.IM_ADDRESS);
        try (Socket other = new Socket(im.getHost(), im.getPort())) {
            // A 5-second read timeout makes `readLine` fail instead of hanging if the chat never
            // arrives.
            other.setSoTimeout(5000);
            PrintWriter out = new PrintWriter(other.getOutputStream(), true);
            // Raw protocol lines: sign in as user 20002 with a session id, then join room 1 by
            // presence.
            out.println("<auth sid=\"s-20002\"/>");
            out.println("<presence roomid=\"1\"/>");
            // The other's sign-in is read on a server thread of its own: it must be in before the chat goes out.
            waitFor(() -> audience("1").contains("玩家20002"));
            BufferedReader in = new BufferedReader(new InputStreamReader(other.getInputStream(), StandardCharsets.UTF_8));
            ((EditText) fragment.getView().findViewById(R.id.chat_input)).setText("你好");
            click(fragment.getView().findViewById(R.id.aoy));
            // The other client's next line must carry the sent text in its body.
            assertTrue(in.readLine().contains("<body>你好</body>"));
            // Advancing 60 s lets the room's audience poll run again, so the list grows from the
            // fixture's 2 people to 3.
            ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
            waitFor(() -> fragment.rvPeople.getAdapter().getItemCount() == 3);
            // Presence in room 3 moves the other client out of room 1; after the next poll the
            // list drops back to 2.
            out.println("<presence roomid=\"3\"/>");
            waitFor(() -> !audience("1").contains("玩家20002"));
            ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
            waitFor(() -> fragment.rvPeople.getAdapter().getItemCount() == 2);
        }
    }

    @Test
    public void thePutDollClockAsksThenCountsDown() throws Exception {
        // With `isPutDoll` set to 1, a playing game shows the put-doll clock.
        room("1").addProperty("isPutDoll", 1);
        open("1");
        startGame();
        assertEquals(View.VISIBLE, fragment.clockFrame.getVisibility());
        click(fragment.clockFrame);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> fragment.settleClock.isCounting());
        // The server records `putType` "3" for the room once the put-doll request goes through.
        assertEquals("3", room("1").get("putType").getAsString());
    }

    @Test
    public void theWelfareFloatOpensItsLinkAndAMissBringsTheCatchFailPopup() throws Exception {
        open("1");
        waitFor(() -> fragment.clWelfare.getVisibility() == View.VISIBLE);
        assertEquals("房间福利", fragment.tvWelfareTop.getText().toString());
        SuccessFailNewDialog fail = playToResult(0, "fail");
        // One call at a time: the guarantee answer lands before the give-up's IM status notice, as the ad needs.
        ((okhttp3.OkHttpClient) App.retrofit.callFactory()).dispatcher().setMaxRequestsPerHost(1);
        // On the fail dialog this id gives up the game. The room ad is then expected as a child
        // fragment tagged "roomAd".
        click(fail.getView().findViewById(R.id.vf));
        waitFor(() -> fragment.getChildFragmentManager().findFragmentByTag("roomAd") instanceof AddWxWelfareDialog);
        // Pressing the welfare float must start an activity for its link.
        click(fragment.clWelfare);
        assertNotNull(shadowOf(room.get()).getNextStartedActivity());
    }

    @Test
    public void nextRoomOpensAnIdleRoom() throws Exception {
        open("1");
        // In the room's own view this id starts another `WaWaLiveRoomActivity`, the next room.
        click(fragment.getView().findViewById(R.id.vf));
        waitFor(() -> shadowOf(room.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(room.get()).getNextStartedActivity();
        assertEquals(WaWaLiveRoomActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aMachineDownShowsItsTipAndTheOfflinePrompt() throws Exception {
        // An `errorMsg` on the room at open time shows as the tip text and sets `isMachineDown`.
        room("1").addProperty("errorMsg", "机器维护中");
        open("1");
        assertEquals("机器维护中", fragment.tvMachineDownTip.getText().toString());
        assertTrue(room.get().isMachineDown);
        room("1").remove("errorMsg");
        // With the error cleared in the state, a `machineError` notice makes the app reload the
        // machine's status, which hides the tip and clears the flag.
        operator("1", "machineError");
        waitFor(() -> fragment.tvMachineDownTip.getVisibility() == View.GONE);
        assertFalse(room.get().isMachineDown);
    }

    @Test
    public void aStartOnAFaultyMachineMovesToAnIdleOneOfTheSameDoll() throws Exception {
        // A deep copy of room 1 under roomId "4" gives an idle machine with the same doll.
        JsonObject twin = room("1").deepCopy();
        twin.addProperty("roomId", "4");
        server.state.getAsJsonArray("rooms").add(twin);
        open("1");
        // The error is set after opening, so only the notice brings it into the room.
        room("1").addProperty("errorMsg", "机器故障");
        operator("1", "machineError");
        waitFor(() -> fragment.tvMachineDownTip.getVisibility() == View.VISIBLE);
        // This is the same one-second advance that `startGame` makes before pressing start.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(fragment.rlCatchDoll);
        waitFor(() -> shadowOf(room.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(room.get()).getNextStartedActivity();
        // The started room's `info` extra must name the twin, room "4".
        assertEquals("4", ((WaWaListInfo) next.getSerializableExtra("info")).getRoomId());
    }

    @Test
    public void theGuideShowsOnceAndTheRulesOnRequest() throws Exception {
        JsonObject playType = room("1").getAsJsonObject("playType");
        // Setting both guide images makes the guide dialog show on entry.
        playType.addProperty("bigGuideImg", AppConfig.BASE_URL + "img/g1.png");
        playType.addProperty("smallGuideImg", AppConfig.BASE_URL + "img/g2.png");
        open("1");
        waitForChild(PlayRoomGuideDialog.class);
        // Showing the guide stores `playShow` = 1 for user 10001 in room 1, so it is not shown
        // again.
        assertEquals(1, AppDatabase.getInstance(room.get()).playGuideDao().getUserPlayRoom("10001", "1").playShow);
        // This button opens the rules dialog on request, which is checked by its text.
        click(fragment.getView().findViewById(R.id.tr));
        assertEquals("移动爪子，按下抓取", text(waitForChild(LivePlayShowDialog.class), R.id.aho));
    }

    @Test
    public void aFreeTrialRoomTellsItsTrialsAndUsesOne() throws Exception {
        open("3");
        // Room 3 announces its free daily plays in a message dialog as soon as it opens.
        assertEquals("今日可免费玩3次", text(waitForChild(MessageDialog.class), R.id.aho));
        // The result dialog for a free win is of the type `DIALOG_FREE_PLAY_SUCCESS`, and the
        // server counts 1 trial used by user 10001.
        SuccessFailNewDialog success = playToResult("3", 1, "success");
        assertEquals(SuccessFailNewDialog.DIALOG_FREE_PLAY_SUCCESS, success.getDialogType());
        assertEquals(1, room("3").getAsJsonObject("trials").get("10001").getAsInt());
        assertEquals(510, server.state.getAsJsonObject("user").get("coin").getAsInt());
        androidx.recyclerview.widget.RecyclerView awards = success.rvList;
        // A manual measure and a 500×500 layout make the RecyclerView create its first row, so
        // that the row's views can be checked.
        awards.measure(0, 0);
        awards.layout(0, 0, 500, 500);
        assertEquals(View.GONE, awards.getChildAt(0).findViewById(R.id.aaq).getVisibility());
    }

    @Test
    public void aNewUserIsOfferedTheFreeRoom() throws Exception {
        open("1");
        // Sixty simulated seconds in the room bring up the offer of the free room.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        RoomRecommendDialog offer = waitForChild(RoomRecommendDialog.class);
        assertEquals("体验娃娃", text(offer, R.id.aho));
        click(offer.getView().findViewById(R.id.a36));
        assertEquals(WaWaLiveRoomActivity.class.getName(), shadowOf(room.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReservedMachineCannotBeStarted() throws Exception {
        // A reservation by another user makes the start press show the "reserve" dialog, while the
        // machine's `player` stays "".
        room("1").addProperty("reservedBy", "20002");
        open("1");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(fragment.rlCatchDoll);
        waitFor(() -> room.get().getSupportFragmentManager().findFragmentByTag("reserve") != null);
        assertEquals("", room("1").get("player").getAsString());
    }

    @Test
    public void aRefreshNoticeReloadsTheRoom() throws Exception {
        open("1");
        // The name changes only on the server after opening, so it can reach the screen only
        // through the `refreshRoom` notice.
        room("1").addProperty("name", "大熊娃娃");
        operator("1", "refreshRoom");
        waitFor(() -> fragment.tvName.getText().toString().equals("大熊娃娃"));
    }

    @Test
    public void theNetworkIsMeasuredAndLogged() throws Exception {
        open("1");
        // The network check logs under the tag "wawa-x" with a message starting "当前网络为".
        waitFor(() -> ShadowLog.getLogsForTag("wawa-x").stream().anyMatch(l -> l.msg.startsWith("当前网络为")));
    }

    @Test
    public void aGameLeftIsLogged() throws Exception {
        open("1");
        // The result dialog's `vf` button leaves the game.
        click(playToResult(1, "success").getView().findViewById(R.id.vf));
        // The flow key is read from the game state that the game just left.
        String flow = MyContext.gameState.getFlowKey(MyContext.gameState.gameInfo);
        // The server's game log must contain that flow, and the state must be back to idle.
        waitFor(() -> server.state.getAsJsonArray("gameLogs").toString().contains(flow) && MyContext.gameState.isIdle());
    }

    @Test
    public void theBajiSuccessClockRunsOnAfterItsConfirmIsClosedByBack() throws Exception {
        // The dialog is built on its own and shown on `home`, with no listener and no room.
        SuccessFailNewDialog success = SuccessFailNewDialog.newInstance(SuccessFailNewDialog.DIALOG_BAJI_SUCCESS, (ITwoBtnClick2Listener) null);
        success.setLeftTime(30);
        success.showAllowingLoss(home.getSupportFragmentManager(), "success");
        ShadowLooper.idleMainLooper();
        // `negative2` opens a confirm as the result dialog's first child, and back then closes it
        // without acting.
        click(success.negative2);
        MessageDialog confirm = (MessageDialog) success.getChildFragmentManager().getFragments().get(0);
        confirm.getDialog().onBackPressed();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // After 2 s the 30-second clock reads 28, which the pattern `2\d` accepts, so it kept
        // running behind the confirm.
        assertTrue(success.positive2.getText().toString().matches("继续游戏\\(2\\ds\\)"));
    }

    private FanShangEnterDialog winInPrizePoolRoom() throws Exception {
        open("d21");
        // The odds are set after `open` but before the game; odds 1 yields a win, as
        // `playToResult(1, "success")` shows.
        room("2").addProperty("odds", 1);
        startGame();
        // Pressing `ivGo` down sends the catch.
        touch(fragment.ivGo, MotionEvent.ACTION_DOWN);
        return waitForChild(FanShangEnterDialog.class);
    }

    private SuccessFailNewDialog waitForResult() throws Exception {
        SuccessFailNewDialog result = waitForChild(SuccessFailNewDialog.class);
        // The `ivShang` mark must be visible on a result that comes from the prize-pool draw.
        assertEquals(View.VISIBLE, result.ivShang.getVisibility());
        return result;
    }

    private void open(String dollId) throws Exception {
        // The deep link starts an activity from `home`. That intent is taken and used to build the
        // room, so the room gets the same extras the link produced.
        APPUtils.dealUrl(home, "app://dollRoomPage?dollId=" + dollId);
        room = Robolectric.buildActivity(WaWaLiveRoomActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        waitFor(() -> (fragment = (WaWaFragment) room.get().getSupportFragmentManager()
                .findFragmentById(android.R.id.content)) != null && fragment.roomInfo != null);
        // The tests also wait for the IM connection, since chat and notices travel over it.
        waitFor(() -> IMClient.getIns().isIMConnected());
    }

    private void startGame() throws Exception {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(fragment.rlCatchDoll);
        waitFor(() -> MyContext.gameState.isPlaying());
    }

    private SuccessFailNewDialog playToResult(double odds, String tag) throws Exception {
        return playToResult("1", odds, tag);
    }

    private SuccessFailNewDialog playToResult(String roomId, double odds, String tag) throws Exception {
        room(roomId).addProperty("odds", odds);
        startGame();
        touch(fragment.ivGo, MotionEvent.ACTION_DOWN);
        // The tag is "success" or "fail", depending on the odds.
        waitFor(() -> fragment.getChildFragmentManager().findFragmentByTag(tag) != null);
        // Unlike the copy in `WaWaRoomTest`, this one idles the looper once more after the tag
        // appears, before callers reach into the dialog's views.
        ShadowLooper.idleMainLooper();
        return (SuccessFailNewDialog) fragment.getChildFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Only a child of `type` whose view already exists counts, and the first such child is
     * returned.
     */
    private <T extends Fragment> T waitForChild(Class<T> type) throws Exception {
        waitFor(() -> fragment.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return type.cast(fragment.getChildFragmentManager().getFragments().stream()
                .filter(f -> type.isInstance(f) && f.getView() != null).findFirst().get());
    }

    /**
     * A linear search of `rooms` by `roomId`; a missing id fails the test with an `AssertionError`
     * carrying that id.
     */
    private JsonObject room(String roomId) {
        for (com.google.gson.JsonElement r : server.state.getAsJsonArray("rooms")) {
            if (r.getAsJsonObject().get("roomId").getAsString().equals(roomId)) {
                return r.getAsJsonObject();
            }
        }
        throw new AssertionError(roomId);
    }

    private static JsonObject record(String nick, String level) {
        JsonObject record = new JsonObject();
        record.addProperty("nick", nick);
        record.addProperty("loRewName", level);
        return record;
    }

    private static void operator(String roomId, String type) throws Exception {
        new URL(AppConfig.BASE_URL + "standin/notice?roomId=" + roomId + "&type=" + type).openStream().close();
    }

    private static String audience(String roomId) {
        try (java.util.Scanner in = new java.util.Scanner(new URL(AppConfig.BASE_URL + "show/room/audienceList?roomId=" + roomId).openStream(), "UTF-8")) {
            // The `\A` delimiter makes `next()` return the whole body. An `IOException` on opening
            // or reading yields "".
            return in.useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            return "";
        }
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private static View findByText(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view whose text matches; if there is none, `get(0)` throws
        // `IndexOutOfBoundsException`.
        return found.get(0);
    }

}
