/*
 * Forwards an app event's two strings across an IBinder to the remote app-event listener
 * interface. Both strings are written, in order, into a parcel that is sent as transaction code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AppEventListenerProxy extends BinderBase implements AppEventListener {
    public AppEventListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAppEventListener", (byte) 4);
    }

    @Override
    public final void onAppEvent(String str, String str2) {
        Parcel parcel = obtainParcel();
        parcel.writeString(str);
        parcel.writeString(str2);
        sendTransaction(parcel, 1);
    }
}
