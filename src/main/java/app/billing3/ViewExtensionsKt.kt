/*
 * Paints a TextView's text with a two-color horizontal gradient, and adds chainable View helpers
 * that set GONE or VISIBLE only when the visibility differs.
 */
package app.billing3

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.view.View
import android.widget.TextView

fun applyGradient(textView: TextView) {
    val paint: Paint = textView.paint
    // The width is measured once, so text set later keeps this gradient span, and CLAMP repeats
    // the end colors past it.
    val width: Float = paint.measureText(textView.text.toString())

    val color1 = Color.parseColor("#42B1FF")
    val color2 = Color.parseColor("#FFCD83")

    val textShader: Shader = LinearGradient(
        0f, 0f, width, 0f,
        intArrayOf(color1, color2),
        null, Shader.TileMode.CLAMP
    )
    textView.paint.shader = textShader
}

fun View.hide(): View {
    if (visibility != View.GONE) visibility = View.GONE
    return this
}

fun View.show(): View {
    if (visibility != View.VISIBLE) visibility = View.VISIBLE
    return this
}
