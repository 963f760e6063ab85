/*
 * Runs ringtone searches and publishes the results to ringtoneList, along with loading and paging
 * state for observers. setUpData is the entry point. It picks one of five routes: two fixed keys
 * with dedicated fetches, a collection fetch, a paged category search or a paged keyword search. A
 * fresh call resets paging and records search history. A load-more call reuses the pageNumber and
 * canSearch values that earlier responses left behind. trackSearch reports each first-page
 * response with the time elapsed since searchStartTime, using fields from AppSession and
 * AppSettings.
 */
package com.welmevan.funny.collections.ui.search

import android.text.TextUtils
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.EventTracker
import app.prefs.AppSettings
import app.ringtone.util.AppLogger
import app.ringtone.util.AppSession
import app.ringtone.util.AppUtils
import app.ui.base.BaseViewModel
import com.welmevan.funny.collections.data.db.entity.Ringtone
import com.welmevan.funny.collections.data.model.Suggestion
import com.tp.tracking.event.SearchFrom
import com.tp.tracking.event.SearchType
import com.tp.tracking.event.StatusType
import com.tp.tracking.model.TrackingSearch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ringtone.search.repository.CategoryDetailRepository
import ringtone.search.repository.SuggestRepository
import java.util.Locale
import javax.inject.Inject

