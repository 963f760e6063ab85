/*
 * Serves search keywords, search history, name lookups and fetched suggestions from
 * SuggestRepository to the search screen. Keywords start streaming into a LiveData as soon as the
 * view model is built. The UI starts the other calls, which return results through callbacks and
 * also set status so observers can tell which kind of list arrived. All collection runs in
 * viewModelScope and ends when the view model is cleared.
 */
package com.welmevan.funny.collections.ui.search

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ringtone.util.AppLogger
import app.ui.base.BaseViewModel
import com.welmevan.funny.collections.data.model.Keyword
import com.welmevan.funny.collections.data.model.Suggestion
import javax.inject.Inject
import kotlinx.coroutines.launch
import ringtone.search.repository.SuggestRepository

class SearchViewModel @Inject constructor(private val res: SuggestRepository) : BaseViewModel() {
    val loading = ObservableBoolean(false)
    val keywords = MutableLiveData<List<Keyword>>()
    val suggestions =  MutableLiveData<List<Suggestion>>()

    /**
     * Read-only view of the same object as status.
     */
    val statusLiveData: LiveData<Int>
        get() = status

    // 2: search history or name search results received, 3: fetched suggestions received
    val status = MutableLiveData<Int>()

    init {
        viewModelScope.launch {
            // The two empty lambdas ignore the repository callbacks, so keyword loading never
            // touches the loading flag.
            res.fetchKeywordSearch(
                {},
                {}
            ).collect { result ->
                AppLogger.log("SearchViewModel fetchKeywordSearch ${result.toString()}")

                keywords.postValue(result)
            }
        }

    }

    fun getSearchHistory(onResult: (List<Suggestion>) -> Unit) {
        viewModelScope.launch {
            res.fetchSearchHistory().collect { result ->
                AppLogger.log("jane doe 4 ${result.toString()}")
                // Setting value directly needs the main thread, which viewModelScope collection
                // gives; keywords uses postValue instead.
                this@SearchViewModel.status.value =2
                onResult.invoke(result)
            }
        }
    }
    fun findSuggestionsByName(name: String, onResult: (List<Suggestion>) -> Unit) {
        viewModelScope.launch {
            res.findSuggestionsByName(name).collect {
                    result ->
                AppLogger.log("jane doe 2 ${result.toString()}")
                this@SearchViewModel.status.value =2
                onResult.invoke(result)
            }
        }
    }

    fun deleteSuggestion(suggestion: Suggestion, onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            // Every Boolean the flow emits reaches the caller, not only the first.
            res.deleteSuggestionFromDb(suggestion).collect {result ->
                onResult.invoke(result)
            }
        }

    }

    fun fetchSuggestion(keyword: String, onResult: (List<Suggestion>) -> Unit) {
        viewModelScope.launch {
            res.fetchSuggestion(
                keyword,
                {
                    // Both repository callbacks clear loading, so the flag drops whichever one
                    // fires.
                    loading.set(false)
                },
                {
                    loading.set(false)
                }
            ).collect { result ->
                SuggestRepository.cachedSuggestions = result
                AppLogger.log("jane doe 1 ${result.toString()}")
                // 3 marks fetched suggestions, not the 2 used for history and name results.
                this@SearchViewModel.status.value =3
                onResult.invoke(result)
            }
        }
    }


}
