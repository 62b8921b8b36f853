/*
 * Exercises FanshangDetailsActivity and the screens and dialogs it opens against a StandInServer,
 * with a signed-in account and a connected IMClient set up before each test. Screens open the way
 * the app opens them, through APPUtils.dealUrl or FanshangDetailsActivity.start, and launch
 * records every controller so close() can destroy whatever a test left alive. answering wraps a
 * server route for one block to alter, delay or refuse its answer, and restores it afterwards.
 * endTurn moves the queue on by editing the box's holdUntil. Tests seed cases and check orders,
 * queues and scores by reading and writing server.state JSON.
 */
package com.talrera.module.shop.fanshang

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.talrera.Calls
import com.talrera.bean.FirstDrawVo
import com.talrera.compose.im.IMClient
import com.talrera.module.app.App
import com.talrera.module.app.AppConfig
import com.talrera.module.common.MessageDialog
import com.talrera.module.main.CommonRuleDialog
import com.talrera.module.main.HomeActivity
import com.talrera.module.shop.ShopPayDialog
import com.talrera.module.shop.ShopPayResultDialog
import com.talrera.module.shop.fanshang.dialog.FanshangDetailsDialog
import com.talrera.module.shop.fanshang.dialog.FanshangHistoryDialog
import com.talrera.module.shop.fanshang.dialog.FanshangResultDialog
import com.talrera.module.shop.fanshang.dialog.FanshangStartDialog
import com.talrera.module.shop.fanshang.fragment.FanshangDataFragment
import com.talrera.module.shop.fanshang.fragment.FanshangMarginFragment
import com.talrera.util.APPUtils
import com.talrera.view.ComposeTextView
import com.talrera.voicebroadcast.databinding.DanmakuFanshangViewBinding
import com.wawa.fighting.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.PaidChannel
import standin.SignIn
import standin.StandInServer
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Runs the looper, 20 ms of clock a step, until the condition holds; the prize-pool tests use it too. */
internal fun waitFor(condition: () -> Boolean) {
    // The deadline is fixed once, so the whole wait is capped at five seconds of wall-clock time
    // however long each condition check takes.
    val end = System.currentTimeMillis() + 5000
    while (!condition()) {
        // Fails with "timed out" once the deadline has passed and the condition is still false.
        assertTrue("timed out", System.currentTimeMillis() < end)
        // The sleep gives background requests real time; the idle then delivers what they posted
        // to the main thread. A condition already true returns without idling at all.
        Thread.sleep(20)
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
    }
}

