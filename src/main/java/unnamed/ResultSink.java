package unnamed;

/** Takes a result or the exception that replaced it (DispatchTask 18). */
public interface ResultSink {
    void set(Object result);

    void setException(Exception exception);
}
