package unnamed;

import com.landafen.models.Video;
import com.landafen.models.Videos;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * An operation on the saved videos (MY_VIDEOS, the JSON of Videos): kind 0 stores the list its
 * action makes of the saved one, kind 1 reads the saved list (empty when none).
 */
public final class DatabaseTask implements PrefsOperation {
    public final AppStorage storage;
    public final VideoAction action;
    public final byte kind;

    public DatabaseTask(AppStorage storage, VideoAction action, byte kind) {
        this.storage = storage;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        PreferenceReader prefs = (PreferenceReader) arg;
        String json = (String) prefs.get(PreferenceKeys.MY_VIDEOS);
        Videos saved = json == null || StringsKt.isBlank(json) ? null : storage.serializer.fromJson(json, Videos.class);
        List<Video> videos = saved != null && saved.getList() != null ? saved.getList() : CollectionsKt.emptyList();
        switch (kind) {
            case 0:
                prefs.set(PreferenceKeys.MY_VIDEOS, storage.serializer.toJson(new Videos(action.invoke(videos))));
                return kotlin.Unit.INSTANCE;
            default:
                return videos;
        }
    }
}
