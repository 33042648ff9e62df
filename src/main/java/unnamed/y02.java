package unnamed;

/** A session's callback (TaskRunnable kinds 16, 17). */
public interface y02 {
    void X();

    void Q(int resultCount, h02 operation, z02 controller, boolean fromMediaButton);
}
