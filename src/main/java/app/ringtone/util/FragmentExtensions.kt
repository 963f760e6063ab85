/*
 * Shows a fragment in a child container in one transaction. It replaces instead of adding when the
 * fragment tagged backstackTag is a BaseFragment, and commits even after state is saved, so the
 * change can be lost on restore.
 */
package app.ringtone.util

import androidx.fragment.app.Fragment
import app.ui.base.BaseFragment

fun Fragment.addFragmentWithAnim(
    fragment: Fragment,
    containerId: Int,
    addToBackstack: Boolean,
    backstackTag: String?,
    enterAnim: Int?,
    exitAnim: Int?,
    popEnterAnim: Int?,
    popExitAnim: Int?,
) {
    val fragmentExit = childFragmentManager.findFragmentByTag(backstackTag)
    val withReplace =
        fragmentExit is BaseFragment<*, *>

    val transaction = childFragmentManager.beginTransaction()

    if (withReplace) {
        transaction.replace(containerId, fragment)
    } else {
        transaction.add(containerId, fragment)
    }

    if (addToBackstack) {
        transaction.addToBackStack(backstackTag)
    }

    // Animations apply only when all four ids are given; a partial set is ignored.
    if (enterAnim != null && exitAnim != null && popEnterAnim != null && popExitAnim != null) {
        transaction.setCustomAnimations(
            enterAnim,
            exitAnim,
            popEnterAnim,
            popExitAnim
        )
    }

    transaction.commitAllowingStateLoss()
}
