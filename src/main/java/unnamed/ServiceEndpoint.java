/*
 * A named entry with an optional label and a URL, whose equality covers name, label and url.
 */
package unnamed;

import java.util.Objects;

public final class ServiceEndpoint extends NamedEntry
{
    public final String label;
    public final String url;

    public ServiceEndpoint(final String name, final String label, final String url) {
        super(name);
        this.label = label;
        this.url = url;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Requires exactly the same class, so other NamedEntry types never compare equal.
        if (o == null || ServiceEndpoint.class != o.getClass()) {
            return false;
        }
        final ServiceEndpoint serviceEndpoint = (ServiceEndpoint)o;
        // name and url are dereferenced directly and so must be non-null; only label may be null.
        return this.name.equals(serviceEndpoint.name) && Objects.equals(this.label, serviceEndpoint.label) && this.url.equals(serviceEndpoint.url);
    }

    @Override
    public final int hashCode() {
        // The seed 527 equals 17 times 31, and a null label hashes as 0, in line with the
        // null-tolerant label check in equals.
        return (((527 + this.name.hashCode()) * 31 + ((this.label != null) ? this.label.hashCode() : 0)) * 31 + this.url.hashCode());
    }

    @Override
    public final String toString() {
        // The label is left out of this text.
        return new StringBuilder(this.name).append(": url=").append(this.url).toString();
    }
}
