/*
 * Runs subtitle downloads as a foreground service. Each start intent carries a download id and a
 * list of Subtitle, which a DownloadTask processes on a background thread. Each progress callback
 * replaces the single notification with id 1, and that notification's Stop action sends "STOP"
 * back to this service. That intent stops the service, onDestroy clears running, and once runWork
 * returns the thread reports cancellation instead of completion.
 */
package com.landafen.download

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.widget.Toast

import androidx.core.app.NotificationCompat

import com.landafen.models.Subtitle
import com.landafen.ui.screens.DownloadsActivity

import kotlinx.coroutines.runBlocking

class SubtitleDownloadService() : Service() {
    /**
     * Cleared on the main thread in onDestroy and read on the download thread, where it decides
     * whether progress is shown and which final message is posted.
     */
    private var running = true


    /**
     * The Stop action is a service PendingIntent with action "STOP", which onStartCommand checks
     * first; tapping the body opens DownloadsActivity.
     */
    private fun buildNotification(contentText: String): Notification {
        val stopIntent = Intent(this, SubtitleDownloadService::class.java)
        stopIntent.action = "STOP"
        val stopPendingIntent = PendingIntent.getService(
            this, REQUEST_CODE, stopIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val openIntent = Intent(this, DownloadsActivity::class.java)
        // NEW_TASK with CLEAR_TASK leaves DownloadsActivity as the only activity in its task.
        openIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val openPendingIntent = PendingIntent.getActivity(
            this,
            REQUEST_CODE,
            openIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("Downloading Subtitles")
            .setContentText(contentText)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .addAction(android.R.drawable.ic_delete, "Stop", stopPendingIntent)
            .setContentIntent(openPendingIntent)
            .setOngoing(true)
        return builder.build()
    }


    private fun showNotification(contentText: String) {
        val notification = buildNotification(contentText)
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Same id as startForeground, so each update replaces the foreground notification instead
        // of adding one.
        notificationManager.notify(1, notification)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        running = false
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // stopSelf leads to onDestroy, which clears running while the download thread may still be
        // working.
        if (intent?.action == "STOP") {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                stopForeground(STOP_FOREGROUND_REMOVE)
            } else {
                @Suppress("DEPRECATION")
                stopForeground(true)
            }
            stopSelf()
            return START_NOT_STICKY

        }
        // Every non-STOP start needs a DOWNLOAD_ID extra; a null intent or a missing extra throws
        // here.
        val downloadId = intent?.getStringExtra("DOWNLOAD_ID")!!
        val subtitles = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra("SUBTITLES", Subtitle::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableArrayListExtra<Subtitle>("SUBTITLES")
        }
        val subtitleList = subtitles?.toList().orEmpty()

        // With nothing to download, the service stops without entering the foreground.
        if (subtitleList.isEmpty()) {
            stopSelf()
            return START_NOT_STICKY
        }
        // notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel must exist before startForeground posts on CHANNEL_ID; a null sound
            // keeps the frequent high-importance updates silent.
            val serviceChannel = NotificationChannel(
                CHANNEL_ID,
                "SubtitlesDownloadChannel",
                NotificationManager.IMPORTANCE_HIGH
            ).apply { setSound(null, null) }
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(serviceChannel)
        }

        startForeground(1, buildNotification("Downloading subtitles..."))
        // runBlocking holds this plain thread, not the main thread, until the suspending download
        // work finishes.
        Thread {
            runBlocking {
                // download task
                val task = DownloadTask(this@SubtitleDownloadService, downloadId, subtitleList)
                task.buildWorkList()
                task.runWork {
                    // on Running
                    if (running) {
                        // Double division avoids truncating to 0 before scaling, so a size of 3
                        // out of a total of 12 gives 25, and 1 out of 3 gives 33 after toInt.
                        val percent = ((it.size / task.total.toDouble()) * 100).toInt()
                        val formattedPercent = "%d".format(percent)
                        showNotification("$formattedPercent% - ${it.label}\n${it.url}")
                    }
                }
                // running is still true only if the service was not destroyed during the download.
                if (running) {
                    // hide notification
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        stopForeground(STOP_FOREGROUND_REMOVE)
                    } else {
                        @Suppress("DEPRECATION")
                        stopForeground(true)
                    }
                    // Toast needs a Looper thread, so it is posted to the main looper.
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(
                            this@SubtitleDownloadService,
                            "Subtitles download completed",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Final status goes through Utils because stopForeground just removed the id-1
                    // notification; the lambda returns the PendingIntent that opens
                    // DownloadsActivity.
                    Utils.showNotification(
                        this@SubtitleDownloadService, "Downloads", "Subtitles download completed"
                    ) {
                        val openIntent = Intent(
                            this@SubtitleDownloadService,
                            DownloadsActivity::class.java
                        )
                        openIntent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        PendingIntent.getActivity(
                            this@SubtitleDownloadService, REQUEST_CODE, openIntent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }
                } else {
                    // The STOP path already removed the foreground notification, so this branch
                    // only reports.
                    val text = "Subtitles download canceled"
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(this@SubtitleDownloadService, text, Toast.LENGTH_SHORT).show()
                    }
                    Utils.showNotification(this@SubtitleDownloadService, "Downloads", text) {
                        val openIntent = Intent(
                            this@SubtitleDownloadService,
                            DownloadsActivity::class.java
                        )
                        PendingIntent.getActivity(
                            this@SubtitleDownloadService, REQUEST_CODE, openIntent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }
                }
                stopSelf()
            }
        }.start()
        // If the process is killed, the system restarts the service with this same intent.
        return START_REDELIVER_INTENT
    }

    companion object {
        const val REQUEST_CODE = 0
        private const val CHANNEL_ID = "SubtitlesDownloadChannel"
    }
}
