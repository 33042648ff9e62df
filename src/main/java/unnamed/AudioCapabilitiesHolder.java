package unnamed;

import androidx.media3.exoplayer.audio.AudioCapabilities;

/** Holds a set of audio capabilities. */
public final class AudioCapabilitiesHolder {
    public final AudioCapabilities capabilities;

    public AudioCapabilitiesHolder(AudioCapabilities capabilities) {
        this.capabilities = capabilities;
    }
}
