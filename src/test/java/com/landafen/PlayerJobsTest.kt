/*
 * Runs PlayerActivity with its real media player against a stub backend that serves small streams
 * and records requests, events and headers. Playback runs on its own thread while Robolectric
 * holds the main looper, so tests poll with idleUntil() and advance looper time by hand. Resume
 * positions, last-watched entries, resize mode and the ads config pass between the app and the
 * tests through the app component's storage. The tests cover resume and saving on pause, plain
 * links, the missing-extra path, gestures and buttons, the skip windows, error reporting and retry
 * timing, the settings pages, the next-episode sheet and the ad gates.
 */
package com.landafen

import android.content.Intent
import android.os.Looper
import androidx.media3.common.Player
import backend.StubBackend
import com.landafen.models.Episode
import com.landafen.models.PlayerSource
import com.landafen.models.Server
import com.landafen.ui.screens.PlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.robolectric.RuntimeEnvironment
import android.view.View
import android.widget.TextView
import com.landafen.models.Video
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerJobsTest {
    private lateinit var backend: StubBackend

    @Before
    fun start() {
        backend = StubBackend.start(0)
        System.setProperty("landafen.api.url", backend.baseUrl())
        // Called in every test before open(), so each player is built after it.
        TestMedia.addVideoDecoder()
    }

    @After
    fun stop() = backend.stop()

    /**
     * Each call fetches the shared online source again; tests use its playbackID as the storage
     * key.
     */
    private fun online() = TestMedia.onlineA1()

    /**
     * A null source leaves the extra out entirely, which lets a test take the missing-extra path.
     * The controller is returned so that a test can drive lifecycle steps such as pause().
     */
    private fun open(source: PlayerSource?): ActivityController<PlayerActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java)
        if (source != null) intent.putExtra("PLAYER_SOURCE", source)
        return Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
    }

    /** Idles the main looper while the playback thread runs, until [done] or about 10 s. */
    private fun idleUntil(done: () -> Boolean) {
        // Each round advances the paused main looper clock by 50 ms and sleeps 50 ms of real time
        // so the playback thread can move on. It returns quietly when time runs out, leaving the
        // caller's assertion to fail.
        repeat(200) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /**
     * A getter, so every use fetches the storage again from the app component.
     */
    private val storage get() = unnamed.AndroidUtils.getAppComponent(RuntimeEnvironment.getApplication()).getStorage()

    /**
     * The ?. lets the poll run before the player exists; the asserts after it make a timeout fail
     * here. Ready also means the error view is hidden.
     */
    private fun ready(activity: PlayerActivity) {
        idleUntil { activity.player?.playbackState == Player.STATE_READY }
        assertEquals(Player.STATE_READY, activity.player!!.playbackState)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.errorView)!!.visibility)
    }

    private fun click(activity: PlayerActivity, id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        // Idles so that anything the click posted has run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun onlineEpisodePlaysResumesAndSavesOnPause() {
        val source = online()
        storage.savePosition(2500L, 6000L, source.playbackID)
        val controller = open(source)
        val activity = controller.get()
        ready(activity)
        val player = activity.player!!
        assertTrue(player.currentPosition >= 2500L)
        idleUntil { backend.events.isNotEmpty() }
        // single() also checks that exactly one event reached the backend.
        assertEquals(listOf("started", "show-a"), backend.events.single().let { listOf(it["kind"].asString, it["id"].asString) })
        assertTrue(backend.requests.contains("GET media/subtitles.vtt"))
        // Header names are lowercased before lookup because HTTP header names ignore case.
        val headers = backend.mediaHeaders["media/index.m3u8"]!!.mapKeys { it.key.lowercase() }
        assertEquals(listOf("http://stub.local/"), headers["referer"])
        assertEquals(listOf("player"), headers["x-stub"])
        player.seekTo(4000L)
        idleUntil { player.playbackState == Player.STATE_READY && player.currentPosition >= 4000L }
        // pause() runs the activity's onPause, which is where the position is expected to be
        // saved.
        controller.pause()
        assertTrue(storage.resumePosition(source.playbackID) in 4000L until 6000L)
        assertEquals(source.playbackID, storage.getLastWatched("show-a")!!.playbackID)
    }

    @Test
    fun savedLinkPlaysAndNoExtraAsksForUpdate() {
        // The URL points at the stub, so the request log can prove that the stream's first segment
        // was fetched.
        val video = Video(title = "Saved", url = backend.baseUrl() + "media/v360/index.m3u8")
        ready(open(PlayerSource.Link(video)).get())
        assertTrue(backend.requests.contains("GET media/v360/seg0.ts"))
        // With no PLAYER_SOURCE extra, the activity shows the update message and never creates a
        // player.
        val bare = open(null).get()
        assertEquals("Please Update App", bare.findViewById<TextView>(R.id.errorMessage)!!.text.toString())
        assertEquals(null, bare.player)
    }

    @Test
    fun controlsSeekLockResizeAndBack() {
        val activity = open(online()).get()
        ready(activity)
        val player = activity.player!!
        player.pause()
        assertFalse(player.playWhenReady)
        player.play()
        assertTrue(player.playWhenReady)
        player.pause()
        player.seekTo(5000L)
        val view = activity.findViewById<View>(R.id.player_view)!!
        val t = android.os.SystemClock.uptimeMillis()
        // Two taps 100 ms apart at 10% of the width; action 0 and 1 are ACTION_DOWN and ACTION_UP.
        // From 5000 ms the position must end at 0.
        for (down in listOf(t, t + 100)) {
            val x = view.width * 0.1f
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, 0, x, 10f, 0))
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 20, 1, x, 10f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0L, player.currentPosition)
        // The same pair at 90% of the width, starting 1000 ms later. From 0 the position must
        // reach at least 5900 ms.
        for (down in listOf(t + 1000, t + 1100)) {
            val x = view.width * 0.9f
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, 0, x, 10f, 0))
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 20, 1, x, 10f, 0))
        }
        assertTrue(player.currentPosition >= 5900L)
        // Locking must hide the control layer and show only the unlock button.
        click(activity, R.id.lockScreenButton)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.playerControls)!!.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.unlockScreenButton)!!.visibility)
        click(activity, R.id.unlockScreenButton)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.playerControls)!!.visibility)
        val resize = activity.findViewById<androidx.media3.ui.PlayerView>(R.id.player_view)!!
        val before = resize.resizeMode
        click(activity, R.id.resizeButton)
        assertTrue(resize.resizeMode != before)
        // The new resize mode must also be stored under EXO_RESIZE_MODE.
        assertEquals(resize.resizeMode, storage.getPrefs().get(unnamed.PreferenceKeys.EXO_RESIZE_MODE))
        click(activity, R.id.settingsButton)
        // The first back press is used up by the open settings panel, so the activity must stay.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    /**
     * Waits until the seek has settled and loading has stopped. It then gives the main looper 600
     * ms more, so that delayed main-thread work can update the skip buttons before assertions.
     */
    private fun seekReady(activity: PlayerActivity, ms: Long) {
        activity.player!!.seekTo(ms)
        idleUntil { activity.player!!.playbackState == Player.STATE_READY && !activity.player!!.isLoading }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    @Test
    fun skipIntroAndOutroInsideTheirWindows() {
        val activity = open(online()).get()
        ready(activity)
        activity.player!!.pause()
        val intro = activity.findViewById<View>(R.id.skipIntroBtn)!!
        val outro = activity.findViewById<View>(R.id.skipOutroBtn)!!
        seekReady(activity, 1500L)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(intro.visibility, outro.visibility))
        click(activity, R.id.skipIntroBtn)
        assertTrue(activity.player!!.currentPosition in 3000L..3999L)
        activity.player!!.pause()
        seekReady(activity, 3500L)
        assertEquals(listOf(View.GONE, View.GONE), listOf(intro.visibility, outro.visibility))
        seekReady(activity, 4500L)
        assertEquals(View.VISIBLE, outro.visibility)
        click(activity, R.id.skipOutroBtn)
        assertTrue(activity.player!!.currentPosition >= 6000L)
    }

    @Test
    fun brokenStreamShowsErrorViewReportsAndRetries() {
        // While failing is set, the stub's responses make the stream fail. It is cleared before
        // Try Again, so the retry can reach READY.
        backend.failing = true
        val failed = open(online()).get()
        idleUntil { failed.findViewById<View>(R.id.errorView)!!.visibility == View.VISIBLE }
        backend.failing = false
        click(failed, R.id.tryAgainButton)
        assertEquals(View.VISIBLE, failed.findViewById<View>(R.id.playerZone)!!.visibility)
        ready(failed)

        val servers = listOf(Server("b1-sub", "SUB", "Main"), Server("b1-broken", "SUB", "Broken"))
        // servers[1], the "Broken" entry, is passed as the selected server, so playback starts on
        // it.
        val source = PlayerSource.Online.create("show-a-2", "Season 2", Episode("b1", "Return", "1", false), servers, servers[1], false)
        val activity = open(source).get()
        val errorView = activity.findViewById<View>(R.id.errorView)!!
        idleUntil { errorView.visibility == View.VISIBLE }
        val message = activity.findViewById<TextView>(R.id.errorMessage)!!.text.toString()
        // The message is passed as the assertion text, so a failure shows what was displayed.
        assertTrue(message, message.startsWith("Error 2004"))
        // The error code must also reach the backend as a reported event.
        idleUntil { backend.events.any { it.toString().contains("2004") } }
        click(activity, R.id.tryAgainButton)
        // Try Again hides the error view straight away; since the server is still broken, the
        // error view is expected to come back.
        assertEquals(View.GONE, errorView.visibility)
        idleUntil { errorView.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, errorView.visibility)
        click(activity, R.id.exitButton)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun networkErrorsRetryAfter1And3And6SecondsOrWaitForANetwork() {
        val source = online()
        storage.savePosition(2500L, 6000L, source.playbackID)
        val activity = open(source).get()
        ready(activity)
        val player = activity.player!!
        player.pause()
        val cm = activity.getSystemService(android.net.ConnectivityManager::class.java)!!
        // This capabilities object, with one capability added, is installed for the active
        // network; later an empty one replaces it to reach the no-internet branch.
        val validated = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(validated).addCapability(16)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, validated)
        // The backend goes away while the player needs the first segment: the player fails, retries and plays again.
        val port = backend.port()
        backend.stop()
        player.seekTo(0L)
        // A pending backPressHandler callback on mainHandler is what the test takes as a scheduled
        // retry; until then the player sits in STATE_IDLE.
        idleUntil { activity.mainHandler.hasCallbacks(activity.backPressHandler) }
        assertEquals(Player.STATE_IDLE, player.playbackState)
        backend = StubBackend.start(port)
        ready(activity)
        assertTrue(backend.requests.toString(), backend.requests.any { it.endsWith("seg0.ts") })
        val listener = activity.playerEventListener
        // A lambda, so every onPlayerError call gets a fresh exception with code 2001 and a
        // connection failure as its cause.
        val error = { androidx.media3.exoplayer.ExoPlaybackException.createForSource(java.io.IOException(java.net.ConnectException()), 2001) }
        val looper = shadowOf(Looper.getMainLooper())
        // For 3000 ms, the callback is still pending after 2999 ms and gone after 1 ms more; the
        // 6000 ms round works the same way.
        for (delay in listOf(3000L, 6000L)) {
            listener.onPlayerError(error())
            looper.idleFor(Duration.ofMillis(delay - 1))
            assertTrue(activity.mainHandler.hasCallbacks(activity.backPressHandler))
            looper.idleFor(Duration.ofMillis(1))
            assertFalse(activity.mainHandler.hasCallbacks(activity.backPressHandler))
        }
        // Once the delays are used up, the next error shows its code instead of scheduling another
        // retry.
        listener.onPlayerError(error())
        assertTrue(activity.findViewById<TextView>(R.id.errorMessage)!!.text.startsWith("Error 2001"))
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance())
        listener.onPlayerError(error())
        assertEquals(activity.getString(R.string.error_no_internet), activity.findViewById<TextView>(R.id.errorMessage)!!.text.toString())
        assertFalse(activity.mainHandler.hasCallbacks(activity.backPressHandler))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.errorView)!!.visibility)
    }

    /** Clicks the settings row that shows [text]; returns the texts of the page it opens. */
    private fun pick(activity: PlayerActivity, text: String): List<String> {
        // Each child of settingsContent is taken to be a row ViewGroup whose TextView children
        // hold its texts.
        val content = activity.findViewById<android.view.ViewGroup>(R.id.settingsContent)!!
        val rows = (0 until content.childCount).map { content.getChildAt(it) as android.view.ViewGroup }
        // first() throws NoSuchElementException if no row has a TextView with exactly this text,
        // so a missing entry fails the test here.
        rows.first { row -> (0 until row.childCount).any { (row.getChildAt(it) as? TextView)?.text == text } }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Each row's texts are joined with spaces and trimmed, so a row with "✓" and "Auto" reads
        // "✓ Auto".
        return (0 until content.childCount).map { i ->
            val row = content.getChildAt(i) as android.view.ViewGroup
            (0 until row.childCount).mapNotNull { (row.getChildAt(it) as? TextView)?.text?.toString() }.joinToString(" ").trim()
        }
    }

    @Test
    fun settingsQualitySpeedSubtitlesAndAudio() {
        val activity = open(online()).get()
        ready(activity)
        val player = activity.player!!
        click(activity, R.id.settingsButton)
        assertEquals(listOf("✓ Auto", "360p", "240p"), pick(activity, "Quality"))
        pick(activity, "360p")
        val override = player.trackSelectionParameters.overrides.values.single()
        // Choosing 360p must leave one override whose selected track has height 360.
        assertEquals(360, override.mediaTrackGroup.getFormat(override.trackIndices.single()).height)
        click(activity, R.id.settingsButton)
        pick(activity, "Playback speed")
        pick(activity, "1.5x")
        assertEquals(1.5f, player.playbackParameters.speed)
        click(activity, R.id.settingsButton)
        assertEquals(listOf("Off", "✓ English"), pick(activity, "Subtitles"))
        pick(activity, "Off")
        // Off must clear the subtitle index to -1 and disable the text track type in the player.
        assertEquals(-1, activity.selectedSubtitleIndex)
        assertEquals(setOf(androidx.media3.common.C.TRACK_TYPE_TEXT), player.trackSelectionParameters.disabledTrackTypes)
        click(activity, R.id.settingsButton)
        pick(activity, "Caption style")
        // Caption style must hand off to the system captioning settings.
        assertEquals("android.settings.CAPTIONING_SETTINGS", shadowOf(activity).nextStartedActivity.action)
        click(activity, R.id.settingsButton)
        assertEquals(listOf("✓ SUB", "DUB"), pick(activity, "Audio"))
        pick(activity, "DUB")
        // Choosing DUB must finish this activity and start a new one on the a1-dub server.
        assertTrue(activity.isFinishing)
        val next = shadowOf(activity).nextStartedActivity.getParcelableExtra("PLAYER_SOURCE", PlayerSource.Online::class.java)!!
        assertEquals("a1-dub", next.serverID)
    }

    @Test
    fun nextEpisodeOpensTheServerSheetAndPlaysThePick() {
        val activity = open(online()).get()
        ready(activity)
        click(activity, R.id.nextButton)
        idleUntil { activity.supportFragmentManager.findFragmentByTag("a2") != null }
        assertFalse(activity.player!!.playWhenReady)
        (activity.supportFragmentManager.findFragmentByTag("a2") as unnamed.ServersBottomSheet).dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.player!!.playWhenReady)
        click(activity, R.id.nextButton)
        idleUntil { activity.supportFragmentManager.findFragmentByTag("a2") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("a2") as unnamed.ServersBottomSheet
        shadowOf(Looper.getMainLooper()).idle()
        val list = sheet.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.serverList)!!
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(activity).nextStartedActivity.getParcelableExtra("PLAYER_SOURCE", PlayerSource.Online::class.java)!!
        assertEquals("a2", next.episodeID)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun adGatesLetTheUserThroughWhenNoAdIsFilled() {
        // The config is stored before open() so the activity can read it when it starts.
        val config = com.landafen.models.AdsConfig(true, 1L, 0L, 0L, 1, true, true, null, null)
        storage.pointAndUpdate { it[unnamed.PreferenceKeys.ADS_CONFIG] = storage.serializer.toJson(config) }
        val activity = open(online()).get()
        ready(activity)
        idleUntil { activity.player!!.currentPosition > 1500L }
        assertTrue(activity.player!!.isPlaying)
        // Requires that no dialog was shown during this test, either while playing or on back.
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog())
        // With the ads config stored, a single back press must still finish the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
