/*
 * Pairs a loading flag with optional data and error; nothing ties the three together.
 */
package com.landafen.models

data class Resource<T>(val isLoading: Boolean, val data: T?, val error: String?)
