/*
 * Names three screen kinds: favorite, download and a default one.
 */
package com.welmevan.funny.collections.data.model

enum class ScreenType {
    FAVORITE,
    DOWNLOAD,
    DEFAULT
}
