/*
 * Single-method callback that takes one untyped object; ConfigFlag implements it.
 */
package unnamed;

public interface VideoEndListener {
    void onVideoEnded(Object obj);
}
