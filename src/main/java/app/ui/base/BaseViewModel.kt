/*
 * Base view model that exposes a read-only flag, which becomes true once a user check through the
 * billing manager reports success. The check runs on the IO dispatcher inside viewModelScope, so
 * it is cancelled when the view model is cleared.
 */
package app.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.ClientIdentity
import app.billing3.AndroidIdProvider
import app.billing4.BillingManager
import app.ringtone.util.AppLogger
import com.welmevan.funny.collections.MainApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseViewModel : ViewModel() {

    private val informationChecked = MutableLiveData(false)
    val getInformationChecked: LiveData<Boolean>
        get() = informationChecked

    /**
     * Builds the identity from the given email, the app id in the application's session and the
     * device's Android id; nothing here sets the flag back to false.
     */
    fun checkInformationUser(billingManager: BillingManager,email: String){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val appSession = MainApplication.instance.appSession
                billingManager.checkUser(ClientIdentity(
                    email = email,
                    appId = appSession.appId,
                    mobileId = AndroidIdProvider.getAndroidId(MainApplication.instance),
                )) {
                    // postValue is used because this callback can run off the main thread;
                    // observers still receive the value on the main thread.
                    informationChecked.postValue(true)
                    AppLogger.log("BaseViewModel","=============> checkInformationUserSuccess")
                }
            } catch (e: Exception) {
               AppLogger.logError("BaseViewModel","Error checkInformationUser: ${e.message}")
            }
        }
    }

    companion object {

    }
}
