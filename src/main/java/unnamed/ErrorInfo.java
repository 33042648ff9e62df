package unnamed;

/** An error handed to an {@link ErrorSource.Reporter} (DispatchTask 17). */
public final class ErrorInfo {
}
