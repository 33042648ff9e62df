package unnamed

import android.webkit.MimeTypeMap
import coil3.decode.ImageSource
import coil3.disk.DiskCache
import okhttp3.Headers
import okio.Buffer
import okio.BufferedSource
import okio.FileSystem
import java.io.IOException

/** One network answer for an image: status code, headers and the body still to be read. */
class NetworkImageResponse(
    @JvmField val code: Int,
    @JvmField val headers: Headers,
    @JvmField val body: BufferedSource?
)

/**
 * The network fetch of one image url through a disk cache (the fetcher coil's network module
 * has; that module is not among the libraries). LoadEpisodesCoroutine.writeCacheAndRead is its last step.
 */
class NetworkImageFetch(
    @JvmField val url: String,
    private val diskCache: DiskCache?,
    private val fileSystem: FileSystem
) {
    fun fileSystem(): FileSystem = fileSystem

    /** Stores the answer under the url and opens it again; null when there is no cache or no body. */
    fun writeToDiskCache(snapshot: DiskCache.Snapshot?, cacheResponse: NetworkImageResponse?, response: NetworkImageResponse): DiskCache.Snapshot? {
        val cache = diskCache
        val body = response.body
        if (cache == null || body == null) {
            snapshot?.close()
            return null
        }
        val editor = snapshot?.closeAndOpenEditor() ?: cache.openEditor(url) ?: return null
        try {
            fileSystem.write(editor.metadata) { writeUtf8(response.headers["Content-Type"].orEmpty()) }
            fileSystem.write(editor.data) { writeAll(body) }
            return editor.commitAndOpenSnapshot()
        } catch (e: Exception) {
            editor.abort()
            throw e
        }
    }

    /** The stored answer's headers, or null when they cannot be read. */
    fun readCacheResponse(snapshot: DiskCache.Snapshot): NetworkImageResponse? {
        return try {
            val contentType = fileSystem.read(snapshot.metadata) { readUtf8() }
            val headers = if (contentType.isEmpty()) Headers.headersOf() else Headers.headersOf("Content-Type", contentType)
            NetworkImageResponse(200, headers, null)
        } catch (e: IOException) {
            null
        }
    }

    fun toImageSource(snapshot: DiskCache.Snapshot): ImageSource =
        ImageSource(snapshot.data, fileSystem, url, snapshot, null)

    companion object {
        /** Fails for an answer that is neither a success nor "not modified". */
        @JvmStatic
        fun validate(response: NetworkImageResponse) {
            if (response.code !in 200 until 300 && response.code != 304) {
                throw IOException("HTTP ${response.code}")
            }
        }

        @JvmStatic
        fun readBuffer(body: BufferedSource): Buffer = Buffer().also { body.readAll(it) }

        /** The content type without parameters, else the type of the url's extension. */
        @JvmStatic
        fun mimeType(url: String, contentType: String?): String? {
            val type = contentType?.substringBefore(';')?.trim()
            if (type != null && type.isNotEmpty() && !type.startsWith("text/plain")) return type
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url))
        }
    }
}
