package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The playback speeds the settings panel offers. */
public final class PlaybackSpeeds {
    public static final List<Float> values = Collections.unmodifiableList(Arrays.asList(0.25F, 0.5F, 0.75F, 1.0F, 1.25F, 1.5F, 1.75F, 2.0F));

    private PlaybackSpeeds() {
    }
}
