/*
 * Android service that passes media-control intents on to the application's shared ringtone player
 * and hands its own instance to bound clients. onCreate fetches the player and prepares a partial
 * wake lock. onStartCommand sends each intent's action through handleAction. onDestroy detaches
 * the player and releases the media session and the wake lock. All state lives in the nullable
 * player, wakeLock and mediaSession fields, which onDestroy sets back to null.
 */
package com.welmevan.funny.collections.audio

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.PowerManager
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.content.ContextCompat
import app.player.RingtonePlayer
import com.welmevan.funny.collections.MainApplication

class PlaybackService : Service() {

    /**
     * One binder is reused for every bind, so all clients reach this same service instance.
     */
    private val binder = LocalBinder()

    override fun onBind(intent: Intent): IBinder {
        return binder
    }


    private var wakeLock: PowerManager.WakeLock? = null

    private var mediaSession: MediaSessionCompat? = null

    private var player: RingtonePlayer? = null

    override fun onCreate() {
        super.onCreate()
        // The app's one player, the one its screens drive.
        player = MainApplication.instance.ringtonePlayer
        // The lock is created only once per instance, and only if the PowerManager lookup returns
        // non-null.
        if (wakeLock == null) {
            val powerManager = ContextCompat.getSystemService(this, PowerManager::class.java)
            powerManager?.let {
                wakeLock =
                    it.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, PlaybackService::class.java.name)
                // Not reference-counted, so a single release frees the lock however many times it
                // was acquired.
                wakeLock?.setReferenceCounted(false)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.setListener(null)
        player?.setActive(false)
        player = null
        mediaSession?.release()
        mediaSession = null
        releaseWakeLock()
        stopForeground(true)
        stopSelf()
    }

    /**
     * Exceptions are logged and swallowed. START_NOT_STICKY tells the system not to recreate the
     * service after it kills it, unless start intents are still pending.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            intent?.let {
                handleAction(intent)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return START_NOT_STICKY
    }

    private fun handleAction(intent: Intent): Boolean {
        try {
            when (intent.action) {
                "actionPlayNext" ->  player?.skipTo(true)
                "actionPlayPrevious" ->  player?.skipTo(false)
                "actionPlayPause" -> player?.togglePlayPause()
                "actionCloseNotify" -> {
                    // Closing the notification stops playback only when the app session reports
                    // nothing playing. The foreground notification is removed either way.
                    if(!MainApplication.instance.appSession.playing){
                        player?.stop()
                    }
                    stopForeground(true)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return false
    }

    /**
     * Releases only a held lock, so calling this twice, or before any acquire, does nothing.
     */
    private fun releaseWakeLock() {
        wakeLock?.let { wakeLock ->
            if (wakeLock.isHeld) {
                wakeLock.release()
            }
        }
    }


    inner class LocalBinder : Binder() {
        // Return this instance of the service so clients can call public methods
        fun getService(): PlaybackService = this@PlaybackService
    }
}
