package textgradient

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.widget.TextView

/**
 * Each function replaces any shader already on the view's paint. The geometry comes from the text
 * at call time, so it must be called again after the text or size changes.
 */
object GradientText {

    /**
     * Apply diagonal cyan-to-pink gradient, or a gold one when not alternate
     */
    @JvmStatic
    fun applyNeonGradient(textView: TextView, isAlternate: Boolean = true) {
        // Null or empty text returns early and leaves any earlier shader in place.
        if (textView.text.isNullOrEmpty()) return

        // Texts shorter than 10 characters mirror the colors, longer ones reverse them and clamp
        val gradient = if(textView.text.length<10) LinearGradient(
            0f, 0f,    // Start point (top left)
            textView.paint.measureText(textView.text.toString()), textView.textSize,  // End point (text width, text size)
            intArrayOf(
                Color.parseColor(if (isAlternate) "#56D6FF" else "#E5B776"),
                Color.parseColor(if (isAlternate) "#9D9DFF" else "#BA8933"),
                Color.parseColor(if (isAlternate) "#FC51FF" else "#E8BA75")
            ),
            null,
            Shader.TileMode.MIRROR
        ) else LinearGradient(
            0f, 0f,    // Start point (top left)
            textView.paint.measureText(textView.text.toString()), textView.textSize,  // End point (text width, text size)
            intArrayOf(

                Color.parseColor(if (isAlternate) "#FC51FF" else "#E8BA75"),

                Color.parseColor(if (isAlternate) "#9D9DFF" else "#BA8933"),
                Color.parseColor(if (isAlternate) "#56D6FF" else "#E5B776")

            ),
            null,
            Shader.TileMode.CLAMP
        )

        // Apply the gradient to the text paint
        textView.paint.shader = gradient
    }

    /**
     * Apply diagonal gold and purple gradient
     */
    @JvmStatic
    fun applyPurpleGoldGradient(textView: TextView, isAlternate: Boolean = true) {
        // The stops are evenly spaced and two of the three are purple, so gold fades out over the
        // first half and the second half stays solid purple.
        if (textView.text.isNullOrEmpty()) return

        // Texts shorter than 10 characters mirror the colors, longer ones reverse them and clamp
        val gradient = if(textView.text.length<10)LinearGradient(
            0f, 0f,    // Start point (top left)
            textView.paint.measureText(textView.text.toString()), textView.textSize,  // End point (text width, text size)
            intArrayOf(

                Color.parseColor("#E5B776"),  // Gold
                Color.parseColor("#9A3BF7"),  // Purple
                Color.parseColor("#9A3BF7"),  // Purple
            ),
            null,
            Shader.TileMode.MIRROR
        )else LinearGradient(
            0f, 0f,    // Start point (top left)
            textView.paint.measureText(textView.text.toString()), textView.textSize,  // End point (text width, text size)
            intArrayOf(

                Color.parseColor("#9A3BF7"),  // Purple
                Color.parseColor("#9A3BF7"),  // Purple
                Color.parseColor("#E5B776"),  // Gold
            ),
            null,
            Shader.TileMode.CLAMP
        )
        textView.paint.shader = gradient
    }
    /**
     * This is the same layout as applyPurpleGoldGradient: cyan fades over one half and pink fills
     * the other.
     */
    @JvmStatic
    fun applyCyanPinkGradient(textView: TextView, isAlternate: Boolean = true) {
        if (textView.text.isNullOrEmpty()) return

        // Texts shorter than 10 characters mirror the colors, longer ones reverse them and clamp
        val gradient = if(textView.text.length<10)LinearGradient(
            0f, 0f,    // Start point (top left)
            textView.paint.measureText(textView.text.toString()), textView.textSize,  // End point (text width, text size)
            intArrayOf(

                Color.parseColor("#3AC6F2"),  // Cyan
                Color.parseColor("#F25FDF"),   // Pink
                Color.parseColor("#F25FDF"),   // Pink
            ),
            null,
            Shader.TileMode.MIRROR
        )else LinearGradient(
            0f, 0f,    // Start point (top left)
            textView.paint.measureText(textView.text.toString()), textView.textSize,  // End point (text width, text size)
            intArrayOf(

                Color.parseColor("#F25FDF"),   // Pink
                Color.parseColor("#F25FDF"),   // Pink
                Color.parseColor("#3AC6F2"),  // Cyan
            ),
            null,
            Shader.TileMode.CLAMP
        )
        textView.paint.shader = gradient
    }
}
