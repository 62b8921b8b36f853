/*
 * Robolectric tests of dialogs and one adapter, each shown directly on a bare AppCompatActivity
 * with no app screen opening them. show adds a DialogFragment and runs the looper. recreated shows
 * a dialog under tag d on its own host, recreates that host and returns the instance the fragment
 * manager restored, so whatever the dialog was opened with must survive. Checks cover text from
 * the factory methods, closing on a button or an EventBus event, WebView content, the rows
 * BackGiftAdapter fills, and the privacy dialog's link spans and buttons.
 */
package com.talrera.module.main

import android.text.Spanned
import android.text.TextPaint
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talrera.bean.RegisterPackage
import com.talrera.compose.bean.MsgEvent
import com.talrera.module.invitationcode.ShareTipsDialog
import com.talrera.view.dialog.handledialog.AlipayTipsDialog
import com.wawa.fighting.R
import com.zalnelin.quzhua.dialog.PrivacyDialog
import de.greenrobot.event.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NoCallerDialogsTest {
    /**
     * A property initializer, so each test instance gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun show(dialog: DialogFragment) {
        dialog.show(activity.supportFragmentManager, null)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun permissionFloatDialogShowsItsTextAndClosesOn2060() {
        val dialog = PermissionFloatDialog.newInstance("tips")
        show(dialog)
        assertEquals("tips", dialog.viewBinding.stTips.text.toString())
        // Event 2055 must leave the dialog showing; only 2060 closes it, after which it is no
        // longer added.
        EventBus.getDefault().post(MsgEvent.obtain(2055))
        ShadowLooper.idleMainLooper()
        assertTrue(dialog.dialog!!.isShowing)
        EventBus.getDefault().post(MsgEvent.obtain(2060))
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isAdded)
    }

    @Test
    fun shareTipsDialogNamesShareOrUploadAndItsButtonCloses() {
        val share = ShareTipsDialog.newInstance(0)
        show(share)
        assertTrue(share.viewBinding.tvXieyi.text.startsWith("分享"))
        share.viewBinding.btnOk.performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(share.isAdded)
        val upload = ShareTipsDialog.newInstance(1)
        show(upload)
        assertTrue(upload.viewBinding.tvXieyi.text.startsWith("上传"))
    }

    /** Shows the dialog, then lets the system recreate its host, as on a rotation; returns the restored dialog. */
    private fun <T : DialogFragment> recreated(dialog: T): T {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        dialog.show(host.get().supportFragmentManager, "d")
        ShadowLooper.idleMainLooper()
        host.recreate()
        ShadowLooper.idleMainLooper()
        @Suppress("UNCHECKED_CAST")
        return host.get().supportFragmentManager.findFragmentByTag("d") as T
    }

    @Test
    fun dialogsRecreatedByTheSystemKeepWhatTheyWereOpenedWith() {
        assertEquals("tips", recreated(PermissionFloatDialog.newInstance("tips")).viewBinding.stTips.text.toString())
        assertTrue(recreated(ShareTipsDialog.newInstance(1)).viewBinding.tvXieyi.text.startsWith("上传"))
        val rule = recreated(CommonRuleDialog.newInstance("规则", "<p>满100</p>"))
        assertEquals("规则", rule.viewBinding.tvTitle.text.toString())
        // The shadow keeps the data last passed to loadDataWithBaseURL, so the HTML is compared
        // exactly as given.
        assertEquals("<p>满100</p>", shadowOf(rule.viewBinding.webContent).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun commonRuleDialogLoadsItsHtmlAsWritten() {
        val rule = CommonRuleDialog.newInstance("规则", "<p>满100%减10，每人限#1次</p>")
        show(rule)
        // The % and # in the HTML must reach the WebView unchanged.
        assertEquals("<p>满100%减10，每人限#1次</p>", shadowOf(rule.viewBinding.webContent).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun alipayTipsDialogShowsItsTextScrollable() {
        val dialog = AlipayTipsDialog.newInstance("line\n".repeat(50))
        show(dialog)
        assertEquals("line\n".repeat(50), dialog.viewBinding.tvContent.text.toString())
        assertTrue(dialog.viewBinding.tvContent.movementMethod is ScrollingMovementMethod)
    }

    @Test
    fun alipayTipsDialogKeepsItsTextWhenRecreated() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        AlipayTipsDialog.newInstance("tips").show(controller.get().supportFragmentManager, null)
        ShadowLooper.idleMainLooper()
        // single throws unless exactly one AlipayTipsDialog exists after recreation, so no second
        // copy may sit beside the restored one.
        val restored = controller.recreate().get().supportFragmentManager.fragments.filterIsInstance<AlipayTipsDialog>().single()
        ShadowLooper.idleMainLooper()
        assertEquals("tips", restored.viewBinding.tvContent.text.toString())
    }

    @Test
    @Config(qualifiers = "h1000dp")
    fun backGiftAdapterFillsEachRewardTypesRow() {
        val rv = RecyclerView(activity)
        activity.setContentView(rv)
        rv.layoutManager = LinearLayoutManager(activity)
        val adapter = BackGiftAdapter(activity)
        rv.adapter = adapter
        // For t = 0..4, num = 10t + 5 and count = t % 2 + 1. Type 1 gets num 15 and count 2, which
        // shows as 15 and x2; types 0, 2 and 4 get count 1 and no x part.
        adapter.setNewData((0..4).map { t ->
            RegisterPackage.RewardInfo().apply { type = t; num = 10 * t + 5; count = t % 2 + 1; useCondition = "c$t" }
        })
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val rows = (0..4).map { i ->
            val row = rv.findViewHolderForAdapterPosition(i)!!.itemView
            // Only the visible views among the five ids join the row text, so hidden fields drop
            // out of the expected strings.
            listOf(R.id.ag6, R.id.ahx, R.id.ahy, R.id.ab1, R.id.aho).map { row.findViewById<TextView>(it) }
                .filter { it.visibility == View.VISIBLE }.joinToString(" ") { it.text }
        }
        assertEquals(listOf("5 乐币 c0", "15 乐币卡 x2 c1", "充值加成券 c2", "包邮券 x2 c3", "畅玩卡 c4"), rows)
    }

    @Test
    fun privacyDialogLinksOpenTheirPagesAndButtonsCallTheirListeners() {
        val calls = mutableListOf<String>()
        val dialog = PrivacyDialog.newInstance().setOnAgreeListener { calls += "agree" }
            .setOnDisagreeListener { calls += "disagree" }
        show(dialog)
        val tv = dialog.viewBinding.tvContent
        val text = tv.text as Spanned
        // For each clickable span, the draw state goes into a fresh TextPaint, the span is
        // clicked, and the started WebViewActivity is built to read its title and loaded URL.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).map { span ->
            val paint = TextPaint().also { span.updateDrawState(it) }
            span.onClick(tv)
            // nextStartedActivity removes the intent it returns, so each span reads the launch
            // caused by its own click.
            val web = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
            val url = shadowOf(web.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView).lastLoadedUrl
            "${text.subSequence(text.getSpanStart(span), text.getSpanEnd(span))} ${web.supportActionBar!!.title} " +
                "${url.substringAfter("os=all&")} ${Integer.toHexString(paint.color)} ${paint.isUnderlineText}"
        }
        assertEquals(listOf("《用户协议》 用户协议 type=0&hidehead=0 ff346eff false",
            "《隐私政策》 隐私政策 type=1&hidehead=0 ff346eff false"), links)
        dialog.viewBinding.btnDisagree.performClick()
        // The second dialog sets only an agree listener, so the calls must run disagree, then
        // agree.
        val second = PrivacyDialog.newInstance().setOnAgreeListener { calls += "agree" }
        show(second)
        second.viewBinding.btnAgree.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("disagree", "agree"), calls)
        // Both dialogs must have left the fragment manager once the looper has run.
        assertFalse(dialog.isAdded || second.isAdded)
    }
}
