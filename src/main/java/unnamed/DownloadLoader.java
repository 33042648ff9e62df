/*
 * Performs one of four preference operations for a single key, chosen by kind: load a download,
 * load a saved series, delete a download, or load a last-watched entry. Each call receives a
 * PreferenceReader and returns the parsed object, null when nothing usable is stored, or Unit
 * after deletion. The storage's downloadsCache is shared state: loading fills it with pairs of raw
 * JSON and the parsed download, and deletion evicts the key.
 */
package unnamed;

import com.landafen.models.LastWatched;
import com.landafen.models.MyDownload;
import com.landafen.models.MyDownloads;
import com.landafen.models.SavedSeries;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class DownloadLoader implements Function1 {
    public final byte kind;
    public final String key;
    public final AppStorage storage;

    /**
     * This constructor always selects kind 0, loading a download.
     */
    public DownloadLoader(String str, AppStorage appStorage) {
        this.kind = (byte) 0;
        this.key = str;
        this.storage = appStorage;
    }

    /**
     * Kind 0, 1 and 2 pick specific operations; any other value falls to the last-watched lookup.
     */
    public DownloadLoader(AppStorage appStorage, String str, byte b) {
        this.kind = b;
        this.storage = appStorage;
        this.key = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                PreferenceReader preferenceReader = (PreferenceReader) obj;
                String str = (String) preferenceReader.get(PreferenceKeys.myDownloadKey(this.key));
                // A missing preference returns null before the cache is consulted.
                if (str == null) {
                    return null;
                }
                // Reuse the cached download while its stored JSON is unchanged.
                Pair downloadWithTotalSize = (Pair) this.storage.downloadsCache.get(this.key);
                if (downloadWithTotalSize != null) {
                    // A cached pair whose raw JSON differs from what is stored now is discarded,
                    // and a matching pair with a null download also falls through to parsing
                    // again.
                    if (!AndroidUtils.equalsNullSafe(downloadWithTotalSize.getFirst(), str)) {
                        downloadWithTotalSize = null;
                    }
                    if (downloadWithTotalSize != null) {
                        MyDownload myDownload = (MyDownload) downloadWithTotalSize.getSecond();
                        if (myDownload != null) {
                            return myDownload;
                        }
                    }
                }
                // Blank JSON yields null without parsing or caching.
                MyDownload myDownload2 = (MyDownload) (StringsKt.isBlank(str) ? null : this.storage.serializer.fromJson(str, MyDownload.class));
                if (myDownload2 == null) {
                    return null;
                }
                // The parsed download is repaired with this key, and a null result is returned
                // without caching.
                MyDownload movie = myDownload2.repaired(this.key);
                if (movie == null) {
                    return null;
                }
                // The raw string is cached alongside the download so the next call can tell
                // whether the stored JSON changed.
                this.storage.downloadsCache.put(this.key, new Pair(str, movie));
                return movie;
            case 1:
                PreferenceReader preferenceReader2 = (PreferenceReader) obj;
                String str2 = (String) preferenceReader2.get(new PreferenceKey("MY_SERIES_".concat(this.key)));
                if (str2 == null || StringsKt.isBlank(str2)) {
                    return null;
                }
                return (SavedSeries) this.storage.serializer.fromJson(str2, SavedSeries.class);
            case 2:
                PreferenceReader preferenceReader3 = (PreferenceReader) obj;
                // Evicted first, so no cached download outlives the deleted preference.
                this.storage.downloadsCache.remove(this.key);
                String str3 = (String) preferenceReader3.get(PreferenceKeys.MY_DOWNLOADS);
                // A missing or blank index is treated as an empty list.
                MyDownloads myDownloads = (MyDownloads) (str3 == null || StringsKt.isBlank(str3) ? null : this.storage.serializer.fromJson(str3, MyDownloads.class));
                List list = myDownloads != null ? myDownloads.getIds() : null;
                if (list == null) {
                    list = CollectionsKt.emptyList();
                }
                // Removes the first occurrence of the key and writes the index back even when the
                // key was absent. Example: ids [a, b, a] with key a are stored as [b, a].
                preferenceReader3.set(PreferenceKeys.MY_DOWNLOADS, this.storage.serializer.toJson(new MyDownloads(CollectionsKt.minus(list, this.key))));
                // The download entry and its failure entry are both removed after the index is
                // rewritten.
                preferenceReader3.remove(PreferenceKeys.myDownloadKey(this.key));
                preferenceReader3.remove(PreferenceKeys.myDownloadFailureKey(this.key));
                return Unit.INSTANCE;
            default:
                PreferenceReader preferenceReader4 = (PreferenceReader) obj;
                String str4 = (String) preferenceReader4.get(new PreferenceKey("LAST_WATCHED_".concat(this.key)));
                LastWatched lastWatched = (LastWatched) (str4 == null || StringsKt.isBlank(str4) ? null : this.storage.serializer.fromJson(str4, LastWatched.class));
                // An entry that parses but is not complete is reported as absent.
                if (lastWatched == null || !lastWatched.isComplete()) {
                    return null;
                }
                return lastWatched;
        }
    }
}
