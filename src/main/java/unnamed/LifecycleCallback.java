package unnamed;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/** A lifecycle observer added for its owner (TaskDispatcher kind 18); kind 0 only watches. */
public final class LifecycleCallback implements DefaultLifecycleObserver {
    public final LifecycleOwner owner;
    public final byte kind;

    public LifecycleCallback(LifecycleOwner owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
