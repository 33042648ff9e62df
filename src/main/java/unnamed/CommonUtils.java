package unnamed;

import com.google.android.gms.common.internal.Preconditions;

import kotlin.math.MathKt;

/** Preconditions.checkMainThread and kotlin's roundToInt under the names GoogleCastPlayer calls. */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static void checkMainThread(String message) {
        Preconditions.checkMainThread(message);
    }

    public static int roundToInt(double value) {
        return MathKt.roundToInt(value);
    }
}
