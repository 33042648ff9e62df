/*
 * Holds a single link string in a data class.
 */
package com.landafen.models

data class Iframe(val link: String)
