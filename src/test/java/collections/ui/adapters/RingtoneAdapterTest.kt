package collections.ui.adapters

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseListItemBinding
import app.binding.HomeBinding
import app.player.RingtonePlayer
import com.welmevan.funny.collections.MainApplication
import com.welmevan.funny.collections.ui.main.MainScreenHost
import com.welmevan.funny.collections.ui.main.MainScreenHost.waitFor
import home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** A ringtone row of the Home list: preview play/pause and the favourite heart. */
@RunWith(RobolectricTestRunner::class)
class RingtoneAdapterTest {

    /** Home from the launcher, with its list's first row on screen. */
    private fun homeWithFirstRow(): Pair<HomeFragment, RecyclerView> {
        val main = MainScreenHost.launch()
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        val list = DataBindingUtil.getBinding<HomeBinding>(home.requireView())!!.listView
        waitFor("the home rows") { (list.adapter?.itemCount ?: 0) > 0 }
        list.scrollToPosition(0)
        waitFor("the first row on screen") { list.findViewHolderForAdapterPosition(0) != null }
        return home to list
    }

    private fun RecyclerView.firstRow() = DataBindingUtil.getBinding<BaseListItemBinding>(findViewHolderForAdapterPosition(0)!!.itemView)!!

    @Test
    fun rowPlaysAndPausesItsPreviewAndHeartStoresTheFavouriteBothWays() {
        // The device's decoder: every audio source prepares in 10 ms and lasts 3 s.
        val sources = mutableListOf<DataSource>()
        ShadowMediaPlayer.setMediaInfoProvider { source: DataSource -> sources += source; ShadowMediaPlayer.MediaInfo(3000, 10) }
        val (home, list) = homeWithFirstRow()
        val adapter = list.adapter as RingtoneAdapter
        val ringtone = adapter.ringtones[0]
        val row = { list.firstRow() }
        val player: RingtonePlayer = home.ringtonePlayer

        row().imgRingtone.performClick()
        waitFor("the preview to play") { player.isPlaying() }
        assertTrue(player.isPlaying(ringtone))
        // the server's audio file of that ringtone
        assertEquals(DataSource.toDataSource(MainScreenHost.server.baseUrl() + ringtone.url), sources.single())
        row().imgRingtone.performClick()
        waitFor("the preview to pause") { player.state == RingtonePlayer.PlaybackState.PAUSE }

        val dao = MainApplication.instance.ringDao
        row().icFavorite.performClick()
        waitFor("the favourite to be stored") { runBlocking { dao.isFavorite(ringtone.id) } }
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

        list.firstRow().imgRingtone.performClick()
        waitFor("the preview to load") { player.isLoading() }
        player.stop()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertFalse(player.isPlaying())
    }
}
