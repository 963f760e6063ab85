/*
 * Picks work that requires charging. Through ConstraintController, a false tracker value blocks
 * that work and a true value lets the constraint count as met.
 */
package app.work.constraints

import app.work.model.WorkSpec
import app.work.tracker.BatteryChargingTracker

class BatteryChargingController(tracker: BatteryChargingTracker) :
    ConstraintController<Boolean>(tracker) {
    /**
     * An [ConstraintController] to track `CHARGING`
     * constraint.
     *
     */
    override fun isConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresCharging()
    }

    override fun isSatisfied(value: Boolean): Boolean {
        return !value
    }
}
