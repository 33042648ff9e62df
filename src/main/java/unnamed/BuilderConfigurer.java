package unnamed;

import com.google.common.base.Supplier;

/** A supplier of one fixed value for LocalPlayerBuilder (kind 2: media source factory, 3: renderers factory). */
public final class BuilderConfigurer implements Supplier<Object> {
    public final Object value;
    public final byte kind;

    public BuilderConfigurer(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return value;
    }
}
