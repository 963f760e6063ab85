/*
 * Drives the Home list of a main screen launched through MainScreenHost. It previews and pauses a
 * row's ringtone through RingtonePlayer and the playback service, toggles the favourite heart
 * against the ring DAO, and loads pages that contain native ads. The Notices observer follows the
 * adapter's change notices. It checks that the count a RecyclerView would reckon from them matches
 * itemCount, and that every notice came on the main thread. ShadowMediaPlayer's info provider sets
 * how long each audio source takes to prepare and how long it lasts.
 */
package collections.ui.adapters

import android.content.Intent
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseListItemBinding
import app.binding.HomeBinding
import app.player.RingtonePlayer
import com.welmevan.funny.collections.MainApplication
import com.welmevan.funny.collections.audio.PlaybackService
import com.welmevan.funny.collections.data.db.entity.Ringtone
import com.welmevan.funny.collections.stub.CatalogueServer
import com.welmevan.funny.collections.ui.main.MainScreenHost
import com.welmevan.funny.collections.ui.main.MainScreenHost.waitFor
import home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** A ringtone row of the Home list: preview play/pause and the favourite heart. */
@RunWith(RobolectricTestRunner::class)
class RingtoneAdapterTest {

    /** Home from the launcher, with its list's first row on screen. */
    private fun homeWithFirstRow(server: CatalogueServer = MainScreenHost.server): Pair<HomeFragment, RecyclerView> {
        val main = MainScreenHost.launch(server)
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        val list = DataBindingUtil.getBinding<HomeBinding>(home.requireView())!!.listView
        waitFor("the home rows") { (list.adapter?.itemCount ?: 0) > 0 }
        // Scrolling to the top and waiting for a view holder makes sure row 0 is laid out, which
        // firstRow depends on.
        list.scrollToPosition(0)
        waitFor("the first row on screen") { list.findViewHolderForAdapterPosition(0) != null }
        return home to list
    }

    /** Home's list (10 rows a page) from a catalogue server whose config turns native ads on (nativeAdCount 10: ads at 3, 14, ...). */
    private fun homeWithNativeAds(): RecyclerView {
        val data = Files.createTempDirectory("catalogue")
        // Copies the server's data files into a temp folder, so the config edit below leaves the
        // originals untouched.
        Files.list(Path.of("stubs/catalogue-server/data")).forEach { Files.copy(it, data.resolve(it.fileName)) }
        val config = data.resolve("config.tsv")
        // Only the supportNative entry of the tab-separated config changes.
        Files.writeString(config, Files.readString(config).replace("supportNative\tfalse", "supportNative\ttrue"))
        val server = CatalogueServer.start(0, data).also { data.toFile().deleteRecursively() } // it has read its data
        val list = homeWithFirstRow(server).second
        // Eleven rows is the first page's ten ringtones plus its ad at position 3.
        waitFor("the first page and its ad") { list.adapter!!.itemCount == 11 }
        return list
    }

    /** What the list view is told of the rows from now on: the count it reckons, and whether a notice came off the main thread. */
    private class Notices(val adapter: RingtoneAdapter) : RecyclerView.AdapterDataObserver() {
        /**
         * The observer registers in init and count is taken right after, so every notice from
         * construction on is added to the itemCount of that moment.
         */
        init { adapter.registerAdapterDataObserver(this) }
        var count = adapter.itemCount
        var offMain = false
        /**
         * Adds the row delta and flags any notice that arrives on a thread other than the main
         * looper's. Once set, offMain stays true.
         */
        private fun seen(added: Int) { count += added; offMain = offMain || Looper.myLooper() != Looper.getMainLooper() }
        /**
         * A full change says nothing about size, so the count resets to the adapter's own value.
         */
        override fun onChanged() { count = adapter.itemCount; seen(0) }
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = seen(0)
        /**
         * Starting from 11 rows, one insert of 11 would bring count to 22, which must equal
         * itemCount.
         */
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = seen(itemCount)
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = seen(-itemCount)
    }

    /**
     * Adapter positions whose view type is 3.
     */
    private fun RingtoneAdapter.adPositions() = ringtones.indices.filter { getItemViewType(it) == 3 }

    /**
     * Binding of the row at adapter position 0. Either !! fails if that row has no view holder or
     * no binding.
     */
    private fun RecyclerView.firstRow() = DataBindingUtil.getBinding<BaseListItemBinding>(findViewHolderForAdapterPosition(0)!!.itemView)!!

