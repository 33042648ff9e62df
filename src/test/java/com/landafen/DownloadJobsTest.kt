/*
 * Exercises the download pipeline from queueing through service execution, failure handling,
 * offline playback and the download screens, all against a stub backend. Each test stores
 * MyDownload records in storage and drains the repository queue. It then calls runService, which
 * hands every started MyDownloadService intent to one service instance and idles the main looper
 * until a condition holds. Process-wide statics in DownloadStore and media3's DownloadService are
 * wiped by reset both before and after each test, so no manager, cache or prefs outlive a test.
 * Results are read from the manager's queue, the stored plan and failure keys, posted
 * notifications, and the backend's request log and events.
 */
package com.landafen

import android.Manifest
import android.app.Application
import android.widget.TextView
import android.view.View
import androidx.media3.exoplayer.offline.DownloadService
import androidx.recyclerview.widget.RecyclerView
import com.landafen.ui.screens.DownloadsActivity
import com.landafen.ui.screens.SeriesDownloadsActivity
import unnamed.PreferenceKeys
import unnamed.appDataStore
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.media3.exoplayer.offline.Download
import org.robolectric.RuntimeEnvironment
import backend.StubBackend
import com.landafen.download.MyDownloadService
import com.landafen.models.MyDownload
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import android.content.Intent
import androidx.media3.common.Player
import com.landafen.models.PlayerSource
import com.landafen.ui.screens.PlayerActivity
import unnamed.DownloadNotifier
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import unnamed.AndroidUtils
import unnamed.DownloadStore
import java.io.File
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.datasource.cache.Cache
import java.time.Duration

