package unnamed;

/** One dimension of a ViewSize. */
public abstract class SizeDimension {
}
