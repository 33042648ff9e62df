package unnamed

/** The cast connection as the screens see it. */
sealed class CastState

object CastDisconnected : CastState()

class CastConnectingState(@JvmField val device: CastTarget) : CastState()

class CastConnectedState(@JvmField val device: CastTarget, @JvmField val player: BaseCastPlayer) : CastState()
