/*
 * Lets a hosted component be initialized exactly once, running subclass setup in onInitialize and
 * counting creations and initializations on the shared host.
 */
package unnamed;

public abstract class InitializableBase extends HostedComponent {
    public boolean initialized;

    public InitializableBase(ComponentHost componentHost) {
        super(componentHost);
        host.createdCount++;
    }

    public final void initialize() {
        // The flag and the host count change only after onInitialize returns, so an exception
        // there leaves the component uninitialized. A second call reports an illegal state.
        if (!this.initialized) {
            onInitialize();
            host.initializedCount++;
            this.initialized = true;
            return;
        }
        Logger.illegalState("Can't initialize twice");
    }

    public void onInitialize() {
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            Logger.illegalState("Not initialized");
        }
    }
}
