package account

import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.mylist.HiltBaseFragment
import app.ui.base.BaseViewModel
import com.welmevan.funny.collections.ui.main.MainViewModel

/**
 * Base of the account screens: click listeners, then the post-create step, then the observers;
 * sharedViewModel is the host activity's MainViewModel.
 */
abstract class BaseBindingFragment<VB : ViewBinding, VM : BaseViewModel> : HiltBaseFragment<VB, VM>() {

    private val mainViewModel: MainViewModel by activityViewModels()

    abstract fun observeData()
    abstract fun bindClickListeners()
    abstract fun onPostCreate()

    fun sharedViewModel(): MainViewModel = mainViewModel

    override fun initView() = bindClickListeners()

    override fun initData() = onPostCreate()

    override fun observeViewModel() = observeData()
}
