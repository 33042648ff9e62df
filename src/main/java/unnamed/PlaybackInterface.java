/*
 * Binder interface for a playback service: a caller registers a PlaybackCallback and can ask
 * whether the service is connected.
 */
package unnamed;

import android.os.IInterface;

public interface PlaybackInterface extends IInterface {

    void setCallback(PlaybackCallback callback);

    boolean isConnected();
}
