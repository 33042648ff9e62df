/*
 * Routes an asynchronous result to a ResultSink. Failures become a description passed to
 * reportFailure; successes are cast to ResultValue and delivered with the key fixed at
 * construction.
 */
package unnamed;

import java.util.Objects;

public final class SerializedValueHandler extends ResultCallback {
    public final String key;
    public final ResultSink sink;

    public SerializedValueHandler(ResultSink sink, String key) {
        this.key = key;
        // A null sink fails at construction rather than at the first callback.
        Objects.requireNonNull(sink);
        this.sink = sink;
    }

    @Override
    public final void onFailure(FailureInfo payload) {
        this.sink.reportFailure(ResultSink.describeFailure(payload));
    }

    @Override
    public final void onSuccess(Object payload) {
        String target = this.key;
        // A payload of any other type throws ClassCastException here.
        ResultValue value = (ResultValue) payload;
        ResultSink sink = this.sink;
        sink.deliver(value, target);
    }
}
