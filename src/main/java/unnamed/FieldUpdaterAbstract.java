package unnamed;

/** Base of FieldUpdaters. */
public abstract class FieldUpdaterAbstract {
}