class SearchResultViewModel @Inject constructor(
    private val categoryDetailRepository: CategoryDetailRepository,
    private val suggestRepository: SuggestRepository,
    private val appSession: AppSession,
    private val preferences: AppSettings,
    private val eventTrackingManager: EventTracker
) : BaseViewModel() {

    /**
     * Code here only ever posts false to this, when a request finishes or is skipped.
     */
    val loadingLiveData = MutableLiveData<Boolean>()
    /**
     * Running total of items received by the paged searches; collection fetches reset it to 0.
     */
    val itemCount = ObservableInt(0)
    /**
     * Page passed to fetchSearch. It is incremented only after a response with more than zero
     * items, and trackSearch ignores any page above 1.
     */
    var pageNumber: Int = 1
    /**
     * Set to true when a collection fetch starts, after which later calls return before making any
     * request. Only a fresh setUpData call sets it back to false.
     */
    var loadingMore: Boolean = false
    val selectedPosition = ObservableInt(-1)
    val countState = MutableStateFlow(0)
    var searchText: String = ""
    /**
     * Reset to "keyword" on every setUpData call and overwritten by success callbacks; trackSearch
     * and trackUnexpectedSearch read it.
     */
    private var searchType: String = "keyword"
    var searchStartTime: Long = 0L
    val ringtoneList = MutableLiveData<List<Ringtone>?>()

    /**
     * Makes history get saved once per fresh search rather than on every load-more call.
     */
    private var pendingSuggestion: Boolean = false

    /**
     * Collection and category suggestions are saved with their own key, name and type. Anything
     * else, including null, is saved as a keyword under searchText, unless searchText is empty.
     */
    private fun saveSuggestion(suggestion: Suggestion?) {
        if (suggestion != null && ("collection" == suggestion.type || "category" == suggestion.type)) {
            saveSuggestionHistoryToDb(
                suggestion.searchkey,
                suggestion.name,
                suggestion.type
            )
        } else if (!searchText.isEmpty()) {
            saveSuggestionHistoryToDb(searchText, searchText, "keyword")
        }
    }

    private fun saveSuggestionHistoryToDb(key: String, name: String, type: String) {
        // The database write runs on the IO dispatcher without being awaited, and it is cancelled
        // if the ViewModel is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            suggestRepository.saveSearchKey(key, name, type)
        }
    }

    /**
     * Returns the first cached suggestion whose name equals the keyword ignoring case, e.g. "Rock"
     * matches "ROCK". Returns null when the cache is null or nothing matches.
     */
    private fun findMatchingSuggestion(keyword: String): Suggestion? {
        val cached = SuggestRepository.cachedSuggestions ?: return null
        for (suggestion in cached) {
            if (keyword.lowercase(Locale.ROOT).equals(suggestion.name.lowercase(Locale.ROOT), true)) {
                return suggestion
            }
        }
        return null
    }

    private fun trackSearch(
        ringtoneCount: Int
    ) {
        // onSuccess calls this before pageNumber is incremented, so the first response of a fresh
        // search is reported while the page is still 1.
        if (pageNumber > 1) return

        // Reporting requires the server flag plus a non-empty searchText and session searchType.
        if (preferences.isActiveServer &&
            !TextUtils.isEmpty(searchText) &&
            !TextUtils.isEmpty(appSession.searchType)
        ) {
            val search = TrackingSearch().apply {
                keyword = AppUtils.toSafeFileName(searchText)
                size = ringtoneCount
                searchType = when (this@SearchResultViewModel.searchType) {
                    "category" -> SearchType.CATEGORY
                    "collection" -> SearchType.COLLECTION
                    else -> SearchType.KEYWORD
                }

                searchFrom = when (appSession.searchType) {
                    "search_trend" -> SearchFrom.SEARCH_TREND
                    "suggestion" -> SearchFrom.SUGGESTION
                    else -> SearchFrom.KEYWORD
                }
                // Milliseconds since the coroutine in setUpData started, narrowed to Int.
                searchTime = (System.currentTimeMillis() - searchStartTime).toInt()
            }

            // A session value equal to 200 reports OK; any other value reports NOK.
            if (appSession.requestTimeout == 200) {
                eventTrackingManager.sendSearchEvent(search, StatusType.OK)
            } else {
                eventTrackingManager.sendSearchEvent(search, StatusType.NOK)
            }
        }
    }

    /**
     * Reports the keyword under the current searchType mapping. Any Exception thrown while
     * building or sending the event is caught and dropped.
     */
    fun trackUnexpectedSearch(
        keyword: String
    ) {
        try {
            val searchType = when (this.searchType) {
                "category" -> SearchType.CATEGORY
                "collection" -> SearchType.COLLECTION
                else -> SearchType.KEYWORD
            }
            eventTrackingManager.sendSearchUnexpectedEvent(
                AppUtils.toSafeFileName(keyword), searchType
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Leaves canSearch, loadingMore and ringtoneList untouched.
     */
    fun resetSearch() {
        this.pageNumber = 1
        loadingLiveData.postValue(false)
        itemCount.set(0)
        countState.value = 0
    }

    /**
     * Written by the loadMore callback of each fetchSearch and checked before both paged searches.
     * Neither resetSearch nor a fresh setUpData call resets it.
     */
    var canSearch = true
    fun setUpData(isLoadMore: Boolean = false, showToast: () -> Unit) {
        // Only a fresh search resets paging and arms history saving.
        if (!isLoadMore) {
            pageNumber = 1
            pendingSuggestion = true
            loadingMore = false
        }
        searchType = "keyword"
        // The last suggestion picked takes priority. Name matching against the cache is a fallback
        // used only on fresh searches.
        var suggestion: Suggestion? = SuggestRepository.lastSuggestion
        if (suggestion == null && !isLoadMore) {
            suggestion = findMatchingSuggestion(searchText)
        }
        if (pendingSuggestion && !isLoadMore) {
            pendingSuggestion = false
            saveSuggestion(suggestion)
        }
        // From here on, branch selection and tracking see the suggestion's key, not the typed
        // text.
        if (suggestion != null) {
            searchText = suggestion.searchkey
        }

        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so ringtoneList.value can be assigned
            // directly in the collect blocks below.
            searchStartTime = System.currentTimeMillis()
            when (searchText) {
                "newringtone" -> {
                    // Results arrive through the collected flow. onSuccess only reports the search
                    // and clears the loading and count state.
                    categoryDetailRepository.fetchTopNew(
                        onSuccess = {
                            searchType = "collection"
                            trackSearch(it)
                            loadingLiveData.postValue(false)
                            itemCount.set(0)
                        },
                        onError = {
                            loadingLiveData.postValue(false)
                        }
                    ).collect { ringtones ->
                        ringtoneList.value = ringtones
                    }
                }

                "topdown" -> {
                    categoryDetailRepository.fetchTopDown(
                        onSuccess = {
                            searchType = "collection"
                            trackSearch(it)
                            loadingLiveData.postValue(false)
                            itemCount.set(0)
                        },
                        onError = {
                            loadingLiveData.postValue(false)
                        }
                    ).collect { ringtones ->
                        ringtoneList.value = ringtones
                    }
                }

                else -> {
                    var search = searchText
                    var isCollection = false
                    //A collection search pending in the session is used once and then cleared
                    if (!appSession.currentSearch.isEmpty() && appSession.currentSearch.contains("#")) {
                        isCollection = true
                        // Strips every "#", so "#love" becomes "love". The session value is
                        // cleared even if the loadingMore check below then returns.
                        search = appSession.currentSearch.replace("#", "")
                        appSession.currentSearch = ""
                    } else {
                        //Otherwise the text may name a known collection hashtag or a collection suggestion
                        val collections = appSession.collections.map { it.hashtag }
                        // For example, searchText "#party" with a session collection hashtagged
                        // "party" leads to a collection fetch for "party".
                        if (collections.contains(search.replace("#", ""))) {
                            isCollection = true
                            search = search.replace("#", "")
                        } else if (suggestion != null && suggestion.searchkey.isNotEmpty() && "collection" == suggestion.type) {
                            isCollection = true
                            search = suggestion.searchkey
                            // Empties the key on the shared suggestion object. If that object is
                            // the cached lastSuggestion, later calls find an empty key and skip
                            // this branch.
                            suggestion.searchkey = ""
                        }
                    }
                    // This check comes after the route is chosen, so the session and suggestion
                    // changes above have already happened.
                    if (loadingMore) return@launch
                    if (isCollection) {
                        loadingMore = true
                        categoryDetailRepository.fetchRingtoneOfCollection(
                            typeCollect = search,
                            onSuccess = {
                                searchType = "collection"
                                trackSearch(it)
                                loadingLiveData.postValue(false)
                                itemCount.set(0)
                            },
                            onEmpty = {
                                if (it) {
                                    // Only an onEmpty call with true shows the toast.
                                    showToast()
                                }
                            },
                            onError = {
                                loadingLiveData.postValue(false)
                                showToast()
                            }
                        ).collect { ringtones ->
                            ringtoneList.value = ringtones
                        }
                    } else if (suggestion != null && "category" == suggestion.type) {
                        // canSearch comes from loadMore (the hasnext flag) on an earlier request. While it is
                        // false, no request is made and the spinner is cleared.
                        if (!canSearch) {
                            loadingLiveData.postValue(false)
                            return@launch
                        }
                        // The suggestion key is passed as both the search key and the category id.
                        categoryDetailRepository.fetchSearch(
                            keySearch = suggestion.searchkey,
                            cateId = suggestion.searchkey,
                            onSuccess = {
                                searchType = "category"
                                trackSearch(it)
                                loadingLiveData.postValue(false)
                                if (it > 0) {
                                    // For example, page 1 returning 20 items gives pageNumber 2
                                    // and itemCount 20, while an empty page leaves both unchanged.
                                    pageNumber += 1
                                    itemCount.set(itemCount.get() + it)
                                }
                            },
                            onEmpty = {

                            },
                            loadMore = {
                                AppLogger.logInfo("janedoeSearch 1 $it")
                                canSearch = it
                            },
                            onError = {
                                loadingLiveData.postValue(false)
                                showToast()
                            },
                            page = pageNumber
                        ).collect { ringtones ->
                            AppLogger.logInfo("janedoe search result $ringtones")
                            ringtoneList.value = ringtones
                        }
                    } else {
                        // The same canSearch gate as the category branch.
                        if (!canSearch) {
                            loadingLiveData.postValue(false)
                            return@launch
                        }
                        // Sends the sanitized typed text with "-1" as the category id, unlike the
                        // category branch.
                        val formattedSearch = AppUtils.sanitizeKey(searchText).toString()
                        categoryDetailRepository.fetchSearch(
                            keySearch = formattedSearch,
                            cateId = "-1",
                            onSuccess = {
                                trackSearch(it)
                                loadingLiveData.postValue(false)
                                if (it > 0) {
                                    // Paging advances exactly as in the category branch.
                                    pageNumber += 1
                                    itemCount.set(itemCount.get() + it)
                                }
                            },
                            onEmpty = {

                            },
                            loadMore = {
                                AppLogger.logInfo("janedoeSearch 2 $it")
                                canSearch = it
                            },
                            onError = {
                                loadingLiveData.postValue(false)
                                showToast()
                            },
                            page = pageNumber
                        ).collect { ringtones ->
                            AppLogger.logInfo("janedoe search result 1 $ringtones")
                            ringtoneList.value = ringtones
                        }
                    }
                }
            }
        }
    }

    /** Stores the keyword in the search history, as a plain keyword. */
    fun saveKeyword(keyword: String) = saveSuggestionHistoryToDb(keyword, keyword, "keyword")
}
