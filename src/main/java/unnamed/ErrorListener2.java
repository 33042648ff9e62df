package unnamed;

/** Reports errors to its owner (DispatchTask 17). */
public class ErrorListener2 {
    public Object owner;
}
