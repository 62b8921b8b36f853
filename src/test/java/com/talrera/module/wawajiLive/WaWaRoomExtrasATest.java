/*
 * Runs the live doll-machine room end to end under Robolectric against a StandInServer. Each test
 * seeds server.state (the user, the first room, games, orders), opens the room through its app
 * link, then clicks, touches or posts events and waits for dialogs, text or server records. The
 * helpers share the room controller and its WaWaFragment: open must run before any click helper,
 * and playToResult opens the room only when none is open, so state seeded after opening counts
 * only from the server's next read. Dialogs are found by type as the newest fragment that has a
 * view.
 */
package com.talrera.module.wawajiLive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static com.talrera.module.wawajiLive.RoomSteps.click;
import static com.talrera.module.wawajiLive.RoomSteps.touch;
import static com.talrera.module.wawajiLive.RoomSteps.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrera.Calls;
import com.talrera.bean.FreePlayInfo;
import com.talrera.compose.im.IMClient;
import com.talrera.module.app.AppConfig;
import com.talrera.module.account.Account;
import com.talrera.module.base.MyContext;
import com.talrera.module.coin.buycoin.BajiCoinDialog;
import com.talrera.module.dolls.DollsTabDialog;
import com.talrera.util.APPUtils;
import com.talrera.util.TransitionTime;
import com.nostra13.universalimageloader.core.ImageLoader;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import standin.PaidChannel;
import standin.StandInServer;

/** Hold-machine, recharge, guarantee and the doll preview, choosing a style and photos, the real-name form, the free-trial tip and a share card, each in a room opened from its link. */
@RunWith(RobolectricTestRunner.class)
public class WaWaRoomExtrasATest {
    /**
     * Holds the seed state every test edits; the room and user helpers read and write its JSON
     * directly.
     */
    private StandInServer server;
    /**
     * Set by open and destroyed in leave; a test that destroys it itself sets it to null first so
     * leave does not destroy it twice.
     */
    private ActivityController<WaWaLiveRoomActivity> room;
    private WaWaFragment fragment;

    /**
     * The statics cleared here outlive each test, so a record or flag from an earlier test could
     * change how the next room behaves.
     */
    @Before
    public void resetState() throws Exception {
        MyContext.bajiRecord.clear();
        WaWaFragment.hasReceiveBajiIq = false;
        server = RoomSteps.freshStart();
    }

    @After
    public void leave() throws InterruptedException {
        // Restores unpaid answers so the next test's payments fail unless it opts in, and resumes
        // the image loader that one test pauses.
        PaidChannel.answerPaid(false);
        ImageLoader.getInstance().resume();
        ShadowLooper.idleMainLooper();
        if (room != null) {
            room.pause().stop().destroy();
        }
        // Waits for pending calls so a reply from this test cannot land in the next one.
        Calls.awaitCalls();
    }

    /**
     * Opens the room for doll "1", the doll the seeded rooms use unless a test asks for another.
     */
    private void open() throws Exception {
        open("1");
    }

