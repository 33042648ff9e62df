package unnamed;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

import javax.crypto.Mac;

/** One relay server: its socket and base URL, the key that signs its URLs, and its open connections. */
public final class PlaylistEntry {
    public final int id;
    public final CastMediaInfo media;
    public final ServerSocket serverSocket;
    /** http://address:port, the base of every URL this entry serves. */
    public final String url;
    public final Mac mac;
    public final String key;
    public final ExecutorService executor;
    /** The connections being served. */
    public final Set clients = Collections.newSetFromMap(new ConcurrentHashMap());
    /** The relay URL of the subtitle the DLNA renderer shows, or null. */
    public volatile String subtitleUrl;

    public PlaylistEntry(int id, CastMediaInfo media, ServerSocket serverSocket, String url, Mac mac, String key, ExecutorService executor) {
        this.id = id;
        this.media = media;
        this.serverSocket = serverSocket;
        this.url = url;
        this.mac = mac;
        this.key = key;
        this.executor = executor;
    }

    /** Stops the server, its connections and its workers. */
    public final void close() {
        try {
            serverSocket.close();
        } catch (Exception ignored) {
        }
        for (Object client : clients.toArray()) {
            PlaylistStore.closeQuietly((Socket) client);
        }
        executor.shutdownNow();
    }
}
