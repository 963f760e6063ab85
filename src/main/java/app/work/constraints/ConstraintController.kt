package app.work.constraints

import app.work.model.WorkSpec
import app.work.state.ConstraintObserver
import app.work.tracker.ConstraintTracker

/**
 * Collects the WorkSpecs that need this constraint and tells one listener whether it is met, using
 * the latest tracker value. Here isSatisfied returning true means the constraint is blocked.
 */
abstract class ConstraintController<T>(
    private val tracker: ConstraintTracker<T>
) : ConstraintObserver<T> {
    private val matchingWorkSpecs: MutableList<WorkSpec> = mutableListOf()
    private val matchingIds: MutableList<String> = mutableListOf()
    private var currentValue: T? = null
    private var listener: ConstraintListener? = null

    private fun notifyListener(callback: ConstraintListener?, currentValue: T?) {
        if (matchingWorkSpecs.isEmpty() || callback == null) {
            return
        }
        // With no tracker value yet, the specs are reported as not met.
        if (currentValue != null && !isSatisfied(currentValue)) {
            callback.onConstraintMet(matchingWorkSpecs)
        } else {
            callback.onConstraintNotMet(matchingWorkSpecs)
        }
    }

    override fun onConstraintChanged(newValue: T) {
        this.currentValue = newValue
        notifyListener(listener, newValue)
    }

    fun isWorkSpecConstrained(workSpecId: String): Boolean {
        val value = currentValue
        // True only when a value is known, that value blocks the constraint, and the id was
        // matched by the last replace().
        return (value != null && isSatisfied(value) && matchingIds.contains(workSpecId))
    }

    fun replace(workSpecs: Iterable<WorkSpec>) {
        matchingWorkSpecs.clear()
        matchingIds.clear()
        for (workSpec in workSpecs) {
            if (isConstrained(workSpec)) {
                matchingWorkSpecs.add(workSpec)
            }
        }
        for (workSpec in matchingWorkSpecs) {
            matchingIds.add(workSpec.id)
        }
        // Subscribes to the tracker only while at least one WorkSpec needs this constraint.
        if (matchingWorkSpecs.isEmpty()) {
            tracker.removeListener(this)
        } else {
            tracker.addListener(this)
        }
        // Reports even without a new value, so newly matched specs learn the current state.
        notifyListener(listener, currentValue)
    }

    fun reset() {
        if (matchingWorkSpecs.isNotEmpty()) {
            matchingWorkSpecs.clear()
            tracker.removeListener(this)
        }
    }

    /**
     * Sets the listener and notifies it of the current state.
     */
    fun setListener(value: ConstraintListener?) {
        // Identity check: setting the same listener again sends no repeat notification.
        if (listener !== value) {
            listener = value
            notifyListener(listener, currentValue)
        }
    }

    /**
     * @return Whether the specified [WorkSpec]'s constraint is controlled by this instance.
     */
    abstract fun isConstrained(workSpec: WorkSpec): Boolean

    /**
     * @return Whether the given tracker value keeps the constraint from being met.
     */
    abstract fun isSatisfied(value: T): Boolean

    /**
     * Listener wrapper for WorkConstraints.
     */
    interface ConstraintListener {
        /**
         * Called when the specified [WorkSpec] have their constraints met.
         *
         * @param workSpecs The list of constraints
         */
        fun onConstraintMet(workSpecs: List<WorkSpec>)

        /**
         * Called when the specified [WorkSpec] have their constraints not met.
         *
         * @param workSpecs The list of constraints
         */
        fun onConstraintNotMet(workSpecs: List<WorkSpec>)
    }

}
