package unnamed;

import kotlin.jvm.functions.Function0;

/** A kotlin function without arguments (Function0) whose body is createView(). */
public interface ValueProvider extends Function0 {
    Object createView();

    @Override
    default Object invoke() {
        return createView();
    }
}
