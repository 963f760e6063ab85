/*
 * Shows a bottom dialog with a yes button and a close button, and reports the choice over the
 * default EventBus once the fragment is destroyed. Each button sets the inherited isDismissing
 * flag, true for yes and false for close, and then dismisses. onDestroy posts a RateDialogEvent
 * with code 1999 carrying that flag and isKeyDismissEnabled.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.base.IntegerIds
import app.base.ThemeIds
import app.binding.ImageTextBinding2
import app.event.RateDialogEvent
import app.ringtone.util.setOnClick
import app.ui.base.BaseDialogFragment
import org.greenrobot.eventbus.EventBus

class WatchRewardAdDialog : BaseDialogFragment<ImageTextBinding2>() {

    companion object {
        fun newInstance(): WatchRewardAdDialog {
            // No arguments Bundle is attached, as in RewardAdDialog.
            return WatchRewardAdDialog()
        }
    }

    override val layoutId: Int
        get() = IntegerIds.dialogWatchRewardAd

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view: View = LinearLayout(requireActivity()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // The window is transparent, centred at the bottom, full width and wrap-content high, and
        // a touch outside does not cancel it.
        return Dialog(view.context).apply {
            setContentView(view)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                attributes.windowAnimations = ThemeIds.dialogAnimation
            }
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The code 1999 is what separates this dialog's event from the other dialogs that post
        // RateDialogEvent.
        EventBus.getDefault().post(RateDialogEvent(1999, isDismissing, isKeyDismissEnabled))
    }

    override fun onViewBound() {
        binding.btnYes.setOnClick {
            isDismissing = true
            dismiss()
        }

        binding.btnCloseWatchRwdAd.setOnClick {
            isDismissing = false
            dismiss()
        }
    }
}
