package unnamed;

/** Reports errors to its owner (DispatchTask 17). */
public class ErrorForwarder {
    public Object owner;
}
