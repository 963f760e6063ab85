/*
 * Shows two lists of ringtones in one screen, downloaded (tab 0) and favorite (tab 1), through a
 * RingtoneAdapter. Each tab click stores the tab in listType, updates appSession's UI type and
 * calls showTab, which resets the adapter and asks the view model to fetch that tab; the ringtones
 * LiveData then fills the adapter. The fragment is on the default EventBus from onCreate to
 * onDestroy, where row and delete events edit the adapter according to listType. Leaving the view
 * posts a VisibilityEvent and resets the UI type to PERSONAL.
 */
package app.mylist

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.welmevan.funny.collections.R
import app.ads2.AdManager
import app.ads3.AdUnitIds
import app.analytics2.EventTracker
import app.binding.RecyclerBaseBinding
import app.dialog.ConfirmDialog
import app.event.ItemEvent
import app.event.RingtoneRowEvent
import app.event.VisibilityEvent
import app.ringtone.util.AppLogger
import app.ringtone.util.click as onClick
import app.ringtone.util.setInvisible
import app.ringtone.util.setVisibleOrGone
import app.ringtone.util.setVisibleOrInvisible
import collections.ui.adapters.RingtoneAdapter
import com.welmevan.funny.collections.data.model.ScreenType
import com.welmevan.funny.collections.ui.main.MainActivity
import com.welmevan.funny.collections.ui.profile.mylist.MyListViewModel
import com.tp.tracking.event.ScreenName
import com.tp.tracking.event.UIType
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject

@AndroidEntryPoint
class MyListFragment : HiltBaseFragment<RecyclerBaseBinding, MyListViewModel>() {

    private val viewModel: MyListViewModel by viewModels()
    private lateinit var adapter: RingtoneAdapter
    /**
     * 0 means downloaded and 1 means favorite; only the tab click handlers change it, since
     * showTab does not.
     */
    var listType = 0

    @Inject
    lateinit var adManager: AdManager

    override fun getLayoutId(): Int = R.layout.fragment_my_list


    override fun observeViewModel() {
        viewModel.ringtones.observe(viewLifecycleOwner) { listBanner ->
            viewLifecycleOwner.lifecycleScope.launch {
                // An empty result falls back to appSession: favorites for tab 1, otherwise only
                // entries with onlineRing == 0. The empty-state views appear only when that
                // fallback is empty too, after a 300 ms wait in the view's lifecycle scope.
                if (listBanner.isEmpty()) {
                    // Nothing came from the view model, fall back to the stored list of the current tab
                    val lst = if (listType == 1) appSession.favoriteRingtones
                    else appSession.ringtones.filter { it.onlineRing == 0 }
                    delay(300)
                    binding.imgNoItem.setVisibleOrInvisible(lst.isEmpty())
                    binding.noRingHere.setVisibleOrInvisible(lst.isEmpty())
                    binding.btnExplorer.setVisibleOrInvisible(lst.isEmpty())
                    adapter.mergerRingtoneDb(lst)
                } else {
                    adapter.mergerRingtoneDb(listBanner)
                }
            }
        }

        // Every loading change, true or false, hides the empty-state views; only the ringtones
        // observer or a row event shows them again.
        viewModel.loading.observe(viewLifecycleOwner){ isLoading ->
            binding.progressbar.setVisibleOrGone(isLoading)
            binding.imgNoItem.setInvisible()
            binding.noRingHere.setInvisible()
            binding.btnExplorer.setInvisible()
        }
    }

    override fun initView() {
        AppLogger.debug("bt 1 MyListFragment")
        binding.fragment = this@MyListFragment

        // The adapter must exist before showTab(0), which sets its screen type, clears it and
        // starts the first fetch.
        adapter = RingtoneAdapter(viewModel, ringtonePlayer, appSession, ScreenType.DOWNLOAD)

        binding.itemList.adapter = adapter
        showTab(0)
        adManager.loadBannerAd(AdUnitIds.adaptiveBannerUnit, binding.containerBannerAd, false, false, uiType = UIType.PERSONAL, isCollapsible = false) {

        }
        appSession.currentUiType = UIType.DOWNLOADED
    }

