package unnamed;

/** How a picture is to be turned upright: its EXIF rotation and whether it is mirrored. */
public final class ExifData {
    public static final ExifData NONE = new ExifData(0, false);

    public final int rotationDegrees;
    public final boolean flipped;

    public ExifData(int rotationDegrees, boolean flipped) {
        this.rotationDegrees = rotationDegrees;
        this.flipped = flipped;
    }
}
