package unnamed

import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/** Downloads [url] into [file], replacing it; blocks, so callers run it on an IO thread. */
fun OkHttpClient.download(url: String, file: File) {
    newCall(Request.Builder().url(url).build()).execute().use { response ->
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
        file.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
    }
}
