/*
 * Serializes one value into a file and forces the bytes to the storage device with a
 * file-descriptor sync before the stream closes, returning Unit on success.
 */
package unnamed

import androidx.datastore.core.Serializer
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FilterOutputStream
import java.io.IOException

class FileWriteCoroutine(
    private val file: File,
    private val serializer: Serializer<Any?>,
    private val content: Any?
) {

    suspend fun write(): Any? {
        try {
            FileOutputStream(file).use { stream ->
                // The serializer gets a stream it can't close, so the sync below still works.
                serializer.writeTo(content, object : FilterOutputStream(stream) {
                    override fun close() {}
                })
                stream.fd.sync()
            }
        } catch (e: Exception) {
            // A FileNotFoundException becomes an IOException that names the parent directory and
            // keeps the original as its cause, while every other exception is rethrown unchanged.
            throw if (e is FileNotFoundException) IOException(
                "Couldn't write in ${file.parent}",
                e
            ) else e
        }

        return Unit
    }
}
