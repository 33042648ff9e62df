/*
 * Creates a ManagedService on each get() from one primary config and three dependency providers.
 * The kind byte chooses one of three constructor calls. Kinds 0 and 1 are named; every other byte
 * takes the default branch. The factory keeps no result, so every call builds and returns a fresh
 * instance.
 */
package unnamed;

import android.content.Context;

public final class ServiceFactory implements Provider3 {
    public final byte kind;
    public final PrimaryProvider primaryProvider;
    public final DependencyProvider sessionProvider;
    public final DependencyProvider contextProvider;
    public final DependencyProvider settingsProvider;

    public ServiceFactory(PrimaryProvider primaryProvider, DependencyFactory dependencyFactory, PrimaryProvider primaryProvider2, DependencyFactory dependencyFactory2, byte b) {
        this.kind = b;
        this.primaryProvider = primaryProvider;
        this.sessionProvider = dependencyFactory;
        this.contextProvider = primaryProvider2;
        this.settingsProvider = dependencyFactory2;
    }

    @Override
    public final Object get() {
        byte b = this.kind;
        DependencyProvider dependencyProvider = this.settingsProvider;
        DependencyProvider dependencyProvider2 = this.contextProvider;
        DependencyProvider dependencyProvider3 = this.sessionProvider;
        PrimaryProvider primaryProvider = this.primaryProvider;
        // The config is read directly from primaryProvider.value, and the other providers are
        // called in the order session, context, settings. Kind 1 expects the context provider to
        // supply a ServiceHost and uses the four-argument constructor. Kind 0 and the default
        // branch pass a Context with a trailing byte of 0 or 1.
        switch (b) {
            case 0:
                ServiceConfig config = (ServiceConfig) primaryProvider.value;
                ServiceScheduler scheduler = (ServiceScheduler) dependencyProvider3.get();
                Context context = (Context) dependencyProvider2.get();
                ServiceListener listener = (ServiceListener) dependencyProvider.get();
                return new ManagedService(config, scheduler, context, listener, (byte) 0);
            case 1:
                ServiceConfig config2 = (ServiceConfig) primaryProvider.value;
                ServiceScheduler scheduler2 = (ServiceScheduler) dependencyProvider3.get();
                ServiceHost host = (ServiceHost) dependencyProvider2.get();
                ServiceListener listener2 = (ServiceListener) dependencyProvider.get();
                return new ManagedService(config2, scheduler2, host, listener2);
            default:
                ServiceConfig config3 = (ServiceConfig) primaryProvider.value;
                ServiceScheduler scheduler3 = (ServiceScheduler) dependencyProvider3.get();
                Context context2 = (Context) dependencyProvider2.get();
                ServiceListener listener3 = (ServiceListener) dependencyProvider.get();
                return new ManagedService(config3, scheduler3, context2, listener3, (byte) 1);
        }
    }
}
