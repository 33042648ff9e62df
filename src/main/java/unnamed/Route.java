package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import java.util.List;
import androidx.media3.exoplayer.audio.AudioCapabilities;

/** The routed audio device and the capabilities worked out for it (DispatchTask 5). */
public abstract class Route {
    public AudioDeviceInfo device;
    public Context context;
    public Object policy;
    public AudioCapabilities capabilities;

    /** The devices the route knows of. */
    public abstract List list();

    public void update(AudioCapabilities capabilities) {
        this.capabilities = capabilities;
    }
}
