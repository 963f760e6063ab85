package app.player

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import app.analytics2.EventTracker
import app.config2.AppConfig
import app.ringtone.util.AppLogger
import app.ringtone.util.AppSession
import com.tp.tracking.event.StatusType
import com.welmevan.funny.collections.data.db.entity.Ringtone
import java.io.File

/**
 * The one player of the app (a singleton of the DI graph). It plays the audio of one ringtone at a
 * time with Android's MediaPlayer: the downloaded file when there is one, else the ringtone's URL
 * built by AppConfig's download builder. Each change of state goes to the row that started the
 * ringtone (the current holder) and to the listener.
 */
class RingtonePlayer(
    private val eventTrackingManager: EventTracker,
    private val appSession: AppSession
) {

    enum class PlaybackState { IDLE, LOADING, PLAY, PAUSE, COMPLETE }

    var state: PlaybackState = PlaybackState.IDLE
        private set

    /** On the detail screen the next ringtone plays on its own after a countdown, until the user pauses. */
    var isAutoPlay: Boolean = true

    /** Setting false pauses what plays. */
    @get:JvmName("isPlayingNow")
    var isPlaying: Boolean
        get() = isPlaying()
        set(value) {
            if (!value && isPlaying()) pause()
        }

    /** The length of the current ringtone, in milliseconds. */
    @get:JvmName("durationMs")
    val duration: Int
        get() = getDuration()

    /** The play position, in milliseconds. */
    val currentPosition: Int
        get() = getPosition()

    private var mediaPlayer: MediaPlayer? = null
    private var currentHolder: PlayerControl? = null
    private var listener: PlayerControl? = null
    private var ringtones: List<Ringtone> = emptyList()
    private var currentRingtone: Ringtone? = null
    private var statusType: StatusType = StatusType.NOK
    private var fromDetail = true
    private var playable = true
    private var countdown = -1
    private val handler = Handler(Looper.getMainLooper())

    // Every 100 ms while playing: the position, and near the end of a detail page the countdown
    // to the next ringtone.
    private val ticker = object : Runnable {
        override fun run() {
            if (state != PlaybackState.PLAY) return
            val position = getPosition()
            notifyAll { it.onProgress(position) }
            val remaining = (getDuration() - position + 999) / 1000
            if (fromDetail && isAutoPlay && getDuration() > 0 && remaining in 1..4 && remaining != countdown) {
                if (countdown < 0) notifyAll { it.onBuffering() }
                countdown = remaining
                notifyAll { it.onDuration(remaining) }
            }
            handler.postDelayed(this, 100)
        }
    }

    fun play(
        ringtones: List<Ringtone>,
        ringtone: Ringtone?,
        holder: PlayerControl,
        statusType: StatusType,
        fromDetail: Boolean = true
    ) {
        if (ringtone == null) return
        if (ringtone.id == currentRingtone?.id && state == PlaybackState.PAUSE && mediaPlayer != null) {
            // the paused ringtone goes on from where it stopped
            currentHolder = holder
            isAutoPlay = true
            resume()
            return
        }
        if (currentHolder !== holder) currentHolder?.setPlaying(false)
        this.ringtones = ringtones
        this.currentHolder = holder
        this.statusType = statusType
        this.fromDetail = fromDetail
        this.playable = true
        isAutoPlay = true
        startRingtone(ringtone)
    }

    private fun startRingtone(ringtone: Ringtone) {
        releaseMediaPlayer()
        currentRingtone = ringtone
        appSession.currentRingtone = ringtone
        countdown = -1
        val source = sourceOf(ringtone)
        state = PlaybackState.LOADING
        notifyAll { it.start() }
        notifyAll { it.setSource(source) }
        val player = MediaPlayer()
        mediaPlayer = player
        val loadStart = System.currentTimeMillis()
        try {
            player.setAudioAttributes(
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
            )
            player.setDataSource(source)
            player.setOnPreparedListener { prepared ->
                if (prepared !== mediaPlayer) return@setOnPreparedListener
                notifyAll { it.onPrepared() }
                prepared.start()
                state = PlaybackState.PLAY
                appSession.playing = true
                notifyAll { it.onRelease() }
                handler.post(ticker)
                ringtone.duration = getDuration()
                ringtone.currentPosition = 0
                ringtone.loadingTime = System.currentTimeMillis() - loadStart
                ringtone.playInDetail = statusType
                if (ringtone.fromUI == null) ringtone.fromUI = appSession.currentUiType
                eventTrackingManager.sendPlayEvent(ringtone.toTrackingRing())
            }
            player.setOnCompletionListener { completed ->
                if (completed !== mediaPlayer) return@setOnCompletionListener
                state = PlaybackState.COMPLETE
                appSession.playing = false
                handler.removeCallbacks(ticker)
                notifyAll { it.onComplete() }
            }
            player.setOnErrorListener { failed, what, extra ->
                AppLogger.logError("RingtonePlayer", "cannot play $source ($what, $extra)")
                if (failed === mediaPlayer) {
                    releaseMediaPlayer()
                    state = PlaybackState.IDLE
                    notifyAll { it.stop() }
                }
                true
            }
            player.prepareAsync()
        } catch (e: Exception) {
            AppLogger.logError("RingtonePlayer", "cannot play $source: ${e.message}")
            releaseMediaPlayer()
            state = PlaybackState.IDLE
            notifyAll { it.stop() }
        }
    }

    /** The downloaded file when it exists, else the ringtone's URL (url, else path). */
    private fun sourceOf(ringtone: Ringtone): String {
        val file = ringtone.file
        if (!file.isNullOrEmpty() && File(file).length() > 0) return file
        val url = if (!ringtone.url.isNullOrEmpty()) ringtone.url!! else ringtone.path.orEmpty()
        if (url.startsWith("http")) return url
        return AppConfig.getInstance().newDownloadBuilders().forPath(url).text()
    }

    fun pause() {
        val player = mediaPlayer ?: return
        if (state != PlaybackState.PLAY) return
        player.pause()
        state = PlaybackState.PAUSE
        appSession.playing = false
        handler.removeCallbacks(ticker)
        notifyAll { it.onSeek() }
    }

    /** Pauses what plays, and plays again what is paused or has ended. */
    fun resume() {
        val player = mediaPlayer ?: return
        when (state) {
            PlaybackState.PLAY -> pause()
            PlaybackState.PAUSE, PlaybackState.COMPLETE -> {
                player.start()
                state = PlaybackState.PLAY
                appSession.playing = true
                notifyAll { it.reset() }
                handler.post(ticker)
            }
            else -> Unit
        }
    }

    fun togglePlayPause() {
        if (mediaPlayer == null) currentRingtone?.let { startRingtone(it) } else resume()
    }

    /** Plays the next (or previous) ringtone of the list, skipping the ad placeholders. */
    fun skipTo(next: Boolean) {
        val index = ringtones.indexOfFirst { it.id == currentRingtone?.id }
        if (index < 0) return
        var target = if (next) index + 1 else index - 1
        while (target in ringtones.indices && ringtones[target].id == "nativeAd") {
            target += if (next) 1 else -1
        }
        if (target in ringtones.indices) startRingtone(ringtones[target])
    }

    fun stop() {
        if (state == PlaybackState.LOADING) releaseMediaPlayer()
        val wasActive = mediaPlayer != null
        handler.removeCallbacks(ticker)
        mediaPlayer?.let {
            if (state == PlaybackState.PLAY || state == PlaybackState.PAUSE) it.pause()
        }
        state = if (wasActive) PlaybackState.PAUSE else PlaybackState.IDLE
        appSession.playing = false
        notifyAll { it.stop() }
    }

    fun release() {
        handler.removeCallbacks(ticker)
        releaseMediaPlayer()
        state = PlaybackState.IDLE
        appSession.playing = false
    }

    private fun releaseMediaPlayer() {
        mediaPlayer?.let {
            mediaPlayer = null
            try {
                it.reset()
                it.release()
            } catch (e: IllegalStateException) {
                AppLogger.logError("RingtonePlayer", "release: ${e.message}")
            }
        }
    }

    fun seekTo(position: Long) {
        mediaPlayer?.let {
            if (state != PlaybackState.LOADING && state != PlaybackState.IDLE) it.seekTo(position.toInt())
        }
    }

    fun isPlaying(): Boolean = state == PlaybackState.PLAY

    /** True when this ringtone is the current one and is playing (or loading). */
    fun isPlaying(ringtone: Ringtone): Boolean =
        currentRingtone?.id == ringtone.id && (state == PlaybackState.PLAY || state == PlaybackState.LOADING)

    fun isLoading(): Boolean = state == PlaybackState.LOADING

    fun isBusy(): Boolean = isLoading()

    /** Whether the current ringtone can play without the network: it is playable and downloaded. */
    fun canPlay(): Boolean {
        val file = currentRingtone?.file
        return playable && !file.isNullOrEmpty() && File(file).exists()
    }

    fun getDuration(): Int {
        val player = mediaPlayer ?: return 0
        return if (state == PlaybackState.IDLE || state == PlaybackState.LOADING) 0 else player.duration.coerceAtLeast(0)
    }

    fun getPosition(): Int {
        val player = mediaPlayer ?: return 0
        return if (state == PlaybackState.IDLE || state == PlaybackState.LOADING) 0 else player.currentPosition
    }

    fun currentPosition(): Int = getPosition()

    fun setCurrentRingtone(ringtone: Ringtone?) {
        currentRingtone = ringtone
    }

    fun setCurrentHolder(holder: PlayerControl) {
        if (currentHolder !== holder) currentHolder?.setPlaying(false)
        currentHolder = holder
    }

    fun setListener(listener: PlayerControl?) {
        this.listener = listener
    }

    fun setPlayable(playable: Boolean) {
        this.playable = playable
        if (!playable) stop()
    }

    /** An inactive player holds no audio: deactivating releases it; the next play activates it again. */
    fun setActive(active: Boolean) {
        if (!active) release()
    }

    private fun notifyAll(action: (PlayerControl) -> Unit) {
        currentHolder?.let(action)
        listener?.let(action)
    }
}