    @Test
    fun rowPlaysAndPausesItsPreviewAndHeartStoresTheFavouriteBothWays() {
        // The device's decoder: every audio source prepares in 10 ms and lasts 3 s.
        val sources = mutableListOf<DataSource>()
        // Records each data source so the test can compare the single one opened with the
        // ringtone's server URL.
        ShadowMediaPlayer.setMediaInfoProvider { source: DataSource -> sources += source; ShadowMediaPlayer.MediaInfo(3000, 10) }
        val (home, list) = homeWithFirstRow()
        val adapter = list.adapter as RingtoneAdapter
        val ringtone = adapter.ringtones[0]
        // A lambda, so each click looks the row up again in case its holder was rebound.
        val row = { list.firstRow() }
        val player: RingtonePlayer = home.ringtonePlayer

        row().imgRingtone.performClick()
        waitFor("the preview to play") { player.isPlaying() }
        assertTrue(player.isPlaying(ringtone))
        // the server's audio file of that ringtone
        assertEquals(DataSource.toDataSource(MainScreenHost.server.baseUrl() + ringtone.url), sources.single())
        row().imgRingtone.performClick()
        waitFor("the preview to pause") { player.state == RingtonePlayer.PlaybackState.PAUSE }
        // the playback notification's play/pause resumes it
        Robolectric.buildService(PlaybackService::class.java, Intent("actionPlayPause")).create().startCommand(0, 1)
        waitFor("the preview to play again") { player.isPlaying(ringtone) }
        row().imgRingtone.performClick()
        waitFor("the preview to pause again") { player.state == RingtonePlayer.PlaybackState.PAUSE }

        val dao = MainApplication.instance.ringDao
        row().icFavorite.performClick()
        // The DAO query is a suspend call, so each poll runs it in runBlocking. The store finishes
        // some time after the click.
        waitFor("the favourite to be stored") { runBlocking { dao.isFavorite(ringtone.id) } }
        // The adapter's own item also gets favorite set to 1, not just the stored row.
        assertEquals(1, adapter.ringtones[0].favorite)
        row().icFavorite.performClick()
        waitFor("the favourite to be removed") { !runBlocking { dao.isFavorite(ringtone.id) } }
        assertFalse(runBlocking { dao.getFavorites() }.any { it.id == ringtone.id })
    }

    @Test
    fun previewStoppedWhileItStillLoadsDoesNotStartOnceLoaded() {
        // every audio source takes 500 ms to prepare
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 500) }
        val (home, list) = homeWithFirstRow()
        val player: RingtonePlayer = home.ringtonePlayer

        // A 500 ms preparation keeps the player loading long enough for the test to stop it.
        list.firstRow().imgRingtone.performClick()
        waitFor("the preview to load") { player.isLoading() }
        player.stop()
        // One second of looper time passes the 500 ms preparation, and playback must still not
        // begin after the stop.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertFalse(player.isPlaying())
    }

    @Test
    fun nextHomePageWithNativeAdsAddsOneAdElevenOnAndTellsTheListItsNewRows() {
        val list = homeWithNativeAds()
        val adapter = list.adapter as RingtoneAdapter
        val notices = Notices(adapter)
        // A 100000 px scroll goes past any laid-out rows, down to the bottom.
        list.scrollBy(0, 100_000) // to the bottom: the next page loads
        waitFor("the second page") { adapter.ringtones.count { it.url != "" } == 20 }
        ShadowLooper.idleMainLooper()
        // With ten ringtones per page and an ad every eleventh row starting at 3, the second ad
        // sits at 3 + 11 = 14.
        assertEquals(listOf(3, 14), adapter.adPositions())
        // A missed or doubled insert notice would leave the reckoned count different from
        // itemCount.
        assertEquals(adapter.itemCount, notices.count)
        assertFalse("a notice came off the main thread", notices.offMain)
    }

    @Test
    fun serverListMergedIntoHomeWithNativeAdsIsShownFromTheMainThread() {
        val adapter = homeWithNativeAds().adapter as RingtoneAdapter
        val notices = Notices(adapter)
        // as Home does when the server's list comes after the offline one: here with three new ringtones
        adapter.mergeRingtones((1..3).map { Ringtone("new$it", "New $it", "audio/new$it.wav") })
        waitFor("the merged list") { adapter.ringtones.any { it.id == "new3" } }
        ShadowLooper.idleMainLooper()
        assertEquals(adapter.itemCount, notices.count)
        assertFalse("a notice came off the main thread", notices.offMain)
    }
}
