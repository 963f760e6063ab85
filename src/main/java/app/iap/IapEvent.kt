package app.iap

/**
 * A purchase result reported by BillingManager: status and registerStatus/saleOff are 1 for OK,
 * from is the FromIAP value of the screen that opened the purchase.
 */
class IapEvent(
    val status: Int,
    val from: String,
    val message: String? = null,
    val packType: String? = null,
    val registerStatus: Int = 0,
    val saleOff: Int = 0,
)
