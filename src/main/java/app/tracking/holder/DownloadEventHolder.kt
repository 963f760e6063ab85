/*
 * One process-wide holder that hands out the current DownloadProcessEvent and creates a new one
 * after release().
 */
package app.tracking.holder

import com.tp.tracking.event.DownloadProcessEvent

class DownloadEventHolder private constructor() : EventHolder<DownloadProcessEvent>({ DownloadProcessEvent.create() }) {
    companion object {
        private val instance = DownloadEventHolder()

        fun getInstance(): DownloadEventHolder = instance
    }
}
