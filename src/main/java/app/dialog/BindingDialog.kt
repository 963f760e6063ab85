package app.dialog

import androidx.databinding.ViewDataBinding
import app.ui.base.BaseBindingDialogFragment

/**
 * Binding dialog whose subclasses set their click listeners in setupListeners, once the binding is
 * bound.
 */
abstract class BindingDialog<DB : ViewDataBinding> : BaseBindingDialogFragment<DB>() {

    abstract fun setupListeners()

    override fun onViewBound() {
        setupListeners()
    }
}
