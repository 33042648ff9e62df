package unnamed

import okhttp3.Protocol
import okhttp3.internal.http.StatusLine

/** okhttp's HTTP status line parts under the names MediaUtils.parseStatusLine uses. */
typealias HttpProtocol = Protocol

typealias ParsedStatusLine = StatusLine

/** okhttp's StatusLine; kind only tells the callers apart. */
fun ParsedStatusLine(protocol: Protocol, code: Int, message: String, kind: Byte): StatusLine =
    StatusLine(protocol, code, message)
