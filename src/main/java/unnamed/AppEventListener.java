package unnamed;

/** Receives an app event: a name and its data. */
public interface AppEventListener {
    void onAppEvent(String name, String data);
}