    override fun initData() {
      binding.textFavorited.onClick {
            listType = 1
            // Any expired session flag is cleared when the user switches tabs.
            if (appSession.isSessionExpired()){
                appSession.setSessionExpired(false)
            }
          appSession.currentUiType = UIType.FAVORITE
            showTab(listType)
        }
       binding.textDownloaded.onClick {
            listType = 0
            if (appSession.isSessionExpired()){
                appSession.setSessionExpired(false)
            }
            appSession.currentUiType = UIType.DOWNLOADED
            showTab(listType)
        }

        binding.btnBack.onClick{
            activity?.onBackPressed()
        }
       // After 300 ms in the view model's scope the host, cast to MainActivity, switches to its
       // home tab, and this screen is popped.
       binding.btnExplorer.onClick {
            activity?.let {
                viewModel.viewModelScope.launch {
                    delay(300)
                    (it as MainActivity).selectHomeTab()
                    activity?.onBackPressed()
                }
            }
        }
    }

    /**
     * The screen type is set before refreshAdLoader and clearRingtones, and the fetch comes last;
     * its data arrives through the ringtones observer. For tab 1: FAVORITE screen event,
     * ScreenType.FAVORITE, the favorite empty text, and the Favorited button selected.
     */
    private fun showTab(tab: Int) {

        if (tab == 1){
            eventTracker.sendGoToScreenEvent(ScreenName.FAVORITE)
        } else{
            eventTracker.sendGoToScreenEvent(ScreenName.DOWNLOAD)
        }

        adapter.screenType = if (tab == 1) ScreenType.FAVORITE else ScreenType.DOWNLOAD
        adapter.refreshAdLoader()

        adapter.clearRingtones()
        viewModel.fetchRingTone(tab)

        if (tab == 1){
            binding.noRingHere.setText(getString(R.string.non_favorite_ringtones))
        } else {
            binding.noRingHere.setText(getString(R.string.non_download_ringtones))
        }

        setButtonState(binding.textDownloaded, tab != 1)
        setButtonState(binding.textFavorited, tab == 1)
    }

    /**
     * The selected tab is disabled, so tapping it again does nothing; the unselected one gets a
     * color resource as its background.
     */
    private fun setButtonState(view: TextView, selected: Boolean) {
        if (selected) {
            view.setBackgroundResource(R.drawable.bg_tab_selected)
            view.isEnabled = false
        } else {
            view.setBackgroundResource(R.color.tab_unselected)
            view.isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().post(VisibilityEvent(true))
        appSession.currentUiType = UIType.PERSONAL
    }

    /**
     * On the favorite tab only rows with favorite == 1 are updated and others are ignored. On the
     * downloaded tab a ringtone with onlineRing == 1 is removed, otherwise updated. The
     * empty-state views then follow the adapter's contents, using gone rather than invisible.
     */
    @Subscribe
    fun onRefreshItemEvent(event: RingtoneRowEvent) {
        if (listType == 1) {
            if (event.ringtone.favorite == 1) {
                adapter.updateRingtone(event.ringtone)
            }
        } else {
            if (event.ringtone.onlineRing == 1) {
                adapter.removeRingtone(event.ringtone)
            } else {
                adapter.updateRingtone(event.ringtone)
            }
        }

        binding.imgNoItem.setVisibleOrGone(adapter.ringtones.isEmpty())
        binding.noRingHere.setVisibleOrGone(adapter.ringtones.isEmpty())
        binding.btnExplorer.setVisibleOrGone(adapter.ringtones.isEmpty())
    }

    @Subscribe
    fun onShowDialogConfirm(event: ItemEvent) {
        val fragment = ConfirmDialog()
        fragment.setOnConfirmListener { _ ->
            adapter.deleteRingtone(event.item)
        }
        fragment.show(parentFragmentManager, "DeleteRingDialog")
    }
}
