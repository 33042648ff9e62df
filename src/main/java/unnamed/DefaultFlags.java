package unnamed;

public abstract class DefaultFlags {
  public static final int ZERO;

  static {
    ZERO = 0;
    // Touches FlagSource so that its static state is initialized first.
    int value = FlagSource.VALUE;
  }
}
