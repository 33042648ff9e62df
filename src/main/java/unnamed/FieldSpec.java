package unnamed;

/** A field a FieldWriter writes. */
public class FieldSpec {
}
