package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import app.base.IntegerIds
import app.binding.DialogContentBinding

/**
 * Shows a confirm/close dialog whose view is inflated with data binding in onCreateView and
 * becomes the fragment's view. After the view is created, the reply button reports true to the
 * callback registered through setOnResult. The close button dismisses the dialog without calling
 * the callback.
 */
class BindingDialogFragment : BaseDialogFragment() {

    // ---------- ViewBinding ----------
    private lateinit var binding: DialogContentBinding

    // ---------- Configurable ----------
    override val canceledOnTouchOutside: Boolean = false

    @get:LayoutRes
    override val layoutRes: Int = IntegerIds.dialog_content
    override val isAnimated: Boolean = true

    // ---------- Callback ----------
    private var onResultCallback: ((Boolean) -> Unit)? = null

    // ---------- Lifecycle ----------
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is passed for layout params, but attachToParent is false, so the fragment
        // attaches the root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            layoutRes,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound here because onCreateView has already assigned binding by this
        // point.
        bindClickListeners()
    }

    // ---------- Click Handling ----------
    private fun bindClickListeners() {
        binding.replyButton.setOnClickListener {
            onConfirmClick(it)
        }
        binding.closeButton.setOnClickListener {
            onCancelClick(it)
        }
    }

    private fun onConfirmClick(view: View) {
        // Confirming does not dismiss the dialog; closing is left to the callback. When no
        // callback is set, the tap does nothing.
        onResultCallback?.invoke(true)
    }

    private fun onCancelClick(view: View) {
        // Allowing state loss lets this dismissal run even after onSaveInstanceState without
        // throwing.
        dismissAllowingStateLoss()
    }

    // ---------- Public API ----------
    fun setOnResult(callback: ((Boolean) -> Unit)?) {
        // The callback lives only in this field and is not saved, so a recreated fragment has none
        // until this is called again.
        onResultCallback = callback
    }
}
