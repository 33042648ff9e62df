package unnamed;

import kotlin.jvm.functions.Function1;

/** A one-argument kotlin function (kotlin.jvm.functions.Function1). */
public interface SuspendFunction extends Function1 {
}
