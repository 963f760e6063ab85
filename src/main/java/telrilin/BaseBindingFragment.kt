package telrilin

import androidx.viewbinding.ViewBinding
import app.mylist.HiltBaseFragment
import app.ui.base.BaseViewModel

/**
 * Base of the request form: focus listeners first, then the form set-up, then onViewReady.
 */
abstract class BaseBindingFragment<VB : ViewBinding, VM : BaseViewModel> : HiltBaseFragment<VB, VM>() {

    abstract fun setFocusListeners()
    abstract fun initialize()
    abstract fun onViewReady()

    override fun initView() = setFocusListeners()

    override fun initData() = initialize()

    override fun observeViewModel() = onViewReady()
}
