package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.ads2.AdManager
import app.ads3.AdUnitIds
import app.base.IntegerIds
import app.base.ThemeIds
import app.base.ViewIds
import app.binding.ItemBaseBinding
import app.event.ShowEvent
import app.ringtone.util.ClickUtils
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Presents a bottom sheet of reminder options, reports the chosen option code to a Listener, and
 * loads an inline banner through the injected AdManager. create sets listener and isDownload on a
 * new instance; both are plain fields, so they are lost if the fragment is recreated.
 * onCreateDialog builds a bare dialog around an empty LinearLayout, and onCreateView supplies the
 * bound layout as the fragment's view. The fragment stays registered with EventBus from onCreate
 * until onDestroy.
 */
class ReminderOptionsDialog : BaseBindingDialog<ItemBaseBinding>() {

    /**
     * Codes sent by onViewCreated: tvSetAlarm 0, tvSetNotify 1, tvSetCall 2, tvSetContact 3.
     */
    interface Listener {
        fun onOptionSelected(dialog: DialogFragment, option: Int)
        fun onClose()
    }

    private var listener: Listener? = null

    /**
     * Must be injected before onViewCreated, where loadAd uses it.
     */
    @Inject lateinit var adManager: AdManager

    private var isDownload = true

    // =========================
    // DIALOG HOOK
    // =========================
    override fun onDismissed() {
        // Forwards to the listener's onClose; nothing happens when no listener is set.
        super.onDismissed()
        listener?.onClose()
    }

    // =========================
    // LIFECYCLE
    // =========================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus register throws for a class with no @Subscribe method; onShowOpenAds provides
        // one.
        EventBus.getDefault().register(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Only a starting root for the dialog; the view returned from onCreateView is the
        // fragment's content.
        val root = LinearLayout(requireActivity()).apply {
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
        }

        val dialog = Dialog(root.context)
        dialog.setContentView(root)

        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            attributes?.windowAnimations = ThemeIds.DialogAnimation
        }

        // Touches outside cancel this dialog, unlike the BaseDialogFragment default.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<ItemBaseBinding>(
            inflater,
            IntegerIds.item_base,
            container,
            false
        )
        // Stored before returning, so binding is ready when onViewCreated runs.
        setBinding(binding)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the register call in onCreate, so the instance is not left registered after
        // destroy.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    @Suppress("unused")
    @Subscribe
    fun onShowOpenAds(event: ShowEvent) {
        /* intentionally empty */
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateIcon()

        // Option taps call the listener with this dialog and the code but do not dismiss; closing
        // is left to the listener.
        ClickUtils.setOnSafeClickListener(binding.tvSetAlarm) {
            listener?.onOptionSelected(this, 0)
        }

        ClickUtils.setOnSafeClickListener(binding.tvSetContact) {
            listener?.onOptionSelected(this, 3)
        }

        ClickUtils.setOnSafeClickListener(binding.tvSetNotify) {
            listener?.onOptionSelected(this, 1)
        }

        ClickUtils.setOnSafeClickListener(binding.tvSetCall) {
            listener?.onOptionSelected(this, 2)
        }

        // Close notifies the listener directly and then dismisses.
        ClickUtils.setOnSafeClickListener(binding.btnClose) {
            listener?.onClose()
            dismiss()
        }

        setupPlaceholder()
        loadAd()
    }

    // =========================
    // ICON LOGIC
    // =========================
    private fun updateIcon() {
        // isDownload, default true, chooses between the on and off icons.
        if (isDownload) {
            binding.arrowImage.setImageResource(ViewIds.ic_download_on)
        } else {
            binding.arrowImage.setImageResource(ViewIds.ic_download_off)
        }
    }

    // =========================
    // AD
    // =========================
    private fun setupPlaceholder() {
        // Intentionally empty
    }

    /**
     * Requests the inline banner unit each time the view is created.
     */
    private fun loadAd() {
        adManager.loadAd(
            AdUnitIds.getInlineBannerUnit(),
        )
    }

    /**
     * Returns the same layout that onCreateView inflates.
     */
    @get:LayoutRes
    override val layoutRes: Int
        get() = IntegerIds.item_base

    companion object {
        /**
         * Sets both fields on the new instance before it is shown, so onViewCreated sees them.
         */
        fun create(listener: Listener, isDownload: Boolean): ReminderOptionsDialog {
            return ReminderOptionsDialog().apply {
                this.listener = listener
                this.isDownload = isDownload
            }
        }
    }
}