    private void open(String dollId) throws Exception {
        // A plain host activity lets dealUrl route the link as the app does, and the intent it
        // starts is reused to build the real room.
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        APPUtils.dealUrl(home, "app://dollRoomPage?dollId=" + dollId);
        room = Robolectric.buildActivity(WaWaLiveRoomActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        // The room is usable only once its fragment sits in the content container and has loaded
        // roomInfo; IM must also be connected before game events can arrive.
        waitFor(() -> (fragment = (WaWaFragment) room.get().getSupportFragmentManager()
                .findFragmentById(android.R.id.content)) != null && fragment.roomInfo != null);
        waitFor(() -> IMClient.getIns().isIMConnected());
        // A further second of looper time lets delayed posts from the room's start run, such as
        // the quick-charge offer when coins are short.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void aMissWithoutCoinsKeepsTheMachineUntilARechargeThenPlaysOn() throws Exception {
        // With 20 coins the first play leaves 0, the recharge shows 60, and the next play leaves
        // 40 on the server.
        user().addProperty("coin", 20);
        SuccessFailNewDialog prompt = playToResult(0, SuccessFailNewDialog.DIALOG_BAJI_BEGIN);
        click(prompt.tvBaji);
        BajiCoinDialog coins = shown(fragment.getChildFragmentManager(), BajiCoinDialog.class);
        // Only this second payment is answered as paid, so the hold dialog can reach its success
        // state.
        PaidChannel.answerPaid(true);
        click(((LinearLayout) coins.getView()).getChildAt(1));
        waitFor(() -> last(fragment.getChildFragmentManager(), SuccessFailNewDialog.class) != null
                && last(fragment.getChildFragmentManager(), SuccessFailNewDialog.class).getDialogType() == SuccessFailNewDialog.DIALOG_BAJI_SUCCESS);
        assertEquals("60", fragment.tvCoin.getText().toString());
        click(shown(fragment.getChildFragmentManager(), SuccessFailNewDialog.class).positive2);
        waitFor(() -> MyContext.gameState.isPlaying());
        assertEquals(40, user().get("coin").getAsInt());
    }

    /**
     * The hold is started and a recharge opened but never paid, so the machine must be given up.
     */
    @Test
    public void anUnpaidHoldGivesTheMachineUpWhenItsTimeRunsOut() throws Exception {
        user().addProperty("coin", 20);
        click(playToResult(0, SuccessFailNewDialog.DIALOG_BAJI_BEGIN).tvBaji);
        String flow = room().get("flow").getAsString();
        click(((LinearLayout) shown(fragment.getChildFragmentManager(), BajiCoinDialog.class).getView()).getChildAt(1));
        // Runs the looper 61 seconds so the hold's timer has run out; the room's player then
        // clears on the server.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        waitFor(() -> room().get("player").getAsString().isEmpty());
        JsonObject game = server.state.getAsJsonObject("games").getAsJsonObject(flow);
        waitFor(() -> game.has("holdMachineLogs") && game.getAsJsonArray("holdMachineLogs").toString().contains("\"1,2,3,-2,-3\""));
        assertEquals(0, user().get("coin").getAsInt());
    }

    @Test
    public void aNoviceHoldOffersItsSmallRechargeAndALatePaymentIsQueriedOnReturn() throws Exception {
        user().addProperty("coin", 20);
        // Seeding a novice hold offer makes a miss show SmallBajiDialog in place of the usual hold
        // prompt.
        server.state.add("noviceHoldMachine", JsonParser.parseString("{\"productId\":\"n1\",\"rmb\":\"1\",\"coin\":30}"));
        room().addProperty("odds", 0);
        open();
        SmallBajiDialog offer = playToResult(SmallBajiDialog.class);
        click(((LinearLayout) offer.getView()).getChildAt(1));
        // Payments are still unpaid here, so the first attempt ends with the unfinished-payment
        // toast.
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // Moves the hold's end 20 seconds ahead so it is still running when the room refreshes.
        room().getAsJsonObject("hold").addProperty("until", System.currentTimeMillis() + 20000);
        EventBus.getDefault().post(2014);
        BajiQueryDialog query = shown(fragment.getChildFragmentManager(), BajiQueryDialog.class);
        // Calling the notify URL for order o1 marks it paid on the server, which the query dialog
        // then picks up and turns into a hold success.
        new URL(AppConfig.BASE_URL + "pay/order/notify?payType=0&orderId=o1").openStream().close();
        waitFor(() -> !query.isAdded() && last(fragment.getChildFragmentManager(), SuccessFailNewDialog.class) != null);
        assertEquals(SuccessFailNewDialog.DIALOG_BAJI_SUCCESS, last(fragment.getChildFragmentManager(), SuccessFailNewDialog.class).getDialogType());
        // Starting from 20 coins, one play costs them all and the novice product adds its 30.
        assertEquals("30", fragment.tvCoin.getText().toString());
    }

    @Test
    public void tooFewCoinsOffersQuickChargeAndTheCoinTextFollowsThePayment() throws Exception {
        // Ten coins is too few, so opening the room first shows NewQuickChargeDialog, which is
        // dismissed before the catch button is tried.
        server.state.add("fastPurchaseItems", JsonParser.parseString("[{\"productId\":\"c6\",\"rmb\":\"6\",\"coin\":60}]"));
        user().addProperty("coin", 10);
        open();
        shown(fragment.getChildFragmentManager(), NewQuickChargeDialog.class).dismiss();
        click(fragment.rlCatchDoll);
        DialogFragment buy = shown(fragment.getChildFragmentManager(), com.talrera.view.dialog.BalanceInsufficientBuyDialog.class);
        click(((LinearLayout) buy.getView()).getChildAt(1));
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        PaidChannel.answerPaid(true);
        click(((LinearLayout) buy.getView()).getChildAt(1));
        // 10 coins plus the 60 from product c6 gives 70.
        waitFor(() -> "70".equals(fragment.tvCoin.getText().toString()));
        JsonArray orders = server.state.getAsJsonArray("orders");
        // The last recorded order must read 5.00 even though the product lists 6.
        assertEquals("5.00", orders.get(orders.size() - 1).getAsJsonObject().get("rmb").getAsString());
        assertFalse(buy.isAdded());
    }

    @Test
    public void missesInARowEarnAGuaranteeRewardWithItsCountdown() throws Exception {
        // Two earlier misses for user 10001, so the miss below is the third in a row.
        room().getAsJsonObject("misses").addProperty("10001", 2);
        open();
        click(fragment.baojiaFrame);
        // The guarantee rule popup is a private field, so reflection reads it to check it opened
        // and to close it.
        Field popup = WaWaFragment.class.getDeclaredField("guaranteeRulePopup");
        popup.setAccessible(true);
        assertTrue(((PopupWindow) popup.get(fragment)).isShowing());
        ((PopupWindow) popup.get(fragment)).dismiss();
        SuccessFailNewDialog fail = playToResult(0, SuccessFailNewDialog.DIALOG_FAIL);
        assertEquals("2/5", fragment.progressText.getText().toString());
        assertTrue(fail.tvGuaranteeTip.getText().toString().startsWith("您已连续抓了3次。连续5次未抓中"));
        click(fail.ivSwitch);
        waitFor(() -> fragment.baodiFrame.getVisibility() == View.VISIBLE);
        // Two seconds of looper time move the countdown just below 0:30:00, which the pattern
        // allows for any final second digit.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(fragment.tvBaodiTime.getText().toString().matches("0:29:5\\d结束"));
        shown(fragment.getChildFragmentManager(), BaoDiDialog.class).dismiss();
        ShadowLooper.idleMainLooper();
        // With the reward dialog dismissed, tapping the frame must open it again.
        click(fragment.baodiFrame);
        shown(fragment.getChildFragmentManager(), BaoDiDialog.class);
    }

    @Test
    public void aRoomRefreshedWithAGuaranteeShowsNoDollPreview() throws Exception {
        // Opening with no trading value and then setting one makes the refresh from event 2014 add
        // a guarantee to a room already shown.
        room().addProperty("totalTradingValue", 0);
        open();
        room().addProperty("totalTradingValue", 5);
        room().addProperty("dollCover", AppConfig.BASE_URL + "img/doll1.png");
        EventBus.getDefault().post(2014);
        waitFor(() -> fragment.baojiaFrame.getVisibility() == View.VISIBLE);
        assertFalse(room.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DollPreview));
    }

