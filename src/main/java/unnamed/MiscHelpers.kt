/*
 * Turns a settings JSON object into a z13, using defaults for absent keys, collapses repeated
 * stack-frame runs, locks a file with retries, sends an HTTP request and wraps the reply, and
 * builds and launches Intents. Behaviour in readFlag and toString is chosen by the tag byte y, and
 * the companion holds preset instances for several tags. In the companion, k collects response
 * headers through m, and o either forwards a ready Intent or builds a VIEW Intent from
 * intentInfo's fields, then hands it to l. Launch results reach the caller both as the returned
 * Boolean and through the optional listeners.
 */
package unnamed

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject
import java.io.DataOutputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.net.HttpURLConnection
import java.net.URL
import java.nio.channels.FileLock

class xl1(@JvmField val y: Byte) : kv1, b83, eb0, d23, yu7, c64, bb4, te4, ub0, v55, n77 {

    /**
     * The Context is not read; instances built this way get tag 14, which falls through to the
     * default branch of readFlag and the plain toString.
     */
    constructor(context: Context) : this(14.toByte())

    override fun K(first: String?, second: String?): String? {
        return null
    }

    /** Returns the boolean flag selected by [y]. */
    override fun readFlag(): Any {
        // Tags 23, 24, 26 and 27 each read their own flag; every other tag, such as 14, 18 or 28,
        // gets the else branch.
        when (y.toInt()) {
            23 -> {
                // The result of the cast is discarded, but the cast still throws
                // ClassCastException when the held value is not a d94.
                b94.z.y.y as d94
                return d94.a.get() as Boolean
            }
            24 -> {
                w94.z.get()
                return x94.a.b("45770418", true, 15).get() as Boolean
            }
            26 -> {
                w94.z.get()
                return x94.a.b("45817380", false, 5).get() as Boolean
            }
            27 -> {
                w94.z.get()
                return x94.a.b("45835040", false, 7).get() as Boolean
            }
            else -> {
                w94.z.get()
                return x94.a.b("45770412", true, 11).get() as Boolean
            }
        }
    }

    @Throws(JSONException::class)
    override fun b(provider: xl1, settingsJson: JSONObject): z13 {
        settingsJson.optInt("settings_version", 0)
        // cache_duration is taken in seconds (default 3600) and only affects the expiry when
        // expires_at is missing.
        val cacheDuration: Int = settingsJson.optInt("cache_duration", 3600)
        val rateLimit: Double = settingsJson.optDouble("on_demand_upload_rate_per_minute", 10.0)
        val backoffBase: Double = settingsJson.optDouble("on_demand_backoff_base", 1.2)
        val backoffStep: Int = settingsJson.optInt("on_demand_backoff_step_duration_seconds", 60)
        // A missing session object is replaced by an empty one, so max_custom_exception_events
        // then falls back to 8 instead of failing.
        val sessionData: mf = run {
            var sessionJson: JSONObject? = null
            if (settingsJson.has("session")) {
                sessionJson = settingsJson.getJSONObject("session")
            } else {
                sessionJson = JSONObject()
            }
            return@run mf(
                sessionJson.optInt("max_custom_exception_events", 8),
                3.toByte()
            )
        }

        // Unlike session and profiling, features is required: getJSONObject throws JSONException
        // when the key is absent, and that propagates out of b.
        val featuresJson: JSONObject = settingsJson.getJSONObject("features")
        val featureData = rf(
            featuresJson.optBoolean("collect_reports", true),
            featuresJson.optBoolean("collect_anrs", false),
            featuresJson.optBoolean("collect_build_ids", false)
        )

        // With no expires_at and the default 3600 s, the expiry is now plus 3,600,000 ms;
        // multiplying by 1000L makes the arithmetic Long, so large durations cannot overflow Int.
        val expiry: Long =
            if (settingsJson.has("expires_at")) settingsJson.optLong("expires_at") else System.currentTimeMillis() + cacheDuration * 1000L

        // Same fallback as session: no profiling object means heap dump collection reads as false.
        val profilingData: bi1 = run {
            var profilingJson: JSONObject? = null
            if (settingsJson.has("profiling")) {
                profilingJson = settingsJson.getJSONObject("profiling")
            } else {
                profilingJson = JSONObject()
            }
            return@run bi1(
                4.toByte(),
                profilingJson.optBoolean("heap_dump_collection_enabled", false)
            )
        }

        return z13(expiry, sessionData, featureData, rateLimit, backoffBase, backoffStep, profilingData)
    }

