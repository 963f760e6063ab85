package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.LottieBaseBinding
import app.ringtone.util.AppLogger

/**
 * Shows a non-cancellable, full-screen loading animation for at most seven seconds, then runs
 * onTimeout and dismisses itself. onCreateDialog builds the dialog and starts a CountDownTimer.
 * onPause and onDestroyView cancel the timer, and onResume restarts it from the last recorded
 * whole seconds. The companion's show and dismiss find the dialog by a fixed tag, so callers need
 * no reference and only one is added while that tag is present. Exceptions from either call are
 * logged, not thrown.
 */
class LoadingDialog : DialogFragment() {

        private var countDownTimer: CountDownTimer? = null
        private var secondsLeft: Int = 0
        var onTimeout: (() -> Unit)? = null
        private var dialog: Dialog? = null

        private fun startCountdown(seconds: Int) {
            secondsLeft = seconds
            // Ticks once per second; onTick stores the whole seconds left, so 6,400 ms remaining
            // becomes 6.
            countDownTimer = object : CountDownTimer(seconds * 1000L, 1000) {
                // The callback runs before dismiss, while the fragment is still attached.
                override fun onFinish() {
                    setTimerActive(false)
                    onTimeout?.invoke()
                    dismiss()
                }

                override fun onTick(millisUntilFinished: Long) {
                    secondsLeft = (millisUntilFinished / 1000).toInt()
                }
            }.start()
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder = AlertDialog.Builder(context)
            val view = LottieBaseBinding.inflate(layoutInflater)
            builder.setView(view.root)
            val dialog = builder.create()
            builder.setCancelable(false)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Cancelling is blocked at three levels: on the dialog, on the fragment (which
            // DialogFragment applies to its dialog), and for touches outside.
            dialog.setCancelable(false)
            this.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            setTimerActive(true)
            this.dialog = dialog
            startCountdown(7)
            return dialog
        }


        /**
         * Cancelling here stops a timeout from firing in the background; secondsLeft keeps the
         * last tick's value for onResume.
         */
        override fun onPause() {
            super.onPause()
            countDownTimer?.cancel()
            countDownTimer = null
        }

        override fun onResume() {
            super.onResume()
            // Restarts when the timer was stopped by a pause. A value of 0 finishes the countdown
            // straight away.
            if (countDownTimer == null) startCountdown(secondsLeft)
        }

        /**
         * Sets the full-screen size again on every start, once the window exists.
         */
        override fun onStart() {
            super.onStart()
            if (dialog?.window != null)
               dialog?.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
        }

        /**
         * Cancelling here keeps onFinish from calling dismiss after the view is gone.
         */
        override fun onDestroyView() {
            super.onDestroyView()
            countDownTimer?.cancel()
            countDownTimer = null
        }

        companion object {

            /**
             * Companion state is shared by every instance; it is set true when a dialog is created
             * and false when one times out.
             */
            private var timerActive: Boolean = true

            fun setTimerActive(value: Boolean) {
                timerActive = value
            }

            fun show(
                fragmentManager: FragmentManager,
                onTimeout: (() -> Unit)?
            ) {
                try {
                    // The tag lookup prevents a second dialog while one exists. A different
                    // fragment type under this tag makes the cast throw, which the Exception
                    // branch logs.
                    if ((fragmentManager.findFragmentByTag("AdsLoadingDialog") as LoadingDialog?) == null) {
                        val dialog = LoadingDialog()
                        dialog.onTimeout = onTimeout
                        // onTimeout is a plain field, so a recreated dialog has no callback.
                        dialog.show(fragmentManager, "AdsLoadingDialog")
                    }
                } catch (e: IllegalStateException) {
                    AppLogger.log("AdsLoadingDialog ex.message")
                } catch (e: Exception) {
                    AppLogger.log("AdsLoadingDialog e.message")
                }
            }

            /**
             * Does nothing when no fragment carries the tag.
             */
            fun dismiss(fragmentManager: FragmentManager) {
                try {
                    val dialog = fragmentManager.findFragmentByTag("AdsLoadingDialog") as LoadingDialog?
                    dialog?.dismiss()
                } catch (e: IllegalStateException) {
                    AppLogger.log("AdsLoadingDialog ex.message")
                } catch (e: Exception) {
                    AppLogger.log("AdsLoadingDialog e.message")
                }
            }
        }
    }
