/*
 * Cache record keyed by id, with its data and time fields all held as strings.
 */
package com.welmevan.funny.collections.data.db.entity

data class CacheModel(
    val id: String,
    val data: String = "",
    val lastUpdated: String = "",
    val expired: String = ""
)
