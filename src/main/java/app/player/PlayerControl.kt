package app.player

/**
 * A row that shows the ringtone the player is playing. The player hands each change of its state
 * to the row that started the ringtone (and to its listener), on the main thread.
 */
interface PlayerControl {
    /** The audio at this URL is being loaded. */
    fun setSource(url: String)

    /** A new ringtone begins; its progress starts from zero. */
    fun start()

    /** Playback was stopped. */
    fun stop()

    /** The play position, in milliseconds. */
    fun onProgress(duration: Int)

    /** Seconds left before the next ringtone plays on its own (4, 3, 2, 1). */
    fun onDuration(duration: Int)

    /** The end is near and the next ringtone is about to be loaded. */
    fun onBuffering()

    /** The row is no longer the one the player plays for. */
    fun setPlaying(isPlay: Boolean)

    /** Playback resumed after a pause. */
    fun reset()

    /** Playback was paused. */
    fun onSeek()

    /** The loaded audio started playing. */
    fun onRelease()

    /** The audio is loaded and about to start. */
    fun onPrepared()

    /** The ringtone played to its end. */
    fun onComplete()
}
