package unnamed;

/** Takes a failure to report or show (EventHandler case 4). */
public interface ErrorHandler {
    void handle(Throwable error);
}
