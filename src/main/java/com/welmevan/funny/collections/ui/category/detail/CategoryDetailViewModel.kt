/*
 * Fetches one page of ringtones for a category on each call and exposes the result, the has-more
 * flag and the loading signals to the view. Each successful fetch advances page, so repeated calls
 * to fetchRingtoneById move forward through the pages, and nothing here resets it. The loading
 * flags are cleared only after a short delay.
 */
package com.welmevan.funny.collections.ui.category.detail

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ringtone.util.AppLogger
import util.SingleLiveEvent
import app.ui.base.BaseViewModel
import com.welmevan.funny.collections.data.db.entity.Ringtone
import com.welmevan.funny.collections.data.repository.CategoryRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CategoryDetailViewModel @Inject constructor(
    private val categoryRepository: CategoryRepository
) : BaseViewModel() {
    val loading = SingleLiveEvent<Boolean>()
    val ringtones = MutableLiveData<List<Ringtone>>()
    var loadingMore = SingleLiveEvent<Boolean>()
        private set
    val hasMore = ObservableBoolean(true)
    /**
     * Next page to request. It starts at 1, and only values above 1 raise the load-more signal
     * before a fetch.
     */
    var page: Int = 1

    /**
     * Posts both flags after 700 ms. Success and error both pass false, so the spinners stay
     * visible for that long after the response.
     */
    private fun updateLoading(isRefresh: Boolean) {
        viewModelScope.launch {
            delay(700L)
            loading.value = isRefresh
            loadingMore.value = isRefresh
        }
    }

    fun fetchRingtoneById(idCate: String) {
        viewModelScope.launch(Dispatchers.Main) {
            if (page > 1) {
                loadingMore.value = true
            }
            hasMore.set(true)
            categoryRepository.fetchRingtoneByCategory(
                idCate,
                page,
                onSuccess = { ringtoneList, hasMore ->
                    page += 1
                    ringtones.value = ringtoneList
                    this@CategoryDetailViewModel.hasMore.set(hasMore)
                    updateLoading(false)
                    AppLogger.d("CollectionViewModel fetchRingtoneById onSuccess: size = ${ringtoneList.size}")
                },
                onError = {
                    updateLoading(false)
                    AppLogger.d("CollectionViewModel fetchRingtoneById error: $it")
                }
            )
        }
    }
}
