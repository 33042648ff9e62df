/*
 * Passes each received int to the PlaybackEngine held by the owner through sendMessage, and
 * ignores values once the engine has been released.
 */
package unnamed;

import java.util.function.IntConsumer;

public final class OrientationListener implements IntConsumer {
    public final PlayerReference owner;

    public OrientationListener(PlayerReference owner) {
        this.owner = owner;
    }

    @Override // java.util.function.IntConsumer
    public final void accept(int i) {
        PlaybackEngine engine = (PlaybackEngine) this.owner.player;
        if (engine.released) {
            return;
        }
        engine.sendMessage(1, 19, i);
    }
}
