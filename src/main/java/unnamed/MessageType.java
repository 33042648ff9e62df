package unnamed;

/** The kind of a message shown to the user (snackbar or toast). */
public enum MessageType {
    SUCCESS,
    WARNING,
    ERROR
}
