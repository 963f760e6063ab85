/*
 * Shows a full-screen dialog that can only be closed with its yes or no button, each of which runs
 * its own optional callback. Outside touches are disabled in onCreateDialog. A key listener, set
 * in onResume, consumes the back key. Each time the view is created, a counter in AppSettings is
 * raised by one. The show override replaces any earlier instance stored under the same fixed tag.
 */
package app.permission

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.ui.base.HiltDialogFragment
import androidx.fragment.app.FragmentManager
import app.base.IntegerIds
import app.base.ThemeIds
import app.binding.AbstractCardBinding
import app.prefs.AppSettings
import app.ringtone.util.AppSession
import app.ringtone.util.ClickUtils
import javax.inject.Inject

class PermissionNotifyDialog : HiltDialogFragment() {

    companion object {
        fun newInstance(yes: (() -> Unit)?, no: (() -> Unit)?): PermissionNotifyDialog {
            return PermissionNotifyDialog().apply {
                arguments = Bundle()
                yesListener = yes
                // Both callbacks are stored on the instance, not in the arguments Bundle, and
                // either one may be null.
                noListener = no
            }
        }
    }

    @Inject
    lateinit var preferencesHelper: AppSettings

    @Inject
    lateinit var viewModelFactory: AppSession

    private lateinit var binding: AbstractCardBinding

    ///////////////////////////////////////////////////////////////////////////
    // Vars
    ///////////////////////////////////////////////////////////////////////////

    var yesListener: (() -> Unit)? = null
    var noListener: (() -> Unit)? = null

    ///////////////////////////////////////////////////////////////////////////
    // Listeners
    ///////////////////////////////////////////////////////////////////////////

    // Back key is consumed without closing the dialog
    private fun onBackPressed() {

    }

    /**
     * This returns true for the back key whatever the event action, so both the press and the
     * release are consumed and the dialog stays open. Any other key returns false and is handled
     * normally.
     */
    private fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                onBackPressed()
                true
            }
            else -> false
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Controller
    ///////////////////////////////////////////////////////////////////////////

    private fun bindButtons() {
        binding.btnYes.run {
            ClickUtils.setOnClick(this) {
                // The dismiss call comes before the callback. Each button runs only its own
                // listener, and nothing is invoked when a listener is null.
                dismiss()
                yesListener?.invoke()
            }
        }

        binding.btnNo.run {
            ClickUtils.setOnClick(this) {
                dismiss()
                noListener?.invoke()
            }
        }
    }

    /**
     * The stored count is read and then written back one higher, for example from 2 to 3. A
     * recreated view counts again.
     */
    private fun incrementShownCount() {
        preferencesHelper.run {
            countShowPrePermissionNotify = countShowPrePermissionNotify + 1
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Init
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireActivity throws if the fragment is not attached to an activity when the dialog is
        // built.
        val constraintLayout = ConstraintLayout(requireActivity()).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }

        // The dialog takes its context from the layout, which is the activity.
        val dialog = Dialog(constraintLayout.context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(constraintLayout)
        }

        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // A transparent background with both dimensions set to match-parent makes the dialog
            // cover the whole screen.
            setLayout(MATCH_PARENT, MATCH_PARENT)
            attributes?.windowAnimations = ThemeIds.DialogAnimation
        }
        // Together with the back-key handling, this leaves the two buttons as the only way to
        // close the dialog.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutId = IntegerIds.abstract_card
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The dialog exists by the time the fragment resumes. Each resume sets a new listener,
        // which replaces the previous one.
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            onKey(dialog, keyCode, event)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The count goes up when the view is created, not when the user answers.
        incrementShownCount()

        // Controller
        bindButtons()
    }

    override fun show(fragmentManager: FragmentManager, tag: String?) {
        val transaction = fragmentManager.beginTransaction()
        // Any fragment already under this fixed tag is removed in the same transaction before the
        // new one is shown. The tag argument is not used.
        val prevFragment = fragmentManager.findFragmentByTag("DialogPermissionNotify")
        prevFragment?.let {
            transaction.remove(it)
        }
        // Adding the transaction to the back stack means that popping the stack removes the dialog
        // as well.
        transaction.addToBackStack(null)
        show(transaction, "DialogPermissionNotify")
    }

}
