/*
 * Provides a confirm dialog with yes and no buttons that reports the user's choice through
 * EventBus. setupButtons fills the title and message from overridable resource getters. Yes sets
 * confirmed to true, no sets it to false, and both dismiss the dialog. The back key calls
 * dismissIfAllowed, which clears confirmed first. onDestroy posts a RateDialogEvent with
 * getEventId and the final confirmed value. Subclasses adjust texts with the show and set methods,
 * but only after onCreateView has created the binding.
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
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.TextBaseBinding2
import app.base.IntegerIds
import app.base.StringIds
import app.base.ThemeIds
import app.event.RateDialogEvent
import app.ringtone.util.AppLogger
import app.ringtone.util.click
import org.greenrobot.eventbus.EventBus

abstract class ConfirmDialogFragment : DialogFragment() {

    /** DataBinding object for the dialog’s root view */
    open lateinit var binding: TextBaseBinding2

    /**
     * Read in onDestroy. It starts as false, so closing the dialog without pressing yes reports
     * false.
     */
    private var confirmed = false
    /**
     * Gates the dismiss call in dismissIfAllowed. It starts as true.
     */
    private var dismissOnClose = true

    lateinit var assets: AssetManager

    /** Layout resource ID; override in subclasses as needed */
    @LayoutRes
    open fun getLayoutId(): Int = IntegerIds.confirmDialogLayout

    /** Event ID passed when dismissing, must be implemented by subclass */
    protected abstract fun getEventId(): Int

    /** Text resource IDs; override in subclasses as needed */
    @StringRes open fun getTitleResId() = StringIds.defaultDialogText
    @StringRes open fun getMessageResId() = StringIds.defaultDialogText

    /** Inflate binding from layout XML */
    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) {
        // The layout must generate TextBaseBinding2, because the inferred type of the inflate call
        // is that binding.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
    }

    /** Resets the confirmation and dismisses the dialog if closing is allowed */
    protected fun dismissIfAllowed() {
        // Clearing confirmed before dismissing means the event posted from onDestroy reports false
        // for this path.
        confirmed = false
        if (dismissOnClose) {
            dismiss()
        }
    }

    /** Create the dialog; UI setup is handled after view created */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This placeholder fills the dialog until DialogFragment sets the view from onCreateView
        // as the content.
        val parent = RelativeLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(parent)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Anchors the dialog to the bottom edge, centered horizontally, at full width and
                // content height.
                setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            }
            setCanceledOnTouchOutside(false)
            window!!.attributes.windowAnimations = ThemeIds.dialogAnimation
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

    override fun onDestroy() {
        super.onDestroy()
        // Posting from onDestroy gives one event per destruction, whichever path closed the
        // dialog. Destruction for recreation posts none. It carries the value of confirmed at
        // that moment.
        if (activity?.isChangingConfigurations == true) return
        EventBus.getDefault().post(RateDialogEvent(getEventId(), confirmed))
    }

    override fun onResume() {
        super.onResume()
        // The handler is attached once the dialog exists and is reassigned on every resume.
        dialog?.setOnKeyListener { dialogInterface, keyCode, event ->
            onDialogKey(this, dialogInterface, keyCode, event)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = this
        setupButtons()
    }

    /* -------------------- UI update methods -------------------- */

    open fun showTitle(@StringRes resId: Int) = binding.run {
        thirdLabel.setVisibility(View.VISIBLE)
        thirdLabel.setText(resId)
    }
    open fun showSubtitle(@StringRes resId: Int) = binding.run {
        fourthLabel.setVisibility(View.VISIBLE)
        fourthLabel.setText(resId)
    }
    open fun showFooter(@StringRes resId: Int) = binding.run {
        fifthLabel.setVisibility(View.VISIBLE)
        fifthLabel.setText(resId)
    }
    open fun showExtra(@StringRes resId: Int) = binding.run {
        sixthLabel.setVisibility(View.VISIBLE)
        sixthLabel.setText(resId)
    }

    /**
     * secondLabel is the no button and firstLabel is the yes button, matching the click handlers
     * in setupButtons.
     */
    open fun setNoButtonText(@StringRes resId: Int) = binding.secondLabel.setText(resId)
    open fun setYesButtonText(@StringRes resId: Int) = binding.firstLabel.setText(resId)
    /**
     * Public, so callers or subclasses can set the reported result before dismissal.
     */
    fun setConfirmed(value: Boolean) { confirmed = value }

    /** Sets the texts and the button click listeners; override in subclass for custom logic */
    open fun setupButtons() {
        binding.run {
            seventhLabel.setText(getTitleResId())
            eighthLabel.setText(getMessageResId())
            // Setting confirmed must come before dismiss, because onDestroy reads the value once
            // the dialog is destroyed.
            firstLabel.click {
                setConfirmed(true)
                dismiss()
            }
            secondLabel.click {
                setConfirmed(false)
                dismiss()
            }
        }
    }

    /**
     * Any fragment with the same tag is removed in the same transaction, leaving one instance. An
     * IllegalStateException is logged and the dialog is not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val transaction = manager.beginTransaction()
            manager.findFragmentByTag(tag)?.let { transaction.remove(it) }
            transaction.addToBackStack(null)
            show(transaction, tag)
        } catch (e: IllegalStateException) {
            AppLogger.log("IllegalStateException:${e.message}")
        }
    }

    companion object {
        private fun onDialogKey(
            obj: ConfirmDialogFragment,
            dialogInterface: DialogInterface?,
            keyCode: Int,
            event: KeyEvent,
        ): Boolean {
            // Only the key release counts. Back therefore ends in dismissIfAllowed and is reported
            // as not confirmed.
            if (keyCode != KeyEvent.KEYCODE_BACK || event.action != KeyEvent.ACTION_UP) return false
            obj.dismissIfAllowed()
            return true
        }
    }
}
