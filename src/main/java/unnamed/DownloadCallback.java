/*
 * Receives download errors as a value and progress or status as text.
 */
package unnamed;

public abstract class DownloadCallback {
    public abstract void onError(InsetsTarget error);

    public abstract void onMessage(String message);
}
