package hm.mod.update;

import android.content.Context;

/**
 * Stand-in for injected outside code (hm.mod.update.up) that the app calls at start; the real
 * code is not available. Does nothing.
 */
public final class up {
    private up() {
    }

    public static void process(Context context) {
    }
}