    override fun c(): Long {
        throw NoSuchElementException()
    }

    override fun createInstance(): Any {
        return j24()
    }

    override fun e(): Long {
        throw NoSuchElementException()
    }

    /**
     * Collapses repeated runs of frames: a repeated run is kept at most 9 times in a row,
     * further repeats are dropped. Returns the original array when nothing was removed.
     */
    override fun f(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // lastIndex keeps the latest position of each frame. When a frame reappears, the distance
        // back to its previous position is taken as a candidate run length, and the run starting
        // there is compared with the one starting here.
        val lastIndex = HashMap<StackTraceElement, Int>()
        val trimmed = arrayOfNulls<StackTraceElement>(elements.size)
        var count = 0
        var repeats = 1
        var index = 0
        while (index < elements.size) {
            val element = elements[index]
            val previous = lastIndex[element]
            var next = index
            var isRepeat = false
            if (previous != null) {
                val length = index - previous
                // A candidate run counts only if a full copy of it fits before the end of the
                // array.
                if (index + length <= elements.size) {
                    var offset = 0
                    while (offset < length && elements[previous + offset] == elements[index + offset]) {
                        offset++
                    }
                    if (offset >= length) {
                        // Example [A,B,A,B,A,B]: A and B are copied once with repeats at 1, then
                        // each matching A,B block is copied while repeats is below 10. So a run
                        // appears at most ten times in total, and later matching blocks are
                        // skipped without being copied.
                        if (repeats < 10) {
                            System.arraycopy(elements, index, trimmed, count, length)
                            count += length
                            repeats++
                        }
                        // Jumps to the last frame of the matched block, so the loop resumes after
                        // the whole block, whether it was copied or dropped.
                        next = length - 1 + index
                        isRepeat = true
                    }
                }
            }
            // Any frame that does not start a repeat resets the counter, so a run that comes back
            // later is counted again from one.
            if (!isRepeat) {
                trimmed[count] = elements[index]
                count++
                repeats = 1
            }
            lastIndex[element] = index
            index = next + 1
        }
        val result = arrayOfNulls<StackTraceElement>(count)
        System.arraycopy(trimmed, 0, result, 0, count)
        // A new, shorter array is returned only when frames were dropped; otherwise the caller
        // gets back the same array instance.
        if (count < elements.size) {
            @Suppress("UNCHECKED_CAST")
            return result as Array<StackTraceElement>
        }
        return elements
    }

    /** Locks the whole file, retrying with a doubling delay while the lock reports a deadlock. */
    @Throws(IOException::class)
    suspend fun g(stream: FileOutputStream): FileLock {
        // Waits passed to rk7.c go 10, 20, 40 ms and so on up to 40,960 ms. After that, one last
        // lock attempt is made whose IOException is not caught.
        var delayMs = 10L
        while (delayMs <= MAX_LOCK_RETRY_DELAY_MS) {
            try {
                return stream.channel.lock()
            } catch (e: IOException) {
                // Only IOExceptions whose message contains this exact text, matched
                // case-sensitively, are retried; any other IOException is rethrown at once.
                if (e.message?.contains("Resource deadlock would occur", false) != true) throw e
                rk7.c(delayMs)
                delayMs *= 2
            }
        }
        return stream.channel.lock()
    }

