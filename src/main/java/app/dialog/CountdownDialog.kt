/*
 * Shows a bottom-anchored dialog that counts down five seconds, then dismisses itself and fires
 * onTimeout. onCreateDialog builds the window and starts the timer. onPause and onDestroy cancel
 * it, and onResume restarts it from the last whole second shown. The close button fires onClose
 * and stops the timer, while btnWhatNow ends the dialog the same way a timeout does.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import app.base.IntegerIds
import app.base.StringIds
import app.base.ThemeIds
import app.binding.AbstractActionBinding
import app.ringtone.util.setOnSingleClickListener
import app.prefs.AppSettings
import javax.inject.Inject

class CountdownDialog : BindingDialog<AbstractActionBinding>() {

    companion object {
        fun newInstance(): CountdownDialog {
            val fragment = CountdownDialog()
            val b = Bundle()
            fragment.arguments = b
            return fragment
        }
    }

    @Inject
    lateinit var tracker: AppSettings

    var onTimeout: (() -> Unit)? = null
    var onClose: (() -> Unit)? = null

    private var timer: CountDownTimer? = null
    /**
     * Rounded-up seconds remaining, written on every tick. It stays zero until the first tick, so
     * onResume restarts the timer only once a tick has raised it above zero.
     */
    private var secondsLeft: Long = 0L

    override fun getLayoutId() = IntegerIds.dialog_countdown

    override fun onPrepared() { }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rootLayout = LinearLayout(
            requireActivity()
        ).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val dialog = Dialog(rootLayout.context)
        dialog.setContentView(rootLayout)

        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        // A touch outside the window leaves the dialog open.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.attributes?.windowAnimations = ThemeIds.dialog_animation

        startCountdown(5)
        return dialog
    }

    override fun onDestroy() {
        super.onDestroy()

        timer?.cancel()
        timer = null
    }

    override fun onPause() {
        super.onPause()

        timer?.cancel()
        timer = null
    }

    override fun onResume() {
        super.onResume()

        // Restarts from the rounded-up value, so a pause with 3.2 s left resumes with a full 4 s.
        if (secondsLeft > 0) startCountdown(secondsLeft)
    }

    private fun startCountdown(totalSeconds: Long) {
        // Ticks every 50 ms so the shown second changes close to each boundary.
        timer = object : CountDownTimer(totalSeconds * 1000, 50) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Adding one rounds up: 4999 ms gives 4 + 1 = 5, and 3200 ms gives 3 + 1 = 4.
                secondsLeft = (millisUntilFinished / 1000) + 1
                binding.captionText.text = String.format(getString(StringIds.countdown_format), secondsLeft.toString())
            }

            override fun onFinish() {
                dialog?.dismiss()
                onTimeout?.invoke()
            }
        }.apply {
            start()
        }
    }

    override fun setupListeners() {
        // Close
        binding.btnClose.setOnSingleClickListener {
            // onClose runs before the timer is cancelled, and then the fragment is dismissed.
            onClose?.invoke()
            timer?.cancel()
            dismiss()
        }


        binding.btnWhatNow.setOnSingleClickListener {
            dialog?.dismiss()
            onTimeout?.invoke()
        }
    }
}
