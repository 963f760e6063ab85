/*
 * Holds a data binding for dialogs built on HiltDialogFragment; subclasses store it through
 * setBinding and may override onDismissed.
 */
package app.dialog

import androidx.databinding.ViewDataBinding
import app.ui.base.HiltDialogFragment

abstract class BaseBindingDialog<T : ViewDataBinding> : HiltDialogFragment() {

    protected lateinit var binding: T
        private set

    abstract val layoutRes: Int

    protected fun setBinding(binding: T) {
        this.binding = binding
    }

    protected open fun onDismissed() {
    }
}
