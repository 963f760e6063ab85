package ui.category.detail

import androidx.viewbinding.ViewBinding
import app.mylist.HiltBaseFragment
import app.ui.base.BaseViewModel

/**
 * Base of the category detail list: listeners, then the first load (observers come last, from
 * BaseFragment).
 */
abstract class DetailFragment<VB : ViewBinding, VM : BaseViewModel> : HiltBaseFragment<VB, VM>() {

    abstract fun setupListeners()
    abstract fun setupData()

    override fun initView() = setupListeners()

    override fun initData() = setupData()
}
