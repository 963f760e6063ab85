/*
 * Generic Gson envelope for server replies: a message, an integer status, an optional typed
 * payload and an optional raw JSON error object.
 */
package app.billing

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BaseResponse<T>(
    @SerializedName("message") @Expose val message: String,
    @SerializedName("status") @Expose val status: Int,
    @SerializedName("data") @Expose val data: T?,
    @SerializedName("dataError") @Expose val dataError: JsonObject?
)