    @Test
    public void leavingByBackAsksForTheGuaranteeRewardFirst() throws Exception {
        room().getAsJsonObject("misses").addProperty("10001", 2);
        playToResult(0, SuccessFailNewDialog.DIALOG_FAIL).dismiss();
        // A pending guarantee reward turns the first back press into its dialog; only the second
        // press finishes the room.
        room.get().onBackPressed();
        shown(fragment.getChildFragmentManager(), BaoDiDialog.class).dismiss();
        assertFalse(room.get().isFinishing());
        room.get().onBackPressed();
        assertTrue(room.get().isFinishing());
    }

    @Test
    public void leavingByBackWithoutAGuaranteeRewardLeaves() throws Exception {
        open();
        room.get().onBackPressed();
        waitFor(() -> room.get().isFinishing());
    }

    @Test
    public void aWinInAMixedRoomLetsThePlayerChooseAStyle() throws Exception {
        room().addProperty("isMix", 1);
        SuccessFailNewDialog win = playToResult(1, SuccessFailNewDialog.DIALOG_MIX);
        String flow = room().get("flow").getAsString();
        click(win.positive);
        ChooseDollDialog choose = shown(fragment.getChildFragmentManager(), ChooseDollDialog.class);
        // The seeded room has three styles; row 0 is chosen and the confirm button in the
        // MessageDialog commits the choice.
        waitFor(() -> choose.recyclerView.getAdapter().getItemCount() == 3);
        click(row(choose.recyclerView, 0).findViewById(R.id.ah6));
        click(shown(choose.getChildFragmentManager(), com.talrera.module.common.MessageDialog.class).getView().findViewById(R.id.a36));
        waitFor(() -> server.state.getAsJsonObject("games").getAsJsonObject(flow).has("chosen"));
        assertEquals("1a", server.state.getAsJsonObject("games").getAsJsonObject(flow).get("chosen").getAsString());
        // The server records style 1a as chosen, and that style's stock must then read 4.
        assertEquals(4, room().getAsJsonArray("styles").get(0).getAsJsonObject().get("stock").getAsInt());
    }

