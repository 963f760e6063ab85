package com.welmevan.funny.collections.ui.splash

import android.provider.Settings
import androidx.databinding.DataBindingUtil
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import app.binding.HomeBinding
import com.welmevan.funny.collections.stub.CatalogueServer
import com.welmevan.funny.collections.ui.main.MainActivity
import home.HomeFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The host's part for tests that run the app from the launcher (as StartTest does): one catalogue
 * stand-in server for the whole run, WorkManager's start-up and the device's ANDROID_ID.
 */
object AppHost {
    val server: CatalogueServer by lazy {
        CatalogueServer.start(0).also { System.setProperty("catalogue.baseUrl", it.baseUrl()) }
    }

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
        // Other test classes may have pointed the app at a server of their own meanwhile.
        System.setProperty("catalogue.baseUrl", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().build())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f1d0c3a9b2e4d67")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: android.content.Intent? = null
        waitFor("the main screen to open") { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        waitFor("Home to list the server's ringtones") {
            (home(main)?.view?.let { DataBindingUtil.getBinding<HomeBinding>(it) }?.listView?.adapter?.itemCount ?: 0) > 0
        }
        return main
    }

    fun home(main: MainActivity): HomeFragment? =
        main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
}
