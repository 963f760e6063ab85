/*
 * Maps homepage display sources to short report codes; getValue returns the code, for example db
 * for DATABASE.
 */
package com.tp.tracking.event

enum class HomepageDisplay(val value: String) {
    DEFAULT("default"),
    S3AMAZON("s3"),
    DATABASE("db"),
    OFFLINE("offline"),
    NONE("none");

    companion object {
        fun getValue(from: HomepageDisplay): String {
            return from.value
        }
    }
}
