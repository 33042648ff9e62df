/*
 * Runs one of fifteen small actions picked by the mode byte, each on the receiver and argument
 * stored at construction. invoke() casts both objects to the types that mode expects, so a wrong
 * pairing fails with ClassCastException. It returns either Unit.INSTANCE or a computed value: a
 * pair list, a name map, a DataStore file or SharedPreferences. run() calls invoke() and drops
 * that value, so the same object can be posted as a Runnable or passed as a Function0.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.util.Log;

import com.landafen.models.PlayerSource;
import com.landafen.models.Quality;
import com.landafen.models.Video;
import com.landafen.ui.screens.DownloadsActivity;
import com.landafen.ui.screens.MainActivity;
import com.landafen.ui.screens.PlayerActivity;
import com.landafen.ui.screens.SeriesDownloadsActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import androidx.datastore.DataStoreFile;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.offline.DownloadCursor;
import androidx.media3.exoplayer.offline.DownloadIndex;
import androidx.media3.exoplayer.offline.DownloadRequest;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import com.google.gson.JsonParseException;

public final class MultiTaskCallable implements Function0, Runnable {

    /**
     * Selects the branch in invoke(): values 0 to 13 have their own case, and any other value
     * takes the default SharedPreferences lookup.
     */
    public final byte mode;

    public final Object receiver;

    public final Object argument;

    public MultiTaskCallable(Object obj, Object obj2, byte b) {
        this.mode = b;
        this.receiver = obj;
        this.argument = obj2;
    }

    /** Runs invoke() for callers that hold it as a Runnable. */
    @Override
    public final void run() {
        invoke();
    }

    @Override
    public final Object invoke() {
        byte b = this.mode;
        Unit unit = Unit.INSTANCE;
        Object obj = this.argument;
        Object obj2 = this.receiver;
        switch (b) {
            case 0:
                CastManager castManager = (CastManager) obj2;
                BaseCastPlayer player = (BaseCastPlayer) obj;
                // The cast manager switches away only from a player that is still current; if
                // another player is current, nothing changes.
                if (castManager.currentPlayer() == player) {
                    castManager.switchPlayer(null, true);
                }
                return unit;
            case 1:
                Object target = obj2;
                Object content = obj;
                // The result is a one-element list holding Pair(receiver, argument).
                return CollectionsKt.listOf(new Pair(target, content));
            case 2:
                DownloadQueue downloads = (DownloadQueue) obj2;
                Handler handler = (Handler) obj;
                ArrayList items = new ArrayList();
                try {
                    DownloadIndex downloadIndex = downloads.getManager().getDownloadIndex();
                    // An empty states array asks the download index for downloads in every state.
                    int[] states = new int[0];
                    DownloadCursor downloadsCursor = downloadIndex.getDownloads(states);
                    DownloadCursor rows = downloadsCursor;
                    try {
                        // The cursor starts before the first row, so the first step moves to
                        // position 0; the loop ends when moving past the last row returns false.
                        while (rows.moveToPosition(rows.getPosition() + 1)) {
                            items.add(rows.getDownload());
                        }
                    } catch (Throwable th) {
                        // On failure the cursor is closed, a close error added as suppressed, before
                        // rethrowing; the outer catch then logs it.
                        try {
                            downloadsCursor.close();
                        } catch (Throwable closeError) {
                            th.addSuppressed(closeError);
                        }
                        throw th;
                    }
                    downloadsCursor.close();
                } catch (Exception e) {
                    // A failed query is only logged. Downloads already read stay in items, and the
                    // available-bytes refresh and the post below still run.
                    Log.w("DownloadTracker", "Failed to query downloads", e);
                }
                downloads.refreshAvailableBytes();
                // The collected list is handed over through the handler, so the DispatchTask runs
                // on that handler's thread.
                handler.post(new DispatchTask(items, downloads, (byte) 23));
                return unit;
            case 3:
                ((DownloadQueue) obj2).startOrReplaceDownload((DownloadRequest) obj);
                return unit;
            case 4:
                Iterable downloadItems = (List) obj2;
                DownloadsActivity downloadsActivity = (DownloadsActivity) obj;
                // Each item's URL is deleted from the repository and removed from downloadStates;
                // the view model is fetched again on every pass.
                for (DownloadItem next : (Iterable<DownloadItem>) downloadItems) {
                    DownloadsViewModel downloadsModel = downloadsActivity.getViewModel();
                    String urlBase = next.getUrl();
                    downloadsModel.downloadRepository.delete(urlBase);
                    downloadsModel.downloadStates.remove(urlBase);
                }
                return unit;
            case 5:
                SerializedTypeDescriptor descriptor = (SerializedTypeDescriptor) obj2;
                JsonConfig json = (JsonConfig) obj;
                // Maps each alternative JSON name to the index of the element that declares it,
                // rejecting any name claimed twice.
                Map map = new LinkedHashMap();
                JsonNamingStrategies.strategyFor(json, descriptor);
                int elementCount = descriptor.elementCount();
                // Elements are scanned from index 0 up to elementCount - 1; a count of 0 leaves
                // the map empty.
                for (int i2 = 0; i2 < elementCount; i2++) {
                    ArrayList arrayList = new ArrayList();
                    for (Object annotation : descriptor.elementAnnotations(i2)) {
                        if (annotation instanceof JsonAlternativeNames) {
                            arrayList.add(annotation);
                        }
                    }
                    // Elements with zero or several JsonAlternativeNames annotations add no names.
                    if (arrayList.size() != 1) {
                        arrayList = null;
                    }
                    Object obj3 = arrayList != null ? arrayList.get(0) : null;
                    JsonAlternativeNames jsonNames = (JsonAlternativeNames) obj3;
                    if (jsonNames != null) {
                        String[] names = jsonNames.names();
                        if (names != null) {
                            for (String str : names) {
                                // The message says "enum value" when descriptor.kind() equals DescriptorKind.ENUM,
                                // else "property".
                                String str2 = AndroidUtils.equalsNullSafe(descriptor.kind(), DescriptorKind.ENUM) ? "enum value" : "property";
                                // Example: element 0 with names {"a", "b"} and element 2 with
                                // {"b"} first puts a→0 and b→0. It then finds "b" again at element
                                // 2 and throws, naming both elements. A name repeated within one
                                // element's own list throws the same way.
                                if (map.containsKey(str)) {
                                    String elementName = descriptor.elementName(i2);
                                    Object existingIndex = MapsKt.getValue(map, str);
                                    StringBuilder message = new StringBuilder("The suggested name '");
                                    message.append(str);
                                    message.append("' for ");
                                    message.append(str2);
                                    message.append(" ");
                                    message.append(elementName);
                                    message.append(" is already one of the names for ");
                                    message.append(str2);
                                    message.append(" ");
                                    message.append(descriptor.elementName(((Number) existingIndex).intValue()));
                                    message.append(" in ");
                                    message.append(descriptor);
                                    throw new JsonParseException(message.toString());
                                }
                                // Because a clash throws before this put, an existing entry is
                                // never overwritten.
                                map.put(str, Integer.valueOf(i2));
                            }
                        }
                    }
                }
                // With no names found, MapsKt.emptyMap() is returned instead of the empty map.
                return map.isEmpty() ? MapsKt.emptyMap() : map;
            case 6:
                MainActivity mainActivity = (MainActivity) obj2;
                Video video = (Video) obj;
                // The update is a DatabaseTask around a mode-0 VideoAction for this video, sent
                // through pointAndUpdate. The video list refresh is requested as soon as that call
                // returns.
                AppStorage local = mainActivity.getDatabase();
                VideoAction videoAction = new VideoAction(video, (byte) 0);
                local.pointAndUpdate(new DatabaseTask(local, videoAction, (byte) 0));
                mainActivity.refreshVideoList();
                return unit;
            case 7:
                PlayerActivity activity = (PlayerActivity) obj2;
                PlayerSource source = (PlayerSource) obj;
                activity.getPlayerViewModel().load(source);
                return unit;
            case 8:
                PlayerActivity activity2 = (PlayerActivity) obj2;
                MultiTaskCallable onOpen = (MultiTaskCallable) obj;
                AdManager adManager = AdManager.INSTANCE;
                // Shows a rewarded ad under the placement "player_open", with an
                // AdCompletionHandler holding onOpen (itself a MultiTaskCallable) and the
                // activity.
                AdManager.showRewarded(activity2, "player_open", new AdCompletionHandler(onOpen, activity2));
                return unit;
            case 9:
                PlayerActivity activity3 = (PlayerActivity) obj2;
                String channelId = (String) obj;
                activity3.getAppContainer().delete(channelId);
                return unit;
            case 10:
                PlayerActivity activity4 = (PlayerActivity) obj2;
                Quality quality = (Quality) obj;
                // The chosen quality is stored first, so it is kept even when there is no player
                // or pending track group; dismissSettings runs in every case.
                activity4.selectedQuality = quality;
                ExoPlayer player2 = activity4.player;
                if (player2 != null) {
                    Tracks.Group trackGroupHolder = activity4.pendingRequest;
                    if (trackGroupHolder != null) {
                        List list;
                        // Example: actionQueue holds AUTO, a quality of index 0 and one of index
                        // 1. Choosing AUTO gives the override [0, 1], leaving the choice among
                        // them to the track selector. Choosing the index-1 quality gives [1].
                        if (quality.equals(Quality.Companion.getAUTO())) {
                            ArrayList others = new ArrayList();
                            for (Object obj4 : activity4.actionQueue) {
                                if (!AndroidUtils.equalsNullSafe((Quality) obj4, Quality.Companion.getAUTO())) {
                                    others.add(obj4);
                                }
                            }
                            ArrayList arrayList2 = new ArrayList(CollectionLimits.A(others, 10));
                            for (Object other : others) {
                                arrayList2.add(Integer.valueOf(((Quality) other).getIndex()));
                            }
                            list = arrayList2;
                        } else {
                            list = CollectionsKt.listOf(quality.getIndex());
                        }
                        TrackSelectionParameters parameters = player2.getTrackSelectionParameters();
                        TrackSelectionParameters.Builder builder = parameters.buildUpon();
                        // setOverrideForType replaces any override already set for that track
                        // group's type. The new parameters take effect once passed back to the
                        // player.
                        builder.setOverrideForType(new TrackSelectionOverride(trackGroupHolder.getMediaTrackGroup(), list));
                        player2.setTrackSelectionParameters(builder.build());
                    }
                }
                activity4.dismissSettings();
                return unit;
            case 11:
                // The file name is the given name plus ".preferences_pb"; "settings" gives
                // "settings.preferences_pb".
                return DataStoreFile.dataStoreFile((Context) obj2, ((String) obj).concat(".preferences_pb"));
            case 12:
                SeriesDownloadsActivity seriesActivity = (SeriesDownloadsActivity) obj2;
                DownloadItem downloadItem = (DownloadItem) obj;
                // Deletes the single item's URL from the repository and from downloadStates, the
                // same steps cases 4 and 13 run for each item.
                DownloadsViewModel downloadsModel2 = (DownloadsViewModel) seriesActivity.viewModel.getValue();
                String urlBase2 = downloadItem.getUrl();
                downloadsModel2.downloadRepository.delete(urlBase2);
                downloadsModel2.downloadStates.remove(urlBase2);
                return unit;
            case 13:
                DownloadGroup downloadGroup = (DownloadGroup) obj2;
                SeriesDownloadsActivity seriesDownloadsActivity = (SeriesDownloadsActivity) obj;
                // The group's items are removed one by one, reading the view model's value again
                // on each pass.
                for (DownloadItem groupItem : (List<DownloadItem>) downloadGroup.items) {
                    DownloadsViewModel downloadsModel3 = (DownloadsViewModel) seriesDownloadsActivity.viewModel.getValue();
                    String urlBase3 = groupItem.getUrl();
                    downloadsModel3.downloadRepository.delete(urlBase3);
                    downloadsModel3.downloadStates.remove(urlBase3);
                }
                return unit;
            default:
                Context context = (Context) obj2;
                // Mode 0 is Context.MODE_PRIVATE, so the preferences file is readable only by this
                // app.
                return context.getSharedPreferences((String) obj, 0);
        }
    }
}
