package unnamed;

import android.media.AudioManager;

/** The platform AudioManager, fetched once on a background thread (DispatchTask 1). */
public final class AudioManagerHolder {
    public static AudioManager audioManager;
}
