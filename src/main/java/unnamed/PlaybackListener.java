/*
 * Callback interface for playback state, volume and index changes.
 */
package unnamed;

public interface PlaybackListener {
    void onStateChanged(int state);
    void onVolumeChanged(int volume, float normalizedVolume);
    void onIndexChanged(int index);
}
