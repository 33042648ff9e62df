/*
 * Drives the episodes screen through the intents that start it, against a single stub backend
 * shared by every test in the class. The backend is started once in @BeforeClass and stopped in
 * @AfterClass, so a change such as the failing flag stays in effect until a test resets it.
 * Helpers start the activity and wait for it to load, and waitFor pumps the looper while sleeping
 * in real time. Other helpers read the adapter's episode numbers, the empty view and the visible
 * texts. The tap helper sends a real touch through the window, so views with no size cannot be
 * tapped.
 */
package com.landafen

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.landafen.models.Episode
import com.landafen.models.PlayerSource
import com.landafen.ui.screens.EpisodesActivity
import com.landafen.ui.screens.PlayerActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import com.landafen.models.LastWatched
import com.landafen.models.Server
import android.Manifest
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl
import unnamed.ContinueRowViews
import unnamed.EmptyViewBinding
import unnamed.EpisodeAdapter
import unnamed.ErrorState
import unnamed.SeasonsDialog
import unnamed.ServersBottomSheet
import unnamed.SuccessState
import java.time.Duration

/** The episodes screen's jobs, each from EpisodesActivity started by an outside intent, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
class EpisodesJobsTest {
    companion object {
        /**
         * Shared by all tests; its request log keeps growing across the whole class.
         */
        lateinit var backend: StubBackend

        @BeforeClass @JvmStatic
        fun up() {
            // Sets the API address property before any test starts an activity.
            backend = StubBackend.start(0)
            System.setProperty("landafen.api.url", backend.baseUrl())
        }

        @AfterClass @JvmStatic
        fun down() = backend.stop()
    }

    /**
     * Every extra is added as a string extra; without POST_ID the screen finishes at once.
     */
    private fun start(vararg extras: Pair<String, String>): EpisodesActivity {
        val intent = Intent()
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(EpisodesActivity::class.java, intent).setup().get()
    }

    /**
     * Waits up to 100 rounds of 50 ms on the looper clock plus 50 ms of real sleep. A final check
     * then fails with a message instead of passing silently.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (check()) return
            Thread.sleep(50)
        }
        assertTrue("condition not reached", check())
    }

    /**
     * The title is always "Test"; any extras follow POST_ID and POST_TITLE.
     */
    private fun loaded(post: String = "show-a", vararg extras: Pair<String, String>): EpisodesActivity {
        val activity = start("POST_ID" to post, "POST_TITLE" to "Test", *extras)
        // Waits for both a success state and the view model's loaded flag.
        waitFor { activity.viewModel.loadState.value is SuccessState && activity.viewModel.loaded }
        return activity
    }

    private fun list(a: EpisodesActivity) = a.binding.episodeList as RecyclerView
    /**
     * Casts every list item to Episode, so the list must hold only episodes.
     */
    private fun numbers(a: EpisodesActivity) = (list(a).adapter as EpisodeAdapter).currentList.map { (it as Episode).number }
    private fun empty(a: EpisodesActivity) = a.binding.emptyView as EmptyViewBinding
    /**
     * Skips any view that is not visible, together with its whole subtree, so only text on screen
     * counts.
     */
    private fun texts(v: View): List<String> = if (v.visibility != View.VISIBLE) emptyList() else
        (if (v is TextView) listOf(v.text.toString()) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList())

    /** Taps [v] through its window, as a finger does: a view with no size takes no tap. */
    private fun tap(v: View) {
        // The tap lands at the view's centre in window coordinates, dispatched from the root so
        // that normal hit testing decides which view receives it.
        val xy = IntArray(2).also { v.getLocationInWindow(it) }
        val t = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            v.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, xy[0] + v.width / 2f, xy[1] + v.height / 2f, 0))
        // Runs the click handlers that the touch posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * findViewsWithText matches part of the text and ignores case, so `first` keeps only an exact
     * match and throws if there is none.
     */
    private fun withText(root: View, text: String): View =
        ArrayList<View>().also { root.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first { (it as TextView).text.toString() == text }

    /**
     * Waits until the row at [position] is bound before clicking it.
     */
    private fun clickRow(rv: RecyclerView, position: Int) {
        waitFor { rv.findViewHolderForAdapterPosition(position) != null }
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun loadsGridHeaderAndSeasonsAndSendsTheToken() {
        // The token is passed with surrounding spaces so the test can check that it is trimmed.
        val a = loaded("show-a", "USER_TOKEN" to " tok1 ")
        // The episode numbers are ordered by value, so "12" comes after "3".
        assertEquals(listOf("1", "2", "3", "12"), numbers(a))
        assertEquals("Test", (a.binding.toolbarTitle as TextView).text.toString())
        val header = a.binding.seasonHeader as unnamed.SeasonHeaderBinding
        assertEquals(View.VISIBLE, header.root.visibility)
        assertEquals("TV20204 episodes", (header.details as TextView).text.toString())
        assertEquals(View.GONE, (a.binding.loader as View).visibility)
        // The token is stored trimmed.
        assertEquals("tok1", a.appStorage.userToken())
        // The trimmed token is sent in a request's query.
        assertTrue(backend.requests.toString(), backend.requests.any { it.contains("token=tok1") })
    }

    @Test
    fun errorShowsRetryAndEmptyTitleShowsEmptyView() {
        // The backend is shared, so the flag is switched off again below before other tests run.
        backend.failing = true
        val a = start("POST_ID" to "show-a")
        waitFor { a.viewModel.loadState.value is ErrorState }
        assertEquals(View.VISIBLE, empty(a).root.visibility)
        backend.failing = false
        // The empty view's action retries the load.
        empty(a).action.performClick()
        waitFor { a.viewModel.loadState.value is SuccessState }
        assertEquals(4, numbers(a).size)
        assertEquals(View.GONE, empty(a).root.visibility)

        // show-b has no episodes, so the empty view shows with its own title.
        val b = loaded("show-b")
        assertEquals(View.VISIBLE, empty(b).root.visibility)
        assertEquals(b.getString(R.string.episodes_empty), empty(b).title.text.toString())
    }

    @Test
    fun noPostIdClosesAndBlankTokenIsStoredAsNone() {
        // Without POST_ID the screen finishes.
        assertTrue(start("POST_TITLE" to "x").isFinishing)
        val a = start("POST_ID" to "show-b", "USER_TOKEN" to "   ")
        // A token of only spaces is stored as none.
        assertNull(a.appStorage.userToken())
    }

    @Test
    fun searchFiltersByNumberAndBackClosesItFirst() {
        val a = loaded()
        (a.binding.searchBtn as View).performClick()
        val input = a.binding.searchInput as TextView
        assertEquals(View.VISIBLE, input.visibility)
        // Filtering takes effect as soon as the text changes.
        input.text = "12"
        assertEquals(listOf("12"), numbers(a))
        input.text = "1"
        // "1" matches both 1 and 12, so the match is not on whole numbers only.
        assertEquals(listOf("1", "12"), numbers(a))
        input.text = "7"
        // A query with no match shows the no-results title.
        assertEquals(a.getString(R.string.episodes_no_results), empty(a).title.text.toString())
        // The first back press closes the search and restores the full list instead of closing the
        // screen.
        a.onBack()
        assertEquals(View.GONE, input.visibility)
        assertFalse(a.isFinishing)
        assertEquals(4, numbers(a).size)
        // The second back press finishes the screen.
        a.onBack()
        assertTrue(a.isFinishing)
    }

    @Test
    fun sortOrderToggleIsKeptForTheNextStart() {
        val a = loaded()
        (a.binding.sortBtn as View).performClick()
        // One tap reverses the order.
        assertEquals(listOf("12", "3", "2", "1"), numbers(a))
        // The choice is saved asynchronously, so the test waits for the stored flag.
        waitFor { a.appStorage.sortDescending() }
        // A fresh start reads the saved order.
        val b = loaded()
        assertEquals("12", numbers(b).first())
        // The button shows the descending icon.
        assertEquals(R.drawable.ic_sort_descending, shadowOf((b.binding.sortBtn as ImageView).drawable).createdFromResId)
        (b.binding.sortBtn as View).performClick()
        // Toggles back and waits for the stored flag to clear.
        waitFor { !b.appStorage.sortDescending() }
    }

    @Test
    fun tappingAnEpisodePicksAServerAndPlaysIt() {
        val a = loaded()
        clickRow(list(a), 0)
        // The server sheet is tagged with the episode id.
        waitFor { a.supportFragmentManager.findFragmentByTag("a1") is ServersBottomSheet }
        val sheet = a.supportFragmentManager.findFragmentByTag("a1") as ServersBottomSheet
        // The second server row is a1-dub.
        clickRow(sheet.binding.serverList as RecyclerView, 1)
        val started = shadowOf(a).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        @Suppress("DEPRECATION")
        val source = started.getParcelableExtra<PlayerSource>("PLAYER_SOURCE") as PlayerSource.Online
        // The player gets the chosen server in its Online source.
        assertEquals("a1-dub", source.server.id)

        // The third row's episode has no servers, so a message is shown instead of a sheet.
        clickRow(list(a), 2)
        waitFor { texts(a.window.decorView).contains(a.getString(R.string.episodes_no_servers)) }
    }

    @Test
    fun continueRowShowsTheLastWatchedEpisodeAndResumesIt() {
        val id = Episode("a2", "Second Day", "2", false).playbackID("show-a")
        // The show-b screen is started only to reach appStorage for seeding.
        val seed = start("POST_ID" to "show-b")
        seed.appStorage.saveLastWatched(LastWatched(id, "a2-sub", "SUB", "Main", false))
        seed.appStorage.savePosition(30_000, 100_000, id)
        val a = loaded()
        val row = a.binding.continueRow as ContinueRowViews
        assertEquals(View.VISIBLE, row.root.visibility)
        assertTrue((row.text as TextView).text.toString().contains(a.getString(R.string.continue_episode, "2")))
        assertEquals(30, (row.progress as LinearProgressIndicator).progress)
        // Tapping the row resumes the saved episode and server.
        row.root.performClick()
        @Suppress("DEPRECATION")
        val source = shadowOf(a).nextStartedActivity.getParcelableExtra<PlayerSource>("PLAYER_SOURCE") as PlayerSource.Online
        assertEquals("a2", source.episodeID)
        assertEquals("a2-sub", source.server.id)

        // Season 1 finished to its last episode: on season 2, up next is its first episode.
        val last = Episode("a12", "Twelve", "12", false).playbackID("show-a")
        // The saved entry for episode 12 has its final flag set to true.
        seed.appStorage.saveLastWatched(LastWatched(last, "a12-sub", "SUB", "Main", true))
        // The position is at the full 100,000 ms length.
        seed.appStorage.savePosition(100_000, 100_000, last)
        // Opening the next season, show-a-2, offers its first episode as up next.
        val b = loaded("show-a-2")
        val next = b.binding.continueRow as ContinueRowViews
        assertEquals(b.getString(R.string.continue_up_next) + " \u00b7 " + b.getString(R.string.continue_episode, "1"), (next.text as TextView).text.toString())
        next.root.performClick()
        @Suppress("DEPRECATION")
        val started = shadowOf(b).nextStartedActivity.getParcelableExtra<PlayerSource>("PLAYER_SOURCE") as PlayerSource.Online
        // The up-next entry plays episode b1 on b1-sub.
        assertEquals(listOf("b1", "b1-sub"), listOf(started.episodeID, started.server.id))
    }

    @Test
    fun cellProgressRefreshesWhenThePlayerSavesAPosition() {
        val a = loaded()
        val id = Episode("a1", "Arrival", "1", false).playbackID("show-a")
        // Saving 50,000 of 100,000 ms should refresh the first cell without a reload.
        a.appStorage.savePosition(50_000, 100_000, id)
        // The cell's progress shows 50.
        waitFor { (list(a).findViewHolderForAdapterPosition(0) as? EpisodeAdapter.Holder)?.progress?.progress == 50 }
    }

    @Test @Config(qualifiers = "w411dp-h891dp")
    fun batchSelectionKeepsTheLimitAndQueuesOnlyNewDownloads() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val a = loaded()
        assertEquals(View.VISIBLE, (a.binding.moreBtn as View).visibility)
        // The same batch runs twice: round 0 adds downloads, and round 1 finds them already
        // stored.
        repeat(2) { round ->
            (a.binding.moreBtn as View).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The menu is the newest window in the window manager, so Batch select is tapped there
            // through a real touch.
            tap(withText(Shadow.extract<ShadowWindowManagerImpl>(a.windowManager).views.last(), a.getString(R.string.batch_select)))
            (0..3).forEach { clickRow(list(a), it) }
            assertEquals(setOf("a1", "a2", "a3"), a.viewModel.selectedIds)
            // The limit message for 3 is shown.
            waitFor { texts(a.window.decorView).contains(a.getString(R.string.batch_limit, 3)) }
            (a.binding.downloadSelected as View).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            // Picks the only DUB option in the dialog.
            ArrayList<View>().also { dialog.findViewsWithText(it, "DUB", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
            val buttons = listOf(android.R.string.cancel, R.string.batch_download).map { withText(dialog, a.getString(it)) }
            // Both buttons have a size, so the tap below can reach the download button.
            assertTrue(buttons.all { it.width > 0 && it.height > 0 })
            tap(buttons[1])
            // Round 0 expects the added message for 2; round 1 expects the nothing-new message.
            val added = a.resources.getQuantityString(R.plurals.batch_added, 2, 2)
            waitFor { texts(a.window.decorView).contains(if (round == 0) added else a.getString(R.string.batch_nothing_new)) }
        }
        // The stored id is built the same way the app builds it, from the server and the episode's
        // playbackID.
        val id = Server("a1-dub", "DUB", "Main").mediaID(Episode("a1", "Arrival", "1", false).playbackID("show-a"))
        // The stored download keeps its post id.
        assertEquals("show-a", a.appStorage.getDownload(id)!!.postID)
    }

    @Test
    fun seasonRowOpensThePickedSeason() {
        // Tapping the season header opens the seasons dialog.
        val a = loaded()
        (a.binding.seasonHeader as unnamed.SeasonHeaderBinding).root.performClick()
        waitFor { a.supportFragmentManager.findFragmentByTag("seasons") is SeasonsDialog }
        val dialog = (a.supportFragmentManager.findFragmentByTag("seasons") as SeasonsDialog).dialog as AlertDialog
        // Item 1 is the second season, show-a-2.
        dialog.listView.performItemClick(null, 1, 1)
        val started = shadowOf(a).nextStartedActivity
        assertEquals("show-a-2", started.getStringExtra("POST_ID"))
        // Switching seasons starts a new screen and finishes this one.
        assertTrue(a.isFinishing)
    }
}
