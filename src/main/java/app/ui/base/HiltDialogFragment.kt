package app.ui.base

import android.content.Context
import androidx.fragment.app.DialogFragment
import app.dialog.CountdownDialog
import app.dialog.NativeAdDialog
import app.dialog.ReminderOptionsDialog
import app.permission.ExplainPermissionDialog
import app.permission.PermissionNotifyDialog
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Hilt base of the dialogs: injects a dialog once, from the fragment component of its host
 * activity (the same steps as HiltBaseFragment). Dialogs with no inject method in the component
 * build no component.
 */
abstract class HiltDialogFragment : DialogFragment() {

    private var injected = false

    override fun onAttach(context: Context) {
        if (!injected) {
            injected = true
            val component by lazy { FragmentComponentManager(this).generatedComponent() as app.base.BaseFragment }
            when (this) {
                is CountdownDialog -> component.inject(this)
                is NativeAdDialog -> component.inject(this)
                is PermissionNotifyDialog -> component.inject3(this)
                is ExplainPermissionDialog -> component.inject(this)
                is ReminderOptionsDialog -> component.inject2(this)
            }
        }
        super.onAttach(context)
    }
}
