package app.dialog

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

abstract class BaseBindingDialog<T : ViewDataBinding> : DialogFragment() {

    /**
     * Assigned through setBinding, normally in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: T
        private set

    abstract val layoutRes: Int

    protected fun setBinding(binding: T) {
        this.binding = binding
    }

    protected open fun onDismissed() {
    }
}
