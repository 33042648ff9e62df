package unnamed;

import kotlin.jvm.functions.Function0;

/** A kotlin function without arguments (Function0) whose body is call(). */
public interface Invokable extends Function0 {
    Object call();

    @Override
    default Object invoke() {
        return call();
    }
}
