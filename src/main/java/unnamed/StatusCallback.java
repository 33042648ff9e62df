/*
 * Callback that receives a status string and whether it is active.
 */
package unnamed;

public interface StatusCallback {
    void onStatusChanged(String status, boolean active);
}
