package unnamed;

/** An emoji font config and its metadata loader (TaskRunnable kind 11). */
public final class EmojiFontConfig {
    public FontMetadataLoader metadataLoader;
}
