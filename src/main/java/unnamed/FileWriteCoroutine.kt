package unnamed

import java.io.FileNotFoundException
import java.io.FileOutputStream

class FileWriteCoroutine(
    private val storage: s01,
    private val content: Any?
) {

    suspend fun write(): Any? {
        try {
            FileOutputStream(storage.a).use { stream ->
                storage.b.g(content, ds(stream))
                // Syncs the data to disk before the stream closes.
                stream.fd.sync()
            }
        } catch (e: Exception) {
            // A missing file is reported with its parent directory; other errors pass unchanged.
            throw if (e is FileNotFoundException) qf.l(
                storage.a.parent,
                e
            ) else e
        }

        return Unit
    }
}
