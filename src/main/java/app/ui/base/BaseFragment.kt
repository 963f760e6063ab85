/*
 * Base for fragments that inflate a data-binding layout from getLayoutId, keep the binding only
 * between onCreateView and onDestroyView, and then call initView, initData and observeViewModel
 * once the view exists. On attach and detach it notifies the host activity and any parent fragment
 * that implements FragmentOperator. It adds fragments with animations through addFragmentWithAnim.
 */
package app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.analytics2.EventTracker
import app.player.RingtonePlayer
import app.ringtone.util.AppLogger
import app.ringtone.util.AppSession
import app.ringtone.util.addFragmentWithAnim
import javax.inject.Inject

abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment(), FragmentOperator {

    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun initData()
    abstract fun observeViewModel()

    private var _binding: VB? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window, so subclasses should use it only from view callbacks such as initView.
     */
    protected val binding get() = _binding!!

    @Inject lateinit var ringtonePlayer: RingtonePlayer
    @Inject lateinit var eventTrackingManager: EventTracker

    @Inject
    lateinit var appSession: AppSession

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentOperator) {
            context.onFragmentAttached(this)
        }
        if (parentFragment is FragmentOperator) {
            (parentFragment as FragmentOperator).onFragmentAttached(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached to the container here, because the fragment manager adds the
        // returned root itself; the layout from getLayoutId has to produce the binding type VB.
        _binding = DataBindingUtil.inflate(inflater,getLayoutId(),container,false)
        binding.also { return it.root }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppLogger.log(">>>>>>>>onDestroyView: " + javaClass.name)
        // Clearing the binding lets the view hierarchy be released even while the fragment
        // instance stays alive, for example on the back stack.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        if (activity is FragmentOperator) {
            (activity as FragmentOperator).onFragmentDetached(this)
        }
        if (parentFragment is FragmentOperator) {
            (parentFragment as FragmentOperator).onFragmentDetached(this)
        }
    }

    override fun onResume() {
        super.onResume()
        AppLogger.log( ">>>>>>>>OnResumeBase: " + javaClass.name)
    }

    /**
     * The three hooks always run in this order, so initData can rely on views set up in initView,
     * and observers are attached last.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initView()
        initData()
        observeViewModel()
    }

    override fun onFragmentAttached(fragment: BaseFragment<*, *>) {
    }

    override fun onFragmentDetached(fragment: BaseFragment<*, *>) {
    }

    override fun openFragment(
        fragment: Fragment,
        containerId: Int,
        addToBackstack: Boolean,
        backstackTag: String?,
        enterAnim: Int?,
        exitAnim: Int?,
        popEnterAnim: Int?,
        popExitAnim: Int?
    ) {
        // Passes every argument through unchanged; when a caller leaves them out, the
        // FragmentOperator defaults apply: back stack on and DrawableIds animations.
        addFragmentWithAnim(
            fragment = fragment,
            containerId = containerId,
            addToBackstack = addToBackstack,
            backstackTag = backstackTag,
            enterAnim = enterAnim,
                exitAnim = exitAnim,
                popEnterAnim = popEnterAnim,
                popExitAnim = popExitAnim
        )
    }

    fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
