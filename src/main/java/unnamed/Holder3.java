package unnamed;

import androidx.media3.exoplayer.audio.AudioCapabilities;

/** Holds a set of audio capabilities. */
public final class Holder3 {
    public final AudioCapabilities capabilities;

    public Holder3(AudioCapabilities capabilities) {
        this.capabilities = capabilities;
    }
}
