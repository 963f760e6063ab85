/*
 * Contract between fragments and their hosts: hosts hear when a BaseFragment attaches or detaches,
 * and openFragment adds a fragment to a container, by default on the back stack with DrawableIds
 * animations.
 */
package app.ui.base

import androidx.fragment.app.Fragment
import app.base.DrawableIds

interface FragmentOperator {

    fun onFragmentAttached(fragment: BaseFragment<*, *>)

    fun onFragmentDetached(fragment: BaseFragment<*, *>)

    fun openFragment(
        fragment: Fragment,
        containerId: Int,
        addToBackstack: Boolean = true,
        backstackTag: String? = null,
        enterAnim: Int? = DrawableIds.enterAnim,
        exitAnim: Int? = DrawableIds.exitAnim,
        popEnterAnim: Int? = DrawableIds.popEnterAnim,
        popExitAnim: Int? = DrawableIds.popExitAnim
    )
}
