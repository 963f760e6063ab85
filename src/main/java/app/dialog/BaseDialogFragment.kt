/*
 * Builds a full-width dialog anchored to the bottom of the screen, with its content inflated from
 * layoutRes and back presses passed to onBackPressed. onCreateDialog creates a BackHandlingDialog,
 * inflates the layout, styles the window and then calls onViewInflated. Subclasses change this by
 * overriding the open properties. Any exception thrown during inflation or styling is caught and
 * dropped, so the returned dialog can be left without content. show returns without doing anything
 * when the manager is destroyed or has saved its state, and it also catches exceptions from the
 * show call.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.base.ThemeIds

abstract class BaseDialogFragment : DialogFragment() {

    open val canceledOnTouchOutside: Boolean
        get() = false

    @StyleRes
    open val animationStyle = ThemeIds.DialogAnimation

    @get:LayoutRes
    protected abstract val layoutRes: Int

    open val isAnimated: Boolean
        get() = false

    open fun onBackPressed(): Boolean = true

    private var dialog: Dialog? = null
    private var view: View? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BackHandlingDialog(requireContext(), theme)
        // Back closes the dialog only when onBackPressed returns true, which is the default; a
        // subclass that returns false keeps the dialog open.
        dialog.setBackPressListener(::onBackPressed)
        dialog.setBackPressEnabled(canceledOnTouchOutside)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        try {
            // Inflated with no parent, so the root's own layout_ attributes are ignored; the
            // window size is set below instead.
            val view = dialog.layoutInflater.inflate(layoutRes, null, false)
            dialog.setContentView(view)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)

            // Full width with content height, a transparent background, a 50% dim and bottom
            // gravity make the window a panel along the bottom edge of the screen.
            dialog.window!!.apply {
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setBackgroundDrawableResource(android.R.color.transparent)
                setDimAmount(0.5f)
                setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)

                // The animation style is applied only when a subclass sets isAnimated, which
                // defaults to false.
                if (isAnimated) {
                    attributes.windowAnimations = animationStyle
                }
            }

            // These fields are set only after the window setup succeeds, so they stay null if
            // anything above throws.
            this.view = view
            this.dialog = dialog

            onViewInflated(view)
        } catch (e: Exception) {
        }

        return dialog
    }

    protected open fun onViewInflated(view: View) {}

    /**
     * Drops the dialog and view references when the fragment detaches, so they are not kept past
     * the fragment's attachment.
     */
    override fun onDetach() {
        dialog = null
        super.onDetach()
        this.view = null
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Once state is saved, committing the show transaction would throw, so this case returns
        // early instead.
        if (manager.isDestroyed || manager.isStateSaved) return
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }

    /**
     * Asks the listener before running the default back handling; when no listener is set, back
     * presses are ignored because a null result never equals true.
     */
    private class BackHandlingDialog(
        context: Context,
        theme: Int
    ) : Dialog(context, theme) {

        private var backPressListener: (() -> Boolean)? = null
        private var backPressEnabled = false

        fun setBackPressListener(listener: (() -> Boolean)?) {
            this.backPressListener = listener
        }

        fun setBackPressEnabled(enabled: Boolean) {
            this.backPressEnabled = enabled
        }

        override fun onBackPressed() {
            if (backPressListener?.invoke() == true) {
                super.onBackPressed()
            }
        }
    }
}
