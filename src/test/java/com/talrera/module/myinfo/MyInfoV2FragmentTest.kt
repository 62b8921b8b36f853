/*
 * Robolectric tests of the mine tab in HomeActivity against StandInServer. Before opening the tab,
 * each test seeds the server's JSON state or local stores (MMKV, AppDatabase, sticky EventBus
 * events). openMine builds HomeActivity, clicks the mine tab, takes the fragment tagged tab1 and
 * waits until the task list has rows and rvCustom is visible. waitFor polls against a 5 s deadline
 * and then gives the main looper 100 ms more. started and row read the home activity's next launch
 * and a laid-out row.
 */
package com.talrera.module.myinfo

import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.talrera.Calls
import com.talrera.bean.im.OrderIq
import com.talrera.module.app.App
import com.talrera.module.app.AppConfig
import com.talrera.module.coin.buycoin.BuyActivity
import com.talrera.module.common.AddWxWelfareDialog
import com.talrera.module.common.MessageDialog
import com.talrera.module.coupon.CouponActivity
import com.talrera.module.dolls.MyDollActivity
import com.talrera.module.dolls.dollfavorites.DollsCollectionActivity
import com.talrera.module.dolls.dollsorder.OrderAddrManagementActivity
import com.talrera.module.main.HomeActivity
import com.talrera.module.main.WebViewActivity
import com.talrera.module.myinfo.act.ActCenterActivity
import com.talrera.module.myinfo.settings.SettingsActivity
import com.talrera.module.notice.MsgCenterActivity
import com.talrera.module.order.OrderActivity
import com.talrera.module.rankings.RankingsActivity
import com.talrera.module.task.TaskHomeActivity
import com.talrera.repository.AppDatabase
import com.tencent.mmkv.MMKV
import com.wawa.fighting.R
import de.greenrobot.event.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class MyInfoV2FragmentTest {
    private lateinit var server: StandInServer
    private lateinit var home: HomeActivity
    private lateinit var mine: MyInfoV2Fragment

    @Before
    fun setUp() {
        server = StandInServer.start(AppConfig.BASE_URL)
        server.reset()
        // Clears the cached account so that HomeActivity signs in again and loads the freshly
        // reset user.
        App.myAccount = null
    }

    @After
    fun awaitCalls() = Calls.awaitCalls()

    private fun openMine() {
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.home_tab_mine).performClick()
        mine = home.supportFragmentManager.findFragmentByTag("tab1") as MyInfoV2Fragment
        // Both conditions must hold before a test reads the tab: the task adapter has at least one
        // item and rvCustom is visible.
        waitFor { (mine.viewBinding!!.rvTask.adapter?.itemCount ?: 0) > 0 && mine.viewBinding!!.rvCustom.visibility == View.VISIBLE }
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            // check throws IllegalStateException with the message timed out once the deadline
            // passes.
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // 100 ms more of looper time lets work posted by the last answer run before the asserts.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
    }

    /**
     * !! fails the test if the row has no laid-out holder.
     */
    private fun row(list: RecyclerView, index: Int): View = list.findViewHolderForAdapterPosition(index)!!.itemView

    private fun started() = shadowOf(home).nextStartedActivity

    @Test
    fun headerShowsTheAccountFromTheServer() {
        server.state.getAsJsonObject("user").addProperty("coin", 25000)
        openMine()
        val b = mine.viewBinding!!
        assertEquals("玩家10001", b.tvNick.text.toString())
        assertEquals("ID：10001", b.tvId.text.toString())
        // A coin value of 25000 shows as 25000 / 10000 = 2.5 followed by 万.
        assertEquals("2.5万", b.tvCoin.text.toString())
    }

    @Test
    fun bannersLoopWithAnIndicatorPage() {
        openMine()
        val b = mine.viewBinding!!
        assertEquals(View.VISIBLE, b.clAd.visibility)
        // The banner pager reports 4 pages while the RectNavigator indicator has 2.
        assertEquals(4, b.bannerViewPager.adapter!!.count)
        assertEquals(2, (b.bannerIndicator.navigator as com.talrera.view.RectNavigator).adapter!!.count)
    }

    @Test
    fun menusSplitIntoGridAndListAndOpenTheirLinks() {
        val link = AppConfig.BASE_URL + "h5/doll"
        // The third menu gets a link. After the split, two menus go to rvRecommendMenu and one to
        // rvCustom, and clicking that rvCustom row must pass the link as the url extra.
        server.state.getAsJsonArray("menus")[2].asJsonObject.addProperty("link", link)
        openMine()
        val b = mine.viewBinding!!
        assertEquals(2, b.rvRecommendMenu.adapter!!.itemCount)
        assertEquals(1, b.rvCustom.adapter!!.itemCount)

        row(b.rvCustom, 0).performClick()

        assertEquals(link, started().getStringExtra("url"))
    }

    @Test
    fun claimingATaskAddsItsCoins() {
        openMine()
        val b = mine.viewBinding!!
        val state = row(b.rvTask, 0).findViewById<ImageView>(R.id.qj)
        // The resource a drawable was created from tells the claim state from the done state.
        assertEquals(R.drawable.task_state_claim, shadowOf(state.drawable).createdFromResId)

        row(b.rvTask, 0).performClick()
        // The claim must raise the cached account amount to 510; the server's coin and tvCoin must
        // then agree.
        waitFor { App.myAccount.data.amount == "510" }
        waitFor { shadowOf(row(b.rvTask, 0).findViewById<ImageView>(R.id.qj).drawable).createdFromResId == R.drawable.task_state_done }

        assertEquals("领取成功", ShadowToast.getTextOfLatestToast())
        assertEquals(510, server.state.getAsJsonObject("user").get("coin").asInt)
        assertEquals("510", b.tvCoin.text.toString())
    }

    @Test
    fun theTabShownAgainRefreshesTheHeader() {
        openMine()
        // The coin changes on the server after the tab has loaded, so only switching away and back
        // can bring 800 into the header.
        server.state.getAsJsonObject("user").addProperty("coin", 800)
        home.findViewById<View>(R.id.home_tab_leyuan).performClick()
        home.findViewById<View>(R.id.home_tab_mine).performClick()
        waitFor { mine.viewBinding?.tvCoin?.text.toString() == "800" }
    }

    @Test
    fun aUserWithoutANickShowsThePhone() {
        // With nick removed, the header is expected to show the phone from the user state instead.
        server.state.getAsJsonObject("user").remove("nick")
        openMine()
        waitFor { mine.viewBinding!!.tvNick.text.toString() == "13800000000" }
    }

    @Test
    fun welfareEntryOpensItsPageAndClearsItsDot() {
        openMine()
        val b = mine.viewBinding!!
        waitFor { b.clWelfare.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, b.svWelfareDot.visibility)

        b.clWelfare.performClick()

        assertEquals(AppConfig.WELFARE_URL, started().getStringExtra("url"))
        assertEquals(View.GONE, b.svWelfareDot.visibility)
        // Clicking the welfare entry hides its dot and stores task_red_count 1 in MMKV.
        assertEquals(1, MMKV.defaultMMKV().decodeInt("task_red_count", 0))
    }

    @Test
    fun unreadBadgeSumsTheMessageKinds() {
        val db = AppDatabase.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).writableDatabase
        // Rows for user 10001 with unread 4 and 8 must add up to the badge text 12.
        for ((type, unread) in listOf("sys" to 4, "order" to 8)) {
            db.insert("msg_type", null, ContentValues().apply { put("userId", "10001"); put("type", type); put("unread", unread) })
        }
        openMine()
        waitFor { mine.viewBinding!!.stMessageCount.visibility == View.VISIBLE }
        assertEquals("12", mine.viewBinding!!.stMessageCount.text.toString())
    }

    @Test
    fun anOrderNoticeShowsTheOrderDot() {
        openMine()
        EventBus.getDefault().post(OrderIq().apply { req = "o-1" })
        // The asserts follow the post with no looper run, so the fragment must act on the event
        // during post. It stores the req under a key that holds the user id.
        assertEquals(View.VISIBLE, mine.viewBinding!!.svOrderDot.visibility)
        assertEquals("o-1", MMKV.defaultMMKV().decodeString("history_order_save_10001", null))
    }

    @Test
    fun stickyActivityDotSurvivesANewView() {
        // Posted sticky before the tab exists, so the fragment receives it when it registers.
        EventBus.getDefault().postSticky(1010)
        openMine()
        assertEquals(View.VISIBLE, mine.viewBinding!!.svActivityDot.visibility)

        // Detach and attach destroy and rebuild the fragment's view but keep the instance, so the
        // dot must be set again on the new view.
        home.supportFragmentManager.beginTransaction().detach(mine).commitNow()
        home.supportFragmentManager.beginTransaction().attach(mine).commitNow()

        assertEquals(View.VISIBLE, mine.viewBinding!!.svActivityDot.visibility)
        // Removing sticky events keeps 1010 from reaching later tests.
        EventBus.getDefault().removeAllStickyEvents()
    }

    @Test
    fun adPopupOpensItsLink() {
        val link = AppConfig.BASE_URL + "h5/ad"
        server.state.getAsJsonArray("ads")[0].asJsonObject.addProperty("link", link)
        openMine()
        // The ad dialog is shown through the fragment's child manager, not the activity's.
        waitFor { mine.childFragmentManager.fragments.any { it is AddWxWelfareDialog } }
        val dialog = mine.childFragmentManager.fragments.first { it is AddWxWelfareDialog } as AddWxWelfareDialog
        val view = dialog.requireView()
        assertEquals("福利", view.findViewById<android.widget.TextView>(R.id.welfare_title).text.toString())

        view.findViewById<View>(R.id.welfare_image).performClick()

        assertEquals(link, started().getStringExtra("url"))
    }

    @Test
    fun eachEntryOpensItsScreen() {
        openMine()
        val b = mine.viewBinding!!
        // Each view is clicked in turn and its launch is checked. The request code is 3002 for the
        // address screen and -1, which is what a plain startActivity records, for all the others.
        val targets = listOf<Pair<View, Class<out Activity>>>(
            b.tvCoin to BuyActivity::class.java, b.tvLebi to BuyActivity::class.java,
            b.tvDoll to MyDollActivity::class.java, b.tvOrder to OrderActivity::class.java,
            b.tvCollection to DollsCollectionActivity::class.java, b.tvCoupon to CouponActivity::class.java,
            b.ivSetting to SettingsActivity::class.java, b.ivMessage to MsgCenterActivity::class.java,
            b.clActivity to ActCenterActivity::class.java, b.ivTask to TaskHomeActivity::class.java,
            b.clRank to RankingsActivity::class.java, b.clAddress to OrderAddrManagementActivity::class.java,
            b.clFeedback to WebViewActivity::class.java)
        for ((view, screen) in targets) {
            view.performClick()
            // nextStartedActivityForResult removes the entry it returns, so each loop pass reads
            // only the launch of its own click.
            val started = shadowOf(home).nextStartedActivityForResult
            assertEquals(screen.name, started.intent.component!!.className)
            assertEquals(if (screen == OrderAddrManagementActivity::class.java) 3002 else -1, started.requestCode)
        }
    }

    @Test
    fun kefuWithoutWebChatOffersToCopyTheAddress() {
        // The stored flag lights home_dot. Without the web chat switch, clKefu shows a
        // MessageDialog whose a36 click copies the service address, clears the dot and closes the
        // dialog.
        MMKV.defaultMMKV().encode("kefu_m_c30", 1)
        openMine()
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.home_dot).visibility)

        mine.viewBinding!!.clKefu.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = mine.childFragmentManager.fragments.first { it is MessageDialog } as MessageDialog
        dialog.requireView().findViewById<View>(R.id.a36).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(View.GONE, home.findViewById<View>(R.id.home_dot).visibility)
        val clipboard = home.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("service@mail.example", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast())
        assert(!dialog.isAdded)
    }

    @Test
    fun kefuWithWebChatOpensTheServicePage() {
        openMine()
        // The switch is set on the cached account after loading, so clKefu opens the web page
        // instead of the dialog.
        App.myAccount.data.switchData.customerService = true

        mine.viewBinding!!.clKefu.performClick()

        assertEquals(AppConfig.BASE_URL + "h5/kefu", started().getStringExtra("url"))
    }
}
