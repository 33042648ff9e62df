/*
 * Provider2 that produces its value by calling ComponentLoader.load with the stored type and
 * ComponentContext. Each kind makes the same call, so kind does not change the result.
 */
package unnamed;

public final class ProviderSupplier implements Provider2
{
    public final byte kind;
    public final Class type;
    public final ComponentContext factory;

    public ProviderSupplier(Class type, ComponentContext factory, byte kind)
    {
        this.kind = kind;
        this.type = type;
        this.factory = factory;
    }

    @Override
    public final Object get()
    {
        // All three branches are the same, so a new kind added here needs its own code to behave
        // differently.
        switch (this.kind) {
            case 0: {
                final Class type = this.type;
                final ComponentContext factory = this.factory;
                return ComponentLoader.load(type, factory);
            }
            case 1: {
                final Class type = this.type;
                final ComponentContext factory = this.factory;
                return ComponentLoader.load(type, factory);
            }
            default: {
                final Class type = this.type;
                final ComponentContext factory = this.factory;
                return ComponentLoader.load(type, factory);
            }
        }
    }
}
