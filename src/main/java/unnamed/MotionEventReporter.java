/*
 * Fills a shared SignalsBuilder from a reflectively resolved method, in one of two modes fixed by
 * the constructor. Mode 0 passes the signal type's ordinal, a context and an "up" flag, and copies
 * back timing values. Mode 1 passes the motion event stored under "nv" and the display metrics. It
 * builds a MotionSignal, then calls a second resolved method for counters and adds the touch
 * summary ("oe") and sampled points ("ro"), converting pixels to dp by density. Each write calls
 * ensureMutable first.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import java.lang.reflect.Method;
import java.util.Map;

public final class MotionEventReporter extends ReflectiveSignalTask {
    /**
     * Either 0 (timing) or 1 (motion); invoke switches on it.
     */
    public final byte mode;
    /**
     * Holds a SignalType in mode 0 and a MethodResolver in mode 1.
     */
    public final Object target;
    /**
     * Holds a Context in mode 0 and DisplayMetrics in mode 1.
     */
    public final Object host;
    /**
     * Input map read by key: "up" in mode 0, and "nv", "oe" and "ro" in mode 1.
     */
    public final Map extras;

    public MotionEventReporter(SignalsBuilder builder, MethodResolver resolver, SignalType signalType, Context context, Map map, TaskIdSource idSource) {
        super("QC2inX2rVYlLyAvYmAXGTvbmRz6tw3/Dxo4VAeyxBtKEa41CBMsNZzZtM5Qczqdz", "65AIbr2mG+cwymkto1zLryK4Ep8XjueiX2SWmLe4Cqg=", builder, resolver, idSource.idFor(121));
        this.mode = 0;
        this.target = signalType;
        this.host = context;
        this.extras = map;
    }

    public MotionEventReporter(SignalsBuilder builder, MethodResolver resolver, Map map, DisplayMetrics displayMetrics, TaskIdSource idSource) {
        super("c0TU4lHC6C/bYaxtEE8QAGFBQIOX7tyE0z3SjGdPT1bW1Qfj9M5EcfzuP8CVO/cl", "GjUHf8W4qgMpLi/PmWNPmz4KkSyD9W0awPw3Lg5XxT0=", builder, resolver, idSource.idFor(123));
        this.mode = 1;
        // The resolver is kept so that mode 1 can resolve its second method inside invoke.
        this.target = resolver;
        this.extras = map;
        this.host = displayMetrics;
    }

    @Override
    public final void invoke(Method method, SignalsBuilder builder) {
        // Any throwable, including checked reflection exceptions, leaves through rethrow
        // unwrapped.
        try {
            switch (this.mode) {
                case 0:
                    SignalType signalType = (SignalType) this.target;
                    // A missing "up" entry is passed as Boolean.TRUE; any present value is passed
                    // as it is.
                    Object[] values = (Object[]) method.invoke("", Integer.valueOf(signalType.ordinal()), (Context) this.host, this.extras.get("up") == null ? Boolean.TRUE : this.extras.get("up"));
                    // A null result fails here with NullPointerException, before any builder field
                    // is written.
                    values.getClass();
                    // Every write to the shared builder happens under its monitor.
                    synchronized (builder) {
                        if (signalType == SignalType.QUERY) {
                            // Query bounds are written only for QUERY, and a null element becomes
                            // -1. For example, [null, 7, ...] sets start -1 and end 7.
                            long queryStart = ((Long) (values[0] == null ? Long.valueOf(-1L) : values[0])).longValue();
                            builder.ensureMutable();
                            ((SignalsMessage) builder.instance).setQueryStart(queryStart);
                            long queryEnd = ((Long) (values[1] == null ? Long.valueOf(-1L) : values[1])).longValue();
                            builder.ensureMutable();
                            ((SignalsMessage) builder.instance).setQueryEnd(queryEnd);
                        }
                        // Elements 2 and 3 have no null guard, so a null there throws
                        // NullPointerException on unboxing.
                        long startTime = ((Long) values[2]).longValue();
                        builder.ensureMutable();
                        ((SignalsMessage) builder.instance).setStartTime(startTime);
                        long endTime = ((Long) values[3]).longValue();
                        builder.ensureMutable();
                        ((SignalsMessage) builder.instance).setEndTime(endTime);
                    }
                    break;
                default:
                    Map map = this.extras;
                    // The event is read once here and recycled in the finally block, even when a
                    // later step throws.
                    MotionEvent motionEvent = (MotionEvent) map.get("nv");
                    try {
                        Object[] motionValues = (Object[]) method.invoke("", motionEvent, (DisplayMetrics) this.host);
                        if (motionValues == null) {
                            throw null;
                        }
                        DelegatingStoreBase motionBuilder = MotionSignal.newBuilder();
                        // X and Y are written only as a pair; if either is null, both stay unset.
                        if (motionValues[0] != null && motionValues[1] != null) {
                            long x = ((Long) motionValues[0]).longValue();
                            motionBuilder.ensureMutable();
                            ((MotionSignal) motionBuilder.instance).setX(x);
                            long y = ((Long) motionValues[1]).longValue();
                            motionBuilder.ensureMutable();
                            ((MotionSignal) motionBuilder.instance).setY(y);
                        }
                        if (motionValues[2] != null) {
                            long value = ((Long) motionValues[2]).longValue();
                            motionBuilder.ensureMutable();
                            ((MotionSignal) motionBuilder.instance).setEventTime(value);
                        }
                        if (motionValues[3] != null) {
                            long value = ((Long) motionValues[3]).longValue();
                            motionBuilder.ensureMutable();
                            ((MotionSignal) motionBuilder.instance).setDownTime(value);
                        }
                        if (motionValues[4] != null) {
                            long value = ((Long) motionValues[4]).longValue();
                            motionBuilder.ensureMutable();
                            ((MotionSignal) motionBuilder.instance).setPressure(value);
                        }
                        if (motionValues[5] != null) {
                            // Element 5 is treated as a boolean: nonzero becomes 2 and zero
                            // becomes 1, so 0L gives 1. Element 8 is mapped the same way.
                            int flag = ((Long) motionValues[5]).longValue() != 0 ? 2 : 1;
                            motionBuilder.ensureMutable();
                            ((MotionSignal) motionBuilder.instance).setToolFlag(flag);
                        }
                        if (motionValues[6] != null) {
                            long value = ((Long) motionValues[6]).longValue();
                            motionBuilder.ensureMutable();
                            ((MotionSignal) motionBuilder.instance).setSize(value);
                        }
                        if (motionValues[7] != null) {
                            long value = ((Long) motionValues[7]).longValue();
                            motionBuilder.ensureMutable();
                            ((MotionSignal) motionBuilder.instance).setOrientation(value);
                        }
                        if (motionValues[8] != null) {
                            int flag = ((Long) motionValues[8]).longValue() != 0 ? 2 : 1;
                            motionBuilder.ensureMutable();
                            ((MotionSignal) motionBuilder.instance).setSourceFlag(flag);
                        }
                        synchronized (builder) {
                            // The second method is resolved under the builder lock. If it is null
                            // or returns null, a NullPointerException ends the call before
                            // anything is written to the builder.
                            Method touchMethod = ((MethodResolver) this.target).resolveMethod("pDhnvyaBDukinBXEI62QosMjGrhZA5oC5BLbshq7BPBaZdUQ+Zk6vmntKPHVJRvU", "qKXwzXGF9Ij9Y7Vc/UEAIoTV3WJcIgBae3Cihs9xPIc=");
                            if (touchMethod == null) {
                                throw null;
                            }
                            // Re-reads the "nv" event; it has not been recycled yet, since
                            // recycling happens only in the finally block.
                            Object[] touchValues = (Object[]) touchMethod.invoke("", (MotionEvent) map.get("nv"), (DisplayMetrics) this.host);
                            if (touchValues == null) {
                                throw null;
                            }
                            if (touchValues[0] != null) {
                                long value = ((Long) touchValues[0]).longValue();
                                builder.ensureMutable();
                                ((SignalsMessage) builder.instance).setEventCount(value);
                            }
                            if (touchValues[1] != null) {
                                long value = ((Long) touchValues[1]).longValue();
                                builder.ensureMutable();
                                ((SignalsMessage) builder.instance).setTouchCount(value);
                            }
                            if (touchValues[2] != null) {
                                long value = ((Long) touchValues[2]).longValue();
                                builder.ensureMutable();
                                ((SignalsMessage) builder.instance).setClickCount(value);
                            }
                            if (touchValues[3] != null) {
                                long value = ((Long) touchValues[3]).longValue();
                                builder.ensureMutable();
                                ((SignalsMessage) builder.instance).setScrollCount(value);
                            }
                            if (touchValues[4] != null) {
                                long value = ((Long) touchValues[4]).longValue();
                                builder.ensureMutable();
                                ((SignalsMessage) builder.instance).setKeyCount(value);
                            }
                            // Each summary count is written only when positive, so zero counts
                            // stay unset in the message.
                            TouchSummary summary = (TouchSummary) map.get("oe");
                            if (summary != null) {
                                long downCount = summary.downCount;
                                if (downCount > 0) {
                                    builder.ensureMutable();
                                    ((SignalsMessage) builder.instance).setDownCount(downCount);
                                }
                                long moveCount = summary.moveCount;
                                if (moveCount > 0) {
                                    builder.ensureMutable();
                                    ((SignalsMessage) builder.instance).setMoveCount(moveCount);
                                }
                                long upCount = summary.upCount;
                                if (upCount > 0) {
                                    builder.ensureMutable();
                                    ((SignalsMessage) builder.instance).setUpCount(upCount);
                                }
                                long cancelCount = summary.cancelCount;
                                if (cancelCount > 0) {
                                    builder.ensureMutable();
                                    ((SignalsMessage) builder.instance).setCancelCount(cancelCount);
                                }
                            }
                            TouchSummary geometry = (TouchSummary) map.get("oe");
                            // Geometry needs at least one down event and a nonzero density, which
                            // keeps the divisions below from dividing by zero. For example, a path
                            // of 300 px at density 2.0 becomes 150 dp.
                            if (geometry != null && geometry.downCount != 0 && this.host != null && ((DisplayMetrics) this.host).density != 0.0f) {
                                double pathLength = geometry.pathLength;
                                DisplayMetrics displayMetrics = (DisplayMetrics) this.host;
                                if (displayMetrics == null) {
                                    throw null;
                                }
                                long pathLengthDp = Math.round(pathLength / displayMetrics.density);
                                motionBuilder.ensureMutable();
                                ((MotionSignal) motionBuilder.instance).setPathLength(pathLengthDp);
                                DisplayMetrics deltaXMetrics = (DisplayMetrics) this.host;
                                // The delta is the end minus the start, divided by density and
                                // rounded. For example, startX 100 and endX 40 at density 2.0 give
                                // -30.
                                long deltaXDp = Math.round((double) (geometry.endX - geometry.startX) / deltaXMetrics.density);
                                motionBuilder.ensureMutable();
                                ((MotionSignal) motionBuilder.instance).setDeltaX(deltaXDp);
                                DisplayMetrics deltaYMetrics = (DisplayMetrics) this.host;
                                long deltaYDp = Math.round((double) (geometry.endY - geometry.startY) / deltaYMetrics.density);
                                motionBuilder.ensureMutable();
                                ((MotionSignal) motionBuilder.instance).setDeltaY(deltaYDp);
                                DisplayMetrics startXMetrics = (DisplayMetrics) this.host;
                                long startXDp = Math.round((double) geometry.startX / startXMetrics.density);
                                motionBuilder.ensureMutable();
                                ((MotionSignal) motionBuilder.instance).setStartX(startXDp);
                                DisplayMetrics startYMetrics = (DisplayMetrics) this.host;
                                long startYDp = Math.round((double) geometry.startY / startYMetrics.density);
                                motionBuilder.ensureMutable();
                                ((MotionSignal) motionBuilder.instance).setStartY(startYDp);
                                MotionEvent currentEvent = (MotionEvent) map.get("nv");
                                if (currentEvent != null) {
                                    DisplayMetrics offsetXMetrics = (DisplayMetrics) this.host;
                                    // rawX minus x is the event's screen offset, which is added to
                                    // startX minus endX. For example, start and end both 10, rawX
                                    // 250, x 50 and density 2.0 give 100. Zero results are not
                                    // written.
                                    long offsetXDp = Math.round((double) (geometry.startX - geometry.endX + currentEvent.getRawX() - currentEvent.getX()) / offsetXMetrics.density);
                                    if (offsetXDp != 0) {
                                        motionBuilder.ensureMutable();
                                        ((MotionSignal) motionBuilder.instance).setOffsetX(offsetXDp);
                                    }
                                    DisplayMetrics offsetYMetrics = (DisplayMetrics) this.host;
                                    long offsetYDp = Math.round((double) (geometry.startY - geometry.endY + currentEvent.getRawY() - currentEvent.getY()) / offsetYMetrics.density);
                                    if (offsetYDp != 0) {
                                        motionBuilder.ensureMutable();
                                        ((MotionSignal) motionBuilder.instance).setOffsetY(offsetYDp);
                                    }
                                }
                            }
                            // The motion signal is attached whenever the touch call succeeded,
                            // even if the geometry was skipped.
                            MotionSignal motion = (MotionSignal) motionBuilder.build();
                            builder.ensureMutable();
                            ((SignalsMessage) builder.instance).setMotion(motion);
                            TouchPoint[] points = (TouchPoint[]) map.get("ro");
                            if (points != null && this.host != null && ((DisplayMetrics) this.host).density != 0.0f) {
                                // The loop runs only to index length minus 2, so the last point is
                                // never added. Four points add indices 0 to 2, and zero or one
                                // point adds none.
                                for (int index = 0; index <= points.length - 2; index++) {
                                    TouchPoint point = points[index];
                                    DelegatingStoreBase pointBuilder = MotionSignal.newBuilder();
                                    double pointX = point.x;
                                    DisplayMetrics pointMetrics = (DisplayMetrics) this.host;
                                    if (pointMetrics == null) {
                                        throw null;
                                    }
                                    // Each point becomes its own MotionSignal with x and y in dp,
                                    // appended in array order.
                                    long xDp = Math.round(pointX / pointMetrics.density);
                                    pointBuilder.ensureMutable();
                                    ((MotionSignal) pointBuilder.instance).setX(xDp);
                                    DisplayMetrics pointYMetrics = (DisplayMetrics) this.host;
                                    long yDp = Math.round((double) point.y / pointYMetrics.density);
                                    pointBuilder.ensureMutable();
                                    ((MotionSignal) pointBuilder.instance).setY(yDp);
                                    MotionSignal pointSignal = (MotionSignal) pointBuilder.build();
                                    builder.ensureMutable();
                                    ((SignalsMessage) builder.instance).addPoint(pointSignal);
                                }
                            }
                        }
                    } finally {
                        if (motionEvent != null) {
                            motionEvent.recycle();
                        }
                    }
                    break;
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged.
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions from the reflective calls through unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