/**
 * Every test runs on a device 1600dp high, which decides how many list rows are laid out at once.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class FanshangDetailsActivityTest {
    /**
     * Built with each test instance; reset() clears its state before each test.
     */
    private val server = StandInServer.start(AppConfig.BASE_URL)
    /**
     * Every controller launched by a test, so close() can tear down screens the test did not
     * finish itself.
     */
    private val opened = ArrayList<ActivityController<*>>()

    @Before
    fun reset() {
        server.reset()
        // Signs in before IMClient starts, since the start call reads the signed-in session id.
        SignIn.signIn()
        IMClient.getIns().start(App.myAccount.data.sessionId)
        // Tests start only once the IM connection is up.
        waitFor { IMClient.getIns().isIMConnected }
    }

    @After
    fun close() {
        PaidChannel.answerPaid(false)
        // Skips controllers a test already destroyed, as j10 and j9 do, so none is destroyed
        // twice.
        opened.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        // Lets calls still in flight finish before the next test resets the server.
        Calls.awaitCalls()
    }

    /** Opens the box the way the app does: the seed link through APPUtils.dealUrl. */
    private fun open(suiteId: Int): FanshangDetailsActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        APPUtils.dealUrl(host, "app://shopFanShang?id=1&suiteId=$suiteId")
        val details = launch(host, FanshangDetailsActivity::class.java)
        // info is set once the box loads, so matching suiteId means the screen shows that box.
        waitFor { details.info()?.suiteId == "$suiteId" }
        return details
    }

    private fun <A : FragmentActivity> launch(from: Activity, type: Class<A>): A {
        // Fails unless the last started activity is of the expected type.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(type, intent).setup()
        opened.add(controller)
        return controller.get()
    }

    /**
     * Reads the private info field by reflection; it stays null until the box's data arrives.
     */
    private fun FanshangDetailsActivity.info() = javaClass.getDeclaredField("info").let {
        it.isAccessible = true
        it.get(this) as FirstDrawVo?
    }

    private fun FanshangDetailsActivity.binding() = viewBinding!!

    private fun ComposeTextView.left() = (getChildAt(0) as TextView).text.toString()

    /**
     * Searches the activity's fragments and one level of their child managers, so a dialog opened
     * from inside another dialog is found too.
     */
    private inline fun <reified D : DialogFragment> FragmentActivity.dialog(): D? =
        (supportFragmentManager.fragments + supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments })
            .filterIsInstance<D>().firstOrNull()

    private fun DialogFragment.closeNow() {
        // dismissAllowingStateLoss only queues the removal; running pending transactions takes the
        // dialog out of the manager at once, before a delayed answer can reach it.
        dismissAllowingStateLoss()
        parentFragmentManager.executePendingTransactions()
    }

    private fun FragmentActivity.answer(right: Boolean) {
        // Idles first so the MessageDialog raised by the last click has been added.
        ShadowLooper.idleMainLooper()
        val dialog = dialog<MessageDialog>()!!
        // right picks which of the dialog's two buttons, by id, gets clicked.
        dialog.requireView().findViewById<View>(if (right) R.id.a36 else R.id.a1p).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Joins the line behind the seeded holder. */
    private fun FanshangDetailsActivity.joinLine() {
        binding().ivQueue.performClick()
        answer(right = true)
        // One person ahead means the test user is queued behind the seeded holder.
        waitFor { binding().stQueueTip.text.toString() == "排队购买中 前面还有1人" }
    }

    private fun prize(index: Int): JsonObject = server.state.getAsJsonObject("fanshang").getAsJsonArray("acts")[0]
        .asJsonObject.getAsJsonArray("prizes")[index].asJsonObject

    /** While block runs, path answers what change makes of its usual answer, or refuses. */
    private fun answering(path: String, change: (Map<String, String>, Any?) -> Any?, block: () -> Unit) {
        // lateinit lets the new handler refer to the route it replaces: route() returns the old
        // route, and the handler passes the old answer through change.
        lateinit var usual: StandInServer.Route
        usual = server.route(path) { q, s -> change(q, usual.answer(q, s)) }
        try {
            block()
        } finally {
            // Restored in finally so a failing assertion inside block still leaves the usual route
            // in place.
            server.route(path, usual)
        }
    }

    /**
     * suiteId counts from 1, so suite 2 is boxes[1].
     */
    private fun box(suiteId: Int): JsonObject = server.state.getAsJsonObject("fanshang").getAsJsonArray("acts")[0]
        .asJsonObject.getAsJsonArray("boxes")[suiteId - 1].asJsonObject

    /** Ends the turn of whoever holds the box now; the stand-in's clock moves the line on. */
    private fun endTurn(suiteId: Int) = synchronized(server) { box(suiteId).addProperty("holdUntil", 1) }

    /**
     * Waits until a fragment of type F has a view, then returns the first one.
     */
    private inline fun <reified F : Fragment> tab(details: FanshangDetailsActivity): F {
        waitFor { details.supportFragmentManager.fragments.any { it is F && it.view != null } }
        return details.supportFragmentManager.fragments.filterIsInstance<F>().first()
    }

    private fun RecyclerView.itemAt(position: Int): View {
        // RecyclerView creates holders only for rows on screen, so the row is scrolled into view
        // before its holder is fetched.
        scrollToPosition(position)
        waitFor { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.shown() = visibility == View.VISIBLE

    @Test
    fun j1ABoxWithoutAPrizeListShowsEmptyGrids() {
        val details = open(1)
        answering("show/firstDraw/firstDrawBox", { _, answer ->
            (answer as JsonObject).getAsJsonArray("firstDrawBoxVos").forEach { (it as JsonObject).remove("drawPrizeInfoVos") }
            answer
        }) {
            details.binding().ivChange.performClick()
            val boxes = launch(details, FanshangSuiteActivity::class.java).viewBinding!!.rvData
            waitFor { boxes.adapter!!.itemCount == 3 }
            // The box still lists, but its prize grid has no items.
            assertEquals(0, boxes.itemAt(0).findViewById<RecyclerView>(R.id.a8p).adapter!!.itemCount)
        }
    }

    @Test
    fun j1PickABoxFiltersByGradeAndSwitchesTheDetailScreen() {
        val details = open(1)
        details.binding().ivChange.performClick()
        val suite = launch(details, FanshangSuiteActivity::class.java)
        val boxes = suite.viewBinding!!.rvData
        waitFor { boxes.adapter!!.itemCount == 3 }
        // Three boxes are shown as the range "1-3箱".
        assertEquals("1-3箱", suite.viewBinding!!.triBg.text.toString())
        val grid = boxes.itemAt(0).findViewById<RecyclerView>(R.id.a8p)
        assertTrue(grid.shown() && grid.adapter!!.itemCount > 0)
        // Choosing the second grade leaves two boxes.
        suite.viewBinding!!.indication.itemAt(1).performClick()
        waitFor { boxes.adapter!!.itemCount == 2 }
        // Picking a box in the filtered list switches the detail screen to suite 2 and finishes
        // the picker.
        boxes.itemAt(0).findViewById<View>(R.id.at7).performClick()
        waitFor { details.info()?.suiteId == "2" }
        assertTrue(suite.isFinishing)
    }

    @Test
    fun j2TheSeedLinkOpensTheBoxFilledFromTheServer() {
        val b = open(1).binding()
        assertEquals("萌宠一番赏", b.tvTitle.text.toString())
        assertEquals("10元/发", b.tvPrice.text.toString())
        // Box 1 of 3, with 8 of 10 tickets left.
        assertEquals("1", b.ctvNumber.left())
        assertEquals("/3", b.ctvNumber.rightText)
        assertEquals("8", b.ctvShangNumber.left())
        assertEquals("/10", b.ctvShangNumber.rightText)
        assertEquals(3, b.rvSmoke.adapter!!.itemCount)
        // Box 1 has nobody queued, so the buy tiers and buy-all show and the queue button is
        // hidden.
        assertTrue(b.rvSmoke.shown() && b.ivAll.shown() && !b.ivQueue.shown())
    }

    @Test
    fun j3BothPrizeTabsListTheBox() {
        val details = open(1)
        val b = details.binding()
        val data = tab<FanshangDataFragment>(details).viewBinding!!.rvData
        // The box has six prizes; the sixth row shows the aji view.
        assertEquals(6, data.adapter!!.itemCount)
        assertTrue(data.itemAt(5).findViewById<View>(R.id.aji).shown())
        b.indicationRight.performClick()
        val margin = tab<FanshangMarginFragment>(details).viewBinding!!.rvData.itemAt(0)
        // The margin tab's first row reads "1/1" with the same 12.50% chance.
        assertEquals("1/1", margin.findViewById<ComposeTextView>(R.id.it).rightText)
        assertEquals("12.50%", margin.findViewById<ComposeTextView>(R.id.im).rightText)
    }

    @Test
    fun j3ChancesAreOfTheTicketsLeft() {
        val data = tab<FanshangDataFragment>(open(1)).viewBinding!!.rvData
        // Worked chance: one ticket of that prize among the 8 left gives 1/8 = 12.50%; box 3 has
        // none left, so 0.00%.
        assertEquals("12.50%", data.itemAt(0).findViewById<TextView>(R.id.ab2).text.toString())
        val soldOut = tab<FanshangDataFragment>(open(3)).viewBinding!!.rvData
        assertEquals("0.00%", soldOut.itemAt(0).findViewById<TextView>(R.id.ab2).text.toString())
    }

    @Test
    fun j3AReusedRowShowsNoOtherPrizesTip() {
        // Prize 4 becomes type E so the row bound at position 4 carries no retail-price tip.
        prize(4).addProperty("prizeType", "E")
        val data = tab<FanshangDataFragment>(open(1)).viewBinding!!.rvData
        val row = data.getChildViewHolder(data.itemAt(0))
        assertEquals("赏票零售价：199元", row.itemView.findViewById<TextView>(R.id.ang).text.toString())
        @Suppress("UNCHECKED_CAST")
        (data.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(row, 4)
        // The tip text left by the earlier prize must be cleared, not kept.
        assertEquals("", row.itemView.findViewById<TextView>(R.id.ang).text.toString())
    }

    @Test
    fun j4APrizeOpensItsDetail() {
        val details = open(1)
        val data = tab<FanshangDataFragment>(details).viewBinding!!.rvData
        data.itemAt(0).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = details.dialog<FanshangDetailsDialog>()!!
        // The name arrives with the doll's detail answer, so the test waits for it before counting
        // rows.
        waitFor { dialog.viewBinding.tvName.text.toString() == "金色大熊" }
        assertEquals(2, dialog.viewBinding.rvData.adapter!!.itemCount)
    }

    @Test
    fun j4APrizeDetailClosedBeforeItsAnswerStaysClosed() {
        val details = open(1)
        val release = CountDownLatch(1)
        // The answer is held until the latch opens, or five seconds at most, so the dialog can be
        // closed while its request is in flight.
        answering("show/room/dollInfo", { _, answer -> release.await(5, TimeUnit.SECONDS); answer }) {
            tab<FanshangDataFragment>(details).viewBinding!!.rvData.itemAt(0).performClick()
            ShadowLooper.idleMainLooper()
            details.dialog<FanshangDetailsDialog>()!!.closeNow()
            // The answer is released only after the dialog is gone, and the test expects it not to
            // reopen.
            release.countDown()
            Calls.awaitCalls()
            ShadowLooper.idleMainLooper()
        }
        assertEquals(null, details.dialog<FanshangDetailsDialog>())
    }

    @Test
    fun j4TheTabsAPrizeDetailAndTheHistoryOutliveRecreation() {
        val details = open(1)
        details.binding().indicationRight.performClick()
        // Visiting the margin tab once makes it exist before the activity is rebuilt.
        tab<FanshangMarginFragment>(details)
        details.binding().indicationLeft.performClick()
        tab<FanshangDataFragment>(details).viewBinding!!.rvData.itemAt(0).performClick()
        details.binding().ivHistory.performClick()
        ShadowLooper.idleMainLooper()
        // The last controller in opened belongs to this screen; recreating it brings back the
        // detail and history dialogs, which must reload their data.
        val again = opened.last().recreate().get() as FanshangDetailsActivity
        waitFor { again.dialog<FanshangDetailsDialog>()?.view != null && again.dialog<FanshangHistoryDialog>()?.view != null }
        waitFor { again.dialog<FanshangDetailsDialog>()!!.viewBinding.tvName.text.toString() == "金色大熊" }
        waitFor { again.dialog<FanshangHistoryDialog>()!!.adapter.data.size == 3 }
        again.binding().indicationRight.performClick()
        assertEquals(6, tab<FanshangMarginFragment>(again).viewBinding!!.rvData.adapter!!.itemCount)
    }

    @Test
    fun j5ArrowsWrapRoundTheBoxesAndThePanelToggles() {
        val details = open(3)
        val b = details.binding()
        // From box 3 of 3, right wraps round to box 1 and left wraps back to 3.
        b.ivRight.performClick()
        waitFor { details.info()?.suiteId == "1" }
        b.ivLeft.performClick()
        waitFor { details.info()?.suiteId == "3" }
        b.ivRefresh.performClick()
        // Refresh is disabled straight after a click.
        assertTrue(!b.ivRefresh.isEnabled)
        val params = b.spaceData.layoutParams as ConstraintLayout.LayoutParams
        assertEquals("375:260", params.dimensionRatio)
        // The panel toggles the space's ratio from 375:260 to 375:501.
        b.ivSwitchFlexible.performClick()
        assertEquals("375:501", params.dimensionRatio)
    }

    @Test
    fun j6TheRuleButtonShowsTheRules() {
        val details = open(1)
        // Clicks again on every round until a rule dialog is found.
        waitFor {
            details.binding().ivIssue.performClick()
            ShadowLooper.idleMainLooper()
            details.dialog<CommonRuleDialog>() != null
        }
        assertEquals("一番赏规则", details.dialog<CommonRuleDialog>()!!.viewBinding.tvTitle.text.toString())
    }

    @Test
    fun j7HistoryListsTheBoxsDraws() {
        val details = open(1)
        details.binding().ivHistory.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = details.dialog<FanshangHistoryDialog>()!!
        assertEquals("中赏记录", dialog.viewBinding.tvTitle.text.toString())
        waitFor { dialog.adapter.data.size == 3 }
        // The oldest of the three draws is the First prize.
        assertEquals("First", dialog.adapter.data[2].prizeType)
    }

    @Test
    fun j7AnOrderIdOpensTheHistoryOnce() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Opening with order id o1 shows the history dialog on its own.
        FanshangDetailsActivity.start(host, "1", "1", "o1")
        val details = launch(host, FanshangDetailsActivity::class.java)
        waitFor { details.dialog<FanshangHistoryDialog>() != null }
        // A refresh must not add a second history dialog.
        details.binding().ivRefresh.performClick()
        Calls.awaitCalls()
        ShadowLooper.idleMainLooper()
        assertEquals(1, details.supportFragmentManager.fragments.filterIsInstance<FanshangHistoryDialog>().size)
    }

    @Test
    fun j7AFailedLaterHistoryPageIsAskedForAgain() {
        val pages = Collections.synchronizedList(ArrayList<String>())
        answering("show/firstDraw/firstDrawRecord", { q, answer ->
            pages.add(q["pageNo"]!!)
            // Refuses only while the list is exactly page 1 then page 2, so just the first request
            // for page 2 fails.
            if (pages == listOf("1", "2")) throw StandInServer.Refusal(-1, "网络繁忙")
            answer
        }) {
            val details = open(1)
            details.binding().ivHistory.performClick()
            waitFor { pages.size == 2 }
            Calls.awaitCalls()
            ShadowLooper.idleMainLooper()
            // Rebinding row 2 makes the dialog ask for page 2 again, giving pages 1, 2, 2.
            details.dialog<FanshangHistoryDialog>()!!.adapter.notifyItemChanged(2)
            waitFor { pages.size == 3 }
        }
        assertEquals(listOf("1", "2", "2"), pages)
    }

    @Test
    fun j7HistoryClosedBeforeALaterPageArrivesStaysClosed() {
        val draws = server.state.getAsJsonObject("fanshang").getAsJsonArray("draws")
        // 22 copies plus the 3 seeded draws make 25, more than the 20 shown on the first page.
        repeat(22) { draws.add(draws[2].deepCopy()) }
        val asked = CountDownLatch(1)
        val release = CountDownLatch(1)
        val details = open(1)
        answering("show/firstDraw/firstDrawRecord", { q, answer ->
            if (q["pageNo"] == "2") {
                asked.countDown()
                release.await(5, TimeUnit.SECONDS)
            }
            answer
        }) {
            details.binding().ivHistory.performClick()
            waitFor { details.dialog<FanshangHistoryDialog>()?.adapter?.data?.size == 20 }
            val dialog = details.dialog<FanshangHistoryDialog>()!!
            // Scrolling to the last of the 20 rows makes the dialog ask for page 2, whose answer
            // waits on the latch.
            dialog.viewBinding.rvData.scrollToPosition(19)
            waitFor { asked.count == 0L }
            // Closed while page 2 is held, then released; the answer must not bring the dialog
            // back.
            dialog.closeNow()
            release.countDown()
            Calls.awaitCalls()
            ShadowLooper.idleMainLooper()
        }
        assertEquals(null, details.dialog<FanshangHistoryDialog>())
    }

    @Test
    fun j8JoiningAndLeavingTheLine() {
        val details = open(2)
        val b = details.binding()
        // Box 2 is held by someone, so the screen opens in the queue state.
        assertEquals("排队购买中", b.stQueueTip.text.toString())
        details.joinLine()
        b.ivQueue.performClick()
        details.answer(right = false)
        waitFor { b.stQueueTip.text.toString() == "排队购买中" }
        // Leaving removes user 10001 from the box's queue in server state.
        assertEquals(0, box(2).getAsJsonArray("queue").filter { it.asString == "10001" }.size)
    }

    @Test
    fun j9YourTurnNoticeStartsTheBuy() {
        val details = open(2)
        val b = details.binding()
        details.joinLine()
        endTurn(2)
        // Once the holder's turn ends, the test user's turn notice opens a start dialog.
        waitFor { details.dialog<FanshangStartDialog>() != null }
        val start = details.dialog<FanshangStartDialog>()!!
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        // After a second of clock the countdown reads in seconds.
        assertTrue(start.viewBinding.tvTime.text.toString().endsWith("s"))
        start.viewBinding.stRight.performClick()
        waitFor { details.curStatus == FanshangDetailsActivity.GameStatus.Buy }
        // Starting moves the screen to the buy state with the timer and tiers showing.
        assertTrue(b.consTime.shown() && b.rvSmoke.shown())
    }

    @Test
    fun j9TheTurnNoticeReachesTheLauncher() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        opened.add(home)
        APPUtils.dealUrl(home.get(), "app://shopFanShang?id=1&suiteId=2")
        // The launcher is stopped while the detail screen is in front.
        home.pause().stop()
        val details = launch(home.get(), FanshangDetailsActivity::class.java)
        waitFor { details.info()?.suiteId == "2" }
        details.joinLine()
        details.onBackPressed()
        // The detail screen is destroyed before the turn ends, so the notice must be shown by the
        // launcher.
        opened.last().pause().stop().destroy()
        home.restart().resume()
        endTurn(2)
        waitFor { home.get().dialog<FanshangStartDialog>() != null }
        home.get().dialog<FanshangStartDialog>()!!.viewBinding.stRight.performClick()
        // Starting from the launcher opens the detail screen for suite 2.
        assertEquals("2", shadowOf(home.get()).nextStartedActivity.getStringExtra("suiteId"))
    }

    @Test
    fun j10ATierOpensThePayDialogAndClosingItKeepsTheTurn() {
        val details = open(1)
        val b = details.binding()
        // The second buy tier opens the pay dialog at 28.
        b.rvSmoke.itemAt(1).performClick()
        waitFor { details.dialog<ShopPayDialog>() != null }
        val pay = details.dialog<ShopPayDialog>()!!
        waitFor { pay.getViewBinding().tvTime.text.isNotEmpty() }
        assertEquals("28", pay.getViewBinding().ctvPrice.rightText)
        // The pay dialog counts down from within 110 to 120 seconds.
        assertTrue(pay.leftTime in 110..120)
        // Closing the pay dialog keeps the turn in the buy state.
        pay.getViewBinding().close.performClick()
        waitFor { details.curStatus == FanshangDetailsActivity.GameStatus.Buy }
        assertTrue(b.consTime.shown())
        details.onBackPressed()
        // Going back raises a MessageDialog; the second button finishes the screen, and the queue
        // in server state empties afterwards.
        details.answer(right = false)
        assertTrue(details.isFinishing)
        opened.last().pause().stop().destroy()
        waitFor { box(1).getAsJsonArray("queue").size() == 0 }
    }

    @Test
    fun j11PaidDrawShowsTheResultAndConvertsToPoints() {
        PaidChannel.answerPaid(true)
        val details = open(1)
        // Buy-all draws every ticket left in the box.
        details.binding().ivAll.performClick()
        waitFor { details.dialog<ShopPayDialog>()?.getViewBinding()?.tvCostPrice?.text?.isNotEmpty() == true }
        val pay = details.dialog<ShopPayDialog>()!!.getViewBinding()
        pay.llXz.performClick()
        pay.stButton.performClick()
        waitFor { details.dialog<ShopPayResultDialog>() != null }
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        waitFor { details.dialog<FanshangResultDialog>()?.adapter?.data?.size == 5 }
        // With all tickets drawn, five prizes come back and the box's count of tickets left drops
        // to 0.
        waitFor { details.binding().ctvShangNumber.left() == "0" }
        val result = details.dialog<FanshangResultDialog>()!!
        // The five prizes convert to 6576 points, which become the user's score.
        assertEquals("兑换 6576 积分", result.getViewBinding().stLeft.text.toString())
        result.getViewBinding().stLeft.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "兑换成功" }
        assertEquals(6576, server.state.getAsJsonObject("user").get("score").asInt)
    }

    @Test
    fun j11AnOrderForMoreTicketsThanLeftIsRefusedBeforePayment() {
        PaidChannel.answerPaid(true)
        val details = open(1)
        // Leaves only two tickets across the prizes, fewer than the second tier buys.
        box(1).add("left", JsonParser.parseString("[0, 0, 0, 1, 1, 0]"))
        details.binding().rvSmoke.itemAt(1).performClick()
        waitFor { details.dialog<ShopPayDialog>()?.getViewBinding()?.tvCostPrice?.text?.isNotEmpty() == true }
        val pay = details.dialog<ShopPayDialog>()!!.getViewBinding()
        pay.llXz.performClick()
        pay.stButton.performClick()
        // The order is refused with "剩余不足" and nothing reaches the orders list.
        waitFor { ShadowToast.getTextOfLatestToast() == "剩余不足" }
        assertEquals(0, server.state.getAsJsonArray("orders").size())
    }

    @Test
    fun j12RefreshShowsTheBuyOptionsWhenTheLineEmpties() {
        val details = open(2)
        val b = details.binding()
        // Box 2 opens with someone in line, so the queue button shows.
        assertTrue(b.ivQueue.shown())
        endTurn(2)
        waitFor { b.rvSmoke.shown() }
        // With the line empty, the buy tiers replace the queue button.
        assertTrue(!b.ivQueue.shown())
    }

    @Test
    fun j12OverTimeReloadsTheBoxWhenTheTurnLapses() {
        val details = open(2)
        val b = details.binding()
        details.joinLine()
        endTurn(2)
        waitFor { details.dialog<FanshangStartDialog>() != null }
        // Ending the turn again while the start dialog waits lets the user's turn lapse.
        endTurn(2)
        waitFor { b.rvSmoke.shown() }
        // The box reloads and the screen goes back to the queue state.
        assertEquals(FanshangDetailsActivity.GameStatus.Queue, details.curStatus)
    }

    @Test
    fun j13TheTickerAsksForTheOpenBoxsWins() {
        val asked = Collections.synchronizedList(ArrayList<String?>())
        answering("game/gameRecord/floatingRecordV1", { q, answer -> asked.add(q["suiteId"]); answer }) {
            open(1)
            waitFor { asked.isNotEmpty() }
        }
        // The list holds exactly one request, for suite 1, the box that was opened.
        assertEquals(listOf("1"), asked)
    }

    @Test
    fun j13TheTickerShowsTheLatestWins() {
        // Pausing the choreographer stops frame callbacks, so the ticker views stay in place while
        // being counted.
        ShadowChoreographer.setPaused(true)
        val danmaku = open(1).binding().danmaku
        waitFor { danmaku.childCount == 3 }
        val texts = (0 until 3).map { DanmakuFanshangViewBinding.bind(danmaku.getChildAt(it)).run { "${tvNick.text} ${tvShang.text}" } }
        // The three latest wins show in order D, C, then First.
        assertEquals(listOf("恭喜玩****抽中 D赏", "恭喜玩****抽中 C赏", "恭喜玩****抽中 First赏"), texts)
    }
}
