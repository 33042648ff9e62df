package unnamed;

import java.io.IOException;

import kotlin.jvm.functions.Function1;
import okio.FileSystem;
import okio.Okio;
import okio.Path;
import okio.ZipFileSystem;

/** Opens a zip file as a read-only okio file system. */
public final class ZipFiles {
    private ZipFiles() {
    }

    /** okio's public openZip takes no entry filter, so keepEntry is not applied: every entry shows. */
    public static ZipFileSystem open(Path zipPath, FileSystem fileSystem, Function1 keepEntry) throws IOException {
        return (ZipFileSystem) Okio.openZip(fileSystem, zipPath);
    }
}
