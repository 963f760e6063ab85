/*
 * Sends a user's ringtone request to the server and remembers the email they gave. submitRequest
 * ignores a null request; otherwise buildRingtoneRequest builds a URL from AppConfig's storage
 * base, a security token and the configured app id. It then posts the request as JSON through
 * ApiClient and reports the outcome on loading. The email is saved to AppSettings on both success
 * and failure, so getEmail returns the last email submitted.
 */
package com.welmevan.funny.collections.ui.request

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.config.ConfigManager
import app.config2.AppConfig
import app.prefs.AppSettings
import app.ringtone.util.AppLogger
import app.ui.base.BaseViewModel
import com.google.firebase.SecurityToken
import com.google.gson.Gson
import com.welmevan.funny.collections.data.model.RequestRingModel
import com.welmevan.funny.collections.data.network.ApiClient
import api.ApiResult
import api.ApiSuccess
import com.welmevan.funny.collections.model.CommonInfo
import javax.inject.Inject
import kotlinx.coroutines.launch

class RequestViewModel @Inject constructor(
    private val apiClient: ApiClient,
    private val storage: AppSettings,
    private val configManager: ConfigManager<CommonInfo>,
) : BaseViewModel() {
    /**
     * Despite its name, this holds the request result: true after a successful submission and
     * false after a failed one.
     */
    val loading = MutableLiveData<Boolean>()
    fun getEmail(): String {
        return storage.emailRequest
    }

    fun setEmail(value: String) {
        this.storage.emailRequest = value
    }

    fun submitRequest(request: RequestRingModel?) {
        if (request != null) {
            buildRingtoneRequest(request)
        }
    }

    private fun buildRingtoneRequest(
        requestRingtone: RequestRingModel
    ) {
        // The query text is appended directly to storageBase, so storageBase must already end
        // where the path should continue.
        val url = AppConfig.getInstance().storageBase + String.format(
            "requirering?token=%s&appid=%s",
            SecurityToken.getToken(),
            configManager.appId
        )
        // Log the address without its query, which carries the token
        AppLogger.log("bt 1w22 " + url.substringBefore("?"))
        viewModelScope.launch {
            val res = apiClient.requestRingtone(url,Gson().toJson(requestRingtone))
            when(res) {
                is ApiSuccess -> {
                    // A null email is stored as an empty string, which overwrites any email saved
                    // earlier.
                    setEmail(requestRingtone.email ?: "")
                    // Setting value directly is fine here because viewModelScope runs on the main
                    // thread.
                    loading.value = true
                }
                else -> {
                    setEmail(requestRingtone.email ?: "")
                    loading.value = false
                    AppLogger.log("error buildRingtoneRequest", res.toString())
                }
            }
        }
    }
}
