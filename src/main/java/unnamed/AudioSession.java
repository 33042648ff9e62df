package unnamed;

/** Started once the AudioManager is at hand (DispatchTask 1). */
public interface AudioSession {
    void start();
}
