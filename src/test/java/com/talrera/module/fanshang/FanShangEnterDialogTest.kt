/*
 * Robolectric tests of the prize pool dialog and fragment for doll d21, hosted by a bare
 * AppCompatActivity. reset resets StandInServer, signs in and sets the host up, and close destroys
 * the host and waits for calls. shown polls with the waitFor imported from
 * com.talrera.module.shop.fanshang until a fragment of the requested type has a view. One test
 * recreates the host and checks that both restored fragments still load their room's prize counts;
 * the other plays again from a result dialog and expects the live room to start.
 */
package com.talrera.module.fanshang

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.talrera.Calls
import com.talrera.bean.others.EnterRoomInfo
import com.talrera.module.app.AppConfig
import com.talrera.module.shop.fanshang.waitFor
import com.talrera.module.wawajiLive.SuccessFailNewDialog
import com.talrera.module.wawajiLive.WaWaLiveRoomActivity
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
import standin.SignIn
import standin.StandInServer

/** The prize pool of a room (doll d21) and its draw, hosted by a plain screen. */
@RunWith(RobolectricTestRunner::class)
class FanShangEnterDialogTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own host controller and its
     * own start call.
     */
    private val server = StandInServer.start(AppConfig.BASE_URL)
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java)

    @Before
    fun reset() {
        server.reset()
        SignIn.signIn()
        host.setup()
    }

    @After
    fun close() {
        host.pause().stop().destroy()
        Calls.awaitCalls()
    }

    private fun room() = EnterRoomInfo.RoomInfo().apply {
        dollId = "d21"
        // The 30 in the text expected from agl matches this totalTradingValue.
        totalTradingValue = 30
    }

    /**
     * reified F lets both the is check and filterIsInstance use the type at run time; the first
     * fragment of that type with a view is returned.
     */
    private inline fun <reified F : Fragment> shown(): F {
        waitFor { host.get().supportFragmentManager.fragments.any { it is F && it.view != null } }
        return host.get().supportFragmentManager.fragments.filterIsInstance<F>().first { it.view != null }
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    @Test
    fun theDrawAndThePoolTabKeepTheirRoomWhenTheSystemRecreatesThem() {
        FanShangEnterDialog.newInstance(room()).showAllowingLoss(host.get().supportFragmentManager, null)
        host.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ShangChiFragment.newInstance(room())).commitNow()
        ShadowLooper.idleMainLooper()
        // recreate destroys and rebuilds the host, so both fragments come back through the
        // fragment manager and must still know their room.
        host.recreate()
        val draw = shown<FanShangEnterDialog>()
        val pool = shown<ShangChiFragment>()
        waitFor { draw.text(R.id.ahx) == "赏品数量【剩余4/总数10】" && pool.text(R.id.ahx) == "赏品数量【剩余4/总数10】" }
        assertEquals("连续30次未抓中，下次必中", pool.text(R.id.agl))
        // one list of prizes each: the one the system restored
        assertEquals(1, draw.childFragmentManager.fragments.size)
        assertEquals(1, pool.childFragmentManager.fragments.size)
    }

    @Test
    fun playingAgainAfterADrawShownOnTheScreenStartsTheRoom() {
        val rooms = server.state.getAsJsonArray("rooms").map { it as JsonObject }
        // Adds the key 10001 with value 1 to the draws of room d21 before the dialog opens.
        rooms.first { it.get("dollId").asString == "d21" }.getAsJsonObject("draws").addProperty("10001", 1)
        val draw = FanShangEnterDialog.newInstance(room())
        draw.outResult = true
        draw.showAllowingLoss(host.get().supportFragmentManager, null)
        ShadowLooper.idleMainLooper()
        draw.requireView().findViewById<View>(R.id.aao).performClick()
        shown<SuccessFailNewDialog>().requireView().findViewById<View>(R.id.a36).performClick()
        // the click guard of the result dialog opens again
        ShadowLooper.idleMainLooper()
        // The next activity is read from the host's shadow, since that host holds both dialogs.
        assertEquals(WaWaLiveRoomActivity::class.java.name, shadowOf(host.get()).nextStartedActivity.component!!.className)
    }
}
