/*
 * Invokable that marks a shared MutableFlag: call() sets target.value to true and returns Unit,
 * and every mode value, 0 or any other, takes that same path.
 */
package unnamed;

import com.landafen.ui.screens.PlayerActivity;

import kotlin.Unit;

public final class FlagSetterTask implements Invokable {
    public final byte mode;
    public final MutableFlag target;

    public FlagSetterTask(MutableFlag mutableFlag, byte b) {
        this.mode = b;
        this.target = mutableFlag;
    }

    @Override
    public final Object call() {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        MutableFlag target = this.target;
        switch (mode) {
            case 0:
                target.value = true;
                return unit;
            default:
                target.value = true;
                return unit;
        }
    }
}
