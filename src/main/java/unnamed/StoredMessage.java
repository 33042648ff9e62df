package unnamed;

/** The message a DelegatingStore delegates to. */
public class StoredMessage {
}
