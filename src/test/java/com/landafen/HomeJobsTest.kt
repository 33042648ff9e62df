/*
 * Runs MainActivity under Robolectric against a stub backend, with the saved-video list written
 * straight into the app's preference store beforehand. Each test puts the storage into the state
 * it needs, then builds the activity with a launcher intent and idles the main looper so that
 * posted work has run. Assertions then read the list's views, the intents and services the
 * activity started, and the dialogs it showed. start() must run first, because the preference
 * store and the download-service flag carry over between tests in the same JVM.
 */
package com.landafen

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.StubBackend
import com.landafen.download.MyDownloadService
import com.landafen.models.PlayerSource
import com.landafen.models.Video
import com.landafen.models.Videos
import com.landafen.ui.screens.DownloadsActivity
import com.landafen.ui.screens.MainActivity
import com.landafen.ui.screens.PlayerActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AndroidUtils
import unnamed.AppStorage
import unnamed.PreferenceKeys
import unnamed.PreferenceReader

/** Home jobs from the launcher intent, saved videos seeded as the app stores them (MY_VIDEOS). */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * Replaced in every start() and stopped in stop(), so no test reuses another test's server.
     */
    private lateinit var backend: StubBackend
    /**
     * saved() reads these back and assertEquals compares the results with them, so a round trip
     * through the serializer must give equal Video values.
     */
    private val a = Video("1", "First", "http://127.0.0.1/a.m3u8")
    private val b = Video("2", "Second", "http://127.0.0.1/b.mp4")

    @Before fun start() {
        backend = StubBackend.start(0)
        // Set before any activity is built, so code that reads this property at launch sees this
        // test's backend.
        System.setProperty("landafen.api.url", backend.baseUrl())
        // The DataStore and the service flag outlive a test in this JVM: start each one clean.
        MyDownloadService.isRunning = false
        // The cast gives access to remove(); both keys are cleared, so each test starts with no
        // saved videos and no stored denial.
        storage().pointAndUpdate { (it as PreferenceReader).remove(PreferenceKeys.MY_VIDEOS); it.remove(PreferenceKeys.NOTIFICATIONS_DENIED) }
    }

    @After fun stop() = backend.stop()

    /**
     * Looks the storage up again on every call instead of holding a reference across tests.
     */
    private fun storage(): AppStorage = AndroidUtils.getAppComponent(RuntimeEnvironment.getApplication()).storage.value

    /**
     * Writes the whole list as one Videos JSON value under MY_VIDEOS, replacing any earlier list;
     * the trailing Unit makes the lambda return Unit.
     */
    private fun save(vararg videos: Video) = storage().pointAndUpdate {
        (it as PreferenceReader)[PreferenceKeys.MY_VIDEOS] = storage().serializer.toJson(Videos(videos.toList())); Unit
    }

    /**
     * Decodes with the same serializer, so tests compare Video objects and not JSON text.
     */
    private fun saved(): List<Video>? =
        storage().serializer.fromJson(storage().getPrefs()[PreferenceKeys.MY_VIDEOS] as String?, Videos::class.java)?.list

    private fun launch(): MainActivity {
        // setup() drives the activity through create, start and resume.
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        idle()
        return activity
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun list(activity: MainActivity) = activity.binding.embedsList as RecyclerView

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so the !!
     * makes the test fail at that point.
     */
    private fun row(activity: MainActivity, i: Int) = list(activity).findViewHolderForAdapterPosition(i)!!.itemView

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id)!!.text.toString()

    /**
     * Saving before launch() matters here: the list is expected to be filled on the first pass,
     * and the download service is expected to be started with the media3 INIT action.
     */
    @Test fun startListsSavedVideosAndStartsDownloadService() {
        save(a, b)
        val activity = launch()
        assertEquals(View.GONE, activity.binding.noEmbeds.visibility)
        assertEquals(2, list(activity).adapter!!.itemCount)
        assertEquals("First", text(row(activity, 0), R.id.title))
        assertEquals(a.url, text(row(activity, 0), R.id.url))
        val service = shadowOf(activity).nextStartedService
        assertEquals(MyDownloadService::class.java.name, service.component!!.className)
        assertEquals("androidx.media3.exoplayer.downloadService.action.INIT", service.action)
    }

    /**
     * Covers the reverse order: launch with nothing saved, then save and call refreshVideoList(),
     * which must swap the empty view for the list.
     */
    @Test fun emptyStateAndSwitchBackWhenAVideoIsAdded() {
        val activity = launch()
        assertEquals(View.VISIBLE, activity.binding.noEmbeds.visibility)
        assertEquals(View.GONE, list(activity).visibility)
        save(b)
        activity.refreshVideoList()
        idle()
        assertEquals(View.GONE, activity.binding.noEmbeds.visibility)
        assertEquals("Second", text(row(activity, 0), R.id.title))
    }

    /**
     * Tapping a row must start PlayerActivity, with the tapped video wrapped as PlayerSource.Link
     * under the PLAYER_SOURCE extra.
     */
    @Test fun tapPlaysTheVideoAsLink() {
        save(a)
        val activity = launch()
        row(activity, 0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        assertEquals(PlayerSource.Link(a), intent.getParcelableExtra<PlayerSource>("PLAYER_SOURCE"))
    }

    /**
     * The confirmation must name the video, the negative button must leave storage as it was, and
     * the positive button must remove only the chosen row.
     */
    @Test fun deleteAsksThenRemovesOrKeeps() {
        save(a, b)
        val activity = launch()
        row(activity, 0).findViewById<View>(R.id.delete_btn)!!.performClick()
        var dialog = ShadowDialog.getLatestDialog()
        assertTrue(text(dialog.window!!.decorView, R.id.dialogMessage).contains("First"))
        dialog.findViewById<View>(R.id.dialogNegativeButton)!!.performClick()
        idle()
        assertEquals(listOf(a, b), saved())
        // Row 1 is "Second", so confirming this deletion leaves [a] both in storage and in the
        // adapter.
        row(activity, 1).findViewById<View>(R.id.delete_btn)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogPositiveButton)!!.performClick()
        idle()
        assertEquals(listOf(a), saved())
        assertEquals(1, list(activity).adapter!!.itemCount)
        assertEquals("First", text(row(activity, 0), R.id.title))
    }

    @Test fun toolbarIconOpensDownloads() {
        val activity = launch()
        activity.binding.iconButton.performClick()
        assertEquals(DownloadsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * The calls counter follows each branch: a first request prompts without calling back (0), and
     * a denial calls back once (1) and stores NOTIFICATIONS_DENIED.
     */
    @Test fun notificationPermissionPromptsOnlyWhenNeeded() {
        val activity = launch()
        var calls = 0
        activity.requestNotificationPermission { calls++ }
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0])
        assertEquals(0, calls)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(1, calls)
        assertEquals(true, storage().getPrefs()[PreferenceKeys.NOTIFICATIONS_DENIED])
        // Denied without rationale: no prompt, the settings screen instead.
        activity.requestNotificationPermission { calls++ }
        assertEquals(2, calls)
        // assertSame shows that no new permission request was made after the denial.
        assertSame(request, shadowOf(activity).lastRequestedPermission)
        shadowOf(activity.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        // Notifications are turned off first, and the activity must then open the app's
        // notification settings page.
        activity.openNotificationSettings()
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(activity).nextStartedActivity.action)
        // Granted: the callback runs at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity.requestNotificationPermission { calls++ }
        assertEquals(3, calls)
        // The request object is still the one from the first prompt, so granting calls back at
        // once (3) without prompting.
        assertSame(request, shadowOf(activity).lastRequestedPermission)
    }

    /**
     * When a rationale should be shown, a dialog comes first. Nothing is requested until its
     * positive button is pressed, and a grant calls back once without storing a denial.
     */
    @Test fun notificationRationaleDialogAllowsThenPrompts() {
        val activity = launch()
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        var calls = 0
        activity.requestNotificationPermission { calls++ }
        assertNull(shadowOf(activity).lastRequestedPermission)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogPositiveButton)!!.performClick()
        idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0])
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(1, calls)
        // Written as == true so that a missing key and a stored false both pass.
        assertFalse(storage().getPrefs()[PreferenceKeys.NOTIFICATIONS_DENIED] == true)
    }
}
