package unnamed;

/** EpisodesActivity's companion object. */
public final class EpisodesCompanion {
}
