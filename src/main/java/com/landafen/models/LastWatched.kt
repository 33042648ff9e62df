package com.landafen.models

data class LastWatched(
    val playbackID: String?,
    val serverID: String?,
    val lang: String?,
    val serverName: String?,
    val last: Boolean?,
    val at: Long? = null
) {
    /**
     * Also requires at, which defaults to null when not given.
     */
    val isComplete: Boolean
        get() =
            playbackID != null && !playbackID.isBlank() && at != null

    // Search for a matching server in a list of servers
    fun serverIn(servers: List<Server>?): Server? {
        if (servers == null) return null



        // With lang set, matches are tried by id, then by lang and name, then by lang alone.
        lang?.lowercase()?.let { likeLang ->
            // Check exact match with id
            servers.find { it.id == serverID }?.let { server ->
                return server
            }

            // Else check exact match with language and name
            servers.find {
                it.lang() == likeLang && it.name == serverName
            }?.let { server ->
                return server
            }

            // Else check matching language alone
            return servers.find {
                it.lang() == likeLang
            }
        }

        // Else check exact match with id
        return servers.find { it.id == serverID }
    }
}
