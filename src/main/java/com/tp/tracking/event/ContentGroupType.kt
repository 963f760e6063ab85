/*
 * Names content grouping kinds; each value is the lowercase constant name prefixed with group_.
 */
package com.tp.tracking.event

enum class ContentGroupType(val value : String) {
    CATEGORY("group_category"),
    COLLECTION("group_collection"),
    HASHTAG("group_hashtag");

    companion object {
        fun getValue(groupType: ContentGroupType) = groupType.value
    }
}
