package com.landafen.models

import com.google.android.gms.internal.measurement.D1_2

data class ScrapRequest(val url: String, val headers: List<List<String>>) {
    /**
     * Returns the stored header lists as a map, built by D1_2.o.
     */
    fun headers(): Map<String, String> {
        return D1_2.o(headers)
    }
}
