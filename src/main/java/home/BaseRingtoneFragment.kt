package home

import androidx.viewbinding.ViewBinding
import app.mylist.HiltBaseFragment
import app.ui.base.BaseViewModel

/**
 * Base of the home tab: the layout comes from getLayoutRes, and the views are set up before the
 * VIP badge is wired and shown.
 */
abstract class BaseRingtoneFragment<VB : ViewBinding, VM : BaseViewModel> : HiltBaseFragment<VB, VM>() {

    abstract fun getLayoutRes(): Int
    abstract fun initViews()
    abstract fun setUpVipBadge()
    abstract fun updateVipBadge()

    override fun getLayoutId(): Int = getLayoutRes()

    override fun initView() {
        initViews()
        setUpVipBadge()
        updateVipBadge()
    }

    override fun initData() {}
}
