package unnamed;

/** The input of Lifecycle.createResult. */
public class LifecycleInput {
}
