/*
 * Drives the detail screen as a user would. It launches the main screen, taps a Home row, captures
 * the intent MainActivity starts and builds DetailActivity from it, then acts on the page's views.
 * Every test first calls openDetailFromHome, which registers the media store provider, the decoder
 * info and the player capture that the getters and playingSource rely on. The getters re-read the
 * activity, fragment, binding and session on each use, so they follow page changes. Results are
 * read back from the DAO, the server's recorded state, shadow media players, RingtoneManager
 * defaults, WorkManager and posted notifications.
 */
package com.welmevan.funny.collections.ui.detail

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.provider.ContactsContract
import android.provider.MediaStore
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.base.StringIds
import app.binding.BaseDetailBinding
import app.binding.BaseListItemBinding
import app.binding.HomeBinding
import app.binding.ItemBaseBinding
import app.binding.PlayerFragmentBinding
import app.dialog.NativeAdDialog
import app.dialog.ReminderOptionsDialog
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.welmevan.funny.collections.MainApplication
import com.welmevan.funny.collections.R
import com.welmevan.funny.collections.data.db.entity.Ringtone
import com.welmevan.funny.collections.ui.main.MainScreenHost
import com.welmevan.funny.collections.ui.main.MainScreenHost.waitFor
import com.welmevan.funny.collections.ui.main.MediaStoreProvider
import home.HomeFragment
import java.io.File
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/**
 * The detail screen's jobs as a user runs them from the launcher, on the catalogue stand-in
 * server's data: a tap on a Home row opens the detail screen (MainActivity starts it).
 */
@RunWith(RobolectricTestRunner::class)
class DetailJobsTest {
    private val server get() = MainScreenHost.server
    /**
     * Set only by openDetailFromHome; any getter read before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var detailController: ActivityController<DetailActivity>
    private val detail get() = detailController.get()
    /**
     * Taken from the fragment manager on every access, so it always names the fragment now
     * attached.
     */
    private val fragment get() = detail.supportFragmentManager.fragments.filterIsInstance<DetailFragment>().first()
    private val binding get() = DataBindingUtil.getBinding<BaseDetailBinding>(fragment.requireView())!!
    private val dao get() = MainApplication.instance.ringDao
    /**
     * Read fresh each time, so it changes once a swipe plays another page.
     */
    private val current get() = MainApplication.instance.appSession.currentRingtone
    /**
     * The create listener overwrites this with each new MediaPlayer, so after a swipe it holds the
     * newest player.
     */
    private var lastPlayer: MediaPlayer? = null

