/*
 * Shows ringtone rows in a RecyclerView, with native ad slots and a trailing loading row mixed in,
 * and keeps each row's playback look in step with a RingtonePlayer. Pages come in through
 * mergerRingtoneDb and buildListRingtone, which append to the list, or through mergeRingtones and
 * buildListRingtoneAfterMerging, which rebuild it. Both paths copy favorite and offline flags from
 * the DAO, add ad sentinels with insertNativeAds and then notify. The adapter and every
 * NativeAdHolder register with EventBus when built, and unregister() releases them.
 * playingPosition and currentRingtone are shared between the adapter's event handlers and the
 * RingtoneViewHolder clicks and player callbacks.
 */
package collections.ui.adapters

import app.ads3.AdUnitIds
import app.ads2.InterstitialCallback
import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.billing4.BillingManager
import com.bumptech.glide.Glide
import com.welmevan.funny.collections.MainApplication
import com.welmevan.funny.collections.data.db.entity.Ringtone
import com.welmevan.funny.collections.data.model.ScreenType
import com.tp.tracking.event.StatusType
import app.dao.RingtoneDao
import app.binding.BaseListItemBinding
import app.binding.FrameBinding
import app.binding.ProgressBarBinding
import app.event.ItemEvent
import app.event.PlayEvent
import app.event.ResetItemState
import app.event.RingtoneRowEvent
import app.event.RingtoneSelected
import app.event.ShowEvent
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.lang.ref.WeakReference
import java.util.ConcurrentModificationException
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import playback.PlayRequestEvent
import app.player.PlayerControl
import app.player.RingtonePlayer
import app.base.StringIds
import app.base.ViewIds
import app.ringtone.util.AppLogger
import app.ringtone.util.AppSession
import app.ringtone.util.AppUtils
import app.ringtone.util.ConnectivityUtils
import app.ringtone.util.click as setOnClick
import app.ringtone.util.setVisibleOrGone