/** Downloads and offline play against the in-process stub backend, the service run as Android runs it (native graphics: the tiles decode their poster files). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DownloadJobsTest {
    /**
     * A new StubBackend is started for each test in setUp and stopped in tearDown, so its request
     * log and mutable data start fresh each time.
     */
    private lateinit var backend: StubBackend
    /**
     * The properties below are getters, so every use looks them up again instead of keeping an
     * object created before reset cleared the statics.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private val component get() = AndroidUtils.getAppComponent(app)
    private val repo get() = component.downloadRepository()
    private val storage get() = component.storage.value
    /**
     * Counts start commands across one test, so each startCommand call in runService gets a
     * distinct id, the first being 1.
     */
    private var startId = 0

    @Before
    fun setUp() {
        // Clearing before the test as well as after means leftovers from an earlier test that
        // never reached tearDown cannot leak in.
        reset()
        backend = StubBackend.start(0)
        // Sets the property to this test's backend address before any screen or download runs.
        System.setProperty("landafen.api.url", backend.baseUrl())
        // The device has 2 GB free, a validated network, and notifications allowed.
        ShadowStatFs.registerStats(DownloadStore.cacheDirFor(app), 1 shl 20, 1 shl 19, 1 shl 19)
        // The `!!` makes setUp throw at once if the connectivity service is unavailable, rather
        // than failing later in a network check.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        // Only the active network gets the validated capability; tests that need no network still
        // see it.
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, caps)
        // Notifications are granted here; the banner test denies this permission again for itself.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        TestMedia.addVideoDecoder()
    }

    @After
    fun tearDown() {
        // The backend stops before reset releases the manager, so any download still running ends
        // against a closed server rather than a live one.
        backend.stop()
        reset()
    }

    /** The stored prefs, the download manager, its cache and media3's service helpers live as long as the process: let each test have its own. */
    private fun reset() {
        // runBlocking waits for the DataStore edit to finish, so the next test starts with empty
        // prefs rather than racing a pending clear.
        runBlocking { app.appDataStore.edit { it.clear() } }
        // The fields are private statics, read by reflection with a null receiver; a renamed field
        // makes getDeclaredField throw. The list order matters, because index 0 is read as the
        // manager and index 1 as the cache.
        val fields = listOf("manager", "cache", "appContext", "databaseProvider", "queue")
            .map { DownloadStore::class.java.getDeclaredField(it).apply { isAccessible = true } }
        (fields[0].get(null) as DownloadManager?)?.release()
        (fields[1].get(null) as Cache?)?.release()
        // Releasing comes first, then all five statics are set to null, so the next access finds
        // nothing cached from the previous test.
        fields.forEach { it.set(null, null) }
        (DownloadService::class.java.getDeclaredField("downloadManagerHelpers").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Builds an item in the "waiting" plan. For episode "1" the mediaID is "hianime_show-a_1-sub"
     * and the playbackID is "hianime_show-a_1"; the series is always "show-a", titled "Test Show".
     */
    private fun waiting(episode: String, server: String) = MyDownload(
        "hianime_show-a_$episode-sub", "hianime_show-a_$episode", "Ep $episode SUB", "Test Show", null, null,
        postID = "show-a", serverID = server, quality = MyDownload.QUALITY_LOWEST, plan = "waiting",
    )

    /** Runs MyDownloadService for every start intent the app sends, idling the main looper until [done]. */
    private val service by lazy { Robolectric.buildService(MyDownloadService::class.java).create() }

    /**
     * Runs up to 300 rounds. Each round delivers every pending start intent, advances the looper
     * clock by 100 ms and checks [done]. It then sleeps 50 ms of real time, so the worst case is
     * about 15 seconds of wall time before the timeout.
     */
    private fun runService(done: () -> Boolean) {
        for (i in 0 until 300) {
            while (true) {
                // nextStartedService removes the intent from the shadow's queue; a null means none
                // are left in this round.
                val intent = shadowOf(app).nextStartedService ?: break
                // Only intents for MyDownloadService are started; any other started service is
                // dropped. All of them go to the same lazily created instance.
                if (intent.component?.className == MyDownloadService::class.java.name) service.withIntent(intent).startCommand(0, ++startId)
            }
            // idleFor moves only the looper's virtual clock; work on download and network threads
            // needs the real sleep below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            // Gives background threads real time to make progress, because idling the looper alone
            // does not run them.
            Thread.sleep(50)
        }
        // The failure message lists every request the backend saw, which shows how far the
        // download got.
        throw AssertionError("timed out: ${backend.requests}")
    }

    /**
     * Returns every notification currently posted through the shadow NotificationManager.
     */
    private fun notifications() =
        shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * Reads the notification's title extra; a missing title becomes the string "null" rather than
     * throwing.
     */
    private fun title(n: android.app.Notification) = n.extras.getCharSequence("android.title").toString()

    /**
     * Every item is saved before a single drainQueue call, so the queue sees them together in
     * argument order, which is the order the sequencing test asserts.
     */
    private fun queue(vararg items: MyDownload) {
        for (item in items) storage.saveDownload(item.mediaID, item)
        repo.drainQueue()
    }

    /**
     * The failure category is stored under a per-download key; it is null when no failure was
     * recorded.
     */
    private fun failure(id: String) = storage.getPrefs()[PreferenceKeys.myDownloadFailureKey(id)]

    /**
     * Null when the manager's queue holds no entry for the id, as after a cancel or delete.
     */
    private fun state(id: String) = DownloadStore.getQueue(app).downloads[id]?.state

    @Test
    fun serviceDownloadsStreamAndSubtitlesWithNotifications() {
        // A plain waiting item on a working server.
        val item = waiting("1", "a1-sub")
        // Queues the item, which leads the repository to send the service start intent that
        // runService delivers.
        queue(item)
        // Completion is read from the media3 manager's queue, not from the stored MyDownload.
        runService { state(item.mediaID) == Download.STATE_COMPLETED }
        val dir = DownloadStore.cacheDirFor(app)
        // At least one cache span file ending in ".exo" proves the stream data was written to the
        // media cache.
        assertTrue(File(dir, "media").walk().any { it.name.endsWith(".exo") })
        // The subtitle track is stored under subtitles/<mediaID>/ with an index prefix, here 0.
        assertTrue(File(dir, "subtitles/${item.mediaID}/0_subtitles.vtt").length() > 0)
        // At least one transport-stream segment was fetched under media/v180/, so the download
        // really pulled media and not just the playlist.
        assertTrue(backend.requests.any { it.startsWith("GET media/v180/") && it.endsWith(".ts") })
        // After completion the stored plan is cleared to null.
        assertEquals(null, storage.getDownload(item.mediaID)!!.plan)
        // `single` also asserts there is exactly one "ready" notification.
        val ready = notifications().single { title(it) == app.getString(R.string.notification_ready) }
        assertTrue(ready.extras.getCharSequence("android.text").toString().contains("Ep 1 SUB"))
        // The ready notification has a tap target.
        assertTrue(ready.contentIntent != null)
    }

    @Test
    fun waitingDownloadsRunOneAfterAnotherInSavedOrder() {
        val first = waiting("1", "a1-sub")
        val second = waiting("2", "a2-sub")
        queue(first, second)
        // Both items must complete within one runService call.
        runService { state(first.mediaID) == Download.STATE_COMPLETED && state(second.mediaID) == Download.STATE_COMPLETED }
        val streams = backend.requests.filter { it.endsWith("/stream") }
        // The exact list asserts that the stream links were requested in saved order, once each.
        assertEquals(listOf("GET api/series/show-a/servers/a1-sub/stream", "GET api/series/show-a/servers/a2-sub/stream"), streams)
        // Once both are done, the manager has nothing current left.
        assertTrue(DownloadStore.getManager(app).currentDownloads.isEmpty())
    }

    @Test
    fun failuresAreMarkedWithCategoryNotifiedAndLogged() {
        // A stream whose segment is missing fails while it is prepared: an HTTP failure, logged.
        val broken = waiting("1", "b1-broken").copy(mediaID = "hianime_show-a-2_1-sub", playbackID = "hianime_show-a-2_1", postID = "show-a-2")
        // This item belongs to post show-a-2 and server b1-broken, whose stream fails during
        // preparation.
        queue(broken)
        // Failure shows up as the stored plan turning to "failed".
        runService { storage.getDownload(broken.mediaID)?.plan == "failed" }
        // The failure is categorised as "HTTP".
        assertEquals("HTTP", failure(broken.mediaID))
        // The failed notification carries two actions; the retry test uses the first one.
        assertTrue(notifications().any { title(it) == app.getString(R.string.notification_failed) && it.actions.size == 2 })
        // Events reach the backend after the failure, so the test waits for them separately.
        runService { backend.events.isNotEmpty() }
        // Exactly one event was logged, and its error field matches the stored category.
        assertEquals("HTTP", backend.events.single().get("error").asString)

        // Downloads turned off in the player config: failed, not logged.
        backend.data.getAsJsonObject("playerConfig").addProperty("allowDownload", false)
        // A fresh episode-1 item; its allowDownload flag is now false.
        val off = waiting("1", "a1-sub")
        queue(off)
        // Waits for this item to fail because downloads are disabled.
        runService { storage.getDownload(off.mediaID)?.plan == "failed" }
        assertEquals("DOWNLOADS_OFF", failure(off.mediaID))

        // No free space (beyond the reserve): failed before any request, and the pass stops.
        ShadowStatFs.registerStats(DownloadStore.cacheDirFor(app), 100, 10, 10)
        // Snapshot of the request count, to prove that the space failure makes no request.
        val requests = backend.requests.size
        // Two items are queued together so the test can observe that the pass stops after the
        // first one fails.
        queue(waiting("2", "a2-sub"), waiting("12", "a12-sub"))
        // Waits for episode 2 to fail for lack of space.
        runService { storage.getDownload("hianime_show-a_2-sub")?.plan == "failed" }
        assertEquals("SPACE", failure("hianime_show-a_2-sub"))
        // Episode 12 is still "waiting": after a space failure the remaining items are left for a
        // later pass.
        assertEquals("waiting", storage.getDownload("hianime_show-a_12-sub")!!.plan)
        // No request was made at all, so the space check runs before the stream lookup.
        assertEquals(requests, backend.requests.size)
        // Still only the HTTP event: neither the disabled-downloads failure nor the space failure
        // was logged.
        assertEquals(1, backend.events.size)
    }

    @Test
    fun spaceCheckKeepsTheReserveAndCountsPendingDownloads() {
        val q = DownloadStore.getQueue(app)
        val mib = 1L shl 20
        // With 150 MiB as the second argument, 50 MiB passes but one byte more fails, which pins
        // the boundary exactly.
        assertTrue(q.hasEnoughSpace(50 * mib, 150 * mib))
        assertFalse(q.hasEnoughSpace(50 * mib + 1, 150 * mib))
        // A null second argument lets even Long.MAX_VALUE pass.
        assertTrue(q.hasEnoughSpace(Long.MAX_VALUE, null))
        // The expected 15,000,000 equals 2,000,000 × 60,000 / 8,000.
        assertEquals(15_000_000L, unnamed.DownloadQueue.estimateSize(2_000_000, 60_000))
    }

    @Test
    fun downloadsScreenGroupsBySeriesAndOpensTheSeries() {
        // With nothing stored, the downloads screen must show its empty view.
        val empty = Robolectric.buildActivity(DownloadsActivity::class.java).setup()
        runService { empty.get().requireViewById<View>(R.id.noDownloads).visibility == View.VISIBLE }
        // The first screen is taken through its lifecycle and destroyed before a second one is
        // built.
        empty.pause().stop().destroy()

        queue(waiting("1", "a1-sub"), waiting("2", "a2-sub"))
        // Waits until the manager is idle and its queue holds both entries, so the screen reads
        // finished downloads.
        runService { DownloadStore.getManager(app).currentDownloads.isEmpty() && DownloadStore.getQueue(app).downloads.size == 2 }
        val screen = Robolectric.buildActivity(DownloadsActivity::class.java).setup()
        val list = screen.get().requireViewById<RecyclerView>(R.id.downloadsList)
        // Both episodes share series "show-a", so they collapse into one group row.
        runService { list.childCount == 1 }
        // Measuring and laying out the list gives the row its size before it is clicked.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.getChildAt(0)
        assertEquals("Test Show", row.requireViewById<TextView>(R.id.group_title).text.toString())
        val count = row.requireViewById<TextView>(R.id.group_count).text.toString()
        // Only the leading count is checked; the rest of the text comes from resources.
        assertTrue(count.startsWith("2 "))
        assertEquals(View.GONE, screen.get().requireViewById<View>(R.id.noDownloads).visibility)
        // The tile's poster comes from the backend.
        runService { repo.seriesManager.posterFile("show-a").length() > 0 }
        // Clicks the group row, which should open that series' downloads.
        row.performClick()
        // Runs the click's posted work so the started activity is recorded.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(screen.get()).nextStartedActivity
        assertEquals(SeriesDownloadsActivity::class.java.name, next.component!!.className)
        // The series is passed as the SERIES_ID extra.
        assertEquals("show-a", next.getStringExtra("SERIES_ID"))
    }

    @Test
    fun notificationActionsRetryPauseResumeAndCancel() {
        // This item uses the failing b1-broken server in post show-a-2, so it starts out failed.
        val item = waiting("1", "b1-broken").copy(mediaID = "hianime_show-a-2_1-sub", playbackID = "hianime_show-a-2_1", postID = "show-a-2")
        val id = item.mediaID
        queue(item)
        // Waits for the first attempt to fail before the retry action exists.
        runService { storage.getDownload(id)?.plan == "failed" }
        // Retry on the failed notification (RESUME, through goAsync) queues it again; the link now works.
        backend.data.getAsJsonObject("streams").getAsJsonObject("b1-broken").addProperty("link", "media/index.m3u8")
        // The failed notification's first action is retry. Its link was pointed at a working
        // playlist just before, so this attempt can succeed.
        notifications().single { title(it) == app.getString(R.string.notification_failed) }.actions[0].actionIntent.send()
        // A manager entry shows the retry re-queued the download.
        runService { state(id) != null }
        // The pause action is sent through the same PendingIntent path as the notification
        // buttons.
        DownloadNotifier.actionIntent(app, "com.landafen.download.PAUSE", id).send()
        // A small stream may finish before the pause lands, so completed is accepted as well as
        // stopped.
        runService { state(id) == Download.STATE_STOPPED || state(id) == Download.STATE_COMPLETED }
        // Resuming renews the link first (one more stream request).
        val streams = backend.requests.count { it.endsWith("/stream") }
        DownloadNotifier.actionIntent(app, "com.landafen.download.RESUME", id).send()
        // Waits for completion, for the renew set to empty, and for at least one new stream
        // lookup.
        runService { state(id) == Download.STATE_COMPLETED && repo.renewingIds.isEmpty() && backend.requests.count { it.endsWith("/stream") } > streams }
        // A link that moved to a new address: resuming downloads it again from there.
        backend.data.getAsJsonObject("streams").getAsJsonObject("b1-broken").addProperty("link", "media/index.m3u8?renewed=1")
        // Resuming after the link changed must pick up the new address.
        DownloadNotifier.actionIntent(app, "com.landafen.download.RESUME", id).send()
        // The manager's stored request now carries the renewed query, so the download was re-added
        // with the new URI.
        runService { state(id) == Download.STATE_COMPLETED && DownloadStore.getQueue(app).downloads[id]!!.request.uri.query == "renewed=1" }
        // The renewed playlist address was actually requested from the backend.
        assertTrue(backend.requests.contains("GET media/index.m3u8?renewed=1"))
        // Cancel removes both the manager entry and the stored MyDownload.
        DownloadNotifier.actionIntent(app, "com.landafen.download.CANCEL", id).send()
        runService { state(id) == null && storage.getDownload(id) == null }
    }

    @Test
    fun finishedDownloadPlaysOfflineWithLocalSubtitlesFromItsPosition() {
        val item = waiting("1", "a1-sub")
        queue(item)
        runService { state(item.mediaID) == Download.STATE_COMPLETED }
        // The position is saved under the playbackID, not the mediaID, and offline play must still
        // find it.
        storage.savePosition(2500L, 6000L, item.playbackID)
        // Snapshot of the request count, so later media requests can be isolated.
        val requests = backend.requests.size
        // An Offline source carries only the mediaID.
        val intent = Intent(app, PlayerActivity::class.java).putExtra("PLAYER_SOURCE", PlayerSource.Offline(item.mediaID))
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        // Waits until the player is ready to play.
        runService { activity.player?.playbackState == Player.STATE_READY }
        val player = activity.player!!
        // At least the saved 2500 ms, since playback may already have moved past it.
        assertTrue(player.currentPosition >= 2500L)
        val subtitles = player.currentMediaItem!!.localConfiguration!!.subtitleConfigurations
        // The single subtitle track points at the downloaded file rather than a remote URL.
        assertTrue(subtitles.single().uri.path!!.endsWith("subtitles/${item.mediaID}/0_subtitles.vtt"))
        // The downloaded subtitle file shows its cue.
        runService { player.currentCues.cues.isNotEmpty() }
        assertEquals("Second line of the test subtitles", player.currentCues.cues.single().text.toString())
        // After the snapshot no request went to media/, so the video came from the cache.
        assertEquals(emptyList<String>(), backend.requests.drop(requests).filter { it.startsWith("GET media/") })
    }

    @Test
    fun seriesScreenRetriesPlaysAndDeletesItsDownloads() {
        val done = waiting("1", "a1-sub")
        val off = waiting("2", "a2-sub")
        queue(done)
        runService { state(done.mediaID) == Download.STATE_COMPLETED }
        // Downloads are disabled only while Ep 2 is queued, so it fails with DOWNLOADS_OFF.
        backend.data.getAsJsonObject("playerConfig").addProperty("allowDownload", false)
        queue(off)
        runService { storage.getDownload(off.mediaID)?.plan == "failed" }
        // Downloads are re-enabled so that the later retry from the row can succeed.
        backend.data.getAsJsonObject("playerConfig").addProperty("allowDownload", true)

        val intent = Intent(app, SeriesDownloadsActivity::class.java).putExtra("SERIES_ID", "show-a")
        val screen = Robolectric.buildActivity(SeriesDownloadsActivity::class.java, intent).setup().get()
        val list = screen.requireViewById<RecyclerView>(R.id.seriesDownloadsList)
        // Each call lays the list out again while waiting, because rows are re-bound as states
        // change. It then picks the one row whose title contains [title].
        fun row(title: String): View {
            runService { list.measure(0, 0); list.layout(0, 0, 1080, 1920); list.childCount == 2 }
            return (0 until 2).map { list.getChildAt(it) }.single { it.requireViewById<TextView>(R.id.download_title).text.contains(title) }
        }
        // Retry the failed one from its row's action button.
        row("Ep 2").requireViewById<View>(R.id.download_action).performClick()
        // The retry button on the failed row re-queues it to completion.
        runService { state(off.mediaID) == Download.STATE_COMPLETED }
        // A finished one opens offline play.
        row("Ep 1").performClick()
        // Opening a finished episode first asks for confirmation; the positive button starts
        // offline play.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.dialogPositiveButton).performClick()
        val play = shadowOf(screen).nextStartedActivity
        // Playback is started with an Offline source for the finished episode.
        assertEquals(PlayerSource.Offline(done.mediaID), play.getParcelableExtra<PlayerSource>("PLAYER_SOURCE"))
        // Delete, after the confirmation.
        row("Ep 1").requireViewById<View>(R.id.download_delete_btn).performClick()
        // Delete also goes through a confirmation dialog.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.dialogPositiveButton).performClick()
        // Deleting removes both the manager entry and the stored record.
        runService { state(done.mediaID) == null && storage.getDownload(done.mediaID) == null }
        // The downloaded subtitle directory is deleted too.
        assertFalse(File(DownloadStore.cacheDirFor(app), "subtitles/${done.mediaID}").exists())
    }

    /** Plays episode a1 online until the download icon shows; the icon then opens the quality choice. */
    private fun playerWithQualities(): Pair<PlayerActivity, List<String>> {
        // TestMedia.onlineA1() gives an online source for episode a1.
        val intent = Intent(app, PlayerActivity::class.java).putExtra("PLAYER_SOURCE", TestMedia.onlineA1())
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        // The download icon appears only once the player is ready and the icon is shown.
        runService { activity.player?.playbackState == Player.STATE_READY && activity.getDownloadIcon().visibility == View.VISIBLE }
        activity.getDownloadIcon().performClick()
        // The safe cast lets the loop keep waiting while the latest dialog is missing or of
        // another type.
        runService { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val choices = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // Returns the activity together with the text of each choice in the order it is listed.
        return activity to (0 until choices.adapter.count).map { choices.adapter.getItem(it).toString() }
    }

    /**
     * Clicks a quality choice by position; a null view is enough for the list's item listener.
     */
    private fun chooseQuality(index: Int) =
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, index, index.toLong())

    @Test
    fun playerDownloadIconStartsWithQualityThenOpensTheFinishedOne() {
        val (activity, qualities) = playerWithQualities()
        val intent = activity.intent
        // Only the text before the first space is compared, so any size details in a choice are
        // ignored.
        assertEquals(listOf("360p", "240p"), qualities.map { it.substringBefore(" ") })
        // Picks the second choice, "240p".
        chooseQuality(1)
        val id = "hianime_show-a_1-sub"
        runService { state(id) == Download.STATE_COMPLETED }
        // The stored quality for that choice is 180.
        assertEquals(180, storage.getDownload(id)!!.quality)
        // On a finished download the icon opens a dialog instead of starting a new download.
        activity.getDownloadIcon().performClick()
        runService { ShadowDialog.getLatestDialog()?.isShowing == true }
        // A finished one offers its own dialog (redownload, delete) instead of a new download.
        assertEquals(app.getString(R.string.downloaded_title), ShadowDialog.getLatestDialog().requireViewById<TextView>(R.id.dialogTitle).text.toString())
        ShadowDialog.getLatestDialog().dismiss()
        // The activity is finished before the second player starts with downloads disabled.
        activity.finish()

        // Downloads turned off in the player config: the icon only says so.
        backend.data.getAsJsonObject("playerConfig").addProperty("allowDownload", false)
        // A copy of the first intent starts the same online episode again.
        val off = Robolectric.buildActivity(PlayerActivity::class.java, Intent(intent)).setup().get()
        runService { off.player?.playbackState == Player.STATE_READY && off.getDownloadIcon().visibility == View.VISIBLE }
        off.getDownloadIcon().performClick()
        // The disabled message is searched anywhere in the window, since it is not tied to one
        // view id.
        runService { texts(off.window.decorView).contains(app.getString(R.string.downloads_disabled)) }
    }

    /** Opens the screen's more menu and taps [option], after checking the menu offers [options]. */
    private fun moreMenu(screen: android.app.Activity, options: List<String>, option: String) {
        // Opens the more-menu sheet.
        screen.requireViewById<View>(R.id.more_btn).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // Blank texts are dropped before comparing, so only the option labels and their order are
        // asserted.
        assertEquals(options, texts(sheet.window!!.decorView).filter { it.isNotBlank() })
        // `single` throws unless exactly one TextView has the option's exact text.
        allViews(sheet.window!!.decorView).single { it is TextView && it.text.toString() == option }.performClick()
        // Runs the work the option posted before the test looks at its results.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Lists the view and all of its descendants depth-first, with the root first.
     */
    private fun allViews(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Saves a paused item directly, without draining, so it waits for a resume.
     */
    private fun paused(episode: String) = waiting(episode, "a$episode-sub").copy(plan = "paused").also { storage.saveDownload(it.mediaID, it) }

    @Test
    fun downloadsScreenBannerAsksForNotificationsAndMoreMenuResumesAndDeletesAll() {
        // With the permission denied, the screen should show its notifications banner.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val items = listOf(paused("1"), paused("2"))
        val controller = Robolectric.buildActivity(DownloadsActivity::class.java).setup()
        val screen = controller.get()
        val banner = screen.requireViewById<View>(R.id.notificationsBanner)
        runService { banner.visibility == View.VISIBLE }
        // Turn on: the permission is asked for; granted, the banner is gone once the screen is back.
        screen.requireViewById<View>(R.id.notifications_turn_on).performClick()
        // The shadow records the permission request the button made.
        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0])
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Delivers a granted result as the system would after the user accepts.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        // The banner is checked again on resume, so the screen is paused and resumed.
        controller.pause().resume()
        assertEquals(View.GONE, banner.visibility)

        // While paused items exist, the menu offers Resume all as well as Delete all.
        moreMenu(screen, listOf("Resume all", "Delete all"), "Resume all")
        // Both resumed items complete, read through the screen's view model.
        runService { screen.viewModel.items.value?.map { it.download.state } == listOf(Download.STATE_COMPLETED, Download.STATE_COMPLETED) }
        // With nothing left to resume, only Delete all remains on offer.
        moreMenu(screen, listOf("Delete all"), "Delete all")
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.dialogPositiveButton).performClick()
        // Every item is gone from both the manager and storage.
        runService { items.all { state(it.mediaID) == null && storage.getDownload(it.mediaID) == null } }
        runService { screen.requireViewById<View>(R.id.noDownloads).visibility == View.VISIBLE }
    }

    @Test
    fun seriesScreenMenuOpensTheEpisodesAndDeletesTheGroup() {
        val items = listOf(paused("1"), paused("2"))
        val intent = Intent(app, SeriesDownloadsActivity::class.java).putExtra("SERIES_ID", "show-a")
        val screen = Robolectric.buildActivity(SeriesDownloadsActivity::class.java, intent).setup().get()
        // Waits for the screen's state to list both paused episodes.
        runService { screen.downloadsState?.items?.size == 2 }
        moreMenu(screen, listOf("All episodes", "Resume all", "Delete all"), "All episodes")
        val episodes = shadowOf(screen).nextStartedActivity
        // All episodes opens the series' episodes screen.
        assertEquals(com.landafen.ui.screens.EpisodesActivity::class.java.name, episodes.component!!.className)
        assertEquals("show-a", episodes.getStringExtra("POST_ID"))
        // The series title is passed on together with its id.
        assertEquals("Test Show", episodes.getStringExtra("POST_TITLE"))
        moreMenu(screen, listOf("All episodes", "Resume all", "Delete all"), "Delete all")
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.dialogPositiveButton).performClick()
        // Deleting the whole group also closes the screen.
        runService { items.all { storage.getDownload(it.mediaID) == null } && screen.isFinishing }
    }

    /** A download still in the queue: the icon's menu cancels it while queued, and resumes it once paused. */
    @Test
    fun playerIconOnAQueuedDownloadOpensItsMenu() {
        // The service's start resumes the manager; paused after it, every download stays queued.
        service
        // With the manager paused, the chosen download stays queued.
        DownloadStore.getManager(app).pauseDownloads()
        val (activity, _) = playerWithQualities()
        // Picks the first quality, which queues the download.
        chooseQuality(0)
        val id = "hianime_show-a_1-sub"
        // The item reaches the manager but does not run while the manager is paused.
        runService { state(id) == Download.STATE_QUEUED }
        // Each call clicks the icon and returns the menu of the most recent popup.
        fun menu(): android.view.Menu {
            activity.getDownloadIcon().performClick()
            return org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu().menu
        }
        // Ids of the visible items, in menu order.
        fun visible(menu: android.view.Menu) = (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId }
        // Calls the popup's click listener directly with the chosen item.
        fun tap(menu: android.view.Menu, item: Int) =
            shadowOf(org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu()).onMenuItemClickListener.onMenuItemClick(menu.findItem(item))
        // While queued, Cancel is the only visible item.
        assertEquals(listOf(R.id.cancel_download), visible(menu()))
        DownloadNotifier.actionIntent(app, "com.landafen.download.PAUSE", id).send()
        // The pause action moves the download to stopped.
        runService { state(id) == Download.STATE_STOPPED }
        val paused = menu()
        // Once paused, Resume appears ahead of Cancel.
        assertEquals(listOf(R.id.resume_download, R.id.cancel_download), visible(paused))
        tap(paused, R.id.resume_download)
        // After the resume and link renewal the download is queued again; it cannot run because
        // the manager is still paused.
        runService { state(id) == Download.STATE_QUEUED && repo.renewingIds.isEmpty() }
        // A new menu is opened for the cancel.
        tap(menu(), R.id.cancel_download)
        // Cancel removes both the manager entry and the stored record.
        runService { state(id) == null && storage.getDownload(id) == null }
    }

    /**
     * Collects every TextView's text in depth-first order, hidden ones included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
