/*
 * Drives a search screen that moves between a trending keyword grid, a live suggestion list and a
 * result fragment placed in the activity's search container. Input arrives through the search
 * box's touch, submit, text-change and close handlers, through keyword and suggestion clicks, and
 * through EventBus back-press and refresh events. Each of these paths ends in performSearch or
 * resetSearch, which write viewModel.status, and the observer in observeSuggestionState turns each
 * status into a set of visible views. The flags query, homeVisible and searchActive are shared by
 * every handler, and appSession.searchActive decides whether text changes refresh suggestions.
 * initView must run before initData, because the handlers use the adapters and searchInput that it
 * creates.
 */
package search

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.gms.ads.AdError
import com.welmevan.funny.collections.R
import com.welmevan.funny.collections.ui.main.MainActivity
import com.welmevan.funny.collections.ui.search.SearchViewModel
import com.tp.tracking.event.ScreenName
import com.tp.tracking.event.UIType
import dagger.hilt.android.AndroidEntryPoint
import app.ads2.AdManager
import app.ads2.RewardedCallback
import ui.search.adapter.KeywordAdapter
import ui.search.adapter.SuggestionAdapter
import app.ui.base.BaseActivity
import app.binding.AbstractListBinding
import app.event.ExitDialogState
import event.RefreshSearchEvent
import app.ringtone.util.clicks as setOnSafeClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import ringtone.search.repository.SuggestRepository
import app.prefs.AppSettings
import app.ringtone.util.AppLogger
import app.ringtone.util.AppUtils
import app.ringtone.util.setGone
import app.ringtone.util.setVisible
import app.ringtone.util.setVisibleOrGone
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class SearchFragment : HiltFragment<AbstractListBinding, SearchViewModel>() {

    @Inject
    lateinit var appSettings: AppSettings

    @Inject
    lateinit var adManager: AdManager

    private val viewModel: SearchViewModel by viewModels()
    /**
     * Created in initView, and both observeViewModel and initData use it, so either one throws if
     * it runs before initView.
     */
    private lateinit var adapterKeyword: KeywordAdapter
    private var suggestionAdapter: SuggestionAdapter? = null
    /**
     * Inner text field of the SearchView, looked up by its AppCompat id in initView. The handlers
     * dereference it with !!.
     */
    private var searchInput: SearchView.SearchAutoComplete? = null
    /**
     * Last search text. performSearch overwrites it unless the search came from history, and
     * searchWithQuery prefers it over its own argument when it is not empty.
     */
    private var query = ""
    /**
     * Starts true and is set false by searchWithQuery once a result is shown. showAdThenSearch
     * offers the interstitial only when it is false.
     */
    private var homeVisible = true
    /**
     * Local flag for whether the suggestion list may appear. Status 3 and the suggestions observer
     * both check it, and it is cleared when a search runs.
     */
    private var searchActive = false

    override fun getLayoutId(): Int = LAYOUT_ID

    @SuppressLint("NotifyDataSetChanged")
    override fun observeViewModel() {
        // Replaces the whole keyword set and redraws every row, so no item animations run.
        viewModel.keywords.observe(viewLifecycleOwner) { keywords ->
            adapterKeyword.replaceKeywords(keywords)
            adapterKeyword.notifyDataSetChanged()
        }

        // The suggestion list shows only while searchActive is true. Results that arrive after a
        // search was submitted still fill the adapter but stay hidden.
        viewModel.suggestions.observe(viewLifecycleOwner) { suggestions ->
            AppLogger.log("sam lee 3 $suggestions")
            binding.secondListView.setVisibleOrGone(searchActive)
            suggestionAdapter?.replaceSuggestions(suggestions)
        }
    }

    override fun initView() {
        adapterKeyword = KeywordAdapter()
        // Wrapping flexbox rows lay the trending keywords out as chips that flow left to right,
        // and each new line starts at the left edge.
        binding.listView.layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.FLEX_START
        }
        binding.listView.adapter = adapterKeyword

        // The !! makes initView fail at once if the AppCompat text field is missing, rather than
        // later inside a handler.
        searchInput =
            binding.searchView.findViewById<View>(androidx.appcompat.R.id.search_src_text)!! as SearchView.SearchAutoComplete
        suggestionAdapter = SuggestionAdapter(requireContext(), viewModel)
        // Vertical suggestion list. Fixed size tells RecyclerView that adapter changes never
        // resize the list view itself.
        binding.secondListView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL, false
            )
            adapter = suggestionAdapter
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {
        // Clearing the text keeps the search box open with the keyboard shown
        binding.searchView.findViewById<View>(androidx.appcompat.R.id.search_close_btn)!!
            .setOnClickListener {
                // The flag is held false while focus and the keyboard are requested, then set true
                // before the text is cleared. This way the setText call reaches onQueryTextChange
                // with suggestions enabled and filters on the empty text.
                appSession.searchActive = false
                searchInput!!.requestFocus()
                (activity as BaseActivity<*, *>?)?.showSoftKeyboard(searchInput!!)
                appSession.searchActive = true
                searchInput!!.setText("")
            }
        binding.iconView.setOnSafeClickListener {
            showAdThenSearch()
        }
        // Tapping the collapsed box expands it, shows the back icon, drops cached suggestions and
        // filters on the current text, so the list refreshes at once.
        binding.searchView.setOnClickListener {
            binding.searchView.isIconified = false
            setBackButtonVisible(true)
            SuggestRepository.clearCache()
            binding.searchView.requestFocus()
            (activity as BaseActivity<*, *>?)?.showSoftKeyboard(searchInput!!)
            searchActive = true
            setBackButtonVisible(true)
            suggestionAdapter!!.filter.filter(searchInput!!.text)
        }

        // Reacts only to the first touch of a gesture. It returns false so the text field still
        // handles the touch itself, keeping cursor placement and the keyboard.
        searchInput!!.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                binding.searchView.requestFocus()
                setBackButtonVisible(true)
                appSession.searchActive = true
                searchActive = true
                suggestionAdapter!!.filter.filter(searchInput!!.text)
            }
            return@setOnTouchListener false
        }
        // Trending keyword taps search at once. The flags (false, true) mark the source, and query
        // is stored here and again inside performSearch.
        adapterKeyword.keywordClickListener = { keyword ->
            query = keyword.name.toString()
            appSession.searchType = "search_trend"
            performSearch(query, false, true)
        }
        // Tapping a suggestion's index item searches that suggestion after passing it to
        // deleteSuggestion with an empty callback. Setting searchActive to false keeps the
        // suggestion list hidden, and a position with no suggestion does nothing.
        suggestionAdapter!!.onIndexClick = onIndexClick@{ position ->
            val keyword = suggestionAdapter?.getSuggestion(position) ?: return@onIndexClick
            viewModel.deleteSuggestion(keyword) {}
            query = keyword.name
            searchActive = false
            appSession.searchType = "suggestion"
            performSearch(query, true, false)
        }
        // Choosing a suggestion only fills the box and puts the cursor at the end. The search runs
        // when the user submits.
        suggestionAdapter!!.onSuggestionClick = {
            searchInput!!.setText(it.name)
            searchInput!!.setSelection(it.name.length)
        }

        binding.searchView.setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Blank submissions return false without searching or touching any state.
                if (TextUtils.isEmpty(query)) return false
                appSession.searchActive = false
                SuggestRepository.clearCache()
                this@SearchFragment.query = query
                appSession.searchType = "keyword"
                performSearch(query, false, false)
                // Returning false lets the SearchView run its default submit action as well.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                // Any edit first removes a shown result fragment, so old results never sit under
                // new text. Suggestions are filtered only while appSession.searchActive is true,
                // and both resetSearch and performSearch clear that flag before their setQueryText
                // calls.
                removeSearchResultFromBack()
                if (appSession.searchActive) {
                    searchActive = true
                    suggestionAdapter!!.filter.filter(newText)
                }
                return false
            }
        })

        observeSuggestionState()
    }

    /**
     * Cancels any pending suggestion job first. In the home state it resets at once; otherwise it
     * requests an interstitial and resets whether the ad is shown, fails or is skipped, so the
     * screen never waits on the ad.
     */
    private fun showAdThenSearch() {
        suggestionAdapter?.searchJob?.cancel()
        if (homeVisible) {
            resetSearch()
        } else {
            adManager.showInterstitial(
                requireActivity(),
                UIType.SEARCH,
                object : RewardedCallback() {
                    override fun onAdShown() {
                        super.onAdShown()
                        resetSearch()
                    }

                    override fun onAdFailedToShow(adError: AdError) {
                        super.onAdFailedToShow(adError)
                        resetSearch()
                    }

                    override fun onAdSkipped() {
                        super.onAdSkipped()
                        resetSearch()
                    }
                }
            )
        }
    }

    /**
     * Returns to the first layout: status 1 falls into the observer's else branch, which shows the
     * keyword grid and the hint text. The flag is cleared before the text is emptied, so clearing
     * the box does not reopen suggestions.
     */
    private fun resetSearch() {
        setBackButtonVisible(false)
        viewModel.status.value = 1
        appSession.searchActive = false
        removeSearchResultFromBack()
        setQueryText("")
    }

    /**
     * When the search container holds no fragment and the back icon is not visible, back switches
     * to the home tab. In any other case it resets the search, possibly after an ad.
     */
    private fun handleBackPress() {
        val activity = activity ?: return
        val result = activity.supportFragmentManager.findFragmentById(R.id.searchContainer) == null
        if (result && binding.iconView.visibility != View.VISIBLE) {
            (activity as MainActivity).selectHomeTab()
        } else {
            showAdThenSearch()
        }
    }

    private fun removeSearchResultFromBack() {
        val manager = requireActivity().supportFragmentManager
        val fragment = manager.findFragmentByTag(SEARCH_RESULT_TAG)
        // commitAllowingStateLoss lets the removal run even after the activity has saved its
        // state, though the change may then be lost on restore.
        fragment?.let { manager.beginTransaction().remove(it).commitAllowingStateLoss() }
    }

    private fun performSearch(query: String, isFromHistory: Boolean, isFromTrending: Boolean) {

        suggestionAdapter?.searchJob?.cancel()
        // A history search already set query before this call, so it is left untouched here.
        if (!isFromHistory) {
            this.query = query
        }
        // Hidden command that overrides the stored country
        if (query.lowercase(Locale.ROOT).contains("set country=") && query.lowercase(Locale.ROOT).startsWith("set country=")) {
            // Example: "Set Country= us " lowercases to "set country= us ", loses the prefix, and
            // is uppercased and trimmed to "US". No search runs afterwards.
            appSettings.country =
                query.lowercase(Locale.getDefault()).replace("set country=", "").uppercase().trim { it <= ' ' }
            Toast.makeText(requireActivity(), "Set country success " + appSettings.country, Toast.LENGTH_SHORT).show()
            return
        }
        appSession.searchActive = false
        // An empty query starts no search. Instead it reopens input mode, with suggestions for the
        // current text and the keyboard shown.
        if (query.isNotEmpty()) {
            searchWithQuery(query)
        } else {
            appSession.searchActive = true
            binding.searchView.isFocusable = true
            binding.iconView.setVisible()
            binding.searchView.requestFocus()
            suggestionAdapter?.filter?.filter(searchInput!!.text)
            (activity as BaseActivity<*, *>?)?.showSoftKeyboard(searchInput!!)
        }
    }

    private fun searchWithQuery(query: String) {
        // The box shows this.query when it is set, while showSearchResult always receives the
        // argument.
        if (this.query.isNotEmpty()) {
            setQueryText(this.query)
        } else {
            setQueryText(query)
        }
        homeVisible = false
        searchActive = false
        // Status 4 makes the observer show the result container and hide both lists.
        viewModel.status.value = 4
        showSearchResult(query)
    }

    /**
     * Puts the cursor at the end of the new text, then takes focus away from the box.
     */
    private fun setQueryText(text: String) {
        searchInput?.setText(text)
        searchInput?.setSelection(text.length)
        binding.searchView.clearFocus()
    }

    /**
     * replace swaps out whatever fragment the container held. The tag lets
     * removeSearchResultFromBack find it later.
     */
    private fun showSearchResult(query: String) {
        val manager = requireActivity().supportFragmentManager
        manager.beginTransaction().replace(
            R.id.searchContainer,
            SearchResultFragment.newInstance(query),
            SEARCH_RESULT_TAG
        ).commitAllowingStateLoss()
    }

    private fun observeSuggestionState() {
        // Maps each status to a layout. Status 4 shows results. Status 3 shows the searching text
        // and the suggestion list, but only while searchActive is true. Status 2 shows the
        // no-suggestion text with the list. Any other value shows the hint with the keyword grid.
        viewModel.statusLiveData.observe(viewLifecycleOwner) { status ->
            when (status) {
                4 -> {
                    binding.containerLayout.setVisible()
                    setBackButtonVisible(true)
                    binding.emptyText.setGone()
                    setKeywordListVisible(false)
                    setSuggestionListVisible(false)
                }
                3 -> if (searchActive) {
                    binding.containerLayout.setGone()
                    binding.emptyText.setVisible()
                    binding.emptyText.text = resources.getString(R.string.searching)
                    setSuggestionListVisible(true)
                    setKeywordListVisible(false)
                }
                2 -> {
                    binding.emptyText.text = resources.getString(R.string.no_suggestion)
                    binding.emptyText.setVisible()
                    binding.containerLayout.setGone()
                    setKeywordListVisible(false)
                    setSuggestionListVisible(true)
                }
                else -> {
                    binding.emptyText.setVisible()
                    binding.emptyText.text = resources.getString(R.string.type_search_for_your_content)
                    binding.containerLayout.setGone()
                    setKeywordListVisible(true)
                    setSuggestionListVisible(false)
                }
            }
        }
    }

    /**
     * When the icon is hidden the bottom layout gets 16dp of left padding; when it shows, the
     * padding is zero.
     */
    private fun setBackButtonVisible(visible: Boolean) {
        if (visible) {
            binding.iconView.visibility = View.VISIBLE
            binding.bottomLayout.setPadding(0, 0, 0, 0)
        } else {
            binding.iconView.visibility = View.GONE
            binding.bottomLayout.setPadding(AppUtils.dpToPx(resources, 16f), 0, 0, 0)
        }
    }

    private fun setKeywordListVisible(visible: Boolean) {
        binding.listView.setVisibleOrGone(visible)
    }

    private fun setSuggestionListVisible(visible: Boolean) {
        binding.secondListView.setVisibleOrGone(visible)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here and unregistering in onDestroyView means the event handlers, which use
        // binding, only run while a view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        eventTrackingManager.sendGoToScreenEvent(ScreenName.SEARCH)
    }

    /**
     * Back presses are handled here only when the event says no exit dialog may show.
     */
    @Subscribe
    fun onBackPressedEvent(event: ExitDialogState) {
        if (event.isCanShowDialogExit) return
        handleBackPress()
    }

    /**
     * A refresh event returns the screen to its first state without offering an ad.
     */
    @Subscribe
    fun onRefreshSearchEvent(event: RefreshSearchEvent) {
        resetSearch()
    }


    companion object {
        private const val LAYOUT_ID = R.layout.fragment_search
        private const val SEARCH_RESULT_TAG = "SEARCH_RESULT_TAG"
    }

}
