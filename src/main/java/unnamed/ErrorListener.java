/*
 * Callback that receives a single zzauj message object.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzauj;

public interface ErrorListener {
    void onMessage(zzauj message);
}
