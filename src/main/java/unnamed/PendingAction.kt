/*
 * Runs one of six deferred UI actions, chosen by kind, reading its inputs from three untyped
 * arguments. Each branch casts arg0 to arg2 to the types it expects, so a kind paired with the
 * wrong arguments fails with ClassCastException when invoked. The branches gate a callback on the
 * notification permission, handle a declined reward prompt, set a renderer's transport URI, queue
 * episode downloads, start download playback and open the episodes screen. Every branch returns
 * Unit.
 */
package unnamed

import android.content.Intent
import com.landafen.R
import com.landafen.models.MyDownload
import com.landafen.ui.screens.EpisodesActivity
import com.landafen.ui.screens.PlayerActivity
import com.landafen.ui.screens.SeriesDownloadsActivity

class PendingAction(
    @JvmField val arg0: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val kind: Byte
) : () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0.toByte() -> {
                val flag = arg0 as MutableFlag
                val activity = arg1 as BaseActivity
                val callback = arg2 as () -> Any?
                if (flag.value) {
                    activity.pendingCallback = callback
                    activity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
                } else {
                    callback()
                }
            }
            1.toByte() -> {
                val flag = arg0 as MutableFlag
                val placement = arg1 as String
                val callback = arg2 as () -> Any?
                if (!flag.value) {
                    AdManager.logRewardPrompt(placement, "declined")
                    callback()
                }
            }
            2.toByte() -> {
                val session = this.arg0 as DlnaRendererSession
                val item = this.arg1 as Triple<*, *, *>
                val metadata = this.arg2 as String
                val config = session.config
                val url = (item.second as CastStream).url
                // InstanceID is fixed at "0"; the stream URL comes from the triple's second
                // element, and the metadata string is passed unchanged.
                val params = arrayOf(
                    Pair("InstanceID", "0"),
                    Pair("CurrentURI", url),
                    Pair("CurrentURIMetaData", metadata))
                config.sendAvTransportAction("SetAVTransportURI", listOf(*params), true)
            }
            3.toByte() -> {
                val activity = this.arg0 as EpisodesActivity
                @Suppress("UNCHECKED_CAST")
                val selected = this.arg1 as List<EpisodeSelection>
                val quality = this.arg2 as Int?

                val repo = AndroidUtils.getAppComponent(activity).downloadRepository()

                val prepared = selected.map { selection ->
                    val episode = selection.episode
                    val server = selection.server
                    val pbId = episode.playbackID(activity.postID)
                    val mId = server.mediaID(pbId)
                    // The title joins the episode name with the uppercased server language, e.g.
                    // "Episode 3" and "en" give "Episode 3 EN".
                    MyDownload(
                        mId,
                        pbId,
                        "${episode.name} ${server.lang.uppercase()}",
                        activity.postTitle,
                        null,
                        null,
                        postID = activity.postID,
                        serverID = server.id,
                        quality = quality
                    )
                }

                // Each download is stored with the "waiting" status before the queue is drained.
                for (dl in prepared) {
                    val database = repo.database
                    val mediaID = dl.mediaID
                    val waiting = dl.copy(plan = "waiting")
                    database.saveDownload(mediaID, waiting)
                }

                // Posters are warmed and the queue drained only after every download has been
                // saved; series IDs are deduplicated and nulls dropped first.
                repo.seriesManager.warmPosters(prepared.mapNotNull { it.seriesID }.distinct())

                repo.drainQueue()

                // The selection size serves as both the plural count and the format argument.
                val quantityString = activity.resources.getQuantityString(R.plurals.batch_added, selected.size, selected.size)
                SnackbarHelper.show(activity, quantityString, MessageType.SUCCESS, 4)
                activity.clearSelection()
                activity.applyEpisodeFilter()
            }
            4.toByte() -> {
                val activity = arg0 as PlayerActivity
                val download = arg1 as MyDownload
                val info = arg2 as MediaSourceInfo
                activity.startDownloadPlayback(download, info, false)
            }
            else -> {
                val activity = arg0 as SeriesDownloadsActivity
                val postId = arg1 as String
                val group = arg2 as DownloadGroup
                // The title falls back from the group title to the first item subtitle that is
                // non-null and not blank, then to an empty string.
                val title = group.title ?: group.items.firstNotNullOfOrNull { it.details?.subTitle?.ifBlank { null } } ?: ""
                val intent = Intent(activity, EpisodesActivity::class.java)
                    .putExtra("POST_ID", postId)
                    .putExtra("POST_TITLE", title)
                activity.startActivity(intent)
            }
        }
        return Unit
    }
}
