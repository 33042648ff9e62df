package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import java.util.List;
import androidx.media3.exoplayer.audio.AudioCapabilities;

/** Audio capabilities of a routed device, through media3's public AudioCapabilities (DispatchTask 5). */
public final class Helpers {
    public static final AudioCapabilitiesHolder DEFAULT = new AudioCapabilitiesHolder(AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES);

    /** media3 1.4.1 reads the HDMI plug intent itself, so intent and devices are not passed on. */
    public static AudioCapabilities capabilitiesFor(Context context, Intent hdmiIntent, Policy policy, AudioDeviceInfo device, List devices) {
        return AudioCapabilities.getCapabilities(context, policy.attributes, device);
    }
}
