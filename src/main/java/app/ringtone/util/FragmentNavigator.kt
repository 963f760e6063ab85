/*
 * Puts a fragment into a container. It replaces the current content only when a BaseFragment is
 * already registered under backstackTag; otherwise it adds the fragment on top. It then adds an
 * optional back-stack entry and custom animations, and commits while allowing state loss.
 */
@file:JvmName("FragmentNavigator")

package app.ringtone.util

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import app.ui.base.BaseFragment

fun AppCompatActivity.replaceOrAddFragment(
    fragment: Fragment,
    containerId: Int,
    addToBackstack: Boolean,
    backstackTag: String?,
    enterAnim: Int?,
    exitAnim: Int?,
    popEnterAnim: Int?,
    popExitAnim: Int?) {
    val replace: Boolean
    val maybeInBackStack = supportFragmentManager.findFragmentByTag(backstackTag)
    // When no fragment exists under the tag, or the one found is not a BaseFragment, the fragment
    // is added rather than replacing the container's content.
    replace = if (maybeInBackStack != null) {
        if (!(maybeInBackStack is BaseFragment<*, *>)){
            false
        } else {
            true
        }
    } else {
        false
    }
    val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
    if (replace) {
        transaction.replace(containerId, fragment)
    } else {
        transaction.add(containerId, fragment)
    }
    if (addToBackstack) {
        transaction.addToBackStack(backstackTag)
    }
    // Custom animations are set only when all four ids are non-null; if any one is null, the
    // default transitions are used.
    if (enterAnim != null && exitAnim != null && popEnterAnim != null && popExitAnim != null) {
        transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim)
    }
    // This commit goes through even after the activity has saved its state, but the change can be
    // lost if that state is later restored.
    transaction.commitAllowingStateLoss()
}
