package unnamed;

public interface ConfigSource {
    ChainedEntry getConfig();
}
