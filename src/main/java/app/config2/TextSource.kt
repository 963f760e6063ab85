package app.config2

/**
 *  Base of the URL builders; [toString] returns the built [text].
 */
abstract class TextSource {
    abstract fun text(): String
    override fun toString(): String = text()
}
