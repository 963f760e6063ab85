package com.tp.tracking.event

/**
 * These strings are the values reported under tp_download_state.
 */
enum class DownloadStateType(val value: String) {
    FAIL("fail"), SUCCESS("success");
    companion object {
        fun getValue(downloadStateType: DownloadStateType) = downloadStateType.value
    }
}
