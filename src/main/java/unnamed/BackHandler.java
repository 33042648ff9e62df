package unnamed;

/** A screen that handles the back gesture itself. */
public interface BackHandler {
    void onBack();
}
