/*
 * Runs the launcher against a CatalogueServer that this class starts before its tests and stops
 * after them. The test checks that the launcher opens MainActivity, that Home lists ringtones, and
 * that each of the other three tabs moves the pager to its page. The server's base URL reaches the
 * app through a system property set before any activity is built. waitFor runs due main-looper
 * tasks and sleeps in real time until a condition holds. Each screen is drawn into a bitmap and
 * written as a PNG.
 */
package com.welmevan.funny.collections.ui.splash

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.Settings
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.binding.HomeBinding
import com.welmevan.funny.collections.MainApplication
import com.welmevan.funny.collections.R
import com.welmevan.funny.collections.stub.CatalogueServer
import com.welmevan.funny.collections.ui.main.MainActivity
import home.HomeFragment
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The start as a user sees it, on the catalogue stand-in server's data: the launcher loads the
 * config and opens the main screen, whose Home tab lists the server's ringtones. The host's part
 * (the server and the setting that points the app at it) is done here; TestMainApplication starts WorkManager.
 * Each screen it shows is saved under target/screens/ (the README's start command runs this class).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    companion object {
        private lateinit var server: CatalogueServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = CatalogueServer.start(0)
            // The property must be set before the launcher is built, since the app reads its base
            // URL from it.
            System.setProperty("catalogue.baseUrl", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        // A wait fails after 20 s, a shorter limit than the hosts' 60 s.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // This runs only tasks already due, without moving the app's clock. The sleep gives
            // background work such as network calls real time to finish.
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        // Each side is at least 1 px, because createBitmap throws on a zero width or height, as a
        // decor view that is not yet laid out would have.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        // PNG is lossless, so the quality argument has no effect.
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun launcherReachesMainScreenWithHomeRingtones() {
        val app = RuntimeEnvironment.getApplication()
        // The check uses is, so it passes for any subclass of MainApplication.
        assertTrue(app is MainApplication)
        // A device has an ANDROID_ID; Robolectric's starts without one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f1d0c3a9b2e4d67")

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        screenshot(splash, "splash")
        var next: android.content.Intent? = null
        // Reading the started intent takes it off the queue, so it is kept in next for the
        // assertion and for building the main screen.
        waitFor("the main screen to open") { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // These are lambdas so that each poll looks the fragment and its list up afresh, since
        // both appear only after setup.
        val home = { main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull() }
        val list = { home()?.view?.let { DataBindingUtil.getBinding<HomeBinding>(it)?.listView } }
        waitFor("Home to list the server's ringtones") { (list()?.adapter?.itemCount ?: 0) > 0 }
        screenshot(main, "tab0_home")
        val tabs = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        val pager = main.findViewById<ViewPager2>(R.id.viewPager)!!
        // withIndex counts from 0 at Collection, so each tab's expected page is index + 1.
        for ((index, tab) in listOf(R.id.tab_collection, R.id.tab_search, R.id.tab_profile).withIndex()) {
            tabs.selectedItemId = tab
            // Idling lets the tab selection's page change run before the pager is read.
            ShadowLooper.idleMainLooper()
            assertEquals(index + 1, pager.currentItem)
            screenshot(main, "tab${index + 1}")
        }
    }
}
