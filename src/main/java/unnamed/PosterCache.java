package unnamed;

import java.io.File;

import okhttp3.OkHttpClient;

/** Poster images saved on disk, one file per key, fetched with client. */
public final class PosterCache {
    /** The cache folder (a File), made on first use. */
    public final LazyValue directory;
    public final OkHttpClient client;

    public PosterCache(LazyValue directory, OkHttpClient client) {
        this.directory = directory;
        this.client = client;
    }

    /** The file that holds the poster of key. */
    public final File fileFor(String key) {
        return new File((File) directory.getValue(), Integer.toHexString(key.hashCode()) + ".img");
    }
}
