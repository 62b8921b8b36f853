/*
 * Drives ShopBagActivity under Robolectric against a StandInServer whose JSON state the tests both
 * seed and read back. The shop is opened the way a link opens it, through APPUtils.dealUrl on a
 * plain host activity. setUp then waits until the loads it depends on have landed. Tests click
 * views and pump the main looper through small helpers, then assert on view text and on server
 * state. pay and paidResult chain the pay dialog, the agreement tick and the paid answer from
 * PaidChannel into the bag result dialog, while recreate rebuilds the activity through the same
 * controller to check what survives. tearDown restores the global animator scale and paid answer
 * and waits for outstanding Calls so one test's work cannot reach the next.
 */
package com.talrera.module.shop

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.talrera.Calls
import com.talrera.bean.shop.ShopLuckBagCatchRecordVo.FloatingGameRecordDtoVo
import com.talrera.compose.bean.MsgEvent
import com.talrera.module.account.Account
import com.talrera.module.app.App
import com.talrera.module.app.AppConfig
import com.talrera.module.dolls.MyDollActivity
import com.talrera.module.dolls.dollfavorites.DollsCollectionActivity
import com.talrera.module.main.CommonRuleDialog
import com.talrera.util.APPUtils
import com.wawa.fighting.R
import de.greenrobot.event.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.PaidChannel
import standin.StandInServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ShopBagActivityTest {
    /**
     * Started and reset in every setUp; tests read and edit server.state, and later loads answer
     * from those edits.
     */
    private lateinit var server: StandInServer
    /**
     * Exists only as the activity that dealUrl starts the shop from, so its next started intent
     * carries the link's extras.
     */
    private lateinit var host: Activity
    /**
     * Kept so recreate() can rebuild the same activity with its saved state.
     */
    private lateinit var controller: ActivityController<ShopBagActivity>
    /**
     * Replaced by recreate(), so helpers must read this field rather than hold an earlier
     * instance.
     */
    private lateinit var activity: ShopBagActivity
    /**
     * A getter, not a stored value, so after recreate it returns the new activity's binding; the
     * !! fails the test if the binding is gone.
     */
    private val b get() = activity.viewBinding!!
    /**
     * The first lucky bag in server state; changing its JSON changes what the next shop load
     * returns.
     */
    private val bag get() = server.state.getAsJsonArray("luckyBags")[0].asJsonObject

    @Before
    fun setUp() {
        server = StandInServer.start(AppConfig.BASE_URL)
        // Clears whatever an earlier test left in the server state.
        server.reset()
        // Set before the shop opens so its requests go out as user 10001 with that session.
        App.myAccount = Account().apply {
            data = Account.UserData().apply { userId = "10001"; sessionId = "s-10001" }
        }
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        APPUtils.dealUrl(host, "app://jumpLuckBag?rename=bag1")
        // dealUrl only starts an activity from host; nextStartedActivity fetches that intent so
        // the shop gets the link's rename=bag1 extra.
        controller = Robolectric.buildActivity(ShopBagActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        activity = controller.get()
        // The shop's three requests run one after another: the winners ticker answers last.
        waitFor { b.ctvThree.rightText == "88" && nick(R.id.f1).isNotEmpty() }
    }

    @After
    fun tearDown() {
        // setDurationScale is global to the process, so a test that called stillBars would
        // otherwise leave animations frozen for later tests.
        ValueAnimator.setDurationScale(1f)
        // PaidChannel is shared too; reset so only tests that ask for a paid answer get one.
        PaidChannel.answerPaid(false)
        // Lets calls still in flight finish before the next test resets the server.
        Calls.awaitCalls()
    }

    /**
     * Reads the second child of the CatchLayout as a TextView, which holds the masked winner line
     * such as "恭喜玩****抽中".
     */
    private fun nick(id: Int) = (activity.findViewById<CatchLayout>(id).getChildAt(1) as TextView).text.toString()

    /**
     * Up to 250 rounds of 20 ms sleep plus 20 ms of looper time, about five seconds; the sleep
     * gives background requests real time, the idling delivers their posted results.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 250) {
            if (done()) break
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(done())
        // Extra 100 ms so work posted right after the condition became true, such as a dialog
        // being shown, also runs.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    private fun click(view: View) {
        view.performClick()
        // 100 ms of looper time lets the click's posted work, such as adding a dialog fragment,
        // complete before the caller looks.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    /**
     * Returns the last fragment of type T in the manager, or null; pass a dialog's
     * childFragmentManager to find dialogs opened from inside it.
     */
    private inline fun <reified T : Fragment> shown(fm: FragmentManager = activity.supportFragmentManager): T? =
        fm.fragments.filterIsInstance<T>().lastOrNull()

    /** Winner bars show at once: idling then moves the clock only as far as the test asks. */
    private fun stillBars() = ValueAnimator.setDurationScale(0f)

    /** Rotates the shop: the activity and the fragments it shows are built again by the system. */
    private fun recreate() {
        // The controller hands back a new instance, and the short idle lets restored fragments
        // reattach before tests look them up.
        activity = controller.recreate().get()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    /**
     * Sorted so the result does not depend on the order the pager added its fragments, e.g. ["1/2
     * 金色大熊", "2/2 银色大熊"].
     */
    private fun pages() = activity.supportFragmentManager.fragments.filterIsInstance<ShopBagFragment>()
        .map { "${it.viewBinding!!.tvPage.text} ${it.viewBinding!!.tvName.text}" }.sorted()

    /**
     * The holder exists only for a laid-out row; the !! fails for a position off screen.
     */
    private fun row(rv: RecyclerView, position: Int) = rv.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Gives level i the i-th argument as levelProbity, so levels("0", "100", "0") sets the second
     * level to "100"; fewer arguments than levels throws an index error.
     */
    private fun levels(vararg probity: String) =
        bag.getAsJsonArray("levels").forEachIndexed { i, level -> level.asJsonObject.addProperty("levelProbity", probity[i]) }

    /** Opens the pay dialog from a buy button, waits for its coupon, ticks the agreement and pays. */
    private fun pay(button: View, sum: String): ShopPayDialog {
        click(button)
        val dialog = shown<ShopPayDialog>()!!
        // The sum settles on the coupon-discounted price only after the coupon answer arrives, so
        // waiting on it also waits for the coupon.
        waitFor { dialog.getViewBinding().ctvSum.rightText == sum }
        // Ticks the buyer agreement; without it stButton only shows a toast.
        click(dialog.getViewBinding().llXz)
        click(dialog.getViewBinding().stButton)
        return dialog
    }

    private fun paidResult(button: View, sum: String): ShopBagResultDialog {
        // Must be set before paying so the payment answer comes back as paid.
        PaidChannel.answerPaid(true)
        pay(button, sum)
        waitFor { shown<ShopPayResultDialog>() != null }
        assertEquals("支付成功", shown<ShopPayResultDialog>()!!.viewBinding.tvResult.text.toString())
        // Moves the clock four seconds past the success screen so the delayed step that opens the
        // bag result can run.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        waitFor { shown<ShopBagResultDialog>() != null }
        return shown<ShopBagResultDialog>()!!
    }

    @Test
    fun linkOpensTheShopFilledFromTheServer() {
        // The link opens two doll pages, three level rows and prices 9.9 and 45.
        assertEquals(2, b.vp.adapter!!.count)
        assertEquals("金色大熊", b.vp.findViewById<TextView>(R.id.am8).text.toString())
        assertEquals("1/2", b.vp.findViewById<TextView>(R.id.an1).text.toString())
        assertEquals(3, b.rvList.adapter!!.itemCount)
        assertEquals("9.9", b.ctvOne.rightText)
        assertEquals("45", b.ctvTwo.rightText)
    }

    @Test
    fun arrowsPageThroughTheDollsAndStopAtTheEnds() {
        // At the first page, left keeps item 0; two rights from item 0 stop at item 1, the last of
        // two.
        click(b.ivLeft)
        assertEquals(0, b.vp.currentItem)
        click(b.ivRight)
        click(b.ivRight)
        assertEquals(1, b.vp.currentItem)
    }

    @Test
    fun modeSwitchesToFiveTenAndHundredDraws() {
        click(b.ivMode)
        // Mode switches the three buttons from 9.9/45/88 to 45/88/800.
        assertEquals(listOf("45", "88", "800"), listOf(b.ctvOne.rightText, b.ctvTwo.rightText, b.ctvThree.rightText))
    }

    @Test
    fun modeAndBuyWithoutTheBagDoNoHarm() {
        // A second shop built from the same intent with doll set to "nobag", so it has no bag to
        // buy from.
        val shop = Robolectric.buildActivity(ShopBagActivity::class.java, Intent(activity.intent).putExtra("doll", "nobag")).setup().get()
        // No single view signals that its loads are done, so the test drains calls and the looper
        // five times.
        repeat(5) { Calls.awaitCalls(); ShadowLooper.idleMainLooper() }
        val vb = shop.viewBinding!!
        click(vb.ivMode)
        click(vb.ivBuyTwo)
        click(vb.ivBuyThree)
        // The mode toggle still flips, and neither buy button opens a pay dialog.
        assertTrue(vb.ivMode.isSelected)
        assertTrue(shown<ShopPayDialog>(shop.supportFragmentManager) == null)
    }

    @Test
    fun reloadWithOtherDollsRebuildsThePages() {
        assertEquals(listOf("1/2 金色大熊", "2/2 银色大熊"), pages())
        val dolls = bag.getAsJsonArray("levels")[0].asJsonObject.getAsJsonArray("dolls")
        dolls[0].asJsonObject.addProperty("dollName", "紫色大熊")
        // A copy of the second doll with a new name makes three dolls in the first level.
        dolls.add(dolls[1].asJsonObject.deepCopy().apply { addProperty("dollName", "红色大熊") })
        // After this event the test expects the shop to reload and rebuild its pages from the
        // edited state.
        EventBus.getDefault().post(MsgEvent.obtain(2056))
        waitFor { b.vp.adapter!!.count == 3 }
        // The pager keeps one page either side of the current one, so moving to page 2 makes it
        // build the third page for pages() to see.
        click(b.ivRight)
        assertEquals(listOf("1/3 紫色大熊", "2/3 银色大熊", "3/3 红色大熊"), pages())
    }

    @Test
    fun recreatedShopKeepsItsPagesPrizeListAndDetail() {
        // Opens the first level's prize list, then the first doll's detail inside it, so both are
        // showing when the activity is rebuilt.
        click(row(b.rvList, 0))
        click(row(shown<ShopBagListDialog>()!!.viewBinding.rvList, 0))
        recreate()
        assertEquals(listOf("1/2 金色大熊", "2/2 银色大熊"), pages())
        val list = shown<ShopBagListDialog>()!!
        // Same counts as a fresh open: six prizes, three icons and three detail rows.
        assertEquals(6, list.viewBinding.rvList.adapter!!.itemCount)
        assertEquals(3, list.viewBinding.rvIcon.adapter!!.itemCount)
        assertEquals(3, shown<ShopBagListDetailDialog>(list.childFragmentManager)!!.viewBinding.rvList.adapter!!.itemCount)
    }

    @Test
    fun buyingNeedsTheAgreementAndEndsUnpaid() {
        click(b.ivBuyTwo)
        val dialog = shown<ShopPayDialog>()!!
        val vb = dialog.getViewBinding()
        // Worked price: 45 with the coupon "满40减5元", five off at 40 or more, gives 40.
        waitFor { vb.ctvSum.rightText == "40" }
        assertEquals("满40减5元", vb.tvCostPrice.text.toString())
        click(vb.stButton)
        // Paying before the agreement is ticked only raises this toast.
        assertEquals("请先阅读并勾选同意买家须知！", ShadowToast.getTextOfLatestToast())
        click(vb.llXz)
        click(vb.stButton)
        waitFor { ShadowToast.getTextOfLatestToast() == "支付未完成" }
        val order = server.state.getAsJsonArray("orders")[0].asJsonObject
        // The unpaid order is still stored with five draws, the discounted 40, coupon 12 and paid
        // false.
        assertEquals(listOf("5", "40", "12", "false"), listOf("buyNum", "rmb", "couponRecordId", "paid").map { order[it].asString })
        // Posting this event with the order id o1 makes the shop check the order, which is
        // reported unpaid and opens no result.
        EventBus.getDefault().post(MsgEvent.obtain(2055, "o1"))
        waitFor { ShadowToast.getTextOfLatestToast() == "订单未支付" }
        assertTrue(shown<ShopBagResultDialog>() == null)
    }

    @Test
    fun droppingTheCouponPaysTheFullPrice() {
        click(b.ivBuyOne)
        val pay = shown<ShopPayDialog>()!!
        // At 9.9 the coupon takes one off, giving 8.9.
        waitFor { pay.getViewBinding().ctvSum.rightText == "8.9" }
        click(pay.getViewBinding().tvCoupon)
        val coupons = shown<ShopCouponDialog>(pay.childFragmentManager)!!
        assertEquals(1, coupons.viewBinding.rvList.adapter!!.itemCount)
        // Clicking the one selected coupon row drops it; the pay dialog shows the full 9.9 once
        // the coupon dialog is gone.
        click(row(coupons.viewBinding.rvList, 0))
        coupons.dismissAllowingStateLoss()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals("不使用优惠券", pay.getViewBinding().tvCostPrice.text.toString())
        assertEquals("9.9", pay.getViewBinding().ctvSum.rightText)
    }

    @Test
    fun recreatedPayDialogKeepsItsOrderCouponsAndRule() {
        click(b.ivBuyTwo)
        waitFor { shown<ShopPayDialog>()!!.getViewBinding().ctvSum.rightText == "40" }
        // The coupon dialog is left open inside the pay dialog so its restoration is checked too.
        click(shown<ShopPayDialog>()!!.getViewBinding().tvCoupon)
        recreate()
        val pay = shown<ShopPayDialog>()!!
        val vb = pay.getViewBinding()
        waitFor { vb.ctvSum.rightText == "40" }
        assertEquals(listOf("萌宠福袋", "45"), listOf(vb.tvName.text.toString(), vb.ctvPrice.rightText))
        assertEquals(2, shown<ShopCouponDialog>(pay.childFragmentManager)!!.viewBinding.rvList.adapter!!.itemCount)
        (vb.tvXz.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java)[0].onClick(vb.tvXz) }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals("福袋规则", shown<CommonRuleDialog>(pay.childFragmentManager)!!.viewBinding.tvTitle.text.toString())
    }

    @Test
    fun recreatedPayResultStillOpensTheBag() {
        // Freezes winner bars so the four-second idle below is spent only on the pay flow.
        stillBars()
        PaidChannel.answerPaid(true)
        pay(b.ivBuyOne, "8.9")
        waitFor { shown<ShopPayResultDialog>() != null }
        recreate()
        assertEquals("支付成功", shown<ShopPayResultDialog>()!!.viewBinding.tvResult.text.toString())
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        waitFor { shown<ShopBagResultDialog>() != null }
        val won = server.state.getAsJsonArray("orders")[0].asJsonObject["result"].asJsonObject["luckyBagResultInfoVos"].asJsonArray
        // The result dialog must name the first doll the server recorded for order 0.
        assertEquals(won[0].asJsonObject["dollName"].asString, shown<ShopBagResultDialog>()!!.viewBinding.tvName.text.toString())
    }

    @Test
    fun paidOrderOpensTheBagAndShowsThePrize() {
        val result = paidResult(b.ivBuyOne, "8.9")
        val won = server.state.getAsJsonArray("orders")[0].asJsonObject["result"].asJsonObject["luckyBagResultInfoVos"].asJsonArray
        assertEquals(1, won.size())
        assertEquals(won[0].asJsonObject["dollName"].asString, result.viewBinding.tvName.text.toString())
        // Paying with a coupon marks it used in server state.
        assertTrue(server.state.getAsJsonArray("coupons")[0].asJsonObject["used"].asBoolean)
    }

    @Test
    fun convertingSelectedPrizesAddsPointsAndReloadsTheShop() {
        levels("0", "100", "0")
        click(b.ivMode)
        // In mode the third button costs 800; the coupon brings it to 790.
        val result = paidResult(b.ivBuyThree, "790")
        assertEquals(2, result.viewBinding.rvList.adapter!!.itemCount)
        // Selects every prize, so the convert button offers the sum of all prize scores.
        click(result.viewBinding.ivSelect)
        val points = server.state.getAsJsonArray("prizes").sumOf { it.asJsonObject["score"].asInt }
        assertEquals("兑换 $points 积分", result.viewBinding.tvLeft.text.toString())
        // The first discount's price is edited before converting so ctvOne reading 40 shows the
        // shop reloaded after the exchange.
        bag.getAsJsonArray("discounts")[0].asJsonObject.addProperty("discountPrice", "40.00")
        click(result.viewBinding.tvLeft)
        waitFor { ShadowToast.getTextOfLatestToast() == "兑换成功" }
        assertEquals(points, server.state.getAsJsonObject("user")["score"].asInt)
        // Every prize is marked converted and the user's score equals their total.
        assertTrue(server.state.getAsJsonArray("prizes").all { it.asJsonObject["converted"].asBoolean })
        waitFor { b.ctvOne.rightText == "40" }
    }

    @Test
    fun trialShowsAFirstLevelDollWithoutConverting() {
        click(b.ivShiwan)
        val vb = shown<ShopBagResultDialog>()!!.viewBinding
        assertEquals("玩把真的", vb.tvRight.text.toString())
        assertEquals(View.GONE, vb.tvLeft.visibility)
        // The result fades in; tests wait for full alpha and an enabled button before reading the
        // doll.
        waitFor { vb.clBase.alpha == 1f && vb.tvRight.isEnabled }
        assertTrue(vb.tvName.text.toString() in listOf("金色大熊", "银色大熊"))
    }

    @Test
    fun recreatedTrialResultStaysATrial() {
        click(b.ivShiwan)
        // The trial doll is random, so its name is kept to compare after recreation.
        val name = shown<ShopBagResultDialog>()!!.viewBinding.tvName.text.toString()
        recreate()
        val vb = shown<ShopBagResultDialog>()!!.viewBinding
        assertEquals(listOf("玩把真的", name), listOf(vb.tvRight.text.toString(), vb.tvName.text.toString()))
        assertEquals(View.GONE, vb.tvLeft.visibility)
    }

    @Test
    fun levelRowOpensThePrizeListAndADollItsDetail() {
        click(row(b.rvList, 0))
        val list = shown<ShopBagListDialog>()!!
        // The first level lists six prizes with three icons, and the first doll's detail has three
        // rows.
        assertEquals(6, list.viewBinding.rvList.adapter!!.itemCount)
        assertEquals(3, list.viewBinding.rvIcon.adapter!!.itemCount)
        click(row(list.viewBinding.rvList, 0))
        val detail = shown<ShopBagListDetailDialog>(list.childFragmentManager)!!
        assertEquals(3, detail.viewBinding.rvList.adapter!!.itemCount)
    }

    @Test
    fun recordsShowAllThenOneLevel() {
        click(b.ivRecord)
        checkRecords()
    }

    @Test
    fun recreatedRecordsKeepTheirBagAndLevels() {
        click(b.ivRecord)
        // Waits for the four tabs so the records have loaded before the activity is rebuilt.
        waitFor { shown<ShopBagRecordDialog>()!!.viewBinding.vp.adapter!!.count == 4 }
        recreate()
        checkRecords()
    }

    /** All records on the first tab, then the third tab's level alone. */
    private fun checkRecords() {
        val vp = shown<ShopBagRecordDialog>()!!.viewBinding.vp
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>"; the
        // dialog is looked up on each call because recreation replaces it.
        val tab = { i: Int -> shown<ShopBagRecordDialog>()!!.childFragmentManager.findFragmentByTag("android:switcher:${vp.id}:$i")?.view }
        waitFor { vp.adapter!!.count == 4 }
        waitFor { tab(0)?.findViewById<RecyclerView>(R.id.a8b)?.adapter?.itemCount == 3 }
        // Setting the item makes the pager build the third tab, which lists only one level's two
        // records.
        vp.currentItem = 2
        waitFor { tab(2)?.findViewById<RecyclerView>(R.id.a8b)?.adapter?.itemCount == 2 }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals("蓝色海豚", tab(2)!!.findViewById<TextView>(R.id.aj2).text.toString())
    }

    @Test
    fun ruleButtonShowsTheServersRule() {
        click(b.ivRule)
        assertEquals("福袋规则", shown<CommonRuleDialog>()!!.viewBinding.tvTitle.text.toString())
    }

    @Test
    fun collectAndBagOpenTheirScreens() {
        click(b.ivCollect)
        assertEquals(DollsCollectionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        click(b.ivBag)
        assertEquals(MyDollActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun tickerRefilledWhilePlayingShowsOneRecordEveryTwoSeconds() {
        stillBars()
        val ticker = shown<ShopBagCatchLayoutFragment>()!!
        // Makes one record per character, so "甲乙丙" gives three nicknames.
        val records = { nicks: String -> nicks.map { FloatingGameRecordDtoVo().apply { nick = "$it" } } }
        ticker.fillDataAndPlay(records("甲乙丙"))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Refilled one second into play.
        ticker.fillDataAndPlay(records("子丑寅"))
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS)
        // At 2.9 s after the first fill, one bar still shows 甲 while the other shows 子 from the
        // refill.
        assertEquals(setOf("恭喜甲****抽中", "恭喜子****抽中"), setOf(nick(R.id.f1), nick(R.id.f2)))
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        // At 3.1 s the next record has replaced 甲, two seconds after 子 came in.
        assertEquals(setOf("恭喜子****抽中", "恭喜丑****抽中"), setOf(nick(R.id.f1), nick(R.id.f2)))
    }

    @Test
    fun winnersTickerShowsTheLatestRecords() {
        waitFor { nick(R.id.f1) == "恭喜玩****抽中" }
        // Two seconds later the second bar also shows a 玩 record.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals("恭喜玩****抽中", nick(R.id.f2))
    }
}
