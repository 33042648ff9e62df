/*
 * Reads a sheet fragment's arguments on each call: kind 0 gives the "episode" parcelable, every
 * other kind the "servers" list.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/** Reads a sheet's arguments: kind 0 the "episode", kind 1 the "servers" list. */
public final class SheetArgumentProvider implements Function0<Object> {
    public final Fragment fragment;
    public final byte kind;

    public SheetArgumentProvider(Fragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // requireArguments throws when no arguments were set, so call this only after the
                // fragment has its bundle.
                return fragment.requireArguments().getParcelable("episode");
            default:
                return fragment.requireArguments().getParcelableArrayList("servers");
        }
    }
}
