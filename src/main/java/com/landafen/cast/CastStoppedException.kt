package com.landafen.cast

/** Ends a cast start that was stopped (the device disconnected or casting was stopped) before it finished. */
class CastStoppedException(message: String = "Casting stopped") : Exception(message)
