package unnamed;

/** The value DispatchTask's default case hands to its function. */
public final class Payload {
}
