/*
 * Exposes Android's MeasurementManager through suspend-style calls: each public method hands this
 * object to a static helper that takes a Kotlin continuation and returns either a result or the
 * COROUTINE_SUSPENDED marker. The callback-based helpers wrap the intercepted continuation in a kv
 * and call v() on it. They pass the manager a DirectExecutor and an OutcomeReceiverAdapter over
 * that kv, then return what t() gives. deleteRegistrations instead runs a MeasurementJob through
 * DensityUtil.runInScope.
 */
package unnamed;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.view.InputEvent;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class MeasurementApi {

    /**
     * The platform manager that every helper calls, set once at construction.
     */
    public final MeasurementManager measurementManager;

    public MeasurementApi(MeasurementManager measurementManager) {
        this.measurementManager = measurementManager;
    }

    public static Object doInsertSource(MeasurementApi measurementApi, pk0 request, p70<? super bl3> continuation) {
        new kv(1, IntrinsicsKt.intercepted(continuation)).v();
        MeasurementManager manager = measurementApi.measurementManager;
        // This path always ends in a NullPointerException.
        throw null;
    }

    public static Object doFetchApiStatus(MeasurementApi measurementApi, p70<? super Integer> continuation) {
        kv kvVar = new kv(1, IntrinsicsKt.intercepted(continuation));
        kvVar.v();
        // Returns t()'s value unchanged, so unlike the register helpers the status is not replaced
        // by bl3.a.
        measurementApi.measurementManager.getMeasurementApiStatus(new DirectExecutor((byte) 2), new OutcomeReceiverAdapter(kvVar));
        return kvVar.t();
    }

    public static Object doDeleteRegistrations(MeasurementApi measurementApi, s63 request, p70<? super bl3> continuation) {
        Object q = DensityUtil.runInScope(new MeasurementJob(measurementApi, null, (byte) 5), continuation);
        // A suspended run passes the marker through; any other result is replaced by bl3.a, so
        // callers never see the job's own return value.
        return q == w80.COROUTINE_SUSPENDED ? q : bl3.a;
    }

    public static Object doRegisterSource(MeasurementApi measurementApi, Uri uri, InputEvent inputEvent, p70<? super bl3> continuation) {
        kv kvVar = new kv(1, IntrinsicsKt.intercepted(continuation));
        kvVar.v();
        // uri and inputEvent go to the manager unchanged and the callback runs on the
        // DirectExecutor. What t() gives is collapsed to bl3.a unless it is the suspension marker.
        measurementApi.measurementManager.registerSource(uri, inputEvent, new DirectExecutor((byte) 2), new OutcomeReceiverAdapter(kvVar));
        Object t = kvVar.t();
        return t == w80.COROUTINE_SUSPENDED ? t : bl3.a;
    }

    public static Object doRegisterTrigger(MeasurementApi measurementApi, Uri uri, p70<? super bl3> continuation) {
        kv kvVar = new kv(1, IntrinsicsKt.intercepted(continuation));
        kvVar.v();
        // Same shape as registerSource, without an input event.
        measurementApi.measurementManager.registerTrigger(uri, new DirectExecutor((byte) 2), new OutcomeReceiverAdapter(kvVar));
        Object t = kvVar.t();
        return t == w80.COROUTINE_SUSPENDED ? t : bl3.a;
    }

    public static Object doRegisterWebTrigger(MeasurementApi measurementApi, yr3 request, p70<? super bl3> continuation) {
        new kv(1, IntrinsicsKt.intercepted(continuation)).v();
        MeasurementManager manager = measurementApi.measurementManager;
        // This path always ends in a NullPointerException.
        throw null;
    }

    public static Object doRegisterWebSource(MeasurementApi measurementApi, zr3 request, p70<? super bl3> continuation) {
        new kv(1, IntrinsicsKt.intercepted(continuation)).v();
        MeasurementManager manager = measurementApi.measurementManager;
        // This path always ends in a NullPointerException.
        throw null;
    }

    /**
     * Instance entry points only forward to the static helpers, with this as the first argument.
     * Because they are public and not final, a subclass of this abstract class can override any of
     * them.
     */
    public Object insertSource(pk0 request, p70<? super bl3> continuation) {
        return doInsertSource(this, request, continuation);
    }

    public Object fetchApiStatus(p70<? super Integer> continuation) {
        return doFetchApiStatus(this, continuation);
    }

    public Object deleteRegistrations(s63 request, p70<? super bl3> continuation) {
        return doDeleteRegistrations(this, request, continuation);
    }

    public Object registerSource(Uri uri, InputEvent inputEvent, p70<? super bl3> continuation) {
        return doRegisterSource(this, uri, inputEvent, continuation);
    }

    public Object registerTrigger(Uri uri, p70<? super bl3> continuation) {
        return doRegisterTrigger(this, uri, continuation);
    }

    public Object registerWebTrigger(yr3 request, p70<? super bl3> continuation) {
        return doRegisterWebTrigger(this, request, continuation);
    }

    public Object registerWebSource(zr3 request, p70<? super bl3> continuation) {
        return doRegisterWebSource(this, request, continuation);
    }
}
