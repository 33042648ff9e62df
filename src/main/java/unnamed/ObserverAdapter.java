/*
 * Adapts a kotlin Function1 to an androidx.lifecycle Observer: each change passes the new value
 * straight to the function, and the function's result is dropped.
 */
package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** androidx.lifecycle's Observer over a kotlin function (observe(owner) { ... }). */
public final class ObserverAdapter implements Observer {
    public final Function1 function;
    public final byte kind;

    public ObserverAdapter(Function1 function, byte kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
