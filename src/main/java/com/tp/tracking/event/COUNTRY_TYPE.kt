package com.tp.tracking.event

/**
 * Where the country was looked up, reported under tp_load_type with the same labels that
 * LoadApiEvent gives the two country APIs.
 */
enum class COUNTRY_TYPE(val value: String) {
    IP_INFO("ipinfo"),
    TP_COUNTRY("tpcountry");

    companion object {
        fun getValue(countryType: COUNTRY_TYPE) = countryType.value
    }
}
