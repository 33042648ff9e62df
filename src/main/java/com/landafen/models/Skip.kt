/*
 * Holds start and end in seconds, with millisecond conversions.
 */
package com.landafen.models

data class Skip(
    val start: Int,
    val end: Int,
) {
    /**
     * Multiplying by 1000L widens to Long first, so large values don't overflow Int.
     */
    fun startMs(): Long = start * 1000L
    fun endMs(): Long = end * 1000L
}
