package app.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.base.IntegerIds
import app.base.StringIds
import app.binding.EditTextBinding
import app.event.FeedbackEvent
import app.ringtone.util.isNullOrBlank
import org.greenrobot.eventbus.EventBus

/**
 * Collects an email address with live validation. When the dialog is destroyed outside a
 * configuration change, it posts a FeedbackEvent on the default EventBus carrying the confirmed
 * flag, two text values and dataSaved. The layout is bound in onCreateView and listeners are
 * attached in onViewCreated. onConfirmClick sets confirmed only for non-blank input that has no
 * error. dataSaved is set before showing through show or setDataSaved and survives recreation
 * through the saved-state bundle; confirmed is not saved.
 */
class EmailInputDialog : BaseDialogFragment() {

    // ---------- ViewBinding ----------
    private lateinit var binding: EditTextBinding

    // ---------- Configurable ----------
    override val canceledOnTouchOutside: Boolean = false

    @get:LayoutRes
    override val layoutRes: Int = IntegerIds.edit_text
    override val isAnimated: Boolean = true
    private var dataSaved = false
    private var confirmed = false

    // ---------- Lifecycle ----------
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The current field value is the fallback, so a bundle without the key leaves dataSaved
        // unchanged.
        savedInstanceState?.let { dataSaved = it.getBoolean("dataSaved", dataSaved) }
        binding = DataBindingUtil.inflate(
            inflater,
            layoutRes,
            container,
            false
        )
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("dataSaved", dataSaved)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (activity?.isChangingConfigurations == true) return
        // Posted on every destroy other than a configuration change, whether the dialog was
        // confirmed or cancelled. confirmed stays false unless a valid address was accepted.
        EventBus.getDefault().post(FeedbackEvent(3, confirmed, getSecondaryText(), dataSaved, getEmail()))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    // ---------- Logic ----------
    private fun setupListeners() {
        binding.label.setOnClickListener {
            onConfirmClick(it)
        }
        binding.icon.setOnClickListener {
            onCancelClick(it)
        }
        // If the layout has no editText, no watcher is added and no live error is ever shown.
        binding.inputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.inputLayout.error =
                    if (!s.toString().isNullOrBlank() && (!s.toString().isNullOrBlank() && !Patterns.EMAIL_ADDRESS.matcher(s ?: "").matches()))
                        getString(StringIds.invalid_email)
                    else
                        null
            }

            override fun afterTextChanged(s: Editable?) {}

        })


    }

    private fun onConfirmClick(view: View) {
        if (binding.inputLayout.error == null && !binding.inputLayout.editText?.text.toString().isNullOrBlank()) {
            confirmed = true
            dismissAllowingStateLoss()
        } else {
            // Blank input has no live error, so one is set here to give feedback; if an error is
            // already shown, nothing changes.
            if ((binding.inputLayout.error == null && binding.inputLayout.editText?.text.toString().isNullOrBlank()))
                binding.inputLayout.error =
                    getString(StringIds.invalid_email)
        }
    }

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    /**
     * Read from the binding when the event is posted in onDestroy, so the value is the text at
     * that moment.
     */
    private fun getEmail(): String {
        return binding.textInput.text.toString()
    }

    private fun getSecondaryText(): String {
        return binding.editText.text.toString()
    }

    fun setDataSaved(saved: Boolean) {
        dataSaved = saved
    }

    companion object {
        /**
         * A null manager returns silently. The tag is the companion's simple class name,
         * "Companion".
         */
        fun show(fragmentManager: FragmentManager?, saved: Boolean = false) {
            fragmentManager ?: return
            val dialog = EmailInputDialog()
            dialog.setDataSaved(saved)
            // Goes through BaseDialogFragment.show, so nothing appears if the manager has already
            // saved its state.
            dialog.show(
                fragmentManager,
                Companion::class.java.simpleName
            )
        }

    }
}
