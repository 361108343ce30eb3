/*
 * Holds one cloud reply: the HTTP status code, optional header lines and an optional raw body.
 * equals and hashCode are overridden because a data class would otherwise compare the ByteArray by
 * reference.
 */
package com.galrebex.app.updater.china.network

import com.galrebex.china.annotation.ExcludeFromGeneratedCodeCoverage

@ExcludeFromGeneratedCodeCoverage
data class CloudResponse(val code: Int, val headers: List<String>?, val payload: ByteArray?) {

    // Compares the payload by content instead of by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CloudResponse

        if (code != other.code) return false
        if (headers != other.headers) return false
        // Two null payloads count as equal. A null payload and a non-null payload never do.
        if (payload != null) {
            if (other.payload == null) return false
            if (!payload.contentEquals(other.payload)) return false
        } else if (other.payload != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code
        result = 31 * result + (headers?.hashCode() ?: 0)
        // contentHashCode matches the content-based equals, so equal replies hash alike.
        result = 31 * result + (payload?.contentHashCode() ?: 0)
        return result
    }
}
