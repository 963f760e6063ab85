package app.billing

/***
 * This class is holding the client identity information:
 * email, appId and mobileId.
 */
class ClientIdentity(
    val email: String,
    private val appId: String,
    val mobileId: String
)
