package app.text

object StringUtils {
    /** Cleans a message for display: collapses runs of white space and trims it. */
    fun process(text: String): String = text.replace(Regex("\\s+"), " ").trim()
}
