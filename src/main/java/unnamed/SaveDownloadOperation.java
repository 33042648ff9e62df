/*
 * Writes one download record into preferences and keeps the list of saved ids in step with it,
 * evicting the storage's cached copy so later reads see the new record.
 */
package unnamed;

import com.landafen.models.MyDownload;
import com.landafen.models.MyDownloads;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/** Stores a download's record under MY_DOWNLOAD_<id> and adds the id to MY_DOWNLOADS once. */
public final class SaveDownloadOperation implements Function1<PreferenceReader, Object> {
    public final String id;
    public final AppStorage storage;
    public final MyDownload download;

    public SaveDownloadOperation(String id, AppStorage storage, MyDownload download) {
        this.id = id;
        this.storage = storage;
        this.download = download;
    }

    /**
     * Same as the other constructor, with the first two arguments swapped.
     */
    public SaveDownloadOperation(AppStorage storage, String id, MyDownload download) {
        this(id, storage, download);
    }

    @Override
    public Object invoke(PreferenceReader prefs) {
        prefs.set(PreferenceKeys.myDownloadKey(id), storage.serializer.toJson(download));
        // The next read decodes the new record instead of the cached one.
        storage.downloadsCache.remove(id);
        String raw = (String) prefs.get(PreferenceKeys.MY_DOWNLOADS);
        // A missing or blank MY_DOWNLOADS value counts as no saved list and is not parsed.
        MyDownloads saved = raw == null || StringsKt.isBlank(raw) ? null : storage.serializer.fromJson(raw, MyDownloads.class);
        List<String> ids = saved != null && saved.getIds() != null ? saved.getIds() : CollectionsKt.<String>emptyList();
        // Skipping an id that is already present keeps a repeated save from duplicating it; a new
        // id goes at the end, so [a, b] plus c gives [a, b, c].
        if (!ids.contains(id)) {
            prefs.set(PreferenceKeys.MY_DOWNLOADS, storage.serializer.toJson(new MyDownloads(CollectionsKt.plus(ids, id))));
        }
        return Unit.INSTANCE;
    }
}