class RingtoneAdapter(
    val viewModel: ViewModel,
    val ringtonePlayer: RingtonePlayer,
    val appSession: AppSession,
    var screenType: ScreenType = ScreenType.DEFAULT
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for getItemCount. It holds real ringtones plus the loadingItem and nativeAdItem
     * sentinels, so an index here is an adapter position, not a ringtone count.
     */
    val ringtones: MutableList<Ringtone> = ArrayList()
    /**
     * Assigned only in onAttachedToRecyclerView. mergeRingtones reads it, and before attachment
     * that read throws, which its generic catch logs.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private var weakReference: WeakReference<RecyclerView>? = null
    /**
     * Index of the most recent ad sentinel. insertNativeAds resumes scanning here, so appended
     * pages continue the spacing; a full rebuild resets it to 0.
     */
    private var lastNativeAdPosition = 0
    /**
     * Ringtone the player is working on. isCurrentRingtone compares it by id, and row clicks,
     * PlayEvent and ResetItemState set or clear it.
     */
    private var currentRingtone: Ringtone? = null

    /**
     * Sentinel rows. getItemViewType matches them by name, while buildListRingtone and
     * addLoadingItem find them by equality.
     */
    private val loadingItem = Ringtone("LoadingItemNameId", "LoadingItemNameId", "")
    private val nativeAdItem = Ringtone("NativeAdTypeId", "NativeAdTypeId", "")

    private var adInterval = 5
    /**
     * Adapter position of the row that shows playback UI, or NO_POSITION when no row does.
     */
    private var playingPosition = RecyclerView.NO_POSITION
    /**
     * Counts ad displays. It is -1 after onAdShown, 0 after onAdDismissed, and incremented by each
     * addAdViewToFrameLayout; loadNativeAds requests only when it is negative or at least 4.
     * Example: after a dismissal it is 0, four binds raise it to 4, and the next idle scroll loads
     * again.
     */
    private var nativeAdCount = -1
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Receives only the first NativeAdHolder ever created, because the holder init adds itself
     * only while this list is empty; onAdDismissed pushes the ad into that holder.
     */
    private val holders by lazy { LinkedList<NativeAdHolder>() }
    // Every NativeAdHolder created, so unregister() can drop their EventBus subscriptions too.
    private val adHolders = ArrayList<NativeAdHolder>()
    /**
     * Posted by the scroll listener and removed again, so at most one delayed ad load is pending.
     */
    private val myRunnable = Runnable { loadNativeAds() }
    private val adManager = MainApplication.instance.adManagerLib.createNativeManager()
    var interactive = true
    /**
     * An ad load waits until scrolling has been idle for 300 ms. Any other scroll state cancels
     * the pending load, so a fling does not trigger repeated requests.
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                handler.postDelayed(myRunnable, 300)
            } else {
                handler.removeCallbacks(myRunnable)
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        }
    }

    init {
        EventBus.getDefault().register(this)
        interactive = true
    }

    /**
     * The load runs in the view model's scope. The callback resets nativeAdCount and, on
     * dismissal, shows the ad in the single holder kept in holders.
     */
    private fun loadNativeAds() {
        if (nativeAdCount < 0 || nativeAdCount >= 4) {
            viewModel.viewModelScope.launch {
                adManager.loadNativeAd(
                    AdUnitIds.adaptiveBannerUnit,
                    object : InterstitialCallback() {
                        override fun onAdDismissed() {
                            super.onAdDismissed()
                            nativeAdCount = 0
                            holders.forEach { holder ->
                                holder.addAdViewToFrameLayout(holder.binding)
                            }
                        }

                        override fun onAdShown() {
                            super.onAdShown()
                            nativeAdCount = -1
                        }
                    },
                    false,
                    MainApplication.instance.configManager.getCommonInfo()
                )
            }
        }
    }

    /**
     * A first fill (oldSize 0) gets a full refresh. Otherwise rows from oldSize up to shownSize
     * are marked changed and the rest are inserted. Example: the last ad is at 9, so oldSize is
     * 10, shownSize is 14 and the size is now 24; rows 10..13 change and 10 rows are inserted at
     * 14. If a range call throws, it falls back to a full refresh.
     */
    @SuppressLint("NotifyDataSetChanged")
    private suspend fun notifyDataChanged(oldSize: Int, shownSize: Int) {
        withContext(Dispatchers.Main) {
            if (oldSize == 0) {
                notifyDataSetChanged()
            } else {
                try {
                    notifyItemRangeChanged(oldSize, shownSize - oldSize)
                    notifyItemRangeInserted(shownSize, ringtones.size - shownSize)
                } catch (e: Exception) {
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Toggles the stored favorite state based on the database, not on the flag the click already
     * flipped. onlineValue is 1 when the stored row has onlineRing 0. A ringtone that is not yet a
     * favorite gets favorite 1 and is upserted when stored offline, or inserted with onlineRing 1
     * otherwise. An existing favorite gets favorite 0 and is either upserted, keeping the offline
     * row, or deleted.
     */
    private suspend fun updateFavorite(ringtone: Ringtone) {
        val ringDao: RingtoneDao = MainApplication.instance.ringDao
        withContext(Dispatchers.Default) {
            val favoriteValue = ringDao.isFavorite(ringtone.id)
            val onlineValue = if (ringDao.getById(ringtone.id)?.onlineRing == 0) 1 else 0
            if (!favoriteValue) {
                ringtone.favorite = 1
                ringtone.onlineRing = if (onlineValue > 0) 0 else 1
                if (onlineValue > 0) {
                    ringDao.upsert(ringtone)
                } else {
                    ringDao.insert(ringtone)
                }
            } else {
                ringtone.favorite = 0
                ringtone.onlineRing = if (onlineValue > 0) 0 else 1
                if (onlineValue > 0) {
                    ringDao.upsert(ringtone)
                } else {
                    ringDao.delete(ringtone)
                }
            }
        }
    }

    /**
     * Removes the loading row first, so shownSize counts only the rows that were visible before
     * the append. oldSize is the index after the last ad sentinel; with no sentinel, lastIndexOf
     * gives -1, so oldSize becomes 0 and the refresh is a full one.
     */
    private suspend fun buildListRingtone(ringtoneList: List<Ringtone>) {
        val loadingPosition = ringtones.lastIndexOf(loadingItem)
        if (loadingPosition != RecyclerView.NO_POSITION) {
            ringtones.removeAt(loadingPosition)
            notifyItemRemoved(loadingPosition)
        }
        val shownSize = ringtones.size
        var oldSize = ringtones.lastIndexOf(nativeAdItem) + 1
        if (oldSize == -1) {
            oldSize = ringtones.size
        }

        // Ads are inserted only when the remote config enables native ads and the user is not
        // premium; both branches then notify the same way.
        if (MainApplication.instance.configManager.getCommonInfo().supportNative && !BillingManager.instance.isPremiumUser()
        ) {
            ringtones.addAll(ringtoneList)
            insertNativeAds()
            notifyDataChanged(oldSize, shownSize)
        } else {
            ringtones.addAll(ringtoneList)
            withContext(Dispatchers.Main) {
                notifyDataChanged(oldSize, shownSize)
            }
        }
    }

    /**
     * Runs on IO, setting favorite 1 and onlineRing 0 on incoming items from the DAO, then
     * switches to Main to change the list. The ad branch replaces the list and restarts ad spacing
     * from 0, the other branch appends, and both refresh everything.
     */
    @SuppressLint("NotifyDataSetChanged")
    private suspend fun buildListRingtoneAfterMerging(ringtoneList: List<Ringtone>) {
        withContext(Dispatchers.IO) {
            ringtoneList.forEach { ringtone ->
                if (MainApplication.instance.ringDao.isFavorite(ringtone.id)) {
                    ringtone.favorite = 1
                }

                if (MainApplication.instance.ringDao.getById(ringtone.id)?.onlineRing == 0) {
                    ringtone.onlineRing = 0
                }
            }

            if (MainApplication.instance.configManager.getCommonInfo().supportNative && !BillingManager.instance.isPremiumUser()) {
                withContext(Dispatchers.Main) {
                    lastNativeAdPosition = 0
                    ringtones.clear()
                    ringtones.addAll(ringtoneList)
                    insertNativeAds()
                    notifyDataSetChanged()
                }
            } else {
                withContext(Dispatchers.Main) {
                    ringtones.addAll(ringtoneList)
                    notifyDataSetChanged()
                }
            }
        }
    }


    /**
     * adCount is the configured nativeAdCount plus 1, or 11 when the config holds 0. The first ad
     * goes at index 3 and each later one adCount places after the previous one. Example: adCount
     * 11 and 20 items from position 0 put ads at 3 and 14, giving 22 rows.
     */
    private fun insertNativeAds() {
        val adCount: Int =
            if (MainApplication.instance.configManager.getCommonInfo().nativeAdCount != 0L) {
                (MainApplication.instance.configManager.getCommonInfo().nativeAdCount.toInt()) + 1
            } else {
                11
            }

        adInterval = adCount / 2

        // Native ad items go at index 3 and then every adCount positions after the last one
        for (i in lastNativeAdPosition until ringtones.size) {
            if (i == 3 && ringtones[i] != nativeAdItem) {
                ringtones.add(i, nativeAdItem)
                lastNativeAdPosition = i
            }
            if (i > 3) {
                if (i == (lastNativeAdPosition + adCount)) {
                    ringtones.add(i, nativeAdItem)
                    lastNativeAdPosition = i
                }
            }
        }

        for (i in lastNativeAdPosition..ringtones.size) {
            if (lastNativeAdPosition + adCount == i) {
                ringtones.add(i, nativeAdItem)
                lastNativeAdPosition = i
            }
        }
    }

    /**
     * Updates the download record, removes the id in place from the rewarded-id set, then posts a
     * RingtoneRowEvent tagged with this adapter's hashCode.
     */
    fun deleteRingtone(itemRing: Ringtone) {
        AppUtils.updateRingtoneDownload(itemRing)
        // The rewarded id set is cast to MutableSet and the id is removed from it in place.
        val prefSet = MainApplication.instance.appPreferencesHelper.listIdRingtoneReward as MutableSet<String>
        prefSet.remove(itemRing.id)
        EventBus.getDefault().post(RingtoneRowEvent(itemRing, true, this.hashCode()))
    }

    /**
     * After a 3 s delay on IO, keeps the rows before the last visible position (subList excludes
     * that position), adds incoming ringtones whose url is not among them, drops ad sentinels and
     * rebuilds. Example: last visible 7 keeps rows 0..6. The list is read off the main thread, so
     * concurrent changes are caught and logged.
     */
    fun mergeRingtones(ringtonesRequestUpdate: List<Ringtone>) {
        MainScope().launch(Dispatchers.IO) {
            try {
                delay(3000)
                AppLogger.log(">>>>>>>>>>>>>>Start Merge")
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                if (lastVisibleItem == RecyclerView.NO_POSITION) {
                    return@launch
                }

                // Only urls of the kept rows count as duplicates; incoming items that match rows
                // further down are added again.
                val currentUrlList = ringtones.subList(0, lastVisibleItem).map { it.url }

                val itemList = ArrayList<Ringtone>()

                ringtonesRequestUpdate.forEach { ringtone ->
                    if (currentUrlList.contains(ringtone.url) == false) {
                        itemList.add(ringtone)
                    }
                }

                val listTemp = ringtones.subList(0, lastVisibleItem).filter {
                    it.id != "NativeAdTypeId"
                }.toMutableList()
                listTemp.addAll(itemList)

                buildListRingtoneAfterMerging(listTemp)

            } catch (e: ConcurrentModificationException) {
                AppLogger.logError(">>>>>>>>>>>>>>Exception mergeData: ${e.message}")
            } catch (e: Exception) {
                AppLogger.logError(">>>>>>>>>>>>>>Exception mergeData: ${e.message}")
            }
        }
    }

    /**
     * Marks each server ringtone as a favorite or as stored offline by matching ids against the
     * DAO lists, with nested loops over both, then appends the result on Main through
     * buildListRingtone.
     */
    suspend fun mergerRingtoneDb(filteredRingtones: List<Ringtone>) {
        withContext(Dispatchers.IO) {
            val favorites = MainApplication.instance.ringDao.getFavorites()
            val onlineRing = MainApplication.instance.ringDao.getAll().filter { it.onlineRing == 0 }
            filteredRingtones.forEach { ringtoneServer ->
                favorites.forEach { ringtoneLocal ->
                    if (ringtoneLocal.id == ringtoneServer.id) {
                        ringtoneServer.favorite = 1
                    }
                }
                onlineRing.forEach { ringtoneLocal ->
                    if (ringtoneLocal.id == ringtoneServer.id) {
                        ringtoneServer.onlineRing = 0
                    }
                }
            }
            withContext(Dispatchers.Main) { buildListRingtone(filteredRingtones) }
        }
    }

    /**
     * Removes only the first row whose id matches and notifies that one position.
     */
    fun removeRingtone(ringtone: Ringtone) {
        for (i in 0 until ringtones.size) {
            if (ringtones[i].id == ringtone.id) {
                ringtones.removeAt(i)
                notifyItemRemoved(i)
                break
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearRingtones() {
        ringtones.clear()
        notifyDataSetChanged()
    }

    /**
     * Must be called when the adapter is discarded; otherwise EventBus keeps the adapter and every
     * ad holder registered.
     */
    fun unregister() {
        EventBus.getDefault().unregister(this)
        adHolders.forEach { EventBus.getDefault().unregister(it) }
        adHolders.clear()
    }

    fun refreshAdLoader() {
        adManager.setConfig(MainApplication.instance.configManager.getCommonInfo())
    }

    override fun getItemCount() = ringtones.size

    /**
     * Returns 3 for the ad sentinel, 5 for the loading sentinel and 0 for a ringtone;
     * onCreateViewHolder uses the same numbers.
     */
    override fun getItemViewType(position: Int): Int {
        var type = 0
        if (position < ringtones.size) {
            val item = ringtones[position]
            if (item.name == nativeAdItem.name) {
                type = 3
            } else if (item.name == loadingItem.name) {
                type = 5
            }
        }
        return type
    }

    /**
     * Removing the scroll listener before adding it means that attaching again does not leave two
     * listeners. Turning off change animations makes the frequent notifyItemChanged calls during
     * playback redraw without a cross-fade.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
        weakReference = WeakReference(recyclerView)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.apply {
            supportsChangeAnimations = false
        }
        recyclerView.removeOnScrollListener(onScrollListener)
        recyclerView.addOnScrollListener(onScrollListener)
    }

    /**
     * Premium users get the ad container hidden instead of an ad, since a recycled holder may
     * still show one.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RingtoneViewHolder -> {
                if (position >= 0 && position < ringtones.size) {
                    holder.bindRingtone(ringtones[position], position)
                }
            }

            is NativeAdHolder -> {
                if (BillingManager.instance.isPremiumUser()) {
                    holder.binding.container.visibility = View.GONE
                    return
                }
                holder.bindNativeAd()
            }

            else -> {}
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            3 -> {
                NativeAdHolder(
                    FrameBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            5 -> {
                LoadingViewHolder(
                    ProgressBarBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }

            else -> {
                RingtoneViewHolder(
                    BaseListItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * Updates the favorite flag on the matching row in place and redraws only that row.
     */
    @Subscribe
    fun onFavoriteRingtoneChangedEvent(event: RingtoneSelected) {
        ringtones.find { it.id == event.ringtone.id }?.let {
            val index = ringtones.indexOf(it)
            it.favorite = event.ringtone.favorite
            AppLogger.log("index: $index")
            if (index >= 0) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Looks the row up using Ringtone equality and ignores ringtones not in this list. After 500
     * ms it redraws the old playing row and the new one, then moves playingPosition.
     */
    @Subscribe
    fun onPlayBackStatusChange(event: PlayEvent) {
        val changeIndex = ringtones.indexOf(event.ringtone)
        AppLogger.log("ChangeIndex1: $changeIndex")

        if (changeIndex < 0) return

        AppLogger.log("ChangeIndex2: $changeIndex")

        currentRingtone = event.ringtone

        viewModel.viewModelScope.launch {
            delay(500)
            if (playingPosition >= 0) {
                notifyItemChanged(playingPosition)
            }
            notifyItemChanged(changeIndex)
            playingPosition = changeIndex
        }
    }

    /**
     * Clears playingPosition before redrawing, so the rebind draws the old row as idle. It then
     * stops the player and rewinds it to 0 if it had advanced.
     */
    @Subscribe
    fun resetItemState(event: ResetItemState) {
        val oldPlayingPosition = this.playingPosition
        this.playingPosition = RecyclerView.NO_POSITION

        if (oldPlayingPosition > -1) {
            notifyItemChanged(oldPlayingPosition)
            ringtonePlayer.stop()
            if (ringtonePlayer.getPosition() > 0) {
                ringtonePlayer.seekTo(0)
            }
            currentRingtone = null
        }
    }

    /**
     * Replaces the row with the same id, or appends the ringtone as a new last row when no id
     * matches.
     */
    fun updateRingtone(ringtone: Ringtone) {
        for (i in 0 until ringtones.size) {
            if (ringtones[i].id == ringtone.id) {
                ringtones[i] = ringtone
                notifyItemChanged(i)
                return
            }
        }
        ringtones.add(ringtone)
        notifyItemInserted(ringtones.size - 1)
    }

    /**
     * Never adds a second loading row at the end. The insert is notified only when the list then
     * holds more than 2 items, so with 0 or 1 items the row is added without a notification.
     */
    fun addLoadingItem() {
        if (ringtones.isNotEmpty() && ringtones.last() == loadingItem) {
            return
        }
        ringtones.add(loadingItem)
        if (ringtones.size > 2) {
            notifyItemInserted(ringtones.size - 1)
        }
    }

    /**
     * Each holder registers with EventBus and joins adHolders so unregister() can release it. Only
     * the first holder enters holders, and it starts an immediate ad load.
     */
    inner class NativeAdHolder(val binding: FrameBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            EventBus.getDefault().register(this)
            adHolders.add(this)
            if (holders.size == 0) {
                holders.add(this)
                loadNativeAds()
            }
        }

        /**
         * Each call counts as one display toward the reload threshold in loadNativeAds before the
         * ad is shown in the container.
         */
        fun addAdViewToFrameLayout(binding: FrameBinding) {
            viewModel.viewModelScope.launch {
                AppLogger.log("Show native")
                nativeAdCount += 1
                binding.container.visibility = View.VISIBLE
                adManager.showAd(binding.container)
            }
        }

        fun bindNativeAd() {
            addAdViewToFrameLayout(binding)
        }

        /**
         * INVISIBLE rather than GONE hides the ad while keeping its space, so the list does not
         * shift.
         */
        @Subscribe
        fun onShowOpenAds(event: ShowEvent) {
            binding.container.visibility = if (event.isShow) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Gets playback callbacks from RingtonePlayer once setCurrentHolder has registered it; the
     * callbacks redraw the shared playingPosition row.
     */
    inner class RingtoneViewHolder(val binding: BaseListItemBinding) : RecyclerView.ViewHolder(binding.root),
        PlayerControl {

        private lateinit var itemRing: Ringtone

        /**
         * Tapping the current ringtone resumes it, unless the player is still loading, or it is
         * paused while the device is offline. Tapping another ringtone plays it within the whole
         * adapter list, unless it is an online ringtone and the device is offline.
         */
        private fun onItemClick() {
            interactive = false
            val currentRingtone = itemRing

            if (isCurrentRingtone(currentRingtone)) {
                if (ringtonePlayer.isLoading()) {
                    return
                }

                if (!ringtonePlayer.isPlaying() && ConnectivityUtils.isConnected().not()) {
                    Toast.makeText(binding.root.context, StringIds.jnet, Toast.LENGTH_SHORT).show()
                    return
                }

                ringtonePlayer.resume()

            } else {
                if (ConnectivityUtils.isConnected().not() && itemRing.onlineRing == 1) {
                    Toast.makeText(binding.root.context, StringIds.jnet, Toast.LENGTH_SHORT).show()
                    return
                }

                ringtonePlayer.play(
                    ringtones,
                    itemRing,
                    this,
                    StatusType.NOK,
                    fromDetail = false
                )
            }
        }

        /**
         * Shows the loading spinner until showProgress hides it.
         */
        override fun setSource(url: String) {
            binding.progressBarLoadingRingtone.visibility = View.VISIBLE
        }

        override fun start() {}

        override fun stop() {
        }

        override fun onProgress(duration: Int) {}

        override fun onDuration(duration: Int) {}

        override fun onBuffering() {
        }

        override fun setPlaying(isPlay: Boolean) {
        }

        /**
         * Switches to the playing look and redraws the shared playing row.
         */
        override fun reset() {
            showProgress()
            notifyItemChanged(playingPosition)
        }

        override fun onSeek() {
            updateProgress()
            notifyItemChanged(playingPosition)
        }

        override fun onRelease() {
            showProgress()
            notifyItemChanged(playingPosition)
        }

        /**
         * Playback finished, so the row that was playing goes back to idle.
         */
        override fun onComplete() {
            resetPlayingState()
        }

        override fun onPrepared() {

        }

        /**
         * Sets the bar's max from the duration and then polls the player every 20 ms while it
         * plays and this row still holds the current ringtone. The progress expression reduces to
         * the position: duration 30000 and position 12000 give 30000 - 18000 = 12000.
         */
        private fun showProgress() {
            binding.progressBarLoadingRingtone.visibility = View.GONE

            binding.fourthIcon.setImageResource(ViewIds.icPause)
            binding.rowRingtone.setBackgroundResource(ViewIds.bgRowPlaying)

            val duration = ringtonePlayer.getDuration()
            binding.progressBarTimeRing.max = duration
            binding.progressBarTimeRing.isVisible = true
            viewModel.viewModelScope.launch {
                if (!this@RingtoneViewHolder::itemRing.isInitialized) {
                    return@launch
                }
                while (ringtonePlayer.isPlaying()) {
                    if (!isCurrentRingtone(itemRing)) {
                        break
                    }

                    binding.progressBarTimeRing.progress =
                        duration - (duration - ringtonePlayer.getPosition())
                    delay(20)
                }
            }
        }

        /**
         * True only when a current ringtone exists, its id is not empty and the ids are equal.
         */
        private fun isCurrentRingtone(ringtoneInfo: Ringtone): Boolean {
            return currentRingtone != null && currentRingtone?.id!!.isNotEmpty() && currentRingtone?.id == ringtoneInfo.id
        }

        /**
         * Shows the paused look. The progress bar appears only for the current ringtone, and only
         * while the loading spinner is hidden.
         */
        private fun updateProgress() {
            binding.fourthIcon.setImageResource(ViewIds.icPlay)
            binding.rowRingtone.setBackgroundResource(ViewIds.bgRowPlaying)

            if (!isCurrentRingtone(itemRing)) {
                binding.progressBarTimeRing.isVisible = false
                return
            }

            if (!binding.progressBarLoadingRingtone.isVisible) {
                binding.progressBarTimeRing.isVisible = true
            }

            binding.progressBarTimeRing.max = ringtonePlayer.getDuration()
            binding.progressBarTimeRing.progress =
                ringtonePlayer.getDuration() - (ringtonePlayer.getDuration() - ringtonePlayer.getPosition())
        }

        /**
         * Copies the position before clearing it, so the redraw of that row sees no playing row.
         */
        private fun resetPlayingState() {
            val playingIndex = playingPosition
            playingPosition = RecyclerView.NO_POSITION
            notifyItemChanged(playingIndex)
        }

        /**
         * Resets every view that recycling may have left set, then sets click handlers that
         * capture this bind's position.
         */
        fun bindRingtone(ring: Ringtone, position: Int) {
            AppLogger.log("hihi onBind ${ring.name} , isVip = ${ring.ringVip}")
            itemRing = ring

            binding.imgRingtone.clipToOutline = true

            binding.icPremium.visibility = if (ring.ringVip == 1) View.VISIBLE else View.GONE
            binding.labelText.text = ring.name

            binding.rowRingtone.setBackgroundResource(ViewIds.bgRow)

            binding.progressBarLoadingRingtone.visibility = View.GONE

            Glide.with(binding.root).load(AppUtils.getIconResId(position)).diskCacheStrategy(
                DiskCacheStrategy.DATA
            ).into(binding.imgRingtone)

            binding.icFavorite.setImageResource(
                if (itemRing.favorite == 1) ViewIds.icFavoriteOn else ViewIds.icFavoriteOff)

            binding.icFavorite.setVisibleOrGone(screenType != ScreenType.DOWNLOAD)

            binding.iconDelete.setVisibleOrGone(screenType == ScreenType.DOWNLOAD)

            // onItemClick runs before currentRingtone and playingPosition are updated, so its
            // check sees the earlier ringtone; tapping the row already playing therefore resumes
            // instead of restarting.
            binding.imgRingtone.setOnClick {
                if (playingPosition != RecyclerView.NO_POSITION) {
                    notifyItemChanged(playingPosition)
                }
                ringtonePlayer.setCurrentHolder(this@RingtoneViewHolder)
                onItemClick()
                playingPosition = position
                currentRingtone = itemRing
            }

            // A row tap stops any playback, hands the ringtone and the full list to appSession and
            // posts a PlayRequestEvent tagged with this adapter's hashCode.
            binding.rowRingtone.setOnClick {
                interactive = false
                ringtonePlayer.stop()
                resetItemState(ResetItemState())
                appSession.currentRingtone = itemRing
                appSession.ringtoneList = ringtones
                appSession.adapterHash = this@RingtoneAdapter.hashCode()
                EventBus.getDefault()
                    .post(PlayRequestEvent(itemRing.name, this@RingtoneAdapter.hashCode()))
            }

            // The icon and flag flip at once. updateFavorite then persists the change, and the
            // RingtoneSelected post also reaches this adapter's own handler, which redraws the
            // row.
            binding.icFavorite.setOnClick {
                interactive = false
                viewModel.viewModelScope.launch {
                    binding.icFavorite.setImageResource(
                        if (itemRing.favorite == 1) {
                            itemRing.favorite = 0
                            ViewIds.icFavoriteOff
                        } else {
                            itemRing.favorite = 1
                            ViewIds.icFavoriteOn
                        }
                    )
                    updateFavorite(itemRing)
                    EventBus.getDefault().post(RingtoneSelected(itemRing))
                }
            }

            // Playback is switched off before the ItemEvent is posted for the delete.
            binding.iconDelete.setOnClick {
                if (ringtonePlayer.isPlaying()) {
                    ringtonePlayer.setPlayable(false)
                }
                EventBus.getDefault().post(ItemEvent(itemRing))
            }

            // Redraws the playing look on rebind, with the moving progress while playing and the
            // static one when paused; any other row gets a cleared, hidden bar.
            if (playingPosition == position) {
                if (ringtonePlayer.isPlaying()) {
                    showProgress()
                } else {
                    updateProgress()
                }
                binding.fourthIcon.setImageResource(if (ringtonePlayer.isPlaying()) ViewIds.icPause else ViewIds.icPlay)
            } else {
                binding.progressBarTimeRing.progress = 0
                binding.progressBarTimeRing.visibility = View.GONE
                binding.fourthIcon.setImageResource(ViewIds.icPlay)
            }

            binding.executePendingBindings()
        }
    }

    /**
     * Holder for the loading sentinel; it binds nothing.
     */
    private class LoadingViewHolder(binding: ProgressBarBinding) : RecyclerView.ViewHolder(binding.root)
}
