package unnamed;

/** A task of one kind, run by execute(). */
public abstract class KindTask {
    public final byte kind;

    public KindTask(byte kind) {
        this.kind = kind;
    }

    public abstract void execute();
}
