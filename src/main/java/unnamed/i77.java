package unnamed;

/** The source a WrapperDelegate delegates to. */
public class i77 {
}
