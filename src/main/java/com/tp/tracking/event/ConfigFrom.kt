/*
 * Names the possible sources of a configuration, each with a lowercase text value; getValue(from)
 * simply returns from.value.
 */
package com.tp.tracking.event

enum class ConfigFrom(val value: String) {
    REMOTE("remote"),
    REMOTE_MIN("remote_min"),
    REMOTE_RETRY("remote_retry"),
    HOSTING("hosting"),
    AMAZON("amazon"),
    DEFAULT("default"),
    FILE("file"),
    FINAL("final"),
    JSON("json"),
    DEFAULT_XML("default_xml");

    companion object {
        fun getValue(from: ConfigFrom) = from.value
    }
}
