package unnamed;

import android.os.IInterface;

public interface PlaybackInterface extends IInterface {

    void setCallback(iu7 callback);

    boolean isConnected();
}
