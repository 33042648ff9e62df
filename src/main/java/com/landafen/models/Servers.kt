/*
 * Wraps a list of Server in a single-field data class.
 */
package com.landafen.models

data class Servers(val list: List<Server>)
