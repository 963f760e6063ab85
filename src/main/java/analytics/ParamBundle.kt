/*
 * Collects long-valued parameters under string keys into the Android Bundle exposed as bundle.
 */
package analytics

import android.os.Bundle

class ParamBundle {
    val bundle = Bundle()

    fun param(key: String, value: Long) {
        bundle.putLong(key, value)
    }
}
