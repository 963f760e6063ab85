/*
 * A Snackbar swipe behavior that refuses every swipe, so the snackbar cannot be swiped away.
 */
package com.welmevan.funny.collections.ui.inappupdate

import android.view.View
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.snackbar.Snackbar

class DisableSwipeBehavior: SwipeDismissBehavior<Snackbar.SnackbarLayout>() {
    override fun canSwipeDismissView(view: View): Boolean = false
}
