/*
 * Serves a class loader's resources as an okio file system by forwarding each call to Okio's
 * resource file system.
 */
package unnamed;

import okio.ForwardingFileSystem;
import okio.Okio;
import okio.Path;

/** A class loader's resources as an okio file system (Okio.asResourceFileSystem). */
public final class ResourceFileSystem extends ForwardingFileSystem {
    public static final Path ROOT = Path.get("/");

    public final ClassLoader classLoader;
    public final LocalFileSystem systemFileSystem;

    public ResourceFileSystem(ClassLoader classLoader, LocalFileSystem systemFileSystem) {
        // ForwardingFileSystem fixes its delegate at construction, so the resource file system
        // must be built here.
        super(Okio.asResourceFileSystem(classLoader));
        this.classLoader = classLoader;
        this.systemFileSystem = systemFileSystem;
    }
}
