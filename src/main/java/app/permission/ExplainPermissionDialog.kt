/*
 * Shows a full-width dialog at the bottom of the screen with yes and no buttons, and reports one
 * Boolean answer to a listener given through newInstance. The yes button sets the accepted flag
 * and then dismisses the dialog; the no button only dismisses it. Every way of closing goes
 * through onDestroyView, which passes the flag to the listener, so closing with no or by touching
 * outside reports false. Creating the view also records in AppSettings that this explanation has
 * been shown.
 */
package app.permission

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import app.ui.base.HiltDialogFragment
import androidx.fragment.app.FragmentManager
import app.base.IntegerIds
import app.base.ThemeIds
import app.binding.ConstraintBaseBinding
import app.prefs.AppSettings
import app.ringtone.util.ClickUtils
import javax.inject.Inject

class ExplainPermissionDialog : HiltDialogFragment() {

    companion object {
        fun newInstance(listener: ((Boolean) -> Unit)?): ExplainPermissionDialog {
            return ExplainPermissionDialog().apply {
                arguments = Bundle()
                // The listener is held in a field, not in the arguments Bundle.
                resultListener = listener
            }
        }
    }

    @Inject
    lateinit var preferencesHelper: AppSettings

    private lateinit var binding: ConstraintBaseBinding

    ///////////////////////////////////////////////////////////////////////////
    // Vars
    ///////////////////////////////////////////////////////////////////////////

    var resultListener: ((Boolean) -> Unit)? = null

    /**
     * Stays false unless the yes button is clicked, so any other way of closing reports false.
     */
    private var accepted: Boolean = false

    ///////////////////////////////////////////////////////////////////////////
    // Init
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val relativeLayout = RelativeLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }

        val dialog = Dialog(requireContext()).apply {
            // Android requires window features to be requested before content is set, so this call
            // must come before setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(relativeLayout)
        }

        dialog.window?.apply {
            // The transparent background lets only the inflated layout show; bottom gravity with
            // match-parent width and wrap-content height pins the dialog as a strip along the
            // bottom edge.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(MATCH_PARENT, WRAP_CONTENT)
            attributes?.windowAnimations = ThemeIds.DialogAnimation
        }
        // A touch outside closes the dialog, and onDestroyView then reports the unchanged false.
        dialog.setCanceledOnTouchOutside(true)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layoutId = IntegerIds.constraint_base
        // The layout is not attached here, because DialogFragment places the returned root itself.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reporting here covers every way of closing, with a single call per view teardown; a
        // teardown for a configuration change is no answer.
        if (activity?.isChangingConfigurations != true) resultListener?.invoke(accepted)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs on every view creation, so the flag is set again if the view is recreated.
        preferencesHelper.isShowExplainPermissionNotify = true

        ClickUtils.setOnClick(binding.btnYes) {
            // The flag must be set before dismiss so that the teardown reads true.
            accepted = true
            dismiss()
        }

        ClickUtils.setOnClick(binding.btnNo) {
            dismiss()
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Methods
    ///////////////////////////////////////////////////////////////////////////
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        val transaction = fragmentManager.beginTransaction()
        // Any fragment already under the same fixed tag is removed in the same transaction, so
        // only one copy is shown. The tag argument is not used.
        val prevFragment = fragmentManager.findFragmentByTag("ExplainPermissionNotify")
        prevFragment?.let {
            transaction.remove(it)
        }
        transaction.addToBackStack(null)
        show(transaction, "ExplainPermissionNotify")
    }

}
