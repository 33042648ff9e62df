package unnamed;

import kotlin.ResultKt;

/** kotlin's Result.throwOnFailure() on a raw continuation result. */
public final class ResultChecks {
    private ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
