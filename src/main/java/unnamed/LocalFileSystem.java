package unnamed;

import okio.FileSystem;
import okio.ForwardingFileSystem;

/** The device's own file system (okio's FileSystem.SYSTEM). */
public final class LocalFileSystem extends ForwardingFileSystem {
    public LocalFileSystem() {
        super(FileSystem.SYSTEM);
    }
}
