/*
 * Loads the ringtones of one collection tag through the repository inside viewModelScope and
 * publishes them to observers. On success it stores the list, clears loading, then runs the
 * caller's optional callback. On error it only clears loading and logs the error, so the
 * previously published ringtones stay in place.
 */
package com.welmevan.funny.collections.ui.home.collection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import com.welmevan.funny.collections.data.db.entity.Ringtone
import com.welmevan.funny.collections.data.repository.RingtoneRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ringtone.util.AppLogger
import util.SingleLiveEvent

class CollectionDetailViewModel @Inject constructor(private val repository: RingtoneRepository) :
    BaseViewModel() {

    companion object{

    }

    /**
     * Loading is only ever set to false in this class.
     */
    val loading = SingleLiveEvent<Boolean>()

    val ringtones = MutableLiveData<List<Ringtone>>()

    /**
     * onSuccess runs after ringtones has been updated, so a caller reading ringtones.value inside
     * it already sees the new list.
     */
    fun fetchCollectionRingtones(tag: String,onSuccess: (() -> Unit)?) {
        viewModelScope.launch {
            repository.fetchCollectionRingtones(tag, onSuccess = { lsRing ->
                ringtones.value = lsRing
                loading.value = false
                onSuccess?.invoke()
                AppLogger.log("CollectionViewModel fetchCollectionTag onSuccess: size = ${lsRing.size}")
            }, onError = {
                loading.value = false
                AppLogger.log("CollectionViewModel fetchCollectionTag error: $it")
            })
        }
    }
}
