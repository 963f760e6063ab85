package com.welmevan.funny.collections.data.model

import com.welmevan.funny.collections.data.db.entity.Ringtone
import qb.e_2
import qb.g_2

/**
 * The property statusCode reads the JSON key "status" as a string; hasnext is nullable when the
 * key is absent.
 */
@g_2(generateAdapter = true)
data class CategoryJson constructor(
    @e_2(name = "data")
    val data: List<Ringtone>,
    @e_2(name = "message")
    val message: String,
    @e_2(name = "status")
    val statusCode: String,
    @e_2(name = "hasnext")
    val hasnext: Boolean?
)
