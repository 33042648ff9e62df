/*
 * Robolectric tests of casting from the player. Each test starts a StubBackend and installs a
 * StubCast on the application, opens PlayerActivity on a link video served by the backend, drives
 * the screen by tapping views found by their text, and checks the calls, loads and fetches
 * StubCast records. setUp points the app's API URL property at the backend before any activity is
 * built.
 */
package com.landafen

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import backend.StubBackend
import com.google.android.gms.cast.MediaInfo
import backend.StubCast
import com.landafen.models.PlayerSource
import com.landafen.models.Video
import com.landafen.ui.screens.PlayerActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.Assert.*
import java.net.HttpURLConnection
import java.net.URL
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CastJobsTest {
    private lateinit var backend: StubBackend
    private lateinit var cast: StubCast

    @Before
    fun setUp() {
        backend = StubBackend.start(0)
        System.setProperty("landafen.api.url", backend.baseUrl())
        cast = StubCast.install(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        // Torn down in the reverse order of setUp.
        cast.uninstall()
        backend.stop()
    }

    private fun idle(ms: Long = 1000, until: () -> Boolean = { false }) {
        // Each round moves the main looper on 50 ms and sleeps 50 ms of real time so background
        // threads can answer. The default 1000 ms allows at most 20 rounds, and the loop ends
        // early once until holds.
        var left = ms
        while (left > 0 && !until()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50); left -= 50
        }
    }

    private fun texts(v: View, out: MutableList<TextView> = mutableListOf()): List<TextView> {
        // Walks depth-first. An invisible or gone view hides its whole subtree, and only non-empty
        // texts are kept.
        if (v.visibility == View.VISIBLE) {
            if (v is TextView && v.text.isNotEmpty()) out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        }
        return out
    }

    private fun start(): PlayerActivity {
        val video = Video("v1", "Clip", backend.baseUrl() + "media/index.m3u8")
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java)
            .putExtra("PLAYER_SOURCE", PlayerSource.Link(video))
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        idle(2000)
        return activity
    }

    private fun tap(activity: PlayerActivity, text: String) {
        val view = texts(activity.window.decorView).first { it.text.toString() == text }
        // A row's label is often not clickable itself, so the walk climbs to the first ancestor
        // with a click listener; if none is found, the test fails.
        generateSequence<View>(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() }!!.performClick()
    }

    private fun castTo(a: PlayerActivity, name: String) {
        a.findViewById<View>(R.id.castButton)!!.performClick()
        // Waits for discovery to list the named device, then pauses briefly so the menu row exists
        // before it is tapped. The last wait ends once a cast player exists and a dialog shows.
        idle(5000) { a.castManager.devices.value.any { it.name == name } }
        idle(200)
        tap(a, name)
        idle(10000) { a.castPlayer != null && dialogTexts() != null }
    }

    /** Answers the cast reward prompt; the ads stand-in fills no ad. */
    private fun dialogTap(text: String) {
        texts(ShadowDialog.getLatestDialog().window!!.decorView).first { it.text.toString() == text }.performClick()
        idle(500)
    }

    /**
     * Null when no dialog was shown or the latest one is closed.
     */
    private fun dialogTexts() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { texts(it.window!!.decorView).map { t -> t.text.toString() } }

    private fun menuTexts(a: PlayerActivity): List<String> {
        a.findViewById<View>(R.id.castButton)!!.performClick()
        idle(500)
        return texts(a.window.decorView).map { it.text.toString() }
    }

    /** Google Cast: connect and load through the relay, pause from the player, stop ends the session. */
    @Test
    fun googleCastLoadControlsAndStop() {
        val a = start()
        castTo(a, "Stub Cast")
        dialogTap("Watch ad")
        assertTrue(cast.calls.toString(), cast.calls.contains("connect " + StubCast.DEVICE_ID))
        // Exactly one load must have been sent, and its content id is a local relay URL carrying a
        // signature parameter.
        val url = cast.loads.single().mediaInfo!!.contentId
        assertTrue(url, url.startsWith("http://127.0.0.1:") && url.contains("s="))
        // A relay URL whose signature does not match its target is refused.
        assertEquals(403, (URL(url.replace("index.m3u8", "other.m3u8")).openConnection() as HttpURLConnection).responseCode)
        // Waits for at least three fetches by the device through the relay, all answered 200.
        idle(5000) { cast.fetches.size >= 3 }
        assertTrue(cast.fetches.toString(), cast.fetches.all { it.startsWith("200 ") })
        // The local player's own pause button must reach the cast device.
        a.findViewById<View>(R.id.exo_play_pause)!!.performClick()
        idle(2000) { "pause" in cast.calls }
        assertTrue(cast.calls.toString(), "pause" in cast.calls)
        menuTexts(a)
        tap(a, "Stop casting")
        idle(2000)
        assertTrue(cast.calls.toString(), "end stop=true" in cast.calls)
        assertNull(a.castPlayer)
    }

    /** The mini bar of another screen shows the running cast and pauses it. */
    @Test
    fun miniBarControlsCast() {
        val a = start()
        castTo(a, "Stub Cast")
        dialogTap("Watch ad")
        val screen = Robolectric.buildActivity(com.landafen.ui.screens.DownloadsActivity::class.java).setup().get()
        idle(1000)
        assertTrue(texts(screen.window.decorView).map { it.text.toString() }.containsAll(listOf("Clip", "On Stub Cast")))
        screen.findViewById<View>(R.id.btnPlayCast)!!.performClick()
        idle(2000) { "pause" in cast.calls }
        assertTrue(cast.calls.toString(), "pause" in cast.calls)
        // Tapping the bar opens the player on the running cast: it joins it without loading again.
        screen.findViewById<View>(R.id.castBarContent)!!.performClick()
        // The bar's click is checked through the started intent, and a new PlayerActivity is then
        // built from that intent by hand.
        val join = shadowOf(screen).nextStartedActivity
        assertTrue(join.getBooleanExtra("JOIN_CAST", false))
        val joined = Robolectric.buildActivity(PlayerActivity::class.java, join).setup().get()
        idle(2000) { joined.castPlayer != null }
        // Both activities share one player, and no second load is sent.
        assertSame(a.castManager.currentPlayer(), joined.castPlayer)
        assertEquals(1, cast.loads.size)
    }

    /** Errors: an unanswered Google Cast load times out and playback stays local. */
    @Test
    fun castErrors() {
        val a = start()
        // StubCast now records loads without answering them.
        cast.answerLoads = false
        a.findViewById<View>(R.id.castButton)!!.performClick()
        idle(300)
        tap(a, "Stub Cast")
        idle(2000) { cast.loads.isNotEmpty() }
        // Virtual time moves 75 seconds at once, so the load's timeout fires without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75))
        idle(1000)
        assertNull(a.castPlayer)
        assertTrue(texts(a.window.decorView).any { it.text.toString() == "Couldn't cast to Stub Cast" })
        // The local player is back on the view after the failure.
        assertSame(a.player, a.binding.playerView.player)
        // The failed load leaves the device: its session ends, the cast button offers the devices again, a later player plays locally.
        assertEquals("end stop=true", cast.calls.last())
        val menu = menuTexts(a)
        assertTrue(menu.toString(), "Stub Cast" in menu && "Stop casting" !in menu)
        val later = start()
        // A new player screen makes no load of its own.
        assertEquals(1, cast.loads.size)
        assertSame(later.player!!, later.binding.playerView.player)
    }

    /** A Google Cast session running before the app started is joined once Cast is found. */
    @Test
    fun joinsSessionRunningBeforeStart() {
        // The session runs before the first activity starts, with media the app did not load.
        cast.startRunningSession(MediaInfo.Builder("http://127.0.0.1:1/other.m3u8").build(), 5000)
        val a = start()
        assertTrue(menuTexts(a).contains("Playing on Stub Cast"))
        assertEquals(1, a.castManager.routeType())
        // Joining reads the running session, so no load is sent.
        assertFalse("load" in cast.calls.joinToString())
    }

    /** The cast reward prompt: closing it stops the cast and leaves the player. */
    @Test
    fun castRewardPromptClose() {
        val a = start()
        castTo(a, "Stub Cast")
        // The prompt's texts, in view order.
        assertEquals(listOf("Keep watching", "Watch a short ad to continue watching.", "Close", "Watch ad"), dialogTexts())
        dialogTap("Close")
        assertTrue(cast.calls.toString(), "end stop=true" in cast.calls)
        // Closing also finishes the player screen.
        assertTrue(a.isFinishing)
    }
}
