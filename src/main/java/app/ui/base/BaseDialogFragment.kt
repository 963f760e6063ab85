/*
 * Provides a base dialog fragment shown as a transparent, bottom-aligned, title-less dialog, with
 * its content inflated through data binding from getLayoutId. onCreateDialog prepares the window,
 * and onCreateView inflates the binding and caches the assets. onViewCreated then sets the
 * lifecycle owner and calls onViewBound for subclass setup. Releasing the back key routes to
 * dismissDialog. show replaces any fragment already registered under the same tag.
 */
package app.ui.base

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.AssetManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import app.base.ThemeIds
import app.ringtone.util.AppLogger

abstract class BaseDialogFragment<DB: ViewDataBinding>: HiltDialogFragment() {

    /**
     * Assigned in onCreateView. It is unavailable before then.
     */
    open lateinit var binding: DB
    var isDismissing = false
    var keyDismissEnabled: Boolean = false
    /**
     * Cached from the inflated root's resources in onCreateView.
     */
    lateinit var assets: AssetManager

    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun onViewBound() {
        // Optional override point
    }

    open fun dismissDialog() {
        isDismissing = false
        keyDismissEnabled = false
        dismiss()
    }

    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This placeholder fills the dialog until DialogFragment sets the view returned from
        // onCreateView as the content.
        val host: ViewGroup = RelativeLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        return Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(host)

            window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                it.setGravity(Gravity.BOTTOM)
                it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }

            // Touches outside the dialog do not cancel it. Only the back key path or explicit
            // dismissal closes it.
            setCanceledOnTouchOutside(false)

            window?.attributes?.windowAnimations = ThemeIds.dialogAnimation
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        inflateBinding(inflater, container)
        assets = binding.root.context.resources.assets
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The dialog exists by onResume, so the listener is attached here. Each resume reassigns
        // the same handler.
        dialog?.setOnKeyListener { dialogInterface, keyCode, event ->
            onDialogKey(this, dialogInterface, keyCode, event)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lifecycle owner lets LiveData expressions in the layout update while the fragment is
        // active.
        binding.lifecycleOwner = this
        onViewBound()
    }

    /**
     * Removing a fragment with the same tag in the same transaction means repeated calls leave one
     * instance. The back stack entry lets Back pop the dialog. An IllegalStateException is logged
     * and the dialog is not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            manager.findFragmentByTag(tag)?.let { f ->
                transaction.remove(f)
            }
            transaction.addToBackStack(null)
            show(transaction, tag)
        } catch (e: IllegalStateException) {
            AppLogger.log("IllegalStateException:${e.message}")
        }
    }

    companion object{
        private fun onDialogKey(obj: BaseDialogFragment<*>, dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
            // Action 1 is ACTION_UP, so only the key release dismisses. Key-down events return
            // false and pass through.
            if (keyCode != KeyEvent.KEYCODE_BACK || event.action != 1) return false
            obj.dismissDialog()
            return true
        }
    }
}
