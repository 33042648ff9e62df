/* Stand-in for the Google Mobile Ads SDK's AdError (the SDK is not available here). */
package unnamed;

public class AdError {
}
