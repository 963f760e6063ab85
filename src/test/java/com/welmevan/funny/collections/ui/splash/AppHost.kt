package com.welmevan.funny.collections.ui.splash

import androidx.databinding.DataBindingUtil
import app.binding.HomeBinding
import com.welmevan.funny.collections.stub.CatalogueServer
import com.welmevan.funny.collections.ui.main.MainActivity
import com.welmevan.funny.collections.ui.main.MainScreenHost
import home.HomeFragment
import org.robolectric.shadows.ShadowLooper

/**
 * For tests that run the app from the launcher and then wait without moving the app's clock:
 * MainScreenHost's launch (its one stand-in server, the setting, the device's ANDROID_ID and
 * network), then Home's list.
 */
object AppHost {
    val server: CatalogueServer get() = MainScreenHost.server

    fun waitFor(what: String, condition: () -> Boolean) {
        // A launch takes up to about 20 s here (splash and config), longer on a busy machine.
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** Starts the launcher and follows it to the main screen, waiting for Home's list. */
    fun launchToHome(): MainActivity {
        val main = MainScreenHost.launch()
        waitFor("Home to list the server's ringtones") {
            (home(main)?.view?.let { DataBindingUtil.getBinding<HomeBinding>(it) }?.listView?.adapter?.itemCount ?: 0) > 0
        }
        return main
    }

    fun home(main: MainActivity): HomeFragment? =
        main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
}
