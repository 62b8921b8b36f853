/*
 * Robolectric tests of HomeActivity against a freshly reset StandInServer, with the cached account
 * cleared so that startup must sign in again. The first test checks the signed-in account, a dot
 * driven by a flag stored in MMKV, and the fragment under tag tab0. The second finds the three
 * indicator titles of that fragment, clicks the last one and checks the pager page and the tab
 * image.
 */
package com.talrera.module.main

import android.view.View
import android.view.ViewGroup
import com.talrera.Calls
import com.talrera.module.app.App
import com.talrera.module.app.AppConfig
import com.talrera.view.ImageIndicatorView
import com.tencent.mmkv.MMKV
import com.wawa.fighting.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @Before
    fun setUp() {
        StandInServer.start(AppConfig.BASE_URL).reset()
        App.myAccount = null
    }

    @After
    fun awaitCalls() = Calls.awaitCalls()

    @Test
    fun launcherSignsInAndShowsTheMineDotFromStorage() {
        // Stored before the activity is built, so its setup already reads the flag.
        MMKV.defaultMMKV().encode("kefu_m_c30", 1)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        assertEquals("10001", App.myAccount.data.userId)
        assertEquals("500", App.myAccount.data.amount)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.home_dot).visibility)
        // Kotlin's assert only checks when the JVM runs with assertions enabled, unlike
        // assertEquals.
        assert(home.supportFragmentManager.findFragmentByTag("tab0") is LeYuanFragment)
    }

    @Test
    fun leYuanTitleClickMovesThePagerAndTheTabImage() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val binding = (home.supportFragmentManager.findFragmentByTag("tab0") as LeYuanFragment).viewBinding!!
        val titles = ArrayList<View>()
        binding.indicator.findViewsWithType(ImageIndicatorView::class.java, titles)
        assertEquals(3, titles.size)

        titles[2].performClick()
        // 100 ms of looper time lets the pager move and the tab image update before the asserts.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)

        assertEquals(2, binding.vp.currentItem)
        // The shadow tells which resource the current drawable was created from.
        assertEquals(R.drawable.rn, shadowOf(binding.ivTab.drawable).createdFromResId)
    }

    /**
     * Depth-first walk that adds this view and every descendant that is an instance of type, in
     * child order.
     */
    private fun <T : View> View.findViewsWithType(type: Class<T>, out: MutableList<View>) {
        if (type.isInstance(this)) out.add(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findViewsWithType(type, out)
    }
}
