package unnamed;

/** The payload of a KeyValueHolder of kind 2. */
public class PayloadData {
}