    override fun h(format: tw7): ue4 {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    fun i(sequence: CharSequence): Boolean {
        return sequence is ak2
    }

    override fun j(format: tw7): Boolean {
        return false
    }

    override fun n(format: tw7): Int {
        return 1
    }

    override fun next(): Boolean {
        return false
    }

    override fun toString(): String {
        return when (y.toInt()) {
            // Tags 7 and 13 render as a key name with the hash code in hex and the type's simple
            // name; other tags use the default Object text.
            7 -> "CreationExtras.Key@" + hashCode().toString(16) + "<" + Bundle::class.simpleName + ">"
            13 -> "CreationExtras.Key@" + hashCode().toString(16) + "<" + Application::class.simpleName + ">"
            else -> super.toString()
        }
    }

    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    override fun a(): Constructor<out h64> {
        e64.A
        // The class is loaded by name at call time. A missing class throws ClassNotFoundException,
        // and a class that is not an h64 makes asSubclass throw ClassCastException.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(h64::class.java).getConstructor()
    }

    companion object {
        @Volatile
        @JvmField
        var z: xl1? = null

        @JvmField
        val A = xl1(18.toByte())

        @JvmField
        val B = xl1(19.toByte())

        @JvmField
        val C = xl1(23.toByte())

        @JvmField
        val D = xl1(24.toByte())

        @JvmField
        val E = xl1(26.toByte())

        @JvmField
        val F = xl1(27.toByte())

        @JvmField
        val G = xl1(28.toByte())

        /**
         * Upper bound on the retry wait in g; once the doubled wait would exceed it, retrying
         * stops.
         */
        private const val MAX_LOCK_RETRY_DELAY_MS = 60_000L

        @JvmStatic
        @Throws(IOException::class)
        fun k(request: ei4, headers: Map<String, String>): ou0 {
            val urlStr = request.A
            val headersAll = HashMap<String, String>()
            headersAll.putAll(headers)
            // Added after the caller's headers, so on a duplicate key the value from the request
            // wins.
            headersAll.putAll(request.e())
            val url = URL(urlStr)
            val connection = url.openConnection() as HttpURLConnection
            // Copies the process-wide redirect default onto this connection.
            connection.instanceFollowRedirects = HttpURLConnection.getFollowRedirects()
            // One value serves as both the connect timeout and the read timeout.
            val timeout: Int = request.J.b
            connection.connectTimeout = timeout
            connection.readTimeout = timeout
            // Set once the response body is handed over; the connection then stays open for reading it.
            var needsDisconnect = false
            connection.useCaches = false
            connection.doInput = true
            url.protocol
            try {
                for ((key, value1) in headersAll) {
                    connection.setRequestProperty(key, value1)
                }
                // POST writes a body only when f() returns non-null, and adds a form-encoded
                // Content-Type only if the merged headers did not already set one.
                if (request.z) {
                    connection.requestMethod = "POST"
                    val postBody = request.f()
                    if (postBody != null) {
                        connection.doOutput = true
                        if (!connection.requestProperties.containsKey("Content-Type")) {
                            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                        }
                        val output = DataOutputStream(connection.outputStream)
                        output.write(postBody)
                        output.close()
                    }
                } else {
                    connection.requestMethod = "GET"
                }
                // Reading the response code performs the request; -1 means the reply could not be
                // read as HTTP.
                val responseCode = connection.responseCode
                if (responseCode == -1) {
                    throw IOException("Could not retrieve response code from HttpUrlConnection.")
                }
                // Codes 100–199, 204 and 304 return with length -1 and no body, and the finally
                // block disconnects. Any other code, such as 200 or 404, passes the still-open
                // connection to mi4.
                return if (responseCode !in 100..199 && responseCode != HttpURLConnection.HTTP_NO_CONTENT && responseCode != HttpURLConnection.HTTP_NOT_MODIFIED) {
                    needsDisconnect = true
                    ou0(
                        responseCode,
                        m(connection.headerFields),
                        connection.contentLength,
                        mi4(connection)
                    )
                } else {
                    ou0(responseCode, m(connection.headerFields), -1, null)
                }
            } finally {
                if (!needsDisconnect) {
                    connection.disconnect()
                }
            }
        }

        @JvmStatic
        fun l(
            context: Context,
            intent: Intent,
            clickListener: l24?,
            resultListener: gy3?,
            launchFromData: Boolean,
            reporter: is5?,
            sourceTag: String?,
            options: Bundle?,
        ): Boolean {
            // On this path success depends only on the code from J: true only for 5, while
            // ActivityNotFoundException is recorded as 6. clickListener is told only when J did
            // not throw.
            if (launchFromData) {
                val data = intent.data
                var result: Int
                try {
                    result = nu7.B.c.J(context, data, options)
                    clickListener?.j()
                } catch (e: ActivityNotFoundException) {
                    xr5.i(e.message)
                    result = 6
                }
                resultListener?.x(result)
                return result == 5
            }
            try {
                val uri = intent.toURI()
                xr5.a("Launching an intent: $uri")
                // The flag picks between ps7.v, which receives reporter and sourceTag, and ps7.s.
                // Either way, only ActivityNotFoundException is caught; other exceptions
                // propagate.
                if (vm4.e.c.a(pu4.Ve) as Boolean) {
                    ps7.v(context, intent, reporter, sourceTag)
                } else {
                    ps7.s(context, intent)
                }
                clickListener?.j()
                resultListener?.h0(true)
                return true
            } catch (e: ActivityNotFoundException) {
                xr5.i(e.message)
                resultListener?.h0(false)
                return false
            }
        }

        @JvmStatic
        fun m(headers: Map<String?, List<String>>): ArrayList<vh4> {
            // Each header value becomes its own pair, so a key with three values yields three
            // entries.
            val result = ArrayList<vh4>(headers.size)
            for ((key, values) in headers) {
                // HttpURLConnection reports its status line under a null key, which is skipped
                // here.
                if (key == null) {
                    continue
                }
                for (value in values) {
                    result.add(vh4(key, value))
                }
            }
            return result
        }

        @JvmStatic
        fun o(
            context: Context,
            intentInfo: x45?,
            clickListener: l24?,
            resultListener: gy3?,
            reporter: is5?,
            sourceTag: String?,
        ): Boolean {
            var flags = 0
            if (intentInfo == null) {
                xr5.i("No intent data for launcher overlay.")
                return false
            }
            pu4.a(context)
            // A ready Intent is passed to l unchanged, and the fields used to build one below are
            // ignored.
            val intent = intentInfo.F
            if (intent != null) {
                return l(context, intent, clickListener, resultListener, intentInfo.H, reporter, sourceTag, intentInfo.I)
            }
            val newIntent = Intent()
            val url = intentInfo.z
            // TextUtils.isEmpty also treats null as empty, so a missing URL stops here and nothing
            // is launched.
            if (TextUtils.isEmpty(url)) {
                xr5.i("Open GMSG did not contain a URL.")
                return false
            }
            val mimeType = intentInfo.A
            // Both are set in one call because setting data alone on an Intent clears any type
            // already on it.
            if (!TextUtils.isEmpty(mimeType)) {
                newIntent.setDataAndType(Uri.parse(url), mimeType)
            } else {
                newIntent.data = Uri.parse(url)
            }
            newIntent.action = "android.intent.action.VIEW"
            val packageName = intentInfo.B
            if (!TextUtils.isEmpty(packageName)) {
                newIntent.setPackage(packageName)
            }
            val componentName = intentInfo.C
            if (!TextUtils.isEmpty(componentName)) {
                // With limit 2 only the first slash splits, so "pkg/cls/x" gives package "pkg" and
                // class "cls/x"; text with no slash gives one part and aborts.
                val parts = componentName.split("/", limit = 2)
                if (parts.size < 2) {
                    xr5.i("Could not parse component name from open GMSG: $componentName")
                    return false
                }
                newIntent.setClassName(parts[0], parts[1])
            }
            val flagsText = intentInfo.D
            if (!TextUtils.isEmpty(flagsText)) {
                try {
                    // If the text is not a number, flags stays 0, and the addFlags call below then
                    // adds nothing.
                    flags = flagsText.toInt()
                } catch (e: NumberFormatException) {
                    xr5.i("Could not parse intent flags.")
                }
                newIntent.addFlags(flags)
            }
            // The first flag wins: when it is set, the C5 check is never reached and ps7.L is not
            // called.
            if (vm4.e.c.a(pu4.D5) as Boolean) {
                newIntent.addFlags(268435456)
                newIntent.putExtra("android.support.customtabs.extra.user_opt_out", true)
            } else if (vm4.e.c.a(pu4.C5) as Boolean) {
                ps7.L(context, newIntent)
            }
            return l(context, newIntent, clickListener, resultListener, intentInfo.H, reporter, sourceTag, intentInfo.I)
        }
    }
}
