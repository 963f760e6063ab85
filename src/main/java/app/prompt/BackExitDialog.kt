/*
 * A dialog with its own layout over a transparent window, where back dismisses it and finishes the
 * host activity unless a subclass turns that off through shouldFinishOnBack; subclasses likewise
 * choose whether a touch outside cancels it.
 */
package app.prompt

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialog
import res.Layout

open class BackExitDialog(private val context: Context) : AppCompatDialog(context) {
    private fun onDismiss(di: DialogInterface) {}
    open fun shouldCancelOnTouchOutside(): Boolean = true
    open fun shouldFinishOnBack(): Boolean = true

    override fun onBackPressed() {
        if (shouldFinishOnBack()) {
            // Requires the context given to the constructor to be an Activity, otherwise the cast
            // throws.
            dismiss()
            (context as Activity).finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layout.backExitDialog)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setCanceledOnTouchOutside(shouldCancelOnTouchOutside())
        setOnDismissListener { di -> onDismiss(di) }
    }
}
