package unnamed;

/** The status of a TaggedResult. */
public class ResultStatus {
}
