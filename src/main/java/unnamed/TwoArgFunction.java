package unnamed;

import kotlin.jvm.functions.Function2;

/** A two-argument kotlin function (kotlin.jvm.functions.Function2). */
public interface TwoArgFunction extends Function2 {
}
