package unnamed;

/** The parameters registered under a name in a ParametersRegistry. */
public abstract class KeyParameters {
}
