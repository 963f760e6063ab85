/*
 * Generic response envelope; each field has a non-null default but is declared nullable.
 */
package com.welmevan.funny.collections.data.model

data class BaseResponse<T>(
        val message: String? = "",

        val status: Int? = 0,

        val data: MutableList<T>? = mutableListOf()
)
