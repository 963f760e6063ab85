/*
 * Picks work that requires storage not to be low. A false tracker value blocks that work, while a
 * true value lets ConstraintController report the constraint met.
 */
package app.work.constraints

import app.work.model.WorkSpec
import app.work.tracker.ConstraintTracker

class StorageNotLowController(tracker: ConstraintTracker<Boolean>) :
    ConstraintController<Boolean>(tracker) {
    /**
     * An [ConstraintController] to track `STORAGE_NOT_LOW`
     * constraint.
     */
    override fun isConstrained(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiresStorageNotLow()
    }

    override fun isSatisfied(value: Boolean): Boolean {
        return !value
    }
}
