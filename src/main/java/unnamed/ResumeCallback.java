package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Result of one resume started by a notification action: counts it down and finishes the
 * broadcast when it was the last (the timeout then finds it finished).
 */
public final class ResumeCallback implements Function1<ResumeResult, Unit> {
    public final RemainingCounter remaining;
    public final FinishTimeoutTask finishTask;
    public final byte kind;

    public ResumeCallback(RemainingCounter remaining, FinishTimeoutTask finishTask, byte kind) {
        this.remaining = remaining;
        this.finishTask = finishTask;
        this.kind = kind;
    }

    @Override
    public Unit invoke(ResumeResult result) {
        remaining.count--;
        if (remaining.count <= 0) {
            finishTask.run();
        }
        return Unit.INSTANCE;
    }
}
