/*
 * Robolectric tests of the favourites screen, run against StandInServer, whose JSON state each
 * test edits before opening the screen. open starts the activity through its own start method from
 * a blank host, so the screen receives the intent that start builds. Tests poll with waitFor,
 * which advances the main looper between sleeps, and read the grid adapter's data. They cover
 * paging, reloading on resume, manage mode, unfavouriting, the empty state with recommendations,
 * and what item clicks open.
 */
package com.talrera.module.dolls.dollfavorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.talrera.Calls;
import com.talrera.module.app.AppConfig;
import com.talrera.module.common.MessageDialog;
import com.talrera.module.main.MainAdapter;
import com.talrera.module.shop.ShopBagActivity;
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity;
import com.wawa.fighting.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.SignIn;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DollsCollectionActivityTest {
    private StandInServer server;
    private ActivityController<DollsCollectionActivity> controller;
    private DollsCollectionActivity activity;

    @Before
    public void setUp() throws Exception {
        // reset follows start so every test begins from the same server state, whatever earlier
        // tests changed.
        server = StandInServer.start(AppConfig.BASE_URL);
        server.reset();
        SignIn.signIn();
    }

    @After
    public void awaitCalls() throws InterruptedException {
        Calls.awaitCalls();
    }

    private void open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DollsCollectionActivity.start(host);
        // start only asks the host to launch; the shadow records that intent, which then drives a
        // real controller for the screen.
        Intent intent = shadowOf(host).getNextStartedActivity();
        controller = Robolectric.buildActivity(DollsCollectionActivity.class, intent).setup();
        activity = controller.get();
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 rounds of 20 ms, about 5 s, advancing the main looper 20 ms per round so
        // that posted answers are delivered. A condition still false after that fails the
        // assertTrue.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            frame();
        }
        assertTrue(done.getAsBoolean());
        // One more frame after success lets adapter changes reach layout before the test reads any
        // cell.
        frame();
    }

    private void frame() {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    private CollectionAdapter grid() {
        return (CollectionAdapter) activity.rvFavorites.getAdapter();
    }

    private View cell(RecyclerView rv, int position) {
        // Throws NullPointerException when the position has no laid-out holder, so callers scroll
        // to the cell first.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private void scrollToEnd() {
        // The last adapter position is the load-more footer after the data rows, as the footer
        // checks at rows 20 and 45 show.
        activity.rvFavorites.scrollToPosition(grid().getItemCount() - 1);
        frame();
    }

    /** Shows the footer (which asks for the next page), then scrolls back so no later page is asked for. */
    private void loadNextPage() {
        scrollToEnd();
        activity.rvFavorites.scrollToPosition(0);
        frame();
    }

    private JsonArray favourites() {
        return server.state.getAsJsonArray("favourites");
    }

    @Test
    public void listPagesInAndResumeReloadsTheFirstPage() throws Exception {
        JsonArray ids = favourites();
        // i % 19 + 1 for i = 1..23 gives d2 through d19, then d1, then d2 through d5 again, so ids
        // repeat.
        for (int i = 1; i <= 23; i++) {
            ids.add("d" + (i % 19 + 1));
        }
        open();
        // The waits expect pages of 20 rows: 20, then 40, then a short last page that ends at 45.
        waitFor(() -> grid().getData().size() == 20);
        loadNextPage();
        waitFor(() -> grid().getData().size() == 40);
        // After pause and resume the grid falls back to the first page, so the count returns to 20
        // before paging starts over.
        controller.pause().resume();
        waitFor(() -> grid().getData().size() == 20);
        loadNextPage();
        waitFor(() -> grid().getData().size() == 40);
        loadNextPage();
        waitFor(() -> grid().getData().size() == 45);
        scrollToEnd();
        // Row 45 comes right after the 45 data rows, so it is the footer; its end view shows once
        // no further page exists.
        View footer = cell(activity.rvFavorites, 45);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.view_load_more_end).getVisibility());
    }

    @Test
    public void failedPageShowsRetryFooterAndRetryLoadsIt() throws Exception {
        // The list starts with the id gone, followed by d1 to d19; the second page is expected to
        // show the fail footer.
        favourites().add("gone");
        for (int i = 1; i <= 19; i++) {
            favourites().add("d" + i);
        }
        open();
        waitFor(() -> grid().getData().size() == 20);
        scrollToEnd();
        waitFor(() -> cell(activity.rvFavorites, 20).findViewById(R.id.view_load_more_fail).getVisibility() == View.VISIBLE);
        // The entry at index 22 is replaced before the retry; the final assert finds d20 at grid
        // row 22, so server order and grid order line up.
        favourites().set(22, new JsonPrimitive("d20"));
        // Clicking the failed footer retries the page.
        cell(activity.rvFavorites, 20).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        waitFor(() -> grid().getData().size() >= 40);
        assertEquals("d20", grid().getData().get(22).dollId);
    }

    @Test
    public void aRecycledCellShowsNoPriceNameOrPictureOfTheItemBefore() throws Exception {
        // A collectGoods entry with blank text fields is placed at favourites index 12, so the
        // cell showing it has been bound to another item first.
        JsonObject bare = new JsonObject();
        bare.addProperty("dollId", "e1");
        bare.addProperty("name", "");
        bare.addProperty("icon", "");
        bare.addProperty("price", "");
        bare.addProperty("amount", "0");
        bare.addProperty("isFree", "0");
        bare.addProperty("dollStatus", true);
        server.state.getAsJsonArray("collectGoods").add(bare);
        favourites().set(12, new JsonPrimitive("e1"));
        open();
        waitFor(() -> grid().getData().size() == 20);
        // Waiting for a drawable in row 0 makes sure earlier cells have shown a picture before
        // scrolling recycles them.
        waitFor(() -> ((ImageView) cell(activity.rvFavorites, 0).findViewById(R.id.op)).getDrawable() != null);
        // Scrolls in steps of 100 px, at most 40 times, until row 12 has a holder.
        for (int i = 0; i < 40 && activity.rvFavorites.findViewHolderForAdapterPosition(12) == null; i++) {
            activity.rvFavorites.scrollBy(0, 100);
            frame();
        }
        View cell = cell(activity.rvFavorites, 12);
        // The expected value joins three things from the cell: empty text, visibility 8
        // (View.GONE) and a null drawable. Anything left over from the item shown before would
        // change the string.
        assertEquals("/8/null", ((TextView) cell.findViewById(R.id.am8)).getText() + "/" + cell.findViewById(R.id.a6p).getVisibility()
                + "/" + ((ImageView) cell.findViewById(R.id.op)).getDrawable());
    }

    @Test
    public void aResumeInManageModeKeepsTheSelectionIcons() throws Exception {
        open();
        waitFor(() -> grid().getData().size() == 20);
        // The same ak1 click that cancelFirstTwo uses before selecting cells.
        activity.findViewById(R.id.ak1).performClick();
        List<DollsCollectionEntity.Collection> before = grid().getData();
        controller.pause().resume();
        // Waits for a new list object rather than a new size: the reload after resume replaces the
        // data with a list of the same size.
        waitFor(() -> grid().getData() != before);
        assertEquals(View.VISIBLE, cell(activity.rvFavorites, 0).findViewById(R.id.qw).getVisibility());
    }

    private MessageDialog cancelFirstTwo() {
        activity.findViewById(R.id.ak1).performClick();
        ShadowLooper.idleMainLooper();
        cell(activity.rvFavorites, 0).performClick();
        cell(activity.rvFavorites, 1).performClick();
        assertTrue(activity.tvCancelCollect.isEnabled());
        activity.tvCancelCollect.performClick();
        ShadowLooper.idleMainLooper();
        // Assumes the confirmation MessageDialog is the first fragment in the activity's manager.
        return (MessageDialog) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void unfavouritingTwoRemovesThemOnTheServerAndFromTheGrid() throws Exception {
        open();
        waitFor(() -> grid().getData().size() == 20);
        cancelFirstTwo().getView().findViewById(R.id.a36).performClick();
        // The first two cells hold f1 and b1 in the default state, so both must leave the server
        // list and the refilled grid starts with d20.
        waitFor(() -> grid().getData().size() == 20 && !favourites().contains(new JsonPrimitive("b1")));
        assertFalse(favourites().contains(new JsonPrimitive("f1")));
        assertEquals("d20", grid().getData().get(0).dollId);
        assertEquals("管理", activity.tvFavoritesManage.getText().toString());
    }

    @Test
    public void failedCancelDismissesProgressAndBringsTheCellsBack() throws Exception {
        open();
        waitFor(() -> grid().getData().size() == 20);
        MessageDialog dialog = cancelFirstTwo();
        // b1 is removed on the server before confirming; the test then expects the latest dialog
        // to close and the grid to reload with f1 first again.
        favourites().remove(new JsonPrimitive("b1"));
        dialog.getView().findViewById(R.id.a36).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> grid().getData().size() == 20);
        assertEquals("f1", grid().getData().get(0).dollId);
    }

    @Test
    public void emptyStateShowsRecommendationsWhoseHeartFavourites() throws Exception {
        // An empty favourites array hides the grid and shows the empty view beside four
        // recommendations.
        server.state.add("favourites", new JsonArray());
        open();
        RecyclerView rv = activity.rvRecommendDolls;
        waitFor(() -> rv.getAdapter().getItemCount() == 4 && activity.vEmpty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.rvFavorites.getVisibility());
        View doll = cell(rv, 0);
        assertEquals("30币", ((TextView) doll.findViewById(R.id.amv)).getText().toString());
        assertEquals("已售5", ((TextView) doll.findViewById(R.id.ano)).getText().toString());
        assertEquals("剩余数量：3/10", ((TextView) doll.findViewById(R.id.aj6)).getText().toString());
        assertEquals(View.GONE, doll.findViewById(R.id.t6).getVisibility());
        View bag = cell(rv, 2);
        assertEquals("9.90", ((TextView) bag.findViewById(R.id.ane)).getText().toString());
        // The t6 click on row 2 must mark that row as collected in MainAdapter's data and add b1
        // to the server's favourites.
        bag.findViewById(R.id.t6).performClick();
        waitFor(() -> ((MainAdapter) rv.getAdapter()).getData().get(2).isCollection());
        assertTrue(favourites().contains(new JsonPrimitive("b1")));
    }

    @Test
    public void aRoomsDollIsListedOnSaleWithItsPictureAtTheServer() throws Exception {
        server.state.add("favourites", new JsonArray());
        favourites().add("1");
        open();
        waitFor(() -> grid().getData().size() == 1);
        // The icon is expected as an absolute URL under BASE_URL.
        assertEquals(AppConfig.BASE_URL + "img/doll1.png", grid().getData().get(0).icon);
        cell(activity.rvFavorites, 0).performClick();
        assertEquals(WaWaLiveRoomActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void itemClickOpensByKindAndAnOffShelfDollOnlyToasts() throws Exception {
        open();
        waitFor(() -> grid().getData().size() == 20);
        // Row 0 opens ShopBagActivity with the doll extra bag1. Row 2 only toasts R.string.dx, so
        // no activity is queued afterwards.
        cell(activity.rvFavorites, 0).performClick();
        Intent bag = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopBagActivity.class.getName(), bag.getComponent().getClassName());
        assertEquals("bag1", bag.getStringExtra("doll"));
        cell(activity.rvFavorites, 2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.dx), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
