/* Stand-in for the Google Mobile Ads SDK's LoadAdError (the SDK is not available here). */
package unnamed;

public class LoadAdError extends AdError {
    /** The SDK's ERROR_CODE_NO_FILL. */
    public static final int NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** What every load of this stand-in ends with. */
    static LoadAdError noFill() {
        return new LoadAdError(NO_FILL, "No ad to show (ads stand-in).", "com.google.android.gms.ads");
    }
}