    @Test
    public void theDollButtonShowsTheRoomsDollOrItsStylesWithTheirPhotos() throws Exception {
        open();
        click(fragment.ivBuyLebi);
        DollsTabDialog doll = shown(fragment.getChildFragmentManager(), DollsTabDialog.class);
        RecyclerView photos = doll.getView().findViewById(R.id.a55);
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        doll.dismiss();
        // Changing isMix only on the local roomInfo is enough to make the same button open the
        // style list instead of DollsTabDialog.
        fragment.roomInfo.isMix = 1;
        click(fragment.ivBuyLebi);
        ChooseDollDialog styles = shown(fragment.getChildFragmentManager(), ChooseDollDialog.class);
        waitFor(() -> styles.recyclerView.getAdapter().getItemCount() == 3);
        click(row(styles.recyclerView, 2).findViewById(R.id.ah6));
        DollPhotoFragment photo = shown(styles.getChildFragmentManager(), DollPhotoFragment.class);
        assertEquals("小熊娃娃白色款", photo.tvTitle.getText().toString());
        waitFor(() -> photo.recycle.getAdapter().getItemCount() == 1);
    }

    @Test
    public void leavingBeforeTheShareCardsPictureLoadsOpensNoShare() throws Exception {
        SuccessFailNewDialog success = playToResult(1, SuccessFailNewDialog.DIALOG_SUCCESS);
        Field field = WaWaFragment.class.getDeclaredField("shareCardView");
        field.setAccessible(true);
        View card = (View) field.get(fragment);
        // Pausing the loader keeps the share card's picture from loading until the room is gone.
        ImageLoader.getInstance().pause();
        click(success.getView().findViewById(R.id.a36));
        waitFor(() -> ((TextView) card.findViewById(R.id.tvDollRoomName)).length() > 0);
        ActivityController<WaWaLiveRoomActivity> left = room;
        // Cleared before destroying so leave does not destroy the same room again.
        room = null;
        left.pause().stop().destroy();
        ImageLoader.getInstance().resume();
        // The picture arrives after the room is destroyed; the test passes only if that late load
        // completes without throwing.
        waitFor(() -> ((android.widget.ImageView) card.findViewById(R.id.iv_dou)).getDrawable() != null);
    }

    @Test
    public void theFreeTrialTipShowsOncePerDayForEachTrialDoll() throws Exception {
        FreePlayInfo earlier = new FreePlayInfo();
        earlier.userId = Account.curUid();
        // An entry for today with a different doll already shown must not stop the tip for doll 3.
        earlier.date = TransitionTime.formatTime(System.currentTimeMillis());
        earlier.dollId = "d9";
        earlier.hasShow = true;
        MMKV.defaultMMKV().encode("freePlay", JSON.toJSONString(Collections.singletonList(earlier)));
        open("3");
        shown(fragment.getChildFragmentManager(), com.talrera.module.common.MessageDialog.class);
        // Reopening the same doll on the same day must find its own entry and show no tip.
        room.pause().stop().destroy();
        open("3");
        ShadowLooper.idleMainLooper();
        assertNull(last(fragment.getChildFragmentManager(), com.talrera.module.common.MessageDialog.class));
    }

