package app.ui.base

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding

/**
 * BaseDialogFragment with a preparation step: onPrepared runs once the view exists, before the
 * binding gets its lifecycle owner and onViewBound runs.
 */
abstract class BaseBindingDialogFragment<DB : ViewDataBinding> : BaseDialogFragment<DB>() {

    abstract fun onPrepared()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onPrepared()
        super.onViewCreated(view, savedInstanceState)
    }
}
