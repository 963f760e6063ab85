/*
 * Shows a full-screen dialog that confirms account deletion in delete mode and otherwise reveals a
 * notice about deleting data; the mode is fixed in the arguments. onAgreeClick toggles whether the
 * confirm button is enabled. In delete mode that button hands off to the host through onConfirm
 * and then waits for a SetResult on EventBus. That event drives a toast, the clearing of stored
 * purchase details on success, and a DownloadResult post. Registration in onCreate and
 * unregistration in onDestroy bound the time when events reach it.
 */
package app.dialog

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionInflater
import app.base.AnimIds
import app.base.AttrIds
import app.base.IntegerIds
import app.base.StringIds
import app.base.ThemeIds
import app.base.ViewIds
import app.binding.AbstractDetailBinding
import app.billing2.BillingPreferences
import app.billing3.show
import app.event.DownloadResult
import app.event.SetResult
import app.ringtone.util.AppUtils
import app.ringtone.util.setGone
import app.ringtone.util.setOnSingleClickListener
import app.ui.base.BaseBindingDialogFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Locale

class DeleteAccountDialog : BaseBindingDialogFragment<AbstractDetailBinding>() {
    /**
     * Read from the arguments on every access; requireArguments throws if none were set, and
     * newInstance always sets them.
     */
    private val deleteMode get() = requireArguments().getBoolean("deleteMode")
    var onConfirm: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    /**
     * Flipped by each tap on bodyLayout. It starts false, and a recreated dialog starts false
     * again.
     */
    private var agreed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with the unregister in onDestroy, so onDeleteUserEvent receives SetResult for the
        // whole life of the fragment.
        EventBus.getDefault().register(this@DeleteAccountDialog)

        val inflater = TransitionInflater.from(requireContext())
        enterTransition = inflater.inflateTransition(AnimIds.dialog_enter)
        exitTransition = inflater.inflateTransition(AnimIds.dialog_exit)
    }

    override fun getLayoutId(): Int = IntegerIds.dialog_confirm_delete_account

    override fun onPrepared() {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rootLayout = LinearLayout(
            requireActivity()
        ).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        val dialog = Dialog(rootLayout.context)
        dialog.setContentView(rootLayout)

        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // A touch outside dismisses this dialog without calling onCancel.
        dialog.setCanceledOnTouchOutside(true)
        dialog.window!!.attributes.windowAnimations = ThemeIds.dialog_animation

        return dialog
    }

    @Subscribe
    fun onDeleteUserEvent(event: SetResult) {
        // Subscribe without a thread mode delivers on the posting thread. lifecycleScope moves the
        // UI work to the main thread and cancels it if the fragment is destroyed, so a destroy
        // during the delay skips the preference reset and the DownloadResult post.
        lifecycleScope.launch {
            binding.progressBar.setGone()

            Toast.makeText(
                requireContext(),
                if (!event.isSuccess) StringIds.delete_account_failed else StringIds.delete_account_success,
                Toast.LENGTH_LONG
            ).show()

            // The toast appears first, and the preference reset and the post wait 1500 ms after
            // it.
            delay(1500)

            if (event.isSuccess) {
                // Runs only on success: empties the purchase token and SKU, zeroes
                // activeUntilMilliSecIap and sets isLogoutAccount. It is skipped when the fragment
                // has no activity.
                activity?.let { activity ->
                    BillingPreferences.getInstance(activity).purchaseTokenPost = ""
                    BillingPreferences.getInstance(activity).skuPost = ""
                    BillingPreferences.getInstance(activity).activeUntilMilliSecIap = 0L
                    BillingPreferences.getInstance(activity).isLogoutAccount = true
                }
            }

            // Posted on both outcomes and carries the same success flag.
            EventBus.getDefault().post(DownloadResult(event.isSuccess))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewBound() {
        setupTexts()

        binding.btnYes.setOnSingleClickListener {
            // In delete mode the host performs the deletion through onConfirm and the progress bar
            // waits for SetResult. Otherwise the button only reveals layoutNotifyDeleteData with a
            // slide-down animation.
            if (deleteMode) {
                onConfirm?.invoke()

                binding.progressBar.show()
            } else {
                val slideDownAnimation = AnimationUtils.loadAnimation(requireContext(), AttrIds.slide_down)
                binding.layoutNotifyDeleteData.startAnimation(slideDownAnimation)
                binding.layoutNotifyDeleteData.show()
            }
        }

        // This is the only place onCancel is called, before the dialog is dismissed.
        binding.btnNo.setOnSingleClickListener {
            onCancel?.invoke()
            dismiss()
        }

        binding.layoutGoToPolicy.setOnSingleClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            // The page is chosen by the device's language code, such as en, which is passed as the
            // lang query parameter.
            intent.data = Uri.parse("https://myaccount.example/accountmanage/?lang=${Locale.getDefault().language}")
            startActivity(intent)
        }

        binding.submitButton.setOnClickListener { view -> onCloseClick(view) }
    }

    private fun setupTexts() {
        binding.labelFive.text = getString(
            if (deleteMode) StringIds.title_delete_enabled else StringIds.title_delete_disabled
        )
        // Joins five notes with line breaks, and prefixes the third and fourth with " - " so they
        // read as list items.
        binding.labelThree.text = getString(StringIds.delete_account_note_1) + "\n" +
                getString(StringIds.delete_account_note_2) + "\n" + " - " +
                getString(StringIds.delete_account_note_3) + "\n" + " - " +
                getString(StringIds.delete_account_note_4) + "\n" +
                getString(StringIds.delete_account_note_5)
        binding.btnYes.text = getString(
            if (deleteMode) StringIds.button_delete_enabled else StringIds.button_delete_disabled
        )

        binding.bodyLayout.setOnClickListener { view -> onAgreeClick(view) }
    }

    private fun onAgreeClick(view: View) {
        // Each tap flips the state, so two taps return the icon, background, gradient and enabled
        // flag to where they started.
        agreed = !agreed
        val iconLeftRes: Int = if (agreed) {
            ViewIds.checkbox_checked
        } else {
            ViewIds.checkbox_unchecked
        }
        binding.iconTop.setBackgroundResource(iconLeftRes)

        val titleTextRes: Int = if (agreed) {
            ViewIds.button_enabled
        } else {
            ViewIds.button_disabled
        }
        binding.btnYes.setBackgroundResource(titleTextRes)

        if (agreed) {
            AppUtils.applyColorGradient(binding.btnYes)
        } else {
            AppUtils.applyWhiteGradient(binding.btnYes)
        }

        binding.btnYes.isEnabled = agreed
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    companion object {
        fun newInstance(
            deleteMode: Boolean,
            onConfirm: (() -> Unit)?,
            onCancel: (() -> Unit)?
        ): DeleteAccountDialog {
            val fragment = DeleteAccountDialog()
            fragment.apply {
                // The callbacks live only in fields; the host sets onConfirm again on a dialog that
                // the system recreates. The mode is kept in the arguments.
                this.onConfirm = onConfirm
                this.onCancel = onCancel
            }

            val b = Bundle()
            b.putBoolean("deleteMode", deleteMode)
            fragment.arguments = b

            return fragment
        }
    }
}
