/* Stand-in for the Google Mobile Ads SDK's LoadAdError (the SDK is not available here). */
package unnamed;

public class LoadAdError extends AdError {
}
