package com.welmevan.funny.collections.ui.detail

import android.content.Intent
import android.media.MediaPlayer
import android.provider.MediaStore
import android.provider.Settings
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.testing.WorkManagerTestInitHelper
import app.binding.BaseDetailBinding
import app.binding.BaseListItemBinding
import app.binding.HomeBinding
import com.welmevan.funny.collections.data.db.entity.Ringtone
import com.welmevan.funny.collections.ui.main.MediaStoreProvider
import java.io.File
import com.welmevan.funny.collections.MainApplication
import com.welmevan.funny.collections.stub.CatalogueServer
import com.welmevan.funny.collections.ui.main.MainActivity
import com.welmevan.funny.collections.ui.splash.SplashActivity
import home.HomeFragment
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.util.ReflectionHelpers

/**
 * The detail screen's jobs as a user runs them from the launcher, on the catalogue stand-in
 * server's data: a tap on a Home row opens the detail screen (MainActivity starts it).
 */
@RunWith(RobolectricTestRunner::class)
class DetailJobsTest {
    companion object {
        private lateinit var server: CatalogueServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = CatalogueServer.start(0)
            System.setProperty("catalogue.baseUrl", server.baseUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private lateinit var detailController: ActivityController<DetailActivity>
    private val detail get() = detailController.get()
    private val fragment get() = detail.supportFragmentManager.fragments.filterIsInstance<DetailFragment>().first()
    private val binding get() = DataBindingUtil.getBinding<BaseDetailBinding>(fragment.requireView())!!
    private val dao get() = MainApplication.instance.ringDao
    private var lastPlayer: MediaPlayer? = null

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // The app's delays and the player's clock run on the main looper's time.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    /** The host's part (as in StartTest), then launcher -> main screen -> a tap on Home's row [row]. */
    private fun openDetailFromHome(row: Int): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().build())
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f1d0c3a9b2e4d67")
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        // The device's decoder: every source the player is given is a 60 s sound.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> lastPlayer = player }

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        waitFor("the main screen") { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val list = {
            main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
                ?.view?.let { DataBindingUtil.getBinding<HomeBinding>(it)?.listView }
        }
        waitFor("Home's ringtones") { (list()?.adapter?.itemCount ?: 0) > row + 1 }
        val listView: RecyclerView = list()!!
        listView.scrollToPosition(row)
        ShadowLooper.idleMainLooper()
        DataBindingUtil.getBinding<BaseListItemBinding>(listView.findViewHolderForAdapterPosition(row)!!.itemView)!!
            .rowRingtone.performClick()
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, opened.component!!.className)
        detailController = Robolectric.buildActivity(DetailActivity::class.java, opened).setup()
        waitFor("the detail page to play") { detail.ringtonePlayer.isPlaying() }
        return main
    }

    private fun playingSource(): String {
        return ReflectionHelpers.getField(shadowOf(lastPlayer!!).dataSource, "dataSource")
    }

    @Test
    fun openFromListShowsNeighboursAndPlaysFromTheServer() {
        openDetailFromHome(1)
        val session = MainApplication.instance.appSession
        val tapped = session.currentRingtone
        val pager = binding.viewPager
        assertEquals(session.ringtoneList.indexOfFirst { it.id == tapped.id }, pager.currentItem)
        assertTrue(pager.adapter!!.itemCount > 2)
        // The page's ringtone plays from the server, whose answer there is its audio.
        val source = playingSource()
        assertTrue(source, source.startsWith(server.baseUrl()))
        assertTrue(URL(source).readBytes().size > 44)
    }

    @Test
    fun favouriteFromDetailIsStoredForMyList() {
        openDetailFromHome(0)
        val ringtone = MainApplication.instance.appSession.currentRingtone
        binding.likeIcon.performClick()
        waitFor("the favourite to be stored") { runBlocking { dao.getById(ringtone.id)?.favorite == 1 } }
        assertTrue(runBlocking { dao.getFavorites() }.any { it.id == ringtone.id })
    }

    @Test
    fun backReleasesThePlayerAndCloses() {
        openDetailFromHome(0)
        val mediaPlayer = lastPlayer!!
        detail.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(!detail.ringtonePlayer.isPlaying())
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).state)
        assertTrue(detail.isFinishing)
    }

    @Test
    fun downloadRunsTheRewardGateSavesTheFileAndPingsTheServer() {
        openDetailFromHome(0)
        val ringtone = MainApplication.instance.appSession.currentRingtone
        // no ad is loaded: the reward gate lets the download go on
        binding.downloadIcon.performClick()
        var stored: Ringtone? = null
        waitFor("the download to be stored") {
            stored = runBlocking { dao.getById(ringtone.id) }
            stored?.onlineRing == 0
        }
        val file = File(stored!!.file!!)
        assertArrayEquals(URL(server.baseUrl() + ringtone.url).readBytes(), file.readBytes())
        waitFor("the download-done ping") {
            org.json.JSONObject(URL(server.baseUrl() + "_recorded").readText()).getJSONObject("downloads").has(ringtone.id)
        }
    }
}
