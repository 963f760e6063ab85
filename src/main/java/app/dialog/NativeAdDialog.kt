/*
 * Shows a success dialog with a title, an Apply button and a native ad area fed by two LiveData
 * sources from AdManager. The arguments carry only the title type, which is read when the view is
 * bound; the callback passed to newInstance is kept in a plain field. Binding resets the session's
 * rate-shown flag, wires Apply and starts observers that prefer the primary ad and fall back to
 * the secondary. Closing posts a RateDialogEvent with code 1002 from onDestroyView.
 */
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
import app.ads2.AdManager
import app.analytics2.EventTracker
import app.base.IntegerIds
import app.base.StringIds
import app.base.ThemeIds
import app.binding.DialogSetRingtoneSuccessBinding
import app.event.RateDialogEvent
import app.ringtone.util.setOnClick
import app.ui.base.BaseDialogFragment
import com.google.android.gms.ads.nativead.NativeAdView
import com.welmevan.funny.collections.MainApplication
import com.tp.tracking.event.ScreenName
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class NativeAdDialog : BaseDialogFragment<DialogSetRingtoneSuccessBinding>() {

    @Inject
    lateinit var adManager: AdManager

    @Inject
    lateinit var eventTrackingManager: EventTracker

    /**
     * Apply runs this before dismissing. It is a plain field rather than an argument, so an
     * instance recreated by the system holds null here and Apply skips it.
     */
    var callback : (() -> Unit)? = null
    /**
     * Stays -1 unless the arguments hold TitleTypeRing.
     */
    private var titleType = -1

    override fun getLayoutId(): Int =
        IntegerIds.dialog_set_ringtone_success

    // This dialog does nothing on the base close action.
    override fun dismissDialog() {}

    /**
     * Unlike the sibling dialogs in this package, the window is full height as well as full width,
     * and a touch outside cancels it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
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
                setGravity(Gravity.BOTTOM)
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                attributes?.windowAnimations = ThemeIds.dialogAnimation
            }
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Code 1002 is posted from onDestroyView, not onDestroy, and carries only isDismissing. Apply
     * sets it to false, and any other way of closing leaves it unchanged. A recreation posts none.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (activity?.isChangingConfigurations == true) return
        EventBus.getDefault().post(
            RateDialogEvent(
                1002,
                isDismissing
            )
        )
    }

    companion object {
        /**
         * The callback defaults to an empty lambda, so leaving it out still stores a non-null
         * callback; passing null explicitly stores null.
         */
        fun newInstance(type: Int, callback: (() -> Unit)? = {}): NativeAdDialog {
            val dialog = NativeAdDialog()
            val args = Bundle()
            args.putInt("TitleTypeRing", type)
            dialog.arguments = args
            dialog.callback = callback
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sent from onCreate, so it fires for each created instance, including one recreated after
        // a configuration change.
        eventTrackingManager.sendGoToScreenEvent(ScreenName.SETTING_SUCCESS)
    }

    override fun onViewBound() {
        if (requireArguments().containsKey("TitleTypeRing")) {
            titleType = requireArguments().getInt("TitleTypeRing")
        }

        when (titleType) {
            0 -> binding.titleText.text = getString(StringIds.settingSuccessTitle)
            1 -> binding.titleText.text = getString(StringIds.settingSuccessTitle)
            else -> {
                binding.titleText.text = getString(StringIds.settingSuccessTitle)
            }
        }

        // Runs on every view binding, not once per dialog.
        MainApplication.instance.appSession.setRateShown(false)
        setupPlaceholder()
        setupApplyButton()
        observeNativeAds()
    }

    private fun setupPlaceholder() {
    }

    private fun setupApplyButton() {
        binding.btnApply.setOnClick {
            callback?.invoke()
            isDismissing = false
            dismiss()
        }
    }

    private fun observeNativeAds() {
        // Both observers are bound to viewLifecycleOwner, so they stop receiving once the view is
        // destroyed. They read the current values from adManager rather than the emitted ones.
        val primaryLiveData = adManager.primaryAd()

        // The ad area is made visible on every emission while the activity is attached, even when
        // the primary value is null. In that case the observer returns before inflating anything.
        primaryLiveData.observe(viewLifecycleOwner) {
            val activity = activity ?: return@observe
            binding.layoutAds.visibility = View.VISIBLE
            if (adManager.primaryAd().value == null) return@observe

            // Each emission inflates a new NativeAdView without a parent and hands it, with
            // layoutAds and the ad, to populateAdView.
            val adView = LayoutInflater.from(activity)
                .inflate(
                    IntegerIds.nativeAdView,
                    null
                ) as NativeAdView
            adManager.primaryAd().value?.let { nativeAd ->
                adManager.populateAdView(
                    adView,
                    binding.layoutAds,
                    nativeAd
                )
            }
        }

        val secondaryLiveData = adManager.secondaryAd()

        secondaryLiveData.observe(viewLifecycleOwner) {
            val activity = activity ?: return@observe

            // The secondary ad is ignored whenever a primary ad is present. For example, a null
            // primary and a loaded secondary show the secondary; a primary arriving later is then
            // populated by the observer above.
            if (adManager.primaryAd().value != null) return@observe

            if (adManager.secondaryAd().value != null) {
                binding.layoutAds.visibility = View.VISIBLE
                val adView = LayoutInflater.from(activity)
                    .inflate(
                        IntegerIds.nativeAdView,
                        null
                    ) as NativeAdView
                adManager.secondaryAd().value?.let { nativeAd ->
                    adManager.populateAdView(
                        adView,
                        binding.layoutAds,
                        nativeAd
                    )
                }
            }
        }
    }
}
