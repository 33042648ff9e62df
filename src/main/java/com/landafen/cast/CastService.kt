/*
 * Keeps a cast device's status in an ongoing notification and sends the hardware volume keys to
 * that device. onCreate sets up a remote-volume MediaSession, hands it to the CastManager, and
 * starts two collectors of the cast state on the main thread; the second stops the service on
 * CastDisconnected. onStartCommand puts the service in the foreground once, and sessionListener
 * reposts the notification only when the status text changes. lastStatus and foregroundStarted are
 * the state these paths share, and onDestroy undoes what onCreate set up.
 */
package com.landafen.cast

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.VolumeProvider
import android.media.session.MediaSession
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.media3.common.Player
import com.landafen.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.AndroidUtils
import unnamed.BaseCastPlayer
import unnamed.CastConnectedState
import unnamed.CastDisconnected
import unnamed.CastManager
import unnamed.SuspendTask

/**
 * Runs while a cast device is connected and shows what plays on it in a notification; a tap opens
 * the player on the running cast. It ends itself when the cast ends.
 */
class CastService : Service() {
    /**
     * SupervisorJob keeps a failure in one collector from cancelling the other. Dispatchers.Main
     * runs both on the main thread, where stopSelf is called.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private lateinit var castManager: CastManager

    /** The connected device's player, followed through [sessionListener]. */
    @JvmField
    var session: BaseCastPlayer? = null

    /**
     * Player events post no notification until startForeground has succeeded.
     */
    @JvmField
    var foregroundStarted = false

    /** The status the notification shows. */
    @JvmField
    var lastStatus: String? = null

    /**
     * The notification is rebuilt only when the text differs from the one last shown. For example,
     * an event that changes neither the title, the device nor play/pause leaves the notification
     * as it is.
     */
    @JvmField
    val sessionListener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            if (foregroundStarted && collectStatus() != lastStatus) {
                showNotification()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        castManager = AndroidUtils.getAppComponent(this).getCastManager()
        // Remote playback routes the volume keys to the VolumeProvider below instead of a local
        // stream.
        val mediaSession = MediaSession(this, "Cast")
        // Volume keys set the cast device's volume.
        mediaSession.setPlaybackToRemote(object : VolumeProvider(VOLUME_CONTROL_ABSOLUTE, BaseCastPlayer.MAX_VOLUME, 0) {
            override fun onSetVolumeTo(volume: Int) {
                castManager.currentPlayer()?.setVolume(volume)
                // currentVolume is updated even when no player is connected, so the system volume
                // UI shows the requested level.
                currentVolume = volume
            }

            override fun onAdjustVolume(direction: Int) {
                val player = castManager.currentPlayer() ?: return
                // direction is -1, 0 or +1, added to the device's volume and clamped. For example,
                // at MAX_VOLUME a +1 stays at MAX_VOLUME. With no player, the key is ignored.
                onSetVolumeTo((player.deviceVolume + direction).coerceIn(0, BaseCastPlayer.MAX_VOLUME))
            }
        })
        mediaSession.isActive = true
        castManager.mediaSession = mediaSession
        // Both collectors run until scope is cancelled in onDestroy.
        scope.launch { castManager.state.collect(SuspendTask(this@CastService, 3)) }
        scope.launch {
            castManager.state.collect { state ->
                if (state === CastDisconnected) {
                    // Stopping leads to onDestroy, which releases the media session and cancels
                    // these collectors.
                    stopSelf()
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Only the first successful start goes to the foreground. Later start commands leave the
        // notification alone.
        if (!foregroundStarted) {
            try {
                lastStatus = collectStatus()
                startForeground(NOTIFICATION_ID, buildNotification(lastStatus!!))
                foregroundStarted = true
            } catch (e: Exception) {
                // On failure, foregroundStarted stays false, so the next start command tries
                // again.
                Log.w("CastService", "No foreground", e)
            }
        }
        // The system does not recreate the service after killing it; a new start is needed.
        return START_NOT_STICKY
    }

    /** The device, what plays there and whether it plays. */
    fun collectStatus(): String {
        // When no device is connected, the status is empty and the notification text is blank.
        val state = castManager.state.value as? CastConnectedState ?: return ""
        val title = castManager.session()?.media?.title ?: ""
        val playing = if (state.player.isPlaying) getString(R.string.cast_notification_playing) else getString(R.string.cast_notification_paused)
        return getString(R.string.cast_notification_text, title, state.device.name, playing)
    }

    fun showNotification() {
        val status = collectStatus()
        // Stored before posting, so sessionListener compares new events against what was last
        // sent.
        lastStatus = status
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        try {
            manager.notify(NOTIFICATION_ID, buildNotification(status))
        } catch (e: SecurityException) {
            // lastStatus is already updated, so this status is not retried until it changes.
            Log.w("CastService", "No notification", e)
        }
    }

    private fun buildNotification(status: String): Notification {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26. Creating the same channel id again on each build
            // does not add a second channel.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, getString(R.string.cast_notification_channel), NotificationManager.IMPORTANCE_LOW))
        }
        // Ongoing keeps the notification from being swiped away, and only-alert-once keeps each
        // update silent.
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_cast)
            .setContentTitle(getString(R.string.cast_notification_title))
            .setContentText(status)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
        val source = castManager.session()?.source
        // With no source, the notification has no tap action.
        if (source != null) {
            val intent = unnamed.MediaUtils.createJoinCastIntent(this, source, false)
            // Request code 0 with FLAG_UPDATE_CURRENT means each rebuild refreshes the same
            // PendingIntent's extras.
            builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, initialFlags))
        }
        return builder.build()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        // The session is released and cleared from the manager before the collectors stop, so
        // nothing is left holding a released session.
        castManager.mediaSession?.release()
        castManager.mediaSession = null
        scope.cancel()
        session?.removeListener(sessionListener)
        session = null
        super.onDestroy()
    }

    companion object {
        /** The PendingIntent flags of the notification's tap. */
        @JvmField
        val initialFlags: Int = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT

        private const val CHANNEL_ID = "cast"
        /**
         * Foreground and update notifications share this id, so notify replaces the foreground
         * notification instead of adding one.
         */
        private const val NOTIFICATION_ID = 0x6361
    }
}
