/*
 * Wraps a lambda as a LiveData Observer, taking equality and hash from the lambda so two wrappers
 * of the same function compare equal.
 */
package app.welcome

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return (other is FunctionObserver<*>) && function == other.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
