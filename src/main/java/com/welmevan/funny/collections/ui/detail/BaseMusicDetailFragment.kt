package com.welmevan.funny.collections.ui.detail

import android.net.Uri
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.ads2.AdManager
import app.ads2.RewardedCallback
import app.base.IntegerIds
import app.binding.BaseDetailBinding
import app.config.ConfigManager
import app.dialog.NativeAdDialog
import app.event.PositionEvent
import app.event.RateAvailableEvent
import app.notify.NotificationScheduler
import app.prefs.AppSettings
import app.ringtone.adapter.RingtoneDetailAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.tp.tracking.event.UIType
import com.welmevan.funny.collections.data.db.entity.Ringtone
import com.welmevan.funny.collections.model.CommonInfo
import com.welmevan.funny.collections.model.RingSetType
import com.welmevan.funny.collections.ui.splash.SplashActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The detail screen: a pager over the session's ringtone list, each page played by the shared
 * RingtonePlayer when it is selected, with the download (after a rewarded ad), favourite and
 * set-as actions of DetailViewModel. DetailFragmentInjector fills appSettings, configManager and
 * adManager.
 */
abstract class BaseMusicDetailFragment : HiltDetailFragment<BaseDetailBinding, DetailViewModel>() {

    lateinit var appSettings: AppSettings
    lateinit var configManager: ConfigManager<CommonInfo>
    lateinit var adManager: AdManager
    lateinit var adapter: RingtoneDetailAdapter

    private val detailViewModel: DetailViewModel by viewModels()
    var startRingtone: Ringtone? = null
    private var ringtones: MutableList<Ringtone> = mutableListOf()

    /** The pager, for the page helpers outside the class. */
    val detailPager: ViewPager2
        get() = binding.viewPager

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            if (position !in ringtones.indices) return
            val item = ringtones[position]
            setSelectedRingtone(item)
            adapter.setCurrentPosition(position)
            onPageShown(item)
            viewLifecycleOwner.lifecycleScope.launch {
                (this@BaseMusicDetailFragment as DetailFragment).pageSelectedRefresh(position, item)
            }
        }
    }

    private val pickContact = registerForActivityResult(ActivityResultContracts.PickContact()) { uri: Uri? ->
        if (uri != null) detailViewModel.onSetRingtone(3, detailViewModel.currentRingtone, uri)
    }

    override fun getLayoutId(): Int = IntegerIds.fragment_detail

    override fun initView() {
        binding.setViewModel(detailViewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        val current = startRingtone ?: appSession.currentRingtone
        ringtones = appSession.ringtoneList.toMutableList()
        if (ringtones.none { it.id == current.id }) ringtones.add(0, current)
        adapter = RingtoneDetailAdapter(
            requireContext(), this as DetailFragment, ringtones, ringtonePlayer,
            binding.progressBar, binding.viewsText, binding.durationText, binding.playButton
        )
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(pageCallback)
        binding.viewPager.setCurrentItem(ringtones.indexOfFirst { it.id == current.id }, false)
        binding.closeIcon.setOnClickListener { onBackPressed() }
        binding.likeIcon.setOnClickListener { detailViewModel.setFavorite(detailViewModel.currentRingtone) }
    }

    override fun initData() {
    }

    /**
     * A finished download is reported to the server and marked downloaded; a failed copy is told
     * to the user; a ringtone set for a contact or as default shows the success dialog and
     * schedules the reminder a week later.
     */
    override fun observeViewModel() {
        detailViewModel.ringtoneLiveData.observe(viewLifecycleOwner) { ringtone ->
            if (ringtone == null) return@observe
            detailViewModel.sendRequestDownloadDone(ringtone)
            detailViewModel.setDownload(ringtone)
            Toast.makeText(requireContext(), RingSetType(RingSetType.RingType.DOWNLOAD).getToast(true), Toast.LENGTH_SHORT).show()
        }
        detailViewModel.copyFailedLiveData.observe(viewLifecycleOwner) { failed ->
            if (failed == true) {
                Toast.makeText(requireContext(), RingSetType(RingSetType.RingType.DOWNLOAD).getToast(false), Toast.LENGTH_SHORT).show()
            }
        }
        detailViewModel.setRingtoneSuccessLiveData.observe(viewLifecycleOwner) { result ->
            if (result != null && childFragmentManager.findFragmentByTag("SetRingtoneSuccess") == null) {
                NativeAdDialog.newInstance(result.ringSetType?.ringType?.ordinal ?: -1).show(childFragmentManager, "SetRingtoneSuccess")
                NotificationScheduler.scheduleNotify7dAfterSettingRingtone(requireContext(), SplashActivity::class.java, true)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroyView() {
        binding.viewPager.unregisterOnPageChangeCallback(pageCallback)
        adapter.releasePlayer()
        super.onDestroyView()
    }

    /** A page ended its countdown (or its next-ringtone bar was tapped): the next page plays. */
    @Subscribe
    fun onPositionEvent(event: PositionEvent) {
        if (event.position + 1 < ringtones.size) binding.viewPager.currentItem = event.position + 1
    }

    /** Called each time a page is selected, after it became the current ringtone. */
    protected open fun onPageShown(ringtone: Ringtone) {
    }

    fun setSelectedRingtone(ringtone: Ringtone?) {
        ringtone ?: return
        detailViewModel.currentRingtone = ringtone
        appSession.currentRingtone = ringtone
    }

    /**
     * Sets the current ringtone for the option of the settings dialog (0 alarm, 1 notification,
     * 2 ringtone, 3 a contact, picked first).
     */
    fun setRingtoneFor(option: Int) {
        if (option == 3) {
            pickContact.launch(null)
        } else {
            detailViewModel.onSetRingtone(option, detailViewModel.currentRingtone, null)
        }
    }

    /** Downloads the current ringtone into the app cache, then copies it into the ringtones folder. */
    fun downloadAfterReward() {
        val ringtone = detailViewModel.currentRingtone
        detailViewModel.downloadCache(ringtone)
        detailViewModel.callCopyFileOrRetryDownload(ringtone, RingSetType(RingSetType.RingType.DOWNLOAD).getFolder())
    }

    /** The rewarded ad that unlocks the download; when no ad can be shown the download goes on. */
    fun showRewardedAdFlow() {
        val activity = activity ?: return
        adManager.showRewardAd(activity, UIType.DETAIL, object : RewardedCallback() {
            private var earned = false

            override fun onUserEarnedReward(rewardedItem: RewardItem) {
                super.onUserEarnedReward(rewardedItem)
                earned = true
            }

            override fun onAdDismissed() {
                super.onAdDismissed()
                if (earned) downloadAfterReward()
            }

            override fun onAdFailedToShow(adError: AdError) {
                super.onAdFailedToShow(adError)
                downloadAfterReward()
            }

            override fun onAdSkipped() {
                super.onAdSkipped()
                downloadAfterReward()
            }
        })
    }

    /** Leaving the detail screen: the activity shows the rate prompt or the interstitial, then closes. */
    open fun onBackPressed() {
        val host = activity as? DetailActivity
        if (host == null) {
            activity?.finish()
        } else {
            host.handleCloseEvent(RateAvailableEvent(true))
        }
    }
}
