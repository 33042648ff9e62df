/*
 * Describes one subtitle track and picks its MIME type from the file's extension.
 */
package com.landafen.models

data class Subtitle(
    val file: String,
    val label: String,
    val lang: String,
    val default: Boolean = false
) {
    /**
     * The comparison is case-sensitive, so only the exact uppercase marker counts.
     */
    val isLegacyOff: Boolean
        get() = lang == LEGACY_OFF_LANG

    fun mimeType(): String {
        // The query string is dropped before checking the file extension
        val lower = file.substringBefore('?').lowercase()
        // For example, sub.VTT?x=1 becomes sub.vtt and yields text/vtt, while any unrecognized
        // extension falls back to SubRip.
        return when {
            lower.endsWith(".vtt") -> "text/vtt"
            lower.endsWith(".ttml") -> "application/ttml+xml"
            lower.endsWith(".ssa") || lower.endsWith(".ass") -> "text/x-ssa"
            else -> "application/x-subrip"
        }
    }

    companion object {
        private const val LEGACY_OFF_LANG = "OFF"
    }
}
