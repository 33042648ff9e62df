package unnamed;

import java.util.Collection;

/**
 * guava's ImmutableList, merged in as {@link ImmutableList}, under its merged name (TaskRunnable
 * kind 15): l is copyOf, and b, c, e, f, g are copyInto, internalArray, internalEnd,
 * internalStart and isPartialView as subclasses such as ArrayBackedList name them.
 */
public abstract class jh1 extends ImmutableList {
    public static ImmutableList l(Collection elements) {
        return ImmutableList.copyOf(elements);
    }

    @Override
    public int copyInto(Object[] dest, int offset) {
        return b(dest, offset);
    }

    public int b(Object[] dest, int offset) {
        return super.copyInto(dest, offset);
    }

    @Override
    public Object[] internalArray() {
        return c();
    }

    public Object[] c() {
        return super.internalArray();
    }

    @Override
    public int internalEnd() {
        return e();
    }

    public int e() {
        return super.internalEnd();
    }

    @Override
    public int internalStart() {
        return f();
    }

    public int f() {
        return super.internalStart();
    }

    @Override
    public boolean isPartialView() {
        return g();
    }

    public abstract boolean g();
}