    /** Launcher -> main screen -> a tap on Home's row [row]; returns once the detail page plays. */
    private fun openDetailFromHome(row: Int) {
        // Registers MediaStoreProvider under MediaStore's authority, so the app's media store
        // calls resolve to it under Robolectric.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        // The device's decoder: every source is a ten-minute sound, so no page ends (and moves
        // the pager on) while a test runs.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600_000, 0) }
        ShadowMediaPlayer.setCreateListener { player, _ -> lastPlayer = player }
        // Animations off, as on a test device: the page's progress bar animates over the whole
        // sound, and Robolectric would move the clock to the animation's end.
        ReflectionHelpers.callStaticMethod<Unit>(android.animation.ValueAnimator::class.java, "setDurationScale",
            ReflectionHelpers.ClassParameter.from(Float::class.javaPrimitiveType, 0f))
        val main = MainScreenHost.launch()
        val list = {
            main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().firstOrNull()
                ?.view?.let { DataBindingUtil.getBinding<HomeBinding>(it)?.listView }
        }
        // Waits for more than row + 1 items, so the tapped row and at least one neighbour after it
        // exist.
        waitFor("Home's ringtones") { (list()?.adapter?.itemCount ?: 0) > row + 1 }
        val listView: RecyclerView = list()!!
        // Scrolling and then idling the looper lays the row out, so its view holder can be found
        // by position.
        listView.scrollToPosition(row)
        ShadowLooper.idleMainLooper()
        DataBindingUtil.getBinding<BaseListItemBinding>(listView.findViewHolderForAdapterPosition(row)!!.itemView)!!
            .rowRingtone.performClick()
        // The tap only asks to start DetailActivity. Robolectric records the intent, and the
        // activity is built from it by hand below.
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, opened.component!!.className)
        // setup() drives the activity through create, start and resume, and makes it visible.
        detailController = Robolectric.buildActivity(DetailActivity::class.java, opened).setup()
        waitFor("the detail page to play") { detail.ringtonePlayer.isPlaying() }
    }

    /**
     * Reads the shadow DataSource's inner field by reflection; it holds the URL or path the app
     * gave to setDataSource.
     */
    private fun playingSource(): String = ReflectionHelpers.getField(shadowOf(lastPlayer!!).dataSource, "dataSource")

    /** Taps download and waits until the ringtone is stored as downloaded. */
    private fun download(ringtone: Ringtone): Ringtone {
        binding.downloadIcon.performClick()
        var stored: Ringtone? = null
        // Polls the DAO until the row reports onlineRing 0, the downloaded state, and keeps the
        // last row read to return it.
        waitFor("the download to be stored") {
            stored = runBlocking { dao.getById(ringtone.id) }
            stored?.onlineRing == 0
        }
        return stored!!
    }

    @Test
    fun openFromListShowsNeighboursAndPlaysFromTheServer() {
        openDetailFromHome(1)
        val session = MainApplication.instance.appSession
        val pager = binding.viewPager
        // The pager opens on the ringtone's position in the session list, not on page 0.
        assertEquals(session.ringtoneList.indexOfFirst { it.id == current.id }, pager.currentItem)
        assertTrue(pager.adapter!!.itemCount > 2)
        // the page shows its ringtone's name
        val page = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        assertEquals(current.name, DataBindingUtil.getBinding<PlayerFragmentBinding>(page)!!.titleText.text.toString())
        // The page's ringtone plays from the server, whose answer there is its audio.
        val source = playingSource()
        assertTrue(source, source.startsWith(server.baseUrl()))
        assertTrue(URL(source).readBytes().size > 44)
    }

    @Test
    fun playButtonPausesAndPlaysThePageShownAndASwipePlaysTheNext() {
        openDetailFromHome(0)
        val shown = current
        val player = detail.ringtonePlayer
        // the screen's one button shows the playing state, which a neighbour page bound after it leaves alone
        assertEquals(R.drawable.playingStateIcon, shadowOf(binding.playButton.drawable).createdFromResId)
        // and acts on the page shown, not on that neighbour
        binding.playButton.performClick()
        waitFor("the pause") { player.state == app.player.RingtonePlayer.PlaybackState.PAUSE }
        binding.playButton.performClick()
        waitFor("the play again") { player.isPlaying() }
        assertEquals(shown.id, current.id)
        // Moving currentItem by one acts as a swipe forward; the next page's ringtone must become
        // current and play.
        binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        waitFor("the next page to play") { current.id != shown.id && player.isPlaying(current) && player.isPlaying() }
        val list = MainApplication.instance.appSession.ringtoneList
        // The new current ringtone is the one right after the first in the session list.
        assertEquals(list[list.indexOfFirst { it.id == shown.id } + 1].id, current.id)
        // The newest player's source ends with the new ringtone's url.
        assertTrue(playingSource().endsWith(current.url!!))
        val next = current
        binding.playButton.performClick()
        waitFor("the pause of the next page") { player.state == app.player.RingtonePlayer.PlaybackState.PAUSE }
        assertEquals(next.id, current.id)
    }

    @Test
    fun favouriteFromDetailIsStoredForMyList() {
        openDetailFromHome(0)
        val ringtone = current
        binding.likeIcon.performClick()
        // liked state stored as favorite == 1 on the ringtone's row; getFavorites below must then
        // list it.
        waitFor("the favourite to be stored") { runBlocking { dao.getById(ringtone.id)?.favorite == 1 } }
        assertTrue(runBlocking { dao.getFavorites() }.any { it.id == ringtone.id })
    }

    @Test
    fun backReleasesThePlayerAndCloses() {
        openDetailFromHome(0)
        val mediaPlayer = lastPlayer!!
        // The back press is followed by an idle, so the release work posted to the main looper
        // runs before the checks.
        detail.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(!detail.ringtonePlayer.isPlaying())
        // END is the state MediaPlayer enters after release(), so the player was released, not
        // only paused.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).state)
        assertTrue(detail.isFinishing)
    }

    @Test
    fun downloadRunsTheRewardGateSavesTheFileAndPingsTheServer() {
        openDetailFromHome(0)
        // no ad is loaded: the reward gate lets the download go on
        val stored = download(current)
        // The saved file holds the same bytes the server serves at the ringtone's url.
        assertArrayEquals(URL(server.baseUrl() + stored.url).readBytes(), File(stored.file!!).readBytes())
        waitFor("the download-done ping") {
            // The server's "_recorded" answer is JSON whose "downloads" object gains the
            // ringtone's id once the app's download-done ping arrives.
            org.json.JSONObject(URL(server.baseUrl() + "_recorded").readText()).getJSONObject("downloads").has(stored.id)
        }
    }

    @Test
    fun setAsRingtoneFromTheMenuSetsTheDefaultShowsTheSuccessDialogAndSchedulesTheWeekReminder() {
        openDetailFromHome(0)
        val ringtone = download(current)
        // The set-as menu is shown only after a download; a refused download leaves it GONE, as
        // the last test shows.
        waitFor("the set-as menu") { binding.menuIcon.visibility == android.view.View.VISIBLE }
        binding.menuIcon.performClick()
        var dialog: ReminderOptionsDialog? = null
        waitFor("the set-as choices") {
            dialog = fragment.childFragmentManager.fragments.filterIsInstance<ReminderOptionsDialog>().firstOrNull()
            dialog?.view != null
        }
        // tvSetCall sets the phone ringtone, as the default ringtone check below proves.
        DataBindingUtil.getBinding<ItemBaseBinding>(dialog!!.requireView())!!.tvSetCall.performClick()
        waitFor("the success dialog") { fragment.childFragmentManager.fragments.any { it is NativeAdDialog } }
        val uri = RingtoneManager.getActualDefaultRingtoneUri(detail, RingtoneManager.TYPE_RINGTONE)!!
        // The default ringtone points at a content uri whose bytes match the downloaded file.
        assertArrayEquals(File(ringtone.file!!).readBytes(), detail.contentResolver.openInputStream(uri)!!.use { it.readBytes() })
        // a week later the app suggests another ringtone (WorkManager's test driver runs it now)
        val week = { WorkManager.getInstance(detail).getWorkInfosByTag("notify_after_7d_setting_ringtone").get() }
        waitFor("the week reminder") { week().any { it.state == WorkInfo.State.ENQUEUED } }
        // setInitialDelayMet lets the test driver run the enqueued work at once; single() also
        // requires exactly one such work.
        WorkManagerTestInitHelper.getTestDriver(detail)!!.setInitialDelayMet(week().single().id)
        val notifications = { shadowOf(detail.getSystemService(NotificationManager::class.java)).allNotifications }
        waitFor("the week reminder's notification") { notifications().isNotEmpty() }
        assertEquals(detail.getString(R.string.notify_after_7d_title), notifications().single().extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    }

    /** The choices 0..3 set the alarm, the notification sound, the ringtone and a picked contact's ringtone. */
    @Test
    fun eachSetAsChoiceSetsItsOwnTarget() {
        openDetailFromHome(0)
        val stored = download(current)
        val types = listOf(RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_RINGTONE)
        val defaults = { types.map { RingtoneManager.getActualDefaultRingtoneUri(detail, it) } }
        val before = defaults()
        // Each step waits for its own default to change. The later defaults, not set yet, must
        // still hold their old values; earlier ones were changed on purpose.
        for ((choice, type) in types.withIndex()) {
            fragment.setRingtoneFor(choice)
            waitFor("choice $choice") { RingtoneManager.getActualDefaultRingtoneUri(detail, type) != before[choice] }
            // the other defaults are left as they were
            defaults().forEachIndexed { i, uri -> if (i > choice) assertEquals(before[i], uri) }
        }
        // The ringtone default after choice 2, kept to show that the contact choice does not touch
        // it.
        val set = defaults()[2]!!
        // a contact: the contact picker opens, and the picked contact gets the ringtone
        fragment.setRingtoneFor(3)
        ShadowLooper.idleMainLooper()
        // The pick request is peeked, not taken. receiveResult then delivers RESULT_OK with a
        // contact uri, as a user's pick would.
        val pick = shadowOf(detail).peekNextStartedActivityForResult().intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        val contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, Intent().setData(contact))
        var update: org.robolectric.shadows.ShadowContentResolver.UpdateStatement? = null
        waitFor("the contact's ringtone") {
            // The contact's new ringtone is found among the resolver's recorded updates addressed
            // to that contact uri.
            update = shadowOf(detail.contentResolver).updateStatements.lastOrNull { it.uri == contact }
            update != null
        }
        val media = Uri.parse(update!!.contentValues.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE))
        assertArrayEquals(File(stored.file!!).readBytes(), detail.contentResolver.openInputStream(media)!!.use { it.readBytes() })
        assertEquals(set, RingtoneManager.getActualDefaultRingtoneUri(detail, RingtoneManager.TYPE_RINGTONE))
    }

    /** An ad that fills: it shows, grants its reward and is closed. */
    private class FilledRewardedAd : RewardedAd() {
        /**
         * The callbacks follow the order an ad reports them: shown, reward earned, then dismissed.
         */
        override fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
            fullScreenContentCallback.onAdShowedFullScreenContent()
            listener.onUserEarnedReward(object : RewardItem {
                override fun getAmount() = 1
                override fun getType() = "download"
            })
            fullScreenContentCallback.onAdDismissedFullScreenContent()
        }
    }

    @Test
    fun aRewardEarnedFromTheAdUnlocksTheDownload() {
        openDetailFromHome(0)
        val ad = FilledRewardedAd()
        // Put into the ad manager by reflection, so the reward gate finds an ad already loaded.
        ReflectionHelpers.setField(fragment.adManager, "rewardedAd", ad)
        // The download completes, and the row is stored as downloaded, only after the reward is
        // granted.
        download(current)
        // the ad was used (and a new one is asked for)
        assertFalse(ReflectionHelpers.getField<Any?>(fragment.adManager, "rewardedAd") === ad)
    }

    @Test
    fun aDownloadTheServerRefusesIsToldToTheUserAndNotStored() {
        openDetailFromHome(0)
        val ringtone = current
        // url and path both point at the missing file, so whichever one the download uses gets the
        // 404.
        ringtone.url = "audio/none.wav"   // the server answers 404 there
        ringtone.path = ringtone.url
        binding.downloadIcon.performClick()
        val failed = detail.getString(StringIds.downloadFailed)
        waitFor("the failure message") { ShadowToast.getTextOfLatestToast() == failed }
        // No row for this ringtone may be in the downloaded state, though a row stored otherwise
        // is allowed.
        assertNull(runBlocking { dao.getById(ringtone.id) }?.takeIf { it.onlineRing == 0 })
        // The set-as menu stays hidden, since nothing was downloaded.
        assertEquals(android.view.View.GONE, binding.menuIcon.visibility)
    }
}
