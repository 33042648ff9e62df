/*
 * Turns a saved videos list into a new list and leaves the input untouched. Every kind takes the
 * removal path.
 */
package unnamed;

import com.landafen.models.Video;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/** A change to the saved videos list; kind 0 drops the video (matched by id). */
public final class VideoAction implements Function1<List<Video>, List<Video>> {
    public final Video video;
    public final byte kind;

    public VideoAction(Video video, byte kind) {
        this.video = video;
        this.kind = kind;
    }

    @Override
    public final List<Video> invoke(List<Video> videos) {
        switch (kind) {
            default: {
                // Keeps each item whose id differs from the video's, so every entry sharing that
                // id goes: [a, b, a] with video id a gives [b]. With no match, the result is an
                // equal copy.
                ArrayList<Video> kept = new ArrayList<>();
                for (Video item : videos) {
                    if (!item.getId().equals(video.getId())) {
                        kept.add(item);
                    }
                }
                return kept;
            }
        }
    }
}
