package unnamed;

import android.graphics.Bitmap;
import android.os.Build;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/** Bitmap configs: which are hardware, and which a bitmap can be transformed in as is. */
public final class BitmapConfigs {
    public static final Set<Bitmap.Config> SAFE = Collections.unmodifiableSet(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? EnumSet.of(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
            : EnumSet.of(Bitmap.Config.ARGB_8888));

    private BitmapConfigs() {
    }

    public static boolean isHardware(Bitmap.Config config) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE;
    }
}
