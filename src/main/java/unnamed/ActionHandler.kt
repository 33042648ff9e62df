/*
 * Bundles several unrelated callbacks into one function object: the kind byte picks a branch in
 * invoke, and the three stored values plus the single argument supply that branch's inputs, each
 * cast to the type the branch expects. The branches save a series as JSON, set up a notification
 * rationale dialog, apply a language choice, refresh two download screens, record a cache key in
 * grouped preference sets with a size cap, start a download from the player, and drain a closed
 * channel after an error. A kind paired with values of other types fails at the casts.
 */
package unnamed

import android.widget.TextView

import androidx.core.view.isVisible

import com.landafen.R
import com.landafen.models.MyDownload
import com.landafen.models.SavedSeries
import com.landafen.ui.screens.DownloadsActivity
import com.landafen.ui.screens.PlayerActivity
import com.landafen.ui.screens.SeriesDownloadsActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel

/**
 * Both constructors only store values and all work happens in invoke, so one instance can be
 * called again and again with different arguments.
 */
class ActionHandler : (Any?) -> Any? {
    /**
     * Selects the branch in invoke: 0 to 6 each have their own branch, and every other value
     * reaches the channel-draining branch.
     */
    val kind: Byte
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(keys: PreferenceKeys, cacheKey: String, groupName: String, groupKey: PreferenceKey) {
        // This form always yields the cache-recording behaviour (kind 4), and the keys argument is
        // not stored.
        kind = 4
        first = cacheKey
        second = groupName
        third = groupKey
    }