    @Test
    public void theRealNameFormChecksOnTheDeviceAndOnTheServer() throws Exception {
        open();
        AntiAddictionDialog form = AntiAddictionDialog.newInstance();
        form.showAllowingLoss(room.get().getSupportFragmentManager(), null);
        ShadowLooper.idleMainLooper();
        EditText name = form.getView().findViewById(R.id.et_name);
        EditText card = form.getView().findViewById(R.id.et_identify);
        name.setText("张三");
        // This number fails the check on the device, so a toast shows and no request is made.
        card.setText("110101199003071234");
        click(form.getView().findViewById(R.id.tv_sure));
        assertEquals("请填写正确的身份证信息!", ShadowToast.getTextOfLatestToast());
        card.setText("11010120150307123X");
        click(form.getView().findViewById(R.id.tv_sure));
        // The second number passes the device check; once the request ends the form is still
        // shown, so the server refused it.
        waitFor(() -> !form.isClick());
        assertTrue(form.isAdded());
        click(form.getView().findViewById(R.id.iv_close));
        com.talrera.module.common.MessageDialog exit = shown(form.getChildFragmentManager(), com.talrera.module.common.MessageDialog.class);
        // Choosing this button in the exit prompt keeps the form open; the other button used below
        // finishes the room.
        click(exit.getView().findViewById(R.id.a36));
        assertTrue(form.isAdded());
        card.setText("110101199003071233");
        click(form.getView().findViewById(R.id.tv_sure));
        waitFor(() -> !form.isAdded());
        assertTrue(user().get("realName").getAsBoolean());
        AntiAddictionDialog again = AntiAddictionDialog.newInstance();
        again.showAllowingLoss(room.get().getSupportFragmentManager(), null);
        ShadowLooper.idleMainLooper();
        click(again.getView().findViewById(R.id.iv_close));
        click(shown(again.getChildFragmentManager(), com.talrera.module.common.MessageDialog.class).getView().findViewById(R.id.a1p));
        assertTrue(room.get().isFinishing());
    }

    private SuccessFailNewDialog playToResult(double odds, int type) throws Exception {
        // Odds 0 give a miss and odds 1 a win in these tests; the value must be seeded before the
        // room reads it.
        room().addProperty("odds", odds);
        if (room == null) {
            open();
        }
        SuccessFailNewDialog dialog = playToResult(SuccessFailNewDialog.class);
        assertEquals(type, dialog.getDialogType());
        return dialog;
    }

    private <T extends Fragment> T playToResult(Class<T> result) throws Exception {
        click(fragment.rlCatchDoll);
        // The catch button only starts the game; pressing go is the touch that drops the claw and
        // leads to the result dialog.
        waitFor(() -> MyContext.gameState.isPlaying());
        touch(fragment.ivGo, MotionEvent.ACTION_DOWN);
        return shown(fragment.getChildFragmentManager(), result);
    }

    private static View row(RecyclerView list, int position) {
        // Measuring with spec 0 (unspecified) and laying out at 1000 by 2000 makes the list bind
        // its rows; without a layout the view holder lookup finds nothing.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) throws InterruptedException {
        // Polls through waitFor, so a dialog that never appears fails after about five seconds
        // (250 rounds of 20 ms).
        waitFor(() -> last(manager, type) != null);
        return last(manager, type);
    }

    private static <T extends Fragment> T last(FragmentManager manager, Class<T> type) {
        // Skips fragments without a view, which are not created yet or already destroyed, and
        // keeps the last match, the most recently added one.
        return manager.getFragments().stream().filter(f -> type.isInstance(f) && f.getView() != null)
                .map(type::cast).reduce((a, b) -> b).orElse(null);
    }

    private JsonObject room() {
        // The seeded state holds rooms in an array and the tests use only the first.
        return server.state.getAsJsonArray("rooms").get(0).getAsJsonObject();
    }

    private JsonObject user() {
        return server.state.getAsJsonObject("user");
    }

}
