package profile

import androidx.viewbinding.ViewBinding
import app.mylist.HiltBaseFragment
import app.ui.base.BaseViewModel

/**
 * Base of the profile tab: the click listeners are set once the views are set up.
 */
abstract class BaseProfileFragment<VB : ViewBinding, VM : BaseViewModel> : HiltBaseFragment<VB, VM>() {

    abstract fun setListeners()

    override fun initData() = setListeners()
}
