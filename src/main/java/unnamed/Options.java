package unnamed;

/** The options of Defaults.DEFAULT_OPTIONS. */
public class Options {
}
