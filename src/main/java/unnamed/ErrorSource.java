package unnamed;

/** An owner with an error reporter (DispatchTask 17). */
public class ErrorSource {
    public Reporter errorHandler;

    public interface Reporter {
        void report(ErrorInfo error);
    }
}