    constructor(first: Any?, second: Any?, third: Any?, kind: Byte) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(arg: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                // Stores the series as JSON under a key built from its id, for example
                // MY_SERIES_42 for id 42, and the argument is the preference writer.
                val seriesId = first as String
                val dataSource = second as AppStorage
                val series = third as SavedSeries
                val prefs = arg as PreferenceReader
                prefs.set(PreferenceKey("MY_SERIES_" + seriesId), dataSource.serializer.toJson(series))
                return Unit
            }
            1 -> {
                val flag = first as MutableFlag
                val activity = second as BaseActivity
                val task = third as () -> Any?
                val dialog = arg as DialogBuilder
                // Only configures the builder; the flag, activity and task go to the close
                // callback so the pending task can respond however the dialog ends.
                dialog.setIcon(R.drawable.ic_bell)
                dialog.setTitle(R.string.notifications_rationale_title)
                dialog.setMessage(R.string.notifications_rationale_message)
                dialog.setNegativeButton(R.string.action_not_now, SimpleAction(4))
                dialog.setPositiveButton(R.string.action_allow, FlagSetterTask(flag, 0))
                dialog.setOnClose(PendingAction(flag, activity, task, 0))
                return Unit
            }
            2 -> {
                val languageRef = first as Ref.ObjectRef<Any?>
                val languagesRef = second as Ref.ObjectRef<Any?>
                val updateRef = third as Ref.ObjectRef<Any?>
                // A null argument or an index outside the list gives a null language, so the
                // stored language becomes null instead of failing.
                val language = (arg as Int?)?.let { (languagesRef.element as List<*>).getOrNull(it) } as Language?
                languageRef.element = language?.lang
                val update = updateRef.element
                // The update callback must be set before a choice arrives; otherwise the
                // uninitialized name is reported and a NullPointerException is thrown.
                if (update == null) {
                    AndroidUtils.throwUninitialized("update")
                    throw NullPointerException()
                }
                (update as () -> Any?)()
                return Unit
            }
            3 -> {
                val activity = first as DownloadsActivity
                val selection = second as BannerController
                val menuState = third as NotificationsController
                val downloads = arg as List<*>
                // Every visibility and enabled state below depends on whether the list is empty:
                // an empty list shows the empty view and disables selection and the menu.
                activity.adapter.differ.submitList(downloads, null)
                val listView = activity.binding.listView
                listView.isVisible = !downloads.isEmpty()
                activity.binding.noDownloads.root.isVisible = downloads.isEmpty()
                activity.binding.moreBtn.isVisible = !downloads.isEmpty()
                selection.setEnabled(!downloads.isEmpty())
                menuState.enabled = !downloads.isEmpty()
                menuState.refresh()
                return Unit
            }
            4 -> {
                val cacheKey = first as String
                val groupName = second as String
                val groupKey = third as PreferenceKey
                val prefs = arg as PreferenceReader
                // The count key tracks how many entries are stored, and the last key holds the
                // most recently stored cache key.
                val zero: Long = 0L
                val countKey = PreferenceKeys.countKey
                val lastKey = PreferenceKeys.lastKey
                var oldestGroup = ""
                // Repeating the last stored key skips counting, so storing the same key twice in a
                // row does not raise the count.
                if ((prefs.valueOr(lastKey, "") as String) == cacheKey) {
                    // The entry was the last one stored: move it to the new group if it changed
                    val currentKey = PreferenceKeys.findGroupKey(prefs, cacheKey)
                    if (currentKey != null && currentKey.name != groupName) {
                        val previousKey = PreferenceKeys.findGroupKey(prefs, cacheKey)
                        if (previousKey != null) {
                            val set = HashSet<Any?>(prefs.valueOr(previousKey, HashSet<Any?>()) as Collection<*>)
                            set.remove(cacheKey)
                            if (set.isEmpty()) {
                                prefs.remove(previousKey)
                            } else {
                                prefs.set(previousKey, set)
                            }
                        }
                        val set = HashSet<Any?>(prefs.valueOr(groupKey, HashSet<Any?>()) as Collection<*>)
                        set.add(cacheKey)
                        prefs.set(groupKey, set)
                    }
                } else {
                    var count = prefs.valueOr(countKey, zero) as Long
                    // Eviction runs only when adding would reach exactly 30: with a stored count
                    // of 29, one entry is removed, the count drops to 28, and 29 is written back
                    // after the new key is added.
                    if (count + 1L == 30L) {
                        // Cache is full: drop the smallest entry of all stored groups
                        val countBefore = prefs.valueOr(countKey, zero) as Long
                        var oldestSet: Set<*> = HashSet<Any?>()
                        var oldestEntry: String? = null
                        for (entry in prefs.asMap().entries) {
                            if (entry.value is Set<*>) {
                                val value = entry.value as Set<*>
                                for (element in value) {
                                    val item = element as String
                                    // Keeps the entry that sorts first by string comparison across
                                    // all set-valued preferences, along with its group name and
                                    // set.
                                    if (oldestEntry != null && oldestEntry.compareTo(item) <= 0) {
                                        continue
                                    }
                                    oldestGroup = (entry.key as PreferenceKey).name
                                    oldestEntry = item
                                    oldestSet = value
                                }
                            }
                        }
                        val remaining = HashSet<Any?>(oldestSet)
                        remaining.remove(oldestEntry)
                        // The group set is written back even when it becomes empty, unlike the
                        // move path above, which removes an emptied set.
                        prefs.set(PreferenceKey(oldestGroup), remaining)
                        count = countBefore - 1L
                        prefs.set(countKey, count)
                    }
                    // The key joins its group set; because sets ignore duplicates, a key already
                    // in the group leaves the set unchanged while the count still rises.
                    val set = HashSet<Any?>(prefs.valueOr(groupKey, HashSet<Any?>()) as Collection<*>)
                    set.add(cacheKey)
                    prefs.set(groupKey, set)
                    prefs.set(countKey, count + 1L)
                    prefs.set(lastKey, cacheKey)
                }
                // Unlike the other branches, this one returns null.
                return null
            }
            5 -> {
                val activity = first as PlayerActivity
                val download = second as MyDownload
                val source = third as SubtitleTracks
                val quality = arg as Int?
                SnackbarHelper.show(activity, R.string.download_started, MessageType.SUCCESS, 4)
                val appContainer = activity.getAppContainer()
                val updated = download.copy(quality = quality)
                val subtitles = source.subtitles
                val dataSource = appContainer.database
                val mediaId = updated.mediaID
                // Subtitles from the source are attached before saving, and posters are warmed
                // only for downloads that carry a series id.
                val withSubtitles = with(appContainer) { updated.attachSubtitles(subtitles) }
                dataSource.saveDownload(mediaId, withSubtitles)
                val seriesId = updated.seriesID
                if (seriesId != null) {
                    appContainer.seriesManager.warmPosters(listOf(seriesId))
                }
                activity.setLoading(false)
                PlayerViewProvider(activity, 24).invoke()
                return Unit
            }
            6 -> {
                val activity = first as SeriesDownloadsActivity
                val selection = second as BannerController
                val menuState = third as NotificationsController
                val groups = arg as List<*>
                // When no group matches the activity's series id, the screen is finished instead
                // of bound.
                val group = groups.firstOrNull { (it as DownloadGroup).id == activity.seriesId } as DownloadGroup?
                if (group == null) {
                    activity.finish()
                } else {
                    val downloads = group.items
                    activity.downloadsState = group
                    // The title falls back to the uncategorized label; the summary passes the item
                    // count twice, once to choose the plural form and once as a format argument,
                    // followed by the formatted total size.
                    val titleView = activity.binding.titleView as TextView
                    var title = group.title
                    if (title == null) {
                        title = activity.getString(R.string.downloads_uncategorized)
                    }
                    titleView.setText(title)
                    (activity.binding.summaryView as TextView).setText(
                        activity.resources.getQuantityString(
                            R.plurals.downloads_total,
                            downloads.size,
                            downloads.size,
                            android.text.format.Formatter.formatFileSize(activity, group.totalSize)
                        )
                    )
                    activity.bindGroup(group, false)
                    selection.setEnabled(!downloads.isEmpty())
                    menuState.enabled = !downloads.isEmpty()
                    menuState.refresh()
                }
                return Unit
            }
            else -> {
                // The listener sees the error first, then the channel is closed with it, so later
                // sends fail.
                val listener = first as (Throwable) -> Any?
                val queue = second as Channel<Any?>
                val handler = third as (Any?, Throwable) -> Any?
                val error = arg as Throwable
                listener(error)
                queue.close(error)
                // Hand every element still queued to the handler
                while (true) {
                    // A closed channel still gives up its buffered elements, and the loop hands
                    // each one to the handler with the error, stopping at the first null result,
                    // which also covers an empty channel.
                    var element = queue.tryReceive().getOrNull()
                    if (element == null) {
                        return Unit
                    }
                    handler(element, error)
                }
            }
        }
    }
}
