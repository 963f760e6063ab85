package app.work.constraints

import android.os.Build
import androidx.work.NetworkType
import app.work.model.WorkSpec
import app.work.state.NetworkState
import app.work.tracker.ConstraintTracker

class NetworkConnectedController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    /**
     * An [ConstraintController] to track [NetworkType.CONNECTED]
     * constraint.
     */
    override fun isConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType() == NetworkType.CONNECTED
    }

    override fun isSatisfied(value: NetworkState): Boolean {
        // From API 26, a connection that is not validated also blocks the constraint. Below that,
        // only being disconnected does.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            !value.isConnected || !value.isValidated
        } else !value.isConnected
    }
}
