/*
 * Builds the home screen: a ringtone list, one or two collection carousels, a collapsing header, a
 * jump-to-top button and an ad gate in front of locked featured collections. The ringtone list can
 * come from three LiveData sources: an offline list from the view model, and the session's home
 * page and ringtone info. Once offline ringtones are shown, the mergeRingtone flag makes later
 * network lists go through a different adapter merge call. A collection click either opens the
 * detail fragment or passes through an interstitial, a loading dialog, a countdown dialog and a
 * rewarded ad. Unlocked ids are added to a comma-separated preference string. Back-press events
 * from EventBus use scrollOffset and scrollToTopPending to scroll the list to the top first and
 * show the exit dialog on a later press.
 */
package home

import android.content.res.Resources
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads2.AdManager
import app.ads2.InterstitialCallback
import app.ads2.RewardedCallback
import app.binding.HomeBinding
import app.billing4.BillingManager
import app.config.ConfigManager
import app.dialog.CountdownDialog
import app.dialog.LoadingDialog
import app.event.ExitDialogState
import app.event.ResetItemState
import app.prefs.AppSettings
import app.ringtone.util.AppLogger
import app.ringtone.util.AppSession
import app.ringtone.util.AppUtils
import app.ringtone.util.ConnectivityUtils
import app.ringtone.util.setGone as gone
import app.ringtone.util.click as setOnClick
import app.ringtone.util.setVisible as show
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.material.appbar.AppBarLayout
import com.welmevan.funny.collections.R
import com.welmevan.funny.collections.data.model.ObjectCollection
import com.welmevan.funny.collections.model.CommonInfo
import com.welmevan.funny.collections.ui.home.HomeViewModel
import com.welmevan.funny.collections.ui.main.MainActivity
import com.tp.tracking.event.AdsType
import com.tp.tracking.event.FromIAP
import com.tp.tracking.event.PopUpReward
import com.tp.tracking.event.ScreenName
import com.tp.tracking.event.StatusType
import com.tp.tracking.event.UIType
import collections.ui.adapters.CollectionAdapter
import collections.ui.adapters.RingtoneAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject
import ui.collectiondetail.CollectionDetailFragment

class HomeFragment : BaseRingtoneFragment<HomeBinding, HomeViewModel>() {

    @Inject lateinit var appSessionMng: AppSession

    @Inject lateinit var appPreferencesHelper: AppSettings

    @Inject lateinit var adManager: AdManager

    @Inject lateinit var configManager: ConfigManager<CommonInfo>

    private val viewModel: HomeViewModel by viewModels()

    private lateinit var ringtoneAdapter: RingtoneAdapter
    private var collectionAdapter: CollectionAdapter? = null
    private var featuredAdapter: CollectionAdapter? = null

    /**
     * Running total of every vertical scroll delta since the last reset, so zero means the list is
     * treated as being at the top. For example, scrolling down 300 px and then up 100 px leaves
     * 200.
     */
    private var scrollOffset = 0

    /**
     * Set when scrollToTop starts and cleared only when the exit dialog is shown, so a second back
     * press reaches the dialog even before scrollOffset has been reset.
     */
    private var scrollToTopPending = false

    /**
     * Written by the rewarded ad callbacks in showRewardAdForCollection and read when the ad is
     * shown, to decide whether the collection unlocks.
     */
    var earnRewardUnlock = false

    /**
     * Becomes true once the offline ringtone list has reached the adapter. After that, first-page
     * network lists go through mergeRingtones instead of mergerRingtoneDb.
     */
    private  var  mergeRingtone = false

    override fun getLayoutRes(): Int = R.layout.fragment_home


    /**
     * Registers with EventBus before anything else so back-press events reach onBackPressedEvent.
     * It must stay paired with the unregister in onDestroyView, because EventBus throws if the
     * same subscriber registers twice.
     */
    override fun initViews() {
        EventBus.getDefault().register(this)
        setUpView()
        loadAds()
    }

    override fun setUpVipBadge() {
        // A tap starts a purchase only while the remote config enables VIP. A tap made while the
        // fragment is detached from its activity does nothing.
        binding.headerImage.setOnClick {
            val activity = activity ?: return@setOnClick
            if (configManager.config.enableVip){
                BillingManager.getInstance().launchPurchase(activity, false,false, fromIAP = FromIAP.TOP_BAR.value)
            }
        }
    }

    override fun updateVipBadge() {
        if (configManager.config.enableVip){
            binding.headerImage.show()
        }else{
            binding.headerImage.gone()
        }
    }

    private fun loadAds() {
        // Each ad type is requested only when the ad manager does not already hold one. A rewarded
        // ad is requested when it is either unavailable or not ready.
        if (!adManager.isInterstitialLoaded()){
            adManager.loadInterstitial()
        }
        if (!adManager.isRewardAvailable() || !adManager.isRewardReady()) {
            adManager.loadRewardAd(0)
        }
    }

