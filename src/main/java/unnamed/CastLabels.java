package unnamed;

import android.content.Context;

import com.landafen.R;

/** The texts that say where the video plays. */
public final class CastLabels {
    private CastLabels() {
    }

    /** The player's cast status line: the kind of device (routeType 1 Google Cast, 2 DLNA), and whether the app controls it. */
    public static String statusText(Context context, int routeType, boolean remoteControl) {
        String device = context.getString(routeType == 2 ? R.string.cast_route_dlna : R.string.cast_route_google);
        return context.getString(remoteControl ? R.string.cast_status_playing : R.string.cast_status_connected, device);
    }

    /** The mini player's second line: the device, and whether it is muted. */
    public static String subtitleFor(Context context, CastSessionInfo session, boolean muted) {
        return context.getString(muted ? R.string.cast_on_device_muted : R.string.cast_on_device, session.device.getName());
    }
}
