/*
 * Shows a two-action confirmation built on BaseDialogFragment. newInstance stores a title in the
 * arguments, onCreateView inflates the data-bound layout, and onViewCreated copies the title into
 * valueText and wires the two text views. Tapping subtitleText reports true to the listener and
 * dismisses, while tapping titleText only dismisses, so the listener never hears a cancel.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.base.IntegerIds
import app.binding.SimpleItemBaseBinding

class ConfirmDialog : BaseDialogFragment() {

    /** =========================
     * Constants / State
     * ========================= */
    private var layoutId = IntegerIds.item_simple_base
    private var dismissible = true
    /**
     * This starts false and nothing in this class sets it, so canceledOnTouchOutside always
     * reports false here.
     */
    private var expanded = false

    /** =========================
     * UI
     * ========================= */
    private lateinit var binding: SimpleItemBaseBinding

    /** =========================
     * Callback
     * ========================= */
    private var onConfirm: ((Boolean) -> Unit)? = null

    /**
     * The listener lives only in this field and not in the arguments, so an instance without one
     * set just dismisses on a confirm tap.
     */
    fun setOnConfirmListener(listener: ((Boolean) -> Unit)?) {
        onConfirm = listener
    }

    /** =========================
     * BaseDialogFragment Config
     * ========================= */
    override val layoutRes: Int get() = layoutId
    override val canceledOnTouchOutside: Boolean get() = expanded
    override val isAnimated: Boolean get() = dismissible

    /** =========================
     * Bindings / Logic
     * ========================= */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with attachToRoot false because the returned root is attached by the fragment.
        // binding must be assigned here before bindClicks reads it.
        binding = DataBindingUtil.inflate(inflater, layoutRes, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClicks()
    }

    private fun bindClicks() {
        // Handle arguments
        arguments?.let {
            // A missing key falls back to an empty string, and with no arguments at all valueText
            // keeps whatever the layout gives it.
            binding.valueText.text = it.getString("key_title", "")
        }

        // Bind clicks
        binding.subtitleText.setOnClickListener { onConfirmClick(it) }
        binding.titleText.setOnClickListener { onCancelClick(it) }
    }

    /** =========================
     * Click Handlers
     * ========================= */
    private fun onConfirmClick(view: View) {
        onConfirm?.invoke(true)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /** =========================
     * Public APIs
     * ========================= */
    companion object {
        fun newInstance(title: String): ConfirmDialog {
            val fragment = ConfirmDialog()
            val b = Bundle().apply {
                putString("key_title", title)
            }
            fragment.arguments = b
            return fragment
        }
    }
}
