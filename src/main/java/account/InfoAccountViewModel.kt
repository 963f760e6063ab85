/*
 * Deletes the user's account on a background coroutine and reports the outcome through the default
 * EventBus as a SetResult: true from the success callback, and false from the failure callback or
 * when the call throws. The identity sent pairs the given email with the app session's appId and
 * the device's Android ID, both read from the MainApplication instance.
 */
package account

import androidx.lifecycle.viewModelScope
import app.ui.base.BaseViewModel
import app.billing4.BillingManager
import com.welmevan.funny.collections.MainApplication
import app.billing3.AndroidIdProvider
import app.event.SetResult
import app.billing.ClientIdentity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import app.ringtone.util.AppLogger

class InfoAccountViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "InfoAccountViewModel"
    }

    fun deleteAccountUser(
        billingManager: BillingManager,
        userPurchased: Boolean,
        email: String
    ) {
        // The coroutine runs on Dispatchers.IO and is tied to viewModelScope.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                billingManager.deleteUser(
                    clientIdentity = ClientIdentity(
                        email = email,
                        appId = MainApplication.instance.appSession.appId,
                        mobileId = AndroidIdProvider.getAndroidId(MainApplication.instance)
                    ),
                    onSuccess = {
                        EventBus.getDefault().post(SetResult(true))
                        AppLogger.log(TAG, "============> deleteAccountOrClearData success")

                    },
                    onFailure = {
                        EventBus.getDefault().post(SetResult(false))
                        AppLogger.log(TAG, "============> deleteAccountOrClearData fail")
                    }
                )
            } catch (e: Exception) {
                // Exceptions from building the ClientIdentity or from the deleteUser call itself
                // end up here, and subscribers get the same false result that onFailure posts.
                AppLogger.logError(TAG, "Error deleteAccountOrClearData: ${e.message}")
                EventBus.getDefault().post(SetResult(false))

            }
        }

    }

}