    override fun observeViewModel() {
        val prem = BillingManager.getInstance().premiumStatus
        prem.observe(this){
            if (it == true){
                binding.headerImage.gone()
                ringtoneAdapter.notifyDataSetChanged()
            } else {
                binding.headerImage.show()
            }
            // This check runs after the premium branch, so enableVip decides the header image's
            // final visibility. The premium branch's lasting effect is the adapter refresh.
            if (configManager.config.enableVip){
                binding.headerImage.show()
            }else{
                binding.headerImage.gone()
            }
        }
        // The offline list is used only while neither session LiveData has a value yet.
        // mergeRingtone is set only if that list is non-empty. The open-app event is tracked here
        // only when the server is inactive, because otherwise the network observers below track
        // it.
        if (appSessionMng.homePageLiveData.value == null
            && appSessionMng.ringtoneInfoLiveData.value == null){
            AppLogger.d("fetchHomeRingtone show ringtone offline")
            viewModel.observeRingtones { info ->
                if (info.ringtones.isNotEmpty()) {
                    mergeRingtone = true
                    binding.loadingBar.visibility = View.GONE
                    viewModel.viewModelScope.launch(Dispatchers.IO){
                        ringtoneAdapter.mergerRingtoneDb(info.ringtones)
                    }
                }
                if (!configManager.config.activeServer){
                    trackOpenAppSession()
                }
            }
        }

        // Load-more pages always use mergerRingtoneDb and are not tracked. A first page tracks the
        // open-app session and picks the merge call from mergeRingtone. Adapter work runs on the
        // IO dispatcher inside the view model's scope.
        appSessionMng.homePageLiveData.observe(viewLifecycleOwner) { homePage ->
            if (homePage.ringtones != null) {
                binding.loadingBar.visibility = View.GONE
                viewModel.viewModelScope.launch(Dispatchers.IO){
                    if (homePage.isLoadMore) {
                        AppLogger.d("fetchHomeRingtone show homepage load more")
                        ringtoneAdapter.mergerRingtoneDb(homePage.ringtones)
                    }else{
                        trackOpenAppSession()
                        if (mergeRingtone){
                            AppLogger.d("fetchHomeRingtone show homepage default merge list")
                            ringtoneAdapter.mergeRingtones(homePage.ringtones)
                        }else{
                            AppLogger.d("fetchHomeRingtone show homepage default")
                            ringtoneAdapter.mergerRingtoneDb(homePage.ringtones)
                        }
                    }
                }
            }
        }

        // Every emission tracks an open-app event, so each new ringtone info adds one to the
        // reopen counter.
        appSessionMng.ringtoneInfoLiveData.observe(viewLifecycleOwner) { ringtoneInfo ->
            trackOpenAppSession()
            binding.loadingBar.visibility = View.GONE
            viewModel.viewModelScope.launch(Dispatchers.IO){
                if (mergeRingtone){
                    AppLogger.d("fetchHomeRingtone show merger ringtone")
                    ringtoneAdapter.mergeRingtones(ringtoneInfo.ringtones)
                }else{
                    AppLogger.d(" retry fetchHomeRingtone show build list")
                    ringtoneAdapter.mergerRingtoneDb(ringtoneInfo.ringtones)
                }
            }
        }

        // Only a true value appends a loading row. A false value leaves the list unchanged here.
        appSessionMng.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            if (loading) ringtoneAdapter.addLoadingItem()
        }
    }

    private fun setUpView() {
        binding.setViewModel(viewModel)
        binding.listView.setHasFixedSize(true)
        ringtoneAdapter = RingtoneAdapter(viewModel, ringtonePlayer, appSession)
        binding.listView.adapter = ringtoneAdapter

        // The width comes from the system display metrics, not the fragment's window, and both
        // carousel adapters size their items from it.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val params = binding.rootLayout.layoutParams as AppBarLayout.LayoutParams
        // The header scrolls away with the content and collapses to its minimum height before the
        // list scrolls further.
        params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
        binding.rootLayout.layoutParams = params

        collectionAdapter = CollectionAdapter(screenWidth, viewModel)

        // When local collections are unsupported, featuredAdapter stays null, no featured fetch
        // happens, and the safe calls on it do nothing.
        if (AppUtils.isLocalCollectionSupported(configManager.config,appPreferencesHelper)) {
            featuredAdapter = CollectionAdapter(screenWidth, viewModel, true)
            featuredAdapter?.onItemClickListener = { collection, _ -> handleCollectionClick(collection, true) }
            binding.recentList.adapter = featuredAdapter
            viewModel.fetchCollections()
            viewModel.collections.observe(viewLifecycleOwner) { collections ->
                featuredAdapter?.addCollections(collections)
            }
        }

        collectionAdapter?.onItemClickListener = { collection, _ -> handleCollectionClick(collection, false) }
        binding.featuredList.adapter = collectionAdapter

        // Runs in the view lifecycle scope, so the delayed reveal is cancelled if the view is
        // destroyed within the first second.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(1000L)
            binding.emptyText.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE
        }

        // Example: with the last visible item at index 11 and dy of -20, the button shows and a
        // new job hides it 3 s later. Any downward scroll, or upward scroll near the top, hides it
        // at once. Each upward event starts its own hide job.
        binding.listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollOffset += dy

                if (binding.listView.layoutManager is LinearLayoutManager) {
                    // Show the jump-to-top button briefly while scrolling back up a long list
                    if (dy < 0 && (binding.listView.layoutManager as LinearLayoutManager)
                            .findLastVisibleItemPosition() > 10
                    ) {
                        binding.fab.show()
                        viewLifecycleOwner.lifecycleScope.launch {
                            delay(3000)
                            binding.fab.hide()
                        }
                        return
                    }
                    binding.fab.hide()
                }
            }
        })

        binding.fab.setOnClick { scrollToTop() }
    }

    /**
     * Hides the bottom navigation, which is restored by the countdown dialog's close callback or
     * by onResume.
     */
    private fun handleCollectionClick(collection: ObjectCollection.Collection, isFeatured: Boolean) {
        (activity as? MainActivity)?.setBottomNavVisible(false)
        ringtoneAdapter.resetItemState(ResetItemState())

        // Example: if idCollectionLocal is ",12,40", splitting gives "", "12" and "40", so an id
        // matching 40 counts as unlocked. Premium users count as unlocked for every collection.
        val isUnlocked = appPreferencesHelper.idCollectionLocal.split(",").contains(collection.id) ||
                BillingManager.getInstance().isPremiumUser

        // Non-featured collections always open directly, whatever their lock state.
        if (!isUnlocked && isFeatured) {
            if (adManager.adTracking.isRewardEnabled()) {
                showRewardDialog(collection)
            } else {
                prepareRewardGate(collection)
            }
        } else {
            openCollectionFragment(collection)
        }
    }

    private fun prepareRewardGate(collection: ObjectCollection.Collection) {
        // Set once the dismissal or the loading dialog callback has taken over the unlock flow
        var rewardHandled = false
        // rewardHandled is captured by this callback and by the loading dialog's callback, so
        // whichever runs first continues the unlock flow and the other returns.
        adManager.showInterstitial(object : InterstitialCallback() {
            override fun onAdDismissed() {
                super.onAdDismissed()
                if (rewardHandled) return
                rewardHandled = true
                LoadingDialog.dismiss(childFragmentManager)
                showRewardDialog(collection, true)
            }
        })

        // The loading dialog is shown only when connected and not yet dismissed (with no ad the
        // dismissal comes at once). Offline, the only way on is through the interstitial
        // dismissal, which shows the reward dialog.
        if (ConnectivityUtils.isConnected() && !rewardHandled){
            // Setting the flag first makes a later interstitial dismissal return early. This path
            // unlocks directly when no rewarded ad is showing, and otherwise falls back to the
            // countdown dialog.
            LoadingDialog.show(childFragmentManager) {
                rewardHandled = true
                if (!adManager.isShowingReward()) {
                    // Each unlock appends a comma and the id. An empty string becomes ",40", which
                    // is why the split in handleCollectionClick yields a leading empty entry.
                    appPreferencesHelper.idCollectionLocal += ","+collection.id

                    openCollectionFragment(collection)
                    // The tracking fields are filled before trackRewardResult so the sent event
                    // carries them: an unlock recorded with no reward approval.
                    adManager.adTracking.setAdsType(AdsType.REWARDED_INTER_REALTIME)
                    adManager.adTracking.trackingReward.inPopup = PopUpReward.NONE
                    adManager.adTracking.trackingReward.approve = StatusType.NOK
                    adManager.adTracking.trackingReward.status = StatusType.NOK
                    adManager.adTracking.trackingReward.unlock = StatusType.OK
                    adManager.trackRewardResult(StatusType.NOK, StatusType.NOK, UIType.HOME)
                } else {
                    showRewardDialog(collection,true)
                }
            }
        }
    }

    private fun showRewardAdForCollection(collection: ObjectCollection.Collection) {
        // Returns without showing an ad when the fragment is detached.
        val activity = activity ?: return
        adManager.showRewardAd(activity,UIType.HOME,object : RewardedCallback(){
            override fun onAdShown() {
                super.onAdShown()
                AppLogger.d("----> onAdDismissedFullScreenContent isEarnRewardUnlockCollection: $earnRewardUnlock")
                // The collection unlocks only if earnRewardUnlock is true when the ad is
                // dismissed. onUserEarnedReward sets it and onAdClicked clears it. It is cleared
                // again after an unlock, so a later ad unlocks only with its own reward.
                if (earnRewardUnlock){
                    earnRewardUnlock = false
                    appPreferencesHelper.idCollectionLocal += ","+collection.id
                    openCollectionFragment(collection)
                }
            }

            override fun onAdClicked() {
                super.onAdClicked()
                earnRewardUnlock = false
            }

            override fun onUserEarnedReward(rewardedItem: RewardItem) {
                super.onUserEarnedReward(rewardedItem)
                AppLogger.d("----> onRewardedEarned")
                earnRewardUnlock = true
            }

            // A skipped ad still opens the collection but does not record the unlock, so the next
            // click is gated again.
            override fun onAdSkipped() {
                super.onAdSkipped()
                openCollectionFragment(collection)
            }
        })
    }

    /**
     * reUseInter is true when the caller came through the interstitial path, and it selects the
     * realtime rewarded-interstitial ads type for tracking.
     */
    private fun showRewardDialog(collection: ObjectCollection.Collection,reUseInter : Boolean = false) {
        adManager.adTracking.trackingReward.inPopup = PopUpReward.REQUIRE
        if (reUseInter) adManager.adTracking.setAdsType(AdsType.REWARDED_INTER_REALTIME)
        else adManager.adTracking.setAdsType(AdsType.REWARDED_INTER)

        val dialog = CountdownDialog.newInstance()
        // When the countdown runs out, the rewarded ad starts. Closing the dialog instead restores
        // the bottom navigation and tracks the popup result.
        dialog.onTimeout = { showRewardAdForCollection(collection) }
        dialog.onClose = {
            val activity = activity
            if (activity is MainActivity){
                activity.setBottomNavVisible(true)
            }
            adManager.trackRewardResult(StatusType.OK, StatusType.NOK, UIType.HOME)
        }
        dialog.show(childFragmentManager,"DialogConfirmRewardInterstitial")
    }

    private fun openCollectionFragment(collection: ObjectCollection.Collection) {
        // The detail screen is added on top of the home screen in frame1 rather than replacing it,
        // and it joins the back stack, so back pops it and the home screen remains.
        // requireActivity throws if the fragment is detached.
        val fm = requireActivity().supportFragmentManager
        val frag = CollectionDetailFragment.newInstance(collection.hashtag, collection.name)
        fm.beginTransaction()
            .add(R.id.frame1, frag, "collection")
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * Resetting the app bar behavior's offset to 0 expands the header along with the list scroll.
     * scrollOffset is forced to zero after 1 s so the back handler sees the top even if the
     * smooth-scroll deltas do not sum exactly. That delay runs in the view model's scope and
     * outlives the view.
     */
    private fun scrollToTop() {
        scrollToTopPending = true
        val behavior = (binding.appBar.layoutParams
                as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior?
        behavior?.setTopAndBottomOffset(0)
        binding.fab.gone()
        binding.listView.smoothScrollToPosition(0)
        viewModel.viewModelScope.launch {
            delay(1000L)
            scrollOffset = 0
        }
    }

    private fun trackOpenAppSession() {
        // Example: a stored count of 4 sends the event with 5 and then stores 5. Each call adds
        // one, and several observers call this.
        val count = appPreferencesHelper.countReopenApp + 1
        eventTracker.sendOpenAppEvent(count, if (ConnectivityUtils.isConnected())
            StatusType.OK else StatusType.NOK,appSession.startTime)
        appPreferencesHelper.countReopenApp = count
    }

    @Subscribe
    fun onBackPressedEvent(event: ExitDialogState) {
        // Example: with offset 500 and nothing pending, the first back press scrolls up and sets
        // the pending flag, and the second shows the exit dialog. A home-button event only scrolls
        // when the offset is positive and never shows the dialog.
        if (!event.isCanShowDialogExit) return
        if (scrollOffset != 0 && !scrollToTopPending) {
            scrollToTop()
        } else if (event.isClickButtonHome) {
            if (scrollOffset > 0) scrollToTop()
        } else {
            scrollToTopPending = false
            (activity as? MainActivity)?.showConfirmDialog()
        }
    }

    /**
     * Unregistering here balances the registration in initViews, which runs again when the view is
     * recreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        viewModel.resetFilters()
    }

    override fun onResume() {
        super.onResume()
        eventTracker.sendGoToScreenEvent(ScreenName.HOME)
        appSession.currentUiType = UIType.HOME
        // When the session reports the app as recently opened, the bottom navigation is left as it
        // is.
        if (appSessionMng.isRecentlyOpened()){
            return
        }
        (activity as? MainActivity)?.setBottomNavVisible(true)
    }

}
