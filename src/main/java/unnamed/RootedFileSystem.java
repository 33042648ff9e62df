package unnamed;

import okio.FileSystem;
import okio.Path;

/** A file system and the path in it where a class path root starts. */
public final class RootedFileSystem {
    public final FileSystem fileSystem;
    public final Path root;

    public RootedFileSystem(FileSystem fileSystem, Path root) {
        this.fileSystem = fileSystem;
        this.root = root;
    }
}
