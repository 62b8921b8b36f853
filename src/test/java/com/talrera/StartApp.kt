/*
 * Boots the real application inside Robolectric, with native graphics on a 360 by 720 dp xhdpi
 * screen, and saves PNG snapshots. The home screen is shot once startup settles and again after
 * the mine tab is clicked. Last, any DialogFragment found among the child fragments of the
 * activity's top-level fragments is shot from its own window, and each file path is printed.
 */
package com.talrera

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.talrera.module.app.AppConfig
import com.wawa.fighting.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

/** Starts the app: the stand-in server, then the launcher activity; writes each screen to target/screens/. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartApp {
    private val dir = File("target/screens").apply { mkdirs() }

    @Test
    fun start() {
        StandInServer.start(AppConfig.BASE_URL)
        val context = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // The class comes from the package manager's launcher match, so the test follows whatever
        // the manifest declares; !! fails the test if nothing resolves.
        val launcher = context.packageManager.resolveActivity(launch, 0)!!.activityInfo.name
        // asSubclass fails unless the launcher extends FragmentActivity, which the
        // supportFragmentManager lookup below needs.
        val home = Robolectric.buildActivity(Class.forName(launcher).asSubclass(FragmentActivity::class.java), launch).setup().get()
        settle()
        shoot(home.window.decorView, "home-leyuan")
        home.findViewById<View>(R.id.home_tab_mine).performClick()
        settle()
        shoot(home.window.decorView, "home-mine")
        // Only one level of child fragments is searched; the !! calls fail if a dialog has no
        // dialog or window.
        home.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>()
            .forEach { shoot(it.dialog!!.window!!.decorView, "home-mine-" + it.javaClass.simpleName) }
    }

    private fun settle() {
        // Forty rounds give about 1 s of wall time (40 × 25 ms) for answers coming from other
        // threads, and 4 s of looper time (40 × 100 ms) for the work they post.
        repeat(40) {
            Thread.sleep(25)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    private fun shoot(view: View, name: String) {
        // The view must already be laid out: a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        FileOutputStream(File(dir, "$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: " + File(dir, "$name.png").absolutePath)
    }
}
