package unnamed;

import okio.Path;

/** A file path string as an okio Path. */
public final class PathParser {
    private PathParser() {
    }

    public static Path parse(String path) {
        return Path.get(path);
    }
}
