/*
 * Binder interface for controlling and querying media playback. Every call except the callback
 * getter and setter is a remote call that can throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface MediaPlaybackService extends IInterface {
    float getVolume() throws RemoteException;

    float getDuration() throws RemoteException;

    float getPosition() throws RemoteException;

    boolean isReady() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    /**
     * The callback accessors are local and declare no RemoteException.
     */
    VideoEventListener getCallback();

    void setCallback(VideoEventListener listener);

    boolean isPaused() throws RemoteException;

    void skip() throws RemoteException;

    void pause() throws RemoteException;

    void resume() throws RemoteException;

    int getState() throws RemoteException;

    void setMuted(boolean muted) throws RemoteException;
}
