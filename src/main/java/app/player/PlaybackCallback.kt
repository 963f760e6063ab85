package app.player

/**
 * Receives the play/pause tap of a detail page (RingtoneRowViewModel.onConfirm).
 */
interface PlaybackCallback {
    fun clickPlayPause()
}
