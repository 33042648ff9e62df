/*
 * Holds fixed attribute arrays: one with a single resource id and three empty ones.
 */
package unnamed;

public abstract class AttrIds
{
    public static final int[] ATTRS_MAIN = {2130969742};
    public static final int[] ATTRS_EMPTY_B = {};
    public static final int[] ATTRS_EMPTY_C = {};
    public static final int[] ATTRS_EMPTY_D = {};
}
