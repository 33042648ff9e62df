/*
 * Immutable pair of width and height SizeDimension values with value equality; ZERO uses
 * DefaultDimension.INSTANCE for both.
 */
package unnamed;

public final class ViewSize {
    public static final ViewSize ZERO = new ViewSize(DefaultDimension.INSTANCE, DefaultDimension.INSTANCE);

    public final SizeDimension width;
    public final SizeDimension height;

    public ViewSize(SizeDimension width, SizeDimension height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        boolean isSame = false;
        if (o instanceof ViewSize) {
            ViewSize size = (ViewSize) o;
            if (width.equals(size.width) && height.equals(size.height)) {
                isSame = true;
            }
        }
        return isSame;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * width hash + height hash, which matches equals comparing both dimensions
        // with their own equals.
        int result = width.hashCode() * 31;
        return height.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Renders as Size(width=..., height=...), using each dimension's own toString.
        return "Size(width=" + width + ", height=" + height + ")";
    }
}
