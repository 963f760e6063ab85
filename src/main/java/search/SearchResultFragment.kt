package search

import collections.ui.adapters.RingtoneAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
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
import res.LayoutIds
import app.ringtone.util.AppLogger
import util.clicks
import util.setGone
import util.setVisible
import util.setVisibleOrGone

class SearchResultFragment : HiltViewFragment<ListScreenBaseBinding, SearchResultViewModel>() {
    val viewModel: SearchResultViewModel by viewModels()
    private var keyword: String = ""


    companion object {
        fun newInstance(keyword: String): Fragment {
            return SearchResultFragment().apply {
                this.keyword = keyword
            }
        }
    }

    private lateinit var adapter: RingtoneAdapter

    override fun initData() {
        binding.scrollToTop.clicks {
            binding.scrollToTop.hide()
            binding.recyclerView.smoothScrollToPosition(0)
        }
    }

    override fun getLayoutId(): Int = LayoutIds.SEARCH_RESULT
    override fun observeViewModel() {
        viewModel.searchResults.observe(viewLifecycleOwner) { results ->
            AppLogger.log("jdoe search result: ${results.size}")
            viewModel.viewModelScope.launch {
                adapter.mergerRingtoneDb(results)
                // Empty state depends on the adapter's merged list, not on this batch, so an empty
                // batch keeps earlier results visible.
                binding.imgNoResult.setVisibleOrGone(adapter.ringtones.size == 0)
                binding.textMessage.setVisibleOrGone(adapter.ringtones.size == 0)
            }

        }
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                binding.progressbar.setVisible()
            } else {
                viewModel.viewModelScope.launch {
                    // The spinner stays 500 ms after loading ends, which avoids a flash on fast
                    // responses.
                    delay(500)
                    binding.progressbar.setGone()
                }
            }
        }
        viewModel.page.asLiveData().observe(viewLifecycleOwner) { current ->
            if (viewModel.observablePage.get() != current) {
                viewModel.observablePage.set(current)
                viewModel.loading.value = true
                // A later page with no results means the search is exhausted, so loading is
                // switched off after 300 ms instead of waiting for data.
                if (viewModel.observableCount.get() <= 0 && viewModel.observablePage.get() > 1) {
                    viewModel.viewModelScope.launch {
                        delay(300)
                        viewModel.loading.value = false
                    }
                }
            }
        }
    }

    override fun initView() {
        eventTrackingManager.sendGoToScreenEvent(ScreenName.SEARCH_RESULT)
        binding.fragment = this
        adapter = RingtoneAdapter(viewModel, ringtonePlayer, appSession)
        binding.recyclerView.adapter = adapter


        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (binding.recyclerView.layoutManager is LinearLayoutManager) {
                    // The button is offered only while scrolling up (dy < 0) and past position 10;
                    // any downward scroll hides it.
                    if (dy < 0) {
                        val lastVisibleItemPosition =
                            (binding.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                        if (lastVisibleItemPosition > 10) {
                            binding.scrollToTop.show()
                            // Hide the scroll-to-top button again after a short while
                            viewModel.viewModelScope.launch {
                                // Each upward scroll event starts its own 3000 ms timer, so the
                                // button hides 3 s after the latest one.
                                delay(3000)
                                binding.scrollToTop.hide()
                            }
                        } else {
                            binding.scrollToTop.hide()
                        }
                    } else {
                        binding.scrollToTop.hide()
                    }
                }
                // canScrollVertically(1) is false once the list is at its bottom; the next page is
                // requested only while hasMore() holds.
                if (viewModel.hasMore() && !recyclerView.canScrollVertically(1)) {
                    adapter.addLoadingItem()
                    fetchNextPage()
                }
            }
        })
        performSearch(keyword)
        viewModel.setPage(1)
        viewModel.loadPage {
            adapter.isInteractive = false
        }
        appSession.setCurrentScreen(UIType.SEARCH)
    }

    private fun performSearch(newText: String?) {
        binding.textMessage.setGone()
        // Results are cleared only when the text differs from the stored keyword, so calling this
        // with the fragment's own keyword keeps them.
        if (keyword != newText) {
            adapter.clearRingtones()
            viewModel.clearResults()
        }
        viewModel.updateKeyword(newText)
        viewModel.page.value = viewModel.page.value + 1
    }


    private fun fetchNextPage() {
        viewModel.loadPage(true) {
            adapter.isInteractive = false
        }
    }

    override fun onDestroyView() {
        // The keyword is saved only while the adapter is still interactive; loadPage callbacks set
        // it to false.
        if (adapter.isInteractive) {
            viewModel.saveKeyword(keyword)
        }

        adapter.release()
        if (ringtonePlayer.isPlaying()) {
            ringtonePlayer.stop()
        }
        // Detaches the adapter before super.onDestroyView().
        binding.recyclerView.adapter = null
        SuggestRepository.clearCache()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.setBottomNavVisible(true)
    }
}
