/*
 * Shows ringtone search results for the keyword stored in the fragment arguments, merging each
 * list the view model publishes into the adapter and showing an empty-state icon and title when
 * nothing is held. initView starts the search by incrementing countState. The countState observer
 * copies the new count into selectedPosition and raises the loading flag, and the loading observer
 * shows or later hides the progress bar. Reaching the bottom while canSearch is true appends a
 * loading row and requests another page. onDestroyView stops playback, detaches the adapter and
 * clears the suggestion cache.
 */
package search

import android.os.Bundle
import collections.ui.adapters.RingtoneAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmevan.funny.collections.ui.main.MainActivity
import com.welmevan.funny.collections.ui.search.SearchResultViewModel
import com.tp.tracking.event.ScreenName
import com.tp.tracking.event.UIType
import app.binding.ListScreenBaseBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ringtone.search.repository.SuggestRepository
import app.base.IntegerIds
import app.ringtone.util.AppLogger
import app.ringtone.util.clicks
import app.ringtone.util.setGone
import app.ringtone.util.setVisible
import app.ringtone.util.setVisibleOrGone

class SearchResultFragment : HiltViewFragment<ListScreenBaseBinding, SearchResultViewModel>() {
    val viewModel: SearchResultViewModel by viewModels()
    /**
     * Read from the arguments on every access, so a missing argument yields an empty string rather
     * than null.
     */
    private val keyword: String get() = arguments?.getString("keyword").orEmpty()


    companion object {
        // Stores the keyword under the same "keyword" key that the keyword getter reads back.
        fun newInstance(keyword: String): Fragment {
            return SearchResultFragment().apply {
                arguments = Bundle().apply { putString("keyword", keyword) }
            }
        }
    }

    /**
     * Assigned only in initView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: RingtoneAdapter

    override fun initData() {
        binding.actionButton.clicks {
            binding.actionButton.hide()
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }

    override fun getLayoutId(): Int = IntegerIds.fragment_search_result
    override fun observeViewModel() {
        viewModel.ringtoneList.observe(viewLifecycleOwner) { results ->
            AppLogger.log("jdoe search result: ${results?.size}")
            // The merge runs in the view's lifecycle scope, so it is cancelled with the view. The
            // empty state is decided from the adapter's contents after merging, so a null result
            // merges as an empty list.
            viewLifecycleOwner.lifecycleScope.launch {
                adapter.mergerRingtoneDb(results.orEmpty())
                binding.icon.setVisibleOrGone(adapter.ringtones.size == 0)
                binding.titleText.setVisibleOrGone(adapter.ringtones.size == 0)
            }

        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding.progressBar.setVisible()
            } else {
                // The bar stays visible for 500 ms after loading ends, so a quick true/false pair
                // does not flicker.
                viewLifecycleOwner.lifecycleScope.launch {
                    delay(500)
                    binding.progressBar.setGone()
                }
            }
        }
        viewModel.countState.asLiveData().observe(viewLifecycleOwner) { current ->
            if (viewModel.selectedPosition.get() != current) {
                viewModel.selectedPosition.set(current)
                viewModel.loadingLiveData.value = true
                // For example, count 2 with itemCount 0 raises the flag and then clears it 300 ms
                // later inside viewModelScope.
                if (viewModel.itemCount.get() <= 0 && viewModel.selectedPosition.get() > 1) {
                    viewModel.viewModelScope.launch {
                        delay(300)
                        viewModel.loadingLiveData.value = false
                    }
                }
            }
        }
    }

    override fun initView() {
        eventTrackingManager.sendGoToScreenEvent(ScreenName.SEARCH_RESULT)
        adapter = RingtoneAdapter(viewModel, ringtonePlayer, appSession)
        binding.recyclerView.adapter = adapter


        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A negative dy means the list is scrolling up. The button shows only once the
                // last visible position exceeds 10, and any downward or zero scroll hides it.
                if (binding.recyclerView.layoutManager is LinearLayoutManager) {
                    if (dy < 0) {
                        val lastVisibleItemPosition =
                            (binding.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        if (lastVisibleItemPosition > 10) {
                            binding.actionButton.show()
                            // Hide the scroll-to-top button again after a short while
                            viewLifecycleOwner.lifecycleScope.launch {
                                delay(3000)
                                binding.actionButton.hide()
                            }
                        } else {
                            binding.actionButton.hide()
                        }
                    } else {
                        binding.actionButton.hide()
                    }
                }
                // canScrollVertically(1) is false at the bottom. Every onScrolled call there adds
                // a loading item and fetches again for as long as canSearch stays true.
                if (viewModel.canSearch && !recyclerView.canScrollVertically(1)) {
                    adapter.addLoadingItem()
                    fetchNextPage()
                }
            }
        })
        // This increments countState before pageNumber is reset to 1 and the first page is
        // requested.
        performSearch(keyword)
        viewModel.pageNumber = 1
        viewModel.setUpData {
            adapter.interactive = false
        }
        appSession.currentUiType = UIType.SEARCH
    }

    private fun performSearch(newText: String?) {
        binding.titleText.setGone()
        // From initView this receives keyword itself, so clearing happens only when a different
        // text is passed.
        if (keyword != newText) {
            adapter.clearRingtones()
            viewModel.resetSearch()
        }
        viewModel.searchText = newText.orEmpty()
        // The increment is what triggers the countState observer and starts loading.
        viewModel.countState.value = viewModel.countState.value + 1
    }


    private fun fetchNextPage() {
        // Passing true marks this as a follow-up page, unlike the first-page call in initView.
        viewModel.setUpData(true) {
            adapter.interactive = false
        }
    }

    override fun onDestroyView() {
        // The keyword is saved only while the adapter is still interactive.
        if (adapter.interactive) {
            viewModel.saveKeyword(keyword)
        }

        adapter.unregister()
        if (ringtonePlayer.isPlaying()) {
            ringtonePlayer.stop()
        }
        // Detaching clears the RecyclerView's reference to the adapter before the base view
        // teardown runs.
        binding.recyclerView.adapter = null
        SuggestRepository.clearCache()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.setBottomNavVisible(true)
    }
}
