/*
 * Configures a remote-service client for the ICastService binder interface. It supplies the
 * descriptor, the bind action, the required features and the minimum APK version, and turns a raw
 * IBinder into a CastServiceProxy.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class CastServiceClient extends RemoteServiceClient
{
    public CastServiceClient(final Context context, final Looper looper, final int apiId, final ClientConfig clientConfig, final ConnectedCallback connectedCallback, final ConnectionFailedListener failedListener) {
        super(context, looper, apiId, clientConfig, connectedCallback, failedListener);
    }
    
    @Override
    public final IInterface asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        // If the binder is in this process and already exposes a CastServiceProxy, that proxy is
        // reused instead of wrapping the binder again; otherwise a new proxy sends calls across
        // the binder.
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.cast.internal.ICastService");
        if (queryLocalInterface instanceof CastServiceProxy) {
            return (CastServiceProxy)queryLocalInterface;
        }
        return new CastServiceProxy(binder, "com.google.android.gms.cast.internal.ICastService", (byte)1);
    }
    
    @Override
    public final ApiFeature[] getApiFeatures() {
        return CastFeatures.ALL;
    }
    
    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }
    
    @Override
    public final String getServiceDescriptor() {
        // Must match the string used in asInterface, or local interface lookups miss.
        return "com.google.android.gms.cast.internal.ICastService";
    }
    
    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
    }
}
