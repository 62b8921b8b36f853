package com.talrera.module.shop

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.talrera.Calls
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import standin.PaidChannel
import standin.StandInServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ShopBagActivityTest {
    private lateinit var server: StandInServer
    private lateinit var host: Activity
    private lateinit var activity: ShopBagActivity
    private val b get() = activity.viewBinding!!
    private val bag get() = server.state.getAsJsonArray("luckyBags")[0].asJsonObject

    @Before
    fun setUp() {
        server = StandInServer.start(AppConfig.BASE_URL)
        server.reset()
        App.myAccount = Account().apply {
            data = Account.UserData().apply { userId = "10001"; sessionId = "s-10001" }
        }
        host = Robolectric.buildActivity(Activity::class.java).setup().get()
        APPUtils.dealUrl(host, "app://jumpLuckBag?rename=bag1")
        activity = Robolectric.buildActivity(ShopBagActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The shop's three requests run one after another: the winners ticker answers last.
        waitFor { b.ctvThree.rightText == "88" && nick(R.id.f1).isNotEmpty() }
    }

    @After
    fun tearDown() {
        PaidChannel.answerPaid(false)
        Calls.awaitCalls()
    }

    private fun nick(id: Int) = (activity.findViewById<CatchLayout>(id).getChildAt(1) as TextView).text.toString()

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 250) {
            if (done()) break
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
        assertTrue(done())
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    private fun click(view: View) {
        view.performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
    }

    private inline fun <reified T : Fragment> shown(fm: FragmentManager = activity.supportFragmentManager): T? =
        fm.fragments.filterIsInstance<T>().lastOrNull()

    private fun row(rv: RecyclerView, position: Int) = rv.findViewHolderForAdapterPosition(position)!!.itemView

    private fun levels(vararg probity: String) =
        bag.getAsJsonArray("levels").forEachIndexed { i, level -> level.asJsonObject.addProperty("levelProbity", probity[i]) }

    /** Opens the pay dialog from a buy button, waits for its coupon, ticks the agreement and pays. */
    private fun pay(button: View, sum: String): ShopPayDialog {
        click(button)
        val dialog = shown<ShopPayDialog>()!!
        waitFor { dialog.getViewBinding().ctvSum.rightText == sum }
        click(dialog.getViewBinding().llXz)
        click(dialog.getViewBinding().stButton)
        return dialog
    }

    private fun paidResult(button: View, sum: String): ShopBagResultDialog {
        PaidChannel.answerPaid(true)
        pay(button, sum)
        waitFor { shown<ShopPayResultDialog>() != null }
        assertEquals("支付成功", shown<ShopPayResultDialog>()!!.viewBinding.tvResult.text.toString())
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        waitFor { shown<ShopBagResultDialog>() != null }
        return shown<ShopBagResultDialog>()!!
    }

    @Test
    fun linkOpensTheShopFilledFromTheServer() {
        assertEquals(2, b.vp.adapter!!.count)
        assertEquals("金色大熊", b.vp.findViewById<TextView>(R.id.am8).text.toString())
        assertEquals("1/2", b.vp.findViewById<TextView>(R.id.an1).text.toString())
        assertEquals(3, b.rvList.adapter!!.itemCount)
        assertEquals("9.9", b.ctvOne.rightText)
        assertEquals("45", b.ctvTwo.rightText)
    }

    @Test
    fun arrowsPageThroughTheDollsAndStopAtTheEnds() {
        click(b.ivLeft)
        assertEquals(0, b.vp.currentItem)
        click(b.ivRight)
        click(b.ivRight)
        assertEquals(1, b.vp.currentItem)
    }

    @Test
    fun modeSwitchesToFiveTenAndHundredDraws() {
        click(b.ivMode)
        assertEquals(listOf("45", "88", "800"), listOf(b.ctvOne.rightText, b.ctvTwo.rightText, b.ctvThree.rightText))
    }

    @Test
    fun buyingNeedsTheAgreementAndEndsUnpaid() {
        click(b.ivBuyTwo)
        val dialog = shown<ShopPayDialog>()!!
        val vb = dialog.getViewBinding()
        waitFor { vb.ctvSum.rightText == "40" }
        assertEquals("满40减5元", vb.tvCostPrice.text.toString())
        click(vb.stButton)
        assertEquals("请先阅读并勾选同意买家须知！", ShadowToast.getTextOfLatestToast())
        click(vb.llXz)
        click(vb.stButton)
        waitFor { ShadowToast.getTextOfLatestToast() == "支付未完成" }
        val order = server.state.getAsJsonArray("orders")[0].asJsonObject
        assertEquals(listOf("5", "40", "12", "false"), listOf("buyNum", "rmb", "couponRecordId", "paid").map { order[it].asString })
        EventBus.getDefault().post(MsgEvent.obtain(2055, "o1"))
        waitFor { ShadowToast.getTextOfLatestToast() == "订单未支付" }
        assertTrue(shown<ShopBagResultDialog>() == null)
    }

    @Test
    fun droppingTheCouponPaysTheFullPrice() {
        click(b.ivBuyOne)
        val pay = shown<ShopPayDialog>()!!
        waitFor { pay.getViewBinding().ctvSum.rightText == "8.9" }
        click(pay.getViewBinding().tvCoupon)
        val coupons = shown<ShopCouponDialog>(pay.childFragmentManager)!!
        assertEquals(1, coupons.viewBinding.rvList.adapter!!.itemCount)
        click(row(coupons.viewBinding.rvList, 0))
        coupons.dismissAllowingStateLoss()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals("不使用优惠券", pay.getViewBinding().tvCostPrice.text.toString())
        assertEquals("9.9", pay.getViewBinding().ctvSum.rightText)
    }

    @Test
    fun paidOrderOpensTheBagAndShowsThePrize() {
        val result = paidResult(b.ivBuyOne, "8.9")
        val won = server.state.getAsJsonArray("orders")[0].asJsonObject["result"].asJsonObject["luckyBagResultInfoVos"].asJsonArray
        assertEquals(1, won.size())
        assertEquals(won[0].asJsonObject["dollName"].asString, result.viewBinding.tvName.text.toString())
        assertTrue(server.state.getAsJsonArray("coupons")[0].asJsonObject["used"].asBoolean)
    }

    @Test
    fun convertingSelectedPrizesAddsPointsAndReloadsTheShop() {
        levels("0", "100", "0")
        click(b.ivMode)
        val result = paidResult(b.ivBuyThree, "790")
        assertEquals(2, result.viewBinding.rvList.adapter!!.itemCount)
        click(result.viewBinding.ivSelect)
        val points = server.state.getAsJsonArray("prizes").sumOf { it.asJsonObject["score"].asInt }
        assertEquals("兑换 $points 积分", result.viewBinding.tvLeft.text.toString())
        bag.getAsJsonArray("discounts")[0].asJsonObject.addProperty("discountPrice", "40.00")
        click(result.viewBinding.tvLeft)
        waitFor { ShadowToast.getTextOfLatestToast() == "兑换成功" }
        assertEquals(points, server.state.getAsJsonObject("user")["score"].asInt)
        assertTrue(server.state.getAsJsonArray("prizes").all { it.asJsonObject["converted"].asBoolean })
        waitFor { b.ctvOne.rightText == "40" }
    }

    @Test
    fun trialShowsAFirstLevelDollWithoutConverting() {
        click(b.ivShiwan)
        val vb = shown<ShopBagResultDialog>()!!.viewBinding
        assertEquals("玩把真的", vb.tvRight.text.toString())
        assertEquals(View.GONE, vb.tvLeft.visibility)
        waitFor { vb.clBase.alpha == 1f && vb.tvRight.isEnabled }
        assertTrue(vb.tvName.text.toString() in listOf("金色大熊", "银色大熊"))
    }

    @Test
    fun levelRowOpensThePrizeListAndADollItsDetail() {
        click(row(b.rvList, 0))
        val list = shown<ShopBagListDialog>()!!
        assertEquals(6, list.viewBinding.rvList.adapter!!.itemCount)
        assertEquals(3, list.viewBinding.rvIcon.adapter!!.itemCount)
        click(row(list.viewBinding.rvList, 0))
        val detail = shown<ShopBagListDetailDialog>(list.childFragmentManager)!!
        assertEquals(3, detail.viewBinding.rvList.adapter!!.itemCount)
    }

    @Test
    fun recordsShowAllThenOneLevel() {
        click(b.ivRecord)
        val vp = shown<ShopBagRecordDialog>()!!.viewBinding.vp
        waitFor { vp.adapter!!.count == 4 }
        waitFor { (vp.findViewById<RecyclerView>(R.id.a8b)?.adapter?.itemCount ?: 0) == 3 }
        vp.currentItem = 2
        val tab = { shown<ShopBagRecordDialog>()!!.childFragmentManager.findFragmentByTag("android:switcher:${vp.id}:2") }
        waitFor { tab()?.view?.findViewById<RecyclerView>(R.id.a8b)?.adapter?.itemCount == 2 }
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals("蓝色海豚", tab()!!.requireView().findViewById<TextView>(R.id.aj2).text.toString())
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
    fun winnersTickerShowsTheLatestRecords() {
        waitFor { nick(R.id.f1) == "恭喜玩****抽中" }
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals("恭喜玩****抽中", nick(R.id.f2))
    }
}
