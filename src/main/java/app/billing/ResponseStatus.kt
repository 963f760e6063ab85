/*
 * Minimal reply holding a message and an integer status, both defaulting to null.
 */
package app.billing

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResponseStatus(
    @SerializedName("message") @Expose val message: String? = null,
    @SerializedName("status") @Expose val status: Int? = null
)
