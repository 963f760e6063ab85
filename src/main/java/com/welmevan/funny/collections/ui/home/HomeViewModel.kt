/*
 * Backs the home screen: it loads collections with four hashtags filtered out, pages more home
 * ringtones into shared session data, and passes offline home ringtones to a callback. Paging is
 * gated by the repository's pageId, which resetFilters sets to 0, and by the session's loading
 * flag.
 */
package com.welmevan.funny.collections.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import com.welmevan.funny.collections.data.model.HomeRingtoneInfo
import com.welmevan.funny.collections.data.model.ObjectCollection
import com.welmevan.funny.collections.data.repository.RingtoneRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.prefs.AppSettings
import app.ringtone.util.AppLogger
import app.ringtone.util.AppSession

class HomeViewModel @Inject constructor(
    private val ringtoneRepository: RingtoneRepository,
    public val appPreferencesHelper: AppSettings,
    private val appSessionMng: AppSession
) : BaseViewModel() {
    /**
     * Set only by fetchCollections; exposed through collections, which returns this same object.
     */
    private var collectionsLiveData: MutableLiveData<List<ObjectCollection.Collection>> = MutableLiveData()

    val collections: MutableLiveData<List<ObjectCollection.Collection>>
        get() = collectionsLiveData

    fun fetchCollections() {
        viewModelScope.launch {
            ringtoneRepository.fetchCollections(
                { collections ->
                    if (collections.isNotEmpty()) {
                        // Collections with these hashtags are not listed on the home screen
                        val filteredList: MutableList<ObjectCollection.Collection> = ArrayList()
                        // Keeps the input order; a collection whose hashtag matches any of the
                        // four is dropped.
                        for (item in collections) {
                            if (item.hashtag != "downworldwide"
                                && item.hashtag != "topdown"
                                && item.hashtag != "newringtone"
                                && item.hashtag != "notificationsounds"
                            ) {
                                filteredList.add(item)
                            }
                        }
                        // Reached only for a non-empty result, so an empty success keeps the
                        // previous value, while the failure path below sets an empty list.
                        collectionsLiveData.value = filteredList
                    }
                    AppLogger.log("HomeViewModel collections onSuccess: size = ${collections.size}")
                },
                { t ->
                    collectionsLiveData.value = ArrayList()
                    AppLogger.log("HomeViewModel fetchCollectionTag error: $t")
                }
            )
        }
    }

    fun loadMoreHomeRingtones() {
        if (!appSessionMng.canLoadMore) {
            return
        }
        viewModelScope.launch {
            // Load-more is skipped while the offset is still 0, and once numberRingtoneHome
            // reaches 400.
            if (ringtoneRepository.pageId != 0 && appPreferencesHelper.numberRingtoneHome < 400) {
                // A null flag counts as not loading; true means a load is already running, so this
                // call does nothing.
                if (appSessionMng.loadingLiveData.value != null && appSessionMng.loadingLiveData.value == true) {
                    return@launch
                }
                appSessionMng.loadingLiveData.value = true
                ringtoneRepository.fetchHomeRingtone {
                    appSessionMng.loadingLiveData.value = false
                    // A null result is still posted, with no load-more mark.
                    it?.isLoadMore = true
                    appSessionMng.homePageLiveData.postValue(it)
                }
            }
        }
    }

    fun observeRingtones(callback: ((HomeRingtoneInfo) -> Unit)?) {
        // The callback only sees non-null results, and nothing happens if it is null.
        ringtoneRepository.loadOfflineHomeRingtones { it?.let { callback?.invoke(it) } }
    }

    fun resetFilters() {
        // With pageId at 0, loadMoreHomeRingtones skips loading until the repository changes it
        // again.
        ringtoneRepository.pageId = 0
    }
}
