/*
 * Shows a bottom dialog offering a yes action, an optional buy-VIP action and a close button, and
 * reveals the buy option only when the injected config enables VIP. Yes and buy each set the
 * inherited isDismissing and isKeyDismissEnabled flags to opposite pairs before dismissing.
 * onDestroy posts a RateDialogEvent with code 1009 carrying both flags, so listeners tell the
 * choice apart from the pair.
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
import app.binding.VipUnlockBinding
import app.config.ConfigManager
import app.event.RateDialogEvent
import app.ringtone.util.setOnClick
import app.ringtone.util.setVisible
import com.welmevan.funny.collections.model.CommonInfo
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class VipUnlockDialog : BaseBindingDialog<VipUnlockBinding>() {
    @Inject
    lateinit var configManager: ConfigManager<CommonInfo>

    override val layoutResId: Int
        get() = IntegerIds.dialogVipUnlock

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val view: View = LinearLayout(requireActivity()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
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

    companion object {
        fun newInstance(): VipUnlockDialog {
            return VipUnlockDialog().apply {
                arguments = Bundle()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(RateDialogEvent(1009, isDismissing, isKeyDismissEnabled))
    }

    override fun onViewBound() {
        // When enableVip is false, nothing here changes the visibility of the buy button or its
        // icon, so they keep whatever the layout gives them.
        if (configManager.config.enableVip) {
            binding.btnBuyVip.setVisible()
            binding.ivIconVip.setVisible()
        }

        // Yes sends the pair true/false, and buy sends false/true.
        binding.btnYes.setOnClick {
            isDismissing = true
            isKeyDismissEnabled = false
            dismiss()
        }
        binding.btnBuyVip.setOnClick {
            isDismissing = false
            isKeyDismissEnabled = true
            dismiss()
        }
        binding.btnCloseWatchRwdAd.setOnClick {
            // Close goes through dismissDialog instead of dismiss and sets neither flag, so the
            // 1009 event carries whatever values the flags already held.
            dismissDialog()
        }
    }
}
