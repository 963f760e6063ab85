/*
 * Shows the ringtones of one category in a scrolling list, reading the category id, name and url
 * from the arguments that newInstance stores. setupData sends a screen event, fills the header,
 * attaches the adapter and starts a fetch through the view model. The scroll listener asks for
 * more whenever the list can no longer scroll down, and loadData stops asking once hasMore is
 * false. The observers push fetched ringtones into the adapter and switch the top and bottom
 * loading bars. The back button shows an interstitial ad, and every ad outcome ends by trying to
 * pop the back stack.
 */
package ui.category.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads2.AdManager
import app.ads2.RewardedCallback
import com.welmevan.funny.collections.R
import app.binding.ListBinding
import app.ringtone.util.AppLogger
import app.ringtone.util.setGone as gone
import app.ringtone.util.clicks as setOnSafeClickListener
import app.ringtone.util.setVisible as visible
import collections.ui.adapters.RingtoneAdapter
import com.google.android.gms.ads.AdError
import com.welmevan.funny.collections.ui.category.detail.CategoryDetailViewModel
import com.welmevan.funny.collections.ui.main.MainActivity
import com.tp.tracking.event.ScreenName
import com.tp.tracking.event.UIType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CategoryDetailFragment : DetailFragment<ListBinding, CategoryDetailViewModel>() {
    @Inject
    lateinit var adManager: AdManager

    private val viewModel: CategoryDetailViewModel by viewModels()

    /**
     * When the argument is missing, the value is an empty string rather than null. An empty id
     * makes toInt in setupData throw, and that exception is caught and logged there.
     */
    private val cateId: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("CATE_ID") ?: ""
    }

    private val cateName: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("CATE_NAME") ?: ""
    }

    private val cateUrl: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("CATE_URL") ?: ""
    }

    override fun getLayoutId(): Int =
        R.layout.collection_detail_fragment

    /**
     * Created on first use, after the view model, ringtonePlayer and appSession are available. The
     * adapter shares the fragment's view model and player.
     */
    private val adapter: RingtoneAdapter by lazy {
        RingtoneAdapter(viewModel,ringtonePlayer,appSession)
    }

    private fun loadData() {
        // Once the view model reports no more pages, reaching the bottom of the list no longer
        // triggers fetches. setupData calls fetchRingtoneById directly, without this check.
        if (!viewModel.hasMore.get()) return
        viewModel.fetchRingtoneById(cateId)
    }

    private fun setupRecyclerView() {
        binding.itemList.setHasFixedSize(true)
        binding.itemList.adapter = adapter
    }

    private fun removeFragmentByTag() {
        // If the activity is null, or no fragment is tagged "cate_detail" in its manager, nothing
        // is popped. Otherwise the top entry of fragmentManager's back stack is popped.
        activity?.let { fragmentActivity ->
            val fragment = fragmentActivity.supportFragmentManager.findFragmentByTag("cate_detail")
            fragment?.let {
                fragmentManager
                    ?.popBackStack()
            }
        }
    }

    override fun setupListeners() {
        // Leaving the screen depends on the ad manager invoking one of these three callbacks.
        // Shown, failed to show and skipped each call removeFragmentByTag.
        binding.backImage.setOnSafeClickListener {
            activity?.let { activity ->
                adManager.showInterstitialAd(
                    activity,
                    UIType.CATEGORY,
                    object : RewardedCallback() {
                        override fun onAdShown() {
                            super.onAdShown()
                            removeFragmentByTag()
                        }

                        override fun onAdFailedToShow(adError: AdError) {
                            super.onAdFailedToShow(adError)
                            removeFragmentByTag()
                        }

                        override fun onAdSkipped() {
                            super.onAdSkipped()
                            removeFragmentByTag()
                        }
                    },
                )
            }
        }

        binding.itemList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (binding.itemList.layoutManager is LinearLayoutManager) {
                    // While scrolling up far down the list, show the jump-to-top button and hide it again after a delay
                    try {
                        // For example, an upward scroll (dy of -5) while the last visible position
                        // is 15 shows the button and hides it 3000 ms later. At position 8, or on
                        // any downward scroll, the button is hidden at once. Every qualifying
                        // upward event launches its own delayed hide.
                        if (dy < 0) {
                            val layoutManager = binding.itemList.layoutManager as LinearLayoutManager
                            if (layoutManager.findLastVisibleItemPosition() > 10) {
                                binding.actionButton.show()
                                lifecycleScope.launch {
                                    delay(3000L)
                                    try {
                                        if (binding != null) {
                                            binding.actionButton.gone()
                                        }
                                    } catch (e: NullPointerException) {
                                        AppLogger.logError(e.message.toString())
                                    }
                                }
                            } else {
                                binding.actionButton.gone()
                            }
                        } else {
                            binding.actionButton.gone()
                        }
                    } catch (e: Exception) {
                        AppLogger.logError(e.message.toString())
                    }
                }
                // canScrollVertically(1) is false at the bottom of the list. This check runs on
                // every scroll event, so loadData relies on hasMore to stop once there are no more
                // pages.
                if (!recyclerView.canScrollVertically(1)) {
                    loadData()
                }
            }
        })

        binding.actionButton.setOnSafeClickListener {
            binding.actionButton.gone()
            // The button is hidden first so it does not stay visible while the list scrolls back
            // to position 0.
            binding.itemList.smoothScrollToPosition(0)
        }
    }

    override fun observeViewModel() {
        // Each emitted list is handed to the adapter's merge inside a coroutine on the fragment's
        // lifecycleScope.
        viewModel.ringtones.observe(viewLifecycleOwner) { ringtones ->
            lifecycleScope.launch {
                adapter.mergerRingtoneDb(ringtones)
            }
        }
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding.topBar.visible()
            } else {
                binding.topBar.gone()
            }
        }

        viewModel.loadingMore.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding.bottomBar.visible()
            } else {
                binding.bottomBar.gone()
            }
        }
    }

    override fun setupData() {
        // The screen event needs a numeric category id. Ids that are not numeric, including the
        // empty default, are logged at debug level and skipped, and setup carries on.
        try {
            eventTracker.sendGoToScreenEvent(
                screenName = ScreenName.CATEGORY,
                groupCategory = cateId.toInt(),
            )
        } catch (e: Exception) {
            AppLogger.logDebug(e.message.toString())
        }
        binding.headerText.text = cateName
        setupRecyclerView()
        viewModel.fetchRingtoneById(cateId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the adapter and stops any playing ringtone when the view goes away, so
        // playback does not outlive the list.
        adapter.unregister()
        if (ringtonePlayer.isPlaying()) {
            ringtonePlayer.stop()
        }
    }

    companion object {
        fun newInstance(
            cateId: String,
            name: String,
            url: String?,
        ): Fragment {
            val bundle =
                Bundle().apply {
                    // The url may be null and is stored as given. The lazy fields turn any missing
                    // string back into an empty one.
                    putString("CATE_ID", cateId)
                    putString("CATE_NAME", name)
                    putString("CATE_URL", url)
                }
            return CategoryDetailFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onResume() {
        // Turns the activity's bottom navigation on every time this fragment resumes, if the host
        // is MainActivity.
        super.onResume()
        (activity as? com.welmevan.funny.collections.ui.main.MainActivity)?.setBottomNavVisible(true)
    }
}
