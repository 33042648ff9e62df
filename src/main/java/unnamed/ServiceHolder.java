/*
 * Keeps a ServiceDelegate; if it is null, Objects.requireNonNull throws NullPointerException
 * before the field is set.
 */
package unnamed;

import java.util.Objects;

public final class ServiceHolder {

    public final ServiceDelegate delegate;

    public ServiceHolder(ServiceDelegate delegate, ServiceOptions options) {
        Objects.requireNonNull(delegate);
        this.delegate = delegate;
    }
}
