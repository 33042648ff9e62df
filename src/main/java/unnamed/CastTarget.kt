package unnamed

/**
 * A device the player can cast to: a Google Cast route (found through [CastContextProvider]) or a
 * DLNA renderer (found by [DlnaDiscovery]).
 */
sealed class CastTarget {
    abstract val id: String
    abstract val name: String

    class Google(override val id: String, override val name: String) : CastTarget()

    class Dlna(@JvmField val renderer: RendererDescription) : CastTarget() {
        override val id: String get() = renderer.location
        override val name: String get() = renderer.name
    }
}
