/*
 * Response shape that wraps the list of servers in a single field.
 */
package com.landafen.network.responses

import com.landafen.models.Server

data class ServersResponse(
    val servers: List<Server>
)
