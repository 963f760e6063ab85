/*
 * Shows a bottom dialog with a yes button and a close button and reports the choice over the
 * default EventBus. Yes sets the inherited isDismissing to true and close sets it to false, each
 * before dismissing. onDestroy then posts a RateDialogEvent with code 1996 carrying isDismissing
 * and isKeyDismissEnabled, so the event follows destruction rather than the click.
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
import app.binding.BaseTextPanelBinding
import app.event.RateDialogEvent
import app.ringtone.util.setOnClick
import app.ui.base.BaseDialogFragment
import org.greenrobot.eventbus.EventBus

class RewardAdDialog : BaseDialogFragment<BaseTextPanelBinding>() {

    companion object {
        fun newInstance(): RewardAdDialog {
            // Unlike the invite and VIP dialogs, no arguments Bundle is attached.
            return RewardAdDialog()
        }
    }

    override val layoutId: Int
        get() = IntegerIds.dialogRewardAd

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
        EventBus.getDefault().post(RateDialogEvent(1996, isDismissing, isKeyDismissEnabled))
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
