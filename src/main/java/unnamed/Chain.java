package unnamed;

import java.util.function.Consumer;

/** A state changed by mappers; each new state is posted to the listener on the poster's thread (DispatchTask 6). */
public final class Chain {
    public Object state;
    public Object poster;
    public Consumer<Object> listener;
}
