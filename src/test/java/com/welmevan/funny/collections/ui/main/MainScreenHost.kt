package com.welmevan.funny.collections.ui.main

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import com.welmevan.funny.collections.stub.CatalogueServer
import com.welmevan.funny.collections.ui.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The host's part of a run from the launcher (as in StartTest): the catalogue stand-in server, the
 * setting that points the app at it, the device's ANDROID_ID and network (TestMainApplication starts WorkManager); then the
 * launcher (SplashActivity) is followed to the main screen.
 */
object MainScreenHost {
    val server: CatalogueServer by lazy {
        CatalogueServer.start(0).also { System.setProperty("catalogue.baseUrl", it.baseUrl()) }
    }

    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // the app's clock moves on too, so its delays and click throttles pass
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /** The last launched main screen's controller: recreate() turns the device. */
    lateinit var controller: org.robolectric.android.controller.ActivityController<MainActivity>

    /** Runs the launcher, the app pointed at [to] (the shared server), and returns the main screen it opens. */
    fun launch(to: CatalogueServer = server): MainActivity {
        // Other test classes may have pointed the app at a server of their own meanwhile.
        System.setProperty("catalogue.baseUrl", to.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f1d0c3a9b2e4d67")
        // The device is online (Robolectric's network starts without the internet capability).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: android.content.Intent? = null
        waitFor("the main screen to open") { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        controller = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        val main = controller.get()
        // a second passes before the user's first tap (the app ignores taps within 500 ms)
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        return main
    }

    /** Opens tab [index] of the main screen (0 Home, 1 Collection, 2 Search, 3 Profile). */
    fun selectTab(main: MainActivity, index: Int) {
        main.findViewById<androidx.viewpager2.widget.ViewPager2>(com.welmevan.funny.collections.R.id.viewPager)!!
            .setCurrentItem(index, false)
        ShadowLooper.idleMainLooper()
    }

    /** The views of type T in [root]'s tree, in layout order. */
    inline fun <reified T : android.view.View> viewsOf(root: android.view.View): List<T> = viewsOf(root, T::class.java)

    fun <T : android.view.View> viewsOf(root: android.view.View, type: Class<T>): List<T> =
        if (type.isInstance(root)) listOf(type.cast(root)!!)
        else if (root is android.view.ViewGroup) (0 until root.childCount).flatMap { viewsOf(root.getChildAt(it), type) }
        else emptyList()
}
