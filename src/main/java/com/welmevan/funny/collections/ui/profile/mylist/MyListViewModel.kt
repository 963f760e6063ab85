/*
 * Loads the ringtones of a list for the UI: fetchRingTone raises loading, waits briefly, asks
 * MyListRepository for a flow and posts each emitted list to ringtones. The repository's success
 * and error callbacks both clear loading, so the flag follows those callbacks rather than the
 * flow's emissions.
 */
package com.welmevan.funny.collections.ui.profile.mylist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ringtone.util.AppLogger
import app.ringtone.util.AppSession
import app.ui.base.BaseViewModel
import com.welmevan.funny.collections.data.db.entity.Ringtone
import app.mylist.data.MyListRepository
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MyListViewModel @Inject constructor(
    private val appSession: AppSession,
    private val profileRepository: MyListRepository
): BaseViewModel() {
    val ringtones = MutableLiveData<List<Ringtone>>()
    val loading = MutableLiveData<Boolean>()
    fun fetchRingTone(id : Int) {
        viewModelScope.launch {
            loading.postValue(true)
            // The pause runs inside viewModelScope, so it is cancelled along with the fetch when
            // the view model is cleared.
            delay(300)
            val resultFlow = profileRepository.fetchRingtones(
                id,{
                    loading.postValue(false)
                },{ msg ->
                    loading.postValue(false)
                }
            )
            resultFlow.collect{
                AppLogger.log("janedoe fetch my list $it")
                // Each emission replaces the whole list, and postValue may drop earlier values
                // that observers have not yet received.
                ringtones.postValue(it)
            }
        }
    }
}
