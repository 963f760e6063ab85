/*
 * A confirm-or-cancel dialog whose texts and buttons are chosen by the tag it is shown under.
 * newInstance stores the callback, onCreate applies the no-title style, onCreateView inflates the
 * binding, and onViewCreated then runs setupViews to wire clicks and fill texts. subtitleText acts
 * as the confirm control and btnNo as the cancel control, each passing the fragment itself to the
 * listener.
 */
package app.prompt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding2.TextTripleBinding
import app.billing3.hide
import app.billing3.show
import res.Layout
import res.StringRes
import res.StyleRes

class ErrorDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView; setupViews relies on onViewCreated running after that.
     */
    private lateinit var binding: TextTripleBinding
    /**
     * Set only by newInstance; while null, both click handlers do nothing.
     */
    private var listener: ErrorDialogListener? = null

    private fun setupViews() {
        binding.apply {
            subtitleText.setOnClickListener { onConfirmClick(this@ErrorDialogFragment, it) }
            btnNo.setOnClickListener { onCancelClick(this@ErrorDialogFragment, it) }
        }
        // An unknown or null tag keeps the inflated layout's texts and button visibility, with
        // clicks still wired.
        when (tag) {
            "get_vip_error" -> {
                binding.apply {
                    valueText.setText(StringRes.getVipErrorMessage)
                    subtitleText.setText(StringRes.getVipErrorConfirm)
                    // Only the confirm action is offered for this tag.
                    btnNo.hide()
                }
            }
            "invite_login" -> {
                binding.apply {
                    valueText.setText(StringRes.inviteLoginMessage)
                    subtitleText.setText(StringRes.emailErrorConfirm)
                    btnNo.setText(StringRes.inviteLoginCancel)
                }
            }
            "email_error" -> {
                // Comes from the fragment arguments; with no arguments or no such key it is null
                // and is passed to format as such.
                val email = arguments?.getString("email")
                binding.apply {
                    valueText.text = String.format(getString(StringRes.emailErrorMessage), email)
                    subtitleText.setText(StringRes.emailErrorConfirm)
                    btnNo.setText(StringRes.noButtonLabel)
                }
            }
            "login_error" -> {
                binding.apply {
                    captionText.setText(StringRes.loginErrorCaption)
                    valueText.setText(StringRes.loginErrorMessage)
                    subtitleText.setText(StringRes.loginErrorConfirm)
                    btnNo.setText(StringRes.noButtonLabel)
                }
            }
            "vip_expired" -> {
                binding.apply {
                    valueText.setText(StringRes.vipExpiredMessage)
                    description2.hide()
                    subtitleText.setText(StringRes.vipExpiredConfirm)
                }
            }
            "log_out" -> {
                binding.apply {
                    valueText.setText(StringRes.logOutMessage)
                    subtitleText.setText(StringRes.logOutConfirm)
                    btnNo.show()
                    btnNo.setText(StringRes.noButtonLabel)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so it is in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, StyleRes.dialogTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Not attached to the container; the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, Layout.textTriple, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    interface ErrorDialogListener {
        fun onConfirm(dialog: DialogFragment)
        fun onCancel(dialog: DialogFragment)
    }

    companion object Factory {
        private fun onCancelClick(fragment: ErrorDialogFragment, view: View) {
            fragment.listener?.onCancel(fragment)
        }

        /**
         * The fragment gets no arguments here, so callers showing it as email_error must set
         * arguments with the email themselves.
         */
        fun newInstance(dialogCallback: ErrorDialogListener): ErrorDialogFragment {
            val fragment = ErrorDialogFragment()
            fragment.listener = dialogCallback
            return fragment
        }

        private fun onConfirmClick(fragment: ErrorDialogFragment, view: View) {
            fragment.listener?.onConfirm(fragment)
        }
    }
}
