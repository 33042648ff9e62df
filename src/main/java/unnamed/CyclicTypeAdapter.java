/*
 * Stands in for an adapter that takes part in a cyclic type dependency, so it can be handed out
 * before its real adapter exists. Once the public delegate field is assigned, read, write and
 * getDelegate forward to it. Until then each call logs a warning: read and getDelegate return
 * null, and write drops the value.
 */
package unnamed;

public class CyclicTypeAdapter extends TypeAdapterBase {
    /**
     * Stays null until the cycle is resolved. Each method reads it once into a local, so a single
     * call sees one consistent value.
     */
    public ValueAdapter delegate = null;

    @Override
    public final Object read(ValueReader in) {
        ValueAdapter delegate = this.delegate;
        if (delegate != null) {
            return delegate.read(in);
        }
        Logger.warn("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        return null;
    }

    @Override
    public final void write(ValueWriter out, Object obj) {
        ValueAdapter delegate = this.delegate;
        if (delegate != null) {
            delegate.write(out, obj);
        } else {
            Logger.warn("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        }
    }

    @Override
    public final ValueAdapter getDelegate() {
        ValueAdapter delegate = this.delegate;
        if (delegate != null) {
            return delegate;
        }
        Logger.warn("Adapter for type with cyclic dependency has been used before dependency has been resolved");
        return null;
    }
}
