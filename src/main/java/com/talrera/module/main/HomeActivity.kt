/*
 * Signs in when App.myAccount is null and starts the IM client, both before the base activity's
 * onCreate runs. It then shows one of two tab fragments in a single container. A stored counter
 * above zero shows the dot.
 */
package com.talrera.module.main

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.talrera.compose.im.IMClient
import com.talrera.module.app.App
import com.talrera.module.base.BaseActivity
import com.talrera.module.myinfo.MyInfoV2Fragment
import com.tencent.mmkv.MMKV
import com.wawa.fighting.R
import standin.SignIn

/** The launcher: signs in, then shows the LeYuan and mine tabs. */
class HomeActivity : BaseActivity<Any, Any>() {
    private val tabs by lazy {
        arrayOf<TextView>(findViewById(R.id.home_tab_leyuan), findViewById(R.id.home_tab_mine))
    }

    override fun getContentView() = R.layout.activity_home

    override fun onCreate(savedInstanceState: Bundle?) {
        if (App.myAccount == null) {
            SignIn.signIn()
        }
        // The client is started only when it is not connected, so recreating the activity does not
        // start it a second time.
        if (!IMClient.getIns().isIMConnected) {
            IMClient.getIns().start(App.myAccount.data.sessionId)
        }
        super.onCreate(savedInstanceState)
    }

    override fun initData() {
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { select(index) } }
        showControllableDot(MMKV.defaultMMKV().decodeInt("kefu_m_c30", 0) > 0)
        select(0)
    }

    /**
     * Fragments are found by the tag "tab" plus the index, so each is created once. Index 0 is
     * LeYuanFragment and 1 is MyInfoV2Fragment. For example, a first select(1) detaches tab0 and
     * adds tab1; a later select(0) reattaches tab0.
     */
    fun select(index: Int) {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        for (i in tabs.indices) {
            val fragment = fm.findFragmentByTag("tab$i")
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.home_content, newTab(i), "tab$i")
                } else {
                    transaction.attach(fragment)
                }
            } else if (fragment != null) {
                transaction.detach(fragment)
            }
            tabs[i].setTextColor(if (i == index) Color.parseColor("#FF4081") else Color.parseColor("#666666"))
        }
        // commitNow applies the changes at once, so the next select call finds the fragments this
        // one added.
        transaction.commitNow()
    }

    private fun newTab(index: Int): Fragment = if (index == 0) LeYuanFragment() else MyInfoV2Fragment()

    /** The dot on the mine tab. */
    fun showControllableDot(show: Boolean) {
        findViewById<View>(R.id.home_dot).visibility = if (show) View.VISIBLE else View.GONE
    }
}
