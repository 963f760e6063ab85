/*
 * Short helpers set a view's visibility, one of them choosing visible or gone and another visible
 * or invisible from a flag; there is also a null-or-blank check for strings.
 */
package app.ringtone.util

import android.view.View

fun View.setGone(){
    this.visibility = View.GONE
}
fun View.setVisible(){
    this.visibility = View.VISIBLE
}
fun View.setInvisible(){
    this.visibility = View.INVISIBLE
}
/**
 * An empty string is already blank, so the isEmpty test only short-circuits.
 */
fun String?.isNullOrBlank(): Boolean {
    return this == null || this.isEmpty() || this.isBlank()
}
fun View.setVisibleOrGone(isVisible: Boolean){
    if (isVisible) this.setVisible() else this.setGone()
}

fun View.setVisibleOrInvisible(isVisible: Boolean){
    if (isVisible) this.setVisible() else this.setInvisible()
}


/** The call form of setGone, for callers that hand the view over. */
@JvmName("setGoneOf")
fun setGone(view: View) = view.setGone()
