/*
 * Abstract provider base that adds only a public DEFAULT_MODE constant of 0.
 */
package unnamed;

public abstract class AbstractDefaults extends BaseProvider implements ProviderInterface {
    public static final int DEFAULT_MODE = 0;
}
