/*
 * Callback contract for request events, closing, and errors, where onError may throw zzat.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzat;

public interface RequestListener {

    void onEvent(RequestQueue requests, EventSink event, RequestIdSource request);

    void onClose();

    void onError(int code, ErrorPayload payload) throws zzat;
}
