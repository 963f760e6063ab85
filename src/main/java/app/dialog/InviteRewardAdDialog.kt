/*
 * Shows a bottom-anchored dialog fragment with a yes button and a close button, and reports how it
 * closed over the default EventBus. Each button sets the inherited isDismissing flag before
 * dismissing. onDestroy later posts a RateDialogEvent with code 1019 carrying that flag and
 * isKeyDismissEnabled, so listeners learn the choice only once the fragment is destroyed.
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
import app.binding.InviteWatchAdBinding
import app.event.RateDialogEvent
import app.ringtone.util.setOnClick
import app.ui.base.BaseDialogFragment
import org.greenrobot.eventbus.EventBus

class InviteRewardAdDialog : BaseDialogFragment<InviteWatchAdBinding>() {

    companion object {
        fun newInstance(): InviteRewardAdDialog {
            return InviteRewardAdDialog().apply {
                // An empty Bundle is attached so the fragment has arguments even though none are
                // read here.
                arguments = Bundle()
            }
        }
    }

    override val layoutId: Int
        get() = IntegerIds.dialogInviteRewardAd

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view: View = LinearLayout(requireActivity()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // The window is made transparent, pinned to the bottom, full width and wrap-content high,
        // and a touch outside does not cancel it.
        return Dialog(view.context).apply {
            setContentView(view)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setGravity(Gravity.BOTTOM)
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
        EventBus.getDefault().post(RateDialogEvent(1019, isDismissing, isKeyDismissEnabled))
    }

    override fun onViewBound() {
        binding.btnYes.setOnClick {
            isDismissing = true
            dismiss()
        }

        binding.btnCloseInviteWatchAd.setOnClick {
            isDismissing = false
            dismiss()
        }
    }
}
