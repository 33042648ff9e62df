package unnamed;

/** A call's response callback (TaskRunnable kinds 4, 5). */
public interface tu {
    void i(mg0 call, Throwable failure);

    void q(mg0 call, bu2 response);
}
