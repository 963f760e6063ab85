/*
 * Tracks work that needs an unmetered network, and from API 30 also work that needs a temporarily
 * unmetered one.
 */
package app.work.constraints

import android.os.Build
import androidx.work.NetworkType
import app.work.model.WorkSpec
import app.work.state.NetworkState
import app.work.tracker.ConstraintTracker

class NetworkUnmeteredController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    /**
     * An [ConstraintController] to track [NetworkType.UNMETERED]
     * constraint.
     */
    override fun isConstrained(workSpec: WorkSpec): Boolean {
        val requiredNetworkType = workSpec.constraints.requiredNetworkType()
        // && binds tighter than ||, so TEMPORARILY_UNMETERED counts only on API 30 and up; on API
        // 29 this returns false for it.
        return (requiredNetworkType == NetworkType.UNMETERED) ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) &&
                (requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED)
    }

    override fun isSatisfied(value: NetworkState): Boolean {
        // Being disconnected or on a metered link both block the work.
        return !value.isConnected || value.isMetered
    }
}
